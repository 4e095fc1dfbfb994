/*
 * Lets a subclass get a user photo. A bottom sheet offers camera, gallery or removal, and the
 * matching runtime permission is checked or requested. The chosen image is then size-checked, sent
 * through the cropper, optionally turned into an oval PNG, and compressed before its path reaches
 * onPickImagePath. The chosen option index is kept in mOption, so a permission grant under request
 * code 20 can resume the same action. For the camera, the output URI is stored in photoUri before
 * launch and read back when the result arrives. Subclasses set the crop shape and size beforehand
 * with setCropType and setCropImgSize.
 */
package com.misavex.connectnextappone.ui.fragments.abstractfragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IOnItemSelect;
import com.misavex.connectnextappone.business.connectnext.ImageCropper.BitmapUtils;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.models.OptionModel;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.ui.fragments.ProfileChooserBottomSheetFragment;
import com.misavex.connectnextappone.utils.PhotoUtils;
import com.misavex.connectnextappone.utils.RxImageCompression;
import com.misavex.connectnextappone.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;

public abstract class PhotoPickerFragment extends PermissionBaseFragment {

    private static final String TAG = PhotoPickerFragment.class.getCanonicalName();
    private Disposable mDisposable;
    private CompositeDisposable mCompositeDisposable;

    /**
     * Static, so one flag is shared by every instance of every subclass; compressImage sets it to
     * true when compression emits, and nothing in this class sets it back to false.
     */
    protected static boolean isUserSelectImage = false;
    /**
     * Output URI handed to the camera in openCamera; onActivityResult reads this field for request
     * 4002 because the file location comes from here, not from the result intent.
     */
    protected Uri photoUri = null;
    /**
     * Set to null before each camera or gallery launch; nothing else in this class writes it.
     */
    protected Uri uploadUri = null;

    /**
     * Index chosen in the bottom sheet: 0 camera, 1 gallery, 2 remove. The starting value 3
     * matches no case, so a grant before any choice loads nothing and a second reject returns
     * early.
     */
    private int mOption = 3;
    /**
     * A first rejection of request 20 only sets this; a second one sends the user to
     * loadPermissionActivity. It is reset on grant and in onDestroy.
     */
    private boolean isAlreadyDenied = false;
    /**
     * Selects the crop setup in openCrop and, after cropping, whether getFileFromUri writes an
     * oval PNG (type 1) or the cropper's URI is used as is.
     */
    private int mCropType = 1;
    /**
     * Requested output width and height for crop types 1 and 2; other types request 1024x1024
     * regardless of these.
     */
    private int mDoodleWidth = 1024;
    private int mDoodleHeight = 1024;
    private View mView;
    private Context mContext;
    /**
     * permissions() returns this array from API 33 on, and the WRITE_EXTERNAL_STORAGE array below
     * that; callers here use only element 0.
     */
    public static String[] storge_permissions_33 = {
            Manifest.permission.READ_MEDIA_IMAGES
    };

    public static String[] storge_permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static String[] permissions() {
        return Build.VERSION.SDK_INT >= 33 ? storge_permissions_33 : storge_permissions;
    }
    /**
     * Permission name checked for the gallery option, filled from permissions()[0] in
     * checkPermission.
     */
    private String wirtePerimission;

    /**
     * Takes the activity as context and creates the container that compressImage adds
     * subscriptions to and onDestroy clears.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Snackbar anchor: the activity's android.R.id.content (the fragment's own view holds none).
        mView = requireActivity().findViewById(android.R.id.content);
    }

    /**
     * Receives the compressed image path on the main thread, only when that path is non-empty.
     */
    public abstract void onPickImagePath(String imagePath);

    /**
     * Called as soon as index 2 is picked; no permission, picker or cropper is involved.
     */
    public abstract void onRemoveImagePath();

    /**
     * isShowRemove is passed to the sheet's factory. Only onItemIndex reacts; the index is stored
     * before checkPermission so the permission callbacks can replay it.
     */
    public void showBottomSheet(boolean isShowRemove) {
        ProfileChooserBottomSheetFragment bottomSheetFragment = ProfileChooserBottomSheetFragment.newInstance(isShowRemove);
        bottomSheetFragment.setIOnItemSelectListener(new IOnItemSelect<OptionModel>() {
            @Override
            public void onItemClick(OptionModel model) {

            }

            @Override
            public void onItemIndex(int position) {
                mOption = position;
                // For index 2 this matches neither permission case and reaches loadOption, which
                // has no case for it, so only onRemoveImagePath below has an effect.
                checkPermission(position);
                if (position == 2) {
                    onRemoveImagePath();
                }
            }
        });

        bottomSheetFragment.show(getChildFragmentManager(), bottomSheetFragment.getTag());
    }

