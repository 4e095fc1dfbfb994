// Replacement for MPAndroidChart's com.github.mikephil.charting.charts.BarLineChartBase (library not served here).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A chart on an x axis and two y axes: works out the ranges (from the data, or the minimum and
 * maximum set on the axes), draws grid, axis lines and labels, and lets the subclass draw the
 * data through xToPixel / yToPixel.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>>
        extends Chart<T> {
    private static final int LABEL_COUNT = 6;

    protected final XAxis mXAxis = new XAxis();

    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);

    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);

    private boolean mDrawBorders = false;

    private boolean mDrawGridBackground = false;

    /**
     * Pinch zoom and the scale flags are only stored and this stub handles no touch, unlike
     * MPAndroidChart, which zooms and drags the chart on gestures.
     */
    private boolean mPinchZoomEnabled = false;

    private boolean mScaleXEnabled = true;

    private boolean mScaleYEnabled = true;

    private float mVisibleXRangeMaximum = Float.MAX_VALUE;

    private final Paint mGridBackgroundPaint = new Paint();

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Ranges of the current drawing. */
    protected float mXMin, mXMax, mYMin, mYMax;

    protected final float mDensity;

    public BarLineChartBase(Context context) {
        super(context);
        mDensity = getResources().getDisplayMetrics().density;
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDensity = getResources().getDisplayMetrics().density;
        init();
    }

    private void init() {
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(1f * mDensity);
        mLabelPaint.setTextSize(10f * mDensity);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    /** The widest x range shown at once; the chart shows its data from the low end of x. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        // The data cut off past the maximum range cannot be reached, unlike MPAndroidChart, where
        // the chart can be dragged along x to show it.
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Half the width the subclass adds at both ends of the x range (bars), in x units. */
    protected float getXRangePadding() {
        return 0f;
    }

    private void calculateRanges() {
        float pad = getXRangePadding();
        mXMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin() - pad;
        mXMax = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : mData.getXMax() + pad;
        if (mXMax - mXMin == 0f) {
            mXMax += 1f;
            mXMin -= 1f;
        }
        if (mXMax - mXMin > mVisibleXRangeMaximum) {
            mXMax = mXMin + mVisibleXRangeMaximum;
        }
        // both y axes show the left axis range unless the right one fixes its own
        float dataYMin = mData.getYMin();
        float dataYMax = mData.getYMax();
        float range = Math.abs(dataYMax - dataYMin);
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : dataYMin - range * 0.1f;
        mYMax = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaximum() : dataYMax + range * 0.1f;
        if (mYMax - mYMin == 0f) {
            mYMax += 1f;
            mYMin -= 1f;
        }
    }

    private void calculateOffsets() {
        if (mCustomViewPortOffsets != null) {
            mViewPortHandler.restrainViewPort(mCustomViewPortOffsets[0], mCustomViewPortOffsets[1],
                    mCustomViewPortOffsets[2], mCustomViewPortOffsets[3], getWidth(), getHeight());
            return;
        }
        float min = mMinOffset * mDensity;
        float labelHeight = mLabelPaint.getFontSpacing() + 4f * mDensity;
        float left = min + (showsLabels(mAxisLeft) ? labelWidth(mAxisLeft) : 0f);
        float right = min + (showsLabels(mAxisRight) ? labelWidth(mAxisRight) : 0f);
        float top = min;
        float bottom = min;
        if (showsLabels(mXAxis)) {
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP
                    || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
                top += labelHeight;
            }
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom += labelHeight;
            }
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom, getWidth(), getHeight());
    }

    private static boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float labelWidth(YAxis axis) {
        float width = 0f;
        float interval = interval(mYMin, mYMax, axis.getGranularity());
        for (float value : axisValues(mYMin, mYMax, interval)) {
            width = Math.max(width, mLabelPaint.measureText(format(value, interval)));
        }
        return width + 4f * mDensity;
    }

    public float xToPixel(float x) {
        RectF content = mViewPortHandler.getContentRect();
        return content.left + (x - mXMin) / (mXMax - mXMin) * content.width();
    }

    public float yToPixel(float y) {
        RectF content = mViewPortHandler.getContentRect();
        return content.bottom - (y - mYMin) / (mYMax - mYMin) * content.height();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calculateRanges();
        calculateOffsets();
        RectF content = mViewPortHandler.getContentRect();

        if (mDrawGridBackground) {
            canvas.drawRect(content, mGridBackgroundPaint);
        }

        float xInterval = interval(mXMin, mXMax, mXAxis.getGranularity());
        List<Float> xValues = axisValues(mXMin, mXMax, xInterval);
        float yInterval = interval(mYMin, mYMax, mAxisLeft.getGranularity());
        List<Float> yValues = axisValues(mYMin, mYMax, yInterval);

        // grid
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mLinePaint.setColor(mXAxis.getGridColor());
            for (float x : xValues) {
                float px = xToPixel(x);
                canvas.drawLine(px, content.top, px, content.bottom, mLinePaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(axis.getGridColor());
                for (float y : yValues) {
                    float py = yToPixel(y);
                    canvas.drawLine(content.left, py, content.right, py, mLinePaint);
                }
            }
            if (axis.isEnabled() && axis.isDrawZeroLineEnabled() && mYMin <= 0f && mYMax >= 0f) {
                mLinePaint.setColor(axis.getZeroLineColor());
                float py = yToPixel(0f);
                canvas.drawLine(content.left, py, content.right, py, mLinePaint);
            }
        }

        // data, clipped to the content area
        int save = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restoreToCount(save);

        // axis lines
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(mXAxis.getAxisLineColor());
            if (mXAxis.getPosition() != XAxis.XAxisPosition.TOP) {
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, mLinePaint);
            }
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP
                    || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
                canvas.drawLine(content.left, content.top, content.right, content.top, mLinePaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(mAxisLeft.getAxisLineColor());
            canvas.drawLine(content.left, content.top, content.left, content.bottom, mLinePaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(mAxisRight.getAxisLineColor());
            canvas.drawLine(content.right, content.top, content.right, content.bottom, mLinePaint);
        }
        if (mDrawBorders) {
            mLinePaint.setColor(Color.BLACK);
            canvas.drawRect(content, mLinePaint);
        }

        // labels
        if (showsLabels(mXAxis)) {
            mLabelPaint.setColor(mXAxis.getTextColor());
            mLabelPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < xValues.size(); i++) {
                float x = xValues.get(i);
                String text = format(x, xInterval);
                float px = xToPixel(x);
                // Every x label is clamped inside the view, unlike MPAndroidChart, which moves
                // only the first and the last label.
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    float half = mLabelPaint.measureText(text) / 2f;
                    px = Math.max(px, half);
                    px = Math.min(px, getWidth() - half);
                }
                if (mXAxis.getPosition() != XAxis.XAxisPosition.TOP) {
                    canvas.drawText(text, px, content.bottom + 2f * mDensity - mLabelPaint.ascent(), mLabelPaint);
                }
                if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP
                        || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
                    canvas.drawText(text, px, content.top - 2f * mDensity - mLabelPaint.descent(), mLabelPaint);
                }
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!showsLabels(axis)) {
                continue;
            }
            mLabelPaint.setColor(axis.getTextColor());
            boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            mLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float px = left ? content.left - 2f * mDensity : content.right + 2f * mDensity;
            for (float y : yValues) {
                float py = yToPixel(y) - (mLabelPaint.ascent() + mLabelPaint.descent()) / 2f;
                canvas.drawText(format(y, yInterval), px, py, mLabelPaint);
            }
        }
    }

    /** Draws the data sets inside the content area. */
    protected abstract void drawData(Canvas canvas);

    /** Paint for values written over the data, in the given set's text size. */
    protected Paint valuePaint(IDataSet<?> set, int index) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(set.getValueTextSize() * mDensity);
        paint.setColor(set.getValueTextColor(index));
        return paint;
    }

    /** A round step (1, 2 or 5 times a power of ten) giving about LABEL_COUNT labels. */
    private static float interval(float min, float max, float granularity) {
        double raw = Math.abs(max - min) / LABEL_COUNT;
        if (raw <= 0 || Double.isInfinite(raw) || Double.isNaN(raw)) {
            return Math.max(1f, granularity);
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = raw / magnitude;
        double nice = step <= 1 ? 1 : step <= 2 ? 2 : step <= 5 ? 5 : 10;
        return (float) Math.max(nice * magnitude, granularity);
    }

    private static List<Float> axisValues(float min, float max, float interval) {
        List<Float> values = new ArrayList<>();
        if (interval <= 0f) {
            return values;
        }
        double first = Math.ceil(min / interval) * interval;
        for (double v = first; v <= max + interval * 1e-3 && values.size() < 100; v += interval) {
            values.add((float) v);
        }
        return values;
    }

    /**
     * Axis labels follow this fixed rule, unlike MPAndroidChart, where they go through the axis
     * value formatter; with an interval of 0.5 the value 2 reads 2.0.
     */
    private static String format(float value, float interval) {
        if (interval >= 1f) {
            return String.valueOf(Math.round(value));
        }
        return String.format(Locale.US, "%.1f", value);
    }
}
