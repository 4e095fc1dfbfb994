/*
 * Defines a Binder callback contract with two calls, each carrying one boolean, that a remote side
 * uses to report TPA heartbeats and heartbeat subscription status to a receiver. Stub.asInterface
 * returns the local Stub when the binder is in the same process and otherwise a Proxy. The Proxy
 * writes the interface token and the boolean as 1 or 0, and makes a blocking transaction.
 * Stub.onTransact checks the token, turns any nonzero int back into true, calls the abstract
 * method and writes a no-exception header that the Proxy checks. Default ignores both calls.
 */
package com.misavex.connectnextapp.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITPAHeartbeatPacketReceiver extends IInterface {

    /**Creating a static final string*/
    String DESCRIPTOR = "com.misavex.connectnextapp.aidl.ITPAHeartbeatPacketReceiver";

    /**
     * This method notify TPA heartbeat received for subscribed packets.
     */
    void onReceivedTPAHeartBeat(boolean isTPAheartBeatSubscriberRegistered) throws RemoteException;
    /**
     * Carries the same single boolean as onReceivedTPAHeartBeat but under its own transaction
     * code, so the receiver can tell the two apart.
     */
    void onReceivedTPAHeartBeatSubscriptionStatus(boolean isTPAheartBeatSubscriberRegistered) throws RemoteException;

    abstract class Stub extends Binder implements ITPAHeartbeatPacketReceiver {

        /**
         * Constructor to attach the DESCRIPTOR with interface type.
         */
        public Stub() {
            // Registering under DESCRIPTOR lets asInterface hand back this object directly within
            // the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.misavex.connectnextapp.aidl.ITPAHeartbeatPacketReceiver interface,
         * generating a proxy if needed.
         */
        public static ITPAHeartbeatPacketReceiver asInterface(IBinder obj) {
            // A null binder gives a null result, not a Proxy.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local implementation is used directly, with no Parcel marshalling.
            if ((iin!=null) && (iin instanceof ITPAHeartbeatPacketReceiver)){
                return (ITPAHeartbeatPacketReceiver) iin;
            }
            return new ITPAHeartbeatPacketReceiver.Stub.Proxy(obj);
        }

        // Constants used to identify calls
        static final int TRANSACTION_onReceivedTPAHeartBeat       = IBinder.FIRST_CALL_TRANSACTION +0;
        /**
         * The two codes are FIRST_CALL_TRANSACTION plus 0 and plus 1, and both sides must use the
         * same numbers.
         */
        static final int TRANSACTION_onReceivedTPAHeartBeatSubscriptionStatus = IBinder.FIRST_CALL_TRANSACTION +1;

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            // Only user call codes carry a token; a token that differs from DESCRIPTOR makes
            // enforceInterface throw SecurityException.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }

            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                } case TRANSACTION_onReceivedTPAHeartBeat: {
                    // Any nonzero int reads as true; the Proxy sends 1 or 0.
                    boolean isTPAheartBeatSubscriberRegistered = (0 != data.readInt());
                    this.onReceivedTPAHeartBeat(isTPAheartBeatSubscriberRegistered);
                    // The Proxy's readException expects this header in every reply.
                    reply.writeNoException();
                    return true;
                } case TRANSACTION_onReceivedTPAHeartBeatSubscriptionStatus: {
                   boolean isheartBeatRegisteredSubscriptionStatus = (0 != data.readInt());
                    this.onReceivedTPAHeartBeatSubscriptionStatus(isheartBeatRegisteredSubscriptionStatus);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes this interface doesn't define fall through to Binder's default
                    // handling.
                    return  super.onTransact(code, data, reply, flags);

            }
        }

        /**
         * Proxy
         */
        private static class Proxy implements ITPAHeartbeatPacketReceiver {
            /**
             * The binder of the other process, set once in the constructor.
             */
            private IBinder mRemote;

            Proxy(IBinder obj) {
                mRemote = obj;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onReceivedTPAHeartBeat(boolean isTPAheartBeatSubscriberRegistered) throws RemoteException {
                Parcel _data  = Parcel.obtain();
                // Both parcels are recycled in the finally block, even when transact or
                // readException throws.
                Parcel _reply = Parcel.obtain();
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);  //Write the token for service to identify the relevant remote call
                    _data.writeInt((isTPAheartBeatSubscriberRegistered ? 1 : 0));
                    // Flag 0 makes the call wait for the receiver's onTransact to finish and fill
                    // the reply.
                    mRemote.transact(TRANSACTION_onReceivedTPAHeartBeat, _data, _reply, 0);
                    // Rethrows any exception the receiver reported in the reply header.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onReceivedTPAHeartBeatSubscriptionStatus(boolean isTPAheartBeatSubscriberRegistered) throws RemoteException {
                Parcel _data  = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);  //Write the token for service to identify the relevant remote call
                    _data.writeInt((isTPAheartBeatSubscriberRegistered ? 1 : 0));
                    // Sent under its own code so the receiver routes it to the subscription-status
                    // method and not to the heartbeat method.
                    mRemote.transact(TRANSACTION_onReceivedTPAHeartBeatSubscriptionStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
    /**
     * Default Implementation
     */
    class Default implements ITPAHeartbeatPacketReceiver {
        @Override
        public void onReceivedTPAHeartBeat(boolean isTPAheartBeatSubscriberRegistered){
        }

        @Override
        public void onReceivedTPAHeartBeatSubscriptionStatus(boolean isTPAheartBeatSubscriberRegistered){
        }

        @Override
        public IBinder asBinder() {
            // Default has no binder behind it, so asBinder returns null.
            return null;
        }
    }
}
