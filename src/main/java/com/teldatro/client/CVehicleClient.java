package com.teldatro.client;

import com.quavorio.smartlink.apptalk.CApptalk;
import com.quavorio.smartlink.Log;
import com.teldatro.client.Observer.IVehicleDataObserver;

/**
 * This singleton Class is used to connect to VIS and send API commands.
 * 
 */
public class CVehicleClient implements Runnable {
	private final static String TAG = CVehicleClient.class.getSimpleName();
	private CVisListenerImpl m_visListener = null;
	private CApptalk m_appTalk = null;
	private CVisClientCallback m_visCallback = null;
	
	/**
	 * This must stay volatile. Without it, getInstance's unlocked check could hand another thread
	 * a partly built instance.
	 */
	private static volatile CVehicleClient self = null;
	private Thread mConnectThread = null;
	
	/**
	 * Constructor is private, use getInstance to get an instance of this class.
	 */
	private CVehicleClient(){
		// The callback is created first because both subscriptions and the listener need it to be
		// non-null.
		m_visCallback = new CVisClientCallback();
		m_appTalk = CApptalk.getInstance();
		m_appTalk.subscribeForDeviceAvailability(m_visCallback);
		m_appTalk.subscribeForServiceAvailability(m_visCallback);
		m_visListener = new CVisListenerImpl(m_visCallback, m_appTalk);
	}

	/**
	 * Returns an instance of this class.
	 * 
	 * @return instance of the class.
	 */
	public static CVehicleClient getInstance(){
		// The first check skips locking once the instance exists. The second check, inside the
		// lock, stops two threads from both constructing it.
		if(self == null){
            synchronized (CVehicleClient.class){
                if(self == null){
                    self = new CVehicleClient();
                }
            }
		}

		return self;
	}

    /**
     * This only drops the reference. Subscriptions and the connection stay in place unless
     * disconnectService ran first.
     */
    public static void reset(){
        synchronized (CVehicleClient.class){
            self = null;
        }
    }

	/**
	 * Waits until the remote service (VIS) is available and connects to it.
	 * 
	 * @return the return code of the apptalk connect method, or -3 if not connected.
	 */
	private int visConnect(){
		// Stays -3 if a dependency is null, or if the loop is interrupted before the service is
		// found.
		int ret = -3;

		// Check variables are not null.
        if(m_appTalk != null && m_visCallback != null && m_visListener != null){
            while(!Thread.interrupted()){
                // get information of remote service.
                if (1 == m_appTalk.getRemoteServiceInfo(m_visCallback.getServiceClass())){
                    ret = m_appTalk.connect(m_visCallback, m_visListener, 0);
                    break;
                }
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
            }
        }

        return ret;
	}
	
	/**
	* Method to call VIS APIs.
	*	
	*/
	public String callApi() {
        Log.d(TAG,"callApi called");
        m_visListener.callApi(EnumPacketType.eUnknown);
        // time is updated only when callback 6 arrives on the listener, and nothing here waits for
        // it. The value is whatever time held at return, "" before the first clock response.
        return m_visListener.time ;
	}
	
	/**
	* Disconnects with the service and unsubscribes for service availability and device availability.
	*/
	public void disconnectService() {
		if (m_visCallback != null && m_appTalk != null) {
			m_appTalk.unsubscribeForServiceAvailability(m_visCallback);
	        m_appTalk.unsubscribeForDeviceAvailability(m_visCallback);
	        m_appTalk.disconnect(m_visCallback, 0);
        }
	}
	
	/**
	 * Returns the connection information.
	 * 
	 * @return string containing connection information, or null if not available.
	 */
	public String getConnectionInfo(){
		String info = null;
        if(m_appTalk != null){
            info = m_appTalk.getRemoteConnectionInfo("");
        }

		return info;
	}
		
	/**
	* Sets the observer that receives the vehicle data.
	* 
	* @param observer - observer object.
	*/
	public void setVehicleDataObserver(IVehicleDataObserver observer) {
		m_visCallback.setVehicleDataObserver(observer);
	}
	
	/**
	 * Starts a thread that connects to VIS.
	 */
    public synchronized void start() {
        // A new connect thread is started only when no earlier one is still running.
        if (m_visCallback != null && m_appTalk != null && m_visListener != null
                && (mConnectThread == null || !mConnectThread.isAlive())) {
            mConnectThread = new Thread(this);
            mConnectThread.start();
        }
    }
		
	/**
	 * Sends data-request call to VIS
	 * 
	 */     
	public void triggerPacketDownload(){
        if(m_appTalk != null && m_visCallback != null && m_visListener !=null){
            // Blocks the calling thread, checking every 2 s, until getConnObject returns a
            // connection. The request is sent only after that; an interrupt ends the wait unsent.
            while(m_visListener.getConnObject() == null) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            m_visListener.callApi(EnumPacketType.eApiCall);
        }
        Log.i(TAG,"calling trigger API");
    }

    /**
     * Synchronized because this is reached from both the service-unavailable and disconnected
     * callbacks. The interrupt ends visConnect's loop at its next check. The reference is cleared
     * only when the thread was alive and not already interrupted.
     */
    public synchronized void onVisDisconnected() {
        if(mConnectThread != null && mConnectThread.isAlive() && !mConnectThread.isInterrupted()) {
            mConnectThread.interrupt();
            mConnectThread = null;
        }
    }

    @Override
    public void run() {
        // visConnect's return code is discarded.
        visConnect();
    }
}
