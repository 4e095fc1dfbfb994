/*
 * Listener contract for a connection: Connect receives the CConnection, Disconnect ends it, and
 * methodRequest takes raw argument bytes.
 */
package com.quavorio.smartlink.apptalk;

public interface IApptalkListener {


    //External interface will expose the following
    final static int APPTALK_HDR_SIZE = 16;
    final static int APPTALK_PACKET_SIZE = 4;
    /**
     * Offsets 0, 4, 8 and 12 split the 16-byte header into four 4-byte slots.
     */
    final static int APPTALK_HDR_POS_SIZE = 0;
    final static int APPTALK_HDR_POS_REF = 12;
    final static int APPTALK_HDR_POS_TYPE = 4;
    final static int APPTALK_HDR_POS_NAME = 8;

    void Connect(CConnection aConnection);
    void Disconnect();

    int methodRequest(byte[] args);

}
