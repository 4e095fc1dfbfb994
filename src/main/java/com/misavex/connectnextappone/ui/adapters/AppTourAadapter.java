/*
 * Fills the pages of an app tour pager in the same way as the intro pages, with a header, a
 * message and a GIF for each position. Unlike the intro pages, it switches to a night variant of
 * each GIF when night mode is on and plays the GIF twice. getView reuses a page view through the
 * ViewHolder in the view's tag and calls setDescription, which sets the texts and passes the
 * chosen resource to setAnimation for Glide to load. No holders are tracked, so a page changes
 * only when getView is called for it again.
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
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.customviews.InfinitePagerAdapter;
import com.misavex.connectnextappone.utils.Constants;
import com.misavex.connectnextappone.utils.Utils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.Target;



/**
 * Simple pager adapter to display the app tour pages
 */
public class AppTourAadapter extends InfinitePagerAdapter {

    private final LayoutInflater mInflater;
    private Context mContext;

    public AppTourAadapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Glide is given the application instance, so the request is not bound to an activity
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
                        // Returning false hands the failure to Glide's normal handling for the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        resource.setLoopCount(2);// Play Gif for 2 times only.
                        // Returning false lets Glide still place the GIF into mIvIcon after the
                        // loop count is set.
                        return false;
                    }
                })
                .into(holder.mIvIcon);
    }

    private void setDescription(ViewHolder holder, int position) {
        int animRes;
        switch (position) {
            case 0:
                animRes = R.drawable.anim_know_your_vehile;
                holder.mTxtHeader.setText(mContext.getString(R.string.label_trip_and_service));
                holder.mTxtMsg.setText(mContext.getString(R.string.msg_trip_and_service));
                // The day animation is picked first and is replaced only when
                // Utils.isNightModeEnable reports true; e.g. position 0 in night mode loads
                // anim_know_your_vehile_night.
                if (Utils.isNightModeEnable(mContext))
                    animRes = R.drawable.anim_know_your_vehile_night;
                break;
            case 1:
                animRes = R.drawable.anim_personl_vehicle;
                holder.mTxtHeader.setText(mContext.getString(R.string.label_personalize));
                holder.mTxtMsg.setText(mContext.getString(R.string.msg_personalize));
                if (Utils.isNightModeEnable(mContext))
                    animRes = R.drawable.anim_personl_vehicle_night;
                break;
            case 2:
                animRes = R.drawable.anim_control_media;
                holder.mTxtHeader.setText(mContext.getString(R.string.label_music_from_phone));
                holder.mTxtMsg.setText(mContext.getString(R.string.msg_music_from_phone));
                if (Utils.isNightModeEnable(mContext))
                    animRes = R.drawable.anim_control_media_night;
                break;
            case 3:
                animRes = R.drawable.anim_driving_behave;
                holder.mTxtHeader.setText(mContext.getString(R.string.label_emergency_help));
                holder.mTxtMsg.setText(mContext.getString(R.string.msg_emergency_help));
                if (Utils.isNightModeEnable(mContext))
                    animRes = R.drawable.anim_driving_behave_night;
                break;
            default:
                // Positions beyond 3 return before setAnimation, so a reused view keeps its last
                // texts and image.
                return;
        }
        setAnimation(holder, animRes);
    }

    @Override
    public int getItemCount() {
        return Constants.WELCOME_PAGER_SIZE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder holder;
        // On the reuse path, the holder stored in the view tag on first inflation is read back.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.fragment_app_tour_details, container, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        setDescription(holder, position);
        return convertView;
    }

    /**
     * Keeps the page's child views; these ids are the same ones the intro page uses, though the
     * layout inflated here is fragment_app_tour_details.
     */
    private static class ViewHolder {
        protected TextView mTxtMsg;
        protected TextView mTxtHeader;
        protected ImageView mIvIcon;

        public ViewHolder(View v) {
            mTxtMsg = v.findViewById(R.id.txtAppIntroMsg);
            mTxtHeader = v.findViewById(R.id.txtAppIntroHeader);
            mIvIcon = v.findViewById(R.id.ivAppIntroIcon);

        }
    }
}
