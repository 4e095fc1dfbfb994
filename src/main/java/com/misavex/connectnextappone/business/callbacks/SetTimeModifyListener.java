/*
 * Callback reporting a modify click on the entry at a position.
 */
package com.misavex.connectnextappone.business.callbacks;

public interface SetTimeModifyListener {

    void onModifyClick(int position);

}
