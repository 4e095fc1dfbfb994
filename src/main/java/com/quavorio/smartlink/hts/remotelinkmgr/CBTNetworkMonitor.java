/*
 * Turns Bluetooth broadcasts into internal "BT_Up,BT,XX" and "BT_Dn,BT,XX" messages for
 * CMsgServer. Adapter state changes post up on a TURNING_ON to ON transition and down on an ON to
 * TURNING_OFF transition. Any other broadcast posts up when it carries a connected
 * EXTRA_CONNECTION_STATE and no up has been recorded yet.
 */
package com.quavorio.smartlink.hts.remotelinkmgr;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavorio.smartlink.Log;
import com.quavorio.smartlink.LogFileWriter;
import com.quavorio.smartlink.Utils;
import com.quavorio.smartlink.framework.CMsgServer;

public class CBTNetworkMonitor extends BroadcastReceiver {
	private static final String TAG = CBTNetworkMonitor.class.getSimpleName();
	/**
	 * Static, so all instances share it; this class only ever sets it to true, so after the first
	 * recorded up the connection branch posts nothing more.
	 */
	private static Boolean isAlreadyBTUp = false;
	

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, "onReceive called and action received is "+intent.getAction());
		LogFileWriter.getInstance().writeLogs(TAG, "onReceive called and action received is "+intent.getAction());
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) 
		{ 
		    Log.d(TAG, "CBTNetworkMonitor detected BT state change");
		    if (intent.getExtras() != null )
		    {
		    	int state = (Integer) intent.getExtras().get(BluetoothAdapter.EXTRA_STATE);
		    	int prev  = (Integer) intent.getExtras().get(BluetoothAdapter.EXTRA_PREVIOUS_STATE);
		    	Log.i(TAG, "CBTNetworkMonitor detected BT state change from  "+prev + " to "+ state);
			    
		    	// Only these two transitions post messages; other pairs, such as TURNING_OFF to
		    	// OFF, are just logged.
		    	if(prev == BluetoothAdapter.STATE_TURNING_ON 
		    			&& 	
		    		state == BluetoothAdapter.STATE_ON )
		    	{
		    	    Log.d(TAG, "CBTNetworkMonitor detected BT On");
		    	    CMsgServer.GetInstance().postAsyncMsg("BT_Up,BT,XX",CMsgServer.INTERNAL);
		    	    synchronized (isAlreadyBTUp) {
		    	    	isAlreadyBTUp = true;
					}
		    	}
		    	else if(prev == BluetoothAdapter.STATE_ON 
		    			&& 	
		    		state == BluetoothAdapter.STATE_TURNING_OFF )
		    	{
		    	    Log.d(TAG, "CBTNetworkMonitor detected BT off");
		    	    CMsgServer.GetInstance().postAsyncMsg("BT_Dn,BT,XX",CMsgServer.INTERNAL);
		    	}
		       	
		    }
		}
		else
		{
			// The default -1 is used when the extra is missing and never equals STATE_CONNECTED,
			// so such broadcasts post nothing.
			int connectionState = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE,-1);
			if((connectionState == BluetoothAdapter.STATE_CONNECTED) && (isAlreadyBTUp == false)){
				// The running-service check is only logged; the message below is posted whatever
				// it returns.
				Log.i(TAG,"State Connected received and checking for service running state "+(Utils.isMyServiceRunning(context, "org.android.service.htsService")));
					CMsgServer.GetInstance().postAsyncMsg("BT_Up,BT,XX",CMsgServer.INTERNAL);
				
					Log.d(TAG,"As service is not running we have started it manually and BT_UP action has been sent.");
					isAlreadyBTUp = true;
			}
		}

	}

}
