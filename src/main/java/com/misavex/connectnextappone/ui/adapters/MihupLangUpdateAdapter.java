/*
 * Binds a list of update records to rows of the mihup_download_list_item layout and turns each tap
 * on a row into a call on OnLangUpdateItemClickListener. onCreateViewHolder inflates a row and
 * ViewHolder looks up its child views once. onBindViewHolder then reads the record's status code
 * and shows or hides the download button, transfer button, progress bar, progress text and status
 * image, and sets the label under the row. The two text handlers choose a callback by comparing a
 * view's current text with string resources, so the label chosen during binding also decides what
 * a tap on it does.
 */
package com.misavex.connectnextappone.ui.adapters;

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
import com.misavex.connectnextappone.utils.database.dbmodels.MihupLangUpdateDB;

import java.util.List;

/**
 * Each element of the list is assignable to MihupUpdateBaseModel, which is all onBindViewHolder
 * needs to read name, version, status and progress.
 */
public class MihupLangUpdateAdapter extends RecyclerView.Adapter<MihupLangUpdateAdapter.ViewHolder> {

    /**
     * Every callback receives the position captured when the row was bound, an index into the
     * adapter's list; the adapter only reports the tap and changes no state itself.
     */
    public interface OnLangUpdateItemClickListener {
        void onLangDownloadClicked(int position);
        void onLangTransferClicked(int position);
        void cancelLangDownloadClicked(int position);
        void onLangKnowMoreClicked(int position);
    }

    /**
     * Held by reference, not copied, so the caller's later changes to this list reach the screen
     * only after the caller notifies the adapter; may be null, which getItemCount treats as empty.
     */
    private List<MihupLangUpdateDB> modelUpdateDownloadModelList;
    /**
     * May be null; every click handler checks it before calling, so with no listener taps do
     * nothing.
     */
    private OnLangUpdateItemClickListener mOnLangUpdateItemClickListener;

