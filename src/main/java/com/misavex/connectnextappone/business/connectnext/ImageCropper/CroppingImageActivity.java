/*
 * Android screen that shows a received image inside a zoomable layout, draws a shaped hole over it
 * and crops the image to that shape. The image URI arrives in the intent extras. Each shape button
 * sets selectedShape and redraws the overlay with a path parsed from a string resource and scaled
 * to the overlay view. On crop, the zoom layout's drawing cache is copied to a bitmap, masked with
 * the same shape scaled to that bitmap, trimmed by the 50-pixel margin, saved to the media store
 * and returned as the CROPPED_IMAGE extra.
 */
package com.misavex.connectnextappone.business.connectnext.ImageCropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.PathParser;

import com.bumptech.glide.Glide;
import com.misavex.connectnextappone.R;

import java.io.ByteArrayOutputStream;

public class CroppingImageActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView imageView;

    private OverlayWithHoleImageView overlayImageView;
    private ZoomLayout zoomLayout = null;

    private ImageButton mImageButtonRectangle;
    private ImageButton mImageButtonCircle;
    private ImageButton mImageButtonStar;
    private ImageButton mImageButtonHeart;
    private ImageButton mImageButtonPentagon;

    /**
     * Holds -1 until the runnable posted from onCreate sets the rectangle; the other values come
     * from CropperConstants.
     */
    private int selectedShape = -1;
    private LinearLayout shapesBtnContainer = null;

    /**
     * Static, so the last masked bitmap outlives this activity and other classes can read it; it
     * holds the full masked capture, not the margin-trimmed result that is returned.
     */
    public static Bitmap resizedImage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cropping_image_activity);

        initViews();
        loadReceivedImage();

        // Defaults to 2 when the extra is absent, which keeps the shape buttons visible; only type
        // 1 hides them, leaving the rectangle that the posted runnable selects.
        int imageType = getIntent().getIntExtra("IMAGE_TYPE", 2);
        if (imageType == 1) { // image type 1 is cropped without shape selection
            shapesBtnContainer.setVisibility(View.GONE);
        }

        // Posted so it runs after the first layout, when the overlay has its real size; called
        // directly here, the width and height would be 0 and resizePath would fit the shape into
        // an inverted rectangle from 50 to -50.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                selectedShape = CropperConstants.RECTANGLE_SHAPE;
                overlayImageView.setPath(getOverlayPath(overlayImageView, selectedShape));
            }
        });

    }

    /**
     * Expects a Boolean extra under Key and a Uri under Value, and loads the image only when Key
     * is true. A true flag with a null Uri closes the screen, while a missing or false flag leaves
     * the screen open with an empty image view.
     */
    private void loadReceivedImage() {
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                Bundle data = getIntent().getExtras();
                Boolean success = (Boolean) data.get("Key");
                if (success != null && success) {
                    Uri imagUri = (Uri) data.get("Value");

                    try {
                        if (imagUri != null) {
                            // Glide loads asynchronously, so the image can appear after onCreate
                            // has returned.
                            Glide.with(this).load(imagUri).into(imageView);
                        } else {
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Maps a shape code to its string resource of path data, parses it and fits it to the overlay
     * view's current size; an unknown code returns null, which the overlay draws as no hole.
     */
    private Path getOverlayPath(OverlayWithHoleImageView overlayImageView, int shape) {
        int type = 0;
        switch (shape) {
            case CropperConstants.RECTANGLE_SHAPE:
                type = R.string.rectangle;
                break;

            case CropperConstants.CIRCLE_SHAPE:
                type = R.string.circle;
                break;

            case CropperConstants.STAR_SHAPE:
                type = R.string.star;
                break;

            case CropperConstants.HEART_SHAPE:
                type = R.string.heart;
                break;

            case CropperConstants.PENTAGON_SHAPE:
                type = R.string.pentagon;
                break;

            default:
                return null;
        }

        //get path string by type
        String pathString = this.getString(type);
        // PathParser throws if the resource string is not valid path data.
        Path path = PathParser.createPathFromPathData(pathString);
        //resize row path to new area
        Path newPath = resizePath(path,
                overlayImageView.getWidth(), overlayImageView.getHeight());

        return newPath;
    }

    /**
     * Fits a copy of the path into the given size inset by 50 pixels on each side, keeping the
     * aspect ratio and centring it. Example: a 100x100 path for 1080x1920 goes into the 980x1820
     * box; the scale is min(9.8, 18.2) = 9.8, giving a 980x980 shape with its top at 50 + (1820 -
     * 980) / 2 = 470.
     */
    public Path resizePath(Path path, float width, float height) {
        RectF rect = new RectF(50, 50, width - 50, height - 50);

        Path resizePath = new Path(path);
        RectF bounds = new RectF();
        resizePath.computeBounds(bounds, true);
        Matrix matrix = new Matrix();
        matrix.setRectToRect(bounds, rect, Matrix.ScaleToFit.CENTER);
        resizePath.transform(matrix);
        return resizePath;
    }

    /**
     * Same mapping as getOverlayPath, but fitted to the captured bitmap's size, so the mask
     * matches the visible hole when the capture and the overlay view are the same size.
     */
    private Path getShapePath(Bitmap originalBitmap, int shape) {
        int type = 0;
        switch (shape) {
            case CropperConstants.RECTANGLE_SHAPE:
                type = R.string.rectangle;
                break;

            case CropperConstants.CIRCLE_SHAPE:
                type = R.string.circle;
                break;

            case CropperConstants.STAR_SHAPE:
                type = R.string.star;
                break;

            case CropperConstants.HEART_SHAPE:
                type = R.string.heart;
                break;

            case CropperConstants.PENTAGON_SHAPE:
                type = R.string.pentagon;
                break;

            default:
                return null;
        }

        //get path string by type
        String pathString = this.getString(type);
        Path path = PathParser.createPathFromPathData(pathString);
        //resize row path to new area
        Path newPath = resizePath(path,
                originalBitmap.getWidth(), originalBitmap.getHeight());
        return newPath;
    }

    /**
     * Wires the toolbar back arrow, the five shape buttons, cancel and crop to this activity; the
     * rectangle button starts with its light icon to match the default shape.
     */
    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        imageView = findViewById(R.id.imageView);
        shapesBtnContainer = findViewById(R.id.shape_btn_conainer);
        overlayImageView = findViewById(R.id.overlayImageView);

        mImageButtonHeart = findViewById(R.id.cropHeartButton);
        mImageButtonHeart.setOnClickListener(this);
        mImageButtonCircle = findViewById(R.id.cropCircleButton);
        mImageButtonCircle.setOnClickListener(this);
        mImageButtonRectangle = findViewById(R.id.cropRectangleButton);
        mImageButtonRectangle.setOnClickListener(this);
        mImageButtonPentagon = findViewById(R.id.cropPentagonButton);
        mImageButtonPentagon.setOnClickListener(this);
        mImageButtonStar = findViewById(R.id.cropStarButton);
        mImageButtonStar.setOnClickListener(this);
        mImageButtonRectangle.setImageResource(R.drawable.squre_light_1);

        zoomLayout = (ZoomLayout) findViewById(R.id.zoomLayout);

        findViewById(R.id.cancelButton).setOnClickListener(this);
        findViewById(R.id.cropButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Shape buttons break to the shared overlay redraw at the end; cancel, crop and unknown
        // IDs return before it.
        switch (view.getId()) {
            case R.id.cancelButton:
                onBackPressed();
                return;

            case R.id.cropRectangleButton:
                deSelectShape(CropperConstants.RECTANGLE_SHAPE);
                selectedShape = CropperConstants.RECTANGLE_SHAPE;
                mImageButtonRectangle.setImageResource(R.drawable.squre_light_1);
                break;

            case R.id.cropCircleButton:
                deSelectShape(CropperConstants.CIRCLE_SHAPE);
                selectedShape = CropperConstants.CIRCLE_SHAPE;
                mImageButtonCircle.setImageResource(R.drawable.circle_light_1);
                break;

            case R.id.cropStarButton:
                deSelectShape(CropperConstants.STAR_SHAPE);
                selectedShape = CropperConstants.STAR_SHAPE;
                mImageButtonStar.setImageResource(R.drawable.star_light);
                break;

            case R.id.cropPentagonButton:
                deSelectShape(CropperConstants.PENTAGON_SHAPE);
                selectedShape = CropperConstants.PENTAGON_SHAPE;
                mImageButtonPentagon.setImageResource(R.drawable.polygon_light);
                break;

            case R.id.cropHeartButton:
                deSelectShape(CropperConstants.HEART_SHAPE);
                selectedShape = CropperConstants.HEART_SHAPE;
                mImageButtonHeart.setImageResource(R.drawable.heart_white);
                break;

            case R.id.cropButton:
                cropShape();
                return;

            default:
                return;
        }
        overlayImageView.setPath(getOverlayPath(overlayImageView, selectedShape));
    }

    /**
     * Resets all five buttons to their dark icons before the caller lights the chosen one.
     */
    private void deSelectShape(int shape) {
        mImageButtonRectangle.setImageResource(R.drawable.squre_dark_1);
        mImageButtonCircle.setImageResource(R.drawable.circle_dark);
        mImageButtonPentagon.setImageResource(R.drawable.polygon_dark_1);
        mImageButtonStar.setImageResource(R.drawable.star_dark_1);
        mImageButtonHeart.setImageResource(R.drawable.heart_dark);
    }

    /**
     * Works from what is on screen: the zoom layout's drawing cache holds the image at its current
     * zoom and pan.
     */
    private void cropShape() {
        zoomLayout.setDrawingCacheEnabled(true);
        zoomLayout.buildDrawingCache(true);
        // Copied before the cache is disabled, because disabling it releases the cached bitmap.
        Bitmap b = Bitmap.createBitmap(zoomLayout.getDrawingCache());
        zoomLayout.setDrawingCacheEnabled(false);

        // Each case passes its own code, so this acts like one call with selectedShape; with no
        // shape chosen, resizedImage keeps its previous value.
        switch (selectedShape) {
            case CropperConstants.RECTANGLE_SHAPE:
                resizedImage = convertToShapePath(b, CropperConstants.RECTANGLE_SHAPE);
                break;
            case CropperConstants.CIRCLE_SHAPE:
                resizedImage = convertToShapePath(b, CropperConstants.CIRCLE_SHAPE);
                break;
            case CropperConstants.STAR_SHAPE:
                resizedImage = convertToShapePath(b, CropperConstants.STAR_SHAPE);
                break;
            case CropperConstants.HEART_SHAPE:
                resizedImage = convertToShapePath(b, CropperConstants.HEART_SHAPE);
                break;
            case CropperConstants.PENTAGON_SHAPE:
                resizedImage = convertToShapePath(b, CropperConstants.PENTAGON_SHAPE);
                break;
        }

        // createBitmap(bitmap source, int x, int y, int width, int height)
        Bitmap croppedImage = Bitmap.createBitmap(resizedImage, 50, 50, resizedImage.getWidth() - 100, resizedImage.getHeight() - 100);

        Intent intent = null;
        if (croppedImage != null) {
            intent = new Intent();
            // Saves the cropped bitmap to the shared media store to get a URI that the calling
            // activity can open.
            Uri resizedImageUri = getImageUri(getBaseContext(), croppedImage);
            intent.putExtra("RESIZED_IMAGE", resizedImageUri);
            Intent data = new Intent().putExtra("CROPPED_IMAGE", resizedImageUri);
            // The caller reads CROPPED_IMAGE in onActivityResult; it is null when the media store
            // insert fails.
            setResult(Activity.RESULT_OK, data);
            finish();
        }

    }

    /**
     * Passes the bitmap and the shape path fitted to the bitmap's size to
     * BitmapUtils.getCroppedBitmap; an unknown shape code returns null.
     */
    private Bitmap convertToShapePath(Bitmap originalBitmap, int shape) {
        //get path for original bitmap
        Path path = getShapePath(originalBitmap, shape);
        if (path != null) {
            //get new output bitmap by crop with path
            Bitmap newBitmap = BitmapUtils.getCroppedBitmap(originalBitmap, path);
            //return new bitmap
            return newBitmap;

        }
        return null;
    }

    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Canvas canvas = new Canvas();
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(inImage, 0, 0, null);
        inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // insertImage returns the new image's URI as a string, or null on failure, which becomes a
        // null Uri here.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    /**
     * Draws the bitmap scaled by the static ZoomLayout.scale into a new bitmap of the scaled size,
     * with the pivot at the source centre; for example, a scale of 2 on a 400x300 bitmap gives an
     * 800x600 result.
     */
    private Bitmap rescaleImage(Bitmap bitmap) {
        Bitmap newBitmap = Bitmap.createBitmap((int) (bitmap.getWidth() * ZoomLayout.scale),
                (int) (bitmap.getHeight() * ZoomLayout.scale), bitmap.getConfig());

        Canvas canvas = new Canvas(newBitmap);
        Matrix matrix = new Matrix();
        matrix.setScale(ZoomLayout.scale, ZoomLayout.scale, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        canvas.drawBitmap(bitmap, matrix, new Paint());

        return newBitmap;
    }

}
