package com.misavex.connectnextappone.ui.fragments.musicfragments;

import androidx.fragment.app.Fragment;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.ui.fragments.DashboardHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProbeMusicTest {
    @Test
    public void probe() throws Exception {
        DashboardHost host = DashboardHost.start();
        for (String key : new String[]{"Music", "RADIO", "USB", "BT_MUSIC", "AUX_MUSIC", "AUDIO_SETTING_FRAGMENT", "EQUALIZER_FRAGMENT", "BALANCE_FADER_FRAGMENT", "AUX_OUTPUT_FRAGMENT", "CLIMATE_CONTROL_FRAGMENT", "Mood Lighting", "Ambient Lighting"}) {
            int before = host.headUnit.commands().size();
            Fragment f = host.open(key, null);
            System.out.println("PROBE " + key + " -> " + f + " :: " + (f != null && f.getView() != null ? DashboardHost.texts(f.getView()) : ""));
            System.out.println("PROBE   cmds " + host.headUnit.commands().subList(before, host.headUnit.commands().size()));
        }
        for (int src : new int[]{0, 1, 2}) {
            com.misavex.connectnextappone.utils.NavigationController.getInstance().onSourceSelect(src);
            host.idle(300);
            Fragment dash = host.activity().getSupportFragmentManager().findFragmentById(R.id.frame_container);
            Fragment mini = dash.getChildFragmentManager().findFragmentById(R.id.fragment_frameMiniPlayer);
            System.out.println("PROBE mini " + src + " -> " + mini + " :: " + (mini != null && mini.getView() != null ? DashboardHost.texts(mini.getView()) : ""));
        }
        host.finish();
    }
}
