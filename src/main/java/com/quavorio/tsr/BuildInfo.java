/*
 * Holds three fixed version numbers and joins them with dots into one version string.
 */
package com.quavorio.tsr;

public final class BuildInfo {

    private static final int MAJOR_VERSION = 6;
    private static final int MINOR_VERSION = 3;
    private static final int PATCH_VERSION = 0;

    public static String getVersion() {
        // With the current constants this returns "6.3.0".
        return MAJOR_VERSION + "." + MINOR_VERSION + "." + PATCH_VERSION;
    }
}
