/*
 * Sends tuner commands to TunerManager as fixed remote key codes, and turns remote JSON responses
 * and callbacks into reshaped JSON strings for one subscribed ITunerNotifier. Each command reads
 * the "connected" flag from the "MyPrefs" shared preferences and returns -1 when it is false, -2
 * for an argument out of range, and 0 once the request is sent. setAppContext must run before any
 * command, because prefs is only set there. subscribeForTunerCallbacks must run before results
 * arrive, because the handlers call the notifier directly.
 */
package com.quavorio.tsr.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavorio.tsr.callbackinterface.IRCAInterface;
import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.interfaces.ITunerNotifier;
import com.quavorio.tsr.interfaces.ITunerService;
import com.quavorio.tsr.manager.ReceiverManager;
import com.quavorio.tsr.manager.TunerManager;
import com.quavorio.tsr.types.EnumRemoteAPIRequests;
import com.quavorio.tsr.types.EnumRemoteCallBacks;
import com.quavorio.tsr.utils.Log;
import com.quavorio.tsr.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Return codes: 0 = ok, -1 = not connected, -2 = invalid arguments
public class TunerService implements IRCAResponseReceiverInterface, IRCAInterface, ITunerService {

	private static final String TAG = "TunerService";

	/**
	 * The single receiver of all converted results; a later subscription replaces the earlier one.
	 */
	private static ITunerNotifier mTunerNotifier;

	private static TunerService mTunerService = null;

	private static Context mAppContext;
	private static SharedPreferences prefs;
	private static final String MyPREFERENCES = "MyPrefs";

	/**
	 * Registers this instance with ReceiverManager for both responses and callbacks, so the two
	 * receiver methods below are reached only after getInstance has run once.
	 */
	private TunerService() {
		ReceiverManager.getInstance().setTunerResponseReceiverInterface(this);
		ReceiverManager.getInstance().setTunerCallBackReceiverInterface(this);
	}

	/**
	 * Creates the instance lazily under a class lock. The inner null check stops two threads that
	 * both saw null from each building an instance and registering it again with ReceiverManager.
	 */
	static TunerService getInstance() {
		if (mTunerService == null) {
			synchronized (TunerService.class) {
				if (mTunerService == null) {
					mTunerService = new TunerService();
				}
			}
		}
		return mTunerService;
	}

	/**
	 * A null context returns false and leaves the previous context and prefs in place.
	 */
	public static boolean setAppContext(Context context) {
		if (context != null) {
			mAppContext = context;
			prefs = mAppContext.getSharedPreferences(MyPREFERENCES,
					Context.MODE_PRIVATE);
			return true;
		}
		return false;
	}

	@Override
	public int autoSeek(int direction) {
		if (prefs.getBoolean("connected", false)) {
			// each seek direction maps to its own remote key code
			switch (direction) {
			case 0:
				TunerManager.getInstance(mAppContext).sendKeyCodePress(83, this);
				break;
			case 1:
				TunerManager.getInstance(mAppContext).sendKeyCodePress(79, this);
				break;
			default:
				return -2;
			}
		} else {
			return -1;
		}
		return 0;
	}

	@Override
	public int autoStore() {
		if (prefs.getBoolean("connected", false)) {
			// call function for auto store
			TunerManager.getInstance(mAppContext).sendKeyCodePress(84, this);		
		} else {
			return -1;
		}
		return 0;
	}

	@Override
	public int cancelAutoSeek() {
		// Sends the same key code 90 as cancelAutoStore.
		if (prefs.getBoolean("connected", false)) {
			// call function for cancel auto seek
			TunerManager.getInstance(mAppContext).sendKeyCodePress(90, this);	
		} else {
			return -1;
		}
		return 0;
	}

	@Override
	public int cancelAutoStore() {
		if (prefs.getBoolean("connected", false)) {
			// call function for cancel auto store
			TunerManager.getInstance(mAppContext).sendKeyCodePress(90, this);	
		} else {
			return -1;
		}
		return 0;
	}

	@Override
	public int getTunerFreqAndPresets(int band) {
		if (prefs.getBoolean("connected", false)) {

			// Band 1 asks for "FM" and 2 for "AM". The returned 0 only means the request was sent;
			// any data comes back later through the receiver methods, since this instance is
			// passed as the callback.
			switch (band) {
			case 1:
				// call function from TunerManager for FM band
				TunerManager.getInstance(mAppContext).getCurrentFrequencyAndPresets("FM", this);
				break;
			case 2:
				// call function from TunerManager for AM band
				TunerManager.getInstance(mAppContext).getCurrentFrequencyAndPresets("AM", this);
				break;
			default:
				return -2;
			}
		} else {
			return -1;
		}
		return 0;
	}

