/*
 * Decodes queued JSON messages on a background thread. receiveJSONMessage queues the bytes with
 * their connection type; run() takes each item, decodes it as UTF-8 and passes it to
 * ProtocolPacketProcessing.parseReceivedJSONData.
 */
package com.misavex.connectnext.metadataproccessor;

import android.os.Process;

import com.misavex.connectnext.utils.LogUtil;

import java.nio.charset.StandardCharsets;

public class JSONMessageHandler extends JSONMessageProcessor {
    private static final String TAG = JSONMessageHandler.class.getSimpleName();
    private static JSONMessageHandler mInstance = null;

    public void receiveJSONMessage(int connectionType, byte[] data) {
        try {
            // The deque has no capacity limit, so put does not wait; any failure is only printed.
            mJSONTaskQueue.put(new JSONDataModel(connectionType, data));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // take() waits for the next message; stop() interrupts it and mExecuteTask ends the loop.
        // The background priority is set first.
        while (mExecuteTask) {
            try {
                JSONDataModel jsonDataModel = mJSONTaskQueue.take();
                if (jsonDataModel != null) {
                    ProtocolPacketProcessing.parseReceivedJSONData(new String(jsonDataModel.getData(), StandardCharsets.UTF_8), jsonDataModel.getConnectionType());
                }
            } catch (Exception ex) {
                // Any exception from a message, including the interrupt from stop(), is logged,
                // and the loop then checks mExecuteTask again.
                LogUtil.e(TAG, "Exception # ", ex);
            }
        }
    }

    public void startReaderThread() {
        super.start();
    }

    public void stopReaderThread() {
        super.logOut();
    }
}
