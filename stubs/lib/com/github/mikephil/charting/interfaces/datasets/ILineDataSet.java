// Replacement for MPAndroidChart's com.github.mikephil.charting.interfaces.datasets.ILineDataSet (library not served here).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/** A series of points joined by a line. */
public interface ILineDataSet extends IDataSet<Entry> {
}
