/*
 * Presents a bottom sheet listing photo options built by Utils.getOptionList from the
 * isRemovePhoto flag. newInstance stores that flag in the arguments, and initView reads it when
 * the view is inflated. A tap dismisses the sheet and passes the tapped option's index to the
 * listener given through setIOnItemSelectListener.
 */
package com.misavex.connectnextappone.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IOnItemSelect;
import com.misavex.connectnextappone.business.models.OptionModel;
import com.misavex.connectnextappone.ui.adapters.PhotoChooserAdapter;
import com.misavex.connectnextappone.utils.Utils;

public class ProfileChooserBottomSheetFragment extends BottomSheetDialogFragment {


    private static final String ARG_IS_REMOVE_PHOTO = "arg_is_remove_photo";

    /**
     * Per instance, read by initView from the arguments that newInstance stored.
     */
    private boolean isRemovePhoto;
    /**
     * Held only in this field, not in the arguments, so a recreated instance has no listener until
     * it is set again.
     */
    private IOnItemSelect<OptionModel> mIOnItemSelect;


    private void initView(View aView) {

        RecyclerView mPhotoChooserOption = aView.findViewById(R.id.rPhotoChooserOption);
        mPhotoChooserOption.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Missing arguments give false for the flag.
        isRemovePhoto = getArguments() != null && getArguments().getBoolean(ARG_IS_REMOVE_PHOTO);
        PhotoChooserAdapter adapter = new PhotoChooserAdapter(Utils.getOptionList(isRemovePhoto));
        // Only onItemIndex acts; onItemClick is left empty, so callers receive an index, not the
        // OptionModel.
        adapter.setIOnItemSelect(new IOnItemSelect<OptionModel>() {
            @Override
            public void onItemClick(OptionModel model) {
            }

            @Override
            public void onItemIndex(int index) {
                // The sheet is dismissed before the index is forwarded, and the null check lets a
                // tap work even when no listener was set.
                dismiss();
                if (mIOnItemSelect != null) {
                    mIOnItemSelect.onItemIndex(index);
                }
            }
        });
        mPhotoChooserOption.setAdapter(adapter);
    }

    public static ProfileChooserBottomSheetFragment newInstance(boolean aIsRemove) {
        ProfileChooserBottomSheetFragment fragment = new ProfileChooserBottomSheetFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_REMOVE_PHOTO, aIsRemove);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater aLayoutInflater, @Nullable ViewGroup aViewGroup, @Nullable Bundle aBundle) {
        View mView = aLayoutInflater.inflate(R.layout.fragment_chooseroption_bottomsheet, aViewGroup, false);
        // initView runs before the view is returned, so the list and its adapter exist when the
        // sheet first shows.
        initView(mView);
        return mView;
    }

    public void setIOnItemSelectListener(IOnItemSelect<OptionModel> aIOnItemSelect) {
        this.mIOnItemSelect = aIOnItemSelect;
    }
}
