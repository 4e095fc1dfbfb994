/*
 * Base view contract for toasts, error messages and showing or hiding loading.
 */
package com.misavex.connectnextappone.business.callbacks.tsr;

public interface BaseView {

   void showToast(String toastMessage);
   void showError(String errorMessage);
   void hideLoading();
   void showLoading();


}
