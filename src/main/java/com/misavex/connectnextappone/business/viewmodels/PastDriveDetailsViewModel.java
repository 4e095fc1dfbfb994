/*
 * Combines per-trip figures for past drives into a single PastDriveModel. getPastDrives defers the
 * work to subscription time: it resets the counters, walks every trip id known to UpdateUI, looks
 * up that trip's UpdateUIModel in TripDataHandler's map and adds its values through addPastDrive.
 * The sums are then rounded and set on the model, with fuel and seat belt divided by the trip
 * count. One lazily created instance holds the counters, so each subscription overwrites the
 * figures from the one before.
 */
package com.misavex.connectnextappone.business.viewmodels;

import com.misavex.connectnextappone.business.drivepro.models.TripDataHandler;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.models.PastDriveModel;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.UpdateUI;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Callable;

public class PastDriveDetailsViewModel {
    /**
     * Created on first use by getInstance, which is synchronized so that concurrent first calls
     * produce one instance.
     */
    private static PastDriveDetailsViewModel mPastDriveDetailsViewModel = null;
    private long mAvgAcceleration;
    private long mAvgHarshBrakes;
    /**
     * Running sums that setDefaultValue resets; only fuel and seat belt are later divided by the
     * trip count.
     */
    private float mAvgFuel, mTotalSeatBelt, mTotalEngineIdleTime, mTotalTripDistance;
    private ArrayList<Float> mOverallRating;
    private String mNoOfTrips;

    private PastDriveDetailsViewModel() {
    }

    /**
     * Each string figure is parsed as a float and skipped when Utils.isEmpty reports it blank. Any
     * exception, such as a null model or unparsable text, is caught: figures added before it stay,
     * and the rest of that trip is skipped.
     */
    private void addPastDrive(UpdateUIModel model) {
        try {
            if (!Utils.isEmpty(model.getHarshAccelerationCount())) {
                float harshAccelerationCount = Float.parseFloat(model.getHarshAccelerationCount());

                // The cast truncates toward zero, so a count of "2.7" adds 2.
                mAvgAcceleration += (long) harshAccelerationCount;

            }
            if (!Utils.isEmpty(model.getHarshBrakes())) {
                float harshBrakes = Float.parseFloat(model.getHarshBrakes());

                mAvgHarshBrakes += (long) harshBrakes;
            }
            if (!Utils.isEmpty(model.getAvgFuel())) {
                float avgFuel = Float.parseFloat(model.getAvgFuel());

                mAvgFuel += avgFuel;
            }
            if (!Utils.isEmpty(model.getSeatBealtUtlization())) {
                float seatBeltUtilization = Float.parseFloat(model.getSeatBealtUtlization());

                mTotalSeatBelt += seatBeltUtilization;
            }
            if (!Utils.isEmpty(model.getTripDistance())) {
                float tripDistance = Float.parseFloat(model.getTripDistance());

                mTotalTripDistance += tripDistance;
            }


            mTotalEngineIdleTime += (float) model.getEngineIdleTime();

            // Ratings are kept per trip rather than summed; since this step comes last, a trip
            // that throws earlier adds no rating.
            mOverallRating.add(Float.valueOf(model.getOverallRating()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static synchronized PastDriveDetailsViewModel getInstance() {
        if (mPastDriveDetailsViewModel == null) {
            mPastDriveDetailsViewModel = new PastDriveDetailsViewModel();
        }
        return mPastDriveDetailsViewModel;
    }

    private void setDefaultValue() {
        mAvgAcceleration = 0;
        mAvgHarshBrakes = 0;
        mTotalTripDistance = 0f;
        mTotalSeatBelt = 0f;
        mAvgFuel = 0f;
        mTotalEngineIdleTime = 0f;
        // Each reset starts a new list instead of clearing the old one.
        mOverallRating = new ArrayList<>();

    }


    public Observable<PastDriveModel> getPastDrives() {
        return Observable.defer(new Callable<ObservableSource<PastDriveModel>>() {
            @Override
            public ObservableSource<PastDriveModel> call() {
                // The reset must come first because the instance is shared; without it, sums would
                // keep growing across subscriptions.
                setDefaultValue();
                PastDriveModel pastDriveModel = new PastDriveModel();
                try{
                    Set<TripId> tripIds = UpdateUI.getTripIdMap().keySet();
                    // The divisor is the size of the list that DriveNextUtils.getPastTripList
                    // builds from these ids, while the loop below adds every id in the set.
                    int noOfTrips = DriveNextUtils.getPastTripList(tripIds).size();
                    for (TripId tripId : tripIds) {
                        UpdateUIModel model = (UpdateUIModel) TripDataHandler.getTripDataHandlerMap().get(tripId);
                        addPastDrive(model);
                    }
                    // Only fuel and seat belt are averaged; for example, fuel of 12.5 and 18.0
                    // over 2 trips gives 15.25. With 0 trips both show "-", the screen's no-value text.
                    pastDriveModel.setAvgFuel(noOfTrips == 0 ? "-" : DriveNextUtils.roundoff(mAvgFuel / noOfTrips, "#.##"));
                    pastDriveModel.setTotalHarshAcceleration(DriveNextUtils.roundoff(mAvgAcceleration, "#.##"));
                    pastDriveModel.setTotalHarshBrakes(DriveNextUtils.roundoff(mAvgHarshBrakes, "#.##"));
                    pastDriveModel.setTotalDistance(DriveNextUtils.roundoff(mTotalTripDistance, "#.##"));
                    // Idle time is not rounded; a sum of 125 appears as "125.0".
                    pastDriveModel.setTotalEngineIdleTime(String.valueOf(mTotalEngineIdleTime));
                    pastDriveModel.setTotalSeatBeltUtilization(noOfTrips == 0 ? "-" : DriveNextUtils.roundoff(mTotalSeatBelt / noOfTrips, "#.##"));
                    pastDriveModel.setTotalOverallRating(mOverallRating);
                    pastDriveModel.setNoOfTrips(String.valueOf(noOfTrips));

                }   catch (Exception e){
                    e.printStackTrace();
                }
                return Observable.just(pastDriveModel);
            }
        });

    }


}
