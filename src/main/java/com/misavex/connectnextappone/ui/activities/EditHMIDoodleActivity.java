/*
 * Shows one startup image or sticker, passed as JSON in the launching intent, and lets the user
 * toggle its auto sync, remove it, or make it the selected HMI image; each outcome goes back to
 * the caller through setResult. onCreate parses the JSON into startupImagesModel before initUI,
 * which sets up the screen by the model's mode (0 startup, 1 sticker) and starts observing
 * connection status to enable or gray out the set button. Clicks go through onClick; the set path
 * checks feature activation, saves the auto sync choice, refuses while a transfer runs, records
 * the selected image name and returns the model re-serialized. The HMI_MODULE_UPDATE_STAT extra is
 * -1 for back, 0 for set, 1 after a remove attempt and 2 when the removed image was the selected
 * one.
 */
package com.misavex.connectnextappone.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.connectnext.UserManager;
import com.misavex.connectnextappone.business.connectnext.models.StartupImagesModel;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.hmi.HMILibWrapper;
import com.misavex.connectnextappone.business.hmi.models.Mysticker;
import com.misavex.connectnextappone.business.hmi.models.Startupimage;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.ui.activities.base._BaseActivity;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.DPDao;
import com.misavex.connectnextappone.utils.database.DPDatabase;
import com.misavex.connectnextappone.utils.database.dbmodels.DaydreamDB;


import com.squareup.otto.Subscribe;

public class EditHMIDoodleActivity extends _BaseActivity implements View.OnClickListener {
    private static String TAG = EditHMIDoodleActivity.class.getSimpleName();

