/*
 * Shows ratings for three trips on a car home screen: current, best and overall. onCreate reads
 * the ring maximum and the three rating models. onCreateView then finds and styles every view
 * through initViews, so onCreate must run first. setRating reads the models again from
 * TripDataHandler's map, keyed by TripId, and pushes them into progress rings, text labels, and
 * the distance and duration widgets. It runs on every onResume, and whenever CarHomeActivity's
 * update LiveData emits between onStart and onStop. The best and overall columns are drawn dimmed
 * through updateSideRings.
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

public class CarHomeFragment extends Fragment {

    private static final String TAG = CarHomeFragment.class.getCanonicalName();
    /**
     * Progress rings, one per rating category (safety, driving, efficiency) for each of the three
     * trips; they are found in initViews and filled by the matching set*Trip method.
     */
    private CircleProgressBar mCurrentSafetyRating,mBestSafetyRating,mOverAllSafetyRating;
    private CircleProgressBar mCurrentDrivngRating,mBestDrivngRating,mOverAllDrivngRating;
    private CircleProgressBar mCurrentEfficiencyRating,mBestEfficiencyRating,mOverAllEfficiencyRating;
    private TextView mTxtDrivingRating,mTxtEfficiencyRating,mTxtSafetyRating, mTxtOverAllTripLabel, txtOverAllTripRating,
    mTxtBestTripLabel,txtBestTripRating;
    private TextView txtCurrentTripRating;
    /**
     * Separate hour and minute widgets, so the hour part can be hidden on its own when it is not
     * numeric.
     */
    private UnitWidget mTxtTripDurationHr,mTxtTripDurationMin;
    private int mLightGrayColor;
    private UnitWidget txtTripDistance;
    private Context mContext;
    /**
     * Keys used to look up each trip's model in TripDataHandler's map.
     */
    private TripId mCurrentTrip = TripId.Current;
    private TripId mOverallTrip = TripId.Overall;
    private TripId mBestTrip = TripId.Best;
    /**
     * Rating models for each trip; any may stay null when the map is null or has no entry for its
     * key, and each set*Trip method then leaves its views unchanged.
     */
    private UpdateUIModel mUpdateOverall,mUpdateBest,mUpdateCurrent;
    /**
     * Ring maximum, set in onCreate to the scaling factor times 10 and truncated to int when
     * applied, e.g. a factor of 0.55 gives 5.5 and a maximum of 5.
     */
    private float max = 0.0f;
    private int mWhiteColor;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public CarHomeFragment() {}

    /**
     * Needs mContext from onCreate for the font and max for the ring limits; every field it
     * assigns is used later without null checks, so it must finish before setRating runs.
     */
    private void initViews(View view){

        mWhiteColor = Color.WHITE;
        // Gray used for unit text, against white values.
        mLightGrayColor = Color.parseColor("#7e8da1");


        Typeface commonFont = FontFace.getFontFace(mContext).getAutoRegular();

        TextView txtAutoHomeTripDistanceLabel = view.findViewById(R.id.txtAutoHomeTripDistanceLabel);
        txtAutoHomeTripDistanceLabel.setTypeface(commonFont);
        txtAutoHomeTripDistanceLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26);

        TextView txtAutoHomeTripDurationLabel = view.findViewById(R.id.txtAutoHomeTripDurationLabel);
        txtAutoHomeTripDurationLabel.setTypeface(commonFont);
        txtAutoHomeTripDurationLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26);

        TextView txtAutoHomeEfficiencyLabel = view.findViewById(R.id.txtAutoHomeEfficiencyLabel);
        txtAutoHomeEfficiencyLabel.setTypeface(commonFont);
        txtAutoHomeEfficiencyLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26);

        TextView txtAutoHomeDrivingLabel = view.findViewById(R.id.txtAutoHomeDrivingLabel);
        txtAutoHomeDrivingLabel.setTypeface(commonFont);
        txtAutoHomeDrivingLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26);

        TextView txtAutoHomeSafetyLabel = view.findViewById(R.id.txtAutoHomeSafetyLabel);
        txtAutoHomeSafetyLabel.setTypeface(commonFont);
        txtAutoHomeSafetyLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26);


        mTxtBestTripLabel = view.findViewById(R.id.txtAutoHomeBestTripLabel);
        mTxtBestTripLabel.setTypeface(commonFont);
        mTxtBestTripLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);

        txtBestTripRating= view.findViewById(R.id.txtAutoHomeBestTripRating);
        txtBestTripRating.setTypeface(commonFont);
        txtBestTripRating.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);


        mTxtOverAllTripLabel = view.findViewById(R.id.txtAutoHomeOverAllTripLabel);
        mTxtOverAllTripLabel.setTypeface(commonFont);
        mTxtOverAllTripLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);

        txtOverAllTripRating= view.findViewById(R.id.txtAutoHomeOverAllTripRating);
        txtOverAllTripRating.setTypeface(commonFont);
        txtOverAllTripRating.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);

        TextView txtAutoHomeCurrentTripLabel = view.findViewById(R.id.txtAutoHomeCurrentTripLabel);
        txtAutoHomeCurrentTripLabel.setTypeface(commonFont);
        txtAutoHomeCurrentTripLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26);

        txtCurrentTripRating= view.findViewById(R.id.txtAutoHomeCurrentTrip);
        txtCurrentTripRating.setTypeface(commonFont);
        txtCurrentTripRating.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);

        mTxtEfficiencyRating = view.findViewById(R.id.txtAutoHomeEfficiencyRating);
        mTxtEfficiencyRating.setTypeface(commonFont);
        mTxtEfficiencyRating.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26);
        // Rating numbers start at "0" until the first setRating supplies real values.
        mTxtEfficiencyRating.setText("0");

        mTxtDrivingRating = view.findViewById(R.id.txtAutoHomeDrivingRating);
        mTxtDrivingRating.setTypeface(commonFont);
        mTxtDrivingRating.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26);
        mTxtDrivingRating.setText("0");

        mTxtSafetyRating = view.findViewById(R.id.txtAutoHomeSafetyRating);
        mTxtSafetyRating.setTypeface(commonFont);
        mTxtSafetyRating.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26);
        mTxtSafetyRating.setText("0");

        txtTripDistance = view.findViewById(R.id.txtAutoHomeTripDistance);
        txtTripDistance.setValueTextColor(mWhiteColor);
        txtTripDistance.setValueSizeDp(40);
        txtTripDistance.setValueTextFont(commonFont);
        // "-" is the distance placeholder; the unit stays empty until the distance is numeric.
        txtTripDistance.setValue("-");
        txtTripDistance.setUnitSizeDP(26);
        txtTripDistance.setUnitTextFont(commonFont);
        txtTripDistance.setUnitTextColor(mLightGrayColor);
        txtTripDistance.setUnit("");
        txtTripDistance.setValueMaxLength(6);

        mTxtTripDurationHr = view.findViewById(R.id.txtAutoHomeDurationHr);
        mTxtTripDurationHr.setValueTextColor(mWhiteColor);
        mTxtTripDurationHr.setValueSizeDp(40);
        mTxtTripDurationHr.setValueTextFont(commonFont);
        mTxtTripDurationHr.setUnit("");
        mTxtTripDurationHr.setUnitTextColor(mLightGrayColor);
        mTxtTripDurationHr.setUnitSizeDP(26);
        mTxtTripDurationHr.setUnitTextFont(commonFont);
        // Hours start blank while minutes show "-", so the empty state reads as a single dash.
        mTxtTripDurationHr.setValue("");

        mTxtTripDurationMin = view.findViewById(R.id.txtAutoHomeDurationMin);
        mTxtTripDurationMin.setValueTextColor(mWhiteColor);
        mTxtTripDurationMin.setValueSizeDp(40);
        mTxtTripDurationMin.setValueTextFont(commonFont);
        mTxtTripDurationMin.setUnit("");
        mTxtTripDurationMin.setValue("-");
        mTxtTripDurationMin.setUnitTextColor(mLightGrayColor);
        mTxtTripDurationMin.setUnitSizeDP(26);
        mTxtTripDurationMin.setUnitTextFont(commonFont);

        mCurrentSafetyRating = view.findViewById(R.id.pHomeCurrentTripSafetyRating);
        // All nine rings share the same maximum taken from the scaling factor.
        mCurrentSafetyRating.setMax((int) max);

        mCurrentDrivngRating = view.findViewById(R.id.pHomeCurrentTripDrivingRating);
        mCurrentDrivngRating.setMax((int) max);

        mCurrentEfficiencyRating = view.findViewById(R.id.pHomeCurrentTripEfficiencyRating);
        mCurrentEfficiencyRating.setMax((int) max);


        mBestSafetyRating = view.findViewById(R.id.pHomeBestTripSafetyRating);
        mBestSafetyRating.setMax((int) max);

        mBestDrivngRating = view.findViewById(R.id.pHomeBestTripDrivingRating);
        mBestDrivngRating.setMax((int) max);

        mBestEfficiencyRating = view.findViewById(R.id.pHomeBestTripEfficiencyRating);
        mBestEfficiencyRating.setMax((int) max);


        mOverAllSafetyRating = view.findViewById(R.id.pHomeOverAllSafetyRating);
        mOverAllSafetyRating.setMax((int) max);

        mOverAllDrivngRating = view.findViewById(R.id.pHomeOverAllDrivingRating);
        mOverAllDrivngRating.setMax((int) max);

        mOverAllEfficiencyRating = view.findViewById(R.id.pHomeOverAllEfficiencyRating);
        mOverAllEfficiencyRating.setMax((int) max);

        // Alpha 38 out of 255 fades the best and overall columns, leaving the current trip at full
        // strength.
        updateSideRings(38);
    }

    /**
     * Returns a fragment with an empty argument bundle; nothing reads the arguments.
     */
    public static CarHomeFragment newInstance(){
        Bundle bundle = new Bundle();
        CarHomeFragment fragment = new CarHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows the three best-trip category ratings as ring progress and the overall rating as text,
     * e.g. 4.5f shows as "4.5". Any exception is caught and printed, so the other trip columns
     * still update.
     */
    private void setBestTrip() {
        try {
            if (mUpdateBest != null) {

                float evaluateEfficieny = mUpdateBest.getEfficiencyRating();
                float evaluateSafety = mUpdateBest.getSafetyRating();
                float evaluateDriving = mUpdateBest.getDrivingRating();
                float evaluateOverall = mUpdateBest.getOverallRating();

                mBestEfficiencyRating.setProgress(evaluateEfficieny);
                mBestSafetyRating.setProgress(evaluateSafety);
                mBestDrivngRating.setProgress(evaluateDriving);
                txtBestTripRating.setText(String.valueOf(evaluateOverall));
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Besides the rings and overall text, it also writes the three category numbers as text and
     * the trip distance and duration, so only the current trip drives the large labels.
     */
    private void setCurrentTripRating() {
        try {
            if (mUpdateCurrent != null) {
                float evaluateEfficieny = mUpdateCurrent.getEfficiencyRating();
                float evaluateSafety = mUpdateCurrent.getSafetyRating();
                float evaluateDriving = mUpdateCurrent.getDrivingRating();
                float evaluateOverall = mUpdateCurrent.getOverallRating();

                mCurrentEfficiencyRating.setProgress(evaluateEfficieny);
                mCurrentSafetyRating.setProgress(evaluateSafety);
                mCurrentDrivngRating.setProgress(evaluateDriving);
                txtCurrentTripRating.setText(String.valueOf(evaluateOverall));

                mTxtDrivingRating.setText(String.valueOf(evaluateDriving));
                mTxtSafetyRating.setText(String.valueOf(evaluateSafety));
                mTxtEfficiencyRating.setText(String.valueOf(evaluateEfficieny));

                String distance = mUpdateCurrent.getTripDistance();

                // The "km" unit is attached only when DriveNextUtils.isDigit accepts the distance
                // string, so a placeholder is shown without a unit.
                txtTripDistance.setUnit((DriveNextUtils.isDigit(distance))?"km":"");
                txtTripDistance.setValue(distance);


                // Safe to read mUpdateCurrent inside it, because this call sits inside the null
                // check above.
                setTripDurationValue();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as setBestTrip, applied to the overall model and its column.
     */
    private void setOverallTrip() {
        try {
            if (mUpdateOverall != null) {

                float evaluateEfficieny = mUpdateOverall.getEfficiencyRating();
                float evaluateSafety = mUpdateOverall.getSafetyRating();
                float evaluateDriving = mUpdateOverall.getDrivingRating();
                float evaluateOverall = mUpdateOverall.getOverallRating();

                mOverAllEfficiencyRating.setProgress(evaluateEfficieny);
                mOverAllSafetyRating.setProgress(evaluateSafety);
                mOverAllDrivngRating.setProgress(evaluateDriving);
                txtOverAllTripRating.setText(String.valueOf(evaluateOverall));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * The map is read again on every call, so models replaced in it since onCreate are picked up;
     * if the map is null, the models read earlier are shown again. Each setter catches its own
     * exceptions, so a failure in one does not stop the others.
     */
    private void setRating() {
        if(TripDataHandler.getTripDataHandlerMap()!= null) {
            mUpdateCurrent = TripDataHandler.getTripDataHandlerMap().get(mCurrentTrip);
            mUpdateBest = TripDataHandler.getTripDataHandlerMap().get(mBestTrip);
            mUpdateOverall = TripDataHandler.getTripDataHandlerMap().get(mOverallTrip);
        }
        setCurrentTripRating();
        setBestTrip();
        setOverallTrip();
    }

    /**
     * Splits the current trip's duration into hour and minute strings through DriveNextUtils; each
     * part gets its unit only when it is numeric.
     */
    private void setTripDurationValue(){
        long totalDuration = mUpdateCurrent.getTripDuration();
        String tripHrs = DriveNextUtils.getHours(totalDuration);
        String tripMin = DriveNextUtils.getMinutes(totalDuration);

        LogUtil.d("TripDebug","trip minutes is "+tripMin+"  and hours is "+tripHrs);
        // Logs whether the minutes came back as the "-" placeholder.
        LogUtil.d("TripDebug",Boolean.toString(tripMin.equals("-")));


        // INVISIBLE rather than GONE keeps the hour widget's space, so the minutes do not shift
        // when hours are missing.
        if (DriveNextUtils.isDigit(tripHrs)) {
            mTxtTripDurationHr.setVisibility(View.VISIBLE);
            mTxtTripDurationHr.setValue(tripHrs);
            mTxtTripDurationHr.setUnit("h");
        } else {
            mTxtTripDurationHr.setVisibility(View.INVISIBLE);
            mTxtTripDurationHr.setValue("");
            mTxtTripDurationHr.setUnit("");
        }
        if (DriveNextUtils.isDigit(tripMin)) {
            mTxtTripDurationMin.setValue(tripMin);
            mTxtTripDurationMin.setUnit("min");

        } else {
            // Non-numeric minutes, such as "-", are still shown, just without the "min" unit.
            mTxtTripDurationMin.setValue(tripMin);
            mTxtTripDurationMin.setUnit("");
        }
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored for initViews, which needs a Context to load the font.
        mContext = getActivity();
        // Read here, before onCreateView, because initViews applies it to every ring.
        max = SharePref.getScalingFactor()*10;
        if(TripDataHandler.getTripDataHandlerMap()!= null) {
            mUpdateCurrent = TripDataHandler.getTripDataHandlerMap().get(mCurrentTrip);
            mUpdateBest = TripDataHandler.getTripDataHandlerMap().get(mBestTrip);
            mUpdateOverall = TripDataHandler.getTripDataHandlerMap().get(mOverallTrip);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_car_home, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG,"CarHomeFragment onResume");
        // Refreshing here covers updates missed while stopped, since the observer is removed in
        // onStop.
        setRating();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.d(TAG,"CarHomeFragment onStart");
        // The emitted Integer is ignored; any emission triggers a full setRating. LiveData also
        // delivers its latest value to a new observer once it is active, so a refresh can follow
        // soon after start.
        CarHomeActivity.getUpdateAutoLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                LogUtil.d(TAG,"Android Auto Home Update Called");
                setRating();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.d(TAG,"CarHomeFragment onStop");
        // Observers are removed only when the LiveData exists, unlike onStart, which calls observe
        // without this check.
        if(CarHomeActivity.getUpdateAutoLiveData()!= null){
            CarHomeActivity.getUpdateAutoLiveData().removeObservers(this);
        }
    }

    // Dims the best and overall trip rings and their labels to the given alpha
    void updateSideRings(int progress){
        // The rings take the value through their own setmAlpha; the text views get it both as a
        // color alpha and through View.setAlpha.
        mBestSafetyRating.setmAlpha(progress);
        mBestDrivngRating.setmAlpha(progress);
        mBestEfficiencyRating.setmAlpha(progress);
        int currentColor = mTxtBestTripLabel.getCurrentTextColor();
        // Rebuilds the text color with the given alpha and the same red, green and blue, e.g.
        // white with 38 becomes argb(38, 255, 255, 255).
        mTxtBestTripLabel.setTextColor(Color.argb(progress,Color.red(currentColor),Color.green(currentColor),Color.blue(currentColor)));
        currentColor = txtBestTripRating.getCurrentTextColor();
        txtBestTripRating.setTextColor(Color.argb(progress,Color.red(currentColor),Color.green(currentColor),Color.blue(currentColor)));
        mTxtBestTripLabel.setAlpha(progress);
        txtBestTripRating.setAlpha(progress);

        // The overall column repeats the same steps, except that its two text views get only the
        // color alpha and no View.setAlpha call.
        mOverAllSafetyRating.setmAlpha(progress);
        mOverAllDrivngRating.setmAlpha(progress);
        mOverAllEfficiencyRating.setmAlpha(progress);
        currentColor = mTxtOverAllTripLabel.getCurrentTextColor();
        mTxtOverAllTripLabel.setTextColor(Color.argb(progress,Color.red(currentColor),Color.green(currentColor),Color.blue(currentColor)));

        currentColor = txtOverAllTripRating.getCurrentTextColor();
        txtOverAllTripRating.setTextColor(Color.argb(progress,Color.red(currentColor),Color.green(currentColor),Color.blue(currentColor)));

    }
}
