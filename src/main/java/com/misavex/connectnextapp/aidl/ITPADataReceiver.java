/*
 * Defines a Binder callback contract through which a remote side hands a receiver TPA text data,
 * bulk-transfer setup, bulk data blocks, transfer status and transfer progress. A caller wraps an
 * IBinder with Stub.asInterface and gets either the local Stub object, when the binder is in the
 * same process, or a Proxy. The Proxy writes the interface token and then each argument into a
 * Parcel in declaration order, and makes a blocking transaction. Stub.onTransact checks the token,
 * reads the arguments back in the same order, calls the abstract method, and writes a no-exception
 * header into the reply, plus the long result for the init call. Default ignores every call and
 * returns 0 from the init call.
 */
package com.misavex.connectnextapp.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITPADataReceiver extends IInterface {

    /**Creating a static final string*/
    String DESCRIPTOR = "com.misavex.connectnextapp.aidl.ITPADataReceiver";

    /**
     * This method notify abt TPA packet data received.
     */
    void onReceivedTPAData(String tpaData) throws RemoteException;

    /**
     * This is the only method here that returns a value: the Stub writes it into the reply after
     * the no-exception header, and the Proxy reads it back in that same order.
     */
    long onReceivedInitBulkTPAData(String requestID, String metadataName,
                                   String metadataType, int metaDataSize) throws RemoteException;

    /**
     * lastBlock travels as an int, 1 or 0, and the Stub treats any nonzero int as true.
     */
    void onReceivedBulkTPAData(long fd, byte[] bulkData, boolean lastBlock)
            throws RemoteException;

    void onReceivedBulkDataTransferStatus(String requestID, int errorCode, String errorString)
            throws RemoteException;

    /**
     * The Proxy writes these six values and the Stub reads them in exactly this order and with
     * these types, so a change to one side must be made on the other as well.
     */
    void onReceivedBulkDataTransferProgress(String requestID, String slotID, int chunkNumber,int chunksExpectedInSlot, long chunkSize, int slotNumber) throws RemoteException;

    abstract class Stub extends Binder implements ITPADataReceiver {

        /**
         * Constructor to attach the DESCRIPTOR with interface type.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
            // find it when caller and receiver share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.misavex.connectnextapp.aidl.ITPADataReceiver interface,
         * generating a proxy if needed.
         */
        public static ITPADataReceiver asInterface(IBinder obj) {
            // A null binder gives a null result rather than a Proxy, so callers must check for it.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local implementation is returned as is, so its calls skip Parcel marshalling
            // entirely.
            if ((iin!=null) && (iin instanceof ITPADataReceiver)){
                return (ITPADataReceiver) iin;
            }
            // Otherwise the binder belongs to another process, and every call goes through the
            // Proxy's transactions.
            return new ITPADataReceiver.Stub.Proxy(obj);
        }

        // Constants used to identify calls
        static final int TRANSACTION_onReceivedTPAData = IBinder.FIRST_CALL_TRANSACTION +0;

        /**
         * Codes are consecutive offsets from FIRST_CALL_TRANSACTION, and sender and receiver must
         * agree on each number; inserting a method in the middle would shift every later code.
         */
        static final int TRANSACTION_onReceivedInitBulkTPAData = IBinder.FIRST_CALL_TRANSACTION +1;
        static final int TRANSACTION_onReceivedBulkTPAData     = IBinder.FIRST_CALL_TRANSACTION +2;
        static final int TRANSACTION_onReceivedBulkDataTransferStatus = IBinder.FIRST_CALL_TRANSACTION +3;
        static final int TRANSACTION_onReceivedBulkDataTransferProgress = IBinder.FIRST_CALL_TRANSACTION +4;

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean  onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            // Only user call codes carry an interface token, so system codes such as
            // INTERFACE_TRANSACTION skip the check; enforceInterface throws SecurityException when
            // the token differs from DESCRIPTOR.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }

            switch (code) {
                // Answers a query for the interface name with DESCRIPTOR.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onReceivedTPAData: {
                    String tpaData = data.readString();
                    this.onReceivedTPAData(tpaData);
                    // This header is what the Proxy's readException consumes; without it the
                    // caller would misread the reply.
                    reply.writeNoException();
                    break;
                }

                case TRANSACTION_onReceivedInitBulkTPAData: {
                    String requestID    = data.readString();
                    String metadataName = data.readString();
                    String metadataType = data.readString();
                    int metaDataSize    = data.readInt();
                    long initBulkFd = this.onReceivedInitBulkTPAData(requestID, metadataName, metadataType, metaDataSize);
                    reply.writeNoException();
                    // The result goes after the header, matching the Proxy's readException
                    // followed by readLong.
                    reply.writeLong(initBulkFd);
                    break;
                }

                case TRANSACTION_onReceivedBulkTPAData: {
                    long fd         = data.readLong();
                    // createByteArray reads the length-prefixed array that writeByteArray
                    // produced, and a null array arrives as null.
                    byte []bulkData = data.createByteArray();
                    boolean isLastBlock = (0 != data.readInt());
                    this.onReceivedBulkTPAData(fd, bulkData, isLastBlock);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_onReceivedBulkDataTransferStatus: {
                    String requestID   = data.readString();
                    int    errorCode   = data.readInt();
                    String errorString = data.readString();
                    this.onReceivedBulkDataTransferStatus(requestID, errorCode, errorString);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_onReceivedBulkDataTransferProgress: {
                    String requestID           = data.readString();
                    String slotID              = data.readString();
                    int chunkNumber            = data.readInt();
                    int chunksExpectedInSlot   = data.readInt();
                    // chunkSize is a long between ints, matching the Proxy's writeLong in the same
                    // position.
                    long chunkSize             = data.readLong();
                    int slotNumber             = data.readInt();
                    this.onReceivedBulkDataTransferProgress(requestID, slotID, chunkNumber, chunksExpectedInSlot, chunkSize, slotNumber);
                    reply.writeNoException();
                    break;
                }

                default:
                    // Codes not handled here go to Binder's own handling, which reports an unknown
                    // user code as not handled.
                    return  super.onTransact(code, data, reply, flags);

            }
            // Each case that breaks out of the switch reaches here and reports the transaction as
            // handled.
            return true;
        }

        /**
         * Proxy
         */
        private static class Proxy implements ITPADataReceiver {
            /**
             * The binder of the other process, set once in the constructor; every Proxy call is a
             * transaction on it.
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
            public void onReceivedTPAData(String tpaData) throws RemoteException {
                Parcel _data  = Parcel.obtain();
                // Each call takes a request Parcel and a reply Parcel from the pool, and the
                // finally block recycles both even when transact or readException throws.
                Parcel _reply = Parcel.obtain();
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);  //Write the token for service to identify the relevant remote call
                    _data.writeString(tpaData);
                    // Flag 0 makes this a blocking call: it returns only after the receiver's
                    // onTransact has filled the reply.
                    mRemote.transact(TRANSACTION_onReceivedTPAData, _data, _reply, 0);
                    // Rethrows on the caller any exception the receiving side reported in the
                    // reply header, and returns normally on a clean header.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long onReceivedInitBulkTPAData(String requestID, String metadataName, String metadataType,
                                                  int metaDataSize) throws RemoteException {
                Parcel _data  = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try{
                    // The 0 is overwritten by the reply value on success; on an exception the
                    // method throws and never returns it.
                    long initBulkFd = 0;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(requestID);
                    _data.writeString(metadataName);
                    _data.writeString(metadataType);
                    _data.writeInt(metaDataSize);
                    mRemote.transact(TRANSACTION_onReceivedInitBulkTPAData, _data, _reply, 0);
                    _reply.readException();
                    initBulkFd = _reply.readLong();
                    return initBulkFd;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onReceivedBulkTPAData(long fd, byte[] bulkData, boolean lastBlock) throws RemoteException {
                Parcel _data  = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(fd);
                    _data.writeByteArray(bulkData);
                    // The boolean is sent as 1 or 0, because the Stub reads it back as an int.
                    _data.writeInt((lastBlock ? 1 : 0));
                    mRemote.transact(TRANSACTION_onReceivedBulkTPAData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onReceivedBulkDataTransferStatus(String requestID, int errorCode, String errorString) throws RemoteException {
                Parcel _data  = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(requestID);
                    _data.writeInt(errorCode);
                    _data.writeString(errorString);
                    mRemote.transact(TRANSACTION_onReceivedBulkDataTransferStatus, _data, _reply,0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onReceivedBulkDataTransferProgress(String requestID, String slotID, int chunkNumber, int chunksExpectedInSlot, long chunkSize, int slotNumber) throws RemoteException {
                Parcel _data  = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(requestID);
                    _data.writeString(slotID);
                    _data.writeInt(chunkNumber);
                    _data.writeInt(chunksExpectedInSlot);
                    _data.writeLong(chunkSize);
                    _data.writeInt(slotNumber);
                    // Blocking like the other calls here, so the caller waits for each progress
                    // report to be handled.
                    mRemote.transact(TRANSACTION_onReceivedBulkDataTransferProgress, _data, _reply,0);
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
    class Default implements ITPADataReceiver {
        @Override
        public void onReceivedTPAData(String tpaData) {
            // No default implementation
        }
        @Override
        public long onReceivedInitBulkTPAData(String requestID, String metadataName,
                                  String metadataType, int metaDataSize){
            // Returns 0, so a caller using Default gets a zero result from the init call.
            long initBulkFd = 0;
            return initBulkFd;
        }
        @Override
        public void onReceivedBulkTPAData(long fd, byte[] bulkData, boolean lastBlock){
            // No default implementation
        }
        @Override
        public void onReceivedBulkDataTransferStatus(String requestID, int errorCode, String errorString) {
            // No default implementation
        }
        @Override
        public void onReceivedBulkDataTransferProgress(String requestID, String slotID, int chunkNumber, int chunksExpectedInSlot, long chunkSize, int slotNumber) {
            // No default implementation
        }
        @Override
        public IBinder asBinder() {
            // Default has no binder behind it, so asBinder returns null.
            return null;
        }
    }
}
