/*
 * Callback contract for reporting that a connection came up (true) or went down (false).
 */
package com.quavorio.learnability.interfaces;

public interface IConnectionCallback
{
    void onConnectionChanged(boolean isConnected);
}
