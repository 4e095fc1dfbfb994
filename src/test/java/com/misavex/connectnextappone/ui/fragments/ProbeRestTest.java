package com.misavex.connectnextappone.ui.fragments;

import androidx.fragment.app.Fragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProbeRestTest {
    @Test
    public void probe() throws Exception {
        DashboardHost host = DashboardHost.start();
        Fragment home = host.shown();
        System.out.println("PROBE home children " + home.getChildFragmentManager().getFragments());
        android.os.Bundle trip = new android.os.Bundle();
        for (String key : new String[]{"what3Words", "W3W_FAVORITE_LIST_FRAGMENT", "W3W_RECENT_SEARCH_FRAGMENT", "USB_BLOCK"}) {
            Fragment f;
            try {
                f = host.open(key, key.startsWith("PROMOTION") || key.startsWith("DRIVE_DETAILS") ? trip : null);
            } catch (Throwable t) {
                System.out.println("PROBE " + key + " CRASH " + t);
                t.printStackTrace(System.out);
                continue;
            }
            System.out.println("PROBE " + key + " -> " + f + " :: " + (f != null && f.getView() != null ? DashboardHost.texts(f.getView()) : "") + " kids " + (f != null ? f.getChildFragmentManager().getFragments() : ""));
        }
        host.finish();
    }
}
