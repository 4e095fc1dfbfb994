/*
 * Forwards sends, registrations and unregistrations of in-process broadcasts to the
 * LocalBroadcastManager of the given context.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * In-process broadcasts over the application's one LocalBroadcastManager, so that they reach the
 * receivers registered through localbroadcast.LocalBroadcaster or LocalBroadcastManager itself.
 */
public final class BroadcastHelper {
	private final LocalBroadcastManager mLocalBroadcastManager;

	private BroadcastHelper(Context context) {
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);
	}

	/**
	 * Makes a new helper on every call, but all helpers share the manager's process-wide instance,
	 * so a receiver registered through one helper is reached by sends through another.
	 */
	public static BroadcastHelper get(Context context) {
		return new BroadcastHelper(context);
	}

	public boolean send(Intent intent) {
		// Returns false when no registered filter matched the intent.
		return mLocalBroadcastManager.sendBroadcast(intent);
	}

	public void register(BroadcastReceiver receiver, IntentFilter filter) {
		mLocalBroadcastManager.registerReceiver(receiver, filter);
	}

	public void unregister(BroadcastReceiver receiver) {
		mLocalBroadcastManager.unregisterReceiver(receiver);
	}
}
