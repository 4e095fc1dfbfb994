/*
 * Eleven mood-light callback kinds with no attached values or methods, so only identity and
 * declaration order distinguish them.
 */
package com.misavex.connectnextappone.business.tsr_lib.common.enums;

public enum MoodLightCallback {
	ON_ML_ACTIVE_MODE_UPDATE,
	ON_ML_ACTIVE_AREA_LIST_UPDATE,
	ON_ML_ACTIVE_COLOR_UPDATE,
	ON_ML_ACTIVE_ILLUM_LEVEL_UPDATE,
	ON_ML_GET_STATE_RESPONSE,
	ON_GET_ML_PARK_LAMP_STATE_RESPONSE,
	ON_GET_ML_ACTIVE_AREA_LIST_RESPONSE,
	ON_GET_ML_ACTIVE_MODE_RESPONSE,
	ON_GET_ML_ACTIVE_COLOR_RESPONSE,
	ON_GET_ML_ACTIVE_ILLUM_LEVEL_RESPONSE,
	ON_ML_PARK_LAMP_STATE_UPDATE
}
