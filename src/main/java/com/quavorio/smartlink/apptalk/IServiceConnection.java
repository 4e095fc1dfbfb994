package com.quavorio.smartlink.apptalk;

public interface IServiceConnection {
    /**
     * CConnectionServer calls these on new threads, passing a shared CConnectionInfo whose counts
     * may change.
     */
    void connected(CConnectionInfo conInf);
    void disconnected(CConnectionInfo conInf);
    void notifyServiceAvailability(boolean connected);
    void notifyDeviceAvailability(boolean available, String deviceAddress, String deviceKey);
    CConnectionInfo getConnectionInfo(); //For multi connection case

    String getServiceClass(); //FIXME move this to client side
}
