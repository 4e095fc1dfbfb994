/*
 * Bottom sheet offering close, edit, share, copy and delete actions for one saved address.
 * getInstance places the address model in the fragment arguments. setW3WOperationCompleteListener
 * should be called before the sheet is shown, because the callback is handed to the edit and
 * delete dialogs. onViewCreated reads the model back from the arguments and then wires each
 * action's view to a W3WUiUtils or W3WUtils helper.
 */
package com.misavex.connectnextappone.ui.fragments.w3wFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.W3WOperationCompleteCallback;
import com.misavex.connectnextappone.business.models.w3w.W3WAddressModel;
import com.misavex.connectnextappone.utils.w3w.W3WUiUtils;
import com.misavex.connectnextappone.utils.w3w.W3WUtils;

public class W3WFavBottomSheetFragment extends BottomSheetDialogFragment {


    private W3WAddressModel w3WAddressModel;
    private W3WOperationCompleteCallback mW3WOperationCompleteCallback;


    /**
     * Android recreates fragments through this no-argument constructor, so the model has to travel
     * in the arguments Bundle and not through a constructor.
     */
    public W3WFavBottomSheetFragment() {
        // Required empty public constructor
    }

    public static W3WFavBottomSheetFragment getInstance(W3WAddressModel w3WAddressModel) {
        W3WFavBottomSheetFragment w3WFavBottomSheetFragment = new W3WFavBottomSheetFragment();
        Bundle args = new Bundle();
        // The model is stored as Serializable under the same key that setIntentData reads back.
        args.putSerializable("KEY_W3W_OBJ", w3WAddressModel);
        w3WFavBottomSheetFragment.setArguments(args);
        return w3WFavBottomSheetFragment;
    }

    private void initViews(View view) {
        ImageView imgViewClose = view.findViewById(R.id.imgViewClose);
        TextView txtViewEdit = view.findViewById(R.id.txtViewEdit);
        TextView txtViewShare = view.findViewById(R.id.txtViewShare);
        TextView txtViewCopy = view.findViewById(R.id.txtViewCopy);
        TextView txtViewDelete = view.findViewById(R.id.txtViewDelete);

        imgViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        txtViewEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit and delete open a dialog and then dismiss the sheet. Share and copy leave
                // the sheet open.
                W3WUiUtils.createSaveFavoritesDialog(getContext(), w3WAddressModel, false, mW3WOperationCompleteCallback);
                dismiss();
            }
        });
        txtViewShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                W3WUtils.shareW3WLocation(getContext(), w3WAddressModel);
            }
        });
        txtViewCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the model at click time, so it needs setIntentData to have found the
                // key.
                W3WUtils.copyW3WAddress(getContext(), w3WAddressModel.getW3wAddress());
            }
        });
        txtViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                W3WUiUtils.createDeleteW3WLocationDialog(getContext(), w3WAddressModel, mW3WOperationCompleteCallback);
                dismiss();
            }
        });
    }

    private void setIntentData() {
        Bundle bundle = getArguments();
        // getArguments is non-null only when the fragment was created through getInstance. If the
        // key is absent, w3WAddressModel stays null.
        if (bundle.containsKey("KEY_W3W_OBJ")) {
            w3WAddressModel = (W3WAddressModel) bundle.getSerializable("KEY_W3W_OBJ");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_w3_wfav_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setIntentData();
        initViews(view);
    }

    /**
     * The stored callback may still be null if this setter is never called, and it is passed to
     * the edit and delete dialogs as it is.
     */
    public void setW3WOperationCompleteListener(W3WOperationCompleteCallback w3WOperationCompleteListener) {
        this.mW3WOperationCompleteCallback = w3WOperationCompleteListener;
    }
}
