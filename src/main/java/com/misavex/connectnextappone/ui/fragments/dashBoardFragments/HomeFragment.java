/*
 * Drives the home dashboard screen: vehicle image and name, distance-to-empty, odometer, fuel bar,
 * service reminder card, third-party app list, startup and daydream images, and child panels for
 * drive, level B, climate, promotions and W3W. initUI builds the view from values cached in fields
 * and singletons, and initObject, run 300 ms later, subscribes to HomeCloudDataViewModel streams
 * held in mCompositeDisposable and to the signal LiveData. Visibility comes from two sources: the
 * cloud feature list, applied by updateUIByCloud through view tags, and discovery values in
 * DiscoveryVCFModel, applied by updateUIByDiscovery. Base-class callbacks re-run both, and
 * onDestroyView undoes the subscriptions.
 */
package com.misavex.connectnextappone.ui.fragments.dashBoardFragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.connectnext.FeatureManager;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.Signal;
import com.misavex.connectnextappone.business.connectnext.models.StartupImagesModel;
import com.misavex.connectnextappone.business.connectnext.models.TPAUpdatedModel;
import com.misavex.connectnextappone.business.connectnext.models.VehicleInfoConfig;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.hmi.HMILibWrapper;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.viewmodels.CloudVCFModel;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.business.viewmodels.HomeCloudDataViewModel;
import com.misavex.connectnextappone.business.viewmodels.SubscribeSignalViewModel;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.customviews.CirclePageIndicator;
import com.misavex.connectnextappone.customviews.HorizontalSpaceItemDecoration;
import com.misavex.connectnextappone.customviews.RVEmptyObserver;
import com.misavex.connectnextappone.customviews.UnitWidget;
import com.misavex.connectnextappone.services.TSRExecutor;
import com.misavex.connectnextappone.ui.activities.DashboardActivity;
import com.misavex.connectnextappone.ui.activities.ServiceDueActivity;
import com.misavex.connectnextappone.ui.adapters.ClimateControlPagerAdapter;
import com.misavex.connectnextappone.ui.adapters.HomeTMLAppsAdapter;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.DriveNextBaseFragment;
import com.misavex.connectnextappone.ui.fragments.climateControlFragments.AmbientLightLevel0Fragment;
import com.misavex.connectnextappone.ui.fragments.climateControlFragments.CCMLevel0Fragment;
import com.misavex.connectnextappone.ui.fragments.climateControlFragments.MoodLightLevel0Fragment;
import com.misavex.connectnextappone.ui.fragments.driveNextFragments.DriveNextLevel0Fragments;
import com.misavex.connectnextappone.utils.FontFace;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;
import com.misavex.connectnextappone.utils.w3w.W3WUiUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;
import com.squareup.otto.Subscribe;

/**
 * Handles clicks itself; onClick dispatches on view id to the settings icon, the DTE block, the
 * service-due link and the startup and daydream cards, and ignores any other id it is registered
 * on.
 */
public class HomeFragment extends DriveNextBaseFragment implements View.OnClickListener {

    private static String TAG = HomeFragment.class.getSimpleName();
    /**
     * One minute in milliseconds (1000 × 60 = 60000). setProgressCancelHandler waits this long
     * before hiding the TSR progress overlay if onTSRUIChange has not hidden it first.
     */
    public static final long PROGRESS_CANCEL_DELAY = 1000 * 60;
    private RelativeLayout layoutProgress;
    private ProgressBar progressLoader;
    private Context mContext;
    private TextView mTxtVwVehicleVariant, mTxtVwVehicleName, mTxtServiceDue, mTxtServiceDueValue;
    private UnitWidget mTxtDte, mTxtOdometer;
    private RelativeLayout mRLStartUpStaticCard, mRLDayDreamCard;
    private ProgressBar mProgressFuelLevel;
    private RecyclerView mRecyclerViewForApps;
    private HomeTMLAppsAdapter mHomeTMLAppsAdapter;
    private AppCompatImageView mIvCarImage, mImgStartUpStatic, mImgDayDream;
    private Typeface mMedium, mSemiBold;
    private List<TPAUpdatedModel> tpaModelList = null;
    private HomeCloudDataViewModel mHomeCloudDataViewModel;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private Disposable mTPADisposable;
    private int mColorTaupe, mColorGamboge, mColorMantee;
    private String mLabelRefuel;
    private String appFeature;
    private AppCompatImageView mImgConnectionStatus;
    private Handler tpaHandler, progressHandler;
    private StartupImagesModel mStartupImagesModel, mDayDreamImageModel;
    private GradientDrawable mBackgroundGradient;
    private View mViewServiceVehicleGradientBg;
    private LinearLayout mLLStaticStartup_home, mLLDaydream_home, mDayDream, mClimateControlLayout;
    /**
     * "-" marks a service reminder with no value, and getServiceDueUpdate hides the card while
     * either one is "-". The fuel value must stay an integer string, because setFuelProgress
     * parses it with Integer.parseInt.
     */
    private String serviceReminderKm = "-", serviceReminderDays = "-", mFuelVolumeInfoPer = "0";
    private CardView mCardLayoutServiceDue;
    /**
     * Keeps the card visibility across view recreation so initServiceDueView can apply it before
     * any signal arrives. Only the "due in km" and "due in days" branches store VISIBLE; the
     * overdue branches show the card without storing it.
     */
    private int mServiceDueVisibility = View.GONE;
    private UnitWidget mVehicleDetails;
    private VehicleModel mVehicleModel;
    /**
     * Called by the app list adapter for a tapped entry. It launches the app by its trimmed id,
     * the type argument is not used, and a null model does nothing.
     */
    private HomeTMLAppsAdapter.TPAInstallOpenClickListener tpaInstallOpenClickListener = new HomeTMLAppsAdapter.TPAInstallOpenClickListener() {
        @Override
        public void onClickListeners(int type, TPAUpdatedModel tpaModel) {

            if (tpaModel != null) {
                Utils.startNewActivity(mContext, tpaModel.getAppId().trim());
            }

        }
    };
    /**
     * True until the first initSignalView, which shows only the placeholder car image. Later
     * recreated views reload mCarUrl instead. onDestroy sets it back to true.
     */
    private boolean isLoadedFirstTime = true;
    /**
     * Filled by updateVehicleInfo and read by initSignalView, so a recreated view can show the car
     * image, name and variant before the vehicle stream emits again. All three are cleared in
     * onDestroy.
     */
    private String mCarUrl = null, vehicleVariantText, vehicleName = null;
    private boolean isHUConfigure = false;
    private ArrayList<FeatureDB> featureModels;
    /**
     * Number of climate pages last pushed to the pager adapter. The adapter is refreshed only when
     * the map size differs from this, so swapping one page for another at the same count does not
     * refresh it. It is reset to 0 on reconnect and in onDestroyView.
     */
    private int mCCMSize = 0;
    private ClimateControlPagerAdapter mClimateControlPagerAdapter;
    private ViewPager vpClimateControl;
    private CirclePageIndicator mIndicator;
    /**
     * Climate pages keyed by the three fixed names used in addCCMLevel0 and onTSRUIChange. The
     * same map object is given to the pager adapter, and a fresh map is made in initUI for each
     * view.
     */
    private ArrayMap<String, Fragment> mCcmFragments = new ArrayMap<>();
    private NestedScrollView nestedScrollView;
    private ShimmerFrameLayout shimmerViewContainer;
    private VehicleInfoConfig vehicleInfoConfig;
    private FrameLayout mLevelBSupport, mDriveNextLayout;
    private FrameLayout frameLayoutW3W;
    private W3WDashboardFragment w3WDashboardFragment;
    /**
     * Set the first time showW3WPermissionSnackBar runs and not reset anywhere in this class, so
     * the snackbar is shown at most once per fragment instance.
     */
    private boolean isSnackBarShown;
    /**
     * Updates the DTE, odometer, service due and fuel level views on every signal. LiveData hands
     * over only the last signal posted before the main thread runs, and one batch from the head
     * unit carries several, so the gauges and the service card don't wait for their id.
     */
    private Observer<Signal> mSignalObserver = signal -> {
        // An exception at any step, such as a non-integer fuel string reaching setFuelProgress, is
        // printed, and the remaining steps are skipped for this signal only.
        try {
            setDTE();
            setOdoMeter();
            // Each reminder is compared with the last stored string, and the card is redrawn only
            // on a change. For example, days going from "30" to "29" redraws it using the current
            // km value.
            String changedValue = SubscribeSignalViewModel.getInstance().getServiceReminderDays();
            if (!changedValue.equals(serviceReminderDays)) {
                serviceReminderDays = changedValue;
                getServiceDueUpdate(serviceReminderKm, serviceReminderDays);
            }
            changedValue = SubscribeSignalViewModel.getInstance().getServiceReminderKm();
            if (!changedValue.equals(serviceReminderKm)) {
                serviceReminderKm = changedValue;
                getServiceDueUpdate(serviceReminderKm, serviceReminderDays);
            }
            // Fuel is re-applied on every signal. setFuelProgress drops values outside 0..100.
            String changedFuelValue = SubscribeSignalViewModel.getInstance().getFuelVolumeInfoPer();
            mFuelVolumeInfoPer = changedFuelValue;
            setFuelProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    };


    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Scoped to the fragment, not to its view, so each recreated view talks to the same
            // view model and its streams.
            mHomeCloudDataViewModel = new ViewModelProvider(this).get(HomeCloudDataViewModel.class);
            // The application context, not the activity, so mContext stays valid across view
            // recreation. It serves resources, preferences, image loading and app-install checks.
            mContext = ConnectNextApplication.getInstance();
            mSemiBold = FontFace.getFontFace(mContext).getFontSemiBold();
            mMedium = FontFace.getFontFace(mContext).getFontMedium();
            mColorTaupe = ContextCompat.getColor(mContext, R.color.colorTaupe);
            mColorGamboge = ContextCompat.getColor(mContext, R.color.colorGamboge);
            // getString works here because onCreate runs while the fragment is attached.
            mLabelRefuel = getString(R.string.label_refuel);
            mColorMantee = ContextCompat.getColor(mContext, R.color.colorManatee);
            // featureModels is set to null in onDestroy, and a new instance gets a fresh list
            // here.
            featureModels = new ArrayList<>();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
        // initObject is delayed 300 ms and discovery 1000 ms after the view is created. Both run
        // on the main looper after the subscriptions below are registered. initObject is skipped
        // if the view was destroyed meanwhile, since onDestroyView has already cleared its streams.
        new Handler().postDelayed(() -> {
            if (getView() != null) {
                initObject();
            }
        }, 300);
        subscribeConnectionStatus();
        subscribeTSRController();
        subscribeW3WController();
        subscribeFeatureList();
        subscribeUIUpdateByDiscovery();
        GenericModel.getInstance().getAudio();
        // This call does not check getView(). discoverSupportedFeatures still reaches the UI only
        // through updateUIByDiscovery, which returns when the fragment is detached.
        new Handler().postDelayed(() -> discoverSupportedFeatures(), 1000);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redraws the fuel bar from the last stored percentage each time the fragment becomes
        // visible again.
        setFuelProgress();
    }

