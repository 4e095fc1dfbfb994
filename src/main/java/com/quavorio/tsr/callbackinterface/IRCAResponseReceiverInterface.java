/*
 * Receives a JSON response tagged with the REST call type; the managers pass one along with each
 * request packet.
 */
package com.quavorio.tsr.callbackinterface;

import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

public interface IRCAResponseReceiverInterface {

    void onApiCallResponseReceived(int restCallType, JSONObject response) throws JSONException, RemoteException;

}
