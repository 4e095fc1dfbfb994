// Replacement for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (library not served here).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws each set as a line through its points (straight, stepped or smoothed by its mode),
 * optionally filled down to the bottom of the chart and marked with circles.
 */
public class LineChart extends BarLineChartBase<LineData> {
    private static final float CUBIC_INTENSITY = 0.2f;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mLinePaint.setStyle(Paint.Style.STROKE);
        mFillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF content = mViewPortHandler.getContentRect();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            if (count == 0) {
                continue;
            }
            LineDataSet.Mode mode = set instanceof LineDataSet ? ((LineDataSet) set).getMode()
                    : LineDataSet.Mode.LINEAR;
            float[] xs = new float[count];
            float[] ys = new float[count];
            for (int j = 0; j < count; j++) {
                Entry entry = set.getEntryForIndex(j);
                xs[j] = xToPixel(entry.getX());
                ys[j] = yToPixel(entry.getY() * mPhaseY);
            }
            Path path = linePath(xs, ys, mode);

            if (set instanceof LineDataSet && ((LineDataSet) set).isDrawFilledEnabled()) {
                LineDataSet lineSet = (LineDataSet) set;
                Path fill = new Path(path);
                // The fill always runs down to the bottom of the content area, unlike
                // MPAndroidChart's default fill formatter, which fills to zero when a set has
                // values on both sides of it.
                fill.lineTo(xs[count - 1], content.bottom);
                fill.lineTo(xs[0], content.bottom);
                fill.close();
                Drawable drawable = lineSet.getFillDrawable();
                if (drawable != null) {
                    int save = canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) content.left, (int) content.top,
                            (int) content.right, (int) content.bottom);
                    drawable.draw(canvas);
                    canvas.restoreToCount(save);
                } else {
                    mFillPaint.setColor(set.getColor());
                    mFillPaint.setAlpha(lineSet.getFillAlpha());
                    canvas.drawPath(fill, mFillPaint);
                }
            }

            mLinePaint.setColor(set.getColor());
            float width = set instanceof LineDataSet ? ((LineDataSet) set).getLineWidth() : 1f;
            mLinePaint.setStrokeWidth(width * mDensity);
            canvas.drawPath(path, mLinePaint);

            boolean circles = !(set instanceof LineDataSet) || ((LineDataSet) set).isDrawCirclesEnabled();
            for (int j = 0; j < count; j++) {
                if (circles) {
                    // Circles take the line colour and fixed radii of 4 and 2 dp, unlike
                    // MPAndroidChart, whose LineDataSet has its own circle colours and its own
                    // circle and hole radii, 8 and 4 dp by default.
                    mFillPaint.setColor(set.getColor(j));
                    canvas.drawCircle(xs[j], ys[j], 4f * mDensity, mFillPaint);
                    mFillPaint.setColor(Color.WHITE);
                    canvas.drawCircle(xs[j], ys[j], 2f * mDensity, mFillPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    Entry entry = set.getEntryForIndex(j);
                    String text = set.getValueFormatter().getFormattedValue(entry.getY(), entry, i,
                            mViewPortHandler);
                    canvas.drawText(text, xs[j], ys[j] - 6f * mDensity, valuePaint(set, j));
                }
            }
        }
    }

    private static Path linePath(float[] xs, float[] ys, LineDataSet.Mode mode) {
        Path path = new Path();
        path.moveTo(xs[0], ys[0]);
        int count = xs.length;
        for (int j = 1; j < count; j++) {
            switch (mode) {
                case STEPPED:
                    path.lineTo(xs[j], ys[j - 1]);
                    path.lineTo(xs[j], ys[j]);
                    break;
                case HORIZONTAL_BEZIER: {
                    float midX = (xs[j - 1] + xs[j]) / 2f;
                    path.cubicTo(midX, ys[j - 1], midX, ys[j], xs[j], ys[j]);
                    break;
                }
                case CUBIC_BEZIER: {
                    int prev = Math.max(j - 2, 0);
                    int next = Math.min(j + 1, count - 1);
                    float dx1 = (xs[j] - xs[prev]) * CUBIC_INTENSITY;
                    float dy1 = (ys[j] - ys[prev]) * CUBIC_INTENSITY;
                    float dx2 = (xs[next] - xs[j - 1]) * CUBIC_INTENSITY;
                    float dy2 = (ys[next] - ys[j - 1]) * CUBIC_INTENSITY;
                    path.cubicTo(xs[j - 1] + dx1, ys[j - 1] + dy1, xs[j] - dx2, ys[j] - dy2,
                            xs[j], ys[j]);
                    break;
                }
                default:
                    path.lineTo(xs[j], ys[j]);
                    break;
            }
        }
        return path;
    }
}
