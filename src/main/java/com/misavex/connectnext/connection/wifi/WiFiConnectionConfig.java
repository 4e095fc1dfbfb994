/*
 * Declares an empty configuration class with no fields or methods.
 */
package com.misavex.connectnext.connection.wifi;

public class WiFiConnectionConfig {
}
