/*
 * Callback contract through which learnability data reaches an observer. Raw callback and response
 * bytes arrive with their valid lengths. An incoming file is reported through a start call with
 * its declared size, file data with its valid length, an end call with a completion flag, and
 * transfer status updates.
 */
package com.quavorio.learnability.interfaces;

import com.quavorio.smartlink.apptalk.client.file.FileTransferStatus;

public interface ILearnabilityNotifier
{
    void onCallbackReceived(final byte[] callbackName, final int length);

    void onFileDataReceived(final String filename, final int fileType, final byte[] fileData, final int length);

    /**
     * status is true when all data arrived and false when the transfer stopped before that.
     */
    void onFileReceptionEnded(final String filename, final int fileType, final boolean status);

    void onFileReceptionStarted(final String filename, final int fileType, final int fileSize);

    void onFileTransferStatusUpdate(String fileName, FileTransferStatus fileTransferStatus, int bytesTransferred, int fileSize);

    void onResponseReceived(final byte[] responseData, final int length);
}
