// Replacement for MPAndroidChart's com.github.mikephil.charting.data.BarDataSet (library not served here).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * A series of bars. With stacked entries, colour i of the set paints stack value i of every bar.
 */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    public void calcMinMax() {
        super.calcMinMax();
        // a bar starts at 0, so 0 is always within the y range of the set
        if (!mValues.isEmpty()) {
            mYMin = Math.min(mYMin, 0f);
            mYMax = Math.max(mYMax, 0f);
        }
    }
}
