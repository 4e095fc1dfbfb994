/*
 * Single-method callback invoked when an operation has completed.
 */
package com.misavex.connectnextappone.business.callbacks;

public interface W3WOperationCompleteCallback {
    void onOperationComplete();

}
