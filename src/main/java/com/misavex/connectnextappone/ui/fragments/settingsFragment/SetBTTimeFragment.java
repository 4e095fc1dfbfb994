/*
 * Lets the user create or edit one weekly time slot: a start and stop time, set by dragging a
 * circular dial or through time-picker dialogs, plus the days it repeats on. Edit state is handed
 * in through the static editTime fields. onActivityCreated then either loads the stored alarm with
 * its saved dial angles, or starts a fresh Alarm with every day selected. Day buttons, dial
 * callbacks and picker results all change the single alarm field. Saving validates it, stores the
 * dial angles under the alarm name, passes the alarm to BTScheduleManager and broadcasts to the
 * schedule receiver.
 */
package com.misavex.connectnextappone.ui.fragments.settingsFragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.connectnext.BTScheduleManager;
import com.misavex.connectnextappone.business.connectnext.models.Alarm;
import com.misavex.connectnextappone.business.drivepro.interfaces.IAlertListener;
import com.misavex.connectnextappone.customviews.CircularTimerView;
import com.misavex.connectnextappone.services.connectnext.receivers.AlarmServiceBroadcastReceiver;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;

import java.util.Calendar;

/**
 * Registered as the dial's time-changed listener, so dragging either end of the dial calls start
 * or end below.
 */
public class SetBTTimeFragment extends Fragment implements CircularTimerView.OnTimeChangedListener {
    private final static String TAG = SetBTTimeFragment.class.getSimpleName();
    /**
     * Bundle keys that editTime reads: the Serializable Alarm, and the flag that turns on edit
     * mode.
     */
    public static String ALARM_OBJECT = "ALARM_OBJECT";
    public static String IS_EDIT = "IS_EDIT";
    private Context mContext;
    @BindView(R.id.monday)
    Button btnMonday;
    @BindView(R.id.tuesday)
    Button btnTuesday;
    @BindView(R.id.Wednesday)
    Button btnWednesday;
    @BindView(R.id.thursday)
    Button btnThursday;
    @BindView(R.id.friday)
    Button btnFriday;
    @BindView(R.id.saturday)
    Button btnSaturday;
    @BindView(R.id.sunday)
    Button btnSunday;
    @BindView(R.id.txt_start_time_value)
    TextView txtStartTimeValue;
    @BindView(R.id.txt_end_time_value)
    TextView txtEndTimeValue;
    @BindView(R.id.circle_timer_view)
    CircularTimerView circleTimerView;
    @BindView(R.id.btn_remove)
    Button btnRemove;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Working alarm that every handler reads and changes; it is null before processReceivedIntent
     * runs and after the dismiss listener drops it.
     */
    private Alarm alarm;
    private Dialog dialog;
    private Unbinder unbinder;
    /**
     * Decides whether saving gives the alarm a new generated name; it is set only in
     * processReceivedIntent.
     */
    private boolean isInEditMode;
    /**
     * Per-day selection flags that mirror the button look; the day click handlers flip them and
     * makeAllDaysSelected depends on them all starting false.
     */
    private boolean isMonday;
    private boolean isTuesday;
    private boolean isWednesday;
    private boolean isThursday;
    private boolean isFriday;
    private boolean isSaturday;
    private boolean isSunday;
    /**
     * Tells the shared picker listener and updateStartEndTimeUi which time the open dialog edits;
     * set before the dialog is shown and cleared when it is dismissed.
     */
    private boolean isStartTime;
    private boolean isStopTime;
    /**
     * Static, so the value given to editTime outlives fragment instances until onDestroy or
     * editTime clears it.
     */
    private static Alarm mAlarm;
    private static boolean isEdit = false;

    /**
     * Confirmation callbacks for Remove: yes deletes the current alarm's schedule and leaves the
     * screen, no does nothing.
     */
    private IAlertListener removeListener = new IAlertListener() {
        @Override
        public void onYesPressed() {
            BTScheduleManager.deleteBTSchedule(alarm);
            NavigationController.getInstance().onBackPressed(true);
        }

        @Override
        public void onNoPressed() {
        }
    };

