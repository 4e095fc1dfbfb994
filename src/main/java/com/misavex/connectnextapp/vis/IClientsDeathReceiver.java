package com.misavex.connectnextapp.vis;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Keeps track of client binders and is told when one of their processes dies.
 */
public interface IClientsDeathReceiver {

    void onBinderDied(ClientDeathCallback pDeathCallback);

    void registerClient(String pPackageName, IBinder pBinder) throws RemoteException;
}
