/*
 * Shows promotions as cards with a title, a short description and an image fetched by URL through
 * Utils.loadImageUrl with a Glide disk cache strategy, and opens a promotion screen when a card is
 * tapped. Each holder styles its text and shows the placeholder image when it is created, and it
 * remembers the image view's initial scale type. Each bind then sets the texts, either starts the
 * image load or restores the placeholder, and sets the scale type that fits the result. A click
 * passes the bound Promotion as a Parcelable to the shared NavigationController. setPromotionList
 * swaps the backing list and redraws every card.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IGlideImageListener;
import com.misavex.connectnextappone.business.connectnext.models.Promotion;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.utils.FontFace;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.Utils;

import java.util.List;

public class PromotionalAdapter extends RecyclerView.Adapter<PromotionalAdapter.PromotionalAdapterViewHolder> {

    /**
     * Used for image loading and, inside each holder's constructor, for fonts and colors.
     */
    private Context context;
    private List<Promotion> mPromotions;

    public PromotionalAdapter(Context context, List<Promotion> promotions) {
        this.context = context;
        this.mPromotions = promotions;

    }

    @Override
    public int getItemCount() {

        return mPromotions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final PromotionalAdapterViewHolder holder, int position) {

        final Promotion item = mPromotions.get(position);

        holder.lblPromotionalTitle.setText(item.getTitle());
        holder.lblPromotionalDesc.setText(item.getSubTextShort());

        RequestOptions requestOptions = new RequestOptions();
        // DiskCacheStrategy.ALL is the strategy handed to Utils.loadImageUrl, so Glide may keep
        // both the fetched data and the decoded image on disk.
        DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
        requestOptions = requestOptions.diskCacheStrategy(diskCacheStrategy).placeholder(R.drawable.default_landscape);

        // With an empty or null URL no image request is made, so the image view is reset to the
        // placeholder and its initial scale type on this bind.
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            Utils.loadImageUrl(context, holder.imgPromotion, item.getImgUrl(), R.drawable.default_landscape, diskCacheStrategy, new IGlideImageListener() {
                @Override
                public void onLoadFail() {
                    // The scale type is set from the load result because holders are recycled; a
                    // failed load centers the placeholder without scaling it.
                    holder.imgPromotion.setScaleType(ImageView.ScaleType.CENTER);
                }

                @Override
                public void onLoadSuccess() {
                    // A loaded image is stretched to fill the view exactly, ignoring its aspect
                    // ratio.
                    holder.imgPromotion.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            });
        } else {
            holder.imgPromotion.setScaleType(holder.defaultScaleType);
            Utils.loadDefaultImageHolder(context, holder.imgPromotion, R.drawable.default_landscape);
        }

        // A new listener is attached on every bind so that it captures this bind's item; a
        // listener left over from an earlier bind would open the wrong promotion.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The Promotion goes under "PROMOTION_ITEM" to the screen named
                // "PROMOTION_FRAGMENT".
                bundle.putParcelable("PROMOTION_ITEM", item);
                NavigationController.getInstance().onItemSelect(new NavigationModel("PROMOTION_FRAGMENT", bundle));
            }
        });

    }

    @NonNull
    @Override
    public PromotionalAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.promotional_item_layout, parent, false);
        return new PromotionalAdapterViewHolder(view);

    }

    /**
     * Keeps the given list itself and redraws every card.
     */
    public void setPromotionList(List<Promotion> item) {
        mPromotions = item;
        notifyDataSetChanged();
    }

    class PromotionalAdapterViewHolder extends RecyclerView.ViewHolder {


        private TextView lblPromotionalTitle, lblPromotionalDesc;
        private AppCompatImageView imgPromotion;
        /**
         * Scale type from the inflated layout, read before any bind changes it, so that binds with
         * an empty URL can restore it.
         */
        private ImageView.ScaleType defaultScaleType;

        PromotionalAdapterViewHolder(View view) {
            super(view);

            lblPromotionalTitle = view.findViewById(R.id.lblPromotionalTitle);
            lblPromotionalTitle.setTypeface(FontFace.getFontFace(context).getFontMedium());
            lblPromotionalTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTaupe));
            // setTextSize with a bare float is in scaled pixels, so the sizes 16 and 14 follow the
            // user's font size setting.
            lblPromotionalTitle.setTextSize(16);

            lblPromotionalDesc = view.findViewById(R.id.lblPromotionalDesc);
            lblPromotionalDesc.setTypeface(FontFace.getFontFace(context).getFontRegular());
            lblPromotionalDesc.setTextColor(ContextCompat.getColor(context, R.color.colorDimGray));
            lblPromotionalDesc.setTextSize(14);

            imgPromotion = view.findViewById(R.id.imgPromotion);
            defaultScaleType = imgPromotion.getScaleType();
            // The placeholder stays in view from creation until the first bind decides what the
            // image shows.
            Utils.loadDefaultImageHolder(context, imgPromotion, R.drawable.default_landscape);
        }

    }

}
