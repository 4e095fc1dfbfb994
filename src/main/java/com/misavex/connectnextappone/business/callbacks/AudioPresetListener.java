/*
 * Callback contract reporting a click on a name by its list position.
 */
package com.misavex.connectnextappone.business.callbacks;

public interface AudioPresetListener {

    void onNameClick(int position);

}
