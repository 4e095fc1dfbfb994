/*
 * Callback reporting integer progress, success, or an error with status code and message.
 */
package com.misavex.connectnextappone.business.callbacks;

public interface IViewHandler
{
	void setProgressBar(int val);

	void onSuccess();

	void onError(int statuscode, String message);

}
