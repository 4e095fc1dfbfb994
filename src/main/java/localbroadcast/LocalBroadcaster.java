/*
 * Wraps the app-wide LocalBroadcastManager. getInstance builds a new wrapper on each call, but
 * every wrapper delegates to the same manager, so a receiver registered through one instance gets
 * intents sent through another. Broadcasts never leave the process.
 */
package localbroadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * In-process broadcasts over the application's one LocalBroadcastManager, so that they reach the
 * receivers registered through broadcast.BroadcastHelper or LocalBroadcastManager itself.
 */
public final class LocalBroadcaster {
	private final LocalBroadcastManager mLocalBroadcastManager;

	private LocalBroadcaster(Context context) {
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);
	}

	public static LocalBroadcaster getInstance(Context context) {
		return new LocalBroadcaster(context);
	}

	public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		mLocalBroadcastManager.registerReceiver(receiver, filter);
	}

	public void unregisterReceiver(BroadcastReceiver receiver) {
		mLocalBroadcastManager.unregisterReceiver(receiver);
	}

	/**
	 * Returns true when at least one registered receiver matched the intent; the receivers run
	 * later on the main thread.
	 */
	public boolean sendBroadcast(Intent intent) {
		return mLocalBroadcastManager.sendBroadcast(intent);
	}
}
