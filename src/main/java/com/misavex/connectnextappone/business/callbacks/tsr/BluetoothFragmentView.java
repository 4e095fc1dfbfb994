/*
 * Marker interface declaring no methods at all.
 */
package com.misavex.connectnextappone.business.callbacks.tsr;

public interface BluetoothFragmentView
{
}
