/*
 * Callback taking an int type and a JSON payload; implementations may throw RemoteException.
 */
package com.quavorio.tsr.callbackinterface;

import android.os.RemoteException;

import org.json.JSONObject;

public interface IRCAInterface {

    void onCallBackReceived(int type, JSONObject data) throws RemoteException;
}
