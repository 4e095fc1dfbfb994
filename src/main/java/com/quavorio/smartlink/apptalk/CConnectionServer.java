/*
 * Serves remote connections for one service class. The constructor subscribes to five async
 * message types and starts a worker thread, which builds a Looper and a MessageHandler that
 * handles queued messages one at a time. Incoming text reaches enqueueMsg and is split into a type
 * and a value inside a Bundle. The handler answers connect and disconnect requests over
 * CRPCClient, adding or removing CConnection entries in m_connList keyed by channel id. The shared
 * conInfo counters track standard and bulk channels and are passed to IServiceConnection callbacks
 * on short-lived threads. cleanup closes everything, quits the looper through a SHUTDOWN message
 * and unsubscribes.
 */
package com.quavorio.smartlink.apptalk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quavorio.smartlink.framework.CMsgRcvrThread;

import java.lang.ref.WeakReference;
import java.util.Hashtable;

public class CConnectionServer extends CMsgRcvrThread {

    private static final String TAG = CConnectionServer.class.getSimpleName();

    private Looper myLooper;
    /**
     * Static, so every instance shares it; it guards myLooper between run, which sets it on the
     * worker thread, and the SHUTDOWN branch, which quits it.
     */
    private static final Object m_lock = new Object();
    /**
     * Created on the worker thread in run; until then it is null, and enqueueMsg and cleanup skip
     * posting.
     */
    private Handler m_handler;
    private Thread worker;

    /**
     * Maximum number of connections a server accepts; a connect request is refused once m_connList
     * holds this many entries.
     */
    private int  m_connCount;
    private CRPCClient m_rpc;

    /**
     * Only a server accepts connect requests; on a full disconnect (channel 0) a client tears
     * itself down with cleanup, while a server only drops its connections.
     */
    private boolean m_isServer = false;
    /**
     * Running totals handed to connected and disconnected: the standard count covers every
     * connection, and the bulk count covers those whose bulk channel id is above 10.
     */
    private CConnectionInfo conInfo = new CConnectionInfo();

    private IServiceConnection m_srvConnInf;
    private IApptalkListener m_appTalkListInf;
    private CApptalk m_appTalk;

    /**
     * Maps channel id to connection; code synchronizes on it so that a remove plus counter update,
     * or a close-all plus clear, happens as one step.
     */
    private final Hashtable<Integer, CConnection> m_connList = new Hashtable<>();
    private MessageServer m_msgServer;

    /**
     * Set by the first cleanup call so that later calls return at once.
     */
    private boolean m_dirty = false;
    //subscribe to the connection and service availability messages
    public CConnectionServer(IServiceConnection svrConnInf,
                             IApptalkListener appTalkCb,
                             boolean isServer,
                             CApptalk appTalk,
                             CRPCClient rpcCli,
                             int connCount
    ) {

        m_msgServer = MessageServer.getInstance();
        m_msgServer.subscribeMsg(MessageServer.eMsgType.ASYNC, "Req_Remote_Client_Con","","",this);
        m_msgServer.subscribeMsg(MessageServer.eMsgType.ASYNC, "Req_Remote_Client_Discon","","",this);
        m_msgServer.subscribeMsg(MessageServer.eMsgType.ASYNC, "Srvc_Available","","",this);
        m_msgServer.subscribeMsg(MessageServer.eMsgType.ASYNC, "Srvc_Unavailable","","",this);
        m_msgServer.subscribeMsg(MessageServer.eMsgType.ASYNC, "HTS_Conn_Dn","","",this);
        m_srvConnInf = svrConnInf;
        m_appTalkListInf = appTalkCb;
        m_isServer=isServer;
        m_appTalk = appTalk;
        m_rpc = rpcCli;
        m_connCount = connCount;
        //start the worker thread just to process messages
        worker = new Thread(this);
        // Started last so that every field the handler reads is already assigned.
        worker.start();
    }

