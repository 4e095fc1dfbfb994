/*
 * Holds int codes naming the remote callback kinds, numbered consecutively from 0 for the default
 * through 14; being plain ints, nothing restricts a variable to these values.
 */
package com.teldatro.client.types;

public final class EnumRemoteCallBacks {

    public static final int eDEFAULT = 0;
    public static final int eON_TIER1_DATA_UPDATE = 1;
    public static final int eON_TIER2_DATA_UPDATE = 2;
    public static final int eON_TIER3_DATA_UPDATE = 3;
    public static final int eON_TIER4_DATA_UPDATE = 4;
    public static final int eON_IGNITION_STATUS_UPDATE = 5;
    public static final int eON_CLOCK_TIME_UPDATE = 6;
    public static final int eON_GPS_DATA_UPDATE = 7;
    public static final int eON_SUBSCRIPTION_SUCCESS = 8;
    public static final int eON_UNSUBSCRIPTION_SUCCESS = 9;
    public static final int eON_GET_SIGNAL_SUBSCRIPTION_STATUS = 10;
    public static final int eON_GET_SIGNAL_DATA = 11;
    /**
     * The extended variants take codes 12 to 14 after the base kinds, and tier 3 has no extended
     * code here.
     */
    public static final int eON_TIER1_DATA_UPDATE_EXTENDED =  12;
    public static final int eON_TIER2_DATA_UPDATE_EXTENDED = 13;
    public static final int eON_TIER4_DATA_UPDATE_EXTENDED = 14;
    
    private  EnumRemoteCallBacks(){
        //No instances of this class possible
    }
}
