/*
 * Shows the score breakdown and statistics for one trip, chosen by a TripId. It shows overall,
 * driving, safety and efficiency ratings, distance, average fuel, harsh events, duration, and
 * start and end times. The figures come from the UpdateUIModel stored for the current trip id in
 * TripDataHandler's map. setRating reads that model and fills the views, then calls
 * setTripOngoing, which fills duration and times and switches the ongoing marker according to the
 * connection state. The lifecycle order matters: onCreate reads the arguments, onCreateView
 * settles the trip id and builds the views, onActivityCreated sets the toolbar title and
 * subscribes to updates, and onStart resets the pager and refreshes. Rating and connection
 * callbacks redraw only while the fragment is added. A share button captures the score layout,
 * stores it on a background thread and shares the file on the main thread.
 */
package com.misavex.connectnextappone.ui.fragments.driveNextFragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.TripDataHandler;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.customviews.CirclePageIndicator;
import com.misavex.connectnextappone.customviews.CircleProgressBar;
import com.misavex.connectnextappone.customviews.ExpandingViewPagerTransformer;
import com.misavex.connectnextappone.customviews.UnitWidget;
import com.misavex.connectnextappone.ui.adapters.RatingPagerAdapter;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.DriveNextBaseFragment;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.FontFace;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.ShareUtils;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import java.io.File;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Fragment class to display the trip details of driveNext Fragment(Rating scores).
 */

public class TripDetailsFragment extends DriveNextBaseFragment {
  public static final String TAG = TripDetailsFragment.class.getSimpleName();
  /**
   * Static, so every instance of this fragment shares one trip id. newInstance, setTripDetails and
   * onCreate all overwrite it; each instance sets it back to its own trip when its view is made
   * and when it starts.
   */
  private static TripId mTripId;
  /**
   * Static like mTripId; written by setTripDetails and by onCreate from the "Pager" boolean. Only
   * setDate reads it, to decide whether a Current trip is titled as Last while disconnected.
   */
  private static boolean isFromPager = false;
  // Trip id this instance was created for, used to restore the shared static id when shown again.
  private TripId mOwnTripId;
  // Trip asked for by the last newInstance. The next view made takes it, which is a kept instance
  // when the dashboard reuses one by its tag.
  private static TripId sRequestedTripId;
  /**
   * The activity, captured in onCreate. If it is null there, the two colours stay 0 and the medium
   * typeface stays null when initViews styles the widgets.
   */
  private Context mContext;
  private Toolbar mToolbar;
  private TextView mTxtOverallRating, mTxtOngoing, mTxtDrivingRating,
      mTxtSafetyRating, mTxtEfficiencyRating;
  private ProgressBar mEfficiencyRating, mDrivingRating, mSafetyRating;
  private CircleProgressBar mOverallRating;
  private UnitWidget mTxtTripDistance;
  private UnitWidget mTxtAvgFuel;
  private UnitWidget mTxtHarshAcceleration, mTxtHarshBrakes;
  private UnitWidget mTxtEndTime, mTxtTripDurationHr, mTxtTripDurationMin, mTxtStartTime;
  /**
   * The model last looked up for mTripId, reassigned by setRating and by the dated-trip branch of
   * setDate. A failed lookup leaves it null, and later calls then see null.
   */
  private UpdateUIModel mUpdateUIModel;
  private ViewPager viewPager;
  private CirclePageIndicator indicator;
  private ImageView ivRedCircle, ivTripOnGoing;
  private Typeface medium;
  /**
   * Colour ints resolved once in onCreate: manatee for unit text, taupe for value text.
   */
  private int colorManatee, colorTaupe;

