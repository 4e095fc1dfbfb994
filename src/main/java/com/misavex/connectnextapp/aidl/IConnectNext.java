/*
 * Defines the Binder contract between ConnectNext clients and the ConnectNext service, together
 * with both sides of its marshalling. A client turns a binder into an IConnectNext through
 * Stub.asInterface. In the service's own process that is the Stub subclass itself, and calls stay
 * plain Java calls. Otherwise a Proxy writes the interface token and the arguments into a Parcel,
 * sends them under the method's transaction code, and reads back an exception header and then the
 * result. Stub.onTransact reads the arguments in the same order, calls the implementation and
 * writes the reply, so every code and every read and write order must match on both sides.
 */
package com.misavex.connectnextapp.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of the ConnectNext service (implemented by aidl.impl.ConnectNext): signals, connection notifier,
 * TPA data and heartbeat, bulk transfer and vehicle details. Transaction codes follow the order of the methods here.
 */
public interface IConnectNext extends IInterface {

    /**Creating a static final string*/
    String DESCRIPTOR = "com.misavex.connectnextapp.aidl.IConnectNext";

    /**
     * No result, but still a two-way call: the Proxy waits until the service has run it and
     * written an empty reply, so the caller blocks until then, and an exception reported in the
     * reply is rethrown to it.
     */
    void notifyConnectNext(String name, String jsonObj) throws RemoteException;
    /**
     * The getters that take no argument send only the interface token. The result comes back as
     * the type the reply holds: an int here, a double for the two version getters, a long for
     * getLastHUDataUpdateTime and a string for the others.
     */
    int getInfotainmentProtocolVersion() throws RemoteException;
    /**
     * A null string written by the service arrives as null, so callers of the string getters must
     * handle null.
     */
    String getConnectionStatus() throws RemoteException;
    double getConnectNextServiceVersion() throws RemoteException;
    String getVCInfo() throws RemoteException;
    String getVINNumber() throws RemoteException;
    String get16RPartNumber() throws RemoteException;
    int getConnectNextConfigStatus() throws RemoteException;
    /**
     * The receiver crosses as a binder and becomes a Proxy on the service side, through
     * IVehicleConfigFileUpdateReceiver.Stub.asInterface, which lets the service call back into the
     * client process later; a null receiver arrives as null.
     */
    int updateVehicleConfigfile(IVehicleConfigFileUpdateReceiver vehicleConfigFileUpdateReceiver) throws RemoteException;
    /**
     * The request id is sent as a plain int, and the boolean answer travels as 1 or 0.
     */
    boolean getVehicleInfoTransferStatus(int vehicleInfoReqId) throws RemoteException;
    void initiateConnectNextConfiguration() throws RemoteException;
    /**
     * The id array is written with its length first; a null array crosses as null, not as an empty
     * array.
     */
    String getSignalData(int[] signalIds) throws RemoteException;
    /**
     * Carries a receiver binder, the id array and the caller's package name, in that order on the
     * wire; the subscribe and unsubscribe signal calls below have the same three-argument shape.
     */
    boolean getSignalValue(IPeriodicPacketReceiver periodicPacketReceiver, int[] signalIds, String packageName) throws RemoteException;
    /**
     * Unlike the array variants, signalIds here is one int, sent with writeInt and read with
     * readInt.
     */
    boolean getSubscriptionStatus(int signalIds, String packageName) throws RemoteException;
    boolean getSignalSubscriptionStatus(int[] signalIds, String packageName) throws RemoteException;
    boolean getSubscriptionStatusForInvoke(String serviceName) throws RemoteException;
    boolean subscribeForSignal(IPeriodicPacketReceiver periodicPacketReceiver, int[] signalIds, String packageName) throws RemoteException;
    boolean subscribeForPeriodicSignal(IPeriodicPacketReceiver periodicPacketReceiver, int[] signalIds, String packageName) throws RemoteException;
    boolean unSubscribeForSignal(IPeriodicPacketReceiver periodicPacketReceiver, int[] signalIds, String packageName) throws RemoteException;
    boolean unSubscribeForPeriodicSignal(IPeriodicPacketReceiver periodicPacketReceiver, int[] signalIds, String packageName) throws RemoteException;
    /**
     * Two strings, service name first and invoke name second; the matching unsubscribe sends only
     * the service name.
     */
    boolean subscribeForInvoke(String serviceName, String invokeName) throws RemoteException;
    boolean unSubscribeForInvoke(String serviceName) throws RemoteException;
    /**
     * The value is a 64-bit long and crosses without truncation.
     */
    long getLastHUDataUpdateTime() throws RemoteException;
    /**
     * The notifier binder is written before the package name. The matching unsubscribe sends only
     * the package name, so that name is the only key the service receives for the removal.
     */
    boolean subscribeForConnectionNotification(IConnectionNotifier connectionNotifier, String packageName) throws RemoteException;
    boolean unsubscribeForConnectionNotification(String packageName) throws RemoteException;
    /**
     * Here the package name comes before the receiver binder, the reverse of the signal and
     * connection calls; the heartbeat subscribe below uses the same order.
     */
    boolean subscribeTPAData(String packageName, ITPADataReceiver tpaDataReceiver) throws RemoteException;
    boolean unsubscribeTPAData(String packageName) throws RemoteException;
    boolean getTPADataSubscriptionStatus(String packageName) throws RemoteException;
    boolean subscribeTPAHeartbeat(String packageName, ITPAHeartbeatPacketReceiver tpaHeartbeatPacketReceiver) throws RemoteException;
    boolean unsubscribeTPAHeartbeat(String packageName) throws RemoteException;
    boolean getTPAHeartbeatSubscriptionStatus(String packageName) throws RemoteException;
    /**
     * Sends the package name and then the metadata string; the service's boolean comes back as an
     * int.
     */
    boolean sendTPAData(String packagename, String metadata) throws RemoteException;
    boolean sendTPAHeartbeat(String packageName) throws RemoteException;
    boolean getTPABulkDataTransferStat(String packagename, String fileid) throws RemoteException;
    boolean abortTPABulkData(String packagename, String fileid) throws RemoteException;
    double getVehicleConfigFileVersion() throws RemoteException;
    /**
     * Both strings pass through untouched, s first and s1 second; swapping them on one side would
     * swap their meaning without any error.
     */
    String getVehicleConfigData(String s, String s1) throws RemoteException;
    String getVehicleInfoData(String vc) throws RemoteException;
    String getUserLoginDetails(String s) throws RemoteException;
    String tpaDiscovery(String intent, String packageName) throws RemoteException;
    /**
     * Sends four strings and then the size as an int, so a size above 2147483647 cannot be
     * expressed; the service answers with a long.
     */
    long initTPABulkData(String intent, String packagename, String command, String fileType, int size) throws RemoteException;
    /**
     * The chunk is written as a length-prefixed byte array and the last-chunk flag as 1 or 0, and
     * the whole chunk has to fit into one Binder transaction.
     */
    boolean sendTPABulkData(long transactionID, byte[] binaryChunk, boolean isLastChunk) throws RemoteException;

