package com.misavex.connectnextappone.utils;

/**
 * Error of the DriveNext (trip) flows, passed down Rx chains. The code is one of
 * {@link DriveNextAppConstants}, e.g. the DbConstants codes 2000-2008.
 */
public class DriveProException extends Exception {

    private final int errorCode;

    public DriveProException() {
        super();
        this.errorCode = 0;
    }

    public DriveProException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
