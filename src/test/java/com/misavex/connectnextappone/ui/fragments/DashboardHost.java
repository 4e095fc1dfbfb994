package com.misavex.connectnextappone.ui.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.misavex.connectnext.aidl.impl.ConnectNext;
import com.misavex.connectnextapp.aidl.IConnectionNotifier;
import com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver;
import com.misavex.connectnextapp.aidl.ITPADataReceiver;
import com.misavex.connectnextapp.aidl.ITPAHeartbeatPacketReceiver;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.services.connectnext.ConnectNextService;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.business.viewmodels.SubscribeSignalViewModel;
import com.misavex.connectnextappone.ui.activities.DashboardActivity;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.standin.headunit.HeadUnitStandIn;
import com.misavex.standin.headunit.TsrHeadUnitState;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The app's own host for its fragments in tests: the real DashboardActivity on the real application, joined
 * to the head unit stand-ins. The TSR (remote control) data and the vehicle signals reach the app through
 * its ConnectNext interface, as the SDK hands them over once the head unit is linked.
 */
public final class DashboardHost {

    /** The head unit's remote-control state; every command the app sent is in {@code headUnit.commands()}. */
    public final TsrHeadUnitState headUnit = new TsrHeadUnitState();
    /** One link for the app's lifetime: the app's managers keep the interface they were made with. */
    private static Link sLink;
    public final Link link;
    public ActivityController<DashboardActivity> controller;
    private ServiceController<ConnectNextService> service;

    /** The SDK's interface as the app uses it, with the head unit behind it. */
    public static final class Link extends ConnectNext {
        volatile TsrHeadUnitState headUnit;
        /** A change to the head unit's reported state (park lamp, settings it offers), applied to every tsr_init it answers. */
        volatile java.util.function.Consumer<JSONObject> initChange = state -> { };
        /** When above 0, the head unit answers a source (band) change this many ms later, on the SDK's own thread, as the real one does. */
        public volatile long sourceAnswerDelay;
        ITPADataReceiver tsr;
        IPeriodicPacketReceiver signals;
        final java.util.List<IConnectionNotifier> notifiers = new java.util.concurrent.CopyOnWriteArrayList<>();

        @Override
        public boolean subscribeTPAData(String packageName, ITPADataReceiver receiver) {
            tsr = receiver;
            return true;
        }

        @Override
        public boolean sendTPAData(String packageName, String metadata) {
            try {
                // the SDK sends the text as a JSON object, the head unit answers with its notifications
                java.util.List<String> notifications = headUnit.onVisteonCommand(new JSONObject(metadata).toString());
                if (sourceAnswerDelay > 0 && metadata.contains("tsr_chg_aud_src_req")) {
                    new Thread(() -> answer(notifications, sourceAnswerDelay)).start();
                    return true;
                }
                return answer(notifications, 0);
            } catch (Exception e) {
                return false;
            }
        }

