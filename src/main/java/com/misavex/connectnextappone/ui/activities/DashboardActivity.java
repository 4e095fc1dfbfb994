/*
 * Builds and drives the main dashboard screen for a connected vehicle. It hosts the dashboard
 * fragment and a bottom sheet with a three-column grid of menu items. It reacts to RxJava streams,
 * LiveData and event-bus (@Subscribe) callbacks about connection state, vehicle configuration,
 * features, TSR and FATC updates. From the vehicle's power mode, audio interrupts and climate
 * state it keeps a music blocker collection in GenericModel and navigates to a blocker screen only
 * when the head of that collection changes. Setup must run initUI before initObject, because
 * initObject uses the sheet views and adds subscriptions to the CompositeDisposable that initUI
 * recreates. onNewIntent and autoConfigUIUpdate repeat that same pair.
 */
package com.misavex.connectnextappone.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.WebServiceCallBack;
import com.misavex.connectnextappone.business.callbacks.tsr.DashBoardFragmentView;
import com.misavex.connectnextappone.business.connectnext.ApplicationCache;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceRequest;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceResponseCode;
import com.misavex.connectnextappone.business.connectnext.TPAManager;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.DisclaimerDetails;
import com.misavex.connectnextappone.business.connectnext.models.GetDisclaimerDetails;
import com.misavex.connectnextappone.business.connectnext.models.ResponseModel;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.business.drivepro.interfaces.IAlertListener;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFRequest;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.WebResponse;
import com.misavex.connectnextappone.business.drivepro.viewmodels.DownloadAppConfigModel;
import com.misavex.connectnextappone.business.drivepro.viewmodels.DownloadTripsModel;
import com.misavex.connectnextappone.business.models.BottomNavigationMenuModel;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.business.tsr.presenters.DashBoardFragmentPresenter;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.interrupt.InterruptData;
import com.misavex.connectnextappone.business.viewmodels.CloudVCFModel;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.business.viewmodels.FATCUIController;
import com.misavex.connectnextappone.business.viewmodels.SubscribeSignalViewModel;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.customviews.SpinnerDialog;
import com.misavex.connectnextappone.services.DriveNextExecutor;
import com.misavex.connectnextappone.services.TSRExecutor;
import com.misavex.connectnextappone.services.connectnext.firebase.FCMService;
import com.misavex.connectnextappone.services.connectnext.services.CheckConnectedMediaService;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.ConnectNextServiceImpl;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.NotifyUpdateUI;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.UpdateUI;
import com.misavex.connectnextappone.services.updatemanager.DownloadStateManager;
import com.misavex.connectnextappone.services.updatemanager.UpdateManager;
import com.misavex.connectnextappone.ui.activities.base._BaseActivity;
import com.misavex.connectnextappone.ui.adapters.NavigationAppAdapter;
import com.misavex.connectnextappone.ui.fragments.dashBoardFragments.DashBoardFragment;
import com.misavex.connectnextappone.utils.Constants;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.FileManager;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.Trips;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import retrofit2.Response;
import okhttp3.ResponseBody;
import com.squareup.otto.Subscribe;

import java.util.List;



/**
 * </p>
 * This view is used to launch the core view of CONNECTNEXT module.
 * <p>
 * It hosts the dashboard fragment and the bottom navigation sheet.
 * <p>
 * <code>
 * Observer for Mihup and DriveNext events
 * </code>
 */
