package com.quavorio.smartlink.apptalk.client.file;

import java.nio.ByteBuffer;

/**
 * Utility class to build and parse file transfer frames
 */
public final class FileFrameUtils {
    /**
     * Tag for logging messages
     */
    private static final String TAG = FileFrameUtils.class.getSimpleName();

    /**
     * To check whether the data frame is the first frame or not
     *
     * @param data - data to be verified
     * @param size - size of the data
     * @return true if first frame otherwise false
     */
    public static boolean checkIsFirstFrame(final byte[] data, final int size) {
        // Only the int at byte 8 is read, and a value of 1 marks the first frame. Null or empty
        // input gives false, and size is not consulted.
        if (null != data && 0 < data.length) {
            // ByteBuffer defaults to big-endian, and every reader and writer in this class relies
            // on that order.
            ByteBuffer bytes = ByteBuffer.wrap(data);
            int frameNumber = bytes.getInt(IFileTransferListener.FILE_FRAME_HDR_POS_FRAME_NUMBER);
            return frameNumber == 1;
        }
        return false;
    }

    /**
     * This holds the data from the batch size position
     *
     * @param data - The data from which the batch size is extracted
     * @param size - Size of the data received.
     * @return {@link Integer} as data batch size
     */
    public static int getBatchSizeFromFileFrameData(byte[] data, int size) {
        ByteBuffer bytes = ByteBuffer.wrap(data);
        int fileNameLength = readFileNameLength(bytes, IFileTransferListener.FILE_FRAME_DATA_POS_FILE_NAME_LENGTH);
        // Batch size is the third int after the name. With a 5-byte name it sits at 4 + 5 + 8 =
        // offset 17.
        int position = IFileTransferListener.FILE_FRAME_DATA_POS_FILE_NAME_LENGTH + IFileTransferListener.SIZE_OF_INTEGER_IN_BYTES + fileNameLength + 8;
        return bytes.getInt(position);
    }

    /**
     * Use the frame header to get the file chunk size
     *
     * @param frame - The frame data to be parsed
     * @param size - size of the frame data
     * @return {@link Integer} as the size of the chunk
     */
    public static int getFileChunkSizeFromFrameHeader(byte[] frame, int size) {
        // Chunk size is the fifth header int, at offset 16. A frame shorter than 20 bytes makes
        // the header copy throw IndexOutOfBoundsException.
        byte[] fileHeader = getFileFrameHeader(frame, size);
        ByteBuffer bytes = ByteBuffer.wrap(fileHeader);
        return bytes.getInt(IFileTransferListener.FILE_FRAME_HDR_POS_CHUNK_SIZE);
    }

    /**
     * To get the content of the file without header
     *
     * @param frameContent - includes both header and data
     * @param size - size of the file
     * @return {@link byte} array with only the frame data
     */
    public static byte[] getFileFrameContent(byte[] frameContent, int size) {
        // Returns everything after the 20-byte header up to the end of the array, so a 100-byte
        // frame gives 80 bytes. Offsets in the result start at 0, which the file-frame-data
        // readers expect.
        byte[] fileData = new byte[frameContent.length - IFileTransferListener.FILE_FRAME_HDR_SIZE];
        System.arraycopy(frameContent, IFileTransferListener.FILE_FRAME_HDR_SIZE, fileData, 0, fileData.length);
        return fileData;
    }

    /**
     * To get the header of the frame
     * @param frameContent: All data in the frame, including header and frame data
     * @param size - Total data size of frame
     * @return {@link byte} array containing only the
     * header and not the frame
     */
    private static byte[] getFileFrameHeader(byte[] frameContent, int size) {
        // Header fields are read from this 20-byte copy, so no offset past 20 can be reached
        // through it.
        byte[] header = new byte[IFileTransferListener.FILE_FRAME_HDR_SIZE];
        System.arraycopy(frameContent, 0, header, 0, header.length);
        return header;
    }

    /**
     * To get the name of the file
     * @param data - Data byte array
     * @param size - Size of the data
     * @return {@link String} file name
     */
    public static String getFileNameFromErrorData(byte[] data, int size) {
        // Error data holds the session id, the error code, the name length at 8 and the name from
        // 12. Characters up to space, including NUL, are trimmed from both ends.
        ByteBuffer bytes = ByteBuffer.wrap(data);
        int fileNameLength = readFileNameLength(bytes, IFileTransferListener.FILE_FRAME_ERROR_POS_FILE_NAME_LENGTH);
        byte[] nameBytes = new byte[fileNameLength];
        System.arraycopy(data, IFileTransferListener.FILE_FRAME_ERROR_POS_FILE_NAME_LENGTH + IFileTransferListener.SIZE_OF_INTEGER_IN_BYTES, nameBytes, 0, nameBytes.length);
        return new String(nameBytes).trim();
    }

