package com.quavorio.smartlink.apptalk.client.file;

/**
 * Interface to handle file transfer
 */
public interface IFileTransferListener {
    int SIZE_OF_INTEGER_IN_BYTES = 4;
    int FILE_FRAME_HDR_PROTOCOL_VERSION = 1;
    /**
     * The header is five 4-byte big-endian ints: version at 0, total frames at 4, frame number at
     * 8, file type at 12 and chunk size at 16. Chunk data starts at 20.
     */
    int FILE_FRAME_HDR_SIZE = 20;
    int FILE_FRAME_HDR_START_OF_FRAME = 170;
    int FILE_FRAME_HDR_POS_PROTOCOL_VERSION = 0;
    int FILE_FRAME_HDR_POS_TOTAL_FRAMES = 4;
    /**
     * A value of 1 at this offset is what marks a frame as the first.
     */
    int FILE_FRAME_HDR_POS_FRAME_NUMBER = 8;
    int FILE_FRAME_HDR_POS_TYPE_OF_FILE = 12;
    int FILE_FRAME_HDR_POS_CHUNK_SIZE = 16;
    int FILE_FRAME_HDR_POS_CHUNK_DATA = 20;
    int FILE_DATA_BATCH_SIZE = 45;
    int FILE_DATA_CHUNK_SIZE = 4096;

    /**
     * First-frame content after the header starts with the name length at 0, followed by the name.
     * Session id, total size and batch size come next, and their offsets shift by the name length.
     */
    int FILE_FRAME_DATA_POS_FILE_NAME_LENGTH = 0;

    /**
     * An ACK is three ints, 12 bytes in total, as written by prepareAckFrame.
     */
    int FILE_FRAME_ACK_POS_SESSION_ID = 0;
    int FILE_FRAME_ACK_POS_TOTAL_FRAMES = 4;
    int FILE_FRAME_ACK_POS_FRAME_NUMBER = 8;

    /**
     * An error frame holds the session id, the error code and the name length, with the name bytes
     * starting at offset 12.
     */
    int FILE_FRAME_ERROR_POS_SESSION_ID = 0;
    int FILE_FRAME_ERROR_POS_ERROR_CODE = 4;
    int FILE_FRAME_ERROR_POS_FILE_NAME_LENGTH = 8;

    /**
     * Callback that provides data received from the file receiver
     * @param data Byte array containing the data
     * @param size Size of the data
     */
    void onFileDataReceived(byte[] data, int size);

    /**
     * Callback that notifies that an acknowledgement of the file transfer
     * was received
     * @param data - ACK data received from file receiver
     * @param size - Size of data received from file receiver
     */
    void onFileTransferACKReceived(byte[] data, int size);

    /**
     * Notifies that the file transfer has been ended
     * @param fileName - name of the file received from the receiver
     * @param bytesTransferred - number of bytes transferred
     * @param fileSize - sent from the file sender
     * @param status - status of the file transfer
     */
    void onFileTransferEnded(String fileName, int bytesTransferred, int fileSize, boolean status);

    /**
     * Notifies that a file transfer error occurred.
     * @param data - Error data received from file receiver
     * @param size - Size of data received from file receiver
     */
    void onFileTransferErrorOccurred(byte[] data, int size);

    /**
     * Callback that notifies that a negative acknowledgement of the file
     * transfer was received
     * @param data - NACK data received from file receiver
     * @param size - Size of data received from file receiver
     */
    void onFileTransferNACKReceived(byte[] data, int size);

    /**
     * Progress status of the file transfer
     * @param fileName - name of the file received from the receiver
     * @param bytesTransferred - number of bytes transferred
     * @param fileSize - sent from the file sender
     */
    void onFileTransferProgressUpdate(String fileName, int bytesTransferred, int fileSize);

    /**
     * Notifies that the file transfer has been started
     *
     * @param fileName - name of the file
     * @param bytesTransferred - number of bytes transferred
     * @param fileSize - size of the file
     */
    void onFileTransferStarted(String fileName, int bytesTransferred, int fileSize);
}
