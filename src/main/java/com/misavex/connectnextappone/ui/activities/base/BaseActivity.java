/*
 * Acts as a pass-through entry screen. It installs the splash screen, follows the system night
 * mode, logs build and device details, and on every resume hands off to another activity and
 * finishes itself. When it is started by a USB accessory attach intent, it first makes sure
 * ConnectNextService is running. A signed-in user is then connected to the accessory at once;
 * otherwise the accessory and UsbManager are parked in ApplicationCache. A notification intent
 * held by ConnectNextApplication, if there is one, is launched instead of MainActivity.
 */
package com.misavex.connectnextappone.ui.activities.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.splashscreen.SplashScreen;

import com.misavex.connectnext.oauth.CNUserManager;
import com.misavex.connectnext.utils.CommonUtils;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.connectnext.ApplicationCache;
import com.misavex.connectnextappone.services.connectnext.ConnectNextService;
import com.misavex.connectnextappone.ui.activities.MainActivity;
import com.misavex.connectnextappone.utils.Utils;


public class BaseActivity extends Activity {

    private static final String TAG = BaseActivity.class.getSimpleName();


    /**
     * Builds one multi-line block of the app version fields and the device and firmware fields,
     * and writes it to the log at info level. Any failure, such as the package lookup throwing, is
     * only printed and does not stop onCreate.
     */
    private void printMobileDetails() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;

            StringBuilder deviceInfo = new StringBuilder();
            deviceInfo.append("\n************ BUILD INFORMATION ***********");
            deviceInfo.append("\nVersion: ").append(version);
            deviceInfo.append("\nVersion Code: ").append(pInfo.versionCode);
            deviceInfo.append("\n\n************ DEVICE INFORMATION ***********");
            deviceInfo.append("\nBrand: ").append(Build.BRAND);
            deviceInfo.append("\nDevice: ").append(Build.DEVICE);
            deviceInfo.append("\nModel: ").append(Build.MODEL);
            deviceInfo.append("\nId: ").append(Build.ID);
            deviceInfo.append("\nProduct: ").append(Build.PRODUCT);
            deviceInfo.append("\n\n************ FIRMWARE ************");
            deviceInfo.append("\nSDK: ").append(Build.VERSION.SDK);
            deviceInfo.append("\nRelease: ").append(Build.VERSION.RELEASE);
            deviceInfo.append("\nIncremental: ").append(Build.VERSION.INCREMENTAL + "\n");
            LogUtil.i("TAG", deviceInfo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The AndroidX splash screen has to be installed before super.onCreate so it can take over
        // the launch theme.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, "onCreate:Base activity ");
        // A keep condition that always returns false lets the splash go away as soon as the first
        // frame is ready.
        splashScreen.setKeepOnScreenCondition(() -> false);


        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        printMobileDetails();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.d(TAG, "BaseActivity onNewIntent called!!!!!!");
    }




    @Override
    protected void onResume() {
        LogUtil.d(TAG, "BaseActivity called ConnectNext Service is started");
        super.onResume();
        try {

            Intent intent = getIntent();
            Intent notificationIntent;
            Intent mVehicleselectionIntent = new Intent(BaseActivity.this, MainActivity.class);

            // Only the USB accessory attach action takes this branch. The action is compared
            // ignoring case, and a null intent or null action skips the branch.
            if (null != intent && null != intent.getAction() && UsbManager.ACTION_USB_ACCESSORY_ATTACHED.equalsIgnoreCase(intent.getAction())) {
                LogUtil.d(TAG, "USB Accessory attached");
                if (!CommonUtils.isMyServiceRunning(getApplicationContext(), ConnectNextService.class)) {
                    ConnectNextApplication.getInstance().startConnectNextService();
                }
                Toast.makeText(this, "USB Accessory attached Base Activity", Toast.LENGTH_SHORT).show();
                UsbAccessory mAccessory = intent.getParcelableExtra(UsbManager.EXTRA_ACCESSORY);
                UsbManager mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
                // A signed-in user connects to the accessory right away; otherwise the accessory
                // and the manager are only stored in ApplicationCache and no connection is made
                // here.
                if (CNUserManager.getInstance().isAlreadySignIn(null)) {
                    Utils.connectToAccessory(mUsbManager, mAccessory);
                } else {
                    ApplicationCache.getInstance().setmUsbAccessory(mAccessory);
                    ApplicationCache.getInstance().setmUsbManager(mUsbManager);
                }
                // These flags start MainActivity in a fresh task with the old task cleared, and
                // finishAffinity closes this task's activities. The flags only matter when no
                // notification intent replaces this intent below.
                mVehicleselectionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mVehicleselectionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                finishAffinity();
            }

            // A notification intent kept by the application wins over MainActivity; when none is
            // stored, MainActivity is opened instead.
            notificationIntent = ConnectNextApplication.getInstance().
                    getmVCNotificationIntent();

            if (null == notificationIntent) {
                notificationIntent = mVehicleselectionIntent;
            }
            startActivity(notificationIntent);
            // Finishing right after the hand-off keeps this activity out of the back stack, so
            // each resume ends here.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
