/*
 * Shows a list of Alarm time slots in a RecyclerView, one list_item_time_slot row per alarm with a
 * numbered title, start and end times, and repeat days. onBindViewHolder reads the alarm at the
 * row's position and fills the row through showStartEndTime and getCommaSeparatedRepeatDays.
 * Tapping modify reports the row's adapter position to the SetTimeModifyListener given at
 * construction.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.SetTimeModifyListener;
import com.misavex.connectnextappone.business.connectnext.models.Alarm;
import com.misavex.connectnextappone.utils.Utils;

import java.util.List;

public class SetTimeAdapter extends RecyclerView.Adapter<SetTimeAdapter.SetTimeViewHolder> {

    /**
     * Count of weekdays; an alarm with exactly this many days shows the all-day label instead of a
     * list.
     */
    private static final int TOTAL_DAYS = 7;
    private List<Alarm> listTimeSlots;
    private SetTimeModifyListener setTimeModifyListener;

    public SetTimeAdapter(List<Alarm> listTimeSlots, SetTimeModifyListener setTimeModifyListener) {
        this.listTimeSlots = listTimeSlots;
        this.setTimeModifyListener = setTimeModifyListener;
    }

    /**
     * Returns "-" for a null or empty day array and the all-day label for seven days. Otherwise it
     * joins short day names with commas. For example, if the days print as "Monday" and
     * "Wednesday", the loop builds "Mon, Wed, " and the result is "Mon, Wed".
     */
    private String getCommaSeparatedRepeatDays(Alarm alarm) {
        StringBuilder commaSeparatedDays;

        Alarm.Day[] scheduleDays = alarm.getDays();

        if (scheduleDays == null) {
            return "-";
        }

        if (scheduleDays.length == 0) {
            return "-";
        }

        if (scheduleDays.length == TOTAL_DAYS) {
            return ConnectNextApplication.getInstance().getString(R.string.label_all_day);
        }

        commaSeparatedDays = new StringBuilder("");

        // Each day contributes the first three characters of its toString(), so every day string
        // must be at least three characters long or append throws.
        for (Alarm.Day scheduleDay : scheduleDays) {

            commaSeparatedDays.append(scheduleDay.toString(), 0, 3);
            commaSeparatedDays.append(", ");

        }

        // trim removes only the final space, which leaves "Mon, Wed," with a trailing comma for
        // the next step to cut off.
        commaSeparatedDays = new StringBuilder(commaSeparatedDays.toString().trim());

        // drop the trailing comma
        return commaSeparatedDays.substring(0, commaSeparatedDays.length() - 1);
    }

    /**
     * The device's 24-hour setting picks the format. In 24-hour mode the alarm's own time strings
     * are used; otherwise the raw times go through Utils.getTimeStringOnDateFormat. A null alarm
     * leaves both views as they were.
     */
    private void showStartEndTime(Alarm alarm, TextView txtStartTimeValue, TextView txtEndTimeValue) {

        String txtFrom = "";
        String txtTo = "";

        if (alarm != null) {
            boolean is24HourFormat = DateFormat.is24HourFormat(ConnectNextApplication.getInstance());

            if (is24HourFormat) {
                txtFrom = alarm.getAlarmTimeString();
                txtTo = alarm.getScheduleStopTimeString();
            } else {
                txtFrom = Utils.getTimeStringOnDateFormat(ConnectNextApplication.getInstance(), alarm.getAlarmTime());
                txtTo = Utils.getTimeStringOnDateFormat(ConnectNextApplication.getInstance(), alarm.getScheduleStopTime());
            }

            txtStartTimeValue.setText(txtFrom);
            txtEndTimeValue.setText(txtTo);

        }
    }

    @Override
    public int getItemCount() {
        return listTimeSlots.size();
    }

    public List<Alarm> getListTimeSlots() {
        return listTimeSlots;
    }

    /**
     * Only swaps the reference; no notify call is made here, so visible rows change only when the
     * adapter is notified.
     */
    public void setListTimeSlots(List<Alarm> listTimeSlots) {
        this.listTimeSlots = listTimeSlots;
    }

    @Override
    public void onBindViewHolder(SetTimeViewHolder holder, int position) {
        Alarm alarm = listTimeSlots.get(position);

        // Slot numbers are one-based, so position 0 shows "Time Slot #1".
        holder.txtTimeSlotName.setText("Time Slot #" + (position + 1));

        showStartEndTime(alarm, holder.txtStartTimeValue, holder.txtEndTimeValue);

        holder.txtRepeat.setText(getCommaSeparatedRepeatDays(alarm));
    }

    @Override
    public SetTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_time_slot, parent, false);
        return new SetTimeViewHolder(view);
    }

    /**
     * Non-static so that modifyClick can read the adapter's listener field.
     */
    class SetTimeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_time_slot_name)
        TextView txtTimeSlotName;
        @BindView(R.id.txt_modify)
        TextView txtModify;
        @BindView(R.id.txt_start_time_value)
        TextView txtStartTimeValue;
        @BindView(R.id.txt_end_time_value)
        TextView txtEndTimeValue;
        @BindView(R.id.txt_repeat)
        TextView txtRepeat;

        SetTimeViewHolder(View itemView) {
            super(itemView);
            // Binds the fields and the modify click through the SetTimeViewHolder_ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.txt_modify)
        void modifyClick() {
            // With no listener the tap does nothing.
            if (setTimeModifyListener != null) {
                setTimeModifyListener.onModifyClick(getAdapterPosition());
            }
        }

    }
}
