/*
 * Base for Bluetooth media fragments that serve as the BTMediaView of their own BTMediaPresenter.
 * initializePresenter builds the presenter, registers its event bus, then initialises its UI.
 * unregisterPresenter undoes only the event-bus registration.
 */
package com.misavex.connectnextappone.ui.fragments.abstractfragments;

import com.misavex.connectnextappone.business.callbacks.tsr.BTMediaView;
import com.misavex.connectnextappone.business.tsr.presenters.BTMediaPresenter;

public abstract class BluetoothPlayerBaseFragment extends DriveNextBaseFragment implements BTMediaView {
    public BTMediaPresenter btAudioPresenter;
    public void initializePresenter() {
        btAudioPresenter = new BTMediaPresenter(getActivity(),this);
        btAudioPresenter.registerEventBus();
        btAudioPresenter.initialiseUI();
    }
    public void unregisterPresenter() {
        if(btAudioPresenter!=null)
        btAudioPresenter.unregisterEventBus();
    }
}
