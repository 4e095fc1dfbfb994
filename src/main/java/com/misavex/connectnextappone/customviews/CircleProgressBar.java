/*
 * Keeps progress and max as floats and turns them into a sweep angle in onDraw. onMeasure makes
 * the view square and fits the ring's bounds inside the padding. The colour and alpha setters
 * change the paints directly and redraw. setProgressWithAnimation drives setProgress through
 * ObjectAnimator's property lookup. Both paints share one stroke width of 4 dp, set in init.
 */
package com.misavex.connectnextappone.customviews;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * A ring: a full background circle with an arc over it that starts at 12 o'clock and grows
 * clockwise in proportion to progress / max.
 */
public class CircleProgressBar extends View {

    /**
     * Stroke width in pixels; it is used for both paints and to inset the oval so the stroke is
     * not clipped.
     */
    private float mStrokeWidth;
    private float mProgress = 0;
    /**
     * Progress runs from 0 to 100 by default.
     */
    private float mMax = 100;
    private int mColor = Color.DKGRAY;
    private int mBackGroundColor = Color.LTGRAY;
    private final RectF mRectF = new RectF();
    private Paint mBackgroundPaint;
    private Paint mForegroundPaint;

    public CircleProgressBar(Context context) {
        super(context);
        init(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setColor(mBackGroundColor);
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeWidth(mStrokeWidth);
        mForegroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mForegroundPaint.setColor(mColor);
        mForegroundPaint.setStyle(Paint.Style.STROKE);
        mForegroundPaint.setStrokeWidth(mStrokeWidth);
        // Only the progress arc gets rounded ends; the background is a closed oval.
        mForegroundPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        final int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Both sides take the smaller size, so the ring stays round.
        final int min = Math.min(width, height);
        setMeasuredDimension(min, min);
        // A stroke is centred on its path, so each edge is inset by half the stroke width; without
        // that, half the ring would fall outside the view.
        mRectF.set(getPaddingLeft() + mStrokeWidth / 2, getPaddingTop() + mStrokeWidth / 2,
                min - getPaddingRight() - mStrokeWidth / 2, min - getPaddingBottom() - mStrokeWidth / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(mRectF, mBackgroundPaint);
        // Progress above max is capped at a full circle, and a max of 0 or below draws no arc
        // instead of dividing by zero. Example: progress 25 of 100 gives 90 degrees.
        float angle = mMax <= 0 ? 0 : 360 * Math.min(mProgress, mMax) / mMax;
        // Canvas angle 0 is at 3 o'clock and grows clockwise, so -90 starts the arc at 12 o'clock.
        canvas.drawArc(mRectF, -90, angle, false, mForegroundPaint);
    }

    public float getProgress() {
        return mProgress;
    }

    /**
     * No clamping here; onDraw caps the value when drawing.
     */
    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    public float getMax() {
        return mMax;
    }

    public void setMax(float max) {
        mMax = max;
        invalidate();
    }

    /**
     * Animates from the current progress to the given one.
     */
    public void setProgressWithAnimation(float progress) {
        // ObjectAnimator finds setProgress and getProgress by the name "progress", so renaming
        // those methods breaks the animation. The animation starts from the current progress, runs
        // 1.5 s and slows toward the end.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "progress", progress);
        objectAnimator.setDuration(1500);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.start();
    }

    public int getColor() {
        return mColor;
    }

    /**
     * Colour of the progress arc.
     */
    public void setColor(int color) {
        mColor = color;
        mForegroundPaint.setColor(color);
        invalidate();
    }

    /**
     * Colour of the ring under the arc.
     */
    public void setBackGroundColor(int color) {
        mBackGroundColor = color;
        mBackgroundPaint.setColor(color);
        invalidate();
    }

    /**
     * Alpha (0-255) of both the ring and the arc; their colours are kept.
     */
    public void setmAlpha(int alpha) {
        // Only the alpha changes. A later setColor or setBackGroundColor passes a full colour to
        // its paint, and that colour's own alpha replaces this one.
        mBackgroundPaint.setAlpha(alpha);
        mForegroundPaint.setAlpha(alpha);
        invalidate();
    }
}
