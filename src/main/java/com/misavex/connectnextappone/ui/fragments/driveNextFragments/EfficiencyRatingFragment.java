/*
 * Shows one trip's efficiency rating, trip distance, average fuel economy, average speed and
 * engine idle time, read from the shared map in TripDataHandler under a TripId. onCreate takes the
 * TripId from the arguments and creates the ViewModel. onCreateView inflates the layout and fills
 * it with placeholders through initViews. onResume applies the theme colour, draws the current
 * values and, for four TripId values, starts the ViewModel's outputs, whose tick LiveData,
 * observed in onActivityCreated, redraws the values on each true tick. The TripId field is static,
 * so every instance of the fragment reads the one value last written by onCreate or
 * setTripDetails.
 */
package com.misavex.connectnextappone.ui.fragments.driveNextFragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.drivepro.models.TripDataHandler;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.viewmodels.EfficiencyRatingViewModel;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.customviews.CircleProgressBar;
import com.misavex.connectnextappone.customviews.UnitWidget;
import com.misavex.connectnextappone.utils.ColorUtils;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.FontFace;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.SharePref;

public class EfficiencyRatingFragment extends Fragment {
    /**
     * Model for the current TripId, looked up in onCreate and again on every setRating; it stays
     * null while the map or its entry is missing, and then the placeholders remain.
     */
    private UpdateUIModel mUpdateUIModel;
    private UnitWidget mTxtAvgSpeed, mTxtAvgFuel, mTxtTripDistance, mTxtEngineIdleTimeMin, mTxtEngineIdleTimeSec, mTxtEngineIdleTimeHr;
    private TextView mTxtRating;
    private CircleProgressBar mProgressBar;
    private EfficiencyRatingViewModel mViewModel;
    /**
     * Static, so all instances share it: a later instance's arguments or a setTripDetails call
     * changes what every live instance draws on its next refresh.
     */
    private static TripId mTripId;
    /**
     * Set from getActivity in onCreate; initViews needs it for colours and the font, so onCreate
     * must have run before the view is built.
     */
    private Context mContext;

    /**
     * Gives each field its style and a placeholder so the screen reads sensibly before any trip
     * data arrives.
     */
    private void initViews(View v) {
        int mColorManatee = ContextCompat.getColor(mContext, R.color.colorManatee);
        int mColorTaupe = ContextCompat.getColor(mContext, R.color.colorTaupe);

        Typeface font = FontFace.getFontFace(mContext).getFontMedium();
        LogUtil.d("TripIdNew", "EfficientFragment::" + mTripId);
        mTxtRating = v.findViewById(R.id.txtRating);
        // The rating starts at "0.0" in a fixed colour until setRating replaces both the text and
        // the colour with values derived from the rating.
        mTxtRating.setText("0.0");
        mTxtRating.setTextColor(Color.parseColor("#e64a4a"));
        mProgressBar = v.findViewById(R.id.pRating);

        // The scale is 10 times the stored scaling factor, and the cast drops the fraction: a
        // factor of 2.55 gives 25.5, so the max is 25.
        float max = 10 * SharePref.getScalingFactor();
        mProgressBar.setMax((int) max);

        mTxtEngineIdleTimeHr = v.findViewById(R.id.txtEngineIdleTimeHr);
        mTxtEngineIdleTimeHr.setValueTextColor(mColorTaupe);
        mTxtEngineIdleTimeHr.setValueTextSize(20);
        mTxtEngineIdleTimeHr.setValueTextFont(font);
        mTxtEngineIdleTimeHr.setUnitTextColor(mColorTaupe);
        mTxtEngineIdleTimeHr.setUnitTextSize(20);
        mTxtEngineIdleTimeHr.setUnitTextFont(font);
        // The hour and minute parts start empty, so only the seconds part's "-" shows as the idle
        // time placeholder.
        mTxtEngineIdleTimeHr.setUnit("");
        mTxtEngineIdleTimeHr.setValue("");


        mTxtEngineIdleTimeMin = v.findViewById(R.id.txtEngineIdleTimeMin);
        mTxtEngineIdleTimeMin.setValueTextColor(mColorTaupe);
        mTxtEngineIdleTimeMin.setValueTextSize(20);
        mTxtEngineIdleTimeMin.setValueTextFont(font);
        mTxtEngineIdleTimeMin.setUnitTextColor(mColorTaupe);
        mTxtEngineIdleTimeMin.setUnitTextSize(20);
        mTxtEngineIdleTimeMin.setUnitTextFont(font);
        mTxtEngineIdleTimeMin.setUnit("");
        mTxtEngineIdleTimeMin.setValue("");


        mTxtEngineIdleTimeSec = v.findViewById(R.id.txtEngineIdleTimeSec);
        mTxtEngineIdleTimeSec.setValueTextColor(mColorTaupe);
        mTxtEngineIdleTimeSec.setValueTextSize(20);
        mTxtEngineIdleTimeSec.setValueTextFont(font);
        mTxtEngineIdleTimeSec.setUnitTextColor(mColorTaupe);
        mTxtEngineIdleTimeSec.setUnitTextSize(20);
        mTxtEngineIdleTimeSec.setUnitTextFont(font);
        mTxtEngineIdleTimeSec.setUnit("");
        mTxtEngineIdleTimeSec.setValue("-");

        mTxtAvgSpeed = v.findViewById(R.id.txtAvgSpeed);
        mTxtAvgSpeed.setUnitTextColor(mColorManatee);
        mTxtAvgSpeed.setUnitTextSize(14);
        mTxtAvgSpeed.setUnitTextFont(font);
        mTxtAvgSpeed.setUnit("kmph");
        mTxtAvgSpeed.setValueTextColor(mColorTaupe);
        mTxtAvgSpeed.setValueTextSize(20);
        mTxtAvgSpeed.setValueTextFont(font);
        mTxtAvgSpeed.setValueMaxLength(6);
        // The unit set above is cleared here, so the placeholder "-" shows alone; setRating puts
        // the unit back only once the value is numeric.
        mTxtAvgSpeed.setUnit("");
        mTxtAvgSpeed.setValue("-");

        mTxtAvgFuel = v.findViewById(R.id.txtAvgFuel);
        mTxtAvgFuel.setUnitTextColor(mColorManatee);
        mTxtAvgFuel.setUnitTextSize(14);
        mTxtAvgFuel.setUnitTextFont(font);
        mTxtAvgFuel.setUnit("kmpl");
        mTxtAvgFuel.setValueTextColor(mColorTaupe);
        mTxtAvgFuel.setValueTextSize(20);
        mTxtAvgFuel.setValueTextFont(font);
        mTxtAvgFuel.setValueMaxLength(4);
        mTxtAvgFuel.setUnit("");
        mTxtAvgFuel.setValue("-");

        mTxtTripDistance = v.findViewById(R.id.txtTripDistance);
        mTxtTripDistance.setUnitTextColor(mColorManatee);
        mTxtTripDistance.setUnitTextSize(14);
        mTxtTripDistance.setUnitTextFont(font);
        mTxtTripDistance.setUnit("km");
        mTxtTripDistance.setValueTextColor(mColorTaupe);
        mTxtTripDistance.setValueTextSize(20);
        mTxtTripDistance.setValueTextFont(font);
        mTxtTripDistance.setValueMaxLength(6);
        mTxtTripDistance.setUnit("");
        mTxtTripDistance.setValue("-");

    }

