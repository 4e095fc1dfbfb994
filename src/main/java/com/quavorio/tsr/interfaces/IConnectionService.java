package com.quavorio.tsr.interfaces;

/**
 * Connection manager interface, call the methods in this interface to request for connection data.
 */
public interface IConnectionService {

    /**
     * Get variant.
     *
     * @return Priority
     */
    int getVariant();

    /**
     * Get HU configuration.
     *
     * @return HU configuration
     * @deprecated use {@link #getHUConfigAsync(int)} instead.
     */
    @Deprecated
    String getHUConfiguration(int config);

    /**
     * Get HU configuration.
     *
     * @return Priority
     */
    int getHUConfigAsync(int config);

    /**
     * Get Power mode information i.e. Battery, etc.
     *
     * @return Priority
     */
    int getPowerModeInfo();

    /**
     * Get connection status i.e. RCA app is connected to the server or not.
     *
     * @return true if connected, false otherwise.
     */
    boolean getConnectionStatus();

    /**
     * Subscribe to receive connection callbacks.
     *
     * @param connectionNotifier
     * @return Priority
     */
    int subscribeForConnectionNotification(IConnectionNotifier connectionNotifier);
}
