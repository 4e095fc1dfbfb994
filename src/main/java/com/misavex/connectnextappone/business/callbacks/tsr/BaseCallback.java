/*
 * Base callback for reporting an error message and toggling a loading indicator.
 */
package com.misavex.connectnextappone.business.callbacks.tsr;

public interface BaseCallback {

   void showError(String errorMessage);
   void hideLoading();
   void showLoading();
}
