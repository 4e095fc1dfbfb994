/*
 * Shows one image for each drawable resource id in the given array, in array order. The item count
 * is the array length, and position n shows mResourceId[n].
 */
package com.misavex.connectnextappone.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnextappone.R;

public class AirModeAdapter extends RecyclerView.Adapter<AirModeAdapter.AirModeViewHolder> {
    private static final String TAG = AirModeAdapter.class.getCanonicalName();
    private int[] mResourceId;

    public AirModeAdapter(int[] resourceId) {
        this.mResourceId = resourceId;
    }

    @Override
    public int getItemCount() {
        return mResourceId.length;
    }

    @Override
    public void onBindViewHolder(@NonNull AirModeViewHolder holder, int position) {
        // Holders are reused, so each bind replaces whatever image the view showed before.
        holder.ivOptionIcon.setImageResource(mResourceId[position]);
    }

    @NonNull
    @Override
    public AirModeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.air_mode_pager, parent, false);
        return new AirModeViewHolder(view);
    }

    class AirModeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView ivOptionIcon;

        public AirModeViewHolder(View itemView) {
            super(itemView);
            ivOptionIcon = itemView.findViewById(R.id.imageView);
            ivOptionIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }

}
