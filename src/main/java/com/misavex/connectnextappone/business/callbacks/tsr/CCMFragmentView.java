/*
 * Climate view callbacks. Temperatures arrive as an angle paired with a TempRange, for a shared,
 * driver or co-driver setting. Fan speed, defrost, AC, auto, variant, sync, airflow pattern,
 * recirculation and express cooling each have their own update method. Fan speed also carries
 * flags for updating TSR and for animating.
 */
package com.misavex.connectnextappone.business.callbacks.tsr;

import com.misavex.connectnextappone.business.tsr_lib.models.harman.init.TempRange;

public interface CCMFragmentView
{
	void changeTemp(double angle, TempRange tempRange);

	void changeDriverTemp(double angle, TempRange tempRange);

	void changeCoDriverTemp(double angle, TempRange tempRange);

	void changeFanSpeed(int fanSpeedMode, boolean isUpdateTSR, boolean isAnimate);

	void changeCCMPanel();


	void changeMaxDefrostState(int maxDefrostMode);

	void changeACMode(boolean acMode);

	void changeAutoMode(int autoMode);

	void changeFATCVariantState(int driverFatcState);

	void changeFATCSyncState(int syncState);

	void changeAirFlowDistPattern(int pattern);

	void changeAirRecirculationMode(boolean airRecirculationMode);

	void changeExpressCoolingState(int expressCoolingState);
}
