/*
 * Runs a two-step secure exchange over a connection: a plain handshake, then an encrypted auth
 * request, each answered by the peer and acknowledged back. Progress is kept as a communication
 * status number on the connection's open media state, which every method reads before acting.
 * parseResponse handles peer replies: hu_handshake leads to initializeHandshakeAck and then
 * initializeAuthRequest, and hu_auth leads to initializeAuthAck and then heartbeat and discovery.
 * Two static Timers drive retries and recovery: one resends requests every 200 ms until a reply
 * arrives or it gives up and reconnects, and the other checks once after a sent ack whether to
 * reconnect. The timers, their flags and the retry counter are static and shared by every
 * connectionType.
 */
package com.misavex.connectnext.security.authservice;

import android.text.TextUtils;

import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.framework.Discovery;
import com.misavex.connectnext.framework.HeartBeatManager;
import com.misavex.connectnext.metadataproccessor.GlobalErrorHandler;
import com.misavex.connectnext.security.SecurityUtil;
import com.misavex.connectnext.security.cryptoservice.AsymmetricCryptoService;
import com.misavex.connectnext.utils.CommandNameConstants;
import com.misavex.connectnext.utils.LogUtil;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so callers never create an instance, and the two timers can each run
 * only once at a time, whatever connection starts them.
 */
public class CNIUAuthenticationManagerImpl {

    private static final String TAG = CNIUAuthenticationManagerImpl.class.getName();

    // CN<->IU Handshake & Authentication timer
    private static Timer mHandshakeAuthManagerTimer;
    // task for mHandshakeAuthManagerTimer
    private static TimerTask mHandshakeAuthManagerTimerTask;

    // CN<->IU Handshake & Authentication Ack timer
    private static Timer mHandshakeAuthAckManagerTimer;
    // task for mHandshakeAuthAckManagerTimer
    private static TimerTask mHandshakeAuthAckManagerTimerTask;

    // timer state...
    private static boolean isTimerStart = false;
    /**
     * Set and cleared only by the start and release methods of the ack timer, so repeated start
     * calls do not schedule a second task.
     */
    private static boolean isAckTimerStart = false;
    /**
     * Counts handshake or auth sends made while the status allows them, including resends from the
     * retry task, and is reset to 0 only by releaseHandshakeAuthenticationTimer. Example: the
     * first handshake send makes it 1 and ticks at 200, 400 and 600 ms raise it to 4, so the tick
     * at 800 ms finds 4 > 3 and reconnects.
     */
    private static int mHandshakeAuthManagerTimerCounter;

    /**
     * Clear all resources of this class
     */
    public static void clear() {
        // Both release methods are no-ops when their timer is not running, so clear can be called
        // at any state.
        releaseHandshakeAuthenticationTimer();
        releaseHandshakeAuthenticationAckTimer();
    }

    /**
     * Initialize Auth Ack process
     *
     * @param connectionType connection type
     * @param statusCode authentication status
     * @return constructed packet send or not
     */
    public static boolean initializeAuthAck(int connectionType, int statusCode) {
        String jsonRequestString;
        boolean isAckUpdate = false;
        // The auth ack uses the same builder as the handshake ack, told apart only by the command
        // name it carries.
        jsonRequestString = SecurityUtil.generateHandShakeAuthAck("cn_auth_ack", statusCode);
        LogUtil.printQALog(jsonRequestString);
        try {
            if (!TextUtils.isEmpty(jsonRequestString)) {
                // Unlike the handshake ack, the auth ack is encrypted before sending.
                isAckUpdate = ConnectionManager.sendData(AsymmetricCryptoService.encrypt(jsonRequestString), connectionType);
                // Status moves to 6 for statusCode 0 and to 9 otherwise, and only when the send
                // succeeded; on failure it keeps its value.
                if (isAckUpdate && null != ConnectionManager.getCurrentOpenConnectionMediaState(connectionType))
                    ConnectionManager.getCurrentOpenConnectionMediaState(connectionType).setCNCommunicationStatus(statusCode == 0 ? 6 : 9);
            }
        } catch (ConnectNextException e) {
            LogUtil.printStackTrace(e);
        }
        // False when the JSON was empty, the send failed or encryption threw ConnectNextException.
        return isAckUpdate;
    }