public class DashboardActivity extends _BaseActivity implements View.OnClickListener,
        WebServiceCallBack, DashBoardFragmentView {

    public static final int REQUEST_W3W_INTRO = 5001;
    private static final String TAG = DashboardActivity.class.getSimpleName();


    /**
     * Created in initUI. When it exists, closeApp waits 5000 ms before closing the whole task;
     * while it is still null, closeApp finishes only this activity at once.
     */
    private Handler mCloseHandler;
    private CoordinatorLayout parentCoordinatorLayout;
    /**
     * Each subscription is also kept in its own field so it can be disposed alone (TSR, FATC,
     * vehicle config, navigation listeners), and it is added to mCompositeDisposable as well.
     */
    private io.reactivex.disposables.Disposable mSlideOffsetListener, mBottomSheetListener, mVehicleConfigDisposable, mClimateControlDisposable,
            mFATCDisposable;
    /**
     * Recreated by initUI after disposing the previous instance, so re-running setup drops every
     * earlier subscription; every add() in this class needs it to exist first.
     */
    private io.reactivex.disposables.CompositeDisposable mCompositeDisposable;
    private DashBoardFragmentPresenter dashBoardFragmentPresenter;
    /**
     * Last blocker sent to the blocker screen, starting at NONE. loadBlockerScreen compares
     * against it to avoid navigating twice, and the TSR observer skips re-evaluation while it is
     * PARKING_GEAR.
     */
    private Constants.MUSIC_BLOCKER_TYPE musicBlockerType = Constants.MUSIC_BLOCKER_TYPE.NONE;


    //BottomNavigationMenuModel
    private List<BottomNavigationMenuModel> navigationMenuModelList;
    public NavigationAppAdapter mAdapter;
    private ImageView direction;
    private BottomSheetBehavior navSheetBehaviour;
    CardView layoutNavigationSheet;

    /**
     * Receives copies of event-bus messages from huEventAvailable; created in initUI on the main
     * thread, so its messages are handled there.
     */
    private MyHandler myHandler;

    private SpinnerDialog mProgressBar;

    /**
     * Selects the given music source when the bottom bar or TSR is supported
     *
     * @param source - music source index
     */
    private void changeSource(int source) {
        // The source index reaches NavigationController only when the cloud VCF enables the nav
        // bar or the TSR controller reports support value 1; otherwise the call has no effect.
        if (CloudVCFModel.getInstance().isNavBarEnable() || TSRUIController.getInstance().getTSRSupported() == 1) {
            NavigationController.getInstance().onSourceSelect(source);
        }
    }

    /**
     * This method is used to check if music tab is selected
     *
     * @return <code>true</code> if tab is selected otherwise <code>false</code>
     */
    private boolean isMusicTabSelected() {
        // A null or empty list gives false. Otherwise the item at the adapter's selected position
        // is compared by name with "Music", so that position must be a valid index into the list.
        if (navigationMenuModelList != null && navigationMenuModelList.size() != 0) {
            return (navigationMenuModelList.get(mAdapter.getSelectedPosition()).getMenuName().equals("Music"));
        }
        return false;
    }

    /**
     * Re-checks the tab state, CCM state and blockers after a short delay
     */
    private void checkAndEnableDisableTabs() {
        // Each call creates its own Handler and runnable, so calls from onStart,
        // initDashBoardPresenter and the vehicle-config observer each run the checks once, 3000 ms
        // later.
        final Handler mHandler = new Handler();
        final Runnable mRunnable = () -> {
            // Order: the presenter's tab check, then a CCM request plus menu refresh, then blocker
            // evaluation. Exceptions are caught so a failure inside a posted runnable is only
            // logged.
            try {
                dashBoardFragmentPresenter.checkAndEnableDisableTabs();
                requestCCM();
                handleBlocker();
            } catch (Exception e) {
                e.printStackTrace();
            }

        };
        mHandler.postDelayed(mRunnable, 3000);

    }

    //called on App close
    public void closeApp() {
        // Once initUI has run, the spinner stays up for 5000 ms before finishAffinity closes this
        // activity and those below it in the task. Before that, only this activity finishes,
        // immediately.
        if (mCloseHandler != null) {

            mCloseHandler.postDelayed(() -> {
                setProgressBar(View.GONE, "");
                finishAffinity();
            }, 5000);

        } else {
            setProgressBar(View.GONE, "");
            finish();
        }
    }

    private void downloadVCF() {
        // Without a network connection only a snack bar is shown and no request is made.
        if (Utils.isNetworkConnected(getApplicationContext())) {
            // The request combines the service's access token and VC info with a fixed app id, OS
            // type "android", protocol version "1.00" and the device density.
            String accessToken = ConnectNextServiceImpl.getConnectNextServiceInstance().getAccessToken();
            String vcInfo = ConnectNextServiceImpl.getConnectNextServiceInstance().getVCInfo();
            VCFRequest vcfRequest = new VCFRequest();
            vcfRequest.setAppId("com.misavex.connectnextappone");
            vcfRequest.setOsType("android");
            vcfRequest.setVc(vcInfo);
            vcfRequest.setProtoVersion("1.00");
            vcfRequest.setAppIconDensity(Utils.getDeviceDensity(getApplicationContext()));
            // Results are observed on the main thread. No subscribeOn is applied here, so the
            // thread that does the work depends on the observable returned by getRemoteVCF.
            io.reactivex.disposables.Disposable disposable = DownloadAppConfigModel.getDownloadAppConfigModel().getRemoteVCF(getApplicationContext
                    (), accessToken, vcfRequest).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<WebResponse<VCFResponse>>() {
                @Override
                public void onNext(WebResponse<VCFResponse> response) {
                    // Only status 0 with non-null data is applied; any other response leaves the
                    // current config unchanged.
                    if (response.getStatus() == 0 && response.getData() != null) {
                        setLaunchColor(response.getData());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (e != null) {
                        e.getMessage();
                    }
                }

                @Override
                public void onComplete() {

                }
            });

            // Added to the composite so it is disposed in onDestroy or by the next initUI.
            mCompositeDisposable.add(disposable);

        } else {
            Utils.showSnackBar(findViewById(android.R.id.content), getString(R.string.msg_no_internet_connection));
        }
    }

    private int getConnectionConfigStatus() {
        // Reads "configuration_status" and defaults to 0 when nothing is stored; initObject starts
        // TSR only for values other than 0 and 6.
        return SharedPreferenceUtil.getInstance(getApplicationContext()).getIntegerSharedPreferences(
                "configuration_status", 0);
    }

    private void handleBlocker() {
        try {
            // Power mode 1 pushes MEDIA_OFF into the blocker collection; any other value removes
            // it.
            if (GenericModel.getInstance().getVehiclePowerMode() == 1) {
                GenericModel.getInstance().addBlockerToCollection(Constants.MUSIC_BLOCKER_TYPE.MEDIA_OFF);
            } else {
                GenericModel.getInstance().removeAndGetBlockerForDisplay(Constants.MUSIC_BLOCKER_TYPE.MEDIA_OFF);
            }

            // The audio model and a non-empty interrupt list are both required; otherwise the
            // PARKING_GEAR blocker is left as it was.
            if (GenericModel.getInstance().getAudio() != null && GenericModel.getInstance().getAudio()
                    .getInterruptDataList() != null && !GenericModel.getInstance().getAudio()
                    .getInterruptDataList().isEmpty()) {
                for (InterruptData interruptData : GenericModel.getInstance().getAudio()
                        .getInterruptDataList()) {
                    // The first interrupt with state "A" adds PARKING_GEAR and ends the loop, and
                    // each earlier entry removes it. For states [B, A] it is removed and then
                    // added, so it stays; for [A, B] it is added and B is never read; a list
                    // without "A" ends with it removed.
                    if (interruptData.getState().equals("A")) {
                        LogUtil.d("loadBlockerScreen", "RequestCCM::PARKING_MODE_BLCOKER::");
                        GenericModel.getInstance().addBlockerToCollection(Constants.MUSIC_BLOCKER_TYPE.PARKING_GEAR);
                        break;
                    } else {
                        GenericModel.getInstance().removeAndGetBlockerForDisplay(Constants.MUSIC_BLOCKER_TYPE
                                .PARKING_GEAR);
                    }
                }
            }


            // With the collection updated, loadBlockerScreen navigates only if the head blocker
            // differs from musicBlockerType.
            loadBlockerScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method initializes Navigation Bottom BAR
     */
    private void initBottomNavigationBar() {
        direction = findViewById(R.id.ivNavigationArrow);
        RecyclerView circularImageRv = findViewById(R.id.icon_recycler_view);
        direction.setOnClickListener(this);
        circularImageRv.setHasFixedSize(true);
        // Fixed size plus a 3-column grid; menu items come from Utils.getMenuData.
        circularImageRv.setLayoutManager(new GridLayoutManager(DashboardActivity.this, 3));
        //get Menu data
        navigationMenuModelList = Utils.getMenuData(getApplicationContext());

        // A tap collapses the sheet first, then forwards the item's menu name as a NavigationModel
        // with no bundle; a null model does nothing.
        mAdapter = new NavigationAppAdapter(getApplicationContext(), navigationMenuModelList, (position, model) -> {
            if (model != null) {
                closeSheet(navSheetBehaviour);
                NavigationModel navigationModel = new NavigationModel(model.getMenuName(), null);
                NavigationController.getInstance().onItemSelect(navigationModel);
            }
        });
        circularImageRv.setAdapter(mAdapter);
        layoutNavigationSheet = findViewById(R.id.btm_sheet);
        layoutNavigationSheet.setElevation(5);
        // The behaviour attaches to the card view. Only the EXPANDED and COLLAPSED states change
        // the arrow icon, so dragging, settling and hidden states keep the last icon.
        navSheetBehaviour = BottomSheetBehavior.from(layoutNavigationSheet);
        navSheetBehaviour.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    direction.setImageResource(R.drawable.ic_cn4_nav_arrow_down);
                }
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    direction.setImageResource(R.drawable.ic_cn4_nav_arrow_top);
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * This method initiate dashboard presenter
     */
    private void initDashBoardPresenter() {
        // The presenter gets this activity as its view and registers on the event bus here;
        // onDestroy unregisters it.
        dashBoardFragmentPresenter = new DashBoardFragmentPresenter(this, getApplicationContext());
        dashBoardFragmentPresenter.registerEventBus();
        // Tab checks are scheduled only while connected; otherwise the connection observer handles
        // it later.
        if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
            checkAndEnableDisableTabs();
        }

    }

    /**
     * Subscribes the last connected VC for FCM, registers the connection, vehicle config and feature list
     * observers, and starts the TSR executor when a configured vehicle is connected.
     */
    private void initObject() {
        FCMService fcmService = FCMService.getInstance(getApplicationContext());
        VehicleModel vehicleModel = VehicleManager.getInstance().getLastConnectedVehicle();
        // With no last connected vehicle, no FCM topic subscription happens.
        if (vehicleModel != null) {

            LogUtil.d("FCM-CN", "Subscribing VC on login " + vehicleModel.getVC());
            fcmService.subscribeTopicsToVC(vehicleModel.getVC());
        }
        // The connection observer comes first; registerDriveProExecutor then subscribes to vehicle
        // config status only if no live subscription exists.
        setConnectionListener();
        registerDriveProExecutor();
        initDashBoardPresenter();

        subscribeFeatureList();
        // Uses direction, navSheetBehaviour and layoutNavigationSheet, so initUI must already have
        // run.
        loadBottomMenuVCF();
        if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
            int vcStatus = getConnectionConfigStatus();

            final Intent activityInfoIntent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                com.misavex.connectnextappone.utils.Utils.showNotification(getApplicationContext(), getString(R.string
                        .vc_notification_vehicle_connected), "", activityInfoIntent, 1001);

            } else {
                com.misavex.connectnextappone.utils.Utils.showNotification(getApplicationContext(), getString(R.string
                                .vc_notification_vehicle_connected), "", activityInfoIntent,
                        1001);

            }
            // Values 0 and 6 skip the TSR start. Any other value initialises the executor, then
            // after 5000 ms checks the FOTA subscription and passes the current connection flag
            // with value 1 to the DriveNext executor.
            if (vcStatus != 6 && vcStatus != 0) {
                TSRExecutor.getInstance().init(getApplicationContext());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setFotaListener();
                        DriveNextExecutor.getDriveProExecutor().setConnectionStatus(getApplicationContext(), new
                                ConnectionStatusModel(ConnectionLiveData.getConnectionLiveData().isConnected(),
                                1));
                    }
                }, 5000);


            }
        }


    }

    private void initOffLineFlow() {
        // Each emitted trip list triggers only a UI update notification; the list itself is not
        // read, and errors are ignored.
        DownloadTripsModel.getDownloadTripsModel().setLastSession(getApplicationContext()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new
                io.reactivex.observers.DisposableObserver<List<Trips>>() {
            @Override
            public void onNext(List<Trips> trips) {
                NotifyUpdateUI.getNotifyUpdateUI().notifyUpdate();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * This is to initialize the View for this activity process
     *
     */
    private void initUI() {
        // Disposing the old composite also disposes mVehicleConfigDisposable, which lets
        // registerDriveProExecutor subscribe again in the following initObject.
        CloudVCFModel.getInstance().initializeAppVCFModel();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        parentCoordinatorLayout = findViewById(R.id.parent_coordinator_layout);
        myHandler = new MyHandler();
        mCloseHandler = new Handler();
        mProgressBar = new SpinnerDialog(this);
        //hide the layout's ProgressBar
        ProgressBar progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        // Must follow the composite creation above, because the VCF load and the listeners below
        // all add to it.
        loadDPVCF();
        loadFragment(DashBoardFragment.newInstance());
        initBottomNavigationBar();
        setBottomSheetListener();
        setSlideOffsetListenerListener();
        setMenuObserver();

    }

    private void loadBlockerScreen() {
        try {
            // peek reads the head without removing it; an empty collection means NONE.
            Constants.MUSIC_BLOCKER_TYPE blockerType = Constants.MUSIC_BLOCKER_TYPE.NONE;

            if (!GenericModel.getInstance().getBlockerCollection().isEmpty()) {
                blockerType = GenericModel.getInstance().getBlockerCollection().peek();
            }
            // An unchanged blocker returns early, so repeated evaluations do not navigate again.
            // For example, with [MEDIA_OFF] and current NONE it navigates once; the next call with
            // the same head returns here.
            if (blockerType == musicBlockerType) {
                LogUtil.d(TAG, "Already blocker selected--- return");
                return;
            }
            musicBlockerType = blockerType;
            Bundle bundle = new Bundle();
            // The blocker travels as an enum ordinal, so whoever reads BLOCKER_TYPE relies on the
            // constant order of MUSIC_BLOCKER_TYPE; a change back to NONE is sent the same way.
            bundle.putInt("BLOCKER_TYPE", musicBlockerType.ordinal());

            NavigationModel navigationModel = new NavigationModel("BLOCKER_SCREEN", bundle);
            NavigationController.getInstance().onItemSelect(navigationModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadBottomMenuVCF() {
        try {
            // The sheet is hidden only when all three support flags are off. Hiding needs
            // setHideable(true) before STATE_HIDDEN; the visible path turns hideable off again and
            // collapses the sheet.
            if (!CloudVCFModel.getInstance().isNavBarEnable() && TSRUIController.getInstance().getTSRSupported() !=
                    1 && DiscoveryVCFModel.getInstance().getTsrSupport() != 1) {
                direction.setVisibility(View.GONE);
                navSheetBehaviour.setHideable(true);
                navSheetBehaviour.setState(BottomSheetBehavior.STATE_HIDDEN);
                layoutNavigationSheet.setVisibility(View.GONE);
            } else {
                layoutNavigationSheet.setVisibility(View.VISIBLE);
                direction.setVisibility(View.VISIBLE);
                navSheetBehaviour.setHideable(false);
                navSheetBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadCurrentAudioSourceType() {
        try {

            // Requires a connection, a known audio type and a non-empty current source name from
            // the presenter.
            if (ConnectionLiveData.getConnectionLiveData().isConnected() && GenericModel.getInstance().getAudio() !=
                    null && GenericModel.getInstance().getAudio().getType() != null && !Utils.isEmpty(dashBoardFragmentPresenter.getCurrentSourceName())) {

                // Case-insensitive mapping: AUX to 3, btsa to 0, tuner_AM or tuner_FM to 2, ipod
                // and usb to 1, sdcard to 4. Unmatched names change nothing, and each match is
                // still gated by changeSource.
                String currentSource = dashBoardFragmentPresenter.getCurrentSourceName();
                if (currentSource.equalsIgnoreCase("AUX")) {
                    changeSource(3);
                }
                if (currentSource.equalsIgnoreCase("btsa")) {
                    changeSource(0);
                }
                if (currentSource.equalsIgnoreCase("tuner_AM") || currentSource.equalsIgnoreCase
                        ("tuner_FM")) {
                    changeSource(2);
                }
                if (currentSource.equalsIgnoreCase("ipod")) {
                    changeSource(1);
                }
                if (currentSource.equalsIgnoreCase("sdcard")) {
                    changeSource(4);
                }
                if (currentSource.equalsIgnoreCase("usb")) {
                    changeSource(1);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is used to load the VCF, starting from the locally stored copy
     *
     */
    private void loadDPVCF() {
        // Local VCF first; setVCFOffLine then starts the remote download.
        setVCFOffLine();
    }

    private void removeListener() {
        try {
            // Disposes only the two navigation listeners; the other subscriptions are released
            // separately in onDestroy.
            if (mSlideOffsetListener != null && !mSlideOffsetListener.isDisposed()) {
                mSlideOffsetListener.dispose();
            }
            if (mBottomSheetListener != null && !mBottomSheetListener.isDisposed()) {
                mBottomSheetListener.dispose();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void requestCCM() {
        try {
            // The null check covers calls made before initDashBoardPresenter has created the
            // presenter; the menu refresh runs either way.
            if (dashBoardFragmentPresenter != null) {
                dashBoardFragmentPresenter.requestCCMState();
            }
            updateMenuList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBottomSheetListener() {
        // setBottomSheetOffset touches views and no scheduler is applied here, so this stream must
        // emit on the main thread.
        mBottomSheetListener = NavigationController.getInstance().getBottomSheetState()
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        setBottomSheetOffset(integer);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        mCompositeDisposable.add(mBottomSheetListener);
    }

    private void setBottomSheetOffset(int state) {
        if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
            // Only COLLAPSED while connected makes the sheet and arrow visible again; other states
            // change nothing.
            if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                layoutNavigationSheet.setVisibility(View.VISIBLE);
                direction.setVisibility(View.VISIBLE);
            }
        }
    }


    private void setConnectionListener() {
        // Observers owned by this activity are removed first, so repeated initObject calls leave a
        // single observer.
        ConnectionLiveData.getConnectionLiveData().getConnectionStatus().removeObservers(this);
        ConnectionLiveData.getConnectionLiveData().getConnectionStatus().observe(this, connectionStatusModel -> {
            if (connectionStatusModel != null) {
                if (connectionStatusModel.isStatus()) {
                    // On connect, a CCM request runs after 2000 ms and a second menu refresh 1000
                    // ms after that, about 3 s in total; meanwhile the TSR and FATC streams are
                    // re-subscribed, each replacing its previous subscription.
                    new Handler().postDelayed(() -> {
                                requestCCM();
                                new Handler().postDelayed(() -> updateMenuList(), 1000);
                            }, 2000
                    );
                    subscribeTSRController();
                    setFATCBlocker();
                    setFotaListener();
                } else {
                    // On disconnect: snack bar, blocker re-check, CCM state set to 3, sheet shown
                    // and collapsed, CCM request, and update manager notified.
                    Utils.showSnackBar(parentCoordinatorLayout, getString(R.string.lost_connection_message));
                    loadBlockerScreen();
                    DiscoveryVCFModel.getInstance().setCcmState(3);
                    layoutNavigationSheet.setVisibility(View.VISIBLE);
                    closeSheet(navSheetBehaviour);
                    requestCCM();
                    UpdateManager.getInstance().onDisconnected(getApplicationContext());
                    try {
                        // The offline trip flow starts only when the trip id map is null or empty;
                        // the catch lets the unsubscribe steps below still run.
                        if (UpdateUI.getTripIdMap() == null || UpdateUI.getTripIdMap().size() == 0) {
                            initOffLineFlow();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Both streams stay off while disconnected and are re-created on the next
                    // connected event.
                    unSubscribeTSRController();
                    unRegisterFATCDisposale();
                }
            }
        });
    }

    private void setFATCBlocker() {
        // Disposes any earlier FATC subscription so only one is active.
        unRegisterFATCDisposale();
        mFATCDisposable = FATCUIController.getInstance().getFATCUiObserver().subscribeOn((io.reactivex.schedulers.Schedulers.io())).observeOn(io.reactivex.android.schedulers.AndroidSchedulers
                .mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<FATCUIController>() {
            @Override
            public void onNext(FATCUIController fatcuiController) {
                // Express cool state 1 only re-shows the current head blocker; other values first
                // re-evaluate power mode and interrupts. getClimate() must return non-null here.
                if (GenericModel.getInstance().getClimate().getExpressCoolState() == 1) {
                    loadBlockerScreen();
                } else {
                    handleBlocker();
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        mCompositeDisposable.add(mFATCDisposable);
    }

    private void setFotaListener() {
        UpdateManager.getInstance().isSubscribed();
    }


    private void setLaunchColor(VCFResponse vcfResponse) {
        // The config is stored only when the response and its VCF config exist and the device runs
        // API 24 (N) or higher.
        if (vcfResponse != null && vcfResponse.getVcfConfig() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES
                .N) {
            DownloadAppConfigModel.getDownloadAppConfigModel().setAppConfig(vcfResponse);
        }

    }

    private void setMenuObserver() {
        // Lifecycle-bound observer; the emitted Boolean is ignored and each emission refreshes the
        // menu.
        TSRUIController.getInstance().getUpdateMenuList().observe(this, aBoolean -> updateMenuList());
    }

    /**
     * Subscribes to the vehicle configuration status and refreshes the dashboard once the vehicle is configured
     * <code>
     * DriveNextExecutor.getDriveProExecutor().getVehicleConfigStatus() </code>
     */
    private void setObserver() {
        try {
            mVehicleConfigDisposable = DriveNextExecutor.getDriveProExecutor().getVehicleConfigStatus().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<ConnectionStatusModel>() {
                        @Override
                        public void onNext(ConnectionStatusModel connectionStatusModel) {
                            if (connectionStatusModel != null) {
                                // A true status reloads the VCF (local then remote), shows the
                                // notification, subscribes signals, schedules the 3 s tab check,
                                // maps the audio source and refreshes the menu; false or null does
                                // nothing.
                                if (connectionStatusModel.isStatus()) {
                                    loadDPVCF();
                                    final Intent activityInfoIntent = new Intent();
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        com.misavex.connectnextappone.utils.Utils.showNotification
                                                (getApplicationContext(), getString(R.string
                                                                .vc_notification_vehicle_connected), "",
                                                        activityInfoIntent, 1001);

                                    } else {

                                        com.misavex.connectnextappone.utils.Utils.showNotification
                                                (getApplicationContext(), getString(R.string
                                                                .vc_notification_vehicle_connected), "",
                                                        activityInfoIntent, 1001);

                                    }
                                    subscribeSignals();
                                    checkAndEnableDisableTabs();
                                    loadCurrentAudioSourceType();
                                    updateMenuList();
                                }
                            }


                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            // Also kept in its field so registerDriveProExecutor and unRegisterDriveProExecutor
            // can check whether it is live.
            mCompositeDisposable.add(mVehicleConfigDisposable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSlideOffset(float slideOffset) {
        // Offsets above 0.1 hide the sheet. The else-if matches every remaining value, so anything
        // at or below 0.1 shows it: 0.15 hides, 0.05 shows.
        if (slideOffset > .1) {
            layoutNavigationSheet.setVisibility(View.GONE);
            direction.setVisibility(View.GONE);
        } else if (slideOffset < .2) {
            layoutNavigationSheet.setVisibility(View.VISIBLE);
            direction.setVisibility(View.VISIBLE);
        }
    }

    private void setSlideOffsetListenerListener() {
        mSlideOffsetListener = NavigationController.getInstance().getSlideOffset().subscribeWith(new io.reactivex.observers.DisposableObserver<Float>() {
            @Override
            public void onNext(Float slideOffset) {
                setSlideOffset(slideOffset);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        mCompositeDisposable.add(mSlideOffsetListener);
    }

    private void setVCFOffLine() {
        // The local VCF is read on an io thread. Both success and failure lead to downloadVCF, so
        // a stored copy applies first and the remote copy can replace it; each emission starts
        // another download.
        String vc = ConnectNextServiceImpl.getConnectNextServiceInstance().getVCInfo();
        io.reactivex.disposables.Disposable localVCFDisposable = DownloadAppConfigModel.getDownloadAppConfigModel().getLocalVCF(getApplicationContext(), vc).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<WebResponse<VCFResponse>>() {
            @Override
            public void onNext(WebResponse<VCFResponse> response) {
                if (response != null && response.getStatus() == 0 && response.getData() != null) {
                    setLaunchColor(response.getData());
                }
                downloadVCF();
            }

            @Override
            public void onError(Throwable e) {
                downloadVCF();

            }

            @Override
            public void onComplete() {

            }
        });
        mCompositeDisposable.add(localVCFDisposable);
    }


    /**
     * This method subscribes to the vehicle signals when the last connected vehicle has a VC
     *
     */
    private void subscribeSignals() {
        VehicleModel vehicleModel = VehicleManager.getInstance().getLastConnectedVehicle();
        // Signals are subscribed only when the last vehicle exists and has a non-empty VC.
        if (vehicleModel != null && !Utils.isEmpty(vehicleModel.getVC())) {
            SubscribeSignalViewModel.getInstance().subScribeSignals();
        }
    }


    private void subscribeTSRController() {
        // Drops the previous subscription first so TSR updates are not handled twice.
        unSubscribeTSRController();
        mClimateControlDisposable = TSRUIController.getInstance().getTSRObserver().subscribeOn((io.reactivex.schedulers.Schedulers.io())).observeOn(io.reactivex.android.schedulers.AndroidSchedulers
                .mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<TSRUIController>() {
            @Override
            public void onNext(TSRUIController tsruiController) {
                if (tsruiController != null) {
                    // While PARKING_GEAR is shown, TSR updates skip re-evaluation; the blocker can
                    // still change through handleIntrrupt, enableTabs, the FATC observer or the
                    // delayed tab check.
                    if (musicBlockerType == Constants.MUSIC_BLOCKER_TYPE.PARKING_GEAR) {
                        return;
                    }
                    handleBlocker();
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        mCompositeDisposable.add(mClimateControlDisposable);
    }

    private void updateMenuList() {
        try {
            // Needs mAdapter from initBottomNavigationBar; any failure is caught and only logged,
            // leaving the previous menu shown.
            navigationMenuModelList = Utils.getMenuData(getApplicationContext());
            mAdapter.updateAdapter(navigationMenuModelList);
            loadBottomMenuVCF();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is used to get Current Music Blocker Type
     *
     * @return - Blocker Type
     */
    public Constants.MUSIC_BLOCKER_TYPE getMusicBlockerType() {
        return musicBlockerType;
    }

    @Override
    public void autoConfigUIUpdate() {
        // Same re-initialisation as onNewIntent, followed by an immediate audio source mapping.
        initUI();
        initObject();
        loadCurrentAudioSourceType();
    }

    @Override
    public void handleIntrrupt() {
        LogUtil.d(TSRExecutor.TAG, "DashBoardActivity::handleIntrrupt called");
        // CCM first so menu state is refreshed before the blocker collection is re-evaluated.
        requestCCM();
        handleBlocker();
    }

    @Override
    public void addTab() {

    }

    @Override
    public void activateTabs() {
        enableTabs();
    }

    @Override
    public void disableTabs() {

    }

    @Override
    public void enableParkingMode() {
        // Only re-reads the current blocker head; unlike enableTabs it does not re-evaluate power
        // mode or interrupts.
        requestCCM();
        loadBlockerScreen();
    }

    @Override
    public void enableTabs() {
        requestCCM();
        handleBlocker();
    }

    @Override
    public void disableTabs(int tabId) {

    }

    @Override
    public void enableTabs(int tabs) {

        // The tab argument is not read; this behaves like enableTabs().
        requestCCM();
        handleBlocker();
    }

    @Override
    public void handleTSRNotSupported(int tabName, int tabCount, int initTabId) {

    }

    @Override
    public void handleTSRPowerModeUI(int powerMode, int tabCount, int initTabId) {

    }

    @Override
    public void removeTab() {

    }

    @Override
    public void updateTabName(String tabName) {

    }

    @Override
    public void huErrorScreen() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String message) {

    }

    @Subscribe
    public void huEventAvailable(android.os.Message msg) {
        /* Hand a copy of the received message to the handler. */
        android.os.Message message = new android.os.Message();
        // A copy is queued because Handler.sendMessage rejects a Message instance that is already
        // in use.
        message.copyFrom(msg);
        myHandler.sendMessage(message);
    }

    public void loadFragment(@NonNull Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replaces the container content and records a back-stack entry named after the fragment
        // class; commit is applied asynchronously.
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(fragment.getClass().getName());
        transaction.commit();

    }

    @Override
    public void onBackPressed() {

        try {
            // super.onBackPressed is not called, so back only collapses the sheet and lets
            // NavigationController handle navigation.
            closeSheet(navSheetBehaviour);
            NavigationController.getInstance().onBackPressed(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivNavigationArrow:
                // Toggles between expanded and collapsed and sets the matching arrow; in any other
                // sheet state the tap is ignored.
                if (navSheetBehaviour.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    navSheetBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    direction.setImageResource(R.drawable.ic_cn4_nav_arrow_top);
                } else if (navSheetBehaviour.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    navSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
                    direction.setImageResource(R.drawable.ic_cn4_nav_arrow_down);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI looks up its views.
        setContentView(R.layout.activity_dashboard);
        initUI();
        initObject();
        Utils.scheduleDataSync(getApplicationContext());
        VehicleModel vehicleModel = VehicleManager.getInstance().getLastConnectedVehicle();
        // A config update check runs only with internet and a last connected vehicle; the result
        // comes back in onResponse as GET_CONFIG_UPDATE.
        if (DriveNextUtils.isInternetConnected(this) && vehicleModel != null) {
            LogUtil.d(TAG, "DAO::checkForConfigUpdate called");
            VehicleManager.checkForConfigUpdate(vehicleModel.getVC(), WebServiceRequest.GET_CONFIG_UPDATE, this);
        }

        // The extra must be present and true to open the update activity on top of the dashboard.
        if (getIntent().hasExtra("EXTRA_LAUNCH_FROM_NOTIFICATION") && getIntent().getBooleanExtra
                ("EXTRA_LAUNCH_FROM_NOTIFICATION", false)) {
            Intent intent = new Intent(this, MihupIRAUpdateActivity.class);
            startActivity(intent);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Teardown order: presenter bus, paused download, navigation listeners, vehicle
            // config, TSR, FATC, then the composite. All share one try, so an exception stops the
            // remaining steps.
            if (dashBoardFragmentPresenter != null) {
                dashBoardFragmentPresenter.unregisterEventBus();
            }
            DownloadStateManager.getInstance().pauseDownload();
            //Handle release of all the objects and subscription
            removeListener();
            unRegisterDriveProExecutor();
            unSubscribeTSRController();
            unRegisterFATCDisposale();
            if (mCompositeDisposable != null) {
                mCompositeDisposable.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onMihupUpdateReceived(final Bundle bundle) {

        // Bundles that are null or lack BUNDLE_KEY_COMMAND_ID are ignored; the dialog is posted to
        // the UI thread.
        if (bundle == null) {
            return;
        }

        if (!bundle.containsKey("BUNDLE_KEY_COMMAND_ID")) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMihupUpdateDialog(bundle);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-running initUI disposes every earlier subscription before initObject subscribes
        // again.
        initUI();
        initObject();

        if (intent.hasExtra("EXTRA_LAUNCH_FROM_NOTIFICATION") && intent.getBooleanExtra(
                "EXTRA_LAUNCH_FROM_NOTIFICATION", false)) {
            Intent mihupIntent = new Intent(this, MihupIRAUpdateActivity.class);
            startActivity(mihupIntent);
        }
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause: is called");
        super.onPause();
        // Dismisses the spinner so it does not remain over the paused screen.
        setProgressBar(View.GONE, "");
    }

    @Override
    public void onResponse(Response response, WebServiceRequest apiName, WebServiceResponseCode responseCode, Throwable
            throwable) {

        switch (apiName) {

            case GET_DISCLAIMERS_DETAILS:
                if (responseCode == WebServiceResponseCode.SUCCESS) {
                    // Status 0 with a content path stores the details and downloads the same path
                    // twice, once per request type; each result is saved to its own file below.
                    if (response.body() != null && ((GetDisclaimerDetails) response.body()).getStatus() == 0) {
                        DisclaimerDetails disclaimerDetails = ((GetDisclaimerDetails) response.body()).getData();
                        if (disclaimerDetails != null && disclaimerDetails.getContentFilePath() != null) {
                            TPAManager.getInstance().addUpdateDisclaimerDetails(this, disclaimerDetails);
                            TPAManager.getInstance().downloadDisclaimers(disclaimerDetails.getContentFilePath(),
                                    WebServiceRequest.DOWNLOAD_DISCLAIMERS, this);
                            TPAManager.getInstance().downloadDisclaimers(disclaimerDetails.getContentFilePath(),
                                    WebServiceRequest.DOWNLOAD_DM_DISCLAIMERS, this);

                        }
                    }
                }
                break;

            case DOWNLOAD_DISCLAIMERS:
                if (responseCode == WebServiceResponseCode.SUCCESS && response.isSuccessful()) {
                    try {
                        // string() reads the whole body into memory; read or write errors are
                        // logged and nothing is saved.
                        ResponseBody responseBody = (ResponseBody) response.body();

                        if (responseBody != null) {
                            FileManager.getInstance().writeDataToFile(this, "CN_Disclaimer.html",
                                    responseBody.string());
                        }

                    } catch (Exception e) {
                        LogUtil.printStackTrace(e);
                    }

                }

                break;
            case DOWNLOAD_DM_DISCLAIMERS:
                if (responseCode == WebServiceResponseCode.SUCCESS && response.isSuccessful()) {
                    try {
                        ResponseBody responseBody = (ResponseBody) response.body();

                        if (responseBody != null) {
                            FileManager.getInstance().writeDataToFile(this, "CN_Disclaimer_DM.html",
                                    responseBody.string());
                        }

                    } catch (Exception e) {
                        LogUtil.printStackTrace(e);
                    }

                }

                break;
            case GET_CONFIG_UPDATE:
                if (responseCode == WebServiceResponseCode.SUCCESS) {
                    ResponseModel configResponseModel = (ResponseModel) response.body();
                    // Status 1012 shows the delete-account dialog, posted to the UI thread because
                    // dialogs must be shown from it; any other status is ignored.
                    if (configResponseModel != null && configResponseModel.getStatus() == 1012) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showDeleteUserDialog(getString(R.string.lable_delete_account_msg));
                            }
                        });
                    }

                } else {
                    LogUtil.d(TAG, "Failure" + responseCode);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            LogUtil.d(TAG, "onResume is called");
            getLastLocation();
            Utils.hideKeyboard(this);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    startService(new Intent(this, CheckConnectedMediaService.class));

                } else {

                    startService(new Intent(this, CheckConnectedMediaService.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the try blocks so the source mapping happens even if starting the service
        // failed.
        loadCurrentAudioSourceType();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unRegisterBus in onStop, so VCF bus events arrive only while the activity is
        // started.
        CloudVCFModel.getInstance().registerBus();
        if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
            checkAndEnableDisableTabs();
        }
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "onStop: is called");
        CloudVCFModel.getInstance().unRegisterBus();
        super.onStop();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Subscribe the ConnectionStatusModel of<p><code>
     * DriveNextExecutor.getDriveProExecutor().getVehicleConfigStatus() </code><p> if subscription is not established
     */
    public void registerDriveProExecutor() {
        // Subscribes only when there is no live subscription, so repeated initObject calls do not
        // duplicate vehicle-config handling.
        if (mVehicleConfigDisposable == null || mVehicleConfigDisposable.isDisposed()) {
            setObserver();
        }
    }

    public void setProgressBar(int visibility, String msg) {
        try {
            // VISIBLE shows the spinner only if it is not already showing; GONE or INVISIBLE
            // dismisses it; any other value does nothing.
            if (visibility == View.VISIBLE) {
                if (mProgressBar != null && !mProgressBar.isShowing()) {
                    mProgressBar.show();
                    return;
                }
            }
            if (visibility == View.GONE || visibility == View.INVISIBLE) {
                if (mProgressBar != null) {
                    mProgressBar.dismiss();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Subscribes to the feature list and refreshes the CCM state and menu when features are available.
     * <code>
     * CloudVCFModel.getFeatureList() </code>
     */
    protected void subscribeFeatureList() {
        io.reactivex.disposables.Disposable featureObservable = CloudVCFModel.getInstance().getFeatureList().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<List<FeatureDB>>() {
                    @Override
                    public void onNext(List<FeatureDB> featureDBList) {
                        // A null or empty feature list is ignored; a non-empty one triggers a CCM
                        // request and then a second menu refresh.
                        if (featureDBList != null && featureDBList.size() > 0) {
                            requestCCM();
                            updateMenuList();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        mCompositeDisposable.add(featureObservable);

    }

    @Override
    public void switchToTab(int id) {
        // Ids 0 to 4 pass straight through as source indexes; other ids are ignored.
        switch (id) {
            case 0:
                changeSource(0);
                break;
            case 1:
                changeSource(1);
                break;
            case 2:
                changeSource(2);
                break;
            case 3:
                changeSource(3);
                break;
            case 4:
                changeSource(4);
                break;

        }

    }

    /**
     * this method is used to dispose the vehicle configuration status subscription.
     */
    public void unRegisterDriveProExecutor() {
        // Disposes only a live subscription; the field is kept, so registerDriveProExecutor sees
        // it as disposed and can resubscribe.
        if (mVehicleConfigDisposable != null && !mVehicleConfigDisposable.isDisposed()) {
            mVehicleConfigDisposable.dispose();
        }
    }

    public void unRegisterFATCDisposale() {
        try {
            if (mFATCDisposable != null && !mFATCDisposable.isDisposed()) {
                mFATCDisposable.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is used to unsubscribe from the TSR controller updates
     */
    protected void unSubscribeTSRController() {
        try {
            if (mClimateControlDisposable != null && !mClimateControlDisposable.isDisposed()) {
                mClimateControlDisposable.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateAdapterPosition(int position) {
        try {
            // Before initBottomNavigationBar has run the adapter is null and the call does
            // nothing.
            if (mAdapter != null) {
                mAdapter.updateSelected(position);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void closeSheet(BottomSheetBehavior behavior) {
        // The behaviour must be non-null, so callers rely on initBottomNavigationBar having run.
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Subscribe
    public void deleteEventAvailable(String message) {
        // Ignored when no user is cached; otherwise the dialog appears only if the message
        // contains that user's email.
        if (ApplicationCache.getInstance().getUserModel() != null && message.contains(ApplicationCache.getInstance()
                .getUserModel().getEmail())) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDeleteUserDialog(getString(R.string.lable_delete_account_msg));
                }
            });
        }
    }

    public void finishApp() {
        showAlertBox(getString(R.string.msg_app_close), getString(R.string.label_ok), getString(R.string.label_cancel),
                new IAlertListener() {
                    @Override
                    public void onYesPressed() {
                        // On confirm: the spinner is shown, a stop-service broadcast is limited to
                        // this app's package, the discovery model is saved, and closeApp closes
                        // the task after its 5000 ms delay.
                        setProgressBar(View.VISIBLE, "");
                        Intent intent = new Intent();
                        intent.setAction("com.misavex.drivepro.ACTION_STOP_SERVICE");
                        intent.setPackage("com.misavex.connectnextappone");
                        sendBroadcast(intent);
                        DiscoveryVCFModel.getInstance().saveInstance(getApplicationContext());
                        DashboardActivity.this.closeApp();
                    }

                    @Override
                    public void onNoPressed() {
                    }
                });

    }

    /**
     * An inner class tied to this activity; it runs on the looper of the thread that created it,
     * the main thread in initUI.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Messages that arrive while the activity is finishing are dropped, so no dialog is
            // shown over a closing screen.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 2:
                    // For what 2, obj must be a VehicleModel; its VC and VIN fill the confirmation
                    // dialog with the flag true.
                    VehicleModel vehicleInfo = (VehicleModel) msg.obj;
                    showUserConfirmationDialog(vehicleInfo.getVC(), vehicleInfo.getVIN(), true);
                    break;


                case 3:
                    LogUtil.d(TAG, "Home::huEventAvailable() :: New vehicle detected :: Manual-configuration");
                    // For what 3, the dialog opens with no VC, an empty VIN and the flag false;
                    // other what values are ignored.
                    showUserConfirmationDialog(null, "", false);
                    break;

            }
        }
    }
}
