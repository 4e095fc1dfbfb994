/*
 * When an alarm broadcast arrives, it first sends an explicit broadcast to
 * AlarmServiceBroadcastReceiver. It then deserializes the "alarm" byte-array extra into an Alarm
 * and turns Bluetooth on or off according to that alarm's flag.
 */
package com.misavex.connectnextappone.services.connectnext.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.connectnext.models.Alarm;
import com.misavex.connectnextappone.utils.Utils;

public class AlarmAlertBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Sent before the extras are read, so it goes out even when the bundle is missing or the
        // alarm fails to deserialize.
        context.sendBroadcast(new Intent(context, AlarmServiceBroadcastReceiver.class), null);

        LogUtil.e("TAG", "********* Received Alarm ******************");

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Alarm alarm = (Alarm) Utils.deserialize(bundle.getByteArray("alarm"));
            if (alarm == null) {
                LogUtil.e("TAG", "Received Alarm is null");
                return;
            }

            LogUtil.e("TAG", "********* Alarm State: " + alarm.getTurnOnService() + " ****************");

            // The alarm's getTurnOnService value decides whether Bluetooth is switched on or off.
            Utils.turnBluetoothOnOff(alarm.getTurnOnService());
        }
    }
}