    /**
     * Initialize Auth process
     *
     * @param connectionType connection type
     */
    public static void initializeAuthRequest(int connectionType) {
        String jsonRequestString;
        try {
            // Send phase: the request goes out only while status is 3, set by a successful
            // handshake ack, or 5, set below on each attempt.
            jsonRequestString = SecurityUtil.generateCNAuthJSON();
            LogUtil.printQALog(jsonRequestString);
            if (!TextUtils.isEmpty(jsonRequestString) && null != ConnectionManager.getCurrentOpenConnectionMediaState(connectionType)) {
                int status = ConnectionManager.getCurrentOpenConnectionMediaState(connectionType).getCNCommunicationStatus();
                if (status == 5 || status == 3) {
                    ConnectionManager.sendData(AsymmetricCryptoService.encrypt(jsonRequestString), connectionType);
                }
            }
        } catch (ConnectNextException e) {
            LogUtil.printStackTrace(e);
            // Auth failures are reported to both the UI and the cloud, while initializeHandshake
            // reports only to the UI.
            GlobalErrorHandler.notifyGlobalErrorUI(e.getErrorCode(), e.getMessage());
            GlobalErrorHandler.notifyGlobalErrorCloud(e.getErrorCode(), e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when the send above was skipped or threw, so the counter still rises and the
        // retry timer still starts while status is 3 or 5.
        try {
            // Takes the same class lock as parseResponse when it changes status and releases the
            // timer, so a reply cannot release the timer between this status change and the timer
            // start.
            synchronized (CNIUAuthenticationManagerImpl.class) {
                if (null != ConnectionManager.getCurrentOpenConnectionMediaState(connectionType)) {
                    int status = ConnectionManager.getCurrentOpenConnectionMediaState(connectionType).getCNCommunicationStatus();
                    if (status == 5 || status == 3) {
                        mHandshakeAuthManagerTimerCounter++;
                        // Status 5 is what the retry task checks to resend the auth request.
                        ConnectionManager.getCurrentOpenConnectionMediaState(connectionType).setCNCommunicationStatus(5);
                        startHandshakeAuthenticationTimer(connectionType);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialize Handshake process
     *
     * @param connectionType connection type
     */
    public static void initializeHandshake(int connectionType) {
        String jsonRequestString;
        boolean isHandshakeUpdateSuccess;
        try {
            // The handshake is sent as plain JSON, not encrypted, unlike the auth request.
            jsonRequestString = SecurityUtil.generateCNHandshakeJSON();
            LogUtil.printQALog(jsonRequestString);
            if (!TextUtils.isEmpty(jsonRequestString) && null != ConnectionManager.getCurrentOpenConnectionMediaState(connectionType)) {
                int status = ConnectionManager.getCurrentOpenConnectionMediaState(connectionType).getCNCommunicationStatus();
                // Only status 0 or 1 allows a send; after the first call the status is 1, so
                // resends from the retry task still pass.
                if (status == 1 || status == 0) {
                    isHandshakeUpdateSuccess = ConnectionManager.sendData(jsonRequestString, connectionType);
                    LogUtil.d(TAG, "Handshake sent :" + isHandshakeUpdateSuccess);
                }
            } else {
                // Reached both when the JSON is empty and when no media state is open for connectionType.
                GlobalErrorHandler.notifyGlobalErrorUI(3020, "Invalid CN Public Key");
            }
        } catch (ConnectNextException e) {
            e.printStackTrace();
            // Only the UI is notified of a handshake error.
            GlobalErrorHandler.notifyGlobalErrorUI(e.getErrorCode(), e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            synchronized (CNIUAuthenticationManagerImpl.class) {
                if (null != ConnectionManager.getCurrentOpenConnectionMediaState(connectionType)) {
                    int status = ConnectionManager.getCurrentOpenConnectionMediaState(connectionType).getCNCommunicationStatus();
                    if (status == 1 || status == 0) {
                        mHandshakeAuthManagerTimerCounter++;
                        // Status 1 keeps the retry task resending the handshake until a
                        // hu_handshake reply changes it.
                        ConnectionManager.getCurrentOpenConnectionMediaState(connectionType).setCNCommunicationStatus(1);
                        startHandshakeAuthenticationTimer(connectionType);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialize Handshake Ack process
     *
     * @param connectionType connection type
     * @param statusCode Handshake status
     * @return constructed packet send or not
     */
    public static boolean initializeHandshakeAck(int connectionType, int statusCode) {
        boolean isAckUpdate = false;
        String jsonRequestString;
        jsonRequestString = SecurityUtil.generateHandShakeAuthAck("cn_handshake_ack", statusCode);
        LogUtil.printQALog(jsonRequestString);
        // Only null is checked here, unlike the auth ack's TextUtils.isEmpty check.
        if (null != jsonRequestString) {
            isAckUpdate = ConnectionManager.sendData(jsonRequestString, connectionType);
            if (isAckUpdate) {
                // The result is also written to the global
                // CommandNameConstants.COMMUNICATION_STATUS, then to the media state: 3 for
                // statusCode 0, 8 otherwise.
                CommandNameConstants.COMMUNICATION_STATUS = statusCode == 0 ? 3 : 8;
                if (null != ConnectionManager.getCurrentOpenConnectionMediaState(connectionType))
                    Objects.requireNonNull(ConnectionManager.getCurrentOpenConnectionMediaState(connectionType)).setCNCommunicationStatus(statusCode == 0 ? 3 : 8);
            }
        }
        return isAckUpdate;
    }

    /**
     * Parse hu_auth and hu_handshake response
     *
     * @param connectionType       connection type
     * @param commandName          command name of the response
     * @param jsonObject           JSON object of parsed response
     * @throws ConnectNextException Exception while parsing
     */
    public static void parseResponse(int connectionType, String commandName, JSONObject jsonObject) throws ConnectNextException {
        try {
            int statusCode;
            // getJSONObject throws JSONException when "data" is missing or not an object, which is
            // turned into ConnectNextException code 100 below, so data is not null past this line.
            JSONObject data = jsonObject.getJSONObject("data");
            if (commandName.equalsIgnoreCase("hu_handshake")) {
                LogUtil.d(TAG, "parseResponse: " + jsonObject.toString());
                LogUtil.printQALog(jsonObject.toString());
                if (null != ConnectionManager.getCurrentOpenConnectionMediaState(connectionType)) {
                    int status = ConnectionManager.getCurrentOpenConnectionMediaState(connectionType).getCNCommunicationStatus();
                    // A handshake reply is accepted only while status is 1, 3 or 8; in any other
                    // state it is ignored.
                    if (status == 1 || status == 3 || status == 8) {
                        // Drops replies with a non-zero status or a sequence_id above the last
                        // handshake id from SecurityUtil. Example: with id 4 sent, a reply with 5
                        // is dropped and one with 4 is processed.
                        if (data != null && (data.getInt("status") != 0 || data.getInt("sequence_id") > SecurityUtil.getmCNHandshakeSequenceID())) {
                            // Status 2801 is the one rejected status acted on: the retry timer
                            // stops and the connection is closed with reason "Switchover".
                            if (data != null && data.getInt("status") == 2801) {
                                LogUtil.d(TAG, "parseResponse: received HU_LOW_PRIORITY_NETWORK_REQUEST status::2801");
                                releaseHandshakeAuthenticationTimer();
                                ConnectionManager.disConnect(connectionType, "Switchover");
                            }
                            return;
                        }
                        // Status 2 and the released retry timer are set together under the class
                        // lock, so the retry task stops resending the handshake.
                        synchronized (CNIUAuthenticationManagerImpl.class) {
                            ConnectionManager.getCurrentOpenConnectionMediaState(connectionType).setCNCommunicationStatus(2);
                            // releasing handshake timer
                            releaseHandshakeAuthenticationTimer();
                        }
                        // processing HU_HANDSHAKE_REQUEST JSON
                        statusCode = SecurityUtil.processHuHandshakeResponse(data);
                        // A zero result means the handshake reply was processed and the ack
                        // carries success.
                        if (statusCode == 0) {
                            // sending ack back with status code
                            if (initializeHandshakeAck(connectionType, statusCode)) {
                                LogUtil.d(TAG, "Added for test - InitializeHandshakeAck success");
                                // Stops any ack timer left running from an earlier failed ack.
                                releaseHandshakeAuthenticationAckTimer();
                                try {
                                    // Pauses this thread 100 ms before reading the status that the
                                    // ack just set.
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // Status is 3 here only if the successful ack set it and nothing
                                // changed it during the pause; only then does the auth phase
                                // start.
                                if (ConnectionManager.getCurrentOpenConnectionMediaState(connectionType).getCNCommunicationStatus() == 3) {
                                    // making auth request
                                    LogUtil.d(TAG, "Added for test - Initialize Auth Request");
                                    CNIUAuthenticationManagerImpl.initializeAuthRequest(connectionType);
                                } else {
                                    LogUtil.d(TAG, "Added for test - Initialize Auth Request");
                                }
                            } else {
                                LogUtil.d(TAG, "Added for test - InitializeHandshakeAck fail init timer");
                                // With the send failed, status stays 2; the ack timer reconnects
                                // only if a tick finds status 8 or 9.
                                startHandshakeAuthenticationAckTimer(connectionType);
                            }
                        } else {
                            // The ack carries the failure code, setting status 8 if it was sent,
                            // which the ack timer's first tick 500 ms later turns into a
                            // reconnect.
                            initializeHandshakeAck(connectionType, statusCode);
                            // wait for the ack state to decide whether to reconnect
                            startHandshakeAuthenticationAckTimer(connectionType);
                            LogUtil.d(TAG, "Key not initialized");
                        }
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else if (commandName.equalsIgnoreCase("hu_auth")) {
                LogUtil.printQALog(jsonObject.toString());
                if (null != ConnectionManager.getCurrentOpenConnectionMediaState(connectionType)) {
                    int status = ConnectionManager.getCurrentOpenConnectionMediaState(connectionType).getCNCommunicationStatus();
                    // An auth reply is accepted only while status is 5, 6 or 9.
                    if (status == 5 || status == 6 || status == 9) {
                        // Same filter as the handshake branch, checked against the last auth
                        // sequence id.
                        if (data != null && (data.getInt("status") != 0 || data.getInt("sequence_id") > SecurityUtil.getmCNAuthSequenceID())) {
                            return;
                        }
                        synchronized (CNIUAuthenticationManagerImpl.class) {
                            // Status 4 does not match the retry task's resend checks, and the
                            // retry timer is released in the same locked step.
                            ConnectionManager.getCurrentOpenConnectionMediaState(connectionType).setCNCommunicationStatus(4);
                            releaseHandshakeAuthenticationTimer();
                        }
                        statusCode = SecurityUtil.processHuAuthResponse(data);
                        if (statusCode == 0) {
                            if (initializeAuthAck(connectionType, statusCode)) {
                                releaseHandshakeAuthenticationAckTimer();
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // Status 6 here means the success ack was sent; moving to 7 ends
                                // the exchange, records this connection type and starts heartbeat
                                // and discovery.
                                if (ConnectionManager.getCurrentOpenConnectionMediaState(connectionType).getCNCommunicationStatus() == 6) {
                                    ConnectionManager.getCurrentOpenConnectionMediaState(connectionType).setCNCommunicationStatus(7);
                                    ConnectionManager.setConnectNextConnectionType(connectionType);
                                    SecurityUtil.clearFlag();
                                    LogUtil.d("ConnectionStateManager", "Handshake Auth Completed Caling Heartbeat and Discovery Process");
                                    HeartBeatManager.startHeartBeat();
                                    Discovery.startDiscovery();
                                }
                                // Returns whether or not the status check passed, so the ack timer
                                // below is skipped after a successful ack.
                                return;
                            }
                        } else {
                            // The failure ack sets status 9 if sent, then control falls through to
                            // the ack timer, which reconnects on its first tick.
                            initializeAuthAck(connectionType, statusCode);
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
            // Reached only from the hu_auth branch, after a failed success ack or after a failure
            // ack; every hu_handshake path returns first.
            startHandshakeAuthenticationAckTimer(connectionType);
        } catch (JSONException e) {
            e.printStackTrace();
            // getInt also throws JSONException when "status" or "sequence_id" is missing, so
            // malformed replies reach the caller as code 100.
            throw new ConnectNextException("JSON EXCEPTION", 100);
        } catch (Exception e) {
            // Any other exception, such as the media state disappearing between the null check and
            // a later call, is logged and not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * Release Ack timer
     * Called when ack send
     */
    public static void releaseHandshakeAuthenticationAckTimer() {
        // A no-op unless the ack timer was started, so it can be called from any path, including
        // the task itself.
        if (isAckTimerStart) {
            LogUtil.d(TAG, "releasingHandshakeAuthentication() :: releasing mHandshakeAuthAckManagerTimer task for Handhsake and authentication");
            if (null != mHandshakeAuthAckManagerTimer) {
                // A cancelled Timer cannot be reused, so it is nulled here and the start method
                // creates a new one.
                mHandshakeAuthAckManagerTimer.cancel();
                mHandshakeAuthAckManagerTimer.purge();
                mHandshakeAuthAckManagerTimer = null;
            }
            if (null != mHandshakeAuthAckManagerTimerTask) {
                // A TimerTask cannot be scheduled twice, so dropping it forces a fresh task, with
                // the new connectionType, on the next start.
                mHandshakeAuthAckManagerTimerTask = null;
            }
            isAckTimerStart = false;
        }
    }

    /**
     * Release handshake/auth retry timer and reset its retry counter
     */
    public static void releaseHandshakeAuthenticationTimer() {
        // Same pattern as the ack timer release, plus the counter reset.
        if (isTimerStart) {
            LogUtil.d(TAG, "releasingHandshakeAuthentication() :: releasing mHandshakeAuthManagerTimer task for Handhsake and authentication");
            if (null != mHandshakeAuthManagerTimer) {
                mHandshakeAuthManagerTimer.cancel();
                mHandshakeAuthManagerTimer.purge();
                mHandshakeAuthManagerTimer = null;
            }
            if (null != mHandshakeAuthManagerTimerTask) {
                mHandshakeAuthManagerTimerTask = null;
            }
            isTimerStart = false;
            // Resetting here gives the next handshake or auth phase a full set of retries.
            mHandshakeAuthManagerTimerCounter = 0;
        }
    }

    /**
     * Initialize timer for only ack send
     *
     * @param connectionType connection type
     */
    public static void startHandshakeAuthenticationAckTimer(int connectionType) {
        // When the timer is already running, this call does nothing, so the connectionType of the
        // running task is kept.
        if (!isAckTimerStart) {
            LogUtil.d(TAG, "startHandshakeAuthentication() :: starting mHandshakeAuthAckManagerTimer task for Handhsake and authentication");
            if (null == mHandshakeAuthAckManagerTimer) {
                mHandshakeAuthAckManagerTimer = new Timer();
            }
            if (null == mHandshakeAuthAckManagerTimerTask) {
                mHandshakeAuthAckManagerTimerTask = new HandshakeAuthAckManagerTimerTask(connectionType);
            }
            if (null != mHandshakeAuthAckManagerTimer && null != mHandshakeAuthAckManagerTimerTask) {
                // First tick after 500 ms, then every 500 ms until the task releases the timer.
                mHandshakeAuthAckManagerTimer.schedule(mHandshakeAuthAckManagerTimerTask, 500, 500);
            }
            isAckTimerStart = true;
        }
    }

    /**
     * Initialize timer for auth send
     *
     * @param connectionType connection type
     */
    public static void startHandshakeAuthenticationTimer(int connectionType) {
        if (!isTimerStart) {
            LogUtil.d(TAG, "startHandshakeAuthentication() :: starting mHandshakeAuthManagerTimer task for Handhsake and authentication");
            if (null == mHandshakeAuthManagerTimer) {
                mHandshakeAuthManagerTimer = new Timer();
            }
            if (null == mHandshakeAuthManagerTimerTask) {
                mHandshakeAuthManagerTimerTask = new HandshakeAuthManagerTimerTask(connectionType);
            }
            if (null != mHandshakeAuthManagerTimer && null != mHandshakeAuthManagerTimerTask) {
                // First tick after 200 ms, then every 200 ms; with the counter limit this allows
                // three resends before reconnecting.
                mHandshakeAuthManagerTimer.schedule(mHandshakeAuthManagerTimerTask, 200, 200);
            }
            isTimerStart = true;
        }
    }

    /**
     * timer task function for ack send
     */
    private static class HandshakeAuthAckManagerTimerTask extends TimerTask {

        /**
         * Fixed when the task is created, since start reuses a running task instead of making a
         * new one.
         */
        private int connectionType = -1;

        HandshakeAuthAckManagerTimerTask(int connectionType) {
            this.connectionType = connectionType;
        }

        @Override
        public void run() {
            // With no open media state the tick does nothing and the timer keeps running.
            if (null != ConnectionManager.getCurrentOpenConnectionMediaState(connectionType)) {
                int status = ConnectionManager.getCurrentOpenConnectionMediaState(connectionType).getCNCommunicationStatus();
                // Statuses 8 and 9 are set only by failure acks, so these lead to a full reset and
                // reconnect.
                if (status == 8 || status == 9) {
                    LogUtil.d(TAG, "Called by Timer :");
                    // Order: stop this timer, clear the SecurityUtil flag, release both timers,
                    // then reconnect on this timer's thread.
                    CNIUAuthenticationManagerImpl.releaseHandshakeAuthenticationAckTimer();
                    SecurityUtil.clearFlag();
                    CNIUAuthenticationManagerImpl.clear();
                    ConnectionManager.reEstablishConnection(connectionType);
                } else {
                    // Any other status ends the ack timer after one check without reconnecting.
                    CNIUAuthenticationManagerImpl.releaseHandshakeAuthenticationAckTimer();
                }
            }
        }
    }

    /**
     * timer task function for auth send and retry send
     */
    private static class HandshakeAuthManagerTimerTask extends TimerTask {

        private int connectionType = -1;

        HandshakeAuthManagerTimerTask(int connectionType) {
            this.connectionType = connectionType;
        }

        @Override
        public void run() {
            // The counter is raised by the resend calls below, so this test limits how many
            // resends happen.
            if (mHandshakeAuthManagerTimerCounter <= 3) {
                // Status 1 resends the handshake; status 5 resends the auth request; any other
                // status makes the tick do nothing.
                if (null != ConnectionManager.getCurrentOpenConnectionMediaState(connectionType) && (ConnectionManager.getCurrentOpenConnectionMediaState(connectionType).getCNCommunicationStatus() == 1)) {
                    LogUtil.d(TAG, "Called by Timer :");
                    CNIUAuthenticationManagerImpl.initializeHandshake(connectionType);
                } else if (null != ConnectionManager.getCurrentOpenConnectionMediaState(connectionType) && (ConnectionManager.getCurrentOpenConnectionMediaState(connectionType).getCNCommunicationStatus() == 5)) {
                    CNIUAuthenticationManagerImpl.initializeAuthRequest(connectionType);
                }
            } else {
                // Too many attempts: retry state is released and the connection is re-established
                // from scratch.
                CNIUAuthenticationManagerImpl.releaseHandshakeAuthenticationTimer();
                SecurityUtil.clearFlag();
                CNIUAuthenticationManagerImpl.clear();
                ConnectionManager.reEstablishConnection(connectionType);
            }
        }
    }
}
