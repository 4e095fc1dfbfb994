package com.misavex.connectnext.generictpa;

import android.text.TextUtils;
import android.util.Log;

import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.metadataproccessor.GlobalErrorHandler;
import com.misavex.connectnext.metadataproccessor.GroupIdManager;
import com.misavex.connectnext.metadataproccessor.utils.MetaDataUtils;
import com.misavex.connectnext.security.cryptoservice.SHA256CryptoService;
import com.misavex.connectnext.security.cryptoservice.SymmetricCryptoService;
import com.misavex.connectnext.utils.CommandNameConstants;
import com.misavex.connectnext.utils.LogUtil;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so all transfers in the process share these maps and counters; the timer
 * tasks below run on java.util.Timer threads and call the same static methods and maps as the
 * message handlers do.
 */
public class BulkDataTransfer {
    private static final String TAG = BulkDataTransfer.class.getSimpleName();
    //last packet index sent for each file, awaiting its ack
    private static HashMap<String, Integer> mBulkdataTransferRetry = new HashMap<>();
    /**
     * One counter for every file: resumeBulkTransfer increments it on each resume_bulk_transfer
     * sent, and onReceivedResumeBulkTransferAck accepts only an ack that carries the current
     * value, then resets it to 0.
     */
    private static int mResumeBDTSeqID = 0;
    /**
     * Keyed by file name rather than file id, because no id exists until the peer answers with
     * start_transfer; the handler's sequence id is both the attempt number and the sequence_id the
     * peer must echo back.
     */
    private static HashMap<String, BDTTimerHandler> mInitBulkTimerMap = new HashMap<>();
    /**
     * Keyed by file id, one entry for the packet currently awaiting its ack;
     * releaseBinaryDataTransferTimer removes the entry on every accepted ack, so each new packet
     * starts again at attempt 1.
     */
    private static HashMap<String, BDTTimerHandler> mSendBulkDataTimerMap = new HashMap<String, BDTTimerHandler>();
    /**
     * Keyed by file id and shared by the get_transfer_status retries and the resume_bulk_transfer
     * retries; the task stored in the handler decides which of the two messages it resends.
     */
    private static HashMap<String, BDTTimerHandler> mResumeBulkDataTimerMap = new HashMap<String, BDTTimerHandler>();

    /**
     * Aborts a bulk transfer
     *
     * @param pTPAGroupId Group Id of Generic Tpa
     * @param pFileId     Unique File Id for Bulk transfer
     * @return true if the abort was sent, false otherwise
     */
    public static boolean abortBulkTransfer(String pTPAGroupId, String pFileId) {
        LogUtil.d(TAG, "Alex abortBulkTransfer Called :");
        boolean isSuccess = false;

        // Either id missing means nothing is sent and false comes back.
        if (TextUtils.isEmpty(pTPAGroupId) || TextUtils.isEmpty(pFileId)) {
            return isSuccess;
        }
        Map<String, Object> vAbortBulkDataMap = new HashMap<String, Object>();
        vAbortBulkDataMap.put("file_id", pFileId);
        try {
            // Every control message here uses message id 0 and version "1.00"; the only payload is
            // the file id.
            isSuccess = ConnectionManager.sendData(generateBDTJson("abort_bulk_transfer", pTPAGroupId, MetaDataUtils.generateGenericJSON(vAbortBulkDataMap),
                    "1.00", 0));
            // Stops the packet retry timer so it cannot resend chunks of an aborted file; the
            // descriptor stays until the peer's abort ack arrives in
            // onReceivedAbortBulkTransferAck.
            if (isSuccess)
                releaseBinaryDataTransferTimer(pFileId);
        } catch (ConnectNextException e) {
            // Failures are reported to the cloud and UI error handlers and not rethrown, so
            // callers such as the timer tasks just see false.
            e.printStackTrace();
            GlobalErrorHandler.notifyGlobalErrorCloud(e.getErrorCode(),e.getMessage());
            GlobalErrorHandler.notifyGlobalErrorUI(e.getErrorCode(), e.getMessage());
        }
        return isSuccess;
    }

    /**
     * Sends an ack for abort_bulk_transfer
     *
     * @param pTPAGroupID Group Id of Generic TPA
     * @param pStatus     Abort Status
     * @param pFileId     Unique File Id for Bulk transfer
     * @return true if the ack was sent, false otherwise
     */
    public static boolean abortBulkTransferAck(String pTPAGroupID,
                                               int pStatus, String pFileId) throws ConnectNextException {
        LogUtil.d(TAG, "abortBulkTransferAck is Called :");
        boolean isSuccess = false;

        if (TextUtils.isEmpty(pTPAGroupID) || TextUtils.isEmpty(pFileId)) {
            return isSuccess;
        }
        Map<String, Object> vAbortBulkDataMap = new HashMap<String, Object>();
        vAbortBulkDataMap.put("status", pStatus);
        vAbortBulkDataMap.put("file_id", pFileId);

        try {
            // The descriptor is dropped before the ack goes out, so any packet for this file id
            // that arrives later is ignored by the null check in onReceiveBinaryBulkData; removing
            // an id that is already gone has no effect.
            GenericTPAInterface.bulkDataFileDescriptor.remove(pFileId);
            isSuccess = ConnectionManager
                    .sendData(generateBDTJson("abort_bulk_transfer_ack", pTPAGroupID, MetaDataUtils.generateGenericJSON(vAbortBulkDataMap),
                            "1.00", 0));
        } catch (ConnectNextException e) {
            e.printStackTrace();
            throw e;
        }
        return isSuccess;
    }

    /**
     * Cancels every started timer in the three maps and empties them; the descriptors,
     * mBulkdataTransferRetry and mResumeBDTSeqID are left as they are.
     */
    public static void clear() {
        releaseBulkDataTransferTimers(mSendBulkDataTimerMap);
        releaseBulkDataTransferTimers(mInitBulkTimerMap);
        releaseBulkDataTransferTimers(mResumeBulkDataTimerMap);
    }

    /**
     * Sends a bulk transfer finish
     *
     * @param pTPAGroupId Group Id of Generic TPA
     * @param pFileId     Unique File Id for Bulk transfer
     * @return true if the finish was sent, false otherwise
     */
    public static boolean finishBulkTransfer(String pTPAGroupId, String pFileId) throws ConnectNextException {
        LogUtil.d(TAG, "finishBulkTransfer is Called :");
        boolean isSuccess = false;

        // Called by the sending side once the ack for the last packet arrives; an empty id returns
        // false without sending.
        if (TextUtils.isEmpty(pTPAGroupId) || TextUtils.isEmpty(pFileId)) {
            return isSuccess;
        }
        Map<String, Object> vFinishBulkDataMap = new HashMap<String, Object>();
        vFinishBulkDataMap.put("file_id", pFileId);

        try {
            isSuccess = ConnectionManager.sendData(generateBDTJson("finish_bulk_transfer", pTPAGroupId, MetaDataUtils.generateGenericJSON(vFinishBulkDataMap),
                    "1.00", 0));
            // Only a successful send stops the packet retry timer; if sending fails the timer
            // keeps running and can resend or abort later.
            if (isSuccess)
                releaseBinaryDataTransferTimer(pFileId);
        } catch (ConnectNextException e) {
            e.printStackTrace();
            throw e;
        }
        return isSuccess;
    }

    /**
     * Sends a finish transfer ack.
     *
     * @param pTPAGroupID   Group Id of Generic TPA
     * @param pStatus       status for transfer
     * @param pFileId       Unique File Id for transfer
     * @param pTotalSize    Total size of file
     * @param pLastPckIndex Last Packet index
     * @param pResend_index Resend index
     * @return true if the ack was sent, false otherwise
     */
    public static boolean finishBulkTransferAck(
            String pTPAGroupID, int pStatus, String pFileId,
            String pTotalSize, String pLastPckIndex,
            int[] pResend_index) throws ConnectNextException {
        Log.d(TAG, "finishBulkTransferAck: is called");
        boolean isSuccess = false;

        // All four strings are required even when pStatus is non-zero, although the failure branch
        // sends none of them.
        if (TextUtils.isEmpty(pTPAGroupID) || TextUtils.isEmpty(pFileId) || TextUtils.isEmpty(pTotalSize)
                || TextUtils.isEmpty(pLastPckIndex)) {
            return isSuccess;
        }
        Map<String, Object> vFinishBulkDataAckMap = new HashMap<String, Object>();

        // Status 0 reports the file id and total size, which the sender's
        // onReceivedFinishBulkTransferAck compares with its own file size; any other status sends
        // only the status and the remain_packets array, without a file_id.
        if (pStatus == 0) {
            vFinishBulkDataAckMap.put("status", pStatus);
            vFinishBulkDataAckMap.put("file_id", pFileId);
            vFinishBulkDataAckMap.put("total_size", pTotalSize);
        } else {
            vFinishBulkDataAckMap.put("status", pStatus);
            vFinishBulkDataAckMap.put("remain_packets", pResend_index);
        }

        try {
            isSuccess = ConnectionManager.sendData(generateBDTJson("finish_bulk_transfer_ack",
                    pTPAGroupID, MetaDataUtils.generateGenericJSON(vFinishBulkDataAckMap), "1.00", 0));
        } catch (ConnectNextException e) {
            e.printStackTrace();
            throw e;
        }
        return isSuccess;
    }

