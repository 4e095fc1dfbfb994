/*
 * Shows one trip's efficiency figures on the car display: distance, average fuel, average speed,
 * engine idle time and a rating drawn on a circular bar. The trip id travels in the fragment
 * arguments, and onCreate reads it back along with the bar's maximum. onCreateView builds every
 * widget with placeholder values. setRating then pulls that trip's UpdateUIModel from
 * TripDataHandler's map and fills the widgets, both in onResume and on each change of
 * CarHomeActivity's live data. The observer exists only between onStart and onStop, so refreshes
 * from live data arrive only while the fragment is started.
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

/**
 * This fragment shows efficiency of trips on android auto Interface
 */
public class CarEfficiencyFragment extends Fragment {
    private static final String TAG = CarEfficiencyFragment.class.getCanonicalName();
    /**
     * Snapshot of the trip's figures, looked up again from TripDataHandler's map on every
     * setRating call; setEngineIdleTime reads it without a null check and relies on setRating
     * having checked it.
     */
    private UpdateUIModel mUpdateUIModel;
    private CircleProgressBar mRating;
    private TextView mTxtEfficiencyRating;
    private Context mContext;
    private UnitWidget txtTripDistance, txtAvgFuel, txtAvgSpeed;
    private UnitWidget mTxtEngineIdleTimeHr, mTxtEngineIdleTimeMin, mTxtEngineIdleTimeSec;
    /**
     * Selects the map entry, the title text and the icon; it must be set from the arguments before
     * onCreateView, because switching on a null enum in get_drawable throws a
     * NullPointerException.
     */
    private TripId mTripId;
    private int mWhiteColor, mLightGrayColor;
    /**
     * Upper bound of the rating bar, set in onCreate as scaling factor times ten before initViews
     * uses it; a factor of 1.55 gives 15.5, which the int cast in initViews truncates to 15.
     */
    private float max = 0;

