// Replacement for the what3words engine SDK's com.what3words.javasdk.GridLine (SDK not served here).
package com.what3words.javasdk;

/** One line of the grid of three-word squares, from start to end. */
public final class GridLine {
    public final Coordinates start;

    public final Coordinates end;

    public GridLine(Coordinates start, Coordinates end) {
        this.start = start;
        this.end = end;
    }
}
