/*
 * Handles a VEC channel-ready broadcast by opening connection type 3 in ConnectionManager when a
 * user is signed in, then logs a status message chosen from the call's return code. A toast
 * showing the action appears for every non-null action, before the sign-in check. When no one is
 * signed in, the cache's VEC-ready flag is set instead. Any exception is logged so the receiver
 * returns normally.
 */
package com.misavex.connectnextappone.services.connectnext.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.oauth.CNUserManager;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.connectnext.ApplicationCache;

public class VECChannelReadyReceiver extends BroadcastReceiver {

    private static final String TAG = VECChannelReadyReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        LogUtil.d(TAG, "onReceive() :: called");
        // A null intent returns before the try block; a null action returns inside it.
        if (intent == null) {
            return;
        }
        try {
            if (intent.getAction() == null) {
                return;
            }
            LogUtil.d(TAG, "VEC Action :: " + intent.getAction());
            // Shown for every non-null action, before the sign-in check.
            Toast.makeText(ConnectNextApplication.getInstance().getApplicationContext(), "called VEC channel ready for conncetion :" + intent.getAction(), Toast.LENGTH_LONG).show();
            if (CNUserManager.getInstance().isAlreadySignIn(null)) // Connect, only when user has signed in
            {
                LogUtil.d(TAG, "AA-USB attached");
                // 3: secondary (AA) USB connection
                int connectionSuccess= ConnectionManager.openConnection(ConnectNextApplication.getInstance(), null, 3);
                LogUtil.d(TAG, "called open AA-USB conncetion :" + connectionSuccess);
                String mConnectionStatusMsg = "";
                // Maps the return code to a status text: both 0 and 1 mean trying, 2 established,
                // 3 invalid input, 4 invalid hardware, 5 switch-over. Any other code leaves the
                // message empty, so the log line below ends with no status.
                switch (connectionSuccess) {

                    case 0:
                    case 1:
                        mConnectionStatusMsg = "Status: Trying for connection...";
                        break;

                    case 2:
                        mConnectionStatusMsg = "Status: Connection Established...";
                        break;

                    case 3:
                        mConnectionStatusMsg = "Status: Invalid input params...";
                        break;

                    case 4:
                        mConnectionStatusMsg = "Status: Invalid Hardware...";
                        break;

                    case 5:
                        mConnectionStatusMsg = "Status: Performing switch over...";
                        break;
                }
                LogUtil.d(TAG, "OpenConnection API call response: " + mConnectionStatusMsg);
            } else {
                /***
                 * Putting isVecChannelReady flag in Application cache
                 * for checking whether to call open secondary USB Connection or not when the user logs in
                 */
                ApplicationCache.getInstance().setVecChannelReady(true);
                // The toast is shown after the flag is set, so the flag is already recorded when
                // the user sees it.
                Toast.makeText(ConnectNextApplication.getInstance().getApplicationContext(), "User is not Logged IN :", Toast.LENGTH_LONG).show();
                LogUtil.e(TAG, "User is not logged in");
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            LogUtil.e(TAG, "onReceive() :: " + e.getMessage());
        }
    }
}
