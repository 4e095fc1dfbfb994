package com.misavex.connectnextappone.ui.fragments.w3wFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.misavex.connectnextappone.R;

/**
 * One page of the what3words walkthrough. W3WWalkThroughActivity shows the page's heading and
 * text; the page itself shows the picture for its step.
 */
public class W3WTutorialFragment extends Fragment {
    private static final String ARG_PAGE = "page";

    public static W3WTutorialFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        W3WTutorialFragment fragment = new W3WTutorialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_w3w_tutorial, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int page = getArguments() != null ? getArguments().getInt(ARG_PAGE) : 0;
        ImageView imgTutorial = view.findViewById(R.id.imgW3WTutorial);
        // Page 0 goes with the activity's second tutorial text, page 1 with the first.
        imgTutorial.setImageResource(page == 0 ? R.drawable.w3w_tutorial_2 : R.drawable.w3w_tutorial_1);
    }
}
