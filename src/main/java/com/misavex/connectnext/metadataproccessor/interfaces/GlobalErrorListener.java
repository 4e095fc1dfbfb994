/*
 * Callback interface receiving an integer error code and its message text.
 */
package com.misavex.connectnext.metadataproccessor.interfaces;

public interface GlobalErrorListener {
    void onErrorMessageReceived(int code, String errorMessage);
}
