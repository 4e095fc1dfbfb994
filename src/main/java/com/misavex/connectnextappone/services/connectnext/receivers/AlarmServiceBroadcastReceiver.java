package com.misavex.connectnextappone.services.connectnext.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.services.connectnext.services.AlarmService;

/**
 * Starts AlarmService, which schedules the next Bluetooth on/off alarm. It is sent after a
 * schedule is saved and each time an alarm goes off, so the chain moves on to the next alarm.
 */
public class AlarmServiceBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d("AlarmServiceBroadcastReceiver", "onReceive()");
        Intent serviceIntent = new Intent(context, AlarmService.class);
        context.startService(serviceIntent);
    }
}
