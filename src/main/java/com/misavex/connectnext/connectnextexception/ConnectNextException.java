package com.misavex.connectnext.connectnextexception;

/**
 * Error raised by the ConnectNext library. The code is one of {@link GlobalErrorCodeConstants}.
 * Unchecked: callers catch it around calls that declare nothing.
 */
public class ConnectNextException extends RuntimeException {

    private final int errorCode;

    public ConnectNextException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public ConnectNextException(String message, int errorCode, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
