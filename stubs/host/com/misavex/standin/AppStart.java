// The start: runs the app under Robolectric with the cloud, sign-in and head-unit stand-ins on loopback, follows its screens to the Dashboard (and -Dscreen=NAME) and saves a PNG of each.
package com.misavex.standin;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Service;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.SignInButton;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.components.ComponentDiscoveryService;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.standin.cloud.CloudDataSet;
import com.misavex.standin.cloud.CloudStandIn;
import com.misavex.standin.headunit.HeadUnitStandIn;
import com.misavex.standin.headunit.SmartLinkHeadUnit;
import com.misavex.standin.headunit.TsrHeadUnitState;
import com.misavex.standin.keystore.AndroidKeyStoreStandIn;
import com.misavex.standin.playservices.PlayServicesStandIn;
import com.misavex.standin.signin.GoogleSignInStandIn;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;

/**
 * Run: {@code mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dscreen=NAME]}.
 * The host's part only: the stand-ins serve, the phone is on the head unit's Wi-Fi with its permissions
 * granted, the system starts what the app asks for (activities, services) and its media store hands over a picked
 * picture, and the user signs in with
 * Google and, where a screen waits for them, says yes to its dialog, presses its sign-in or Next button or picks the
 * first entry of its list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi", shadows = {AppStart.SystemServices.class, AppStart.PhoneRetrofit.class,
        AppStart.PhoneJobScheduler.class, AppStart.PhoneMediaStore.class, PlayServicesStandIn.class},
        instrumentedPackages = "retrofit2")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStart {

    private static final String EMAIL = "driver@example.com";
    private static final String HEAD_UNIT_SSID = "Tata Motors HU";
    private static final long TICK_MS = 50;
    /** A screen that shows this long without moving on waits for the user. */
    private static final long STILL_MS = 3000;
    private static final long SCREEN_TIMEOUT_MS = 60000;

    private static final Map<String, ServiceController<? extends Service>> SERVICES = new HashMap<>();
    private static final Map<String, IBinder> BINDERS = new HashMap<>();
    /** Intents of bindService calls, which Robolectric also lists among the started services. */
    private static final Set<Intent> BINDS = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));
    private static int sStartId;
    private final File mScreens = new File(System.getProperty("screens.dir", "target/screens"));
    private Application mApp;
    private ActivityController<? extends Activity> mCurrent;
    private int mShots;
    private Activity mReported;

    @Test
    public void start() throws Exception {
        // The app tells it is online by looking up www.google.com; the host answers that name itself
        // (set before anything uses the name service, which reads this property once).
        mScreens.mkdirs();
        File hosts = new File(mScreens.getParentFile(), "hosts");
        Files.write(hosts.toPath(), "127.0.0.1 localhost www.google.com\n".getBytes(StandardCharsets.US_ASCII));
        System.setProperty("jdk.net.hosts.file", hosts.getPath());
        for (File old : mScreens.listFiles((dir, file) -> file.endsWith(".png"))) {
            old.delete();
        }
        AndroidKeyStoreStandIn.install();
        CloudStandIn cloud = CloudStandIn.start().useAsAppBaseUrl();
        int headUnitPort = HeadUnitStandIn.start();
        HeadUnitStandIn.state().put("vc", CloudDataSet.VC_SEDAN); // the car's code, one the cloud knows
        new TsrHeadUnitState().plugIntoCn3();
        try {
            mApp = RuntimeEnvironment.getApplication();
            System.out.println("[start] app " + mApp.getClass().getName() + ", cloud " + cloud.baseUrl()
                    + ", head unit 127.0.0.1:" + headUnitPort + ", pictures in " + mScreens);
            prepareHost();
            SmartLinkHeadUnit smartLink = "smartlink".equals(System.getProperty("headunit")) ? smartLinkPhone() : null;
            show(mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName()));
            walkUntil("DashboardActivity");
            if (smartLink != null) {
                // the driver gets into the car once the app is set up: its head unit links, the Dashboard follows
                smartLink.connect(SCREEN_TIMEOUT_MS);
                walkUntil("DashboardActivity");
            }
            String screen = System.getProperty("screen", "");
            if (!screen.isEmpty()) {
                open(screen);
            }
        } finally {
            HeadUnitStandIn.stop();
            cloud.close();
        }
    }

    /** The phone: signed package, permissions granted, 1 GB free, joined to the head unit's Wi-Fi (gateway 127.0.0.1). */
    private void prepareHost() throws Exception {
        shadowOf(mApp.getPackageManager()).getInternalMutablePackageInfo(mApp.getPackageName()).signatures =
                new Signature[]{new Signature("3082010a0282010100c0ffee")};
        installFirebase(mApp);
        createProviders(mApp);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144);
        shadowOf(mApp).grantPermissions(mApp.getPackageManager()
                .getPackageInfo(mApp.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        WifiManager wifi = (WifiManager) mApp.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(HEAD_UNIT_SSID);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.serverAddress = 0x0100007f; // 127.0.0.1, low byte first
        shadowOf(wifi).setDhcpInfo(dhcp);
        ConnectivityManager connectivity = (ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiNetwork);
        shadowOf(connectivity).setActiveNetworkInfo(wifiNetwork);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /**
     * The app's content providers, which the system creates as the app starts (Robolectric creates one only when it is
     * first asked for): among them WorkManager's initializer.
     */
    public static void createProviders(Application app) throws PackageManager.NameNotFoundException {
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
    }

    /**
     * {@code -Dheadunit=smartlink}: the phone leaves the head unit's Wi-Fi for another one and has Bluetooth on; the
     * SmartLink head unit (a USB stick of five songs) it returns links once the app's HTS service listens for it.
     */
    private SmartLinkHeadUnit smartLinkPhone() {
        WifiInfo home = ShadowWifiInfo.newInstance();
        shadowOf(home).setSSID("Home");
        shadowOf((WifiManager) mApp.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(home);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SmartLinkHeadUnit headUnit = new SmartLinkHeadUnit();
        TsrHeadUnitState tsr = new TsrHeadUnitState();
        tsr.plugUsb(new String[]{"Morning Road", "Coastline", "Night Drive", "Long Way Home", "Harbour Lights"},
                new String[]{"Stand-in Album", "Night Sessions"}, new int[]{0, 0, 1, 1, 1});
        tsr.plugInto(headUnit);
        // and the trips DriveNext recorded on the head unit, each with its rating (0-10), its start (epoch seconds) and its date and time
        try {
            headUnit.setTrip("CurrentTrip", new JSONObject().put("Generic", new JSONObject().put("tripDistance", 12.46).put("avgFuelEco", 18.2))
                    .put("CumulativeRatings", new JSONObject().put("overallScoreCumulativeRating", "8.2"))
                    .put("TripDetails", new JSONObject().put("tripDate", "20241114").put("tripTime", "083500")).put("timestamp", "1731573300"));
            headUnit.setTrip("T1", new JSONObject().put("Generic", new JSONObject().put("tripDistance", 148.3).put("avgFuelEco", 16.4))
                    .put("CumulativeRatings", new JSONObject().put("overallScoreCumulativeRating", "7.6"))
                    .put("TripDetails", new JSONObject().put("tripDate", "20241112").put("tripTime", "180500")).put("timestamp", "1731434700"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return headUnit;
    }

    /**
     * What the app's Gradle build merges in from Firebase's manifests and google-services.json: Firebase's components
     * and a project, here a local one (no Firebase server is reached), so that the app's FCM topic subscriptions run.
     */
    public static FirebaseApp installFirebase(Application app) {
        ServiceInfo discovery = new ServiceInfo();
        discovery.name = ComponentDiscoveryService.class.getName();
        discovery.packageName = app.getPackageName();
        discovery.metaData = new Bundle();
        for (String registrar : new String[]{"com.google.firebase.messaging.FirebaseMessagingRegistrar",
                "com.google.firebase.installations.FirebaseInstallationsRegistrar",
                "com.google.firebase.datatransport.TransportRegistrar"}) {
            discovery.metaData.putString("com.google.firebase.components:" + registrar,
                    "com.google.firebase.components.ComponentRegistrar");
        }
        shadowOf(app.getPackageManager()).addOrUpdateService(discovery);
        return FirebaseApp.initializeApp(app, new FirebaseOptions.Builder().setApplicationId("1:0:android:0")
                .setProjectId("standin").setApiKey("standin").setGcmSenderId("0").build());
    }

    /** Follows the screens the app starts until one of class {@code simpleName} shows. */
    private void walkUntil(String simpleName) throws Exception {
        long still = 0;
        while (!mCurrent.get().getClass().getSimpleName().equals(simpleName)) {
            tick();
            Activity activity = mCurrent.get();
            if (GoogleSignInStandIn.answerSignIn(activity, EMAIL)) {
                System.out.println("  signed in with Google as " + EMAIL);
                still = 0;
            } else if (followStarted()) {
                still = 0;
            } else if ((still += TICK_MS) % STILL_MS == 0) {
                press(activity);
            } else if (still > SCREEN_TIMEOUT_MS) {
                report(activity, "");
                fail("the app stayed on " + activity.getClass().getSimpleName() + " and never showed " + simpleName);
            }
        }
        settle();
        report(mCurrent.get(), "");
    }

    /** Opens one screen from the Dashboard, once a dialog it shows is closed: an activity of the app by simple name, else a navigation key. */
    private void open(String screen) throws Exception {
        Activity dashboard = mCurrent.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // the user closes what the Dashboard shows first (its back key)
            dialog.cancel();
            System.out.println("  closed the dialog");
        }
        for (ActivityInfo info : mApp.getPackageManager()
                .getPackageInfo(mApp.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.endsWith("." + screen)) {
                dashboard.startActivity(new Intent().setClassName(dashboard, info.name));
                followStarted();
                walkUntil(screen);
                return;
            }
        }
        NavigationController.getInstance().onItemSelect(new NavigationModel(screen, null));
        settle();
        report(dashboard, screen);
        if (followStarted()) {
            // a screen that one opens over the Dashboard (a first-use walkthrough)
            settle();
            report(mCurrent.get(), "");
        }
    }

    /** Shows the newest activity the app started, if its manifest declares it (Google's sign-in screen is the stand-in's). */
    private boolean followStarted() throws Exception {
        Intent newest = shadowOf(mApp).getNextStartedActivity();
        while (shadowOf(mApp).getNextStartedActivity() != null) {
            // older ones lie under the newest
        }
        if (newest == null || mApp.getPackageManager().resolveActivity(newest, 0) == null) {
            return false;
        }
        show(newest);
        return true;
    }

    /** Starts {@code intent}'s activity the way the system does: the one showing pauses, the new one resumes, the old one stops. */
    private void show(Intent intent) throws Exception {
        ActivityController<? extends Activity> previous = mCurrent;
        if (previous != null) {
            if (previous.get() != mReported) {
                report(previous.get(), "");
            }
            previous.pause();
        }
        mCurrent = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup();
        if (previous != null) {
            previous.stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
            }
        }
    }

    /**
     * The user's part on a screen that waits: "yes" to a dialog, else the Google sign-in button, else an
     * enabled Next button, else the first entry of a list (the first vehicle, the first variant).
     */
    private void press(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        View target = find(decor, view -> view instanceof SignInButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            target = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                    : dialog instanceof android.app.AlertDialog
                    ? ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE) : null;
        } else if (target != null) {
            target = ((ViewGroup) target).getChildAt(0);
        } else {
            target = find(decor, view -> view.isEnabled() && view.getId() > 0
                    && "btnNext".equals(view.getResources().getResourceEntryName(view.getId())));
        }
        if (target == null) {
            View list = find(decor, view -> view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0);
            target = list == null ? null : find(((RecyclerView) list).getChildAt(0), View::hasOnClickListeners);
        }
        if (target != null) {
            System.out.println("  pressed " + (target.getId() > 0 ? activity.getResources().getResourceEntryName(target.getId())
                    : target.getClass().getSimpleName()) + (target instanceof TextView ? " \"" + ((TextView) target).getText() + "\"" : ""));
            target.performClick();
        }
    }

    private static View find(View view, Predicate<View> wanted) {
        if (!view.isShown()) {
            return null;
        }
        if (wanted.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** One step of time: main-thread work falls due, the system starts the services the app asked for. */
    private void tick() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TICK_MS));
        for (Intent intent; (intent = shadowOf(mApp).getNextStartedService()) != null; ) {
            if (!BINDS.remove(intent)) {
                try {
                    ServiceController<? extends Service> service = service(intent);
                    if (service != null) {
                        service.get().onStartCommand(intent, 0, ++sStartId);
                    }
                } catch (RuntimeException e) {
                    System.out.println("  ! starting " + intent + " failed: " + e);
                }
            }
        }
        PhoneJobScheduler.startJobs();
        Thread.sleep(TICK_MS);
    }

    /** The app's service {@code intent} names, as the system keeps it: one instance, created on first start or bind. */
    private static synchronized ServiceController<? extends Service> service(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
        if (info == null) {
            return null;
        }
        ServiceController<? extends Service> service = SERVICES.get(info.serviceInfo.name);
        if (service == null) {
            try {
                service = Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(Service.class), intent);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            SERVICES.put(info.serviceInfo.name, service);
            // onCreate only: the controller's create() would also run the main thread's waiting work (an earlier bind's
            // onServiceConnected) inside the app's bindService call, which the system never does
            service.get().onCreate();
        }
        return service;
    }

    /** The system's side of bindService: the bound service exists (see {@link #service}) and hands over its binder. */
    @Implements(Instrumentation.class)
    public static class SystemServices extends ShadowInstrumentation {

        @Override
        protected ServiceConnectionDataWrapper getServiceConnectionDataWrapper(Intent intent) {
            if (Looper.myLooper() != Looper.getMainLooper()
                    && RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0) != null) {
                // the app's services live on the main thread (another app's, such as Play services', is
                // answered on the caller's thread: its client binds holding a lock the main thread may wait for)
                FutureTask<ServiceConnectionDataWrapper> onMain = new FutureTask<>(() -> getServiceConnectionDataWrapper(intent));
                new Handler(Looper.getMainLooper()).post(onMain);
                try {
                    return onMain.get();
                } catch (InterruptedException | ExecutionException e) {
                    throw new IllegalStateException(e);
                }
            }
            BINDS.add(intent);
            ServiceController<? extends Service> service = service(intent);
            if (service == null) {
                return super.getServiceConnectionDataWrapper(intent);
            }
            return new ServiceConnectionDataWrapper(new ComponentName(service.get(), service.get().getClass()),
                    BINDERS.computeIfAbsent(service.get().getClass().getName(), name -> service.get().onBind(intent)));
        }
    }

    /**
     * The system's JobScheduler for the app's enqueued work (JobIntentService): it keeps each work item, and
     * {@link #startJobs} starts a job that has work waiting in its service, which takes the items one by one until none
     * is left (Robolectric's scheduler only lists the job, without its work).
     */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class PhoneJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        private static final Map<Integer, JobInfo> JOBS = new HashMap<>();
        private static final Map<Integer, Queue<JobWorkItem>> WORK = new HashMap<>();
        private static final Set<Integer> RUNNING = new HashSet<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            synchronized (WORK) {
                JOBS.put(job.getId(), job);
                WORK.computeIfAbsent(job.getId(), id -> new ArrayDeque<>()).add(work);
            }
            return super.enqueue(job, work);
        }

        static void startJobs() throws Exception {
            List<JobInfo> due = new ArrayList<>();
            synchronized (WORK) {
                for (JobInfo job : JOBS.values()) {
                    if (!WORK.get(job.getId()).isEmpty() && RUNNING.add(job.getId())) {
                        due.add(job);
                    }
                }
            }
            for (JobInfo job : due) {
                Intent intent = new Intent().setComponent(job.getService());
                ServiceController<? extends Service> service = service(intent);
                IBinder binder = BINDERS.computeIfAbsent(service.get().getClass().getName(), name -> service.get().onBind(intent));
                Binder callback = new Binder();
                callback.attachInterface((IJobCallback) Proxy.newProxyInstance(IJobCallback.class.getClassLoader(),
                        new Class<?>[]{IJobCallback.class}, (proxy, method, args) -> {
                            switch (method.getName()) {
                                case "dequeueWork":
                                    return nextWork(job);
                                case "completeWork":
                                    return true;
                                case "asBinder":
                                    return callback;
                                default:
                                    return null;
                            }
                        }), IJobCallback.class.getName());
                IJobService.Stub.asInterface(binder).startJob(new JobParameters(callback, null, job.getId(), job.getExtras(),
                        null, null, 0, false, false, false, null, null, null));
            }
        }

        /** The job's next work item; with none left the job is done and its service, bound for it only, is destroyed. */
        private static JobWorkItem nextWork(JobInfo job) {
            synchronized (WORK) {
                JobWorkItem work = WORK.get(job.getId()).poll();
                if (work == null) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        BINDERS.remove(job.getService().getClassName());
                        SERVICES.remove(job.getService().getClassName()).destroy();
                        synchronized (WORK) {
                            RUNNING.remove(job.getId());
                        }
                    });
                }
                return work;
            }
        }
    }

    /**
     * The phone's media store: a picked picture's Uri gives the picture itself, decoded from its stream (Robolectric's
     * gives a blank 100x100 bitmap, so a picked sticker reached the head unit all black).
     */
    @Implements(MediaStore.Images.Media.class)
    public static class PhoneMediaStore {

        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * Retrofit as on the phone: it picks its platform by the VM's name, and on Dalvik a call's callback runs on the
     * main thread (as the app's screens expect); on the host's JVM it would run on an OkHttp thread.
     */
    @Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
    public static class PhoneRetrofit {

        @Implementation
        protected static Object findPlatform() throws ReflectiveOperationException {
            Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
            android.setAccessible(true);
            return android.newInstance();
        }
    }

    private void settle() throws Exception {
        for (long waited = 0; waited < STILL_MS; waited += TICK_MS) {
            tick();
        }
    }

    /** Saves the screen as PNG and prints its class, its shown fragments and its visible text. */
    private void report(Activity activity, String key) throws Exception {
        mReported = activity;
        String name = activity.getClass().getSimpleName() + (key.isEmpty() ? "" : "-" + key);
        View decor = activity.getWindow().getDecorView();
        File png = new File(mScreens, String.format("%02d-%s.png", ++mShots, name.replaceAll("\\W", "_")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean dialogShown = dialog != null && dialog.isShowing() && dialog.getWindow() != null;
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            decor.draw(canvas);
            if (dialogShown) {
                View dialogDecor = dialog.getWindow().getDecorView();
                canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f, (decor.getHeight() - dialogDecor.getHeight()) / 2f);
                dialogDecor.draw(canvas);
            }
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        List<String> fragments = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    fragments.add(fragment.getClass().getSimpleName());
                }
            }
        }
        System.out.println("[screen] " + name + (fragments.isEmpty() ? "" : " " + fragments) + " -> " + png);
        List<String> texts = new ArrayList<>();
        collectText(decor, texts);
        if (dialogShown) {
            texts.add("[dialog]");
            collectText(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("  text: " + String.join(" | ", texts));
    }

    private static void collectText(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
