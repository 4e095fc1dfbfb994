/*
 * Declares connecting with a Context, boolean connection and unsubscribe checks, and requests for
 * head unit configuration and power mode.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.interfaces;

import android.content.Context;

public interface ITSRConnection
{
    boolean connect(Context context);
    boolean isConnected();
    boolean unSubscribe();
    void updateTsrInitFlag();
    void getHUConfiguration();
    void onReceivedTPAData(String callback);
    void getPowerModeInfo();
}
