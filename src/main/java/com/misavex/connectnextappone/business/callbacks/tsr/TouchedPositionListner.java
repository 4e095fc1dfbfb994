/*
 * Callback reporting a touch position as a degree and angle pair.
 */
package com.misavex.connectnextappone.business.callbacks.tsr;

public interface TouchedPositionListner
{
	void onTouchPosition(float degree, float angle);
}