    /**
     * Registers a connection on chId, counting it as bulk when blkChId is above 10, then reports
     * the counts. Example: addConnection(3, 12) on an empty list gives standard 1 and bulk 1; a
     * following addConnection(3, 5) replaces it, leaving standard 1 and bulk 0.
     */
    public void addConnection(int chId,int blkChId){

        // A connection already on this channel is taken out and closed before the new one
        // connects, so its Disconnect and removeConnection cannot reach the new connection.
        CConnection oldCon;
        synchronized (m_connList) {
            oldCon = m_connList.remove(chId);
            if (oldCon != null) {
                if(oldCon.m_blkChId > 10)
                    conInfo.m_CountBulkChannels--;
                conInfo.m_CountStdChannels--;
            }
        }
        if (oldCon != null) {
            oldCon.close();
        }

        CConnection newCon = new CConnection(m_appTalkListInf, chId, blkChId, m_rpc, this);
        synchronized (m_connList) {
            m_connList.put(chId,newCon);
        }

        conInfo.m_CountStdChannels++;

        if(blkChId > 10) {
            conInfo.m_CountBulkChannels++;
        }

        //TODO : Check if this has to be sent for every service connection or as one
        Thread cbThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on its own thread so the listener cannot block the worker looper; it
                // receives the shared conInfo object itself, so later count changes show through
                // it.
                m_srvConnInf.connected(conInfo);
            }
        });
        cbThread.start();

    //TODO : check on reliability reference for each channel
    }

    /**
     * Tears the whole server down once: it closes and forgets every connection, stops the worker,
     * zeroes the counts, unsubscribes and reports disconnected. It is reached from
     * removeConnection(0) on a client and from the Srvc_Unavailable branch.
     */
    public void cleanup() {

        if(m_dirty == true) {
            return;
        }


        m_dirty = true;

        synchronized (m_connList) {

            if (m_connList.size() != 0) {

                //close all the connections
                for (int i : m_connList.keySet()) {
                    m_connList.get(i).close();
                }
            }
            m_connList.clear();
        }

        // Ask the worker looper to quit after processing its queue
        Bundle quitBundle = new Bundle();
        quitBundle.putString("ASYNC_MSG_TYPE","SHUTDOWN");
        // The value must be non-empty because MessageHandler drops messages with an empty value;
        // sendMessage queues this behind messages already posted, so those are handled before the
        // looper quits.
        quitBundle.putString("ASYNC_MSG_VALUE","1");

        if(m_handler != null) {
            Message quitMsg = new Message();
            quitMsg.setData(quitBundle);
            m_handler.sendMessage(quitMsg);
        }

        if(worker !=null) {
            if(worker.isAlive()){
                worker.interrupt();
            }
        }

        // Zeroed after the map is cleared so the disconnected callback below reports 0 and 0.
        conInfo.m_CountBulkChannels = 0;
        conInfo.m_CountStdChannels = 0;

        m_msgServer.unSubscribeMsg(MessageServer.eMsgType.ASYNC,"Req_Remote_Client_Con",this);
        m_msgServer.unSubscribeMsg(MessageServer.eMsgType.ASYNC,"Req_Remote_Client_Discon",this);
        m_msgServer.unSubscribeMsg(MessageServer.eMsgType.ASYNC,"Srvc_Available",this);
        m_msgServer.unSubscribeMsg(MessageServer.eMsgType.ASYNC,"Srvc_Unavailable",this);
        m_msgServer.unSubscribeMsg(MessageServer.eMsgType.ASYNC,"HTS_Conn_Dn",this);
        Thread cbThread = new Thread(new Runnable() {
            @Override
            public void run() {
                m_srvConnInf.disconnected(conInfo);
            }
        });

        cbThread.start();
        //TODO : Need to free all - except the dispatcher threads of apptalk
        Log.d(TAG,"cleanUp");
    }

    //Add message handling here
    @Override
    public int enqueueMsg(String msg) {

        // Splits only at the first comma: Req_Remote_Client_Con,svc,3,12 becomes type
        // Req_Remote_Client_Con and value svc,3,12. A message with no comma gets an empty value,
        // which MessageHandler then ignores. If the worker has not created m_handler yet, the
        // message is dropped; 1 is returned either way.
        Bundle asyncMsgBundle = new Bundle();
        String[] parts = msg.split(",",2);
        asyncMsgBundle.putString("ASYNC_MSG_TYPE",parts[0]);
        asyncMsgBundle.putString("ASYNC_MSG_VALUE",parts.length > 1 ? parts[1] : "");

        if(m_handler != null) {
            Message asyncMsg = new Message();
            asyncMsg.setData(asyncMsgBundle);
            m_handler.sendMessage(asyncMsg);
        }
        return 1;
    }

    @Override
    public void handleAsyncMsg(String msg) {
        Log.d(TAG,"Message received in asyncHandler is::"+msg + " enqueueMsg");
        // Async messages given here are re-posted to the worker looper rather than handled on the
        // calling thread.
        enqueueMsg(msg);
    }

    @Override
    public String handleSyncMsg(String msg) {
        // Synchronous messages are answered with an empty string.
        String result = "";

        return result;
    }

    //TODO AppTalk api's should use this to close the connections
    //Iterate the connection list, delete channels and then call disconnect.
    public void removeConnection(int chId) {
        // Channel 0 means the whole link is gone: a client runs cleanup, while a server closes
        // every connection but keeps running and stays subscribed. Any other id removes just that
        // channel and adjusts the counts. An unknown id does nothing, and this path sends no
        // disconnected callback.
        synchronized (m_connList) {
            if (chId == 0) {
                //Client is disconnected. Call cleanup, we will get callback even for Server
                if (!m_isServer) {
                    // cleanup locks m_connList again; Java monitors are reentrant, so the thread
                    // already holding it can enter.
                    cleanup();
                }else{
                    //clean up all connections
                    if(m_connList.size() != 0) {
                        //close all the connections
                        for (int i : m_connList.keySet()) {
                            m_connList.get(i).close();
                        }
                    }
                    m_connList.clear();
                    conInfo.m_CountBulkChannels = 0;
                    conInfo.m_CountStdChannels = 0;
                    Thread cbThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            m_srvConnInf.disconnected(conInfo);
                        }
                    });
                    cbThread.start();
                }
            } else {

                CConnection delCon = m_connList.remove(chId);
                if (delCon != null) {

                    if(delCon.m_blkChId > 10)
                        conInfo.m_CountBulkChannels--;

                    conInfo.m_CountStdChannels--;

                    delCon.close();
                }
            }
        }
    }

    // Loop to read messages from others and give to server.
    @Override
    public void run() {
        Log.d(TAG,"Worker thread started");

        Looper.prepare();

        synchronized (m_lock) {
            myLooper = Looper.myLooper();
        }

        // The no-argument Handler constructor binds to the current thread's Looper, prepared just
        // above, so messages posted to m_handler run on this worker thread.
        m_handler = new MessageHandler(this);

        // Blocks here until the SHUTDOWN branch calls quit on myLooper.
        Looper.loop();


        Log.d(TAG, "Worker thread stopping ");

    }

    /**
     * Static and holding only a weak reference to its server, so queued messages do not keep a
     * discarded server reachable; once the server is collected, messages are ignored.
     */
    private static final class MessageHandler extends Handler{

        private final WeakReference<CConnectionServer> mParent;

        MessageHandler(CConnectionServer parent){
            mParent = new WeakReference<>(parent);
        }


        @Override
        public void handleMessage(Message aMessage){

            if(mParent.get() == null){
                return;
            }

            Bundle  msgBundle = aMessage.getData();
            String msgType = msgBundle.getString("ASYNC_MSG_TYPE");
            String msgValue = msgBundle.getString("ASYNC_MSG_VALUE");

            Log.d(TAG,"Worker thread started ASYNC_MSG_TYPE "+msgType + " ASYNC_MSG_VALUE " + msgValue);

            // A missing or empty type or value ends handling, so every accepted message needs text
            // after its first comma.
            if(msgType == null) {
                return;
            }else if(msgType.isEmpty()) {
                return;
            }else if(msgValue == null) {
                return;
            }else if(msgValue.isEmpty()) {
                return;
            }else if(msgType.contentEquals("Req_Remote_Client_Con")) {

                // The value layout is serviceClass,channelId,bulkChannelId; requests for another
                // service class get no reply from this server.
                String msgParts[] = msgValue.split(",");
                if (msgParts[0].contentEquals(mParent.get().m_srvConnInf.getServiceClass())) {

                    String resp = "Resp_Remote_Client_Con,";

                    if(mParent.get().m_isServer == true){
                        // Example: with m_connCount 2 and two connections held, a further request,
                        // even for a channel already held, is answered serviceClass,0.
                        if(mParent.get().m_connList.size() < mParent.get().m_connCount) {
                            //just add the connect request
                            //send success

                            boolean added = false;
                            // Both ids must be present and numeric; otherwise the reply carries 0
                            // and nothing is added.
                            if (msgParts.length > 2) {
                                try {
                                    int newChId = Integer.parseInt(msgParts[1].trim());
                                    int newBChId = Integer.parseInt(msgParts[2].trim());

                                    mParent.get().addConnection(newChId,newBChId);
                                    added = true;
                                } catch (NumberFormatException e) {
                                    Log.e(TAG, "Invalid connect request: " + msgValue);
                                }
                            } else {
                                Log.e(TAG, "Incomplete connect request: " + msgValue);
                            }

                            // Reply format is Resp_Remote_Client_Con,serviceClass,1 on success or
                            // serviceClass,0 otherwise; the string returned by sendExternalSyncMsg
                            // is discarded.
                            resp = resp + mParent.get().m_srvConnInf.getServiceClass() + "," + (added ? 1 : 0);

                        }else{
                            resp = resp + mParent.get().m_srvConnInf.getServiceClass() + "," + 0;
                        }
                    }else{
                        // A client instance refuses every incoming connect request.
                        resp = resp + mParent.get().m_srvConnInf.getServiceClass() + "," + 0;
                    }
                    Log.d(TAG, "Con response sent is:" + resp);
                    mParent.get().m_rpc.sendExternalSyncMsg(resp);
                }

            }else if(msgType.contentEquals("Req_Remote_Client_Discon")) {

                String msgParts[] = msgValue.split(",");
                if (msgParts[0].contentEquals(mParent.get().m_srvConnInf.getServiceClass())) {

                    // The value layout is serviceClass,channelId; a short or non-numeric request
                    // is logged and gets no reply.
                    if (msgParts.length < 2) {
                        Log.e(TAG, "Incomplete disconnect request: " + msgValue);
                        return;
                    }

                    int chId;
                    try {
                        chId = Integer.parseInt(msgParts[1].trim());
                    } catch (NumberFormatException e) {
                        Log.e(TAG, "Invalid disconnect request: " + msgValue);
                        return;
                    }

                    String resp = "Resp_Remote_Client_Discon,";

                    resp = resp + mParent.get().m_srvConnInf.getServiceClass();
                    Log.d(TAG, "Discon response sent is:" + resp);

                    // The reply is sent before the channel is removed and names only the service
                    // class; a channel id of 0 here takes the full-disconnect path in
                    // removeConnection.
                    mParent.get().m_rpc.sendExternalSyncMsg(resp);
                    mParent.get().removeConnection(chId);

                }
            }else if(msgType.contentEquals("Srvc_Available")) {
                //ignore
                msgValue.split(",");

            }else if(msgType.contentEquals("Srvc_Unavailable")){

                String[] msgParts = msgValue.split(",");
                if (msgParts[0].contentEquals(mParent.get().m_srvConnInf.getServiceClass())) {
                    //TODO can just have this call the clening things
                    mParent.get().m_appTalk.removeConnectionServer(mParent.get().m_srvConnInf.getServiceClass(), mParent.get().m_isServer);
                    mParent.get().cleanup();
                }

            }else if(msgType.contentEquals("SHUTDOWN")){
                Log.d(TAG,"Need to shutdown");
                // quit ends Looper.loop in run, which lets the worker thread finish.
                synchronized(m_lock) {
                    //TODO : Dirty fix - looper is still NULL even here
                    //remove the unsubscription and add it in shutdown
                    if(mParent.get().myLooper != null)
                        mParent.get().myLooper.quit();
                }
            }else if(msgType.contentEquals("HTS_Conn_Dn")) {
                Log.d(TAG,"Remote device disconnected");
                // The remote device dropped, so every channel goes through the channel-0 path of
                // removeConnection.
                mParent.get().removeConnection(0);
            }
       }

    }

}
