/*
 * Drives the music screens from a fresh DashboardHost per test. Each test opens a screen by name,
 * clicks or taps its controls, and checks both the commands that reach the host's head unit and
 * the texts the screen then shows. Answers from the head unit come later than the click, so tests
 * idle the host between an action and its check. The mini player under each screen is fetched by
 * index, and the layout and colour checks read window positions and luminance.
 */
package com.misavex.connectnextappone.ui.fragments.musicfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.customviews.UnitWidget;
import com.misavex.connectnextappone.ui.fragments.DashboardHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The music screens in the Dashboard, playing what the head unit stand-in plays. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MusicFragmentsTest {

    /**
     * Started before each test and finished after it, so each test begins from a freshly opened
     * host.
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

    /**
     * The expected text may span several views in the order texts lists them, so a reordered part
     * fails as well as a missing one; the message shows everything found.
     */
    private static void assertShows(View view, String text) {
        String texts = DashboardHost.texts(view);
        assertTrue("'" + text + "' in: " + texts, texts.contains(text));
    }

    @Test
    public void radioSwitchesTheHeadUnitToAmShowsItsStationAndSeeks() {
        Fragment radio = host.open("RADIO", null);
        assertTrue(radio instanceof RadioFragment);
        // the head unit answers a band change a moment later, on the SDK's thread
        host.link.sourceAnswerDelay = 20;
        // the screen opens on FM; AM asks the head unit for its AM band: its station, frequency and presets show
        host.clickSends(radio.requireView(), R.id.txtViewAM, "tsr_chg_aud_src_req", "amradio");
        // Idles so the delayed answer can reach the screen before its texts are read.
        host.idle(1000);
        assertShows(radio.requireView(), "AM 1116 | 1116 | kHz | Scan | Auto Store | Preset 1 | 540 | kHz");
        // and back on FM, FM's
        host.clickSends(radio.requireView(), R.id.txtViewFM, "tsr_chg_aud_src_req", "fmradio");
        host.idle(1000);
        assertShows(radio.requireView(), "MHz | Scan | Auto Store | Preset 1 | 91.1 | MHz");
        // AM a second time must bring back AM's own values, not FM's left on screen.
        host.clickSends(radio.requireView(), R.id.txtViewAM, "tsr_chg_aud_src_req", "amradio");
        host.idle(1000);
        assertShows(radio.requireView(), "AM 1116 | 1116 | kHz | Scan | Auto Store | Preset 1 | 540 | kHz");

        // Seeking while on AM names the AM source as well.
        host.clickSends(radio.requireView(), R.id.imgVwNext, "tsr_media_operation_req", "amradio");

        // The index chooses the mini player; in these tests 0 is Bluetooth, 1 USB and 2 radio.
        Fragment mini = host.miniPlayer(2);
        assertTrue(mini instanceof RadioMiniPlayerFragment);
        // the radio screen hides the mini player; it holds the same station
        assertEquals("1116", ((UnitWidget) mini.requireView().findViewById(R.id.txtViewRadioStationFreqSmall)).getValue());
        // its frequencies' dark colours read on a light background
        for (int id : new int[]{R.id.txtViewRadioStationFreqSmall, R.id.txtViewRadioStationFreq}) {
            Drawable background = mini.requireView().findViewById(id).getBackground();
            // A luminance above 0.5 counts as light; a background that is not a plain
            // ColorDrawable also fails.
            assertTrue(background instanceof ColorDrawable && Color.luminance(((ColorDrawable) background).getColor()) > 0.5f);
        }
    }

    @Test
    public void theRadioDialShowsItsTicksAndOpensOnTheStation() {
        Fragment radio = host.open("RADIO", null);
        // AM and then FM, so the radio has an FM station on record before the screen is opened
        // again.
        host.clickSends(radio.requireView(), R.id.txtViewAM, "tsr_chg_aud_src_req", "amradio");
        host.idle(1000);
        host.clickSends(radio.requireView(), R.id.txtViewFM, "tsr_chg_aud_src_req", "fmradio");
        host.idle(1000);
        // opened again, the station (98.3 MHz) known: the dial's first tick is 98.3's, (98.3 - 87.5) / 0.1
        radio = host.open("RADIO", null);
        host.idle(1000);
        assertShows(radio.requireView(), "98.3 | MHz");
        // on the dark screen the frequency and its unit are light, and the seek buttons show their arrows
        UnitWidget freq = radio.requireView().findViewById(R.id.txtViewRadioStationFreq);
        // Child 0 is the frequency's value and child 1 its unit, both TextViews.
        assertTrue(Color.luminance(((TextView) freq.getChildAt(0)).getCurrentTextColor()) > 0.5f);
        assertTrue(Color.luminance(((TextView) freq.getChildAt(1)).getCurrentTextColor()) > 0.5f);
        assertNotNull(((ImageView) radio.requireView().findViewById(R.id.imgVwPrev)).getDrawable());
        assertNotNull(((ImageView) radio.requireView().findViewById(R.id.imgVwNext)).getDrawable());
        RecyclerView dial = radio.requireView().findViewById(R.id.fmRecyclerView);
        // More than one tick must be laid out, so an empty or single-item dial fails before the
        // position check.
        assertTrue(dial.getChildCount() > 1);
        assertEquals(108, ((LinearLayoutManager) dial.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void musicOpensTheActiveUsbSourceAndItsPlayerPlaysTheHeadUnitTrack() {
        // the head unit plays from USB, so the music screen goes on to the USB browser
        Fragment music = host.open("Music", null);
        // If the USB browser is not what opened, the message names the screen that did.
        assertTrue(String.valueOf(music), music instanceof Q5USBFragment);
        Fragment mini = host.miniPlayer(1);
        assertTrue(mini instanceof UsbMiniPlayerFragment);
        assertShows(mini.requireView(), "Morning Road");
        assertShows(mini.requireView(), "03:20");
        // Play on the mini player must send a play command.
        host.clickSends(mini.requireView(), R.id.imageview_play_pause, "playback_control", "play");
    }

    /** A finger's tap on {@code id}: the mini player's skip buttons act on the release. */
    private static void tap(View root, int id) {
        View button = root.findViewById(id);
        // Down at time 0 and up 50 later, both at (1,1), a point inside the button.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // The static idle is used because this helper has no host; it lets the skip's answer reach
        // the screen.
        DashboardHost.idle(300);
    }

    @Test
    public void usbBrowseListsThePluggedSongsInItsTabsAndATappedSongPlaysThenNextAndPreviousMove() {
        // Three songs and two albums; the last array gives each song's album index, so Alpha is on
        // First while Beta and Gamma are on Second, as the checks below show.
        host.headUnit.plugUsb(new String[]{"Alpha", "Beta", "Gamma"}, new String[]{"First", "Second"}, new int[]{0, 1, 1});
        Fragment usb = host.open("USB", null);
        host.idle(3000);
        // the head unit enables browsing (browse_btn_state 2), so the screen stays and lists the Songs tab
        assertTrue(String.valueOf(host.shown()), host.shown() == usb);
        assertShows(usb.requireView(), "Songs | Albums | Alpha | Unknown | Beta | Unknown | Gamma");

        RecyclerView list = usb.requireView().findViewById(R.id.recycler_browse_items);
        // received searches only from this count on, so commands sent before the click are
        // ignored.
        int from = host.headUnit.commands().size();
        // Child 1 is the second row, Beta, in the order the Songs tab lists them above.
        list.getChildAt(1).findViewById(R.id.lnr_browse_item).performClick();
        host.idle(300);
        assertTrue(String.valueOf(host.headUnit.commands()), host.received(from, "browse_select", "\"requested_ui_absoluteid\":102"));
        Fragment mini = host.miniPlayer(1);
        assertShows(mini.requireView(), "Beta | Second, Stand-in Band");
        // Forward from Beta reaches Gamma; the two taps back then go from Gamma to Beta and on to
        // Alpha.
        tap(mini.requireView(), R.id.img_fast_forward_now_playing);
        assertShows(mini.requireView(), "Gamma | Second, Stand-in Band");
        tap(mini.requireView(), R.id.img_fast_backward_now_playing);
        tap(mini.requireView(), R.id.img_fast_backward_now_playing);
        assertShows(mini.requireView(), "Alpha | First, Stand-in Band");

        ((TabLayout) usb.requireView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        host.idle(1500);
        // The Albums tab lists First and Second, each followed by the same Unknown text the songs
        // show.
        assertShows(usb.requireView(), "Albums | First | Unknown | Second");
    }

    @Test
    public void bluetoothPlayerShowsTheHeadUnitTrackAndPlaysIt() {
        Fragment player = host.open("BT_MUSIC", null);
        assertTrue(player instanceof MusicBluetoothFragment);
        // the title, then the artist and album
        assertShows(player.requireView(), "Morning Road | Stand-in Band, Stand-in Album");
        host.clickSends(player.requireView(), R.id.imageview_play_pause, "playback_control", "play");

        Fragment mini = host.miniPlayer(0);
        assertTrue(mini instanceof BluetoothMiniPlayerFragment);
        assertShows(mini.requireView(), "Morning Road | Stand-in Band, Stand-in Album");
        // the player's bottom (its volume row) ends above the mini player's peek
        View sheet = (View) mini.requireView().getParent();
        int[] screen = new int[2], peek = new int[2];
        player.requireView().getLocationInWindow(screen);
        sheet.getLocationInWindow(peek);
        // The player's bottom edge must not pass the sheet's top, and the sheet must be showing so
        // that its position means something.
        assertTrue(screen[1] + player.requireView().getHeight() + " > " + peek[1],
                sheet.isShown() && screen[1] + player.requireView().getHeight() <= peek[1]);
    }

    @Test
    public void auxScreenOpensAndLinksToAuxOutput() {
        Fragment aux = host.open("AUX_MUSIC", null);
        assertTrue(String.valueOf(aux), aux instanceof MusicAuxFragment);
        // The link's click must bring the AUX output settings to the top.
        host.click(aux.requireView(), R.id.tvAuxSetting);
        assertTrue(String.valueOf(host.shown()), host.shown() instanceof com.misavex.connectnextappone.ui.fragments.settingsFragment.AuxOutputFragment);
    }

    @Test
    public void usbBlockReloadsTheUsbScreenAfterItsSpinner() {
        assertTrue(host.open("USB_BLOCK", null) instanceof com.misavex.connectnextappone.ui.fragments.UsbBlockFragment);
        // Idles past the spinner so the USB screen has time to replace the block screen before the
        // check.
        host.idle(2100);
        assertTrue(String.valueOf(host.shown()), host.shown() instanceof Q5USBFragment);
    }
}
