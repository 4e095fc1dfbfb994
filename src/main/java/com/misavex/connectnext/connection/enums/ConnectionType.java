/*
 * Integer codes for connection kinds, with IDLE at -1 and the rest from 0.
 */
package com.misavex.connectnext.connection.enums;

public interface ConnectionType {
    int IDLE = -1;
    int BLUETOOTH = 0;
    int USB = 1;
    int WiFI = 2;
    int AA_USB = 3;
    int AA_WiFI = 4;
}