    /**
     * Wraps the body in the common metadata envelope (command, group, message id, body, version),
     * logs the plain JSON to the QA log before encrypting, and returns the encrypted string that
     * ConnectionManager.sendData expects.
     */
    private static String generateBDTJson(String pCommand, String pTPAGroupID, JSONObject pJsonObject, String pVersion, int pMsgId) throws ConnectNextException {
        String vMetaData = MetaDataUtils.generateJSON(pCommand, pTPAGroupID, pMsgId, pJsonObject, pVersion);
        LogUtil.printQALog(vMetaData);
        return SymmetricCryptoService.encrypt(vMetaData);
    }

    /**
     * @param pTPAGroupId    Group Id of GenericTpa
     * @param pName          File Name
     * @param pIntent        Description of File
     * @param pFiletype      extension of the file
     * @param pTotalFileSize size of whole file
     * @param pPacketSize    end to end encrypted packet size of each chunk of file
     * @param pTotalpacket   total chunk of file we have to sent
     * @return true if the request was sent, false if a parameter is empty or sending failed
     */

    public static boolean initBulkTransfer(String pTPAGroupId,
                                           String pName, String pIntent, String pFiletype,
                                           String pTotalFileSize, String pPacketSize, String pTotalpacket) throws ConnectNextException {
        LogUtil.d(TAG, "initBulkTransfer Called :");
        boolean isSuccess = false;

        /* Check parameters for null */
        if (TextUtils.isEmpty(pTPAGroupId)
                || TextUtils.isEmpty(pName)
                || TextUtils.isEmpty(pIntent)
                || TextUtils.isEmpty(pFiletype)
                || TextUtils.isEmpty(pTotalFileSize)
                || TextUtils.isEmpty(pPacketSize)
                || TextUtils.isEmpty(pTotalpacket)
        ) {
            return isSuccess;
        }
        // Sizes and counts go out as strings; the receiving onReceivedInitBulkTransfer runs
        // Integer.parseInt on them, so they must be decimal integer text.
        Map<String, Object> vInitBulkDataMap = new HashMap<String, Object>();
        vInitBulkDataMap.put("name", pName);
        vInitBulkDataMap.put("intent", pIntent);
        vInitBulkDataMap.put("file_type", pFiletype);
        vInitBulkDataMap.put("total_size", pTotalFileSize);
        vInitBulkDataMap.put("pckt_size", pPacketSize);
        vInitBulkDataMap.put("total_pckts", pTotalpacket);

        // Despite its m prefix this is a local holding the attempt number. Trace: the first call
        // stores a handler with 1; InitBulkTimerTask then calls back here every 500 ms, raising it
        // to 2, 3 and 4, and on the next tick it sees 4 > 3 and releases the timer, so at most
        // four init messages go out.
        int mInitBDTSeqID = 0;
        // Keyed by name, so a second init for a file with the same name while the first is pending
        // counts as a retry of the first.
        if (!mInitBulkTimerMap.containsKey(pName)) {
            mInitBulkTimerMap.put(pName, new BDTTimerHandler(pName, null, null, false, mInitBDTSeqID = 1));
        } else {
            mInitBulkTimerMap.get(pName).incrementmInitBDTSeqID();
            mInitBDTSeqID = mInitBulkTimerMap.get(pName).getmInitBDTSeqID();
        }

        // The peer must echo this value in start_transfer; onReceivedStartBulkTransfer compares it
        // with the handler's current count, so replies to earlier attempts are ignored.
        vInitBulkDataMap.put("sequence_id", mInitBDTSeqID);

        try {
            // the retry timer is marked started before the head unit can answer, so its answer releases it
            startInitBulkTransferTimer(pName);
            // On retries the timer is already marked started, so the start call above does nothing
            // and only the message is sent again.
            isSuccess = ConnectionManager.sendData(generateBDTJson("init_bulk_transfer", pTPAGroupId, MetaDataUtils.generateGenericJSON(vInitBulkDataMap),
                    "1.00", 0));
        } catch (ConnectNextException e) {
            e.printStackTrace();
            throw e;
        }

        return isSuccess;
    }

    /**
     * Receiving side of the binary packets: only the next expected index (last used + 1, and not
     * beyond the total) is stored. Example with last used 4 and total 10: packet 5 is appended,
     * last used becomes 5 and status 0 is acked; a repeated packet 3 is not stored but is still
     * acked with status 0 so the sender can move on; packet 7 is acked with status 1.
     */
    private static void onReceiveBinaryBulkData(short pEnGroupId,
                                                String pFileId, int pPacketIndex, byte[] packets) {
        int nPktAck = 0;
        /* Check incoming params for null */
        if (packets == null
                || TextUtils.isEmpty(pFileId)
                || GenericTPAInterface.bulkDataFileDescriptor.get(pFileId) == null) {
            return;
        }

        // Both conditions are needed: the first stops writing past the declared packet count, the
        // second keeps the buffer in order, since data is appended and not placed by index.
        if (pPacketIndex <= GenericTPAInterface.bulkDataFileDescriptor.get(pFileId)
                .getTotalPacket()
                && (GenericTPAInterface.bulkDataFileDescriptor.get(pFileId)
                .getLastUsedPacketIndex() + 1) == pPacketIndex) {
            try {
                //store packet data in the whole filedescriptor
                GenericTPAInterface.bulkDataFileDescriptor.get(pFileId).addDataToFileDataBuffer(packets);

                //increase total packets used
                GenericTPAInterface.bulkDataFileDescriptor.get(pFileId)
                        .setLastUsedPacketIndex(pPacketIndex);
                // Status 0 tells the sender to move to the next packet.
                nPktAck = 0;
            } catch (Exception e) {
                // If appending fails the last used index is not advanced, so the sender's retry of
                // the same index is accepted next time.
                e.printStackTrace();
                LogUtil.d(TAG, "Issue in adding file data buffer: " + e.getMessage());
                nPktAck = 1;
            }
        } else if (pPacketIndex < (GenericTPAInterface.bulkDataFileDescriptor.get(pFileId)
                .getLastUsedPacketIndex() + 1)) {
            // A packet below the expected index is dropped without changing state, but the ack
            // below still reports 0 for it.
            LogUtil.d(TAG, "Received packet repeatedly ");
            // client has repeated the packet
        } else {
            // packet out of order
            nPktAck = 1;
        }

        // Every path above leaves the status at 0 or 1, so each packet that passes the first
        // checks gets an ack with its own index.
        if (nPktAck != -1) {
            sendBinaryBulkDataAck(pFileId, nPktAck, pPacketIndex);
        }
    }

