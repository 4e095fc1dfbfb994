package com.misavex.connectnext;

import com.misavex.standin.keystore.AndroidKeyStoreStandIn;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * A phone has its "AndroidKeyStore" before any app starts: installs the key-store stand-in before Robolectric creates
 * the application of each test, so the SDK start in ConnectNextApplication.onCreate stores its keys and certificates
 * as on a phone (and a later app start in the same process finds them, like its database rows).
 */
public final class PhoneKeyStorePlugin implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        AndroidKeyStoreStandIn.install();
    }
}