    /**
     * Stores the TripId under "Trip", the same key onCreate reads back.
     */
    public static EfficiencyRatingFragment newInstance(TripId tripId) {
        EfficiencyRatingFragment frag = new EfficiencyRatingFragment();
        Bundle args = new Bundle();
        args.putSerializable("Trip", tripId);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Splits the idle time into hour, minute and second strings; the hour and minute parts appear
     * with a ":" separator only when numeric, and the seconds part falls back to "-". It is only
     * called from setRating after the null check on mUpdateUIModel.
     */
    private void setEngineIdleTime() {
        long time = mUpdateUIModel.getEngineIdleTime();
        String hours = DriveNextUtils.getHours(time);
        String minutes = DriveNextUtils.getMinutes(time);
        String sec = DriveNextUtils.getSeconds(time);
        LogUtil.d("DevLog","idleTime: seconds are "+sec+ " minutes is "+minutes+"  and hours is "+hours);
        LogUtil.d("DevLog","idleTime: hour is - " +Boolean.toString(hours.equals("-")));
        LogUtil.d("DevLog","idleTime: min is - " +Boolean.toString(minutes.equals("-")));
        LogUtil.d("DevLog","idleTime: sec is - " +Boolean.toString(sec.equals("-")));
        if (DriveNextUtils.isDigit(hours)) {
            mTxtEngineIdleTimeHr.setVisibility(View.VISIBLE);
            mTxtEngineIdleTimeHr.setUnit(":");
            mTxtEngineIdleTimeHr.setValue(hours);
        } else {
            // INVISIBLE rather than GONE keeps the hour slot's space, so the layout does not shift
            // between trips.
            mTxtEngineIdleTimeHr.setVisibility(View.INVISIBLE);
            mTxtEngineIdleTimeHr.setUnit("");
            mTxtEngineIdleTimeHr.setValue("");
        }
        if (DriveNextUtils.isDigit(minutes)) {
            mTxtEngineIdleTimeMin.setVisibility(View.VISIBLE);
            mTxtEngineIdleTimeMin.setUnit(":");
            mTxtEngineIdleTimeMin.setValue(minutes);
        } else {
            mTxtEngineIdleTimeMin.setVisibility(View.INVISIBLE);
            mTxtEngineIdleTimeMin.setUnit("");
            mTxtEngineIdleTimeMin.setValue("");
        }
        if (DriveNextUtils.isDigit(sec)) {
            mTxtEngineIdleTimeSec.setUnit("");
            mTxtEngineIdleTimeSec.setValue(sec);
        } else {
            mTxtEngineIdleTimeSec.setUnit("");
            mTxtEngineIdleTimeSec.setValue("-");
        }
    }

    /**
     * Redraws every value from the model for the current TripId. It looks the model up again on
     * each call, so ticks pick up newer data. A value is always written as is, but its unit is
     * shown only when the value is numeric; for example, "12.4" gets "km" while "-" shows bare.
     */
    private void setRating() {
        try {
            if (TripDataHandler.getTripDataHandlerMap() != null) {
                // With a standard Map, an id that has no entry gives null, which clears
                // mUpdateUIModel and skips the redraw below.
                mUpdateUIModel = TripDataHandler.getTripDataHandlerMap().get(mTripId);
            }
            if (mUpdateUIModel != null) {

                String tiptDistance = mUpdateUIModel.getTripDistance();
                String avgFuelEconomy = mUpdateUIModel.getAvgFuel();
                String avgSpeed = mUpdateUIModel.getAvgSpeed();
                if (DriveNextUtils.isDigit(tiptDistance)) {
                    mTxtTripDistance.setUnit("km");
                } else {
                    mTxtTripDistance.setUnit("");
                }
                mTxtTripDistance.setValue(tiptDistance);

                if (DriveNextUtils.isDigit(avgFuelEconomy)) {
                    mTxtAvgFuel.setUnit("kmpl");
                } else {
                    mTxtAvgFuel.setUnit("");
                }
                mTxtAvgFuel.setValue(avgFuelEconomy);

                if (DriveNextUtils.isDigit(avgSpeed)) {
                    mTxtAvgSpeed.setUnit("kmph");
                } else {
                    mTxtAvgSpeed.setUnit("");
                }
                mTxtAvgSpeed.setValue(avgSpeed);

                setEngineIdleTime();

                // One rating value drives the text, the arc and the colour; a rating of 7.5 shows
                // "7.5" and is passed unchanged to the progress bar and to Utils.getRatingColor.
                float val = mUpdateUIModel.getEfficiencyRating();
                mTxtRating.setText(String.valueOf(val));
                mProgressBar.setProgressWithAnimation(val);
                //to set color of circle progress bar and text
                mProgressBar.setColor(Utils.getRatingColor(val));
                mTxtRating.setTextColor(Utils.getRatingColor(val));

            }
        } catch (Exception e) {
            // Any failure during the redraw is only printed, so views updated before the failure
            // keep their new values.
            e.printStackTrace();
        }
    }

    private void setTheme() {
        // Only the arc colour changes here; when a model exists, setRating, which runs right after
        // this in onResume, replaces it with the colour for the rating.
        mProgressBar.setColor(ColorUtils.getLaunchColor());
    }

    /**
     * A null id is ignored and the previous one kept; the log shows both the stored id and the
     * argument.
     */
    public static void setTripDetails(TripId tripId) {
        if (tripId != null) {
            mTripId = tripId;
        }
        LogUtil.d("TripIdNew", "EfficiencyRatingFragment::setTripDetails::"+ mTripId +"::NEW::"+tripId);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The observer is bound to the view's lifecycle, so it stops with the view; null or false
        // ticks cause no redraw.
        mViewModel.getOnTick().observe(getViewLifecycleOwner(), val -> {
            if (val != null && val) {
                setRating();
            }

        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        if (getArguments() != null) {
            // This overwrites the shared static id; when there are no arguments, the id from
            // setTripDetails or from an earlier instance stays in use.
            mTripId = (TripId) getArguments().getSerializable("Trip");
        }
        if (mTripId != null) {
            if (TripDataHandler.getTripDataHandlerMap() != null) {
                mUpdateUIModel = TripDataHandler.getTripDataHandlerMap().get(mTripId);
            }
        }
        // The ViewModel is scoped to this fragment, so it survives configuration changes of this
        // fragment only.
        mViewModel = new ViewModelProvider(this).get(EfficiencyRatingViewModel.class);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager adds it to the container.
        View view = inflater.inflate(R.layout.fragment_efficiency_rating, container, false);
        initViews(view);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The theme runs first so that, when a model exists, the rating colour from setRating
        // wins.
        setTheme();
        setRating();
        // Enum constants are compared by identity; for any other TripId, subscribeOutputs is not
        // called here.
        if (mTripId == TripId.Current || mTripId == TripId.TripA || mTripId == TripId.TripB || mTripId == TripId.Overall) {
            mViewModel.subscribeOutputs();
        }

    }
}
