package com.misavex.connectnextappone.ui.fragments.settingsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.visteon.callbacks.GenericDataReceiverVisteon;
import com.misavex.connectnextappone.ui.fragments.DashboardHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Audio settings: volume, equalizer, balance/fader and AUX output, on the head unit stand-in's audio state. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AudioSettingsFragmentsTest {

    private DashboardHost host;

    @Before
    public void setUp() throws Exception {
        host = DashboardHost.start();
    }

    @After
    public void tearDown() {
        host.finish();
    }

    /** A user's drag of {@code bar} to {@code progress}, released. */
    private void drag(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
        host.idle(200);
    }

    private Fragment fromMenu(int row) {
        Fragment menu = host.open("AUDIO_SETTING_FRAGMENT", null);
        assertTrue(host.texts(host.activity().getWindow().getDecorView()), menu instanceof AudioSettingsFragment);
        host.click(menu.requireView(), row);
        return host.shown();
    }

    @Test
    public void volumeShowsTheHeadUnitLevelAndSendsANewOne() {
        Fragment radio = host.open("RADIO", null);
        Fragment audio = radio.getChildFragmentManager().findFragmentById(R.id.volumeControl);
        assertTrue(audio instanceof AudioFragment);
        SeekBar volume = audio.requireView().findViewById(R.id.seekbarVolume);
        assertEquals(12, volume.getProgress());
        int from = host.headUnit.commands().size();
        drag(volume, 15);
        assertTrue(String.valueOf(host.headUnit.commands()), host.received(from, "tsr_setting_audio", "media_level", "15"));
    }

    @Test
    public void equalizerShowsTheHeadUnitLevelsAndSendsTheBass() {
        Fragment equalizer = fromMenu(R.id.rlForAudioEqualizer);
        assertTrue(String.valueOf(equalizer), equalizer instanceof EqualizerFragment);
        SeekBar bass = equalizer.requireView().findViewById(R.id.seekbar_bass);
        int flat = bass.getProgress();
        assertEquals(10, flat); // the unit's 0 of its -10..10 is the middle of the bar
        assertEquals("0db", DashboardHost.text(equalizer.requireView(), R.id.txtBassValue));
        int from = host.headUnit.commands().size();
        drag(bass, flat + 2);
        assertTrue(String.valueOf(host.headUnit.commands()), host.received(from, "tsr_setting_audio", "bass_level"));
        // the preset names are light on the dark screen, the chosen one (Flat) in its own colour
        RecyclerView presets = equalizer.requireView().findViewById(R.id.rcv_audio_presets);
        int chosen = ((TextView) presets.getChildAt(0).findViewById(R.id.txt_name)).getCurrentTextColor();
        int other = ((TextView) presets.getChildAt(1).findViewById(R.id.txt_name)).getCurrentTextColor();
        assertTrue(Color.luminance(chosen) > 0.3f && Color.luminance(other) > 0.3f);
        assertNotEquals(chosen, other);
    }

    @Test
    public void balanceFaderPresetsReachTheHeadUnit() {
        Fragment balance = fromMenu(R.id.rlForAudioBalance);
        assertTrue(String.valueOf(balance), balance instanceof BalanceFaderFragment);
        // the head unit's centre of its -7..7 is the middle of the screen's 0..10 scale
        assertEquals("Balance 5", DashboardHost.text(balance.requireView(), R.id.txt_balance));
        // the presets send the head unit's own centre and ends
        host.clickSends(balance.requireView(), R.id.btn_driver, "\"set_balance_level\",\"payload\":0}");
        assertTrue(host.lastCommand(), host.lastCommand().contains("\"set_fader_level\",\"payload\":7}"));
        assertEquals("Fader 10", DashboardHost.text(balance.requireView(), R.id.txt_fader));
        host.clickSends(balance.requireView(), R.id.btn_rear, "\"set_fader_level\",\"payload\":-7}");
        host.clickSends(balance.requireView(), R.id.btn_reset, "\"set_fader_level\",\"payload\":0}");
        assertTrue(host.lastCommand(), host.received(host.headUnit.commands().size() - 2, "\"set_balance_level\",\"payload\":0}"));
        assertEquals("Fader 5", DashboardHost.text(balance.requireView(), R.id.txt_fader));
    }

    @Test
    public void auxOutputSendsTheGainThePressedButtonNames() {
        Fragment aux = fromMenu(R.id.rlForAudioAuxOutput);
        assertTrue(String.valueOf(aux), aux instanceof AuxOutputFragment);
        RadioButton high = aux.requireView().findViewById(R.id.radio_high);
        high.setPressed(true); // the screen acts on buttons the user presses
        host.clickSends(aux.requireView(), R.id.radio_high, "aux_gain_setting", "high");
        assertTrue(high.isChecked());
        // the head unit's answer names the gain it set, and the app takes it in (3: high)
        assertEquals(3, GenericModel.getInstance().getAudio().getCurrentAuxGain());
    }

    @Test
    public void androidAutoNoticeShowsWhileItsSessionRunsAndThePlayerComesBackWhenItEnds() throws Exception {
        host.open("Music", null);
        // the head unit tells the app, as the SDK hands its data over
        GenericDataReceiverVisteon.getInstance().onReceivedTPAData(host.headUnit.visteonStateChange("androidauto_session_active"));
        host.idle(1000);
        assertTrue(host.showsText("Music is controlled by Android Auto right now."));

        GenericDataReceiverVisteon.getInstance().onReceivedTPAData(host.headUnit.visteonStateChange("androidauto_session_inactive"));
        host.idle(1000);
        // the Music screen goes back to the player of the head unit's source
        String shown = DashboardHost.texts(host.activity().getWindow().getDecorView());
        assertTrue(shown, !host.showsText("Android Auto is active") && host.showsText("Morning Road"));
    }
}
