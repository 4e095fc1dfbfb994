/*
 * Shows tuner presets as cards in a RecyclerView and highlights the ones flagged as playing. The
 * adapter holds the preset list and the current frequency string fq. changeFq, setPresets and
 * updateItemAtPosition set the playing flags on the Preset objects themselves, and
 * onBindViewHolder reads those flags to pick text colors and the card background. A card click
 * goes from PresetViewHolder to the IOnItemSelect callback as a list index.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IOnItemSelect;
import com.misavex.connectnextappone.business.models.Contact;
import com.misavex.connectnextappone.business.tsr_lib.common.Utilities;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.CurrentActSrc;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.tuner.Preset;
import com.misavex.connectnextappone.customviews.UnitWidget;
import com.misavex.connectnextappone.services.TSRExecutor;
import com.misavex.connectnextappone.utils.FontFace;

import java.util.ArrayList;

public class AMFMPresetAdapter extends RecyclerView.Adapter<AMFMPresetAdapter.PresetViewHolder> {

    private static String TAG = TSRExecutor.TAG + ": " + AMFMPresetAdapter.class.getSimpleName();
    private ArrayList<Preset> presets;
    private Context mContext;
    /**
     * Receives the clicked index; it stays null until setItemClickListener is called, and clicks
     * are ignored while it is null.
     */
    private IOnItemSelect<Contact> mIOnItemSelect;
    /**
     * Last frequency passed to the constructor, changeFq or setPresets; it is stored even when
     * changeFq returns early.
     */
    private String fq;

    public AMFMPresetAdapter(Context context, ArrayList<Preset> presets, String fq) {
        this.mContext = context;
        this.presets = presets;
        this.fq = fq;
    }

    /**
     * Appends to the end and announces only the new last index; e.g. with 5 presets, the new one
     * lands at index 5 and only position 5 is bound.
     */
    public void addPresets(Preset preset) {
        this.presets.add(preset);
        notifyItemInserted(this.presets.size() - 1);
    }

    public void changeFq(String fq) {
        this.fq = fq;
        // With no presets, or an empty or "0" frequency, every playing flag is left as it was and
        // no redraw is requested.
        if (presets == null || presets.size() <= 0 || TextUtils.isEmpty(fq) || fq.equalsIgnoreCase("0")) {
            return;
        }
        // Every flag is cleared first so that a preset which was playing before loses its
        // highlight.
        for (int i = 0; i < presets.size(); i++) {
            presets.get(i).setPlaying(false);
        }
        // Only the first preset whose fq matches, ignoring case, becomes playing; e.g. with fq
        // values "98.3" and "101.2" and fq "101.2", index 1 is marked and index 0 stays off.
        for (int i = 0; i < presets.size(); i++) {
            if (presets.get(i).getFq().equalsIgnoreCase(fq)) {
                presets.get(i).setPlaying(true);
                break;
            }
        }
        // A full refresh is used because the old and new playing rows can be anywhere in the list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return presets.size();
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the preset's hashCode, so it depends on how Preset defines hashCode.
        return presets.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull PresetViewHolder holder, int position) {
        Preset preset = presets.get(position);
        // Visibility is reset first because a holder may still carry the hidden state of an empty
        // preset.
        holder.txtPresetFreq.setVisibility(View.VISIBLE);
        if (preset != null) {
            if (preset.isEmpty()) {
                holder.txtPresetName.setText("Add Preset");
                // INVISIBLE keeps the frequency widget's space in the layout, so empty and filled
                // cards keep the same size.
                holder.txtPresetFreq.setVisibility(View.INVISIBLE);
                holder.txtAddPreset.setVisibility(View.VISIBLE);
            } else {
                holder.txtPresetName.setText("Preset " + preset.getPresetId());
                holder.txtPresetFreq.setVisibility(View.VISIBLE);
                holder.txtAddPreset.setVisibility(View.INVISIBLE);
            }

            // A band of "FM" in any case is formatted as FM radio; every other band is formatted
            // as AM radio. The unit string on the next line uses the same test.
            String freqValue = String.valueOf(Utilities.getFormatedFrequency(preset.getFq(), preset.getBand().equalsIgnoreCase("FM") ? CurrentActSrc.FMRADIO : CurrentActSrc.AMRADIO));
            String freqUnit = preset.getBand().equalsIgnoreCase("FM") ? mContext.getString(R.string.fm_freq_unit) : mContext.getString(R.string.am_freq_unit);
            holder.txtPresetFreq.setValue(freqValue);
            holder.txtPresetFreq.setUnit(freqUnit);

            // Both branches set every color and the background, so a reused view keeps no styling
            // from its last preset.
            if (preset.isPlaying()) {
                holder.txtPresetFreq.setValueTextColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.white));
                holder.txtPresetFreq.setUnitTextColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.white));
                holder.txtPresetName.setTextColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.white));
                holder.presetCard.setBackground(androidx.core.content.ContextCompat.getDrawable(mContext, R.drawable.cn4_music_rounded_btn_selected));
            } else {
                holder.txtPresetFreq.setValueTextColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.taupe));
                holder.txtPresetFreq.setUnitTextColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.dim_gray));
                holder.txtPresetName.setTextColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.colorManatee));
                holder.presetCard.setBackground(androidx.core.content.ContextCompat.getDrawable(mContext, R.drawable.cn4_music_rounded_btn_unselected));
            }
        }
    }

    @NonNull
    @Override
    public PresetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_preset, parent, false);
        return new PresetViewHolder(view);
    }

    public void setItemClickListener(IOnItemSelect<Contact> mIOnItemSelect) {
        this.mIOnItemSelect = mIOnItemSelect;
    }

    /**
     * The given elements are copied into the adapter's own list, and changeFq then sets the
     * playing flag and redraws.
     */
    public void setPresets(ArrayList<Preset> presets, String currentFq) {
        this.fq = currentFq;
        this.presets.clear();
        this.presets.addAll(presets);
        changeFq(fq);
    }

    /**
     * Only fq, empty and playing are copied into the stored preset at position, so its id and band
     * stay as they were.
     */
    public void updateItemAtPosition(Preset preset, int position) {
        // When the incoming preset is playing, all stored presets are cleared first, so the
        // updated one ends up as the only playing preset.
        if (preset.isPlaying()) {
            for (Preset storedPreset : presets) {
                storedPreset.setPlaying(false);
            }
        }
        presets.get(position).setFq(preset.getFq());
        presets.get(position).setEmpty(preset.isEmpty());
        presets.get(position).setPlaying(preset.isPlaying());
        notifyItemChanged(position);
    }

    /**
     * An inner, non-static class, so it can read the adapter's mContext for the font and
     * mIOnItemSelect on click.
     */
    public class PresetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Field initializers run right after super(itemView), so mRegular is ready when the
         * constructor sets the fonts below.
         */
        private Typeface mRegular = FontFace.getFontFace(mContext).getFontRegular();
        private TextView txtPresetName;
        private UnitWidget txtPresetFreq;
        private TextView txtAddPreset;
        private CardView presetCard;

        public PresetViewHolder(View itemView) {
            super(itemView);
            txtPresetName = itemView.findViewById(R.id.txtPresetName);
            txtPresetFreq = itemView.findViewById(R.id.txtPresetFreq);
            txtPresetFreq.setValueTextFont(mRegular);
            txtPresetFreq.setUnitTextFont(mRegular);
            txtAddPreset = itemView.findViewById(R.id.txtAddPreset);
            presetCard = itemView.findViewById(R.id.presetCard);
            presetCard.setOnClickListener(this);
            // RecyclerView keeps this holder out of its recycled pool, so the pool never hands it
            // to another position.
            setIsRecyclable(false);
        }

        @Override
        public void onClick(View v) {
            // The index sent is the holder's current adapter position, not a Contact object.
            int position = getAdapterPosition();
            if (mIOnItemSelect != null) {
                mIOnItemSelect.onItemIndex(position);
            }
        }
    }
}
