/*
 * newInstance stores the page position in the arguments. onViewCreated binds the three views and
 * reads the position back, using 0 when there are no arguments. setDescription then picks the
 * header, message and GIF resource for that position, and setAnimation loads the GIF through
 * Glide. The views must be bound before setDescription runs, because it writes to them directly.
 */
package com.misavex.connectnextappone.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;

/**
 * One page of the welcome tour: header, message and an animation that plays once. The four pages
 * carry the same texts and animations as AppIntroAdapter.
 */
public class AppIntroductionFragment extends Fragment {
    /**
     * Canonical class name, used as the log tag in setDescription.
     */
    public static String TAG = AppIntroductionFragment.class.getCanonicalName();
    /**
     * Bundle key under which newInstance stores the page position and onViewCreated reads it.
     */
    private static final String ARG_POSITION = "position";

    private TextView mTxtMsg;
    private TextView mTxtHeader;
    private ImageView mIvIcon;

    /**
     * The position travels in the arguments bundle rather than in a field, so a fragment recreated
     * by the system gets the same page back.
     */
    public static AppIntroductionFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        AppIntroductionFragment fragment = new AppIntroductionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_introduction, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTxtMsg = view.findViewById(R.id.txtAppIntroMsg);
        mTxtHeader = view.findViewById(R.id.txtAppIntroHeader);
        mIvIcon = view.findViewById(R.id.ivAppIntroIcon);
        // Without arguments the first page, position 0, is shown.
        setDescription(getArguments() != null ? getArguments().getInt(ARG_POSITION) : 0);
    }

    private void setDescription(int position) {
        LogUtil.d(TAG, "setDescription called::" + "position::" + position);
        // Each case branch assigns this and the default branch returns, so setAnimation only ever
        // runs with one of the four resources.
        int animRes;
        // Positions outside 0 to 3 leave the page as the layout has it.
        switch (position) {
            case 0:
                animRes = R.drawable.anim_know_your_vehile;
                mTxtHeader.setText(getString(R.string.label_trip_and_service));
                mTxtMsg.setText(getString(R.string.msg_trip_and_service));
                break;
            case 1:
                animRes = R.drawable.anim_personl_vehicle;
                mTxtHeader.setText(getString(R.string.label_personalize));
                mTxtMsg.setText(getString(R.string.msg_personalize));
                break;
            case 2:
                animRes = R.drawable.anim_control_media;
                mTxtHeader.setText(getString(R.string.label_music_from_phone));
                mTxtMsg.setText(getString(R.string.msg_music_from_phone));
                break;
            case 3:
                animRes = R.drawable.anim_driving_behave;
                mTxtHeader.setText(getString(R.string.label_emergency_help));
                mTxtMsg.setText(getString(R.string.msg_emergency_help));
                break;
            default:
                return;
        }
        setAnimation(animRes);
    }

    private void setAnimation(int animRes) {
        // Glide loads the drawable as an animated GIF, keeps both source and decoded data in its
        // disk cache and shows the result in mIvIcon. Glide.with(this) ties the load to this
        // fragment's lifecycle.
        Glide.with(this)
                .asGif()
                .load(animRes)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on with its usual failure handling for the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        resource.setLoopCount(1);// Play Gif for 1 time only.
                        // Returning false leaves it to Glide to put the drawable into mIvIcon; the
                        // listener only sets the loop count first.
                        return false;
                    }
                })
                .into(mIvIcon);
    }
}
