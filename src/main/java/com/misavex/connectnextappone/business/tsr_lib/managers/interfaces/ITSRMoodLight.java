/*
 * Declares mood light state and configuration queries, commands for active area, colour, intensity
 * and mode, and a string callback entry point.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.interfaces;

public interface ITSRMoodLight
{
    void getMoodLightState();
    void getMoofLightConfiguration();
    void onReceivedTPAData(String callback);
    void changeMLActiveArea(int mlArea, int mlState);
    void changeMLActiveColor(int colorLeft);
    void changeMLActiveIntensity(int brightness);
    void changeMLActiveMode(int mode);
    void subscribe();
    void unSubscribe();
}
