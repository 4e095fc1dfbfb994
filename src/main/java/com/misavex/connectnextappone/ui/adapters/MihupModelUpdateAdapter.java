/*
 * Binds a list of model-update records to rows of the mihup_download_list_item layout and forwards
 * taps to OnModelUpdateItemClickListener with the row's position. Rows are inflated in
 * onCreateViewHolder, their child views cached by ViewHolder, and on each bind the record's status
 * code decides which of the download button, transfer button, progress bar, progress text and
 * status image are visible and what the bottom label says. The label and tvDownload handlers
 * compare the view's current text with string resources to choose a callback, so the label written
 * for a status is also what routes a tap on it. The list and listener are kept exactly as given to
 * the constructor.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.models.MihupUpdateBaseModel;
import com.misavex.connectnextappone.utils.database.dbmodels.MihupModelUpdateDB;

import java.util.List;

/**
 * Elements are read through MihupUpdateBaseModel, which MihupModelUpdateDB must be assignable to
 * for the assignment in onBindViewHolder to compile.
 */
public class MihupModelUpdateAdapter extends RecyclerView.Adapter<MihupModelUpdateAdapter.ViewHolder> {

    /**
     * Each method gets the bound row's position as an index into the adapter's list; resolving it
     * to a record is left to the implementer.
     */
    public interface OnModelUpdateItemClickListener {
        void onModelDownloadClicked(int position);
        void onModelTransferClicked(int position);
        void cancelModelDownloadClicked(int position);
        void onModelKnowMoreClicked(int position);
    }

    /**
     * Stored by reference, so the adapter shows the caller's list as it is at bind time; null is
     * allowed and yields an empty list.
     */
    private List<MihupModelUpdateDB> modelUpdateDownloadModelList;
    /**
     * Optional; each handler skips the call when this is null.
     */
    private OnModelUpdateItemClickListener mOnModelUpdateItemClickListener;

    public MihupModelUpdateAdapter(List<MihupModelUpdateDB> modelUpdateDownloadModels, OnModelUpdateItemClickListener onModelUpdateItemClickListener){
        modelUpdateDownloadModelList = modelUpdateDownloadModels;
        mOnModelUpdateItemClickListener = onModelUpdateItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Null is treated as zero rows, which also keeps onBindViewHolder from being called on a
        // null list.
        if (modelUpdateDownloadModelList == null){
            return 0;
        }else {
            return modelUpdateDownloadModelList.size();
        }
    }

