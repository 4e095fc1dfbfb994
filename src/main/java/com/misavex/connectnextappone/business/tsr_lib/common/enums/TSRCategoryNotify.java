/*
 * Fifteen notification categories held as plain constants with no codes, distinguished only by
 * name and ordinal.
 */
package com.misavex.connectnextappone.business.tsr_lib.common.enums;

/**
 * Handle acknowledgment of HU for the below categories.
 */
public enum TSRCategoryNotify {
	/**
	 * TSR_NowPlaying_HU_Notify uses mixed case unlike the rest, so valueOf must match that
	 * spelling exactly.
	 */
	TSR_INIT, TSR_CHG_AUD_SRC, TSR_MEDIA_OPERATION, TSR_SETTING_AUDIO_NOTIFY, TSR_CONTROL_CCM_NOTIFY, TSR_AVBL_MEDIA_CHANGE_NOTIFY, TSR_AVBL_SETTING_CHANGE_NOTIFY, TSR_STATE_CHANGE_NOTIFY, TSR_MEDIABROWSE_RESP, TSR_MEDIABROWSE_NOTIFY, TSR_NOWPLAYING_NOTIFY, TSR_MOODLIGHT_SETTING_NOTIFY, TSR_AMBIENTLIGHT_SETTING_NOTIFY, TSR_PICTUREVIEWER_NOTIFY, TSR_NowPlaying_HU_Notify
}
