/*
 * Lists vehicle variant names as plain strings, each in a tappable card, and reports taps to an
 * ISelectedVehicle listener. The holder sets the font, default size and color once, and
 * onBindViewHolder adjusts only the size and text per row. A tap passes the row position with a
 * null VehicleModel.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.utils.FontFace;

import java.util.ArrayList;

public class VehicleVariantSelectionAdapter extends RecyclerView.Adapter<VehicleVariantSelectionAdapter.VehicleVariantAdapterViewHolder> {
    private static final String TAG = VehicleVariantSelectionAdapter.class.getSimpleName();
    private ArrayList<String> vehicleList;
    private Context mContext;
    private String launchColor;
    private ISelectedVehicle iSelectedVehicle;


    public VehicleVariantSelectionAdapter(Context mContext, ISelectedVehicle iSelectVehicle,
                                          ArrayList<String> vehicleList, String color) {
        this.mContext = mContext;
        this.iSelectedVehicle = iSelectVehicle;
        this.vehicleList = vehicleList;
        this.launchColor = color;
    }

    @Override
    public int getItemCount() {
        return vehicleList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VehicleVariantAdapterViewHolder holder, int position) {
        String vehicleName = vehicleList.get(position);


        // Names over five characters use 12sp and shorter ones 24sp, e.g. "Sport" (5) gets 24 and
        // "Touring" (7) gets 12; setting both branches stops a recycled row keeping the previous
        // size.
        if (vehicleName.length() > 5) {
            holder.lblVehicleVariantName.setTextSize(12);
        } else {
            holder.lblVehicleVariantName.setTextSize(24);
        }

        holder.lblVehicleVariantName.setText(vehicleName);

    }

    @NonNull
    @Override
    public VehicleVariantAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_vehicle_variant_item,
                parent, false);
        return new VehicleVariantAdapterViewHolder(view);
    }

    public interface ISelectedVehicle {
        void selectedVehicle(int position, String modelName, String imageName);

        void selectedVehicleModel(int position, VehicleModel vehicleModel);
    }

    public class VehicleVariantAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView lblVehicleVariantName;
        RelativeLayout cardLayout;

        VehicleVariantAdapterViewHolder(@NonNull View itemView) {
            super(itemView);

            lblVehicleVariantName = itemView.findViewById(R.id.lblVehicleVariantName);
            lblVehicleVariantName.setTypeface(FontFace.getFontFace(mContext).getFontRegular());
            // Only a default; onBindViewHolder always sets the size again.
            lblVehicleVariantName.setTextSize(24);
            lblVehicleVariantName.setTextColor(ContextCompat.getColor(mContext, R.color.colorDimGray));

            cardLayout = itemView.findViewById(R.id.cardLayout);
            cardLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only selectedVehicleModel is called, with the adapter position and a null model; the
            // listener is checked for null first.
            if (iSelectedVehicle != null)
                iSelectedVehicle.selectedVehicleModel(getAdapterPosition(), null);
        }
    }
}
