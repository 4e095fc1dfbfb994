/*
 * Shows the head unit's audio sources (Bluetooth audio, USB or iPod, radio, AUX, SD card) as
 * tappable rows and opens the player screen for the source the user picks. initUI binds the views,
 * starts with every row disabled and creates a DashBoardFragmentPresenter, which calls back
 * through the DashBoardFragmentView methods to enable, disable, rename or select rows. Tapping a
 * row that is not the current source shows a progress overlay, starts a 10-second timeout and asks
 * the presenter to switch source. When the presenter answers with switchToTab, the timeout is
 * cleared and navigation goes through NavigationController. The static selectedIndex is shared by
 * every instance and is reset to -1 when the connection drops.
 */
package com.misavex.connectnextappone.ui.fragments.musicfragments;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.misavex.connectnext.utils.CommandNameConstants;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.tsr.DashBoardFragmentView;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.business.tsr.presenters.DashBoardFragmentPresenter;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.HUVendor;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.audio.Source;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.customviews.SpinnerDialog;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.DriveNextBaseFragment;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import java.util.List;

/**
 * Rows are addressed by one index scheme throughout: 0 Bluetooth audio, 1 USB/iPod, 2 radio, 3
 * AUX, 4 SD card; switchSourceInCategory, switchToTab, enableTabs(int) and disableTabs(int) all
 * use it.
 */
public class MusicFragment extends DriveNextBaseFragment implements View.OnClickListener, DashBoardFragmentView {

    private final static String TAG = MusicFragment.class.getSimpleName();
    RelativeLayout mRlForBTAudio, mRlForUSB, mRlForRadio, mRlForAux, mRlForiPod, mRlForSDCard, r1ForBluetooth;
    AppCompatTextView mTvBTAudio, mTvUSB, mTvRadio, mTvAux, mTviPod, mTvSDCard;
    ImageView mImgBTAudio, mImgUSB, mImgSDCard, mImgRadio, mImgAux, mImgBTAudioNext, mImgUSBNext, mImgSDCardNext, mImgRadioNext, mImgAuxNext, mImgiPod, mImgiPodNext;
    private LinearLayout layoutMusic, parentLinearLayout;
    private View sdCardLine, auxLine;
    private ProgressBar mProgressBar;
    private Context mContext;
    /**
     * Index of the source the presenter last confirmed through switchToTab, or -1 for none; it is
     * static, so a recreated fragment still knows the current source.
     */
    private static int selectedIndex = -1;
    private SpinnerDialog dialog;
    /**
     * Created lazily by initializeHandler on the thread that handles the tap, which is the main
     * thread, so the timeout runnable can touch views.
     */
    private Handler mHandler;
    private DashBoardFragmentPresenter dashBoardFragmentPresenter;
    /**
     * Static value written by setBlockerType; being static, it is shared across all instances.
     */
    private static int sBlockerType = -1;

