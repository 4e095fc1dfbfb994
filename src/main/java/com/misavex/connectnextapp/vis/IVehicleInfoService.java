/*
 * Carries both Binder sides of a vehicle information contract. Stub is subclassed by the service,
 * and its onTransact unpacks each request, calls the matching method and writes the result. Proxy
 * is returned by asInterface for a binder from another process; it packs the arguments into a
 * Parcel, sends it synchronously and unpacks the reply. For every call, the arguments and results
 * must be written and read in the same order on both sides. Callbacks travel as binders: an
 * IPeriodicPacketReceiver per packet subscription, an IConnectionNotifier per package, and a plain
 * IBinder for process death.
 */
package com.misavex.connectnextapp.vis;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.misavex.connectnextapp.aidl.IConnectionNotifier;

/**
 * Binder contract of the legacy vehicle info service (CVehicleInfoService): packet subscriptions, connection
 * notifier and the head unit's details. Transaction codes follow the order of the methods here.
 */
public interface IVehicleInfoService extends IInterface {

    /**Creating a static final string*/
    String DESCRIPTOR = "com.misavex.connectnextapp.vis.IVehicleInfoService";

    /**
     * Methods with no parameters send only the interface token, so the service alone decides what
     * the returned value holds.
     */
    int getPlatformInfo() throws RemoteException;
    String getPacketData(int id) throws RemoteException;
    /**
     * recv crosses as its binder, so the service gets a handle through which it can call
     * onPacketReceived back in the subscriber's process. A null recv crosses as a null binder and
     * arrives as null.
     */
    void subscribeForPeriodicPacketUpdate(IPeriodicPacketReceiver recv, int packetName, String packageName) throws RemoteException;
    /**
     * Takes the same three arguments as the subscribe call. The receiver again arrives as a
     * freshly built proxy when it lives in another process.
     */
    void unSubscribeForPeriodicPacketUpdate(IPeriodicPacketReceiver recv, int packetName, String packageName) throws RemoteException;
    /**
     * The boolean crosses the wire as an int: 1 for true, 0 for false.
     */
    boolean getSubscriptionStatus(int packetName, String packageName) throws RemoteException;
    String getVINNumber() throws RemoteException;
    String getVariantID() throws RemoteException;
    String get16RPartNumber() throws RemoteException;
    /**
     * The long crosses as a single writeLong/readLong pair, so its full 64-bit range survives the
     * call.
     */
    long getLastHUDataUpdateTime() throws RemoteException;
    String getTime() throws RemoteException;
    /**
     * The notifier crosses as a binder and is unwrapped on the service side by
     * IConnectionNotifier.Stub.asInterface.
     */
    void subscribeForConnectionNotification(IConnectionNotifier connectionNotifier, String packageName) throws RemoteException;
    /**
     * Only the package name is sent, unlike the packet unsubscribe, which also passes the
     * receiver.
     */
    void unsubscribeForConnectionNotification(String packageName) throws RemoteException;
    String getConnectNextServiceVersion() throws RemoteException;
    /**
     * The binder is sent bare, with no interface wrapper, so the service receives exactly the
     * IBinder the client wrote.
     */
    void registerProcessDeath(IBinder binder, String clientPackageName) throws RemoteException;
    int getConnectionMode() throws RemoteException;
    String getVCInfo() throws RemoteException;
    /**
     * Like getSubscriptionStatus, this returns a boolean carried as an int, but it takes only the
     * packet number and no package name.
     */
    boolean getVehicleInfoTransferStatus(int packetName) throws RemoteException;

    abstract class Stub extends Binder implements IVehicleInfoService {

        /**
         * Constructor to attach the DESCRIPTOR with interface type.
         */
        public Stub() {
            // After this, queryLocalInterface(DESCRIPTOR) on this object returns the object
            // itself, which is how asInterface spots an in-process service.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.misavex.connectnextapp.vis.IVehicleInfoService interface,
         * generating a proxy if needed.
         */
        public static IVehicleInfoService asInterface(IBinder obj) {
            // A null binder yields null instead of a proxy.
            if (obj == null) {
                return null;
            }
            // A binder in this process returns the registered stub, so its methods run directly,
            // without any Parcel.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof IVehicleInfoService)) {
                return (IVehicleInfoService) iin;
            }
            // A new Proxy is built on every call, so two calls with the same remote binder give
            // two different proxy objects.
            return new IVehicleInfoService.Stub.Proxy(obj);
        }

