/*
 * Sending contract for learnability traffic: a byte-buffer send and a file transfer, each
 * returning an int result, plus the broadcast action names for connection changes.
 */
package com.quavorio.learnability.interfaces;

public interface ILearnabilityServiceDelegate
{
    String CONNECTION_DESTROYED   = "com.quavorio.learnability.CONNECTION_DESTROYED";
    String CONNECTION_ESTABLISHED = "com.quavorio.learnability.CONNECTION_ESTABLISHED";

    int send(byte[] encoded, int length);

    int transferFile(String fileName, int fileLen, byte[] pData, int dataLen);
}
