/*
 * Holds the remote service interface for a binding: onServiceConnected wraps the binder with
 * htsInterface.Stub.asInterface and sets the bound flag, while a disconnect or a dead binding
 * clears both, so getServerInterface returns null before connection and after loss.
 */
package com.quavorio.smartlink.apptalk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.quavorio.smartlink.htsInterface;

public class SalServerConnection implements ServiceConnection 
{ 
	private static final String TAG = SalServerConnection.class.getSimpleName();
	
	private htsInterface mService;
	private boolean isBound;

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) 
	{
		mService = htsInterface.Stub.asInterface(binder);
		isBound = true;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) 
	{
		mService = null;
		isBound = false;
	}

	@Override
	public void onBindingDied(ComponentName name) 
	{
		mService = null;
		isBound = false;
	}
	
	public htsInterface getServerInterface()
	{
		return mService;
	}


	public boolean isBound() {
		return isBound;
	}


	/**
	 * Lets the owner change the flag without a callback, for example after unbinding, since no
	 * callback runs then.
	 */
	public void setBound(boolean isBound) {
		this.isBound = isBound;
	}
}
