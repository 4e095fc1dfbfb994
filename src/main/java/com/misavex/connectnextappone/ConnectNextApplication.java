/*
 * Application subclass that boots the process. It installs multidex, loads a certificate into the
 * Android keystore, initialises a native library, starts a background service, and sets up Google
 * Sign-In, two Retrofit cloud helpers and shared preferences. It holds process-wide state: a
 * static Otto event bus, the active head-unit vendor, and six manager interfaces. The two init
 * methods fill those managers with one vendor's singletons, and the two release methods null them
 * again. Getters return null until an init method has run and again after a release. It also
 * listens to its own activity lifecycle callbacks and counts starts and stops to report whether
 * any activity is visible.
 */
package com.misavex.connectnextappone;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.location.LocationServices;
import com.misavex.connectnext.BootLoader;
import com.misavex.connectnext.aidl.impl.ConnectNext;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.tsr_lib.common.Utilities;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.HUVendor;
import com.misavex.connectnextappone.business.tsr_lib.harman.sdkcalls.HarmanAudioManager;
import com.misavex.connectnextappone.business.tsr_lib.harman.sdkcalls.HarmanCCMManager;
import com.misavex.connectnextappone.business.tsr_lib.harman.sdkcalls.HarmanConnectionManager;
import com.misavex.connectnextappone.business.tsr_lib.harman.sdkcalls.HarmanMediaManager;
import com.misavex.connectnextappone.business.tsr_lib.harman.sdkcalls.HarmanMoodLightManager;
import com.misavex.connectnextappone.business.tsr_lib.harman.sdkcalls.HarmanTunerManager;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRAudio;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRCCM;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRConnection;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRMedia;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRMoodLight;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRTuner;
import com.misavex.connectnextappone.business.tsr_lib.visteon.callbacks.GenericDataReceiverVisteon;
import com.misavex.connectnextappone.business.tsr_lib.visteon.sdkcalls.VisteonAudioManager;
import com.misavex.connectnextappone.business.tsr_lib.visteon.sdkcalls.VisteonCCMManager;
import com.misavex.connectnextappone.business.tsr_lib.visteon.sdkcalls.VisteonConnectionManager;
import com.misavex.connectnextappone.business.tsr_lib.visteon.sdkcalls.VisteonMediaManager;
import com.misavex.connectnextappone.business.tsr_lib.visteon.sdkcalls.VisteonMoodLightManager;
import com.misavex.connectnextappone.business.tsr_lib.visteon.sdkcalls.VisteonTunerManager;
import com.misavex.connectnextappone.services.connectnext.ConnectNextService;
import com.misavex.connectnextappone.services.drivepro.services.webservice.CNTPACloudHelper;
import com.misavex.connectnextappone.services.drivepro.services.webservice.DriveProCloudHelper;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.FontFace;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.SharedPrefsHelper;
import com.misavex.connectnextappone.utils.database.SharePref;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import com.squareup.otto.ThreadEnforcer;

/**
 * Implementing ActivityLifecycleCallbacks and registering itself in onCreate is what feeds the
 * started and stopped counters.
 */
