/*
 * Generic selection callback delivering either the selected item or its index.
 */
package com.misavex.connectnextappone.business.callbacks;

public interface IOnItemSelect<T> {
    void onItemClick(T selectedItem);
    void onItemIndex(int index);

}
