/*
 * Lets the user set speaker balance and fader by touching a BalanceFaderView or by tapping the
 * Driver, Rear or Reset presets, and passes each chosen pair to an AudioFragmentViewModel.
 * onCreateView creates the view model with this fragment as its AudioFragmentView and binds it to
 * the layout. It is registered on the event bus only between onStart and onStop. Values that come
 * back through setBalanceFaderViewPointer or its Default variant move the pointer, rewrite the two
 * labels and highlight the matching preset button. Preset values are picked per head-unit vendor,
 * Harman or other, though both tables hold the same numbers.
 */
package com.misavex.connectnextappone.ui.fragments.settingsFragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.tsr.AudioFragmentView;
import com.misavex.connectnextappone.business.callbacks.tsr.TouchedPositionListner;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.business.tsr.viewModels.AudioFragmentViewModel;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.HUVendor;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.customviews.BalanceFaderView;
import com.misavex.connectnextappone.databinding.FragmentBalanceFaderBinding;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.DriveNextBaseFragment;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import java.util.List;

public class BalanceFaderFragment extends DriveNextBaseFragment implements View.OnClickListener, AudioFragmentView, TouchedPositionListner {

    public static final String TAG = BalanceFaderFragment.class.getSimpleName();
    /**
     * Preset table: balance is 5 for every preset, while fader is 5 for Reset, 10
     * (FADER_RESET_VISTEON * 2) for Driver and 0 for Rear. The Harman constants below repeat these
     * numbers.
     */
    private final static int BALANCE_RESET_VISTEON = 5;
    private final static int BALANCE_DRIVER_VISTEON = BALANCE_RESET_VISTEON;
    private final static int BALANCE_REAR_VISTEON = BALANCE_RESET_VISTEON;
    private final static int FADER_RESET_VISTEON = 5;
    private final static int FADER_DRIVER_VISTEON = FADER_RESET_VISTEON * 2;
    private final static int FADER_REAR_VISTEON = 0;

    private final static int BALANCE_RESET_HARMAN = 5;
    private final static int BALANCE_DRIVER_HARMAN = BALANCE_RESET_HARMAN;
    private final static int BALANCE_REAR_HARMAN = BALANCE_RESET_HARMAN;
    private final static int FADER_RESET_HARMAN = 5;
    private final static int FADER_DRIVER_HARMAN = FADER_RESET_HARMAN * 2;
    private final static int FADER_REAR_HARMAN = 0;
    private FragmentBalanceFaderBinding audioBinding;
    private AudioFragmentViewModel audioFragmentViewModel;


    private BalanceFaderView viewBalanceFader;
    private TextView txtBalance, txtFader;
    private Button btnDriver, btnRear, btnReset;
    private View rootView;
    private TextView txtErrorMessage;
    private LinearLayout parentLayout;

    public BalanceFaderFragment() {
        // Required empty public constructor
    }

