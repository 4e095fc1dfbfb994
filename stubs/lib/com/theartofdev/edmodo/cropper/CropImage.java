// Replacement for Android-Image-Cropper's com.theartofdev.edmodo.cropper.CropImage (library not served here).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Starts CropImageActivity for a picked image and reads the cropped image's Uri from its result.
 */
public final class CropImage {
    /** Request code the crop activity is started with. */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    /** Result code of a crop that failed (the image could not be read or written). */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    static final String CROP_IMAGE_EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";
    static final String EXTRA_ASPECT_X = "CROP_IMAGE_EXTRA_ASPECT_X";
    static final String EXTRA_ASPECT_Y = "CROP_IMAGE_EXTRA_ASPECT_Y";
    static final String EXTRA_REQUESTED_WIDTH = "CROP_IMAGE_EXTRA_REQUESTED_WIDTH";
    static final String EXTRA_REQUESTED_HEIGHT = "CROP_IMAGE_EXTRA_REQUESTED_HEIGHT";
    static final String EXTRA_CROP_SHAPE = "CROP_IMAGE_EXTRA_CROP_SHAPE";

    private CropImage() {
    }

    /** Builder of the crop activity for the image at uri. */
    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The result the crop activity returned in data; null without data. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new ActivityResult((Uri) data.getParcelableExtra(CROP_IMAGE_EXTRA_SOURCE),
                (Uri) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT),
                (Exception) data.getSerializableExtra(CROP_IMAGE_EXTRA_ERROR));
    }

    /** Options of one crop: the aspect ratio, crop shape and the largest size of the result. */
    public static final class ActivityBuilder {
        private final Uri mSource;
        private int mAspectRatioX = 0;
        private int mAspectRatioY = 0;
        private int mRequestedWidth = 0;
        private int mRequestedHeight = 0;
        private CropImageView.CropShape mCropShape = CropImageView.CropShape.RECTANGLE;

        private ActivityBuilder(Uri source) {
            mSource = source;
        }

        /** The result is scaled down to fit inside width x height (px). */
        public ActivityBuilder setRequestedSize(int reqWidth, int reqHeight) {
            mRequestedWidth = reqWidth;
            mRequestedHeight = reqHeight;
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            mCropShape = cropShape;
            return this;
        }

        /** The crop window keeps aspectRatioX : aspectRatioY. */
        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            mAspectRatioX = aspectRatioX;
            mAspectRatioY = aspectRatioY;
            return this;
        }

        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra(CROP_IMAGE_EXTRA_SOURCE, mSource);
            intent.putExtra(EXTRA_ASPECT_X, mAspectRatioX);
            intent.putExtra(EXTRA_ASPECT_Y, mAspectRatioY);
            intent.putExtra(EXTRA_REQUESTED_WIDTH, mRequestedWidth);
            intent.putExtra(EXTRA_REQUESTED_HEIGHT, mRequestedHeight);
            intent.putExtra(EXTRA_CROP_SHAPE, mCropShape.name());
            return intent;
        }

        /** Starts the crop activity; its result comes to activity.onActivityResult. */
        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        /** Starts the crop activity; its result comes to fragment.onActivityResult. */
        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /** What the crop activity returned: the source, the cropped image, or the error. */
    public static final class ActivityResult {
        private final Uri mOriginalUri;
        private final Uri mUri;
        private final Exception mError;

        ActivityResult(Uri originalUri, Uri uri, Exception error) {
            mOriginalUri = originalUri;
            mUri = uri;
            mError = error;
        }

        /** The cropped image (a JPEG file). */
        public Uri getUri() {
            return mUri;
        }

        public Exception getError() {
            return mError;
        }

        public boolean isSuccessful() {
            return mError == null;
        }
    }
}
