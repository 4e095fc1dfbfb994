// Replacement for MPAndroidChart's com.github.mikephil.charting.data.DataSet (library not served here).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A labelled series of entries with its colours (used in turn, per entry or per stack value),
 * and how its values are written on the chart.
 */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    /**
     * Always one decimal in the US locale; MPAndroidChart's default uses a locale-dependent
     * DecimalFormat with thousands grouping, giving 1,234.5 where this gives 1234.5.
     */
    private static final IValueFormatter DEFAULT_FORMATTER =
            (value, entry, dataSetIndex, viewPortHandler) -> String.format(Locale.US, "%.1f", value);

    protected List<T> mValues;

    private final String mLabel;

    protected List<Integer> mColors = new ArrayList<>();

    private List<Integer> mValueColors = new ArrayList<>();

    private float mValueTextSize = 17f;

    private float mFormSize = 8f;

    private boolean mDrawValues = true;

    private boolean mHighlightEnabled = true;

    private IValueFormatter mValueFormatter;

    protected float mYMax = -Float.MAX_VALUE;
    protected float mYMin = Float.MAX_VALUE;
    protected float mXMax = -Float.MAX_VALUE;
    protected float mXMin = Float.MAX_VALUE;

    public DataSet(List<T> values, String label) {
        this.mValues = values == null ? new ArrayList<T>() : values;
        this.mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
        mValueColors.add(Color.BLACK);
        calcMinMax();
    }

    /** Replaces the entries; the chart shows them after notifyDataChanged/notifyDataSetChanged. */
    public void setValues(List<T> values) {
        mValues = values == null ? new ArrayList<T>() : values;
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        for (T e : mValues) {
            if (e.getY() < mYMin) mYMin = e.getY();
            if (e.getY() > mYMax) mYMax = e.getY();
            if (e.getX() < mXMin) mXMin = e.getX();
            if (e.getX() > mXMax) mXMax = e.getX();
        }
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    @Override
    public float getXMin() {
        return mXMin;
    }

    @Override
    public float getXMax() {
        return mXMax;
    }

    @Override
    public float getYMin() {
        return mYMin;
    }

    @Override
    public float getYMax() {
        return mYMax;
    }

    public void setColor(int color) {
        resetColors();
        mColors.add(color);
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public void setColors(int... colors) {
        resetColors();
        for (int color : colors) {
            mColors.add(color);
        }
    }

    /** Empties the colour list; the next setColor/setColors fills it. */
    public void resetColors() {
        // Makes a new list, so a list given to setColors(List) keeps its colours; MPAndroidChart
        // clears the held list in place.
        mColors = new ArrayList<>();
    }

    @Override
    public int getColor() {
        return getColor(0);
    }

    @Override
    public int getColor(int index) {
        // An empty list gives this fallback colour (getValueTextColor gives black); MPAndroidChart
        // has no such check and fails on the modulo by zero.
        if (mColors == null || mColors.isEmpty()) {
            return Color.rgb(140, 234, 255);
        }
        return mColors.get(index % mColors.size());
    }

    public void setValueTextColors(List<Integer> colors) {
        mValueColors = colors;
    }

    @Override
    public int getValueTextColor(int index) {
        if (mValueColors == null || mValueColors.isEmpty()) {
            return Color.BLACK;
        }
        return mValueColors.get(index % mValueColors.size());
    }

    /** Size of the value text, in dp. */
    public void setValueTextSize(float size) {
        // Stored unconverted; MPAndroidChart converts the dp size to pixels here.
        mValueTextSize = size;
    }

    @Override
    public float getValueTextSize() {
        return mValueTextSize;
    }

    /** Size of this set's form (its colour mark) in the legend, in dp. */
    public void setFormSize(float formSize) {
        mFormSize = formSize;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return mValueFormatter == null ? DEFAULT_FORMATTER : mValueFormatter;
    }
}