    //process the binary_data_transfer_ack
    private static void onReceiveBinaryBulkDataAck(short pEnGroupId,
                                                   String pFileId, int pPacketIndex, byte[] packets) throws ConnectNextException {
        // Sending side of the per-packet ack.
        if (TextUtils.isEmpty(pFileId)) {
            return;
        }
        int vStatus = 0;
        // The receiver writes the status as a 4-byte int with ByteBuffer, whose default order is
        // big-endian, and it is read back the same way; any payload of another length counts as a
        // failure (-1).
        if (packets.length == 4) {
            vStatus = ByteBuffer.wrap(packets).getInt();
        } else {
            vStatus = -1;
        }

        //if data is received successfully
        if (vStatus == 0) {
            if (GenericTPAInterface.bulkDataFileDescriptor.get(pFileId) != null) {
                // Indexes below the total mean more packets remain; an ack for the total itself
                // (or beyond) means the last packet arrived. Example with total 3: ack 1 sends
                // packet 2, ack 2 sends packet 3, ack 3 fails this test and leads to
                // finishBulkTransfer.
                if (pPacketIndex < GenericTPAInterface.bulkDataFileDescriptor.get(pFileId).getTotalPacket()) {
                    // The ack must be for the packet in flight, and the next check also requires
                    // it to match the index recorded when the packet was sent. Once the first ack
                    // advances the index, a duplicate ack for the old index, caused by a timer
                    // resend, matches neither and sends nothing.
                    if (GenericTPAInterface.bulkDataFileDescriptor.get(pFileId).getLastUsedPacketIndex() == pPacketIndex) {

                        //if the packet has not been already sent, send next one
                        if (mBulkdataTransferRetry.get(pFileId) != null && mBulkdataTransferRetry.get(pFileId) == pPacketIndex) {
                            // The retry timer is stopped and its entry removed before the next
                            // packet goes out, so sendBinaryBulkData creates a fresh handler and
                            // the retry count starts again at 1.
                            releaseBinaryDataTransferTimer(pFileId);
                            // The pre-increment also changes pPacketIndex, so the progress
                            // callback below reports the number of the packet about to be sent.
                            GenericTPAInterface.bulkDataFileDescriptor.get(pFileId).setLastUsedPacketIndex(++pPacketIndex);
                            //report the transfer progress
                            GenericTPAInterface.onReceivedBulkDataTransferProgress(GroupIdManager.getgroupIdByBinary(pEnGroupId), GenericTPAInterface.bulkDataFileDescriptor.get(pFileId).getFileName(),
                                    GenericTPAInterface.bulkDataFileDescriptor.get(pFileId).getIntent(), pPacketIndex, GenericTPAInterface.bulkDataFileDescriptor.get(pFileId).getTotalPacket(),
                                    GenericTPAInterface.bulkDataFileDescriptor.get(pFileId).getFileSize(), GenericTPAInterface.bulkDataFileDescriptor.get(pFileId).getPacketSize());
                            // Sends the chunk at the index just set, which also starts a new retry
                            // timer.
                            sendBinaryBulkData(pFileId);
                        }
                    }
                } else {
                    //all packets are being sent successfully
                    LogUtil.d(TAG, "Parsing Bulk data ack Sending Finish bulk transfer");
                    //report the transfer progress, 100% completed
                    GenericTPAInterface.onReceivedBulkDataTransferProgress(GroupIdManager.getgroupIdByBinary(pEnGroupId), GenericTPAInterface.bulkDataFileDescriptor.get(pFileId).getFileName(),
                            GenericTPAInterface.bulkDataFileDescriptor.get(pFileId).getIntent(), pPacketIndex, GenericTPAInterface.bulkDataFileDescriptor.get(pFileId).getTotalPacket(),
                            GenericTPAInterface.bulkDataFileDescriptor.get(pFileId).getFileSize(), GenericTPAInterface.bulkDataFileDescriptor.get(pFileId).getPacketSize());
                    // The group id is recovered from the binary group id in the packet header;
                    // finishBulkTransfer stops the packet timer only if the finish message is
                    // sent.
                    finishBulkTransfer(GroupIdManager.getgroupIdByBinary(pEnGroupId), pFileId);
                }
            }
        } else {
            // A failed or malformed ack changes nothing; the packet timer keeps resending the same
            // packet until its attempts run out.
            LogUtil.d(TAG, "Parsing Bulk data ack Failure");
        }
    }

    /**
     * The peer aborts: the status stays 1 unless the file id is known here, in which case the
     * descriptor and packet timer are dropped, the app gets status 4 ("Abort") and the ack carries
     * 0.
     */
    public static void onReceivedAbortBulkTransfer(String pTPAGroupId,
                                                   String pMetaData) throws ConnectNextException {
        /** Check incoming params for null. */
        if (TextUtils.isEmpty(pTPAGroupId) || TextUtils.isEmpty(pMetaData)) {
            return;
        }
        int vStatus = 1;
        try {
            JSONObject vMetaDataJsonObject = new JSONObject(pMetaData);
            String vFileId = vMetaDataJsonObject.getString("file_id");
            Log.d(TAG, "Alex onReceivedAbortBulkTransfer: " + vFileId);
            // An unknown file id still gets an ack, with status 1.
            if (GenericTPAInterface.bulkDataFileDescriptor.containsKey(vFileId)) {
                String fileName = GenericTPAInterface.bulkDataFileDescriptor.get(vFileId).getFileName();
                GenericTPAInterface.bulkDataFileDescriptor.remove(vFileId);
                releaseBinaryDataTransferTimer(vFileId);

                if (!GenericTPAInterface.bulkDataFileDescriptor.containsKey(vFileId)) {
                    vStatus = 0;
                    GenericTPAInterface.onReceivedBulkDataTransferStatus(fileName, pTPAGroupId, 4, "Abort");
                }

            }
            // abortBulkTransferAck removes the descriptor again, which has no effect here, and it
            // rethrows any send failure to this method's caller.
            abortBulkTransferAck(pTPAGroupId, vStatus, vFileId);
        } catch (JSONException e) {
            e.printStackTrace();
            // getString throws JSONException when file_id is missing, so a message without it ends
            // here as code 100.
            throw new ConnectNextException("JSON EXCEPTION", 100);
        }
    }

