/*
 * Times set from "H:m" strings are parsed into Calendars dated today; only their hour and minute
 * are read afterwards. getAlarmTime() recomputes from the current clock on each call, so
 * schedule() and the countdown message each use the moment at which they run. schedule() puts a
 * serialized copy of the whole object into the broadcast intent, which is how the receiver gets
 * the schedule back. addDay and removeDay rebuild the days array through a LinkedHashSet, which
 * keeps insertion order and drops duplicates.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.misavex.connectnextappone.services.connectnext.receivers.AlarmAlertBroadcastReceiver;
import com.misavex.connectnextappone.utils.Utils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One Bluetooth schedule: a start time, a stop time ("H:m" strings or Calendars), the week days it
 * repeats on, and whether it turns the Bluetooth service on. getAlarmTime() gives the next moment
 * the alarm falls on one of its days.
 */
public class Alarm implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The order must match Calendar.DAY_OF_WEEK minus one (SUNDAY is 1, so index 0);
     * getAlarmTime() relies on this mapping, and reordering the constants would select the wrong
     * days.
     */
    public enum Day {
        SUNDAY,
        MONDAY,
        TUESDAY,
        WEDNESDAY,
        THURSDAY,
        FRIDAY,
        SATURDAY
    }

    private int id;
    private Boolean alarmActive = true;
    private Calendar alarmTime = Calendar.getInstance();
    private Calendar scheduleStopTime = Calendar.getInstance();
    /**
     * An empty array means the alarm may fall on any day.
     */
    private Day[] days = {};
    private Boolean turnOnService = true;
    private String alarmName = "BT Schedule";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Boolean getAlarmActive() {
        return alarmActive;
    }

    public void setAlarmActive(Boolean alarmActive) {
        this.alarmActive = alarmActive;
    }

    /**
     * The next moment at the alarm's hour and minute that lies in the future and falls on one of
     * its days (any day when none is set).
     */
    public Calendar getAlarmTime() {
        Calendar now = Calendar.getInstance();
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, alarmTime.get(Calendar.HOUR_OF_DAY));
        next.set(Calendar.MINUTE, alarmTime.get(Calendar.MINUTE));
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // A time equal to now counts as already passed and moves to tomorrow.
        if (!next.after(now)) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        if (days != null && days.length > 0) {
            // Example: days are MONDAY and WEDNESDAY, it is Tuesday at 10:00, and the alarm is at
            // 08:00. next becomes Tuesday 08:00, which is not after now, so it moves to Wednesday
            // 08:00; Wednesday is in days, so the loop stops. With at least one day set, at most
            // six more steps are needed.
            while (!Arrays.asList(days).contains(Day.values()[next.get(Calendar.DAY_OF_WEEK) - 1])) {
                next.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        return next;
    }

    public void setAlarmTime(Calendar alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = toCalendar(alarmTime);
    }

    /**
     * No zero padding: 9:05 is returned as "9:5", which toCalendar reads back to the same time.
     */
    public String getAlarmTimeString() {
        return toTimeString(alarmTime);
    }

    public Calendar getScheduleStopTime() {
        return scheduleStopTime;
    }

    public void setScheduleStopTime(Calendar scheduleStopTime) {
        this.scheduleStopTime = scheduleStopTime;
    }

    public void setScheduleStopTime(String scheduleStopTime) {
        this.scheduleStopTime = toCalendar(scheduleStopTime);
    }

    public String getScheduleStopTimeString() {
        return toTimeString(scheduleStopTime);
    }

    public Day[] getDays() {
        return days;
    }

    public void setDays(Day[] days) {
        this.days = days;
    }

    public void addDay(Day day) {
        // Adding a day already present leaves the array unchanged.
        Set<Day> set = new LinkedHashSet<>(Arrays.asList(days));
        set.add(day);
        days = set.toArray(new Day[0]);
    }

    public void removeDay(Day day) {
        Set<Day> set = new LinkedHashSet<>(Arrays.asList(days));
        set.remove(day);
        days = set.toArray(new Day[0]);
    }

    public Boolean getTurnOnService() {
        return turnOnService;
    }

    public void setTurnOnService(Boolean turnOnService) {
        this.turnOnService = turnOnService;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    /**
     * A schedule needs a stop time later in the day than its start time.
     */
    public boolean isValidScheduleTime() {
        // Both times are turned into minutes since midnight. For example, a start of 22:00 (1320)
        // and a stop of 01:00 (60) is invalid, so a schedule cannot cross midnight; equal times
        // are also rejected.
        int start = alarmTime.get(Calendar.HOUR_OF_DAY) * 60 + alarmTime.get(Calendar.MINUTE);
        int stop = scheduleStopTime.get(Calendar.HOUR_OF_DAY) * 60 + scheduleStopTime.get(Calendar.MINUTE);
        return stop > start;
    }

    /**
     * Sets the exact alarm that wakes AlarmAlertBroadcastReceiver with this alarm (serialized under
     * "alarm") at getAlarmTime(). Request code 0, so the next schedule replaces this one.
     */
    public void schedule(Context context) {
        // Set before serializing, so the copy the receiver gets is marked active.
        setAlarmActive(true);

        Intent intent = new Intent(context, AlarmAlertBroadcastReceiver.class);
        // The extra is a snapshot taken now; later changes to this object do not reach the pending
        // alarm.
        intent.putExtra("alarm", Utils.serialize(this));

        PendingIntent pendingIntent;
        // From API 31 a mutability flag must be given explicitly. FLAG_CANCEL_CURRENT drops any
        // earlier pending intent that matches this one, so only the latest schedule stays pending.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        else
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // canScheduleExactAlarms() exists only from API 31, so the version check comes first.
        // Without that permission the inexact set() is used, which the system may deliver later
        // than the given time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms())
            alarmManager.set(AlarmManager.RTC_WAKEUP, getAlarmTime().getTimeInMillis(), pendingIntent);
        else
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, getAlarmTime().getTimeInMillis(), pendingIntent);
    }

    public String getTimeUntilNextAlarmMessage() {
        long timeDifference = getAlarmTime().getTimeInMillis() - System.currentTimeMillis();
        // Example: 98,700,000 ms left gives 1 day, then 27 − 24 = 3 hours, then 1645 − 1440 − 180
        // = 25 minutes. Integer division drops the leftover seconds.
        long days = timeDifference / (1000 * 60 * 60 * 24);
        long hours = timeDifference / (1000 * 60 * 60) - (days * 24);
        long minutes = timeDifference / (1000 * 60) - (days * 24 * 60) - (hours * 60);
        return "Alarm " + alarmName + " goes off in " + days + " days, " + hours + " hours and "
                + minutes + " minutes";
    }

    private static Calendar toCalendar(String time) {
        // Input without a ':' throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
        // NumberFormatException; surrounding spaces are trimmed. The date stays today.
        String[] parts = time.split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0].trim()));
        calendar.set(Calendar.MINUTE, Integer.parseInt(parts[1].trim()));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static String toTimeString(Calendar calendar) {
        return calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
    }

    @Override
    public String toString() {
        // The times are printed as hour and minute only, not as full Calendars.
        return "Alarm{" +
                "id=" + id +
                ", alarmName='" + alarmName + '\'' +
                ", alarmActive=" + alarmActive +
                ", alarmTime=" + getAlarmTimeString() +
                ", scheduleStopTime=" + getScheduleStopTimeString() +
                ", days=" + Arrays.toString(days) +
                ", turnOnService=" + turnOnService +
                '}';
    }
}
