/*
 * Fills the pages of an app introduction pager, giving each page a header, a message and a GIF
 * chosen by its position. getView reuses a page view through the ViewHolder kept in the view's
 * tag, stores the position on that holder and calls setDescription. setDescription sets the texts
 * and hands the GIF resource to setAnimation. updateUI looks up the stored positions in mHolders
 * and runs setDescription again for one page, which reloads its text and its single-play
 * animation.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.customviews.InfinitePagerAdapter;
import com.misavex.connectnextappone.utils.Constants;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;



/**
 * Simple pager adapter to display the app introduction pages
 */
public class AppIntroAdapter extends InfinitePagerAdapter {

    public static String TAG = AppIntroAdapter.class.getCanonicalName();
    private final LayoutInflater mInflater;
    /**
     * Every holder getView has created; updateUI finds the page to refresh among them.
     */
    private final List<ViewHolder> mHolders = new ArrayList<>();
    private Context mContext;

    public AppIntroAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Glide is given the application instance, so the request is not tied to an activity's
     * lifecycle; the GIF is cached on disk with strategy ALL.
     */
    private void setAnimation(final ViewHolder holder, int animRes) {
        Glide.with(ConnectNextApplication.getInstance())
                .asGif()
                .load(animRes)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false leaves the failure to Glide's normal handling for the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        resource.setLoopCount(1);// Play Gif for 1 time only.
                        // Returning false lets Glide go on to place the drawable into mIvIcon;
                        // returning true would skip that step.
                        return false;
                    }
                })
                .into(holder.mIvIcon);
    }

    private void setDescription(ViewHolder holder, int position) {
        LogUtil.d(TAG, "setDescription called::" + "position::" + position);
        int animRes;
        int tag = holder.getTag();
        switch (position) {
            // Positions 0 to 3 each map to one header, one message and one animation; e.g.
            // position 2 shows the music-from-phone texts with anim_control_media.
            case 0:
                animRes = R.drawable.anim_know_your_vehile;
                holder.mTxtHeader.setText(mContext.getString(R.string.label_trip_and_service));
                holder.mTxtMsg.setText(mContext.getString(R.string.msg_trip_and_service));
                break;
            case 1:
                animRes = R.drawable.anim_personl_vehicle;
                holder.mTxtHeader.setText(mContext.getString(R.string.label_personalize));
                holder.mTxtMsg.setText(mContext.getString(R.string.msg_personalize));
                break;
            case 2:
                animRes = R.drawable.anim_control_media;
                holder.mTxtHeader.setText(mContext.getString(R.string.label_music_from_phone));
                holder.mTxtMsg.setText(mContext.getString(R.string.msg_music_from_phone));
                break;
            case 3:
                animRes = R.drawable.anim_driving_behave;
                holder.mTxtHeader.setText(mContext.getString(R.string.label_emergency_help));
                holder.mTxtMsg.setText(mContext.getString(R.string.msg_emergency_help));
                break;
            default:
                // Any other position returns before setAnimation, so the page keeps the texts and
                // image it showed last.
                return;
        }
        setAnimation(holder, animRes);
    }

    @Override
    public int getItemCount() {
        // The page count comes from Constants.WELCOME_PAGER_SIZE, the same constant
        // AppTourAadapter uses.
        return Constants.WELCOME_PAGER_SIZE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder holder;
        // A reused view already carries its holder in the view tag, so no inflation or new holder
        // is needed.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.fragment_app_introduction, container, false);
            holder = new ViewHolder(convertView);
            // Only newly made holders are added here, so mHolders has one entry per inflated view.
            mHolders.add(holder);
            convertView.setTag(holder);
        }
        // Records the position the view currently shows.
        holder.setTag(position);
        setDescription(holder, position);
        return convertView;
    }

    /**
     * Refreshes the page showing mCurrPosition. Before getView has built that page, nothing is
     * refreshed.
     */
    public void updateUI(int mCurrPosition) {
        // More than one holder can record the same position, and every match is refreshed.
        for (ViewHolder h : mHolders) {
            if (h.getTag() == mCurrPosition) {
                setDescription(h, mCurrPosition);
            }
        }
    }

    /**
     * Holds the three child views of one page and the position last bound into them; its tag is
     * separate from the View's own tag.
     */
    private static class ViewHolder {
        private int tag;
        protected TextView mTxtMsg;
        protected TextView mTxtHeader;
        protected ImageView mIvIcon;

        public ViewHolder(View v) {
            mTxtMsg = v.findViewById(R.id.txtAppIntroMsg);
            mTxtHeader = v.findViewById(R.id.txtAppIntroHeader);
            mIvIcon = v.findViewById(R.id.ivAppIntroIcon);
        }

        private int getTag() {
            return tag;
        }

        private void setTag(int tag) {
            this.tag = tag;
        }
    }
}
