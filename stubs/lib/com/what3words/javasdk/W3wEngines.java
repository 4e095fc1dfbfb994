// Replacement for the what3words engine SDK's com.what3words.javasdk.W3wEngines (SDK not served here).
package com.what3words.javasdk;

import android.content.Context;

import java.io.FileNotFoundException;

/** Creates engines. */
public final class W3wEngines {
    private W3wEngines() {
    }

    /**
     * An engine that works on the device, without a network. The real SDK reads its data files
     * here (hence FileNotFoundException); this stand-in holds its small word list in code.
     */
    public static IEngine newDeviceEngine(Context context) throws FileNotFoundException {
        return new DeviceEngine();
    }
}
