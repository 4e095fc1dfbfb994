package com.misavex.connectnextapp.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Binder contract for signal callbacks. All three calls are one-way: the caller does not wait, and
 * exceptions thrown by the implementation never reach it.
 */
public interface IPeriodicPacketReceiver extends IInterface {


    /**Creating a static final string*/
    String DESCRIPTOR = "com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver";

    /**
     *This method notify abt signal received.
     */
    void onSignalReceived(String signal) throws RemoteException;

     /**
      *This method notify abt need to send request to get signal value.
     */
    void onDemandSignalReceived(String signal) throws RemoteException;

    /**
     * This method notify the signal subscription status.
     */
    void onSignalSubscriptionStatusReceived(Map  status) throws RemoteException;

    abstract class Stub extends Binder implements IPeriodicPacketReceiver {

        /**
         * Constructor to attach the DESCRIPTOR with interface type.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver interface,
         * generating a proxy if needed.
         */

        public static IPeriodicPacketReceiver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin!=null) && (iin instanceof IPeriodicPacketReceiver)){
                return (IPeriodicPacketReceiver) iin;
            }
            return new IPeriodicPacketReceiver.Stub.Proxy(obj);
        }

        // Constants used to identify calls
        static final int TRANSACTION_onSignalReceived = IBinder.FIRST_CALL_TRANSACTION +0;
        /**
         * Codes are FIRST_CALL_TRANSACTION plus 0, 1 and 2, that is 1, 2 and 3. The peer must use
         * the same numbering, so new methods belong at the end.
         */
        static final int TRANSACTION_onDemandSignalReceived = IBinder.FIRST_CALL_TRANSACTION +1;
        static final int TRANSACTION_onSignalSubscriptionStatusReceived = IBinder.FIRST_CALL_TRANSACTION +2;

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Token check covers only user call codes; a token other than DESCRIPTOR makes
            // enforceInterface throw.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }

            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onSignalReceived: {
                    // readString gives null when the sender wrote null, so implementations must
                    // accept a null key.
                    String PeriodicSignalKey = data.readString();
                    this.onSignalReceived(PeriodicSignalKey);
                    return true;
                }

                case TRANSACTION_onDemandSignalReceived: {
                    String demandSignalString = data.readString();
                    this.onDemandSignalReceived(demandSignalString);
                    return true;
                }

                case TRANSACTION_onSignalSubscriptionStatusReceived: {
                    // The class loader of the Stub subclass resolves Parcelable or Serializable
                    // map values; a value class it cannot see makes the read throw. A null map
                    // arrives as null, an empty map as empty.
                    Map subscriptionSignalMap  = data.readHashMap(this.getClass().getClassLoader());
                    this.onSignalSubscriptionStatusReceived(subscriptionSignalMap);
                    return true;
                }

                default:
                    // Unknown codes go to Binder, which handles system transactions and returns
                    // false for the rest.
                    return  super.onTransact(code, data, reply, flags);
            }
        }


        /**
         * Proxy
         */
        private static class Proxy implements IPeriodicPacketReceiver {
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
            public void onSignalReceived(String PeriodicSignalKey) throws RemoteException {
                // No reply parcel is obtained because one-way calls never get one.
                Parcel _data = Parcel.obtain();
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(PeriodicSignalKey);

                    /* This flag IBinder.FLAG_ONEWAY indicate that this is a one-way call,
                       which means the call won't block waiting for callee process to finish, It is just an asynchronous message */
                    mRemote.transact(TRANSACTION_onSignalReceived, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycled in finally so the pooled parcel is returned even when transact
                    // throws.
                    _data.recycle();
                }
            }

            @Override
            public void onDemandSignalReceived(String demandedSignalKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(demandedSignalKey);

                    /* This flag IBinder.FLAG_ONEWAY indicate that this is a one-way call,
                       it is just an asynchronous message */
                    mRemote.transact(TRANSACTION_onDemandSignalReceived, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onSignalSubscriptionStatusReceived(Map subscriptionSignalMap) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only value types Parcel can write are accepted; anything else throws here,
                    // before the call is sent.
                    _data.writeMap(subscriptionSignalMap);

                    /* This flag IBinder.FLAG_ONEWAY indicate that this is a one-way call,
                       it is just an asynchronous message */
                    mRemote.transact(TRANSACTION_onSignalSubscriptionStatusReceived, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Default Implementation
     */
    class Default implements IPeriodicPacketReceiver {
        /**
         * Every method does nothing and asBinder returns null, so this object cannot be passed
         * over Binder.
         */
        @Override
        public void onSignalReceived(String PeriodicSignalKey) {
            // No default implementation
        }

        @Override
        public void onDemandSignalReceived(String demandedSignalKey) {
            // No default implementation
        }

        @Override
        public void onSignalSubscriptionStatusReceived(Map subscriptionSignalMap) {
            // No default implementation
        }


        @Override
        public IBinder asBinder() {
            return null;
        }
    }

}