    /**
     * To get the name of the file from a byte array
     * @param data - Data array
     * @param size - Size of the data
     * @return {@link String} file name
     */
    public static String getFileNameFromFileFrameData(byte[] data, int size) {
        // The name is returned untrimmed, and the first-frame caller trims it. Decoding uses the
        // platform default charset, as does the encoding in prepareFirstFrameData, so both ends
        // must share it.
        ByteBuffer bytes = ByteBuffer.wrap(data);
        int fileNameLength = readFileNameLength(bytes, IFileTransferListener.FILE_FRAME_DATA_POS_FILE_NAME_LENGTH);
        byte[] nameBytes = new byte[fileNameLength];
        System.arraycopy(data, IFileTransferListener.FILE_FRAME_DATA_POS_FILE_NAME_LENGTH + IFileTransferListener.SIZE_OF_INTEGER_IN_BYTES, nameBytes, 0, nameBytes.length);
        return new String(nameBytes);
    }

    /**
     * To get the type of the file from the frame header
     * @param frame - Current frame data in which the type of file is being searched
     * @param size - Size of the data
     * @return {@link Integer} representing the type of file
     */
    public static int getFileTypeFromFrameHeader(byte[] frame, int size) {
        byte[] fileHeader = getFileFrameHeader(frame, size);
        ByteBuffer bytes = ByteBuffer.wrap(fileHeader);
        return bytes.getInt(IFileTransferListener.FILE_FRAME_HDR_POS_TYPE_OF_FILE);
    }

    /**
     * Returns FrameNumber from the ACK data
     */
    public static int getFrameNumberFromAckData(byte[] data, int size) {
        ByteBuffer bytes = ByteBuffer.wrap(data);
        return bytes.getInt(IFileTransferListener.FILE_FRAME_ACK_POS_FRAME_NUMBER);
    }

    /**
     * To get the frame number from the header of the frame
     */
    public static int getFrameNumberFromFrameHeader(byte[] frameData, int size) {
        byte[] fileHeader = getFileFrameHeader(frameData, size);
        ByteBuffer bytes = ByteBuffer.wrap(fileHeader);
        return bytes.getInt(IFileTransferListener.FILE_FRAME_HDR_POS_FRAME_NUMBER);
    }

    /**
     * To get the protocol version of the frame from the header
     * @return return respective protocol version
     */
    public static int getProtocolVersionFromFrameHeader(byte[] frameData, int size) {
        byte[] fileHeader = getFileFrameHeader(frameData, size);
        ByteBuffer bytes = ByteBuffer.wrap(fileHeader);
        return bytes.getInt(IFileTransferListener.FILE_FRAME_HDR_POS_PROTOCOL_VERSION);
    }

    public static int getSessionIdFromAckData(byte[] data, int size) {
        ByteBuffer bytes = ByteBuffer.wrap(data);
        return bytes.getInt(IFileTransferListener.FILE_FRAME_ACK_POS_SESSION_ID);
    }

    public static int getSessionIdFromErrorData(byte[] data, int size) {
        ByteBuffer bytes = ByteBuffer.wrap(data);
        return bytes.getInt(IFileTransferListener.FILE_FRAME_ERROR_POS_SESSION_ID);
    }

    public static int getSessionIdFromFileFrameData(byte[] data, int size) {
        ByteBuffer bytes = ByteBuffer.wrap(data);
        int fileNameLength = readFileNameLength(bytes, IFileTransferListener.FILE_FRAME_DATA_POS_FILE_NAME_LENGTH);
        // The session id follows the name directly, at offset 9 for a 5-byte name.
        return bytes.getInt(IFileTransferListener.FILE_FRAME_DATA_POS_FILE_NAME_LENGTH + IFileTransferListener.SIZE_OF_INTEGER_IN_BYTES + fileNameLength);
    }

    public static int getTotalFileSizeFromFileFrameData(byte[] data, int size) {
        ByteBuffer bytes = ByteBuffer.wrap(data);
        int fileNameLength = readFileNameLength(bytes, IFileTransferListener.FILE_FRAME_DATA_POS_FILE_NAME_LENGTH);
        // Total file size is the second int after the name, at offset 13 for a 5-byte name.
        int position = IFileTransferListener.FILE_FRAME_DATA_POS_FILE_NAME_LENGTH + IFileTransferListener.SIZE_OF_INTEGER_IN_BYTES + fileNameLength + 4;
        return bytes.getInt(position);
    }

