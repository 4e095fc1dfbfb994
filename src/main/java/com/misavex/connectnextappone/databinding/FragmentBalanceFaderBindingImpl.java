/*
 * Binding for the balance and fader layout whose only live wiring sends a click on the image view
 * in slot 1 to the view model's onBalanceFaderResetBtnClicked. Setting the model, or any change
 * the model reports, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later swaps
 * the flags to zero under the lock and reapplies the listener. One OnClickListenerImpl is cached
 * and pointed at the current model on each pass, and a null model yields a null listener.
 */
package com.misavex.connectnextappone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.misavex.connectnextappone.R;

public class FragmentBalanceFaderBindingImpl extends FragmentBalanceFaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to indexes 2 to 10 of the bindings array. Index 0, the root, and index
        // 1, the clickable image view, are not listed; these are the views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.txtErrorMessage, 3);
        sViewsWithIds.put(R.id.parentLayout, 4);
        sViewsWithIds.put(R.id.txt_balance, 5);
        sViewsWithIds.put(R.id.txt_fader, 6);
        sViewsWithIds.put(R.id.view_balance_fader, 7);
        sViewsWithIds.put(R.id.btn_driver, 8);
        sViewsWithIds.put(R.id.btn_rear, 9);
        sViewsWithIds.put(R.id.btn_reset, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    private OnClickListenerImpl mAudioViewModelOnBalanceFaderResetBtnClickedAndroidViewViewOnClickListener;
    // state: 0x1 audioViewModel changed, 0x2 rebind everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentBalanceFaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 is the root, 1 the image view, and 2 to 10 the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentBalanceFaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.misavex.connectnextappone.customviews.TextViewLight) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.misavex.connectnextappone.customviews.BalanceFaderView) bindings[7]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets the click listener even if no model is
        // ever set; in that case it sets null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already passes the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 2 is the only variable this layout declares. Any other id returns false and the value
        // is ignored.
        boolean variableSet = true;
        // 2: audioViewModel
        if (2 == variableId) {
            setAudioViewModel((com.misavex.connectnextappone.business.tsr.viewModels.AudioFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAudioViewModel(@Nullable com.misavex.connectnextappone.business.tsr.viewModels.AudioFragmentViewModel AudioViewModel) {
        // Registering in slot 0 routes later property changes on this model to onFieldChange with
        // localFieldId 0. Passing null drops the previous registration.
        updateRegistration(0, AudioViewModel);
        this.mAudioViewModel = AudioViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAudioViewModel((com.misavex.connectnextappone.business.tsr.viewModels.AudioFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAudioViewModel(com.misavex.connectnextappone.business.tsr.viewModels.AudioFragmentViewModel AudioViewModel, int fieldId) {
        // 0: any property of the view model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing the flags under the lock means bits set during this pass
            // are kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.misavex.connectnextappone.business.tsr.viewModels.AudioFragmentViewModel audioViewModel = mAudioViewModel;
        OnClickListenerImpl audioViewModelOnBalanceFaderResetBtnClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the listener stays null, so the image view's click listener is
                // removed rather than left on an earlier model.
                if (audioViewModel != null) {
                    // read audioViewModel::onBalanceFaderResetBtnClicked
                    audioViewModelOnBalanceFaderResetBtnClickedAndroidViewViewOnClickListener = (((mAudioViewModelOnBalanceFaderResetBtnClickedAndroidViewViewOnClickListener == null) ? (mAudioViewModelOnBalanceFaderResetBtnClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mAudioViewModelOnBalanceFaderResetBtnClickedAndroidViewViewOnClickListener).setValue(audioViewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(audioViewModelOnBalanceFaderResetBtnClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.misavex.connectnextappone.business.tsr.viewModels.AudioFragmentViewModel value;
        public OnClickListenerImpl setValue(com.misavex.connectnextappone.business.tsr.viewModels.AudioFragmentViewModel value) {
            this.value = value;
            // Returning null for a null model lets executeBindings hand the result straight to
            // setOnClickListener to clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onBalanceFaderResetBtnClicked(view); 
        }
    }
}
