/*
 * Supplies a RecyclerView with rows inflated from adapter_trip_details and reports a fixed count
 * of five. The Context given at construction is kept in mContext.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.customviews.UnitWidget;

public class TripsDetailsAdapter extends RecyclerView.Adapter<TripsDetailsAdapter.TripDetailsViewHolder> {

    Context mContext;

    public TripsDetailsAdapter(Context context) {
        mContext = context;

    }

    @Override
    public TripDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_trip_details, parent, false);
        return new TripDetailsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final TripDetailsViewHolder holder, int position) {



    }

    @Override
    public int getItemCount() {
        // The count depends on no data, so five rows are reported in every case.
        return 5;
    }

    class TripDetailsViewHolder extends RecyclerView.ViewHolder {

        UnitWidget txtUnit;
        TextView txtLabel;
        ImageView imageView;

        public TripDetailsViewHolder(View itemView) {
            super(itemView);

        }
    }
}
