/*
 * Defines the binder contract for a service that relays text messages and reads, writes and closes
 * numbered channels, together with the marshalling for both sides of the call. A client wraps the
 * service's IBinder with Stub.asInterface. That returns the service object itself in the same
 * process, and a Proxy otherwise. Each Proxy method writes the interface token and its arguments
 * into a Parcel, calls transact with that method's code, rethrows any exception the service
 * reported and reads the result. The service extends Stub, whose onTransact checks the token,
 * reads the arguments in the same order, calls the implementation and writes the result back.
 */
package com.quavorio.smartlink;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of the HTS service: text messages to its message server, and reads and writes
 * on the head unit's channels. read and write take (channel, buffer, offset, length); read fills
 * the buffer from offset on. Both processes must agree on DESCRIPTOR, the transaction codes and
 * the field order.
 */
public interface htsInterface extends IInterface {

    /**
     * The Proxy writes this string at the start of every request and Stub.onTransact checks it, so
     * a different string on either side makes enforceInterface throw for every call.
     */
    String DESCRIPTOR = "com.quavorio.smartlink.htsInterface";

    int close(int channelnum) throws RemoteException;

    void postAsyncMsg(String msg) throws RemoteException;

    String postSyncMsg(String msg) throws RemoteException;

    int read(int channelnum, byte[] buf, int offset, int length) throws RemoteException;

    int write(int channelnum, byte[] buf, int offset, int length) throws RemoteException;

    void registerCallback(htsCallbackInterface cb) throws RemoteException;

    void unregisterCallback(htsCallbackInterface cb) throws RemoteException;

    abstract class Stub extends Binder implements htsInterface {

        /**
         * Codes are numbered in declaration order from FIRST_CALL_TRANSACTION and shared by Stub
         * and Proxy. Reordering or inserting one changes the code sent for a method, so a peer
         * built against the old order would land in the wrong case.
         */
        static final int TRANSACTION_close = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_postAsyncMsg = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_postSyncMsg = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_read = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_write = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 6;

        public Stub() {
            // Registering under DESCRIPTOR lets asInterface in the same process return this object
            // itself instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. It returns the local object when the binder was created
         * in this process under DESCRIPTOR. Otherwise it returns a new Proxy that forwards each
         * call, and each call with a remote binder builds a fresh Proxy.
         */
        public static htsInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof htsInterface)) {
                return (htsInterface) iin;
            }
            return new htsInterface.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only the numbered call codes carry an interface token; system codes such as
            // INTERFACE_TRANSACTION, answered below, do not, so checking them would fail.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers a peer's query for the descriptor this binder implements.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_close: {
                    int result = this.close(data.readInt());
                    // writeNoException must come before the result, because the Proxy calls
                    // readException before it reads the value.
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_postAsyncMsg: {
                    this.postAsyncMsg(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_postSyncMsg: {
                    String result = this.postSyncMsg(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_read: {
                    int channelnum = data.readInt();
                    // The buffer is an out argument: only its size travels in, its content
                    // travels back with the reply.
                    int bufLength = data.readInt();
                    // A negative length, which the Proxy sends for a null buffer, gives the
                    // implementation a null buffer. Otherwise it gets a zero-filled array of the
                    // caller's size, so offset and length index the same range as on the client.
                    byte[] buf = bufLength < 0 ? null : new byte[bufLength];
                    int offset = data.readInt();
                    int length = data.readInt();
                    int result = this.read(channelnum, buf, offset, length);
                    reply.writeNoException();
                    reply.writeInt(result);
                    // The whole array goes back, not only the filled range. The Proxy copies it
                    // into the caller's buffer, and Parcel.readByteArray requires the two lengths
                    // to match.
                    reply.writeByteArray(buf);
                    return true;
                }
                case TRANSACTION_write: {
                    int channelnum = data.readInt();
                    // Unlike read, write ships the buffer's content in; createByteArray yields
                    // null when the Proxy wrote a null array.
                    byte[] buf = data.createByteArray();
                    int offset = data.readInt();
                    int length = data.readInt();
                    int result = this.write(channelnum, buf, offset, length);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    // The callback arrives as a binder; htsCallbackInterface.Stub.asInterface
                    // turns it back into the interface before the implementation sees it.
                    this.registerCallback(htsCallbackInterface.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    this.unregisterCallback(htsCallbackInterface.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes outside this interface, such as a dump request, are left to Binder's
                    // default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements htsInterface {

            /**
             * The service's binder; every call goes through its transact.
             */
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
            public int close(int channelnum) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, so they go back
                // even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(channelnum);
                    // Flags 0 makes this a blocking two-way call: transact returns only after the
                    // service's onTransact has written the reply.
                    this.mRemote.transact(Stub.TRANSACTION_close, _data, _reply, 0);
                    // Consumes the status header written by writeNoException and rethrows any
                    // exception the service reported. Skipping it would make readInt return that
                    // header instead of the result.
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void postAsyncMsg(String msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(msg);
                    this.mRemote.transact(Stub.TRANSACTION_postAsyncMsg, _data, _reply, 0);
                    // postAsyncMsg is sent with flags 0 like the other methods, so the caller
                    // still waits until the service returns.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String postSyncMsg(String msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(msg);
                    this.mRemote.transact(Stub.TRANSACTION_postSyncMsg, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int read(int channelnum, byte[] buf, int offset, int length) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(channelnum);
                    // Only the buffer's size is sent, with -1 for null, and never its content; the
                    // service allocates its own array of that size.
                    _data.writeInt(buf == null ? -1 : buf.length);
                    _data.writeInt(offset);
                    _data.writeInt(length);
                    this.mRemote.transact(Stub.TRANSACTION_read, _data, _reply, 0);
                    _reply.readException();
                    int result = _reply.readInt();
                    // Copies the returned bytes into the caller's array in place. This is how the
                    // data reaches the caller, while result carries the method's return value.
                    _reply.readByteArray(buf);
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int write(int channelnum, byte[] buf, int offset, int length) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(channelnum);
                    // The whole array is sent, with offset and length passed separately, so the
                    // service receives the full buffer and picks the range itself.
                    _data.writeByteArray(buf);
                    _data.writeInt(offset);
                    _data.writeInt(length);
                    this.mRemote.transact(Stub.TRANSACTION_write, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerCallback(htsCallbackInterface cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder.
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterCallback(htsCallbackInterface cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The callback travels only as its binder, so the object passed here must be
                    // the one given to registerCallback for the service to receive the same
                    // binder.
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_unregisterCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