    /**
     * Suppresses the lint check that warns about using the position parameter inside listeners;
     * the handlers below capture it and report that value even if the row later moves.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Typed as the base model so the status switch uses only its getters for name, version,
        // status and progress.
        final MihupUpdateBaseModel modelUpdateDownloadModel = modelUpdateDownloadModelList.get(position);
        // Returning on a null entry leaves the recycled row's views and listeners from its
        // previous binding untouched.
        if (modelUpdateDownloadModel == null){
            return;
        }
        holder.tvUpdateName.setText(modelUpdateDownloadModel.getLanguageName());
        holder.tvUpdateVersion.setText(modelUpdateDownloadModel.getModelVersion());
        // Hiding both buttons up front means a status that matches none of the six branches shows
        // no button.
        holder.imgBtnTransfer.setVisibility(View.GONE);
        holder.imgBtnDownload.setVisibility(View.GONE);

        // Status 0: only the download button is visible, and the label gets the know-more string,
        // which a tap turns into onModelKnowMoreClicked.
        if (modelUpdateDownloadModel.getStatus() == 0){
            holder.imgBtnDownload.setVisibility(View.VISIBLE);
            holder.imgBtnTransfer.setVisibility(View.GONE);
            holder.progressDownload.setVisibility(View.GONE);
            holder.tvProgress.setVisibility(View.GONE);
            holder.imgBtnStatus.setVisibility(View.GONE);
            holder.tvKnowMore.setText(holder.mView.getContext().getResources().getString(R.string.know_more));

        }else if (modelUpdateDownloadModel.getStatus() == 1){
            // Status 1: progress bar and text show the record's progress, and the empty label
            // makes a tap on it fire nothing.
            holder.imgBtnDownload.setVisibility(View.GONE);
            holder.imgBtnTransfer.setVisibility(View.GONE);
            holder.progressDownload.setVisibility(View.VISIBLE);
            holder.imgBtnStatus.setVisibility(View.GONE);
            holder.tvProgress.setVisibility(View.VISIBLE);
            holder.tvProgress.setText(modelUpdateDownloadModel.getProgressString());
            holder.progressDownload.setProgress(modelUpdateDownloadModel.getProgress());
            holder.tvKnowMore.setText("");

        }else if (modelUpdateDownloadModel.getStatus() == 2){
            // Status 2: same progress views as status 1, but the label reads cancel-download, the
            // text that routes a tap to cancelModelDownloadClicked.
            holder.imgBtnDownload.setVisibility(View.GONE);
            holder.imgBtnTransfer.setVisibility(View.GONE);
            holder.progressDownload.setVisibility(View.VISIBLE);
            holder.tvProgress.setVisibility(View.VISIBLE);
            holder.tvProgress.setText(modelUpdateDownloadModel.getProgressString());
            holder.imgBtnStatus.setVisibility(View.GONE);
            holder.progressDownload.setProgress(modelUpdateDownloadModel.getProgress());
            holder.tvKnowMore.setText(holder.mView.getContext().getResources().getString(R.string.lbl_cancel_download));

        }else if (modelUpdateDownloadModel.getStatus() == 3){
            // Status 3: transfer button and status image are shown; the ready-to-transfer label
            // matches no string the label handler checks.
            holder.imgBtnDownload.setVisibility(View.GONE);
            holder.imgBtnTransfer.setVisibility(View.VISIBLE);
            holder.progressDownload.setVisibility(View.GONE);
            holder.imgBtnStatus.setVisibility(View.VISIBLE);
            holder.tvProgress.setVisibility(View.GONE);
            holder.tvKnowMore.setText(holder.mView.getContext().getResources().getString(R.string.lbl_ready_to_transfer));
            holder.tvKnowMore.setClickable(false);

        }else if (modelUpdateDownloadModel.getStatus() == 4){
            // Status 4: progress bar and text are shown with the transferring label; setting text
            // before visibility here has the same result as the other branches.
            holder.imgBtnDownload.setVisibility(View.GONE);
            holder.imgBtnTransfer.setVisibility(View.GONE);
            holder.progressDownload.setVisibility(View.VISIBLE);
            holder.tvProgress.setText(modelUpdateDownloadModel.getProgressString());
            holder.tvProgress.setVisibility(View.VISIBLE);
            holder.imgBtnStatus.setVisibility(View.GONE);
            holder.tvKnowMore.setText(holder.mView.getContext().getResources().getString(R.string.lbl_hu_transfering));
            holder.progressDownload.setProgress(modelUpdateDownloadModel.getProgress());
            holder.tvKnowMore.setClickable(false);

        }else if (modelUpdateDownloadModel.getStatus() == 5){
            // Status 5: only the status image stays, with the transfer-complete label.
            holder.imgBtnDownload.setVisibility(View.GONE);
            holder.imgBtnTransfer.setVisibility(View.GONE);
            holder.tvProgress.setVisibility(View.GONE);
            holder.imgBtnStatus.setVisibility(View.VISIBLE);
            holder.progressDownload.setVisibility(View.GONE);
            holder.tvKnowMore.setText(holder.mView.getContext().getResources().getString(R.string.lbl_hu_transfer_complete));
            holder.tvKnowMore.setClickable(false);
        }


        // New listeners are attached on every bind, replacing the previous binding's, and each
        // closes over this bind's position.
        holder.tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text of tvDownload is not written by this adapter, so the branch taken
                // depends on the layout's text; any other text leaves the tap unhandled.
                if (holder.tvDownload.getText().equals(holder.mView.getContext().getResources().getString(R.string.lbl_download))){
                    if(mOnModelUpdateItemClickListener != null){
                        mOnModelUpdateItemClickListener.onModelDownloadClicked(position);
                    }
                }else if (holder.tvDownload.getText().equals(holder.mView.getContext().getResources().getString(R.string.label_transfer))){
                    if(mOnModelUpdateItemClickListener != null){
                        mOnModelUpdateItemClickListener.onModelTransferClicked(position);
                    }
                }
            }
        });

        // The transfer and download buttons call back with no text check; whether they can be
        // tapped rests on the visibility chosen by status.
        holder.imgBtnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnModelUpdateItemClickListener != null){
                    mOnModelUpdateItemClickListener.onModelTransferClicked(position);
                }
            }
        });

        holder.imgBtnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnModelUpdateItemClickListener != null){
                    mOnModelUpdateItemClickListener.onModelDownloadClicked(position);
                }
            }
        });

        holder.tvKnowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label's current text selects the callback: cancel-download text cancels,
                // know-more text asks for more, any other text, including the empty one from
                // status 1, does nothing.
                if(holder.tvKnowMore.getText().equals(v.getContext().getString(R.string.lbl_cancel_download))){
                    if(mOnModelUpdateItemClickListener != null){
                        mOnModelUpdateItemClickListener.cancelModelDownloadClicked(position);
                    }
                }else if(holder.tvKnowMore.getText().equals(v.getContext().getString(R.string.know_more))){
                    if(mOnModelUpdateItemClickListener != null){
                        mOnModelUpdateItemClickListener.onModelKnowMoreClicked(position);
                    }
                }
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params while attachToRoot stays false, since
        // RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mihup_download_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Inner class, so each holder keeps a reference to this adapter; progressDownload and
     * tvProgress are public so code outside can reach them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvUpdateName;
        private TextView tvUpdateVersion;
        private TextView tvDownload;
        public ProgressBar progressDownload;
        private TextView tvKnowMore;
        private ImageView imgBtnStatus;
        public TextView tvProgress;
        private ImageButton imgBtnDownload;
        private ImageButton imgBtnTransfer;
        /**
         * The row's root view, used during binding to get a Context for string lookups.
         */
        private View mView;

        public ViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        /**
         * Runs once per holder so each bind reuses the cached child views rather than calling
         * findViewById again.
         */
        private void initViews(View itemview){
            tvUpdateName = itemview.findViewById(R.id.tvUpdateName);
            tvUpdateVersion = itemview.findViewById(R.id.tvUpdateVersion);
            tvDownload = itemview.findViewById(R.id.tvDownload);
            progressDownload = itemview.findViewById(R.id.progressDownload);
            tvKnowMore = itemview.findViewById(R.id.tvKnowMore);
            imgBtnStatus = itemview.findViewById(R.id.imgBtnStatus);
            tvProgress = itemview.findViewById(R.id.tvProgress);
            imgBtnDownload = itemview.findViewById(R.id.imgBtnDownload);
            imgBtnTransfer = itemview.findViewById(R.id.imgBtnTransfer);
            mView = itemView;
        }

    }

}
