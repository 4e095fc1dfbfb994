/*
 * onCreateView inflates the layout. onViewCreated then wires the toolbar back arrow to
 * NavigationController and fills the version line from PackageManager.
 */
package com.misavex.connectnextappone.ui.fragments;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.utils.NavigationController;

/**
 * Shows the app name and the installed version. Reached from the settings menu; back returns
 * there.
 */
public class AboutFragment extends Fragment {

    public AboutFragment() {
        // Required empty public constructor
    }

    /**
     * No arguments are needed, since the view reads everything it shows from resources and the
     * package manager.
     */
    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.label_about));
        toolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The true argument goes to NavigationController, as in the other toolbar back
                // handlers of these screens.
                NavigationController.getInstance().onBackPressed(true);
            }
        });
        TextView txtAppVersion = view.findViewById(R.id.txtAppVersion);
        try {
            // Looks up this app's own package with no flags; the label_app_version string takes
            // versionName as its format argument.
            PackageInfo pInfo = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0);
            txtAppVersion.setText(getString(R.string.label_app_version, pInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
