package com.quavorio.learnability.interfaces;

import com.quavorio.smartlink.apptalk.client.file.FileTransferStatus;

/**
 * Observer for learnability traffic. It covers responses, callbacks, and each stage of an incoming
 * file transfer.
 */
public interface ILearnabilityNotifier
{
    void onCallbackReceived(final byte[] callbackName, final int length);

    void onFileDataReceived(final String filename, final int payloadSize, final byte[] fileData, final int length);

    /**
     * aborted is true when the transfer stopped before all data arrived.
     */
    void onFileReceptionEnded(final String filename, final int length, final boolean aborted);

    void onFileReceptionStarted(final String filename, final int payloadSize, final int length);

    void onFileTransferStatusUpdate(String fileName, FileTransferStatus fileTransferStatus, int bytesLeft, int length);

    void onResponseReceived(final byte[] responseData, final int length);
}
