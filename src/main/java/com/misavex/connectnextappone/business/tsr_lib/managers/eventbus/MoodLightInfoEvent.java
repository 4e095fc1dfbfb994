/*
 * TSRMoodLightReceiver builds one of these for every mood-light callback; it holds only the
 * MoodLightCallback constant that names that callback.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.eventbus;

import com.misavex.connectnextappone.business.tsr_lib.common.enums.MoodLightCallback;

public class MoodLightInfoEvent {
    public final MoodLightCallback moodLightCallback;



    public MoodLightInfoEvent(MoodLightCallback moodLightCallback) {
        this.moodLightCallback = moodLightCallback;
    }
}
