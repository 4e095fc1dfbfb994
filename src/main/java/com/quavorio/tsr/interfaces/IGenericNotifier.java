/*
 * Package-private byte-event callbacks, extended by the climate and media notifiers.
 */
package com.quavorio.tsr.interfaces;

/**
 * Generic notifier interface.
 */
interface IGenericNotifier {

    void onGetFeatureResponse(byte[] event, int response);

    void onFeatureUpdate(byte[] event, int response);
}
