/*
 * Shows selectable vehicles as cards in a RecyclerView. Each bind loads the vehicle's side-view
 * image with Glide, shows its name, and paints the card with a gradient from the vehicle's launch
 * colour. When there is no launch colour it restores the card's default background. A tap on a
 * card looks up the vehicle at the holder's current position and passes it, with the view and
 * position, to ISelectedVehicle.selectedVehicleModel.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class VehicleSelectionAdapter extends RecyclerView.Adapter<VehicleSelectionAdapter.VehicleAdapterViewHolder> {


    private static final String TAG = "VehicleSelectionAdapter";
    private ISelectedVehicle iSelectedVehicle;
    private ArrayList<VehicleModel> vehicleList;


    public VehicleSelectionAdapter(ISelectedVehicle iSelectedVehicle, ArrayList<VehicleModel> vehicleList) {
        this.iSelectedVehicle = iSelectedVehicle;
        this.vehicleList = vehicleList;
    }

    @Override
    public VehicleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.vehicle_selection_layout_ui, parent, false);
        return new VehicleAdapterViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return vehicleList.size();
    }


    @Override
    public void onBindViewHolder(VehicleAdapterViewHolder holder, final int position) {

        final VehicleModel model = vehicleList.get(position);

        // DiskCacheStrategy.ALL caches both the downloaded source and the resized result, so a row
        // scrolled back into view can be served from disk.
        com.bumptech.glide.request.BaseRequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

        String url = model.getVehicle_side_view_url();
        if (!TextUtils.isEmpty(url)) {
            // The placeholder is shown in the ImageView while the image loads.
            RequestOptions placeholderOptions = (RequestOptions) options.placeholder(R.drawable.ic_cn4_placeholder_full);
            Glide.with(ConnectNextApplication.getInstance()).load(url).apply(placeholderOptions)
                    .into(holder.imgSelectedCar);

        } else {
            // Clearing cancels any load still aimed at this recycled ImageView, so an earlier
            // vehicle's image cannot arrive after the placeholder is set.
            Glide.with(ConnectNextApplication.getInstance()).clear(holder.imgSelectedCar);
            holder.imgSelectedCar.setImageResource(R.drawable.ic_cn4_placeholder_full);
        }

        // Logo visibility and name visibility are set on every bind, so a recycled card never
        // keeps another state.
        holder.imgSelectedCarLogo.setVisibility(View.GONE);
        holder.lblConnectedCarName.setVisibility(View.VISIBLE);
        holder.lblConnectedCarName.setText(model.getName());
        // The gradient runs from the launch colour at top-left to black at alpha 225 of 255 at
        // bottom-right. With no launch colour the card's original background is restored.
        if (!TextUtils.isEmpty(model.getVehicle_launch_color())) {
            // Color.parseColor throws IllegalArgumentException on a value it cannot read. That
            // exception is caught and printed, and the card keeps whatever background it had.
            try {
                // "#RRGGBB" becomes "#FFRRGGBB" so the launch colour is fully opaque
                int[] colors = new int[]{Color.parseColor(model.getVehicle_launch_color().replace("#", "#FF")), Color.argb(225, 0, 0, 0)};
                GradientDrawable gDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
                gDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                holder.cardLayout.setBackground(gDrawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.cardLayout.setBackground(holder.cardDefaultBackground);
        }

    }

    public class VehicleAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView lblSelectVariant;
        Spinner spinnerSelectVariant;

        AppCompatImageView imgSelectedCar, imgSelectedCarLogo;
        AppCompatTextView lblConnectedCarName;
        RelativeLayout cardLayout;
        /**
         * Read from the layout when the holder is created, before any gradient replaces it, so
         * rows without a launch colour can restore it.
         */
        Drawable cardDefaultBackground;
        LinearLayout layout_parent;

        VehicleAdapterViewHolder(View view) {
            super(view);

            lblSelectVariant = view.findViewById(R.id.tvSelectVariant);
            spinnerSelectVariant = view.findViewById(R.id.spinnerSelectVariant);
            imgSelectedCar = view.findViewById(R.id.imgSelectedCar);
            imgSelectedCarLogo = view.findViewById(R.id.imgSelectedCarLogo);
            cardLayout = view.findViewById(R.id.cardLayout);
            // Must run right after cardLayout is found and before any bind sets a gradient.
            cardDefaultBackground = cardLayout.getBackground();
            layout_parent = view.findViewById(R.id.layout_parent);
            lblConnectedCarName = view.findViewById(R.id.lblConnectedCarName);


            // Only the card area reacts to taps, and the holder itself handles them.
            cardLayout.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the holder has no current adapter position, as while it is being
            // removed or the data is pending a new layout. Such taps are ignored.
            if(iSelectedVehicle != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                int adapterPos = this.getAdapterPosition();
                VehicleModel vehicleModel = vehicleList.get(adapterPos);
                iSelectedVehicle.selectedVehicleModel(v, adapterPos, vehicleModel);
            }
        }
    }

    /**
     * Selection callback; this adapter calls only selectedVehicleModel, passing the tapped view,
     * the position and the model.
     */
    public interface ISelectedVehicle {
        void selectedVehicle(int position, String selectedVId, String selectedVName);

        void selectedVehicleModel(View v, int position, VehicleModel model);
    }
}
