/*
 * Holds the views of the balance and fader layout and the audio view model variable that the
 * layout binds to. Every static inflate and bind factory ends in the library inflateInternal or
 * bind call with R.layout.fragment_balance_fader. When the caller gives no binding component, the
 * factory supplies the default one. The subclass implements the setter, which stores the model in
 * mAudioViewModel and schedules a rebind; the getter here only reads that field back.
 */
package com.misavex.connectnextappone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.tsr.viewModels.AudioFragmentViewModel;
import com.misavex.connectnextappone.customviews.BalanceFaderView;
import com.misavex.connectnextappone.customviews.TextViewLight;

public abstract class FragmentBalanceFaderBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDriver;

  @NonNull
  public final Button btnRear;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtBalance;

  @NonNull
  public final TextViewLight txtErrorMessage;

  @NonNull
  public final TextView txtFader;

  @NonNull
  public final BalanceFaderView viewBalanceFader;

  /**
   * Only the subclass setter assigns this. It stays null until a model is supplied; meanwhile the
   * getter returns null and the bound click listener is cleared.
   */
  @Bindable
  protected AudioFragmentViewModel mAudioViewModel;

  /**
   * Receives views that the subclass has already found and cast, and stores each once in a final
   * field, so these references are fixed for the life of the binding. _localFieldCount is the
   * number of observable slots the superclass tracks; the subclass passes 1, for the view model.
   */
  protected FragmentBalanceFaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDriver, Button btnRear, Button btnReset, LinearLayout parentLayout,
      Toolbar toolbar, TextView txtBalance, TextViewLight txtErrorMessage, TextView txtFader,
      BalanceFaderView viewBalanceFader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDriver = btnDriver;
    this.btnRear = btnRear;
    this.btnReset = btnReset;
    this.parentLayout = parentLayout;
    this.toolbar = toolbar;
    this.txtBalance = txtBalance;
    this.txtErrorMessage = txtErrorMessage;
    this.txtFader = txtFader;
    this.viewBalanceFader = viewBalanceFader;
  }

  public abstract void setAudioViewModel(@Nullable AudioFragmentViewModel audioViewModel);

  @Nullable
  public AudioFragmentViewModel getAudioViewModel() {
    return mAudioViewModel;
  }

  @NonNull
  public static FragmentBalanceFaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component. With attachToRoot false,
    // root only supplies layout parameters, and the caller must add the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBalanceFaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no parent layout parameters until
    // it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBalanceFaderBinding bind(@NonNull View view) {
    // Binds an existing view tree inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static FragmentBalanceFaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBalanceFaderBinding>inflateInternal(inflater, R.layout.fragment_balance_fader, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static FragmentBalanceFaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBalanceFaderBinding>inflateInternal(inflater, R.layout.fragment_balance_fader, null, false, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#bind(View)}.
   */
  @Deprecated
  @NonNull
  public static FragmentBalanceFaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBalanceFaderBinding)bind(component, view, R.layout.fragment_balance_fader);
  }
}
