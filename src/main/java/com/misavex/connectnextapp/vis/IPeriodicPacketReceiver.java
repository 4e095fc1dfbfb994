/*
 * Declares a one-method Binder callback along with both of its sides. Stub is subclassed in the
 * receiving process and turns each incoming transaction back into an onPacketReceived call. Proxy
 * is what asInterface returns for a binder from another process; it packs the string into a Parcel
 * and sends it with transact. Both sides match only on DESCRIPTOR and on the single transaction
 * code, so they must agree on both.
 */
package com.misavex.connectnextapp.vis;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback of the vehicle info service: one decoded packet as JSON per call.
 */
public interface IPeriodicPacketReceiver extends IInterface {

    /**Creating a static final string*/
    String DESCRIPTOR = "com.misavex.connectnextapp.vis.IPeriodicPacketReceiver";

    void onPacketReceived(String json) throws RemoteException;

    abstract class Stub extends Binder implements IPeriodicPacketReceiver {

        /**
         * Constructor to attach the DESCRIPTOR with interface type.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR makes queryLocalInterface return it. That
            // lets asInterface in the same process hand back the stub itself instead of building a
            // proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.misavex.connectnextapp.vis.IPeriodicPacketReceiver interface,
         * generating a proxy if needed.
         */
        public static IPeriodicPacketReceiver asInterface(IBinder obj) {
            // A missing binder yields null, not a proxy that would fail on its first call.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder that lives in this process answers with its own stub, so calls on it are
            // direct method calls with no marshalling.
            if ((iin != null) && (iin instanceof IPeriodicPacketReceiver)) {
                return (IPeriodicPacketReceiver) iin;
            }
            // Any other binder belongs to another process, so each call is wrapped and sent
            // through transact.
            return new IPeriodicPacketReceiver.Stub.Proxy(obj);
        }

        // Constants used to identify calls
        static final int TRANSACTION_onPacketReceived = IBinder.FIRST_CALL_TRANSACTION;

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            // Only the application call range carries the interface token. enforceInterface throws
            // when the token the caller wrote does not match DESCRIPTOR. Framework codes such as
            // INTERFACE_TRANSACTION lie outside this range and are answered without a token.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }

            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onPacketReceived: {
                    // Reads happen in the order the proxy wrote: the token was consumed above,
                    // then the JSON string, which may be null.
                    String json = data.readString();
                    this.onPacketReceived(json);
                    // Marks a normal return, so the proxy's readException finds nothing to
                    // rethrow.
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes go to Binder, which handles the framework's own codes and
                    // returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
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
            public void onPacketReceived(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    // Flag 0 makes the call synchronous: it blocks until the stub has run
                    // onPacketReceived and written its reply.
                    mRemote.transact(Stub.TRANSACTION_onPacketReceived, _data, _reply, 0);
                    // Rethrows in this process any exception the receiving side recorded in the
                    // reply.
                    _reply.readException();
                } finally {
                    // Runs even when transact or readException throws, so both pooled parcels are
                    // always returned.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
