package com.misavex.connectnextapp.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

 /**
  * Binder contract for a single config-update callback, sent one-way with one int.
  */
 public interface IVehicleConfigFileUpdateReceiver extends IInterface {
    static final String DESCRIPTOR = "com.misavex.connectnextapp.aidl.IVehicleConfigFileUpdateReceiver";

    /**
     * This method notify abt a vehicle config file update.
     */
    void onVehicleConfigFileupdate(int ID) throws RemoteException;


    abstract class Stub extends Binder implements IVehicleConfigFileUpdateReceiver{

        /**
         * Constructor to attach the DESCRIPTOR with interface type.
         */
        public Stub() {
            // Registering under DESCRIPTOR lets asInterface in the same process return this object
            // itself instead of a Proxy.
            this.attachInterface(this,DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.misavex.connectnextapp.aidl.IVehicleConfigFileUpdateReceiver interface,
         * generating a proxy if needed.
         */
        public static IVehicleConfigFileUpdateReceiver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof IVehicleConfigFileUpdateReceiver)) {
                return (IVehicleConfigFileUpdateReceiver) iin;
            }

            return new IVehicleConfigFileUpdateReceiver.Stub.Proxy(obj);
        }

        // Constants used to identify calls
        static final int TRANSACTION_onVehicleConfigFileupdate = IBinder.FIRST_CALL_TRANSACTION + 0;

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

                case TRANSACTION_onVehicleConfigFileupdate: {
                    // ID is passed through unchecked; any int value reaches the implementation.
                    int ID = data.readInt();
                    this.onVehicleConfigFileupdate(ID);
                    // This case means a oneway way method call, so no force in writing anything to reply.
                    return true;
                }

                default:
                    return super.onTransact(code, data, reply, flags);

            }
        }

        /**
         * Proxy
         */
        private static class Proxy implements IVehicleConfigFileUpdateReceiver {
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
            public void onVehicleConfigFileupdate(int ID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written after the token in the same order the Stub reads it.
                    _data.writeInt( ID );
                    /* This flag IBinder.FLAG_ONEWAY indicate that this is a one-way call,
                       which means the call won't block waiting for callee process to finish, It is just an asynchronous message */
                    mRemote.transact(TRANSACTION_onVehicleConfigFileupdate, _data, null, IBinder.FLAG_ONEWAY);
                } finally{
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
    class Default implements IVehicleConfigFileUpdateReceiver {

        /**
         * Does nothing; asBinder returns null, so this object cannot be passed over Binder.
         */
        @Override
        public void onVehicleConfigFileupdate(int ID) {
            // No default implementation
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

    }

}
