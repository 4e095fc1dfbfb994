/*
 * Acts as a service broker between apps on the phone and a connected head unit, matching services
 * advertised on each side and setting up link channels for the connections between them.
 * Connection up/down events arrive as asynchronous messages and are queued onto a worker thread's
 * Looper; requests from local apps come in through handleSyncMsg and return a status string;
 * head-unit traffic comes in through handleRemoteDevMsg. Four Hashtables keyed by service class
 * hold the state these paths share: remote services, local services, and the connections in each
 * direction. A request that needs an answer from the other side parks its own thread on a
 * ConnRegElem, posts the request, and waits with a timeout. The matching response handler fills
 * that element, sets connAccepted and notifies the thread.
 */
package com.quavorio.smartlink.hts.servicemgr;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import com.quavorio.smartlink.Log;
import com.quavorio.smartlink.PhoneLockStateListener;
import com.quavorio.smartlink.Utils;
import com.quavorio.smartlink.framework.CMsgRcvrThread;
import com.quavorio.smartlink.framework.CMsgServer;
import com.quavorio.smartlink.hts.ICloseable;
import com.quavorio.smartlink.hts.RepeatingTask;
import com.quavorio.smartlink.hts.remotelinkmgr.CRemoteLinkMgr;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

public class CServiceMgr extends CMsgRcvrThread implements ICloseable
{
    private static final String TAG = CServiceMgr.class.getSimpleName();
    /**
     * Single shared instance, built lazily by getInstance and dropped by dereference.
     */
    private static CServiceMgr self = null;
    private CMsgServer m_msgserver = null;
    private volatile Handler m_handler = null;
    private Looper m_looper;
    /**
     * The handler for the current head-unit link. It is assigned only when HTS_Conn_Up is handled,
     * and most outgoing head-unit messages are written through it.
     */
    CDevConnHandler m_DevConnHndlrList;
    /**
     * Monitor that enqueueMsg waits on until run() has created m_handler. It also guards
     * publication of m_looper.
     */
    private static final Object m_lock = new Object();
    private Context mContext;
    private Thread worker;
    /**
     * Channel numbers of the current mirroring session. 0 means not set, and
     * handleMirroringDisconReq skips those.
     */
    int mStdChMirroring  = 0;
    int mBulkChMirroring = 0;
    int mGenChMirroring  = 0;
    /**
     * Head-unit display geometry taken from a MirroringClient connect request and forwarded later
     * in Req_Mirroring.
     */
    private int mHeadUnitWidth         = 0;
    private int mHeadUnitHeight        = 0;
    private int mHeadUnitScreenDensity = 0;
    private String mHeadUnitUniqueIdentifier = "SECRET";
    private String hwType;

    private PowerManager.WakeLock wakeLock;

    public static final String MSG_TYPE        = "msg_type";
    public static final String MSG_TYPE_LINK_UPDATE = "link_update";

    /**
     * Services advertised by the head unit (m_remoteReg) and by phone apps (m_localReg), both
     * keyed by service class.
     */
    private Hashtable<String,SrvcRegElem> m_remoteReg = new Hashtable<String, SrvcRegElem>();
    private Hashtable<String,SrvcRegElem> m_localReg = new Hashtable<String, SrvcRegElem>();
    /**
     * Open connections keyed by service class. The first map holds head-unit clients of local
     * services and the second holds local clients of remote services. With one entry per key, each
     * direction allows at most one connection per service class at a time.
     */
    private Hashtable<String,ConnRegElem> m_LocalSrvcConnRegistry = new Hashtable<String, ConnRegElem>();
    private Hashtable<String,ConnRegElem> m_LocalClientConnRegistry = new Hashtable<String, ConnRegElem>();

    /**
     * Volatile because the Looper thread writes it while a thread blocked in handleMirroringReq
     * polls it to stop waiting once the link drops.
     */
    private volatile boolean isHuConnected;

    private RepeatingTask mLocalSrvcRepTask;
    private RepeatingTask mNotifyConnStateRepTask;
    /**
     * Stays true while handleLocalSrvcRegReq re-registers a service, so renewals that arrive in
     * that window are answered Srvc_Renewal_Ignored and do not trigger the automatic
     * re-registration.
     */
    private boolean serviceRegistryLock;
    private PhoneLockStateListener phoneLockStateListener;

