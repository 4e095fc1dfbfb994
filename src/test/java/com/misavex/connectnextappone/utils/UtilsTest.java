/*
 * Tests the formatting helpers in Utils: media play time, elapsed time since a fetch, trip and
 * sync dates, and a status time stamp. Several results depend on the local zone. For that reason
 * the JVM default zone is set to Asia/Kolkata before each test and restored after it, so other
 * tests keep their zone.
 */
package com.misavex.connectnextappone.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UtilsTest {

    private TimeZone previous;

    @Before
    public void setUp() {
        previous = TimeZone.getDefault();
        // The expected strings below are in this zone's local time.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(previous);
    }

    @Test
    public void mediaPlayTimeShowsHoursOnlyWhenThereAreAny() {
        assertEquals("00:00", Utils.getPlayTime(0));
        // 187 s is 3 min 7 s, under an hour, so there are two fields; 3725 s is 1 h 2 min 5 s, so
        // there are three.
        assertEquals("03:07", Utils.getPlayTime(187));
        assertEquals("01:02:05", Utils.getPlayTime(3725));
    }

    @Test
    public void updateFetchTimeNamesTheLargestElapsedUnit() {
        // Times are in epoch seconds; an input of 0 or a time in the future gives an empty string.
        long now = System.currentTimeMillis() / 1000;
        assertEquals("", Utils.getTimeDifference(0));
        // Each offset has a margin past its unit boundary (60 s, 100 s, 10 s), so the expected
        // unit holds even if the clock moves on while the test runs.
        assertEquals("2days ago", Utils.getTimeDifference(now - 2 * 24 * 3600 - 60));
        assertEquals("1day ago", Utils.getTimeDifference(now - 24 * 3600 - 60));
        assertEquals("1h ago", Utils.getTimeDifference(now - 3700));
        assertEquals("5m ago", Utils.getTimeDifference(now - 5 * 60 - 10));
        assertEquals("", Utils.getTimeDifference(now + 600));
    }

    @Test
    public void tripAndSyncDatesUseTheirScreenFormats() {
        // "20201205" is read as year, month, day and shown as day/month/two-digit year; unparsable
        // text gives an empty string.
        assertEquals("05/12/20", Utils.getTripDate("20201205"));
        assertEquals("", Utils.getTripDate("not a date"));
        // 2020-12-05 15:07 in India.
        assertEquals("05/12/2020, 3:07pm", Utils.convertEpochSecondsToDateString("1607161020"));
        assertEquals("", Utils.convertEpochSecondsToDateString("soon"));
    }

    @Test
    public void voicePackStatusTimeStampIsTimeThenDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2020, Calendar.DECEMBER, 5, 15, 7, 9);
        // The Calendar uses the Kolkata default set in setUp, so its fields come back unchanged as
        // time first, then date.
        assertEquals("15:07:09_05-12-2020", Utils.getTimeStampForMihupDownloadStatus(calendar.getTimeInMillis()));
    }
}
