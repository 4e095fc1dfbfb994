/*
 * Reacts to the legacy link coming up or going down by setting global legacy flags and connecting
 * or disconnecting the dependent service managers. connectedEventReceived first runs
 * initConfiguration, which stores the context and builds the VISController once. It then sets the
 * flags, starts the subscription and the services, and last reports the session to
 * ConnectionManager and ConnectionStateManager. disconnectedEventReceived reports the
 * disconnection first, then clears the flag and tears down the same services with the context
 * stored by the last connect, so it relies on an earlier connectedEventReceived or
 * initConfiguration call.
 */
package com.misavex.connectnext.connection.legacy;

import android.content.Context;
import android.content.Intent;
import android.os.ParcelFileDescriptor;

import com.quavorio.smartlink.htsInterface;
import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.connection.ConnectionStateManager;
import com.misavex.connectnext.connection.interfaces.IConnectionListener;
import com.misavex.connectnext.legacy.vehicleinfo.VISController;
import com.misavex.connectnext.utils.CommandNameConstants;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.voice_command.HarmanLearnabilityConnectionManager;
import com.misavex.connectnextappone.business.w3w.W3WConnectionManager;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.HarmanDNConnectionManager;
import com.misavex.connectnextappone.services.hmi.HarmanHMIConnectionManager;

/**
 * Handles the connected and disconnected events of the legacy connection and
 * connects or disconnects the dependent services accordingly.
 */

public class ConnectionConfiguration extends ConnectionManager{

	private static final String TAG = ConnectionConfiguration.class.getSimpleName();
	/**
	 * Built lazily by initConfiguration and shared by all callers; nothing in this class sets it
	 * back to null.
	 */
	private	static VISController visController = null;
	private static Intent iService_HTS = null;
	static boolean serviceBindstatus = false;
	private static Context mContext;
	private static ParcelFileDescriptor mParcelFileDescriptor;
	public static final String CONNECTION_ESTABLISHED = "com.quavorio.smartlink.connection_established";
	public static final String CONNECTION_DESTROYED = "com.quavorio.smartlink.connection_destroyed";
	private static htsInterface mHtsInterface;
	/* *
	 * Disconnection flow related fields and objects
	 */
	private static volatile boolean doCleanUp;
	private static Object syncObject = new Object();
	private static volatile boolean m_bLinkDownReceived = false;
	private static volatile boolean isMsgSent = false;

	/**
	 * Only passes the listener to ConnectionManager; the event handlers below are static and need
	 * no instance.
	 */
	protected ConnectionConfiguration(IConnectionListener iConnectionListener) {
		super(iConnectionListener);

	}


	/**
	 * Handles the legacy connection established event.
	 * 
	 * @param iContext
	 *            context of the app
	 * @param sessionId
	 *            session Id of the connection endpoint
	 * 
	 */

	public static void connectedEventReceived(Context iContext, int sessionId) {
		// Must come first, because it sets mContext, which the service connects below read.
		initConfiguration(iContext);
		// Global flags are set before subscribing and connecting services, so code that reads them
		// sees the legacy link as up.
		CommandNameConstants.CALL_LEGACY_SYSTEM = true;
		VISController.mConnection = true;
		LogUtil.d(TAG,"In Connection Establish::");
		VISController.smartLinkSubscriptionCall(true);
		W3WConnectionManager.getInstance().connect(iContext);

		//Drive Pro
		HarmanDNConnectionManager.getInstance().connect(mContext);
		// These connects use mContext, which equals iContext at this point because
		// initConfiguration just stored it.
		HarmanHMIConnectionManager.getInstance().connect(mContext);
		HarmanLearnabilityConnectionManager.getInstance().connect(mContext);

		// Reported only after every service has been asked to connect; USBConnection calls this
		// method with false and a ConnectionType code rather than a session id.
		ConnectionManager.handleConnectionEstablished(true, sessionId);
		ConnectionStateManager.connectNextConnectionSessionEstablished(sessionId);
	}

	public static void disconnectedEventReceived() {
		// Reports with whatever connection type ConnectionManager holds now, before the flag is
		// cleared and the services are disconnected.
		ConnectionManager.handleConnectionDisconnected(ConnectionManager.getConnectNextConnectionType(), "Legacy Conection Destory", true);
		CommandNameConstants.CALL_LEGACY_SYSTEM = false;
		VISController.smartLinkSubscriptionCall(false);
		// mContext is whatever the last initConfiguration stored; if none ran, it is still null
		// here.
		W3WConnectionManager.getInstance().disconnect(mContext);

		//Drive Pro
		HarmanDNConnectionManager.getInstance().disconnect(mContext);
		HarmanHMIConnectionManager.getInstance().disconnect(mContext);
		HarmanLearnabilityConnectionManager.getInstance().disconnect(mContext);

	}


	/**
	 * Creating VISController instance on specfic events
	 * 
	 */
	public static void initConfiguration(Context iContext) {
		mContext = iContext;
		LogUtil.d(TAG, "initConfiguration");
		// Only the first call creates the controller, so it keeps the context it was built with
		// even when later calls replace mContext.
		if (visController == null) {
			LogUtil.d(TAG, "creating VISController object");
			visController = new VISController(mContext);
		} else {
			LogUtil.d(TAG, "Already VISController object generated");
		}

	}
}
