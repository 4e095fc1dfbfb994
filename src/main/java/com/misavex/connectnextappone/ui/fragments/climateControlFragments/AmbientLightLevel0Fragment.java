/*
 * Shows a summary card for the ambient (mood) light, tapping it opens the full ambient lighting
 * screen. The card has an on/off badge, the current illumination level, and a blocker note while
 * express cooling is on. onCreate keeps the activity as context, onCreateView builds the views and
 * a fresh CompositeDisposable, and onActivityCreated then runs initObject. initObject subscribes
 * to connection, TSR and climate updates and creates the MoodLightPresenter. The presenter and
 * these streams call back into handleClicks, handleErrorMsg, setActiveModeToUI and
 * mLActiveIllumLevelUpdate, which read the shared GenericModel singleton to decide what to show,
 * and onDestroyView releases the presenter and subscriptions so the next view starts over.
 */
package com.misavex.connectnextappone.ui.fragments.climateControlFragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * Serves as both the card's click listener and the view the MoodLightPresenter reports to; most
 * callbacks check isAdded because they can arrive after the fragment has left its activity.
 */
public class AmbientLightLevel0Fragment extends DriveNextBaseFragment implements
        View.OnClickListener, MoodLightFragmentView {

    private TextView txtClimateControlErrorMsg;
    private CardView mAmbientLightCardView;
    /**
     * Activity captured in onCreate and used for drawables, colors and the shared preferences
     * lookup, so those calls depend on onCreate having run first.
     */
    private Context mContext;
    private TextView txtAmbientLabel, txtAmbientOff, txtBlocker;
    private LinearLayout layoutAmbientLightInfo;
    private boolean isAmbientLight = false;
    private TextView txtViewFanSpeed, txtAmbientLightMode;
    private ImageView imgViewFanSpeed, ivAmbientLight;

    private String TAG = AmbientLightLevel0Fragment.class.getSimpleName();
    /**
     * Holds the climate subscription; recreated in every initViews and disposed in onDestroyView,
     * because an RxJava CompositeDisposable that is already disposed disposes anything added to it
     * later.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Null means no subscriptions exist for the current view; initObject uses this to subscribe
     * once per view and onDestroyView resets it.
     */
    private MoodLightPresenter mMoodLightPresenter;
    private Disposable mFATCDisposable;
    private int moodLightState = 0;
    private int currentMode = 0;

    public AmbientLightLevel0Fragment() {
        // Required empty public constructor
    }

    /**
     * Creates the presenter and subscriptions once, then loads the mood light state into the UI.
     */
    private void initObject() {

        // Guarded so repeated initObject calls for the same view do not register the presenter on
        // the event bus or subscribe to the streams a second time.
        if (mMoodLightPresenter == null) {
            subscribeConnectionStatus();
            subscribeTSRController();
            // setFATCBlocker adds to mCompositeDisposable, so initViews must already have created
            // it; onCreateView running before onActivityCreated ensures that.
            setFATCBlocker();
            mMoodLightPresenter = new MoodLightPresenter(this);
            mMoodLightPresenter.registerEventBus();
        }
        // Requested on every call, even when the presenter already exists, so the configuration is
        // fetched again each time initObject runs.
        mMoodLightPresenter.getMoodLightConfiguaration();
        try {
            Log.d(TAG, "initObject: is called");
            // Shows whatever GenericModel already holds before the presenter answers; the
            // presenter exists by now, which mLActiveIllumLevelUpdate needs for its minimum level,
            // and any exception is printed while the card keeps its current content.
            setActiveModeToUI(GenericModel.getInstance().getMoodLightModel().getActiveMode());
            mLActiveIllumLevelUpdate(GenericModel.getInstance().getMoodLightModel().getActiveLevel());
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Method to initialize screen's UI component
     *
     * @param inflate
     */
    private void initViews(View inflate) {
        mCompositeDisposable = new CompositeDisposable();
        txtClimateControlErrorMsg = (TextView) inflate.findViewById(R.id.txtClimateControlInfo);
        mAmbientLightCardView = (CardView) inflate.findViewById(R.id.cardAmbientLighting);
        // The listener is attached here first; handleClicks and handleErrorMsg may detach it again
        // depending on connection and support.
        mAmbientLightCardView.setOnClickListener(this);

        layoutAmbientLightInfo = (LinearLayout) inflate.findViewById(R.id.layoutAmbientLightInfo);
        txtViewFanSpeed = (TextView) inflate.findViewById(R.id.txtViewFanSpeed);
        // Placeholder level until a real value arrives through mLActiveIllumLevelUpdate.
        txtViewFanSpeed.setText("0");
        ivAmbientLight = (ImageView) inflate.findViewById(R.id.ivAmbientLight);
        txtAmbientLabel = (TextView) inflate.findViewById(R.id.txtAmbientLabel);
        txtAmbientOff = (TextView) inflate.findViewById(R.id.txtAmbientOff);
        txtAmbientLightMode = (TextView) inflate.findViewById(R.id.txtAmbientLightMode);
        imgViewFanSpeed = (ImageView) inflate.findViewById(R.id.imgViewFanSpeed);
        txtBlocker = (TextView) inflate.findViewById(R.id.txtBlocker);

        // handleClicks sets the connected state of the card and handleErrorMsg then settles the
        // final state; both read the same connection flag, so they agree on which branch applies.
        handleClicks();
        handleErrorMsg();
    }

    /**
     * When connected, chooses between the live card and the "not supported" message, and hands
     * over to handleErrorMsg when not; clickability and the listener are always changed together
     * so a card showing a message does not navigate.
     */
    private void handleClicks() {

        if (!isAdded()) {
            return;
        }

        if (ConnectionLiveData.getConnectionLiveData().isConnected()) {

            if (GenericModel.getInstance().getMoodLightModel().isAmbientSupport()) {
                layoutAmbientLightInfo.setVisibility(View.VISIBLE);
                txtClimateControlErrorMsg.setVisibility(View.GONE);
                mAmbientLightCardView.setClickable(true);
                mAmbientLightCardView.setOnClickListener(this);
            } else {
                layoutAmbientLightInfo.setVisibility(View.GONE);
                txtClimateControlErrorMsg.setVisibility(View.VISIBLE);
                txtClimateControlErrorMsg.setGravity(Gravity.CENTER);
                txtClimateControlErrorMsg.setText(getString(R.string.feature_is_not_supported));
                mAmbientLightCardView.setClickable(false);
                mAmbientLightCardView.setOnClickListener(null);
            }


            // Blocker visibility is re-evaluated on every connected pass, whether or not the
            // feature is supported.
            checkFATCExpressCoolingState();
        } else {
            handleErrorMsg();
        }
    }

    /**
     * Error msg for when there is no connection;
     * otherwise the ambient light card is enabled again
     */
    private void handleErrorMsg() {

        if (!isAdded()) {
            return;
        }
        // Whenever disconnected the card loses its listener and clickability, so onClick only
        // navigates while a connection is up.
        if (!ConnectionLiveData.getConnectionLiveData().isConnected() ) {
            layoutAmbientLightInfo.setVisibility(View.GONE);
            txtClimateControlErrorMsg.setGravity(Gravity.CENTER);
            String text = "";
            // The "isConnectedBefore" preference picks the message: if it was never set the
            // connect prompt is shown with icon and label hidden, otherwise the ambient light
            // message is shown with them visible.
            if (!SharedPreferenceUtil.getInstance(mContext).getBooleanSharedPreferences("isConnectedBefore", false)) {
                text = getString(R.string.msg_connect_your_phone_with_hu);
                ivAmbientLight.setVisibility(View.INVISIBLE);
                txtAmbientLabel.setVisibility(View.INVISIBLE);
            } else {
                ivAmbientLight.setVisibility(View.VISIBLE);
                txtAmbientLabel.setVisibility(View.VISIBLE);
                text = getString(R.string.ambient_light_msg);
            }
            txtClimateControlErrorMsg.setText(text);
            txtClimateControlErrorMsg.setVisibility(View.VISIBLE);
            mAmbientLightCardView.setOnClickListener(null);
            mAmbientLightCardView.setClickable(false);

        } else {
            ivAmbientLight.setVisibility(View.VISIBLE);
            txtAmbientLabel.setVisibility(View.VISIBLE);
            if (GenericModel.getInstance().getMoodLightModel().isAmbientSupport()) {
                mAmbientLightCardView.setClickable(true);
                mAmbientLightCardView.setOnClickListener(this);
                layoutAmbientLightInfo.setVisibility(View.VISIBLE);
                txtClimateControlErrorMsg.setVisibility(View.GONE);
                checkFATCExpressCoolingState();
            } else {
                // Connected but unsupported: handleClicks shows the "not supported" text, and
                // since it calls back here only when disconnected the two do not recurse while the
                // connection flag stays the same.
                handleClicks();
            }
        }
    }

    /**
     * No arguments are passed; all state comes from GenericModel and the presenter.
     */
    public static AmbientLightLevel0Fragment newInstance() {
        AmbientLightLevel0Fragment fragment = new AmbientLightLevel0Fragment();

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDiscoveryUIUpdate() {

    }

    /**
     * Any TSR controller change reruns handleClicks so support and connection changes are
     * reflected on the card.
     */
    @Override
    public void onTSRUIChange(TSRUIController c) {
        if (c == null) {
            return;
        }

        if (!isAdded()) {
            return;
        }

        handleClicks();
    }

    @Override
    public void onUpdateRating(UpdateUIModel updateUIModel) {

    }

    /**
     * Connection changes go through handleErrorMsg, which covers both the disconnected and the
     * reconnected case.
     */
    @Override
    public void onConnectionChanges(ConnectionStatusModel statusModel) {
        if (statusModel == null) {
            return;
        }

        if (!isAdded()) {
            return;
        }

        handleErrorMsg();
    }

    @Override
    public void onVCFUpdate(VCFResponse vcfResponse) {

    }

    @Override
    public void onW3WFeatureUpdate() {

    }

    @Override
    public void onUpdateUI(List<FeatureDB> list) {
        if (!isAdded()) {
            return;
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views and mCompositeDisposable are ready for initObject.
        initObject();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_ambient_lighting, container, false);
        initViews(inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        LogUtil.d("TraceTag", "AmbientLightLevel0::onDestroyView");
        if (mMoodLightPresenter != null) {
            mMoodLightPresenter.unregisterEventBus();

        }
        // Event bus first, then the inherited connection and TSR subscriptions, then the climate
        // subscription; nulling the presenter afterwards lets initObject subscribe again for a new
        // view.
        unSubscribeConnectionStatus();
        unSubscribeTSRController();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        mMoodLightPresenter = null;
        super.onDestroyView();

    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.d("TraceTag", "AmbientLightLevel0::onStop");
    }

    @Override
    public void onClick(View v) {
        // Only the card is registered with this listener, so its id is the single case; the target
        // screen is chosen by the title string.
        switch (v.getId()) {
            case R.id.cardAmbientLighting:
                NavigationController.getInstance().onItemSelect(new NavigationModel("Ambient Lighting", null));
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void checkIsMoodLightOrAmbientLight(boolean isAmbientLight) {
        this.isAmbientLight = isAmbientLight;
    }

    /**
     * Left empty; the on/off badge is driven through setActiveModeToUI and parkLampStateUpdate
     * instead.
     */
    @Override
    public void moodLightStateUpdate(int mode) {

    }


    /**
     * Parklamp state changes
     * @param state
     */
    @Override
    public void parkLampStateUpdate(int state) {

        // Park lamp state 1 rebuilds the card from the model; any other state forces the gray off
        // styling, which setActiveModeToUI would not apply because it returns early unless the
        // lamp state is 1.
        if (state == 1) {
            try {
                setActiveModeToUI(GenericModel.getInstance().getMoodLightModel().getActiveMode());
                mLActiveIllumLevelUpdate(GenericModel.getInstance().getMoodLightModel().getActiveLevel());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            imgViewFanSpeed.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_cn4_ambient_disable));
            txtAmbientLightMode.setTextColor(ContextCompat.getColor(mContext,R.color.colorDimGray));
            txtAmbientLightMode.setBackground(ContextCompat.getDrawable(mContext,R.drawable.cn4_gray_button_rounded));
            txtAmbientLightMode.setText(getString(R.string.label_off));
            txtViewFanSpeed.setTextColor(ContextCompat.getColor(mContext, R.color.colorPastelGray));
        }

    }

    /**
     * @param level set ambient level, shown relative to the presenter's minimum level
     */
    @Override
    public void mLActiveIllumLevelUpdate(int level) {

        if (isAdded()) {

            // With the park lamp not at 1 the level text is left as it is, keeping the off styling
            // from parkLampStateUpdate.
            if(GenericModel.getInstance().getMoodLightModel().getParkLampState()!=1) {
                LogUtil.d(TAG, "mLActiveIllumLevelUpdate:: ParkLampState off");
                return;
            }

            // Levels above zero are shifted by the presenter's minimum so the lowest level reads
            // as 0: with a minimum of 1, level 5 shows 4; zero or negative levels show 0.
            int level1 = level > 0?level-mMoodLightPresenter.getMinLevel():0;
             txtViewFanSpeed.setText(String.valueOf(level1));
        }
    }

    @Override
    public void setActiveModeToUI(int moodLightState) {
        // The whole body is wrapped so a failure reading the model or resources is logged instead
        // of escaping the callback.
        try {

        if (!isAdded()){
            return;
        }
            // Returns before any styling when the park lamp state is not 1, so the off look from
            // parkLampStateUpdate stays.
            if(GenericModel.getInstance().getMoodLightModel().getParkLampState()!=1) {
                LogUtil.d(TAG, "setActiveModeToUI:: ParkLampState off");
                return;
            }

            // Every mode except 1 checks the park lamp state a second time
            if (moodLightState != 1
                    && GenericModel.getInstance().getMoodLightModel().getParkLampState()!=1) {
                LogUtil.d(TAG, " setActiveModeToUI:: ParkLampState off");
                return;
            }

            // Modes 1 and 2 both count as on: blue icon, text and badge, then the level is
            // refreshed; every other mode, including 0, gets the gray off styling.
            if (moodLightState == 1 || moodLightState == 2) {
                imgViewFanSpeed.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_cn4_mood_level));
                txtAmbientLightMode.setTextColor(ContextCompat.getColor(mContext,R.color.colorBlueDeFrance));
                txtAmbientLightMode.setBackground(ContextCompat.getDrawable(mContext,R.drawable.cn4_blue_button_rounded));
                txtAmbientLightMode.setText(getString(R.string.label_on));
                txtViewFanSpeed.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlueDeFrance));
                try {
                    mLActiveIllumLevelUpdate(GenericModel.getInstance().getMoodLightModel().getActiveLevel());
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                imgViewFanSpeed.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_cn4_ambient_disable));
                txtAmbientLightMode.setTextColor(ContextCompat.getColor(mContext,R.color.colorDimGray));
                txtAmbientLightMode.setBackground(ContextCompat.getDrawable(mContext,R.drawable.cn4_gray_button_rounded));
                txtAmbientLightMode.setText(getString(R.string.label_off));
                txtViewFanSpeed.setTextColor(ContextCompat.getColor(mContext, R.color.colorPastelGray));
            }
        }catch (Exception e){
            Log.d(TAG, "execption: "+e);
        }
    }

    private void setFATCBlocker() {
        // Updates are observed on the main thread because onNext changes view visibility; errors
        // and completion are ignored, so after either the blocker simply stops updating.
        mFATCDisposable = FATCUIController.getInstance().getFATCUiObserver().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<FATCUIController>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(FATCUIController c) {
                        checkFATCExpressCoolingState();
                    }
                });

        // Added to the composite so onDestroyView disposes it together with the view.
        mCompositeDisposable.add(mFATCDisposable);
    }

    private void checkFATCExpressCoolingState() {
        // The blocker shows only when express cooling is supported and its state is 1; in every
        // other case it is hidden.
        if (GenericModel.getInstance().getClimate().isExpressCoolSupported() &&
                GenericModel.getInstance().getClimate().getExpressCoolState() == 1) {
            txtBlocker.setVisibility(View.VISIBLE);
        } else {
            txtBlocker.setVisibility(View.GONE);
        }
    }

    /**
     * Area and colour updates from the presenter are not shown on this summary card, which
     * displays only on/off and level.
     */
    @Override
    public void setActiveArea(MLActiveAreaList activeAreaList) {

    }

    @Override
    public void setActiveColor(int color) {

    }
}
