package com.quavorio.tsr.interfaces;

/**
 * CCM manager interface, call the methods in this interface to request for CCM data.
 */
public interface ICCMService extends IGenericService {

    /**
     * Set temperature value.
     *
     * @param temperature
     * @return Priority
     */
    int setCCMTemp(double temperature);

    /**
     * Set fan speed.
     *
     * @param fanSpeed
     * @return Priority
     */
    int setCCMFanSpeed(int fanSpeed);

    /**
     * Switch air conditioner.
     */
    int setCCMAirConditioner();

    /**
     * Set air distribution.
     *
     * @param airDistribution
     * @return Priority
     */
    int setCCMAirFlowDist(int airDistribution);

    /**
     * Set auto mode.
     *
     * @param enabled
     * @return Priority
     */
    int setCCMAutoMode(int enabled);

    /**
     * Set air recirculation.
     *
     * @return Priority
     */
    int setCCMAirReCir();

    /**
     * Requests for CCM configuration.
     */
    int getCCMConfiguration();

    /**
     * Requests for CCM system state info.
     *
     * @return Priority
     */
    int getCCMState();

    /**
     * Requests for CCM environment settings info.
     *
     * @return Priority
     */
    int getCCMEnvSettings();

    /**
     * Requests for CCM modal settings info.
     *
     * @return Priority
     */
    int getCCMModeSettings();

    /**
     * Subscribe for ccm callbacks.
     *
     * @param ICCMNotifier climate callback interface
     * @return Priority
     */
    int subscribeForClimateCallbacks(ICCMNotifier ICCMNotifier);
}