    /**
     * This method initializes the UI components
     *
     * @param mView is the instance of root view of fragment
     */
    private void initViews(View mView) {

        // White is used for values and the gray for units on every UnitWidget below.
        mWhiteColor = Color.WHITE;
        mLightGrayColor = Color.parseColor("#7e8da1");

        Typeface fontAutoRegular = FontFace.getFontFace(mContext).getAutoRegular();

        TextView txtAutoTripTitle = mView.findViewById(R.id.txtAutoTripTitle);
        txtAutoTripTitle.setTypeface(fontAutoRegular);
        txtAutoTripTitle.setText(DriveNextUtils.getUITripName(mTripId));

        TextView txtAutoTripDistanceLabel = mView.findViewById(R.id.txtAutoTripDistanceLabel);
        txtAutoTripDistanceLabel.setTypeface(fontAutoRegular);

        TextView txtAutoAvgFuelLabel = mView.findViewById(R.id.txtAutoAvgFuelLabel);
        txtAutoAvgFuelLabel.setTypeface(fontAutoRegular);

        TextView txtAutoAvgSpeedLabel = mView.findViewById(R.id.txtAutoAvgSpeedLabel);
        txtAutoAvgSpeedLabel.setTypeface(fontAutoRegular);

        TextView txtAutoEngineIdleTimeLabel = mView.findViewById(R.id.txtAutoEngineIdleTimeLabel);
        txtAutoEngineIdleTimeLabel.setTypeface(fontAutoRegular);

        TextView txtAutoEfficiencyScreenLabel = mView.findViewById(R.id.txtAutoEfficiencyScreenLabel);
        txtAutoEfficiencyScreenLabel.setTypeface(fontAutoRegular);

        mRating = mView.findViewById(R.id.pAutoEfficiencyScreenRating);
        // The max computed in onCreate is applied once here, so a later change to the scaling
        // factor only takes effect when the view is rebuilt.
        mRating.setMax((int) max);

        mTxtEfficiencyRating = mView.findViewById(R.id.txtAutoEfficiencyScreenRating);
        mTxtEfficiencyRating.setTypeface(fontAutoRegular);
        // "-" stays on screen until setRating finds a model for this trip.
        mTxtEfficiencyRating.setText("-");

        txtTripDistance = mView.findViewById(R.id.txtAutoTripDistance);
        txtTripDistance.setValueTextColor(mWhiteColor);
        txtTripDistance.setValueSizeDp(40);
        txtTripDistance.setValueTextFont(fontAutoRegular);
        txtTripDistance.setValue("-");
        txtTripDistance.setUnitSizeDP(26);
        txtTripDistance.setUnitTextFont(fontAutoRegular);
        txtTripDistance.setUnitTextColor(mLightGrayColor);
        txtTripDistance.setUnit("");
        txtTripDistance.setValueMaxLength(6);

        txtAvgFuel = mView.findViewById(R.id.txtAutoAvgFuel);
        txtAvgFuel.setValueTextColor(mWhiteColor);
        txtAvgFuel.setValueSizeDp(40);
        txtAvgFuel.setValueTextFont(fontAutoRegular);
        txtAvgFuel.setValue("-");
        txtAvgFuel.setValueMaxLength(4);
        txtAvgFuel.setUnitSizeDP(26);
        txtAvgFuel.setUnitTextFont(fontAutoRegular);
        txtAvgFuel.setUnitTextColor(mLightGrayColor);
        txtAvgFuel.setUnit("");

        txtAvgSpeed = mView.findViewById(R.id.txtAutoAvgSpeed);
        txtAvgSpeed.setValueTextColor(mWhiteColor);
        txtAvgSpeed.setValueSizeDp(40);
        txtAvgSpeed.setValueTextFont(fontAutoRegular);
        txtAvgSpeed.setValue("-");
        txtAvgSpeed.setValueMaxLength(6);
        txtAvgSpeed.setUnitSizeDP(26);
        txtAvgSpeed.setUnitTextFont(fontAutoRegular);
        txtAvgSpeed.setUnitTextColor(mLightGrayColor);
        txtAvgSpeed.setUnit("");

        // Hour and minute widgets get no initial value, unlike seconds, because setEngineIdleTime
        // decides whether they are visible at all.
        mTxtEngineIdleTimeHr = mView.findViewById(R.id.txtAutoEngineIdleTimeHr);
        mTxtEngineIdleTimeHr.setValueTextColor(mWhiteColor);
        mTxtEngineIdleTimeHr.setValueSizeDp(40);
        mTxtEngineIdleTimeHr.setValueTextFont(fontAutoRegular);
        mTxtEngineIdleTimeHr.setUnitTextColor(mLightGrayColor);
        mTxtEngineIdleTimeHr.setUnitSizeDP(26);
        mTxtEngineIdleTimeHr.setUnitTextFont(fontAutoRegular);
        mTxtEngineIdleTimeHr.setUnit("");

        mTxtEngineIdleTimeMin = mView.findViewById(R.id.txtAutoEngineIdleTimeMin);
        mTxtEngineIdleTimeMin.setValueTextColor(mWhiteColor);
        mTxtEngineIdleTimeMin.setValueSizeDp(40);
        mTxtEngineIdleTimeMin.setValueTextFont(fontAutoRegular);
        mTxtEngineIdleTimeMin.setUnitTextColor(mLightGrayColor);
        mTxtEngineIdleTimeMin.setUnitSizeDP(26);
        mTxtEngineIdleTimeMin.setUnitTextFont(fontAutoRegular);
        mTxtEngineIdleTimeMin.setUnit("");

        mTxtEngineIdleTimeSec = mView.findViewById(R.id.txtAutoEngineIdleTimeSec);
        mTxtEngineIdleTimeSec.setValueTextColor(mWhiteColor);
        mTxtEngineIdleTimeSec.setValueSizeDp(40);
        mTxtEngineIdleTimeSec.setValueTextFont(fontAutoRegular);
        mTxtEngineIdleTimeSec.setUnitTextColor(mLightGrayColor);
        mTxtEngineIdleTimeSec.setUnitSizeDP(26);
        mTxtEngineIdleTimeSec.setUnitTextFont(fontAutoRegular);
        mTxtEngineIdleTimeSec.setUnit("");
        mTxtEngineIdleTimeSec.setValue("-");

        // The icon depends only on mTripId, so it is set once here and never changed by refreshes.
        mView.findViewById(R.id.ivAutoTripIcon).setBackground(getResources().getDrawable(get_drawable()));

    }

