/*
 * Shows one promotion: an image, a title, short and long descriptions, and an action button that
 * opens the promotion's link. The promotion is held in a static field shared by every instance.
 * onCreate fills it from the arguments built by newInstance, and the static
 * setPromotionDetails(Bundle) can replace it. onViewCreated binds the toolbar and views, and then
 * onActivityCreated calls the instance setPromotionDetails to fill them, which needs both steps
 * done first.
 */
package com.misavex.connectnextappone.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IGlideImageListener;
import com.misavex.connectnextappone.business.connectnext.models.Promotion;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.Utils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PromotionDetailFragment extends Fragment {
    private static String TAG = "PromotionDetailFragment";
    /**
     * Static, so the last value written by any instance or by the static setter is what every
     * instance shows.
     */
    private static Promotion mPromotion;
    private TextView lblTitle, lblPromoDesc, lblPromoDescDetail;
    private AppCompatImageView imgPromo;
    private Button btnPromoAction;

    /**
     * Copies only the PROMOTION_ITEM parcelable from the given bundle into fresh arguments; param1
     * must be non-null.
     */
    public static PromotionDetailFragment newInstance(Bundle param1) {
        Bundle args = new Bundle();
        PromotionDetailFragment fragment = new PromotionDetailFragment();
        args.putParcelable("PROMOTION_ITEM", param1.getParcelable("PROMOTION_ITEM"));
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Needs the views bound in onViewCreated and a non-null mPromotion; the image load is skipped
     * when the URL is null or empty.
     */
    private void setPromotionDetails() {
        if (!TextUtils.isEmpty(mPromotion.getImgUrl())) {
            Utils.loadImageUrl(getActivity(), imgPromo, mPromotion.getImgUrl(), R.drawable.default_landscape, DiskCacheStrategy.AUTOMATIC, new IGlideImageListener() {
                @Override
                public void onLoadFail() {
                    // On failure the placeholder stays centred at its own size; on success the
                    // loaded image is stretched with FIT_XY to fill the view.
                    imgPromo.setScaleType(ImageView.ScaleType.CENTER);
                }

                @Override
                public void onLoadSuccess() {
                    imgPromo.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            });
        }
        lblTitle.setText(mPromotion.getTitle());
        lblPromoDesc.setText(mPromotion.getSubTextShort());
        lblPromoDescDetail.setText(mPromotion.getSubTextLong());
        btnPromoAction.setText(mPromotion.getActionBtnName());
        btnPromoAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The URL is read when the button is clicked, so it reflects mPromotion at
                    // that moment, not when the button was set up.
                    intent.setData(Uri.parse(mPromotion.getActionBtnUrl()));
                    startActivity(intent);
                } catch (Exception exception) {
                    // Catches failures such as no installed app being able to view the URI, so the
                    // click does not crash the screen.
                    exception.printStackTrace();
                }
            }
        });
    }

    /**
     * Clears the field first, so if reading the bundle throws, the field stays null rather than
     * keeping the previous promotion; views already filled are not updated.
     */
    public static void setPromotionDetails(Bundle aData) {
        try {
            mPromotion = null;
            mPromotion = aData.getParcelable("PROMOTION_ITEM");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setPromotionDetails();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the static field keeps whatever value it already had.
        if (getArguments() != null) {
            mPromotion = getArguments().getParcelable("PROMOTION_ITEM");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_promotion_detail, container, false);
        return v;
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        toolbar.setTitle(getString(R.string.promotion));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationController.getInstance().onBackPressed(true);
            }
        });
        imgPromo = (AppCompatImageView) view.findViewById(R.id.imgPromotion);
        lblTitle = (TextView) view.findViewById(R.id.lblPromotionalTitle);
        lblPromoDesc = (TextView) view.findViewById(R.id.lblPromotionalDesc);
        lblPromoDescDetail = (TextView) view.findViewById(R.id.lblPromotionalDescDetail);
        btnPromoAction = (Button) view.findViewById(R.id.btnPromotionAction);
    }

}