    /**
     * Option 0 needs CAMERA and option 1 the SDK-dependent storage permission. If that permission
     * is still required, the request is sent with code 20 and the method returns, leaving
     * onPermissionsGranted to call loadOption. Otherwise, or for any other index, loadOption runs
     * at once.
     */
    private void checkPermission(int optionCode) {
        Log.d(TAG, "optionCode: " + optionCode);
        switch (optionCode) {
            case 0:
                if(Utils.isPermissionRequired(mContext, Manifest.permission.CAMERA)){
                    String[] perm = new String[]{Manifest.permission.CAMERA};
                    requestAppPermissions(perm, R.string.runtime_permissions_txt, 20);

                    return;
                }
                break;

            case 1:
                String[] perms = permissions();
                if (perms != null) {
                    wirtePerimission = perms[0];
                }
                if (Utils.isPermissionRequired(mContext, wirtePerimission)) {
                    String[] perm = new String[]{wirtePerimission};
                    requestAppPermissions(perm, R.string.runtime_permissions_txt, 20);
                    return;
                }
                break;
        }

        loadOption(optionCode);
    }



    private void loadOption(int optionCode) {
        switch (optionCode) {
            case 0:
                LogUtil.d("Photo", "openCamera::");
                openCamera();
                break;
            case 1:
                LogUtil.d("Photo", "openGallery::");
                openGallery();
                break;
        }
    }

