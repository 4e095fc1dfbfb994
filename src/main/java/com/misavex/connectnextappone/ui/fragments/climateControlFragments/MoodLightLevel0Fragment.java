/*
 * Shows a compact mood-lighting card for a climate-control screen and keeps it in step with the
 * connection, feature-support and lighting state. The fragment builds its views in onCreateView,
 * then in onActivityCreated creates a MoodLightPresenter that receives this fragment as its
 * MoodLightFragmentView, subscribes to the TSR and connection indicators, and observes climate
 * updates to toggle a blocker label. Lighting callbacks read shared values from the GenericModel
 * mood-light model, where active mode 2 is the only mode that shows a colour, and the
 * isAmbientLight flag suppresses level and area updates. Connection and TSR changes re-run
 * handleErrorMsg and handleClicks to switch between the info panel and a message. onDestroyView
 * unregisters the presenter, unsubscribes and disposes every Rx subscription collected in
 * mCompositeDisposable.
 */
package com.misavex.connectnextappone.ui.fragments.climateControlFragments;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.tsr.MoodLightFragmentView;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.business.tsr.presenters.MoodLightPresenter;
import com.misavex.connectnextappone.business.tsr.presenters.Presenter;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.moodlight.MLActiveAreaList;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.business.viewmodels.FATCUIController;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.DriveNextBaseFragment;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Mood Light Level 0 screen
 */
public class MoodLightLevel0Fragment extends DriveNextBaseFragment implements MoodLightFragmentView, View.OnClickListener {

    /**
     * Prefix for the log line written in parkLampStateUpdate.
     */
    private String TAG = MoodLightLevel0Fragment.class.getCanonicalName();
    private TextView txtMoodLightLabel, txtClimateControlErrorMsg, txtBlocker;
    private ImageView ivMoodLight, imgViewFanSpeed;
    private ImageView imgViewMoodLightingColor;

    private MLActiveAreaList activeAreas;
    private CardView mMoodLightCardView;
    private TextView txtMoodLightAll, txtAuto, txtMoodLightProgress;
    /**
     * Set by checkIsMoodLightOrAmbientLight. While true, mLActiveIllumLevelUpdate and
     * setActiveArea return early, so the level text and the All button keep their last look.
     */
    private boolean isAmbientLight;
    /**
     * Assigned from getActivity() in onCreate, which runs before onCreateView. It is the context
     * for colours, drawables and shared preferences used by the view updates.
     */
    private Context mContext;
    private MoodLightPresenter moodLightPresenter;
    /**
     * Created in initViews. setFATCBlocker adds to it in onActivityCreated, which comes after
     * onCreateView, so it already exists when the subscription is added.
     */
    private CompositeDisposable mCompositeDisposable;
    private Disposable mFATCDisposable;
    private LinearLayout mMoodLightInfo;

