/*
 * Supplies the pages of an infinite pager, one image per drawable id in the given array, and draws
 * one page as selected. Each page is inflated fresh: the selected position gets one blue tint at
 * wrap-content height, every other page a second tint at a fixed height of 32. setSelected stores
 * the position and notifies, and getItemPosition returns POSITION_NONE, which marks every page as
 * changed so the new highlight is drawn.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.customviews.InfinitePagerAdapter;

/**
 * Adapter Implementation for InfinitePagerView
 */

public class ClimateControlModeAdapter extends InfinitePagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    private int[] mResoureId;
    /**
     * Position drawn highlighted, starting at 0. It is not range-checked, so a value outside the
     * array highlights no page.
     */
    private int selectedItem = 0;

    public ClimateControlModeAdapter(Context context, int[] resoureId) {
        this.mContext = context;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mResoureId = resoureId;
    }

    @Override
    public int getItemCount() {
        return mResoureId.length;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        // The view argument is not reused; a new page is inflated on every call.
        View itemView = mLayoutInflater.inflate(R.layout.air_mode_pager, container, false);
        LinearLayout linearLayout = itemView.findViewById(R.id.pagerLayout);
        ImageView imageView = itemView.findViewById(R.id.imageView);
        imageView.setImageResource(mResoureId[position]);
        if (position == selectedItem) {
            // MULTIPLY mixes the tint colour into the image's own colours instead of replacing
            // them.
            imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.colorBlueDeFrance),
                    PorterDuff.Mode.MULTIPLY);
            imageView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.colorBlueDeFranceNot),
                    PorterDuff.Mode.MULTIPLY);
            // Unselected icons get a fixed layout height of 32 pixels, and requestLayout applies
            // the changed height.
            imageView.getLayoutParams().height = 32;
        }
        imageView.requestLayout();
        return itemView;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setSelected(int selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }
}
