/*
 * Displays a list of Drawables, one per fm_layout row, and edits that same list in place. Each
 * edit is followed by an insert or remove notification, so RecyclerView updates and animates only
 * the changed rows. The constructor's list is modified directly, so it must support add and
 * remove, and its owner sees every change.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;

import java.util.List;

public class FMAdapter extends RecyclerView.Adapter<FMAdapter.ViewHolder> {
    private List<Drawable> icons;

    public FMAdapter(List<Drawable> icons) {
        this.icons = icons;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fm_layout, parent, false);
        return new ViewHolder((view));

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.fmLineImage.setImageDrawable(icons.get(position));

    }

    @Override
    public int getItemCount() {
        return icons.size();
    }

    /**
     * position must be in the range 0 to size. The list changes before the notification, so the
     * count RecyclerView reads afterwards already includes the new item.
     */
    public void add(int position, Drawable drawable) {
        icons.add(position, drawable);
        notifyItemInserted(position);
    }

    /**
     * position must be in the range 0 to size-1. List.remove(int) is chosen here because position
     * is an int.
     */
    public void remove(int position) {
        icons.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * With fromStart, each icon is inserted at 0, so the batch ends up reversed: adding [a,b,c] to
     * [x] gives [c,b,a,x]. Otherwise icons are appended in order, giving [x,a,b,c]. Every
     * insertion sends its own notification.
     */
    public void add(List<Drawable> icons, boolean fromStart) {
        if (fromStart) {
            LogUtil.e("FMAdapter", " adding from start ");
            for (Drawable icon : icons) {
                add(0, icon);
            }
        } else {
            LogUtil.e("FMAdapter", " adding from end ");
            for (Drawable icon : icons) {
                // getItemCount is read again on each pass, so each icon lands after the one added
                // before it.
                add(getItemCount(), icon);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView fmLineImage;
        public View layout;

        public ViewHolder(View v) {
            super(v);
            layout = v;
            fmLineImage = (ImageView) v.findViewById(R.id.fm_image);

        }
    }


}
