/*
 * View callbacks for lighting: park lamp and mood light states, and whether mood or ambient light
 * is showing. They also carry the active color, MLActiveAreaList, illumination level and mode.
 */
package com.misavex.connectnextappone.business.callbacks.tsr;

import com.misavex.connectnextappone.business.tsr_lib.models.tata.moodlight.MLActiveAreaList;

public interface MoodLightFragmentView
{
    void parkLampStateUpdate(int state);

    void moodLightStateUpdate(int state);

    void checkIsMoodLightOrAmbientLight(boolean isMoodLightShowing);

    void setActiveColor(int activeColor);

    void setActiveArea(MLActiveAreaList activeArea);

    void mLActiveIllumLevelUpdate(int activeMlllumLevel);

    void setActiveModeToUI(int activeMode);
}
