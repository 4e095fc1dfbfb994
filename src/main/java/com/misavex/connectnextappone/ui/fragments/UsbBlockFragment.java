/*
 * Shows a progress bar for two seconds and then asks NavigationController to navigate with a
 * NavigationModel named "USB". The delay is posted on a Handler in onViewCreated and removed in
 * onDestroyView, so leaving the screen before it fires cancels the navigation.
 */
package com.misavex.connectnextappone.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.utils.NavigationController;

public class UsbBlockFragment extends Fragment {

    private Handler mHandler;
    private Runnable mNavigateRunnable;

    public UsbBlockFragment() {
        // Required empty public constructor
    }

    /**
     * Returns a new fragment on every call, with no arguments.
     */
    public static UsbBlockFragment getInstance() {
        UsbBlockFragment fragment = new UsbBlockFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_usb_block, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ProgressBar lBar = view.findViewById(R.id.progressBar);
        lBar.setVisibility(View.VISIBLE);
        // The no-argument Handler uses the calling thread's looper, which is the main thread here
        // because onViewCreated runs there.
        mHandler = new Handler();
        mNavigateRunnable = new Runnable() {
            @Override
            public void run() {
                lBar.setVisibility(View.GONE);
                NavigationController.getInstance().onItemSelect(new NavigationModel("USB", null));
            }
        };
        // The navigation runs 2000 ms after the view is created.
        mHandler.postDelayed(mNavigateRunnable, 2000);
    }

    @Override
    public void onDestroyView() {
        if (mHandler != null) {
            // Removing the pending runnable stops it from hiding lBar or navigating after the view
            // is gone; mHandler is null if onViewCreated never ran.
            mHandler.removeCallbacks(mNavigateRunnable);
        }
        super.onDestroyView();
    }
}
