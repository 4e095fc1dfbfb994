/*
 * Base presenter that subscribes itself to the default EventBus, checking registration first so
 * repeated register or unregister calls do nothing.
 */
package com.misavex.connectnextappone.business.tsr.presenters;

import org.greenrobot.eventbus.EventBus;

public class Presenter {

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