	@Override
	public int manualSeek(int frequency) {
		if (prefs.getBoolean("connected", false)) {

			// The variant defaults to -1 when it was never stored; if Utils.checkIfValid rejects
			// it, the method returns -2 before any range check.
			int periphery =prefs.getInt("variant", -1);
			boolean checkStatus = Utils.checkIfValid(periphery);

			if(checkStatus){

				// A frequency passes if it lies in 531 to 1611 for variant 0 or 1 (531 to 1602
				// otherwise), or in 8750 to 10800. Example: 1605 is accepted for variant 0; for
				// variant 2 it exceeds 1602 and is below 8750, so it returns -2.
				if ((frequency < 531) || (frequency > ((periphery==0)||(periphery == 1)?1611:1602))) {
					if((frequency < 8750) || (frequency > 10800))
						return -2;
				}

				// call function from TunerManager for manual seek
				TunerManager.getInstance(mAppContext).sendKeyCodeManualSeek(89, frequency, this);
			}
			else
			{
				return -2;
			}
		} else {
			return -1;
		}
		return 0;
	}

	@Override
	public int selectTunerPreset(int presetNumber) {
		if (prefs.getBoolean("connected", false)) {
			// Preset numbers 1 to 20 are accepted; 0 and 21 both return -2.
			if ((presetNumber <= 0) || (presetNumber > 20)) {
				return -2;
			}

			// call function for select tuner preset
			TunerManager.getInstance(mAppContext).sendKeyCodePresetSelect(87,
					presetNumber, this);
		} else {
			return -1;
		}
		return 0;
	}

	@Override
	public int storeTunerPreset(int presetNumber) {
		if (prefs.getBoolean("connected", false)) {
			if ((presetNumber <= 0) || (presetNumber > 20)) {
				return -2;
			}

			// call function for store preset
			TunerManager.getInstance(mAppContext).sendKeyCodePresetSelect(88,
					presetNumber, this);
		} else {
			return -1;
		}
		return 0;
	}

	@Override
	public int subscribeForTunerCallbacks(ITunerNotifier tunerNotifier) {
		// Always returns 0, even when the argument is null.
		mTunerNotifier = tunerNotifier;
		return 0;
	}

	@Override
	public void onApiCallResponseReceived(int apiRequestCode, org.json.JSONObject resultObj) throws JSONException {

		Log.d(TAG, "onApiCallResponseReceived: " + apiRequestCode);

		// The ordinal of values()[code] equals the code itself, so the switch compares the raw
		// request code. An out-of-range code throws ArrayIndexOutOfBoundsException.
		int remoteAPIRequests = EnumRemoteAPIRequests.values()[apiRequestCode].ordinal();
		switch (remoteAPIRequests) {
		case 26:
			JSONObject finalJsonObj = new JSONObject();
			JSONArray presetArray = resultObj.getJSONArray("PresetArray");
			JSONArray finalJsonArray = new JSONArray();
			// Element 0 only supplies the current frequency; each later element becomes a preset,
			// and a band of "MW" (any case) is renamed "AM". Example:
			// [{fq:9810},{band:"mw",fq:"1044"}] gives
			// {"currentFq":9810,"presetArray":[{"band":"AM","fq":"1044"}]}. An empty array gives
			// no currentFq.
			for(int i = 0;i < presetArray.length();i++){
				if(i == 0){
					//current frequency
					finalJsonObj.put("currentFq",  presetArray.getJSONObject(0).get("fq"));
				}
				else {
					JSONObject currentBandFqObj = new JSONObject();
					//preset array
					currentBandFqObj.put("band", presetArray.getJSONObject(i).getString("band").equalsIgnoreCase("MW")?"AM":presetArray.getJSONObject(i).getString("band"));
					currentBandFqObj.put("fq", presetArray.getJSONObject(i).getString("fq"));
					finalJsonArray.put(currentBandFqObj);
				}
			}
			finalJsonObj.put("presetArray", finalJsonArray);

			mTunerNotifier.onGetTunerFreqAndPresetsResponse(finalJsonObj.toString());
			break;

		default:
			break;
		}
	}

