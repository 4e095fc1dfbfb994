/*
 * Binds a SetBTTimeFragment to the views of its inflated layout and later releases that binding.
 * The constructor looks up each view by id and stores the typed views in the fragment's fields. It
 * also attaches click listeners that call the fragment's handler methods, and keeps every clicked
 * view in a field of its own. unbind must run once, after the constructor. It clears the
 * fragment's view fields, removes each listener and forgets the kept views, so the fragment no
 * longer holds views from a layout that is gone.
 */
package com.misavex.connectnextappone.ui.fragments.settingsFragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.customviews.CircularTimerView;

public class SetBTTimeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind sets it to null, and a later unbind uses that null to
   * detect that it is being called a second time.
   */
  private SetBTTimeFragment target;

  /**
   * Each clickable field holds a view that got a listener, so unbind can detach it. The two label
   * views bound further down are kept only here and never on the fragment.
   */
  private View startTimeValueClickable;

  private View endTimeValueClickable;

  private View mondayClickable;

  private View tuesdayClickable;

  private View wednesdayClickable;

  private View thursdayClickable;

  private View fridayClickable;

  private View saturdayClickable;

  private View sundayClickable;

  private View saveClickable;

  private View removeClickable;

  private View startTimeClickable;

  private View endTimeClickable;

  public SetBTTimeFragment_ViewBinding(final SetBTTimeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException if the id is missing from the layout, and
    // the quoted text names the field and method in its message. Removing an id from the layout
    // therefore fails at bind time, not later with a null field.
    view = Utils.findRequiredView(source, R.id.txt_start_time_value, "field 'txtStartTimeValue' and method 'onStartTimeClick'");
    // castView checks that the found view really is a TextView, and its message names the field if
    // the layout uses some other widget type.
    target.txtStartTimeValue = Utils.castView(view, R.id.txt_start_time_value, "field 'txtStartTimeValue'", TextView.class);
    startTimeValueClickable = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap does
    // not run the handler twice. The anonymous class captures the final target parameter, not the
    // field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_end_time_value, "field 'txtEndTimeValue' and method 'onEndTimeClick'");
    target.txtEndTimeValue = Utils.castView(view, R.id.txt_end_time_value, "field 'txtEndTimeValue'", TextView.class);
    endTimeValueClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndTimeClick();
      }
    });
    // The timer view is only stored. It gets no listener, so it has no clickable field, and unbind
    // only nulls the fragment's reference to it.
    target.circleTimerView = Utils.findRequiredViewAsType(source, R.id.circle_timer_view, "field 'circleTimerView'", CircularTimerView.class);
    view = Utils.findRequiredView(source, R.id.monday, "field 'btnMonday' and method 'onMondayClick'");
    target.btnMonday = Utils.castView(view, R.id.monday, "field 'btnMonday'", Button.class);
    mondayClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMondayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tuesday, "field 'btnTuesday' and method 'onTuesdayClick'");
    target.btnTuesday = Utils.castView(view, R.id.tuesday, "field 'btnTuesday'", Button.class);
    tuesdayClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTuesdayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.Wednesday, "field 'btnWednesday' and method 'onWednesdayClick'");
    target.btnWednesday = Utils.castView(view, R.id.Wednesday, "field 'btnWednesday'", Button.class);
    wednesdayClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWednesdayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.thursday, "field 'btnThursday' and method 'onThursdayClick'");
    target.btnThursday = Utils.castView(view, R.id.thursday, "field 'btnThursday'", Button.class);
    thursdayClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThursdayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.friday, "field 'btnFriday' and method 'onFridayClick'");
    target.btnFriday = Utils.castView(view, R.id.friday, "field 'btnFriday'", Button.class);
    fridayClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFridayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.saturday, "field 'btnSaturday' and method 'onSaturdayClick'");
    target.btnSaturday = Utils.castView(view, R.id.saturday, "field 'btnSaturday'", Button.class);
    saturdayClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaturdayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sunday, "field 'btnSunday' and method 'onSundayClick'");
    target.btnSunday = Utils.castView(view, R.id.sunday, "field 'btnSunday'", Button.class);
    sundayClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSundayClick();
      }
    });
    // Save and remove are wired in the same way as the day buttons: a typed field on the fragment
    // plus a debounced call to its handler.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSaveClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    saveClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove, "field 'btnRemove' and method 'onRemoveClick'");
    target.btnRemove = Utils.castView(view, R.id.btn_remove, "field 'btnRemove'", Button.class);
    removeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveClick();
      }
    });
    // The start-time label is wired to the same onStartTimeClick as the start-time value above, so
    // a tap on either one opens the same picker flow. The fragment has no field for this label.
    view = Utils.findRequiredView(source, R.id.txt_start_time, "method 'onStartTimeClick'");
    startTimeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartTimeClick();
      }
    });
    // Like the start label, the end-time label shares onEndTimeClick with the end-time value view
    // and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.txt_end_time, "method 'onEndTimeClick'");
    endTimeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndTimeClick();
      }
    });
  }

  @Override
  public void unbind() {
    SetBTTimeFragment target = this.target;
    // A second unbind finds target already null and throws, instead of failing on the clickable
    // fields, which were set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same fragment fields the constructor filled. Any view field added there must
    // also be cleared here, or the fragment keeps a view from a destroyed layout.
    target.txtStartTimeValue = null;
    target.txtEndTimeValue = null;
    target.circleTimerView = null;
    target.btnMonday = null;
    target.btnTuesday = null;
    target.btnWednesday = null;
    target.btnThursday = null;
    target.btnFriday = null;
    target.btnSaturday = null;
    target.btnSunday = null;
    target.btnSave = null;
    target.btnRemove = null;

    // Listeners are removed before the fields are dropped, because each anonymous listener
    // captures the fragment. A view that outlived the binding would otherwise still call into it.
    startTimeValueClickable.setOnClickListener(null);
    startTimeValueClickable = null;
    endTimeValueClickable.setOnClickListener(null);
    endTimeValueClickable = null;
    mondayClickable.setOnClickListener(null);
    mondayClickable = null;
    tuesdayClickable.setOnClickListener(null);
    tuesdayClickable = null;
    wednesdayClickable.setOnClickListener(null);
    wednesdayClickable = null;
    thursdayClickable.setOnClickListener(null);
    thursdayClickable = null;
    fridayClickable.setOnClickListener(null);
    fridayClickable = null;
    saturdayClickable.setOnClickListener(null);
    saturdayClickable = null;
    sundayClickable.setOnClickListener(null);
    sundayClickable = null;
    saveClickable.setOnClickListener(null);
    saveClickable = null;
    removeClickable.setOnClickListener(null);
    removeClickable = null;
    startTimeClickable.setOnClickListener(null);
    startTimeClickable = null;
    endTimeClickable.setOnClickListener(null);
    endTimeClickable = null;
  }
}