        // Constants used to identify calls
        static final int TRANSACTION_getPlatformInfo = IBinder.FIRST_CALL_TRANSACTION + 0;
        /**
         * Each code is FIRST_CALL_TRANSACTION (1) plus the method's position in the list. For
         * example, getVehicleInfoTransferStatus is 1 + 16 = 17. The two processes match calls only
         * by these numbers, so inserting or reordering an entry shifts every later code and breaks
         * peers that still use the old numbering.
         */
        static final int TRANSACTION_getPacketData = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_subscribeForPeriodicPacketUpdate = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_unSubscribeForPeriodicPacketUpdate = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getSubscriptionStatus = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getVINNumber = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getVariantID = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_get16RPartNumber = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getLastHUDataUpdateTime = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getTime = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_subscribeForConnectionNotification = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_unsubscribeForConnectionNotification = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getConnectNextServiceVersion = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_registerProcessDeath = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getConnectionMode = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_getVCInfo = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_getVehicleInfoTransferStatus = IBinder.FIRST_CALL_TRANSACTION + 16;

        /**
         * The stub is itself the Binder, so passing this service object through a Parcel writes
         * this very object.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            // Calls in the application range must begin with the token that the proxy writes. A
            // mismatched token makes enforceInterface throw before any argument is read.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }

            switch (code) {
                // This framework query lies below FIRST_CALL_TRANSACTION, so it is answered
                // without a token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getPlatformInfo: {
                    int _result = this.getPlatformInfo();
                    // writeNoException must come before the result, because the proxy calls
                    // readException before it reads the value.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getPacketData: {
                    // Argument reads mirror the proxy's writes in count, type and order. Reading
                    // in any other order would misread the parcel.
                    int id = data.readInt();
                    String _result = this.getPacketData(id);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_subscribeForPeriodicPacketUpdate: {
                    // A null binder becomes a null receiver. A receiver from another process
                    // becomes a proxy whose calls go back to that process.
                    IPeriodicPacketReceiver recv = IPeriodicPacketReceiver.Stub.asInterface(data.readStrongBinder());
                    int packetName = data.readInt();
                    String packageName = data.readString();
                    this.subscribeForPeriodicPacketUpdate(recv, packetName, packageName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unSubscribeForPeriodicPacketUpdate: {
                    // Because asInterface builds a new proxy each time, this receiver is a
                    // different object from the one passed at subscribe time.
                    IPeriodicPacketReceiver recv = IPeriodicPacketReceiver.Stub.asInterface(data.readStrongBinder());
                    int packetName = data.readInt();
                    String packageName = data.readString();
                    this.unSubscribeForPeriodicPacketUpdate(recv, packetName, packageName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getSubscriptionStatus: {
                    int packetName = data.readInt();
                    String packageName = data.readString();
                    boolean _result = this.getSubscriptionStatus(packetName, packageName);
                    reply.writeNoException();
                    // The boolean is encoded as 1 or 0, and the proxy reads any non-zero value as
                    // true.
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_getVINNumber: {
                    String _result = this.getVINNumber();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getVariantID: {
                    String _result = this.getVariantID();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_get16RPartNumber: {
                    String _result = this.get16RPartNumber();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getLastHUDataUpdateTime: {
                    long _result = this.getLastHUDataUpdateTime();
                    reply.writeNoException();
                    // The full 64-bit value is written, and the proxy reads it back with readLong.
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_getTime: {
                    String _result = this.getTime();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_subscribeForConnectionNotification: {
                    // The notifier binder is unwrapped by the notifier's own Stub, not by this
                    // interface's.
                    IConnectionNotifier connectionNotifier = IConnectionNotifier.Stub.asInterface(data.readStrongBinder());
                    String packageName = data.readString();
                    this.subscribeForConnectionNotification(connectionNotifier, packageName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unsubscribeForConnectionNotification: {
                    // Only the package name is read, because the unsubscribe request carries no
                    // notifier binder.
                    String packageName = data.readString();
                    this.unsubscribeForConnectionNotification(packageName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getConnectNextServiceVersion: {
                    String _result = this.getConnectNextServiceVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_registerProcessDeath: {
                    // The binder is handed to the implementation unwrapped, exactly as read from
                    // the parcel.
                    IBinder binder = data.readStrongBinder();
                    String clientPackageName = data.readString();
                    this.registerProcessDeath(binder, clientPackageName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getConnectionMode: {
                    int _result = this.getConnectionMode();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getVCInfo: {
                    String _result = this.getVCInfo();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getVehicleInfoTransferStatus: {
                    int packetName = data.readInt();
                    boolean _result = this.getVehicleInfoTransferStatus(packetName);
                    reply.writeNoException();
                    // The boolean is encoded as 1 or 0, which matches the proxy's non-zero test.
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                default:
                    // Codes with no case here go to Binder, which handles framework codes and
                    // returns false for anything it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Proxy
         */
        private static class Proxy implements IVehicleInfoService {
            /**
             * This is the service's binder in another process; every method below makes one
             * transact call on it.
             */
            private IBinder mRemote;

