/*
 * Callbacks for actions on a saved W3WAddressModel item. Each of the six methods receives the
 * model that the action applies to.
 */
package com.misavex.connectnextappone.utils.w3w.listeners;

import com.misavex.connectnextappone.business.models.w3w.W3WAddressModel;

public interface OnSavedItemOptionsClickListener {

    void onEditClick(W3WAddressModel w3WAddressModel);

    void onShareClick(W3WAddressModel w3WAddressModel);

    void onCopyClick(W3WAddressModel w3WAddressModel);

    void onDeleteClick(W3WAddressModel w3WAddressModel);

    void onNavigationArrowClick(W3WAddressModel w3WAddressModel);

    void onMoreOptionsClick(W3WAddressModel w3WAddressModel);

}
