/*
 * BaseView extension that activates tabs and reports per-feature unsupported or power-mode states
 * with supported and reason codes.
 */
package com.misavex.connectnextappone.business.callbacks.tsr;

public interface TSRActivityView extends BaseView {
    void activateTabs();

    void handleTSRNotSupported(int feature, int supported, int reason);

    void handleTSRPowerModeUI(int feature, int supported, int reason);
}