            Proxy(IBinder obj) {
                mRemote = obj;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, so writing this proxy into another Parcel forwards
                // the original service binder rather than the proxy.
                return mRemote;
            }

            /**
             * Answers from the local constant, with no transaction.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int getPlatformInfo() throws RemoteException {
                // Both parcels come from a pool and go back to it in the finally block, even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes the call synchronous: the thread blocks until the service has
                    // written its reply.
                    mRemote.transact(Stub.TRANSACTION_getPlatformInfo, _data, _reply, 0);
                    // Rethrows any exception the service recorded, before the result is read. This
                    // matches the stub writing writeNoException ahead of the value.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getPacketData(int id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written after the token and read in the same position by the stub.
                    _data.writeInt(id);
                    mRemote.transact(Stub.TRANSACTION_getPacketData, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void subscribeForPeriodicPacketUpdate(IPeriodicPacketReceiver recv, int packetName, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null receiver is written as a null binder, which the stub's asInterface
                    // turns back into null.
                    _data.writeStrongBinder(((recv != null)) ? (recv.asBinder()) : (null));
                    _data.writeInt(packetName);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_subscribeForPeriodicPacketUpdate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unSubscribeForPeriodicPacketUpdate(IPeriodicPacketReceiver recv, int packetName, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The receiver's binder is written, not the wrapper object, so the service
                    // sees the same binder it got at subscribe time.
                    _data.writeStrongBinder(((recv != null)) ? (recv.asBinder()) : (null));
                    _data.writeInt(packetName);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_unSubscribeForPeriodicPacketUpdate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean getSubscriptionStatus(int packetName, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(packetName);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_getSubscriptionStatus, _data, _reply, 0);
                    _reply.readException();
                    // Any non-zero int reads as true, matching the stub's 1 or 0 encoding.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getVINNumber() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getVINNumber, _data, _reply, 0);
                    _reply.readException();
                    // readString returns null when the service wrote a null string, so callers
                    // must expect null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getVariantID() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getVariantID, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String get16RPartNumber() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_get16RPartNumber, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public long getLastHUDataUpdateTime() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getLastHUDataUpdateTime, _data, _reply, 0);
                    _reply.readException();
                    // Reads back the full 64-bit value the stub wrote with writeLong.
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getTime() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getTime, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void subscribeForConnectionNotification(IConnectionNotifier connectionNotifier, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null notifier is written as a null binder.
                    _data.writeStrongBinder(((connectionNotifier != null)) ? (connectionNotifier.asBinder()) : (null));
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_subscribeForConnectionNotification, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unsubscribeForConnectionNotification(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the package name travels, so the service must match the subscription by
                    // that name alone.
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_unsubscribeForConnectionNotification, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getConnectNextServiceVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getConnectNextServiceVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void registerProcessDeath(IBinder binder, String clientPackageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The binder is written as given, with no null guard or interface wrapper,
                    // unlike the receiver and notifier arguments.
                    _data.writeStrongBinder(binder);
                    _data.writeString(clientPackageName);
                    mRemote.transact(Stub.TRANSACTION_registerProcessDeath, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getConnectionMode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getConnectionMode, _data, _reply, 0);
                    _reply.readException();
                    // The meaning of the returned int depends entirely on the service's
                    // implementation.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getVCInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getVCInfo, _data, _reply, 0);
                    _reply.readException();
                    // As with every string result, this may be null if the service returned null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getVehicleInfoTransferStatus(int packetName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The packet number is the only argument, so no package name is sent for this
                    // check.
                    _data.writeInt(packetName);
                    mRemote.transact(Stub.TRANSACTION_getVehicleInfoTransferStatus, _data, _reply, 0);
                    _reply.readException();
                    // A non-zero int maps to true, matching the stub's encoding.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    // Both parcels are released in reverse order of creation, whether or not the
                    // call threw.
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
