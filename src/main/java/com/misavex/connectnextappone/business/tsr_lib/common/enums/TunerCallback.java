/*
 * Five tuner callback kinds with no attached values or methods.
 */
package com.misavex.connectnextappone.business.tsr_lib.common.enums;

public enum TunerCallback {
	ON_GET_TUNER_FREQ_AND_PRESETS_RESPONSE,
	ON_STATION_TUNED,
	ON_TUNER_PRESET_LIST_UPDATE,
	ON_SEEK_STATUS_UPDATE,
	ON_TUNER_STORE_PRESET_UPDATE
}
