/*
 * Base for radio tuner screens. It builds the tuner, FM and AM view models with this fragment as
 * their view, and owns a full-screen progress dialog whose cancel button forwards the click to
 * both band models. It also keeps a spinner dialog. initializePresenter must run, with an activity
 * attached, before the models, progressDialog or unregisterViewModel are used. isFMSelected
 * decides which band model unregisterViewModel detaches.
 */
package com.misavex.connectnextappone.ui.fragments.abstractfragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.tsr.RadioFragmentView;
import com.misavex.connectnextappone.business.callbacks.tsr.TunerBandFragmentView;
import com.misavex.connectnextappone.business.tsr.viewModels.AMFragmentViewModel;
import com.misavex.connectnextappone.business.tsr.viewModels.FMFragmentViewModel;
import com.misavex.connectnextappone.business.tsr.viewModels.RadioTunerViewModel;
import com.misavex.connectnextappone.customviews.SpinnerDialog;

public abstract class RadioBaseFragment extends DriveNextBaseFragment implements TunerBandFragmentView, RadioFragmentView {
    /**
     * Read here only by unregisterViewModel: true unregisters the FM model, false the AM model.
     */
    public boolean isFMSelected = true;
    public RadioTunerViewModel radioTunerViewModel;
    public FMFragmentViewModel fmFragmentViewModel;
    public AMFragmentViewModel amFragmentViewModel;
    public Dialog progressDialog;
    /**
     * Band identifiers for subclasses; within this class the band is chosen only through
     * isFMSelected.
     */
    public static final int FM = 0;
    public static final int AM = 1;
    private Context mContext;
    private SpinnerDialog mSpinnerDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = getActivity();
    }

    /**
     * Only the tuner model is registered with the event bus here, followed by
     * checkTunerSourceTypeAndUpdateUI(-1); the FM and AM models are only constructed.
     */
    public void initializePresenter() {
        mSpinnerDialog = new SpinnerDialog(mContext);
        radioTunerViewModel = new RadioTunerViewModel(this);
        radioTunerViewModel.registerWithEventBus();
        fmFragmentViewModel = new FMFragmentViewModel(this);
        amFragmentViewModel = new AMFragmentViewModel(this);
        radioTunerViewModel.checkTunerSourceTypeAndUpdateUI(-1);
        // A no-title full-screen theme with a transparent window background leaves only the
        // layout's own content visible.
        progressDialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar);
        progressDialog.setContentView(R.layout.progress_dialog_layout);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each field is copied to a local so that the null check and the call use the same
                // reference.
                FMFragmentViewModel fmViewModel = fmFragmentViewModel;
                if (fmViewModel != null) {
                    fmViewModel.onCancelSeekClicked(v);
                }
                AMFragmentViewModel amViewModel = amFragmentViewModel;
                if (amViewModel != null) {
                    amViewModel.onCancelSeekClicked(v);
                }
            }
        });
    }

    /**
     * Recreates the dialog if dismissSpinner dropped it and shows it only when it is not already
     * showing, so repeated calls leave one dialog. Exceptions are printed and swallowed.
     */
    protected void showSpinner() {
        try {
            if (mSpinnerDialog == null) {
                mSpinnerDialog = new SpinnerDialog(getActivity());
            }
            if (!mSpinnerDialog.isShowing()) {
                mSpinnerDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The field is set to null after dismissing, so the next showSpinner builds a new dialog.
     */
    protected void dismissSpinner() {
        try {
            if (mSpinnerDialog != null) {
                if (mSpinnerDialog.isShowing()) {
                    mSpinnerDialog.dismiss();
                }
                mSpinnerDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Any exception, including from a model that initializePresenter never built, is printed and
     * swallowed; if the tuner model throws, the band model is skipped.
     */
    public void unregisterViewModel(){
        try {
            radioTunerViewModel.unResgisterEventBus();
            if (isFMSelected) {
                fmFragmentViewModel.unResgisterEventBus();
            } else {
                amFragmentViewModel.unResgisterEventBus();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
