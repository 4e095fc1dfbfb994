/*
 * Manages the startup images for the HMI: a preview of the selected image with its sync label, and
 * a two-column grid of saved images. onViewCreated sets crop and view type 2 and sizes the crop
 * from the feature's resolution. It registers an HMI callback under this class's canonical name,
 * which onDestroyView removes. Tapping a grid item opens EditHMIDoodleActivity with the model as
 * JSON. Tapping index 0 opens the picker, and a picked path comes back through onPickImagePath,
 * which saves it and appends it to the grid. The editor's result status chooses between reloading
 * the list, resetting the preview, or loading the returned image and sending it.
 */
package com.misavex.connectnextappone.ui.fragments.dashBoardFragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IOnItemSelect;
import com.misavex.connectnextappone.business.connectnext.UserManager;
import com.misavex.connectnextappone.business.connectnext.models.StartupImagesModel;
import com.misavex.connectnextappone.business.hmi.HMILibWrapper;
import com.misavex.connectnextappone.business.hmi.models.Startupimage;
import com.misavex.connectnextappone.business.models.doodle.HarmanImageAckResponseModel;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.ui.activities.EditHMIDoodleActivity;
import com.misavex.connectnextappone.ui.adapters.DoodleAdapter;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.HMIDoodleFragment;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.Utils;

import java.util.List;

public class StartUpImageFragment extends HMIDoodleFragment {

    /**
     * Request code that onActivityResult matches to tell the editor's result apart from other
     * results.
     */
    private static final int REQUEST_HMI_DOODLE = 1110;

    /**
     * Registered in onViewCreated and removed in onDestroyView, both under StartUpImageFragment's
     * canonical name.
     */
    private HMILibWrapper.HMILibUICallback hmiLibUICallback = new HMILibWrapper.HMILibUICallback() {

        @Override
        public void onHUImgAckReceived(HarmanImageAckResponseModel responseModel) {
            try {
                if (responseModel == null) {
                    return;
                }
                int fileType = responseModel.fileType;
                // Only acknowledgements with fileType 1 refresh the sync label; any other type is
                // ignored.
                if (fileType == 1) {
                    List<StartupImagesModel> modelList = UserManager.getInstance().getAllStartupImagesFromModels(getActivity());
                    StartupImagesModel selectedModel = HMILibWrapper.getInstance().getSelectedStaticStartupModel(StartUpImageFragment.this.getActivity(), modelList);
                    if (selectedModel == null) {
                        txtViewDate.setText("");
                    } else if (selectedModel.getIsSync() == 1 || ConnectionLiveData.getConnectionLiveData().isConnected()) {
                        txtViewDate.setText("Last sync on " + Utils.convertEpochSecondsToDateString(selectedModel.getSyncDateTime()));
                    } else {
                        txtViewDate.setText(R.string.lbl_image_not_sync_hu);
                    }
                }
            } catch (Exception e) {
                // Exceptions here are printed and not rethrown to the caller of the callback.
                e.printStackTrace();
            }
        }
    };

    public static StartUpImageFragment newInstance() {
        return new StartUpImageFragment();
    }


    @Override
    public void onDiscoveryUIUpdate() {

    }

