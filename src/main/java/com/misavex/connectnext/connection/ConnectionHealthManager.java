/*
 * Declares no fields or methods beyond an empty public constructor.
 */
package com.misavex.connectnext.connection;

public class ConnectionHealthManager {

    public ConnectionHealthManager() {
    }

}
