/*
 * Displays one trip's driving scores and statistics on a car screen. newInstance stores a TripId
 * in the arguments, and onCreate reads it back, computes the rating-ring maximum and looks up the
 * trip's UpdateUIModel in the shared TripDataHandler map. onCreateView inflates the layout and
 * initViews styles every widget and fills placeholders. setRating then replaces those placeholders
 * with model values; it runs on every resume and whenever CarHomeActivity's update LiveData
 * changes while the fragment is started. onStop detaches that observer again.
 */
package com.misavex.connectnextappone.ui.carscreens.carfragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.drivepro.models.TripDataHandler;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.customviews.CircleProgressBar;
import com.misavex.connectnextappone.customviews.UnitWidget;
import com.misavex.connectnextappone.ui.carscreens.caractivities.CarHomeActivity;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.FontFace;
import com.misavex.connectnextappone.utils.database.SharePref;

public class CarTripFragment extends Fragment {

    /**
     * Log tag shared by every debug message in this fragment.
     */
    private static final String TAG  = CarTripFragment.class.getCanonicalName() ;
    private Context mContext;

    private UnitWidget txtTripDistance;
    private UnitWidget mTxtTripDurationHr;
    private UnitWidget mTxtTripDurationMin;
    private UnitWidget txtHarshBrakes;
    private UnitWidget txtHarshAceleration;

    private TextView mTxtOverallRating;
    private TextView mTxtDrivingRating;
    private TextView mTxtEfficiencyRating;
    private TextView mTxtSafetyRating;
    private CircleProgressBar mEfficiencyRating;
    private CircleProgressBar mSafetyRating;
    private CircleProgressBar mDrivingRating;

    private TripId mTripId;

    /**
     * Value text is drawn in white and unit text in this gray. Both are set in initViews before
     * any widget uses them.
     */
    private int mWhiteColor;
    private int mLightGrayColor;

    /**
     * Upper bound for all three rating rings. It is computed in onCreate and applied in initViews,
     * so onCreate must run first.
     */
    private float max = 0;

    /**
     * Model for the current trip, shared by setRating and setTripDurationValue. It is re-read from
     * the map on each refresh, so replaced entries are picked up.
     */
    private UpdateUIModel mUpdateUIModel;

    /**
     * Needs mContext, mTripId and max, so it is called from onCreateView after onCreate has set
     * them. Ratings start at "0" and counts at "-" until setRating fills real values.
     */
    private void initViews(View view){

        mWhiteColor = Color.WHITE;
        mLightGrayColor = Color.parseColor("#7e8da1");

        final Typeface fontAutoRegular = FontFace.getFontFace(mContext).getAutoRegular();

        TextView txtAutoTripTitle = view.findViewById(R.id.txtAutoTripTitle);
        txtAutoTripTitle.setTypeface(fontAutoRegular);
        txtAutoTripTitle.setText(DriveNextUtils.getUITripName(mTripId));

        TextView txtAutoTripDistanceLabel = view.findViewById(R.id.txtAutoTripDistanceLabel);
        txtAutoTripDistanceLabel.setTypeface(fontAutoRegular);

        TextView txtAutoHarshAccelerationCountLabel = view.findViewById(R.id.txtAutoHarshAccelerationCountLabel);
        txtAutoHarshAccelerationCountLabel.setTypeface(fontAutoRegular);

        TextView txtAutoTripDurationLabel = view.findViewById(R.id.txtAutoTripDurationLabel);
        txtAutoTripDurationLabel.setTypeface(fontAutoRegular);

        TextView txtAutoHarshBrakesLabel = view.findViewById(R.id.txtAutoHarshBrakesLabel);
        txtAutoHarshBrakesLabel.setTypeface(fontAutoRegular);

        TextView txtAutoHomeEfficiencyLabel = view.findViewById(R.id.txtAutoHomeEfficiencyLabel);
        txtAutoHomeEfficiencyLabel.setTypeface(fontAutoRegular);
        txtAutoHomeEfficiencyLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);

