/*
 * Holds only a private file-name constant and has no methods.
 */
package com.misavex.connectnext.vis.utils;

public class VISSignalJsonUtil {
    private static final String FILE_NAME = "visSigJson";
}
