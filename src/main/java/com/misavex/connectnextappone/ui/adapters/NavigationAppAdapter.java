/*
 * Shows a row per menu model with its name and icon and keeps one selected position, drawn with
 * the selected icon and blue text while other rows get the default icon and grey text. Tapping a
 * row or its icon updates the selection, rebinds every row and passes the position and model to
 * NavigationAppListener. Position 1 is special: its row is bound blank and taps on it are ignored.
 * The selection is a static field, so it is shared by every instance of this adapter and starts at
 * 0.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.models.BottomNavigationMenuModel;

import java.util.List;

public class NavigationAppAdapter extends RecyclerView.Adapter<NavigationAppAdapter.ViewHolder> {
    List<BottomNavigationMenuModel> npmModels;
    private Context mContext;
    /**
     * Static, so it starts at 0 and is shared across adapter instances; onClick, updateSelected
     * and getSelectedPosition all read or write this one value.
     */
    private static int selectedPosition;
    public static BottomNavigationMenuModel selectedItem;
    private NavigationAppListener navigationAppListener;
    /**
     * Inner class because the constructor uses the adapter's mContext and onClick calls
     * notifyDataSetChanged and reads npmModels.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public  ImageView icon;
        public  TextView iconName;
        private int privious = -1;

        public View layout;
        public ViewHolder(View v) {
            super(v);
            layout = v;
            iconName = v.findViewById(R.id.icon_name);
            icon = v.findViewById(R.id.icon);
            // Both the icon and the row layout route to the same onClick, so a tap on either
            // selects the row.
            icon.setOnClickListener(this);
            if (getAdapterPosition()==1){
                v.findViewById(R.id.navApplicationLayout).setOnClickListener(null);
                v.setBackground(ContextCompat.getDrawable(mContext, R.color.white));
                v.setClickable(false);
            }else {
                v.findViewById(R.id.navApplicationLayout).setOnClickListener(this);
                v.setClickable(true);
            }

        }
        @Override
        public void onClick(View view) {
            LogUtil.d("Navigation","getAdapterPosition::"+getAdapterPosition());
            // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the row is being
            // removed or changes are pending, so such taps are dropped.
            if(getAdapterPosition()>=0) {
                // Position 1 is never selectable, matching the blank row onBindViewHolder draws
                // there.
                if (getAdapterPosition() == 1){
                    return;
                }
                privious=selectedPosition;
                selectedPosition = getAdapterPosition();
                // A full rebind, rather than two item updates, recolors both the old and the new
                // selected row.
                notifyDataSetChanged();
                LogUtil.d("Navigation","onClick::"+getAdapterPosition());
                LogUtil.d("Navigation","onClick::selectedPosition"+selectedPosition);
                // the adapter position is unknown after notifyDataSetChanged, so the stored selection is used
                navigationAppListener.onClickPosition(selectedPosition,npmModels.get(selectedPosition));
            }
             }
    }
    // Provide a suitable constructor (depends on the kind of dataset)
    public NavigationAppAdapter(Context mContext, List<BottomNavigationMenuModel> npmModels, NavigationAppListener navigationAppListener) {
        this.mContext=mContext;
        this.npmModels = npmModels;
        this.navigationAppListener=navigationAppListener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public NavigationAppAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.nav_app_layout, parent, false);
        return new ViewHolder(v);
    }
    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // get element from your dataset at this position
        // replace the contents of the view with that element
        if (position!=1) {
            // Clickability is reset on each bind because a recycled holder last bound at position
            // 1 had it turned off.
            holder.layout.setClickable(true);
           final BottomNavigationMenuModel model = npmModels.get(position);
            if (model!=null){
                holder.iconName.setText(model.getMenuName());
                // Every row first gets the selected icon; only unselected rows swap it for the
                // default icon below.
                holder.icon.setImageDrawable(ContextCompat.getDrawable(mContext, model.getSelectedMenuIcon()));
              if (selectedPosition==position){
                  holder.iconName.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlueDeFrance));
              }else {
                  // A default icon of 0 means none, so an unselected row then keeps the selected
                  // icon and only its text turns grey.
                  if (model.getDefaultMenuIcon()!=0)
                  holder.icon.setImageResource(model.getDefaultMenuIcon());
                  holder.iconName.setTextColor(ContextCompat.getColor(mContext, R.color.colorManatee));
              }
            }

        }else {
            // Resource id 0 clears the image, so position 1 shows neither icon nor text.
            holder.icon.setImageResource(0);
            holder.iconName.setText("");
            holder.layout.setClickable(false);

        }


    }
    public void add(int position, BottomNavigationMenuModel item) {
        npmModels.add(position, item);
        notifyItemInserted(position);
    }
    public void remove(int position) {
        npmModels.remove(position);
        notifyItemRemoved(position);
    }
    /**
     * Replaces the item at position by removing it and inserting the new one at the same index.
     */
    public void updateImage(int position, BottomNavigationMenuModel item) {
        npmModels.remove(position);
        npmModels.add(position, item);
        notifyItemInserted(position);
    }
    public void updateAdapter(List<BottomNavigationMenuModel> npmModels) {
        // A null or empty list is ignored, leaving the current rows in place.
        if(npmModels != null && npmModels.size()>0){
            // The old list object is emptied before the reference is replaced, so anyone else
            // holding that list, such as the caller that passed it to the constructor, sees it
            // cleared.
            this.npmModels.clear();
            this.npmModels=npmModels;
            notifyDataSetChanged();
            }

    }
    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // There is no null check here, so the list passed to the constructor must not be null.
        return npmModels.size();
    }
    /**
     * Moves the selection from code without a tap and without calling the listener.
     */
    public void updateSelected(int position) {
        selectedPosition = position;
    notifyDataSetChanged();
    }
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public interface NavigationAppListener {
        void onClickPosition(int position, BottomNavigationMenuModel model);
    }
}