    public static void onReceivedAbortBulkTransferAck(String pTPAGroupId,
                                                      String pMetaData
    ) throws ConnectNextException {
        Log.d(TAG, "Alex onReceivedAbortBulkTransferAck:is called ");
        LogUtil.printQALog(pMetaData);
        /** Check incoming params for null. */
        if (TextUtils.isEmpty(pTPAGroupId) || TextUtils.isEmpty(pMetaData)) {
            return;
        }
        try {
            JSONObject vMetaDataJsonObject = new JSONObject(pMetaData);
            String vFileId = vMetaDataJsonObject.getString("file_id");
            // The peer confirmed an abort this side started: the app hears status 4 before the
            // descriptor is dropped, because the file name is read from it. The status field of
            // the ack is not read.
            if (GenericTPAInterface.bulkDataFileDescriptor.containsKey(vFileId)) {
                GenericTPAInterface.onReceivedBulkDataTransferStatus(GenericTPAInterface.bulkDataFileDescriptor.get(vFileId).getFileName(), pTPAGroupId, 4, "Abort");
                GenericTPAInterface.bulkDataFileDescriptor.remove(vFileId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ConnectNextException("JSON EXCEPTION", 100);
        }
    }

    /**
     * Receiving side of finish_bulk_transfer. The file is delivered only if every packet was
     * accepted and the buffer length equals the declared size; otherwise nothing is sent back and
     * the descriptor stays.
     */
    public static void onReceivedFinishBulkTransfer(String pTPAGroupId, String pMetaData) throws ConnectNextException {
        Log.d(TAG, "onReceivedFinishBulkTransfer: FINISH_BULK_TRANSFER " + pMetaData);
        if (TextUtils.isEmpty(pTPAGroupId) || TextUtils.isEmpty(pMetaData)) {
            return;
        }
        try {
            JSONObject vMetaDataJsonObject = new JSONObject(pMetaData);
            String vFileId = vMetaDataJsonObject.getString("file_id");
            if (GenericTPAInterface.bulkDataFileDescriptor.containsKey(vFileId)) {
                // Requires that the last accepted packet is the last declared one, so a finish
                // that arrives early is ignored.
                if (GenericTPAInterface.bulkDataFileDescriptor.get(vFileId).getLastUsedPacketIndex() == GenericTPAInterface.bulkDataFileDescriptor.get(vFileId).getTotalPacket()) {
                    if (GenericTPAInterface.bulkDataFileDescriptor.get(vFileId).getFileSize() == GenericTPAInterface.bulkDataFileDescriptor.get(vFileId).getFileDataBuffer().array().length) {
                        // The success ack goes out before the data is handed to the app, and the
                        // descriptor is removed last because both calls read from it.
                        finishBulkTransferAck(GenericTPAInterface.bulkDataFileDescriptor.get(vFileId).getGroupId(), 0, vFileId, String.valueOf(GenericTPAInterface.bulkDataFileDescriptor.get(vFileId).getFileSize()), String.valueOf(GenericTPAInterface.bulkDataFileDescriptor.get(vFileId).getLastUsedPacketIndex()), null);
                        GenericTPAInterface.onReceivedBulkTPAData(pTPAGroupId, GenericTPAInterface.bulkDataFileDescriptor.get(vFileId).getFileName(), GenericTPAInterface.bulkDataFileDescriptor.get(vFileId).getIntent(),
                                GenericTPAInterface.bulkDataFileDescriptor.get(vFileId).getFileType(), GenericTPAInterface.bulkDataFileDescriptor.get(vFileId).getFileDataBuffer().array());
                        GenericTPAInterface.bulkDataFileDescriptor.remove(vFileId);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ConnectNextException("JSON EXCEPTION", 100);
        }
    }

    /**
     * Sending side of the finish ack: success is reported only when status is 0, the file id is
     * known and total_size equals the local file size.
     */
    public static void onReceivedFinishBulkTransferAck(String pTPAGroupId, String pMetaData) throws ConnectNextException {
        LogUtil.d(TAG, "onReceivedFinishBulkTransferAck: " + pMetaData);
        if (TextUtils.isEmpty(pTPAGroupId) || TextUtils.isEmpty(pMetaData)) {
            return;
        }
        try {
            JSONObject vMetaDataJsonObject = new JSONObject(pMetaData);
            // status: 0 = Success
            int status = Integer.parseInt(vMetaDataJsonObject.getString("status"));
            // A non-zero status, such as one carrying remain_packets, is read but not acted on,
            // and the descriptor stays.
            if (status == 0) {
                String vFileId = vMetaDataJsonObject.getString("file_id");
                if (GenericTPAInterface.bulkDataFileDescriptor.containsKey(vFileId)) {
                    if (GenericTPAInterface.bulkDataFileDescriptor.get(vFileId).getFileSize() == Integer.parseInt(vMetaDataJsonObject.getString("total_size"))) {
                        // Status 2 ("Success") is reported before the descriptor is removed, since
                        // the file name comes from it.
                        GenericTPAInterface.onReceivedBulkDataTransferStatus(GenericTPAInterface.bulkDataFileDescriptor.get(vFileId).getFileName(), pTPAGroupId, 2, "Success");
                        GenericTPAInterface.bulkDataFileDescriptor.remove(vFileId);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ConnectNextException("JSON EXCEPTION", 100);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    // Request to get the progress from HU
    public static void onReceivedGetBulkTransferStat(String pTPAGroupId, String pMetaData) throws ConnectNextException {
        // The peer asks how far this side got; the reply carries the last used packet index, and
        // an unknown file id gets no reply.
        LogUtil.d(TAG, "onReceivedGetBulkTransferStat -GET_BULK_TRANSFER_STAT");
        if (TextUtils.isEmpty(pTPAGroupId) || TextUtils.isEmpty(pMetaData)) {
            return;
        }
        try {
            JSONObject vMetaDataJsonObject = new JSONObject(pMetaData);
            String vFileId = vMetaDataJsonObject.getString("file_id");
            if (GenericTPAInterface.bulkDataFileDescriptor.containsKey(vFileId)) {
                sendBulkTransferStatAck(GenericTPAInterface.bulkDataFileDescriptor.get(vFileId).getGroupId(), vFileId, String.valueOf(GenericTPAInterface.bulkDataFileDescriptor.get(vFileId).getLastUsedPacketIndex()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ConnectNextException("JSON EXCEPTION", 100);
        }
    }

    /**
     * Sending side, answer to the get_transfer_status sent while resuming. It only acts if status
     * is 0, the file is known and a resume entry exists, that is, a query started by
     * resumeBulkDataTransferProcess is still waiting.
     */
    public static void onReceivedGetBulkTransferStatAck(String pTPAGroupId, String pMetaData) throws ConnectNextException {
        LogUtil.d(TAG, "onReceivedGetBulkTransferStatAck- From HU " + pMetaData);
        if (TextUtils.isEmpty(pTPAGroupId) || TextUtils.isEmpty(pMetaData)) {
            return;
        }
        try {
            JSONObject vMetaDataJsonObject = new JSONObject(pMetaData);
            String vFileId = vMetaDataJsonObject.getString("file_id");
            int packetIndex = Integer.parseInt(vMetaDataJsonObject.getString("pckt_index"));
            int status = vMetaDataJsonObject.getInt("status");
            LogUtil.d(TAG, "onReceivedGetBulkTransferStatAck : status::" + status);
            if (GenericTPAInterface.bulkDataFileDescriptor.containsKey(vFileId) && status == 0) {
                if (mResumeBulkDataTimerMap.containsKey(vFileId)) {
                    // Stops the status-query retries; the entry is removed only if its timer had
                    // started.
                    releaseBinaryDataResumeStatTransferTimer(vFileId);
                    // The peer's index is the last packet it has, so sending restarts one after
                    // it. Example: pckt_index 6 sets last used to 7, and the resume message
                    // carries start index "7".
                    GenericTPAInterface.bulkDataFileDescriptor.get(vFileId).setLastUsedPacketIndex(packetIndex + 1);

                    // After a release the entry is gone and a fresh one at attempt 1 is created;
                    // if the timer had never started the entry remains and its count is raised
                    // instead.
                    if (!mResumeBulkDataTimerMap.containsKey(vFileId)) {
                        mResumeBulkDataTimerMap.put(vFileId, new BDTTimerHandler(vFileId, null, null, false, 1));
                    } else {
                        mResumeBulkDataTimerMap.get(vFileId).incrementmInitBDTSeqID();
                    }

                    // Each call raises mResumeBDTSeqID, and the resume ack must echo the new
                    // value.
                    resumeBulkTransfer(GenericTPAInterface.bulkDataFileDescriptor.get(vFileId).getGroupId(),
                            GenericTPAInterface.bulkDataFileDescriptor.get(vFileId).getFileName(),
                            vFileId, String.valueOf(GenericTPAInterface.bulkDataFileDescriptor.get(vFileId).getLastUsedPacketIndex()));
                    // Started with the resume flag, so the retries now resend resume_bulk_transfer
                    // instead of the status query.
                    startBinaryDataResumeStatTimer(vFileId, true);

                }
                // Status 3 ("In-Progress") is reported for any known file with status 0, even when
                // no resume entry was waiting.
                GenericTPAInterface.onReceivedBulkDataTransferStatus(GenericTPAInterface.bulkDataFileDescriptor.get(vFileId).getFileName(), pTPAGroupId, 3, "In-Progress");

            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ConnectNextException("JSON EXCEPTION", 100);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receiving side of init_bulk_transfer: builds a descriptor from the sender's sizes, gives it
     * a new locally generated file id, tells the app status 1 ("Start") and answers with
     * start_transfer.
     */
    public static void onReceivedInitBulkTransfer(String pTPAGroupId, String pMetaData) throws ConnectNextException {
        if (TextUtils.isEmpty(pTPAGroupId) || TextUtils.isEmpty(pMetaData)) {
            return;
        }
        try {
            // The usable payload per packet is the sender's pckt_size less two separators and 66
            // further bytes; for example, pckt_size 1024 with a 2-byte separator leaves 1024 - (4
            // + 66) = 954.
            JSONObject vMetaDataJsonObject = new JSONObject(pMetaData);
            // payload size left after the binary protocol overhead
            int packetsize = vMetaDataJsonObject.getInt("pckt_size") - (CommandNameConstants.BINARY_PROTOCOL_PACKET_SEPARATOR.length * 2 + 66);
            // All numeric fields are parsed before anything is stored, so a non-numeric size ends
            // in the NumberFormatException handler with no descriptor and no reply.
            BinaryDataTransferModel binaryDataTransferModel = new BinaryDataTransferModel(vMetaDataJsonObject.getString("intent"), vMetaDataJsonObject.getString("file_type"),
                    Integer.parseInt(vMetaDataJsonObject.getString("total_size")), Integer.parseInt(vMetaDataJsonObject.getString("pckt_size")),
                    Integer.parseInt(vMetaDataJsonObject.getString("total_pckts")), (short) 2, vMetaDataJsonObject.getString("name"),
                    pTPAGroupId, null, packetsize, false);

            String fileId = MetaDataUtils.generateFileId();
            //store the key string and descriptor in regular hash map
            GenericTPAInterface.bulkDataFileDescriptor.put(fileId, binaryDataTransferModel);
            // The app hears status 1 before the start reply is sent, and again uses the name from
            // the message.
            GenericTPAInterface.onReceivedBulkDataTransferStatus(vMetaDataJsonObject.getString("name"), pTPAGroupId, 1, "Start");
            // The reply echoes the sender's sequence_id so the sender can match it to its latest
            // init attempt, and offers last used + 1 as the first packet index it expects.
            startBulkTransfer(pTPAGroupId, 0, vMetaDataJsonObject.getString("name"), fileId, String.valueOf(binaryDataTransferModel.getLastUsedPacketIndex() + 1), vMetaDataJsonObject.getString("total_size"), vMetaDataJsonObject.getInt("sequence_id"));
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ConnectNextException("JSON EXCEPTION", 100);
        } catch (NumberFormatException e) {
            // A malformed number is only logged; the sender gets no reply and its init timer keeps
            // retrying.
            e.printStackTrace();
        }
    }

    /**
     * Receiving side of resume_bulk_transfer: moves the expected position to the start index given
     * by the sender and answers with resume_bulk_transfer_ack, echoing the sender's sequence_id.
     */
    public static void onReceivedResumeBulkTransfer(String pTPAGroupId, String pMetaData) throws ConnectNextException {
        if (TextUtils.isEmpty(pTPAGroupId) || TextUtils.isEmpty(pMetaData)) {
            return;
        }

        // Stays -1 unless the file id is known and the start index parses, so an unknown or
        // malformed resume is still answered, but with -1.
        int vStatusOfTransfer = -1;
        String vFileId = "";
        int seqId = 0;
        try {
            JSONObject vMetaDataJsonObject = new JSONObject(pMetaData);
            vFileId = vMetaDataJsonObject.getString("file_id");
            // The value is discarded; the call only makes a missing name fail as a JSONException.
            vMetaDataJsonObject.getString("name");
            String vStartPacketIndex = vMetaDataJsonObject.getString("start_pckt_indx");
            seqId = vMetaDataJsonObject.getInt("sequence_id");
            if (GenericTPAInterface.bulkDataFileDescriptor.get(vFileId) != null) {
                // The receiver's last used index becomes exactly the start index sent by the
                // sender.
                GenericTPAInterface.bulkDataFileDescriptor.get(vFileId).setLastUsedPacketIndex(Integer.parseInt(vStartPacketIndex));
                vStatusOfTransfer = 0;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ConnectNextException("JSON EXCEPTION", 100);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            // Uses the descriptor's group when the file is known, otherwise the group the message
            // came from; a send failure is only logged here.
            resumeBulkTransferAck(GenericTPAInterface.bulkDataFileDescriptor.get(vFileId) != null
                    ? GenericTPAInterface.bulkDataFileDescriptor.get(vFileId).getGroupId() : pTPAGroupId, vStatusOfTransfer, vFileId, seqId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sending side of the resume ack: accepted only with status 0 and a sequence_id equal to the
     * latest resume sent. Example: two resumes sent leave the counter at 2, so an ack carrying 1
     * is ignored and one carrying 2 restarts sending.
     */
    public static void onReceivedResumeBulkTransferAck(String pTPAGroupId, String pMetaData) throws ConnectNextException {
        Log.d(TAG, "onReceivedResumeBulkTransferAck: " + pMetaData);
        if (TextUtils.isEmpty(pTPAGroupId) || TextUtils.isEmpty(pMetaData)) {
            return;
        }

        try {
            String vFileId = "";
            JSONObject vMetaDataJsonObject = new JSONObject(pMetaData);
            int status = Integer.parseInt(vMetaDataJsonObject.getString("status"));
            int seqId = vMetaDataJsonObject.getInt("sequence_id");

            if (status == 0 && seqId == mResumeBDTSeqID) {
                vFileId = vMetaDataJsonObject.getString("file_id");
                // Reset on success, so the next resume round starts numbering from 1.
                mResumeBDTSeqID = 0;
                // The resume retries stop before sending restarts at the last used index set from
                // the status ack.
                releaseBinaryDataResumeStatTransferTimer(vFileId);
                //Start bulk transfer
                sendBinaryBulkData(vFileId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            throw new ConnectNextException("JSON EXCEPTION", 100);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sending side, the peer's answer to init_bulk_transfer. It is accepted only with status 0, a
     * pending init for this name, the current attempt's sequence id and a numeric file id from
     * 32766 to 65535; for example 40000 passes, while 100 or an id echoed from an older attempt
     * does not.
     */
    public static void onReceivedStartBulkTransfer(String pTPAGroupId,
                                                   String pMetaData) throws ConnectNextException {
        if (TextUtils.isEmpty(pTPAGroupId) || TextUtils.isEmpty(pMetaData)) {
            return;
        }

        String vFileId = "";
        int vStatusOfTransfer = 0;
        int seqId = 0;
        try {
            JSONObject vMetaDataJsonObject = new JSONObject(pMetaData);
            vStatusOfTransfer = Integer.parseInt(vMetaDataJsonObject.getString("status"));
            seqId = vMetaDataJsonObject.getInt("sequence_id");
            // parseInt is done before any check, so a non-numeric file_id ends in the
            // NumberFormatException handler, which only logs.
            int fileId = Integer.parseInt(vMetaDataJsonObject.getString("file_id"));

            String name = vMetaDataJsonObject.getString("name");
            BDTTimerHandler vInitHandler = mInitBulkTimerMap.get(name);
            LogUtil.d(TAG, "Sequence Id :: " + seqId + " mInitBDTSeqID :: " + (vInitHandler != null ? vInitHandler.getmInitBDTSeqID() : null));
            if (vStatusOfTransfer == 0 && mInitBulkTimerMap.get(name) != null &&
                    (seqId == mInitBulkTimerMap.get(name).getmInitBDTSeqID())
                    && (fileId > 32765 && fileId < 65536)) {
                //HU has acknowledged the start bulk transfer
                //so send the bulk data
                //put entry in BulkTransfer HashMap
                vFileId = vMetaDataJsonObject.getString("file_id");
                // The result is discarded; a non-numeric total_size ends in the
                // NumberFormatException handler before any state changes.
                Integer.parseInt(vMetaDataJsonObject.getString("total_size"));
                // The receiver's first expected index, stored below as the index of the first
                // packet to send.
                String lastUsedPacketIndex = vMetaDataJsonObject.getString("pckt_index");
                GenericTPAInterface.onReceivedBulkDataTransferStatus(name, pTPAGroupId, 1, "Start");
                if (GenericTPAInterface.tempBulkDataFileDescriptor.get(name) != null) {
                    GenericTPAInterface.tempBulkDataFileDescriptor.get(name).setLastUsedPacketIndex(Integer.parseInt(lastUsedPacketIndex));
                }

                // The descriptor moves from the name-keyed temporary map to the id-keyed map that
                // the binary handlers and timers look up.
                GenericTPAInterface.bulkDataFileDescriptor.put(vFileId, GenericTPAInterface.tempBulkDataFileDescriptor.get(name));

                GenericTPAInterface.tempBulkDataFileDescriptor.remove(name);
                // The init retries stop only after the move, so InitBulkTimerTask cannot resend
                // init for a file whose temporary entry is already gone.
                releaseBulkDataTransferTimers(name);
                sendBinaryBulkData(vFileId);
                return;
            }
            // Every rejected reply ends here, whatever the reason, and is reported with code 11003
            // and the range message.
            GlobalErrorHandler.notifyGlobalErrorHU(11003, "File id should contain from predefined range");
            LogUtil.d(TAG, "Status false");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ConnectNextException("JSON EXCEPTION", 100);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    //called when binary data comes
    public static void parseResponse(short pCommandId, short pGroupId, short pFileId, int pPacketIndex, byte[] pData) throws ConnectNextException {
        // Command 1 is a file chunk for this side to receive, command 2 is an ack for a chunk this
        // side sent; any other id is ignored.
        switch (pCommandId) {
            case 1:
                LogUtil.d(TAG, "BINARY_DATA_TRANSFER_CMD is received!");
                // Masking turns the signed short back into 0..65535, so the string matches the
                // descriptor key. Example: id 40000 goes out as (short) -25536, and -25536 &
                // 0xFFFF gives 40000.
                onReceiveBinaryBulkData(pGroupId, String.valueOf(pFileId & 0xFFFF), pPacketIndex, pData);
                break;
            case 2:
                onReceiveBinaryBulkDataAck(pGroupId, String.valueOf(pFileId & 0xFFFF), pPacketIndex, pData);
                break;
        }
    }

    //called when process completes
    public static void releaseBinaryDataResumeStatTransferTimer(String pFileId) {
        // Acts only when the timer was marked started; an entry whose timer never started is left
        // in the map with its count.
        if (mResumeBulkDataTimerMap != null && mResumeBulkDataTimerMap.get(pFileId) != null && mResumeBulkDataTimerMap.get(pFileId).isBDTTimerStart()) {
            Timer timer = mResumeBulkDataTimerMap.get(pFileId).getmBDTTimer();
            mResumeBulkDataTimerMap.get(pFileId).getmBDTTimerTask();
            if (timer != null) {
                // Cancelling discards the scheduled task, and when called from inside the task's
                // own run that run is the last one; cancel is followed by removing the entry,
                // because a cancelled Timer can't schedule again and the start methods reuse any
                // timer they find.
                timer.cancel();
                timer.purge();
            }
            if (mResumeBulkDataTimerMap.get(pFileId) != null)
                mResumeBulkDataTimerMap.get(pFileId);
            mResumeBulkDataTimerMap.remove(pFileId);
        }
    }

    public static void releaseBinaryDataTransferTimer(String pFileId) {
        // Same rule for the packet timer: removing the entry is what makes the next
        // sendBinaryBulkData start at attempt 1.
        if (mSendBulkDataTimerMap != null && mSendBulkDataTimerMap.get(pFileId) != null && mSendBulkDataTimerMap.get(pFileId).isBDTTimerStart()) {
            Timer timer = mSendBulkDataTimerMap.get(pFileId).getmBDTTimer();
            mSendBulkDataTimerMap.get(pFileId).getmBDTTimerTask();
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            if (mSendBulkDataTimerMap.get(pFileId) != null)
                mSendBulkDataTimerMap.get(pFileId);
            mSendBulkDataTimerMap.remove(pFileId);
        }
    }

    /**
     * Same release for the init timer, keyed by file name.
     */
    public static void releaseBulkDataTransferTimers(String pName) {
        if (mInitBulkTimerMap != null && mInitBulkTimerMap.get(pName) != null && mInitBulkTimerMap.get(pName).isBDTTimerStart()) {
            Timer timer = mInitBulkTimerMap.get(pName).getmBDTTimer();
            mInitBulkTimerMap.get(pName).getmBDTTimerTask();
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            if (mInitBulkTimerMap.get(pName) != null)
                mInitBulkTimerMap.get(pName);
            mInitBulkTimerMap.remove(pName);
        }
    }

    /**
     * Cancels each started timer, then clears the whole map, including entries whose timers never
     * started.
     */
    public static void releaseBulkDataTransferTimers(HashMap<String, BDTTimerHandler> pBDTnTimerHashMap) {
        for (Map.Entry<String, BDTTimerHandler> mEntry : pBDTnTimerHashMap.entrySet()) {
            if (mEntry != null && mEntry.getValue() != null && mEntry.getValue().isBDTTimerStart()) {
                Timer timer = mEntry.getValue().getmBDTTimer();
                mEntry.getValue().getmBDTTimerTask();
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                if (mEntry.getValue() != null) {
                    mEntry.getValue();
                }
            }
        }
        //Clear values in the Map.
        pBDTnTimerHashMap.clear();
    }

    /**
     * Restarts outgoing transfers for one group: for each file this side is sending in that group,
     * it asks the peer how far it got, and onReceivedGetBulkTransferStatAck resumes from the
     * answer.
     */
    public static void resumeBulkDataTransferProcess(String pGroupId) {
        if (!GenericTPAInterface.bulkDataFileDescriptor.isEmpty()) {
            for (String vFileId : GenericTPAInterface.bulkDataFileDescriptor.keySet()) {
                // Only descriptors marked as sending are resumed; received files are left for the
                // peer to resume.
                if (GenericTPAInterface.bulkDataFileDescriptor.get(vFileId).isSending()) {
                    //means from only same Tpa it will only start sending
                    if (GenericTPAInterface.bulkDataFileDescriptor.get(vFileId).getGroupId().equals(pGroupId)) {
                        try {
                            // A fresh entry starts at attempt 1, while an existing one counts this
                            // round as a further attempt.
                            if (!mResumeBulkDataTimerMap.containsKey(vFileId)) {
                                mResumeBulkDataTimerMap.put(vFileId, new BDTTimerHandler(vFileId, null, null, false, 1));
                            } else {
                                mResumeBulkDataTimerMap.get(vFileId).incrementmInitBDTSeqID();
                            }
                            startBulkTransferStat(GenericTPAInterface.bulkDataFileDescriptor.get(vFileId).getGroupId(), vFileId);
                            //when we get the response from HU, sending resumes from the bulk transfer stat ack
                            startBinaryDataResumeStatTimer(vFileId, false);
                        } catch (ConnectNextException e) {
                            // A failed query for one file is reported to the cloud handler and the
                            // loop goes on with the next file.
                            e.printStackTrace();
                            GlobalErrorHandler.notifyGlobalErrorCloud(e.getErrorCode(),e.getMessage());
                        }
                    }
                }
            }
        }
    }

    public static boolean resumeBulkTransfer(String pTPAGroupId, String pName, String pFileId, String pStartPacketIndex)
            throws ConnectNextException {
        LogUtil.d(TAG, "resumeBulkTransfer is Called :");
        boolean isSuccess = false;

        if (TextUtils.isEmpty(pTPAGroupId) || TextUtils.isEmpty(pName) || TextUtils.isEmpty(pFileId) || TextUtils.isEmpty(pStartPacketIndex)) {
            return isSuccess;
        }
        // Raised only after the empty-parameter check and before sending, so a failed send still
        // uses up a sequence id.
        mResumeBDTSeqID++;

        Map<String, Object> vResumeBulkTransferMap = new HashMap<String, Object>();
        vResumeBulkTransferMap.put("name", pName);
        vResumeBulkTransferMap.put("file_id", pFileId);
        vResumeBulkTransferMap.put("start_pckt_indx", pStartPacketIndex);
        // Each timer retry raises the counter again, so only the ack to the latest resume will
        // match.
        vResumeBulkTransferMap.put("sequence_id", mResumeBDTSeqID);

        try {
            // Create MetaData using Java Object
            isSuccess = ConnectionManager.sendData(generateBDTJson("resume_bulk_transfer",
                    pTPAGroupId, MetaDataUtils.generateGenericJSON(vResumeBulkTransferMap), "1.00", 0));
        } catch (ConnectNextException e) {
            e.printStackTrace();
            throw e;
        }
        return isSuccess;
    }

    public static boolean resumeBulkTransferAck(String pTPAGroupId,
                                                int pStatus, String pFileId, int pSequenceId) throws ConnectNextException {
        LogUtil.d(TAG, "resumeBulkTransferAck Called :");
        boolean isSuccess = false;

        if (TextUtils.isEmpty(pTPAGroupId) || TextUtils.isEmpty(pFileId))
        {
            return isSuccess;
        }

        Map<String, Object> vResumeBulkTransferAckMap = new HashMap<String, Object>();
        vResumeBulkTransferAckMap.put("status", pStatus);
        vResumeBulkTransferAckMap.put("file_id", pFileId);
        // Echoes the sequence id from the sender's resume message, which the sender compares with
        // its own counter.
        vResumeBulkTransferAckMap.put("sequence_id", pSequenceId);

        try {
            isSuccess = ConnectionManager
                    .sendData(generateBDTJson("resume_bulk_transfer_ack",
                            pTPAGroupId, MetaDataUtils.generateGenericJSON(vResumeBulkTransferAckMap),
                            "1.00", 0));
        } catch (ConnectNextException e) {
            e.printStackTrace();
            throw e;
        }
        return isSuccess;
    }

    /**
     * Send data to the target TPA Group ID
     */
    private static void sendBinaryBulkData(String pFileId) {
        // Sends the chunk at the descriptor's current last used index and arms its retry timer; a
        // missing id or unknown file does nothing.
        if (TextUtils.isEmpty(pFileId) || GenericTPAInterface.bulkDataFileDescriptor.get(pFileId) == null) {
            return;
        }

        try {
            Short pEnGroupId = GroupIdManager.getBinaryGroupId(GenericTPAInterface.bulkDataFileDescriptor.get(pFileId).getGroupId());

            if (GenericTPAInterface.bulkDataFileDescriptor.get(pFileId) == null) {
                return;
            }

            byte[] chunkData = GenericTPAInterface.bulkDataFileDescriptor.get(pFileId).getChunkData();
            // The file id is narrowed to 16 bits for the header; parseResponse on the other side
            // masks it back to 0..65535.
            short transferId = (short) Integer.parseInt(pFileId);
            byte[] header = MetaDataUtils.generateHeader(GenericTPAInterface.bulkDataFileDescriptor.get(pFileId).getLastUsedPacketIndex(),
                    pEnGroupId, GenericTPAInterface.bulkDataFileDescriptor.get(pFileId).getCommandId(),
                    transferId, chunkData.length, Float.parseFloat("1.00"));
            // Every call counts as an attempt, so resends from BinaryDataTransferTimerTimerTask
            // raise this count. Trace: first send 1, then ticks at 1, 2 and 3 seconds resend and
            // raise it to 2, 3 and 4, and at 4 seconds it sees 4 > 3 and aborts, so a packet is
            // sent at most four times.
            if (!mSendBulkDataTimerMap.containsKey(pFileId)) {
                mSendBulkDataTimerMap.put(pFileId, new BDTTimerHandler(pFileId, null, null, false, 1));
            } else {
                mSendBulkDataTimerMap.get(pFileId).incrementmInitBDTSeqID();
            }

            // The packet is the header, the chunk, a SHA-256 MAC over the chunk and the token
            // bytes, in the order MetaDataUtils.generateBinaryProtocolPacket takes them.
            ConnectionManager.sendBinaryData(MetaDataUtils.generateBinaryProtocolPacket(header, chunkData, SHA256CryptoService.generateMAC(chunkData), CommandNameConstants.TKN_VAL.getBytes()));

            // Start the timer to send and receive packet
            startBinaryDataTransferTimer(pFileId);
            //remember the packet index awaiting its ack
            mBulkdataTransferRetry.put(pFileId, GenericTPAInterface.bulkDataFileDescriptor.get(pFileId).getLastUsedPacketIndex());
        } catch (NumberFormatException e) {
            // A non-numeric file id fails at the parse before anything is sent or any timer is
            // started.
            e.printStackTrace();
        }
    }

    /**
     * Acks one received packet: the header repeats the packet index and the payload is the status
     * as a 4-byte big-endian int, the form onReceiveBinaryBulkDataAck reads on the other side.
     */
    private static void sendBinaryBulkDataAck(String pFileId, int status, int pPacketIndex) {
        LogUtil.d("QA_AUTO", "Bulk Transfer sending ack fileId" + pFileId + " status: " + status);
        if (TextUtils.isEmpty(pFileId)) {
            return;
        }

        Short pEnGroupId = GroupIdManager.getBinaryGroupId(GenericTPAInterface.bulkDataFileDescriptor.get(pFileId).getGroupId());
        if (GenericTPAInterface.bulkDataFileDescriptor.get(pFileId) == null) {
            return;
        }

        // ByteBuffer writes big-endian by default, so status 1 becomes the bytes 00 00 00 01.
        byte[] data = ByteBuffer.allocate(4).putInt(status).array();
        byte[] header = MetaDataUtils.generateHeader(pPacketIndex, pEnGroupId, GenericTPAInterface.bulkDataFileDescriptor.get(pFileId).getCommandId(),
                (short) Integer.parseInt(pFileId), data.length, Float.parseFloat("1.00"));
        try {
            ConnectionManager.sendBinaryData(MetaDataUtils.generateBinaryProtocolPacket(header,
                    data, SHA256CryptoService.generateMAC(data), CommandNameConstants.TKN_VAL.getBytes()));
        } catch (ConnectNextException e) {
            e.printStackTrace();
        }
    }

    //This function is called from onReceivedGetBulkTransferStat to resume the protocol from last
    //sent packet
        /*{
            "file_id":""
            "pckt_index":""
            "status":
        }*/
    public static boolean sendBulkTransferStatAck
    (
            String pTPAGroupId, String pFileId, String pLastReceivedPacketIndex)
            throws ConnectNextException {
        // Answers get_transfer_status for a file this side is receiving, always with status 0; the
        // sender restarts one packet after the index given here.
        LogUtil.d(TAG, "sendBulkTransferStatAck is Called :");
        boolean isSuccess = false;

        if (TextUtils.isEmpty(pTPAGroupId) || TextUtils.isEmpty(pFileId)
                || TextUtils.isEmpty(pLastReceivedPacketIndex)) {
            return isSuccess;
        }

        Map<String, Object> vBulkTransferStatAckMap = new HashMap<String, Object>();
        vBulkTransferStatAckMap.put("file_id", pFileId);
        vBulkTransferStatAckMap.put("pckt_index", pLastReceivedPacketIndex);
        vBulkTransferStatAckMap.put("status", 0);
        try {
            isSuccess = ConnectionManager
                    .sendData(generateBDTJson("get_transfer_status_ack",
                            pTPAGroupId, MetaDataUtils.generateGenericJSON(vBulkTransferStatAckMap), "1.00", 0));
        } catch (ConnectNextException e) {
            e.printStackTrace();
            throw e;
        }
        return isSuccess;
    }

    /**
     * Needs an existing entry in mResumeBulkDataTimerMap, and does nothing without one or when its
     * timer already runs; pIsResumeCalled picks whether the retries resend resume_bulk_transfer
     * (true) or get_transfer_status (false).
     */
    public static void startBinaryDataResumeStatTimer(String pProcessingFileId, boolean pIsResumeCalled) {
        Log.d(TAG, "startBinaryDataResumeStatTimer:processingFileId: " + pProcessingFileId);
        if (mResumeBulkDataTimerMap != null && mResumeBulkDataTimerMap.get(pProcessingFileId) != null) {
            if (!mResumeBulkDataTimerMap.get(pProcessingFileId).isBDTTimerStart()) {
                Timer timer = mResumeBulkDataTimerMap.get(pProcessingFileId).getmBDTTimer();
                TimerTask timerTask = mResumeBulkDataTimerMap.get(pProcessingFileId).getmBDTTimerTask();
                if (timer == null)
                    timer = new Timer();
                if (timerTask == null)
                    timerTask = new ResumeBinaryDataTransferRetryTimerTask(pProcessingFileId, pIsResumeCalled);
                // First run one second after scheduling and then every second; a Timer or task
                // kept in the handler is reused, so a cancelled one must never remain in the map.
                timer.schedule(timerTask, 1000L, 1000L);
                mResumeBulkDataTimerMap.get(pProcessingFileId).setIsInitTimerStart(true);
                mResumeBulkDataTimerMap.get(pProcessingFileId).setmBDTTimer(timer);
                mResumeBulkDataTimerMap.get(pProcessingFileId).setmBDTTimerTask(timerTask);
            }
        }
    }

    /**
     * Arms the one-second resend timer for the packet in flight; it does nothing without an entry,
     * which sendBinaryBulkData creates before calling here, or when the timer already runs.
     */
    public static void startBinaryDataTransferTimer(String pFileId) {
        if (mSendBulkDataTimerMap != null && mSendBulkDataTimerMap.get(pFileId) != null) {
            if (!mSendBulkDataTimerMap.get(pFileId).isBDTTimerStart()) {
                Timer timer = mSendBulkDataTimerMap.get(pFileId).getmBDTTimer();
                TimerTask timerTask = mSendBulkDataTimerMap.get(pFileId).getmBDTTimerTask();
                if (timer == null)
                    timer = new Timer();
                if (timerTask == null)
                    timerTask = new BinaryDataTransferTimerTimerTask(pFileId);
                timer.schedule(timerTask, 1000L, 1000L);
                mSendBulkDataTimerMap.get(pFileId).setIsInitTimerStart(true);
                mSendBulkDataTimerMap.get(pFileId).setmBDTTimer(timer);
                mSendBulkDataTimerMap.get(pFileId).setmBDTTimerTask(timerTask);
            }
        }
    }

    // Confirms an incoming init_bulk_transfer to the sender
    public static boolean startBulkTransfer(String pTPAGroupId,
                                            int status, String pName, String pFileId,
                                            String pFirstReceivedPacketIndex, String pTotalSize, int pSequenceId) throws ConnectNextException {
        // A non-zero status declines the transfer and carries only the name, while status 0
        // carries the file id, first expected index and size the sender needs.
        LogUtil.d(TAG, "startBulkTransfer is Called :");
        boolean isSuccess = false;
        if (TextUtils.isEmpty(pTPAGroupId)
                || TextUtils.isEmpty(pName)
                || TextUtils.isEmpty(pFileId)
                || TextUtils.isEmpty(pFirstReceivedPacketIndex)
                || TextUtils.isEmpty(pTotalSize)) {
            return isSuccess;
        }
        Map<String, Object> vStartBulkTransferMap = new HashMap<String, Object>();
        if (status == 0) {
            vStartBulkTransferMap.put("status", status);
            vStartBulkTransferMap.put("name", pName);
            vStartBulkTransferMap.put("file_id", pFileId);
            vStartBulkTransferMap.put("pckt_index", pFirstReceivedPacketIndex);
            vStartBulkTransferMap.put("total_size", pTotalSize);

        } else {
            vStartBulkTransferMap.put("status", status);
            vStartBulkTransferMap.put("name", pName);
        }
        // The sequence id is sent in both cases, so the sender can match even a refusal to its
        // latest init attempt.
        vStartBulkTransferMap.put("sequence_id", pSequenceId);
        try {
            isSuccess = ConnectionManager.sendData(generateBDTJson(
                    "start_transfer",
                    pTPAGroupId, MetaDataUtils.generateGenericJSON(vStartBulkTransferMap),
                    "1.00", 0));
        } catch (ConnectNextException e) {
            e.printStackTrace();
            throw e;
        }
        return isSuccess;
    }

    /**
     * @param pTPAGroupId - request get count from hu query sent to HU
     * @return true on success, false on failure
     */
    public static boolean startBulkTransferStat(String pTPAGroupId, String pFileId)
            throws ConnectNextException {
        // Unlike the other senders there is no empty-parameter check; the file id goes out as
        // given.
        LogUtil.d(TAG, "startBulkTransferStat is Called :");
        boolean isSuccess = false;
        Map<String, Object> vBulkTransferStatMap = new HashMap<String, Object>();
        vBulkTransferStatMap.put("file_id", pFileId);
        try {
            isSuccess = ConnectionManager
                    .sendData(generateBDTJson(
                            "get_transfer_status", pTPAGroupId,
                            MetaDataUtils.generateGenericJSON(vBulkTransferStatMap),
                            "1.00", 0));
        } catch (ConnectNextException e) {
            e.printStackTrace();
            throw e;
        }
        return isSuccess;
    }

    /**
     * Arms the init resend timer, which runs every 500 ms after a 500 ms delay; it needs the entry
     * initBulkTransfer creates first and does nothing if the timer already runs.
     */
    public static void startInitBulkTransferTimer(String pName) {
        if (mInitBulkTimerMap != null && mInitBulkTimerMap.get(pName) != null) {
            if (!mInitBulkTimerMap.get(pName).isBDTTimerStart()) {
                Timer timer = mInitBulkTimerMap.get(pName).getmBDTTimer();
                TimerTask timerTask = mInitBulkTimerMap.get(pName).getmBDTTimerTask();
                if (timer == null)
                    timer = new Timer();
                if (timerTask == null)
                    timerTask = new InitBulkTimerTask(pName);
                timer.schedule(timerTask, 500L, 500L);
                mInitBulkTimerMap.get(pName).setIsInitTimerStart(true);
                mInitBulkTimerMap.get(pName).setmBDTTimer(timer);
                mInitBulkTimerMap.get(pName).setmBDTTimerTask(timerTask);
            }
        }
    }

    /**
     * Retry task for the resume and status-query messages, one per file id; it stops when the
     * descriptor disappears, resends while the attempt count is at most 3, and after that aborts
     * the whole transfer.
     */
    private static class ResumeBinaryDataTransferRetryTimerTask extends TimerTask {
        String processingFileId = "";
        boolean isResumeCalled = false;

        ResumeBinaryDataTransferRetryTimerTask(String pProcessingFileId, boolean pIsResumeCalled) {
            processingFileId = pProcessingFileId;
            isResumeCalled = pIsResumeCalled;
        }

        @Override
        public void run() {
            try {
                // If the transfer was finished or aborted elsewhere, the task only stops its own
                // timer.
                if (GenericTPAInterface.bulkDataFileDescriptor.get(processingFileId) != null) {
                    if (mResumeBulkDataTimerMap.get(processingFileId) != null && mResumeBulkDataTimerMap.get(processingFileId).getmInitBDTSeqID() <= 3) {
                        try {
                            if (isResumeCalled)
                                resumeBulkTransfer(GenericTPAInterface.bulkDataFileDescriptor.get(processingFileId).getGroupId(), GenericTPAInterface.bulkDataFileDescriptor.get(processingFileId).getFileName(),
                                        processingFileId, String.valueOf(GenericTPAInterface.bulkDataFileDescriptor.get(processingFileId).getLastUsedPacketIndex()));
                            else {
                                startBulkTransferStat(GenericTPAInterface.bulkDataFileDescriptor.get(processingFileId).getGroupId(), processingFileId);
                            }
                            // The count is raised only after a send that did not throw; a
                            // ConnectNextException leaves it unchanged, so that tick doesn't count
                            // as an attempt.
                            mResumeBulkDataTimerMap.get(processingFileId).incrementmInitBDTSeqID();

                        } catch (ConnectNextException e) {
                            e.printStackTrace();
                        }
                    } else {
                        LogUtil.d(TAG, "abortBulk is called ResumeBinaryDataTransferRetryTimerTask");
                        // abortBulkTransfer also stops the packet timer of this file; the resume
                        // timer is released right after, from inside its own task, which ends
                        // further runs.
                        abortBulkTransfer(GenericTPAInterface.bulkDataFileDescriptor.get(processingFileId).getGroupId(), processingFileId);
                        releaseBinaryDataResumeStatTransferTimer(processingFileId);
                    }
                } else {
                    releaseBinaryDataResumeStatTransferTimer(processingFileId);
                }
            } catch (Exception e) {
                // Catching everything keeps the Timer thread alive, since an exception escaping
                // run would terminate the Timer and stop all later retries.
                e.printStackTrace();
            }
        }
    }

    /**
     * Init resend task, keyed by file name: it calls initBulkTransfer again with the values kept
     * in the temporary descriptor, and each call raises the attempt count.
     */
    private static class InitBulkTimerTask extends TimerTask {
        private final String mInitBulkFileName;

        InitBulkTimerTask(String pFileName) {
            mInitBulkFileName = pFileName;
        }

        @Override
        public void run() {
            // After the fourth attempt only the timer is released; no abort is sent, because no
            // file id exists yet for this name.
            if (mInitBulkTimerMap.get(mInitBulkFileName) != null && mInitBulkTimerMap.get(mInitBulkFileName).getmInitBDTSeqID() <= 3) {

                try {
                    initBulkTransfer(
                            GenericTPAInterface.tempBulkDataFileDescriptor.get(mInitBulkFileName).getGroupId(),
                            GenericTPAInterface.tempBulkDataFileDescriptor.get(mInitBulkFileName).getFileName(),
                            GenericTPAInterface.tempBulkDataFileDescriptor.get(mInitBulkFileName).getIntent(),
                            GenericTPAInterface.tempBulkDataFileDescriptor.get(mInitBulkFileName).getFileType(),
                            String.valueOf(GenericTPAInterface.tempBulkDataFileDescriptor.get(mInitBulkFileName).getFileSize()),
                            String.valueOf(GenericTPAInterface.tempBulkDataFileDescriptor.get(mInitBulkFileName).getPacketSize()),
                            String.valueOf(GenericTPAInterface.tempBulkDataFileDescriptor.get(mInitBulkFileName).getTotalPacket()));
                } catch (ConnectNextException e) {
                    e.printStackTrace();
                }
            } else {
                releaseBulkDataTransferTimers(mInitBulkFileName);
            }
        }
    }

    /**
     * Per-packet resend task: it resends the packet in flight while the attempt count is at most
     * 3, otherwise it aborts the transfer if the file is still known.
     */
    private static class BinaryDataTransferTimerTimerTask extends TimerTask {

        String processingFileId = "";

        BinaryDataTransferTimerTimerTask(String pProcessingFileId) {
            processingFileId = pProcessingFileId;
        }

        @Override
        public void run() {
            try {
                if (mSendBulkDataTimerMap.get(processingFileId) != null && mSendBulkDataTimerMap.get(processingFileId).getmInitBDTSeqID() <= 3) {
                    // sendBinaryBulkData raises the attempt count itself, so this task needs no
                    // counter.
                    sendBinaryBulkData(processingFileId);
                    LogUtil.d(TAG, "BinaryDataTransferTimerTimerTask - " + processingFileId);
                } else {
                    LogUtil.d(TAG, "testing- ");
                    // retries exhausted, abort the transfer
                    if (GenericTPAInterface.bulkDataFileDescriptor.get(processingFileId) != null) {
                        // abortBulkTransfer stops this timer only if the abort is sent; otherwise
                        // each later tick tries the abort again.
                        abortBulkTransfer(GenericTPAInterface.bulkDataFileDescriptor.get(processingFileId).getGroupId(), processingFileId);
                    }
                }
            } catch (ConnectNextException e) {
                // Send errors are reported to both the cloud and UI handlers and the timer keeps
                // running.
                e.printStackTrace();
                GlobalErrorHandler.notifyGlobalErrorCloud(e.getErrorCode(),e.getMessage());
                GlobalErrorHandler.notifyGlobalErrorUI(e.getErrorCode(),e.getMessage());
            }catch (Exception e){
                // Any other exception is only logged so the Timer thread keeps running for the
                // next tick.
                e.printStackTrace();
            }

        }
    }


}