    /**
     * This method returns the new instance of CarEfficiencyFragment as well as sets the mTripId
     *
     * @param tripId is the trip Id of fragment
     * @return new instance of CarEfficiencyFragment
     */
    public static CarEfficiencyFragment newInstance(TripId tripId) {
        // The trip id goes into the arguments bundle under "CarTripId", the same key onCreate
        // reads, so it is available again when the system recreates the fragment.
        Bundle args = new Bundle();
        CarEfficiencyFragment carTripFragment = new CarEfficiencyFragment();
        args.putSerializable("CarTripId", tripId);
        carTripFragment.setArguments(args);
        return carTripFragment;
    }

    /**
     * This method simply sets the idletime from mUpdateUI Model
     */
    private void setEngineIdleTime() {
        // Splits the idle time into hour, minute and second strings with DriveNextUtils and gives
        // each widget a unit only when isDigit accepts its string. Only called from setRating
        // after the model was found non-null.
        String hours, min, seconds;

        long idleTime = mUpdateUIModel.getEngineIdleTime();

        hours = DriveNextUtils.getHours(idleTime);
        min = DriveNextUtils.getMinutes(idleTime);
        seconds = DriveNextUtils.getSeconds(idleTime);

        LogUtil.d("DevIdle", "idleTime: seconds are " + seconds + " minutes is " + min + "  and hours is " + hours);

        LogUtil.d("DevIdle", "idleTime: hour is - " + Boolean.toString(hours.equals("-")));
        LogUtil.d("DevIdle", "idleTime: min is - " + Boolean.toString(min.equals("-")));
        LogUtil.d("DevIdle", "idleTime: sec is - " + Boolean.toString(seconds.equals("-")));
        // INVISIBLE rather than GONE keeps the widget's space in the layout, so the minute and
        // second widgets do not move when hours are absent.
        if (DriveNextUtils.isDigit(hours)) {
            mTxtEngineIdleTimeHr.setVisibility(View.VISIBLE);
            mTxtEngineIdleTimeHr.setUnit("h");
            mTxtEngineIdleTimeHr.setValue(hours);
        } else {
            mTxtEngineIdleTimeHr.setVisibility(View.INVISIBLE);
            mTxtEngineIdleTimeHr.setUnit("");
            mTxtEngineIdleTimeHr.setValue("");
        }

        if (DriveNextUtils.isDigit(min)) {
            mTxtEngineIdleTimeMin.setVisibility(View.VISIBLE);
            mTxtEngineIdleTimeMin.setUnit("min");
            mTxtEngineIdleTimeMin.setValue(min);
        } else {
            mTxtEngineIdleTimeMin.setVisibility(View.INVISIBLE);
            mTxtEngineIdleTimeMin.setUnit("");
            mTxtEngineIdleTimeMin.setValue("");
        }

        // Seconds are never hidden; when the string is not accepted the widget falls back to "-"
        // so the idle row always shows something.
        if (DriveNextUtils.isDigit(seconds)) {
            mTxtEngineIdleTimeSec.setUnit("s");
            mTxtEngineIdleTimeSec.setValue(seconds);
        } else {
            mTxtEngineIdleTimeSec.setUnit("");
            mTxtEngineIdleTimeSec.setValue("-");
        }


    }

