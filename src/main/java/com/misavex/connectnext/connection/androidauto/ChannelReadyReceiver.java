/*
 * Broadcast receiver whose onReceive takes no action on any intent; it only declares a log tag.
 */
package com.misavex.connectnext.connection.androidauto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ChannelReadyReceiver extends BroadcastReceiver {

    public static final String TAG = ChannelReadyReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
