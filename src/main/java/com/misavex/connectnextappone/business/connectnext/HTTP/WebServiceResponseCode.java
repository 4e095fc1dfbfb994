package com.misavex.connectnextappone.business.connectnext.HTTP;

/**
 * This enum contains a list of response codes
 */
public enum WebServiceResponseCode {
    /**
     * Only two outcomes exist; a failure carries its throwable, not a status.
     */
    SUCCESS,
    FAILURE
}