    public static SetBTTimeFragment newInstance() {
        return new SetBTTimeFragment();
    }

    /**
     * Edit state is handed over in static fields before the fragment is built, not through
     * fragment arguments. A null bundle clears any leftover alarm so the screen opens as a new
     * schedule; onDestroy clears it again for the next opening.
     */
    public static void editTime(Bundle bundle) {
        if (bundle != null) {
            mAlarm  =  (Alarm) bundle.getSerializable(ALARM_OBJECT);
            isEdit = bundle.getBoolean(IS_EDIT);
        } else {
            mAlarm = null;
            isEdit = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept as the context for drawables, colours, toasts and dialogs in the
        // handlers below.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View rootView = inflater.inflate(R.layout.fragment_set_bttime, container, false);
        // Keeps the display awake while the screen is shown; onDestroyView clears the same flag.
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // Binding must come before initViews, which uses the bound circleTimerView.
        unbinder = ButterKnife.bind(this, rootView);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        final Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.label_set_time));
        rootView.findViewById(R.id.imgclose).setOnClickListener(v -> NavigationController.getInstance().onBackPressed(true));
        // The second argument is true only for a new schedule, taken from the static edit flag.
        circleTimerView.setOnTimeChangedListener(this, !isEdit);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreate because it changes the buttons and dial, which exist
        // only after onCreateView has bound them.
        processReceivedIntent();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clear the static hand-over so a later opening without editTime does not reuse this
        // alarm. It is kept across a configuration change so the rebuilt screen stays in edit mode.
        if (!requireActivity().isChangingConfigurations()) {
            mAlarm = null;
            isEdit = false;
        }
    }

    /**
     * Edit mode needs both the flag and a non-null alarm; if either is missing, the screen resets
     * to a new schedule.
     */
    private void processReceivedIntent() {
        if (isEdit && mAlarm != null) {
            isInEditMode = true;
            alarm = mAlarm;
            // Saved as "startRadian,endRadian" under the alarm name.
            String timeRange = SharedPreferenceUtil.getInstance(getActivity()).getStringSharedPreferences(alarm.getAlarmName(), "0,0");
            // A stored "1.2,4.5" gives start radian 1.2 and end radian 4.5, the order onSaveClick
            // writes; a missing key gives "0,0", so both are 0.
            String[] timeList = timeRange.split(",");
            circleTimerView.setmCurrentRadian1(Float.parseFloat(timeList[1]));
            circleTimerView.setmCurrentRadian(Float.parseFloat(timeList[0]));
            // Stored days are marked first, then both time labels and the dial are filled from the
            // alarm.
            modifyRepeatedDays();
            showStartEndTime();
            btnRemove.setVisibility(View.VISIBLE);
        } else {
            isInEditMode = false;
            isMonday = false;
            isTuesday = false;
            isWednesday = false;
            isThursday = false;
            isFriday = false;
            isSaturday = false;
            isSunday = false;
            isStartTime = false;
            isStopTime = false;
            // Every day flag is false when makeAllDaysSelected runs below, so each toggle selects
            // its day and adds it to the new alarm.
            circleTimerView.resetTimer();
            alarm = null;
            this.alarm = new Alarm();
            showDefaultStartEndTime();
            makeAllDaysSelected();
        }

    }

    /**
     * Each handler flips its flag from false to true and takes the select branch, so all seven
     * days end up selected and added; a flag that was already true would be turned off instead.
     */
    private void makeAllDaysSelected() {
        onMondayClick();
        onTuesdayClick();
        onWednesdayClick();
        onThursdayClick();
        onFridayClick();
        onSaturdayClick();
        onSundayClick();
    }

    /**
     * Only turns days on: a day missing from the array keeps its current flag and button look, and
     * a null array selects nothing.
     */
    private void modifyRepeatedDays() {
        final Alarm.Day[] repeatedDays = this.alarm.getDays();
        if (repeatedDays == null) return;
        for (Alarm.Day repeatedDay : repeatedDays) {
            switch (repeatedDay) {

                case MONDAY:
                    isMonday = true;
                    btnMonday.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_music_rounded_btn_selected));
                    btnMonday.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                    break;
                case TUESDAY:
                    isTuesday = true;
                    btnTuesday.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_music_rounded_btn_selected));
                    btnTuesday.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                    break;
                case WEDNESDAY:
                    isWednesday = true;
                    btnWednesday.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_music_rounded_btn_selected));
                    btnWednesday.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                    break;
                case THURSDAY:
                    isThursday = true;
                    btnThursday.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_music_rounded_btn_selected));
                    btnThursday.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                    break;
                case FRIDAY:
                    isFriday = true;
                    btnFriday.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_music_rounded_btn_selected));
                    btnFriday.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                    break;
                case SATURDAY:
                    isSaturday = true;
                    btnSaturday.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_music_rounded_btn_selected));
                    btnSaturday.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                    break;
                case SUNDAY:
                    isSunday = true;
                    btnSunday.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_music_rounded_btn_selected));
                    btnSunday.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                    break;
            }
        }
    }

    /**
     * Toggles Monday but never lets the last day go. Example: with days [MONDAY, WEDNESDAY], a tap
     * clears the flag, isLastDay is false (length 2), the button turns unselected and MONDAY is
     * removed. With only [MONDAY], isLastDay is true, so the else branch re-selects it and forces
     * the flag back to true.
     */
    @OnClick(R.id.monday)
    void onMondayClick() {
        LogUtil.i(TAG, "onMondayClick()--isLastDay:: " + isLastDay());
        this.isMonday = !this.isMonday;
        if (!this.isMonday && !isLastDay()) {
            btnMonday.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_music_rounded_btn_unselected));
            btnMonday.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            removeDay(Alarm.Day.MONDAY);

        } else {
            btnMonday.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_music_rounded_btn_selected));
            btnMonday.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            this.isMonday = true;
            this.alarm.addDay(Alarm.Day.MONDAY);
        }
    }

    /**
     * Same toggle rule as onMondayClick, applied to Tuesday.
     */
    @OnClick(R.id.tuesday)
    void onTuesdayClick() {
        LogUtil.i(TAG, "onTuesdayClick()--isLastDay:: " + isLastDay());
        this.isTuesday = !this.isTuesday;
        if (!this.isTuesday && !isLastDay()) {
            btnTuesday.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_music_rounded_btn_unselected));
            btnTuesday.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            removeDay(Alarm.Day.TUESDAY);

        } else {
            btnTuesday.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_music_rounded_btn_selected));
            btnTuesday.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            this.isTuesday = true;
            this.alarm.addDay(Alarm.Day.TUESDAY);
        }
    }

    /**
     * Same toggle rule as onMondayClick, applied to Wednesday.
     */
    @OnClick(R.id.Wednesday)
    void onWednesdayClick() {
        LogUtil.i(TAG, "onWednesdayClick()--isLastDay:: " + isLastDay());
        this.isWednesday = !this.isWednesday;
        if (!this.isWednesday && !isLastDay()) {
            btnWednesday.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_music_rounded_btn_unselected));
            btnWednesday.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            removeDay(Alarm.Day.WEDNESDAY);

        } else {
            btnWednesday.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_music_rounded_btn_selected));
            btnWednesday.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            this.isWednesday = true;
            this.alarm.addDay(Alarm.Day.WEDNESDAY);
        }
    }

    /**
     * Same toggle rule as onMondayClick, applied to Thursday.
     */
    @OnClick(R.id.thursday)
    void onThursdayClick() {
        LogUtil.i(TAG, "onThursdayClick()--isLastDay:: " + isLastDay());
        this.isThursday = !this.isThursday;
        if (!this.isThursday && !isLastDay()) {
            btnThursday.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_music_rounded_btn_unselected));
            btnThursday.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            removeDay(Alarm.Day.THURSDAY);

        } else {
            btnThursday.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_music_rounded_btn_selected));
            btnThursday.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            this.isThursday = true;
            this.alarm.addDay(Alarm.Day.THURSDAY);
        }
    }

    /**
     * Same toggle rule as onMondayClick, applied to Friday.
     */
    @OnClick(R.id.friday)
    void onFridayClick() {
        LogUtil.i(TAG, "onFridayClick()--isLastDay:: " + isLastDay());
        this.isFriday = !this.isFriday;
        if (!this.isFriday && !isLastDay()) {
            btnFriday.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_music_rounded_btn_unselected));
            btnFriday.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            removeDay(Alarm.Day.FRIDAY);

        } else {
            btnFriday.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_music_rounded_btn_selected));
            btnFriday.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            this.isFriday = true;
            this.alarm.addDay(Alarm.Day.FRIDAY);
        }
    }

    /**
     * Same toggle rule as onMondayClick, applied to Saturday.
     */
    @OnClick(R.id.saturday)
    void onSaturdayClick() {
        LogUtil.i(TAG, "onSaturdayClick()--isLastDay:: " + isLastDay());
        this.isSaturday = !this.isSaturday;
        if (!this.isSaturday && !isLastDay()) {
            btnSaturday.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_music_rounded_btn_unselected));
            btnSaturday.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            removeDay(Alarm.Day.SATURDAY);

        } else {
            btnSaturday.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_music_rounded_btn_selected));
            btnSaturday.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            this.isSaturday = true;
            this.alarm.addDay(Alarm.Day.SATURDAY);
        }
    }

    /**
     * Same toggle rule as onMondayClick, applied to Sunday.
     */
    @OnClick(R.id.sunday)
    void onSundayClick() {
        LogUtil.i(TAG, "onSundayClick()--isLastDay:: " + isLastDay());
        this.isSunday = !this.isSunday;
        if (!this.isSunday && !isLastDay()) {
            btnSunday.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_music_rounded_btn_unselected));
            btnSunday.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            removeDay(Alarm.Day.SUNDAY);

        } else {
            btnSunday.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_music_rounded_btn_selected));
            btnSunday.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            this.isSunday = true;
            this.alarm.addDay(Alarm.Day.SUNDAY);
        }
    }

    /**
     * True when the alarm holds one day or none; a null alarm or null day array counts as not
     * last.
     */
    private boolean isLastDay() {
        if (this.alarm == null) return false;
        if (this.alarm.getDays() == null) return false;
        return this.alarm.getDays().length <= 1;
    }

    /**
     * Repeats the one-day guard, so the alarm keeps at least one day even when this is called
     * directly.
     */
    private void removeDay(Alarm.Day day) {
        if (this.alarm == null) return;
        if (this.alarm.getDays() == null) return;
        if (this.alarm.getDays().length <= 1) return;
        this.alarm.removeDay(day);
    }

    /**
     * Recreates the alarm if the dismiss listener dropped it, and sets isStartTime so the shared
     * picker listener writes the start time. The picker opens at the alarm's current start hour
     * and minute.
     */
    @OnClick({R.id.txt_start_time_value, R.id.txt_start_time})
    void onStartTimeClick() {
        if (this.alarm == null) {
            this.alarm = new Alarm();
        }
        isStartTime = true;
        dialog = this.showTimePickerDialog(this.alarm.getAlarmTime().get(Calendar.HOUR_OF_DAY), this.alarm.getAlarmTime().get(Calendar.MINUTE));
        // The picker's set callback runs while isStartTime is still true; this listener clears it
        // once the dialog closes, whether it was set or cancelled.
        dialog.setOnDismissListener(dismissListener);
    }

    /**
     * Mirror of onStartTimeClick for the stop time; isStopTime routes the picker result to
     * setScheduleStopTime.
     */
    @OnClick({R.id.txt_end_time_value, R.id.txt_end_time})
    void onEndTimeClick() {
        if (this.alarm == null) {
            this.alarm = new Alarm();
        }
        isStopTime = true;
        dialog = this.showTimePickerDialog(this.alarm.getScheduleStopTime().get(Calendar.HOUR_OF_DAY),
                this.alarm.getScheduleStopTime().get(Calendar.MINUTE));
        dialog.setOnDismissListener(dismissListener);
    }

    /**
     * Clears both edit flags after any picker closes, and drops the alarm when both time labels
     * are empty; the next time click then starts from a new Alarm.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            isStartTime = false;
            isStopTime = false;
            if ((TextUtils.isEmpty(txtStartTimeValue.getText())) && (TextUtils.isEmpty(txtEndTimeValue.getText()))) {
                alarm = null;
            }
        }
    };

    /**
     * Shows the dialog at once and returns it so the caller can attach the dismiss listener; the
     * 24-hour mode follows the device setting.
     */
    private Dialog showTimePickerDialog(int hourOfDay, int minute) {
        LogUtil.i(TAG, "showTimePickerDialog()--> hour: " + hourOfDay + "  minutes: " + minute);
        TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, timePickerListener,
                hourOfDay, minute, DateFormat.is24HourFormat(mContext));
        timePickerDialog.show();
        return timePickerDialog;
    }

    /**
     * Moves the dial to the alarm's start and stop, then labels both times: the alarm's own
     * strings in 24-hour mode, the Utils formatter otherwise.
     */
    private void showStartEndTime() {
        if (alarm == null) return;
        circleTimerView.setStartEndTime(alarm.getAlarmTime(), alarm.getScheduleStopTime());
        if (DateFormat.is24HourFormat(ConnectNextApplication.getInstance())) {
            txtStartTimeValue.setText(alarm.getAlarmTimeString());
            txtEndTimeValue.setText(alarm.getScheduleStopTimeString());
        } else {
            txtStartTimeValue.setText(Utils.getTimeStringOnDateFormat(ConnectNextApplication.getInstance(), alarm.getAlarmTime()));
            txtEndTimeValue.setText(Utils.getTimeStringOnDateFormat(ConnectNextApplication.getInstance(), alarm.getScheduleStopTime()));
        }
    }

    /**
     * A new slot shows the new alarm's own start and stop times, the ones its time pickers open at.
     */
    private void showDefaultStartEndTime() {
        showStartEndTime();
    }

    /**
     * Stops on an invalid time, after the validator's toast. A new slot gets the label plus a
     * random number as its name. That name is also the preference key for the dial angles, so
     * editing keeps the name and overwrites the same key.
     */
    @OnClick(R.id.btn_save)
    void onSaveClick() {
        if (!isValidAlarmTime()) return;
        if (!isInEditMode) {
            alarm.setAlarmName(getString(R.string.label_time_slot)+Utils.getRandomNo());
        }

        // Start radian first, then end, e.g. "1.2,4.5", matching the split order in
        // processReceivedIntent.
        String timeRange = circleTimerView.getmCurrentRadian() + "" +"," +
                circleTimerView.getmCurrentRadian1() ;

        SharedPreferenceUtil.getInstance(getActivity()).writeStringSharePreferences(alarm.getAlarmName(), timeRange);
        BTScheduleManager.createUpdateBTSchedule(alarm);
        // The broadcast is sent only after the schedule has been created or updated, and before
        // the screen is left.
        callScheduleService();
        NavigationController.getInstance().onBackPressed(true);
    }

    /**
     * Explicit broadcast to AlarmServiceBroadcastReceiver with no receiver permission required.
     */
    protected void callScheduleService() {
        Intent intent = new Intent(this.getContext(), AlarmServiceBroadcastReceiver.class);
        requireActivity().sendBroadcast(intent, null);
    }

    /**
     * Asks for confirmation with the sign-out dialog's yes and no labels; yes runs removeListener.
     */
    @OnClick(R.id.btn_remove)
    void onRemoveClick() {
        Utils.showAlertBox(mContext,
                getString(R.string.msg_are_you_sure_want_to_remove),
                getString(R.string.dialog_user_sign_out_positive),
                getString(R.string.dialog_user_sign_out_negative),
                this.removeListener);
    }

    /**
     * Returns false with a toast when the alarm is null, for example after the dismiss listener
     * cleared it, or when the alarm rejects its own schedule time. Any exception is printed and
     * the current isValid is returned, which is false unless the check had already passed.
     */
    private boolean isValidAlarmTime() {
        boolean isValid = false;
        try {
            String errMsd = null;

            if (this.alarm == null) {
                errMsd = getString(R.string.valid_time);
                isValid = false;
            } else {
                if (this.alarm.isValidScheduleTime()) {
                    isValid = true;
                } else {
                    errMsd = getResources().getString(R.string.err_schedule_time);
                    isValid = false;
                }
            }
            if (errMsd != null)
                Toast.makeText(mContext, errMsd, Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;
    }

    /**
     * Writes the chosen time as unpadded "H:M", so 7 and 5 give "7:5"; the flag set by the clicked
     * label picks the field, and neither changes if both flags are false.
     */
    private TimePickerDialog.OnTimeSetListener timePickerListener = (view, selectedHour, selectedMinute) -> {
        LogUtil.i(TAG, "timePickerListener()--> selectedHour: " + selectedHour + "  selectedMinute: " + selectedMinute);
        if (isStartTime) {
            alarm.setAlarmTime(selectedHour+":"+selectedMinute);
        } else if (isStopTime) {
            alarm.setScheduleStopTime(selectedHour+":"+selectedMinute);
        }
        updateStartEndTimeUi();
    };

    /**
     * Always moves the dial to both times, but refreshes only the label of the time being edited;
     * with no flag set, no label changes.
     */
    private void updateStartEndTimeUi() {
        if (alarm == null) return;
        circleTimerView.setStartEndTime(alarm.getAlarmTime(), alarm.getScheduleStopTime());
        if (DateFormat.is24HourFormat(ConnectNextApplication.getInstance())) {
            if (isStartTime) {
                txtStartTimeValue.setText(alarm.getAlarmTimeString());
            } else if (isStopTime){
                txtEndTimeValue.setText(alarm.getScheduleStopTimeString());
            } else {
                return;
            }
        } else {
            if (isStartTime) {
                txtStartTimeValue.setText(Utils.getTimeStringOnDateFormat(ConnectNextApplication.getInstance(), alarm.getAlarmTime()));
            } else if (isStopTime){
                txtEndTimeValue.setText(Utils.getTimeStringOnDateFormat(ConnectNextApplication.getInstance(), alarm.getScheduleStopTime()));
            } else {
                return;
            }
        }
    }

    /**
     * Dial callback for the start handle: startTime is only logged, and hours and minutes are
     * stored in the same "H:M" form. Only the label is refreshed, not the dial. Nothing happens
     * while the alarm is null.
     */
    @Override
    public void start(String startTime, int hours, int minutes) {
        LogUtil.d(TAG, "startTime::" + startTime);
        if (alarm != null) {
            alarm.setAlarmTime(hours + ":" + minutes);
            if (DateFormat.is24HourFormat(ConnectNextApplication.getInstance())) {
                txtStartTimeValue.setText(alarm.getAlarmTimeString());
            } else {
                txtStartTimeValue.setText(Utils.getTimeStringOnDateFormat(ConnectNextApplication.getInstance(), alarm.getAlarmTime()));
            }
        }
    }

    /**
     * Dial callback for the stop handle, mirroring start: endTime is unused, and the stop time and
     * its label are updated only when an alarm exists.
     */
    @Override
    public void end(String endTime, int hours, int minutes) {
        if (alarm != null) {
            alarm.setScheduleStopTime(hours + ":" + minutes);
            if (DateFormat.is24HourFormat(ConnectNextApplication.getInstance())) {
                txtEndTimeValue.setText(alarm.getScheduleStopTimeString());
            } else {
                txtEndTimeValue.setText(Utils.getTimeStringOnDateFormat(ConnectNextApplication.getInstance(), alarm.getScheduleStopTime()));
            }
        }
    }

}
