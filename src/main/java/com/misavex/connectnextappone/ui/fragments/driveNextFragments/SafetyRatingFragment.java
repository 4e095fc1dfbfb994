/*
 * Shows the safety rating for one trip: a circular gauge with the numeric rating, harsh braking,
 * harsh acceleration, seat-belt and over-speed values, and two linear progress bars. The trip is
 * chosen through the newInstance argument or setTripDetails and kept in a static field that every
 * instance shares. setRating reads that trip's UpdateUIModel from TripDataHandler's map. It runs
 * on every onResume, after setTheme, and whenever SafetyRatingViewModel's tick LiveData emits
 * true.
 */
package com.misavex.connectnextappone.ui.fragments.driveNextFragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.drivepro.models.TripDataHandler;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.viewmodels.SafetyRatingViewModel;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.customviews.CircleProgressBar;
import com.misavex.connectnextappone.customviews.UnitWidget;
import com.misavex.connectnextappone.utils.ColorUtils;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.FontFace;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.SharePref;

public class SafetyRatingFragment extends Fragment {

    private CircleProgressBar mProgressBar;
    private TextView mTxtRating;
    private UnitWidget mTxtOverSpeed;
    private UnitWidget mTxtHarshAccelerationCount;
    private UnitWidget mTxtHarshBraking;
    private UnitWidget mTxtSeatBelt;
    private Context mContext;
    private ProgressBar mProgressOverSpeed;
    private ProgressBar mProgressSeatBelt;
    private String mOverSpeedMsg;
    private SafetyRatingViewModel mViewModel;
    /**
     * Cached model. setRating replaces it only when the handler map exists, so a null map leaves
     * the previous model in use.
     */
    private UpdateUIModel mUpdateUIModel;
    /**
     * Static, so newInstance arguments or setTripDetails change which trip every live instance
     * reads on its next setRating.
     */
    private static TripId mTripId;


    public SafetyRatingFragment() {
        // Required empty public constructor
    }


    private void initViews(View view) {
        int colorManatee = ContextCompat.getColor(mContext, R.color.colorManatee);
        int colorTaupe = ContextCompat.getColor(mContext, R.color.colorTaupe);
        Typeface medium = FontFace.getFontFace(mContext).getFontMedium();
        mOverSpeedMsg = getString(R.string.msg_over_speed);

        mTxtRating = view.findViewById(R.id.txtRating);
        // Starts at "0.0" in a fixed red until setRating has data.
        mTxtRating.setText("0.0");
        mTxtRating.setTextColor(Color.parseColor("#e64a4a"));
        mProgressBar = view.findViewById(R.id.pRating);
        // Gauge maximum is ten times the stored scaling factor, truncated: a factor of 1.5 gives
        // 15.
        float sVal = 10 * SharePref.getScalingFactor();
        int maxProgress = (int) sVal;
        mProgressBar.setMax(maxProgress);

        mTxtHarshBraking = view.findViewById(R.id.txtHarshBreaking);
        mTxtHarshBraking.setValueTextFont(medium);
        mTxtHarshBraking.setValueTextSize(20);
        mTxtHarshBraking.setValueTextColor(colorTaupe);
        mTxtHarshBraking.setValueMaxLength(4);
        mTxtHarshBraking.setUnit("");
        mTxtHarshBraking.setValue("-");

        mTxtSeatBelt = view.findViewById(R.id.txtSeatBelt);
        mTxtSeatBelt.setValueTextFont(medium);
        mTxtSeatBelt.setValueTextSize(20);
        mTxtSeatBelt.setValueTextColor(colorTaupe);
        mTxtSeatBelt.setUnit("");
        mTxtSeatBelt.setValue("-");

        mTxtSeatBelt.setUnitTextColor(colorManatee);
        mTxtSeatBelt.setUnitTextFont(medium);
        mTxtSeatBelt.setUnitTextSize(14);

        mTxtHarshAccelerationCount = view.findViewById(R.id.txtHarshAccelerationCount);
        mTxtHarshAccelerationCount.setValueTextFont(medium);
        mTxtHarshAccelerationCount.setValueTextSize(20);
        mTxtHarshAccelerationCount.setValueTextColor(colorTaupe);
        mTxtHarshAccelerationCount.setUnit("");
        mTxtHarshAccelerationCount.setValue("-");
        mTxtHarshAccelerationCount.setValueMaxLength(4);

        mTxtOverSpeed = view.findViewById(R.id.txtOverSpeed);
        mTxtOverSpeed.setValueTextFont(medium);
        mTxtOverSpeed.setValueTextSize(20);
        mTxtOverSpeed.setValueTextColor(colorTaupe);
        mTxtOverSpeed.setValueMaxLength(4);

        // The over-speed message is set and then cleared, so the unit stays empty until setRating
        // sees a numeric over-speed value.
        mTxtOverSpeed.setUnit(mOverSpeedMsg);
        mTxtOverSpeed.setUnitTextSize(14);
        mTxtOverSpeed.setUnitTextFont(medium);
        mTxtOverSpeed.setUnitTextColor(colorManatee);

        mTxtOverSpeed.setUnit("");
        mTxtOverSpeed.setValue("-");

        mProgressOverSpeed = view.findViewById(R.id.pOverSpeeding);
        mProgressSeatBelt = view.findViewById(R.id.pSeatBelt);
    }


