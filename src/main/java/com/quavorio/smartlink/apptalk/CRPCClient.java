/*
 * Process-wide bridge to a remote hts service. sharedInstance hands out one lazily built client.
 * On binding, its SalServerConnection registers a callback that posts incoming async messages into
 * MessageServer, then tells every registered IRPCClientCallback it is connected. Channel reads and
 * writes and async and sync messages go through the bound server interface, and each call checks
 * isBound first. Unbound or failing calls return 0, do nothing, or return fixed reply strings.
 */
package com.quavorio.smartlink.apptalk;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.RemoteException;

import com.quavorio.smartlink.framework.CRPCInterface;
import com.quavorio.smartlink.htsCallbackInterface;
import com.quavorio.smartlink.htsInterface;

import java.util.HashSet;
import java.util.Set;

public final class CRPCClient implements CRPCInterface {
    private static final String TAG = CRPCClient.class.getSimpleName();
    private SalServerConnection mServerConnection;
    /**
     * Static, so writes from every instance and on every channel are serialized, not only writes
     * to one channel.
     */
    private final static Object m_writeLock = new Object();

    private final Set<IRPCClientCallback> mRPCClients = new HashSet<>();

    //Handle server callbacks and forward to rpc client
    private MessageServer m_msgServer = MessageServer.getInstance();

    private static CRPCClient mRpcClient = null;

    private
    htsCallbackInterface mServerInterfaceCallback = new htsCallbackInterface.Stub() {


        @Override
        public void asyncMsgCallback(String msg) throws RemoteException {
            // Async messages from the remote side enter the local MessageServer marked INTERNAL.
            m_msgServer.postAsyncMsg(msg, MessageServer.INTERNAL);
        }

        @Override
        public void syncMsgCallback(String reqMsg,String respMsg) throws RemoteException {

        }
    };

    /**
     * Only drops the singleton reference, so the next sharedInstance call builds a new client;
     * this instance's connection and callbacks are not touched.
     */
    public void cleanUp() { mRpcClient = null; }

    public static CRPCClient sharedInstance(){
        synchronized (CRPCClient.class){
            if(mRpcClient == null){
                mRpcClient = new CRPCClient();
            }
        }
        return mRpcClient;
    }

    private CRPCClient() {
        // MessageServer is given this client as its RPC endpoint.
        m_msgServer.setRPC(this);
        mServerConnection = new SalServerConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                super.onServiceConnected(name, service);

                htsInterface serverInterface = mServerConnection.getServerInterface();
                try {
                    // The callback is registered before listeners hear onConnected, so remote
                    // messages can already arrive when they react.
                    serverInterface.registerCallback(mServerInterfaceCallback);
                } catch (RemoteException e1) {
                    e1.printStackTrace();
                }

                synchronized (mRPCClients) {
                    for (IRPCClientCallback rpcClient : mRPCClients) {
                        rpcClient.onConnected();
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                super.onServiceDisconnected(name);
                synchronized (mRPCClients) {
                    for (IRPCClientCallback rpcClient : mRPCClients) {
                        rpcClient.onDisconnected();
                    }
                }
            }
        };

        mServerConnection.setBound(false);
    }

    public SalServerConnection getServerConnection() {
        return (mServerConnection) ;
    }

    /**
     * Gates every read, write and message send, and is false while mServerConnection reports
     * unbound.
     */
    public synchronized boolean isBound() {
        return ((mServerConnection != null) && (mServerConnection.isBound()));
    }

    /**
     * Returns the bytes read, or 0 when unbound, when length is 0 or negative, or when the remote
     * call throws.
     */
    public int read(int aChannelId, byte[] buffer, int offset, int length){

        int bytesRead = 0;

        if ((isBound()) && (length > 0)) {
            try {
                bytesRead = mServerConnection.getServerInterface()
                        .read(aChannelId, buffer, offset, length);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return bytesRead;
    }

    /**
     * A listener added while already bound gets onConnected at once, so it does not wait for a
     * connect that has already happened; a listener already present is ignored.
     */
    public void registerCallback(IRPCClientCallback rpcClient) {

        if(mRPCClients != null ){

            synchronized (mRPCClients) {
                if (!mRPCClients.contains(rpcClient)) {
                    mRPCClients.add(rpcClient);

                    if (isBound()) {
                        rpcClient.onConnected();
                    }
                }
            }
        }

    }

    @Override
    public void sendExternalAsyncMsg(String message) {
        if(isBound())
        {
            try {
                mServerConnection.getServerInterface().postAsyncMsg(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override

    public String sendExternalSyncMsg(String message) {

        // Returns the remote reply, NOT_BINDED when not bound, or BINDING_NOT_AVAILABLE when the
        // remote call throws.
        String replyMsg ;

        if(isBound()) {

            try {
                Log.d(TAG,"sendExternalSyncMsg " + message);
                replyMsg = mServerConnection.getServerInterface().postSyncMsg(message);
                Log.d(TAG, "reply got is " + replyMsg);

            }catch(RemoteException e){
                replyMsg = "BINDING_NOT_AVAILABLE";
                e.printStackTrace();
            }
        }else{
            replyMsg = "NOT_BINDED";
        }

        return replyMsg;
    }

    public void unregisterCallback(IRPCClientCallback rpcClient) {

        if(mRPCClients != null){

            synchronized (mRPCClients) {
                if (mRPCClients.contains(rpcClient)) {
                    mRPCClients.remove(rpcClient);
                }
            }
        }

    }


    /**
     * Returns the remote result, or 0 when unbound or when the remote call throws.
     */
    public int write(int aChannelId,byte[] buffer,int offset,int length) {
        synchronized (m_writeLock) {
            int rc = 0;
            if (isBound()) {
                try {
                    rc = mServerConnection.getServerInterface().write(aChannelId, buffer, offset, length);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            return rc;
        }
    }
}