    /**
     * Worker-thread body started by setContextAndStartThread. It builds a Looper and a Handler,
     * then signals any enqueueMsg callers blocked on m_lock and runs the message loop until
     * close() quits the Looper.
     */
    @Override
    public void run()
    {
        Log.d(TAG, "Worker thread started");

        // Looper.prepare must run before the Handler is constructed, because the no-argument
        // Handler binds to the current thread's Looper.
        Looper.prepare();
        synchronized(m_lock)
        {
            m_looper = Looper.myLooper();
        }

        m_handler= new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                Bundle recvbundle = msg.getData();
                // The type and value were split by enqueueMsg. The value holds everything after
                // the first comma of the original message.
                String asynctype = recvbundle.getString("ASYNC_MSG_TYPE");
                String asyncvalue = recvbundle.getString("ASYNC_MSG_VALUE");
                Log.d(TAG, "Worker thread started ASYNC_MSG_TYPE "+asynctype+" ASYNC_MSG_VALUE "+asyncvalue);
                // HTS_Conn_Up value example "3,DevA,hw1": link 3, device DevA, hwType hw1. The new
                // link handler is created first, because both advertisement methods write through
                // it.
                if (asynctype.contentEquals("HTS_Conn_Up"))
                {
                    isHuConnected = true;
                    String[] tokens = asyncvalue.split(",");
                    int linkId = Integer.parseInt(tokens[0]);
                    String DevName = tokens[1];
                    m_DevConnHndlrList = new CDevConnHandler(linkId, DevName);
                    sendLocalSuppSrvcList(m_DevConnHndlrList);
                    sendLocalSrvcList(m_DevConnHndlrList);
                    // The hardware type is optional. With only two tokens, the previous hwType is
                    // reused in the broadcast.
                    if(tokens.length>2)
                        hwType = tokens[2];

                    Utils.notifyConnState(mContext,"com.quavorio.smartlink.connection_established",hwType);
                }
                else if (asynctype.contentEquals("HTS_Conn_Dn"))
                {
                    // The flag is cleared first, so a mirroring request still polling in
                    // handleMirroringReq bails out on its next check.
                    isHuConnected = false;
                    String[] tokens = asyncvalue.split(",");
                    int linkId = Integer.parseInt(tokens[0]);
                    String DevName = tokens[1];
                    if(null != m_DevConnHndlrList)
                    {
                        // Only a drop of the current link clears the registries. A down event for
                        // another link id only resets the flag and sends the broadcast.
                        if( linkId == m_DevConnHndlrList.getLinkId())
                        {
                            handleHTSConnDn(linkId);
                            m_DevConnHndlrList.close();
                        }
                    }
                    if(tokens.length>2)
                        hwType = tokens[2];

                    // Stops any pending repeats of the connection-established broadcast, so none
                    // follows the connection-destroyed one.
                    stopConnStateNotificationRepTask();
                    Utils.notifyConnState(mContext,"com.quavorio.smartlink.connection_destroyed",hwType);
                }
            }
        };
        // Wakes enqueueMsg callers that arrived before the handler existed. They recheck m_handler
        // in their while loop.
        synchronized(m_lock)
        {
            m_lock.notifyAll();
        }
        // Blocks here to dispatch queued messages until m_looper.quit() is called from close().
        Looper.loop();
    }


    /**
     * Clears the singleton so the next getInstance builds a fresh instance. It does not call
     * close(); that is left to the caller.
     */
    public static void dereference()
    {
        if (self != null)
        {
            self = null;
        }
    }
    public static CServiceMgr getInstance()
    {
        if (self == null)
        {
            self = new CServiceMgr();
        }
        return (self);
    }
    /**
     * One advertised service. For local services, avlblConnCount counts free connection slots. It
     * starts at allowedConnCount, is decremented on each accepted connection and is incremented
     * when one is released.
     */
    public class SrvcRegElem
    {
        int linkId;
        String srvcClass;
        int allowedConnCount;
        int avlblConnCount;
        int numStdChannel;
        int numBulkChannel;
        String shmemName;
        String appPort;
        /**
         * Renewal flag. It is set on register and renew, and each MonitorLocalSrvc pass clears it,
         * so a service that misses a whole interval is found still false on the next pass.
         */
        boolean bRenewed;
        /**
         * Counts how many times MonitorLocalSrvc woke the screen instead of dropping an unrenewed
         * service. After one retry, the service is unregistered.
         */
        int renewRetryCount;
        String appPackage;
    }
    /**
     * One connection, pending or established. The waiting requester's Thread object serves as the
     * monitor for wait and notify between the request and response handlers.
     */
    public class ConnRegElem
    {
        Thread thread;
        boolean connAccepted;
        int m_stdChNum;
        int m_bulkChNum;
        int m_linkId;
        String m_ShmemName;
        String m_SrvcClass;
        String m_port;
        /**
         * Status code from a Resp_Mirroring reply. handleMirroringReq maps it to a specific
         * failure response.
         */
        short connState;
    }
    /**
     * Private so that instances come only from getInstance. Subscribes to every message type this
     * class dispatches, so close() must unsubscribe the same list.
     */
    private CServiceMgr()
    {
        Log.d(TAG, "in the constructor of CServiceMgr");
        m_msgserver = CMsgServer.GetInstance();
        // The two ASYNC types reach handleAsyncMsg and are queued onto the worker Looper. The SYNC
        // types reach handleSyncMsg and are answered with its returned string.
        m_msgserver.subscribeMsg(CMsgServer.eMsgType.ASYNC, "HTS_Conn_Up", "","", this);
        m_msgserver.subscribeMsg(CMsgServer.eMsgType.ASYNC, "HTS_Conn_Dn", "","", this);
        m_msgserver.subscribeMsg(CMsgServer.eMsgType.SYNC,"Req_Remote_Client_Con", "","", this);
        m_msgserver.subscribeMsg(CMsgServer.eMsgType.SYNC,"Req_Remote_Client_Discon", "","", this);
        m_msgserver.subscribeMsg(CMsgServer.eMsgType.SYNC,"Req_Reg_Local_Srvc", "","", this);
        m_msgserver.subscribeMsg(CMsgServer.eMsgType.SYNC,"Req_Unreg_Local_Srvc", "","", this);
        m_msgserver.subscribeMsg(CMsgServer.eMsgType.SYNC,"Resp_Remote_Client_Con", "","", this);
        m_msgserver.subscribeMsg(CMsgServer.eMsgType.SYNC,"Discon_Mirroring", "","", this);
        m_msgserver.subscribeMsg(CMsgServer.eMsgType.SYNC,"Resp_Mirroring", "","", this);
        m_msgserver.subscribeMsg(CMsgServer.eMsgType.SYNC,"Resp_Remote_Client_Discon", "","", this);
        m_msgserver.subscribeMsg(CMsgServer.eMsgType.SYNC,"Renew_Reg_Local_Srvc", "","", this);
        m_msgserver.subscribeMsg(CMsgServer.eMsgType.SYNC,"Req_Srvc_Availability", "","", this);

        // The repeating task drives the renewal check in MonitorLocalSrvc. It is only started in
        // setContextAndStartThread.
        mLocalSrvcRepTask = new RepeatingTask(4000,8000,"LocalSrvcMonitor")
        {
            @Override
            public void doRepeatingTask()
            {
              MonitorLocalSrvc();
            }
            @Override
            public void onTaskStopped()
            {
            }
        };
    }
    /**
     * Tears down in reverse of setup: unsubscribes, stops the Looper thread and the monitor task,
     * and unregisters the lock-state receiver. The receiver is nulled so a second close() skips
     * the unregister.
     */
    @Override
    public void close()
    {
        if (m_msgserver != null)
        {
            m_msgserver.unSubscribeMsg(CMsgServer.eMsgType.ASYNC, "HTS_Conn_Up", this);
            m_msgserver.unSubscribeMsg(CMsgServer.eMsgType.ASYNC, "HTS_Conn_Dn", this);
            m_msgserver.unSubscribeMsg(CMsgServer.eMsgType.SYNC, "Req_Remote_Client_Con", this);
            m_msgserver.unSubscribeMsg(CMsgServer.eMsgType.SYNC, "Req_Remote_Client_Discon", this);
            m_msgserver.unSubscribeMsg(CMsgServer.eMsgType.SYNC, "Req_Reg_Local_Srvc", this);
            m_msgserver.unSubscribeMsg(CMsgServer.eMsgType.SYNC, "Req_Unreg_Local_Srvc", this);
            m_msgserver.unSubscribeMsg(CMsgServer.eMsgType.SYNC,"Resp_Remote_Client_Con", this);
            m_msgserver.unSubscribeMsg(CMsgServer.eMsgType.SYNC,"Discon_Mirroring", this);
            m_msgserver.unSubscribeMsg(CMsgServer.eMsgType.SYNC,"Resp_Mirroring", this);
            m_msgserver.unSubscribeMsg(CMsgServer.eMsgType.SYNC,"Resp_Remote_Client_Discon", this);
            m_msgserver.unSubscribeMsg(CMsgServer.eMsgType.SYNC,"Renew_Reg_Local_Srvc", this);
            m_msgserver.unSubscribeMsg(CMsgServer.eMsgType.SYNC,"Req_Srvc_Availability", this);
        }
        // m_looper is null if run() never started, so quitting is skipped.
        if(m_looper!=null)
        {
            m_looper.quit();
        }
        mLocalSrvcRepTask.stopTask();
        if (phoneLockStateListener != null)
        {
            mContext.unregisterReceiver(phoneLockStateListener);
            phoneLockStateListener = null;
        }
        // The registries and m_DevConnHndlrList are left as they are; only the message server
        // reference is dropped.
        m_msgserver = null;
    }
    /**
     * Turns "TYPE,VALUE" into a Bundle and posts it to the worker Looper. It returns 1 once
     * posted.
     */
    @Override
    public int enqueueMsg(String msg)
    {
        Bundle bundle = new Bundle();
        // The limit of 2 keeps commas inside the value. For example, "HTS_Conn_Up,3,DevA" gives
        // type HTS_Conn_Up and value "3,DevA". A message with no comma yields one token, so
        // token[1] throws ArrayIndexOutOfBoundsException.
        String[] token = msg.split(",",2);
        bundle.putString("ASYNC_MSG_TYPE",token[0]);
        bundle.putString("ASYNC_MSG_VALUE",token[1]);
        Message message = new Message();
        message.setData(bundle);
        synchronized(m_lock)
        {
            // Blocks the caller until run() has installed m_handler. Without this, a message
            // arriving before the worker thread starts would hit a null handler. An interrupt is
            // logged, and the loop keeps waiting.
            while (m_handler == null)
            {
                try
                {
                    m_lock.wait();
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
        }
        m_handler.sendMessage(message);
        return 1;
    }
    /**
     * Keeps the subscriber callback short. The actual handling happens later on the worker thread.
     */
    @Override
    public void handleAsyncMsg(String msg)
    {
        Log.d(TAG, "Message received in asyncHandler is::" + msg+" enqueueMsg");
        enqueueMsg(msg);
    }

    /**
     * Lookup under the map's own lock. It returns null when the class is not registered.
     */
    private SrvcRegElem getRemoteServiceInfo(String name)
    {
        synchronized (m_remoteReg) {
            SrvcRegElem p = m_remoteReg.get(name);
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    private SrvcRegElem getLocalServiceInfo(String name)
    {
        synchronized (m_localReg) {
            SrvcRegElem p = m_localReg.get(name);
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    /**
     * Drops all link-scoped state after the current link goes down. Outgoing client connections
     * are forgotten, and each open incoming connection gives its slot back to its local service.
     * Every remote service is reported unavailable to local apps before the remote registry is
     * emptied.
     */
    private void handleHTSConnDn(int linkId)
    {

        synchronized (m_LocalClientConnRegistry) {
            m_LocalClientConnRegistry.clear();
        }

        synchronized (m_LocalSrvcConnRegistry) {
            if (m_LocalSrvcConnRegistry.size() != 0) {
                Set set = m_LocalSrvcConnRegistry.keySet();
                for (Iterator iterator = set.iterator(); iterator.hasNext();) {
                    String svrcclass = (String) iterator.next();
                    ConnRegElem conn;
                    conn = m_LocalSrvcConnRegistry.get(svrcclass);
                    // Gives back the connection slot that handleRemoteClientConReq or
                    // handleMirroringReq took, so the service can accept a connection on the next
                    // link.
                    SrvcRegElem srvc = getLocalServiceInfo(conn.m_SrvcClass);
                    if (srvc != null) {
                        srvc.avlblConnCount++;
                        Log.d(TAG, "srvc.avlblConnCount of " + srvc.srvcClass + " is " + srvc.avlblConnCount);
                    }
                }
            }
            m_LocalSrvcConnRegistry.clear();
        }
        synchronized (m_remoteReg) {
            if (m_remoteReg.size() != 0) {
                Set set = m_remoteReg.keySet();
                for (Iterator iterator = set.iterator(); iterator.hasNext();) {
                    String svrcclass = (String) iterator.next();
                    String srvcUpdateMsg = "Srvc_Unavailable," + svrcclass;
                    // One Srvc_Unavailable broadcast per remote class, the same message shape
                    // removeRemoteService forwards.
                    CMsgServer.GetInstance().postAsyncMsg(srvcUpdateMsg, CMsgServer.ALL);
                    Log.d(TAG, "Sending srvc unavailable for  " + svrcclass);
                }
            }
            m_remoteReg.clear();
        }
    }
    /**
     * Registers a service advertised by the head unit and tells all local subscribers with
     * "Srvc_Available,<class>". It returns 1 on add, and -1 if the class is already known or the
     * message has fewer than 6 fields.
     */
    private int addRemoteService(String msg)
    {
        //Srvc_Available,NaviService,TempConnCount,StdChannelCount,BulkCHCount,AppPort or ShMem
        SrvcRegElem  p = new SrvcRegElem();
        String[] token = msg.split(",",0);
        String SrvcClass = token[1];
        // Cuts an "_0" suffix and everything after it. For example, "NaviService_01" splits into
        // "NaviService" and "1", so the class is stored as "NaviService".
        if ( SrvcClass.contains("_0") )
        SrvcClass = SrvcClass.split("_0")[0] ;

        if ((getRemoteServiceInfo(SrvcClass) == null) && (token.length >= 6))
        {

            Log.i(TAG, "Service class addition :: " + SrvcClass);

            p.srvcClass = SrvcClass;
            p.allowedConnCount = Integer.parseInt(token[2]);
            p.numStdChannel = Integer.parseInt(token[3]);
            p.numBulkChannel = Integer.parseInt(token[4]);
            // A shared-memory name is kept only when there are no bulk channels and exactly 7
            // fields are present. For "Srvc_Available,Nav,1,2,0,5000,shm", bulk is 0, so shmemName
            // becomes "shm" and appPort "5000".
            if((p.numBulkChannel <= 0) && (token.length == 7))
            {
                p.shmemName = token[6];
            }
            p.appPort = token[5];
            // The remote service is tied to the current link, so this assumes an HTS_Conn_Up has
            // already set m_DevConnHndlrList.
            p.linkId = m_DevConnHndlrList.getLinkId();

			synchronized (m_remoteReg) {
                m_remoteReg.put(SrvcClass, p);
            }

            String srvcUpdateMsg = "Srvc_Available," + SrvcClass;

            CMsgServer.GetInstance().postAsyncMsg(srvcUpdateMsg, CMsgServer.ALL);
            return 1;
        }
        else
        {
            return -1;
        }
    }

    /**
     * Removes a remote service and any local client connection to it, freeing both of its
     * channels. The original message is re-posted to all subscribers even when the class was
     * unknown, and 0 is always returned.
     */
    private int removeRemoteService(String msg)
    {
        String [] token = msg.split(",", 0);
        String srvcClass = token[1];
        Log.d(TAG,"Remove remote service called. Removing service class :: "+srvcClass);
        synchronized (m_remoteReg)
        {
            if(m_remoteReg.containsKey(srvcClass))
            {
                synchronized (m_LocalClientConnRegistry)
                {
                    // The client-connection lock is taken inside the m_remoteReg lock. Other paths
                    // in this class take these locks one at a time, not nested.
                    ConnRegElem remoteConn = m_LocalClientConnRegistry.remove(srvcClass);
                    if(remoteConn!=null)
                    {
                        CRemoteLinkMgr.GetInstance().removeChannelNum(remoteConn.m_bulkChNum);
                        CRemoteLinkMgr.GetInstance().removeChannelNum(remoteConn.m_stdChNum);
                    }
                }

                m_remoteReg.remove(srvcClass);
            }
        }
        CMsgServer.GetInstance().postAsyncMsg(msg,CMsgServer.ALL);
        return 0;
    }

    /**
     * Handles a local app's registration request. A new class is registered directly. A repeat
     * from the same app package, field 7, is turned into unregister, wait, register, so the head
     * unit sees Srvc_Unavailable before the new Srvc_Available. A repeat from another package, or
     * one without a package, is refused with Srvc_Already_Registered.
     */
    private String handleLocalSrvcRegReq(String msg)
    {
        //Req_Reg_Local_Srvc,NaviService,TempConnCount,StdChannelCount,BulkCHCount,AppPort,ShMem
        SrvcRegElem  p;
        String[] token = msg.split(",",0);
        String SrvcClass = token[1];
        String ResStatus;

        synchronized (m_localReg) {
            p = m_localReg.get(SrvcClass);
        }
        if(p != null) {
            if(((token.length)>7)&&(p.appPackage != null)&&p.appPackage.equals(token[7]))
            {
                Log.d(TAG, "handleLocalSrvcRegReq: same app trying to register service again");
                // Set before the unregister, so a renewal for this class that arrives while the
                // entry is missing is ignored instead of causing an automatic re-registration.
                serviceRegistryLock = true;
                String msgStr = "Req_Unreg_Local_Srvc" + "," +SrvcClass;
                handleLocalSrvcUnregReq(msgStr);
                try
                {
                    Log.d(TAG, "handleLocalSrvcRegReq: sleep start");
                    // Pause of 1 s between the unregister and the new registration.
                    Thread.sleep(1000);
                    Log.d(TAG, "handleLocalSrvcRegReq: sleep end");
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                ResStatus = registerSrvc(token, SrvcClass);
                serviceRegistryLock = false;
            }
            else {
                ResStatus = "Srvc_Already_Registered";
            }
        }
        else
        {
            ResStatus = registerSrvc(token, SrvcClass);
        }
        Log.d(TAG,"handleLocalSrvcRegReq :: msg "+msg+" reply "+ResStatus)
        ;
        return ResStatus;
    }

    /**
     * Builds a SrvcRegElem from
     * "Req_Reg_Local_Srvc,class,allowed,std,bulk,appPort[,shmem[,package]]". A message with fewer
     * than 6 fields fails, and Integer.parseInt throws on a non-numeric count.
     */
    private String registerSrvc(String[] token, String SrvcClass)
    {
        Log.d(TAG, "registerServ: called..");
        String ResStatus;
        if(token.length >= 6)
        {
            SrvcRegElem p = new SrvcRegElem();
            p.srvcClass = SrvcClass;
            p.allowedConnCount = Integer.parseInt(token[2]);
            p.numStdChannel = Integer.parseInt(token[3]);
            p.numBulkChannel = Integer.parseInt(token[4]);
            p.appPort = token[5];
            // All connection slots start free.
            p.avlblConnCount = p.allowedConnCount;
            if(token.length > 6)
                p.shmemName = token[6];
            // Counts as a fresh renewal, so the next MonitorLocalSrvc pass does not drop a service
            // that was just registered.
            p.bRenewed = true;
            if(token.length > 7)
            {
                p.appPackage = token[7];
            }

            synchronized (m_localReg)
            {
                m_localReg.put(SrvcClass, p);
            }
            // With no link yet, the service is only stored. sendLocalSrvcList advertises it when
            // HTS_Conn_Up arrives.
            if(m_DevConnHndlrList != null)
            {
                p.linkId = m_DevConnHndlrList.getLinkId();

                // Example: class Nav, allowed 1, std 1, bulk 1, shmem none, link 3 gives
                // "Srvc_Available,Nav,1,1,1,none,3". shmemName is printed as "null" when it was
                // not supplied.
                String srvcUpdateMsg = "Srvc_Available," + p.srvcClass + "," +
                        p.allowedConnCount + "," + p.numStdChannel + "," +p.numBulkChannel+","+p.shmemName+","+p.linkId;

                m_DevConnHndlrList.write(srvcUpdateMsg);
            }
            ResStatus = "Srvc_Reg_Sucess";
        }
        else
        {
            ResStatus = "Srvc_Reg_Failure";
        }
        return ResStatus;
    }

    /**
     * Removes a local service, tears down its open head-unit connection, frees that connection's
     * channels, and tells the head unit. It returns Srvc_Unreg_Failure when the class is not
     * registered.
     */
    private String handleLocalSrvcUnregReq(String msg)
    {
        String[] token = msg.split(",", 0);
        String SrvcClass = token[1];
        Log.d(TAG,"handleLocalSrvcUnregReq:::Message received is::" + msg);
        SrvcRegElem p ;
        synchronized (m_localReg) {
            p = m_localReg.get(SrvcClass);
        }
        if (p != null) {
            //Disassociate all the connections for this service.
            ConnRegElem conn;
            synchronized (m_LocalSrvcConnRegistry){
                conn = m_LocalSrvcConnRegistry.get(SrvcClass);
            }
            if(conn != null)
            {
                CRemoteLinkMgr.GetInstance().removeChannelNum(conn.m_stdChNum);
                // Bulk channels numbered 10 or below are not released here. The same threshold
                // decides channel creation in handleLocalClientConnResp.
                if(10 < conn.m_bulkChNum)
                {
                    CRemoteLinkMgr.GetInstance().removeChannelNum(conn.m_bulkChNum);
                }
                m_LocalSrvcConnRegistry.remove(SrvcClass);
            }
            synchronized (m_localReg) {
                m_localReg.remove(SrvcClass);
            }
            // The unavailable notice carries the link id, in the form
            // "Srvc_Unavailable,<class>,<linkId>".
            if(m_DevConnHndlrList != null)
            {
                String srvcUpdateMsg = "Srvc_Unavailable" + "," + SrvcClass + "," + m_DevConnHndlrList.getLinkId();
                Log.w(TAG, "Sending srvcUpdateMsg ..." + srvcUpdateMsg);
                m_DevConnHndlrList.write(srvcUpdateMsg);
            }

            return "Srvc_Unreg_Success";
        }
        else
        {

            return "Srvc_Unreg_Failure";
        }
    }

    /**
     * Keeps a local service alive by setting bRenewed and resetting its retry count. If the class
     * is not registered and no re-registration is in progress, it still answers
     * Srvc_Renewal_Failure_Not_Available, but for two fixed class names it first re-registers the
     * service itself with fixed parameters.
     */
    private String handleLocalSrvcRenewalReq(String msg)
    {
        String[] token = msg.split(",",0);
        String srvcClass = token[1];
        String resStatus;
        synchronized (m_localReg) {
            SrvcRegElem p = m_localReg.get(srvcClass);
            if (p != null) {
                p.bRenewed = true;
                p.renewRetryCount = 0;
                resStatus = "Srvc_Renewal_Success";
            }
            else if(!serviceRegistryLock)
            {
                String msgStr;
                // The failure status is returned even when a re-registration follows, so the
                // renewing app is told the service was not found.
                resStatus = "Srvc_Renewal_Failure_Not_Available";

                if((srvcClass != null) && (srvcClass.equals("NaviService")))
                {
                    // Builds a full registration message. ",1,1,1,0,none,<pkg>" means 1 allowed
                    // connection, 1 std and 1 bulk channel, appPort "0", shmem "none", and the
                    // owning package. It runs while m_localReg is locked, which works because Java
                    // monitors are reentrant.
                    msgStr = "Req_Reg_Local_Srvc" + "," + srvcClass
                            + ",1,1,1,0,none," + "com.mmi.navimaps";
                    handleLocalSrvcRegReq(msgStr);
                }

               else if((srvcClass != null) && (srvcClass.equals("SampleAhaSrvc")))
                {
                    msgStr = "Req_Reg_Local_Srvc" + "," + srvcClass
                            + ",1,1,0,0,none," + "com.aha.android.app";
                    handleLocalSrvcRegReq(msgStr);
                }
            }
            else
            {
                resStatus = "Srvc_Renewal_Ignored";
            }

        }
        return resStatus;
    }

    /**
     * Handles a local app that wants to connect to a head-unit service. It records a pending
     * ConnRegElem, sends the request to the head unit, and blocks the calling thread for up to 4 s
     * until handleLocalClientConnResp answers. On success it returns
     * "Conn_Available,<std>,<bulk>". It returns Srvc_Unavailable for an unknown class and
     * Conn_Unavailable on refusal, timeout, or when a connection to this class already exists.
     */
    private String handleLocalClientConReq(String msg)
    {
        String [] token = msg.split(",",0);
        SrvcRegElem srvc;
        String resStatus = "Conn_Unavailable";
        String SrvcClass = token[1];
        String appPort = token[2];
        srvc = getRemoteServiceInfo(SrvcClass);

        if(srvc != null)
        {
            synchronized (m_LocalClientConnRegistry)
            {
                ConnRegElem conn = m_LocalClientConnRegistry.get(SrvcClass);
                // An existing entry means a connection to this class is already pending or open,
                // so a second request is turned away.
                if(conn == null)
                {

                }
                else{
                    return resStatus;
                }
            }
            ConnRegElem p = new ConnRegElem();
            p.connAccepted = false;
            p.m_linkId = m_DevConnHndlrList.getLinkId();
            p.m_port = appPort;
            // The caller's own Thread object is the monitor that the response handler notifies.
            p.thread = Thread.currentThread();

            synchronized (m_LocalClientConnRegistry)
            {
                m_LocalClientConnRegistry.put(SrvcClass, p);
            }
            String msgStr = "Req_Remote_Client_Con" + "," + SrvcClass + "," + m_DevConnHndlrList.getLinkId();
            Log.d(TAG, "connection request msg : " + msgStr);
            m_DevConnHndlrList.write(msgStr);
            synchronized (p.thread)
            {
                try
                {
                    // A wake-up from notify and a 4 s timeout look the same here. Only
                    // connAccepted tells them apart.
                    p.thread.wait(4000);    // Wait for 4sec
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                if (p.connAccepted)
                {
                    resStatus = "Conn_Available" + "," + p.m_stdChNum+","+p.m_bulkChNum;
                }
                else
                {
                    Log.d(TAG, "handleLocalClientConReq : CONN_UNAVAILABLE for class " + SrvcClass);
                    ConnRegElem ptr;
                    synchronized (m_LocalClientConnRegistry)
                    {
                        // A refused or timed-out attempt is removed, so the class can be requested
                        // again.
                        ptr = m_LocalClientConnRegistry.remove(SrvcClass);
                    }
                    if(ptr == null)
                    {
                        Log.d(TAG,"handleLocalClientConReq : srvcClass Name not available in m_LocalClientConnRegistry"+ SrvcClass);
                    }
                }
            }
        }
        else
        {
            resStatus = "Srvc_Unavailable";
        }
        return resStatus;
    }

    /**
     * Head unit's answer to a local client's connection request. Example:
     * "Resp_Remote_Client_Con,Nav,Srvc_Conn_Success,12,5" creates std channel 12; bulk 5 is 10 or
     * less, so it is stored as -1, and the waiting caller returns "Conn_Available,12,-1". It
     * returns 1 on success and 0 otherwise.
     */
    private int handleLocalClientConnResp(String msg)
    {
        String[] token = msg.split(",", 0);
        String srvcClass = token[1];
        ConnRegElem conn;
        synchronized (m_LocalClientConnRegistry)
        {
            conn = m_LocalClientConnRegistry.get(srvcClass);
        }
        if(conn != null)
        {
            if(token[2].contentEquals("Srvc_Conn_Success"))
            {
                // Fields are written while holding the waiter's monitor, so
                // handleLocalClientConReq reads them consistently once it wakes.
                synchronized (conn.thread)
                {
                    conn.m_stdChNum = Integer.parseInt(token[3]);
                    if(conn.m_stdChNum > 10)
                    {
                        CRemoteLinkMgr.GetInstance().createNewChannel(m_DevConnHndlrList.getLinkId(), conn.m_stdChNum);
                    }
                    conn.m_bulkChNum = Integer.parseInt(token[4]);
                    if(conn.m_bulkChNum > 10)
                    {
                        CRemoteLinkMgr.GetInstance().createNewChannel(m_DevConnHndlrList.getLinkId(), conn.m_bulkChNum);
                    }
                    else
                    {
                        conn.m_bulkChNum = -1;
                    }
                    Log.d(TAG, "Got ok from local clent ... ");
                    conn.connAccepted = true;
                    conn.thread.notify();
                    return 1;
                }
            }
            // Any status other than Srvc_Conn_Success still wakes the waiter, with connAccepted
            // false, so it does not wait out the full 4 s.
            synchronized (conn.thread)
            {
                Log.w(TAG, "Got Not ok from local clent ...  :( ");
                conn.connAccepted = false;
                conn.thread.notify();
                return 0;
            }
        }
        return 0;
    }

    /**
     * Handles a head-unit request to connect to a local service,
     * "Req_Remote_Client_Con,class,std,bulk,appPort". It creates channels, asks local apps over
     * the message server, and waits up to 3 s for handleRemoteClientConResp. Every outcome except
     * MirroringClient is answered to the head unit with a Resp_Remote_Client_Con message.
     */
    private int handleRemoteClientConReq(String msg)
    {
        int exception = 0;
        String[] token = msg.split(",", 0);
        int linkId = m_DevConnHndlrList.getLinkId();
        String srvcClass = token[1];
        int stdChNum = Integer.parseInt(token[2]);
        int bulkChNum = Integer.parseInt(token[3]);
        String appPort = token[4];
        String resp;
        // MirroringClient is not a registered service. Its channel numbers and display size and
        // density are stored for a later handleMirroringReq, and only the bulk channel is created.
        // There is no reply to the head unit, only 1 or -1.
        if("MirroringClient".equals(srvcClass))
        {
            mStdChMirroring = stdChNum;
            mBulkChMirroring = bulkChNum;
            mHeadUnitWidth = Integer.parseInt(token[5]);
            mHeadUnitHeight = Integer.parseInt(token[6]);
            mHeadUnitScreenDensity = Integer.parseInt(token[7]);
            if(bulkChNum > 10)
            {
                if(CRemoteLinkMgr.GetInstance().createNewChannel(linkId, bulkChNum) != -1)
                {
                    Log.i(TAG, "Channels created successfully in handleRemoteClientConReq()");
                    return 1;
                }
                Log.e(TAG, "Bulk Ch creation failed in handleRemoteClientConReq()");
                return -1;
            }
            Log.w(TAG, "Invalid ch num for BulfCh in handleRemoteClientConReq()");
            return -1;
        }
        SrvcRegElem srvc = getLocalServiceInfo(srvcClass);
        if(srvc != null)
        {
            // A count of 0 means every slot is taken, and the head unit gets
            // Srvc_Conn_Not_Available.
            if(srvc.avlblConnCount > 0)
            {
                String shmemName = srvc.shmemName;
                int stdCh = CRemoteLinkMgr.GetInstance().createNewChannel(linkId, stdChNum);
                int bulkCh;
                // A bulk channel is opened only for services with a non-empty shmem name. The
                // string "none" is non-empty and so also gets a bulk channel.
                if(shmemName != null && shmemName.length() != 0)
                {
                    bulkCh = CRemoteLinkMgr.GetInstance().createNewChannel(linkId, bulkChNum);
                }
                else
                {
                    bulkCh = -1;
                }
                ConnRegElem p = new ConnRegElem();
                p.m_SrvcClass = srvcClass;
                p.m_linkId = linkId;
                p.m_bulkChNum = bulkCh;
                p.m_stdChNum = stdCh;
                p.m_ShmemName = shmemName;
                p.connAccepted = false;
                p.m_port = appPort;
                p.thread = Thread.currentThread();

                synchronized (m_LocalSrvcConnRegistry)
                {
                    m_LocalSrvcConnRegistry.put(srvcClass, p);
                    Log.d(TAG, "adding connection to m_LocalSrvcConnRegistry size " + m_LocalSrvcConnRegistry.size());
                }
                // Example: class Nav with channels 12 and 13 posts
                // "Req_Remote_Client_Con,Nav,12,13" to all local subscribers. The owning app
                // answers through handleSyncMsg with Resp_Remote_Client_Con.
                String msgStr = "Req_Remote_Client_Con," + srvcClass + "," + stdCh + "," + bulkCh;
                m_msgserver.postAsyncMsg(msgStr, CMsgServer.ALL);
                synchronized (p.thread)
                {
                    try
                    {
                        p.thread.wait(3000);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                        exception = 1;
                    }
                    if(p.connAccepted)
                    {
                        resp = "Resp_Remote_Client_Con," + srvcClass + ",Srvc_Conn_Success," + p.m_stdChNum + ","
                                + p.m_bulkChNum + "," + p.m_linkId + "," + p.m_port;
                        m_DevConnHndlrList.write(resp);
                        Log.d(TAG, "Connection OK ");
                        // The slot is taken only after acceptance. handleRemoteClientDisconReq,
                        // handleStopMirrorReq and handleHTSConnDn give it back.
                        srvc.avlblConnCount--;
                        return 1;
                    }
                    // Both failure branches reply Srvc_Conn_Failure and drop the pending entry. An
                    // interrupted wait and a plain timeout with no acceptance differ only in the
                    // log line.
                    if(exception != 0)
                    {
                        resp = "Resp_Remote_Client_Con," + srvcClass + ",Srvc_Conn_Failure";
                        m_DevConnHndlrList.write(resp);
                        synchronized (m_LocalSrvcConnRegistry)
                        {
                            m_LocalSrvcConnRegistry.remove(srvcClass);
                        }
                        Log.d(TAG, "Failed because of Timeout ");
                        return -1;
                    }
                    Log.d(TAG, "Failed because of Unknown Issue ");
                    resp = "Resp_Remote_Client_Con," + srvcClass + ",Srvc_Conn_Failure";
                    m_DevConnHndlrList.write(resp);
                    synchronized (m_LocalSrvcConnRegistry)
                    {
                        m_LocalSrvcConnRegistry.remove(srvcClass);
                    }
                    return -1;
                }
            }
            resp = "Resp_Remote_Client_Con," + srvcClass + ",Srvc_Conn_Not_Available";
            Log.d(TAG, "Srvc_Conn_Not_Available- already connected to some other client ");
            m_DevConnHndlrList.write(resp);
            return -1;
        }
        resp = "Resp_Remote_Client_Con," + srvcClass + ",Srvc_Not_Available";
        Log.d(TAG, "Srvc_Conn_Not_Available - doest not exist");
        m_DevConnHndlrList.write(resp);
        return -1;
    }

    /**
     * Local app's answer to a head-unit connection request:
     * "Resp_Remote_Client_Con,<class>,<status>". Status 1 accepts and anything else refuses;
     * either way the thread waiting in handleRemoteClientConReq is woken. The same message type
     * from the head unit is handled by handleLocalClientConnResp instead.
     */
    private String handleRemoteClientConResp(String msg)
    {
        Log.d(TAG, "handleRemoteClientConResp " + msg);
        String[] token = msg.split(",", 0);

        //Getting the key from the message.
        String srvcClass = token[1];
        // A non-numeric status makes parseInt throw NumberFormatException before the waiter is
        // notified, so that waiter then runs out its 3 s timeout.
        int status = Integer.parseInt(token[2]);
        ConnRegElem conn;
        synchronized (m_LocalSrvcConnRegistry) {
            conn = m_LocalSrvcConnRegistry.get(srvcClass);
        }
        if(conn != null)
        {
            synchronized (conn.thread)
            {
                if( 1 == status) {
                    Log.d(TAG, "Send ok to connection ");
                    conn.connAccepted = true;
                } else {
                    Log.d(TAG, "NVG-Send NOT ok to connection ");
                    conn.connAccepted = false;
                }
                Log.d(TAG, "NVG-648 Notifying ");
                conn.thread.notifyAll();
            }
        }
        Log.d(TAG, "NVG-handleRemoteClientConResp ");
        return "";
    }

    /**
     * Frees the channels remembered for the current mirroring session. The channel fields are not
     * reset here.
     */
    private String handleMirroringDisconReq(String msg)
    {
        Log.d(TAG, "handleMirroringDisconReq "+msg);
        if(0 != mBulkChMirroring)
        {
            CRemoteLinkMgr.GetInstance().removeChannelNum(mBulkChMirroring);
        }
        if(0 != mStdChMirroring)
        {
            CRemoteLinkMgr.GetInstance().removeChannelNum(mStdChMirroring);
        }
        if(0 != mGenChMirroring)
        {
            CRemoteLinkMgr.GetInstance().removeChannelNum(mGenChMirroring);
        }
        return "";
    }

    /**
     * Local mirroring app's answer to Req_Mirroring. Besides waking handleMirroringReq, it stores
     * the raw status in connState, which the waiter uses to choose a failure message. For example,
     * status 2 becomes the permission failure and -11 the device-incompatible failure.
     */
    private String  handleMirroringResp(String msg)
    {
        Log.d(TAG, "handleMirroringResp "+msg);

        String[] token = msg.split(",", 0);
        String srvcClass = token[1];
        short status = Short.parseShort(token[2]);
        ConnRegElem conn;
        synchronized (m_LocalSrvcConnRegistry)
        {
            conn = m_LocalSrvcConnRegistry.get(srvcClass);
            if (conn != null)
            {
                // Stored under the registry lock so the value is in place before the waiter is
                // notified below.
                conn.connState = status;
            }
        }
        if(conn != null)
        {
            synchronized (conn.thread)
            {
                if (1 == status)
                {
                    Log.d(TAG, "Send ok to connection ");
                    conn.connAccepted = true;
                }
                else
                {
                    Log.d(TAG, "NVG-Send NOT ok to connection ");
                    conn.connAccepted = false;
                }
                Log.d(TAG, "NVG-648 Notifying ");
                conn.thread.notifyAll();
            }
        }
        Log.d(TAG, "NVG-handleRemoteClientConResp ");
        return "";
    }

    /**
     * Called on link up to advertise every local service already registered, one Srvc_Available
     * per service in the same format registerSrvc uses.
     */
    private int sendLocalSrvcList(CDevConnHandler conn)
    {
        synchronized (m_localReg)
        {
            if (m_localReg.size() > 0)
            {
                Set<String> keys = m_localReg.keySet();
                for (String key : keys)
                {
                    SrvcRegElem p = m_localReg.get(key);
                    String srvcUpdateMsg = "Srvc_Available," + p.srvcClass + "," +
                            p.allowedConnCount + "," + p.numStdChannel + "," + p.numBulkChannel +","+p.shmemName+","+conn.getLinkId();
                    Log.d(TAG, "Writing initial service discovery " + srvcUpdateMsg);
                    conn.write(srvcUpdateMsg);
                }
            }
        }
        return 0;
    }

    /**
     * Sends the head unit a fixed supported-apps record for one navigation package. Only the
     * install flag varies, 1 if PackageManager finds the package and 0 if not.
     */
    private int sendLocalSuppSrvcList(CDevConnHandler conn)
    {
        boolean isAppInstalled = isAppInstalled("com.mmi.navimaps");
        int naviAppInstallStatus = isAppInstalled ? 1 : 0;
        String srvcUpdateMsg = "Sl_Supported_Apps,"+
                                "USB" +
                                ","+conn.getLinkId()+","+
                                "com.mmi.navimaps"+","+
                                "NaviMaps"+","+
                                "Mirroring_mode"+","+
                                naviAppInstallStatus+","+
                                "1"+","+
                                "0"+","+
                                "1"+","+
                                "2";
        Log.d(TAG, "Writing initial service discovery " + srvcUpdateMsg);
        conn.write(srvcUpdateMsg);
        return 0;
    }

    /**
     * Local app's acknowledgement of a disconnect. Clearing connAccepted before notifyAll tells
     * handleRemoteClientDisconReq that the app answered.
     */
    private String handleRemoteClientDisconResp(String msg)
    {
        String[] token = msg.split(",",0);
        //Getting the key from the message.
        String srvcClass = token[1];
        ConnRegElem conn;
        synchronized (m_LocalSrvcConnRegistry)
        {
            conn = m_LocalSrvcConnRegistry.get(srvcClass);
        }
        if(conn != null)
        {
            synchronized (conn.thread)
            {
                Log.d(TAG, "handleRemoteClientDisconResp-Got a ack from the app signaling the waiting thread");
                conn.connAccepted = false;
                conn.thread.notifyAll();
            }
        }

        return "";
    }

    /**
     * Handles a head-unit disconnect of a local service. The owning app is told and given up to 3
     * s to acknowledge. Then the channels and registry entry are freed and the slot returned. A
     * service whose app does not acknowledge is unregistered as well.
     */
    private int handleRemoteClientDisconReq(String msg)
    {
        String[] token = msg.split(",",0);
        //Getting the key from the message.
        String srvcClass = token[1];
        ConnRegElem conn;
        synchronized (m_LocalSrvcConnRegistry)
        {
            conn = m_LocalSrvcConnRegistry.get(srvcClass);
        }
        {
            int IsTimeOut = 0;
            Log.d(TAG, "handleRemoteClientDisconReq " + srvcClass);
            if (conn != null)
            {
                String msgToClient = "Req_Remote_Client_Discon" + "," + srvcClass + "," + conn.m_stdChNum;
                Log.d(TAG, "informing service about disconnection " + msgToClient);
                m_msgserver.postAsyncMsg(msgToClient, CMsgServer.ALL);
                synchronized (conn.thread)
                {
                    try
                    {
                        // connAccepted is still true from when this connection was accepted, and
                        // only handleRemoteClientDisconResp sets it false. If it is still true
                        // after the wait, the app did not acknowledge in time.
                        conn.thread.wait(3000);
                    }
                    catch (InterruptedException e)
                    {
                        IsTimeOut = 1;
                        e.printStackTrace();
                    }
                    if (conn.connAccepted)
                    {
                        IsTimeOut = 1;
                    }
                }
                //Clearing from our database
                if(10 < conn.m_bulkChNum)
                {
                    // The bulk channel is released only above 10, while the std channel is always
                    // released.
                    CRemoteLinkMgr.GetInstance().removeChannelNum(conn.m_bulkChNum);
                }
                CRemoteLinkMgr.GetInstance().removeChannelNum(conn.m_stdChNum);
                m_LocalSrvcConnRegistry.remove(srvcClass);
                synchronized (m_localReg)
                {
                    m_localReg.get(srvcClass).avlblConnCount++;
                }

                // IsTimeOut is 1 after an interrupt or a missing acknowledgement. Either way the
                // service is unregistered and the head unit gets Srvc_Unavailable.
                if(IsTimeOut == 1)
                {
                    String msgStr = "Req_Unreg_Local_Srvc" + "," +srvcClass;
                    Log.d(TAG, "handleRemoteClientDisconReq: calling handleLocalSrvcUnregReq " + msgStr);
                    handleLocalSrvcUnregReq(msgStr);
                }
            }
            else
            {
                Log.e(TAG, "I am sorry no service with name " + srvcClass + " is registered!!");
            }
        }
        return 0;
    }

    /**
     * Answers whether the head unit currently advertises the named service class.
     */
    private String handleSrvcAvlblityReq(String msg)
    {
        String [] tokens = msg.split(",", 0);
        SrvcRegElem srvc = getRemoteServiceInfo(tokens[1]);
        return (srvc != null) ? "Resp_Srvc_Available" : "Resp_Srvc_Not_Available";
    }

    /**
     * Dispatches messages from the head unit by their first field. Only the service and connection
     * handlers set the return value, so Launch_this_app and unknown types return -1.
     */
    public int handleRemoteDevMsg(String msg)
    {
        int retVal = -1;
        String[] token = msg.split(",", 0);
        if (token.length > 0)
        {
        	  Log.d(TAG, "handleRemoteDevMsg "+msg);
            String valueKey = token[0];
            // Resp_Remote_Client_Con from the head unit is routed to handleLocalClientConnResp.
            // The same type from a local app goes to handleRemoteClientConResp via handleSyncMsg.
            if (valueKey.contentEquals("Srvc_Available"))
            {
                retVal = addRemoteService(msg);
            }
            else if (valueKey.contentEquals("Srvc_Unavailable"))
            {
                retVal = removeRemoteService(msg);
            }
            else if (valueKey.contentEquals("Req_Remote_Client_Con"))
            {
                retVal = handleRemoteClientConReq(msg);
            }
            else if (valueKey.contentEquals("Req_Remote_Client_Discon"))
            {
                Log.d(TAG, "handleRemoteClientDisconReq " + msg);
                retVal = handleRemoteClientDisconReq(msg);
            }
            else if (valueKey.contentEquals("Resp_Remote_Client_Con"))
            {
                retVal = handleLocalClientConnResp(msg);
            }
            else if (valueKey.contentEquals("Launch_this_app") )
            {
                String resp;
                String appName  = token[1];
                // A running app is brought to the front with its launch intent. A non-running app
                // is started only if installed, and then the connection-established broadcast is
                // repeated so the new app sees it.
                boolean isApprunning = isApprunning(appName);

                if (isApprunning)
                {
                    Log.d(TAG, "App already running in background ");
                    PackageManager pm = mContext.getPackageManager();
                    Intent Intent = pm.getLaunchIntentForPackage(appName);
                    if (Intent != null)
                    {
                        mContext.startActivity(Intent);
                    }
                    try
                    {
                        // Pause of 1 s after the launch intent, before the mode handling below
                        // runs.
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    Log.d(TAG, "after startActivity");
                }
                else
                {
                    if(!isAppInstalled(appName))
                    {
                        resp = "App not installed on phone";
                        Log.d(TAG, resp);
                    }
                    else
                    {
                        Log.d(TAG, "launching App..");
                        PackageManager pm = mContext.getPackageManager();
                        Intent Intent = pm.getLaunchIntentForPackage(appName);
                        try
                        {
                            mContext.startActivity(Intent);
                            startConnStateNotificationRepTask();

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                            resp = e.toString();
                            Log.d(TAG, resp);
                        }
                    }
                }

                // The mode field is handled whether or not the app could be started. Example:
                // "Launch_this_app,<pkg>,Mirroring_mode,MirrorSrvc,20,21,500" mirrors MirrorSrvc
                // with std channel 20, 21 in the Ip slot, and delay 500.
                String mode = token[2];
                Log.d(TAG,"Launch request received, mode =  "+msg);
                if (mode.contentEquals("Mirroring_mode"))
                {
                    String Ip = "-1";
                    String delay = "-1";
                    // Optional trailing fields default to "-1". The Ip value is passed as
                    // handleMirroringReq's hwver and parsed there as the generic channel number,
                    // so "-1" yields channel -1.
                    if (token.length > 5) {
                        Ip = token[5];
                    }
                    if (token.length > 6) {
                        delay = token[6];
                    }
                    handleMirroringReq(token[3], token[4],Ip,appName,delay);
                }
                else if (mode.contentEquals("NonMirroring_mode"))
                {
                    String resp1;
                    String serviceName  = token[3];
                    // Non-mirroring mode sends success for the named service straight away,
                    // without a connection handshake.
                    resp1 = "Resp_Launch_this_app" + ","+serviceName+","+ "Srvc_Conn_Success";
                    m_DevConnHndlrList.write(resp1);
                    Log.d(TAG,"app started in non-mirroring mode");
                }
                else
                {
                    Log.w(TAG,"unknown mode");
                }
            }
            else if (valueKey.contentEquals("Stop_mirroring"))
            {
                Log.d(TAG, "handleStopMirrorReq " + msg);
                retVal = handleStopMirrorReq(msg);
            }
        }
        return retVal;
    }

    /**
     * Handles a local app closing its connection to a head-unit service. The head unit is told
     * whenever a link exists, even if no connection is recorded. The channels and entry are freed
     * only when an entry exists.
     */
    private String handleLocalClientDisnonReq(String msg)
    {
        String [] token = msg.split(",",0);
        String srvcClass = token[1];
        synchronized (m_LocalClientConnRegistry)
        {
            String retVal = "Req_Discon_Local_Client_Failure";
            if(m_DevConnHndlrList != null)
            {
                // The third field is the literal "dummy", which fills the slot where
                // head-unit-originated disconnects carry a channel number.
                String msgToClient = "Req_Remote_Client_Discon" + "," + srvcClass +","+"dummy";
                m_DevConnHndlrList.write(msgToClient);
            }

            ConnRegElem remoteConn = m_LocalClientConnRegistry.get(srvcClass);

            if(remoteConn != null)
            {
                CRemoteLinkMgr.GetInstance().removeChannelNum(remoteConn.m_stdChNum);
                CRemoteLinkMgr.GetInstance().removeChannelNum(remoteConn.m_bulkChNum);
                m_LocalClientConnRegistry.remove(srvcClass);
                retVal = "Req_Discon_Local_Client_Success";
            }
            else
            {
                Log.d(TAG,"handleLocalClientDisnonReq :"+srvcClass + "Name not available in m_LocalClientConnRegistry "+m_LocalClientConnRegistry.size());
            }
            return retVal;

        }
    }
    /**
     * Dispatches synchronous requests from local apps by their first field. The returned status
     * string is the caller's answer, and any message with fewer than two fields or an unknown type
     * gets "".
     */
    @Override
    public String handleSyncMsg(String msg)
    {
        Log.d(TAG, "Message received in handleSyncMsg is::" + msg);
        String[] token = msg.split(",", 0);
        Log.d(TAG, " Message length is::" + token.length);
        if(token.length >= 2)
        {
            String msgClass = token[0];
            Log.d(TAG, " Token is::" + msgClass);
            if (msgClass.contentEquals("Req_Remote_Client_Con"))
            {
                return handleLocalClientConReq(msg);
            }
            else if (msgClass.contentEquals("Req_Remote_Client_Discon"))
            {
                return handleLocalClientDisnonReq(msg);
            }
            else if (msgClass.contentEquals("Req_Reg_Local_Srvc"))
            {
                return handleLocalSrvcRegReq(msg);
            }
            else if(msgClass.contentEquals("Renew_Reg_Local_Srvc"))
            {
                return handleLocalSrvcRenewalReq(msg);
            }
            else if (msgClass.contentEquals("Req_Unreg_Local_Srvc"))
            {
                Log.d(TAG," handleSyncMsg: handleLocalSrvcUnregReq");
                return handleLocalSrvcUnregReq(msg);
            }
            else if (msgClass.contentEquals("Resp_Remote_Client_Con"))
            {
                return handleRemoteClientConResp(msg);
            }
            else if (msgClass.contentEquals("Resp_Mirroring"))
            {
                return handleMirroringResp(msg);
            }
            else if (msgClass.contentEquals("Discon_Mirroring"))
            {
                return handleMirroringDisconReq(msg);
            }
            else if (msgClass.contentEquals("Resp_Remote_Client_Discon"))
            {
                return handleRemoteClientDisconResp(msg);
            }
            else if(msgClass.contentEquals("Req_Srvc_Availability"))
                return handleSrvcAvlblityReq(msg);
        }
        return "";
    }

    /**
     * Asks PackageManager for the package's info. NameNotFoundException means not installed.
     */
    public boolean isAppInstalled(String PackageName)
    {
        boolean installed ;
        PackageManager pm = mContext.getPackageManager();
        try
        {
            pm.getPackageInfo(PackageName, PackageManager.GET_ACTIVITIES);
            installed = true;

        }
        catch (PackageManager.NameNotFoundException e)
        {
            installed = false;

        }
        return installed;
    }

    /**
     * Reports whether any line of a process listing contains the package name. The check is a
     * substring match, so a name that is a prefix of another running package also counts as
     * running. It returns false if the command cannot be run.
     */
    boolean isApprunning(String PackageName)
    {
        boolean running = false;
        Process su = null;
        try
        {
            // The child process is destroyed in finally, so it does not outlive this check even
            // when reading fails.
            su = Runtime.getRuntime().exec("toolbox ps -p -P -x -c");

            BufferedReader stdInput = new BufferedReader(new InputStreamReader(su.getInputStream()));
            String str;
            while((str = stdInput.readLine()) != null)
            {
                if(str.contains(PackageName))
                {
                running = true;
                break;
                }
            }
            stdInput.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (su != null)
            {
                su.destroy();
            }
        }
        return running;
    }

    /**
     * Sets up a mirroring session with a local mirroring service. It creates the std and generic
     * channels, waits for the service to register, sends Req_Mirroring to local apps, and waits up
     * to 20 s for handleMirroringResp. Each outcome is answered to the head unit with a
     * Resp_Launch_this_app message, and it returns 1 on success.
     */
    private int handleMirroringReq(String req, String std, String hwver,String appPackage,String delay)
    {
        Log.d(TAG, "handleMirroringReq called="+req);
        String[] token = req.split(",", 0);
        String srvcClass ;
        int retVal = 1;
        int exception = 0;
        srvcClass = token[0];
        int stdList = Integer.parseInt(std);
        int  linkId = m_DevConnHndlrList.getLinkId();
        // Stored so that handleStopMirrorReq and handleMirroringDisconReq can release these
        // channels later. The bulk channel number comes from an earlier MirroringClient request in
        // handleRemoteClientConReq.
        mStdChMirroring = stdList;
        mGenChMirroring = Integer.parseInt(hwver);
        String resp;

        {
            int ret;
            // Channel creation failures are only logged, and setup continues.
            ret = CRemoteLinkMgr.GetInstance().createNewChannel(linkId, stdList);
            if(-1 == ret)
            {
                Log.e(TAG, "handleMirroringReq(): std channel creation failed");
            }

            ret = CRemoteLinkMgr.GetInstance().createNewChannel(linkId, mGenChMirroring);
            if(-1 == ret)
            {
                Log.e(TAG, "handleMirroringReq(): generic channel creation failed");
            }
            // The app may have just been launched and not yet registered, so registration is
            // polled once a second for up to 25 s. The wait stops early when the link drops, or
            // with a Phone_Locked reply when the screen is locked.
            SrvcRegElem srvc = getLocalServiceInfo(srvcClass);
            if (srvc == null)
            {
                int counter;
                for( counter =0;counter <25;counter++)
                {
                    if (!isHuConnected)
                    {
                        Log.d(TAG, "handleMirroringReq: returning from retry loop");
                        return -1;
                    }
                    try
                    {
                        Thread.sleep(1000);
                        srvc = getLocalServiceInfo(srvcClass);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    if ( srvc != null)
                    {
                        break;
                    }
                    if(Utils.isScreenLocked(mContext))
                    {
                        Log.e(TAG, "handleMirroringReq: Device is locked");

                        resp = "Resp_Launch_this_app" + ","+ srvcClass +","+
                                "Srvc_Conn_Failure_Phone_Locked"+","+appPackage+",-1,-1,-1,dummy";
                        m_DevConnHndlrList.write(resp);
                        return -1;
                    }
                }
            }

            // Checked again after polling, so a phone locked by now is refused before anything is
            // sent to the mirroring app.
            if(Utils.isScreenLocked(mContext))
            {
                Log.e(TAG, "handleMirroringReq:: Device is locked");

                resp = "Resp_Launch_this_app" + ","+ srvcClass +","+
                        "Srvc_Conn_Failure_Phone_Locked"+","+appPackage+",-1,-1,-1,dummy";
                m_DevConnHndlrList.write(resp);
                return -1;
            }

            Log.d(TAG,"pLocalSrvcElem is = "+srvc);
            //Now, need to post asyncronous message to the local client
            if (srvc != null)
            {
                if( srvc.avlblConnCount > 0)
                {
                    {
                        ConnRegElem p = new ConnRegElem();
                        p.m_SrvcClass = srvcClass;
                        p.connAccepted = false;
                        p.thread = Thread.currentThread();

                        synchronized(m_LocalSrvcConnRegistry )
                        {
                           m_LocalSrvcConnRegistry.put(srvcClass, p);
                        }

                        // Extra configuration, the delay and a trailing 1 are appended only when
                        // the configuration string is non-empty. Example base message:
                        // "Req_Mirroring,Mir,20,21,800,480,160,<id>,22".
                        String mirrorConfigDetails = Utils.getMirrorConfigDetails(mContext);
                        StringBuilder msgStr = new StringBuilder("Req_Mirroring" + "," + srvcClass + "," +
                                    stdList + "," + mBulkChMirroring+","+mHeadUnitWidth+","+mHeadUnitHeight+","
                                +mHeadUnitScreenDensity+","+mHeadUnitUniqueIdentifier+","+mGenChMirroring);
                        if (!TextUtils.isEmpty(mirrorConfigDetails))
                         {
                            msgStr.append(",");
                            msgStr.append(mirrorConfigDetails);
                            msgStr.append(",");
                            msgStr.append(delay);
                            msgStr.append(",");
                            msgStr.append(1);
                        }
                        Log.d(TAG, "postAsyncMsg mirroringReq="+msgStr.toString());

                        // Last link check before posting, so a request is not sent for a head unit
                        // that has already gone.
                        if (!isHuConnected) {
                            Log.d(TAG, "handleMirroringReq: returning, HU got disconnected");
                            return -1;
                        }

                        m_msgserver.postAsyncMsg(msgStr.toString(), CMsgServer.ALL);

                       synchronized (p.thread)
                       {
                           try
                           {
                               // Waits for handleMirroringResp to notify. Up to 20 s may pass
                               // before the failure reply.
                               p.thread.wait(20000);
                           }
                           catch (InterruptedException e)
                           {
                               exception = 1;
                               e.printStackTrace();
                           }
                           Log.d(TAG, "wait completed ConnElem.connAccepted="+p.connAccepted);
                           // Failure replies are chosen in this order: interrupted wait; connState
                           // 2, permission; -11 or -12, incompatible device; -1 to -3, device
                           // busy; anything else, including a plain timeout where connState stays
                           // 0, generic failure.
                           if(!p.connAccepted)
                           {
                               synchronized (m_LocalSrvcConnRegistry)
                               {
                                   m_LocalSrvcConnRegistry.remove(srvcClass);
                               }
                               if(exception == 1 )
                               {
                                   Log.e(TAG, "Failed because of timeout ");
                                   resp = "Resp_Launch_this_app" + ","+ srvcClass +","+ "Srvc_Conn_Failure";
                                   m_DevConnHndlrList.write(resp);
                                   Log.d(TAG, "Failed because of Timeout ");
                                   Log.d(TAG, "Local service didnt respond to remote connection so unregistering it !!!??");
                                   retVal = -1;
                               }
                               else if (p.connState == 2)
                               {
                                   Log.e(TAG, "Failed because of no permission ");
                                   resp = "Resp_Launch_this_app" + ","+ srvcClass +","+ "Srvc_Conn_Failure_Permission_AllowToAppearOnTop_NA";
                                   m_DevConnHndlrList.write(resp);
                                   retVal = -1;
                               }
                               else if (p.connState == -11 || p.connState == -12)
                               {
                                   Log.e(TAG, "Failed due to device incompatible.");
                                   resp = "Resp_Launch_this_app" + ","+ srvcClass +","+ "Srvc_Conn_Failure_Device_Incompatible"+","+appPackage+",-1,-1,-1,dummy";
                                   Log.d(TAG, "handleMirroringReq: RESP: " + resp);
                                   m_DevConnHndlrList.write(resp);
                                   retVal = -1;
                               }
                               else if (p.connState == -1 || p.connState == -2 || p.connState == -3)
                               {
                                   Log.e(TAG, "Failed due to unknown encoder issue");
                                   resp = "Resp_Launch_this_app" + ","+ srvcClass +","+ "Srvc_Conn_Failure_Device_Busy"+","+appPackage+",-1,-1,-1,dummy";
                                   m_DevConnHndlrList.write(resp);
                                   retVal = -1;
                               }
                               else
                               {
                                   Log.e(TAG, "Failed because of Unknown Issue ");
                                   resp = "Resp_Launch_this_app"+ "," + srvcClass+","+"Srvc_Conn_Failure"+","+appPackage+",-1,-1,-1,dummy";
                                   m_DevConnHndlrList.write(resp);
                                   retVal = -1;
                               }
                           }
                           else
                           {
                               // Success reports the channel, link and port fields of p; this
                               // method does not assign them.
                               String coord = "Resp_Launch_this_app" + "," + srvcClass + "," +
                                       "Srvc_Conn_Success" + "," + p.m_stdChNum+","+p.m_bulkChNum+","+p.m_linkId+","+p.m_port;
                               m_DevConnHndlrList.write(coord);
                               Log.d(TAG,"Connection OK ");
                               srvc.avlblConnCount--;
                           }
                       }
                    }
                }
                else
                {
                    // No free slot. A locked screen is reported in preference to "already
                    // connected".
                    if(Utils.isScreenLocked(mContext))
                    {
                        Log.e(TAG,"handleMirroringReq: Device is locked");

                        resp = "Resp_Launch_this_app" + ","+ srvcClass +","+
                                "Srvc_Conn_Failure_Phone_Locked"+","+appPackage+",-1,-1,-1,dummy";
                    }
                    else
                    {
                        resp = "Resp_Launch_this_app" + ","+ srvcClass +","+ "Srvc_Conn_Not_Available"+","+appPackage+",-1,-1,-1,dummy";
                        Log.d(TAG,"Srvc_Conn_Not_Available- already connected to some other client ");
                    }
                    m_DevConnHndlrList.write(resp);
                    retVal = -1;
                }
            }
            else
            {
                resp = "Resp_Launch_this_app" + ","+ srvcClass +","+ "Srvc_Not_Available";
                Log.d(TAG,"Srvc_Conn_Not_Available - doest not exist");
                m_DevConnHndlrList.write(resp);
                retVal = -1;
            }
        }
        return retVal;
    }

    /**
     * Stops mirroring for the class in field 3, for example "Stop_mirroring,a,b,Mir". It frees the
     * std and generic mirroring channels, tells local apps with the std and bulk numbers, and
     * returns the service's slot. Unknown classes are only logged.
     */
    private int handleStopMirrorReq(String msg)
    {
        String [] token = msg.split(",",0);
        String srvcClass = token[3];
        synchronized (m_LocalSrvcConnRegistry)
        {
            Log.d(TAG, "handleStopMirrorReq " + srvcClass);
            ConnRegElem conn = m_LocalSrvcConnRegistry.get(srvcClass);
            if (conn != null)
            {
                CRemoteLinkMgr.GetInstance().removeChannelNum(mStdChMirroring);
                CRemoteLinkMgr.GetInstance().removeChannelNum(mGenChMirroring);

                String msgToClient = "Stop_mirroring" + "," + srvcClass + "," + mStdChMirroring+","+mBulkChMirroring;
                Log.d(TAG, "informing service about disconnection " + msgToClient);
                m_msgserver.postAsyncMsg(msgToClient, CMsgServer.ALL);

                m_LocalSrvcConnRegistry.remove(srvcClass);
                synchronized (m_localReg)
                {
                    // Frees the connection slot taken when the mirroring session was accepted in
                    // handleMirroringReq.
                    m_localReg.get(srvcClass).avlblConnCount++;
                }
            }
            else
            {
                Log.e(TAG, "I am sorry no service with name " + srvcClass + " is registered!!");
            }

        }
        return 0;
    }
    /**
     * Keeps the screen lit for 1 s before releasing a held lock. It does nothing if no lock is
     * held.
     */
    public void releaseWakeLock()
    {
        if (wakeLock != null && wakeLock.isHeld()) {
            Log.d(TAG, "releaseWakeLock: released");
            try
            {
                Thread.sleep(1000);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            wakeLock.release();
        }
    }

    /**
     * Creates the wake lock on first use. It returns false when the lock is already held or no
     * context or PowerManager is available, and true once acquire is called.
     */
    public boolean acquireWakeLock()
    {
        if (null != wakeLock)
        {
            if (wakeLock.isHeld())
            {
                Log.d(TAG,"acquireWakeLock: already held");
                return false;
            }
        }
        else
        {
            if (mContext == null)
            {
                return false;
            }
            PowerManager powerMgr = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            if (powerMgr == null)
            {
                return false;
            }
            // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired instead of only
            // keeping it on.
            wakeLock = powerMgr.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "MyWakeTag");
        }
        wakeLock.acquire();
        return true;
    }
    /**
     * Periodic renewal check run by mLocalSrvcRepTask. A service renewed since the last pass has
     * its flag cleared. A service not renewed is unregistered, except for one class that is always
     * skipped and the screen-lock case below.
     */
    public int MonitorLocalSrvc()
    {
        Log.d(TAG,"MonitorLocalSrvc: called");
        synchronized (m_localReg)
        {
            Enumeration<SrvcRegElem> e = m_localReg.elements();
            while (e.hasMoreElements())
            {
                SrvcRegElem p = e.nextElement();
                if (true == p.bRenewed)
                {
                    p.bRenewed = false;
                }
                else //already false
                {
                    if ((p.srvcClass).equals("SampleAhaSrvc"))
                    {
                        continue;
                    }
                    String msgToClient;
                    // With the screen locked, the head unit connected and no retry yet, the screen
                    // is woken briefly and the service gets one more interval instead of being
                    // dropped. The method then returns, so later services are checked on the next
                    // pass.
                    if ( (Utils.isScreenLocked(mContext))&&(!(p.renewRetryCount >= 1))&& Utils.isHUConnected(mContext))
                    {
                        boolean res;
                        releaseWakeLock();
                        wakeLock = null; // for getting illuminated
                        res = acquireWakeLock();
                        releaseWakeLock();
                        Log.d(TAG, "MonitorLocalSrvc: illumination ON " + res);
                        p.renewRetryCount++;
                        return 0;
                    }
                    msgToClient = "Req_Unreg_Local_Srvc" + "," + p.srvcClass;
                    Log.d(TAG, "MonitorLocalSrvc: calling handleLocalSrvcUnregReq " + msgToClient);
                    // Unregistering removes the entry from m_localReg while its enumeration is in
                    // progress. The m_localReg lock is held by this thread and is reentrant.
                    handleLocalSrvcUnregReq(msgToClient);
                }
            }
        }
        return 0;
    }

    /**
     * Re-broadcasts connection-established for a freshly launched app. Any running instance is
     * stopped first, so only one repeats at a time.
     */
    private void startConnStateNotificationRepTask()
    {
        Log.d(TAG,"startConnStateNotificationRepTask: called");
        stopConnStateNotificationRepTask();
        mNotifyConnStateRepTask = new RepeatingTask(1000,3000,"NotifyConnState")
        {
            @Override
            public void doRepeatingTask()
            {
                Utils.notifyConnState(mContext,"com.quavorio.smartlink.connection_established",hwType);
                Log.d(TAG,"notifyEventByBroadcast: *********");
            }

            @Override
            public void onTaskStopped()
            {
            }
        };
        // Limits the task to two iterations.
        mNotifyConnStateRepTask.setMaxIterations((short) 2);
        mNotifyConnStateRepTask.start();
    }

    private void stopConnStateNotificationRepTask()
    {
        Log.d(TAG,"stopConnStateNotificationRepTask: called!!");

        if(mNotifyConnStateRepTask !=null)
        {
            mNotifyConnStateRepTask.stopTask();
        }
        mNotifyConnStateRepTask = null;
    }

    /**
     * Sends "Phone_Status_Update,<linkId>,LockStatus,<lockStatus>" to the head unit. Without a
     * link it does nothing.
     */
    public void sendPhoneLockStatusUpdate(String lockStatus)
    {
        if(m_DevConnHndlrList != null)
        {
            m_DevConnHndlrList.write("Phone_Status_Update"+","+
            m_DevConnHndlrList.getLinkId()+","+ "LockStatus"+","+lockStatus);
            Log.d(TAG,"sendPhoneLockStatusUpdate: sent lock state : "+lockStatus);
        }
    }

    /**
     * Must be called once before any messages arrive. It supplies the Context, starts the Looper
     * thread that enqueueMsg waits for, starts the renewal monitor, and registers the lock-state
     * receiver that close() later unregisters.
     */
    public void setContextAndStartThread(Context context)
    {
        mContext = context;

        Log.d(TAG,"setContextAndstartthreadcalled");
        worker = new Thread(this);
        worker.setName(TAG);
        worker.start();
        mLocalSrvcRepTask.start();

        phoneLockStateListener = new PhoneLockStateListener();
        IntentFilter intentFilter = new IntentFilter();
        // Listens for user unlock and screen off, the two events that mark phone lock-state
        // changes.
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        mContext.registerReceiver(phoneLockStateListener,intentFilter);
    }
}
