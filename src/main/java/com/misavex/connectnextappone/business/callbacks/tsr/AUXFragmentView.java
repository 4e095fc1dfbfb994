/*
 * View callbacks toggling the AUX radio group's visibility and applying an AUX gain value.
 */
package com.misavex.connectnextappone.business.callbacks.tsr;

public interface AUXFragmentView {
    void changeAuxRadioGroupVisibility(int status);

    void changeAuxGain(int gain);
}