    /**
     * New instance safety rating fragment.
     *
     * @param tripId the trip id
     * @return the safety rating fragment
     */
    public static SafetyRatingFragment newInstance(TripId tripId) {
        SafetyRatingFragment fragment = new SafetyRatingFragment();
        Bundle args = new Bundle();
        // The "Trip" key must match the key onCreate reads back.
        args.putSerializable("Trip", tripId);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An empty value hides its bar with GONE, so it takes no space. A parse failure on over-speed
     * leaves that bar in its earlier state.
     */
    private void setProgress(String mOverSpeeding, String mSeatBelt) {
        try {
            if (!Utils.isEmpty(mOverSpeeding)) {
                // "72.9" gives progress 72, and the tint comes from the same whole number. A parse
                // failure here leaves the seat-belt bar unaffected.
                int overSpeedInInt = (int) Float.parseFloat(mOverSpeeding);
                @ColorInt int progressTint =
                        Utils.getProgressColor(overSpeedInInt);
                mProgressOverSpeed.setProgressTintList(ColorStateList.valueOf(progressTint));
                mProgressOverSpeed.setVisibility(View.VISIBLE);
                mProgressOverSpeed.setProgress(overSpeedInInt);
            } else {
                mProgressOverSpeed.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!Utils.isEmpty(mSeatBelt)) {
                // Truncated the same way: "99.5" gives progress 99, and the tint comes from that
                // same whole number.
                int seatBeltInInt = (int) Float.parseFloat(mSeatBelt);
                @ColorInt int progressTint = Utils.getProgressColor(seatBeltInInt);
                mProgressSeatBelt.setProgressTintList(ColorStateList.valueOf(progressTint));
                mProgressSeatBelt.setVisibility(View.VISIBLE);
                mProgressSeatBelt.setProgress(seatBeltInInt);
            } else {
                mProgressSeatBelt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The map is read again on every call, so each tick shows the latest values for mTripId. If
     * the map exists but has no entry for the trip, the cached model becomes null and nothing
     * changes.
     */
    private void setRating() {
        try {
            if (TripDataHandler.getTripDataHandlerMap() != null)
                mUpdateUIModel = TripDataHandler.getTripDataHandlerMap().get(mTripId);


            if (mUpdateUIModel != null) {
                String harshBraking = mUpdateUIModel.getHarshBrakes();
                String seatBelt = mUpdateUIModel.getSeatBealtUtlization();
                String harshAcc = mUpdateUIModel.getHarshAccelerationCount();
                String overSpeed = mUpdateUIModel.getOverSpeeding();

                setProgress(overSpeed, seatBelt);


                mTxtSeatBelt.setValue(seatBelt);
                if (DriveNextUtils.isDigit(seatBelt)) {
                    mTxtSeatBelt.setUnit("%");
                } else {
                    mTxtSeatBelt.setUnit("");
                }
                mTxtHarshAccelerationCount.setValue(harshAcc);

                // A numeric over-speed gets the message as its unit and a percent sign in its
                // value: "12" becomes "12%". Seat belt instead uses "%" as its unit.
                if (DriveNextUtils.isDigit(overSpeed)) {
                    mTxtOverSpeed.setUnit(mOverSpeedMsg);
                    overSpeed = overSpeed + "%";
                } else {
                    mTxtOverSpeed.setUnit("");
                }
                mTxtOverSpeed.setValue(overSpeed);

                mTxtHarshBraking.setValue(harshBraking);

                // One float drives the gauge animation, the text and the colour.
                // String.valueOf(7.5f) gives "7.5".
                float rating = mUpdateUIModel.getSafetyRating();

                mProgressBar.setProgressWithAnimation(rating);

                String ratingVal = String.valueOf(rating);
                mTxtRating.setText(ratingVal);

                // This overrides the translucent colour setTheme applied on resume, so without a
                // model the gauge keeps that translucent colour.
                mProgressBar.setColor(Utils.getRatingColor(rating));
                mTxtRating.setTextColor(Utils.getRatingColor(rating));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        if (getArguments() != null) {
            mTripId = (TripId) getArguments().getSerializable("Trip");
        }
        // Pre-fetched here as well; setRating looks the model up again, so this copy is only a
        // starting value.
        if (TripDataHandler.getTripDataHandlerMap() != null)
            mUpdateUIModel = TripDataHandler.getTripDataHandlerMap().get(mTripId);

        // Scoped to this fragment, so the tick LiveData survives configuration changes with it.
        mViewModel = new ViewModelProvider(this).get(SafetyRatingViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_safety_rating, container, false);
        LogUtil.d("TripIdNew", "SafetyFragment::" + mTripId);
        initViews(view);
        return view;
    }

    /**
     * Called before setRating on every resume, so the gauge colour is reset each time and then
     * recoloured only if a model exists.
     */
    private void setTheme() {

        // Rating Circle Progress Bar
        @ColorInt int background = ColorUtils.getTransparentColor(40);
        mProgressBar.setColor(background);
        @ColorInt int mainProgress = ContextCompat.getColor(mContext, R.color.colorCircularProgressBack);
        mProgressBar.setBackGroundColor(mainProgress);

    }


    @Override
    public void onResume() {
        super.onResume();

        setTheme();
        setRating();

        // Outputs are subscribed only for the current, A, B and overall trips; any other trip id
        // gets no tick updates from this call.
        if (mTripId == TripId.Current || mTripId == TripId.TripA || mTripId == TripId.TripB || mTripId == TripId.Overall) {
            mViewModel.subscribeOutputs();
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Bound to the view lifecycle, so updates stop when the view is destroyed. Null or false
        // ticks are ignored.
        mViewModel.getOnTick().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean != null && aBoolean) {
                setRating();
            }
        });
    }

    /**
     * Stores the trip whose rating is shown; a null trip id is ignored.
     */
    public static void setTripDetails(TripId tripID) {
        if (tripID != null) {
            mTripId = tripID;
        }
        // Logs the stored id next to the argument, so a null argument shows the kept id beside
        // "null".
        LogUtil.d("TripIdNew", "SafetyRatingFragment::setTripDetails::" + mTripId + "::NEW::" + tripID);
    }

}
