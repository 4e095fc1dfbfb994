/*
 * Turns user-present and screen-off broadcasts into "Unlocked" or "Locked" and passes that to the
 * service manager singleton. Any other action, or no manager instance, is logged as ignored.
 */
package com.quavorio.smartlink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quavorio.smartlink.hts.servicemgr.CServiceMgr;

public class PhoneLockStateListener extends BroadcastReceiver {
	public static final String TAG = PhoneLockStateListener.class.getSimpleName();
	@Override
	public void onReceive(Context context, Intent intent) {
		String phoneLockState = null;

		if(Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
			Log.d(TAG, "Phone unlocked suspected");

			// A user-present broadcast on its own is not taken as an unlock. If the screen still
			// reads as locked, the state stays null and the update is skipped.
			if(!Utils.isScreenLocked(context)){
				Log.i(TAG, "Phone unlocked");
				phoneLockState = "Unlocked";
			}
		}
		else if(Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			Log.i(TAG, "Phone locked");
			phoneLockState = "Locked";
		}

		if(CServiceMgr.getInstance() != null && !TextUtils.isEmpty(phoneLockState)){
			CServiceMgr.getInstance().sendPhoneLockStatusUpdate(phoneLockState);

		}else{
			Log.d(TAG, "PhoneLockStateListener:" + " Ignored callback");

		}

	}
}
