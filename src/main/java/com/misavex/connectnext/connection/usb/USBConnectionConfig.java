/*
 * Declares an empty public class with no members of its own.
 */
package com.misavex.connectnext.connection.usb;

public class USBConnectionConfig {
 
}
