/*
 * Shows driving metrics for one TripId: a rating ring with its number, average acceleration, top
 * speed, proper gear utilization and most-used gear. onCreate reads the trip id and the rating
 * scale, and onCreateView builds the widgets with "-" placeholders. setRating then reads that
 * trip's UpdateUIModel from TripDataHandler's map and fills the widgets. It runs on every resume
 * and on every change of CarHomeActivity's shared LiveData while the fragment is started, both of
 * which happen after the views exist.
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

public class CarDrivingFragment extends Fragment {

    private static final String TAG = CarDrivingFragment.class.getCanonicalName();
    private Context mContext;
    private CircleProgressBar mRating;
    private TextView mTxtDrivingRating;
    private TripId mTripId;
    private UnitWidget txtAvgAcceleration, txtTopSpeed, txtProperGear, txtMostGear;
    /**
     * Upper bound of the rating ring, set to the scaling factor times ten. initViews truncates it
     * with an int cast, so a factor of 0.55 gives 5.5 and then a max of 5.
     */
    private float max = 0;
    private UpdateUIModel mUpdateUIModel;
    private int mWhiteColor, mLightGrayColor;


    public static CarDrivingFragment newInstance(TripId tripId) {
        Bundle args = new Bundle();
        CarDrivingFragment fragment = new CarDrivingFragment();
        // The key must match the one read back in onCreate.
        args.putSerializable("CarTripId",tripId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        max = SharePref.getScalingFactor() * 10;

        if(getArguments() != null){
            // Without arguments mTripId stays null, and the enum switch in get_drawable, called
            // from initViews, would then throw NullPointerException. newInstance is therefore the
            // required way to create this fragment.
            mTripId = (TripId) getArguments().getSerializable("CarTripId");
        }

        // This early lookup may find no entry yet; setRating looks the model up again on every
        // call anyway.
        if(TripDataHandler.getTripDataHandlerMap()!=null)
            mUpdateUIModel = TripDataHandler.getTripDataHandlerMap().get(mTripId);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView  =  inflater.inflate(R.layout.fragment_car_driving, container, false);
        initViews(rootView);

        return rootView;
    }

    private void initViews(View view) {
        mWhiteColor = Color.WHITE;
        mLightGrayColor = Color.parseColor("#7e8da1");
        Typeface typeface = FontFace.getFontFace(mContext).getAutoRegular();

        TextView title = (TextView) view.findViewById(R.id.txtAutoTripTitle);
        title.setTypeface(typeface);
        title.setText(DriveNextUtils.getUITripName(mTripId));

        TextView topSpeedLable = (TextView) view.findViewById(R.id.txtAutoTopSpeedLabel);
        topSpeedLable.setTypeface(typeface);
        TextView avgAccLabel = (TextView) view.findViewById(R.id.txtAutoAvgAccelerationLabel);
        avgAccLabel.setTypeface(typeface);
        TextView properGearLabel = (TextView) view.findViewById(R.id.txtAutoProperGearUtilizationLabel);
        properGearLabel.setTypeface(typeface);
        TextView mostGearLabel = (TextView) view.findViewById(R.id.txtAutoMostGearUsedLabel);
        mostGearLabel.setTypeface(typeface);

        TextView mTxtDrivingScreenLabel = (TextView) view.findViewById(R.id.txtAutoDrivingScreenLabel);
        mTxtDrivingScreenLabel.setTypeface(typeface);

        mRating = (CircleProgressBar) view.findViewById(R.id.pAutoDrivingScreenRating);
        // Values from getDrivingRating are drawn against this same scale.
        mRating.setMax((int) max);

        mTxtDrivingRating = (TextView) view.findViewById(R.id.txtAutoDrivingScreenRating);
        mTxtDrivingRating.setTypeface(typeface);
        // The "-" placeholders stay visible until a setRating call finds a non-null model.
        mTxtDrivingRating.setText("-");

        txtAvgAcceleration = (UnitWidget) view.findViewById(R.id.txtAutoAvgAcceleration);
        txtAvgAcceleration.setValueTextColor(mWhiteColor);
        txtAvgAcceleration.setValueSizeDp(40);
        txtAvgAcceleration.setValueTextFont(typeface);
        txtAvgAcceleration.setValue("-");
        txtAvgAcceleration.setValueMaxLength(6);
        txtAvgAcceleration.setUnitSizeDP(26);
        txtAvgAcceleration.setUnitTextFont(typeface);
        txtAvgAcceleration.setUnitTextColor(mLightGrayColor);
        // Units start empty; only the top-speed unit is changed later, in setRating.
        txtAvgAcceleration.setUnit("");

        txtTopSpeed = (UnitWidget) view.findViewById(R.id.txtAutoTopSpeed);
        txtTopSpeed.setValueTextColor(mWhiteColor);
        txtTopSpeed.setValueSizeDp(40);
        txtTopSpeed.setValueTextFont(typeface);
        txtTopSpeed.setValue("-");
        txtTopSpeed.setValueMaxLength(6);
        txtTopSpeed.setUnitSizeDP(26);
        txtTopSpeed.setUnitTextFont(typeface);
        txtTopSpeed.setUnitTextColor(mLightGrayColor);
        txtTopSpeed.setUnit("");

        txtProperGear = (UnitWidget) view.findViewById(R.id.txtAutoProperGearUtilization);
        txtProperGear.setValueTextColor(mWhiteColor);
        txtProperGear.setValueSizeDp(40);
        txtProperGear.setValueTextFont(typeface);
        txtProperGear.setValueMaxLength(6);
        txtProperGear.setValue("-");
        txtProperGear.setUnitSizeDP(26);
        txtProperGear.setUnitTextFont(typeface);
        txtProperGear.setUnitTextColor(mLightGrayColor);
        txtProperGear.setUnit("");

        txtMostGear = (UnitWidget) view.findViewById(R.id.txtAutoMostGear);
        txtMostGear.setValueTextColor(mWhiteColor);
        txtMostGear.setValueSizeDp(40);
        txtMostGear.setValueTextFont(typeface);
        txtMostGear.setValue("-");
        txtMostGear.setUnitSizeDP(26);
        txtMostGear.setUnitTextFont(typeface);
        txtMostGear.setUnitTextColor(mLightGrayColor);
        txtMostGear.setUnit("");

        view.findViewById(R.id.ivAutoTripIcon).setBackground(getResources().getDrawable(get_drawable()));
    }


    /**
     * Re-reads the model on each call so the latest trip data is shown. If the map or the entry is
     * null, every widget keeps its previous value. Any exception is printed and swallowed, so
     * widgets updated before the failing line keep their new values and the rest stay as they
     * were.
     */
    private void setRating() {
        try {
            if(TripDataHandler.getTripDataHandlerMap()!=null)
                mUpdateUIModel= TripDataHandler.getTripDataHandlerMap().get(mTripId);

            if(mUpdateUIModel !=null) {
                String mAvgAccelerationState = mUpdateUIModel.getAvgAcceleration();
                String mGearRatioState = mUpdateUIModel.getProperGearUtilization();
                String mGearState = mUpdateUIModel.getMostGear();
                String mTopSpeed = mUpdateUIModel.getTopSpeed();

                // Values that pass isDigit get labels: the gear value gets a "Gear " prefix, and
                // acceleration and gear ratio get a "%" suffix. Values that fail isDigit are shown
                // exactly as the model returns them.
                if(DriveNextUtils.isDigit(mGearState))
                    mGearState = "Gear "+ mGearState;

                if(DriveNextUtils.isDigit(mAvgAccelerationState))
                    mAvgAccelerationState = mAvgAccelerationState + "%";

                if(DriveNextUtils.isDigit(mGearRatioState))
                    mGearRatioState = mGearRatioState + "%";

                txtAvgAcceleration.setValue(mAvgAccelerationState);

                if(DriveNextUtils.isDigit(mGearState))
                    mGearState = "Gear " + mGearState;

                txtProperGear.setValue(mGearRatioState);
                txtMostGear.setValue(mGearState);
                txtTopSpeed.setValue(mTopSpeed);
                // The unit is set only when the value passes isDigit, so "kmph" never trails a
                // non-numeric value and is cleared again if the value stops being numeric.
                if(DriveNextUtils.isDigit(mTopSpeed))
                    txtTopSpeed.setUnit("kmph");
                else
                    txtTopSpeed.setUnit("");



                // The rating feeds both the ring and the text; for example, 7.5f shows progress
                // 7.5 against the max and the text "7.5".
                float rating = mUpdateUIModel.getDrivingRating();
                mRating.setProgress(rating);
                mTxtDrivingRating.setText(String.valueOf(rating));

            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Picks the trip icon; the default arm serves any TripId constant not listed here.
     */
    public int get_drawable(){
        switch (mTripId){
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
    public void onResume() {
        super.onResume();
        // Refreshes whenever the fragment becomes visible again, for example when the user pages
        // back or the activity returns.
        setRating();
    }

    @Override
    public void onStart() {
        super.onStart();
        if(CarHomeActivity.getUpdateAutoLiveData()!=null) {
            // The fragment is the lifecycle owner, so delivery happens only while it is started.
            // On becoming active, the observer immediately receives the last posted value, so
            // setRating can run both here and in onResume.
            CarHomeActivity.getUpdateAutoLiveData().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    LogUtil.d(TAG,"Android Auto Driving Update Called");
                    setRating();
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(CarHomeActivity.getUpdateAutoLiveData()!=null) {
            // Removes every observer this fragment registered. Because onStart adds a new observer
            // each time, this pairing stops observers from piling up across restarts.
            CarHomeActivity.getUpdateAutoLiveData().removeObservers(this);
        }
    }
}
