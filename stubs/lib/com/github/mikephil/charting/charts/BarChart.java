// Replacement for MPAndroidChart's com.github.mikephil.charting.charts.BarChart (library not served here).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Draws each entry as a bar centred on its x value, BarData's bar width wide; a stacked entry
 * as one segment per stack value, coloured by the set's colours in stack order.
 */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawValueAboveBar = true;

    private boolean mDrawBarShadow = false;

    private boolean mFitBars = false;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint mShadowPaint = new Paint();

    public BarChart(Context context) {
        super(context);
        init();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mBarPaint.setStyle(Paint.Style.FILL);
        mShadowPaint.setStyle(Paint.Style.FILL);
        // One fixed grey serves every set, unlike MPAndroidChart, where each BarDataSet carries
        // its own bar shadow colour.
        mShadowPaint.setColor(Color.rgb(215, 215, 215));
    }

    /** true writes values above the bars, false inside their tops. */
    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /** Draws a grey full-height shadow behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /** Widens the x range by half a bar at both ends so the outer bars are shown whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    @Override
    protected float getXRangePadding() {
        return mFitBars && mData != null ? mData.getBarWidth() / 2f : 0f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float halfWidth = mData.getBarWidth() / 2f;
        RectF content = mViewPortHandler.getContentRect();
        RectF bar = new RectF();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            for (int j = 0; j < count; j++) {
                BarEntry entry = set.getEntryForIndex(j);
                float left = xToPixel(entry.getX() - halfWidth);
                float right = xToPixel(entry.getX() + halfWidth);
                if (mDrawBarShadow) {
                    canvas.drawRect(left, content.top, right, content.bottom, mShadowPaint);
                }
                float[] stack = entry.getYVals();
                if (stack == null) {
                    mBarPaint.setColor(set.getColor(j));
                    bar.set(left, yToPixel(Math.max(entry.getY(), 0f) * mPhaseY), right,
                            yToPixel(Math.min(entry.getY(), 0f) * mPhaseY));
                    canvas.drawRect(bar, mBarPaint);
                } else {
                    // Segments pile up from zero one after another whatever their sign, unlike
                    // MPAndroidChart, which stacks negative values downward from zero apart from
                    // the positive ones.
                    float base = 0f;
                    for (int k = 0; k < stack.length; k++) {
                        mBarPaint.setColor(set.getColor(k));
                        float top = base + stack[k];
                        bar.set(left, yToPixel(Math.max(base, top) * mPhaseY), right,
                                yToPixel(Math.min(base, top) * mPhaseY));
                        canvas.drawRect(bar, mBarPaint);
                        base = top;
                    }
                }
                // Only the entry's total is written for a stacked bar, unlike MPAndroidChart,
                // which labels each segment of a stacked bar and moves the label to the other side
                // for negative bars.
                if (set.isDrawValuesEnabled()) {
                    Paint paint = valuePaint(set, j);
                    String text = set.getValueFormatter().getFormattedValue(entry.getY(), entry, i,
                            mViewPortHandler);
                    float top = yToPixel(entry.getY() * mPhaseY);
                    float y = mDrawValueAboveBar ? top - 3f * mDensity
                            : top - paint.ascent() + 2f * mDensity;
                    canvas.drawText(text, (left + right) / 2f, y, paint);
                }
            }
        }
    }
}
