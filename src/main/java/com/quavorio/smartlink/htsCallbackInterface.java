/*
 * Carries the HTS service's callbacks across a binder. The receiving side extends Stub.
 * asInterface gives the sender either that Stub itself, when it is in the same process, or a Proxy
 * that writes the interface token and then the strings into a Parcel. Stub.onTransact checks the
 * token, reads the strings back in the same order and calls the matching method. Both calls are
 * two-way transactions, so the sender waits for the receiver's method to return.
 */
package com.quavorio.smartlink;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract the HTS service calls back on: async messages it sends out, and the answer to a
 * sync request. Both processes must agree on DESCRIPTOR, the transaction codes and the field
 * order.
 */
public interface htsCallbackInterface extends IInterface {

    /**
     * enforceInterface rejects any incoming Parcel whose token differs from this string.
     */
    String DESCRIPTOR = "com.quavorio.smartlink.htsCallbackInterface";

    void asyncMsgCallback(String msg) throws RemoteException;

    void syncMsgCallback(String reqMsg, String respMsg) throws RemoteException;

    abstract class Stub extends Binder implements htsCallbackInterface {

        /**
         * The codes resolve to FIRST_CALL_TRANSACTION and FIRST_CALL_TRANSACTION + 1. Both sides
         * must number them identically, so reordering them breaks calls between builds.
         */
        static final int TRANSACTION_asyncMsgCallback = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_syncMsgCallback = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registering under DESCRIPTOR lets asInterface in the same process return this object
            // itself instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. A same-process binder comes back as its own object, with
         * no parceling. Anything else is wrapped in a Proxy.
         */
        public static htsCallbackInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof htsCallbackInterface)) {
                return (htsCallbackInterface) iin;
            }
            return new htsCallbackInterface.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user-defined codes carry an interface token. System codes such as
            // INTERFACE_TRANSACTION are sent without one.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers descriptor queries made on this binder from another process.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_asyncMsgCallback: {
                    this.asyncMsgCallback(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_syncMsgCallback: {
                    // Reads must follow the Proxy's write order, reqMsg then respMsg. Swapping
                    // them would silently swap the two strings.
                    String reqMsg = data.readString();
                    String respMsg = data.readString();
                    this.syncMsgCallback(reqMsg, respMsg);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes fall back to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Used when the binder has no local interface under DESCRIPTOR, which is the case for a
         * binder from another process.
         */
        private static class Proxy implements htsCallbackInterface {

            private IBinder mRemote;

            Proxy(IBinder object) {
                mRemote = object;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void asyncMsgCallback(String msg) throws RemoteException {
                // Both Parcels come from the pool and are recycled in finally, even when transact
                // throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(msg);
                    // Flags 0 makes this a two-way call, despite the method's name: the caller
                    // blocks until the remote onTransact returns.
                    this.mRemote.transact(Stub.TRANSACTION_asyncMsgCallback, _data, _reply, 0);
                    // Rethrows an exception the remote side wrote into the reply; after
                    // writeNoException it simply returns.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void syncMsgCallback(String reqMsg, String respMsg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(reqMsg);
                    _data.writeString(respMsg);
                    // The same blocking two-way call as asyncMsgCallback, carrying both strings.
                    this.mRemote.transact(Stub.TRANSACTION_syncMsgCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
