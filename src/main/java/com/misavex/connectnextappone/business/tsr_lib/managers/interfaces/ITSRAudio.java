/*
 * Declares audio requests: reading volume, sources, aux gain, configuration, Android Auto and call
 * status, plus commands that change them. Every method returns void, so no reply comes back from
 * the call itself; onReceivedTPAData accepts a callback string.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.interfaces;

public interface ITSRAudio
{
    void getVolumeLevel();
    void getSourceList();
    void switchSource(int sourceType);
    void switchSourceInCategory(int source, String category);
    void toggleMuteState(String albumName);
    void changeVolumeLevel(int volumeVal);
    void changeAudioSetting(int featureType, int featureValue, int side, int behaviour);
    void changeAudioPreset(int type);
    void getAuxGain();
    void changeAuxGain(int gain);
    void getAudioConfiguration();
    void getAndroidAutoStatus();
    void changeBalanceFaderLevel(int balanceValue, int faderValue);
    void getInterruptSourceList();
    void getCallStatus();
    void subscribe();
    void unSubscribe();
    void onReceivedTPAData(String callback);
}
