/*
 * The class declares no fields or methods, so its instances carry no data.
 */
package com.misavex.connectnextappone.utils.database.dbmodels;

public class W3WADDRESSDB {
}
