/*
 * Shows installed language models as rows of the download list layout. On each bound row the
 * progress bar, the download label and the download button are hidden and the status icon is
 * shown. Language name, model version and metadata text come from each MihupUpdateBaseModel. The
 * list is taken by reference in the constructor and no method replaces it. A null list yields zero
 * rows.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.models.MihupUpdateBaseModel;

import java.util.ArrayList;
import java.util.List;

public class MihupCurrentLangInstalledAdapter extends
        RecyclerView.Adapter<MihupCurrentLangInstalledAdapter.ViewHolder> {
    /**
     * The empty initial list is always replaced by the constructor argument, which may be null.
     */
    private List<MihupUpdateBaseModel> mihupUpdateBaseModelList = new ArrayList<>();

    public MihupCurrentLangInstalledAdapter(List<MihupUpdateBaseModel> mihupUpdateBaseModelList) {
        this.mihupUpdateBaseModelList = mihupUpdateBaseModelList;
    }

    @NonNull
    @Override
    public MihupCurrentLangInstalledAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mihup_download_list_item, parent, false);
        return new MihupCurrentLangInstalledAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MihupCurrentLangInstalledAdapter.ViewHolder holder, final int position) {
        final MihupUpdateBaseModel mihupUpdateBaseModel = mihupUpdateBaseModelList.get(position);

        // A null entry returns before any view is touched. The row then shows whatever the holder
        // last displayed, or the layout defaults on a fresh holder.
        if (mihupUpdateBaseModel == null)
            return;

        // Visibility is set on every bind, so the download controls stay hidden whatever the
        // layout's defaults or the holder's previous state.
        holder.progressDownload.setVisibility(View.GONE);
        holder.tvDownload.setVisibility(View.GONE);

        holder.tvUpdateName.setText(mihupUpdateBaseModel.getLanguageName());
        holder.tvUpdateVersion.setText(mihupUpdateBaseModel.getModelVersion());
        holder.tvKnowMore.setText(mihupUpdateBaseModel.getMetadata());

        // The status icon takes the download button's place, marking the row as installed.
        holder.imgBtnStatus.setVisibility(View.VISIBLE);
        holder.imgBtnDownload.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        if (mihupUpdateBaseModelList == null)
            return 0;

        return mihupUpdateBaseModelList.size();
    }


    /**
     * The holder is static, so it holds no reference to the adapter; all data reaches it through
     * onBindViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvUpdateName, tvUpdateVersion, tvKnowMore, tvDownload;
        private ImageButton imgBtnDownload;
        private ProgressBar progressDownload;
        private ImageView imgBtnStatus;
        private View mView;

        public ViewHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View view) {
            tvUpdateName = view.findViewById(R.id.tvUpdateName);
            tvUpdateVersion = view.findViewById(R.id.tvUpdateVersion);
            tvDownload = view.findViewById(R.id.tvDownload);
            progressDownload = view.findViewById(R.id.progressDownload);
            tvKnowMore = view.findViewById(R.id.tvKnowMore);
            imgBtnStatus = view.findViewById(R.id.imgBtnStatus);
            imgBtnDownload = view.findViewById(R.id.imgBtnDownload);
            // itemView is the same view passed to the constructor, so mView refers to the row's
            // root.
            mView = itemView;
        }
    }


}
