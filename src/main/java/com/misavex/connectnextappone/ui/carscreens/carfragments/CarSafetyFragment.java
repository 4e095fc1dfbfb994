/*
 * Shows a safety summary for one trip on a car screen: a circular rating gauge and four value
 * widgets for seat belt use, over-speeding, harsh acceleration and harsh brakes. newInstance puts
 * the trip in the arguments Bundle, and onCreate reads it back. onCreateView builds the widgets
 * with "-" placeholders, and setRating fills them from the model that TripDataHandler's map holds
 * for that trip. setRating runs on each resume and, between onStart and onStop, each time the
 * LiveData exposed by CarHomeActivity emits, so initViews must already have assigned the widget
 * fields.
 */
package com.misavex.connectnextappone.ui.carscreens.carfragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class CarSafetyFragment extends Fragment {

    private static final String TAG = CarSafetyFragment.class.getCanonicalName();
    private Context mContext;

    private TripId mTripId;

    private CircleProgressBar mRating;

    private TextView mTxtSafetyRating;


    private UnitWidget txtSeatBealt, txtOverSpeeding, txtHarshAceleration, txtHarshBrakes;

    /**
     * Upper bound of the rating gauge, set in onCreate to ten times the stored scaling factor; a
     * scaling factor of 1.0 gives 10. It stays 0 until onCreate runs, so onCreate has to come
     * before initViews.
     */
    private float max = 0.0f;


    private int mWhiteColor;
    private int mLightGrayColor;


    private UpdateUIModel mUpdateUIModel;
    /**
     * Unit label shown beside the over-speeding value only while that value is numeric; setRating
     * clears it otherwise.
     */
    private String mOverSpeedMsg = "(> 120 kmph)";


    /**
     * Looks up and styles every view in the inflated layout and puts "-" placeholders in the gauge
     * text and widgets. It reads mContext, mTripId and max, so it relies on onCreate having filled
     * them first.
     */
    private void initViews(View rootView) {

        mWhiteColor = Color.WHITE;
        mLightGrayColor = Color.parseColor("#7e8da1");

        Typeface robotoRegular = FontFace.getFontFace(mContext).getAutoRegular();

        TextView txtTripTitle = rootView.findViewById(R.id.txtAutoTripTitle);
        txtTripTitle.setTypeface(robotoRegular);
        txtTripTitle.setText(DriveNextUtils.getUITripName(mTripId));

        ((TextView) rootView.findViewById(R.id.txtAutoSeatBeltUtilizationLabel)).setTypeface(robotoRegular);
        ((TextView) rootView.findViewById(R.id.txtAutoHarshAccelerationCountLabel)).setTypeface(robotoRegular);
        ((TextView) rootView.findViewById(R.id.txtAutoOverSpeedLabel)).setTypeface(robotoRegular);
        ((TextView) rootView.findViewById(R.id.txtAutoHarshBrakesLabel)).setTypeface(robotoRegular);
        ((TextView) rootView.findViewById(R.id.txtAutoSafetyLabel)).setTypeface(robotoRegular);

        mRating = rootView.findViewById(R.id.pAutoSafetyScreenRating);
        // The cast drops the fraction, so a max of 9.5 gives a gauge maximum of 9.
        mRating.setMax((int) max);

        mTxtSafetyRating = rootView.findViewById(R.id.txtAutoSafetyScreenRating);
        mTxtSafetyRating.setTypeface(robotoRegular);
        mTxtSafetyRating.setText("-");

        /**
         * Seat Belt Utilization Widget
         */
        txtSeatBealt = rootView.findViewById(R.id.txtAutoSeatBeltUtilization);
        txtSeatBealt.setValueTextColor(mWhiteColor);
        txtSeatBealt.setValueSizeDp(40);
        txtSeatBealt.setValueTextFont(robotoRegular);
        txtSeatBealt.setValue("-");
        txtSeatBealt.setUnitSizeDP(26);
        txtSeatBealt.setUnitTextFont(robotoRegular);
        txtSeatBealt.setUnitTextColor(mLightGrayColor);
        // All units start empty; only the over-speeding widget gets a unit later, in setRating.
        txtSeatBealt.setUnit("");

        /**
         * Over Speeding Widget
         */
        txtOverSpeeding = rootView.findViewById(R.id.txtAutoOverSpeeding);
        txtOverSpeeding.setValueTextColor(mWhiteColor);
        txtOverSpeeding.setValueSizeDp(40);
        txtOverSpeeding.setValueTextFont(robotoRegular);
        txtOverSpeeding.setValue("-");
        txtOverSpeeding.setUnitSizeDP(26);
        txtOverSpeeding.setUnitTextFont(robotoRegular);
        txtOverSpeeding.setUnitTextColor(mLightGrayColor);
        txtOverSpeeding.setUnit("");

        /**
         * Harsh Acceleration Count Widget
         */
        txtHarshAceleration = rootView.findViewById(R.id.txtAutoHarshAccelerationCount);
        txtHarshAceleration.setValueTextColor(mWhiteColor);
        txtHarshAceleration.setValueSizeDp(40);
        txtHarshAceleration.setValueTextFont(robotoRegular);
        txtHarshAceleration.setValue("-");
        txtHarshAceleration.setUnitSizeDP(26);
        txtHarshAceleration.setUnitTextFont(robotoRegular);
        txtHarshAceleration.setUnitTextColor(mLightGrayColor);
        txtHarshAceleration.setUnit("");


        /**
         * Harsh Brake Count Widget
         */
        txtHarshBrakes = rootView.findViewById(R.id.txtAutoHarshBrakes);
        txtHarshBrakes.setValueTextColor(mWhiteColor);
        txtHarshBrakes.setValueSizeDp(40);
        txtHarshBrakes.setValueTextFont(robotoRegular);
        txtHarshBrakes.setValue("-");
        txtHarshBrakes.setUnitSizeDP(26);
        txtHarshBrakes.setUnitTextFont(robotoRegular);
        txtHarshBrakes.setUnitTextColor(mLightGrayColor);
        txtHarshBrakes.setUnit("");

        // The trip icon comes from get_drawable, which switches on mTripId.
        rootView.findViewById(R.id.ivAutoTripIcon).setBackground(getResources().getDrawable(get_drawable()));

    }

    /**
     * Stores the trip under the key "CarTripId", the same key onCreate reads, so the two must stay
     * in step.
     */
    public static CarSafetyFragment newInstance(TripId tripId) {
        Bundle args = new Bundle();
        CarSafetyFragment fragment = new CarSafetyFragment();
        args.putSerializable("CarTripId", tripId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Reads the model from the shared map again on every call, so newer data replaces what
     * onCreate found, then copies the four strings and the rating into the widgets. If the map is
     * null the previous model is reused; if the model is null the placeholders stay. Any exception
     * is printed and swallowed, which can leave only some widgets updated.
     */
    private void setRating() {
        try {

            if (TripDataHandler.getTripDataHandlerMap() != null)
                mUpdateUIModel = TripDataHandler.getTripDataHandlerMap().get(mTripId);


            if (mUpdateUIModel != null) {

                String harshBrakes = mUpdateUIModel.getHarshBrakes();
                String seatBealtUtlization = mUpdateUIModel.getSeatBealtUtlization();
                String harshAccelerationCount = mUpdateUIModel.getHarshAccelerationCount();
                String overSpeeding = mUpdateUIModel.getOverSpeeding();

                // A numeric value gets a percent sign, so "85" is shown as "85%"; anything else is
                // shown as it is.
                if (DriveNextUtils.isDigit(seatBealtUtlization)) {
                    seatBealtUtlization += "%";
                }
                txtSeatBealt.setValue(seatBealtUtlization);

                txtHarshAceleration.setValue(harshAccelerationCount);

                // The else branch clears the unit so the threshold label does not linger once the
                // value stops being numeric.
                if (DriveNextUtils.isDigit(overSpeeding)) {
                    txtOverSpeeding.setUnit(mOverSpeedMsg);
                    overSpeeding += "%";

                } else {
                    txtOverSpeeding.setUnit("");
                }
                txtOverSpeeding.setValue(overSpeeding);

                txtHarshBrakes.setValue(harshBrakes);

                float safetyRating = mUpdateUIModel.getSafetyRating();
                // Progress is measured against the max set in initViews; the text uses float
                // formatting, so a rating of 7 is shown as "7.0".
                mRating.setProgress(safetyRating);
                mTxtSafetyRating.setText(String.valueOf(safetyRating));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each known TripId case to its icon; any other case falls through to the default
     * drawable.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for initViews, which needs it to load the fonts.
        mContext = getActivity();

        // Computed here, before the view is built, because initViews uses it for the gauge
        // maximum.
        max = SharePref.getScalingFactor() * 10;

        if (getArguments() != null) {
            mTripId = (TripId) getArguments().getSerializable("CarTripId");
        }

        // Early lookup of the trip's model; setRating repeats it, so this value matters only when
        // the map is null at that later time.
        if (TripDataHandler.getTripDataHandlerMap() != null) {
            mUpdateUIModel = TripDataHandler.getTripDataHandlerMap().get(mTripId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_car_safety, container, false);

        initViews(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so data that changed while the fragment was paused appears.
        setRating();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so updates arrive only while the fragment
        // is started.
        modelObserver();
    }

    @Override
    public void onStop() {
        super.onStop();
        modelUnObserver();
    }


    /**
     * The emitted Integer is ignored; every emission just triggers setRating. If the LiveData is
     * null here, no live updates arrive until the next onStart finds it.
     */
    private void modelObserver() {
        if(CarHomeActivity.getUpdateAutoLiveData()!=null) {
            CarHomeActivity.getUpdateAutoLiveData().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer value) {

                    LogUtil.d(TAG,"Android Auto Safety Update Called");
                    setRating();
                }
            });
        }
    }

    /**
     * Removes every observer tied to this fragment on that LiveData, so repeated start and stop
     * cycles do not stack observers.
     */
    private void modelUnObserver(){
        if(CarHomeActivity.getUpdateAutoLiveData()!=null) {
            CarHomeActivity.getUpdateAutoLiveData().removeObservers(CarSafetyFragment.this);
        }
    }

}
