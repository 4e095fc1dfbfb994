/*
 * Callback reporting whether an image load succeeded or failed, through separate methods.
 */
package com.misavex.connectnextappone.business.callbacks;

public interface IGlideImageListener
{
	void onLoadSuccess();

	void onLoadFail();
}
