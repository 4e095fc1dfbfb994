/*
 * Final class with no members and no state.
 */
package com.misavex.connectnext.connection.bluetooth;

public final class BTConnectionConfig {

}