    private void initialize() {
        // Init Toolbar
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.balance_fader_fragment_title));
        toolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationController.getInstance().onBackPressed(true);
            }
        });

        txtBalance = (TextView) rootView.findViewById(R.id.txt_balance);
        txtFader = (TextView) rootView.findViewById(R.id.txt_fader);

        btnDriver = (Button) rootView.findViewById(R.id.btn_driver);
        btnRear = (Button) rootView.findViewById(R.id.btn_rear);
        btnReset = (Button) rootView.findViewById(R.id.btn_reset);

        viewBalanceFader = (BalanceFaderView) rootView.findViewById(R.id.view_balance_fader);
        viewBalanceFader.setWasTouchedListener(this);
        btnDriver.setOnClickListener(this);
        btnRear.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        txtErrorMessage = rootView.findViewById(R.id.txtErrorMessage);
        parentLayout = rootView.findViewById(R.id.parentLayout);
        subscribeConnectionStatus();

    }


    public static BalanceFaderFragment newInstance() {
        BalanceFaderFragment fragment = new BalanceFaderFragment();
        return fragment;
    }

    private void selectDriverAndUnSelectOther() {
        btnDriver.setSelected(true);
        btnRear.setSelected(false);
        btnReset.setSelected(false);
    }

    private void selectRearAndUnSelectOther() {
        btnDriver.setSelected(false);
        btnRear.setSelected(true);
        btnReset.setSelected(false);
    }

    private void selectResetAndUnSelectOther() {
        btnDriver.setSelected(false);
        btnRear.setSelected(false);
        btnReset.setSelected(true);
    }

    /**
     * Matches only against the Visteon constants. The Harman ones hold equal values, so the result
     * is the same for either vendor. Example: balance 5 with fader 10 highlights Driver, 5 with 0
     * highlights Rear, and 4 with 10 matches no preset and clears all three.
     */
    private void selectUnSelectBtnBgBasedOnValues(int balance, int fader) {
        if (balance == BALANCE_RESET_VISTEON && fader == FADER_RESET_VISTEON) {
            selectResetAndUnSelectOther();
        } else if (balance == BALANCE_RESET_VISTEON && fader == FADER_DRIVER_VISTEON) {
            selectDriverAndUnSelectOther();
        } else if (balance == BALANCE_RESET_VISTEON && fader == FADER_REAR_VISTEON) {
            selectRearAndUnSelectOther();
        } else
            unSelectAll();
    }

    private void setValuesBasedOnHuVendor(final int harmanBalance, final int harmanFader, final int otherBalance, final int otherFader) {
        // ConnectNextApplication.huVendor is read on each call, so the vendor in effect at press
        // time decides. Any vendor other than HARMAN takes the second pair.
        if (ConnectNextApplication.huVendor == HUVendor.HARMAN) {
            audioFragmentViewModel.changeBalanceFaderLevel(harmanBalance, harmanFader);
        } else {
            audioFragmentViewModel.changeBalanceFaderLevel(otherBalance, otherFader);
        }
    }

    private void unSelectAll() {
        btnDriver.setSelected(false);
        btnRear.setSelected(false);
        btnReset.setSelected(false);
    }

    /**
     * The tone, volume, preset and mute callbacks of AudioFragmentView are empty here; this screen
     * shows only balance and fader.
     */
    @Override
    public void changeBassSeekbarProgress(int bassProgress) {

    }

    @Override
    public void changeMidSeekbarProgress(int midProgress) {

    }

    @Override
    public void changeSelectedAudioPresetPosition(int position, String[] presets) {

    }

    @Override
    public void changeTrebleSeekbarProgress(int trebleProgress) {

    }

    @Override
    public void changeVolumeSeekbarProgress(int volumeProgress) {

    }

    @Override
    public void closeAudioControlScreen() {
        // Closes the screen by sending a back press to the hosting activity.
        getActivity().onBackPressed();
    }

    @Override
    public void muteStatusUpdate(boolean updatedMuteStatus) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onClick(View view) {

        // With no head-unit connection, a snackbar is shown and nothing reaches the view model.
        // The buttons' selected state is not changed in this method. It changes only through
        // selectUnSelectBtnBgBasedOnValues when values arrive through setBalanceFaderViewPointer
        // or its Default variant.
        if (!ConnectionLiveData.getConnectionLiveData().isConnected()) {
            Utils.showSnackBar(view, getString(R.string.msg_please_connect_to_infotainment));
            return;
        }
        switch (view.getId()) {
            case R.id.btn_driver:
                setValuesBasedOnHuVendor(
                        BALANCE_DRIVER_HARMAN, FADER_DRIVER_HARMAN,
                        BALANCE_DRIVER_VISTEON, FADER_DRIVER_VISTEON
                );

                break;

            case R.id.btn_rear:
                setValuesBasedOnHuVendor(
                        BALANCE_REAR_HARMAN, FADER_REAR_HARMAN,
                        BALANCE_REAR_VISTEON, FADER_REAR_VISTEON
                );

                break;

            case R.id.btn_reset:
                setValuesBasedOnHuVendor(
                        BALANCE_RESET_HARMAN, FADER_RESET_HARMAN,
                        BALANCE_RESET_VISTEON, FADER_RESET_VISTEON
                );
                break;
        }
    }

    @Override
    public void onConnectionChanges(ConnectionStatusModel connectionStatusModel) {
        try {
            if (!connectionStatusModel.isStatus())
                NavigationController.getInstance().onItemSelect(new NavigationModel("Home", null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_balance_fader, container, false);

        // The data-binding root becomes rootView, so initialize looks up views in the bound
        // layout, whose view model is set on the next lines.
        audioBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_balance_fader, container, false);
        rootView = audioBinding.getRoot();

        // The view model receives this fragment as its AudioFragmentView, which is how the pointer
        // callbacks below reach it.
        audioFragmentViewModel = new AudioFragmentViewModel(this);
        audioBinding.setAudioViewModel(audioFragmentViewModel);

        // Must run after rootView is taken from the binding, because every lookup in initialize
        // searches rootView.
        initialize();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDiscoveryUIUpdate() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means bus events reach the view model only
        // while the fragment is started. The configuration request and UI initialisation follow
        // registration.
        audioFragmentViewModel.registerEventBus();
        audioFragmentViewModel.getAudioConfiguration();
        audioFragmentViewModel.initializeUI();
    }

    @Override
    public void onStop() {
        super.onStop();
        audioFragmentViewModel.unregisterEventBus();
    }

    @Override
    public void onTSRUIChange(TSRUIController tSRUIController) {

    }

    @Override
    public void onTouchPosition(float x, float y) {

        // x and y are only logged; the values sent come from the view's own coordinate getters.
        // Negative readings are raised to 0 before use.
        int balance = viewBalanceFader.getCordiBalance();
        int fader = viewBalanceFader.getCordiFader();

        if (balance < 0)
            balance = 0;

        if (fader < 0)
            fader = 0;

        // Example: a view fader of 3 becomes 7 after the inversion, and -2 is first raised to 0
        // and then becomes 10. Balance is passed on as read, apart from the raise to 0.
        LogUtil.d("onTouchPosition > ", "X : " + x + " *** Y : " + y);

        // The view's fader axis is inverted relative to the head unit's scale
        fader = 10 - fader;

        LogUtil.d("onTouchPosition 1 > ", "Balance : " + balance + " *** Fader : " + fader);

        audioFragmentViewModel.changeBalanceFaderLevel(balance, fader);
    }

    @Override
    public void onUpdateRating(UpdateUIModel model) {

    }


    @Override
    public void onUpdateUI(List<FeatureDB> listFeatures) {

    }

    @Override
    public void onVCFUpdate(VCFResponse vcfResponse) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onW3WFeatureUpdate() {

    }

    @Override
    public void setAudioPresetSpinnerAdapter(String[] presets) {

    }

    @Override
    public void setBalanceFaderViewPointer(int balance, int fader) {
        // Moves the pointer, writes each number in bold into its label through Utils.fromHtml, and
        // reruns the preset highlight. With balance 5 and fader 5, the Reset button ends up
        // selected.
        Log.d(TAG, "setBalanceFaderViewPointer:balance: " + balance + "fader :" + fader);

        viewBalanceFader.setDefaultBalance(balance);
        viewBalanceFader.setDefaultFader(fader);

        txtBalance.setText(Utils.fromHtml(getString(R.string.label_balance) + " <b>" + balance + "</b>"));
        txtFader.setText(Utils.fromHtml(getString(R.string.label_fader) + " <b>" + fader + "</b>"));

        selectUnSelectBtnBgBasedOnValues(balance, fader);
    }

    @Override
    public void setBalanceFaderViewPointerDefault(int balance, int fader) {
        // Takes the same steps as setBalanceFaderViewPointer, so either callback keeps the
        // pointer, the labels and the preset highlight in step.
        Log.d(TAG, "setBalanceFaderViewPointerDefault balance: " + balance + "fader :" + fader);

        viewBalanceFader.setDefaultBalance(balance);
        viewBalanceFader.setDefaultFader(fader);

        txtBalance.setText(Utils.fromHtml(getString(R.string.label_balance) + " <b>" + balance + "</b>"));
        txtFader.setText(Utils.fromHtml(getString(R.string.label_fader) + " <b>" + fader + "</b>"));

        selectUnSelectBtnBgBasedOnValues(balance, fader);
    }
}
