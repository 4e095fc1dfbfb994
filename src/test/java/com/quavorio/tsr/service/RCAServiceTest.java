// Restored from its compiled class after the foundation developer deleted this file by mistake; its comments were lost.
package com.quavorio.tsr.service;

import android.app.Application;
import android.content.Context;
import com.misavex.standin.headunit.SmartLinkHeadUnit;
import com.quavorio.smartlink.SmartLinkTestHost;
import com.quavorio.smartlink.apptalk.CApptalk;
import com.quavorio.tsr.interfaces.IAudioNotifier;
import com.quavorio.tsr.interfaces.ITunerNotifier;
import com.quavorio.tsr.service.RCAService;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONObject;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

@RunWith(value=RobolectricTestRunner.class)
@Config(application=Application.class)
public class RCAServiceTest {
    private static <T> T recorder(Class<T> type, Map<String, String> calls) {
        return (T)Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            if (args != null && args.length == 1 && args[0] instanceof String) {
                calls.put(method.getName(), (String)args[0]);
            }
            return null;
        });
    }

    @Test
    public void volumeChangeAndTunerPresetReachHeadUnitAndNotificationsComeBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<SmartLinkTestHost.HtsService> hts = SmartLinkTestHost.startHts(null);
        SmartLinkHeadUnit headUnit = new SmartLinkHeadUnit();
        headUnit.connect(5000L);
        Assert.assertTrue((boolean)headUnit.awaitLinkUp(8000L));
        Assert.assertTrue((boolean)SmartLinkTestHost.waitFor(() -> CApptalk.getInstance().getRemoteServiceInfo("RCAService") == 1, 8000L));
        RCAService rca = (RCAService)Robolectric.buildService(RCAService.class).create().get();
        Assert.assertTrue((boolean)rca.setAppContext((Context)app));
        Assert.assertTrue((boolean)SmartLinkTestHost.waitFor(() -> headUnit.isServiceConnected("RCAService") && app.getSharedPreferences("MyPrefs", 0).getBoolean("connected", false), 8000L));
        ConcurrentHashMap<String, String> calls = new ConcurrentHashMap<String, String>();
        rca.getAudioCallbackInterface().subscribeForAudioCallbacks(RCAServiceTest.recorder(IAudioNotifier.class, calls));
        rca.getTunerCallbackInterface().subscribeForTunerCallbacks(RCAServiceTest.recorder(ITunerNotifier.class, calls));
        Assert.assertEquals((long)0L, (long)rca.getAudioCallbackInterface().setVolume(20));
        Assert.assertTrue((boolean)SmartLinkTestHost.waitFor(() -> calls.containsKey("onVolumeUpdate"), 8000L));
        Assert.assertEquals((long)20L, (long)headUnit.rcaState().getInt("volume"));
        Assert.assertEquals((long)20L, (long)new JSONObject((String)calls.get("onVolumeUpdate")).getInt("volume"));
        Assert.assertEquals((long)0L, (long)rca.getTunerCallbackInterface().selectTunerPreset(2));
        Assert.assertTrue((boolean)SmartLinkTestHost.waitFor(() -> calls.containsKey("onStationTuned"), 8000L));
        Assert.assertEquals((Object)"93.5", (Object)headUnit.rcaState().getString("frequency"));
        JSONObject tuned = new JSONObject((String)calls.get("onStationTuned"));
        Assert.assertEquals((Object)"FM", (Object)tuned.getString("band"));
        Assert.assertEquals((Object)"93.5", (Object)tuned.getString("fq"));
        Assert.assertEquals((long)-2L, (long)rca.getTunerCallbackInterface().selectTunerPreset(21));
        Assert.assertEquals((long)-2L, (long)rca.getAudioCallbackInterface().setVolume(31));
        headUnit.disconnect();
        hts.destroy();
    }
}