        TextView txtAutoHomeSafetyLabel = view.findViewById(R.id.txtAutoHomeSafetyLabel);
        txtAutoHomeSafetyLabel.setTypeface(fontAutoRegular);
        txtAutoHomeSafetyLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);

        TextView txtAutoHomeDrivingLabel = view.findViewById(R.id.txtAutoHomeDrivingLabel);
        txtAutoHomeDrivingLabel.setTypeface(fontAutoRegular);
        txtAutoHomeDrivingLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);

        mDrivingRating=view.findViewById(R.id.driving_rating_ring);
        mSafetyRating=view.findViewById(R.id.safety_rating_ring);
        mEfficiencyRating=view.findViewById(R.id.efficiency_rating_ring);

        // The float maximum is truncated to int. For example, a scaling factor of 1.25 gives max
        // 12.5, and the rings get 12.
        LogUtil.d(TAG,"Auto Max Rating " + max);
        mEfficiencyRating.setMax((int)max);
        mSafetyRating.setMax((int)max);
        mDrivingRating.setMax((int)max);

        mTxtDrivingRating=view.findViewById(R.id.txtAutoHomeDrivingRating);
        mTxtDrivingRating.setTypeface(fontAutoRegular);
        mTxtDrivingRating.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
        mTxtDrivingRating.setText("0");

        mTxtEfficiencyRating=view.findViewById(R.id.txtAutoHomeEfficiencyRating);
        mTxtEfficiencyRating.setTypeface(fontAutoRegular);
        mTxtEfficiencyRating.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
        mTxtEfficiencyRating.setText("0");

        mTxtOverallRating=view.findViewById(R.id.txtAutoOverallRating);
        mTxtOverallRating.setTypeface(fontAutoRegular);
        mTxtOverallRating.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);

        mTxtSafetyRating=view.findViewById(R.id.txtAutoHomeSafetyRating);
        mTxtSafetyRating.setTypeface(fontAutoRegular);
        mTxtSafetyRating.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
        mTxtSafetyRating.setText("0");

        txtTripDistance = view.findViewById(R.id.txtAutoTripDistance);
        txtTripDistance.setValueTextColor(mWhiteColor);
        txtTripDistance.setValueSizeDp(40);
        txtTripDistance.setValueTextFont(fontAutoRegular);
        txtTripDistance.setValue("-");
        // Distance allows up to six characters, while the harsh-event counts below allow four.
        txtTripDistance.setValueMaxLength(6);
        txtTripDistance.setUnitSizeDP(26);
        txtTripDistance.setUnitTextFont(fontAutoRegular);
        txtTripDistance.setUnitTextColor(mLightGrayColor);
        txtTripDistance.setUnit("");

        mTxtTripDurationHr = view.findViewById(R.id.txtAutoHomeDurationHr);
        mTxtTripDurationHr.setValueTextColor(mWhiteColor);
        mTxtTripDurationHr.setValueSizeDp(40);
        mTxtTripDurationHr.setValueTextFont(fontAutoRegular);

        // The duration widgets get units but no initial value. setTripDurationValue sets both
        // value and unit on each refresh.
        mTxtTripDurationHr.setUnit("h");
        mTxtTripDurationHr.setUnitTextColor(mLightGrayColor);
        mTxtTripDurationHr.setUnitSizeDP(26);
        mTxtTripDurationHr.setUnitTextFont(fontAutoRegular);

        mTxtTripDurationMin = view.findViewById(R.id.txtAutoHomeDurationMin);
        mTxtTripDurationMin.setValueTextColor(mWhiteColor);
        mTxtTripDurationMin.setValueSizeDp(40);
        mTxtTripDurationMin.setValueTextFont(fontAutoRegular);

        mTxtTripDurationMin.setUnit("min");
        mTxtTripDurationMin.setUnitTextColor(mLightGrayColor);
        mTxtTripDurationMin.setUnitSizeDP(26);
        mTxtTripDurationMin.setUnitTextFont(fontAutoRegular);

        txtHarshAceleration = view.findViewById(R.id.txtAutoHarshAccelerationCount);
        txtHarshAceleration.setValueTextColor(mWhiteColor);
        txtHarshAceleration.setValueSizeDp(40);
        txtHarshAceleration.setValueMaxLength(4);
        txtHarshAceleration.setValueTextFont(fontAutoRegular);
        txtHarshAceleration.setValue("-");
        txtHarshAceleration.setUnitSizeDP(26);
        txtHarshAceleration.setUnitTextFont(fontAutoRegular);
        txtHarshAceleration.setUnitTextColor(mLightGrayColor);
        txtHarshAceleration.setUnit("");

        txtHarshBrakes = view.findViewById(R.id.txtAutoHarshBrakes);
        txtHarshBrakes.setValueTextColor(mWhiteColor);
        txtHarshBrakes.setValueSizeDp(40);
        txtHarshBrakes.setValueTextFont(fontAutoRegular);
        txtHarshBrakes.setValueMaxLength(4);
        txtHarshBrakes.setValue("-");
        txtHarshBrakes.setUnitSizeDP(26);
        txtHarshBrakes.setUnitTextFont(fontAutoRegular);
        txtHarshBrakes.setUnitTextColor(mLightGrayColor);
        txtHarshBrakes.setUnit("");

        View ivAutoTripIcon = view.findViewById(R.id.ivAutoTripIcon);
        // The icon depends on mTripId through get_drawable.
        ivAutoTripIcon.setBackground(getResources().getDrawable(get_drawable()));
    }

    /**
     * The "CarTripId" key must match the one read in onCreate. The TripId travels as a
     * Serializable so it survives fragment re-creation.
     */
    public static CarTripFragment newInstance(TripId tripId){
        Bundle args= new Bundle();
        CarTripFragment carTripFragment = new CarTripFragment();
        args.putSerializable("CarTripId", tripId);
        carTripFragment.setArguments(args);
        return carTripFragment;
    }