    private void initUI(View mView) {
        try {
            // If the host is not a DashboardActivity, the cast throws, and the exception is
            // printed; the rest of initUI still runs.
            DashboardActivity activity = (DashboardActivity) requireActivity();
            activity.updateAdapterPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        frameLayoutW3W = mView.findViewById(R.id.frameLayoutW3W);
        layoutProgress = mView.findViewById(R.id.layoutProgress);
        progressLoader = mView.findViewById(R.id.progressLoader);
        // Both handlers are created here on the main thread, so the runnables they post (the TPA
        // refresh and the progress timeout) run on the main thread.
        progressHandler = new Handler();
        tpaHandler = new Handler();

        // A new map per view means pages from an earlier view are not reused. The adapter uses the
        // child fragment manager, so its pages belong to this fragment.
        mCcmFragments = new ArrayMap<>();
        mClimateControlPagerAdapter = new ClimateControlPagerAdapter(getChildFragmentManager(), mCcmFragments);
        mLevelBSupport = mView.findViewById(R.id.frameLayoutLevelB);
        mClimateControlLayout = mView.findViewById(R.id.climateControlPagerLayout);
        mClimateControlLayout.setVisibility(View.GONE);
        vpClimateControl = mView.findViewById(R.id.vpClimateControl);
        vpClimateControl.setVisibility(View.GONE);
        vpClimateControl.setAdapter(mClimateControlPagerAdapter);
        mIndicator = mView.findViewById(R.id.circlePager);
        mIndicator.setVisibility(View.GONE);
        nestedScrollView = mView.findViewById(R.id.nestedScrollView);
        shimmerViewContainer = mView.findViewById(R.id.shimmer_view_container);
        mDriveNextLayout = mView.findViewById(R.id.frameLayoutDriveNextHome);
        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance(mContext);
        // The shimmer flag works once: it is read and then cleared at once. The next initUI skips
        // the shimmer and asks for overlay permission straight away. With the shimmer, that
        // request waits until the shimmer hides after 5 s.
        boolean shouldShowShimmerEffect = sharedPreferenceUtil.getBooleanSharedPreferences("SHOULD_SHOW_HOME_SCREEN_SHIMMER_EFFECT",
                false);
        if (shouldShowShimmerEffect) {
            sharedPreferenceUtil.writeBooleanSharePreferences("SHOULD_SHOW_HOME_SCREEN_SHIMMER_EFFECT", false);
            showShimmerViewAndHideMainView();
            new Handler().postDelayed(() -> {
                hideShimmerViewAndShowMainView();
            }, 5000);
        } else {
            requestOverlayPermission();
        }
        // These calls must run in this order. initServiceDueView finds the recycler used by
        // initOtherView and the service views that initSignalView draws into. initStatusBarUI sets
        // the connection icon and the top-bar widget used by setConnectionListener and the scroll
        // listener below.
        initServiceDueView(mView);
        initSignalView(mView);
        initOtherView(mView);
        initStatusBarUI(mView);
        // Apply the features already loaded before the view was recreated.
        if (featureModels != null && !featureModels.isEmpty()) {
            updateUIByCloud(featureModels);
        }
        setConnectionListener();
        // Applies whatever discovery state DiscoveryVCFModel already holds, before the fresh
        // discovery posted 1000 ms later in onViewCreated.
        updateUIByDiscovery();

            // Shows the vehicle name and variant in the top bar once the page is scrolled past the vehicle details.
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    try {
                        View svdView = v.findViewById(R.id.layout_home_service_due);
                        // A section that is hidden or not shown counts as 0 height, so the
                        // threshold shrinks when the service card is gone.
                        int svdViewHeight = svdView.isShown() ? svdView.getMeasuredHeight() : 0;

                        View mVehicleDetailView = v.findViewById(R.id.layout_home_vehicle_details);
                        int vdViewHeight = mVehicleDetailView.isShown() ? mVehicleDetailView.getMeasuredHeight() : 0;

                        LinearLayout valuesLinearLayout = (LinearLayout) v.findViewById(R.id.layout_values);
                        int valueHeight = valuesLinearLayout.isShown() ? valuesLinearLayout.getMeasuredHeight() : 0;

                        RelativeLayout topBarHeight = (RelativeLayout) v.findViewById(R.id.relativeLayout);
                        int topBarViewHeight = topBarHeight.isShown() ? topBarHeight.getMeasuredHeight() : 0;
                        // For example, with service card 200, details 600, values 150 and top bar
                        // 100, the threshold is 200 + 600 − (150 + 100) − 100 = 450. At scrollY
                        // 450 or more, the top bar shows the name and variant.
                        if (scrollY >= ((svdViewHeight + vdViewHeight) - (valueHeight + topBarViewHeight) - 100)) {
                            // The listener may fire before the vehicle model is loaded.
                            if (mVehicleModel != null) {
                                if (!TextUtils.isEmpty(mVehicleModel.getName())) {
                                    mVehicleDetails.setValue(mVehicleModel.getName());
                                    mVehicleDetails.setUnit(mVehicleModel.getVariant());
                                }
                            }

                        } else {
                            // Above the threshold the top-bar text is emptied, so it reappears
                            // only after scrolling past the details again.
                            mVehicleDetails.setValue("");
                            mVehicleDetails.setUnit("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        // Uses plain commit(), which is allowed here because initUI runs in onViewCreated, before
        // the fragment state is saved.
        addVehiclePromotions();
    }

    private void setFuelProgress() {
        // A value such as "45.5" or an empty string throws NumberFormatException here. Of the
        // callers, only the signal observer catches it.
        int fuelVolume = Integer.parseInt(mFuelVolumeInfoPer);
        // An out-of-range value, such as 120 or −1, leaves the bar at its previous progress
        // instead of clamping it.
        if (fuelVolume <= 100 && fuelVolume >= 0) {
            mProgressFuelLevel.setProgress(fuelVolume);
        }
    }

    /**
     * Each get* helper below subscribes to its stream first and then asks the view model to
     * publish. The signal LiveData is observed with the fragment as lifecycle owner, which
     * outlives the view, so onDestroyView removes the observer explicitly.
     */
    private void initObject() {
        getVehicleDetails();
        getFeatureList();
        getDayDreamImages();
        getStartUpImages();
        SubscribeSignalViewModel.getInstance().getSignalLiveData().observe(this, mSignalObserver);
        // Redraws the service card from the stored reminder values. vehicleInfoConfig may have
        // changed by now through the feature list.
        getServiceDueUpdate(serviceReminderKm, serviceReminderDays);
    }

    private void initOtherView(View view) {
        mHomeTMLAppsAdapter = new HomeTMLAppsAdapter(mContext, tpaInstallOpenClickListener);
        // This same list object is handed to the adapter. getTPAList later clears and refills it
        // in place, and updateTPAUI passes it to the adapter again.
        tpaModelList = new ArrayList<>();
        mHomeTMLAppsAdapter.setTpaModelList(tpaModelList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mRecyclerViewForApps.setLayoutManager(linearLayoutManager);
        mRecyclerViewForApps.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewForApps.addItemDecoration(new HorizontalSpaceItemDecoration(10));
        mRecyclerViewForApps.setAdapter(mHomeTMLAppsAdapter);
        View mEmpty = view.findViewById(R.id.emptyViewForApps);
        View mAppContainer = view.findViewById(R.id.rlForApps);
        // The observer is given the recycler, the empty view and the app container, and is told of
        // every data change the adapter reports.
        mHomeTMLAppsAdapter.registerAdapterDataObserver(new RVEmptyObserver(mRecyclerViewForApps, mEmpty, mAppContainer));
        mImgStartUpStatic = view.findViewById(R.id.imgStartUpStatic);
        mRLStartUpStaticCard = view.findViewById(R.id.rlStartupCard);
        mRLStartUpStaticCard.setOnClickListener(this);
        mImgDayDream = view.findViewById(R.id.imgDayDream);
        mRLDayDreamCard = view.findViewById(R.id.rlDayDreamCard);
        mRLDayDreamCard.setOnClickListener(this);
        mLLStaticStartup_home = view.findViewById(R.id.layout_home_startup);
        mLLDaydream_home = view.findViewById(R.id.layout_home_day_dream);

        mViewServiceVehicleGradientBg = view.findViewById(R.id.viewServiceVehicleGradientBg);
        // Reapplies the launch-color gradient built by updateVehicleInfo for an earlier view.
        // onDestroy clears it.
        if (mBackgroundGradient != null) {
            mViewServiceVehicleGradientBg.setBackground(mBackgroundGradient);
        }
    }

    private void initServiceDueView(View view) {
        mTxtServiceDue = view.findViewById(R.id.lblServiceDue);
        mTxtServiceDueValue = view.findViewById(R.id.lblServiceDueValue);
        mCardLayoutServiceDue = view.findViewById(R.id.cardLayoutServiceDue);
        // Applies the visibility remembered from the last service-due decision, which is GONE for
        // a new instance.
        mCardLayoutServiceDue.setVisibility(mServiceDueVisibility);
        TextView txtServiceDueKnowMore = view.findViewById(R.id.txtServiceDueKnowMore);
        txtServiceDueKnowMore.setOnClickListener(this);
        mRecyclerViewForApps = view.findViewById(R.id.recyclerViewForApps);
    }

    private void initSignalView(View view) {
        mIvCarImage = view.findViewById(R.id.ivCarImage);
        // The first view shows only the placeholder. Later views load the cached side-view URL, or
        // the placeholder when none has been received.
        if (isLoadedFirstTime) {
            Utils.loadDefaultImageHolder(mContext, mIvCarImage, R.drawable.ic_cn4_placeholder_full);
            isLoadedFirstTime = false;
        } else {
            if (!Utils.isEmpty(mCarUrl))
                Utils.loadImageUrlCached(mContext, mIvCarImage, mCarUrl,
                        R.drawable.ic_cn4_placeholder_full);
            else
                Utils.loadDefaultImageHolder(mContext, mIvCarImage, R.drawable.ic_cn4_placeholder_full);
        }

        mTxtVwVehicleVariant = view.findViewById(R.id.txtVwVehicleVariant);
        mTxtVwVehicleVariant.setTypeface(mMedium);
        mTxtVwVehicleVariant.setVisibility(View.VISIBLE);
        if (!Utils.isEmpty(vehicleVariantText)) {
            mTxtVwVehicleVariant.setText(vehicleVariantText);
        }
        mTxtVwVehicleName = view.findViewById(R.id.txtVwVehicleName);
        mTxtVwVehicleName.setTypeface(mSemiBold);
        mTxtVwVehicleName.setVisibility(View.VISIBLE);
        if (!Utils.isEmpty(vehicleName)) {
            mTxtVwVehicleName.setText(vehicleName);
        }
        mTxtDte = view.findViewById(R.id.txtDTE);
        mTxtDte.setUnitTextColor(ContextCompat.getColor(requireContext(), R.color.dim_gray));
        mTxtDte.setUnitTextSize(14);
        mTxtDte.setUnitTextFont(mMedium);
        mTxtDte.setUnit("");
        mTxtDte.setValueMaxLength(6);
        mTxtDte.setValueTextColor(mColorTaupe);
        mTxtDte.setValueTextSize(18);
        mTxtDte.setValueTextFont(mMedium);
        // DTE and odometer start as "-" with no unit, and setDTE and setOdoMeter replace them a
        // few lines below from the restored signal values.
        mTxtDte.setValue("-");
        mTxtOdometer = view.findViewById(R.id.txtOdometer);
        mTxtOdometer.setUnitTextColor(ContextCompat.getColor(requireContext(), R.color.dim_gray));
        mTxtOdometer.setUnitTextSize(14);
        mTxtOdometer.setUnitTextFont(mMedium);
        mTxtOdometer.setUnit("");
        mTxtOdometer.setValueMaxLength(8);
        mTxtOdometer.setValueTextColor(mColorTaupe);
        mTxtOdometer.setValueTextSize(18);
        mTxtOdometer.setValueTextFont(mMedium);
        mTxtOdometer.setValue("-");
        mProgressFuelLevel = view.findViewById(R.id.progressFuelLevel);
        view.findViewById(R.id.layoutDTE).setOnClickListener(this);
        //Restore last value of the signals
        SubscribeSignalViewModel.getInstance().restorePreviousValue(mContext);
        // The DTE and odometer are drawn from the restored values. The service and fuel fields are
        // copied from the singleton so that the signal observer's change checks start from the
        // restored strings.
        setDTE();
        setOdoMeter();
        serviceReminderDays = SubscribeSignalViewModel.getInstance().getServiceReminderDays();
        serviceReminderKm = SubscribeSignalViewModel.getInstance().getServiceReminderKm();
        mFuelVolumeInfoPer = SubscribeSignalViewModel.getInstance().getFuelVolumeInfoPer();
        getServiceDueUpdate(serviceReminderKm, serviceReminderDays);
        setFuelProgress();
    }

    private void initStatusBarUI(View mView) {
        mImgConnectionStatus = mView.findViewById(R.id.imgConnectionStatus);
        AppCompatImageView mImgVwSetting = mView.findViewById(R.id.imgVwSetting);
        AppCompatImageView mImgVwNotification = mView.findViewById(R.id.imgVwNotification);
        mVehicleDetails = mView.findViewById(R.id.vehicleDetails);
        mVehicleDetails.setValueTextFont(mMedium);
        mVehicleDetails.setValueTextColor(mColorTaupe);
        mVehicleDetails.setValueTextSize(20);
        mVehicleDetails.setUnitTextFont(mMedium);
        mVehicleDetails.setUnitTextColor(mColorMantee);
        mVehicleDetails.setUnitTextSize(16);
        mImgVwNotification.setOnClickListener(this);
        mImgVwSetting.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Saving on pause pairs with restorePreviousValue in initSignalView, so the next view
            // opens with the last known signal values.
            SubscribeSignalViewModel.getInstance().saveSignalValue(mContext);
            // A posted Runnable is queued as a message whose what is 0, so hasMessages(0) detects
            // a pending tpaRunnable on this handler.
            if (tpaHandler != null && tpaHandler.hasMessages(0)) {
                LogUtil.d(TAG, "TPA remove handler called");
                tpaHandler.removeCallbacks(tpaRunnable);
                tpaHandler.removeMessages(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setDTE() {
        // The threshold comes from the cloud config. At or below it, −999 shows "-" and any other
        // value shows the refuel label in the warning colour. Above it, a non-negative value shows
        // in km, capped at 999. With threshold 50: 30 shows refuel, 1200 shows "999 km", and 120
        // shows "120 km".
        final float distanceIndicatorDTE = CloudVCFModel.getInstance().getRefuelThresholdValue();
        int value = SubscribeSignalViewModel.getInstance().getDTE();
        if (value <= distanceIndicatorDTE) {
            // -999 means no DTE value is available.
            if (value == -999) {
                mTxtDte.setValueTextColor(mColorTaupe);
                mTxtDte.setValue("-");
            } else {
                mTxtDte.setValue(mLabelRefuel);
                mTxtDte.setValueTextColor(mColorGamboge);
            }
            mTxtDte.setUnit("");
        } else {
            mTxtDte.setValueTextColor(mColorTaupe);
            // A negative value reaches this branch only when the threshold itself is below that
            // value, for example threshold −1000 with value −500, which shows "-".
            if (value >= 0) {
                String dte = String.valueOf((value > 999) ? 999 : value);
                mTxtDte.setUnit("km");
                mTxtDte.setValue(dte);
            } else {
                mTxtDte.setUnit("");
                mTxtDte.setValue("-");
            }

        }
    }

    private void setOdoMeter() {
        try {
            String odometerValue = SubscribeSignalViewModel.getInstance().getOdoMeter();
            LogUtil.d(TAG, "odometer value::" + odometerValue);
            // An empty odometer string leaves the widget as it is. A non-numeric string throws in
            // parseLong and is caught below, again leaving the widget unchanged.
            if (!Utils.isEmpty(odometerValue)) {
                long odo = Long.parseLong(odometerValue);
                if (odo < 0) {
                    mTxtOdometer.setValue("-");
                    mTxtOdometer.setUnit("");
                } else {
                    String odoMeterValue = String.valueOf(odo);
                    mTxtOdometer.setValue(odoMeterValue);
                    mTxtOdometer.setUnit("km");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The checks run in this order: gauge feature off, missing values, km ≤ 0, days ≤ 0, km within
     * the pop-up distance, days under the pop-up time, otherwise hidden. With a pop-up distance of
     * 1000 and a pop-up time of 30: km 800 and days 200 shows "800 km"; km 5000 and days 15 shows
     * "15 days"; km 5000 and days 60 hides the card.
     */
    private void getServiceDueUpdate(String reminderKm, String reminderDays) {
        try {
            if (!CloudVCFModel.getInstance().isCNCarInfoGauge()) {
                mTxtServiceDueValue.setText("-");
                mTxtServiceDue.setVisibility(View.GONE);
                mTxtServiceDueValue.setVisibility(View.GONE);
                mServiceDueVisibility = View.GONE;
                mCardLayoutServiceDue.setVisibility(mServiceDueVisibility);
            } else if (reminderKm.equals("-") || reminderDays.equals("-")) {

                mTxtServiceDueValue.setText("-");
                mTxtServiceDue.setVisibility(View.GONE);
                mTxtServiceDueValue.setVisibility(View.GONE);
                mServiceDueVisibility = View.GONE;
                mCardLayoutServiceDue.setVisibility(mServiceDueVisibility);

            } else {
                // Values are parsed as doubles and truncated toward zero, so "12.9" becomes 12 and
                // "-0.5" becomes 0, which counts as overdue. A non-numeric string throws and is
                // caught, leaving the card as it was.
                int kmToService = (int) Double.parseDouble(reminderKm);
                int daysToService = (int) Double.parseDouble(reminderDays);
                if (kmToService <= 0) {
                    mTxtServiceDue.setText(getString(R.string.service_overdue));
                    mCardLayoutServiceDue.setCardBackgroundColor(ContextCompat.getColor(mContext,
                            R.color.ml_red));
                    mTxtServiceDueValue.setText("");

                    mTxtServiceDue.setVisibility(View.VISIBLE);
                    mTxtServiceDueValue.setVisibility(View.VISIBLE);
                    mCardLayoutServiceDue.setVisibility(View.VISIBLE);
                } else if (daysToService <= 0) {
                    mTxtServiceDue.setText(getString(R.string.service_overdue));
                    mCardLayoutServiceDue.setCardBackgroundColor(ContextCompat.getColor(mContext,
                            R.color.ml_red));

                    mTxtServiceDueValue.setText("");

                    mTxtServiceDue.setVisibility(View.VISIBLE);
                    mTxtServiceDueValue.setVisibility(View.VISIBLE);
                    mCardLayoutServiceDue.setVisibility(View.VISIBLE);
                } else if (vehicleInfoConfig != null && kmToService <= vehicleInfoConfig.getPopUpDistanceKm()) {
                    mTxtServiceDue.setText(getString(R.string.service_due));
                    mCardLayoutServiceDue.setCardBackgroundColor(ContextCompat.getColor(mContext,
                            R.color.color_refuel));
                    mTxtServiceDueValue.setText(String.format("%s km", kmToService));

                    mTxtServiceDue.setVisibility(View.VISIBLE);
                    mTxtServiceDueValue.setVisibility(View.VISIBLE);
                    mServiceDueVisibility = View.VISIBLE;
                    mCardLayoutServiceDue.setVisibility(View.VISIBLE);
                } else if (vehicleInfoConfig != null && daysToService < vehicleInfoConfig.getPopUpTimeDays()) {
                    mTxtServiceDue.setText(getString(R.string.service_due));
                    mCardLayoutServiceDue.setCardBackgroundColor(ContextCompat.getColor(mContext,
                            R.color.color_refuel));
                    mTxtServiceDueValue.setText(String.format("%s days", daysToService));

                    mTxtServiceDue.setVisibility(View.VISIBLE);
                    mTxtServiceDueValue.setVisibility(View.VISIBLE);
                    mServiceDueVisibility = View.VISIBLE;
                    mCardLayoutServiceDue.setVisibility(View.VISIBLE);
                } else {
                    // Asks the view model to reload the feature list. Through getFeatureList's
                    // subscription, this re-runs updateUIByCloud, which may refresh
                    // vehicleInfoConfig.
                    mHomeCloudDataViewModel.updateFeatureList();
                    mTxtServiceDueValue.setText("-");
                    mTxtServiceDue.setVisibility(View.GONE);
                    mTxtServiceDueValue.setVisibility(View.GONE);
                    mServiceDueVisibility = View.GONE;
                    mCardLayoutServiceDue.setVisibility(mServiceDueVisibility);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Switching on R.id values works because they are compile-time constants in this app
        // module.
        switch (v.getId()) {
            case R.id.imgVwSetting:
                NavigationController.getInstance().onItemSelect(new NavigationModel("PROFILE_FRAGMENT", null));
                break;
            case R.id.layoutDTE:
                // The DTE block opens fuel details only when the cloud config enables fuel
                // animation; otherwise the tap does nothing.
                if (CloudVCFModel.getInstance().isFuelAnimation())
                    NavigationController.getInstance().onItemSelect(new NavigationModel("FUEL_DETAILS_FRAGMENT", null));
                break;
            case R.id.txtServiceDueKnowMore:
                // The service screen is opened as its own activity, while the other targets go
                // through NavigationController by string key.
                Intent intent = new Intent(mContext, ServiceDueActivity.class);
                startActivity(intent);
                break;
            case R.id.rlDayDreamCard:
                NavigationController.getInstance().onItemSelect(new NavigationModel("DAYDREAM_STICKER_FRAGMENT", null));
                break;
            case R.id.rlStartupCard:
                NavigationController.getInstance().onItemSelect(new NavigationModel("STARTUP_IMAGE_FRAGMENT", null));
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the values cached across view recreation, so a fragment that is destroyed and
        // created again starts as on first load.
        isLoadedFirstTime = true;
        mCarUrl = null;
        vehicleVariantText = null;
        vehicleName = null;
        mBackgroundGradient = null;
        featureModels = null;
        mServiceDueVisibility = View.GONE;
    }

    @Override
    public void onDestroyView() {
        LogUtil.d(TAG, "onDestroyView called");
        try {
            // Cancels any pending image loads into the two image views, so a finished download
            // does not write into a view that is gone.
            Glide.with(this).clear(mImgStartUpStatic);
            Glide.with(this).clear(mImgDayDream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Zeroing mCCMSize means the next view's first climate update differs from the stored
        // size, so it always pushes its pages to the new adapter.
        mCCMSize = 0;
        mFuelVolumeInfoPer = "0";
        isHUConfigure = false;
        unSubscribeConnectionStatus();
        unSubscribeTSRController();
        unSubscribeW3WController();
        unSubscribeUIUpdateByDiscovery();
        // clear() disposes every subscription but keeps the container usable, which matters
        // because initObject adds new ones to the same container for the next view.
        mCompositeDisposable.clear();
        // Removal is needed because the observer was registered with the fragment as owner, and
        // that lifecycle continues after the view is destroyed.
        SubscribeSignalViewModel.getInstance().getSignalLiveData().removeObserver(mSignalObserver);
        super.onDestroyView();
    }

    @Override
    public void onConnectionChanges(ConnectionStatusModel connectionStatusModel) {
        // A connect event while the fragment is detached is ignored. A disconnect event does
        // nothing here.
        if (connectionStatusModel != null && connectionStatusModel.isStatus() && !isAdded()) {
            return;
        }
        if (connectionStatusModel != null && connectionStatusModel.isStatus()) {
            // On connect, the climate pages are dropped and the stored size is reset, discovery
            // runs again after 500 ms, and the progress overlay stays up until onTSRUIChange hides
            // it or the one-minute timeout fires.
            mCCMSize = 0;
            mCcmFragments.clear();
            new Handler().postDelayed(() -> discoverSupportedFeatures(), 500);
            showTsrInitProgressBar();
        }
    }

    @Override
    public void onUpdateRating(UpdateUIModel updateUIModel) {

    }

    @Override
    public void onUpdateUI(List<FeatureDB> vcfResponseList) {
        if (!isAdded())
            return;
        updateUIByCloud(vcfResponseList);
        // The service card shows only with the car-info-gauge feature, parsed from this list.
        getServiceDueUpdate(serviceReminderKm, serviceReminderDays);
        discoverSupportedFeatures();
    }

    @Override
    public void onTSRUIChange(TSRUIController tsrUiController) {
        if (!isAdded())
            return;
        // Hides the overlay and cancels its timeout before rebuilding the climate pages. Values of
        // −2 and 0 remove a page and any other value adds it. Unlike addCCMLevel0, this path does
        // not check TSR support and sets the menu-update flag.
        setProgressBarVisibility(false);
        cancelProgressBarHandler();
        if (DiscoveryVCFModel.getInstance().getClimateControl() != -2 &&
                DiscoveryVCFModel.getInstance().getClimateControl() != 0) {
            if (mCcmFragments.get("CLIMATE_CONTROL_FRAGMENT") == null) {
                LogUtil.d(TSRExecutor.TAG, "onTSRUIChange::add Climate Control ");
                mCcmFragments.put("CLIMATE_CONTROL_FRAGMENT", CCMLevel0Fragment.newInstance());
            }

        } else {
            LogUtil.d(TSRExecutor.TAG, "onTSRUIChange::remove::Climate Control");
            mCcmFragments.remove("CLIMATE_CONTROL_FRAGMENT");
        }
        if (DiscoveryVCFModel.getInstance().getMoodLight() != -2 &&
                DiscoveryVCFModel.getInstance().getMoodLight() != 0) {
            if (mCcmFragments.get("MOOD_LIGHT_FRAGMENT") == null) {
                LogUtil.d(TSRExecutor.TAG, "onTSRUIChange::add MoodLight Level ");
                mCcmFragments.put("MOOD_LIGHT_FRAGMENT", MoodLightLevel0Fragment.newInstance());
            }
        } else {
            LogUtil.d(TSRExecutor.TAG, "onTSRUIChange::remove::MoodLight Level");
            mCcmFragments.remove("MOOD_LIGHT_FRAGMENT");
        }
        if (DiscoveryVCFModel.getInstance().getAmbientLight() != -2 &&
                DiscoveryVCFModel.getInstance().getAmbientLight() != 0) {
            if (mCcmFragments.get("AMBIENT_LIGHT_FRAGMENT") == null) {
                LogUtil.d(TSRExecutor.TAG, "onTSRUIChange::add AmbientLight Level ");
                mCcmFragments.put("AMBIENT_LIGHT_FRAGMENT", AmbientLightLevel0Fragment.newInstance());
            }
        } else {
            LogUtil.d(TSRExecutor.TAG, "onTSRUIChange::remove::AmbientLight Level");
            mCcmFragments.remove("AMBIENT_LIGHT_FRAGMENT");
        }

        // The size check repeats isEmpty, so the branch runs whenever at least one page exists.
        if (!mCcmFragments.isEmpty() && mCcmFragments.size() > 0) {
            LogUtil.d(TAG, "fragment list not empty::" + mCcmFragments.size());
            LogUtil.d(TAG, "Last Size::" + mCCMSize);
            if (mCCMSize != mCcmFragments.size()) {
                mCCMSize = mCcmFragments.size();
                vpClimateControl.setVisibility(View.VISIBLE);
                mClimateControlLayout.setVisibility(View.VISIBLE);
                TSRUIController.getInstance().setUpdateMenuList(true);
                mClimateControlPagerAdapter.updateList(mCcmFragments);
                mClimateControlPagerAdapter.notifyDataSetChanged();
                // The page indicator appears only with two or more pages, because one page needs
                // no paging.
                if (mCcmFragments.size() > 1) {
                    mIndicator.setFillColor(ContextCompat.getColor(mContext, R.color.colorBlueDeFrance));
                    mIndicator.setPageColor(ContextCompat.getColor(mContext, R.color.colorManatee));
                    mIndicator.setVisibility(View.VISIBLE);
                    mIndicator.setViewPager(vpClimateControl);
                } else
                    mIndicator.setVisibility(View.GONE);
            } else {
                LogUtil.d(TAG, "last size and current size are equal");
            }
        } else {
            LogUtil.d(TAG, "fragment list  empty::");
            // The menu-update flag is set on this path too, so removing the last page also
            // triggers a menu refresh.
            TSRUIController.getInstance().setUpdateMenuList(true);
            vpClimateControl.setVisibility(View.GONE);
            mClimateControlLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVCFUpdate(VCFResponse vcfResponse) {

    }

    @Override
    public void onDiscoveryUIUpdate() {
        if (!isAdded())
            return;
        discoverSupportedFeatures();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            Utils.hideKeyboard(getActivity());
        }
        try {
            DashboardActivity activity = (DashboardActivity) getActivity();
            activity.updateAdapterPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // tpaHandler is normally created in initUI, and this fallback covers a resume that reaches
        // here without one.
        if (tpaHandler == null)
            tpaHandler = new Handler();
        // Every resume schedules a TPA list refresh 500 ms later, and onPause removes it if it has
        // not run yet.
        tpaHandler.postDelayed(tpaRunnable, 500);
    }

    private Runnable tpaRunnable = new Runnable() {
        @Override
        public void run() {
            getTPAList();
        }
    };

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * This event is added to update w3w layout to UI.
     */
    @Override
    public void onW3WFeatureUpdate() {
        // Shows or removes the W3W panel, then asks for overlay permission if W3W is supported.
        addW3WFragmentToUI();
        requestOverlayPermission();
    }

    private void addCCMLevel0() {
        if (!isAdded())
            return;
        LogUtil.d(TAG, "updateUIByDiscovery::Status::" + DiscoveryVCFModel.getInstance().getTsrSupport());
        // Only TSR support values of −1 or 1 rebuild the pages. Any other value hides the outer
        // layout but leaves the map, the pager and the indicator as they were.
        if (DiscoveryVCFModel.getInstance().getTsrSupport() == -1 ||
                DiscoveryVCFModel.getInstance().getTsrSupport() == 1) {

            if (DiscoveryVCFModel.getInstance().getClimateControl() != -2 &&
                    DiscoveryVCFModel.getInstance().getClimateControl() != 0) {

                if (mCcmFragments.get("CLIMATE_CONTROL_FRAGMENT") == null) {
                    mCcmFragments.put("CLIMATE_CONTROL_FRAGMENT", CCMLevel0Fragment.newInstance());
                } else {
                    LogUtil.d(TAG, "addCCMLevel0:: already added Climate Control");
                }
            } else {
                mCcmFragments.remove("CLIMATE_CONTROL_FRAGMENT");
            }
            if (DiscoveryVCFModel.getInstance().getMoodLight() != -2 &&
                    DiscoveryVCFModel.getInstance().getMoodLight() != 0) {
                if (mCcmFragments.get("MOOD_LIGHT_FRAGMENT") == null) {
                    mCcmFragments.put("MOOD_LIGHT_FRAGMENT", MoodLightLevel0Fragment.newInstance());
                } else {
                    LogUtil.d(TAG, "addCCMLevel0:: already added MoodLight Level");
                }
            } else {
                mCcmFragments.remove("MOOD_LIGHT_FRAGMENT");
            }
            if (DiscoveryVCFModel.getInstance().getAmbientLight() != -2 &&
                    DiscoveryVCFModel.getInstance().getAmbientLight() != 0) {
                if (mCcmFragments.get("AMBIENT_LIGHT_FRAGMENT") == null) {
                    mCcmFragments.put("AMBIENT_LIGHT_FRAGMENT", AmbientLightLevel0Fragment.newInstance());
                } else {
                    LogUtil.d(TAG, "addCCMLevel0:: already added AmbientLight Level");
                }
            } else {
                mCcmFragments.remove("AMBIENT_LIGHT_FRAGMENT");
            }
            if (!mCcmFragments.isEmpty()) {
                // As in onTSRUIChange, the adapter is refreshed only when the page count changed
                // since the last push.
                if (mCCMSize != mCcmFragments.size()) {
                    mCCMSize = mCcmFragments.size();
                    vpClimateControl.setVisibility(View.VISIBLE);
                    mClimateControlLayout.setVisibility(View.VISIBLE);
                    mClimateControlPagerAdapter.updateList(mCcmFragments);
                    mClimateControlPagerAdapter.notifyDataSetChanged();
                    if (mCcmFragments.size() > 1) {
                        mIndicator.setFillColor(ContextCompat.getColor(mContext, R.color.colorBlueDeFrance));
                        mIndicator.setPageColor(ContextCompat.getColor(mContext, R.color.colorManatee));
                        mIndicator.setVisibility(View.VISIBLE);
                        mIndicator.setViewPager(vpClimateControl);
                    } else {
                        mIndicator.setVisibility(View.GONE);
                    }
                } else {
                    LogUtil.d(TAG, "last size and current size are equal");
                }
            } else {
                LogUtil.d(TAG, "fragment list  empty::");
                vpClimateControl.setVisibility(View.GONE);
                mClimateControlLayout.setVisibility(View.GONE);
            }
        } else {
            LogUtil.d(TAG, "updateUIByDiscovery::not supported");
            mClimateControlLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Connection Status Bar
     */
    private void setConnectionListener() {
        // Sets the icon from the current state first, because the LiveData observer below may not
        // emit until the status changes.
        if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
            LogUtil.d(TAG, " status connected :" + ConnectionLiveData.getConnectionLiveData().isConnected());
            mImgConnectionStatus.setImageResource(R.drawable.connected);
        } else {
            mImgConnectionStatus.setImageResource(R.drawable.not_connected);
        }
        // Observed with the view's lifecycle owner, so the observer is dropped with the view
        // without an explicit removal. A null model leaves the icon unchanged.
        ConnectionLiveData.getConnectionLiveData().getConnectionStatus().observe(getViewLifecycleOwner(), new Observer<ConnectionStatusModel>() {
            @Override
            public void onChanged(ConnectionStatusModel connectionStatusModel) {

                if (connectionStatusModel != null) {
                    LogUtil.d(TAG, "green tick:" + connectionStatusModel.isStatus());
                    if (connectionStatusModel.isStatus()) {
                        LogUtil.d("Arjun", "Home Screen connected" + connectionStatusModel.isStatus());
                        mImgConnectionStatus.setImageResource(R.drawable.connected);
                    } else {
                        LogUtil.d("Arjun", "Home Screen disconnected");
                        LogUtil.d("Arjun", "Home Screen disconnected" + connectionStatusModel.isStatus());
                        mImgConnectionStatus.setImageResource(R.drawable.not_connected);
                    }
                }
            }
        });

    }

    private void getStartUpImages() {
        // Subscribes before asking the view model to publish, so a value produced by
        // updateStartUpList can reach this observer. onError is empty, and after an error this
        // subscription receives nothing more.
        mCompositeDisposable.add(mHomeCloudDataViewModel.subscribeStartUpImagesList().subscribeWith(new DisposableObserver<List<StartupImagesModel>>() {
            @Override
            public void onNext(List<StartupImagesModel> startupImagesModelList) {
                updateStartupImage(startupImagesModelList);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        }));
        mHomeCloudDataViewModel.updateStartUpList(mContext);
    }

    private void updateStartupImage(List<StartupImagesModel> startupImagesModels) {
        try {
            if (startupImagesModels != null && startupImagesModels.size() > 0) {
                // The choice among the images is left to HMILibWrapper. A null choice keeps the
                // image currently shown.
                StartupImagesModel staticStartupModel = HMILibWrapper.getInstance().getSelectedStaticStartupModel(getContext(), startupImagesModels);
                if (staticStartupModel != null) {
                    mStartupImagesModel = staticStartupModel;
                    RequestOptions mRequestOptions = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_landscape);
                    // requireActivity throws if the fragment is detached, and the try block
                    // catches it. DiskCacheStrategy.ALL caches both the source and the transformed
                    // image.
                    Glide.with(requireActivity())
                            .load(mStartupImagesModel.getFilepath())
                            .apply(mRequestOptions)
                            .into(mImgStartUpStatic);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getDayDreamImages() {
        mCompositeDisposable.add(mHomeCloudDataViewModel.subscribeDayDreamList().subscribeWith(new DisposableObserver<List<StartupImagesModel>>() {
            @Override
            public void onNext(List<StartupImagesModel> startupImagesModelList) {
                updateDayDreamImage(startupImagesModelList);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }));
        mHomeCloudDataViewModel.updateDayDream(mContext);
    }

    private void updateDayDreamImage(List<StartupImagesModel> startupImagesModels) {
        try {
            if (startupImagesModels != null && startupImagesModels.size() > 0) {
                // Same flow as the startup image, except that the daydream image is chosen by
                // HMILibWrapper's daydream selector and cropped to a circle.
                StartupImagesModel selectedDayDreamModel = HMILibWrapper.getInstance().getSelectedDayDreamModel(mContext, startupImagesModels);
                if (selectedDayDreamModel != null) {
                    mDayDreamImageModel = selectedDayDreamModel;

                    RequestOptions mRequestOptions = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_landscape)
                            .circleCrop();
                    Glide.with(this.getActivity())
                            .load(mDayDreamImageModel.getFilepath())
                            .apply(mRequestOptions)
                            .into(mImgDayDream);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void getTPAList() {
        // CompositeDisposable.remove disposes the previous TPA subscription as well as removing
        // it, so repeated resumes keep only one live TPA subscription.
        if (mTPADisposable != null) {
            mCompositeDisposable.remove(mTPADisposable);
        }
        mCompositeDisposable.add(mTPADisposable = mHomeCloudDataViewModel.subscribeTPAList().subscribeWith(new DisposableObserver<List<TPAUpdatedModel>>() {
            @Override
            public void onNext(List<TPAUpdatedModel> tpaUpdateModels) {
                // The shared list is refilled in place, so the adapter holding it sees the new
                // entries once updateTPAUI notifies it.
                tpaModelList.clear();
                tpaModelList.addAll(tpaUpdateModels);
                checkApplicationStatus();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        }));
        mHomeCloudDataViewModel.updateTPAList(mContext);
    }

    private void checkApplicationStatus() {
        // The install check runs on the io scheduler and the result is delivered on the main
        // thread. Each call adds a new disposable that stays in the container until onDestroyView
        // clears it.
        mCompositeDisposable.add(getApplicationStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<TPAUpdatedModel>>() {
                    @Override
                    public void onNext(List<TPAUpdatedModel> tpaUpdateModels) {
                        // The adapter is refreshed before the database write. The install flags
                        // were set on the same model objects that tpaModelList holds, so the
                        // adapter already sees them.
                        updateTPAUI();
                        // Persist the updated install states and log the resulting subscription.
                        DisposableObserver<Boolean> disposable = VehicleManager.getInstance().insertTPAListToDBObservable(tpaUpdateModels)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new DisposableObserver<Boolean>() {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        LogUtil.d("------OBservable----", "In onNext" + aBoolean + " " + Thread.currentThread());
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        LogUtil.d("------OBservable----", "In onError" + Thread.currentThread() + e);

                                    }

                                    @Override
                                    public void onComplete() {
                                        LogUtil.d("------OBservable----", "In onComplete" + Thread.currentThread());
                                    }
                                });
                        LogUtil.d("------OBservable----", disposable.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private Observable<List<TPAUpdatedModel>> getApplicationStatus() {
        // This is deferred so the install check runs on the io scheduler at subscribe time, not
        // when the observable is built. It updates in place the install flag of each entry in a
        // copy of tpaModelList taken when the observable is built. An empty or null list emits a
        // new empty list.
        final List<TPAUpdatedModel> snapshot = tpaModelList != null ? new ArrayList<>(tpaModelList) : null;
        return Observable.defer(() -> {
            List<TPAUpdatedModel> statusList;
            if (snapshot != null && snapshot.size() > 0) {
                for (int i = 0; i < snapshot.size(); i++) {
                    try {
                        boolean requestedAppStatus = Utils.isApplicationInstalled(snapshot.get(i).getAppId().trim(), mContext);
                        // The snapshot is a shallow copy, so setInstall changes the objects shared
                        // with tpaModelList and the adapter. An exception for one entry, such as a
                        // null app id, is printed and the loop continues with the next entry.
                        snapshot.get(i).setInstall(requestedAppStatus);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                statusList = snapshot;
            } else {
                statusList = new ArrayList<>();
            }
            return Observable.just(statusList);
        });
    }

    private void updateTPAUI() {
        try {
            if (mContext == null) {
                return;
            }
            // This runs immediately, because observeOn already delivers on the main thread.
            // requireActivity throws when the fragment is detached, and the catch block logs it.
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public
                void run() {
                    mHomeTMLAppsAdapter.setTpaModelList(tpaModelList);
                    mHomeTMLAppsAdapter.notifyDataSetChanged();
                }
            });

        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }

    }

    private void getVehicleDetails() {
        // The vehicle model drives the name, variant, car image and gradient, and each emission
        // also re-runs the discovery-based panels through showDownloadConfigTPAUI.
        mCompositeDisposable.add(mHomeCloudDataViewModel.subscribeVehicleModel().subscribeWith(new DisposableObserver<VehicleModel>() {
            @Override
            public void onNext(VehicleModel vehicleModel) {
                LogUtil.d(TAG, "subscribe vehicle details::" + "onNext called ");
                LogUtil.d(TAG, "VC::" + vehicleModel.getVC());
                updateVehicleInfo(vehicleModel);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }));
        mHomeCloudDataViewModel.updateVehicleModel();
    }


    private void updateVehicleInfo(VehicleModel vehicleModel) {
        // Emissions that arrive while the fragment is detached are dropped, including the cached
        // fields, so they don't fill the cache for the next view.
        if (vehicleModel != null && isAdded()) {
            mVehicleModel = vehicleModel;
            if (!TextUtils.isEmpty(vehicleModel.getName())) {
                vehicleName = vehicleModel.getName();
                mTxtVwVehicleName.setText(vehicleModel.getName());
            }
            if (!TextUtils.isEmpty(vehicleModel.getVehicle_side_view_url())) {

                mCarUrl = vehicleModel.getVehicle_side_view_url();
                Utils.loadImageUrlCached(mContext, mIvCarImage, vehicleModel.getVehicle_side_view_url(),
                        R.drawable.ic_cn4_placeholder_full);
            }
            // Unlike the name, the variant is stored and shown even when it is empty or null.
            vehicleVariantText = vehicleModel.getVariant();

            mTxtVwVehicleVariant.setText(vehicleVariantText);
            if (!TextUtils.isEmpty(vehicleModel.getVehicle_launch_color())) {
                // Gradient from the launch color at 20% opacity to white.
                mBackgroundGradient = new GradientDrawable(
                        GradientDrawable.Orientation.BOTTOM_TOP,
                        new int[]{Color.parseColor(vehicleModel.getVehicle_launch_color().replace("#", "#33")),
                                ContextCompat.getColor(mContext, R.color.colorWhite)});
                mBackgroundGradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                mViewServiceVehicleGradientBg.setBackground(mBackgroundGradient);
            }
            // Runs the same five panel steps as updateUIByDiscovery, because a new vehicle model
            // can change which panels apply.
            showDownloadConfigTPAUI();
        }
    }

    private void showDownloadConfigTPAUI() {
        addDriveNext();
        addLevelBNext();
        addCCMLevel0();
        addHMIDoodle();
        addW3WFragmentToUI();
    }

    private void getFeatureList() {
        mCompositeDisposable.add(mHomeCloudDataViewModel.subscribeFeatureList().subscribeWith(new DisposableObserver<List<FeatureDB>>() {
            @Override
            public void onNext(List<FeatureDB> vcfResponseList) {
                // A copy is kept so initUI can reapply the last list when the view is recreated.
                featureModels = new ArrayList<>(vcfResponseList);
                updateUIByCloud(featureModels);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }));

        mHomeCloudDataViewModel.updateFeatureList();
    }

    private void addLevelBNext() {
        if (isAdded()) {
            // Level B is shown only when trip AB support is exactly 1. Each call replaces the
            // panel with a new fragment, and commitAllowingStateLoss avoids throwing once the
            // state has been saved.
            if (DiscoveryVCFModel.getInstance().getTripABSupport() == 1) {
                mLevelBSupport.setVisibility(View.VISIBLE);
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frameLayoutLevelB, LevelBFragment.newInstance());
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                mLevelBSupport.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows each home screen feature view whose tag is present in the feature list and hides the others.
     */
    public void updateUIByCloud(List<FeatureDB> vcfResponseList) {
        try {
            if (isAdded()) {
                // Each call reloads the app config from the database. When the stored JSON is
                // empty, vehicleInfoConfig keeps its previous value.
                String[] fixedFeatureList = getResources().getStringArray(R.array.home_screen_feature_list);

                String configJson = FeatureManager.getFeatureConfigFromDB(getString(R.string.cn_app_param_config));
                if (!TextUtils.isEmpty(configJson))
                    vehicleInfoConfig = Utils.getGson().fromJson(configJson, VehicleInfoConfig.class);

                // Tags are searched from the window's decor view, so a tagged view anywhere in the
                // activity is toggled, not only one inside this fragment.
                View viewRoot = requireActivity().getWindow().getDecorView();
                for (String fixed : fixedFeatureList) {
                    boolean isCloudFeatureEnabled = false;
                    for (FeatureDB featureDB : vcfResponseList) {
                        // Matching ignores case, so a fixed entry "a" is enabled by a feature id
                        // "A". A fixed entry with no view carrying that tag is skipped.
                        if (fixed.equalsIgnoreCase(featureDB.getFeatureId())) {
                            isCloudFeatureEnabled = true;
                            break;
                        }
                    }
                    if (viewRoot.findViewWithTag(fixed) != null) {
                        if (isCloudFeatureEnabled) {
                            viewRoot.findViewWithTag(fixed).setVisibility(View.VISIBLE);
                        } else {
                            viewRoot.findViewWithTag(fixed).setVisibility(View.GONE);
                        }
                    }

                }
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void updateAvailable(String event) {
        // Only the "updateComplete" event triggers a refresh, and any other string is ignored.
        if (event.equalsIgnoreCase("updateComplete")) {
            registerViewModel();
        }
    }

    /**
     * Asks for all five data sets again. The results reach whichever subscriptions from initObject
     * and getTPAList are still active.
     */
    private void registerViewModel() {
        mHomeCloudDataViewModel.updateStartUpList(mContext);
        mHomeCloudDataViewModel.updateDayDream(mContext);
        mHomeCloudDataViewModel.updateTPAList(mContext);
        mHomeCloudDataViewModel.updateFeatureList();
        mHomeCloudDataViewModel.updateVehicleModel();
    }

    private void sendToastMessageEvent(String message) {
        try {
            Bundle data = new Bundle();
            // Posts a bundle with command id 5 and the message text on the application bus,
            // leaving it to bus subscribers to display.
            data.putInt("BUNDLE_KEY_COMMAND_ID", 5);
            data.putString("BUNDLE_KEY_MESSAGE", message);
            ConnectNextApplication.getBus().post(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void discoverSupportedFeatures() {
        try {
            // Support flags for indexes 0, 1 and 2 are read from the head unit only while
            // connected. Otherwise the values already stored in DiscoveryVCFModel are saved and
            // applied unchanged.
            if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
                DiscoveryVCFModel.getInstance().setHmiDoodle(
                        HMILibWrapper.getInstance().readIsHMISupportedFeatureSupported(getContext(), 0));
                DiscoveryVCFModel.getInstance().setStaticImage(
                        HMILibWrapper.getInstance().readIsHMISupportedFeatureSupported(getContext(), 1));
                DiscoveryVCFModel.getInstance().setDayDreamImage(
                        HMILibWrapper.getInstance().readIsHMISupportedFeatureSupported(getContext(), 2));
            }
            DiscoveryVCFModel.getInstance().saveInstance(mContext);
            updateUIByDiscovery();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateUIByDiscovery() {
        if (isAdded()) {
            addDriveNext();
            addLevelBNext();
            addCCMLevel0();
            addHMIDoodle();
            addW3WFragmentToUI();
        }
    }

    private void addDriveNext() {
        if (isAdded()) {
            // Values −1 and 1 show the drive panel and replace it with a new fragment. Values −2
            // and 0 hide it, and any other value leaves its visibility as it was.
            switch (DiscoveryVCFModel.getInstance().getDpSupport()) {
                case -1:
                case 1:
                    mDriveNextLayout.setVisibility(View.VISIBLE);
                    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frameLayoutDriveNextHome, DriveNextLevel0Fragments.newInstance());
                    fragmentTransaction.commitAllowingStateLoss();
                    break;
                case -2:
                case 0:
                    mDriveNextLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    private void addHMIDoodle() {
        try {
            if (isAdded()) {
                int isHmiDoodleSupported = DiscoveryVCFModel.getInstance().getHmiDoodle();
                int isStaticStartUpSupported = DiscoveryVCFModel.getInstance().getStaticImage();
                int isDaydreamSupported = DiscoveryVCFModel.getInstance().getDayDreamImage();

                // Set when a menu reports -1; the doodle support is then not applied.
                boolean isAnyMenuHidden = false;

                // For example, with static 1, daydream −2 and doodle 1: the daydream card is
                // hidden here, no −1 was seen, and the doodle switch below shows the static card.
                // If either value is −1, its card shows and the doodle rules are skipped.
                if (isStaticStartUpSupported == -1) {
                    mLLStaticStartup_home.setVisibility(View.VISIBLE);
                    LogUtil.d(TAG, "cn-static-image Visible static startup");
                    isAnyMenuHidden = true;
                } else if (isStaticStartUpSupported == -2){
                    mLLStaticStartup_home.setVisibility(View.GONE);
                    LogUtil.d(TAG, "cn-static-image Visible GONE static startup");
                }

                if (isDaydreamSupported == -1) {
                    mLLDaydream_home.setVisibility(View.VISIBLE);
                    LogUtil.d(TAG, "cn-day-dream-image Visible daydream");
                    isAnyMenuHidden = true;
                } else if (isDaydreamSupported == -2) {
                    mLLDaydream_home.setVisibility(View.GONE);
                    LogUtil.d(TAG, "cn-day-dream-image Visible GONE daydream");
                }

                if (isAnyMenuHidden) {
                    return;
                }
                // Doodle 0 hides both cards. Doodle 1 applies the static and daydream values 0 or
                // 1, and any other doodle value leaves both cards as set above.
                switch (isHmiDoodleSupported) {
                    case 0:
                        LogUtil.d(TAG, "hmiSupported Visible GONE ");
                        mLLStaticStartup_home.setVisibility(View.GONE);
                        mLLDaydream_home.setVisibility(View.GONE);
                        break;
                    case 1:
                        if (isStaticStartUpSupported == 0) {
                            mLLStaticStartup_home.setVisibility(View.GONE);
                        } else if (isStaticStartUpSupported == 1) {
                            mLLStaticStartup_home.setVisibility(View.VISIBLE);
                        }
                        switch (isDaydreamSupported) {
                            case 0:
                                mLLDaydream_home.setVisibility(View.GONE);
                                break;
                            case 1:
                                mLLDaydream_home.setVisibility(View.VISIBLE);
                                break;
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showW3WPermissionSnackBar(View view, String message) {
        try {
            if (isSnackBarShown) {
                return;
            }

            // The flag is set before the view is checked, so a call with a null view still uses up
            // the one allowed showing.
            isSnackBarShown = true;

            if (view != null) {
                Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.snackbar_background));
                snackBarView.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.taupe));
                TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                textView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                textView.setTextColor(view.getContext().getResources().getColor(R.color.colorWhite));
                snackbar.setAction(getResources().getString(R.string.label_w3w_overlay_settings), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        // On API 23 and later, the action opens the overlay-permission screen for
                        // this package and records that the request was made, so
                        // requestOverlayPermission stops opening settings itself.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
                        }
                        startActivity(intent);
                        SharedPreferenceUtil.getInstance(getContext()).writeBooleanSharePreferences("W3W_REQUEST_OVERLAY_PERMISSION", true);
                    }
                });
                snackbar.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addW3WFragmentToUI() {
        try {
            // Support values 0 and −2 hide the panel and remove the held fragment. This uses plain
            // commit(), so an IllegalStateException after the state is saved is caught below.
            if (DiscoveryVCFModel.getInstance().getW3wSupport() == 0 || DiscoveryVCFModel.getInstance().getW3wSupport() == -2) {
                frameLayoutW3W.setVisibility(View.GONE);
                if (w3WDashboardFragment != null) {
                    getChildFragmentManager().beginTransaction().remove(w3WDashboardFragment).commit();
                }
            } else {
                // The first-time info dialog is shown once per install, guarded by a preference
                // that is set right after it is shown.
                if (!SharedPreferenceUtil.getInstance(getContext()).getBooleanSharedPreferences("W3W_FIRST_TIME_POPUP", false)) {
                    W3WUiUtils.createW3WFirstTimeInfoDialog(getContext());
                    SharedPreferenceUtil.getInstance(getContext()).writeBooleanSharePreferences("W3W_FIRST_TIME_POPUP", true);
                }

                frameLayoutW3W.setVisibility(View.VISIBLE);
                addW3WFragment();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestOverlayPermission() {
        try {
            if (DiscoveryVCFModel.getInstance().getW3wSupport() == 0 || DiscoveryVCFModel.getInstance().getW3wSupport() == -2)
                return;

            // The check runs only on API 28 and later. Below that, no overlay request is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (!Settings.canDrawOverlays(getContext())) {
                    // The settings screen is opened only once; afterwards a snackbar points to it.
                    if (!SharedPreferenceUtil.getInstance(getContext()).getBooleanSharedPreferences("W3W_REQUEST_OVERLAY_PERMISSION", false)) {
                        Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
                        startActivity(myIntent);
                        SharedPreferenceUtil.getInstance(getContext()).writeBooleanSharePreferences("W3W_REQUEST_OVERLAY_PERMISSION", true);
                    } else {
                        showW3WPermissionSnackBar(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.w3w_request_overlay_permission_message));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addW3WFragment() {
        // An existing fragment found by tag is reused for the replace, while the field always
        // holds the getInstance result that the remove path uses.
        w3WDashboardFragment = W3WDashboardFragment.getInstance();
        Fragment fragment = getChildFragmentManager().findFragmentByTag(W3WDashboardFragment.class.getName());
        fragment = (fragment != null) ? fragment : w3WDashboardFragment;
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frameLayoutW3W, fragment, W3WDashboardFragment.class.getName());
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void addVehiclePromotions() {
        if (isAdded()) {
            // The promotions panel is replaced with a new fragment each time the view is built.
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frameLayoutVehiclePromotion, VehiclePromotionFragment.newInstance());
            fragmentTransaction.commit();

        }
    }

    private void showShimmerViewAndHideMainView() {
        // The main content is hidden while the shimmer placeholder animates, and the 5-second
        // timer in initUI reverses this.
        nestedScrollView.setVisibility(View.GONE);
        shimmerViewContainer.setVisibility(View.VISIBLE);
        shimmerViewContainer.startShimmer();
    }

    private void hideShimmerViewAndShowMainView() {
        nestedScrollView.setVisibility(View.VISIBLE);
        shimmerViewContainer.stopShimmer();
        shimmerViewContainer.setVisibility(View.GONE);
        // The overlay permission request waits until the shimmer is gone, so the settings screen
        // does not open over the placeholder.
        requestOverlayPermission();
    }

    private void setProgressBarVisibility(boolean isVisible) {
        if (isVisible) {
            layoutProgress.setVisibility(View.VISIBLE);
            progressLoader.setVisibility(View.VISIBLE);
            // A clickable overlay consumes touches, so the screen below cannot be used while the
            // progress bar shows.
            layoutProgress.setClickable(true);
        } else {
            layoutProgress.setVisibility(View.GONE);
            progressLoader.setVisibility(View.GONE);
            layoutProgress.setClickable(false);
        }
    }

    private void cancelProgressBarHandler() {
        try {
            // progressHandler is null only before initUI has run, and then there is nothing to
            // cancel.
            if (progressHandler == null)
                return;
            progressHandler.removeCallbacks(progressRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hides the progress bar after PROGRESS_CANCEL_DELAY if no TSR update arrives.
    private void setProgressCancelHandler() {
        try {
            // Removing before posting keeps at most one timeout pending, so a second connect event
            // restarts the one-minute wait.
            progressHandler.removeCallbacks(progressRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressHandler.postDelayed(progressRunnable, PROGRESS_CANCEL_DELAY);
    }

    private void showTsrInitProgressBar() {
        setProgressBarVisibility(true);
        setProgressCancelHandler();
    }

    /**
     * The timeout only hides the overlay. The climate pages stay as onConnectionChanges left them
     * until onTSRUIChange runs.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            setProgressBarVisibility(false);
        }
    };


}