        private boolean answer(java.util.List<String> notifications, long delay) {
            try {
                Thread.sleep(delay);
                for (String notification : notifications) {
                    tsr.onReceivedTPAData(changed(notification));
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        String changed(String notification) throws Exception {
            JSONObject json = new JSONObject(notification);
            if (!"tsr_init".equals(json.optString("tsr_category"))) {
                return notification;
            }
            initChange.accept(json);
            return json.toString();
        }

        @Override
        public boolean subscribeForSignal(IPeriodicPacketReceiver receiver, int[] signalIds, String packageName) {
            signals = receiver;
            return true;
        }

        @Override
        public boolean unSubscribeForSignal(IPeriodicPacketReceiver receiver, int[] signalIds, String packageName) {
            return true;
        }

        @Override
        public boolean subscribeForConnectionNotification(IConnectionNotifier notifier, String packageName) {
            notifiers.add(notifier);
            return true;
        }

        @Override
        public boolean subscribeTPAHeartbeat(String packageName, ITPAHeartbeatPacketReceiver receiver) {
            return true;
        }

        @Override
        public String getConnectionStatus() {
            return "{\"Status\":\"True\"}";
        }

        @Override
        public int getInfotainmentProtocolVersion() {
            return 1;
        }

        @Override
        public int getConnectNextConfigStatus() {
            return 4;
        }

        @Override
        public String getVCInfo() {
            return String.valueOf(HeadUnitStandIn.state().get("vc"));
        }
    }

    private DashboardHost(Link link) {
        this.link = link;
        link.headUnit = headUnit;
        link.notifiers.clear();
        link.sourceAnswerDelay = 0;
    }

    /** Links the app to the head unit (Visteon TSR, connected) and opens the Dashboard. */
    public static DashboardHost start() throws Exception {
        return start(state -> { });
    }

    /** As {@link #start()}, with the head unit reporting its state changed by {@code initChange}. */
    public static DashboardHost start(java.util.function.Consumer<JSONObject> initChange) throws Exception {
        if (sLink == null) {
            sLink = new Link();
        }
        sLink.initChange = initChange;
        DashboardHost host = new DashboardHost(sLink);
        setStatic(ConnectNextApplication.class, "mCNInterface", host.link);
        setField(SubscribeSignalViewModel.getInstance(), "mCNInterface", host.link);
        // the app's connection service, told by the SDK that the head unit (CN3.0: Visteon) is linked
        host.service = Robolectric.buildService(ConnectNextService.class).create();
        for (int i = 0; i < host.link.notifiers.size(); i++) {
            host.link.notifiers.get(i).onConnectionChanged(true, 1);
        }
        // the head unit answers the app's tsr_init with everything it supports and its current state
        host.link.tsr.onReceivedTPAData(host.link.changed(host.headUnit.visteonInitNotify().toString()));
        for (int i = 0; i < 100 && !GenericModel.getInstance().isInitNotifyRecieved(); i++) {
            Thread.sleep(20);
        }
        host.controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        host.idle(500);
        return host;
    }

    /** Sends the stand-in head unit's vehicle signals (service days 86, km 87, odometer 190, fuel 57, DTE 43) to the app. */
    public void sendSignals() throws Exception {
        SubscribeSignalViewModel model = SubscribeSignalViewModel.getInstance();
        model.subScribeSignals();
        idle(200);
        // DTE goes last: once the app's signal thread has published it, the main thread has all of them to run
        java.util.concurrent.CountDownLatch published = new java.util.concurrent.CountDownLatch(1);
        io.reactivex.disposables.Disposable last = model.getSignal().subscribe(signal -> {
            if ("43".equals(signal.getSignalID())) {
                published.countDown();
            }
        });
        // the SDK hands each signal id of one hu_sig_info over on its own, one right after another
        for (Object[] signal : new Object[][]{{86, "service_days"}, {87, "service_km"}, {190, "odometer"}, {57, "fuel"}, {43, "dte"}}) {
            JSONObject one = new JSONObject().put("Signal_ID", String.valueOf(signal[0])).put("TimeStamp", "0")
                    .put("Value", String.valueOf(HeadUnitStandIn.state().get((String) signal[1]))).put("MsgAvlbl", "1");
            link.signals.onSignalReceived(new JSONObject().put("Signals", new JSONArray().put(one)).toString());
        }
        boolean done = published.await(8, java.util.concurrent.TimeUnit.SECONDS);
        last.dispose();
        if (!done) {
            throw new AssertionError("DTE not published by the app's signal thread");
        }
        idle(150);
    }

    public DashboardActivity activity() {
        return controller.get();
    }

    /** Opens a screen as the app's navigation does and returns the fragment shown in the Dashboard. */
    public Fragment open(String key, Bundle bundle) {
        NavigationController.getInstance().onItemSelect(new NavigationModel(key, bundle));
        idle(300);
        return shown();
    }

    /** The mini player the Dashboard shows for source {@code index} (0 Bluetooth, 1 USB, 2 radio). */
    public Fragment miniPlayer(int index) {
        NavigationController.getInstance().onSourceSelect(index);
        idle(300);
        Fragment dashboard = activity().getSupportFragmentManager().findFragmentById(R.id.frame_container);
        return dashboard.getChildFragmentManager().findFragmentById(R.id.fragment_frameMiniPlayer);
    }

    public Fragment shown() {
        Fragment dashboard = activity().getSupportFragmentManager().findFragmentById(R.id.frame_container);
        return dashboard.getChildFragmentManager().findFragmentById(R.id.fragment_frame_container);
    }

    /** Lets main-thread work and the app's background threads run for {@code ms}. */
    public static void idle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void click(View root, int id) {
        root.findViewById(id).performClick();
        idle(200);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown texts of a view tree, for reading a screen. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Whether a shown TextView of the Dashboard (snack bars included) reads {@code text}. */
    public boolean showsText(String text) {
        return findText(activity().getWindow().getDecorView(), text);
    }

    private static boolean findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (findText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether a command the head unit received after the first {@code from} contains every one of {@code parts}. */
    public boolean received(int from, String... parts) {
        java.util.List<String> commands = new java.util.ArrayList<>(headUnit.commands());
        return received(commands.subList(Math.min(from, commands.size()), commands.size()), parts);
    }

    /** Whether one of {@code commands} contains every one of {@code parts}. */
    public static boolean received(java.util.List<String> commands, String... parts) {
        for (String command : new java.util.ArrayList<>(commands)) {
            boolean all = true;
            for (String part : parts) {
                all &= command.contains(part);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** Clicks {@code id} in {@code root} and asserts that the head unit then received a command with all {@code parts}. */
    public void clickSends(View root, int id, String... parts) {
        int from = headUnit.commands().size();
        click(root, id);
        org.junit.Assert.assertTrue(java.util.Arrays.toString(parts) + " in " + headUnit.commands().subList(from, headUnit.commands().size()),
                received(from, parts));
    }

    /** The last command the head unit received, or "" for none. */
    public String lastCommand() {
        return headUnit.commands().isEmpty() ? "" : headUnit.commands().get(headUnit.commands().size() - 1);
    }

    public void finish() {
        controller.pause().stop().destroy();
        service.destroy();
        idle(100);
        GenericModel.getInstance().setInitNotifyRecieved(false);
        ConnectionLiveData.getConnectionLiveData().setCurrentStatus(false);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static void setField(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
