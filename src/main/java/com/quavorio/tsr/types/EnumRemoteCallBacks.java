package com.quavorio.tsr.types;

/**
 * Enum to identify callbacks received from RCA
 */
public final class EnumRemoteCallBacks {

	/** ONREPEAT = 8 **/
	public static final int ONREPEAT = 8;

	/** ONRANDOM = 9 **/
	public static final int ONRANDOM = 9;

	/** ONTRACKSTATE = 10 **/
	public static final int ONTRACKSTATE = 10;

	/** ONNOWPLAYING = 11 **/
	public static final int ONNOWPLAYING = 11;

	/** ONPLAYSTATE = 12 **/
	public static final int ONPLAYSTATE = 12;

	/** ONPLAYTIME = 13 **/
	public static final int ONPLAYTIME = 13;

	/** ONSCAN = 14 **/
	public static final int ONSCAN = 14;

	/** ONACTIVEDEVICE = 15 **/
	public static final int ONACTIVEDEVICE = 15;

	/** ONCATEGORYPLAY = 16 **/
	public static final int ONCATEGORYPLAY = 16;

	/** ONSTATIONTUNED = 17 **/
	public static final int ONSTATIONTUNED = 17;

	/** ONFREQUENCY = 18 **/
	public static final int ONFREQUENCY = 18;

	/** ONAUTOSTORECOMPLETE = 19 **/
	public static final int ONAUTOSTORECOMPLETE = 19;

	/** ONSEEKSTATUS = 20 **/
	public static final int ONSEEKSTATUS = 20;

	/** ONMETHODSTOREDPRESET = 21 **/
	public static final int ONMETHODSTOREDPRESET = 21;

	/** ONACTIVESTATEUPDATE = 22 **/
	public static final int ONACTIVESTATEUPDATE = 22;

	/** ONAIRCONDITIONERSTATUSUPDATE= 23 **/
	public static final int ONAIRCONDITIONERSTATUSUPDATE = 23;

	/** ONECOMOMYMODESTATUSUPDATE = 24 **/
	public static final int ONECOMOMYMODESTATUSUPDATE = 24;

	/** ONAUTOMODESTATUSUPDATE = 25 **/
	public static final int ONAUTOMODESTATUSUPDATE = 25;

	/** ONDUALMODESTATUSUPDATE = 26 **/
	public static final int ONDUALMODESTATUSUPDATE = 26;

	/** ONREARDEFOGSTATUSUPDATE = 27 **/
	public static final int ONREARDEFOGSTATUSUPDATE = 27;

	/** ONDEFROSTTOMAXSTATUSUPDATE = 28 **/
	public static final int ONDEFROSTTOMAXSTATUSUPDATE = 28;

	/** ONAIRFLOWDISTRUBSTATUSUPDATE = 29; **/
	public static final int ONAIRFLOWDISTRUBSTATUSUPDATE = 29;

	/** ONFANSPEEDSTATUSUPDATE = 30 **/
	public static final int ONFANSPEEDSTATUSUPDATE = 30;

	/** ONCNTRLPANELSTATUSUPDATE = 31 **/
	public static final int ONCNTRLPANELSTATUSUPDATE = 31;

	/** ONVEHICLETEMPSTATUSUPDATE = 32 **/
	public static final int ONVEHICLETEMPSTATUSUPDATE = 32;

	/** ONDRIVERTEMPSTATUSUPDATE = 33; **/
	public static final int ONDRIVERTEMPSTATUSUPDATE = 33;

	/** ONPASSENGERTEMPSTATUSUPDATE = 34 **/
	public static final int ONPASSENGERTEMPSTATUSUPDATE = 34;

	/** ONAIRRECIRCULATIONSTATUSUPDATE = 35 **/
	public static final int ONAIRRECIRCULATIONSTATUSUPDATE = 35;

	/** ONHVACERRORSTATUSUPDATE = 36 **/
	public static final int ONHVACERRORSTATUSUPDATE = 36;

	/** ONMUTESTATEUPDATE = 37 **/
	public static final int ONMUTESTATEUPDATE = 37;

	/** ONPRESET = 38 **/
	public static final int ONPRESET = 38;

	/** ONTONESETTING = 39 **/
	public static final int ONTONESETTING = 39;

	/** ONFADERBALANCE = 40 **/
	public static final int ONFADERBALANCE = 40;

	/** ONVOLUMEUPDATE = 41 **/
	public static final int ONVOLUMEUPDATE = 41;

	/** ONUCSENABLELISTUPDATE = 42 **/
	public static final int ONUCSENABLELISTUPDATE = 42;

	/** ONAVAILABLECOLOURLIST = 43 **/
	public static final int ONAVAILABLECOLOURLIST = 43;

	/** ONPOSSIBLEMODES = 44 **/
	public static final int ONPOSSIBLEMODES = 44;

	/** ONACTIVEMODE = 45 **/
	public static final int ONACTIVEMODE = 45;

	/** ONACTIVECOLOUR = 46 **/
	public static final int ONACTIVECOLOUR = 46;

