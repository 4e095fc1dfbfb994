/*
 * Base activity that asks for runtime permissions and reports the outcome through two abstract
 * callbacks. requestAppPermissions asks the system only when some permission is missing, and
 * otherwise calls onPermissionsGranted straight away. onRequestPermissionsResult grants only when
 * every result is granted. askForPermission offers a dialog that opens the app's settings page; on
 * return, onActivityResult asks again for a fixed set of five permissions with request code 20.
 * mErrorString is created in onCreate, so requestAppPermissions cannot run before onCreate.
 */
package com.misavex.connectnextappone.utils;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.SparseIntArray;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;

public abstract class RuntimePermissionsActivity extends AppCompatActivity {


    /**
     * Maps each request code to the string resource passed with it.
     */
    private SparseIntArray mErrorString;

    private void loadSettingScreen() {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            // Whatever the user changes in settings, the return arrives in onActivityResult under
            // PERMISSION_SETTING. A missing settings activity is caught here.
            startActivityForResult(intent, DriveNextAppConstants.PERMISSION_SETTING);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void askForPermission(String message, String yes, String no, final Boolean finish) {


        try {
            // Unboxing a null finish throws inside the try, so no dialog is shown then.
            final boolean activityFinish = finish;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(message);
            final AlertDialog alertDialog = builder.create();

            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                    loadSettingScreen();
                }
            });

            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();

                    // The negative button closes this activity only when finish was true; the
                    // positive button opens settings.
                    if (activityFinish) {
                        finish();
                    }
                }
            });

            alertDialog.show();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("base", "onActivityResult" + requestCode + " " + resultCode);
        if (requestCode == DriveNextAppConstants.PERMISSION_SETTING) {
            // If any of these is still missing, all five are asked for again, and the outcome
            // comes back through onRequestPermissionsResult.
            this.requestAppPermissions(new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            "com.google.android.gms.permission.CAR_VENDOR_EXTENSION"
                    },
                    R.string.runtime_permissions_txt,
                    20);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mErrorString = new SparseIntArray();

    }

    public abstract void onPermissionsGranted(int requestCode);

    public abstract void onPermissionsReject(int requestCode);

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum stays 0 only when every
        // entry is granted. Example: {0, -1, 0} sums to -1 and is rejected.
        int permissionCheck = 0;
        for (int grantResult : grantResults) {
            permissionCheck = permissionCheck + grantResult;
        }

        // An empty result array, as when the request is interrupted, counts as a rejection.
        if ((grantResults.length > 0) && permissionCheck == PackageManager.PERMISSION_GRANTED) {
            onPermissionsGranted(requestCode);
        } else {
            onPermissionsReject(requestCode);
        }
    }

    public void requestAppPermissions(String[] requestedPermissions, int stringId, int requestCode) {

        mErrorString.put(requestCode, stringId);

        int permissionCheck = PackageManager.PERMISSION_GRANTED;
        boolean shouldShowRequestPermissionRationale = false;
        for (String permission : requestedPermissions) {
            // The same summing rule applies: one denied permission makes the total negative and
            // triggers the system request.
            permissionCheck = permissionCheck + ContextCompat.checkSelfPermission(this, permission);
            shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, requestedPermissions, requestCode);
        } else {
            // Nothing is shown to the user here; the callback runs inside this call.
            onPermissionsGranted(requestCode);
        }
    }
}