    private void openGallery() {
        uploadUri = null;
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)), 4001);
    }

    /**
     * Asks PhotoUtils for a fresh output URI and passes it as EXTRA_OUTPUT under request code
     * 4002, so the camera writes the full image there.
     */
    private void openCamera() {
        uploadUri = null;
        photoUri = PhotoUtils.getPhotoUri(mContext);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 4002);
    }

    /**
     * Only RESULT_OK is handled. Codes 4002 and 4001 resolve a source URI, reject files over
     * 5242880 bytes (5 × 1024 × 1024, the 5 MB in the message) and go on to openCrop. The
     * cropper's request code leads to compressImage and returns, and any other code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("permissions", "onActivityResult::PhotoPickerFragment called " );
        if (resultCode == Activity.RESULT_OK) {
            // This local shadows the field, so the camera branch names the field as this.photoUri.
            Uri photoUri = null;
            if (requestCode == 4002) {
                if (this.photoUri == null) {
                    Utils.showSnackBar(mView, "Error in getting photo, please try again.");
                    return;
                }
                LogUtil.d("Photo", "Camera::onActivityResult" + this.photoUri.getPath());
                if (5242880L < Utils.getFileSize(this.photoUri)) {
                    Utils.showSnackBar(mView, "File size exceeds maximum limit 5 MB.");
                    return;
                }
                photoUri = this.photoUri;
            } else if (requestCode == 4001) {
                // A gallery result without a URI is dropped with no message.
                if (data == null || data.getData() == null) {
                    return;
                }

                photoUri = data.getData();
                LogUtil.d("Photo", "Gallery::onActivityResult" + photoUri.getPath());
                if (5242880L < Utils.getFileSize(photoUri)) {
                    Utils.showSnackBar(mView, "File size exceeds maximum limit 5 MB.");
                    return;
                }
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                try {
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    // Type 1 re-renders the crop as an oval PNG file; other types use the
                    // cropper's output URI directly. Any exception here, including from a missing
                    // result, ends in the error snackbar.
                    if (mCropType == 1) {
                        photoUri = getFileFromUri(result);
                    } else {
                        photoUri = result.getUri();
                    }
                    LogUtil.d("Photo", "CropResult::onActivityResult" + photoUri);
                    compressImage(photoUri);

                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showSnackBar(mView, "Error in getting photo, please try again.");
                }

                return;
            } else {
                return;
            }

            // Reached only from the camera and gallery branches; the crop result comes back to
            // this same method under the cropper's request code.
            openCrop(photoUri);

        }
    }

    /**
     * Compression runs on the io scheduler and delivers on the main thread. The spinner shown here
     * is dismissed in onNext or onError. isUserSelectImage is set even when the returned path is empty,
     * but onPickImagePath is called only for a non-empty path.
     */
    protected void compressImage(Uri photoUri) {
        try {
            showSpinner();
            mDisposable = new RxImageCompression(mContext)
                    .compress(photoUri.getPath())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<String>() {
                        @Override
                        public void onComplete() {
                            LogUtil.d(TAG, "loadTPAModules::onComplete::");
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.d(TAG, "loadTPAModules::onError::");
                            dismissSpinner();
                            Utils.showSnackBar(mView, "Error in getting photo, please try again.");
                        }

                        @Override
                        public void onNext(String path) {
                            try {
                                dismissSpinner();
                                isUserSelectImage = true;
                                LogUtil.d(TAG, "onCompress ImagePath:: " + path);
                                if (!Utils.isEmpty(path)) {
                                    onPickImagePath(path);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

            // Only the latest subscription is also kept in mDisposable. onDestroy disposes it and
            // clears the composite.
            mCompositeDisposable.add(mDisposable);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * Loads the cropped image as a Bitmap, masks it through BitmapUtils.toOvalBitmap and writes it
     * as PNG to image_<random>.png in the PhotoUtils directory, returning a file URI. getPath on
     * that URI gives the plain file path that compressImage passes on. Failures propagate to the
     * caller's catch.
     */
    private Uri getFileFromUri(CropImage.ActivityResult result) throws Exception {

        Bitmap roundedAvatarBitmap = BitmapUtils.toOvalBitmap(MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), result.getUri()));
        File file = new File(PhotoUtils.getDirectory(getContext()), "image_" + PhotoUtils.getRandomNumber() + ".png");
        // The createNewFile result is only logged; the FileOutputStream below creates or truncates
        // the file either way, and PNG ignores the quality value 100.
        if (!file.exists()) {
            boolean isCreated = file.createNewFile();
            LogUtil.d("FileCreated", isCreated + " :: Path::" + file.getAbsolutePath());
        }
        String filepath = file.getAbsolutePath();
        try (FileOutputStream fos = new FileOutputStream(filepath)) {
            roundedAvatarBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }

        return Uri.fromFile(file);
    }

    /**
     * open photo cropper
     *
     * @param photoUri
     */
    private void openCrop(Uri photoUri) {
        // The defaults give an oval at a 2:1 ratio and 1024x1024. Type 1 keeps the oval, sets 1:1
        // and uses the stored size; type 2 switches to a rectangle with the stored size but keeps
        // 2:1; any other type is an oval at 1:1 and 1024x1024. Example: after setCropType(2) and
        // setCropImgSize(800, 400) the cropper gets a 2:1 rectangle at 800x400.
        CropImageView.CropShape cropType = CropImageView.CropShape.OVAL;
        int aspectRatio = 2;
        int width = 1024;
        int height = 1024;
        switch (mCropType) {
            case 1:
                aspectRatio = 1;
                width = mDoodleWidth;
                height = mDoodleHeight;
                LogUtil.d("HMIDoodle", "Received width :" + mDoodleWidth + "received height :" + mDoodleHeight);
                break;
            case 2:
                cropType = CropImageView.CropShape.RECTANGLE;
                width = mDoodleWidth;
                height = mDoodleHeight;
                LogUtil.d("HMIDoodle", "Received width :" + mDoodleWidth + "received height :" + mDoodleHeight);
                break;
            default:
                aspectRatio = 1;
                break;
        }

        LogUtil.d("CropShape", "Type::" + mCropType + "::width::" + width + "::Height::" + height);
        // start(context, fragment) returns the result to this fragment's onActivityResult under
        // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(photoUri)
                .setRequestedSize(width, height)
                .setCropShape(cropType)
                .setAspectRatio(aspectRatio, 1)
                .start(mContext, this);
    }

    /**
     * Must be set before openCrop and left unchanged until the crop result arrives, because
     * onActivityResult reads it again to choose the oval-file path.
     */
    public void setCropType(int cropType) {
        this.mCropType = cropType;
    }

    public void setCropImgSize(int Width, int Height) {
        this.mDoodleWidth = Width;
        this.mDoodleHeight = Height;
        LogUtil.d("HMIDoodle", "set Received width :" + Width + "received height :" + Height + "Received width :" + mDoodleWidth + "received height :" + mDoodleHeight);
    }

    /**
     * Disposing the latest subscription and clearing the composite stop pending compression
     * callbacks from reaching this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isAlreadyDenied = false;
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    /**
     * The VCF, connection, rating and TSR callbacks from the superclass have empty bodies in this
     * class.
     */
    @Override
    public void onVCFUpdate(VCFResponse vcfModel) {

    }

    @Override
    public void onConnectionChanges(ConnectionStatusModel connectionStatusModel) {

    }

    @Override
    public void onUpdateRating(UpdateUIModel updateUIModel) {

    }

    /**
     * Code 20 replays the stored option through loadOption without re-checking the permission, and
     * clears the denial flag.
     */
    @Override
    public void onPermissionsGranted(int requestCode) {
        switch (requestCode) {
            case 20:
                isAlreadyDenied = false;
                loadOption(mOption);
                break;
        }

    }

    /**
     * A first rejection of code 20 only sets isAlreadyDenied. A second one maps mOption back to
     * its permission (CAMERA, or permissions()[0] for the gallery) and passes it to
     * loadPermissionActivity; any other option returns.
     */
    @Override
    public void onPermissionsReject(int requestCode) {
        Log.d(TAG, "onPermissionsReject: " + requestCode);
        switch (requestCode) {
            case 20:
                if (!isAlreadyDenied) {
                    isAlreadyDenied = true;
                } else {
                    String perm;
                    switch (mOption) {
                        case 0:
                            perm = Manifest.permission.CAMERA;
                            break;
                        case 1:
                            perm = permissions()[0];
                            break;
                        default:
                            return;
                    }
                    loadPermissionActivity(perm);
                }
                break;
        }
    }

    @Override
    public void onTSRUIChange(TSRUIController tsrUIController) {

    }
}
