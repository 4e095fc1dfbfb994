/*
 * Receives VIS events and vehicle data from CVisListenerImpl and the apptalk layer, and turns them
 * into observer calls. Device-availability messages set the connection mode and vehicle data in
 * VISConfigurationManager, and service availability starts or stops CVehicleClient's connect
 * thread. Raw packets arrive in updateVehicleData with an update tag and go to a parser chosen by
 * variant type. The parser returns the result through onParseCompleted, which routes the JSON to
 * the IVehicleDataObserver by tag. A disconnect drops the parser, and setVehicleDataObserver must
 * be called before data or polling requests arrive.
 */
package com.teldatro.client;

import com.quavorio.smartlink.apptalk.CConnectionInfo;
import com.quavorio.smartlink.apptalk.IServiceConnection;
import com.quavorio.smartlink.Log;
import com.misavex.connectnextapp.vis.utils.VISConfigurationManager;
import com.teldatro.client.Observer.IVehicleDataObserver;
import com.teldatro.client.Observer.IVehicleDataParseObserver;
import com.teldatro.client.types.IPacketIdentifier;
import com.teldatro.client.utils.AbsVehiclePacketParser;
import com.teldatro.client.utils.IVehicleClientConstants;
import com.teldatro.client.utils.VehiclePacketParser_HEXA;
import com.teldatro.client.utils.VehiclePacketParser_X0;
import com.teldatro.client.utils.VehiclePacketParser_X104;
import com.teldatro.client.utils.VehiclePacketParser_X205;
import com.teldatro.client.utils.VehiclePacketParser_X445;
import com.teldatro.client.utils.VehiclePacketParser_X451;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class handles all the callback events by VIS
 */
