/*
 * Holds the equalizer layout's views and two bindable variables: the audio view model and the
 * ArrayAdapter for the preset spinner. Both setters are abstract. The subclass implements them by
 * storing the value in the protected field and scheduling a rebind; the getters only read those
 * fields back. Every inflate and bind factory ends in inflateInternal or bind with
 * R.layout.fragment_equalizer, using the default binding component unless one is passed.
 */
package com.misavex.connectnextappone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.tsr.viewModels.AudioFragmentViewModel;
import com.misavex.connectnextappone.customviews.TextViewLight;
import com.misavex.connectnextappone.customviews.TextViewMedium;
import com.misavex.connectnextappone.customviews.TextViewRegular;
import com.misavex.connectnextappone.customviews.VerticalSeekBar;

public abstract class FragmentEqualizerBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rcvAudioPresets;

  @NonNull
  public final RelativeLayout relayPresetSpinner;

  @NonNull
  public final VerticalSeekBar seekbarBass;

  @NonNull
  public final VerticalSeekBar seekbarMiddle;

  @NonNull
  public final VerticalSeekBar seekbarTreble;

  @NonNull
  public final Spinner spinnerPresets;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewRegular txtBassValue;

  @NonNull
  public final TextViewLight txtErrorMessage;

  @NonNull
  public final TextViewRegular txtMiddleValue;

  @NonNull
  public final TextView txtMinus10db;

  @NonNull
  public final TextViewMedium txtName;

  @NonNull
  public final TextView txtPlus10db;

  @NonNull
  public final TextViewRegular txtTrebleValue;

  /**
   * Null until set. While it is null, the subclass sets each seek bar maximum to 0 and removes the
   * spinner's item selection listener.
   */
  @Bindable
  protected AudioFragmentViewModel mAudioViewModel;

  /**
   * Raw ArrayAdapter. Whatever the subclass setter receives, including null, goes to the spinner
   * on the next rebind.
   */
  @Bindable
  protected ArrayAdapter mSpinAdapter;

  /**
   * Views arrive already found and cast by the subclass and are stored once in final fields. Of
   * these, the subclass drives only the three seek bars and the spinner from variables; the text
   * views, toolbar, layouts and recycler view are only exposed here.
   */
  protected FragmentEqualizerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView nestedScrollView, RecyclerView rcvAudioPresets,
      RelativeLayout relayPresetSpinner, VerticalSeekBar seekbarBass, VerticalSeekBar seekbarMiddle,
      VerticalSeekBar seekbarTreble, Spinner spinnerPresets, Toolbar toolbar,
      TextViewRegular txtBassValue, TextViewLight txtErrorMessage, TextViewRegular txtMiddleValue,
      TextView txtMinus10db, TextViewMedium txtName, TextView txtPlus10db,
      TextViewRegular txtTrebleValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nestedScrollView = nestedScrollView;
    this.rcvAudioPresets = rcvAudioPresets;
    this.relayPresetSpinner = relayPresetSpinner;
    this.seekbarBass = seekbarBass;
    this.seekbarMiddle = seekbarMiddle;
    this.seekbarTreble = seekbarTreble;
    this.spinnerPresets = spinnerPresets;
    this.toolbar = toolbar;
    this.txtBassValue = txtBassValue;
    this.txtErrorMessage = txtErrorMessage;
    this.txtMiddleValue = txtMiddleValue;
    this.txtMinus10db = txtMinus10db;
    this.txtName = txtName;
    this.txtPlus10db = txtPlus10db;
    this.txtTrebleValue = txtTrebleValue;
  }

  public abstract void setAudioViewModel(@Nullable AudioFragmentViewModel audioViewModel);

  @Nullable
  public AudioFragmentViewModel getAudioViewModel() {
    return mAudioViewModel;
  }

  /**
   * Implemented by the subclass. Passing null detaches any adapter from the spinner on the next
   * rebind.
   */
  public abstract void setSpinAdapter(@Nullable ArrayAdapter spinAdapter);

  @Nullable
  public ArrayAdapter getSpinAdapter() {
    return mSpinAdapter;
  }

  @NonNull
  public static FragmentEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot false, root only provides layout
    // parameters, and the caller must add the returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEqualizerBinding bind(@NonNull View view) {
    // Binds a view tree already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static FragmentEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEqualizerBinding>inflateInternal(inflater, R.layout.fragment_equalizer, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static FragmentEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentEqualizerBinding>inflateInternal(inflater, R.layout.fragment_equalizer, null, false, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#bind(View)}.
   */
  @Deprecated
  @NonNull
  public static FragmentEqualizerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the cast then narrows
    // the result to this type.
    return (FragmentEqualizerBinding)bind(component, view, R.layout.fragment_equalizer);
  }
}