public class ConnectNextApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

  /**
   * Every caller gets the same static bus, so subscribers registered anywhere receive events
   * posted from anywhere in the process.
   */
  public static com.squareup.otto.Bus getBus() {
    return BUS;
  }

  /**
   * Set by each init method to mark which vendor's managers are installed; the release methods
   * leave it as it was.
   */
  public static HUVendor huVendor;
  private static final String TAG = ConnectNextApplication.class.getSimpleName();
  private static ConnectNextApplication mInstance = null;
  /**
   * ThreadEnforcer.ANY lets register and post be called from any thread, so a subscriber runs on
   * whatever thread posted the event, not necessarily the main thread.
   */
  private static final com.squareup.otto.Bus BUS = new com.squareup.otto.Bus(ThreadEnforcer.ANY);
  /**
   * The six manager fields are always swapped together: both init methods assign all six, and both
   * release methods null all six.
   */
  private ITSRConnection itsrConnection;
  private ITSRTuner tunerManager;
  private ITSRAudio audioManager;
  private ITSRMedia mediaManager;
  private ITSRCCM ccmManager;
  private ITSRMoodLight moodLightManager;
  private GenericModel genericModel;
  private SharedPrefsHelper mSharedPrefsHelper;
  private static ConnectNext mCNInterface = null;

  private boolean isConnectionSubscribed;
  private Intent mVCNotificationIntent = null;

  // Counts of started and stopped activities, used to tell whether the app is visible.
  private int started;
  private int stopped;

  /**
   * Counters only grow, so only their difference matters. Example: two activities started and one
   * stopped gives 2 > 1, true; once stopped catches up to 2, it returns false.
   */
  public boolean isApplicationVisible() {
    return started > stopped;
  }

  public static String supplierName;
  /**
   * Starts false and changes only through setIsCNConfiguredSuccessfully.
   */
  private static boolean isCNConfiguredSuccessfully = false;

  public static boolean isIsCNConfiguredSuccessfully() {
    return isCNConfiguredSuccessfully;
  }

  public static void setIsCNConfiguredSuccessfully(boolean isCNConfiguredSuccessfully) {
    ConnectNextApplication.isCNConfiguredSuccessfully = isCNConfiguredSuccessfully;
  }

  /** this is the Activity member variable */
  private static Activity Activity;

  /**
   * @return ConnectNextApplication singleton instance
   */
  public static synchronized ConnectNextApplication getInstance() {
    // onCreate assigns mInstance = this, so after startup this returns the running application;
    // the null branch runs only when called before that assignment.
    if (mInstance == null) {
      mInstance = new ConnectNextApplication();
    }
    return mInstance;
  }

  /**
   * @return ConnectNextSDK Interface object ConnectNextService.aidl
   */
  public static synchronized ConnectNext getCNInterface() {
    // Lazily creates the interface, but onCreate replaces it unconditionally with a fresh
    // ConnectNext.
    if (mCNInterface == null) {
      mCNInterface = new ConnectNext();
    }
    return mCNInterface;
  }

  /**
   * Makes sure mInstance is set, then returns the static Activity field rather than the
   * application object.
   */
  public static synchronized Activity getInstance2() {
    if (mInstance == null) {
      mInstance = new ConnectNextApplication();
    }
    return Activity;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // All startup steps share one try block, so an exception in any step skips every later step
    // and is only logged.
    try {
      MultiDex.install(this);
      registerActivityLifecycleCallbacks(this);
      // Must be assigned before initializeConnectNextSDK, which reads assets and passes the
      // application through getInstance().
      mInstance = this;
      ConnectNextApplication.initializeConnectNextSDK();
      // Overwrites any ConnectNext that getCNInterface may have created lazily before this point.
      mCNInterface = new ConnectNext();
      genericModel = GenericModel.getInstance();
      startConnectNextService();
      initGoogleSignIn();
      mSharedPrefsHelper = new SharedPrefsHelper(getApplicationContext());
      // Each cloud helper builds a Retrofit instance on its own OkHttp client and then stores it
      // through init, so later calls use that instance.
      DriveProCloudHelper.init(
          DriveProCloudHelper.getRetrofit(DriveProCloudHelper.getOkHttpDebugClient()));

      CNTPACloudHelper.init(
          CNTPACloudHelper.getRetrofit(CNTPACloudHelper.getOkHttpDebugClient()));

      SharePref.init(getApplicationContext());
      DriveNextUtils.makeEmptyEntry();
      FontFace.getFontFace(getApplicationContext());
    } catch (Exception e) {
      LogUtil.printStackTrace(e);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration configuration) {
    super.onConfigurationChanged(configuration);
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
  }

  public static boolean sdkConnectionStatus = false;
  public static boolean tpaHeartBeatStatus = false;

  @Override
  public void onTerminate() {
    super.onTerminate();
    // The connection is null unless an init method ran and no release followed, so unsubscribe is
    // skipped in that case. The platform does not call onTerminate on production devices.
    if (itsrConnection != null) {
      itsrConnection.unSubscribe();
    }
    Utilities.systemOutPrint("************* onTerminate *************");
  }

  /**
   * Synchronized, and it overwrites the two static client fields each time it runs.
   */
  public synchronized void initGoogleSignIn() {
    // Configure sign-in to request the user's ID, email address, and basic
    // profile. ID and basic profile are included in DEFAULT_SIGN_IN.

    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestEmail()
        .requestIdToken(getString(R.string.server_client_id))
        .requestProfile()
        .build();

    // Build a GoogleApiClient with access to the Google Sign-In API and the
    // options specified by gso.
    mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(Auth.GOOGLE_SIGN_IN_API, gso)
        .addApi(LocationServices.API)
        .addScope(new Scope("profile"))
        .build();

    // The same options object configures both the GoogleApiClient and the GoogleSignInClient, so
    // both request email, profile and an ID token for the server client id string resource.
    mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

    // connect() starts an asynchronous connection and returns at once; nothing here waits for or
    // checks the result.
    mGoogleApiClient.connect();
  }

  public static GoogleApiClient mGoogleApiClient;
  public static GoogleSignInClient mGoogleSignInClient;

  public ITSRConnection getItsrConnection() {
    return itsrConnection;
  }

  public ITSRTuner getTunerManager() {
    return tunerManager;
  }

  public ITSRAudio getAudioManager() {
    return audioManager;
  }

  public ITSRMedia getMediaManager() {
    return mediaManager;
  }

  public ITSRCCM getCCMManager() {
    return ccmManager;
  }

  public ITSRMoodLight getMoodLightManager() {
    return moodLightManager;
  }

  public GenericModel getGenericModel() {
    return genericModel;
  }

  public void setMediaManager(ITSRMedia mediaManager) {
    this.mediaManager = mediaManager;
  }

  public void setCCMManager(ITSRCCM ccmManager) {
    this.ccmManager = ccmManager;
  }

  public void setMoodLightManager(ITSRMoodLight moodLightManager) {
    this.moodLightManager = moodLightManager;
  }

  /**
   * Clears the heartbeat flag and every manager, so the getters return null until an init method
   * runs again; huVendor keeps its last value.
   */
  public void releaseVisteon() {
    tpaHeartBeatStatus = false;
    itsrConnection = null;
    tunerManager = null;
    audioManager = null;
    mediaManager = null;
    ccmManager = null;
    moodLightManager = null;
  }

  /**
   * Does not touch tpaHeartBeatStatus, unlike initHarman, which sets it to true.
   */
  public void initVisteon() {
    huVendor = HUVendor.VISTEON;
    itsrConnection = VisteonConnectionManager.getInstance();
    tunerManager = VisteonTunerManager.getInstance();
    audioManager = VisteonAudioManager.getInstance();
    mediaManager = VisteonMediaManager.getInstance();
    ccmManager = VisteonCCMManager.getInstance();
    moodLightManager = VisteonMoodLightManager.getInstance();

    // Hand the managers to the Visteon data receiver so updates from the SDK
    // reach them as callbacks.
    GenericDataReceiverVisteon.getInstance()
        .setInterfaceObject(
            itsrConnection, tunerManager, audioManager, mediaManager, ccmManager, moodLightManager);

    // The cast relies on itsrConnection having just been assigned from
    // VisteonConnectionManager.getInstance(). It completes a two-way link: the receiver holds the
    // managers, and the connection manager holds the receiver.
    VisteonConnectionManager connectionManager =
        (VisteonConnectionManager) itsrConnection;
    connectionManager.setGenericDataReceiverVisteon(GenericDataReceiverVisteon.getInstance());
  }

  public void releaseHarman() {
    tpaHeartBeatStatus = false;
    itsrConnection = null;
    tunerManager = null;
    audioManager = null;
    mediaManager = null;
    ccmManager = null;
    moodLightManager = null;
  }

  public boolean isConnectionSubscribed() {
    return isConnectionSubscribed;
  }

  public void setConnectionSubscribed(boolean connectionSubscribed) {
    isConnectionSubscribed = connectionSubscribed;
  }

  /**
   * Assigns the same six manager slots with this vendor's singletons and turns the heartbeat flag
   * on; no data receiver is wired here.
   */
  public void initHarman() {
    huVendor = HUVendor.HARMAN;
    tpaHeartBeatStatus = true;
    itsrConnection = HarmanConnectionManager.getInstance();
    tunerManager = HarmanTunerManager.getInstance();
    audioManager = HarmanAudioManager.getInstance();
    mediaManager = HarmanMediaManager.getInstance();
    ccmManager = HarmanCCMManager.getInstance();
    moodLightManager = HarmanMoodLightManager.getInstance();
  }

  public Intent getmVCNotificationIntent() {
    return mVCNotificationIntent;
  }

  public void setmVCNotificationIntent(Intent mVCNotificationIntent) {
    this.mVCNotificationIntent = mVCNotificationIntent;
  }

  /**
   * Uses two independent try blocks, so a keystore or certificate failure is logged and library
   * initialisation still runs.
   */
  public static void initializeConnectNextSDK() {
    try {
      // The Android keystore must be loaded, with a null parameter, before any entry can be
      // written.
      KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
      keyStore.load(null);
      // try-with-resources closes the asset stream even when certificate parsing throws.
      try (InputStream bufferedInputStream =
          getInstance().getResources().getAssets().open("certificate.der")) {
        // Stores the parsed X.509 certificate under a fixed alias, so each startup replaces the
        // entry written by the previous one.
        keyStore.setCertificateEntry("visteon",
            (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(bufferedInputStream));
      }
    } catch (Exception e) {
      LogUtil.printStackTrace(e);
    }
    try {
      BootLoader.initLibrary(getInstance());
    } catch (Exception e) {
      LogUtil.e(TAG, "Bootloader library initialization error");
      LogUtil.printStackTrace(e);
    }
  }

  public void startConnectNextService() {
    try {
      // On API 26 and above, a background service start must go through startForegroundService.
      // The platform then requires the service to call startForeground shortly after it starts.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        LogUtil.d(TAG, "startConnectNextService: Calling startForegroundService");
        Intent serviceIntent = new Intent(this, ConnectNextService.class);
        androidx.core.content.ContextCompat.startForegroundService(this, serviceIntent);
      } else {
        LogUtil.d(TAG, "startConnectNextService: Calling startService");
        startService(new Intent(this, ConnectNextService.class));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * @return true == on false == off
   */
  public boolean isNightModeEnabled() {
    // Reads the NIGHT_MODE key and falls back to true when the key has never been written, so
    // night mode counts as on by default.
    return SharedPreferenceUtil.getInstance(getContext()).getBooleanSharedPreferences("NIGHT_MODE", true);
  }

  /**
   * @param nightModeEnabled true == on false == off
   */
  public void setIsNightModeEnabled(boolean nightModeEnabled) {
    SharedPreferenceUtil.getInstance(getContext()).writeBooleanSharePreferences("NIGHT_MODE", nightModeEnabled);
  }

  /**
   * Returns mInstance, which is this application once onCreate has run.
   */
  public Context getContext() {
    return mInstance;
  }

  public SharedPrefsHelper getmSharedPrefsHelper() {
    return mSharedPrefsHelper;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

  }

  @Override
  public void onActivityStarted(Activity activity) {
    // Counts every activity start across the process; paired with stopped in isApplicationVisible.
    started++;
    LogUtil.d(TAG, "onActivityStarted :" + started);
  }

  @Override
  public void onActivityResumed(Activity activity) {

  }

  @Override
  public void onActivityPaused(Activity activity) {

  }

  @Override
  public void onActivityStopped(Activity activity) {
    // Incremented on every stop, never reset; visibility is the comparison logged below.
    stopped++;
    LogUtil.d(TAG, "onActivityStopped :" + stopped);
    Log.w("test", "application is visible: " + (started > stopped));
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }

  @Override
  public void onActivityDestroyed(Activity activity) {

  }
}