    public static MoodLightLevel0Fragment newInstance() {
        return new MoodLightLevel0Fragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mood_lighting, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initViews(View view) {
        // A fresh composite is needed each time the view is built. The previous one is disposed in
        // onDestroyView, and a disposed CompositeDisposable immediately disposes anything added to
        // it.
        mCompositeDisposable = new CompositeDisposable();
        ivMoodLight = (ImageView) view.findViewById(R.id.ivMoodLight);
        txtMoodLightLabel = (TextView) view.findViewById(R.id.txtMoodLightLabel);
        imgViewMoodLightingColor = (ImageView) view.findViewById(R.id.imgViewMoodLightingColor);
        mMoodLightCardView = (CardView) view.findViewById(R.id.cardMoodLighting);
        mMoodLightCardView.setOnClickListener(this);
        txtMoodLightAll = view.findViewById(R.id.txtMoodLightAll);
        txtAuto = view.findViewById(R.id.txtAuto);
        txtMoodLightProgress = view.findViewById(R.id.txtMoodLightProgress);
        // Placeholder shown until the first level arrives through mLActiveIllumLevelUpdate.
        txtMoodLightProgress.setText("-");
        mMoodLightInfo = view.findViewById(R.id.layoutMoodLightInfo);
        txtClimateControlErrorMsg = view.findViewById(R.id.txtClimateControlInfo);
        imgViewFanSpeed = view.findViewById(R.id.imgViewFanSpeed);
        txtBlocker = view.findViewById(R.id.txtBlocker);

        // handleErrorMsg runs last. When connected, its settings (info panel visible, card
        // clickable) are the ones left in place after this call.
        handleClicks();
        handleErrorMsg();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created only here, after the views are bound, because the presenter's callbacks write to
        // those views.
        initializePresenter();
        //Subscribe for the TSR indicator
        subscribeTSRController();
        //Subscribe for the connectivity indicator
        subscribeConnectionStatus();
        // Relies on mCompositeDisposable from initViews, which has already run by this point in
        // the lifecycle.
        setFATCBlocker();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    private void setFATCBlocker() {
        // Subscribes on the io scheduler and delivers on the main thread, so the view update runs
        // on the UI thread. The emitted controller is ignored, and each emission just rereads the
        // express-cooling state from GenericModel.
        mFATCDisposable = FATCUIController.getInstance().getFATCUiObserver()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<FATCUIController>() {
                    @Override
                    public void onNext(FATCUIController fatcuiController) {
                        checkFATCExpressCoolingState();
                    }

                    // Errors are dropped. In RxJava an error ends the stream, so the blocker stops
                    // updating after one.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Adding it to the composite means onDestroyView disposes this subscription along with the
        // rest.
        mCompositeDisposable.add(mFATCDisposable);
    }

    @Override
    public void mLActiveIllumLevelUpdate(int level) {
        if (!isAdded() || isAmbientLight) return;
        // The number is blue only when the model's active mode is 2 and dim gray otherwise. For
        // example, mode 1 with level 3 shows "3" in gray.
        txtMoodLightProgress.setTextColor(GenericModel.getInstance().getMoodLightModel().getActiveMode() == 2 ? ContextCompat.getColor(mContext, R.color.colorBlueDeFrance) : ContextCompat.getColor(mContext, R.color.colorDimGray));
        txtMoodLightProgress.setText(String.valueOf(level));
    }

    @Override
    public void setActiveArea(MLActiveAreaList mlActiveAreaList) {
        if (!isAdded() || isAmbientLight) return;
        activeAreas = mlActiveAreaList;
        // Only an all-area value of 1 highlights the All button in blue. Any other value shows it
        // gray.
        if (activeAreas.getAllArea() == 1) {
            txtMoodLightAll.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlueDeFrance));
            txtMoodLightAll.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_blue_button_rounded));
        } else {
            txtMoodLightAll.setTextColor(ContextCompat.getColor(mContext, R.color.colorDimGray));
            txtMoodLightAll.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_gray_button_rounded));
        }
    }

    @Override
    public void setActiveColor(int activeColor) {
        // The colour is applied only when the model's active mode is 2, regardless of what was
        // passed in.
        if (!isAdded() || GenericModel.getInstance().getMoodLightModel().getActiveMode() != 2)
            return;

        // Zero is a sentinel, since Android resource ids are never 0. Codes 1 to 8 pick a
        // drawable; any other code, such as 9, leaves the current image unchanged.
        int resourceId = 0;
        switch (activeColor) {
            case 1:
                resourceId = R.drawable.moodlighting_blue;
                break;
            case 2:
                resourceId = R.drawable.moodlighting_white;
                break;
            case 3:
                resourceId = R.drawable.moodlighting_purple;
                break;
            case 4:
                resourceId = R.drawable.moodlighting_orange;
                break;
            case 5:
                resourceId = R.drawable.moodlighting_bluishgeen;
                break;
            case 6:
                resourceId = R.drawable.moodlighting_red;
                break;
            case 7:
                resourceId = R.drawable.moodlighting_green;
                break;
            case 8:
                resourceId = R.drawable.moodlighting_cyan;
                break;

        }

        if (resourceId != 0) {
            imgViewMoodLightingColor.setImageResource(resourceId);
        }
    }

    @Override
    public void setActiveModeToUI(int activeMode) {
        if (!isAdded()) return;
        // Mode 0 is auto and mode 1 gets the dimmed look. Mode 2 redraws colour and level from the
        // model. Other values skip the switch and only reach the Auto button update below.
        switch (activeMode) {
            case 0://Auto Mode
                txtMoodLightAll.setTextColor(ContextCompat.getColor(mContext, R.color.colorDimGray));
                txtMoodLightAll.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_gray_button_rounded));
                imgViewFanSpeed.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_cn4_mood_level));
                imgViewMoodLightingColor.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.moodlighting_white));
                break;
            case 1:
                imgViewFanSpeed.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_cn4_ambient_disable));
                imgViewMoodLightingColor.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.moodlighting_white));
                txtMoodLightAll.setTextColor(ContextCompat.getColor(mContext, R.color.colorDimGray));
                txtMoodLightAll.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_gray_button_rounded));
                txtMoodLightProgress.setTextColor(ContextCompat.getColor(mContext, R.color.colorDimGray));
                break;
            case 2:
                imgViewFanSpeed.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_cn4_mood_level));
                // setActiveColor checks the mode stored in GenericModel rather than the activeMode
                // argument, so it does nothing unless the model also holds 2.
                setActiveColor(GenericModel.getInstance().getMoodLightModel().getColor());
                // Skipped inside the callee when isAmbientLight is true.
                mLActiveIllumLevelUpdate(GenericModel.getInstance().getMoodLightModel().getActiveLevel());
        }

        // Runs for every mode. The Auto button is blue with blue text only for mode 0.
        txtAuto.setBackground(ContextCompat.getDrawable(getActivity(), activeMode == 0 ? R.drawable.cn4_blue_button_rounded : R.drawable.cn4_gray_button_rounded));
        txtAuto.setTextColor(activeMode == 0 ? ContextCompat.getColor(mContext, R.color.colorBlueDeFrance) : ContextCompat.getColor(mContext, R.color.colorDimGray));
    }

    @Override
    public void checkIsMoodLightOrAmbientLight(boolean isAmbientLight) {
        // Only stores the flag and redraws nothing. It takes effect on the next level or area
        // update.
        this.isAmbientLight = isAmbientLight;
    }

    @Override
    public void parkLampStateUpdate(int parkLampState) {
        LogUtil.d(TAG, "parkLampStateUpdate::" + parkLampState);
        // A park-lamp state of 1 restores colour and level from the model. Any other value gives
        // the same dimmed look as mode 1, except that the Auto button is left untouched.
        if (parkLampState == 1) {
            try {
                setActiveColor(GenericModel.getInstance().getMoodLightModel().getColor());
                mLActiveIllumLevelUpdate(GenericModel.getInstance().getMoodLightModel().getActiveLevel());
            } catch (Exception e) {
                // A failure while reading the model is printed and swallowed, so the previous
                // colour and level stay on screen.
                e.printStackTrace();
            }
        } else {
            imgViewFanSpeed.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_cn4_ambient_disable));
            imgViewMoodLightingColor.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.moodlighting_white));
            txtMoodLightAll.setTextColor(ContextCompat.getColor(mContext, R.color.colorDimGray));
            txtMoodLightAll.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_gray_button_rounded));
            txtMoodLightProgress.setTextColor(ContextCompat.getColor(mContext, R.color.colorDimGray));
        }
    }

    @Override
    public void moodLightStateUpdate(int mMLState) {

    }

    void initializePresenter() {
        // The presenter's event-bus registration is paired with unregisterEventBus in
        // onDestroyView.
        moodLightPresenter = new MoodLightPresenter(this);
        moodLightPresenter.registerEventBus();
        moodLightPresenter.getMoodLightConfiguaration();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cardMoodLighting) {
            // Navigation is driven by the "Mood Lighting" label and a null second argument, which
            // NavigationController resolves.
            NavigationController.getInstance().onItemSelect(new NavigationModel("Mood Lighting", null));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Null-checked because the view can be destroyed before onActivityCreated has created the
        // presenter.
        Presenter presenter = moodLightPresenter;
        if (presenter != null)
            presenter.unregisterEventBus();

        unSubscribeTSRController();
        unSubscribeConnectionStatus();

        // Disposing the composite also ends the FATC subscription added in setFATCBlocker.
        if (mCompositeDisposable != null)
            mCompositeDisposable.dispose();

        super.onDestroyView();
    }

    private void handleClicks() {
        if (!isAdded()) return;
        // When disconnected, this delegates entirely to handleErrorMsg and skips the support
        // check.
        if (!ConnectionLiveData.getConnectionLiveData().isConnected()) {
            //Not connected
            handleErrorMsg();
        } else {
            // The TSR mood-light flag chooses between the info panel and a centred "not supported"
            // message. The card's click listener is attached or removed together with its
            // clickability.
            if (TSRUIController.getInstance().isMoodLightControl()) {
                mMoodLightInfo.setVisibility(View.VISIBLE);
                txtClimateControlErrorMsg.setVisibility(View.GONE);
                mMoodLightCardView.setClickable(true);
                mMoodLightCardView.setOnClickListener(this);
            } else {
                mMoodLightInfo.setVisibility(View.GONE);
                txtClimateControlErrorMsg.setVisibility(View.VISIBLE);
                txtClimateControlErrorMsg.setGravity(Gravity.CENTER);
                txtClimateControlErrorMsg.setText(getString(R.string.feature_is_not_supported));
                mMoodLightCardView.setClickable(false);
                mMoodLightCardView.setOnClickListener(null);
            }
            // Refreshes the blocker label whenever support is re-evaluated while connected.
            checkFATCExpressCoolingState();

        }
    }

    /**
     * show error message
     */
    private void handleErrorMsg() {
        if (!isAdded()) return;
        if (!ConnectionLiveData.getConnectionLiveData().isConnected()) {
            //Not connected
            mMoodLightInfo.setVisibility(View.GONE);
            String errMsg;
            // The "isConnectedBefore" preference defaults to false. If true, a not-connected
            // message is shown with the icon and label. Otherwise a prompt to connect the phone is
            // shown and both are hidden.
            if (SharedPreferenceUtil.getInstance(mContext).getBooleanSharedPreferences("isConnectedBefore", false)) {
                errMsg = getString(R.string.mood_lighting_not_connected_msg);
                ivMoodLight.setVisibility(View.VISIBLE);
                txtMoodLightLabel.setVisibility(View.VISIBLE);
            } else {
                errMsg = getString(R.string.msg_connect_your_phone_with_hu);
                // INVISIBLE rather than GONE keeps their layout space, so the card does not shift.
                ivMoodLight.setVisibility(View.INVISIBLE);
                txtMoodLightLabel.setVisibility(View.INVISIBLE);
            }
            txtClimateControlErrorMsg.setGravity(Gravity.CENTER);
            txtClimateControlErrorMsg.setText(errMsg);
            txtClimateControlErrorMsg.setVisibility(View.VISIBLE);
            // Removing the listener and clickability stops taps from navigating while
            // disconnected.
            mMoodLightCardView.setOnClickListener(null);
            mMoodLightCardView.setClickable(false);
        } else {
            ivMoodLight.setVisibility(View.VISIBLE);
            txtMoodLightLabel.setVisibility(View.VISIBLE);
            mMoodLightCardView.setClickable(true);
            mMoodLightCardView.setOnClickListener(this);
            //Connected
            mMoodLightInfo.setVisibility(View.VISIBLE);
            txtClimateControlErrorMsg.setVisibility(View.GONE);
            // Connected state also rechecks express cooling, so the blocker is correct after
            // reconnecting.
            checkFATCExpressCoolingState();
        }
    }

    @Override
    public void onDiscoveryUIUpdate() {

    }

    @Override
    public void onUpdateUI(List<FeatureDB> featureDBList) {
        if (!isAdded()) return;

    }

    @Override
    public void onTSRUIChange(TSRUIController tsrUI) {
        if (!isAdded()) return;
        // A null controller is ignored and leaves the current state shown.
        if (tsrUI != null) {
            handleClicks();
        }
    }

    @Override
    public void onConnectionChanges(ConnectionStatusModel model) {
        if (!isAdded()) return;
        // Any non-null model triggers a full re-evaluation, because handleErrorMsg reads the
        // connection state itself rather than from the model.
        if (model != null) handleErrorMsg();
    }

    /**
     * Check whether express cooling is on/off.
     */
    private void checkFATCExpressCoolingState() {
        // The blocker shows only when express cooling is both supported and in state 1. For
        // example, supported with state 0 hides it, and unsupported hides it whatever the state.
        if (GenericModel.getInstance().getClimate().isExpressCoolSupported() &&
                GenericModel.getInstance().getClimate().getExpressCoolState() == 1) {
            txtBlocker.setVisibility(View.VISIBLE);
        } else {
            txtBlocker.setVisibility(View.GONE);
        }
    }

    @Override
    public void onW3WFeatureUpdate() {

    }

    @Override
    public void onUpdateRating(UpdateUIModel updateUIModel) {

    }

    @Override
    public void onVCFUpdate(VCFResponse vcf) {

    }
}
