/*
 * Screen that lists voice-model and language-pack update rows read from MihupDBManager, lets the
 * user check for updates, download, cancel and transfer them, and shows when updates were last
 * checked and when the infotainment system last synced. initViews copies the database rows into
 * the lists held by VoiceCommandUtils, builds horizontal RecyclerView adapters over the lists
 * those calls return, registers this activity as the VoiceCommandWrapper update notifier and then
 * redraws. Later work arrives as callbacks: updateUi and onError redraw from the database or
 * memory, while fileDownloadProgress and fileTransferProgress edit matching rows of the shared
 * lists in place and notify the adapters. Row clicks and confirmation dialogs hand the actual
 * download, deletion, cancel and transfer work to VoiceCommandWrapper. The adapters must exist
 * before any redraw runs, and the notifier is cleared again in onDestroy.
 */
package com.misavex.connectnextappone.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.models.MihupDiscoveryLangPackModel;
import com.misavex.connectnextappone.business.models.MihupMetaDataModel;
import com.misavex.connectnextappone.business.models.MihupModelUpdateDownloadModel;
import com.misavex.connectnextappone.business.models.MihupUpdateBaseModel;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.business.voice_command.IMihupUpdateNotifier;
import com.misavex.connectnextappone.business.voice_command.MihupDBManager;
import com.misavex.connectnextappone.business.voice_command.VoiceCommandWrapper;
import com.misavex.connectnextappone.ui.activities.base._BaseActivity;
import com.misavex.connectnextappone.ui.adapters.MihupCurrentLangInstalledAdapter;
import com.misavex.connectnextappone.ui.adapters.MihupLangUpdateAdapter;
import com.misavex.connectnextappone.ui.adapters.MihupModelUpdateAdapter;
import com.misavex.connectnextappone.utils.ColorUtils;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.VoiceCommandUtils;
import com.misavex.connectnextappone.utils.database.dbmodels.MihupLangUpdateDB;
import com.misavex.connectnextappone.utils.database.dbmodels.MihupModelUpdateDB;

import java.util.ArrayList;
import java.util.List;

import com.squareup.otto.Subscribe;

/**
 * Acts as the click listener for its own two views and for the rows of the model and language
 * adapters, and as the IMihupUpdateNotifier that VoiceCommandWrapper calls with progress reports,
 * state changes and error codes.
 */