    /**
     * Timeout fired 10 s after a source switch request if switchToTab has not cancelled it: it
     * hides the overlay and shows the "try again" snackbar. requireActivity throws once the
     * fragment is detached; the catch absorbs that.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try{
                mProgressBar.setVisibility(View.GONE);
                setProgressBarVisibility(false);
                Utils.showSnackBar(requireActivity().findViewById(android.R.id.content),
                        getResources().getString(R.string.err_msg_try_again));
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    };

    public static MusicFragment newInstance() {
        return new MusicFragment();
    }

    public static void setBlockerType(int type){
        sBlockerType = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so this replaces the attach-time context with the host
        // activity; disableAllUIElement and the colour helpers need a non-null mContext.
        mContext = getActivity();
        setHasOptionsMenu(false);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_music, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Unregisters the presenter from the event bus and drops it; a later
     * getDashBoardFragmentPresenter call would build and register a fresh one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            LogUtil.d(TAG, "onDestroy: called");
            if(dashBoardFragmentPresenter != null) {
                dashBoardFragmentPresenter.unregisterEventBus();
                dashBoardFragmentPresenter = null;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try{
            // Undoes the subscribeConnectionStatus made in initUI, so connection updates stop
            // reaching a destroyed view.
            unSubscribeConnectionStatus();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Every view must be bound before initialisePresenter runs, because it may call
     * showPlayingIcon, which reads the image views. Any failure is caught and printed, so the
     * fragment may be left only partly set up.
     */
    private void initUI(View view) {

        try{

            mProgressBar = view.findViewById(R.id.progressBar);
            mProgressBar.setVisibility(View.GONE);

            parentLinearLayout = view.findViewById(R.id.parentLinearLayout);

            mRlForBTAudio = view.findViewById(R.id.rlForBTAudio);
            mRlForUSB = view.findViewById(R.id.rlForUSB);
            mRlForRadio = view.findViewById(R.id.rlForRadio);
            mRlForAux = view.findViewById(R.id.rlForAux);
            mRlForiPod = view.findViewById(R.id.rlForiPod);
            mRlForSDCard = view.findViewById(R.id.rlForSDCard);

            mTvBTAudio = view.findViewById(R.id.tvBTAudio);
            mTvUSB = view.findViewById(R.id.tvUSB);
            mTvRadio = view.findViewById(R.id.tvRadio);
            mTvAux = view.findViewById(R.id.tvAux);
            mTviPod = view.findViewById(R.id.tviPod);
            mTvSDCard = view.findViewById(R.id.tvSDCard);

            mImgBTAudio = view.findViewById(R.id.imgBTAudio);
            mImgAux = view.findViewById(R.id.imgAux);
            mImgRadio = view.findViewById(R.id.imgRadio);
            mImgUSB = view.findViewById(R.id.imgUSB);
            mImgSDCard = view.findViewById(R.id.imgSDCard);

            mRlForBTAudio.setOnClickListener(this);
            mRlForUSB.setOnClickListener(this);
            mRlForRadio.setOnClickListener(this);
            mRlForAux.setOnClickListener(this);
            mRlForiPod.setOnClickListener(this);
            mRlForSDCard.setOnClickListener(this);

            sdCardLine = view.findViewById(R.id.sdCardLine);
            sdCardLine.setVisibility(View.GONE);
            auxLine = view.findViewById(R.id.auxLine);
            auxLine.setVisibility(View.GONE);

            // AUX and SD card rows start hidden along with their separator lines; enableTabs(3)
            // and addTab make them visible once the head unit reports them.
            mRlForAux.setVisibility(View.GONE);
            mRlForSDCard.setVisibility(View.GONE);

            try {
                // Labels the Bluetooth row with the phone's Bluetooth adapter name;
                // getDefaultAdapter returns null on devices without Bluetooth, which the catch
                // absorbs.
                mTvBTAudio.setText(BluetoothAdapter.getDefaultAdapter().getName());
            } catch (Exception e) {
                e.printStackTrace();
            }

            layoutMusic = view.findViewById(R.id.layoutMusic);

            // Rows start disabled and grey; only presenter callbacks such as enableTabs(int) turn
            // them on.
            enableDisableAllUI(false);
            initialisePresenter();
            subscribeConnectionStatus();

        }catch(Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Registers for bus events, then, only while connected, asks the presenter to check the source
     * list and select the active tab, and marks the playing source from the shared GenericModel.
     */
    private void initialisePresenter() {
        dashBoardFragmentPresenter = new DashBoardFragmentPresenter(this, getActivity());
        dashBoardFragmentPresenter.registerEventBus();
        if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
            dashBoardFragmentPresenter.checkSourceListAndSwitchTab();
            showPlayingIcon();
        }
    }

    @Override
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.rlForBTAudio:
                redirectToBTAudio();
                break;
            case R.id.rlForUSB:
            // The USB and iPod rows share one path and index 1; the presenter's current source
            // name tells them apart later.
            case R.id.rlForiPod:
                redirectToUSB();
                break;
            case R.id.rlForRadio:
                redirectToRadio();
                break;
            case R.id.rlForSDCard:
                redirectToSDCard();
                break;
            case R.id.rlForAux:
                redirectToAUX();
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the other rows, this path has no selectedIndex check, overlay or timeout. When
     * switchToTab(4) calls it, selectedIndex is already 4, so a repeated switchToTab(4) from the
     * presenter does nothing and cannot loop.
     */
    private void redirectToSDCard() {
            hidePlayingIcon();
            mImgSDCard.setVisibility(View.VISIBLE);
            getDashBoardFragmentPresenter().switchSourceInCategory(4);
    }

    /**
     * Same pattern as radio and Bluetooth: a tap on the current source opens its screen at once;
     * otherwise the overlay and timeout wait for the presenter to confirm through switchToTab. The
     * icon is moved ahead of that confirmation.
     */
    private void redirectToAUX() {
        if(selectedIndex == 3)
            navigateMusicScreen("AUX_MUSIC",null);
        else {
            setProgressBarVisibility(true);
            initializeHandler();
            hidePlayingIcon();
            mImgAux.setVisibility(View.VISIBLE);
            getDashBoardFragmentPresenter().switchSourceInCategory(3);
        }
    }

    private void redirectToRadio() {
        if(selectedIndex == 2)
            navigateMusicScreen("RADIO",null);
        else {
            setProgressBarVisibility(true);
            initializeHandler();
            hidePlayingIcon();
            mImgRadio.setVisibility(View.VISIBLE);
            getDashBoardFragmentPresenter().switchSourceInCategory(2);
        }
    }

    /**
     * Example: selectedIndex is 2 and the user taps Bluetooth, so the overlay shows, the 10 s
     * timeout starts and switchSourceInCategory(0) is sent. When switchToTab(0) arrives, the
     * timeout is cleared and BT_MUSIC opens; a second tap then navigates directly.
     */
    private void redirectToBTAudio() {
        if(selectedIndex == 0)
            navigateMusicScreen("BT_MUSIC",null);
        else {
            setProgressBarVisibility(true);
            initializeHandler();
            hidePlayingIcon();
            mImgBTAudio.setVisibility(View.VISIBLE);
            getDashBoardFragmentPresenter().switchSourceInCategory(0);
        }
    }

    private void redirectToUSB() {
        try {
            // On Visteon head units, USB is refused while the current audio is video: a snackbar
            // is shown and no switch is requested.
            if(ConnectNextApplication.huVendor == HUVendor.VISTEON && GenericModel.getInstance().getAudio().isVideo()){
                Utils.showSnackBar(requireActivity().findViewById(android.R.id.content),
                        getResources().getString(R.string.message_usb_video_blocker));
                return;
            }
            if(selectedIndex == 1)
                navigateToUSBScreen();
            else {
                setProgressBarVisibility(true);
                initializeHandler();
                hidePlayingIcon();
                mImgUSB.setVisibility(View.VISIBLE);
                getDashBoardFragmentPresenter().switchSourceInCategory(1);

                // With the legacy flag set, the USB screen opens right after the request instead
                // of waiting for switchToTab; the timeout stays posted until switchToTab or
                // another request removes it.
                if(CommandNameConstants.CALL_LEGACY_SYSTEM) {
                    navigateToUSBScreen();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * parentLinearLayout serves as the overlay behind the spinner; while shown it is made
     * clickable, so touches that reach it are consumed instead of passing through.
     */
    private void setProgressBarVisibility(boolean visible) {
        if (visible) {
            mProgressBar.setVisibility(View.VISIBLE);
            parentLinearLayout.setVisibility(View.VISIBLE);
            parentLinearLayout.setClickable(true);
        } else {
            mProgressBar.setVisibility(View.GONE);
            parentLinearLayout.setVisibility(View.GONE);
            parentLinearLayout.setClickable(false);
        }
    }

    /**
     * Removes any pending timeout before posting a new one, so repeated taps leave a single 10000
     * ms timeout running.
     */
    private void initializeHandler() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        resetHandler();
        mHandler.postDelayed(runnable, 10000);
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String message) {
    }

    private void showDialog() {
        try{
            if (getActivity() != null) {
                if (dialog == null) {
                    dialog = new SpinnerDialog(getActivity());
                    dialog.show();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void disMissDialog() {
        try{
            if (dialog != null) {
                dialog.dismiss();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDiscoveryUIUpdate() {
    }

    @Override
    public void handleTSRPowerModeUI(int resId, int duration, int mode) {

    }

    @Override
    public void handleTSRNotSupported(int resId, int duration, int mode) {

    }

    @Override
    public void handleIntrrupt() {

    }

    @Override
    public void huErrorScreen() {

    }

    /**
     * Resets the USB label to the default text while attached, then replaces it with name only
     * when name is non-empty; a null or empty name leaves the default.
     */
    @Override
    public void updateTabName(String name) {

        try {
            if (getActivity() != null && isAdded())
                mTvUSB.setText(getString(R.string.usb_text));

            if (!TextUtils.isEmpty(name))
                mTvUSB.setText(name);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void enableTabs() {

    }

    @Override
    public void disableTabs() {

        // Presenter callback without an index: greys and disables every row and hides all playing
        // icons.
        disableAllUIElement();

    }

    @Override
    public void activateTabs() {

    }

    @Override
    public void addTab() {
        // addTab and removeTab act only on the SD card row, showing and enabling it or hiding and
        // disabling it together with its separator.
        showHideSource(true, mRlForSDCard, sdCardLine);
        enableDisableSource(true, mRlForSDCard, mTvSDCard);
    }

    @Override
    public void removeTab() {
        showHideSource(false, mRlForSDCard, sdCardLine);
        enableDisableSource(false, mRlForSDCard, mTvSDCard);
    }

    @Override
    public void disableTabs(int whichTab) {

        // Only AUX is also hidden when disabled; the other rows stay visible but grey. The row's
        // playing icon is hidden too, and indices outside 0 to 4 are ignored.
        switch (whichTab) {
            case 0:
                enableDisableSource(false, mRlForBTAudio, mTvBTAudio);
                mImgBTAudio.setVisibility(View.GONE);
                break;
            case 1:
                enableDisableSource(false, mRlForUSB, mTvUSB);
                mImgUSB.setVisibility(View.GONE);
                break;
            case 2:
                enableDisableSource(false, mRlForRadio, mTvRadio);
                mImgRadio.setVisibility(View.GONE);
                break;
            case 3:
                showHideSource(false, mRlForAux, auxLine);
                enableDisableSource(false, mRlForAux, mTvAux);
                mImgAux.setVisibility(View.GONE);
                break;
            case 4:
                enableDisableSource(false, mRlForSDCard, mTvSDCard);
                mImgSDCard.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void enableTabs(int whichTab) {
        // Enabling does not restore a playing icon; that is left to showPlayingIcon. For SD card
        // only the enabled state changes, since addTab controls its visibility.
        switch (whichTab) {
            case 0:
                enableDisableSource(true, mRlForBTAudio, mTvBTAudio);
                break;
            case 1:
                enableDisableSource(true, mRlForUSB, mTvUSB);
                break;
            case 2:
                enableDisableSource(true, mRlForRadio, mTvRadio);
                break;
            case 3:
                showHideSource(true, mRlForAux, auxLine);
                enableDisableSource(true, mRlForAux, mTvAux);
                break;
            case 4:
                enableDisableSource(true, mRlForSDCard, mTvSDCard);
                break;
        }
    }

    @Override
    public void enableParkingMode() {

    }

    @Override
    public void onW3WFeatureUpdate() {

    }

    @Override
    public void onUpdateRating(UpdateUIModel uiModel) {

    }

    @Override
    public void onUpdateUI(List<FeatureDB> supportedList) {
        if(!isAdded()) return;
    }

    @Override
    public void onTSRUIChange(TSRUIController tsrUIController) {
        try {
            // When connected, the presenter first recomputes which rows are enabled, then selects
            // the current one; exceptions are silently dropped.
            if(!ConnectionLiveData.getConnectionLiveData().isConnected()){
                disableAllUIElement();
            }else{
                getDashBoardFragmentPresenter().checkAndEnableDisableTabs();
                getDashBoardFragmentPresenter().checkSourceListAndSwitchTab();
            }
        }catch(Exception e){

        }
    }

    @Override
    public void onVCFUpdate(VCFResponse response) {

    }

    @Override
    public void onConnectionChanges(ConnectionStatusModel connectionStatusModel) {
        try {
            // Only a lost connection is handled here. Resetting selectedIndex to -1 makes the next
            // switchToTab navigate even to the previously selected source.
            if (!connectionStatusModel.isStatus()) {
                disableAllUIElement();
                selectedIndex = -1;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Changes enabled state, label colours and icons only; row visibility is left as is, so hidden
     * AUX and SD rows stay hidden.
     */
    private void disableAllUIElement() {
        hidePlayingIcon();
        mRlForBTAudio.setEnabled(false);
        mRlForUSB.setEnabled(false);
        mRlForRadio.setEnabled(false);
        mRlForAux.setEnabled(false);
        mRlForiPod.setEnabled(false);
        mRlForSDCard.setEnabled(false);
        mTvBTAudio.setTextColor(ContextCompat.getColor(mContext, R.color.colorDisableText));
        mTvUSB.setTextColor(ContextCompat.getColor(mContext, R.color.colorDisableText));
        mTvRadio.setTextColor(ContextCompat.getColor(mContext, R.color.colorDisableText));
        mTvAux.setTextColor(ContextCompat.getColor(mContext, R.color.colorDisableText));
        mTviPod.setTextColor(ContextCompat.getColor(mContext, R.color.colorDisableText));
        mTvSDCard.setTextColor(ContextCompat.getColor(mContext, R.color.colorDisableText));
    }

    /**
     * AUX, iPod and SD card rows are disabled whatever isEnabled is. With true, only the
     * Bluetooth, USB and radio labels turn taupe, and the other labels keep their current colour.
     */
    private void enableDisableAllUI(boolean isEnabled) {
        mRlForBTAudio.setEnabled(isEnabled);
        mRlForUSB.setEnabled(isEnabled);
        mRlForRadio.setEnabled(isEnabled);
        mRlForAux.setEnabled(false);
        mRlForiPod.setEnabled(false);
        mRlForSDCard.setEnabled(false);

        if(!isEnabled) {
            mTvBTAudio.setTextColor(ContextCompat.getColor(mContext, R.color.colorDisableText));
            mTvUSB.setTextColor(ContextCompat.getColor(mContext, R.color.colorDisableText));
            mTvRadio.setTextColor(ContextCompat.getColor(mContext, R.color.colorDisableText));
            mTvAux.setTextColor(ContextCompat.getColor(mContext, R.color.colorDisableText));
            mTviPod.setTextColor(ContextCompat.getColor(mContext, R.color.colorDisableText));
            mTvSDCard.setTextColor(ContextCompat.getColor(mContext, R.color.colorDisableText));
        }else{
            mTvUSB.setTextColor(ContextCompat.getColor(mContext, R.color.taupe));
            mTvRadio.setTextColor(ContextCompat.getColor(mContext, R.color.taupe));
            mTvBTAudio.setTextColor(ContextCompat.getColor(mContext, (isEnabled) ? R.color.taupe : R.color.colorDisableText));
        }
    }

    /**
     * Pairs the row's enabled flag with its label colour: taupe when enabled, the disabled text
     * colour otherwise.
     */
    private void enableDisableSource(boolean isEnabled, RelativeLayout relativeLayout, AppCompatTextView tvName) {
        relativeLayout.setEnabled(isEnabled);
        tvName.setTextColor(ContextCompat.getColor(mContext, (isEnabled) ? R.color.taupe : R.color.colorDisableText));
    }

    private void showHideSource(boolean isEnabled, RelativeLayout relativeLayout, View line) {
        int visibility = (isEnabled) ? View.VISIBLE : View.GONE;
        relativeLayout.setVisibility(visibility);
        line.setVisibility(visibility);
    }

    /**
     * Rebuilds the presenter if onDestroy has cleared it; the rebuild registers on the event bus
     * again and, when connected, requests a tab check.
     */
    private DashBoardFragmentPresenter getDashBoardFragmentPresenter() {
        if (dashBoardFragmentPresenter == null) {
            LogUtil.d(TAG, "getDashBoardFragmentPresenter: reinit");
            initialisePresenter();
        }
        return dashBoardFragmentPresenter;
    }

    @Override
    public void switchToTab(int which) {
        // Acts only when the index changes: it cancels the timeout, hides the overlay, records the
        // index and then navigates. A repeat of the same index skips all of that.
        if(selectedIndex != which) {
            resetHandler();
            setProgressBarVisibility(false);
            selectedIndex = which;
            switch (which) {
                case 0:
                    navigateMusicScreen("BT_MUSIC", null);
                    break;
                case 1:
                    // The USB row is relabelled with the iPod string when the source name is
                    // "IPOD"; otherwise it shows the raw source name.
                    mTvUSB.setText(getDashBoardFragmentPresenter().getCurrentSourceName().equals("IPOD") ? getString(R.string.ipod_text) : getDashBoardFragmentPresenter().getCurrentSourceName());
                    navigateToUSBScreen();
                    break;
                case 2:
                    navigateMusicScreen("RADIO", null);
                    break;
                case 3:
                    navigateMusicScreen("AUX_MUSIC", null);
                    break;
                case 4:
                    redirectToSDCard();
                    break;
            }
        }

        // Runs on every call, including repeats of the current index, so the playing icon follows
        // the model's audio type.
        showPlayingIcon();
    }

    /**
     * TITLE is set only for "IPOD" (localized iPod text) or "USB" (the name itself); any other
     * name sends an empty bundle. The catch ensures navigation still happens if the presenter
     * lookup fails.
     */
    private void navigateToUSBScreen() {
        Bundle bundle = new Bundle();
        try{
            String currentSourceName = getDashBoardFragmentPresenter().getCurrentSourceName();
            if(currentSourceName.equals("IPOD")){
                bundle.putString("TITLE", getString(R.string.ipod_text));
            }else if(currentSourceName.equals("USB")){
                bundle.putString("TITLE", getDashBoardFragmentPresenter().getCurrentSourceName());
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        navigateMusicScreen("USB", bundle);
    }

    private void resetHandler() {
        // A Runnable posted through a Handler is queued as a message whose what is 0, so
        // hasMessages(0) reports a pending timeout.
        if (mHandler != null && mHandler.hasMessages(0)) {
            mHandler.removeCallbacks(runnable);
            mHandler.removeMessages(0);
        }
    }

    /**
     * Screen keys in use are BT_MUSIC, USB, RADIO and AUX_MUSIC; bundle may be null.
     */
    private void navigateMusicScreen(String whichScreen, Bundle bundle) {
        NavigationController.getInstance().onItemSelect(new NavigationModel(whichScreen, bundle));
    }

    private void showPlayingIcon() {
        // Type strings are matched case-sensitively, and AUX is the only upper-case one. Both usb
        // and ipod mark the USB row, and AM and FM tuners mark radio.
        String type = GenericModel.getInstance().getAudio().getType();

        // Null or empty type returns before hidePlayingIcon, so the current icon is kept; unknown
        // types fall through the switch and also keep it.
        if (TextUtils.isEmpty(type))
            return;

        switch (type) {
            case "btsa":
                hidePlayingIcon();
                mImgBTAudio.setVisibility(View.VISIBLE);
                break;
            case "usb":
            case "ipod":
                hidePlayingIcon();
                mImgUSB.setVisibility(View.VISIBLE);
                break;
            case "AUX":
                hidePlayingIcon();
                mImgAux.setVisibility(View.VISIBLE);
                break;
            case "tuner_AM":
            case "tuner_FM":
                hidePlayingIcon();
                mImgRadio.setVisibility(View.VISIBLE);
                break;
            case "sdcard":
                hidePlayingIcon();
                mImgSDCard.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void hidePlayingIcon() {

        mImgBTAudio.setVisibility(View.GONE);
        mImgAux.setVisibility(View.GONE);
        mImgRadio.setVisibility(View.GONE);
        mImgUSB.setVisibility(View.GONE);
        mImgSDCard.setVisibility(View.GONE);
    }

    /**
     * Only logs the type of each source in the shared audio model; any exception thrown while
     * reading the model is caught and printed.
     */
    private void loadSupportedList() {
        try {
            List<Source> sourceList = GenericModel.getInstance().getAudio().getSources();
            if (GenericModel.getInstance().getAudio() != null) {
                if (GenericModel.getInstance().getAudio().getSources() != null) {
                    for (Source source : GenericModel.getInstance().getAudio().getSources()) {
                        LogUtil.d("SourceName", "Type::"+source.getType());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the content of frame_container in the host activity and adds the change to the back
     * stack, so Back returns here; the fragment must be attached for getActivity to be non-null.
     */
    private void addFragment(Fragment destinationFragment){
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_container,destinationFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
