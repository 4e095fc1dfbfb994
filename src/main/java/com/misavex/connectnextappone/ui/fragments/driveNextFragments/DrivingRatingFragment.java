/*
 * Shows a trip's driving rating screen: a rating ring and its number, acceleration and
 * gear-utilization bars, top speed, most used gear, and a per-gear percentage chart. onCreate
 * reads the trip id from the arguments and loads text labels and the context, which initViews
 * needs when onCreateView builds the views with placeholder values. setRating then looks up the
 * trip's UpdateUIModel in TripDataHandler's map and fills every widget from it. It runs on each
 * resume and whenever the view model's onTick LiveData emits true. The trip id is static, so every
 * instance reads and writes one shared value.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.drivepro.models.TripDataHandler;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.viewmodels.DrivingRatingViewModel;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.business.viewmodels.CloudVCFModel;
import com.misavex.connectnextappone.customviews.CircleProgressBar;
import com.misavex.connectnextappone.customviews.GearPercentageView;
import com.misavex.connectnextappone.customviews.UnitWidget;
import com.misavex.connectnextappone.utils.ColorUtils;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.FontFace;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.SharePref;

public class DrivingRatingFragment extends Fragment {
    private View mFirstGear, mSecondGear, mThirdGear, mFourthGear, mFifthGear, mReverseGear;
    private View mDescFirstGear, mDescSecondGear, mDescThirdGear, mDescFourthGear, mDescFifthGear, mDescReverseGear;
    private CircleProgressBar mProgressRating;
    private TextView mTxtRating;
    private TextView mTxtReverseGear;
    private LinearLayout mGearDiscriptionLayout;
    private DrivingRatingViewModel mViewModel;
    /**
     * Static, so setTripDetails and onCreate on any instance change which trip every instance
     * shows. setRating reads it on each refresh.
     */
    private static TripId mTripId;
    /**
     * Holds the last model found for mTripId. When TripDataHandler's map is null, setRating keeps
     * this earlier value instead of clearing it.
     */
    private UpdateUIModel mUpdateUIModel;
    private Context mContext;
    private ProgressBar mProgressProperGear;
    private UnitWidget mTxtMostGear, mTxtProperGear, mTxtTopSpeed, mTxtAcceleration;
    private ProgressBar mProgressAvgAcceleration;
    /**
     * Loaded in onCreate, which runs before onCreateView, so initViews can put these labels on the
     * reverse-gear text.
     */
    private String mReverseLabel;
    private String mSixthGearLabel;
    private GearPercentageView mGearPercentageView;

    /**
     * Needs mContext, which onCreate sets. Until setRating finds data, each value widget shows "-"
     * with an empty unit and the rating shows "0.0".
     */
    private void initViews(View view) {
        int greyColor = ContextCompat.getColor(mContext, R.color.colorManatee);
        int whiteColor = ContextCompat.getColor(mContext, R.color.colorTaupe);
        Typeface fontFaceMedium = FontFace.getFontFace(mContext).getFontMedium();
        mGearPercentageView = view.findViewById(R.id.gearView);

        mTxtAcceleration = view.findViewById(R.id.txtAcceleration);
        mTxtAcceleration.setValueTextFont(fontFaceMedium);
        mTxtAcceleration.setValueTextSize(20);
        mTxtAcceleration.setValueTextColor(whiteColor);
        mTxtAcceleration.setValue("-");
        mTxtAcceleration.setUnit("");
        mTxtAcceleration.setUnitTextColor(greyColor);
        mTxtAcceleration.setUnitTextFont(fontFaceMedium);
        mTxtAcceleration.setUnitTextSize(14);
        mTxtAcceleration.setValueMaxLength(6);


        mTxtRating = view.findViewById(R.id.txtRating);
        mTxtRating.setText("0.0");
        mTxtRating.setTextColor(Color.parseColor("#e64a4a"));

        mTxtTopSpeed = view.findViewById(R.id.txtTopSpeed);
        // The later setUnit("") replaces this unit, so top speed starts with no unit. setRating
        // switches to "kmph" only when the value is numeric.
        mTxtTopSpeed.setUnit("kmph");
        mTxtTopSpeed.setUnitTextColor(greyColor);
        mTxtTopSpeed.setUnitTextFont(fontFaceMedium);
        mTxtTopSpeed.setUnitTextSize(14);
        mTxtTopSpeed.setUnit("");
        mTxtTopSpeed.setValue("-");
        mTxtTopSpeed.setValueTextColor(whiteColor);
        mTxtTopSpeed.setValueTextSize(20);
        mTxtTopSpeed.setValueTextFont(fontFaceMedium);
        mTxtTopSpeed.setValueMaxLength(6);

        mTxtMostGear = view.findViewById(R.id.txtMostGearUsed);
        mTxtMostGear.setValueTextColor(whiteColor);
        mTxtMostGear.setValueTextSize(20);
        mTxtMostGear.setValueTextFont(fontFaceMedium);
        mTxtMostGear.setUnit("");
        mTxtMostGear.setValue("-");

        mTxtProperGear = view.findViewById(R.id.txtGearUtilization);
        mTxtProperGear.setValueTextColor(whiteColor);
        mTxtProperGear.setValueTextSize(20);
        mTxtProperGear.setValueTextFont(fontFaceMedium);
        mTxtProperGear.setUnit("");
        mTxtProperGear.setValue("-");
        mTxtProperGear.setValueMaxLength(6);
        mTxtProperGear.setUnitTextColor(greyColor);
        mTxtProperGear.setUnitTextFont(fontFaceMedium);
        mTxtProperGear.setUnitTextSize(14);


        mProgressRating = view.findViewById(R.id.pRating);
        // The ring's maximum is the scaling factor times ten, truncated to int. A factor of 0.55
        // gives 5.5, so the maximum is 5. setRating's rating value is drawn against this maximum.
        float scalingFactor = SharePref.getScalingFactor();
        float value = scalingFactor * 10;
        mProgressRating.setMax((int) value);

        mFirstGear = view.findViewById(R.id.first_gear);
        mSecondGear = view.findViewById(R.id.second_gear);
        mThirdGear = view.findViewById(R.id.third_gear);
        mFourthGear = view.findViewById(R.id.fourth_gear);
        mFifthGear = view.findViewById(R.id.fifth_gear);
        mReverseGear = view.findViewById(R.id.reverse_gear);

        mDescFirstGear = view.findViewById(R.id.desc_first_gear);
        mDescSecondGear = view.findViewById(R.id.desc_second_gear);
        mDescThirdGear = view.findViewById(R.id.desc_third_gear);
        mDescFourthGear = view.findViewById(R.id.desc_fourth_gear);
        mDescFifthGear = view.findViewById(R.id.desc_fifth_gear);
        mDescReverseGear = view.findViewById(R.id.desc_reverse_gear);
        mGearDiscriptionLayout = view.findViewById(R.id.gearDescriptionLayout);

        // The chart starts with default percentages so it has something to draw before any trip
        // data arrives.
        mGearPercentageView.setGearPercentage(DriveNextUtils.getDefaultGearPercentage());
        mTxtReverseGear = view.findViewById(R.id.txtReverseGearLabel);
        // A gear type of "AT" or "AMT/MT" hides the chart and its legend, and any other non-empty
        // type shows them. An empty type leaves both as the layout defines them. setRating can
        // change this again based on the trip data.
        if (!DriveNextUtils.isEmpty(CloudVCFModel.getInstance().getGearType())) {
            if (CloudVCFModel.getInstance().getGearType().equalsIgnoreCase("AT"))
            {
                LogUtil.d("GearDescription", " gone");
                mGearPercentageView.setVisibility(View.GONE);
                mGearDiscriptionLayout.setVisibility(View.GONE);
            } else if(CloudVCFModel.getInstance().getGearType().equalsIgnoreCase("AMT/MT")) {
                LogUtil.d("GearDescription", " gone");
                mGearPercentageView.setVisibility(View.GONE);
                mGearDiscriptionLayout.setVisibility(View.GONE);

            } else
            {
                LogUtil.d("GearDescription", "visible");
                mGearPercentageView.setVisibility(View.VISIBLE);
                mGearDiscriptionLayout.setVisibility(View.VISIBLE);
            }

        }
        // Only a gear count of 5 or 6 changes the label. Five uses the reverse label, six uses the
        // sixth-gear label, and any other count keeps the layout's text.
        if (CloudVCFModel.getInstance().getGearCount() == 5) {
            mTxtReverseGear.setText(mReverseLabel);
            LogUtil.d("GearCount", "" + mReverseLabel);
        } else if (CloudVCFModel.getInstance().getGearCount() == 6) {
            mTxtReverseGear.setText(mSixthGearLabel);
            LogUtil.d("GearCount", "" + mSixthGearLabel);
        }

        mProgressProperGear = view.findViewById(R.id.pProperGearUtilization);
        mProgressAvgAcceleration = view.findViewById(R.id.pAcceleration);
    }

    /**
     * The trip id goes into the arguments under "Trip", and onCreate reads it back from there.
     * Because mTripId is static, creating a second instance and letting it run onCreate changes
     * the trip for the first as well.
     */
    public static DrivingRatingFragment newInstance(final TripId tripId) {
        DrivingRatingFragment fragment = new DrivingRatingFragment();
        Bundle args = new Bundle();
        args.putSerializable("Trip", tripId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Values are parsed as float and truncated, so "72.9" becomes 72. A non-numeric string such as
     * "-" throws and is swallowed. Each bar is parsed on its own, so a bad value in one still
     * leaves the other updated.
     */
    private void setProgress(String avgAcce, String gear) {
        try {
            LogUtil.d("Tovan", "AvgAcceleration::" + avgAcce);
            LogUtil.d("Tovan", "Gear::" + gear);
            int avgAcceleration1 = (int) Float.parseFloat(avgAcce);

            // The bar's tint comes from the same truncated value that is drawn, so the color and
            // the length always match.
            int progressColor = Utils.getProgressColor(avgAcceleration1);
            LogUtil.d("Tovan", "AvgAcceleration2::" + avgAcceleration1);
            mProgressAvgAcceleration.setProgressTintList(ColorStateList.valueOf(progressColor));
            // The bar becomes visible only after a successful parse. An unparsable value such as
            // "-" leaves it in its earlier state.
            mProgressAvgAcceleration.setVisibility(View.VISIBLE);
            mProgressAvgAcceleration.setProgress(avgAcceleration1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            int gear2 = (int) Float.parseFloat(gear);

            LogUtil.d("Tovan", "gear2::" + gear2);
            LogUtil.d("Tovan", "Utilization::" + gear2);
            int progressColor2 = Utils.getProgressColor(gear2);
            mProgressProperGear.setProgressTintList(ColorStateList.valueOf(progressColor2));
            mProgressProperGear.setVisibility(View.VISIBLE);
            mProgressProperGear.setProgress(gear2);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Refreshes the whole screen from the UpdateUIModel stored for mTripId. It runs on resume and
     * on each true tick. Any exception is printed and leaves the widgets partly updated.
     */
    private void setRating() {
        try {
            if (TripDataHandler.getTripDataHandlerMap() != null) {
                mUpdateUIModel = (UpdateUIModel) TripDataHandler.getTripDataHandlerMap().get(mTripId);
            }
            if (mUpdateUIModel != null) {
                String acceleration = mUpdateUIModel.getAvgAcceleration();
                String utilization = mUpdateUIModel.getProperGearUtilization();
                String mostGearUsed = mUpdateUIModel.getMostGear();
                String topSpeed = mUpdateUIModel.getTopSpeed();
                // Both bars get the raw strings, and setProgress parses each one on its own.
                setProgress(acceleration, utilization);
                if (DriveNextUtils.isDigit(mostGearUsed)) {
                    mostGearUsed = "Gear " + mostGearUsed;
                }
                mTxtAcceleration.setValue(acceleration);
                String value = mostGearUsed;
                if (DriveNextUtils.isDigit(mostGearUsed)) {
                    value = "Gear " + mostGearUsed;
                }
                mTxtProperGear.setValue(utilization);
                mTxtMostGear.setValue(value);
                mTxtTopSpeed.setValue(topSpeed);
                // Each unit appears only when its value passes DriveNextUtils.isDigit. A
                // placeholder such as "-" keeps an empty unit, so no "%" or "kmph" sits next to
                // it.
                if (DriveNextUtils.isDigit(acceleration)) {
                    mTxtAcceleration.setUnit("%");
                } else {
                    mTxtAcceleration.setUnit("");
                }
                if (DriveNextUtils.isDigit(utilization)) {
                    mTxtProperGear.setUnit("%");
                } else {
                    mTxtProperGear.setUnit("");
                }
                if (DriveNextUtils.isDigit(topSpeed)) {
                    mTxtTopSpeed.setUnit("kmph");
                } else {
                    mTxtTopSpeed.setUnit("");
                }
                // The same rating sets the animated ring, its text and the color of both. A rating
                // of 4.5 shows "4.5" and fills 4.5 of the ring's maximum from initViews.
                float dRating = mUpdateUIModel.getDrivingRating();
                mProgressRating.setProgressWithAnimation(dRating);
                mTxtRating.setText(String.valueOf(dRating));
                // Overrides the transparent color that setTheme applies just before setRating in
                // onResume.
                mProgressRating.setColor(Utils.getRatingColor(dRating));
                mTxtRating.setTextColor(Utils.getRatingColor(dRating));
                // The chart and its legend are shown only when the trip has at least one non-zero
                // gear-shift percentage. This can override the choice initViews made from the gear
                // type.
                if (DriveNextUtils.hasNonZeroValue(mUpdateUIModel.getGearShiftPercentage())) {
                    LogUtil.d("Mirel_", "GearPercentage not zero");
                    if (mGearDiscriptionLayout.getVisibility() != View.VISIBLE) {
                        mGearDiscriptionLayout.setVisibility(View.VISIBLE);
                    }
                    if (mGearPercentageView.getVisibility() != View.VISIBLE) {
                        mGearPercentageView.setVisibility(View.VISIBLE);
                    }
                    mGearPercentageView.setGearPercentage(mUpdateUIModel.getGearShiftPercentage());

                } else {
                    LogUtil.d("Mirel_", "GearPercentage zero");
                    if (mGearDiscriptionLayout.getVisibility() != View.GONE) {
                        mGearDiscriptionLayout.setVisibility(View.GONE);
                    }
                    // The chart is the last thing to hide in this branch, so returning early when
                    // it is already gone skips nothing else.
                    if(mGearPercentageView.getVisibility()==View.GONE){
                        return;
                    }
                    mGearPercentageView.setVisibility(View.GONE);
                }
            } else {
                // With no data for this trip, the chart and legend are hidden whatever the gear
                // type. The other widgets keep their earlier values.
                LogUtil.d("GearDescription", " gone");
                mGearPercentageView.setVisibility(View.GONE);
                mGearDiscriptionLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Gives the rating ring a translucent color as its base. If setRating finds no model, the ring
     * keeps this color, and when data exists setRating replaces it with the rating color.
     */
    private void setTheme() {
        mProgressRating.setColor(ColorUtils.getTransparentColor(60));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_driving_rating, container, false);
        initViews(view);
        LogUtil.d("TripIdNew", "DrivingFragment::" + mTripId);
        LogUtil.d("setGearCount", "" + CloudVCFModel.getInstance().getGearCount());
        LogUtil.d("setGearType", "" + CloudVCFModel.getInstance().getGearType());
        return view;
    }

    /**
     * A null id is ignored, so the current trip stays in place. A non-null id changes the trip for
     * all instances, and the screen shows it on the next setRating.
     */
    public static void setTripDetails(TripId tripId) {
        if (tripId != null){
            mTripId = tripId;
        }

        LogUtil.d("TripIdNew", "DrivingFragment::setTripDetails::" + mTripId + "::NEW::" + tripId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, so a new instance gets its own onTick
        // LiveData.
        mViewModel = new ViewModelProvider(this).get(DrivingRatingViewModel.class);
        mReverseLabel = getString(R.string.label_reverse);
        mSixthGearLabel = getString(R.string.label_sixth_gear);
        // initViews reads colors and fonts through this context, so onCreateView depends on
        // onCreate having run first.
        mContext = getActivity();
        if (getArguments() != null) {
            // The id from the arguments replaces whatever setTripDetails stored earlier.
            mTripId = (TripId) getArguments().getSerializable("Trip");
        }
        if (TripDataHandler.getTripDataHandlerMap() != null) {
            mUpdateUIModel = (UpdateUIModel) TripDataHandler.getTripDataHandlerMap().get(mTripId);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The observer is bound to the view's lifecycle, so it goes away when the view is
        // destroyed. Only a true value refreshes the screen, and null or false is ignored.
        mViewModel.getOnTick().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean onTick) {
                if (onTick != null) {
                    if (onTick) {
                        setRating();
                    }
                }
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // setTheme runs before setRating so that found data can replace the translucent base color
        // with the rating color.
        setTheme();
        setRating();
        // The view model's subscribeOutputs is called only for these four ids, compared by
        // reference. For any other id, the setRating call above still refreshes the screen once on
        // each resume.
        if (mTripId == TripId.Current || mTripId == TripId.TripA || mTripId == TripId.TripB || mTripId == TripId.Overall) {
            mViewModel.subscribeOutputs();
        }

    }

}
