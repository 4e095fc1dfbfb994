/*
 * Sets the same pixel spacing on all four sides of every RecyclerView item, not only horizontally,
 * so neighbouring items end up separated by twice the given width.
 */
package com.misavex.connectnextappone.customviews;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration{

    /**
     * Pixel offset applied to left, right, top and bottom alike.
     */
    private final int horizontalSpaceWidth;

    public HorizontalSpaceItemDecoration(int horizontalSpaceWidth) {
        this.horizontalSpaceWidth = horizontalSpaceWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,RecyclerView.State state) {
        try {
            outRect.left=outRect.right=outRect.top=outRect.bottom=horizontalSpaceWidth;

        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