	/** ONAREAENABLELIST = 47 **/
	public static final int ONAREAENABLELIST = 47;

	/** ONACTIVEAREALIST = 48 **/
	public static final int ONACTIVEAREALIST = 48;

	/** ONILLUMPOSSIBLELEVELS = 49 **/
	public static final int ONILLUMPOSSIBLELEVELS = 49;

	/** ONILLUMACTIVEVALUE = 50 **/
	public static final int ONILLUMACTIVEVALUE = 50;

	/** ONPARKLAMPSTATEUPDATE = 51 **/
	public static final int ONPARKLAMPSTATEUPDATE = 51;

	/** ONPOWERMODEINFOUPDATE = 52 **/
	public static final int ONPOWERMODEINFOUPDATE = 52;

	/** ONANDROIDAUTOCONNSTATEUPDATE = 53 **/
	public static final int ONANDROIDAUTOCONNSTATEUPDATE = 53;

	/** ONAUXGAINUPDATE = 54 **/
	public static final int ONAUXGAINUPDATE = 54;

	/** ONHVACAVAILABLE = 55 **/
	public static final int ONHVACAVAILABLE = 55;

	/** ONMEDIAAVAILABLE = 56 **/
	public static final int ONMEDIAAVAILABLE = 56;

	/** ONTUNERAVAILABLE = 57 **/
	public static final int ONTUNERAVAILABLE = 57;

	/** ONAUDIOAVAILABLE = 58 **/
	public static final int ONAUDIOAVAILABLE = 58;

	/** ONMODEMANAGERAVAILABLE = 59 **/
	public static final int ONMODEMANAGERAVAILABLE = 59;

	/** ONUCSAVAILABLE = 60 **/
	public static final int ONUCSAVAILABLE = 60;

	/** ONONOFFAVAILABLE = 61 **/
	public static final int ONONOFFAVAILABLE = 61;

	/** ANDROIDAUTOAVAILABLE = 62 **/
	public static final int ANDROIDAUTOAVAILABLE = 62;

	/** ONRECENTLYPLAYEDLIST(63) **/
	public static final int ONRECENTLYPLAYEDLIST = 63;

	/** ONTRACKSESSIONCHANGE (64) **/
	public static final int ONTRACKSESSIONCHANGE = 64;

	/** ONHMIBROWSESTATUS (65) **/
	public static final int ONHMIBROWSESTATUS = 65;

	/** VOICERECOGNITIONAVAILABLE (66) **/
	public static final int VOICERECOGNITIONAVAILABLE = 66;

	/** ONVOICERECOGNITIONSTATEUPDATE (67) **/
	public static final int ONVOICERECOGNITIONSTATEUPDATE = 67;

	/** BLUETOOTHAVAILABLE (68) **/
	public static final int BLUETOOTHAVAILABLE = 68;

	/** ONBLUETOOTHSERVICECONNECTED (69) **/
	public static final int ONBLUETOOTHSERVICECONNECTED = 69;

	/** PARKASSISTAVAILABLE = 70 **/
	public static final int PARKASSISTAVAILABLE = 70;

	/** ONPARKASSISTSPEEDLOCKUPDATE = 71 **/
	public static final int ONPARKASSISTSPEEDLOCKUPDATE = 71;

	/** ONSYNCSTATEUPDATE = 72 **/
	public static final int ONSYNCSTATEUPDATE = 72;

	/** ONPRESETLIST = 74 **/
	public static final int ONPRESETLIST = 74;

	/** ONCONNFEATUREUPDATE = 75 **/
	public static final int ONCONNFEATUREUPDATE = 75;

	/** ONAUDIOFEATUREUPDATE = 76 **/
	public static final int ONAUDIOFEATUREUPDATE = 76;

	/** ONTUNERFEATUREUPDATE = 80 **/
	public static final int ONTUNERFEATUREUPDATE = 80;

	/** ONCCMFEATUREUPDATE (77) **/
	public static final int ONCCMFEATUREUPDATE = 77;

	/** ONANDROIDAUTOMODEUPDATE (73) **/
	public static final int ONANDROIDAUTOMODEUPDATE = 73;

	/** ONMEDIAFEATUREUPDATE = 78 **/
	public static final int ONMEDIAFEATUREUPDATE = 78;

	/** ONMOODLIGHTFEATUREUPDATE = 79 **/
	public static final int ONMOODLIGHTFEATUREUPDATE = 79;

	/** ONSOURCEACTIVATED = 0 **/
	public static final int ONSOURCEACTIVATED = 0;

	/** ONSOURCEDEACTIVATED = 1 **/
	public static final int ONSOURCEDEACTIVATED = 1;

	/** ONSOURCESUSPENDED = 2 **/
	public static final int ONSOURCESUSPENDED = 2;

	/** ONSOURCEADDED = 3 **/
	public static final int ONSOURCEADDED = 3;

	/** ONSOURCEREMOVED = 4 **/
	public static final int ONSOURCEREMOVED = 4;

