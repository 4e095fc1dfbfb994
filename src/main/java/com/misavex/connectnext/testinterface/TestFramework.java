/*
 * Gives test code one eagerly created instance for firing protocol requests and for passing
 * incoming messages on to registered listeners. Each request method forwards straight to a static
 * call on Framework, HeartBeatManager, Discovery or the authentication manager and returns
 * nothing. Registration and dispatch share one lock, the instance itself.
 */
package com.misavex.connectnext.testinterface;

import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.framework.Discovery;
import com.misavex.connectnext.framework.Framework;
import com.misavex.connectnext.framework.HeartBeatManager;
import com.misavex.connectnext.security.authservice.CNIUAuthenticationManagerImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class TestFramework {
    private static final TestFramework ourInstance = new TestFramework();
    /**
     * Static, but guarded by synchronized(this); that acts as a single lock because ourInstance is
     * the only instance ever created.
     */
    private static List<IHUMessageListener> mListenersList = new ArrayList<>();

    public static TestFramework getInstance() {
        return ourInstance;
    }

    private TestFramework() {
    }

    /**
     * ArrayList keeps duplicates and nulls, so a listener added twice fires twice per dispatch.
     */
    public void addHUMessageListener(IHUMessageListener mIHUMessageListener) {
        synchronized (this) {
            mListenersList.add(mIHUMessageListener);
        }
    }

    /**
     * Removes only the first matching occurrence.
     */
    public void removeHUMessageListener(IHUMessageListener mIHUMessageListener) {
        synchronized (this) {
            mListenersList.remove(mIHUMessageListener);
        }
    }

    public void get16RPartNo() {
        Framework.getCN16RPartNo();
    }


    public void getHUTime() throws ConnectNextException {
        Framework.getHUDateTime();
    }

    public void getVIN() {
        Framework.getCNVin();
    }

    public void getProtocolString() {
        HeartBeatManager.cnGetProtocolString();
    }


    public void getVCInfo() {
        Framework.getCNVcInfo();
    }

    public void updateProtocolString() {
        // Sends an empty JSONArray.
        HeartBeatManager.cnUpdateProtocolString(new JSONArray());
    }

    public void getVariantID() throws ConnectNextException {
        Framework.getCNVariantId();
    }

    public void sendCNTPAList() {
        Framework.sendCNTPAList();
    }

    public void sendCNTPAStatusChngNtf(String status, String appName, String appVersion) throws ConnectNextException {
        Framework.sendCNTPAStatusChngNtf(status, appName, appVersion);
    }

    public void startDiscovery() {
        Discovery.generateCNDiscovery();
    }

    public void requestForAuthentication(int requestType) {
        CNIUAuthenticationManagerImpl.initializeAuthRequest(requestType);
    }

    public void requestForHandshake(int requestType) {
        CNIUAuthenticationManagerImpl.initializeHandshake(requestType);
    }

    public void startHeartbeat() {
        HeartBeatManager.startHeartBeat();
    }

    /**
     * The lock is held while every listener runs, so add and remove calls from other threads wait
     * until dispatch ends. jsonMessage reaches the listener as cmd and binaryMessage as message. A
     * callback that adds or removes listeners changes the list mid-loop; the exception is caught
     * and printed, and the remaining listeners are skipped.
     */
    public void testCallbackToReceiver(String jsonMessage, String binaryMessage) {
        try {
            synchronized (this) {
                for (IHUMessageListener currentListener : mListenersList) {
                    if (currentListener != null) {
                        currentListener.onHUMessageReceived(jsonMessage, binaryMessage);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