  //initialize the views
  private void initViews(View layout) {
    mToolbar = (Toolbar) layout.findViewById(R.id.toolbar);
    mToolbar.setNavigationIcon(R.drawable.ic_cn4_back);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        NavigationController.getInstance().onBackPressed(true);
      }
    });
    // The three rating pages get the trip id through their static setters before the adapter is
    // built, so the pages it creates read this trip.
    LogUtil.d("TripIdNew", "TripDetailsFragment::" + mTripId);
    EfficiencyRatingFragment.setTripDetails(mTripId);
    DrivingRatingFragment.setTripDetails(mTripId);
    SafetyRatingFragment.setTripDetails(mTripId);
    // The child fragment manager makes the rating pages children of this fragment, so they follow
    // its lifecycle.
    RatingPagerAdapter adapter = new RatingPagerAdapter(getChildFragmentManager(), mTripId);
    viewPager = (ViewPager) layout.findViewById(R.id.ratingPager);
    // No clipping plus 80-pixel side padding lets the edges of the neighbouring pages show beside
    // the centred one. The padding is raw pixels, not density-scaled.
    viewPager.setClipToPadding(false);
    viewPager.setPadding(80, 0, 80, 0);
    viewPager.setPageTransformer(true, new ExpandingViewPagerTransformer());
    // Keeps up to three pages on each side of the current page alive, so swiping does not rebuild
    // them.
    viewPager.setOffscreenPageLimit(3);
    viewPager.setAdapter(adapter);
    indicator = (CirclePageIndicator) layout.findViewById(R.id.circleIndicator);
    indicator.setFillColor(ContextCompat.getColor(mContext, R.color.colorBlueDeFrance));
    indicator.setPageColor(ContextCompat.getColor(mContext, R.color.colorManatee));
    indicator.setViewPager(viewPager);
    // Every value widget starts with a placeholder. setRating replaces it only when a model exists
    // for the trip.
    mTxtTripDistance = (UnitWidget) layout.findViewById(R.id.txtTripDistance);
    mTxtTripDistance.setUnitTextColor(colorManatee);
    mTxtTripDistance.setUnitTextSize(14);
    mTxtTripDistance.setUnitTextFont(medium);
    mTxtTripDistance.setUnit("");
    mTxtTripDistance.setValueTextColor(colorTaupe);
    mTxtTripDistance.setValueTextSize(20);
    mTxtTripDistance.setValueTextFont(medium);
    mTxtTripDistance.setValueMaxLength(6);
    mTxtTripDistance.setUnit("");
    mTxtTripDistance.setValue("-");
    mTxtAvgFuel = (UnitWidget) layout.findViewById(R.id.txtAvgFuel);
    mTxtAvgFuel.setUnitTextColor(colorManatee);
    mTxtAvgFuel.setUnitTextSize(14);
    mTxtAvgFuel.setUnitTextFont(medium);
    mTxtAvgFuel.setUnit("kmpl");
    mTxtAvgFuel.setValueMaxLength(4);
    mTxtAvgFuel.setUnit("");
    mTxtAvgFuel.setValue("-");
    mTxtAvgFuel.setValueTextColor(colorTaupe);
    mTxtAvgFuel.setValueTextSize(20);
    mTxtAvgFuel.setValueTextFont(medium);
    mTxtHarshAcceleration = (UnitWidget) layout.findViewById(R.id.txtHarshAccelerationCount);
    mTxtHarshAcceleration.setValueTextColor(colorTaupe);
    mTxtHarshAcceleration.setValueTextSize(20);
    mTxtHarshAcceleration.setValueTextFont(medium);
    mTxtHarshAcceleration.setValueMaxLength(6);
    mTxtHarshAcceleration.setValue("-");
    mTxtHarshAcceleration.setUnit("");
    mTxtHarshBrakes = (UnitWidget) layout.findViewById(R.id.txtHarshBreaking);
    mTxtHarshBrakes.setValue("-");
    mTxtHarshBrakes.setUnit("");
    mTxtHarshBrakes.setValueTextColor(colorTaupe);
    mTxtHarshBrakes.setValueTextSize(20);
    mTxtHarshBrakes.setValueTextFont(medium);
    mTxtHarshBrakes.setValueMaxLength(6);
    mTxtDrivingRating = (TextView) layout.findViewById(R.id.txtDrivingRating);
    mTxtDrivingRating.setText("-");
    mTxtDrivingRating.setTextColor(colorTaupe);
    mTxtDrivingRating.setTextSize(14);
    mTxtDrivingRating.setTypeface(medium);
    mTxtSafetyRating = (TextView) layout.findViewById(R.id.txtSafetyRating);
    mTxtSafetyRating.setText("-");
    mTxtSafetyRating.setTextColor(colorTaupe);
    mTxtSafetyRating.setTextSize(14);
    mTxtSafetyRating.setTypeface(medium);
    mTxtEfficiencyRating = (TextView) layout.findViewById(R.id.txtEfficiencyRating);
    mTxtEfficiencyRating.setText("-");
    mTxtEfficiencyRating.setTextColor(colorTaupe);
    mTxtEfficiencyRating.setTextSize(14);
    mTxtEfficiencyRating.setTypeface(medium);
    mTxtOverallRating = (TextView) layout.findViewById(R.id.txtOverallRating);
    // The overall figure starts at "0.0", while the other ratings start at "-".
    mTxtOverallRating.setText("0.0");
    mOverallRating = (CircleProgressBar) layout.findViewById(R.id.pOverAllRating);
    // The circle uses a 0–5 scale, and setRating passes the overall rating to it unscaled.
    mOverallRating.setMax(5);
    mOverallRating.setBackGroundColor(ContextCompat.getColor(getActivity(), R.color.colorCircularProgressBack));
    // The three bars take integer progress, so setRating multiplies each rating by 10 to keep one
    // decimal place.
    mEfficiencyRating = (ProgressBar) layout.findViewById(R.id.pEfficiencyRating);
    mDrivingRating = (ProgressBar) layout.findViewById(R.id.pDrivingRating);
    mSafetyRating = (ProgressBar) layout.findViewById(R.id.pSafetyRating);
    mTxtTripDurationHr = (UnitWidget) layout.findViewById(R.id.txtTripDurationHr);
    mTxtTripDurationHr.setValueTextColor(colorTaupe);
    mTxtTripDurationHr.setValueTextSize(20);
    mTxtTripDurationHr.setValueTextFont(medium);
    mTxtTripDurationHr.setValueMaxLength(2);
    mTxtTripDurationHr.setUnitTextColor(colorManatee);
    mTxtTripDurationHr.setUnitTextSize(14);
    mTxtTripDurationHr.setUnitTextFont(medium);
    mTxtTripDurationHr.setUnit("hr");
    mTxtTripDurationHr.setUnit("");
    // The duration widgets start blank rather than "-". setTripDurationValue fills them and
    // decides their visibility.
    mTxtTripDurationHr.setValue("");
    mTxtTripDurationMin = (UnitWidget) layout.findViewById(R.id.txtTripDurationMin);
    mTxtTripDurationMin.setValueTextColor(colorTaupe);
    mTxtTripDurationMin.setValueTextSize(20);
    mTxtTripDurationMin.setValueTextFont(medium);
    mTxtTripDurationMin.setUnitTextColor(colorManatee);
    mTxtTripDurationMin.setUnitTextSize(14);
    mTxtTripDurationMin.setUnitTextFont(medium);
    mTxtTripDurationMin.setUnit("min");
    mTxtTripDurationMin.setValueMaxLength(2);
    mTxtTripDurationMin.setUnit("");
    mTxtTripDurationMin.setValue("");
    mTxtStartTime = (UnitWidget) layout.findViewById(R.id.txtStartTripTime);
    mTxtStartTime.setUnitTextColor(colorManatee);
    mTxtStartTime.setUnitTextSize(14);
    mTxtStartTime.setUnitTextFont(medium);
    mTxtStartTime.setUnit("");
    mTxtStartTime.setValueTextColor(colorTaupe);
    mTxtStartTime.setValueTextSize(16);
    mTxtStartTime.setValueTextFont(medium);
    mTxtStartTime.setValue("-");
    mTxtEndTime = (UnitWidget) layout.findViewById(R.id.txtEndTripTime);
    mTxtEndTime.setUnitTextColor(colorManatee);
    mTxtEndTime.setUnitTextSize(14);
    mTxtEndTime.setUnitTextFont(medium);
    mTxtEndTime.setUnit("");
    mTxtEndTime.setValueTextColor(colorTaupe);
    mTxtEndTime.setValueTextSize(16);
    mTxtEndTime.setValueTextFont(medium);
    mTxtEndTime.setValue("-");
    ivRedCircle = (ImageView) layout.findViewById(R.id.ivRedCircle);
    ivTripOnGoing = (ImageView) layout.findViewById(R.id.ivTripOngoing);
    mTxtOngoing = (TextView) layout.findViewById(R.id.txtOnGoing);
    ImageView ivShare = (ImageView) layout.findViewById(R.id.ivShare);
    // Final so the click listener can capture it. The capture uses the layout's width and height
    // at the moment of the click.
    final LinearLayout screenShot = (LinearLayout) layout.findViewById(R.id.scorebrakeup);
    ivShare.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Bitmap bitmap =
            ShareUtils.takeScreenShot(screenShot, screenShot.getWidth(), screenShot.getHeight());
        // A null bitmap means nothing is stored or shared, and the tap has no effect.
        if (bitmap != null) {
          // Writing the file is subscribed on the io scheduler, and the result is observed on the
          // main thread so sharing starts from the UI thread.
          ShareUtils.storeScreenShot(mContext, bitmap)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new DisposableObserver<File>() {
                @Override
                public void onNext(File file) {
                  // The file is shared only when it was returned and exists on disk; a failed
                  // store is only logged in onError.
                  if (file != null && file.exists()) {
                    LogUtil.d(TAG, "onNext::called");
                    // Reads the static mTripId when the file arrives, which may no longer be this
                    // instance's trip if another instance changed it in the meantime.
                    ShareUtils.share(file, mContext, mTripId);
                  }
                }

                @Override
                public void onError(Throwable e) {
                  LogUtil.d(TAG, "onError::" + e.getMessage());
                }

                @Override
                public void onComplete() {

                }
              });
        }
      }
    });
    // Runs last because it writes to every widget found above. This way the screen shows data
    // before onActivityCreated runs.
    setRating();
  }

  //get new instance of Trip details fragment.
  public static TripDetailsFragment newInstance(Bundle bundle) {
    // Writes the static ids as soon as it is called, before the fragment is attached. A null
    // bundle leaves both statics and the arguments unchanged.
    TripDetailsFragment fragment = new TripDetailsFragment();
    if (bundle != null) {
      mTripId = (TripId) bundle.getSerializable("Trip");
      // This request is consumed by the next onCreateView, which may belong to this new fragment
      // or to a kept instance that is shown again.
      sRequestedTripId = mTripId;
      fragment.setArguments(bundle);
    }
    return fragment;
  }

  //set the date.
  private void setDate() {
    // The six named trip ids get a fixed UI name. Any other id is treated as a dated trip and
    // titled from its model's date.
    if (mTripId == TripId.TripA || mTripId == TripId.TripB || mTripId == TripId.Overall
        || mTripId == TripId.Current || mTripId == TripId.Last || mTripId == TripId.Best) {
      String title;
      if (mTripId == TripId.Current) {
        // A Current trip opened from outside the pager while disconnected is titled as the Last
        // trip, because the current trip is not shown as ongoing then.
        if (!isFromPager && !ConnectionLiveData.getConnectionLiveData().isConnected()) {
          title = DriveNextUtils.getUITripName(TripId.Last);
        } else {
          title = DriveNextUtils.getUITripName(mTripId);
        }
      } else {
        title = DriveNextUtils.getUITripName(mTripId);
      }
      mToolbar.setTitle(title);
      // Uses the model setRating loaded during view creation; this branch does no lookup of its
      // own. Without a model, the subtitle is blank.
      if (mUpdateUIModel != null) {
        mToolbar.setSubtitle(DriveNextUtils.getTripDetailsTimeStampWithoutYear(mUpdateUIModel.getTripStartTime()));
      } else {
        mToolbar.setSubtitle("");
      }
    } else {
      try {
        // The dated branch does its own lookup. If the map is null, the model left by setRating is
        // used instead.
        if (TripDataHandler.getTripDataHandlerMap() != null) {
          mUpdateUIModel = TripDataHandler.getTripDataHandlerMap().get(mTripId);
        }
        if (mUpdateUIModel != null) {
          String title = DriveNextUtils.getTripDate(mUpdateUIModel.getTripDate());
          // If the trip date formats to an empty string, the title falls back to the UI name with
          // no subtitle.
          if (TextUtils.isEmpty(title)) {
            title = DriveNextUtils.getUITripName(mTripId);
            mToolbar.setTitle(title);
            mToolbar.setSubtitle("");
          } else {
            mToolbar.setTitle(title);
            mToolbar.setSubtitle(DriveNextUtils.getTimeStamp(mUpdateUIModel.getTripStartTime()));
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  //will set rating.
  private void setRating() {
    try {
      /// get trip details values based on trip UI selected.
      if (TripDataHandler.getTripDataHandlerMap() != null) {
        // A missing key sets the model to null, so the widgets keep their placeholders. A null map
        // keeps whatever model was loaded before.
        mUpdateUIModel = TripDataHandler.getTripDataHandlerMap().get(mTripId);
      }
      if (mUpdateUIModel != null) {
        float efficiency = mUpdateUIModel.getEfficiencyRating();
        float safety = mUpdateUIModel.getSafetyRating();
        float driving = mUpdateUIModel.getDrivingRating();
        float overAll = mUpdateUIModel.getOverallRating();
        // Each bar is tinted by the colour for its rating and set to the rating times ten. For
        // example, a driving rating of 3.7 gives progress (int) 37.0 = 37.
        mEfficiencyRating.invalidate();
        mEfficiencyRating.setProgressTintList(ColorStateList.valueOf(Utils.getRatingColor(efficiency)));
        mEfficiencyRating.setProgress((int) (efficiency * 10));
        mDrivingRating.invalidate();
        mDrivingRating.setProgressTintList(ColorStateList.valueOf(Utils.getRatingColor(driving)));
        mDrivingRating.setProgress((int) (driving * 10));
        mSafetyRating.invalidate();
        mSafetyRating.setProgressTintList(ColorStateList.valueOf(Utils.getRatingColor(safety)));
        mSafetyRating.setProgress((int) (safety * 10));
        // The overall circle gets the raw rating on its 0–5 scale, animated, and is recoloured
        // with the same rating-to-colour mapping as the bars.
        mOverallRating.setProgressWithAnimation(overAll);
        mOverallRating.setColor(Utils.getRatingColor(overAll));
        // Ratings are shown by String.valueOf, so 4 appears as "4.0".
        mTxtOverallRating.setText(String.valueOf(overAll));
        mTxtDrivingRating.setText(String.valueOf(driving));
        mTxtDrivingRating.setTextColor(Utils.getRatingColor(driving));
        mTxtSafetyRating.setText(String.valueOf(safety));
        mTxtSafetyRating.setTextColor(Utils.getRatingColor(safety));
        mTxtEfficiencyRating.setText(String.valueOf(efficiency));
        mTxtEfficiencyRating.setTextColor(Utils.getRatingColor(efficiency));
        String tripDistance = mUpdateUIModel.getTripDistance();
        String avgFuel = mUpdateUIModel.getAvgFuel();
        String harshAcc = mUpdateUIModel.getHarshAccelerationCount();
        String harshBrakes = mUpdateUIModel.getHarshBrakes();
        // A harsh-event count is shown only when isDigit accepts it; otherwise the widget shows
        // "-".
        if (DriveNextUtils.isDigit(harshAcc)) {
          mTxtHarshAcceleration.setValue(harshAcc);
        } else {
          mTxtHarshAcceleration.setValue("-");
        }
        if (DriveNextUtils.isDigit(harshBrakes)) {
          mTxtHarshBrakes.setValue(harshBrakes);
        } else {
          mTxtHarshBrakes.setValue("-");
        }
        // The distance and fuel units appear only for values that pass isDigit. The raw values
        // below are set either way, so a non-numeric value is shown as is, with no unit.
        if (DriveNextUtils.isDigit(tripDistance)) {
          mTxtTripDistance.setUnit("km");
        } else {
          mTxtTripDistance.setUnit("");
        }
        if (DriveNextUtils.isDigit(avgFuel)) {
          mTxtAvgFuel.setUnit("kmpl");
        } else {
          mTxtAvgFuel.setUnit("");
        }
        mTxtTripDistance.setValue(tripDistance);
        mTxtAvgFuel.setValue(avgFuel);
        // Duration, times and the ongoing state are refreshed only when a model was found, because
        // this call sits inside the model check.
        setTripOngoing();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  //set trip details.
  public static void setTripDetails(Bundle bundle) {
    // Unlike newInstance, this does not set sRequestedTripId, so onCreateView and onStart put an
    // instance's own id back over it. Only an instance created without arguments adopts it,
    // through onCreate. A null bundle leaves both statics unchanged.
    if (bundle != null) {
      mTripId = (TripId) bundle.getSerializable("Trip");
      isFromPager = bundle.getBoolean("Pager");
    }
    LogUtil.d("TripIdNew", "TripDetailsFragment::setTripDetails::" + mTripId);
  }

  //set the trip duration value (Calculating trip duration).
  private void setTripDurationValue() {
    try {
      // Duration and start time are added together in setTripStartEndTime, so both are in the same
      // unit. DriveNextUtils splits the duration into hour and minute strings.
      long duration = mUpdateUIModel.getTripDuration();
      String hours = DriveNextUtils.getHours(duration);
      String minutes = DriveNextUtils.getMinutes(duration);
      LogUtil.d(TAG, "trip minutes is " + minutes + "  and hours is " + hours);
      LogUtil.d(TAG, Boolean.toString(minutes.equals("-")));
      // When the hour part fails isDigit, the hour widget is blanked and set INVISIBLE, so it
      // keeps its space in the layout.
      if (DriveNextUtils.isDigit(hours)) {
        mTxtTripDurationHr.setVisibility(View.VISIBLE);
        mTxtTripDurationHr.setValue(hours);
        mTxtTripDurationHr.setUnit("hr");
      } else {
        mTxtTripDurationHr.setVisibility(View.INVISIBLE);
        mTxtTripDurationHr.setValue("");
        mTxtTripDurationHr.setUnit("");
      }
      // The minute widget is always made visible here. A non-numeric minute string is still shown,
      // just without a unit.
      mTxtTripDurationMin.setVisibility(View.VISIBLE);
      if (DriveNextUtils.isDigit(minutes)) {
        mTxtTripDurationMin.setValue(minutes);
        mTxtTripDurationMin.setUnit("min");
      } else {
        mTxtTripDurationMin.setValue(minutes);
        mTxtTripDurationMin.setUnit("");
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  //show/hide the trip ongoing icon.
  private void setTripOngoing() {
    // These fill duration and times first. The ongoing branch below then overwrites the end time
    // and hides the duration, and doing it in the other order would undo that.
    setTripDurationValue();
    setTripStartEndTime();
    // A trip shows as ongoing only while connected and only for TripA, TripB, Overall or Current.
    // Last, Best and dated trips always show as finished.
    if (ConnectionLiveData.getConnectionLiveData().isConnected() && (mTripId == TripId.TripA
        || mTripId == TripId.TripB || mTripId == TripId.Overall || mTripId == TripId.Current)) {
      ivRedCircle.setVisibility(View.INVISIBLE);
      ivTripOnGoing.setVisibility(View.VISIBLE);
      mTxtOngoing.setVisibility(View.VISIBLE);
      mTxtEndTime.setValue("-");
      mTxtEndTime.setUnit("");
      mTxtTripDurationHr.setVisibility(View.INVISIBLE);
      mTxtTripDurationMin.setVisibility(View.INVISIBLE);
    } else {
      // The finished branch does not change the duration widgets' visibility; setTripDurationValue
      // above has already set it.
      ivRedCircle.setVisibility(View.VISIBLE);
      ivTripOnGoing.setVisibility(View.INVISIBLE);
      mTxtOngoing.setVisibility(View.GONE);
    }
  }

  //set trip start and end time.
  private void setTripStartEndTime() {
    try {
      long tripDuration = mUpdateUIModel.getTripDuration();
      long startTime = mUpdateUIModel.getTripStartTime();
      LogUtil.d(TAG, "duration" + tripDuration);
      LogUtil.d(TAG, " startTime" + startTime);
      // The end is the start plus the duration, in the same unit. For example, start 1000 and
      // duration 600 give end 1600.
      long endTime = startTime + tripDuration;
      LogUtil.d(TAG, "endTime::" + endTime);
      String sTime = DriveNextUtils.getTimeStampOnly(startTime);
      String eTime = DriveNextUtils.getTimeStampOnly(endTime);
      String sdf = DriveNextUtils.getAMPM(startTime);
      String edf = DriveNextUtils.getAMPM(endTime);
      // The AM/PM marker from getAMPM is shown as the time's unit. An empty marker shows no unit.
      if (!Utils.isEmpty(sdf)) {
        mTxtStartTime.setUnit(sdf);
      } else {
        mTxtStartTime.setUnit("");
      }
      if (!Utils.isEmpty(edf)) {
        mTxtEndTime.setUnit(edf);
      } else {
        mTxtEndTime.setUnit("");
      }
      mTxtStartTime.setValue(sTime);
      mTxtEndTime.setValue(eTime);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // setDate runs here, after onCreateView, because it writes to mToolbar and relies on the model
    // setRating loaded.
    setDate();
    subscribeConnectionStatus();
    // Subscribes with the trip id onCreateView settled on for this instance.
    subscribeDriveNextUpdate(mTripId);
  }

  @Override
  public void onConnectionChanges(ConnectionStatusModel model) {
    // Connection events can arrive after the fragment is detached, and then the views are not
    // redrawn.
    if (isAdded()) {
      setTripOngoing();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = getActivity();
    if (mContext != null) {
      colorManatee = ContextCompat.getColor(mContext, R.color.colorManatee);
      colorTaupe = ContextCompat.getColor(mContext, R.color.colorTaupe);
      medium = FontFace.getFontFace(mContext).getFontMedium();
    }
    // Arguments, present when the fragment was made by newInstance with a bundle, overwrite the
    // static values set by any other instance.
    if (getArguments() != null) {
      mTripId = (TripId) getArguments().getSerializable("Trip");
      isFromPager = getArguments().getBoolean("Pager");
    }
    // Saves this instance's trip, so later lifecycle steps can restore the shared static after
    // other instances have changed it.
    mOwnTripId = mTripId;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A pending request from newInstance wins over the id saved in onCreate. It is cleared so that
    // only one view takes it.
    if (sRequestedTripId != null) {
      mOwnTripId = sRequestedTripId;
      sRequestedTripId = null;
    }
    if (mOwnTripId != null) {
      mTripId = mOwnTripId;
    }
    // The layout is not attached to the container here; the fragment manager attaches the returned
    // view itself.
    View layout = inflater.inflate(R.layout.fragment_trip_details, container, false);
    initViews(layout);
    return layout;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unsubscribes in onDestroy rather than when the view is destroyed, so callbacks can arrive
    // while there is no view. The isAdded checks guard against that.
    unSubscribeConnectionStatus();
    unSubscribeDriveNextUpdate();
  }

  /**
   * Left empty, so discovery updates change nothing on this screen.
   */
  @Override
  public void onDiscoveryUIUpdate() {

  }

  @Override
  public void onTSRUIChange(TSRUIController controller) {

  }

  @Override
  public void onStart() {
    super.onStart();
    // Restores this instance's trip each time it starts, because another instance may have
    // overwritten the static id meanwhile.
    if (mOwnTripId != null) {
      mTripId = mOwnTripId;
    }
    // Both are null until the first view is built. After that, each start returns the pager and
    // indicator to the first rating page.
    if (indicator != null) {
      indicator.setCurrentItem(0);
    }
    if (viewPager != null) {
      viewPager.setCurrentItem(0, true);
    }
    // Reloads the model for the restored trip and redraws every figure.
    setRating();
  }

  //update Rating UI.
  @Override
  public void onUpdateRating(UpdateUIModel model) {
    // Ignores the passed model: setRating looks the trip up again in TripDataHandler's map.
    if (isAdded()) {
      setRating();
    }
  }

  @Override
  public void onUpdateUI(List<FeatureDB> models) {
    // Only logs when the fragment is not added; feature updates change nothing on this screen
    // either way.
    if (!isAdded()) {
      LogUtil.d("TAG", "onUpdateUI: Fragment not added");
    }
  }

  @Override
  public void onVCFUpdate(VCFResponse responseModel) {

  }

  @Override
  public void onW3WFeatureUpdate() {

  }
}
