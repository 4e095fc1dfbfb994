/*
 * Shows and manages the day dream sticker images: it sets up a preview, a sync-date label and a
 * horizontal image list, all using type value 1. Tapping a list item opens EditHMIDoodleActivity
 * with the item as JSON, and tapping position 0 opens the image picker. The picked path returns
 * through onPickImagePath, where it is renamed, saved and appended to the list. The status
 * returned by the edit activity decides whether to reload the list, preview and send an image, or
 * reset the preview. A UI callback, registered in onViewCreated and removed in onDestroyView under
 * the same key, refreshes the sync label when an acknowledgement with file type 2 arrives.
 */
package com.misavex.connectnextappone.ui.fragments.dashBoardFragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IOnItemSelect;
import com.misavex.connectnextappone.business.connectnext.UserManager;
import com.misavex.connectnextappone.business.connectnext.models.StartupImagesModel;
import com.misavex.connectnextappone.business.hmi.HMILibWrapper;
import com.misavex.connectnextappone.business.hmi.models.Mysticker;
import com.misavex.connectnextappone.business.models.doodle.HarmanImageAckResponseModel;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.ui.activities.EditHMIDoodleActivity;
import com.misavex.connectnextappone.ui.adapters.DoodleAdapter;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.HMIDoodleFragment;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.Utils;

import java.util.List;

/**
 * This Fragment class for handling DayDream Image received and display HU  and it related feature
 */
public class DayDreamStickerFragment extends HMIDoodleFragment {

    /**
     * Factory that returns a fresh instance with no arguments; the fragment needs no bundle state.
     */
    public static DayDreamStickerFragment newInstance() {
        return new DayDreamStickerFragment();
    }

    /**
     * Request code that pairs the edit activity launched from the list with the result handled in
     * onActivityResult.
     */
    private static final int REQUEST_HMI_DOODLE = 1110;
    public static final String TAG = DayDreamStickerFragment.class.getSimpleName();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setTitle(getString(R.string.label_day_dream_sticker));
        // Type value 1 is also passed to the feature lookup, setDoodleList, loadImage, the
        // adapter, generateFileID and saveImageToDatabase, so these calls stay in step with one
        // another.
        setCropType(1);
        setViewType(1);

        // The resolution strings are parsed as integers; for example width "200" and height "100"
        // give setCropImgSize(200, 100). A missing feature object, a parse failure or any other
        // exception falls back to 156 by 156.
        Mysticker mysticker = (Mysticker) HMILibWrapper.getInstance().readIsHMISupportedFeatureSupportedObj(getActivity(), 1);
        if (mysticker != null) {
            try {
                setCropImgSize
                        (Integer.parseInt( mysticker.getResolution().getWidth()),
                        Integer.parseInt(mysticker.getResolution().getHeight()));
            } catch (Exception e) {
                e.printStackTrace();
                setCropImgSize(156, 156);
            }
        } else {
            setCropImgSize(156, 156);
        }

        // The key is the canonical class name, and onDestroyView must remove the callback with the
        // same key.
        HMILibWrapper.getInstance().addCallbackToCollection(DayDreamStickerFragment.class.getCanonicalName(), hmiLibUICallback);
        List<StartupImagesModel> allImages = UserManager.getInstance().getAllDayDreamImagesFromModels(mContext);
        // The list is passed to setDoodleList before the adapter below is built from doodleList.
        setDoodleList(1, allImages);
        StartupImagesModel startupImagesModel = HMILibWrapper.getInstance().getSelectedDayDreamModel(getContext(), allImages);
        // With no selected model, the label is cleared and the placeholder is shown. Unlike the
        // acknowledgement path, this initial label depends on the sync flag alone and not on
        // connection state.
        if (null != startupImagesModel) {
            loadImage(startupImagesModel.getFilepath(), 1);
            if (startupImagesModel.getIsSync() == 1) {
                txtViewDate.setText("Last sync on " + Utils.convertEpochSecondsToDateString(startupImagesModel.getSyncDateTime()));
            } else {
                txtViewDate.setText(R.string.lbl_image_not_sync_hu);
            }

        } else {
            txtViewDate.setText("");
            ivPreview.setImageResource(R.drawable.ic_hmi_day_dream_placeholder);
        }

        photoRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        doodleAdapter = new DoodleAdapter(mContext, doodleList, 1);
        doodleAdapter.setOnItemClick(new IOnItemSelect<StartupImagesModel>() {
            @Override
            public void onItemClick(StartupImagesModel item) {
                // Items without a file path are ignored. The edit screen opens only when
                // checkFeatureIfIsSupported passes, and its result comes back under
                // REQUEST_HMI_DOODLE.
                if (item != null && !Utils.isEmpty(item.getFilepath())) {
                    if (checkFeatureIfIsSupported()) {

                        Intent intent = new Intent(getContext(), EditHMIDoodleActivity.class);
                        String data = DriveNextUtils.getGson().toJson(item);
                        intent.putExtra("HMI_MODULE", data);
                        startActivityForResult(intent, REQUEST_HMI_DOODLE);
                    }

                }
            }

            @Override
            public void onItemIndex(int position) {
                // Position 0 acts as the add slot. With 3 images, the picker sheet opens unless a
                // transfer is running; with 4 or more, only a "Max size" toast appears.
                if (position == 0) {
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
     * Reacts only to acknowledgements whose fileType is 2. It re-reads the images and the selected
     * model from storage rather than from the acknowledgement. The label counts as synced when the
     * flag is 1 or a connection is up, and any exception is printed and ignored.
     */
    private HMILibWrapper.HMILibUICallback hmiLibUICallback = new HMILibWrapper.HMILibUICallback() {
        @Override
        public void onHUImgAckReceived(HarmanImageAckResponseModel harmanImageAckResponseModel) {
            try {
                if (harmanImageAckResponseModel != null) {
                    if (harmanImageAckResponseModel.fileType == 2) {//day dream

                        List<StartupImagesModel> allStartupImages = UserManager.getInstance().getAllDayDreamImagesFromModels(DayDreamStickerFragment.this.getActivity());
                        StartupImagesModel startupImagesModel = HMILibWrapper.getInstance().getSelectedDayDreamModel(DayDreamStickerFragment.this.getActivity(), allStartupImages);
                        // The "Last sync" label shows when the image is marked synced or a
                        // connection is currently up. A null selected model clears the label.
                        if (startupImagesModel == null) {
                            txtViewDate.setText("");
                        } else if (startupImagesModel.getIsSync() == 1 || ConnectionLiveData.getConnectionLiveData().isConnected()) {
                            txtViewDate.setText("Last sync on " + Utils.convertEpochSecondsToDateString(startupImagesModel.getSyncDateTime()));
                        } else {
                            txtViewDate.setText(R.string.lbl_image_not_sync_hu);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Returns false silently when no feature object exists. When the feature exists but is not
     * activated, it shows the activation message and returns false.
     */
    private boolean checkFeatureIfIsSupported() {

        Mysticker mysticker = (Mysticker) HMILibWrapper.getInstance().readIsHMISupportedFeatureSupportedObj(getActivity(), 1);
        if (mysticker == null) {
            return false;
        } else if (!mysticker.getIsActivated()) {
            Toast.makeText(mContext, getString(R.string.activate_feature_msg), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Queries transfer type 2 and shows a toast only when a transfer is busy, so callers can
     * simply return.
     */
    private boolean isFileTransferAlreadyInProgress() {
        boolean isInProgress = HMILibWrapper.getInstance().checkIfHMIFileTransferInProgress(2);
        if (isInProgress) {
            Toast.makeText(getContext(), getString(R.string.file_transfer_progress_msg), Toast.LENGTH_LONG).show();
        }
        return isInProgress;
    }


    /**
     * Replaces the picked file's name with a generated ID for type 1, then checks the renamed path
     * again for emptiness before saving it. The save happens before the size check, so the limit
     * of 4 governs only the in-memory list and adapter.
     */
    @Override
    public void onPickImagePath(String filePath) {
        if ((!Utils.isEmpty(filePath))) {
            filePath = Utils.renameFile(filePath, HMILibWrapper.getInstance().generateFileID(getActivity(), 1));
            Uri imageUri = Uri.parse(filePath);
            if (!Utils.isEmpty(filePath)) {
                StartupImagesModel obModel = HMILibWrapper.getInstance().saveImageToDatabase(getContext(), 1, imageUri);
                obModel.setIsStartupOrDayDream(1);
                if (doodleList.size() < 4) {
                    // Appends at the end, which keeps the add slot at position 0 in place.
                    doodleList.add(doodleList.size(), obModel);
                    doodleAdapter.updateList(doodleList);
                }
            }
        }

    }

    /**
     * Left empty: discovery updates change nothing on this screen.
     */
    @Override
    public void onDiscoveryUIUpdate() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_HMI_DOODLE) {
                if (resultCode == Activity.RESULT_OK) {
                    // Missing status defaults to -1, which matches no case and is only logged. A
                    // null data intent with RESULT_OK throws here, and the outer catch shows it as
                    // a toast.
                    int status = data.getIntExtra("HMI_MODULE_UPDATE_STAT", -1);
                    String str_hmi_obj = data.getStringExtra("HMI_MODULE");

                    switch (status) {
                        // Status 1 reloads the day dream images into the list.
                        case 1:
                            List<StartupImagesModel> allStartupImages2 = UserManager.getInstance().getAllDayDreamImagesFromModels(mContext);
                            refreshDoodleList(1, allStartupImages2);
                            break;
                        // Status 0 rebuilds the model from the returned JSON, previews it, sets
                        // the label and then sends the day dream image. If the JSON decodes to
                        // null, it shows the not-synced label and the placeholder instead.
                        case 0: {
                            if (null != str_hmi_obj) {
                                try {
                                    StartupImagesModel startupImagesModel = DriveNextUtils.getGson().fromJson(str_hmi_obj, StartupImagesModel.class);
                                    if (null != startupImagesModel) {
                                        loadImage(startupImagesModel.getFilepath(), 1);
                                        if (startupImagesModel.getIsSync() == 1 || ConnectionLiveData.getConnectionLiveData().isConnected()) {
                                            txtViewDate.setText("Last sync on " + Utils.convertEpochSecondsToDateString(startupImagesModel.getSyncDateTime()));
                                        } else {
                                            txtViewDate.setText(R.string.lbl_image_not_sync_hu);
                                        }
                                        HMILibWrapper.getInstance().sendDayDreamImage(getContext());
                                    } else {
                                        txtViewDate.setText(R.string.lbl_image_not_sync_hu);
                                        ivPreview.setImageResource(R.drawable.ic_hmi_day_dream_placeholder);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        }
                        // Status 2 resets the preview to the placeholder before reloading the
                        // list.
                        case 2:
                            ivPreview.setImageResource(R.drawable.ic_hmi_day_dream_placeholder);
                            List<StartupImagesModel> allStartupImages = UserManager.getInstance().getAllDayDreamImagesFromModels(mContext);
                            refreshDoodleList(1, allStartupImages);
                            break;
                    }
                    LogUtil.d("HMIDoodle", "DDID onActivityResult received status:" + status);
                }
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the callback registered in onViewCreated, so acknowledgements no longer touch
        // this fragment's views after they are destroyed.
        HMILibWrapper.getInstance().removeCallbackFromCollection(DayDreamStickerFragment.class.getCanonicalName());
    }

    /**
     * Left empty: this screen does not react to this feature update.
     */
    @Override
    public void onW3WFeatureUpdate() {

    }

}
