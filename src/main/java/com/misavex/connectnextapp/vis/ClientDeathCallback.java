package com.misavex.connectnextapp.vis;

import android.os.IBinder;

/**
 * Death recipient of one client's binder; hands itself back to the receiver when the client dies.
 */
public class ClientDeathCallback implements IBinder.DeathRecipient {

    private final String mPackageName;
    private final IBinder mBinder;
    private final IClientsDeathReceiver mReceiver;

    public ClientDeathCallback(String pPackageName, IBinder pBinder, IClientsDeathReceiver pReceiver) {
        mPackageName = pPackageName;
        mBinder = pBinder;
        mReceiver = pReceiver;
    }

    @Override
    public void binderDied() {
        mReceiver.onBinderDied(this);
    }

    public IBinder getBinder() {
        return mBinder;
    }

    public String getPackageName() {
        return mPackageName;
    }
}
