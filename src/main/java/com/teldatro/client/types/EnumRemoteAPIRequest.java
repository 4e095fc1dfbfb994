/*
 * Holds int codes naming the remote API request kinds, numbered consecutively from 0, where 0 is
 * the default entry.
 */
package com.teldatro.client.types;

public final class EnumRemoteAPIRequest
{

    public static final int eDEFAULT = 0;
    public static final int eGETVEHICLEDATA = 1;
    public static final int eIGNITION_STATUS = 2;
    public static final int GETACK = 3;
    public static final int GETCLOCKTIME = 4;

    private EnumRemoteAPIRequest()
    {
        //No instances of this class possible
    }
}
