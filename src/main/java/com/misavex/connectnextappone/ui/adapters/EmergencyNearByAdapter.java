/*
 * Shows a list of plain strings as rows, each with a name and the fixed select_indicator icon.
 * Taps on a whole row are reported by position to a listener declared for Contact, which only ever
 * receives indices through onItemIndex. updateNearBy replaces the list reference and redraws every
 * row. Holders are not recyclable, so no row inherits another row's text.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IOnItemSelect;
import com.misavex.connectnextappone.business.models.Contact;

import java.util.ArrayList;

public class EmergencyNearByAdapter extends RecyclerView.Adapter<EmergencyNearByAdapter.NearByViewHolder> {
    private ArrayList<String> mNearBy;
    private Context mContext;
    private IOnItemSelect<Contact> mIOnItemSelect;

    public EmergencyNearByAdapter(Context context, ArrayList<String> nearby) {
        mNearBy = nearby;
        mContext = context;
    }

    @NonNull
    @Override
    public NearByViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_nearby, parent, false);
        return new NearByViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NearByViewHolder holder, int position) {

        String model = mNearBy.get(position);

        // A null entry leaves the name at the layout's default text. The icon below is still set.
        if (model != null)
            holder.txtName.setText(model);

        holder.imageView.setImageResource(R.drawable.select_indicator);
    }

    @Override
    public int getItemCount() {
        return mNearBy.size();
    }

    public void setItemClickListener(IOnItemSelect<Contact> listener) {
        mIOnItemSelect = listener;
    }

    public void updateNearBy(ArrayList<String> nearby) {
        mNearBy = nearby;
        notifyDataSetChanged();
    }

    public class NearByViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ConstraintLayout mNearByRow;
        private TextView txtName;
        private ImageView imageView;

        public NearByViewHolder(@NonNull View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtNearByName);
            imageView = itemView.findViewById(R.id.ivNearByPhoto);
            mNearByRow = itemView.findViewById(R.id.nearby_row);
            // The whole row container takes clicks, not only one child view.
            mNearByRow.setOnClickListener(this);
            // The holder is kept out of recycling, so its views stay tied to one position.
            setIsRecyclable(false);
        }

        @Override
        public void onClick(View view) {
            // The position is taken at tap time, so it indexes the list currently held by the
            // adapter.
            int pos = getAdapterPosition();

            if (mIOnItemSelect != null)
                mIOnItemSelect.onItemIndex(pos);

        }
    }
}
