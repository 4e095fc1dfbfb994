/*
 * Shows one trip's ratings, distance, fuel, harsh-event counts, duration and start/end times, for
 * the TripId passed in the intent. onCreate reads the trip id and a pager flag, then initViews
 * styles each widget with "-" or empty placeholders. Its last step, setRating, fills the widgets
 * from the UpdateUIModel that TripDataHandler's map holds for that id. setDate sets the toolbar
 * title and subtitle and runs twice, once inside initViews and again afterwards, so the second
 * pass can use the model setRating loaded. mUpdateUIModel is the state shared by setRating,
 * setDate and the duration and start/end helpers; updateUI re-runs setRating to refresh the
 * numbers.
 */
package com.misavex.connectnextappone.ui.activities;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.drivepro.models.TripDataHandler;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.customviews.CirclePageIndicator;
import com.misavex.connectnextappone.customviews.CircleProgressBar;
import com.misavex.connectnextappone.customviews.ExpandingViewPagerTransformer;
import com.misavex.connectnextappone.customviews.UnitWidget;
import com.misavex.connectnextappone.ui.activities.base.DriveNextBaseActivity;
import com.misavex.connectnextappone.ui.adapters.RatingPagerAdapter;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.FontFace;
import com.misavex.connectnextappone.utils.Utils;