	/** ONSOURCEAWAITINGACTIVATION = 5 **/
	public static final int ONSOURCEAWAITINGACTIVATION = 5;

	/** ONSOURCEIGNORED = 6 **/
	public static final int ONSOURCEIGNORED = 6;

	/** ONRCAERRORCODE = 7 **/
	public static final int ONRCAERRORCODE = 7;

	/**
	 * Table filled by values(), where element i holds the code whose value is i. The field is
	 * public, and values() only fills it while it is null. Anything stored here before the first
	 * call is what every caller then reads.
	 */
	public static int[] values;

	// Private Constructor will prevent subclassing
	private EnumRemoteCallBacks() {
	}

	/**
	 * Returns the codes in ascending order, 0 through 80, with no gaps, so values()[code] gives
	 * back code itself for any code in that range. Any other code, negative ones included, throws
	 * ArrayIndexOutOfBoundsException. TunerService relies on this to turn a raw callback code into
	 * its switch key. The same array is returned on every call, so writing into it changes every
	 * later lookup.
	 */
	public static int[] values() {
		if (values == null) {
			// Keep this list sorted by value, not by declaration order. The declarations above put
			// the source codes 0 to 7 last and place 80 before 77 and 73. For example,
			// ONCCMFEATUREUPDATE is 77 and must sit at index 77, after ONAUDIOFEATUREUPDATE (76)
			// and before ONMEDIAFEATUREUPDATE (78). A new code has to take the next free value,
			// 81, and go at the end. Skipping a value or inserting out of order would shift every
			// later index, so a callback would be routed as a different one.
			values = new int[] { ONSOURCEACTIVATED, ONSOURCEDEACTIVATED, ONSOURCESUSPENDED, ONSOURCEADDED,
					ONSOURCEREMOVED, ONSOURCEAWAITINGACTIVATION, ONSOURCEIGNORED, ONRCAERRORCODE, ONREPEAT, ONRANDOM,
					ONTRACKSTATE, ONNOWPLAYING, ONPLAYSTATE, ONPLAYTIME, ONSCAN, ONACTIVEDEVICE, ONCATEGORYPLAY,
					ONSTATIONTUNED, ONFREQUENCY, ONAUTOSTORECOMPLETE, ONSEEKSTATUS, ONMETHODSTOREDPRESET,
					ONACTIVESTATEUPDATE, ONAIRCONDITIONERSTATUSUPDATE, ONECOMOMYMODESTATUSUPDATE, ONAUTOMODESTATUSUPDATE,
					ONDUALMODESTATUSUPDATE, ONREARDEFOGSTATUSUPDATE, ONDEFROSTTOMAXSTATUSUPDATE,
					ONAIRFLOWDISTRUBSTATUSUPDATE, ONFANSPEEDSTATUSUPDATE, ONCNTRLPANELSTATUSUPDATE,
					ONVEHICLETEMPSTATUSUPDATE, ONDRIVERTEMPSTATUSUPDATE, ONPASSENGERTEMPSTATUSUPDATE,
					ONAIRRECIRCULATIONSTATUSUPDATE, ONHVACERRORSTATUSUPDATE, ONMUTESTATEUPDATE, ONPRESET,
					ONTONESETTING, ONFADERBALANCE, ONVOLUMEUPDATE, ONUCSENABLELISTUPDATE, ONAVAILABLECOLOURLIST,
					ONPOSSIBLEMODES, ONACTIVEMODE, ONACTIVECOLOUR, ONAREAENABLELIST, ONACTIVEAREALIST,
					ONILLUMPOSSIBLELEVELS, ONILLUMACTIVEVALUE, ONPARKLAMPSTATEUPDATE, ONPOWERMODEINFOUPDATE,
					ONANDROIDAUTOCONNSTATEUPDATE, ONAUXGAINUPDATE, ONHVACAVAILABLE, ONMEDIAAVAILABLE,
					ONTUNERAVAILABLE, ONAUDIOAVAILABLE, ONMODEMANAGERAVAILABLE, ONUCSAVAILABLE, ONONOFFAVAILABLE,
					ANDROIDAUTOAVAILABLE, ONRECENTLYPLAYEDLIST, ONTRACKSESSIONCHANGE, ONHMIBROWSESTATUS,
					VOICERECOGNITIONAVAILABLE, ONVOICERECOGNITIONSTATEUPDATE, BLUETOOTHAVAILABLE,
					ONBLUETOOTHSERVICECONNECTED, PARKASSISTAVAILABLE, ONPARKASSISTSPEEDLOCKUPDATE, ONSYNCSTATEUPDATE,
					ONANDROIDAUTOMODEUPDATE, ONPRESETLIST, ONCONNFEATUREUPDATE, ONAUDIOFEATUREUPDATE, ONCCMFEATUREUPDATE,
					ONMEDIAFEATUREUPDATE, ONMOODLIGHTFEATUREUPDATE, ONTUNERFEATUREUPDATE

			};
		}
		// Built on the first call only; later calls return the same array.
		return values;
	}
}