    /**
     * This is the common method for setting efficiency of trip. We can update this using this method
     */
    private void setRating() {
        // Looks the model up again on every call so live updates are picked up; if the map is null
        // the previous model is kept, and if no model is found the widgets keep their current
        // values.
        try {
            if (TripDataHandler.getTripDataHandlerMap() != null) {
                mUpdateUIModel = TripDataHandler.getTripDataHandlerMap().get(mTripId);
            }
            if (mUpdateUIModel != null) {
                String tripDistance = mUpdateUIModel.getTripDistance();
                String avgFuel = mUpdateUIModel.getAvgFuel();
                String avgSpeed = mUpdateUIModel.getAvgSpeed();

                // Each unit is attached only when isDigit accepts the value, while the value
                // string itself is shown either way, so a non-numeric value appears without a
                // unit.
                if (DriveNextUtils.isDigit(tripDistance)) {
                    txtTripDistance.setUnit("km");
                } else {
                    txtTripDistance.setUnit("");
                }

                txtTripDistance.setValue(tripDistance);

                if (DriveNextUtils.isDigit(avgFuel)) {
                    txtAvgFuel.setUnit("kmpl");
                } else {
                    txtAvgFuel.setUnit("");
                }

                txtAvgFuel.setValue(avgFuel);

                if (DriveNextUtils.isDigit(avgSpeed)) {
                    txtAvgSpeed.setUnit("kmph");
                } else {
                    txtAvgSpeed.setUnit("");
                }

                txtAvgSpeed.setValue(avgSpeed);

                // The rating text is the raw float, so String.valueOf turns 7.5 into "7.5" and 7
                // into "7.0"; the bar shows the same number against the max set in initViews.
                float efficiencyRating = mUpdateUIModel.getEfficiencyRating();
                mTxtEfficiencyRating.setText(String.valueOf(efficiencyRating));
                mRating.setProgress(efficiencyRating);
                setEngineIdleTime();
            }
        } catch (Exception e) {
            // Any exception while filling the widgets is only printed, so a failed refresh leaves
            // the earlier values on screen instead of crashing the car screen.
            e.printStackTrace();
        }
    }

    /**
     * This method returns drawable depending upon the mTripId.
     *
     * @return drawable
     */
    public int get_drawable() {
        // Maps each listed trip id to its icon; constants not listed fall through to the default
        // circle drawable.
        int drawable;
        switch (mTripId) {

            case Last:
                drawable = R.drawable.ic_auto_last_trip_icon;
                break;

            case Current:
                drawable = R.drawable.ic_auto_current_trip_icon;
                break;

            case Overall:
                drawable = R.drawable.ic_auto_overall_trip_icon;
                break;

            case TripA:
                drawable = R.drawable.ic_auto_trip_a_icon;
                break;
            case TripB:
                drawable = R.drawable.ic_auto_trip_b_icon;
                break;

            case Best:
                drawable = R.drawable.ic_auto_best_trip_icon;
                break;

            default:
                drawable = R.drawable.car_driving_circle;
                break;

        }
        return drawable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept as the context for FontFace in initViews, which runs after this.
        mContext = getActivity();
        // Computed here, before onCreateView, because initViews passes it to the rating bar.
        max = SharePref.getScalingFactor() * 10.0F;
        if (getArguments() != null) {
            mTripId = (TripId) getArguments().getSerializable("CarTripId");
        }
        // An early lookup; setRating repeats it in onResume, so this value is soon replaced.
        if (TripDataHandler.getTripDataHandlerMap() != null) {
            mUpdateUIModel = TripDataHandler.getTripDataHandlerMap().get(mTripId);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_car_efficiency, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes when the screen comes back so current figures appear without waiting for the
        // next live-data change.
        setRating();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The fragment is the lifecycle owner, so callbacks only run while it is active; the
        // Integer value is ignored and any change simply triggers a full refresh.
        if (CarHomeActivity.getUpdateAutoLiveData() != null) {

            CarHomeActivity.getUpdateAutoLiveData().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer refreshAuto) {

                    LogUtil.d(TAG, "Android Auto Efficiency Update Called");
                    setRating();

                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes every observer registered with this fragment as owner, which pairs with onStart
        // so repeated start and stop cycles do not stack observers.
        if (CarHomeActivity.getUpdateAutoLiveData() != null) {
            CarHomeActivity.getUpdateAutoLiveData().removeObservers(this);
        }

    }
}
