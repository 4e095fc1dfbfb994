/*
 * Wires a SetTimeViewHolder to its row layout. The constructor looks up the five TextViews by id,
 * stores them in the holder's fields, and makes taps on the modify text call the holder's
 * modifyClick. unbind reverses this by nulling those fields and detaching the listener, and it may
 * be called only once.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavex.connectnextappone.R;

public class SetTimeAdapter$SetTimeViewHolder_ViewBinding implements Unbinder {
  private SetTimeAdapter.SetTimeViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View txtModifyView;

  public SetTimeAdapter$SetTimeViewHolder_ViewBinding(SetTimeAdapter.SetTimeViewHolder target,
      View source) {
    this.target = target;

    target.txtTimeSlotName = Utils.findRequiredViewAsType(source, R.id.txt_time_slot_name, "field 'txtTimeSlotName'", TextView.class);
    View view;
    // A required lookup throws if the id is missing from the layout, and the message names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.txt_modify, "field 'txtModify' and method 'modifyClick'");
    target.txtModify = Utils.castView(view, R.id.txt_modify, "field 'txtModify'", TextView.class);
    txtModifyView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap gives one modifyClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyClick();
      }
    });
    target.txtStartTimeValue = Utils.findRequiredViewAsType(source, R.id.txt_start_time_value, "field 'txtStartTimeValue'", TextView.class);
    target.txtEndTimeValue = Utils.findRequiredViewAsType(source, R.id.txt_end_time_value, "field 'txtEndTimeValue'", TextView.class);
    target.txtRepeat = Utils.findRequiredViewAsType(source, R.id.txt_repeat, "field 'txtRepeat'", TextView.class);
  }

  @Override
  public void unbind() {
    SetTimeAdapter.SetTimeViewHolder target = this.target;
    // Clearing target before anything else makes a second unbind throw rather than null the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTimeSlotName = null;
    target.txtModify = null;
    target.txtStartTimeValue = null;
    target.txtEndTimeValue = null;
    target.txtRepeat = null;

    txtModifyView.setOnClickListener(null);
    txtModifyView = null;
  }
}
