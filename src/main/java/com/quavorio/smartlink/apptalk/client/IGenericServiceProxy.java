package com.quavorio.smartlink.apptalk.client;

/**
 * Interface for simplifying the call to the Apptalk API
 */
public interface IGenericServiceProxy {
    /**
     * Calls the Apptalk API without request data
     *
     * @param kModule     Service's module
     * @param kOperation  operation to be performed by the service.
     * @param iTicketId   Unique ID to track the callback.
     * @return {@link Integer} status code of the call.
     */
    int callApi(int kModule, int kOperation, int iTicketId);

    /**
     * Calls the Apptalk API with request data
     *
     * @param kModule      Service's module
     * @param kOperation   operation to be performed by the service.
     * @param iTicketId    Unique ID to track the callback.
     * @param requestData  Byte array of request data.
     * @param dataSize     data size.
     *
     * @return {@link Integer} status code of the call.
     */
    int callApi(int kModule, int kOperation, int iTicketId, byte[] requestData, int dataSize);

    /**
     * Executes the Apptalk API for file transfer.
     *
     * @param fileName    Name of the file to be transferred.
     * @param transferId  Unique ID to track this file transfer.
     * @param fileData    Content of the file.
     * @param dataSize    Size of the file content.
     * @return {@link Integer} status code of the call.
     */
    int transferFile(String fileName, int transferId, byte[] fileData, int dataSize);
}
