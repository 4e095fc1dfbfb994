/*
 * Ten selectable sources; only FMRADIO changes the output of Utilities.getFormatedFrequency.
 */
package com.misavex.connectnextappone.business.tsr_lib.common.enums;

public enum CurrentActSrc {
	AMRADIO, FMRADIO, USBAUDIO, BT_AUDIO, AUX, IPOD, USBVIDEO, ANDROID_AUTO, CARPLAY, DRMRADIO
}
