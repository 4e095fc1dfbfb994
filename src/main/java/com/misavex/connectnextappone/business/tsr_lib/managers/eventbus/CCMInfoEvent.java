/*
 * Carries one CCMCallback constant in a final field, so subscribers can switch on which CCM
 * callback fired.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.eventbus;

import com.misavex.connectnextappone.business.tsr_lib.common.enums.CCMCallback;

public class CCMInfoEvent {

    public final CCMCallback ccmCallback;

    public CCMInfoEvent(CCMCallback ccmCallback) {
        this.ccmCallback = ccmCallback;
    }
}
