/*
 * Shows StartupImagesModel items as image tiles in one of two layouts, chosen once by the viewType
 * passed to the constructor (1 for day-dream, 2 for startup). The constructor builds the Glide
 * request options for that mode, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder applies those options to every row after the first. Row 0 is handled apart from
 * the rest: it shows the model's bundled drawable, and a tap on it is reported as index 0 instead
 * of as a model. The list given to the constructor or to updateList is kept by reference.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IOnItemSelect;
import com.misavex.connectnextappone.business.connectnext.models.StartupImagesModel;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class DoodleAdapter extends RecyclerView.Adapter<DoodleAdapter.DoodleViewHolder> {
    /**
     * Mode codes are matched against the constructor's viewType. Any other value leaves the
     * request options at their defaults, and onCreateViewHolder passes a null view, which
     * RecyclerView.ViewHolder rejects with an exception.
     */
    private static final int DAY_DREAM_VIEW = 1;
    private static final int START_UP_IMAGE_VIEW = 2;

    private ArrayList<StartupImagesModel> mList;
    private Context mContext;
    /**
     * The mode is fixed for the adapter's lifetime. getItemViewType is not overridden, so the
     * viewType argument that RecyclerView passes to onCreateViewHolder is not used.
     */
    private int mViewType;
    private IOnItemSelect<StartupImagesModel> mIOnItemSelect;
    private RequestOptions requestOptions;

    public DoodleAdapter(Context context, ArrayList<StartupImagesModel> list, int viewType) {
        mList = list;
        mViewType = viewType;
        mContext = context;
        requestOptions = new RequestOptions();

        // Both modes use automatic disk caching. Day-dream mode also applies centerInside, so the
        // image is scaled down to fit the tile and never enlarged.
        switch (mViewType){
            case START_UP_IMAGE_VIEW:
                LogUtil.d("CropShape", "START_UP_IMAGE_VIEW::DoodleAdapter::"+START_UP_IMAGE_VIEW);
                requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                break;
            case DAY_DREAM_VIEW:
                LogUtil.d("CropShape", "DAY_DREAM_VIEW::DoodleAdapter::"+DAY_DREAM_VIEW);
                requestOptions = requestOptions.centerInside().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                break;
        }
    }

    @NonNull
    @Override
    public DoodleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        switch (mViewType) {
            case DAY_DREAM_VIEW:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_doodle_day_dream, parent, false);
                break;
            case START_UP_IMAGE_VIEW:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_doodle_startup, parent, false);
                break;
        }
        return new DoodleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DoodleViewHolder holder, int position) {
        StartupImagesModel model = mList.get(position);

        // The first row clears any Glide request left on a recycled holder, so a late load cannot
        // overwrite the resource image. CENTER then shows the drawable at its own size.
        if (position == 0) {
            Glide.with(mContext).clear(holder.ivDoodle);
            holder.ivDoodle.setScaleType(ImageView.ScaleType.CENTER);
            holder.ivDoodle.setImageResource(model.getDefaultResource());
        } else {
            // The scale type is set again on every bind because holders are reused. Without this,
            // a holder that once showed row 0 would keep CENTER scaling.
            holder.ivDoodle.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(mContext)
                    .load(model.getFilepath())
                    .apply(requestOptions)
                    .into(holder.ivDoodle);
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClick(IOnItemSelect<StartupImagesModel> listener) {
        mIOnItemSelect = listener;
    }

    /**
     * Swaps in the new list reference and redraws every row, with no per-item animation.
     */
    public void updateList(ArrayList<StartupImagesModel> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * The holder is an inner class so that onClick reads the adapter's current listener and list
     * when the tap happens. A listener set after rows were bound still takes effect.
     */
    class DoodleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivDoodle;

        public DoodleViewHolder(View itemView) {
            super(itemView);
            ivDoodle = itemView.findViewById(R.id.ivDoodle);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mIOnItemSelect != null) {
                // the first item is reported by index, the others by model
                if (getAdapterPosition() == 0)
                    mIOnItemSelect.onItemIndex(getAdapterPosition());
                else
                    mIOnItemSelect.onItemClick(mList.get(getAdapterPosition()));
            }
        }
    }
}
