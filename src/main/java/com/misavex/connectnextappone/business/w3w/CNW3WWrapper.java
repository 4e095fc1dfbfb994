/*
 * Exchanges JSON messages with the head unit for the W3W feature. onHUResponseReceived parses an
 * incoming message and branches on its numeric identifier, and sendAckToSDK builds a reply and
 * sends it. Three private builders make the outgoing packets, and each one bumps the shared
 * packetIdentifier, so each built packet takes the next packetId.
 * CommandNameConstants.CALL_LEGACY_SYSTEM picks the wire form and route. When it is set, the
 * payload is wrapped in an outer object and sent as bytes through W3WConnectionManager. Otherwise
 * the bare inner object is sent as a string through the ConnectNext interface.
 */
package com.misavex.connectnextappone.business.w3w;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.misavex.connectnext.aidl.impl.ConnectNext;
import com.misavex.connectnext.utils.CommandNameConstants;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.business.models.w3w.W3WAddressModel;
import com.misavex.connectnextappone.business.viewmodels.W3WUIController;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.w3w.W3WUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CNW3WWrapper {

	private static CNW3WWrapper sInstance;

	/**
	 * Taken once from the application in the constructor; when it is null, the non-legacy path
	 * sends nothing.
	 */
	private final ConnectNext mCNInterface;

	private String TAG = CNW3WWrapper.class.getSimpleName();

	/**
	 * Starts at 0, so the first packet carries 1. It is incremented before building, so a build
	 * that hits JSONException still uses up a number.
	 */
	private int packetIdentifier;

	private CNW3WWrapper() {
		mCNInterface = ConnectNextApplication.getCNInterface();
	}

	/**
	 * returns the singleton instance
	 */
	public static CNW3WWrapper getInstance() {
		if (sInstance == null)
			sInstance = new CNW3WWrapper();
		return sInstance;
	}

	private String getSendCurrentCoordinatesData(int nIdentifier) {
		packetIdentifier++;
		String strCurLat;
		String strCurLong;
		double dLat = 0;
		double dLong = 0;
		try {
			strCurLat = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance())
					.getStringSharedPreferences("latitude", "");
			strCurLong = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance())
					.getStringSharedPreferences("longitude", "");

			// If either saved string is empty, both coordinates stay 0. A parse failure is caught
			// below and leaves 0 for any value not yet parsed: a good latitude with a bad
			// longitude sends the real latitude and longitude 0.
			if (!TextUtils.isEmpty(strCurLat) && !TextUtils.isEmpty(strCurLong)) {
				dLat = Double.parseDouble(strCurLat);
				dLong = Double.parseDouble(strCurLong);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {

			JSONObject object = new JSONObject();
			JSONObject methodObject = new JSONObject();

			methodObject.put("identifier", nIdentifier);
			methodObject.put("latitude", dLat);
			methodObject.put("longitude", dLong);
			methodObject.put("packetId", packetIdentifier);
			// The legacy wrapper key here is sendcurrentcoordinates, while the other two builders
			// use method.
			object.put("sendcurrentcoordinates", methodObject);
			LogUtil.d("Alex", object.toString());
			if (CommandNameConstants.CALL_LEGACY_SYSTEM)
				return object.toString();
			else return methodObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Plain packet with identifier, message and packetId; sendAckToSDK uses it for every
	 * identifier other than 1 and 3.
	 */
	private String getSendDataRequestString(int nIdentifier, String strMessage) {
		packetIdentifier++;
		try {
			JSONObject object = new JSONObject();
			JSONObject methodObject = new JSONObject();
			methodObject.put("identifier", nIdentifier);
			methodObject.put("message", strMessage);
			methodObject.put("packetId", packetIdentifier);
			object.put("method", methodObject);
			LogUtil.d("Alex", "getSendDataRequestString: " + object.toString());
			if (CommandNameConstants.CALL_LEGACY_SYSTEM)
				return object.toString();
			else return methodObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Used for identifier 1. It adds launchcode and, when an address model is given, its
	 * coordinates as a nested object, plus its W3W address when that is not null.
	 */
	private String getSendDataRequestString(int nIdentifier, String strMessage, int nLaunchCode, W3WAddressModel w3WAddressModel) {
		packetIdentifier++;
		try {
			JSONObject object = new JSONObject();
			JSONObject methodObject = new JSONObject();
			methodObject.put("identifier", nIdentifier);
			methodObject.put("message", strMessage);
			methodObject.put("launchcode", nLaunchCode);
			methodObject.put("packetId", packetIdentifier);
			if (w3WAddressModel != null) {
				JSONObject cordinateObj = new JSONObject();
				cordinateObj.put("latitude", w3WAddressModel.getLatitude());
				cordinateObj.put("longitude", w3WAddressModel.getLongitude());
				methodObject.put("coordinates", cordinateObj);
				if (w3WAddressModel.getW3wAddress() != null) {
					methodObject.put("w3wAddress", w3WAddressModel.getW3wAddress());
				}
			}
			object.put("method", methodObject);
			LogUtil.d("Alex", "getSendDataRequestString: " + object.toString());
			if (CommandNameConstants.CALL_LEGACY_SYSTEM)
				return object.toString();
			else return methodObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Stores isw3wfeatureAvailable as 1 or 0 in DiscoveryVCFModel and then posts the result; an
	 * object without that key changes nothing and posts nothing.
	 */
	public void handleW3WDiscoveryObject(JSONObject jsonObject) {
		try {
			if (jsonObject != null) {
				if (jsonObject.has("isw3wfeatureAvailable")) {
					boolean w3WSupport = jsonObject.getBoolean("isw3wfeatureAvailable");
					LogUtil.d(TAG, "onCallbackReceived: isw3wfeatureAvailable:" + w3WSupport);
					if (w3WSupport) {
						DiscoveryVCFModel.getInstance().setW3wSupport(1);
					}
					else {
						DiscoveryVCFModel.getInstance().setW3wSupport(0);
					}
					W3WUIController.getInstance().postResult();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onHUResponseReceived(String strData) {
		try {
			if (TextUtils.isEmpty(strData)) {
				return;
			}
			JSONObject jsonObject = new JSONObject(strData);
			if (jsonObject.has("identifier")) {
				int nIdentifier = jsonObject.getInt("identifier");
				// Identifier 101 carries discovery only in legacy mode; outside it,
				// VisteonW3WConnectionManager passes discovery details straight to
				// handleW3WDiscoveryObject.
				if (CommandNameConstants.CALL_LEGACY_SYSTEM) {
					if (nIdentifier == 101) {
						if (jsonObject.has("feature")) {
							handleW3WDiscoveryObject(jsonObject.getJSONObject("feature"));
						}
					}
				}
				// Identifier 102 requires coordinates. Language, input type and address are used
				// only when all three are present, and only then does W3WUtils.logFirebaseEvent
				// record the event.
				if (nIdentifier == 102) {
					Log.d(TAG, "onHUResponseReceived: " + strData);
					if (jsonObject.has("coordinates")) {
						JSONObject coordinate = jsonObject.getJSONObject("coordinates");
						double dLat = coordinate.getDouble("latitude");
						double dLong = coordinate.getDouble("longitude");
						W3WAddressModel addressModel = new W3WAddressModel();
						addressModel.setLatitude(dLat);
						addressModel.setLongitude(dLong);

						if (jsonObject.has("language") && jsonObject.has("inputType")
								&& jsonObject.has("w3wAddress")) {
							String strLanguage = jsonObject.getString("language");
							String strInputType = jsonObject.getString("inputType");
							String strAddress = jsonObject.getString("w3wAddress");
							addressModel.setW3wAddress(strAddress);
							W3WUtils.logFirebaseEvent(ConnectNextApplication.getInstance().getApplicationContext(), strInputType, strLanguage, strAddress);
						}

						// An ack with identifier 1, message success, launch code 0 and this
						// address model is sent only when navigation reports success; on failure
						// no reply goes out.
						boolean success = W3WUtils.navigateToGoogleMapsNavigation(ConnectNextApplication
								.getInstance().getApplicationContext(), addressModel);
						if (success) {
							//Send success ack to SDK
							sendAckToSDK(1, "success", 0, addressModel);
						}
					}
				} else if (nIdentifier == 103) {
					// Answered with a current-coordinates packet, since sendAckToSDK maps
					// identifier 3 to getSendCurrentCoordinatesData.
					sendAckToSDK(3, "", -1, null);
				} else if (nIdentifier == 1) {
					if (jsonObject.has("status")) {
						jsonObject.getInt("status");
					}
				} else if (nIdentifier == 3) {
					if (jsonObject.has("status")) {
						jsonObject.getInt("status");
					}
				}

			} else {
				LogUtil.d(TAG, "HU response does not have identifier tag--- return");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns -1 only when no packet could be built. In legacy mode it returns the connection
	 * manager's result; otherwise it returns 1, even when the interface is null or the send
	 * throws.
	 */
	public int sendAckToSDK(int nIdentifier, String strMessage, int nLaunchCode, W3WAddressModel w3WAddressModel) {
		String strData = null;
		if (nIdentifier == 1) {
			strData = getSendDataRequestString(nIdentifier, strMessage, nLaunchCode, w3WAddressModel);
		} else if (nIdentifier == 3) {
			strData = getSendCurrentCoordinatesData(nIdentifier);
		} else {
			strData = getSendDataRequestString(nIdentifier, strMessage);
		}
		if (strData != null) {
			if (CommandNameConstants.CALL_LEGACY_SYSTEM) {
				return W3WConnectionManager.getInstance().sendDataToSDK(nIdentifier, strData.getBytes());
			} else {
				if (mCNInterface != null) {
					try {
						Log.d(TAG, "sendAckToSDK: " + strData);
						mCNInterface.sendTPAData("com.misavex.w3w", strData);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			return -1;
		}
		return 1;
	}

	/**
	 * Sends identifier 2 with message checkW3WFeature. If the packet cannot be built, support is
	 * set to 0 and the result is posted at once.
	 */
	public void sendHarmanDiscoveryRequest() {
		if (sendAckToSDK(2, "checkW3WFeature", 0, null) == -1) {
			DiscoveryVCFModel.getInstance().setW3wSupport(0);
			W3WUIController.getInstance().postResult();
		}
	}

}
