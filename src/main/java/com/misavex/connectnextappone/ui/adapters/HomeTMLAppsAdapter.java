/*
 * Lists TPAUpdatedModel apps, each with a name, an icon and an Open or Install button. Button taps
 * are forwarded, with the bound position and model, to the TPAInstallOpenClickListener given at
 * construction. The adapter owns its list: setTpaModelList copies the caller's items into it and
 * sends no notification. A notify call is therefore needed afterwards for rows to refresh. Because
 * holders are recycled, every bind sets or clears each field.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.connectnext.models.TPAUpdatedModel;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class HomeTMLAppsAdapter extends RecyclerView.Adapter<HomeTMLAppsAdapter.HomeTMLAppsViewHolder> {
    private static final String TAG = "com.misavex.connectnextappone.ui.adapters.HomeTMLAppsAdapter";

    /**
     * The list is never null and belongs to the adapter, so later changes to the caller's list do
     * not reach it.
     */
    private List<TPAUpdatedModel> tpaModelList = new ArrayList<>();
    private Context context;
    private TPAInstallOpenClickListener tpaInstallOpenClickListener;

    public HomeTMLAppsAdapter(Context context, TPAInstallOpenClickListener listener) {
        this.context = context;
        tpaInstallOpenClickListener = listener;
    }

    @NonNull
    @Override
    public HomeTMLAppsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tatamotors_app_vertical_item_layout, parent, false);
        return new HomeTMLAppsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeTMLAppsViewHolder holder, final int position) {

        // Guards against an empty list; getItemCount already returns 0 in that case.
        if (tpaModelList.size() <= 0){
            return;
        }

        final TPAUpdatedModel tpaModel = tpaModelList.get(position);

        // If the model or its name is null, the row is cleared to the default icon and its
        // button does nothing.
        if (tpaModel != null && tpaModel.getName() != null){
            holder.tvAppName.setText(tpaModel.getName());
            // isInstall true selects the lbl_open label, and false selects lbl_install.
            holder.tvOpenOrInstall.setText(tpaModel.isInstall() ? R.string.lbl_open : R.string.lbl_install);
            // A new listener is attached on each bind. It captures this bind's position and model,
            // and these stay fixed until the row is bound again.
            holder.tvOpenOrInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tpaInstallOpenClickListener.onClickListeners(position, tpaModel);
                }
            });

            // When density data is present, Glide loads it with full disk caching and shows the
            // default icon while loading. Otherwise any pending load on the recycled view is
            // cleared first, so it cannot replace the default icon later.
            if (!TextUtils.isEmpty(tpaModel.getDensityData())){
            Glide.with(context)
                    .load((tpaModel.getDensityData()))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_app_icon))
                    .into(holder.imgForApp);
            } else{
                Glide.with(context).clear(holder.imgForApp);
                holder.imgForApp.setImageResource(R.drawable.default_app_icon);
            }
        } else {
            // Clears the text, the click handler and the image so that a reused holder shows
            // nothing from the row it held before.
            holder.tvAppName.setText(null);
            holder.tvOpenOrInstall.setText(null);
            holder.tvOpenOrInstall.setOnClickListener(null);
            Glide.with(context).clear(holder.imgForApp);
            holder.imgForApp.setImageResource(R.drawable.default_app_icon);
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size, or 0 when the list is empty.
        if (tpaModelList!=null && tpaModelList.size()>0)
            return tpaModelList.size();
        else
            return 0;
    }

    /**
     * Clearing happens before addAll, so a null argument throws after the old items are already
     * gone.
     */
    public void setTpaModelList(List<TPAUpdatedModel> tpaModelList) {
        this.tpaModelList.clear();
        this.tpaModelList.addAll(tpaModelList);
    }

    class HomeTMLAppsViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgForApp;
        private TextView tvAppName;
        private TextView tvOpenOrInstall;

        HomeTMLAppsViewHolder(@NonNull View itemView) {
            super(itemView);
            imgForApp = itemView.findViewById(R.id.imgForApp);
            tvAppName = itemView.findViewById(R.id.tvAppName);
            imgForApp = itemView.findViewById(R.id.imgForApp);
            tvOpenOrInstall = itemView.findViewById(R.id.tvOpenOrInstall);
        }
    }

    public interface TPAInstallOpenClickListener {
        void onClickListeners(int position, TPAUpdatedModel tpaModel);
    }
}
