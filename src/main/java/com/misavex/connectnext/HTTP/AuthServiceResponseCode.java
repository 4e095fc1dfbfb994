package com.misavex.connectnext.HTTP;

/**
 * Response codes for auth service calls.
 */

public interface AuthServiceResponseCode {
    /**
     * Only two codes exist here: 0 for success and 1 for failure.
     */
    int SUCCESS = 0;
    int FAILURE = 1;
}
