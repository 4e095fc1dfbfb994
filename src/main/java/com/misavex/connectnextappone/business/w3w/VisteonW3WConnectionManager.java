/*
 * On start, sets W3W support to 0 and subscribes to the com.misavex.w3w channel of the ConnectNext
 * service. Outside legacy mode, it also reads the current W3W details from Framework, feeds them
 * to CNW3WWrapper.handleW3WDiscoveryObject and refreshes the feature preferences. Each path,
 * including an exception, ends by posting to W3WUIController. stopHUSubscription removes the same
 * channel subscription.
 */
package com.misavex.connectnextappone.business.w3w;

import android.content.Context;
import android.text.TextUtils;

import com.misavex.connectnext.framework.Framework;
import com.misavex.connectnext.utils.CommandNameConstants;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.hmi.HMILibWrapper;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.business.viewmodels.W3WUIController;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.ConnectNextServiceImpl;

import org.json.JSONObject;

/**
 * Subscribes to and unsubscribes from "com.misavex.w3w" data and passes incoming data to CNW3WWrapper.
 */
public class VisteonW3WConnectionManager {

	private static VisteonW3WConnectionManager sInstance;

	private String TAG = VisteonW3WConnectionManager.class.getSimpleName();

	private VisteonW3WConnectionManager() {

	}

	/**
	 * returns the singleton instance
	 */
	public static VisteonW3WConnectionManager getInstance() {
		if (sInstance == null)
			sInstance = new VisteonW3WConnectionManager();

		return sInstance;
	}

	public void onW3WDataReceived(String data) {
		// Null is dropped here, while an empty string is passed on and dropped by the wrapper.
		if (data == null) {
			return;
		}
		LogUtil.d(TAG, "onW3w Date received :" + data);
		CNW3WWrapper.getInstance().onHUResponseReceived(data);
	}


	public void startSubscription(Context context) {
		try {
			LogUtil.d(TAG, "startHUSubscription");
			// Support starts at 0, so the feature reads as unavailable until discovery details say
			// otherwise.
			DiscoveryVCFModel.getInstance().setW3wSupport(0);
			// Subscribe to W3W data from the ConnectNext service
			ConnectNextServiceImpl
					.getConnectNextServiceInstance()
					.subscribeTPAData("com.misavex.w3w");
            if (!CommandNameConstants.CALL_LEGACY_SYSTEM) {
                String data = Framework.getW3WDetails();
                // Text that is not valid JSON is caught here, so the feature preferences are still
                // refreshed and the result is still posted.
                if (data != null && !TextUtils.isEmpty(data)) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        CNW3WWrapper.getInstance().handleW3WDiscoveryObject(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                HMILibWrapper.getInstance().updateFeatureSharedpref(context, null);
            }
            W3WUIController.getInstance().postResult();

		} catch (Exception re) {
			re.printStackTrace();
			// Posts even on failure, so the UI still gets a result, with support left at whatever
			// value was last set.
			W3WUIController.getInstance().postResult();
		}
	}

	public void stopHUSubscription() {
		try {
			LogUtil.d(TAG, "stopHUSubscription");
			ConnectNextServiceImpl
					.getConnectNextServiceInstance()
					.unSubscribeTPAData("com.misavex.w3w");
		} catch (Exception re) {
			re.printStackTrace();
		}
	}
}
