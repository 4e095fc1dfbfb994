/*
 * Shared base for the startup-image and day-dream panel fragments. It inflates one layout, wires
 * the toolbar back button to NavigationController and exposes the preview image, doodle list,
 * adapter and text views to subclasses. loadImage sizes the preview for the requested view type
 * and loads the path into it with Glide without disk caching. refreshDoodleList rebuilds the list
 * through Utils.getDoodleList and pushes it to the adapter. The views exist only after
 * onCreateView and the adapter is not created here, so these methods need both to be in place.
 */
package com.misavex.connectnextappone.ui.fragments.abstractfragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.connectnext.models.StartupImagesModel;
import com.misavex.connectnextappone.ui.adapters.DoodleAdapter;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.request.RequestOptions;

/**
 * Doodle Fragment class if any common actions between StartUpScreen/Day Dream right panel fragments
 * needs to be handled.
 */
public abstract class HMIDoodleFragment extends PhotoPickerFragment {

    protected Context mContext;
    protected ImageView ivPreview;
    protected RecyclerView photoRecyclerView;
    protected Toolbar toolbar;
    /**
     * Rebuilt from Utils.getDoodleList by both setDoodleList and refreshDoodleList.
     */
    protected ArrayList<StartupImagesModel> doodleList;
    /**
     * Not assigned in this class; refreshDoodleList throws NullPointerException unless a subclass
     * has set it.
     */
    protected DoodleAdapter doodleAdapter;
    protected TextView txtMsg;
    protected TextView txtViewDate;
    private ConstraintLayout parentLayout;
    private int mViewType = 0;


    /**
     * initialize view controls
     *
     * @param view view
     */
    private void initViews(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pop current fragment on clicking back
                NavigationController.getInstance().onBackPressed(true);
            }
        });
        parentLayout = view.findViewById(R.id.parentLayout);
        ivPreview = view.findViewById(R.id.imagePreview);
        photoRecyclerView = view.findViewById(R.id.dooleRecyclerView);
        txtMsg = view.findViewById(R.id.txtMsg);
        txtViewDate = view.findViewById(R.id.txtViewDate);
    }



    /**
     * To populate image view for a given URL
     *
     * @param imagePath - image path
     * @param imageType - image type (1: day dream view, 2: start up image view)
     */
    public void loadImage(final String imagePath, int imageType) {
        // Starts from default options; an imageType other than 1 or 2 keeps them and leaves the
        // preview's size and scale type as they were.
        BaseRequestOptions options = new RequestOptions();
        switch (imageType) {
            case 1:
                LogUtil.d("CropShape","loadImage::DAY_DREAM_VIEW::1");
                // Type 1 gives a fixed 250 by 250 pixel square, which circleCrop turns into a
                // round image.
                LinearLayout.LayoutParams layoutParamsImg = new LinearLayout.LayoutParams(250,
                        250);
                ivPreview.setLayoutParams(layoutParamsImg);
                options = options.circleCrop();
                options = options.diskCacheStrategy(DiskCacheStrategy.NONE);
                break;
            case 2:
                LogUtil.d("CropShape","loadImage::START_UP_IMAGE_VIEW::2");
                // Type 2 spans the full display width with a height from Utils.getHeight with 60.
                // FIT_XY stretches the image to that box, and dontTransform stops Glide from
                // cropping it.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.getDisplayWidth(mContext),
                        Utils.getHeight(mContext, 60));
                ivPreview.setLayoutParams(layoutParams);
                ivPreview.setScaleType(ImageView.ScaleType.FIT_XY);
                LogUtil.d("CropShape","loadImage::START_UP_IMAGE_VIEW::2");
                options = options.dontTransform();
                options = options.diskCacheStrategy(DiskCacheStrategy.NONE);
                break;
        }
        // Loads into ivPreview with this class's mContext, so onCreate and onCreateView must
        // already have run.
        Glide.with(mContext)
                .load(imagePath)
                .apply(options)
                .into(ivPreview);


    }

    @Override
    public void onUpdateUI(List<FeatureDB> featureList) {
        // Only logs when the fragment is not attached; nothing else is done with the list here.
        if (!isAdded()) {
            LogUtil.d("TAG", "onUpdateUI: Fragment not added");
        }
    }

    @Override
    public void onPickImagePath(String imagePath) {
        if (!Utils.isEmpty(imagePath)) {
            LogUtil.d("HMIDoodle", "HMIDoodleFragment received Image path: " + imagePath);
        }
    }

    @Override
    public void onRemoveImagePath() {
    }

    public void refreshDoodleList(int viewType, List<StartupImagesModel> userImages) {
        // Unlike setDoodleList, this also hands the new list to the adapter.
        doodleList = Utils.getDoodleList(mContext, viewType, userImages);
        doodleAdapter.updateList(doodleList);

    }

    public void setDoodleList(int viewType, List<StartupImagesModel> userImages) {
        // Only replaces the field; the adapter keeps its old list until it is given the new one.
        doodleList = Utils.getDoodleList(mContext, viewType, userImages);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the context used by loadImage and the doodle list helpers.
        mContext = getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hmidoodle, container, false);
        // Runs before the view is returned, so the protected view fields are ready when subclasses
        // and loadImage use them.
        initViews(view);
        return view;
    }

    protected void setViewType(int viewType) {
        this.mViewType = viewType;
    }


}
