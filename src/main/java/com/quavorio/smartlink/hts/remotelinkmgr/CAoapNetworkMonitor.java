/*
 * Drives Android Open Accessory setup for a USB accessory and hands the resulting file descriptor
 * to SalLibClient. onCreate fetches the UsbManager, and each onStart schedules startAoap. Two
 * seconds later, startAoap reads the accessory from an ACTION_USB_ACCESSORY_ATTACHED intent,
 * registers a permission receiver and starts SalAoapControl with this activity as listener. If
 * SalAoapControl reports that permission is needed, the accessory is stored and permission is
 * requested, and the permission broadcast then retries the start with the stored accessory. When
 * the accessory is ready or the client connects to the server, checkIfUsbReady passes the "PFD"
 * descriptor on through sendUsbReady.
 */
package com.quavorio.smartlink.hts.remotelinkmgr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quavorio.smartlink.Log;
import com.quavorio.smartlink.LogFileWriter;
import com.quavorio.smartlink.client.ISalClientCallback;
import com.quavorio.smartlink.client.SalLibClient;
import com.quavorio.smartlink.client.aoap.AoapPreferenceHelper;
import com.quavorio.smartlink.client.aoap.IAoapListener;
import com.quavorio.smartlink.client.aoap.SalAoapControl;

/**
 * Activity that starts AOAP when launched with UsbManager.ACTION_USB_ACCESSORY_ATTACHED.
 * It registers a broadcast receiver for the USB permission result and requests permission
 * to access the USB accessory when needed. Once the accessory is ready, the ParcelFileDescriptor
 * for send/receive operations is handed to SalLibClient.
 */

public class CAoapNetworkMonitor  extends AppCompatActivity implements IAoapListener, ISalClientCallback {
	
	private static final String TAG = "CAoapNetworkMonitor";
	/**
	 * Non-null only while registered, so unregisterUsbPermission can tell whether
	 * unregisterReceiver is needed.
	 */
	private BroadcastReceiver mUsbPermissionReceiver;
	/**
	 * Stays null until onCreate runs init; startAoap and the permission receiver pass it to
	 * SalAoapControl.
	 */
	private UsbManager mUsbManager = null;

	private void init(){
		mUsbManager = (UsbManager) getApplicationContext().getSystemService(Context.USB_SERVICE);

	}

