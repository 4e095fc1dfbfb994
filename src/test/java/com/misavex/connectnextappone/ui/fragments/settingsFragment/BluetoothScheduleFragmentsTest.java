/*
 * Robolectric tests drive the Auto Bluetooth connect screens through a DashboardHost: they open
 * the slot list from the profile screen, add a slot on the set-time screen, and save or refuse it.
 * Times are entered in three ways: through the fragment's CircularTimerView listener callbacks,
 * through the TimePickerDialog that tapping a time value raises (the pick helper), or by dragging
 * the dial with synthetic touch events. Each test gets its own host from setUp, which tearDown
 * finishes. Slot counts come from BTScheduleManager before and after a save, and the assertions
 * check toasts, the latest broadcast, the text drawn on the dial and the list rows.
 */
package com.misavex.connectnextappone.ui.fragments.settingsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.connectnext.BTScheduleManager;
import com.misavex.connectnextappone.customviews.CircularTimerView;
import com.misavex.connectnextappone.services.ServicesTestHost;
import com.misavex.connectnextappone.services.connectnext.receivers.AlarmServiceBroadcastReceiver;
import com.misavex.connectnextappone.ui.fragments.DashboardHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Auto Bluetooth connect: its time slots and the screen that sets one. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BluetoothScheduleFragmentsTest {

    /**
     * Dashboard wrapper created before each test and finished after it, so no screen carries over
     * from one test to the next.
     */
    private DashboardHost host;

    @Before
    public void setUp() throws Exception {
        host = DashboardHost.start();
    }

    @After
    public void tearDown() {
        host.finish();
    }

    @Test
    public void aTimeSlotIsRefusedUntilItsTimesAreSetThenSavedAndScheduled() {
        // Opens the profile screen and taps its Auto BT connect entry, which must put the slot
        // list on screen.
        host.click(host.open("PROFILE_FRAGMENT", null).requireView(), R.id.txtAutoBTConnect);
        Fragment slots = host.shown();
        assertTrue(slots instanceof AutoBTConnectFragment);
        // Counted before any save, so later checks compare against this number rather than a fixed
        // one that would depend on slots stored earlier.
        int before = BTScheduleManager.getAllBTSchedules().size();

        host.click(slots.requireView(), R.id.txtAddTimeSlots);
        Fragment setTime = host.shown();
        assertTrue(setTime instanceof SetBTTimeFragment);
        // Saving with no times set must show the err_schedule_time toast and leave the slot count
        // unchanged.
        host.click(setTime.requireView(), R.id.btn_save);
        assertEquals(setTime.getString(R.string.err_schedule_time), ShadowToast.getTextOfLatestToast());
        assertEquals(before, BTScheduleManager.getAllBTSchedules().size());

        // the user drags the timer's two handles
        CircularTimerView.OnTimeChangedListener timer = (CircularTimerView.OnTimeChangedListener) setTime;
        // Calls the listener directly instead of dragging the dial, passing the text plus hour and
        // minute as the dial would report them: 07:30 to 09:00.
        timer.start("07:30", 7, 30);
        timer.end("09:00", 9, 0);
        host.click(setTime.requireView(), R.id.btn_save);
        // A successful save must send, as its latest broadcast, an intent aimed at
        // AlarmServiceBroadcastReceiver, add exactly one slot and return to the slot list.
        List<Intent> broadcasts = shadowOf(host.activity().getApplication()).getBroadcastIntents();
        assertEquals(AlarmServiceBroadcastReceiver.class.getName(), broadcasts.get(broadcasts.size() - 1).getComponent().getClassName());
        assertEquals(before + 1, BTScheduleManager.getAllBTSchedules().size());
        assertTrue(host.shown() instanceof AutoBTConnectFragment);
    }

    @Test
    public void tappingTheStartTimeOpensATimePickerWhoseTimeIsShown() {
        // Opens the set-time screen directly by its tag, with no arguments.
        Fragment setTime = host.open("SET_BT_TIME", null);
        assertTrue(String.valueOf(setTime), setTime instanceof SetBTTimeFragment);
        host.click(setTime.requireView(), R.id.txt_start_time_value);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // updateTime followed by the positive button mirrors a user choosing 06:45. The idle lets
        // the callback update the field, which is checked only for "45" so the test passes in
        // either 12- or 24-hour format.
        picker.updateTime(6, 45);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle(100);
        assertTrue(DashboardHost.text(setTime.requireView(), R.id.txt_start_time_value), DashboardHost.text(setTime.requireView(), R.id.txt_start_time_value).contains("45"));
    }

    @Test
    public void pickedTimesStayWhenTheDialRedrawsAndASlotIsModifiedAndShownReadably() {
        host.click(host.open("PROFILE_FRAGMENT", null).requireView(), R.id.txtAutoBTConnect);
        host.click(host.shown().requireView(), R.id.txtAddTimeSlots);
        View view = host.shown().requireView();
        // the selected days stand out: no theme tint over the day buttons' own backgrounds
        assertNull(ViewCompat.getBackgroundTintList(view.findViewById(R.id.monday)));
        // Both times go through the dialogs. redraw then draws the dial, and the end value must
        // still read 9:15 afterwards, so drawing must not overwrite the picked times.
        pick(view, R.id.txt_start_time_value, 7, 30);
        pick(view, R.id.txt_end_time_value, 9, 15);
        redraw(view);
        assertTrue(DashboardHost.text(view, R.id.txt_end_time_value), DashboardHost.text(view, R.id.txt_end_time_value).contains("9:15"));
        host.click(view, R.id.btn_save);

        Fragment slots = host.shown();
        assertTrue(String.valueOf(slots), slots instanceof AutoBTConnectFragment);
        RecyclerView list = slots.requireView().findViewById(R.id.rTimeSlotsList);
        // the slots are read on a background thread
        ServicesTestHost.await("the saved slot listed", () -> {
            // the newest slot is the last row; the screen ends above the mini player's peek
            if (list.getAdapter() != null) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            }
            host.idle(50);
            return list.getChildCount() > 0 && DashboardHost.text(list.getChildAt(list.getChildCount() - 1), R.id.txt_end_time_value).contains("9:15");
        });
        View row = list.getChildAt(list.getChildCount() - 1);
        TextView end = row.findViewById(R.id.txt_end_time_value);
        assertTrue(end.getText().toString(), end.getText().toString().contains("9:15"));
        // light text on the list's dark background
        assertTrue(Color.luminance(end.getCurrentTextColor()) > 0.5f);

        // Modify on the row opens the set-time screen already filled with the slot's 7:30 and
        // 9:15.
        host.click(row, R.id.txt_modify);
        view = host.shown().requireView();
        redraw(view);
        assertTrue(DashboardHost.text(view, R.id.txt_start_time_value).contains("7:30"));
        assertTrue(DashboardHost.text(view, R.id.txt_end_time_value), DashboardHost.text(view, R.id.txt_end_time_value).contains("9:15"));
        // an end before the start is refused; a later one is saved over the slot
        pick(view, R.id.txt_end_time_value, 6, 0);
        host.click(view, R.id.btn_save);
        assertEquals(host.activity().getString(R.string.err_schedule_time), ShadowToast.getTextOfLatestToast());
        pick(view, R.id.txt_end_time_value, 8, 45);
        host.click(view, R.id.btn_save);
        assertTrue(host.shown() instanceof AutoBTConnectFragment);
    }

    @Test
    public void aNewSlotShowsDefaultTimesAndTheDialShowsThePickedSpan() {
        View view = host.open("SET_BT_TIME", null).requireView();
        // A new slot has no remove button, and both time fields already hold default text.
        assertEquals(View.GONE, view.findViewById(R.id.btn_remove).getVisibility());
        assertFalse(DashboardHost.text(view, R.id.txt_start_time_value).isEmpty());
        assertFalse(DashboardHost.text(view, R.id.txt_end_time_value).isEmpty());
        pick(view, R.id.txt_start_time_value, 7, 30);
        pick(view, R.id.txt_end_time_value, 9, 15);
        List<String> drawn = new ArrayList<>();
        // The Canvas subclass records every drawText string instead of painting it. 7:30 to 9:15
        // is 105 minutes, so the dial must draw "1hr 45min".
        view.findViewById(R.id.circle_timer_view).draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        assertTrue(drawn.toString(), drawn.contains("1hr 45min"));
    }

    @Test
    public void draggingTheEndHandleBackPastMidnightSetsALateEveningTime() {
        View view = host.open("SET_BT_TIME", null).requireView();
        // 20:00 to 00:30 makes a span across midnight, with the end handle just past the top of
        // the dial.
        pick(view, R.id.txt_start_time_value, 20, 0);
        pick(view, R.id.txt_end_time_value, 0, 30);
        CircularTimerView dial = view.findViewById(R.id.circle_timer_view);
        // The dial's centre in its own coordinates. The track radius is the half-width minus 40dp,
        // converted to pixels with the display density.
        float cx = dial.getWidth() / 2f;
        float cy = dial.getHeight() / 2f;
        // the end handle sits on the track, 40dp inside the dial's edge
        float track = cx - 40 * dial.getResources().getDisplayMetrics().density;
        // Angles on a 24-hour dial, measured clockwise from the top: 0.5/24 of a turn is 00:30 and
        // 23.5/24 is 23:30. The points use sin for x and minus cos for y, so angle 0 points
        // straight up.
        double from = 2 * Math.PI * 0.5 / 24;
        double to = 2 * Math.PI * 23.5 / 24;
        // Down on the end handle at 00:30, a move back across midnight to 23:30, and up there. The
        // end text must then show hour 23, or 11 in 12-hour format.
        touch(dial, MotionEvent.ACTION_DOWN, cx + track * Math.sin(from), cy - track * Math.cos(from));
        touch(dial, MotionEvent.ACTION_MOVE, cx + track * Math.sin(to), cy - track * Math.cos(to));
        touch(dial, MotionEvent.ACTION_UP, cx + track * Math.sin(to), cy - track * Math.cos(to));
        String end = DashboardHost.text(view, R.id.txt_end_time_value);
        assertTrue(end, end.contains("23:") || end.contains("11:"));
    }

    /**
     * Builds a single-pointer event at x,y with zero timestamps and delivers it through
     * dispatchTouchEvent so the view's own touch handling runs, then recycles the event.
     */
    private static void touch(View view, int action, double x, double y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, (float) x, (float) y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Taps the field and takes the newest dialog as the TimePickerDialog it opened. It then
     * confirms hour:minute with the positive button and idles 100 ms so the result reaches the
     * field.
     */
    private void pick(View view, int id, int hour, int minute) {
        host.click(view, id);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle(100);
    }

    /**
     * Draws the dial once onto a 200×200 bitmap so its drawing code runs, without checking any
     * output.
     */
    private static void redraw(View view) {
        view.findViewById(R.id.circle_timer_view).draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
    }
}
