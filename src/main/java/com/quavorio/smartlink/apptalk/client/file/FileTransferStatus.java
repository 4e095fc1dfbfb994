package com.quavorio.smartlink.apptalk.client.file;

/**
 * Enum class to list the different phases of data transfer
 */
public enum FileTransferStatus {

    /**
     * File transfer has been started
     */
    STARTED,

    /**
     * File transfer is in progress
     */
    IN_PROGRESS,

    /**
     * File transfer has been stopped due to error
     */
    ERROR,

    /**
     * File transfer has been completed
     */
    COMPLETED
}
