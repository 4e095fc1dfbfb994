/*
 * Shows recently played songs, each with a title, "artist, album" details and now-playing markers
 * on the selected row, and forwards taps to an optional IOnItemSelect. The constructor copies the
 * given songs into a new list, while updateList adopts the passed list itself. After updateList,
 * outside changes to that list therefore show up whenever the adapter redraws.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IOnItemSelect;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.Song;

import java.util.ArrayList;

public class RecentlyPlayedListAdapter extends RecyclerView.Adapter<RecentlyPlayedListAdapter.ViewHolder> {
    public ArrayList<Song> songs;
    /**
     * Row whose two now-playing images are shown; it starts at 0 and nothing in this file changes
     * it, so the first row carries the markers.
     */
    int selectedPosition = 0;
    private Context context;
    private IOnItemSelect<Song> iOnItemSelect;


    public RecentlyPlayedListAdapter(Context context, ArrayList<Song> songsList) {
        this.context = context;
        songs = new ArrayList<>();
        songs.addAll(songsList);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecentlyPlayedListAdapter.ViewHolder holder, int position) {

        holder.txtSongTitle.setText(songs.get(position).getName());
        // The details line joins the artist and the album with a comma and a space.
        holder.txtDeatils.setText(songs.get(position).getArtist() + ", " + songs.get(position).getAlbum());
        // Both markers are set to visible or gone on every bind, so a recycled row never keeps
        // them from another position.
        holder.ivPlayNowTransparent.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        holder.ivPlayingNow.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recently_played_list_item, parent, false);
        return new ViewHolder(view);
    }


    public void setiOnItemSelect(IOnItemSelect iOnItemSelect) {

        this.iOnItemSelect = iOnItemSelect;
    }

    /**
     * Uses the passed list directly rather than copying it as the constructor does.
     */
    public void updateList(ArrayList<Song> list) {
        songs = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView ivPlayNowTransparent;
        private ImageView ivPlayingNow;
        private TextView txtSongTitle;
        private ImageView imgPlayingNowIcon;
        private TextView txtDeatils;
        private LinearLayout linearRecentlyPlayedItem;

        public ViewHolder(View itemView) {
            super(itemView);
            txtSongTitle = itemView.findViewById(R.id.txt_song_title);
            imgPlayingNowIcon = itemView.findViewById(R.id.img_playing_now_icon);
            txtDeatils = itemView.findViewById(R.id.txt_song_details);
            ivPlayNowTransparent = itemView.findViewById(R.id.img_playing_now_playingStart);
            ivPlayingNow = itemView.findViewById(R.id.img_playing_end);

            linearRecentlyPlayedItem = itemView.findViewById(R.id.lnr_recently_played_list_item);
            linearRecentlyPlayedItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Acts only on taps on the row layout, and only once a listener has been set.
            if (v.getId() == R.id.lnr_recently_played_list_item && iOnItemSelect != null) {
                // The adapter position is checked against NO_POSITION and against the list size,
                // so a tap during a removal or an update cannot index past the list.
                if (!songs.isEmpty() && getAdapterPosition() != RecyclerView.NO_POSITION && getAdapterPosition() < songs.size()) {
                    // The listener gets the song's own index from getIndex, not its row position.
                    iOnItemSelect.onItemIndex(songs.get(getAdapterPosition()).getIndex());
                }
            }
        }
    }

}
