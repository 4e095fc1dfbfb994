package com.misavex.connectnextapp.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract for connection-state callbacks. Both processes must agree on DESCRIPTOR, the
 * transaction code and the field order, or calls are rejected or misread.
 */
public interface IConnectionNotifier extends IInterface {

    /**
     * Creating a static final string
     */
    String DESCRIPTOR = "com.misavex.connectnextapp.aidl.IConnectionNotifier";

    /**
     * This method notify abt Connection state Change and its value  in here,
     * 1 for CONNECT and 0 for DISCONNECT
     *
     * @param isConnected this is for informing client when gets connected or disconn
     * @param errorCode   error code is also sent to client to indicate the specific issue
     * @throws RemoteException
     */
    void onConnectionChanged(boolean isConnected, int errorCode) throws RemoteException;


    abstract class Stub extends Binder implements IConnectionNotifier {

        /**
         * Constructor to attach the DESCRIPTOR with interface type
         */

        public Stub() {
            // Registering under DESCRIPTOR lets asInterface in the same process return this object
            // itself instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.misavex.connectnextapp.aidl.IConnectionNotifier interface,
         * generating a proxy if needed.
         */

        public static IConnectionNotifier asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null local interface means the binder lives in this process, so calls skip
            // parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof IConnectionNotifier)) {
                return (IConnectionNotifier) iin;
            }
            return new IConnectionNotifier.Stub.Proxy(obj);
        }

        // Constants used to identify calls
        static final int TRANSACTION_onConnectionChanged = IBinder.FIRST_CALL_TRANSACTION;


        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            // Only user call codes carry the interface token; system codes such as
            // INTERFACE_TRANSACTION are answered without it. enforceInterface throws if the token
            // is not DESCRIPTOR.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }

            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onConnectionChanged: {
                    // Any non-zero int reads as connected; the Proxy only ever sends 1 or 0.
                    boolean isConnected = (0 != data.readInt());
                    int errorCode = data.readInt();
                    // No reply is written because the Proxy sends this call one-way with a null
                    // reply parcel.
                    this.onConnectionChanged(isConnected, errorCode);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }

            }
        }

        /**
         * Proxy
         */
        private static class Proxy implements IConnectionNotifier {

            private IBinder mRemote;
            Proxy(IBinder object){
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
            public void onConnectionChanged(boolean isConnected, int errorCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Fields must be written in the order the Stub reads them: the flag as an int
                    // first, then errorCode.
                    _data.writeInt((isConnected ? 1 : 0));
                    _data.writeInt(errorCode);
                    //oneway call
                    this.mRemote.transact(Stub.TRANSACTION_onConnectionChanged, _data, null, FLAG_ONEWAY);
                }finally {
                    // Recycled in finally so the pooled parcel is returned even when transact
                    // throws.
                    _data.recycle();
                }
            }
        }

    }

    /**
     * Default Implementation
     */
    class Default implements IConnectionNotifier {

        @Override
        public void onConnectionChanged(boolean isConnected, int errorCode) {
            // No default implementation
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

}