    public MihupLangUpdateAdapter(List<MihupLangUpdateDB> modelUpdateDownloadModels, OnLangUpdateItemClickListener onLangUpdateItemClickListener){
        modelUpdateDownloadModelList = modelUpdateDownloadModels;
        mOnLangUpdateItemClickListener = onLangUpdateItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never asks onBindViewHolder to call get
        // on it.
        if (modelUpdateDownloadModelList == null){
            return 0;
        }else {
            return modelUpdateDownloadModelList.size();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MihupUpdateBaseModel modelUpdateDownloadModel = modelUpdateDownloadModelList.get(position);
        // A null entry returns early and leaves the recycled row showing whatever its previous
        // binding put there, listeners included.
        if (modelUpdateDownloadModel == null){
            return;
        }
        holder.tvUpdateName.setText(modelUpdateDownloadModel.getLanguageName());
        holder.tvUpdateVersion.setText(modelUpdateDownloadModel.getModelVersion());
        // Both buttons are hidden before the status branches, so a status outside 0 to 5, which
        // matches no branch, still shows neither button.
        holder.imgBtnTransfer.setVisibility(View.GONE);
        holder.imgBtnDownload.setVisibility(View.GONE);

        // Status 0 shows only the download button and sets the know-more label, which the label's
        // handler maps to onLangKnowMoreClicked.
        if (modelUpdateDownloadModel.getStatus() == 0){

            holder.imgBtnDownload.setVisibility(View.VISIBLE);
            holder.imgBtnTransfer.setVisibility(View.GONE);
            holder.progressDownload.setVisibility(View.GONE);
            holder.tvProgress.setVisibility(View.GONE);
            holder.imgBtnStatus.setVisibility(View.GONE);
            holder.tvKnowMore.setText(holder.mView.getContext().getResources().getString(R.string.know_more));

        }else if (modelUpdateDownloadModel.getStatus() == 1){
            // Status 1 shows progress bar and text and empties the label, so a tap on the label
            // matches neither string and fires nothing.
            holder.imgBtnDownload.setVisibility(View.GONE);
            holder.imgBtnTransfer.setVisibility(View.GONE);
            holder.progressDownload.setVisibility(View.VISIBLE);
            holder.imgBtnStatus.setVisibility(View.GONE);
            holder.tvProgress.setVisibility(View.VISIBLE);
            holder.tvProgress.setText(modelUpdateDownloadModel.getProgressString());
            holder.progressDownload.setProgress(modelUpdateDownloadModel.getProgress());
            holder.tvKnowMore.setText("");

        }else if (modelUpdateDownloadModel.getStatus() == 2){
            // Status 2 shows the same progress views as status 1 but sets the cancel-download
            // label, the only text that routes a label tap to cancelLangDownloadClicked.
            holder.imgBtnDownload.setVisibility(View.GONE);
            holder.imgBtnTransfer.setVisibility(View.GONE);
            holder.progressDownload.setVisibility(View.VISIBLE);
            holder.tvProgress.setVisibility(View.VISIBLE);
            holder.tvProgress.setText(modelUpdateDownloadModel.getProgressString());
            holder.imgBtnStatus.setVisibility(View.GONE);
            holder.progressDownload.setProgress(modelUpdateDownloadModel.getProgress());
            holder.tvKnowMore.setText(holder.mView.getContext().getResources().getString(R.string.lbl_cancel_download));

        }else if (modelUpdateDownloadModel.getStatus() == 3){
            // Status 3 shows the transfer button and status image; its ready-to-transfer label
            // matches neither string the label handler checks.
            holder.imgBtnDownload.setVisibility(View.GONE);
            holder.imgBtnTransfer.setVisibility(View.VISIBLE);
            holder.progressDownload.setVisibility(View.GONE);
            holder.imgBtnStatus.setVisibility(View.VISIBLE);
            holder.tvProgress.setVisibility(View.GONE);
            holder.tvKnowMore.setText(holder.mView.getContext().getResources().getString(R.string.lbl_ready_to_transfer));
            holder.tvKnowMore.setClickable(false);

        }else if (modelUpdateDownloadModel.getStatus() == 4){
            // Status 4 shows progress again with the transferring label, so a label tap does
            // nothing here either.
            holder.imgBtnDownload.setVisibility(View.GONE);
            holder.imgBtnTransfer.setVisibility(View.GONE);
            holder.progressDownload.setVisibility(View.VISIBLE);
            holder.tvProgress.setVisibility(View.VISIBLE);
            holder.tvProgress.setText(modelUpdateDownloadModel.getProgressString());
            holder.imgBtnStatus.setVisibility(View.GONE);
            holder.progressDownload.setProgress(modelUpdateDownloadModel.getProgress());
            holder.tvKnowMore.setText(holder.mView.getContext().getResources().getString(R.string.lbl_hu_transfering));
            holder.tvKnowMore.setClickable(false);

        }else if (modelUpdateDownloadModel.getStatus() == 5){
            // Status 5 keeps only the status image, with the transfer-complete label.
            holder.imgBtnDownload.setVisibility(View.GONE);
            holder.imgBtnTransfer.setVisibility(View.GONE);
            holder.tvProgress.setVisibility(View.GONE);
            holder.imgBtnStatus.setVisibility(View.VISIBLE);
            holder.progressDownload.setVisibility(View.GONE);
            holder.tvKnowMore.setText(holder.mView.getContext().getResources().getString(R.string.lbl_hu_transfer_complete));
            holder.tvKnowMore.setClickable(false);
        }

        // Listeners are set anew on every bind and replace those from the row's earlier binding;
        // each captures this bind's position, not the holder's current one.
        holder.tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // tvDownload's text is never set in this adapter, so the callback depends on the
                // text the row layout gives it; text matching neither the download nor the
                // transfer string does nothing.
                if (holder.tvDownload.getText().equals(holder.mView.getContext().getResources().getString(R.string.lbl_download))){
                    if(mOnLangUpdateItemClickListener != null){
                        mOnLangUpdateItemClickListener.onLangDownloadClicked(position);
                    }
                }else if (holder.tvDownload.getText().equals(holder.mView.getContext().getResources().getString(R.string.label_transfer))){
                    if(mOnLangUpdateItemClickListener != null){
                        mOnLangUpdateItemClickListener.onLangTransferClicked(position);
                    }
                }

            }
        });

        // The image buttons fire with no text check; only the visibility set per status limits
        // when they can be tapped.
        holder.imgBtnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnLangUpdateItemClickListener != null){
                    mOnLangUpdateItemClickListener.onLangTransferClicked(position);
                }
            }
        });

        holder.imgBtnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnLangUpdateItemClickListener != null){
                    mOnLangUpdateItemClickListener.onLangDownloadClicked(position);
                }
            }
        });

        holder.tvKnowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text set per status picks the action: cancel-download text calls
                // cancelLangDownloadClicked, know-more text calls onLangKnowMoreClicked, anything
                // else is ignored.
                if(holder.tvKnowMore.getText().equals(v.getContext().getString(R.string.lbl_cancel_download))){
                    if(mOnLangUpdateItemClickListener != null){
                        mOnLangUpdateItemClickListener.cancelLangDownloadClicked(position);
                    }
                }else if(holder.tvKnowMore.getText().equals(v.getContext().getString(R.string.know_more))){
                    if(mOnLangUpdateItemClickListener != null){
                        mOnLangUpdateItemClickListener.onLangKnowMoreClicked(position);
                    }
                }
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout's own layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mihup_download_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Static nested class, so it keeps no reference to the adapter and only caches the row's child
     * views.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvUpdateName;
        private TextView tvUpdateVersion;
        private TextView tvDownload;
        private ProgressBar progressDownload;
        private TextView tvKnowMore;
        private ImageView imgBtnStatus;
        private TextView tvProgress;
        private ImageButton imgBtnDownload;
        private ImageButton imgBtnTransfer;
        /**
         * Root view of the row, used during binding to reach a Context for string resources.
         */
        private View mView;

        public ViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        /**
         * Looks each child up once per holder so later binds reuse the references instead of
         * searching the view tree.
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
