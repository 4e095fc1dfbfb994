/*
 * Carries one AudioCallback constant in a final field, so EventBus subscribers can tell which
 * audio callback fired.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.eventbus;

import com.misavex.connectnextappone.business.tsr_lib.common.enums.AudioCallback;

public class AudioInfoEvent {

    public final AudioCallback audioCallback;

    public AudioInfoEvent(AudioCallback audioCallback) {
        this.audioCallback = audioCallback;

    }
}
