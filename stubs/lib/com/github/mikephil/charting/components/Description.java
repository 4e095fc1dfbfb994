// Replacement for MPAndroidChart's com.github.mikephil.charting.components.Description (library not served here).
package com.github.mikephil.charting.components;

/** The chart's description text; the app's charts only switch it off, so only that state is kept. */
public class Description extends ComponentBase {
}
