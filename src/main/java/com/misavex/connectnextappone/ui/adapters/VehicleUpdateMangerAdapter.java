/*
 * Binds FotaTable update records into RecyclerView rows showing the update type, version, size in
 * MB, a collapsible description and the fetch time. After filling the text, onBindViewHolder hands
 * off to setButtonStatus, which parses the record's status string as an integer and chooses the
 * button label and which of the download, delete, progress and completed views are shown. User
 * actions leave through three listeners the host registers: the download tap reports the row index
 * to IOnItemSelect when free storage exceeds the file size, and the delete icon and cancel button
 * report positions to OnDelete and OnCancelDownload. The handlers call these listeners directly,
 * so the host registers them before rows can be clicked, and updateList swaps the backing list and
 * rebinds every row.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IAlertListener;
import com.misavex.connectnextappone.business.callbacks.IOnItemSelect;
import com.misavex.connectnextappone.utils.FileUtils;
import com.misavex.connectnextappone.utils.UiUtils;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.fotadb.FotaTable;

import java.util.ArrayList;

public class VehicleUpdateMangerAdapter extends RecyclerView.Adapter<VehicleUpdateMangerAdapter.VehicleUpdateManagerViewHolder> {
    private static final String TAG = VehicleUpdateMangerAdapter.class.getSimpleName();
    private final Context mContext;
    /**
     * Replaced wholesale by updateList; the holders' click handlers read it by adapter position at
     * click time, so they see whichever list is current.
     */
    private ArrayList<FotaTable> mList;
    /**
     * Besides download taps, this listener is also called from setButtonStatus while binding a row
     * whose status is 210.
     */
    private IOnItemSelect<FotaTable> iOnItemSelect;
    private OnCancelDownload mOnCancelDownload;
    private OnDelete mOnDelete;


    public VehicleUpdateMangerAdapter(Context context, ArrayList<FotaTable> list) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VehicleUpdateManagerViewHolder holder, int position) {
        FotaTable item = mList.get(position);
        // The argument is fixed at 0, so every row shows the infotainment update label whatever
        // the record holds.
        holder.txtUpdateType.setText(getUpdateType(0));
        holder.txtFileVersion.setText(mContext.getString(R.string.fota_version, item.getFileVersion()));
        // The size string is parsed before conversion; a non-numeric value throws
        // NumberFormatException out of this bind, since only setButtonStatus catches exceptions.
        double sizeInMb = FileUtils.getFileLengthMB(Double.parseDouble(item.getSize()));
        // Formats with two decimals in the default locale, e.g. 12.3456 becomes "12.35", or
        // "12,35" where the locale uses a comma.
        holder.txtFileSize.setText(mContext.getString(R.string.file_size, String.format("%.2f", sizeInMb)));
        holder.txtSummary.setText(item.getFotaDescription());
        // The resize helper restores the full text from the tag, so the tag holds this row's text.
        holder.txtSummary.setTag(item.getFotaDescription());
        // getLineCount() reports lines from the view's current text layout, so the check is posted
        // to run after the new text is laid out; the resize helper only runs when it spans more
        // than one line, and truncates on the next layout, which is requested.
        holder.txtSummary.post(() -> {
            if (holder.txtSummary.getLineCount() > 1) {
                UiUtils.makeTextViewResizable(holder.txtSummary, 1, "Show More", true);
                holder.txtSummary.requestLayout();
            }
        });
        holder.txtFetchTime.setText(Utils.getTimeDifference(item.getFetchTime()));
        // Runs last, so the status-driven visibility overrides whatever the recycled holder showed
        // for its previous row.
        setButtonStatus(holder, item, position);
        LogUtil.d("UpdateMangerAdapter", "progress::" + item.getProgress());
    }

    @NonNull
    @Override
    public VehicleUpdateManagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_vehicle_update_manager, parent, false);
        return new VehicleUpdateManagerViewHolder(view);
    }

    /**
     * Maps 0 to the infotainment label and 1 to the other-ECU label; any other value yields an
     * empty string.
     */
    private String getUpdateType(int updateType) {
        switch (updateType) {
            case 0:
                return mContext.getString(R.string.infotainment_software_update);
            case 1:
                return mContext.getString(R.string.other_ecu_software_update);
        }
        return "";
    }

    /**
     * Statuses with no case, such as 203, only set the button text to empty; every other view
     * keeps the visibility left by the holder's previous bind.
     */
    private void setButtonStatus(VehicleUpdateManagerViewHolder holder, FotaTable item, int position) {
        if (item != null && !item.getStatus().isEmpty()) {
            try {
                String buttonText = "";
                // A non-numeric status throws here and is caught below, leaving the button text
                // and all visibilities unchanged for this row.
                int status = Integer.parseInt(item.getStatus());
                switch (status) {
                    // Shows only the download button and hides the delete icon, the progress views
                    // and the completed layout.
                    case 201:
                        buttonText = mContext.getString(R.string.status_download);
                        holder.btnDownload.setVisibility(View.VISIBLE);
                        holder.ivDelete.setVisibility(View.GONE);
                        holder.progressLayout.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.downloadLayout.setVisibility(View.GONE);
                        break;
                    // These three statuses share one downloaded state: transfer label, progress
                    // bar and completed layout shown with the downloaded text, and the delete icon
                    // available.
                    case 202:
                    case 204:
                    case 205:
                        buttonText = mContext.getString(R.string.label_transfer);
                        holder.progressBar.setProgress(105);
                        holder.btnDownload.setVisibility(View.VISIBLE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.progressLayout.setVisibility(View.GONE);
                        holder.ivDelete.setVisibility(View.VISIBLE);
                        holder.txtTransferredStatus.setText(mContext.getString(R.string.lbl_downloaded));
                        holder.downloadLayout.setVisibility(View.VISIBLE);
                        break;
                    // Paused state: the progress bar shows the stored progress, the progress text
                    // reads the pause label, and the total size is cleared.
                    case 208:
                        buttonText = mContext.getString(R.string.resume);
                        holder.ivDelete.setVisibility(View.GONE);
                        holder.progressLayout.setVisibility(View.VISIBLE);
                        holder.downloadLayout.setVisibility(View.GONE);
                        holder.btnDownload.setVisibility(View.VISIBLE);
                        holder.txtFileSizeProgress.setText(mContext.getString(R.string.pause));
                        holder.txtTotalFileSize.setText("");
                        holder.progressBar.setProgress(item.getProgress());
                        holder.progressBar.setVisibility(View.VISIBLE);
                        break;
                    // Finished state: the download button is hidden and its label is reused as the
                    // completed-layout status text.
                    case 209:
                        buttonText = mContext.getString(R.string.label_transferred);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.progressLayout.setVisibility(View.GONE);
                        holder.ivDelete.setVisibility(View.VISIBLE);
                        holder.btnDownload.setVisibility(View.GONE);
                        holder.txtTransferredStatus.setText(buttonText);
                        holder.downloadLayout.setVisibility(View.VISIBLE);
                        break;
                    // Besides showing the cancel label and progress views, this notifies the
                    // listener with the row position, so every rebind of such a row reports it
                    // again.
                    case 210:
                        buttonText = mContext.getString(R.string.lbl_cancel_download);
                        holder.btnDownload.setVisibility(View.VISIBLE);
                        holder.ivDelete.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.progressLayout.setVisibility(View.VISIBLE);
                        iOnItemSelect.onItemIndex(position);
                        break;
                    // Only the button and delete icon are set here; the progress and completed
                    // views keep their previous state.
                    case 206:
                        buttonText = mContext.getString(R.string.lbl_cancel_download);
                        holder.ivDelete.setVisibility(View.GONE);
                        holder.btnDownload.setVisibility(View.VISIBLE);
                        break;
                }
                // buttonText is still empty when no case matched.
                holder.btnDownload.setText(buttonText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void setOnCancelDownload(OnCancelDownload onCancelDownload) {
        this.mOnCancelDownload = onCancelDownload;
    }

    public void setOnClick(IOnItemSelect<FotaTable> iOnItemSelect) {
        this.iOnItemSelect = iOnItemSelect;
    }

    public void setOnDeleteClick(OnDelete onDelete) {
        this.mOnDelete = onDelete;
    }

    /**
     * Keeps the given list reference rather than copying it and rebinds all rows without computing
     * a diff.
     */
    public void updateList(ArrayList<FotaTable> itemList) {
        mList = itemList;
        notifyDataSetChanged();
    }

    /**
     * Declared as an inner class so its click handlers can reach mList, mContext and the adapter's
     * listeners.
     */
    public class VehicleUpdateManagerViewHolder extends RecyclerView.ViewHolder {
        TextView txtUpdateType, txtFileSize, txtFileVersion, txtSummary, txtFetchTime;
        public Button btnDownload, btnCancelDownload;
        ImageView ivDelete;
        public ProgressBar progressBar;
        public TextView txtTotalFileSize, txtFileSizeProgress,txtTransferredStatus;
        public LinearLayout progressLayout,downloadLayout;

        public VehicleUpdateManagerViewHolder(@NonNull View itemView) {
            super(itemView);
            txtUpdateType = itemView.findViewById(R.id.txtUpdateType);
            txtFileSize = itemView.findViewById(R.id.txtFileSize);
            txtFileVersion = itemView.findViewById(R.id.txtVersion);
            txtSummary = itemView.findViewById(R.id.txtDescription);
            txtFetchTime = itemView.findViewById(R.id.txtFetchTime);
            btnDownload = itemView.findViewById(R.id.btnDownload);
            txtTotalFileSize = itemView.findViewById(R.id.txtTotalFileLength);
            txtFileSizeProgress = itemView.findViewById(R.id.txtFileProgress);
            progressLayout = itemView.findViewById(R.id.fileProgressLayout);
            btnCancelDownload = itemView.findViewById(R.id.btnCancelDownload);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            txtTransferredStatus = itemView.findViewById(R.id.txtTransferredStatus);
            // The position is passed through as it is and can be RecyclerView.NO_POSITION (-1)
            // while the adapter's data is awaiting a layout pass.
            ivDelete.setOnClickListener(view -> mOnDelete.onDeleteClick(getAdapterPosition()));
            downloadLayout=itemView.findViewById(R.id.downloadCompletedLayout);
            btnDownload.setOnClickListener(view -> {
                // Start the download only when enough internal storage is free
                final long availableMemory = FileUtils.getAvailableInternalMemorySize();
                // Checked before indexing mList, so -1 is never used as a list index.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // The raw size value is compared against available memory with no MB conversion;
                // e.g. a size of 1048576 against 500000 available leads to the dialog.
                final double fileSize = Double.parseDouble(mList.get(getAdapterPosition()).getSize());
                LogUtil.d(TAG, "file size ::" + fileSize + "::available size::" + availableMemory);
                // The comparison is strict, so a file exactly as large as the free space also
                // leads to the dialog.
                if (availableMemory > fileSize) {
                    iOnItemSelect.onItemIndex(getAdapterPosition());
                } else {
                    // OK is the yes button and Settings the no button; onNoPressed opens the
                    // system settings screen, while onYesPressed does nothing.
                    UiUtils.genericDialog(mContext, mContext.getString(R.string.title_not_enough_storage), mContext.getString(R.string.msg_there_is_not_enough_storage, getUpdateType(0)), mContext.getString(R.string.ok), mContext.getString(R.string.label_settings), new IAlertListener() {
                        @Override
                        public void onNoPressed() {
                            mContext.startActivity(new Intent(Settings.ACTION_SETTINGS));
                        }

                        @Override
                        public void onYesPressed() {

                        }
                    });
                }
            });
            // Like the delete handler, this forwards the adapter position without checking it for
            // NO_POSITION.
            btnCancelDownload.setOnClickListener(view -> mOnCancelDownload.onCancel(getAdapterPosition()));
            progressBar = itemView.findViewById(R.id.fileProgress);

        }
    }

    /**
     * Implemented by the host and registered through setOnCancelDownload, it receives the position
     * of the row whose cancel button was tapped.
     */
    public interface OnCancelDownload {
        void onCancel(int position);
    }

    public interface OnDelete {
        void onDeleteClick(int position);
    }


}
