/*
 * Logs each broadcast it receives, with the intent's action and whether the default Bluetooth
 * adapter is enabled; it changes no state and starts no further work.
 */
package com.misavex.connectnextappone.business.tsr.reciever;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.misavex.connectnext.utils.LogUtil;

public class BluetoothConnectionBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d("BTConnReciever", " ### ACTION > " + intent.getAction() + " << BluetoothAdapter >> " + BluetoothAdapter.getDefaultAdapter().isEnabled());
    }
}
