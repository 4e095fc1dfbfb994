/*
 * Lists photo source options as rows of an icon and a name, and reports a tapped row by its
 * adapter position to an optional IOnItemSelect listener. The listener is set after construction
 * through setIOnItemSelect and read only at click time, so it can be set or replaced at any point.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IOnItemSelect;
import com.misavex.connectnextappone.business.models.OptionModel;

import java.util.ArrayList;

public class PhotoChooserAdapter extends RecyclerView.Adapter<PhotoChooserAdapter.PhotoChooserViewHolder> {
    private static final String TAG = PhotoChooserAdapter.class.getName();
    private ArrayList<OptionModel> mList;
    /**
     * May stay null, in which case taps are only logged.
     */
    private IOnItemSelect<OptionModel> mIOnItemSelect;

    public PhotoChooserAdapter(ArrayList<OptionModel> mList) {
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoChooserViewHolder holder, int position) {
       OptionModel model=mList.get(position);
       holder.txtOptionName.setText(model.getOptionName());
       // getOptionIcon supplies a drawable resource id, which is set directly on the image view.
       holder.ivOptionIcon.setImageResource(model.getOptionIcon());
    }

    public void setIOnItemSelect(IOnItemSelect<OptionModel> mIOnItemSelect) {
        this.mIOnItemSelect=mIOnItemSelect;
    }

    @NonNull
    @Override
    public PhotoChooserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_photo_chooser,parent,false);
        return new PhotoChooserViewHolder(view);
    }

    class PhotoChooserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView ivOptionIcon;
        TextView txtOptionName;

        public PhotoChooserViewHolder(View view) {
            super(view);
            ivOptionIcon=view.findViewById(R.id.ivOptionIcon);
            txtOptionName=view.findViewById(R.id.txtOptionName);
            // Only the optionLayout child reacts to taps.
            view.findViewById(R.id.optionLayout).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            LogUtil.d(TAG, "onClick::" + getAdapterPosition());
            if (mIOnItemSelect!=null){
                // The listener receives the row's adapter position, so it must map that back into
                // the same list this adapter holds.
                mIOnItemSelect.onItemIndex(getAdapterPosition());
            }
        }
    }
}
