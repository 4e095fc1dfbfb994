// Replacement for MPAndroidChart's com.github.mikephil.charting.components.Legend (library not served here).
package com.github.mikephil.charting.components;

/** The chart's legend; the app's charts only switch it off, so only that state is kept. */
public class Legend extends ComponentBase {
}
