/*
 * Lists apps in a RecyclerView, each row showing an app's name, its icon and an uninstall button.
 * onBindViewHolder fills a row from the TPAUninstallModel at its position. It also sets a button
 * listener that passes that model's package name to the TPAUninstallInterface supplied at
 * construction. updateList swaps in a new list and redraws every row, and a null list shows zero
 * rows.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.models.TPAUninstallModel;

import java.util.List;

public class TPAUninstallAdapter extends RecyclerView.Adapter<TPAUninstallAdapter.ViewHolder> {

    private List<TPAUninstallModel> mTpaUninstallModelList;
    private TPAUninstallInterface mTpaUninstallInterface;

    public TPAUninstallAdapter(List<TPAUninstallModel> tpaUninstallModelList, TPAUninstallInterface tpaUninstallInterface) {
        this.mTpaUninstallModelList = tpaUninstallModelList;
        this.mTpaUninstallInterface = tpaUninstallInterface;
    }

    /**
     * Static, so it holds only the three views found once at creation and no reference to the
     * adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private Button btnUninstall;
        private TextView txtTpaName;
        private ImageView imageViewAppIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View v) {
            btnUninstall = v.findViewById(R.id.btnUninstall);
            txtTpaName = v.findViewById(R.id.txtTpaName);
            imageViewAppIcon = v.findViewById(R.id.imageViewAppIcon);
        }
    }

    @Override
    public int getItemCount() {
        return mTpaUninstallModelList == null ? 0 : mTpaUninstallModelList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int pos) {
        // Guards get(pos) when the list is null or has been emptied.
        if (mTpaUninstallModelList != null && mTpaUninstallModelList.size() != 0) {
            TPAUninstallModel tpaUninstallModel = mTpaUninstallModelList.get(pos);
            viewHolder.txtTpaName.setText(tpaUninstallModel.getApplicationName());

            // A null icon clears the ImageView so a recycled row shows no earlier drawable.
            if (tpaUninstallModel.getApplicationIcon() != null) {
                viewHolder.imageViewAppIcon.setImageDrawable(tpaUninstallModel.getApplicationIcon());
            } else {
                viewHolder.imageViewAppIcon.setImageDrawable(null);
            }

            // A new listener is set on every bind and captures this row's model, so a recycled
            // button reports the package of the row it now shows.
            viewHolder.btnUninstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no interface the tap does nothing.
                    if (mTpaUninstallInterface != null) {
                        mTpaUninstallInterface.onUninstallClicked(tpaUninstallModel.getPackageName());
                    }
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.tpa_uninstall_item, viewGroup, false);
        return new ViewHolder(v);
    }

    public void updateList(List<TPAUninstallModel> tpaUninstallModelList) {
        mTpaUninstallModelList = tpaUninstallModelList;
        // Rebinds all visible rows, since the new list may differ in size and order.
        notifyDataSetChanged();
    }

    /**
     * Callback for uninstall taps, which receives the package name rather than a position.
     */
    public interface TPAUninstallInterface {
        void onUninstallClicked(String packageName);
    }
}