    private TextView rbStartupOn, rbStartupOff;
    private TextView tvRemove;
    private ImageView ivPreview;
    private Button btnSet;
    /**
     * Stays null when the intent has no HMI_MODULE extra or its JSON fails to parse; initUI then
     * skips all mode setup, and the set button returns early.
     */
    private StartupImagesModel startupImagesModel;
    private DPDao dpDao;
    /**
     * Raw JSON from the intent. It is returned unchanged after a remove, and replaced by the
     * re-serialized model after a set.
     */
    private String hmiModuleData = null;
    /**
     * is_sync stays 0 and is only passed as the query argument to getDayDreamIsSync; sync holds
     * the isSync value of the row that query returns.
     */
    int is_sync = 0, sync = 0;
    private TextView txtViewDate, txtDoodleTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_hmidoodle);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The null default means a missing extra leaves both hmiModuleData and
            // startupImagesModel null.
            hmiModuleData = getIntent().getExtras().getString("HMI_MODULE", null);
            if (hmiModuleData != null) {
                try {
                    // A parse failure is caught and only printed, so the activity still opens with
                    // a null model.
                    startupImagesModel = DriveNextUtils.getGson().fromJson(hmiModuleData, StartupImagesModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            LogUtil.d("HMIDoodle", hmiModuleData);
        }
        // Runs even without extras, so the views and the connection observer are always set up.
        initUI();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initUI() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        mToolbar.setElevation(0.0f);
        mToolbar.setTitle("");
        getSupportActionBar().setTitle("");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is only set when the caller belongs to this app's package; any other
                // caller gets no result, and this click does not finish the activity.
                if (getCallingActivity().getPackageName().equals("com.misavex.connectnextappone")) {
                    Intent intent = getIntent();
                    // -1 with a null module tells the caller nothing changed; the launching intent
                    // is reused as the result intent.
                    intent.putExtra("HMI_MODULE_UPDATE_STAT", -1);
                    intent.putExtra("HMI_MODULE", (Parcelable) null);
                    intent.setPackage("com.misavex.connectnextappone");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        txtViewDate = findViewById(R.id.txtViewDate);
        ivPreview = findViewById(R.id.imagePreview);
        tvRemove = findViewById(R.id.txtRemove);
        btnSet = findViewById(R.id.btnsetHMIImage);
        tvRemove.setOnClickListener(this);
        btnSet.setOnClickListener(this);
        // These two TextViews act as a radio pair through their selected state, which
        // updateAutoSyncState later reads from rbStartupOn.
        rbStartupOn = findViewById(R.id.rbStartupOn);
        rbStartupOff = findViewById(R.id.rbStartupOff);
        txtDoodleTitle = findViewById(R.id.txtDoodleTitle);
        rbStartupOn.setOnClickListener(this);
        rbStartupOff.setOnClickListener(this);

        if (startupImagesModel != null) {
            int module = startupImagesModel.getIsStartupOrDayDream(); //0 = startup and 1 = day dream

            Log.d(TAG, "module: " + module);

            switch (module) {
                case 0:
                    btnSet.setText(getString(R.string.label_set_startup_image));
                    txtDoodleTitle.setText(R.string.lbl_startup_auto_sync);
                    // viewType 2 gives the full-width, FIT_XY rectangular preview used for startup
                    // images.
                    loadImage(startupImagesModel.getFilepath(), 2);

                    // The startup mode preselects On or Off from the same preference key that
                    // updateAutoSyncState writes.
                    if (SharedPreferenceUtil.getInstance(this).getBooleanSharedPreferences("IS_STARTUP_AUTO_SYNC_ENABLE", false)) {
                        rbStartupOn.setSelected(true);
                        rbStartupOff.setSelected(false);
                    } else {
                        rbStartupOn.setSelected(false);
                        rbStartupOff.setSelected(true);
                    }
                    break;
                case 1:
                    Log.d(TAG, "Set sticker image: " + module);
                    btnSet.setText(getString(R.string.label_set_sticker));
                    txtDoodleTitle.setText(R.string.lbl_my_sticker_auto_sync);
                    // viewType 1 gives the 250 by 250 circular preview used for stickers.
                    loadImage(startupImagesModel.getFilepath(), 1);


                    dpDao = DPDatabase.getDatabase(ConnectNextApplication.getInstance()).dpDao();
                    // On is selected when the returned row's isSync is anything other than 1.
                    // rbStartupOff is not touched in either branch, and when no row comes back
                    // neither view changes.
                    DaydreamDB daydreamDB = dpDao.getDayDreamIsSync(is_sync);

                    if (daydreamDB != null) {
                        sync = daydreamDB.getIsSync();
                        Log.d(TAG, "addHMIDoodle: " + sync);
                        if (sync != 1) {
                            rbStartupOn.setSelected(true);
                        } else {
                            rbStartupOn.setSelected(false);
                        }
                    }
                    break;
            }
            // The model's datetime is passed as epoch seconds and shown as a formatted date.
            txtViewDate.setText(Utils.convertEpochSecondsToDateString(startupImagesModel.getDatetime()));
        }
        // Registered last because the observer writes to btnSet, which must already be bound.
        setConnectionListener();
    }

    private void setConnectionListener() {
        // Bound to this activity's lifecycle, so updates stop when it is destroyed; a null status
        // is ignored and leaves the button as it was.
        ConnectionLiveData.getConnectionLiveData().getConnectionStatus().observe(this, (ConnectionStatusModel connectionStatus) -> {
            if (connectionStatus != null) {
                if (!connectionStatus.isStatus()) {

                    // When disconnected, the button is disabled first. The auto sync check below
                    // either keeps it that way or falls through and enables it again.
                    btnSet.setEnabled(false);
                    btnSet.setBackground(ContextCompat.getDrawable(EditHMIDoodleActivity.this,
                            R.drawable.cn4_rounded_corner_pastel_gray_background));

                    // with auto sync on, the button stays usable while disconnected
                    if (!isAutoSyncEnable()) {
                        return;
                    }
                }
                // Reached either when connected or when disconnected with auto sync on for the
                // current mode.
                btnSet.setEnabled(true);
                btnSet.setBackground(ContextCompat.getDrawable(EditHMIDoodleActivity.this,
                        R.drawable.cn4_config_rounded_btn_selector));
            }
        });
    }

    /**
     * Sizes ivPreview for the mode, then loads filePath through Glide. viewType 1 gives a 250 by
     * 250 pixel circle, and 2 gives full display width with matching parent height, stretched with
     * FIT_XY. Any other value leaves the layout as it is and applies empty options. Both modes
     * skip Glide's disk cache, so each load decodes the file again from its path.
     */
    public void loadImage(String filePath, int viewType) {
        BaseRequestOptions options = new RequestOptions();
        switch (viewType) {
            case 1: {
                LogUtil.d("CropShape", "loadImage::DAY_DREAM_VIEW::" + viewType);
                // LinearLayout.LayoutParams takes pixels, so 250 is not scaled for screen density.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(250, 250);
                ivPreview.setLayoutParams(params);
                // The casts are needed because BaseRequestOptions methods return the generic
                // options type.
                options = ((RequestOptions) options.circleCrop()).diskCacheStrategy(DiskCacheStrategy.NONE);
                break;
            }
            case 2: {
                LogUtil.d("CropShape", "loadImage::START_UP_IMAGE_VIEW::" + viewType);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.getDisplayWidth(getApplicationContext()), ViewGroup.LayoutParams.MATCH_PARENT);
                ivPreview.setLayoutParams(params);
                ivPreview.setScaleType(ImageView.ScaleType.FIT_XY);
                options = ((RequestOptions) options
                        .diskCacheStrategy(DiskCacheStrategy.NONE));
                break;
            }
        }

        // Using the application context ties the request to the app rather than to this activity's
        // lifecycle.
        Glide.with(getApplicationContext()).load(filePath).apply((RequestOptions) options).into(ivPreview);
    }

    /**
     * Returns true when the model is null, which blocks the set path. Otherwise it maps the mode
     * to the wrapper's module id (startup 0 gives 1, any other mode gives 2, so sticker 1 gives
     * 2). When a transfer is in progress it also shows a toast.
     */
    private boolean isFileTransferAlreadyInProgress() {
        if (startupImagesModel == null) {
            return true;
        }
        int module = (startupImagesModel.getIsStartupOrDayDream() == 0) ? 1 : 2;
        boolean isFileTransferInProgress = HMILibWrapper.getInstance().checkIfHMIFileTransferInProgress(module);
        if (isFileTransferInProgress) {
            Toast.makeText(this, getResources().getString(R.string.file_transfer_progress_msg), Toast.LENGTH_LONG).show();
        }

        return isFileTransferInProgress;
    }

    /**
     * Reads the mode's own auto sync key. A null model or a mode other than 0 or 1 gives false.
     */
    private boolean isAutoSyncEnable() {
        if (startupImagesModel != null) {
            int module = startupImagesModel.getIsStartupOrDayDream();
            switch (module) {
                case 0: {
                    return SharedPreferenceUtil.getInstance(this).getBooleanSharedPreferences("IS_STARTUP_AUTO_SYNC_ENABLE", false);
                }
                case 1: {
                    return SharedPreferenceUtil.getInstance(this).getBooleanSharedPreferences("IS_STICKER_AUTO_SYNC_ENABLE", false);
                }
            }
        }

        return false;
    }

    /**
     * Saves rbStartupOn's selection under the current mode's key. It is only called from the set
     * button, so toggling On or Off and then leaving by back saves nothing.
     */
    private void updateAutoSyncState() {
        if (startupImagesModel != null) {
            int module = startupImagesModel.getIsStartupOrDayDream();
            switch (module) {
                case 0: {
                    LogUtil.d("HMINew", "Startup autosync flag updated. State: " + rbStartupOn.isSelected());

                    SharedPreferenceUtil.getInstance(this).writeBooleanSharePreferences("IS_STARTUP_AUTO_SYNC_ENABLE", rbStartupOn.isSelected());
                    break;
                }
                case 1: {
                    LogUtil.d("HMINew", "Sticker autosync flag updated. State: " + rbStartupOn.isSelected());

                    SharedPreferenceUtil.getInstance(this).writeBooleanSharePreferences("IS_STICKER_AUTO_SYNC_ENABLE", rbStartupOn.isSelected());
                }
            }
        }
    }

    /**
     * Dispatches on mode to the matching activation check; any other mode counts as unsupported.
     * It dereferences startupImagesModel, so callers check it for null first, as onClick does.
     */
    private boolean checkIfFeatureIsSupported() {
        if (startupImagesModel.getIsStartupOrDayDream() == 0) {
            return checkFeatureIfStartupIsSupported();
        } else if (startupImagesModel.getIsStartupOrDayDream() == 1) {
            return checkFeatureIfDayDreamIsSupported();
        }
        return false;
    }

    private boolean checkFeatureIfStartupIsSupported() {
        // Feature id 0 is read as a Startupimage. A null object or an inactive feature shows the
        // activation toast and blocks the set.
        Startupimage startupimage = (Startupimage) HMILibWrapper.getInstance().readIsHMISupportedFeatureSupportedObj(this, 0);
        if (startupimage == null || !startupimage.getIsActivated()) {
            Toast.makeText(this, getResources().getString(R.string.activate_feature_msg), Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    private boolean checkFeatureIfDayDreamIsSupported() {
        // Feature id 1 is read as a Mysticker, with the same null or inactive rule as the startup
        // check.
        Mysticker mysticker = (Mysticker) HMILibWrapper.getInstance().readIsHMISupportedFeatureSupportedObj(this, 1);
        if (mysticker == null || !mysticker.getIsActivated()) {
            Toast.makeText(this, getResources().getString(R.string.activate_feature_msg), Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rbStartupOn: {
                // Choosing On always enables the set button, whatever the connection state,
                // matching the observer's auto sync exception.
                rbStartupOn.setSelected(true);
                rbStartupOff.setSelected(false);
                btnSet.setEnabled(true);
                btnSet.setBackground(ContextCompat.getDrawable(EditHMIDoodleActivity.this,
                        R.drawable.cn4_config_rounded_btn_selector));
                break;
            }

            case R.id.rbStartupOff: {
                rbStartupOn.setSelected(false);
                rbStartupOff.setSelected(true);

                // With auto sync Off, the button is usable only while connected, the same rule the
                // connection observer applies.
                if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
                    btnSet.setEnabled(true);
                    btnSet.setBackground(ContextCompat.getDrawable(this,
                            R.drawable.cn4_config_rounded_btn_selector));
                } else {
                    btnSet.setEnabled(false);
                    btnSet.setBackground(ContextCompat.getDrawable(this,
                            R.drawable.cn4_rounded_corner_pastel_gray_background));
                }
                break;
            }

            case R.id.txtRemove: {
                // The whole remove path sits in this try, so any exception is only printed and the
                // activity stays open with no result set.
                try {
                    if (getCallingActivity().getPackageName().equals("com.misavex.connectnextappone")) {
                        Intent intent = getIntent();
                        // Starts at 1 and is returned even when the delete failed. It becomes 2
                        // only when the delete succeeded and the removed image's name equals the
                        // stored selected name for the mode, for example "a.png" selected and
                        // "a.png" removed.
                        int stat = 1;
                        if (startupImagesModel != null) {
                            int module = startupImagesModel.getIsStartupOrDayDream();
                            boolean isRemoved = false;
                            switch (module) {
                                //remove static image
                                case 0: {
                                    // deleteStaticImage reports through its return value whether
                                    // the image was removed.
                                    isRemoved = UserManager.getInstance().deleteStaticImage(getApplicationContext(), startupImagesModel);
                                    if (!isRemoved) { // could not delete so pop up toast
                                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                                    } else {
                                        //if startup image selected ?
                                        String selectedStartupImageName = HMILibWrapper.getInstance().readSelectedHMIImageName(getApplicationContext(), 0);
                                        LogUtil.d("EditHMIDoodleActivity######", selectedStartupImageName);
                                        LogUtil.d("EditHMIDoodleActivity######", startupImagesModel.getImageName());
                                        if (selectedStartupImageName != null && selectedStartupImageName.equals(startupImagesModel.getImageName())) {
                                            // Clears the selection key so it no longer names the
                                            // removed image.
                                            SharedPreferenceUtil.getInstance(getApplicationContext()).remove("SELECTED_STATIC_STARTUP_IMAGE_NAME");

                                            // the removed image was the selected one
                                            stat = 2;
                                        }
                                    }
                                    break;
                                }
                                case 1: {
                                    // remove day dream image

                                    isRemoved = UserManager.getInstance().deletedDayDreamImage(getApplicationContext(), startupImagesModel);
                                    if (!isRemoved) {
                                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                                    } else {
                                        //if day dream image selected ?
                                        String selectedDayDreamImageName = HMILibWrapper.getInstance().readSelectedHMIImageName(getApplicationContext(), 1);
                                        if (selectedDayDreamImageName != null && selectedDayDreamImageName.equals(startupImagesModel.getImageName())) {
                                            // Same as the startup case, but for the sticker's
                                            // selection key.
                                            SharedPreferenceUtil.getInstance(getApplicationContext()).remove("SELECTED_DAY_DREAM_IMAGE_NAME");

                                            // the removed image was the selected one
                                            stat = 2;
                                        }
                                    }
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }
                        }
                        // The original JSON goes back so the caller can identify which item was
                        // removed.
                        intent.putExtra("HMI_MODULE_UPDATE_STAT", stat);
                        intent.putExtra("HMI_MODULE", hmiModuleData);
                        intent.setPackage("com.misavex.connectnextappone");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case R.id.btnsetHMIImage: {
                // Returns silently when there is no model. checkIfFeatureIsSupported shows its own
                // toast when the feature is not activated.
                if (startupImagesModel == null || !checkIfFeatureIsSupported()) {
                    return;
                }

                // The auto sync choice is saved before the transfer check, so it is stored even
                // when a running transfer then blocks the set.
                updateAutoSyncState();

                if (isFileTransferAlreadyInProgress()) {
                    return;
                }

                if (startupImagesModel != null) {
                    int module = startupImagesModel.getIsStartupOrDayDream();
                    // The sync time is stored as whole epoch seconds in a string, for example
                    // 12345678 ms becomes "12345".
                    startupImagesModel.setSyncDateTime(String.valueOf((System.currentTimeMillis() / 1000)));
                    switch (module) {
                        case 0: {
                            // Records this image's name as the selected startup image, which the
                            // remove path later compares against.
                            HMILibWrapper.getInstance().writeSelectedHMIImageName(getApplicationContext(), 0, startupImagesModel.getImageName());
                            break;
                        }
                        case 1: {
                            HMILibWrapper.getInstance().writeSelectedHMIImageName(getApplicationContext(), 1, startupImagesModel.getImageName());
                            break;
                        }
                    }
                    // Re-serialized so the returned JSON includes the new sync time.
                    hmiModuleData = DriveNextUtils.getGson().toJson(startupImagesModel);
                }
                if (getCallingActivity().getPackageName().equals("com.misavex.connectnextappone")) {
                    Intent intent = getIntent();
                    // 0 tells the caller the image was set; HMI_MODULE carries the updated model
                    // JSON.
                    intent.putExtra("HMI_MODULE_UPDATE_STAT", 0);
                    intent.putExtra("HMI_MODULE", hmiModuleData);
                    intent.setPackage("com.misavex.connectnextappone");
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            }
        }
    }

    /**
     * Opens the dashboard with vcConfirmation set, and finishAffinity closes this activity along
     * with those below it in the task.
     */
    @Override
    public void autoConfigUIUpdate() {
        Intent intent = new Intent(EditHMIDoodleActivity.this, DashboardActivity.class);
        intent.putExtra("vcConfirmation", true);
        startActivity(intent);
        finishAffinity();
    }

    /**
     * Otto subscriber. Bundles that are null or have no BUNDLE_KEY_COMMAND_ID are ignored, and the
     * dialog is shown on the UI thread because Otto delivers on the posting thread.
     */
    @Subscribe
    public void onMihupUpdateReceived(final Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (!bundle.containsKey("BUNDLE_KEY_COMMAND_ID")) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMihupUpdateDialog(bundle);
            }
        });
    }
}