    public static int getTotalFrameNumberFromFrameHeader(byte[] frameData, int size) {
        byte[] fileHeader = getFileFrameHeader(frameData, size);
        ByteBuffer bytes = ByteBuffer.wrap(fileHeader);
        return bytes.getInt(IFileTransferListener.FILE_FRAME_HDR_POS_TOTAL_FRAMES);
    }

    public static int getTotalFramesFromAckData(byte[] data, int size) {
        ByteBuffer bytes = ByteBuffer.wrap(data);
        return bytes.getInt(IFileTransferListener.FILE_FRAME_ACK_POS_TOTAL_FRAMES);
    }

    public static byte[] prepareAckFrame(int sessionId, int totalFrames, int frameNumber) {
        // Twelve bytes in the order the ACK offsets 0, 4 and 8 expect.
        int capacity = IFileTransferListener.SIZE_OF_INTEGER_IN_BYTES + IFileTransferListener.SIZE_OF_INTEGER_IN_BYTES + IFileTransferListener.SIZE_OF_INTEGER_IN_BYTES;
        ByteBuffer bytes = ByteBuffer.allocate(capacity);
        bytes.putInt(sessionId);
        bytes.putInt(totalFrames);
        bytes.putInt(frameNumber);
        return bytes.array();
    }

    public static byte[] prepareFileErrorFrame(int sessionId, int errCode, String fileName) {
        // Length is taken in bytes so that multi-byte characters fit
        byte[] nameBytes = fileName.getBytes();
        // The layout matches the error offsets: session id, error code, name byte length at 8, and
        // the name from 12. The name "a.txt" gives a 17-byte frame.
        int fixedSize = IFileTransferListener.SIZE_OF_INTEGER_IN_BYTES + IFileTransferListener.SIZE_OF_INTEGER_IN_BYTES + IFileTransferListener.SIZE_OF_INTEGER_IN_BYTES;
        int capacity = nameBytes.length + fixedSize;
        ByteBuffer bytes = ByteBuffer.allocate(capacity);
        bytes.putInt(sessionId);
        bytes.putInt(errCode);
        bytes.putInt(nameBytes.length);
        bytes.put(nameBytes);
        return bytes.array();
    }

    public static byte[] prepareFileFrame(int fileHeaderSize, int totalFrames, int frameNumber, int fileType, byte[] buffer, int bufferOffset, int readCount) {
        // fileHeaderSize must be at least 20, the five ints written here, or put throws
        // BufferOverflowException. Any extra capacity stays zero at the end, because the data
        // always starts at 20. The version field is always 1, and the chunk-size field
        // records readCount.
        int capacity = fileHeaderSize + readCount;
        ByteBuffer bytes = ByteBuffer.allocate(capacity);
        bytes.putInt(IFileTransferListener.FILE_FRAME_HDR_PROTOCOL_VERSION);
        bytes.putInt(totalFrames);
        bytes.putInt(frameNumber);
        bytes.putInt(fileType);
        bytes.putInt(readCount);
        bytes.put(buffer, bufferOffset, readCount);
        return bytes.array();
    }

    /**
     * Reads the file name length stored at the given position and verifies
     * that the name fits inside the remaining data
     */
    private static int readFileNameLength(ByteBuffer bytes, int position) {
        // Rejects a negative length or one larger than the bytes left after the length field, so
        // the name copy stays inside the array. For 30 bytes at position 0, at most 26 is
        // accepted. The thrown IndexOutOfBoundsException is the one the first-frame parser
        // catches.
        int length = bytes.getInt(position);
        int available = bytes.limit() - position - IFileTransferListener.SIZE_OF_INTEGER_IN_BYTES;
        if (length < 0 || length > available) {
            throw new IndexOutOfBoundsException("Invalid file name length: " + length);
        }
        return length;
    }

    public static byte[] prepareFirstFrameData(String fileName, int sessionId, int fileSize, int dataBatchSize) {
        // Length is taken in bytes so that multi-byte characters fit
        byte[] nameBytes = fileName.getBytes();
        // Four ints: name length, session id, file size and batch size, with the name bytes
        // between the first two.
        int fixedSize = IFileTransferListener.SIZE_OF_INTEGER_IN_BYTES + IFileTransferListener.SIZE_OF_INTEGER_IN_BYTES + IFileTransferListener.SIZE_OF_INTEGER_IN_BYTES + IFileTransferListener.SIZE_OF_INTEGER_IN_BYTES;
        int capacity = fixedSize + nameBytes.length;
        ByteBuffer bytes = ByteBuffer.allocate(capacity);
        bytes.putInt(nameBytes.length);
        bytes.put(nameBytes);
        bytes.putInt(sessionId);
        bytes.putInt(fileSize);
        bytes.putInt(dataBatchSize);
        return bytes.array();
    }

}
