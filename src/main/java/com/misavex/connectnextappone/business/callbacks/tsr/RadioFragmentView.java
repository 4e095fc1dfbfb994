/*
 * View callback reporting a band change as a string.
 */
package com.misavex.connectnextappone.business.callbacks.tsr;

public interface RadioFragmentView {
    void onBandChanged(String bandSF);
}
