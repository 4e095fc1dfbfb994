/*
 * Shows media browse items in a RecyclerView and turns a tap on a row into a call on the
 * registered IBrowseItemClick. Each row shows the item's name, or its file name when the name is
 * null, plus its artist or "Unknown", and an icon chosen from the item type and the current view
 * type. Every position returns the same view type, so the whole list switches between its two row
 * layouts at once when updateList changes it. On a tap the item's type string becomes a numeric
 * code, and that code, the item name and the head-unit vendor decide whether playVideo, playAll,
 * selectItem or showImageOnHU is called.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IBrowseItemClick;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.HUVendor;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.Item;
import com.misavex.connectnextappone.ui.fragments.musicfragments.BrowseMediaListFragment;
import com.misavex.connectnextappone.utils.Utils;

import java.util.ArrayList;

public class BrowseItemsListAdapter extends RecyclerView.Adapter<BrowseItemsListAdapter.ViewHolder> {

    /**
     * Held by reference as passed to the constructor or updateList, and every bind and click reads
     * entries from it by position, so callers must pass a list, possibly empty, rather than null.
     */
    private ArrayList<Item> browseItemsList;
    /**
     * Stays null until setClickListener is called; every callback call below checks for null, so
     * taps before that reach no callback.
     */
    private IBrowseItemClick mIBrowseItemClick;
    /**
     * Chooses the row layout: 1 inflates browse_items_list_item and 2 inflates
     * browse_item_list_album. Value 2 also selects the album-style icons in onBindViewHolder, and
     * the value stays 1 until updateList sets another.
     */
    private int mViewType = 1;

    public BrowseItemsListAdapter(ArrayList<Item> list) {
        this.browseItemsList = list;
    }

    @Override
    public int getItemCount() {
        return browseItemsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same value for every position. After updateList changes it and notifies,
        // RecyclerView needs holders of the new type and so inflates the other layout for all
        // rows.
        return mViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Any exception during binding is printed and the rest of the row is skipped, leaving
        // whatever the holder showed before for the steps not yet done.
        try {
            // Only a null name falls back to the file name; an empty but non-null name is shown as
            // is.
            viewHolder.txtBrowseItemName.setText(browseItemsList.get(position).getName() == null ? browseItemsList.get(position).getFileName() : browseItemsList.get(position).getName());

            // Utils.isEmpty decides whether the artist is usable; otherwise the fixed text
            // "Unknown" is shown.
            if (!Utils.isEmpty(browseItemsList.get(position).getArtist()))
                viewHolder.txtItemDetails.setText(browseItemsList.get(position).getArtist());
            else
                viewHolder.txtItemDetails.setText("Unknown");


            // Items with no type get the generic image icon and skip both the type switch and the
            // "Play All" name check below.
            if (browseItemsList.get(position).getType() != null) {
                switch (browseItemsList.get(position).getType()) {
                    case "song":
                        viewHolder.imgBrowseItem.setImageResource(R.drawable.ic_cn4_music);
                        break;
                    case "album":
                        // The album icon depends on the layout: the small album background for
                        // view type 2, the default music artwork for any other value.
                        if (mViewType == 2)
                            viewHolder.imgBrowseItem.setImageResource(R.drawable.ic_cn4_default_album_small_bg);
                        else
                            viewHolder.imgBrowseItem.setImageResource(R.drawable.ic_cn4_music_default_02);
                        break;
                    case "artist":
                        viewHolder.imgBrowseItem.setImageResource(R.drawable.ic_cn4_music_artist);
                        break;
                    case "genre":
                        viewHolder.imgBrowseItem.setImageResource(R.drawable.ic_cn4_music);
                        break;
                    case "playlist":
                        viewHolder.imgBrowseItem.setImageResource(R.drawable.ic_cn4_music);
                        break;
                    case "folder":
                        viewHolder.imgBrowseItem.setImageResource(R.drawable.ic_cn4_music_folder);
                        break;
                    case "file":
                        viewHolder.imgBrowseItem.setImageResource(R.drawable.ic_cn4_music);
                        break;
                    case "podcast":
                        viewHolder.imgBrowseItem.setImageResource(R.drawable.ic_cn4_music);
                        break;
                    case "audiobook":
                        viewHolder.imgBrowseItem.setImageResource(R.drawable.ic_cn4_music);
                        break;
                    case "videofile":
                        viewHolder.imgBrowseItem.setImageResource(R.drawable.ic_cn4_music_video);
                        break;
                    case "Play All":
                        viewHolder.imgBrowseItem.setImageResource(R.drawable.ic_cn4_music_play_all);
                        break;
                    // Any other type string sets no icon in this switch.
                    default:
                        break;
                }
                // Runs after the switch, so a row named "Play All" overrides its type icon, with
                // the album variant for view type 2; a null name here throws and lands in the
                // catch.
                if (browseItemsList.get(position).getName().equals("Play All")) {
                    if (mViewType == 2)
                        viewHolder.imgBrowseItem.setImageResource(R.drawable.ic_cn4_music_play_all_album);
                    else
                        viewHolder.imgBrowseItem.setImageResource(R.drawable.ic_cn4_music_play_all);
                }
            } else {
                // Untyped items, which a tap sends to showImageOnHU, get the image icon.
                viewHolder.imgBrowseItem.setImageResource(R.drawable.ic_cn4_music_image);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * viewType comes from getItemViewType, so it is mViewType. Only 1 and 2 inflate a layout; any
     * other value leaves view null, which the ViewHolder constructor cannot use.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = null;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.browse_items_list_item, viewGroup, false);
                break;
            case 2:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.browse_item_list_album, viewGroup, false);
                break;
        }
        return new ViewHolder(view);
    }

    /**
     * Replaces any earlier listener; passing null stops all click callbacks.
     */
    public void setClickListener(IBrowseItemClick IBrowseItemClick) {
        this.mIBrowseItemClick = IBrowseItemClick;
    }

    /**
     * Swaps the list and the layout type in one step and then rebinds everything, because
     * onCreateViewHolder reads the type and onBindViewHolder reads both the type and the list.
     */
    public void updateList(ArrayList<Item> list, int viewType) {
        this.browseItemsList = list;
        this.mViewType = viewType;
        notifyDataSetChanged();
    }

    /**
     * Declared as an inner class, so it reads the adapter's current list and listener when a tap
     * happens rather than when the row was bound.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtBrowseItemName, txtItemDetails;
        private ImageView imgBrowseItem, ivPlayNowTransparent, ivPlayingNow;
        private RelativeLayout linearBrowseItem;

        public ViewHolder(View view) {
            super(view);
            txtBrowseItemName = view.findViewById(R.id.txt_browse_item_name);
            imgBrowseItem = view.findViewById(R.id.img_browse_item);
            linearBrowseItem = view.findViewById(R.id.lnr_browse_item);
            // Only the row container gets this listener, which is why onClick handles just the
            // lnr_browse_item id.
            linearBrowseItem.setOnClickListener(this);
            txtItemDetails = view.findViewById(R.id.txt_browse_item_details);
            ivPlayNowTransparent = view.findViewById(R.id.img_playing_now_playingStart);
            ivPlayingNow = view.findViewById(R.id.img_playing_end);
        }

        @Override
        public void onClick(View view) {

            try {
                // getAdapterPosition is read again at each use, so the entry at the row's position
                // at tap time is the one passed on.
                int fileType;
                switch (view.getId()) {
                    case R.id.lnr_browse_item:
                        // Typed items go through the code mapping below; untyped items go to
                        // showImageOnHU with code 0.
                        if (browseItemsList.get(getAdapterPosition()).getType() != null) {
                            // Map the item type to the file type code used by the head unit
                            switch (browseItemsList.get(getAdapterPosition()).getType()) {
                                case "song":
                                    fileType = 11;
                                    break;
                                case "album":
                                    fileType = 10;
                                    break;
                                case "artist":
                                    fileType = 9;
                                    break;
                                case "playlist":
                                    fileType = 16;
                                    break;
                                case "genre":
                                    fileType = 12;
                                    break;
                                case "folder":
                                    fileType = 14;
                                    break;
                                case "file":
                                    fileType = 13;
                                    break;
                                case "audiobook":
                                    fileType = 15;
                                    break;
                                case "audiobooks":
                                    fileType = 7;
                                    break;
                                case "genres":
                                    fileType = 6;
                                    break;
                                // "videofiles" and "videofile" both map to 18, so both reach the
                                // video branch below.
                                case "videofiles":
                                    fileType = 18;
                                    break;
                                case "play All":
                                    fileType = 101;
                                    break;
                                case "videofile":
                                    fileType = 18;
                                    break;
                                case "podcast":
                                    fileType = 17;
                                    break;
                                case "podcasts":
                                    fileType = 8;
                                    break;
                                case "episode":
                                    fileType = 21;
                                    break;

                                // Unlisted type strings get 11, the same code as "song"; for
                                // example "episode" gives 21, while "track" gives 11.
                                default:
                                    fileType = 11;
                            }
                            // 18 is the video file type
                            if (fileType == 18 && ConnectNextApplication.huVendor == HUVendor.HARMAN) {
                                // Only a HARMAN unit takes this branch and passes the fixed source
                                // string "usbvideo"; on other vendors a video item falls through
                                // to selectItem with code 18.
                                LogUtil.d(BrowseMediaListFragment.TAG, "Adapter Click::playVideo");
                                if (mIBrowseItemClick != null) {
                                    mIBrowseItemClick.playVideo(browseItemsList.get(getAdapterPosition()).getIndex(), "usbvideo", fileType, browseItemsList.get(getAdapterPosition()).getListiconindex());
                                }
                            } else if ("Play All".equals(browseItemsList.get(getAdapterPosition()).getName()) && ConnectNextApplication.huVendor == HUVendor.HARMAN) {
                                // This branch matches the item name, not the type, and also needs
                                // a HARMAN unit; the constant-first equals keeps a null name from
                                // throwing here.
                                LogUtil.d(BrowseMediaListFragment.TAG, "Adapter Click::playAll");
                                if (mIBrowseItemClick != null) {
                                    mIBrowseItemClick.playAll(browseItemsList.get(getAdapterPosition()).getIndex(), fileType);
                                }
                            } else {
                                // Path for every other case, passing the item itself with its
                                // index, mapped code, icon index, absolute id and display id.
                                LogUtil.d(BrowseMediaListFragment.TAG, "Adapter Click::selectItem");
                                if (mIBrowseItemClick != null) {
                                    mIBrowseItemClick.selectItem(browseItemsList.get(getAdapterPosition()).getIndex(),
                                            fileType,
                                            browseItemsList.get(getAdapterPosition()),
                                            browseItemsList.get(getAdapterPosition()).getListiconindex(),
                                            browseItemsList.get(getAdapterPosition()).getAbsoluteId(),
                                            browseItemsList.get(getAdapterPosition()).getUiDisplayId());
                                }
                            }
                        } else {
                            if (mIBrowseItemClick != null) {
                                LogUtil.d(BrowseMediaListFragment.TAG, "Adapter Click::showImageOnHU");
                                // Code 0 is passed because untyped items never reach the mapping
                                // switch.
                                mIBrowseItemClick.showImageOnHU(browseItemsList.get(getAdapterPosition()).getIndex(),
                                        0,
                                        browseItemsList.get(getAdapterPosition()),
                                        browseItemsList.get(getAdapterPosition()).getListiconindex(),
                                        browseItemsList.get(getAdapterPosition()).getAbsoluteId(),
                                        browseItemsList.get(getAdapterPosition()).getUiDisplayId());
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                // Failures, such as getAdapterPosition returning -1 for a row already removed, are
                // printed and the tap is dropped.
                e.printStackTrace();
            }
        }
    }

}
