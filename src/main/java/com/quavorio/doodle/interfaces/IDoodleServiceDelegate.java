package com.quavorio.doodle.interfaces;

/**
 * This interface provides methods to send data and transfer files
 * through the smartlink interface.
 */
public interface IDoodleServiceDelegate {
    /**
     * Local broadcast actions sent by DoodleManager on connect and disconnect and matched by
     * DoodleService's filter. Both sides use these constants, so changing one changes both.
     */
    String CONNECTION_ESTABLISHED = "com.quavorio.doodle.CONNECTION_ESTABLISHED";
    String CONNECTION_DESTROYED = "com.quavorio.doodle.CONNECTION_DESTROYED";

    /**
     * This function sends data through smartlink interface
     * @param data represents the Doodle request data
     * @param length represents the length of byte array.
     * @return -1 if no client obj is associated, otherwise the callApi result
     */
    public int send(byte[] data, int length);
    
    /**
     * This function sends file transfer reqeust through smartlink interface
     * @param srcPath represents the filePath
     * @param progressReporting represents progress i/p from client application
     * @param data represents the file data
     * @param length represents the size of file
     * @return -1 if no client obj is associated, otherwise the transferFile result
     */
    public int transferFile(String srcPath, int progressReporting, byte[] data, int length);
}
