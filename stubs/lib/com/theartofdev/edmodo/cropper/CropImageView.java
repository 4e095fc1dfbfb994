// Replacement for Android-Image-Cropper's com.theartofdev.edmodo.cropper.CropImageView (library not served here).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows an image fitted in the view with a crop window over it (the largest window of the set
 * aspect ratio, or the whole image without one). Dragging moves the window within the image;
 * getCroppedImage cuts the window's part out of the full-size image.
 */
public class CropImageView extends View {

    /** Outline of the crop window: the result is always the rectangle around it. */
    public enum CropShape {
        RECTANGLE,
        OVAL
    }

    private Bitmap mBitmap;

    private int mAspectRatioX = 0;

    private int mAspectRatioY = 0;

    private CropShape mCropShape = CropShape.RECTANGLE;

    /** Where the image is drawn, in view coordinates. */
    private final RectF mImageRect = new RectF();

    /** The crop window, in view coordinates. */
    private final RectF mCropWindow = new RectF();

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint mShadePaint = new Paint();

    private float mLastTouchX;

    private float mLastTouchY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStrokeWidth(3f * getResources().getDisplayMetrics().density);
        mShadePaint.setColor(Color.argb(119, 0, 0, 0));
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        layoutWindow();
        invalidate();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        mAspectRatioX = aspectRatioX;
        mAspectRatioY = aspectRatioY;
        layoutWindow();
        invalidate();
    }

    public void setCropShape(CropShape cropShape) {
        mCropShape = cropShape;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutWindow();
    }

    private void layoutWindow() {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / mBitmap.getWidth(),
                (float) getHeight() / mBitmap.getHeight());
        float w = mBitmap.getWidth() * scale;
        float h = mBitmap.getHeight() * scale;
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        mImageRect.set(left, top, left + w, top + h);
        mCropWindow.set(windowIn(mImageRect));
    }

    /** The largest window of the aspect ratio centred in bounds (bounds itself without one). */
    private RectF windowIn(RectF bounds) {
        // A ratio of zero or less means no fixed ratio here, so the window covers the whole image;
        // in the library the starting window is inset from the image edges.
        if (mAspectRatioX <= 0 || mAspectRatioY <= 0) {
            return new RectF(bounds);
        }
        float ratio = (float) mAspectRatioX / mAspectRatioY;
        float w = bounds.width();
        float h = w / ratio;
        if (h > bounds.height()) {
            h = bounds.height();
            w = h * ratio;
        }
        float left = bounds.centerX() - w / 2f;
        float top = bounds.centerY() - h / 2f;
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = event.getX();
                mLastTouchY = event.getY();
                return true;
            // Dragging only moves the window here; the library also resizes it from its edges and
            // corners and lets the image be zoomed, neither of which this view supports.
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mLastTouchX;
                float dy = event.getY() - mLastTouchY;
                // keep the window inside the image
                dx = Math.max(mImageRect.left - mCropWindow.left, Math.min(dx, mImageRect.right - mCropWindow.right));
                dy = Math.max(mImageRect.top - mCropWindow.top, Math.min(dy, mImageRect.bottom - mCropWindow.bottom));
                mCropWindow.offset(dx, dy);
                mLastTouchX = event.getX();
                mLastTouchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, null, mImageRect, null);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(mImageRect, Path.Direction.CW);
        if (mCropShape == CropShape.OVAL) {
            outside.addOval(mCropWindow, Path.Direction.CW);
        } else {
            outside.addRect(mCropWindow, Path.Direction.CW);
        }
        canvas.drawPath(outside, mShadePaint);
        if (mCropShape == CropShape.OVAL) {
            canvas.drawOval(mCropWindow, mBorderPaint);
        } else {
            canvas.drawRect(mCropWindow, mBorderPaint);
        }
    }

    /**
     * The part of the image under the crop window, at the image's own resolution, scaled down to
     * fit inside reqWidth x reqHeight when it is larger (0 means no limit).
     */
    public Bitmap getCroppedImage(int reqWidth, int reqHeight) {
        if (mBitmap == null) {
            return null;
        }
        Rect crop = cropRectInImage();
        Bitmap cropped = Bitmap.createBitmap(mBitmap, crop.left, crop.top, crop.width(), crop.height());
        if (reqWidth > 0 && reqHeight > 0
                && (cropped.getWidth() > reqWidth || cropped.getHeight() > reqHeight)) {
            float scale = Math.min((float) reqWidth / cropped.getWidth(),
                    (float) reqHeight / cropped.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            Bitmap scaled = Bitmap.createBitmap(cropped, 0, 0, cropped.getWidth(), cropped.getHeight(), matrix, true);
            if (scaled != cropped) {
                cropped.recycle();
            }
            cropped = scaled;
        }
        return cropped;
    }

    private Rect cropRectInImage() {
        RectF window;
        float scale;
        if (mImageRect.isEmpty()) {
            // not laid out: the window in image coordinates, centred
            window = windowIn(new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight()));
            scale = 1f;
        } else {
            window = new RectF(mCropWindow);
            window.offset(-mImageRect.left, -mImageRect.top);
            scale = mBitmap.getWidth() / mImageRect.width();
        }
        int left = Math.max(0, Math.round(window.left * scale));
        int top = Math.max(0, Math.round(window.top * scale));
        int right = Math.min(mBitmap.getWidth(), Math.round(window.right * scale));
        int bottom = Math.min(mBitmap.getHeight(), Math.round(window.bottom * scale));
        return new Rect(left, top, Math.max(right, left + 1), Math.max(bottom, top + 1));
    }
}
