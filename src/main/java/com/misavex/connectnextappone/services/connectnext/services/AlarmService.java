/*
 * Finds the earliest active schedule edge and asks it to schedule itself, or cancels the pending
 * alarm broadcast when there is none. Each start command rebuilds the list from BTScheduleManager
 * and splits every schedule into a start alarm and a stop alarm. The active ones are ordered by
 * time in a TreeSet, and its first element is the next alarm. The service keeps no state between
 * commands.
 */
package com.misavex.connectnextappone.services.connectnext.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.connectnext.BTScheduleManager;
import com.misavex.connectnextappone.business.connectnext.models.Alarm;
import com.misavex.connectnextappone.services.connectnext.receivers.AlarmAlertBroadcastReceiver;
import com.misavex.connectnextappone.utils.Utils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class AlarmService extends Service {

    private Alarm getNext(){
        Alarm alarmRet = null;
        try
        {
            // The comparator treats two alarms with the same millisecond time as equal, so the set
            // keeps only the first one added. For example, two schedules that both start at 08:00
            // leave a single 08:00 entry.
            Set<Alarm> alarms = new TreeSet(new Comparator<Alarm>()
            {
                @Override
                public int compare(Alarm lhs, Alarm rhs)
                {
                    long difference = lhs.getAlarmTime().getTimeInMillis() - rhs.getAlarmTime().getTimeInMillis();

                    if (difference > 0)
                    {
                        return 1;
                    }
                    if (difference < 0)
                    {
                        return -1;
                    }
                    return 0;
                }
            });

            // Any exception in this block, such as a null alarm time reached in the comparator,
            // ends the lookup with null, which the caller handles as no alarm.
            List<Alarm> lstAlarm = getSeparateSchedulesFromList(BTScheduleManager.getAllBTSchedules());

            for(Alarm alarm : lstAlarm){
                if(alarm.getAlarmActive())
                    alarms.add(alarm);
            }

            // The sorted set's first element has the earliest time; an empty set leaves the result
            // null.
            if(alarms.iterator().hasNext())
                alarmRet = alarms.iterator().next();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            alarmRet = null;
        }
        return alarmRet;
    }

    /**
     * Turns n schedules into 2n alarms. For each schedule, a start copy keeps getAlarmTime with
     * turnOnService true, and a stop copy takes getScheduleStopTime with turnOnService false; both
     * share the id, name, days and active flag. For example, an 08:00–09:00 schedule yields a
     * turn-on alarm at 08:00 and a turn-off alarm at 09:00. A null or empty input gives an empty
     * list.
     */
    private List<Alarm> getSeparateSchedulesFromList(List<Alarm> lstBTAlarms) {
        List<Alarm> alarmList = new ArrayList<>();
        if(lstBTAlarms != null && lstBTAlarms.size() > 0){
            for(Alarm alarm : lstBTAlarms) {
                Alarm startAlarm = new Alarm();
                Alarm stopAlarm = new Alarm();

                // for start alarm
                startAlarm.setAlarmActive(alarm.getAlarmActive());
                startAlarm.setAlarmName(alarm.getAlarmName());
                startAlarm.setAlarmTime(alarm.getAlarmTime());
                startAlarm.setDays(alarm.getDays());
                startAlarm.setId(alarm.getId());
                startAlarm.setTurnOnService(true);

                // for stop alarm
                stopAlarm.setAlarmActive(alarm.getAlarmActive());
                stopAlarm.setAlarmName(alarm.getAlarmName());
                stopAlarm.setAlarmTime(alarm.getScheduleStopTime());
                stopAlarm.setDays(alarm.getDays());
                stopAlarm.setId(alarm.getId());
                stopAlarm.setTurnOnService(false);


                alarmList.add(startAlarm);
                alarmList.add(stopAlarm);

            }

            return alarmList;
        }
        return alarmList;
    }

    @Override
    public void onCreate() {
        LogUtil.d(this.getClass().getSimpleName(), "onCreate()");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        LogUtil.d(getClass().getSimpleName(), "onStartCommand()");

        Alarm alarmToBeScheduled = getNext();

        if (alarmToBeScheduled != null)
        {
            // Only the single nearest alarm is scheduled; the following one is found the next time
            // the service is started.
            alarmToBeScheduled.schedule(getApplicationContext());
            LogUtil.d(getClass().getSimpleName(), alarmToBeScheduled.getTimeUntilNextAlarmMessage());
            LogUtil.d(getClass().getSimpleName(), alarmToBeScheduled.toString());
        }
        else
        {
            // With no active alarm, a PendingIntent for the alert receiver is built only so it can
            // be cancelled. AlarmManager matches intents by component, action and data, not by
            // extras, so the blank Alarm payload does not affect which alarm is removed.
            Intent intentToFire = new Intent(getApplicationContext(), AlarmAlertBroadcastReceiver.class);
            intentToFire.putExtra("alarm", Utils.serialize(new Alarm()));

            PendingIntent pendingIntent;

            // S and later require an explicit mutability flag. FLAG_CANCEL_CURRENT replaces any
            // existing matching PendingIntent with request code 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intentToFire, PendingIntent.FLAG_MUTABLE|PendingIntent.FLAG_CANCEL_CURRENT);
            else
                pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intentToFire,  PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Service.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
        }
        // With START_NOT_STICKY, the system does not recreate the service after killing it until
        // something starts it again.
        return Service.START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is started only; binding is not supported.
        return null;
    }
}
