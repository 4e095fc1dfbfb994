/*
 * Integer codes for a signal's state: subscribed, compatible or incompatible.
 */
package com.misavex.connectnext.vis.enums;

public interface SignalStatus {
    int SUBSCRIBED = 0;
    int COMPATIBLE = 1;
    int INCOMPATIBLE = 2;
}
