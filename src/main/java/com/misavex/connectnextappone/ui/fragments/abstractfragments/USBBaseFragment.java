/*
 * Base for USB media screens that own a USB presenter and a browse presenter, both built with this
 * fragment as their view. initializePresenter creates and registers the USB presenter and has it
 * set up the UI. initializeBrowser picks the browse presenter by head-unit vendor and starts
 * browsing. The remaining methods forward lifecycle steps to whichever presenter exists.
 * Subclasses implement the view callbacks and the seek bar listener.
 */
package com.misavex.connectnextappone.ui.fragments.abstractfragments;

import android.widget.SeekBar;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.callbacks.tsr.BrowseFragmentView;
import com.misavex.connectnextappone.business.callbacks.tsr.USBFragmentView;
import com.misavex.connectnextappone.business.tsr.presenters.BrowsePresenter;
import com.misavex.connectnextappone.business.tsr.presenters.IBrowsePresenter;
import com.misavex.connectnextappone.business.tsr.presenters.Q5BrowsePresenter;
import com.misavex.connectnextappone.business.tsr.presenters.USBPresenter;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.HUVendor;

/**
 * USBBaseFragment
 */
public abstract class USBBaseFragment extends DriveNextBaseFragment implements USBFragmentView, BrowseFragmentView, SeekBar.OnSeekBarChangeListener {
    public static final String TAG = "USBBaseFragment";

    public USBPresenter usbPresenter;
    public IBrowsePresenter browsePresenter;

    public void initializePresenter() {
        usbPresenter = new USBPresenter(this, getActivity());
        usbPresenter.registerEventBus();
        usbPresenter.initialiseUI();
    }

    /**
     * The vendor checked here gets Q5BrowsePresenter and every other vendor gets BrowsePresenter;
     * both take the iPod flag and the activity.
     */
    private IBrowsePresenter getBrowserInstance(boolean isIpodConnected) {
        IBrowsePresenter browsePresenter;
        if(ConnectNextApplication.huVendor== HUVendor.VISTEON){
            LogUtil.d(TAG, "getBrowserInstance: Q5 browse presenter init");
            browsePresenter = new Q5BrowsePresenter(this,isIpodConnected,getActivity());
        }else{
            browsePresenter = new BrowsePresenter(this, isIpodConnected, getActivity());
        }
        return browsePresenter;
    }

    /**
     * Each call builds and registers a new presenter, replacing the field. The iPod flag goes both
     * to the constructor and to setIsIpodConnected, then tab items are requested and the browse
     * state is checked.
     */
    public void initializeBrowser(boolean isIpodConnected) {
        browsePresenter = getBrowserInstance(isIpodConnected);
        browsePresenter.registerEventBus();
        browsePresenter.setIsIpodConnected(isIpodConnected);
        browsePresenter.getTabItems(getActivity(), isIpodConnected);
        browsePresenter.checkHMIBrowseState();
    }

    /**
     * This method and the ones below do nothing when their presenter was never created.
     */
    public void unregisterPresenter() {
        if (usbPresenter != null) {
            usbPresenter.unregisterEventBus();
        }
    }

    public void endBrowsing() {
        if (browsePresenter != null) {
            browsePresenter.endBrowsing();
        }
    }

    /**
     * Only re-checks the browse state on an existing presenter; event bus registration happens in
     * initializeBrowser.
     */
    public void registerBroswerPresenter() {
        if (browsePresenter != null) {
            browsePresenter.checkHMIBrowseState();
        }
    }

    public void unRegisterBroswerPresenter() {
        if (browsePresenter != null) {
            browsePresenter.unregisterEventBus();
        }
    }

}
