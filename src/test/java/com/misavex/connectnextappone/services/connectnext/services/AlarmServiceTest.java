/*
 * Runs the Bluetooth schedule chain by hand. AlarmServiceBroadcastReceiver gets its intent, and
 * the service start it requests is taken from the shadow application and run as AlarmService. The
 * alarm that service sets is checked to target AlarmAlertBroadcastReceiver. Firing an alert passes
 * that alarm's saved intent to AlarmAlertBroadcastReceiver, which changes the adapter and
 * broadcasts back to AlarmServiceBroadcastReceiver. Schedules live in the database that setUp
 * clears, and times are stored as hour:minute text, so trigger times are compared in whole
 * minutes.
 */
package com.misavex.connectnextappone.services.connectnext.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import com.misavex.connectnextappone.business.connectnext.BTScheduleManager;
import com.misavex.connectnextappone.business.connectnext.models.Alarm;
import com.misavex.connectnextappone.services.connectnext.receivers.AlarmAlertBroadcastReceiver;
import com.misavex.connectnextappone.services.connectnext.receivers.AlarmServiceBroadcastReceiver;
import com.misavex.connectnextappone.utils.database.DPDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.Locale;

/** Bluetooth schedules: a saved schedule, AlarmService schedules its next alert, the alert turns Bluetooth on or off. */
@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {

    private Application mApp;
    private AlarmManager mAlarmManager;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        mAlarmManager = (AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE);
        // Empties every table so schedules from an earlier test cannot decide which alert comes
        // next.
        DPDatabase.getDatabase(mApp).clearAllTables();
        BTScheduleManager.getAllBTSchedules();
        // The application's own start (its ConnectNextService) is not part of this chain.
        shadowOf(mApp).clearStartedServices();
    }

    @Test
    public void savedScheduleTurnsBluetoothOnAtItsStartAndOffAtItsStop() {
        Calendar start = Calendar.getInstance();
        // Ten minutes ahead keeps the start still to come today and makes it the nearest alert;
        // the stop is thirty minutes after it.
        start.add(Calendar.MINUTE, 10);
        Calendar stop = (Calendar) start.clone();
        stop.add(Calendar.MINUTE, 30);
        Alarm schedule = new Alarm();
        schedule.setAlarmTime(time(start));
        schedule.setScheduleStopTime(time(stop));
        BTScheduleManager.createUpdateBTSchedule(schedule);
        // Off first, so the assertion after the start alert shows that the alert turned it on.
        BluetoothAdapter.getDefaultAdapter().disable();

        ShadowAlarmManager.ScheduledAlarm startAlert = runScheduleChain();
        // Whole minutes because time() drops seconds: a start at 10:15:42 is saved as 10:15, so
        // the trigger lands inside that minute but not at the same millisecond.
        assertEquals(start.getTimeInMillis() / 60000, startAlert.getTriggerAtMs() / 60000);
        fire(startAlert);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());

        // A start time already passed today falls tomorrow, so the stop alert comes first.
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.MINUTE, -10);
        // The saved schedule is reloaded and edited, so the table still holds a single schedule.
        schedule = BTScheduleManager.getAllBTSchedules().get(0);
        schedule.setAlarmTime(time(earlier));
        // The old start becomes the new stop. For example, at 14:00 the schedule runs from 13:50
        // to 14:10; 13:50 moves to tomorrow, so the 14:10 stop fires next.
        schedule.setScheduleStopTime(time(start));
        BTScheduleManager.createUpdateBTSchedule(schedule);
        ShadowAlarmManager.ScheduledAlarm stopAlert = runScheduleChain();
        assertEquals(start.getTimeInMillis() / 60000, stopAlert.getTriggerAtMs() / 60000);
        fire(stopAlert);
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
    }

    @Test
    public void noActiveScheduleCancelsThePendingAlert() {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MINUTE, 10);
        Alarm schedule = new Alarm();
        schedule.setAlarmTime(time(start));
        // Start and stop fall in the same minute; only whether an alert exists matters in this
        // test.
        schedule.setScheduleStopTime(time(start));
        BTScheduleManager.createUpdateBTSchedule(schedule);
        assertNotNull(runScheduleChain());

        schedule = BTScheduleManager.getAllBTSchedules().get(0);
        // Deactivating the only schedule leaves nothing to schedule, so the next service run must
        // cancel the alert set above.
        schedule.setAlarmActive(false);
        BTScheduleManager.createUpdateBTSchedule(schedule);
        new AlarmServiceBroadcastReceiver().onReceive(mApp, new Intent(mApp, AlarmServiceBroadcastReceiver.class));
        startNextService();
        assertNull(shadowOf(mAlarmManager).getNextScheduledAlarm());
    }

    /** What the schedule screen sends after saving: the receiver starts AlarmService, which sets the next alert. */
    private ShadowAlarmManager.ScheduledAlarm runScheduleChain() {
        new AlarmServiceBroadcastReceiver().onReceive(mApp, new Intent(mApp, AlarmServiceBroadcastReceiver.class));
        startNextService();
        ShadowAlarmManager.ScheduledAlarm alert = shadowOf(mAlarmManager).getNextScheduledAlarm();
        assertNotNull(alert);
        assertEquals(AlarmAlertBroadcastReceiver.class.getName(),
                shadowOf(alert.operation).getSavedIntent().getComponent().getClassName());
        return alert;
    }

    private void startNextService() {
        // Fails unless the receiver started AlarmService; the same intent then drives a service
        // built by Robolectric, as if the system had started it.
        Intent started = shadowOf(mApp).getNextStartedService();
        assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(AlarmService.class, started).create().startCommand(0, 1);
    }

    /** The alert fires: Bluetooth follows the alarm, and the chain is asked to schedule the next one. */
    private void fire(ShadowAlarmManager.ScheduledAlarm alert) {
        // Cleared first so that get(0) below is the broadcast sent by this alert and not an
        // earlier one.
        shadowOf(mApp).clearBroadcastIntents();
        new AlarmAlertBroadcastReceiver().onReceive(mApp, shadowOf(alert.operation).getSavedIntent());
        assertEquals(AlarmServiceBroadcastReceiver.class.getName(),
                shadowOf(mApp).getBroadcastIntents().get(0).getComponent().getClassName());
    }

    private static String time(Calendar calendar) {
        // Minutes are not zero-padded: 9:05 becomes "9:5", which is the form this test stores for
        // a schedule.
        return String.format(Locale.US, "%d:%d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }
}
