// Replacement for MPAndroidChart's com.github.mikephil.charting.components.IMarker (library not served here).
package com.github.mikephil.charting.components;

/** A view shown over a tapped value; the app's charts set none. */
public interface IMarker {
}
