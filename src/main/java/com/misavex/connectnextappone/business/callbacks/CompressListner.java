/*
 * Callback pair signalling that compression starts and, later, the path passed to onCompress.
 */
package com.misavex.connectnextappone.business.callbacks;

public interface CompressListner {

        void onStart();
        void onCompress(String path);
}
