/*
 * Carries one MediaCallback constant in a final field; subscribers switch on mediaCallback to
 * learn which media callback fired.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.eventbus;

import com.misavex.connectnextappone.business.tsr_lib.common.enums.MediaCallback;

public class MediaInfoEvent {

    public final MediaCallback mediaCallback;

    public MediaInfoEvent(MediaCallback mediaCallback) {
        this.mediaCallback = mediaCallback;
    }
}