	private void registerForUsbPermission() {
        // Dropping any earlier receiver first keeps at most one registered, so repeated onStart
        // cycles do not stack receivers.
        unregisterUsbPermission();
        IntentFilter intentFilter = new IntentFilter("com.quavorio.sal.USB_PERMISSION");
        mUsbPermissionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("com.quavorio.sal.USB_PERMISSION".equalsIgnoreCase(action)) {
                    // The accessory comes from AoapPreferenceHelper, where onNeedsPermission
                    // stored it, not from this broadcast's extras.
                    UsbAccessory usbAccessory = AoapPreferenceHelper.retrieveAccessory(CAoapNetworkMonitor.this);
                    if (usbAccessory != null) {
                        // A missing EXTRA_PERMISSION_GRANTED extra counts as denied; when access
                        // is denied nothing is started and the receiver stays registered.
                        boolean permission = intent.getBooleanExtra(
                                UsbManager.EXTRA_PERMISSION_GRANTED, false);
                        if (permission) {
                            try {
                            	// Retries the start from startAoap now that access has been
                            	// granted, again with this activity as IAoapListener.
                            	SalAoapControl.getInstance().start(mUsbManager, usbAccessory, CAoapNetworkMonitor.this);

                            } catch (Exception e) {
                                e.printStackTrace();
                                String startFailed = "AOAP start failed: " + e;
                                Log.d(TAG, startFailed);
                                LogFileWriter.getInstance().writeLogs(TAG, startFailed);
                                // A failure here is only logged and shown as a short toast; the
                                // receiver stays registered.
                                Toast.makeText(CAoapNetworkMonitor.this.getApplicationContext(), "USB accessory connection failed.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Log.d(TAG, "permission denied for device " + usbAccessory);
                        Toast.makeText(CAoapNetworkMonitor.this.getApplicationContext(), "Please grant USB accessory permission.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        
		registerReceiver(mUsbPermissionReceiver, intentFilter);
	}
	 
	private void unregisterUsbPermission() {
        if(mUsbPermissionReceiver != null){
        	unregisterReceiver(mUsbPermissionReceiver);
        	mUsbPermissionReceiver = null;
        }
	}

    protected void checkIfUsbReady(){
    	String chkUsbLog = "checkIfUsbReady()";
		Log.d(TAG, chkUsbLog);
		LogFileWriter.getInstance().writeLogs(TAG, chkUsbLog);
		// Proceeds only when SalAoapControl reports ready and its arguments bundle carries a
		// non-null ParcelFileDescriptor under "PFD"; otherwise nothing is sent and a later call
		// can try again.
		boolean oDataReady = SalAoapControl.getInstance().checkIfUsbReady();
		if(oDataReady){
			Bundle bundle = SalAoapControl.getInstance().getArguments();
			if(bundle != null){
				ParcelFileDescriptor pfd = bundle.getParcelable("PFD");
				String pfdLog = "PFD: " + pfd;
				Log.d(TAG,pfdLog);
				LogFileWriter.getInstance().writeLogs(TAG, pfdLog);
				if(pfd != null){
					// Both onAccessoryReady and onConnectedToServer reach this point, so
					// sendUsbReady may be called once per event when both find the descriptor
					// available.
					SalLibClient.getInstance().sendUsbReady(pfd);			
				}
			}
		}
    }
	
	protected boolean isActionUsbAttach(){
		// Reads the current intent, which onNewIntent replaces, so the check reflects the latest
		// launch; a null action yields false.
		return ((this.getIntent().getAction()!=null) 
				&& 
				(UsbManager.ACTION_USB_ACCESSORY_ATTACHED.equalsIgnoreCase(getIntent().getAction())));
	}

    /**
     * Implementation of {@link IAoapListener#onAccessoryReady(UsbAccessory)}
     * Once the accessory is ready it calls checkIfUsbReady
     * {@inheritDoc}
     * 
     */
	@Override
	public void onAccessoryReady(UsbAccessory accessory) {
		String accessoryReady = "onAccessoryReady(): " + accessory;
		Log.d(TAG, accessoryReady);
		LogFileWriter.getInstance().writeLogs(TAG,accessoryReady);
		
		checkIfUsbReady();
		
		// Once the accessory is ready the permission result is no longer needed, so its receiver
		// is dropped after the descriptor has been offered.
		unregisterUsbPermission();
	}

    /**
     * Callback from SalLibClient
     * Implementation of {@link ISalClientCallback#onConnectedToServer}
     * Called when SalLibClient connects with HTS.
     * After connection it calls checkIfUsbReady
     */
    
	@Override
	public void onConnectedToServer() {
		String connectedToSal="Connected to server";
		Log.d(TAG,connectedToSal);
		LogFileWriter.getInstance().writeLogs(TAG, connectedToSal);
		// Checking again here gives a second chance to send the descriptor if the earlier check
		// from onAccessoryReady found nothing to send.
		checkIfUsbReady();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ensures the permission receiver does not outlive the activity.
		unregisterUsbPermission();
	}
	
    /**
     * Callback from SalLibClient
     * Implementation of {@link ISalClientCallback#onDisconnectedFromServer}
     * Called when SalLibClient disconnects from HTS.
     */
	
	@Override
	public void onDisconnectedFromServer() {
		String dissalFromServer = "Disconnected from server";
		Log.d(TAG,dissalFromServer);
		LogFileWriter.getInstance().writeLogs(TAG, dissalFromServer);
	}

    /**
     * Implementation of {@link IAoapListener#onNeedsPermission(UsbAccessory, String)}
     * Called when Need permission to do USB operations.
     * @param accessory	USBAccessory whose permission checking is in progress.
     * @param permissionType the permission tag for the USB device name.
     */
	@Override
	public void onNeedsPermission(UsbAccessory accessory, String permissionType) {
		String hasPermission = "onNeedsPermission()";
		Log.d(TAG,hasPermission);
		LogFileWriter.getInstance().writeLogs(TAG,hasPermission);
        // Only the "com.quavorio.sal.USB_PERMISSION" type is handled; any other permission type is
        // logged and ignored.
        switch (permissionType) {
        case "com.quavorio.sal.USB_PERMISSION":
            // Need to request permission from the user to connect to the
            // accessory.
            AoapPreferenceHelper.storeAccessory(this, accessory);
            // The accessory is stored first because the permission receiver reads it back from
            // AoapPreferenceHelper when the result broadcast arrives.
            SalAoapControl.getInstance().requestPermission(this, mUsbManager, accessory);
            break;
        }
	}
	
    @Override
	protected void onNewIntent(Intent intent) {
    	String newIntent = "onNewIntent()";
		Log.d(TAG,newIntent);
		LogFileWriter.getInstance().writeLogs(TAG,newIntent);
		super.onNewIntent(intent);
		// Without setIntent, getIntent would keep returning the launching intent and
		// isActionUsbAttach would test a stale action.
		setIntent(intent);
	}
    
	@Override
	protected void onStart() {
		super.onStart();
		String start="onStart()";
		Log.d(TAG,start);
		LogFileWriter.getInstance().writeLogs(TAG, start);
		// Runs on every onStart, so returning to the activity schedules another attach attempt for
		// whatever intent is current.
		startAoap();
	}

	protected void startAoap() {
		String USBAttached="startAoap()";
		Log.d(TAG,USBAttached);
		LogFileWriter.getInstance().writeLogs(TAG, USBAttached);
		// The Handler is bound to the calling thread's looper, here the main thread, and the
		// runnable runs there after 2000 ms; the intent is read when the runnable runs, not when
		// it is posted.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if(isActionUsbAttach()){
					UsbAccessory usbAccessory = getIntent().getParcelableExtra(
							UsbManager.EXTRA_ACCESSORY);
					if (usbAccessory != null) {
					
						String usbAcc = "UsbAccessory: " + usbAccessory.toString();
						Log.d(TAG, usbAcc);
						Log.d(TAG,"UsbAccessory: " + usbAccessory);
						LogFileWriter.getInstance().writeLogs(TAG, usbAcc);
						// The receiver is registered before start so a permission result requested
						// during start is not missed.
						registerForUsbPermission();
						try {
							SalAoapControl.getInstance().start(mUsbManager, usbAccessory, CAoapNetworkMonitor.this);
						} catch (Exception e) {
							e.printStackTrace();
							String startFailed = "AOAP start failed: " + e;
							Log.d(TAG, startFailed);
							LogFileWriter.getInstance().writeLogs(TAG, startFailed);
							// A failed start drops the just-registered receiver again, so the
							// attempt leaves no receiver behind.
							unregisterUsbPermission();
							Toast.makeText(CAoapNetworkMonitor.this.getApplicationContext(), "USB accessory connection failed.", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		}, 2000 );
	}
}
