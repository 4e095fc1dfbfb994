package com.misavex.connectnextappone.business.tsr_lib.managers.interfaces;

import com.misavex.connectnextappone.business.tsr_lib.common.enums.CCMCallback;

/**
 * Climate requests. changeTemperature takes doubles, while fan, air and toggle calls take int
 * values.
 */
public interface ITSRCCM
{
    void getCCMConfiguration();
    void getCCMState();
    void getFeature(int featureType);
    /**
     * The signature does not fix the type of value, so the caller and the implementation must agree on
     * it for each CCMCallback value.
     */
    void setFeature(CCMCallback ccmCallback, Object value);
    void changeTemperature(double driverVal, double passengerVal, double unitVal);
    void changeFanSpeed(int fanSpeed);
    void changeAirCirculationMode(int airCirculation);
    void changeAirDistributionMode(int airDistribution);
    void toggleClimateState(int climateState);
    void toggleACState(int acState);
    void toggleEconState(int econState);
    void subscribe();
    void unSubscribe();
    void onReceivedTPAData(String callback);
}