public class CVisClientCallback implements IVehicleDataParseObserver,
		IVisCallback, IServiceConnection, IVehicleClientConstants {

	private final static String TAG = "CVisClientCallback";
	/**
	 * Created lazily on the first packet after construction or after a disconnect, then reused for
	 * every packet until disconnected clears it.
	 */
	private AbsVehiclePacketParser mVehiclePacketParser = null;
	/**
	 * Receives both parsed data and polling requests, so it has to be set before the first parsed
	 * packet or startPolling call.
	 */
	private IVehicleDataObserver mVehicleObserver = null;

    /**
     * Returns true only when the string parses as a JSON object. A JSONException is printed and
     * yields false, so a JSON array or plain text counts as invalid.
     */
    private boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
           ex.printStackTrace();
            return false;
        }
        return true;
    }

	/**
	 * Create the instance of VehiclePacketParserXXX for the variant type and
	 * passes the data to it.
	 * 
	 * @param data
	 *			which contains the vehicle data information.
	 * @param updateFrequency
	 *            update type identifier of the vehicle data.
 	 */
    private void processData(byte[] data, int updateFrequency) {
        // The variant type string picks the parser class, and several variants share one: three
        // map to VehiclePacketParser_X0 and five to VehiclePacketParser_X445. A parser is built
        // only when none exists, so a change of variant takes effect only after disconnected
        // clears the current one. If no variant matches and no parser exists yet, the packet is
        // dropped.
        if(VISConfigurationManager.getInstance().getVariantType().equalsIgnoreCase("542416271202")){
            if(mVehiclePacketParser==null) {
                mVehiclePacketParser = new VehiclePacketParser_X0(this);
            }
        }
        else if(VISConfigurationManager.getInstance().getVariantType().equalsIgnoreCase("542416271203")){
            if(mVehiclePacketParser==null) {
                mVehiclePacketParser = new VehiclePacketParser_X0(this);
            }
        }
        else if(VISConfigurationManager.getInstance().getVariantType().equalsIgnoreCase("542716271203")){
            if(mVehiclePacketParser==null) {
                mVehiclePacketParser = new VehiclePacketParser_X0(this);
            }
        }
        else if(VISConfigurationManager.getInstance().getVariantType().equalsIgnoreCase("287016271201")){
            if(mVehiclePacketParser==null) {
                mVehiclePacketParser = new VehiclePacketParser_X205(this);
            }
        }
        else if(VISConfigurationManager.getInstance().getVariantType().equalsIgnoreCase("543816271202")){
            if(mVehiclePacketParser==null) {
                mVehiclePacketParser = new VehiclePacketParser_X104(this);
            }
        }
        else if(VISConfigurationManager.getInstance().getVariantType().equalsIgnoreCase("544216271202")) {
            if(mVehiclePacketParser==null) {
                mVehiclePacketParser = new VehiclePacketParser_X451(this);
            }
        }
        else if(VISConfigurationManager.getInstance().getVariantType().equalsIgnoreCase("543816271208")){
            if(mVehiclePacketParser==null) {
                mVehiclePacketParser = new VehiclePacketParser_X451(this);
            }
        }
        else if(VISConfigurationManager.getInstance().getVariantType().equalsIgnoreCase("287016271241")){
            if(mVehiclePacketParser==null) {
                mVehiclePacketParser = new VehiclePacketParser_HEXA(this);
            }
        }
        else if("544516271201".equalsIgnoreCase(VISConfigurationManager.getInstance().getVariantType())
                || "544216271207".equalsIgnoreCase(VISConfigurationManager.getInstance().getVariantType())
                || "543816271210".equalsIgnoreCase(VISConfigurationManager.getInstance().getVariantType())
                || "512316271202".equalsIgnoreCase(VISConfigurationManager.getInstance().getVariantType())
                || "542416271209".equalsIgnoreCase(VISConfigurationManager.getInstance().getVariantType())) {
            if(mVehiclePacketParser==null) {
                mVehiclePacketParser = new VehiclePacketParser_X445(this);
            }
        }
        // An existing parser is still used even when the current variant matches none of the
        // branches above.
        if(mVehiclePacketParser != null) {
            mVehiclePacketParser.processData(data, updateFrequency);
        }
    }

	@Override
	public void connected(CConnectionInfo connectionInfo) {
		// Only logs. The parser is created when the first data arrives, not here.
		Log.d(TAG, "Service got connected and connection info is: "
				+ connectionInfo);

	}

	@Override
	public void disconnected(CConnectionInfo connectionInfo) {
		// First interrupts any still-running connect thread, then clears and discards the parser
		// so the next connection re-selects it from the variant type.
		CVehicleClient.getInstance().onVisDisconnected();
        if(mVehiclePacketParser != null){
			mVehiclePacketParser.clear();
			mVehiclePacketParser=null;
		}
	}

	@Override
	public CConnectionInfo getConnectionInfo() {
		// Builds a new info object on every call. CVisListenerImpl.Disconnect passes this value
		// straight back into disconnected.
		return new CConnectionInfo((short) 1, (short) 0);
	}

	@Override
	public String getServiceClass() {
		// CVehicleClient.visConnect looks up the remote service info for this class name every 2 s
		// until it is found, then connects.
		return "VehicleInfoService";
	}

	@Override
	public void notifyDeviceAvailability(boolean availability, String deviceId,
			String logMessage) {
		// Messages with availability false are ignored. The message is split at the first hyphen
		// only, so the data part may itself contain hyphens: A-{"k":"x-y"} gives mode A and data
		// {"k":"x-y"}. Without a hyphen the whole message becomes the mode and the data part is
		// empty, which fails the JSON check and only logs a warning.
		if(availability) {
		    // logMessage is "<connection mode>-<16R data>"
		    String[] parts = logMessage.split("-", 2);
		    String connMode = parts[0];
            VISConfigurationManager.getInstance().setConnMode(connMode);
            String vehicle16RCol = parts.length > 1 ? parts[1] : "";
            Log.d(TAG, "Received 16 R Data :: "+vehicle16RCol);
            Log.d(TAG, "Received connection mode :: "+connMode);

            // "0" is tested before any JSON parsing and marks uninitialized data. Only a valid
            // JSON object reaches populateVehicleData.
            if(vehicle16RCol.equalsIgnoreCase("0")) {
                Log.w(TAG, "16R data is not initialized");
            } else if(isJSONValid(vehicle16RCol)){
                VISConfigurationManager.getInstance().populateVehicleData(vehicle16RCol);
            }
            else {
                Log.w(TAG, "16R data is not a valid json");
            }
		}
	}

	@Override
	public void notifyServiceAvailability(boolean availability) {
        Log.d(TAG, "In notifyServiceAvailability and availability is  " + availability);
        CVehicleClient vsClient = CVehicleClient.getInstance();
        // true starts a connect thread unless one is still running. false interrupts it.
        if (availability){
            vsClient.start();
        } else {
            vsClient.onVisDisconnected();
        }
    }

	@Override
	public void onParseCompleted(IPacketIdentifier packetName,
			String json, int updateFrequency) {
        Log.d(TAG, "onParseCompleted() " + packetName +":\n"+json);

        // updateFrequency is the tag CVisListenerImpl assigns. 10 and 2000 both go to the on-change
        // path. The tags 256, 1280 and 16 fall to default and are not forwarded. mVehicleObserver
        // must be set before any packet arrives.
        switch (updateFrequency) {
            case 10:
            case 2000:
                mVehicleObserver.onVehicleDataReceivedOnChanged(packetName, json);
                break;
            case 500:
                mVehicleObserver.onVehicleDataReceivedFiveHundredMS(packetName, json);
                break;
            case 1000:
                mVehicleObserver.onVehicleDataReceivedThousandMS(packetName, json);
                break;
            case 100:
                mVehicleObserver.onVehicleDataReceivedHundredMS(packetName, json);
                break;
            default:
                break;
        }
    }
	
	/**
	 * Sets the observer that receives the parsed vehicle data.
	 * 
	 * @param observer
	 *            - observer object.
	 */
	public void setVehicleDataObserver(IVehicleDataObserver observer) {
		// Replaces any earlier observer. The same instance receives both parsed data and polling
		// requests.
		mVehicleObserver = observer;
	}

	@Override
	public void updateVehicleData(int updateFrequency, byte[] data) {

		// Requests a garbage collection before parsing each 1000 ms packet. CVisListenerImpl also
		// requests one just before it forwards that tag.
		if (updateFrequency == 1000){
			Runtime.getRuntime().gc();
		}
	    processData(data, updateFrequency);
	}

	@Override
	public void startPolling(int timerInterval) {
		// Polling is passed unchanged to the observer, which must already be set.
		mVehicleObserver.pollVehicleData(timerInterval);
	}
}