/**
 * Pushes the latest model values into every widget. If the map is null, the previously loaded
 * model is reused. If no entry exists for mTripId, nothing is changed and the placeholders stay.
 * Any exception, for example from views that are not yet inflated, is printed and swallowed, so a
 * failure midway can leave some widgets updated and others not.
 */
private void setRating(){
        try {
            if (TripDataHandler.getTripDataHandlerMap() != null) {
                mUpdateUIModel = TripDataHandler.getTripDataHandlerMap().get(mTripId);
            }
            if (null != mUpdateUIModel) {
                float efficiencyRating = mUpdateUIModel.getEfficiencyRating();
                float safetyRating = mUpdateUIModel.getSafetyRating();
                float drivingRating = mUpdateUIModel.getDrivingRating();
                float overallRating = mUpdateUIModel.getOverallRating();
                
                  LogUtil.d(TAG,"Auto drivingRating " + drivingRating);
                // The rings take the raw float ratings and are bounded by the integer max set in
                // initViews.
                mEfficiencyRating.setProgress(efficiencyRating);
                mSafetyRating.setProgress(safetyRating);

                LogUtil.d(TAG,"Auto dirivingRating max " + max);
                mDrivingRating.setProgress(drivingRating);
                // Ratings are shown as float strings. A rating of 7 therefore appears as "7.0".
                mTxtOverallRating.setText(String.valueOf(overallRating));

                mTxtDrivingRating.setText(String.valueOf(drivingRating));
                mTxtSafetyRating.setText(String.valueOf(safetyRating));
                mTxtEfficiencyRating.setText(String.valueOf(efficiencyRating));

                String sTripDistance = mUpdateUIModel.getTripDistance();
                String sHarshBrakes = mUpdateUIModel.getHarshBrakes();
                String sHarshAcceleration = mUpdateUIModel.getHarshAccelerationCount();

                // The "km" unit is attached only when the distance string is numeric. A
                // placeholder such as "-" is shown alone, without a misleading unit.
                if (DriveNextUtils.isDigit(sTripDistance)) {
                    txtTripDistance.setUnit("km");
                } else {
                    txtTripDistance.setUnit("");
                }
                txtTripDistance.setValue(sTripDistance);

                txtHarshBrakes.setValue(sHarshBrakes);
                txtHarshAceleration.setValue(sHarshAcceleration);
                // Duration is filled last and relies on mUpdateUIModel having just passed the null
                // check above.
                setTripDurationValue();
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Splits the stored duration into hour and minute strings through DriveNextUtils. The only
     * caller is setRating, after it has confirmed mUpdateUIModel is non-null.
     */
    private void setTripDurationValue(){

        long mTripDuration = mUpdateUIModel.getTripDuration();
        String sHours = DriveNextUtils.getHours(mTripDuration);
        String sMinutes = DriveNextUtils.getMinutes(mTripDuration);

        LogUtil.d("TripDebug","trip minutes is "+sMinutes+"  and hours is "+sHours);
        LogUtil.d("TripDebug",Boolean.toString(sMinutes.equals("-")));

        // A non-numeric hour string hides the hour widget with INVISIBLE rather than GONE. The
        // widget keeps its layout space, so the minutes do not shift position.
        if (DriveNextUtils.isDigit(sHours)){
            mTxtTripDurationHr.setVisibility(View.VISIBLE);
            mTxtTripDurationHr.setValue(sHours);
            mTxtTripDurationHr.setUnit("h");
        } else {
            mTxtTripDurationHr.setVisibility(View.INVISIBLE);
            mTxtTripDurationHr.setValue("");
            mTxtTripDurationHr.setUnit("");
        }

        // The minute widget always stays visible. A non-numeric minute string is still shown as
        // text, just without the "min" unit.
        if (DriveNextUtils.isDigit(sMinutes)){
            mTxtTripDurationMin.setValue(sMinutes);
            mTxtTripDurationMin.setUnit("min");
        } else {
            mTxtTripDurationMin.setValue(sMinutes);
            mTxtTripDurationMin.setUnit("");
        }
    }

    /**
     * Maps each known TripId to its icon. Any other value falls back to the generic driving
     * circle. mTripId must be set, because switching on a null enum throws NullPointerException.
     */
    public int get_drawable() {

        switch (mTripId) {
            case Last:
                return R.drawable.ic_auto_last_trip_icon;

            case Current:
                return R.drawable.ic_auto_current_trip_icon;

            case Overall:
                return R.drawable.ic_auto_overall_trip_icon;

            case TripA:
                return R.drawable.ic_auto_trip_a_icon;

            case TripB:
                return R.drawable.ic_auto_trip_b_icon;

            case Best:
                return R.drawable.ic_auto_best_trip_icon;

            default:
                return R.drawable.car_driving_circle;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is kept for FontFace lookups in initViews.
        mContext = getActivity();

        // The rating scale is 10 multiplied by the stored scaling factor.
        max = 10*SharePref.getScalingFactor();

        // Without arguments, mTripId stays null. The map lookup below then uses a null key, and
        // get_drawable later fails on it.
        if (getArguments() != null){
            mTripId = (TripId)getArguments().getSerializable("CarTripId");
        }
        // This initial lookup lets the model exist before the first refresh. setRating fetches it
        // again anyway.
        if (TripDataHandler.getTripDataHandlerMap() != null) {
            mUpdateUIModel = TripDataHandler.getTripDataHandlerMap().get(mTripId);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The view is inflated without attaching it, as the fragment manager adds it to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_car_trip, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume shows values that changed while the fragment was in the
        // background. The LiveData observer alone would not deliver those if the LiveData value
        // did not change.
        setRating();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start adds a new anonymous observer. The removal in onStop is what keeps starts
        // from stacking duplicate observers. The LiveData value itself is ignored; it only signals
        // that a refresh is due.
        if (CarHomeActivity.getUpdateAutoLiveData() != null) {
            CarHomeActivity.getUpdateAutoLiveData().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    LogUtil.d(TAG, "Android Auto Update Called");
                    setRating();
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes every observer this fragment registered on the shared LiveData, matching the
        // registration made in onStart.
        if (CarHomeActivity.getUpdateAutoLiveData() != null){
            CarHomeActivity.getUpdateAutoLiveData().removeObservers(this);
        }
    }
}