public class TripDetailsActivity extends DriveNextBaseActivity{
    private UnitWidget mTxtTripDistance, mTxtAvgFuel, mTxtTripDurationHr, mTxtTripDurationMin;
    private UnitWidget mTxtStartTime, mTxtEndTime, mTxtHarshAcceleration, mTxtHarshBrakes;
    private ProgressBar mEfficiencyRating, mDrivingRating, mSafetyRating;
    private TextView mTxtOverallRating, mTxtEfficiencyRating, mTxtDrivingRating, mTxtSafetyRating;
    private CircleProgressBar mOverallRating;
    /**
     * Trip being shown, taken from the "Trip" intent extra; it is also the key into
     * TripDataHandler's map and is passed to the rating pager adapter.
     */
    private TripId mTripId;
    /**
     * Model for mTripId, loaded from TripDataHandler's map by setRating or setDate; null until one
     * of them finds an entry.
     */
    private UpdateUIModel mUpdateUIModel;
    private static final String TAG = TripDetailsActivity.class.getSimpleName();
    private Toolbar mToolbar;
    /**
     * True when the intent's "Pager" extra says so; it only matters for TripId.Current in setDate.
     */
    private boolean isFromPager = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_details_level_3);
        // Without a "Trip" extra, mTripId stays null and isFromPager keeps its false default.
        if (getIntent().hasExtra("Trip")) {
            mTripId = (TripId) getIntent().getSerializableExtra("Trip");
            isFromPager = (Boolean) getIntent().getSerializableExtra("Pager");
        }
        // initViews must run first: it assigns every view field that setDate and setRating write
        // to.
        initViews();
        // Second title pass: by now setRating has loaded mUpdateUIModel, so the subtitle can show
        // the trip start time instead of the empty one set during initViews.
        setDate();
    }

    private void initViews() {

        int colorUnitText = androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.colorManatee);
        int colorValueText = androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.colorTaupe);
        Typeface font = FontFace.getFontFace(getApplicationContext()).getFontMedium();
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar has just been found, so the title can be set here; for the listed trip ids
        // mUpdateUIModel is still null at this point, so the subtitle is empty until onCreate
        // calls setDate again.
        setDate();
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        mToolbar.setElevation(10);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The adapter gets the same trip id, so its rating pages describe this trip.
        RatingPagerAdapter tripPagerAdapter = new RatingPagerAdapter(getSupportFragmentManager(), mTripId);
        ViewPager ratingPager = (ViewPager) findViewById(R.id.ratingPager);
        ratingPager.setClipToPadding(false);
        // 80px side padding with clipping turned off lets the neighbouring rating pages show at
        // the left and right edges.
        ratingPager.setPadding(80, 0, 80, 0);
        ViewPager.PageTransformer transformer = new ExpandingViewPagerTransformer();
        ratingPager.setPageTransformer(true, transformer);
        ratingPager.setAdapter(tripPagerAdapter);
        CirclePageIndicator circleIndicator = (CirclePageIndicator) findViewById(R.id.circleIndicator);
        circleIndicator.setFillColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorBlueDeFrance));
        circleIndicator.setPageColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorManatee));
        // The indicator is attached after the adapter is set, so it can size its dots to the
        // adapter's pages.
        circleIndicator.setViewPager(ratingPager);

        mTxtTripDistance = (UnitWidget) findViewById(R.id.txtTripDistance);
        mTxtTripDistance.setUnitTextColor(colorUnitText);
        mTxtTripDistance.setUnitTextSize(14);
        mTxtTripDistance.setUnitTextFont(font);
        mTxtTripDistance.setUnit("");

        mTxtTripDistance.setValueTextColor(colorValueText);
        mTxtTripDistance.setValueTextSize(20);
        mTxtTripDistance.setValueTextFont(font);
        mTxtTripDistance.setValueMaxLength(6);
        mTxtTripDistance.setUnit("");
        // "-" is the placeholder each numeric widget shows until setRating has real data or when
        // the data is not a number.
        mTxtTripDistance.setValue("-");

        mTxtAvgFuel = (UnitWidget) findViewById(R.id.txtAvgFuel);
        mTxtAvgFuel.setUnitTextColor(colorUnitText);
        mTxtAvgFuel.setUnitTextSize(14);
        mTxtAvgFuel.setUnitTextFont(font);
        mTxtAvgFuel.setUnit("kmpl");
        mTxtAvgFuel.setValueMaxLength(4);
        mTxtAvgFuel.setUnit("");
        mTxtAvgFuel.setValue("-");

        mTxtAvgFuel.setValueTextColor(colorValueText);
        mTxtAvgFuel.setValueTextSize(20);
        mTxtAvgFuel.setValueTextFont(font);

        mTxtHarshAcceleration = (UnitWidget) findViewById(R.id.txtHarshAccelerationCount);
        mTxtHarshAcceleration.setValueTextColor(colorValueText);
        mTxtHarshAcceleration.setValueTextSize(20);
        mTxtHarshAcceleration.setValueTextFont(font);
        mTxtHarshAcceleration.setValueMaxLength(6);
        mTxtHarshAcceleration.setValue("-");
        mTxtHarshAcceleration.setUnit("");


        mTxtHarshBrakes = (UnitWidget) findViewById(R.id.txtHarshBreaking);
        mTxtHarshBrakes.setValue("-");
        mTxtHarshBrakes.setUnit("");
        mTxtHarshBrakes.setValueTextColor(colorValueText);
        mTxtHarshBrakes.setValueTextSize(20);
        mTxtHarshBrakes.setValueTextFont(font);
        mTxtHarshBrakes.setValueMaxLength(6);

        mTxtDrivingRating = (TextView) findViewById(R.id.txtDrivingRating);
        mTxtDrivingRating.setText("-");
        mTxtDrivingRating.setTextColor(colorValueText);
        mTxtDrivingRating.setTextSize(14);
        mTxtDrivingRating.setTypeface(font);

        mTxtSafetyRating = (TextView) findViewById(R.id.txtSafetyRating);
        mTxtSafetyRating.setText("-");
        mTxtSafetyRating.setTextColor(colorValueText);
        mTxtSafetyRating.setTextSize(14);
        mTxtSafetyRating.setTypeface(font);

        mTxtEfficiencyRating = (TextView) findViewById(R.id.txtEfficiencyRating);
        mTxtEfficiencyRating.setText("-");
        mTxtEfficiencyRating.setTextColor(colorValueText);
        mTxtEfficiencyRating.setTextSize(14);
        mTxtEfficiencyRating.setTypeface(font);

        mTxtOverallRating = (TextView) findViewById(R.id.txtOverallRating);
        // Unlike the other rating texts, the overall rating starts as "0.0".
        mTxtOverallRating.setText("0.0");

        mOverallRating = (CircleProgressBar) findViewById(R.id.pOverAllRating);
        mOverallRating.setBackGroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorCircularProgressBack));
        mOverallRating.setMax(5);
        mEfficiencyRating = (ProgressBar) findViewById(R.id.pEfficiencyRating);
        mDrivingRating = (ProgressBar) findViewById(R.id.pDrivingRating);
        mSafetyRating = (ProgressBar) findViewById(R.id.pSafetyRating);


        mTxtTripDurationHr = (UnitWidget) findViewById(R.id.txtTripDurationHr);
        mTxtTripDurationHr.setValueTextColor(colorValueText);
        mTxtTripDurationHr.setValueTextSize(20);
        mTxtTripDurationHr.setValueTextFont(font);
        mTxtTripDurationHr.setValueMaxLength(2);
        mTxtTripDurationHr.setUnitTextColor(colorUnitText);
        mTxtTripDurationHr.setUnitTextSize(14);
        mTxtTripDurationHr.setUnitTextFont(font);
        mTxtTripDurationHr.setUnit("hr");
        mTxtTripDurationHr.setUnit("");
        // Duration widgets start empty rather than "-"; setTripDurationValue decides what they
        // show.
        mTxtTripDurationHr.setValue("");

        mTxtTripDurationMin = (UnitWidget) findViewById(R.id.txtTripDurationMin);
        mTxtTripDurationMin.setValueTextColor(colorValueText);
        mTxtTripDurationMin.setValueTextSize(20);
        mTxtTripDurationMin.setValueTextFont(font);
        mTxtTripDurationMin.setUnitTextColor(colorUnitText);
        mTxtTripDurationMin.setUnitTextSize(14);
        mTxtTripDurationMin.setUnitTextFont(font);
        mTxtTripDurationMin.setUnit("min");
        mTxtTripDurationMin.setValueMaxLength(2);
        mTxtTripDurationMin.setUnit("");
        mTxtTripDurationMin.setValue("");

        mTxtStartTime = (UnitWidget) findViewById(R.id.txtStartTripTime);

        mTxtStartTime.setUnitTextColor(colorUnitText);
        mTxtStartTime.setUnitTextSize(14);
        mTxtStartTime.setUnitTextFont(font);
        mTxtStartTime.setUnit("");


        mTxtStartTime.setValueTextColor(colorValueText);
        mTxtStartTime.setValueTextSize(16);
        mTxtStartTime.setValueTextFont(font);
        mTxtStartTime.setValue("-");

        mTxtEndTime = (UnitWidget) findViewById(R.id.txtEndTripTime);
        mTxtEndTime.setUnitTextColor(colorUnitText);
        mTxtEndTime.setUnitTextSize(14);
        mTxtEndTime.setUnitTextFont(font);
        mTxtEndTime.setUnit("");
        mTxtEndTime.setValueTextColor(colorValueText);
        mTxtEndTime.setValueTextSize(16);
        mTxtEndTime.setValueTextFont(font);
        mTxtEndTime.setValue("-");
        // Called last because it writes to every widget found above.
        setRating();
    }


    private void setDate() {
        // For these ids the title is the trip's UI name; any other id is looked up in the map and
        // titled with its trip date.
        if (mTripId == TripId.TripA || mTripId == TripId.TripB || mTripId == TripId.Overall ||
                mTripId == TripId.Current || mTripId == TripId.Last || mTripId == TripId.Best) {
            // Only the title changes: when offline, the current trip is shown as the last trip
            TripId displayTripId = mTripId;
            // Example: Current, opened without the pager flag while ConnectionLiveData reports no
            // connection, gets TripId.Last's name as its title.
            if (mTripId == TripId.Current) {
                if (!isFromPager) {
                    if (ConnectionLiveData.getConnectionLiveData().isConnected())
                        displayTripId = mTripId;
                    else
                        displayTripId = TripId.Last;
                }
            }

            String tripName = DriveNextUtils.getUITripName(displayTripId);
            mToolbar.setTitle(tripName);
            // Subtitle is the start time without the year, or empty when no model has been loaded
            // yet.
            if (mUpdateUIModel != null)
                mToolbar.setSubtitle(DriveNextUtils.getTripDetailsTimeStampWithoutYear(mUpdateUIModel.getTripStartTime()));
            else
                mToolbar.setSubtitle("");
        } else {
            // This branch loads the model itself, so it does not depend on setRating having run;
            // if no model is found the toolbar title is left as it was.
            try {
                if (TripDataHandler.getTripDataHandlerMap() != null) {
                    mUpdateUIModel = TripDataHandler.getTripDataHandlerMap().get(mTripId);
                }
                if (mUpdateUIModel != null) {
                    String date = DriveNextUtils.getTripDate(mUpdateUIModel.getTripDate());
                    // An empty formatted date falls back to the trip name with no subtitle.
                    if (TextUtils.isEmpty(date)) {
                        mToolbar.setTitle(DriveNextUtils.getUITripName(mTripId));
                        mToolbar.setSubtitle("");
                    } else {
                        mToolbar.setTitle(date);
                        mToolbar.setSubtitle(DriveNextUtils.getTimeStamp(mUpdateUIModel.getTripStartTime()));
                    }
                }
            } catch (Exception e) {
                // On any exception the toolbar keeps whatever title and subtitle were already set.
                e.printStackTrace();
            }
        }
    }

    private void setRating() {
        try {
            // When the map is null, mUpdateUIModel keeps its previous value, so a refresh shows
            // the last loaded data.
            if (TripDataHandler.getTripDataHandlerMap() != null) {
                mUpdateUIModel = TripDataHandler.getTripDataHandlerMap().get(mTripId);
            }



            // With no model, every widget keeps the placeholders from initViews.
            if (mUpdateUIModel != null) {
                float efficiencyRating = mUpdateUIModel.getEfficiencyRating();
                float safetyRating = mUpdateUIModel.getSafetyRating();
                float drivingRating = mUpdateUIModel.getDrivingRating();
                float overallRating = mUpdateUIModel.getOverallRating();

                // Bar tint and rating text use the same Utils.getRatingColor value, so both share
                // one colour for each rating.
                mEfficiencyRating.setProgressTintList(ColorStateList.valueOf(Utils.getRatingColor(efficiencyRating)));
                // The rating is multiplied by 10 and truncated to an int, e.g. 3.75 becomes
                // progress 37.
                mEfficiencyRating.setProgress((int) (efficiencyRating * 10));

                mDrivingRating.setProgressTintList(ColorStateList.valueOf(Utils.getRatingColor(drivingRating)));
                mDrivingRating.setProgress((int) (drivingRating * 10));

                mSafetyRating.setProgressTintList(ColorStateList.valueOf(Utils.getRatingColor(safetyRating)));
                mSafetyRating.setProgress((int) (safetyRating * 10));


                // The overall circle gets the raw float, matching its max of 5.
                mOverallRating.setProgressWithAnimation(overallRating);
                mOverallRating.setColor(Utils.getRatingColor(overallRating));
                mTxtOverallRating.setText(String.valueOf(overallRating));
                mTxtDrivingRating.setText(String.valueOf(drivingRating));
                mTxtDrivingRating.setTextColor(Utils.getRatingColor(drivingRating));
                mTxtSafetyRating.setText(String.valueOf(safetyRating));
                mTxtSafetyRating.setTextColor(Utils.getRatingColor(safetyRating));
                mTxtEfficiencyRating.setText(String.valueOf(efficiencyRating));
                mTxtEfficiencyRating.setTextColor(Utils.getRatingColor(efficiencyRating));



                String tripDistance = mUpdateUIModel.getTripDistance();
                String avgFuel = mUpdateUIModel.getAvgFuel();
                String harshAccelerationCount = mUpdateUIModel.getHarshAccelerationCount();
                String harshBraking = mUpdateUIModel.getHarshBrakes();

                // Counts that DriveNextUtils.isDigit rejects are shown as "-".
                if (DriveNextUtils.isDigit(harshAccelerationCount))
                    mTxtHarshAcceleration.setValue(harshAccelerationCount);
                else
                    mTxtHarshAcceleration.setValue("-");

                if (DriveNextUtils.isDigit(harshBraking))
                    mTxtHarshBrakes.setValue(harshBraking);
                else
                    mTxtHarshBrakes.setValue("-");


                if (DriveNextUtils.isDigit(tripDistance))
                    mTxtTripDistance.setUnit("km");
                else
                    mTxtTripDistance.setUnit("");
                if (DriveNextUtils.isDigit(avgFuel))
                    mTxtAvgFuel.setUnit("kmpl");
                else
                    mTxtAvgFuel.setUnit("");
                mTxtTripDistance.setValue(tripDistance);
                mTxtAvgFuel.setValue(avgFuel);
                // Both helpers read mUpdateUIModel directly, which is why they are only called
                // inside the null check above.
                setTripDurationValue();
                setTripStartEndTime();
            }

        } catch (Exception e) {
            // An exception stops the remaining updates; widgets not yet reached keep their earlier
            // values.
            e.printStackTrace();
        }
    }

    private void setTripDurationValue() {
        try {
            // Hours and minutes are both derived from the same duration value by DriveNextUtils.
            long tripDuration = mUpdateUIModel.getTripDuration();
            String tDurationHr = DriveNextUtils.getHours(tripDuration);
            String tDurationMin = DriveNextUtils.getMinutes(tripDuration);
            LogUtil.d(TAG,"trip minutes is " + tDurationMin + "  and hours is " + tDurationHr);
            LogUtil.d(TAG,Boolean.toString(tDurationMin.equals("-")));
            if (DriveNextUtils.isDigit(tDurationHr)) {
                mTxtTripDurationHr.setVisibility(View.VISIBLE);
                mTxtTripDurationHr.setValue(tDurationHr);
                mTxtTripDurationHr.setUnit("hr");
            } else {
                // INVISIBLE rather than GONE keeps the hour widget's layout space when there is no
                // hour value.
                mTxtTripDurationHr.setVisibility(View.INVISIBLE);
                mTxtTripDurationHr.setValue("");
                mTxtTripDurationHr.setUnit("");

            }


            if (DriveNextUtils.isDigit(tDurationMin)) {

                mTxtTripDurationMin.setValue(tDurationMin);
                mTxtTripDurationMin.setUnit("min");

            } else {
                // Unlike the hours, a non-numeric minutes string is still shown, with no unit.
                mTxtTripDurationMin.setValue(tDurationMin);
                mTxtTripDurationMin.setUnit("");

            }

        } catch (Exception e) {
            // On failure the duration widgets keep their previous contents.
            e.printStackTrace();
        }
    }

    private void setTripStartEndTime() {
        try {
            long duration = mUpdateUIModel.getTripDuration();
            long startTime = mUpdateUIModel.getTripStartTime();
            LogUtil.d(TAG,"duration" + duration);
            LogUtil.d(TAG," startTime" + startTime);

            // End time is start plus duration in the model's units, e.g. start 1000 and duration
            // 500 give end 1500.
            long endTime = startTime + duration;
            LogUtil.d(TAG,"endTime::" + endTime);
            String sTime = DriveNextUtils.getTimeStampOnly(startTime);
            String eTime = DriveNextUtils.getTimeStampOnly(endTime);
            String startAMPM = DriveNextUtils.getAMPM(startTime);
            String endAMPM = DriveNextUtils.getAMPM(endTime);
            // The AM/PM text is shown as the time widget's unit, and is blank when Utils.isEmpty
            // reports it empty.
            if (!Utils.isEmpty(startAMPM))
                mTxtStartTime.setUnit(startAMPM);
            else
                mTxtStartTime.setUnit("");

            if (!Utils.isEmpty(endAMPM))
                mTxtEndTime.setUnit(endAMPM);
            else
                mTxtEndTime.setUnit("");
            mTxtStartTime.setValue(sTime);
            mTxtEndTime.setValue(eTime);

        } catch (Exception e) {
            // On failure the start and end widgets keep their "-" placeholders or earlier values.
            e.printStackTrace();
        }
    }

    /**
     * Nothing on this screen is gated on a permission, so the grant callback does nothing.
     */
    @Override
    public void onPermissionGrant() {

    }

    @Override
    public void updateUI() {
        LogUtil.d("DevTag", "updateUI::tripDetails");
        // Refreshes the ratings, counts, duration and times from the map; the toolbar title and
        // subtitle are not updated here.
        setRating();
    }

}
