package com.misavex.connectnextappone;

import com.misavex.standin.keystore.AndroidKeyStoreStandIn;

/**
 * Test host: the real ConnectNextApplication, started on a host that has the phone's
 * "AndroidKeyStore" provider (the stand-in), installed before the app's onCreate touches it.
 */
public class KeyStoreHostApplication extends ConnectNextApplication {

    @Override
    public void onCreate() {
        AndroidKeyStoreStandIn.install();
        super.onCreate();
    }
}
