/*
 * Gives view models a data-binding observable base plus repeat-safe registration with the default
 * EventBus, so their @Subscribe methods receive events only while registered.
 */
package com.misavex.connectnextappone.business.tsr.viewModels;

import androidx.databinding.BaseObservable;

import org.greenrobot.eventbus.EventBus;

public class BaseViewModel extends BaseObservable {
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
