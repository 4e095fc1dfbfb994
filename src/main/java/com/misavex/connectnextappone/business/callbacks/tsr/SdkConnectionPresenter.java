/*
 * Presenter contract for an SDK connection. It registers or unregisters an event bus, subscribes
 * or unsubscribes, connects, and exposes variant and featureDiscovery steps.
 */
package com.misavex.connectnextappone.business.callbacks.tsr;

public interface SdkConnectionPresenter {

    void checkConnectionAndUpdateUI();

    void unRegisterEventBus();

    void unSubscribeFromCallbacks();

    void registerEventBus();

    void subscribe();

    void connectSdk();

    void variant();

    void featureDiscovery();

}
