/*
 * Shows a static info screen whose toolbar back arrow returns through NavigationController and
 * whose tappable text opens the what3words page in a separate activity. Nothing is read from
 * arguments or stored, so every instance behaves the same.
 */
package com.misavex.connectnextappone.ui.fragments.w3wFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.ui.activities.W3WWebViewActivity;
import com.misavex.connectnextappone.utils.NavigationController;

/**
 * What what3words is and how the app uses it ("Learn more" of the first-time W3W dialog, and the
 * settings menu). The link opens the what3words page in W3WWebViewActivity.
 */
public class W3WInfoFragment extends Fragment {

    public W3WInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Each call builds a new fragment with no arguments, which is why the empty public constructor
     * above is enough to recreate it.
     */
    public static W3WInfoFragment getInstance() {
        return new W3WInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_w3w_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.label_w3w_info));
        toolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through the app's NavigationController, not the activity's own back
                // handling.
                NavigationController.getInstance().onBackPressed(true);
            }
        });
        TextView txtFindW3wAddress = view.findViewById(R.id.txtFindW3wAddress);
        txtFindW3wAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The web view runs as its own activity, so this fragment stays underneath and
                // shows again when the user returns.
                startActivity(new Intent(getActivity(), W3WWebViewActivity.class));
            }
        });
    }
}