    /**
     * Base class that the service implementation extends. Incoming transactions arrive in
     * onTransact, which dispatches each one to the abstract IConnectNext method with the matching
     * code.
     */
    abstract class Stub extends Binder implements IConnectNext {

        /**
         * Constructor to attach the DESCRIPTOR with interface type.
         */
        public Stub() {
            // Registering the object under DESCRIPTOR lets queryLocalInterface find it in-process;
            // without this, asInterface would wrap even a local stub in a Proxy and marshal every
            // call.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.misavex.connectnextapp.aidl.IConnectNext interface,
         * generating a proxy if needed.
         */
        public static IConnectNext asInterface(IBinder obj) {
            // A null binder, for example from a failed bind, gives a null interface rather than a
            // Proxy around nothing.
            if (obj == null) {
                return null;
            }
            // For a binder from another process this returns null; for a Stub in this process it
            // returns the object attached in the constructor.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof check also rejects a local object that was registered under this
            // descriptor but does not implement IConnectNext.
            if ((iin != null) && (iin instanceof IConnectNext)) {
                return (IConnectNext) iin;
            }
            // A new Proxy is made on each call for a remote binder; the Proxy holds no state
            // except the binder, so separate Proxies behave the same.
            return new IConnectNext.Stub.Proxy(obj);
        }

        // Constants used to identify calls
        static final int TRANSACTION_notifyConnectNext = IBinder.FIRST_CALL_TRANSACTION + 0;
        /**
         * FIRST_CALL_TRANSACTION is 1, so notifyConnectNext is code 1 and this method is code 2;
         * the codes rise by one per method, up to sendTPABulkData at 42.
         */
        static final int TRANSACTION_getInfotainmentProtocolVersion = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getConnectionStatus = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getConnectNextServiceVersion = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getVCInfo = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getVINNumber = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_get16RPartNumber = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getConnectNextConfigStatus = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_updateVehicleConfigfile = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getVehicleInfoTransferStatus = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_initiateConnectNextConfiguration = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getSignalData = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getSignalValue = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getSubscriptionStatus = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getSignalSubscriptionStatus = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_getSubscriptionStatusForInvoke = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_subscribeForSignal = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_subscribeForPeriodicSignal = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_unSubscribeForSignal = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_unSubscribeForPeriodicSignal = IBinder.FIRST_CALL_TRANSACTION + 19;
        /**
         * Each number is part of the wire contract: a client built with a method added or removed
         * earlier in the list would reach a different service method under the same number.
         */
        static final int TRANSACTION_subscribeForInvoke = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_unSubscribeForInvoke = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_getLastHUDataUpdateTime = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_subscribeForConnectionNotification = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_unsubscribeForConnectionNotification = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_subscribeTPAData = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_unsubscribeTPAData = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_getTPADataSubscriptionStatus = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_subscribeTPAHeartbeat = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_unsubscribeTPAHeartbeat = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_getTPAHeartbeatSubscriptionStatus = IBinder.FIRST_CALL_TRANSACTION + 30;
        static final int TRANSACTION_sendTPAData = IBinder.FIRST_CALL_TRANSACTION + 31;
        static final int TRANSACTION_sendTPAHeartbeat = IBinder.FIRST_CALL_TRANSACTION + 32;
        static final int TRANSACTION_getTPABulkDataTransferStat = IBinder.FIRST_CALL_TRANSACTION + 33;
        static final int TRANSACTION_abortTPABulkData = IBinder.FIRST_CALL_TRANSACTION + 34;
        static final int TRANSACTION_getVehicleConfigFileVersion = IBinder.FIRST_CALL_TRANSACTION + 35;
        static final int TRANSACTION_getVehicleConfigData = IBinder.FIRST_CALL_TRANSACTION + 36;
        static final int TRANSACTION_getVehicleInfoData = IBinder.FIRST_CALL_TRANSACTION + 37;
        static final int TRANSACTION_getUserLoginDetails = IBinder.FIRST_CALL_TRANSACTION + 38;
        static final int TRANSACTION_tpaDiscovery = IBinder.FIRST_CALL_TRANSACTION + 39;
        static final int TRANSACTION_initTPABulkData = IBinder.FIRST_CALL_TRANSACTION + 40;
        /**
         * The highest code in use; a method appended after it would take FIRST_CALL_TRANSACTION +
         * 42 and leave all existing codes unchanged.
         */
        static final int TRANSACTION_sendTPABulkData = IBinder.FIRST_CALL_TRANSACTION + 41;

        /**
         * Returning the stub itself means that a local stub passed through writeStrongBinder
         * reaches a process as the object itself, not as a proxy.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs in the service process on a Binder thread, not on the main thread, so the
         * implementation methods it calls can run concurrently.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            // Only call codes carry an interface token; system codes such as INTERFACE_TRANSACTION
            // are sent without one, so checking them would fail.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                // Reads the token that the Proxy wrote with writeInterfaceToken and throws if it
                // names another interface, so a parcel meant for a different contract is never
                // parsed as arguments.
                data.enforceInterface(DESCRIPTOR);
            }

            switch (code) {
                // Lies outside the call range and answers with the descriptor, so a caller holding
                // only a raw binder can learn which interface it implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_notifyConnectNext: {
                    // Reads name and then jsonObj, the same order in which the Proxy writes them;
                    // reversing one side would silently swap the two strings.
                    String name = data.readString();
                    String jsonObj = data.readString();
                    this.notifyConnectNext(name, jsonObj);
                    // The exception header goes before any result. If the implementation throws,
                    // this line is not reached and the header is not written here.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getInfotainmentProtocolVersion: {
                    int _result = this.getInfotainmentProtocolVersion();
                    reply.writeNoException();
                    // The result follows the header, which is the order the Proxy reads:
                    // readException first, then readInt.
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getConnectionStatus: {
                    String _result = this.getConnectionStatus();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getConnectNextServiceVersion: {
                    // The version travels as a double in both directions, so no precision is lost
                    // between the service and the client.
                    double _result = this.getConnectNextServiceVersion();
                    reply.writeNoException();
                    reply.writeDouble(_result);
                    return true;
                }
                case TRANSACTION_getVCInfo: {
                    String _result = this.getVCInfo();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getVINNumber: {
                    String _result = this.getVINNumber();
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
                case TRANSACTION_getConnectNextConfigStatus: {
                    int _result = this.getConnectNextConfigStatus();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_updateVehicleConfigfile: {
                    // The client's receiver arrives as a binder and is wrapped by asInterface; a
                    // null binder gives a null receiver, which the implementation then receives as
                    // it is.
                    IVehicleConfigFileUpdateReceiver vehicleConfigFileUpdateReceiver = IVehicleConfigFileUpdateReceiver.Stub.asInterface(data.readStrongBinder());
                    int _result = this.updateVehicleConfigfile(vehicleConfigFileUpdateReceiver);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getVehicleInfoTransferStatus: {
                    int vehicleInfoReqId = data.readInt();
                    boolean _result = this.getVehicleInfoTransferStatus(vehicleInfoReqId);
                    reply.writeNoException();
                    // A boolean has no slot of its own in the reply; true is written as 1 and
                    // false as 0, and the Proxy treats any non-zero int as true.
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_initiateConnectNextConfiguration: {
                    // Only the header is written, because the method returns nothing; the client
                    // is still released only after this reply.
                    this.initiateConnectNextConfiguration();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getSignalData: {
                    // createIntArray reads the length written by writeIntArray and then the
                    // elements; a length of -1, written for a null array, gives null.
                    int[] signalIds = data.createIntArray();
                    String _result = this.getSignalData(signalIds);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getSignalValue: {
                    // The receiver binder is read first, then the ids, then the package name,
                    // matching the Proxy's write order.
                    IPeriodicPacketReceiver periodicPacketReceiver = IPeriodicPacketReceiver.Stub.asInterface(data.readStrongBinder());
                    int[] signalIds = data.createIntArray();
                    String packageName = data.readString();
                    boolean _result = this.getSignalValue(periodicPacketReceiver, signalIds, packageName);
                    reply.writeNoException();
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_getSubscriptionStatus: {
                    // A single int despite the name, read with readInt to mirror the Proxy's
                    // writeInt.
                    int signalIds = data.readInt();
                    String packageName = data.readString();
                    boolean _result = this.getSubscriptionStatus(signalIds, packageName);
                    reply.writeNoException();
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_getSignalSubscriptionStatus: {
                    // The array form of the status query; it is read exactly like the signal
                    // subscribe calls, minus the receiver binder.
                    int[] signalIds = data.createIntArray();
                    String packageName = data.readString();
                    boolean _result = this.getSignalSubscriptionStatus(signalIds, packageName);
                    reply.writeNoException();
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_getSubscriptionStatusForInvoke: {
                    // Only the service name is read; no package name or receiver takes part in
                    // this query.
                    String serviceName = data.readString();
                    boolean _result = this.getSubscriptionStatusForInvoke(serviceName);
                    reply.writeNoException();
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_subscribeForSignal: {
                    // This and the next three cases read identical arguments and differ only in
                    // their code, so the code alone decides whether a request subscribes or
                    // unsubscribes, periodically or not.
                    IPeriodicPacketReceiver periodicPacketReceiver = IPeriodicPacketReceiver.Stub.asInterface(data.readStrongBinder());
                    int[] signalIds = data.createIntArray();
                    String packageName = data.readString();
                    boolean _result = this.subscribeForSignal(periodicPacketReceiver, signalIds, packageName);
                    reply.writeNoException();
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_subscribeForPeriodicSignal: {
                    IPeriodicPacketReceiver periodicPacketReceiver = IPeriodicPacketReceiver.Stub.asInterface(data.readStrongBinder());
                    int[] signalIds = data.createIntArray();
                    String packageName = data.readString();
                    boolean _result = this.subscribeForPeriodicSignal(periodicPacketReceiver, signalIds, packageName);
                    reply.writeNoException();
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_unSubscribeForSignal: {
                    IPeriodicPacketReceiver periodicPacketReceiver = IPeriodicPacketReceiver.Stub.asInterface(data.readStrongBinder());
                    int[] signalIds = data.createIntArray();
                    String packageName = data.readString();
                    boolean _result = this.unSubscribeForSignal(periodicPacketReceiver, signalIds, packageName);
                    reply.writeNoException();
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_unSubscribeForPeriodicSignal: {
                    IPeriodicPacketReceiver periodicPacketReceiver = IPeriodicPacketReceiver.Stub.asInterface(data.readStrongBinder());
                    int[] signalIds = data.createIntArray();
                    String packageName = data.readString();
                    boolean _result = this.unSubscribeForPeriodicSignal(periodicPacketReceiver, signalIds, packageName);
                    reply.writeNoException();
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_subscribeForInvoke: {
                    // Two strings in order, service name then invoke name.
                    String serviceName = data.readString();
                    String invokeName = data.readString();
                    boolean _result = this.subscribeForInvoke(serviceName, invokeName);
                    reply.writeNoException();
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_unSubscribeForInvoke: {
                    // Unsubscribing by service name reads one string, unlike subscribing, which
                    // also reads the invoke name.
                    String serviceName = data.readString();
                    boolean _result = this.unSubscribeForInvoke(serviceName);
                    reply.writeNoException();
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_getLastHUDataUpdateTime: {
                    // Written as a full long, so the client reads the same 64-bit value.
                    long _result = this.getLastHUDataUpdateTime();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_subscribeForConnectionNotification: {
                    // Notifier binder first and package name second, the same order as the signal
                    // calls.
                    IConnectionNotifier connectionNotifier = IConnectionNotifier.Stub.asInterface(data.readStrongBinder());
                    String packageName = data.readString();
                    boolean _result = this.subscribeForConnectionNotification(connectionNotifier, packageName);
                    reply.writeNoException();
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_unsubscribeForConnectionNotification: {
                    // The package name is the only argument; no binder is read, so the reply
                    // depends only on what the service keeps under that name.
                    String packageName = data.readString();
                    boolean _result = this.unsubscribeForConnectionNotification(packageName);
                    reply.writeNoException();
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_subscribeTPAData: {
                    // Package name first and binder second, opposite to the signal calls; both
                    // sides must keep this order.
                    String packageName = data.readString();
                    ITPADataReceiver tpaDataReceiver = ITPADataReceiver.Stub.asInterface(data.readStrongBinder());
                    boolean _result = this.subscribeTPAData(packageName, tpaDataReceiver);
                    reply.writeNoException();
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_unsubscribeTPAData: {
                    String packageName = data.readString();
                    boolean _result = this.unsubscribeTPAData(packageName);
                    reply.writeNoException();
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_getTPADataSubscriptionStatus: {
                    // The status queries for TPA data and heartbeat each read just a package name
                    // and answer with a boolean.
                    String packageName = data.readString();
                    boolean _result = this.getTPADataSubscriptionStatus(packageName);
                    reply.writeNoException();
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_subscribeTPAHeartbeat: {
                    String packageName = data.readString();
                    // Same order as the TPA data subscription: package name, then heartbeat
                    // receiver binder.
                    ITPAHeartbeatPacketReceiver tpaHeartbeatPacketReceiver = ITPAHeartbeatPacketReceiver.Stub.asInterface(data.readStrongBinder());
                    boolean _result = this.subscribeTPAHeartbeat(packageName, tpaHeartbeatPacketReceiver);
                    reply.writeNoException();
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_unsubscribeTPAHeartbeat: {
                    String packageName = data.readString();
                    boolean _result = this.unsubscribeTPAHeartbeat(packageName);
                    reply.writeNoException();
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_getTPAHeartbeatSubscriptionStatus: {
                    String packageName = data.readString();
                    boolean _result = this.getTPAHeartbeatSubscriptionStatus(packageName);
                    reply.writeNoException();
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_sendTPAData: {
                    // The lowercase local name has no effect on the wire; only the order of the
                    // reads matters.
                    String packagename = data.readString();
                    String metadata = data.readString();
                    boolean _result = this.sendTPAData(packagename, metadata);
                    reply.writeNoException();
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_sendTPAHeartbeat: {
                    String packageName = data.readString();
                    boolean _result = this.sendTPAHeartbeat(packageName);
                    reply.writeNoException();
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_getTPABulkDataTransferStat: {
                    // Package name then file id; the abort case below reads the same pair and
                    // differs only in its code.
                    String packagename = data.readString();
                    String fileid = data.readString();
                    boolean _result = this.getTPABulkDataTransferStat(packagename, fileid);
                    reply.writeNoException();
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_abortTPABulkData: {
                    String packagename = data.readString();
                    String fileid = data.readString();
                    boolean _result = this.abortTPABulkData(packagename, fileid);
                    reply.writeNoException();
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_getVehicleConfigFileVersion: {
                    // Sent as a double, like the service version.
                    double _result = this.getVehicleConfigFileVersion();
                    reply.writeNoException();
                    reply.writeDouble(_result);
                    return true;
                }
                case TRANSACTION_getVehicleConfigData: {
                    // Read as s then s1, the order the Proxy writes them.
                    String s = data.readString();
                    String s1 = data.readString();
                    String _result = this.getVehicleConfigData(s, s1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getVehicleInfoData: {
                    // One string in and one string out; a null argument is read back as null and
                    // passed on.
                    String vc = data.readString();
                    String _result = this.getVehicleInfoData(vc);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getUserLoginDetails: {
                    String s = data.readString();
                    String _result = this.getUserLoginDetails(s);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_tpaDiscovery: {
                    // Two strings in, intent first and package name second, and a string back.
                    String intent = data.readString();
                    String packageName = data.readString();
                    String _result = this.tpaDiscovery(intent, packageName);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_initTPABulkData: {
                    String intent = data.readString();
                    String packagename = data.readString();
                    String command = data.readString();
                    String fileType = data.readString();
                    // The size is read last, after the four strings, as a 32-bit int.
                    int size = data.readInt();
                    long _result = this.initTPABulkData(intent, packagename, command, fileType, size);
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_sendTPABulkData: {
                    // The long id is read before the chunk, matching the Proxy's write order.
                    long transactionID = data.readLong();
                    // createByteArray reads the length and then the bytes; a null chunk written by
                    // the Proxy arrives as null.
                    byte[] binaryChunk = data.createByteArray();
                    // The last-chunk flag is sent as an int, and any non-zero value counts as the
                    // last chunk.
                    boolean isLastChunk = (0 != data.readInt());
                    boolean _result = this.sendTPABulkData(transactionID, binaryChunk, isLastChunk);
                    reply.writeNoException();
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                default:
                    // Codes outside this list, including system codes, go to Binder's own
                    // handling, which returns false for a code it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Proxy
         */
        private static class Proxy implements IConnectNext {
            /**
             * The binder of the remote service; every call goes through it with transact.
             */
            private IBinder mRemote;

            /**
             * Stored as given; asInterface never passes null here, because it returns null first.
             */
            Proxy(IBinder obj) {
                mRemote = obj;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not the Proxy, so code that passes this interface on,
                // or watches for the service dying, works with the real binder.
                return mRemote;
            }

            /**
             * Returns the constant without a transaction, unlike the INTERFACE_TRANSACTION query
             * on the remote side.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void notifyConnectNext(String name, String jsonObj) throws RemoteException {
                // Both parcels come from Parcel's shared pool and are returned to it in the
                // finally block.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    _data.writeString(jsonObj);
                    // Flags 0 make this a synchronous call: the calling thread blocks until the
                    // service's onTransact has returned, and a dead service process surfaces as a
                    // RemoteException.
                    mRemote.transact(Stub.TRANSACTION_notifyConnectNext, _data, _reply, 0);
                    // Consumes the exception header before anything else and rethrows an exception
                    // reported by the service, so no result is read from a failed reply.
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels even when transact or
                    // readException throws; neither parcel may be touched afterwards.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getInfotainmentProtocolVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Declared outside the try so that it is assigned only after readException has
                // passed, and returned only after the parcels have been recycled.
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getInfotainmentProtocolVersion, _data, _reply, 0);
                    _reply.readException();
                    // Read with readInt because the service wrote it with writeInt after the
                    // header; a type or order mismatch would give a wrong number without any
                    // error.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getConnectionStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getConnectionStatus, _data, _reply, 0);
                    _reply.readException();
                    // readString returns null when the service wrote null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public double getConnectNextServiceVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                double _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getConnectNextServiceVersion, _data, _reply, 0);
                    _reply.readException();
                    // Read as a double, the counterpart of writeDouble in onTransact.
                    _result = _reply.readDouble();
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
                    _result = _reply.readString();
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
            public int getConnectNextConfigStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getConnectNextConfigStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int updateVehicleConfigfile(IVehicleConfigFileUpdateReceiver vehicleConfigFileUpdateReceiver) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null receiver is sent as a null binder, and asInterface on the service
                    // side turns it back into null.
                    _data.writeStrongBinder(((vehicleConfigFileUpdateReceiver != null)) ? (vehicleConfigFileUpdateReceiver.asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_updateVehicleConfigfile, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getVehicleInfoTransferStatus(int vehicleInfoReqId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(vehicleInfoReqId);
                    mRemote.transact(Stub.TRANSACTION_getVehicleInfoTransferStatus, _data, _reply, 0);
                    _reply.readException();
                    // Converts the 1 or 0 written by onTransact back to a boolean; any non-zero
                    // value counts as true.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void initiateConnectNextConfiguration() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_initiateConnectNextConfiguration, _data, _reply, 0);
                    // Read only for its exception header, since there is no result.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getSignalData(int[] signalIds) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeIntArray writes a length of -1 for a null array, which createIntArray
                    // on the other side turns back into null.
                    _data.writeIntArray(signalIds);
                    mRemote.transact(Stub.TRANSACTION_getSignalData, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getSignalValue(IPeriodicPacketReceiver periodicPacketReceiver, int[] signalIds, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The receiver goes first, matching the service, which reads the binder before
                    // the ids.
                    _data.writeStrongBinder(((periodicPacketReceiver != null)) ? (periodicPacketReceiver.asBinder()) : (null));
                    _data.writeIntArray(signalIds);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_getSignalValue, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getSubscriptionStatus(int signalIds, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The one int is written directly, not as an array, to match readInt in
                    // onTransact.
                    _data.writeInt(signalIds);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_getSubscriptionStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getSignalSubscriptionStatus(int[] signalIds, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeIntArray(signalIds);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_getSignalSubscriptionStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getSubscriptionStatusForInvoke(String serviceName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(serviceName);
                    mRemote.transact(Stub.TRANSACTION_getSubscriptionStatusForInvoke, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean subscribeForSignal(IPeriodicPacketReceiver periodicPacketReceiver, int[] signalIds, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The four signal subscribe and unsubscribe calls write the same arguments in
                    // the same order; only the transaction code passed to transact tells them
                    // apart.
                    _data.writeStrongBinder(((periodicPacketReceiver != null)) ? (periodicPacketReceiver.asBinder()) : (null));
                    _data.writeIntArray(signalIds);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_subscribeForSignal, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean subscribeForPeriodicSignal(IPeriodicPacketReceiver periodicPacketReceiver, int[] signalIds, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((periodicPacketReceiver != null)) ? (periodicPacketReceiver.asBinder()) : (null));
                    _data.writeIntArray(signalIds);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_subscribeForPeriodicSignal, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean unSubscribeForSignal(IPeriodicPacketReceiver periodicPacketReceiver, int[] signalIds, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((periodicPacketReceiver != null)) ? (periodicPacketReceiver.asBinder()) : (null));
                    _data.writeIntArray(signalIds);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_unSubscribeForSignal, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean unSubscribeForPeriodicSignal(IPeriodicPacketReceiver periodicPacketReceiver, int[] signalIds, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((periodicPacketReceiver != null)) ? (periodicPacketReceiver.asBinder()) : (null));
                    _data.writeIntArray(signalIds);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_unSubscribeForPeriodicSignal, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean subscribeForInvoke(String serviceName, String invokeName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(serviceName);
                    _data.writeString(invokeName);
                    mRemote.transact(Stub.TRANSACTION_subscribeForInvoke, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean unSubscribeForInvoke(String serviceName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(serviceName);
                    mRemote.transact(Stub.TRANSACTION_unSubscribeForInvoke, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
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
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean subscribeForConnectionNotification(IConnectionNotifier connectionNotifier, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Binder first and package name second, as the connection notification case in
                    // onTransact expects.
                    _data.writeStrongBinder(((connectionNotifier != null)) ? (connectionNotifier.asBinder()) : (null));
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_subscribeForConnectionNotification, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean unsubscribeForConnectionNotification(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_unsubscribeForConnectionNotification, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean subscribeTPAData(String packageName, ITPADataReceiver tpaDataReceiver) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    // Package name before binder here; swapping these writes would make the
                    // service read a string where it expects a binder.
                    _data.writeStrongBinder(((tpaDataReceiver != null)) ? (tpaDataReceiver.asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_subscribeTPAData, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean unsubscribeTPAData(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_unsubscribeTPAData, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getTPADataSubscriptionStatus(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_getTPADataSubscriptionStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean subscribeTPAHeartbeat(String packageName, ITPAHeartbeatPacketReceiver tpaHeartbeatPacketReceiver) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    // Same order as the TPA data subscription, package name then heartbeat
                    // receiver.
                    _data.writeStrongBinder(((tpaHeartbeatPacketReceiver != null)) ? (tpaHeartbeatPacketReceiver.asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_subscribeTPAHeartbeat, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean unsubscribeTPAHeartbeat(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_unsubscribeTPAHeartbeat, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getTPAHeartbeatSubscriptionStatus(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_getTPAHeartbeatSubscriptionStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean sendTPAData(String packagename, String metadata) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Package name then metadata, the two reads the service makes in this order.
                    _data.writeString(packagename);
                    _data.writeString(metadata);
                    mRemote.transact(Stub.TRANSACTION_sendTPAData, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean sendTPAHeartbeat(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_sendTPAHeartbeat, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getTPABulkDataTransferStat(String packagename, String fileid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packagename);
                    _data.writeString(fileid);
                    mRemote.transact(Stub.TRANSACTION_getTPABulkDataTransferStat, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean abortTPABulkData(String packagename, String fileid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packagename);
                    _data.writeString(fileid);
                    mRemote.transact(Stub.TRANSACTION_abortTPABulkData, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public double getVehicleConfigFileVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                double _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getVehicleConfigFileVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readDouble();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getVehicleConfigData(String s, String s1) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // s is written first and s1 second.
                    _data.writeString(s);
                    _data.writeString(s1);
                    mRemote.transact(Stub.TRANSACTION_getVehicleConfigData, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getVehicleInfoData(String vc) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(vc);
                    mRemote.transact(Stub.TRANSACTION_getVehicleInfoData, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getUserLoginDetails(String s) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(s);
                    mRemote.transact(Stub.TRANSACTION_getUserLoginDetails, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String tpaDiscovery(String intent, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(intent);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_tpaDiscovery, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public long initTPABulkData(String intent, String packagename, String command, String fileType, int size) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(intent);
                    _data.writeString(packagename);
                    _data.writeString(command);
                    _data.writeString(fileType);
                    // The size goes last as an int, so the caller must stay within the int range.
                    _data.writeInt(size);
                    mRemote.transact(Stub.TRANSACTION_initTPABulkData, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean sendTPABulkData(long transactionID, byte[] binaryChunk, boolean isLastChunk) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(transactionID);
                    // The chunk is written with its length; a chunk too large for the Binder
                    // transaction buffer, which is about 1 MB shared by the process's calls in
                    // flight, fails with a TransactionTooLargeException.
                    _data.writeByteArray(binaryChunk);
                    // The flag is sent as 1 or 0, because Parcel has no boolean write here.
                    _data.writeInt((isLastChunk ? 1 : 0));
                    mRemote.transact(Stub.TRANSACTION_sendTPABulkData, _data, _reply, 0);
                    _reply.readException();
                    // The service's answer is a boolean written as an int, so 0 means false and
                    // anything else true.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // Returned only after the parcels are recycled; on an exception the method throws
                // instead of returning.
                return _result;
            }
        }
    }
}
