package com.misavex.connectnextappone.business.tsr.presenters;

import d6.EventBus;

public class Presenter {

    public void registerEventBus() {
        // The check prevents registering the same presenter twice.
        if (!EventBus.getInstance().isRegistered(this))
            EventBus.getInstance().register(this);
    }

    public void unregisterEventBus() {
        if (EventBus.getInstance().isRegistered(this))
            EventBus.getInstance().unregister(this);
    }
}