	@Override
	public void onCallBackReceived(int callbackNotificationCode, org.json.JSONObject resultObj) {
		Log.d(TAG, "onCallBackReceived: " + callbackNotificationCode);

		// A code outside EnumRemoteCallBacks.values() throws ArrayIndexOutOfBoundsException
		// before any case runs.
		EnumRemoteCallBacks remoteCallBacks = EnumRemoteCallBacks.values()[callbackNotificationCode];
		switch (remoteCallBacks) {
		case ONAUTOSTORECOMPLETE:
			Log.d(TAG, "ONAUTOSTORECOMPLETE");
			try {
				JSONObject finalJsonObj = new JSONObject();
				JSONArray finalJsonArray = new JSONArray();
				if (resultObj.has("autoStoreList")) {
					JSONArray arrayList = resultObj.getJSONArray("autoStoreList");
					Log.d(TAG, arrayList.toString());
					// When autoStoreList is present, exactly 20 entries are always emitted.
					// Missing positions are padded with band "", fq "0" and stationName "". An
					// entry whose fq is "0" gets an empty band but keeps that fq. Without the
					// list, presetList is an empty array.
					for (int i = 0; i < 20; i++) {
						JSONObject jsonObject = new JSONObject();
						if (i < arrayList.length()) {
							if (arrayList.getJSONObject(i).has("band")
									&& arrayList.getJSONObject(i).has("fq")
									&& !"0".equals(arrayList.getJSONObject(i).getString("fq")))
								jsonObject.put("band", arrayList.getJSONObject(i).getString("band"));
							else
								jsonObject.put("band", "");
						} else
							jsonObject.put("band", "");
						if (i < arrayList.length()) {
							if (arrayList.getJSONObject(i).has("fq"))
								jsonObject.put("fq", arrayList.getJSONObject(i).getString("fq"));
							else
								jsonObject.put("fq", "0");
						} else
							jsonObject.put("fq", "0");
						if (i < arrayList.length()) {
							if (arrayList.getJSONObject(i).has("sn"))
								jsonObject.put("stationName", arrayList.getJSONObject(i).getString("sn"));
							else
								jsonObject.put("stationName", "");
						} else
							jsonObject.put("stationName", "");

						finalJsonArray.put(jsonObject);
					}
				}
				finalJsonObj.put("presetList", finalJsonArray);
				mTunerNotifier.onTunerPresetListUpdate(finalJsonObj.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case ONSTATIONTUNED:
			try {
				JSONObject finalJsonObj = new JSONObject();
				// Band 0 maps to "FM" and 2 to "AM"; any other value, such as 1, leaves "band"
				// out. A missing band or fq throws, and the exception is caught, so no
				// notification is sent.
				if (resultObj.getInt("band") == 0)
					finalJsonObj.put("band", "FM");
				if (resultObj.getInt("band") == 2)
					finalJsonObj.put("band", "AM");
				finalJsonObj.put("fq", resultObj.getString("fq"));
				if (resultObj.has("psName"))
					finalJsonObj.put("stationName", resultObj.getString("psName"));
				else
					finalJsonObj.put("stationName", "");
				mTunerNotifier.onStationTuned(finalJsonObj.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case ONSEEKSTATUS:
			// The seek status is forwarded unchanged, like ONPRESETLIST below.
			mTunerNotifier.onSeekStatusUpdate(resultObj.toString());
			break;
		case ONMETHODSTOREDPRESET:
			try {
				JSONObject finalJsonObj = new JSONObject();
				Log.d(TAG, "ONMETHODSTOREDPRESET" + resultObj.toString());
				// Only the keys that are present are copied, and "pos" is renamed "position".
				if (resultObj.has("band"))
					finalJsonObj.put("band", resultObj.getString("band"));
				if (resultObj.has("fq"))
					finalJsonObj.put("fq", resultObj.getString("fq"));
				if (resultObj.has("pos"))
					finalJsonObj.put("position", resultObj.getString("pos"));
				mTunerNotifier.onTunerStorePresetUpdate(finalJsonObj.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case ONPRESETLIST:
			Log.d(TAG, "ONPRESETLIST");
			mTunerNotifier.onTunerPresetListUpdate(resultObj.toString());
			break;
		default:
			break;
		}
	}
}
