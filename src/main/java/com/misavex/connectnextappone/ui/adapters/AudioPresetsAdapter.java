/*
 * Lists audio preset names and highlights one selected index, which starts at 0. A click on a name
 * is handled in the holder, which first checks the infotainment connection. When connected, it
 * moves the selection to that row, redraws every row and reports the index to the
 * AudioPresetListener. ButterKnife.bind attaches the holder's view and click handler.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.AudioPresetListener;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.utils.Utils;

public class AudioPresetsAdapter extends RecyclerView.Adapter<AudioPresetsAdapter.AudioPresetsViewHolder> {
    private String[] audioPresets;
    /**
     * Index of the highlighted row; it is set by clicks or setPositionSelected and read back
     * through getPositionSelected.
     */
    private int positionSelected = 0;
    private AudioPresetListener audioPresetListener;

    public String[] getAudioPresets() {
        return audioPresets;
    }


    public int getPositionSelected() {
        return positionSelected;
    }

    public AudioPresetsAdapter(String[] audioPresets, AudioPresetListener audioPresetListener) {
        this.audioPresets = audioPresets;
        this.audioPresetListener = audioPresetListener;
    }

    /**
     * Replaces the array without any notify call, so rows change only when they are next bound.
     */
    public void setAudioPresets(String[] audioPresets) {
        this.audioPresets = audioPresets;
    }

    @Override
    public int getItemCount() {
        return audioPresets.length;
    }

    @Override
    public void onBindViewHolder(@NonNull AudioPresetsViewHolder holder, int position) {
        String value = audioPresets[position];
        // Whitespace around the name is trimmed, and setSelected lets the row's selected-state
        // styling mark the chosen row.
        holder.txtName.setText(value.trim());
        holder.txtName.setSelected(position == positionSelected);
    }

    @NonNull
    @Override
    public AudioPresetsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_audio_presets, parent, false);
        return new AudioPresetsViewHolder(view);
    }

    /**
     * Like setAudioPresets, this triggers no redraw on its own.
     */
    public void setPositionSelected(int positionSelected) {
        this.positionSelected = positionSelected;
    }


    class AudioPresetsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_name)
        TextView txtName;
        AudioPresetsViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills txtName and connects its clicks to nameClick.
            ButterKnife.bind(this, itemView);

        }

        @OnClick(R.id.txt_name)
        void nameClick() {

            // Without a connection, a snackbar asks the user to connect, and neither the selection
            // nor the listener is touched.
            if (!ConnectionLiveData.getConnectionLiveData().isConnected()) {
                Utils.showSnackBar(txtName, ConnectNextApplication.getInstance().getResources().getString(R.string.msg_please_connect_to_infotainment));
                return;
            }
            positionSelected = getAdapterPosition();
            // A full redraw clears the old highlight wherever it was and draws the new one.
            notifyDataSetChanged();
            // The new selection is kept even when no listener is set.
            if (audioPresetListener == null) return;
            audioPresetListener.onNameClick(positionSelected);

        }

    }


}