    @Override
    public void onW3WFeatureUpdate() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any exception in this handler, such as one from a null result Intent, ends in a short
        // toast with the exception text.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_HMI_DOODLE && resultCode == Activity.RESULT_OK) {
                // A missing extra gives -1, which matches no case below, so only the log line
                // runs.
                int status = data.getIntExtra("HMI_MODULE_UPDATE_STAT", -1);
                String jsonValue = data.getStringExtra("HMI_MODULE");
                List<StartupImagesModel> startupImagesModels;
                // Status 1 reloads the grid. Status 2 also resets the preview to the add-wallpaper
                // placeholder. Status 0 loads the returned model into the preview.
                switch (status) {
                    case 1:
                        startupImagesModels = UserManager.getInstance().getAllStartupImagesFromModels(mContext);
                        // Passes 2 as the type, the same value given to setViewType and
                        // setCropType.
                        refreshDoodleList(2, startupImagesModels);
                        break;
                    case 2:
                        ivPreview.setImageResource(R.drawable.ic_4_add_wallaper);
                        ivPreview.setScaleType(ImageView.ScaleType.CENTER);
                        startupImagesModels = UserManager.getInstance().getAllStartupImagesFromModels(mContext);
                        refreshDoodleList(2, startupImagesModels);
                        break;
                    case 0:
                        if (jsonValue != null) {
                            try {
                                StartupImagesModel startupImagesModel = DriveNextUtils.getGson().fromJson(jsonValue, StartupImagesModel.class);
                                if (startupImagesModel != null) {
                                    loadImage(startupImagesModel.getFilepath(), 2);
                                    // The image is sent only after the preview has loaded the
                                    // returned model's file.
                                    HMILibWrapper.getInstance().sendStaticStartupImage(getContext());
                                    // Uses the same synced-or-connected rule as the
                                    // acknowledgement callback.
                                    if (startupImagesModel.getIsSync() == 1 || ConnectionLiveData.getConnectionLiveData().isConnected()) {
                                        txtViewDate.setText("Last sync on " + Utils.convertEpochSecondsToDateString(startupImagesModel.getSyncDateTime()));
                                    } else {
                                        txtViewDate.setText(R.string.lbl_image_not_sync_hu);
                                    }

                                } else {
                                    ivPreview.setImageResource(R.drawable.ic_4_add_wallaper);
                                    ivPreview.setScaleType(ImageView.ScaleType.CENTER);
                                }
                            } catch (Exception e) {
                                // A JSON parse failure is printed and leaves the preview as it
                                // was.
                                e.printStackTrace();
                            }
                        }
                        break;
                }
                LogUtil.d("HMIDoodle", "SSID onActivityResult received status:" + status);
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addCallbackToCollection in onViewCreated, so this fragment stops receiving
        // acknowledgements once its views are gone.
        HMILibWrapper.getInstance().removeCallbackFromCollection(StartUpImageFragment.class.getCanonicalName());
    }

    @Override
    public void onPickImagePath(String newImagePath) {
        // An empty path is ignored; nothing is renamed or saved.
        if (!Utils.isEmpty(newImagePath)) {
            LogUtil.d("HMIDoodle", "StartUpImageFragment received Image path: " + newImagePath);
            // The target name from generateFileID is replaced by renameFile's result, and an empty
            // result skips saving.
            String strNewPath = HMILibWrapper.getInstance().generateFileID(getActivity(), 0);
            strNewPath = Utils.renameFile(newImagePath, strNewPath);
            LogUtil.d("HMIDoodle", "StartUpImageFragment received Image path: " + strNewPath);
            Uri uri = Uri.parse(strNewPath);
            if (!Utils.isEmpty(strNewPath)) {
                // Saved with type code 0, and the model's startup-or-daydream flag is set to the
                // same 0.
                StartupImagesModel startupImagesModel = HMILibWrapper.getInstance().saveImageToDatabase(getContext(), 0, uri);
                startupImagesModel.setIsStartupOrDayDream(0);
                // A new model is appended only while the grid holds fewer than four; otherwise it
                // is still saved but not added to doodleList.
                if (doodleList.size() < 4) {
                    doodleList.add(doodleList.size(), startupImagesModel);
                    doodleAdapter.updateList(doodleList);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCropType(2);
        setViewType(2);
        // The resolution strings are parsed as integers; "1280" by "720" gives
        // setCropImgSize(1280, 720). A missing feature or a parse failure falls back to 800 by
        // 480.
        Startupimage startupimage = (Startupimage) HMILibWrapper.getInstance().readIsHMISupportedFeatureSupportedObj(getActivity(), 0);
        if (startupimage != null) {
            try {
                setCropImgSize(Integer.parseInt(startupimage.getResolution().getWidth()), Integer.parseInt(startupimage.getResolution().getHeight()));
            } catch (Exception e) {
                e.printStackTrace();
                setCropImgSize(800, 480);
            }
        } else {
            setCropImgSize(800, 480);
        }
        HMILibWrapper.getInstance().addCallbackToCollection(StartUpImageFragment.class.getCanonicalName(), hmiLibUICallback);
        List<StartupImagesModel> models = UserManager.getInstance().getAllStartupImagesFromModels(mContext);
        setDoodleList(2, models);

        toolbar.setTitle(getString(R.string.label_startup_image));

        // On first load the sync label depends only on isSync, whereas the callback and the editor
        // result also accept a live connection.
        StartupImagesModel selectedStartup = HMILibWrapper.getInstance().getSelectedStaticStartupModel(getContext(), models);
        if (selectedStartup != null) {
            loadImage(selectedStartup.getFilepath(), 2);
            if (selectedStartup.getIsSync() == 1) {
                txtViewDate.setText("Last sync on " + Utils.convertEpochSecondsToDateString(selectedStartup.getSyncDateTime()));
            } else {
                txtViewDate.setText(R.string.lbl_image_not_sync_hu);
            }
        } else {
            txtViewDate.setText("");
            ivPreview.setImageResource(R.drawable.ic_4_add_wallaper);
            ivPreview.setScaleType(ImageView.ScaleType.CENTER);
        }

        // Two columns; the adapter is built over doodleList as filled by setDoodleList above.
        photoRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        doodleAdapter = new DoodleAdapter(mContext, doodleList, 2);
        doodleAdapter.setOnItemClick(new IOnItemSelect<StartupImagesModel>() {
            @Override
            public void onItemClick(StartupImagesModel model) {
                if (model != null) {
                    // Editing is blocked unless the feature exists and is activated.
                    if (!checkFeatureIfIsSupported()) {
                        return;
                    }
                    // Items without a file path do not open the editor.
                    if (!Utils.isEmpty(model.getFilepath())) {
                        Intent intent = new Intent(getContext(), EditHMIDoodleActivity.class);
                        String stringModel = DriveNextUtils.getGson().toJson(model);
                        intent.putExtra("HMI_MODULE", stringModel);
                        startActivityForResult(intent, REQUEST_HMI_DOODLE);
                    }
                }
            }

            @Override
            public void onItemIndex(int index) {
                // Only index 0 reacts. It opens the bottom sheet unless the grid already holds
                // four items or a file transfer is running.
                if (index == 0) {
                    if (doodleList.size() < 4) {
                        if (isFileTransferAlreadyInProgress()) {
                            return;
                        }
                        showBottomSheet(false);
                    } else {
                        Toast.makeText(mContext, "Max size", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        photoRecyclerView.setAdapter(doodleAdapter);
    }

    /**
     * Returns true only if the feature object exists and is activated. An inactive feature shows a
     * toast; a missing one returns false with no message.
     */
    private boolean checkFeatureIfIsSupported() {
        Startupimage startupimage = (Startupimage) HMILibWrapper.getInstance().readIsHMISupportedFeatureSupportedObj(getActivity(), 0);
        if (startupimage != null) {
            if (startupimage.getIsActivated()) {
                return true;
            } else {
                Toast.makeText(mContext, getString(R.string.activate_feature_msg), Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return false;
    }

    private boolean isFileTransferAlreadyInProgress() {
        // Shows a toast when a transfer is running and returns the same flag, so callers can
        // simply return.
        boolean fileTransferAlreadyInProgress = HMILibWrapper.getInstance().checkIfHMIFileTransferInProgress(1);
        if (fileTransferAlreadyInProgress) {
            Toast.makeText(getContext(), getString(R.string.file_transfer_progress_msg), Toast.LENGTH_LONG).show();
        }
        return fileTransferAlreadyInProgress;
    }
}
