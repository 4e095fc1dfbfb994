/*
 * Integer packet-type codes that CVisListenerImpl writes into outgoing packets and uses to
 * dispatch incoming ones.
 */
package com.teldatro.client;

/**
 * Packet types of the VIS messages.
 * 
 * 
 */
public final class EnumPacketType {
    public static final int eInvalid     = 0;
    public static final int eApiCall     = 1;
    public static final int eApiResponse = 2;
    public static final int eCallback    = 3;
    public static final int eUnknown     = 4;

    private EnumPacketType() {}
}
