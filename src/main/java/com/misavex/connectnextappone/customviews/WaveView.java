/*
 * onDraw clips to a circle for CIRCLE, while SQUARE draws across the full rectangle. It paints the
 * back wave a quarter period ahead of the front one, restores the clip and then strokes the border
 * on top. The ratio setters invalidate only when the value changes, so an ObjectAnimator driving
 * waveShiftRatio or waterLevelRatio through them repaints once for each new value. Both wave
 * passes reuse one Path and one fill Paint, and the colour is set again for each pass.
 */
package com.misavex.connectnextappone.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A vessel filled with water up to waterLevelRatio (0 empty, 1 full). The surface is a sine wave
 * drawn twice, a pale wave behind and a solid one in front, shifted by waveShiftRatio so that
 * animating the shift makes the water move.
 */
public class WaveView extends View {

    public enum ShapeType {
        CIRCLE,
        SQUARE
    }

    /**
     * Peak height of the sine as a fraction of the view height; 0.05 on a 200-pixel view gives
     * waves 10 pixels above and below the water line.
     */
    private static final float DEFAULT_AMPLITUDE_RATIO = 0.05f;

    private float mAmplitudeRatio = DEFAULT_AMPLITUDE_RATIO;
    private float mWaterLevelRatio = 0.5f;
    private float mWaveShiftRatio = 0f;
    private int mBehindWaveColor = 0x2881B2EF;
    private int mFrontWaveColor = 0x3C81B2EF;
    private ShapeType mShapeType = ShapeType.CIRCLE;
    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public WaveView(Context context) {
        super(context);
        init();
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mWavePaint.setStyle(Paint.Style.FILL);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(0);
        mBorderPaint.setColor(Color.TRANSPARENT);
    }

    public float getWaveShiftRatio() {
        return mWaveShiftRatio;
    }

    /**
     * Horizontal offset of the waves as a fraction of the width, 0 to 1.
     */
    public void setWaveShiftRatio(float waveShiftRatio) {
        if (mWaveShiftRatio != waveShiftRatio) {
            mWaveShiftRatio = waveShiftRatio;
            invalidate();
        }
    }

    public float getWaterLevelRatio() {
        return mWaterLevelRatio;
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        if (mWaterLevelRatio != waterLevelRatio) {
            mWaterLevelRatio = waterLevelRatio;
            invalidate();
        }
    }

    public float getAmplitudeRatio() {
        return mAmplitudeRatio;
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        if (mAmplitudeRatio != amplitudeRatio) {
            mAmplitudeRatio = amplitudeRatio;
            invalidate();
        }
    }

    public void setBorder(int width, int color) {
        mBorderPaint.setStrokeWidth(width);
        mBorderPaint.setColor(color);
        invalidate();
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        mBehindWaveColor = behindWaveColor;
        mFrontWaveColor = frontWaveColor;
        invalidate();
    }

    public void setShapeType(ShapeType shapeType) {
        mShapeType = shapeType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = getWidth();
        final int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // The stroke width also shrinks the clip circle, which keeps the water inside the border
        // ring drawn later.
        final float border = mBorderPaint.getStrokeWidth();
        canvas.save();
        if (mShapeType == ShapeType.CIRCLE) {
            Path clip = new Path();
            clip.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f - border, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        // Adding 0.25 moves the back wave by a quarter of the width, which is a quarter period
        // because one period spans the width, so its crests fall between those of the front wave.
        drawWave(canvas, width, height, mBehindWaveColor, mWaveShiftRatio + 0.25f);
        drawWave(canvas, width, height, mFrontWaveColor, mWaveShiftRatio);
        canvas.restore();
        if (border > 0) {
            if (mShapeType == ShapeType.CIRCLE) {
                canvas.drawCircle(width / 2f, height / 2f, (Math.min(width, height) - border) / 2f, mBorderPaint);
            } else {
                canvas.drawRect(border / 2f, border / 2f, width - border / 2f, height - border / 2f, mBorderPaint);
            }
        }
    }

    private void drawWave(Canvas canvas, int width, int height, int color, float shift) {
        // Level 0 puts the water line at the bottom and 1 at the top; on a 200-pixel view, ratio
        // 0.3 gives waterTop 200 × 0.7 = 140.
        final float waterTop = height * (1f - mWaterLevelRatio);
        final float amplitude = height * mAmplitudeRatio;
        // One full sine period spans the width, so at any shift the surface has the same height at
        // x = 0 and x = width.
        final double angularFrequency = 2.0f * Math.PI / width;
        mPath.reset();
        // The path starts at the bottom-left, follows the surface one pixel at a time and closes
        // along the bottom edge, so the area under the wave is filled.
        mPath.moveTo(0, height);
        for (int x = 0; x <= width; x++) {
            float y = (float) (waterTop + amplitude * Math.sin((x + shift * width) * angularFrequency));
            mPath.lineTo(x, y);
        }
        mPath.lineTo(width, height);
        mPath.close();
        mWavePaint.setColor(color);
        canvas.drawPath(mPath, mWavePaint);
    }
}
