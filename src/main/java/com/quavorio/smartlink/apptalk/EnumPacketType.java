/*
 * Integer constants tagging packet types, from invalid through API calls, responses, callbacks and
 * file transfer outcomes; the private constructor keeps this holder from being instantiated.
 */
package com.quavorio.smartlink.apptalk;

public final class EnumPacketType {

    public static final int eInvalid = 0;
    public static final int eApiCall = 1;
    public static final int eApiResponse = 2;
    public static final int eCallback = 3;
    public static final int eBulkCallback = 4;
    public static final int eApiFileTransfer = 5;
    public static final int eApiFileTransferAck = 6;
    public static final int eApiFileTransferNAck = 7;
    public static final int eApiFileTransferError = 8;
    public static final int eUnknown = 8;



    private EnumPacketType(){}


}
