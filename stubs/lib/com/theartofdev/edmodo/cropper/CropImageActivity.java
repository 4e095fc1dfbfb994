// Replacement for Android-Image-Cropper's com.theartofdev.edmodo.cropper.CropImageActivity (library not served here).
package com.theartofdev.edmodo.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the image given by CropImage.activity(uri) in a CropImageView with the requested aspect
 * ratio and shape. "Crop" writes the window's part, scaled down to the requested size, as a JPEG
 * in the cache folder and returns its Uri; "Cancel" (or Back) returns RESULT_CANCELED.
 */
public class CropImageActivity extends AppCompatActivity {
    /** Largest side the image is loaded at, to keep memory bounded. */
    private static final int MAX_LOADED_SIDE = 2048;

    private CropImageView mCropImageView;

    private Uri mSourceUri;

    private int mRequestedWidth;

    private int mRequestedHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mSourceUri = intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        mRequestedWidth = intent.getIntExtra(CropImage.EXTRA_REQUESTED_WIDTH, 0);
        mRequestedHeight = intent.getIntExtra(CropImage.EXTRA_REQUESTED_HEIGHT, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mCropImageView = new CropImageView(this);
        root.addView(mCropImageView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.END);
        // Only Cancel and Crop are offered here; the library's crop screen also has rotate and
        // flip actions.
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> setResultCancel());
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> cropImage());
        buttons.addView(cancel);
        buttons.addView(crop);
        root.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        mCropImageView.setAspectRatio(intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0),
                intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0));
        String shape = intent.getStringExtra(CropImage.EXTRA_CROP_SHAPE);
        if (shape != null) {
            mCropImageView.setCropShape(CropImageView.CropShape.valueOf(shape));
        }

        try {
            mCropImageView.setImageBitmap(loadBitmap(mSourceUri));
        } catch (IOException e) {
            setResult(null, e);
        }
    }

    private Bitmap loadBitmap(Uri uri) throws IOException {
        // Without a source Uri this activity finishes at once with the error result, whereas the
        // library's activity opens an image picker when it is started with no Uri.
        if (uri == null) {
            throw new IOException("no image to crop");
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // The crop is later cut from this sampled bitmap, so a large photo gives a result of at
        // most 2048 px per side; the library re-reads the source at full size when it crops a
        // sampled image.
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_LOADED_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("not an image: " + uri);
        }
        return bitmap;
    }

    private void cropImage() {
        Bitmap cropped = mCropImageView.getCroppedImage(mRequestedWidth, mRequestedHeight);
        if (cropped == null) {
            setResultCancel();
            return;
        }
        try {
            File output = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (OutputStream out = new FileOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(Uri.fromFile(output), null);
        } catch (IOException e) {
            setResult(null, e);
        }
    }

    private void setResult(Uri resultUri, Exception error) {
        Intent data = new Intent();
        data.putExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE, mSourceUri);
        data.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, resultUri);
        data.putExtra(CropImage.CROP_IMAGE_EXTRA_ERROR, error);
        setResult(error == null ? RESULT_OK : CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, data);
        finish();
    }

    private void setResultCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
