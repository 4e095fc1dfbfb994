/*
 * Binding for the equalizer layout that sets three seek bar maximums and the preset spinner from
 * the view model and the adapter variable. The setters and the model's notifications each OR one
 * bit into mDirtyFlags and request a rebind. executeBindings takes and clears the flags under the
 * lock, then reads and applies only the values whose own bit, or the rebind-all bit 0x20, is set.
 * A cached OnItemSelectedImpl forwards spinner selections to the model's onAudioPresetSelected and
 * is pointed at the current model on each pass.
 */
package com.misavex.connectnextappone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.misavex.connectnextappone.R;

public class FragmentEqualizerBindingImpl extends FragmentEqualizerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to bindings array indexes 5 to 15. Slot 0 (the root) and slots 1 to 4
        // (the spinner and seek bars) are not listed; these are the views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.txtErrorMessage, 6);
        sViewsWithIds.put(R.id.nestedScrollView, 7);
        sViewsWithIds.put(R.id.relay_preset_spinner, 8);
        sViewsWithIds.put(R.id.txtBassValue, 9);
        sViewsWithIds.put(R.id.txtMiddleValue, 10);
        sViewsWithIds.put(R.id.txtTrebleValue, 11);
        sViewsWithIds.put(R.id.txt_plus_10db, 12);
        sViewsWithIds.put(R.id.txt_minus_10db, 13);
        sViewsWithIds.put(R.id.txt_name, 14);
        sViewsWithIds.put(R.id.rcv_audio_presets, 15);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // listeners
    private OnItemSelectedImpl mAudioViewModelOnAudioPresetSelectedAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected;
    // state: 0x1 audioViewModel, 0x2 spinAdapter, 0x4 bassMaxRange, 0x8 middleMaxRange,
    // 0x10 trebleMaxRange, 0x20 rebind everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentEqualizerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: 0 is the root, 1 the spinner, 2 to 4 the bass, middle and treble seek
        // bars, and 5 to 15 the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentEqualizerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, index 0, is used for the view model; the adapter takes no
        // slot.
        super(bindingComponent, root, 1
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.misavex.connectnextappone.customviews.VerticalSeekBar) bindings[2]
            , (com.misavex.connectnextappone.customviews.VerticalSeekBar) bindings[3]
            , (com.misavex.connectnextappone.customviews.VerticalSeekBar) bindings[4]
            , (android.widget.Spinner) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (com.misavex.connectnextappone.customviews.TextViewRegular) bindings[9]
            , (com.misavex.connectnextappone.customviews.TextViewLight) bindings[6]
            , (com.misavex.connectnextappone.customviews.TextViewRegular) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (com.misavex.connectnextappone.customviews.TextViewMedium) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (com.misavex.connectnextappone.customviews.TextViewRegular) bindings[11]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.seekbarBass.setTag(null);
        this.seekbarMiddle.setTag(null);
        this.seekbarTreble.setTag(null);
        this.spinnerPresets.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings contains 0x20, so this bit alone forces
                // every bound view to be set again.
                mDirtyFlags = 0x20L;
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
        // Ids 2 and 11 are the two layout variables. Any other id returns false and the value is
        // dropped; a value of the wrong type fails the cast.
        boolean variableSet = true;
        // 2: audioViewModel, 11: spinAdapter
        if (2 == variableId) {
            setAudioViewModel((com.misavex.connectnextappone.business.tsr.viewModels.AudioFragmentViewModel) variable);
        }
        else if (11 == variableId) {
            setSpinAdapter((android.widget.ArrayAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAudioViewModel(@Nullable com.misavex.connectnextappone.business.tsr.viewModels.AudioFragmentViewModel AudioViewModel) {
        // The slot 0 registration routes the model's property notifications to onFieldChange. Bit
        // 0x1 is in the mask of each seek bar maximum and of the listener, but not in the adapter
        // mask 0x22.
        updateRegistration(0, AudioViewModel);
        this.mAudioViewModel = AudioViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setSpinAdapter(@Nullable android.widget.ArrayAdapter SpinAdapter) {
        // The adapter is not registered for observation, so changes inside it mark nothing dirty.
        // Only this setter sets 0x2, and only the adapter mask 0x22 tests that bit.
        this.mSpinAdapter = SpinAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, so any other id reports no change.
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
        // bassMaxRange
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // middleMaxRange
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // trebleMaxRange
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Other property ids need no rebind and return false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock means bits set during this pass wait
            // for the next rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These stay 0 when the model is null, so the seek bars then get a maximum of 0.
        int audioViewModelMiddleMaxRange = 0;
        android.widget.ArrayAdapter spinAdapter = mSpinAdapter;
        int audioViewModelBassMaxRange = 0;
        int audioViewModelTrebleMaxRange = 0;
        com.misavex.connectnextappone.business.tsr.viewModels.AudioFragmentViewModel audioViewModel = mAudioViewModel;
        OnItemSelectedImpl audioViewModelOnAudioPresetSelectedAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected = null;

        // 0x3d is every bit except the adapter's 0x2. When only the adapter changed, no model
        // getter is called.
        if ((dirtyFlags & 0x3dL) != 0) {


            if ((dirtyFlags & 0x25L) != 0) {

                    if (audioViewModel != null) {
                        // read audioViewModel.bassMaxRange
                        audioViewModelBassMaxRange = audioViewModel.getBassMaxRange();
                    }
            }
            if ((dirtyFlags & 0x21L) != 0) {


                    // The listener object is reused across passes. setValue points it at the
                    // current model and returns null for a null model.
                    if (audioViewModel != null) {
                        // read (AudioViewModel::onAudioPresetSelected).(android.widget.AdapterView,android.view.View,int,long)
                        audioViewModelOnAudioPresetSelectedAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected = ((mAudioViewModelOnAudioPresetSelectedAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected == null) ? (mAudioViewModelOnAudioPresetSelectedAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected = new OnItemSelectedImpl()) : mAudioViewModelOnAudioPresetSelectedAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected).setValue(audioViewModel);
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (audioViewModel != null) {
                        // read audioViewModel.trebleMaxRange
                        audioViewModelTrebleMaxRange = audioViewModel.getTrebleMaxRange();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (audioViewModel != null) {
                        // read audioViewModel.middleMaxRange
                        audioViewModelMiddleMaxRange = audioViewModel.getMiddleMaxRange();
                    }
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.seekbarBass.setMax(audioViewModelBassMaxRange);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.seekbarMiddle.setMax(audioViewModelMiddleMaxRange);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.seekbarTreble.setMax(audioViewModelTrebleMaxRange);
        }
        // Runs for a new adapter or a full rebind; a null adapter detaches the current one.
        if ((dirtyFlags & 0x22L) != 0) {

            this.spinnerPresets.setAdapter(spinAdapter);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // The nothing-selected and inverse callbacks are passed as null, so only item
            // selection is forwarded. A null listener here removes the previous selection
            // handling.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerPresets, audioViewModelOnAudioPresetSelectedAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    public static class OnItemSelectedImpl implements androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected{
        private com.misavex.connectnextappone.business.tsr.viewModels.AudioFragmentViewModel value;
        public OnItemSelectedImpl setValue(com.misavex.connectnextappone.business.tsr.viewModels.AudioFragmentViewModel value) {
            this.value = value;
            // A null result for a null model lets executeBindings pass it on to clear the spinner
            // listener.
            return value == null ? null : this;
        }
        @Override
        public void onItemSelected(android.widget.AdapterView parent, android.view.View view, int position, long id) {
            // Forwards all four selection arguments unchanged to the model that executeBindings
            // last stored.
            this.value.onAudioPresetSelected(parent, view, position, id); 
        }
    }
}
