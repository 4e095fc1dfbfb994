/*
 * onViewCreated sets the toolbar title and back arrow, attaches AppTourAadapter to the pager and
 * then binds the circle indicator to that pager.
 */
package com.misavex.connectnextappone.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.customviews.CirclePageIndicatorInfinitePager;
import com.misavex.connectnextappone.ui.adapters.AppTourAadapter;
import com.misavex.connectnextappone.utils.NavigationController;

/**
 * The app tour: the four pages of AppTourAadapter in a looping pager with a page indicator.
 * Reached from the settings menu; back returns there.
 */
public class AppTourFragment extends Fragment {

    public AppTourFragment() {
        // Required empty public constructor
    }

    /**
     * The screen takes no arguments.
     */
    public static AppTourFragment newInstance() {
        return new AppTourFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_tour, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.label_app_tour));
        toolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through NavigationController rather than the activity, passing true as
                // the other settings screens do.
                NavigationController.getInstance().onBackPressed(true);
            }
        });
        ViewPager viewPager = view.findViewById(R.id.appTourPager);
        // The adapter is built from the fragment's context each time the view is created.
        viewPager.setAdapter(new AppTourAadapter(requireContext()));
        CirclePageIndicatorInfinitePager circleIndicator = view.findViewById(R.id.circleIndicator);
        // The selected-dot and other-dot colours come from the app's colour resources and are set
        // on the indicator before setViewPager binds it to the pager.
        circleIndicator.setFillColor(ContextCompat.getColor(requireContext(), R.color.colorBlueDeFrance));
        circleIndicator.setPageColor(ContextCompat.getColor(requireContext(), R.color.colorIsabelline));
        circleIndicator.setViewPager(viewPager);
        circleIndicator.setSnap(true);
    }
}
