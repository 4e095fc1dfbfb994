package com.quavorio.drivenext.interfaces;

public interface IDriveNextServiceDelegate {

    /**
     * Intent actions for connection changes. DriveNextService registers its receiver for exactly
     * these two strings, so renaming either one silences that notification.
     */
    String CONNECTION_DESTROYED = "com.quavorio.drivenext.CONNECTION_DESTROYED";
    String CONNECTION_ESTABLISHED = "com.quavorio.drivenext.CONNECTION_ESTABLISHED";

    /**
     * Sends SmartLink command data through SmartLink client manager delegate class.
     *
     * @param dataBuffer The SmartLink data buffer.
     * @param dataLen    The size of data buffer.
     */
    int send(byte[] dataBuffer, int dataLen);

    /**
     * Sends file data through SmartLink client manager delegate class.
     *
     * @param filePath    The file path.
     * @param fileTag     The tag of file to be transferred.
     * @param fileData    The file data to be transferred.
     * @param fileDataLen The size of file data.
     */
    int transferFile(String filePath, int fileTag, byte[] fileData, int fileDataLen);
}