public class MihupIRAUpdateActivity extends _BaseActivity implements View.OnClickListener,
        MihupModelUpdateAdapter.OnModelUpdateItemClickListener,
        MihupLangUpdateAdapter.OnLangUpdateItemClickListener, IMihupUpdateNotifier {

    private final static String TAG = MihupIRAUpdateActivity.class.getSimpleName();

    private ImageView imgClose;
    private ConstraintLayout layoutVoiceModel;
    private RecyclerView recyclerViewImprovedVoiceModel;
    private ConstraintLayout layoutLanguageModel;
    private RecyclerView recyclerViewImprovedLangModel;
    private ConstraintLayout layoutCheckForUpdates;
    private Button btnCheckForUpdates;
    private LinearLayout layoutLastCheckUpdText;

    private TextView txtLastCheckedUpdates;
    private TextView txtViewInfotainmentSync;
    private LinearLayout layoutLastInfotainmentSync;
    private RecyclerView recyclerViewCurrentLanguages;

    private MihupModelUpdateAdapter mModelUpdateAdapter;
    private MihupLangUpdateAdapter mLanguageUpdateAdapter;
    private MihupCurrentLangInstalledAdapter mMihupCurrentLangInstalledAdapter;
    private int mCurrentFileProgress;
    /**
     * Rows for the horizontal installed-languages list. fillCurrentlyInstalledModelData fills it
     * and nothing clears it, which stays correct only because that method runs once, from
     * initViews.
     */
    private List<MihupUpdateBaseModel> mCurrentlyInstalledModelList = new ArrayList<>();

    private MihupModelUpdateAdapter.ViewHolder mSelectedRow = null;

    /**
     * True when any language or model row has status 4. refreshUpdateData and updateUIHUTransfer
     * reset it to false and recompute it on every call, and its only use is to enable or disable
     * the check-for-updates button.
     */
    private boolean isTransferInProgress;

    private LinearLayout layoutEmptyVoiceModel;
    private LinearLayout layoutEmptyLangPack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mihup_ira_update);
        // Must come after setContentView, because initViews looks up every view by id in the
        // layout set here.
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Clears the notifier registered in initViews, so VoiceCommandWrapper stops calling
        // updateUi, the progress methods and onError on this finishing activity.
        VoiceCommandWrapper.getInstance().setUIUpdateNotifier(null);
        super.onDestroy();
    }

    private void initViews() {
        imgClose = findViewById(R.id.imgClose);
        layoutVoiceModel = findViewById(R.id.layoutVoiceModel);
        recyclerViewImprovedVoiceModel = findViewById(R.id.recyclerViewImprovedVoiceModel);
        layoutLanguageModel = findViewById(R.id.layoutLanguageModel);
        recyclerViewImprovedLangModel = findViewById(R.id.recyclerViewImprovedLangModel);
        layoutCheckForUpdates = findViewById(R.id.layoutCheckForUpdates);
        btnCheckForUpdates = findViewById(R.id.btnCheckForUpdates);
        layoutLastCheckUpdText = findViewById(R.id.layoutLastCheckUpdText);
        txtLastCheckedUpdates = findViewById(R.id.txtLastCheckedUpdates);
        txtViewInfotainmentSync = findViewById(R.id.txtViewInfotainmentSync);
        layoutLastInfotainmentSync = findViewById(R.id.layoutLastInfotainmentSync);
        recyclerViewCurrentLanguages = findViewById(R.id.recyclerViewCurrentLanguages);
        layoutEmptyVoiceModel = findViewById(R.id.layoutEmptyVoiceModel);
        layoutEmptyLangPack = findViewById(R.id.layoutEmptyLangPack);
        // Both views share onClick, which tells them apart by comparing the view reference with
        // these fields.
        btnCheckForUpdates.setOnClickListener(this);
        imgClose.setOnClickListener(this);

        // Get db data and pass for initialisation of recycler views
        VoiceCommandUtils.getInstance().addModelUpdateList(MihupDBManager.getInstance().getAllModelUpdateData());
        VoiceCommandUtils.getInstance().addLanguageUpdateList(MihupDBManager.getInstance().getAllLangUpdateData());
        // The three adapters are created before fillCurrentlyInstalledModelData and
        // refreshUpdateData, both of which call notifyDataSetChanged on them. A null language
        // adapter would make refreshUpdateData throw into its catch and skip the rest of the
        // redraw.
        initLangUpdateRecyclerView();
        initModelUpdateRecyclerView();
        initInstalledModelRecyclerView();
        VoiceCommandWrapper.getInstance().setUIUpdateNotifier(this); // register for UI update callbacks
        // Called only here, so mCurrentlyInstalledModelList gets its rows exactly once per
        // activity instance.
        fillCurrentlyInstalledModelData();
        // Reads both lists from the database a second time. This also sets the empty-layout
        // visibility, the check button state and the last-checked label, which building the
        // adapters alone does not do.
        refreshUpdateData(); // initially set data
        setLastInfotainmentSyncTime();
    }

    /**
     * Shows the last infotainment sync time stored as a long preference. The row is hidden when
     * the preference is absent, which gives the -1 default, or when it holds -1. Runs at start and
     * again whenever updateUi receives command 4.
     */
    private void setLastInfotainmentSyncTime() {
        long lastSyncTime = SharedPreferenceUtil.getInstance(getApplicationContext()).getLongSharedPreferences("MIHUP_LAST_INFOTAINMENT_SYNC_TIME", -1);
        if (lastSyncTime == -1) {
            layoutLastInfotainmentSync.setVisibility(View.GONE);
        } else {
            layoutLastInfotainmentSync.setVisibility(View.VISIBLE);
            // Utils.getCurrentTimeStampForMihup turns the stored long into display text, which is
            // inserted into the label_last_infotainment_sync format string.
            String lastSyncTimeStamp = Utils.getCurrentTimeStampForMihup(lastSyncTime);
            txtViewInfotainmentSync.setText(getString(R.string.label_last_infotainment_sync, lastSyncTimeStamp));
        }
    }

    /**
     * Same pattern as the sync label, but for the last time updates were checked, read under its
     * own key. Called at the end of every refreshUpdateData, so the label follows each reload. Any
     * exception is printed and leaves the row as it was.
     */
    private void setLastUpdateSyncTime() {
        try {
            long lastCheckUpdTime = SharedPreferenceUtil.getInstance(getApplicationContext()).getLongSharedPreferences("MIHUP_LAST_CHECKED_UPDATES_TIME", -1);
            if (lastCheckUpdTime == -1) {
                layoutLastCheckUpdText.setVisibility(View.GONE);
            } else {
                layoutLastCheckUpdText.setVisibility(View.VISIBLE);
                String lastCheckUpdateTimeStamp = Utils.getCurrentTimeStampForMihup(lastCheckUpdTime);
                txtLastCheckedUpdates.setText(getString(R.string.label_last_checked_updates, lastCheckUpdateTimeStamp));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the currently installed language packs from the saved discovery data
     */
    private void fillCurrentlyInstalledModelData() {
        try {
            // getObjectSharedPreferences returns the null default when nothing is stored under
            // VOICE_COMMAND_DISCOVERY. The method then returns and the installed list stays empty.
            MihupMetaDataModel mihupMetaDataModel = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext()).getObjectSharedPreferences("VOICE_COMMAND_DISCOVERY", null, MihupMetaDataModel.class);
            if (mihupMetaDataModel == null) return;

            // A null or empty pack list also returns before the adapter is notified, so the
            // installed list shows no rows.
            if (mihupMetaDataModel.getAvailableLangPacks() == null || mihupMetaDataModel.getAvailableLangPacks().isEmpty())
                return;

            // Each pack whose status is not "downloaded", ignoring case, becomes one display row.
            // The row holds the pack's display name, its getIraVersion value as the model version,
            // and a status line as metadata.
            for (MihupDiscoveryLangPackModel langPackModel : mihupMetaDataModel.getAvailableLangPacks()) {


                // A pack with a null status or null isActive throws here or two steps below. The
                // catch then ends the fill with the rows added so far and skips the adapter
                // notification.
                if (langPackModel.getStatus().equalsIgnoreCase("downloaded")) {
                    continue;
                }

                MihupUpdateBaseModel mihupUpdateBaseModel = new MihupUpdateBaseModel();
                mihupUpdateBaseModel.setLanguageName(langPackModel.getDispName());
                mihupUpdateBaseModel.setModelVersion(langPackModel.getIraVersion());
                // Example: status "pending" with isActive "YES" gives the metadata "pending -
                // Active". Any isActive value other than "yes", in any case, gives "Inactive".
                String activeStatus = langPackModel.getIsActive().equalsIgnoreCase("yes") ? "Active" : "Inactive";
                mihupUpdateBaseModel.setMetadata(langPackModel.getStatus() + " - " + activeStatus);
                mCurrentlyInstalledModelList.add(mihupUpdateBaseModel);
            }
            // One notification after the whole loop, because the adapter reads
            // mCurrentlyInstalledModelList.
            mMihupCurrentLangInstalledAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the horizontal installed-languages list over mCurrentlyInstalledModelList. The
     * adapter is constructed without a listener argument, unlike the two update adapters.
     */
    private void initInstalledModelRecyclerView() {
        mMihupCurrentLangInstalledAdapter = new MihupCurrentLangInstalledAdapter(mCurrentlyInstalledModelList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation, used by all three lists on this screen, lays the rows out side
        // by side in one scrolling strip.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewCurrentLanguages.setLayoutManager(layoutManager);
        recyclerViewCurrentLanguages.setAdapter(mMihupCurrentLangInstalledAdapter);
    }

    /**
     * Builds the horizontal language-update list over the list VoiceCommandUtils returns at this
     * moment. This activity is passed as the OnLangUpdateItemClickListener, so row buttons reach
     * the onLang handlers below.
     */
    private void initLangUpdateRecyclerView() {
        mLanguageUpdateAdapter = new MihupLangUpdateAdapter(VoiceCommandUtils.getInstance().getLanguageUpdateDownloadList(), MihupIRAUpdateActivity.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewImprovedLangModel.setLayoutManager(layoutManager);
        recyclerViewImprovedLangModel.setAdapter(mLanguageUpdateAdapter);
    }

    /**
     * The adapter gets the shared model list, which refreshUpdateData reloads. When the model list
     * is null, no adapter is created and mModelUpdateAdapter stays null.
     */
    private void initModelUpdateRecyclerView() {

        List<MihupModelUpdateDB> mihupModelUpdateDBList = VoiceCommandUtils.getInstance().getModelUpdateDownloadList();
        if (mihupModelUpdateDBList == null)
            Log.d(TAG, "initModelUpdateRecyclerView: ");
        else {
            // This activity is passed as the OnModelUpdateItemClickListener, so row buttons reach
            // the model click handlers below.
            mModelUpdateAdapter = new MihupModelUpdateAdapter(mihupModelUpdateDBList, MihupIRAUpdateActivity.this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerViewImprovedVoiceModel.setLayoutManager(layoutManager);
            recyclerViewImprovedVoiceModel.setAdapter(mModelUpdateAdapter);
        }


    }

    /**
     * Reloads both lists from the database, swaps them into VoiceCommandUtils and redraws, with the
     * time of the last check. An empty or null result shows the matching empty layout instead of the list.
     */
    private void refreshUpdateData() {
        try {
            isTransferInProgress = false; // reset : status could change if below logic executed
            // The list is cleared before reading, so a null or empty database result leaves the
            // shared language list empty rather than still holding rows from an earlier load.
            VoiceCommandUtils.getInstance().clearLanguageUpdateDownloadList();
            List<MihupLangUpdateDB> mihupLangUpdateDBList = MihupDBManager.getInstance().getAllLangUpdateData();
            // Null and empty are handled alike: the empty-pack layout replaces the list.
            if (mihupLangUpdateDBList == null || mihupLangUpdateDBList.isEmpty()) {
                layoutEmptyLangPack.setVisibility(View.VISIBLE);
                recyclerViewImprovedLangModel.setVisibility(View.GONE);
            } else {
                VoiceCommandUtils.getInstance().addLanguageUpdateList(mihupLangUpdateDBList);
                // Scans every row without stopping, and any row with status 4 sets the flag.
                // Example: statuses 2, 4, 0 give true, while statuses 2, 0 leave it false.
                for (MihupLangUpdateDB langUpdateDB : mihupLangUpdateDBList)
                    if (langUpdateDB.getStatus() == 4) // transfer to head unit in progress
                        isTransferInProgress = true;
                layoutEmptyLangPack.setVisibility(View.GONE);
                recyclerViewImprovedLangModel.setVisibility(View.VISIBLE);
            }
            // Notified in the empty case too, so the adapter drops the rows it drew from the
            // previous contents.
            mLanguageUpdateAdapter.notifyDataSetChanged();


            // Same clear-then-reload sequence, applied to the model list.
            VoiceCommandUtils.getInstance().clearModelUpdateDownloadList();
            List<MihupModelUpdateDB> mihupModelUpdateDBS = MihupDBManager.getInstance().getAllModelUpdateData();
            if (mihupModelUpdateDBS == null || mihupModelUpdateDBS.isEmpty()) {
                layoutEmptyVoiceModel.setVisibility(View.VISIBLE);
                recyclerViewImprovedVoiceModel.setVisibility(View.GONE);
            } else {
                VoiceCommandUtils.getInstance().addModelUpdateList(mihupModelUpdateDBS);


                Log.d(TAG, "refreshUpdateData: mihupModelUpdateDBS::  " + mihupModelUpdateDBS);
                // Unlike the language scan, this one breaks at the first status-4 row, which gives
                // the same flag value. It only ever sets the flag, so a language row in transfer
                // keeps it true.
                for (MihupModelUpdateDB modelUpdateDB : mihupModelUpdateDBS)
                    if (modelUpdateDB.getStatus() == 4) {
                        Log.d(TAG, "refreshUpdateData: mihupModelUpdateDBS:: STATUS_HU_TRANSFER_IN_PROGRESS :" + true);
                        isTransferInProgress = true;
                        break;
                    }

                layoutEmptyVoiceModel.setVisibility(View.GONE);
                recyclerViewImprovedVoiceModel.setVisibility(View.VISIBLE);
            }
            // This is null when the model list was null when the screen was created.
            if (mModelUpdateAdapter != null)
                mModelUpdateAdapter.notifyDataSetChanged();


            // The button stays disabled while any row of either list is in transfer. Example: one
            // language row at status 4 and no model row at 4 still disables it.
            if (isTransferInProgress)
                btnCheckForUpdates.setEnabled(false);
            else
                btnCheckForUpdates.setEnabled(true);
            // Refreshed here so that every reload, including those from updateUi and onError, also
            // updates the last-checked label.
            setLastUpdateSyncTime();
        } catch (Exception e) {
            // An exception partway through leaves the earlier steps in place. For example, a
            // failing database read leaves a cleared list whose adapter was not yet notified.
            e.printStackTrace();
        }
    }

    /**
     * Positions index the shared model list as it stands at click time. An out-of-range position
     * is caught and printed, so no dialog appears.
     */
    @Override
    public void onModelKnowMoreClicked(int position) {
        try {
            MihupModelUpdateDB clickedItem = VoiceCommandUtils.getInstance().getModelUpdateDownloadList().get(position);
            showMihupKnowMoreDialog(clickedItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onModelDownloadClicked(int position) {
        try {
            MihupModelUpdateDB clickedItem = VoiceCommandUtils.getInstance().getModelUpdateDownloadList().get(position);
            showMihupConfirmModelLangUpdateDownloadDialog(clickedItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The language handlers have no try/catch, so an out-of-range position or a null list throws
     * to the adapter that called them.
     */
    @Override
    public void onLangKnowMoreClicked(int position) {
        MihupLangUpdateDB clickedItem = VoiceCommandUtils.getInstance().getLanguageUpdateDownloadList().get(position);
        showMihupKnowMoreDialog(clickedItem);
    }

    @Override
    public void onLangDownloadClicked(int position) {
        MihupLangUpdateDB clickedItem = VoiceCommandUtils.getInstance().getLanguageUpdateDownloadList().get(position);
        showMihupConfirmModelLangUpdateDownloadDialog(clickedItem);
    }

    @Override
    public void autoConfigUIUpdate() {
        Intent intent = new Intent(MihupIRAUpdateActivity.this, DashboardActivity.class);
        intent.putExtra("vcConfirmation", true);
        startActivity(intent);
        finishAffinity();
    }

    @Override
    public void onModelTransferClicked(int position) {
        try {
            // A transfer needs the connection reported by ConnectionLiveData. Without it a dialog
            // says so and nothing is queued.
            if (!ConnectionLiveData.getConnectionLiveData().isConnected()) {
                showMihupConnectionRequiredDialog();
            } else {
                Log.d(TAG, "onModelTransferClicked: " + position);
                MihupModelUpdateDB clickedItem = VoiceCommandUtils.getInstance().getModelUpdateDownloadList().get(position);
                // The row object from the shared list is queued as it is. Later
                // fileTransferProgress callbacks find the row again by language name and version.
                VoiceCommandWrapper.getInstance().addModelToFileTransferQueue(clickedItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLangTransferClicked(int position) {
        try {
            if (!ConnectionLiveData.getConnectionLiveData().isConnected()) {
                showMihupConnectionRequiredDialog();
            } else {
                Log.d(TAG, "onLangTransferClicked: " + position);
                MihupLangUpdateDB clickedItem = VoiceCommandUtils.getInstance().getLanguageUpdateDownloadList().get(position);
                // Language rows go to the same addModelToFileTransferQueue call as model rows.
                VoiceCommandWrapper.getInstance().addModelToFileTransferQueue(clickedItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // When VoiceCommandWrapper reports a download available, the user confirms first in
            // showMihupConfirmCheckForUpdateDialog, which repeats the internet check when OK is
            // pressed. Otherwise the request goes out at once if DriveNextUtils reports internet,
            // or a short toast says the internet is down.
            if (view == btnCheckForUpdates) {
                if (VoiceCommandWrapper.getInstance().checkIfDownloadAvailable()) {
                    showMihupConfirmCheckForUpdateDialog();
                } else {

                    if (DriveNextUtils.isInternetConnected(MihupIRAUpdateActivity.this)) {
                        VoiceCommandWrapper.getInstance().sendModelUpdateRequest();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_message_internet_down), Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (view == imgClose) {
                // The close icon behaves like the back key.
                onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode) {
        // The lists and button state are reloaded before any dialog, so the screen behind the
        // dialog shows the state after the failure.
        refreshUpdateData();
        // Codes map to dialogs: 101 to the no-internet dialog, 403 to the link-expiry dialog, 102
        // to insufficient storage, 104 to transfer failed, and 600 to a long toast with
        // error_code_600. Any other code only reloads.
        if (errorCode == 101) {
            showMihupNoInternetDialog();
        } else if (errorCode == 403) {
            showMihupLinkExpiryDialog();
        } else if (errorCode == 102) {
            showMihupInsufficientStorageDialog();
        } else if (errorCode == 104) {
            showMihupTransferFailedDialog();
        } else if (errorCode == 600) {
            Toast.makeText(getApplicationContext(), getString(R.string.error_code_600), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Dialog for checking update confirmation
     */
    public void showMihupConfirmCheckForUpdateDialog() {
        try {
            // Uses the Theme_Dialog_VC style, like every dialog built in this class.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_Dialog_VC);
            builder.setTitle(getResources().getString(R.string.title_confirm_check_update));
            builder.setMessage(getResources().getString(R.string.msg_confirm_check_update));

            final AlertDialog alertDialog = builder.create();
            // Not cancelable, so back or an outside tap does not close it; only the two buttons
            // do.
            alertDialog.setCancelable(false);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.label_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Internet is checked when OK is pressed, not when the dialog opened, because
                    // the user may wait before answering.
                    if (DriveNextUtils.isInternetConnected(MihupIRAUpdateActivity.this)) {
                        VoiceCommandWrapper.getInstance().sendModelUpdateRequest();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_message_internet_down), Toast.LENGTH_SHORT).show();
                    }
                    // Dismissed in both cases, whether the request was sent or the toast shown.
                    alertDialog.dismiss();
                }
            });

            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.label_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                }
            });

            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // The color is set in onShow because AlertDialog.getButton returns null until
                    // the dialog has been created, and show is what creates it.
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorUtils.getLaunchColor());
                }
            });

            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the user to confirm cancelling a language update download
     */
    public void showMihupConfirmLangUpdateCancelDialog(final MihupUpdateBaseModel currentModelInDownloadProgress, final MihupUpdateBaseModel selectedLanguageForDownload) {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_Dialog_VC);
            builder.setTitle(getResources().getString(R.string.title_confirm_cancel));
            builder.setMessage(getResources().getString(R.string.msg_confirm_cancel_lang_update));
            final AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.label_yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancels through VoiceCommandWrapper. No reload of the lists happens in this
                    // method.
                    VoiceCommandWrapper.getInstance().cancelDownloadFromUI();
                    alertDialog.dismiss();
                }
            });

            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.label_no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                }
            });

            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    Button positiveBtn = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveBtn.setTextColor(ColorUtils.getLaunchColor());
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirms downloading a language/model pack, which may delete already downloaded packs
     */
    public void showMihupConfirmModelLangUpdateDownloadDialog(final MihupUpdateBaseModel selectedLanguageForDownload) {
        try {
            // The row metadata is JSON parsed into MihupModelUpdateDownloadModel to read the file
            // size string. Bad JSON, a null size or a non-numeric size throws into the catch, and
            // no dialog is shown.
            String dataSize = new Gson().fromJson(selectedLanguageForDownload.getMetadata(), MihupModelUpdateDownloadModel.class).getFileSize();
            // The size is treated as bytes and shown as whole megabytes through two integer
            // divisions by 1024. Example: "52428800" gives 50 MB, and "1500000" gives 1 MB because
            // each division drops its remainder.
            String message = "<font color='#000000'>Downloading this new language/model pack may delete already downloaded language/model packs on the phone</font>" + " <br><br> <font color='#808080'> Downloaded data is " + Long.parseLong(dataSize) / 1024 / 1024 + " MB. WiFi network is preferred. </font></br>";

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_Dialog_VC);
            builder.setTitle(getResources().getString(R.string.title_confirm_download));
            // Html.fromHtml renders the font color tags, black for the warning and grey for the
            // size line.
            builder.setMessage(Html.fromHtml(message));
            // Set on the builder here rather than on the dialog as the other methods do; create
            // carries the setting over to the dialog.
            builder.setCancelable(false);

            final AlertDialog alertDialog = builder.create();
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.label_yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // On Yes with internet, three steps run in order: existing downloads are
                    // deleted, any pending report validation is sent, then the selected pack's
                    // download starts. Without internet nothing is deleted and a toast is shown.
                    if (DriveNextUtils.isInternetConnected(MihupIRAUpdateActivity.this)) {
                        VoiceCommandWrapper.getInstance().deleteAlreadyDownloadedData();
                        VoiceCommandWrapper.getInstance().sendReportValidationRequestIfPending();
                        VoiceCommandWrapper.getInstance().processDownloadUpdateDataAfterSelection(selectedLanguageForDownload);
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_message_internet_down), Toast.LENGTH_SHORT).show();
                    }
                    alertDialog.dismiss();

                }
            });

            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.label_no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {


                    alertDialog.dismiss();
                }
            });

            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorUtils.getLaunchColor());
                }
            });

            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirms downloading a model update which replaces an already downloaded model
     *
     * @param alreadyDownloadedModel
     * @param selectedModelForDownload
     */
    public void showMihupConfirmModelUpdateDownloadDialog(final MihupUpdateBaseModel alreadyDownloadedModel, final MihupUpdateBaseModel selectedModelForDownload) {
        // Unlike the pack dialog, this one makes no internet check. It deletes only the one model
        // passed in, then starts the download of the selected model.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_Dialog_VC);
            builder.setTitle(getResources().getString(R.string.title_confirm_download));
            builder.setMessage(getResources().getString(R.string.msg_confirm_dwnld_model_update));

            final AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.label_yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    VoiceCommandWrapper.getInstance().deleteDataOfAlreadyDownloadedModel(alreadyDownloadedModel);
                    VoiceCommandWrapper.getInstance().processDownloadUpdateDataAfterSelection(selectedModelForDownload);
                    alertDialog.dismiss();
                }
            });

            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.label_no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                }
            });

            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorUtils.getLaunchColor());
                }
            });

            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This dialog shown when language pack is selected which requires deletion of any other
     * language pack
     *
     * @param alreadyDownloadedLanguage
     * @param selectedLanguageForDownload
     */
    public void showMihupConfirmLangUpdateDownloadDialog(final MihupUpdateBaseModel alreadyDownloadedLanguage, final MihupUpdateBaseModel selectedLanguageForDownload) {
        try {
            // The quoted name is alreadyDownloadedLanguage, the pack being replaced.
            String message = "Downloading this new language pack will replace existing \"" + alreadyDownloadedLanguage.getLanguageName()
                    + "\" language pack from your infotainment system";


            final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_Dialog_VC);
            builder.setTitle(getResources().getString(R.string.title_confirm_download));
            builder.setMessage(message);
            final AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.label_confirm), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Three steps in order: deleteDataOfAlreadyDownloadedModel for the replaced
                    // pack, then deleteModelDataAfterNewLangSelection, then the download of the
                    // newly selected pack.
                    VoiceCommandWrapper.getInstance().deleteDataOfAlreadyDownloadedModel(alreadyDownloadedLanguage);
                    VoiceCommandWrapper.getInstance().deleteModelDataAfterNewLangSelection();
                    VoiceCommandWrapper.getInstance().processDownloadUpdateDataAfterSelection(selectedLanguageForDownload);
                    alertDialog.dismiss();

                }
            });
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.label_cancel), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorUtils.getLaunchColor());
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This dialog shown when a new language pack replaces the named existing language pack.
     *
     * @param alreadyDownloadedLanguageName
     * @param selectedLanguageForDownload
     */
    public void showMihupConfirmLangUpdateDownloadDialog(final String alreadyDownloadedLanguageName, final MihupUpdateBaseModel selectedLanguageForDownload) {
        try {
            // Overload for when only the replaced pack's name is known. The message is the same,
            // but Confirm skips deleteDataOfAlreadyDownloadedModel and runs only the model-data
            // deletion and the download.
            String message = "Downloading this new language pack will replace existing \"" + alreadyDownloadedLanguageName
                    + "\" language pack from your infotainment system";


            final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_Dialog_VC);
            builder.setTitle(getResources().getString(R.string.title_confirm_download));
            builder.setMessage(message);
            final AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.label_confirm), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    VoiceCommandWrapper.getInstance().deleteModelDataAfterNewLangSelection();
                    VoiceCommandWrapper.getInstance().processDownloadUpdateDataAfterSelection(selectedLanguageForDownload);
                    alertDialog.dismiss();

                }
            });
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.label_cancel), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorUtils.getLaunchColor());
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dialog to show voice commands knowMore
     *
     * @param mihupUpdateBaseModel
     */
    public void showMihupKnowMoreDialog(MihupUpdateBaseModel mihupUpdateBaseModel) {
        try {
            String updateSubTitle;
            // The subtitle follows the row's runtime class. Model rows and language rows each get
            // their own label, and any other subclass gets an empty subtitle.
            if (mihupUpdateBaseModel instanceof MihupModelUpdateDB)
                updateSubTitle = getResources().getString(R.string.lbl_improved_voice_model);
            else if (mihupUpdateBaseModel instanceof MihupLangUpdateDB)
                updateSubTitle = getResources().getString(R.string.lbl_improved_language_model);
            else updateSubTitle = "";

            // The title is the subtitle, a line break, then the language name and version.
            // Example: subtitle S, language "Tamil" and version "3" give S on the first line and
            // "Tamil 3" on the second.
            String modeName = updateSubTitle + "\n" + mihupUpdateBaseModel.getLanguageName() + " " + mihupUpdateBaseModel.getModelVersion();
            // The metadata JSON must hold updateInfo with releaseNotes. If either is missing, the
            // next lines throw into the catch and no dialog appears.
            MihupModelUpdateDownloadModel mihupModelUpdateDownloadModel = new Gson().fromJson(mihupUpdateBaseModel.getMetadata(), MihupModelUpdateDownloadModel.class);

            String releaseFeatures = "";
            String releaseNote = mihupModelUpdateDownloadModel.getUpdateInfo().getReleaseNotes();
            // Notes are separated by a literal pipe, escaped because split takes a regex. Example:
            // "Faster|Fewer errors" becomes the two lines "Faster" and "Fewer errors", each ending
            // in a line break.
            String[] releaseNotes = releaseNote.split("\\|");
            if (releaseNotes != null) {
                for (int i = 0; i < releaseNotes.length; i++) {
                    releaseFeatures += releaseNotes[i] + "\n";
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_Dialog_VC);
            builder.setTitle(modeName);
            builder.setMessage(releaseFeatures);
            final AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.label_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorUtils.getLaunchColor());
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown when a transfer is tapped without the ConnectionLiveData connection. OK and Cancel
     * both only close it.
     */
    public void showMihupConnectionRequiredDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_Dialog_VC);
            builder.setTitle(getResources().getString(R.string.title_connection_required));
            builder.setMessage(getResources().getString(R.string.msg_connection_required));

            final AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.label_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                }
            });

            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.label_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorUtils.getLaunchColor());
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Row-specific variant. Try again resumes the download if internet is back; otherwise it sets
     * the row's status to 0, saves the row through MihupDBManager and reloads. Cancel stops the
     * wrapper's download but, unlike the no-argument variant, does not reload.
     */
    public void showMihupNoInternetDialog(final MihupUpdateBaseModel mihupUpdateBaseModel) {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_Dialog_VC);
            builder.setTitle(getResources().getString(R.string.title_unable_to_dwnld));
            builder.setMessage(getResources().getString(R.string.msg_internet_not_available));

            final AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.label_try_again), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Internet is checked when Try again is pressed, so the outcome depends on the
                    // network at that moment, not when the error arrived.
                    if (DriveNextUtils.isInternetConnected(MihupIRAUpdateActivity.this)) {
                        //Resume download
                        VoiceCommandWrapper.getInstance().resumeDownload();
                    } else {
                        // The status is written to the database before the reload, because
                        // refreshUpdateData reads rows from the database, not from this object.
                        mihupUpdateBaseModel.setStatus(0);
                        MihupDBManager.getInstance().updateMihupData(mihupUpdateBaseModel);
                        refreshUpdateData();
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_message_internet_down), Toast.LENGTH_SHORT).show();
                    }
                    alertDialog.dismiss();
                }
            });

            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.label_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    VoiceCommandWrapper.getInstance().cancelDownloadFromUI();
                    alertDialog.dismiss();
                }
            });
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorUtils.getLaunchColor());
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMihupNoInternetDialog() {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_Dialog_VC);
            builder.setTitle(getResources().getString(R.string.title_unable_to_dwnld));
            builder.setMessage(getResources().getString(R.string.msg_internet_not_available));

            final AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.label_try_again), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    if (DriveNextUtils.isInternetConnected(MihupIRAUpdateActivity.this)) {
                        //Resume download
                        VoiceCommandWrapper.getInstance().resumeDownload();
                    } else {
                        // The cancel call comes before refreshUpdateData, so the reload reads the
                        // database after cancelDownloadFromUI has returned.
                        VoiceCommandWrapper.getInstance().cancelDownloadFromUI();
                        refreshUpdateData();
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_message_internet_down), Toast.LENGTH_SHORT).show();
                    }
                    alertDialog.dismiss();
                }
            });

            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.label_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    VoiceCommandWrapper.getInstance().cancelDownloadFromUI();
                    refreshUpdateData();
                    alertDialog.dismiss();
                }
            });
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorUtils.getLaunchColor());
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has a title but no message. Shown when the event bus delivers command id 2.
     */
    public void showMihupNoUpdatesDialog() {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_Dialog_VC);
            builder.setTitle(getResources().getString(R.string.title_no_updates_available));

            final AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.label_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                }
            });

            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.label_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorUtils.getLaunchColor());
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown by updateUi for command 3, after the lists have been reloaded from the database.
     */
    public void showMihupReadyToTransferDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_Dialog_VC);
            builder.setTitle(getResources().getString(R.string.title_ready_to_transfer));
            builder.setMessage(getResources().getString(R.string.msg_ready_to_transfer));

            final AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.label_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                }
            });

            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.label_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorUtils.getLaunchColor());
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown by updateUi for command 2, after the reload.
     */
    public void showMihupUpdateTransferSuccessfullyDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_Dialog_VC);
            builder.setTitle(getResources().getString(R.string.title_update_transferred_successfully));
            builder.setMessage(getResources().getString(R.string.msg_update_transferred_successfully));

            final AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.label_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                }
            });

            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.label_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorUtils.getLaunchColor());
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Otto calls this for Bundle events posted on a bus this object is registered with. Bundles
     * that are null or lack BUNDLE_KEY_COMMAND_ID are ignored. Command id 2 first shows the
     * no-updates dialog, and every accepted bundle then calls updateUi(1), which takes the reload
     * branch without a dialog.
     */
    @Subscribe
    public void onMihupUpdateReceived(Bundle bundle) {
        LogUtil.d(TAG, "onMihupUpdateReceived::" + bundle);
        try {
            if (bundle == null)
                return;

            if (!bundle.containsKey("BUNDLE_KEY_COMMAND_ID"))
                return;

            int commandId = bundle.getInt("BUNDLE_KEY_COMMAND_ID");
            if (commandId == 2) {
                showMihupNoUpdatesDialog();
            }
            updateUi(1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws from the in-memory shared lists without clearing them or reloading from the
     * database, so status changes fileTransferProgress made to rows stay visible. Otherwise it
     * matches refreshUpdateData, but it leaves the last-checked label alone. updateUi uses it for
     * command 5.
     */
    private void updateUIHUTransfer() {
        try {


            isTransferInProgress = false; // reset : status could change if below logic executed
            // A null or empty shared list shows the empty layout, as in refreshUpdateData.
            if (VoiceCommandUtils.getInstance().getLanguageUpdateDownloadList() == null || VoiceCommandUtils.getInstance().getLanguageUpdateDownloadList().isEmpty()) {
                layoutEmptyLangPack.setVisibility(View.VISIBLE);
                recyclerViewImprovedLangModel.setVisibility(View.GONE);
            } else {
                // fileTransferProgress sets status 4 on every row it reports on, so those rows
                // count here and keep the button disabled.
                for (MihupLangUpdateDB langUpdateDB : VoiceCommandUtils.getInstance().getLanguageUpdateDownloadList())
                    if (langUpdateDB.getStatus() == 4) // transfer to head unit in progress
                        isTransferInProgress = true;
                layoutEmptyLangPack.setVisibility(View.GONE);
                recyclerViewImprovedLangModel.setVisibility(View.VISIBLE);
            }
            mLanguageUpdateAdapter.notifyDataSetChanged();


            if (VoiceCommandUtils.getInstance().getModelUpdateDownloadList() == null || VoiceCommandUtils.getInstance().getModelUpdateDownloadList().isEmpty()) {
                layoutEmptyVoiceModel.setVisibility(View.VISIBLE);
                recyclerViewImprovedVoiceModel.setVisibility(View.GONE);
            } else {
                for (MihupModelUpdateDB modelUpdateDB : VoiceCommandUtils.getInstance().getModelUpdateDownloadList())
                    if (modelUpdateDB.getStatus() == 4) {
                        Log.d(TAG, "refreshUpdateData: mihupModelUpdateDBS:: STATUS_HU_TRANSFER_IN_PROGRESS :" + true);
                        isTransferInProgress = true;
                        break;
                    }

                layoutEmptyVoiceModel.setVisibility(View.GONE);
                recyclerViewImprovedVoiceModel.setVisibility(View.VISIBLE);
            }
            if (mModelUpdateAdapter != null)
                mModelUpdateAdapter.notifyDataSetChanged();


            if (isTransferInProgress)
                btnCheckForUpdates.setEnabled(false);
            else
                btnCheckForUpdates.setEnabled(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The work is posted through runOnUiThread, so the view changes run on the main thread
     * whichever thread calls this. Command 4 updates only the infotainment sync label, 5 redraws
     * from memory, and any other id reloads from the database. Example: updateUi(3) reloads both
     * lists, then shows the ready-to-transfer dialog.
     */
    @Override
    public void updateUi(final int updateCommandId) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (updateCommandId == 4) {
                        setLastInfotainmentSyncTime();
                    } else {
                        if (updateCommandId == 5) {
                            updateUIHUTransfer();
                        } else {
                            refreshUpdateData();
                        }

                        // The dialog checks run after the redraw, so the dialog opens over the
                        // updated lists.
                        if (updateCommandId == 2) {
                            showMihupUpdateTransferSuccessfullyDialog();
                        } else if (updateCommandId == 3) {
                            showMihupReadyToTransferDialog();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the reported object against the shared-list rows by exact language name and
     * case-insensitive version. Its progress number and text are copied only into a matching row
     * already at status 2, so reports for rows in any other status change nothing.
     */
    @Override
    public void fileDownloadProgress(MihupUpdateBaseModel mihupUpdateBaseModel) {
        Log.d(TAG, "fileDownloadProgress called");
        if (mihupUpdateBaseModel == null) {
            Log.d(TAG, "fileDownloadProgress null");
            return;
        }
        // The runtime class picks which list to search. A report whose class is neither of the two
        // changes nothing.
        if (mihupUpdateBaseModel instanceof MihupLangUpdateDB) {
            Log.d(TAG, "mihupUpdateBaseModel instanceof MihupLangUpdateDB");
            for (MihupLangUpdateDB mihupLangUpdateDB : VoiceCommandUtils.getInstance().getLanguageUpdateDownloadList()) {
                // Language names compare exactly while versions ignore case, so "2.0A" and "2.0a"
                // count as the same version.
                if (mihupLangUpdateDB.getLanguageName().equals(mihupUpdateBaseModel.getLanguageName())) {
                    if (mihupLangUpdateDB.getModelVersion().equalsIgnoreCase(mihupUpdateBaseModel.getModelVersion())) {
                        if (mihupLangUpdateDB.getStatus() == 2) { // download in progress
                            // Only the progress value and text are copied; the row's status stays
                            // 2.
                            mihupLangUpdateDB.setProgress(mihupUpdateBaseModel.getProgress());
                            mihupLangUpdateDB.setProgressString(mihupUpdateBaseModel.getProgressString());
                            mLanguageUpdateAdapter.notifyDataSetChanged();
                            // Stops at the first matching language row.
                            break;
                        }
                    }
                }
            }
        } else if (mihupUpdateBaseModel instanceof MihupModelUpdateDB) {
            Log.d(TAG, "mihupUpdateBaseModel instanceof MihupModelUpdateDB:: " + mihupUpdateBaseModel.getProgressString() + "status::" + mihupUpdateBaseModel.getStatus() + "::progress::" + mihupUpdateBaseModel.getProgress() + "languageName::" + mihupUpdateBaseModel.getLanguageName());

            // The model search has no break, so every matching row in download gets the values,
            // and the adapter is notified once per match.
            for (MihupModelUpdateDB mihupModelUpdateDB : VoiceCommandUtils.getInstance().getModelUpdateDownloadList()) {

                Log.d(TAG, "loop :: " + mihupModelUpdateDB.getProgressString() + "status::" + mihupModelUpdateDB.getStatus() + "::progress::" + mihupModelUpdateDB.getProgress() + "languageName::" + mihupModelUpdateDB.getLanguageName());
                if (mihupModelUpdateDB.getLanguageName().equals(mihupUpdateBaseModel.getLanguageName())) {


                    if (mihupModelUpdateDB.getModelVersion().equalsIgnoreCase(mihupUpdateBaseModel.getModelVersion())) {
                        if (mihupModelUpdateDB.getStatus() == 2) { // download in progress
                            mihupModelUpdateDB.setProgress(mihupUpdateBaseModel.getProgress());
                            mihupModelUpdateDB.setProgressString(mihupUpdateBaseModel.getProgressString());
                            mModelUpdateAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Same matching as fileDownloadProgress but without the status check. A matching row takes the
     * progress values and is set to status 4, so the next redraw counts it as a transfer in
     * progress and disables the check button.
     */
    @Override
    public void fileTransferProgress(MihupUpdateBaseModel mihupUpdateBaseModel) {
        Log.d(TAG, "fileTransferProgress called");
        if (mihupUpdateBaseModel == null) {
            Log.d(TAG, "fileTransferProgress null");
            return;
        }
        if (mihupUpdateBaseModel instanceof MihupLangUpdateDB) {
            Log.d(TAG, "mihupUpdateBaseModel instanceof MihupLangUpdateDB");
            for (MihupLangUpdateDB mihupLangUpdateDB : VoiceCommandUtils.getInstance().getLanguageUpdateDownloadList()) {
                if (mihupLangUpdateDB.getLanguageName().equals(mihupUpdateBaseModel.getLanguageName())) {
                    if (mihupLangUpdateDB.getModelVersion().equalsIgnoreCase(mihupUpdateBaseModel.getModelVersion())) {

                        mihupLangUpdateDB.setProgress(mihupUpdateBaseModel.getProgress());
                        // Status 4 is set whatever the row held before, so a row at status 2 also
                        // becomes a transferring row here.
                        mihupLangUpdateDB.setStatus(4);
                        mihupLangUpdateDB.setProgressString(mihupUpdateBaseModel.getProgressString());
                        mLanguageUpdateAdapter.notifyDataSetChanged();
                        break;

                    }
                }
            }
        } else if (mihupUpdateBaseModel instanceof MihupModelUpdateDB) {
            Log.d(TAG, "mihupUpdateBaseModel instanceof MihupModelUpdateDB:: " + mihupUpdateBaseModel.getProgressString() + "status::" + mihupUpdateBaseModel.getStatus() + "::progress::" + mihupUpdateBaseModel.getProgress() + "languageName::" + mihupUpdateBaseModel.getLanguageName());

            // As in the download case, the model loop continues after a match and updates every
            // row with the same name and version.
            for (MihupModelUpdateDB mihupModelUpdateDB : VoiceCommandUtils.getInstance().getModelUpdateDownloadList()) {

                Log.d(TAG, "loop :: " + mihupModelUpdateDB.getProgressString() + "status::" + mihupModelUpdateDB.getStatus() + "::progress::" + mihupModelUpdateDB.getProgress() + "languageName::" + mihupModelUpdateDB.getLanguageName());
                if (mihupModelUpdateDB.getLanguageName().equals(mihupUpdateBaseModel.getLanguageName())) {


                    if (mihupModelUpdateDB.getModelVersion().equalsIgnoreCase(mihupUpdateBaseModel.getModelVersion())) {

                        mihupModelUpdateDB.setProgress(mihupUpdateBaseModel.getProgress());
                        mihupModelUpdateDB.setProgressString(mihupUpdateBaseModel.getProgressString());
                        mihupModelUpdateDB.setStatus(4);
                        mModelUpdateAdapter.notifyDataSetChanged();

                    }
                }
            }
        }

    }

    /**
     * Cancellation goes through the same cancelDownloadFromUI call the dialogs use; the row
     * position is not passed on.
     */
    @Override
    public void cancelModelDownloadClicked(int position) {
        try {
            VoiceCommandWrapper.getInstance().cancelDownloadFromUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelLangDownloadClicked(int position) {
        // Language counterpart of cancelModelDownloadClicked, without its try/catch.
        VoiceCommandWrapper.getInstance().cancelDownloadFromUI();
    }

    /**
     * Returns the first language row with status 2 from the shared list, or null when no row has
     * that status.
     */
    public MihupLangUpdateDB getAlreadyInDownloadLangPack() {
        for (MihupLangUpdateDB mihupLangUpdateDB : VoiceCommandUtils.getInstance().getLanguageUpdateDownloadList()) {
            if (mihupLangUpdateDB.getStatus() == 2) { // download in progress
                return mihupLangUpdateDB;
            }
        }
        return null;
    }
}
