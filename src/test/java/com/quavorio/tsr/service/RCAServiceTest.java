package com.quavorio.tsr.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.misavex.connectnext.services.CHTSService;
import com.misavex.standin.headunit.SmartLinkHeadUnit;
import com.quavorio.smartlink.SmartLinkTestHost;
import com.quavorio.smartlink.apptalk.CApptalk;
import com.quavorio.tsr.interfaces.IAudioNotifier;
import com.quavorio.tsr.interfaces.ITunerNotifier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RCAServiceTest {

    private ServiceController<CHTSService> hts;
    private SmartLinkHeadUnit headUnit;
    private ServiceController<RCAService> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.destroy();
        }
        SmartLinkTestHost.stopHts(hts, headUnit);
    }

    /** A notifier that keeps the last JSON text each of its one-string callbacks got, by method name. */
    @SuppressWarnings("unchecked")
    private static <T> T recorder(Class<T> type, Map<String, String> calls) {
        // A dynamic proxy stands in for the notifier interface. Each call with a single String
        // argument overwrites that method's entry, so only the latest JSON text per callback is
        // kept. Every call returns null, which suits callbacks that return nothing.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (args != null && args.length == 1 && args[0] instanceof String) {
                calls.put(method.getName(), (String) args[0]);
            }
            return null;
        });
    }

    @Test
    public void linkUpBeforeTheAppContextIsSetMarksTheServiceConnected() {
        Application app = RuntimeEnvironment.getApplication();
        // The service is only created and never gets setAppContext; sendBroadcastSync delivers on
        // this thread, so the flag can be read right after the call.
        controller = Robolectric.buildService(RCAService.class).create();
        // the bind hands over the app context only later, on a posted task
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(
                new Intent("com.quavorio.smartlink.BT.connection_established"));
        assertTrue(app.getSharedPreferences("MyPrefs", 0).getBoolean("connected", false));
    }

    @Test
    public void volumeChangeAndTunerPresetReachHeadUnitAndNotificationsComeBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // HTS starts with no SAL callback. The head unit must link up and CApptalk must report 1
        // for RCAService before the service is built.
        hts = SmartLinkTestHost.startHts(null);
        headUnit = new SmartLinkHeadUnit();
        headUnit.connect(5000);
        assertTrue(headUnit.awaitLinkUp(8000));
        assertTrue(SmartLinkTestHost.waitFor(
                () -> CApptalk.getInstance().getRemoteServiceInfo("RCAService") == 1, 8000));

        controller = Robolectric.buildService(RCAService.class).create();
        RCAService rca = controller.get();
        // The head unit opens the service's channels asynchronously, so the connected state is
        // polled rather than checked once.
        assertTrue(rca.setAppContext(app));
        // connected once the head unit opened the service's channels and the app noted it
        assertTrue(SmartLinkTestHost.waitFor(() -> headUnit.isServiceConnected("RCAService")
                && app.getSharedPreferences("MyPrefs", 0).getBoolean("connected", false), 8000));
        // A concurrent map, because callbacks record into it on whichever thread delivers them
        // while waitFor reads it on the test thread.
        ConcurrentHashMap<String, String> calls = new ConcurrentHashMap<>();
        rca.getAudioCallbackInterface().subscribeForAudioCallbacks(recorder(IAudioNotifier.class, calls));
        rca.getTunerCallbackInterface().subscribeForTunerCallbacks(recorder(ITunerNotifier.class, calls));

        assertEquals(0, rca.getAudioCallbackInterface().setVolume(20));
        assertTrue(SmartLinkTestHost.waitFor(() -> calls.containsKey("onVolumeUpdate"), 8000));
        assertEquals(20, headUnit.rcaState().getInt("volume"));
        assertEquals(20, new JSONObject(calls.get("onVolumeUpdate")).getInt("volume"));

        // preset 2 of the stand-in's FM presets is 93.5
        assertEquals(0, rca.getTunerCallbackInterface().selectTunerPreset(2));
        assertTrue(SmartLinkTestHost.waitFor(() -> calls.containsKey("onStationTuned"), 8000));
        assertEquals("93.5", headUnit.rcaState().getString("frequency"));
        JSONObject tuned = new JSONObject(calls.get("onStationTuned"));
        assertEquals("FM", tuned.getString("band"));
        assertEquals("93.5", tuned.getString("fq"));

        // out of range: refused before anything is sent
        assertEquals(-2, rca.getTunerCallbackInterface().selectTunerPreset(21));
        assertEquals(-2, rca.getAudioCallbackInterface().setVolume(31));
    }
}
