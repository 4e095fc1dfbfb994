/*
 * Base for screens that let the user pick a profile photo by camera or gallery, crop it to a 1024
 * by 1024 oval and compress it. Subclasses receive the result through onPickImagePath and removal
 * through onRemoveImagePath. showBottomSheet stores the chosen option in mOption and checks the
 * matching permission. If one is needed, the request goes out with code 20 and
 * onPermissionsGranted resumes with mOption. The camera (4002) or gallery (4001) result is
 * size-checked and handed to the cropper, and the crop result is passed to ImageCompression.
 */
package com.misavex.connectnextappone.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.CompressListner;
import com.misavex.connectnextappone.business.callbacks.IOnItemSelect;
import com.misavex.connectnextappone.business.models.OptionModel;
import com.misavex.connectnextappone.ui.activities.base.PermissionBaseActivity;
import com.misavex.connectnextappone.ui.fragments.ProfileChooserBottomSheetFragment;
import com.misavex.connectnextappone.utils.ImageCompression;
import com.misavex.connectnextappone.utils.PhotoUtils;
import com.misavex.connectnextappone.utils.Utils;

public abstract class PhotoPickerActivity extends PermissionBaseActivity {
    private static final String TAG = PhotoPickerActivity.class.getName();
    private static final String KEY_PHOTO_URI = "photo_picker_photo_uri";
    /**
     * Where the camera writes the photo. It is restored from saved state in onCreate and read when
     * result 4002 arrives.
     */
    protected Uri photoUri = null;
    protected Uri uploadUri = null;
    /**
     * Static, so once a finished compression sets it, it stays true for every instance; nothing in
     * this class resets it.
     */
    protected static boolean isUserSelectImage;
    /**
     * Index of the last bottom-sheet choice: 0 camera, 1 gallery, 2 remove. It starts at 3, which
     * matches no case.
     */
    private int mOption = 3;
    /**
     * False until the first rejection of request 20, so only a repeated rejection leads to
     * loadPermissionActivity.
     */
    private boolean isAlreadyDenied = false;
    private String wirtePerimission;
    public static String[] storge_permissions_33 = {
            Manifest.permission.READ_MEDIA_IMAGES
    };
    public static String[] storge_permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            Uri imageUri;
            switch (requestCode) {
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    // The cropper returns a Uri to the cropped image, which goes on to
                    // compression.
                    Uri resultUri = CropImage.getActivityResult(data).getUri();
                    LogUtil.d("Photo", "CropResult::onActivityResult" + resultUri);
                    compressImage(resultUri);
                    break;
                case 4002:
                    LogUtil.d("Photo", "Camera::onActivityResult" + photoUri.getPath());
                    // 5242880 bytes is 5 MB (5 × 1024 × 1024); a larger photo is refused with a
                    // snackbar and never cropped.
                    if (5242880L < Utils.getFileSize(photoUri)) {
                        Utils.showSnackBar(findViewById(android.R.id.content), "File size exceeds maximum limit 5 MB.");
                        return;
                    }
                    // The camera delivers the image at photoUri, so the returned Intent is not
                    // read here.
                    imageUri = photoUri;
                    openCrop(imageUri);
                    break;
                case 4001:
                    // The gallery returns the picked item's Uri in the result Intent; with none,
                    // nothing happens.
                    if (data != null && data.getData() != null) {
                        imageUri = data.getData();
                        LogUtil.d("Photo", "Gallery::onActivityResult" + imageUri.getPath());
                        if (5242880L < Utils.getFileSize(imageUri)) {
                            Utils.showSnackBar(findViewById(android.R.id.content), "File size exceeds maximum limit 5 MB.");
                            return;
                        }
                        openCrop(imageUri);
                    }
                    break;
            }
        }
    }

    public void showBottomSheet( boolean isRemove ) {
        ProfileChooserBottomSheetFragment fragment = ProfileChooserBottomSheetFragment.newInstance(isRemove);
        fragment.setIOnItemSelectListener(new IOnItemSelect<OptionModel>() {
            @Override
            public void onItemClick( OptionModel optionModel ) {

            }

            @Override
            public void onItemIndex( int position ) {
                // Stored first so the permission callback can resume the same choice. Position 2
                // needs no permission and loadOption ignores it, so only onRemoveImagePath acts.
                mOption = position;
                checkPermission(position);
                if (position == 2) {
                    onRemoveImagePath();
                }
            }
        });
        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }

    /**
     * Camera and gallery each check one permission. If it is needed, the request is sent and this
     * method returns, leaving loadOption to onPermissionsGranted. Any other position goes straight
     * to loadOption.
     */
    private void checkPermission( int position ) {
        switch (position) {
            case 0:
                if (Utils.isPermissionRequired(getApplicationContext(), Manifest.permission.CAMERA)) {
                    super.requestAppPermissions(new String[]{Manifest.permission.CAMERA}, R.string.runtime_permissions_txt, 20);
                    return;
                }
                break;
            case 1:
                String[] permissions = permissions();
                if (permissions != null) {
                    wirtePerimission = permissions[0];
                }
                if (Utils.isPermissionRequired(getApplicationContext(), wirtePerimission)) {
                    super.requestAppPermissions(new String[]{wirtePerimission}, R.string.runtime_permissions_txt, 20);
                    return;
                }
                break;
        }
        loadOption(position);
    }

    /**
     * On API 33 (TIRAMISU) and later the gallery needs READ_MEDIA_IMAGES; older versions ask for
     * WRITE_EXTERNAL_STORAGE.
     */
    public static String[] permissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? storge_permissions_33 :
                storge_permissions;
    }

    private void openCrop( Uri imageUri ) {
        // Requests a 1024 by 1024 output with an oval frame locked to a 1:1 ratio. The result
        // comes back under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(imageUri)
                .setRequestedSize(1024, 1024)
                .setCropShape(CropImageView.CropShape.OVAL)
                .setAspectRatio(1, 1)
                .start(this);
    }

    private void openCamera() {
        // Clears any earlier upload target before a new pick.
        uploadUri = null;
        photoUri = PhotoUtils.getPhotoUri(getApplicationContext());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to photoUri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 4002);
    }

    private void openGallery() {
        uploadUri = null;
        Intent photoPickerIntent = new Intent();
        photoPickerIntent.setType("image/*");
        photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(photoPickerIntent, getString(R.string.label_select_picture)), 4001);
    }

    private void loadOption( int position ) {
        switch (position) {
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

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // The activity may be recreated while the camera app is in front; the saved photoUri lets
        // result 4002 still find the picture. An already set photoUri is kept.
        if (savedInstanceState != null && photoUri == null) {
            photoUri = savedInstanceState.getParcelable(KEY_PHOTO_URI);
        }
    }

    @Override
    protected void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_PHOTO_URI, photoUri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isAlreadyDenied = false;
    }

    @Override
    public void onPermissionsGranted( int requestCode ) {
        // Only request 20, used for both camera and gallery, resumes the last chosen option and
        // resets the rejection flag.
        if (requestCode == 20) {
            isAlreadyDenied = false;
            loadOption(mOption);
        }
    }

    @Override
    public void onPermissionsReject( int requestCode ) {
        // The first rejection only sets the flag. The second maps mOption back to its permission
        // and hands it to loadPermissionActivity. Options other than camera and gallery stop here.
        if (requestCode == 20) {
            if (!isAlreadyDenied) {
                isAlreadyDenied = true;
            } else {
                String permission;
                switch (mOption) {
                    case 0:
                        permission = Manifest.permission.CAMERA;
                        break;
                    case 1:
                        String[] permissions = permissions();
                        if (permissions != null) {
                            wirtePerimission = permissions[0];
                        }
                        permission = wirtePerimission;
                        break;
                    default:
                        return;
                }
                loadPermissionActivity(permission);
            }
        }
    }

    //on Image selection image collection
    public abstract void onPickImagePath( String imagePath );

    //    on remove image option selection remove image from view
    public abstract void onRemoveImagePath();

    /**
     * Shows the spinner before compressing and hides it in onCompress. The cropped Uri's file
     * path, not the Uri, goes to ImageCompression. A non-empty result path is passed to
     * onPickImagePath; an empty one is dropped after isUserSelectImage is set.
     */
    protected void compressImage( Uri resultUri ) {
        try {
            showSpinner();
            new ImageCompression(getApplicationContext(), new CompressListner() {
                @Override
                public void onStart() {

                }

                @Override
                public void onCompress( String imagePath ) {
                    try {
                        dismissSpinner();
                        isUserSelectImage = true;
                        LogUtil.d(TAG, "onCompress ImagePath:: " + imagePath);
                        if (!Utils.isEmpty(imagePath)) {
                            onPickImagePath(imagePath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).execute(resultUri.getPath());
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }
}
