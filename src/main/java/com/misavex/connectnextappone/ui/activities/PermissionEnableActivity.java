/*
 * Tells the user that a permission is off and sends them to this app's system settings page to
 * turn it on. The permission name comes from the 'PERMISSION' intent extra and picks the icon and
 * text. Each time the screen resumes, it closes itself once Utils.isPermissionRequired reports the
 * permission as no longer needed. So returning from settings after granting it dismisses the
 * screen.
 */
package com.misavex.connectnextappone.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.utils.Utils;

public class PermissionEnableActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = PermissionEnableActivity.class.getSimpleName();
    private ImageView imgClose;
    private ImageView imgPermission;
    private TextView txtPermission;
    private AppCompatButton btnTurnOn;
    /**
     * Static, so the value is shared by all instances and outlives this activity. It is
     * overwritten from each new intent, with null when the extra is missing.
     */
    private static String permission = "";

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_enable);
        initUI();
        // Runs after initUI, since updateUI writes to the views that initUI looks up.
        getIntentData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            permission = intent.getStringExtra("PERMISSION");
            LogUtil.d("TAG", "getIntentData: " + permission);
            if (!TextUtils.isEmpty(permission))
                updateUI(permission);
        }
    }

    private void initUI() {
        imgClose = findViewById(R.id.imgClose);
        imgPermission = findViewById(R.id.imgPermission);
        txtPermission = findViewById(R.id.txtPermission);
        btnTurnOn = findViewById(R.id.btnTurnOn);

        btnTurnOn.setOnClickListener(this);
        imgClose.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so a permission that is already granted closes the
        // screen at once.
        if (!TextUtils.isEmpty(permission)) {
            if (!Utils.isPermissionRequired(ConnectNextApplication.getInstance(), permission))
                finish();
        }
    }

    private void openPermissionSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A 'package' Uri for this app opens its own details page, where permissions can be
        // switched on.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Storage permission reuses the camera icon with the photo text; any other permission gets a
     * generic error icon and text.
     */
    private void updateUI(String permission) {
        if (permission.equals(Manifest.permission.CAMERA)) {
            imgPermission.setImageResource(R.drawable.camera);
            txtPermission.setText(R.string.camera_permissions);
        } else if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            imgPermission.setImageResource(R.drawable.location);
            txtPermission.setText(R.string.location_permissions);
        } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            imgPermission.setImageResource(R.drawable.camera);
            txtPermission.setText(R.string.photo_permissions);
        } else {
            imgPermission.setImageResource(R.drawable.ic_permission_error);
            txtPermission.setText(R.string.additional_permissions);
        }
    }

    @Override
    public void onClick( View v ) {
        switch (v.getId()) {
            case R.id.imgClose:
                finish();
                break;
            case R.id.btnTurnOn:
                openPermissionSetting();
                break;
        }
    }
}
