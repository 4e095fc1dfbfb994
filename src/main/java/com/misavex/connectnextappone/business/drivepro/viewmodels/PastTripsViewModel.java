/*
 * Builds the list of past-trip summaries from trip data already held in memory. getPastDrives
 * takes the trip ids in UpdateUI's map, filters them through DriveNextUtils.getPastTripList, sorts
 * them in reverse order and keeps at most the count configured in CloudVCFModel. getTripDetails
 * then turns each id into a PastTripModel using the entry in TripDataHandler's map. The work runs
 * at subscription time, and no scheduler is set here.
 */
package com.misavex.connectnextappone.business.drivepro.viewmodels;

import androidx.lifecycle.ViewModel;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.drivepro.models.PastTripModel;
import com.misavex.connectnextappone.business.drivepro.models.TripDataHandler;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.business.viewmodels.CloudVCFModel;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.UpdateUI;
import com.misavex.connectnextappone.utils.DriveNextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public class PastTripsViewModel extends ViewModel {
    private UpdateUIModel mUpdateUIModel;

    /**
     * For an id with no entry in TripDataHandler's map, the model carries only the trip name, or
     * an empty string when no name is found. Every other field keeps PastTripModel's defaults.
     */
    private PastTripModel getTripDetails(TripId tripId) {
        PastTripModel pastTripModel = new PastTripModel();
        String tripName = DriveNextUtils.getTripName(tripId);
        if (DriveNextUtils.isEmpty(tripName)) {
            tripName = "";
        }
        pastTripModel.setTripName(tripName);
        // The field is shared between calls, so it must be reset. Without this, an id with no
        // entry would reuse the previous trip's values.
        mUpdateUIModel = null;
        if (TripDataHandler.getTripDataHandlerMap() != null) {
            mUpdateUIModel = TripDataHandler.getTripDataHandlerMap().get(tripId);
        }
        if (mUpdateUIModel != null) {
            String trpDis = mUpdateUIModel.getTripDistance();
            String avgFual = mUpdateUIModel.getAvgFuel();

            pastTripModel.setTripDistance(trpDis);
            pastTripModel.setAvgFuel(avgFual);
            pastTripModel.setOverallRating(mUpdateUIModel.getOverallRating());
            pastTripModel.setDrivingRating(mUpdateUIModel.getDrivingRating());
            pastTripModel.setSafetyRating(mUpdateUIModel.getSafetyRating());
            pastTripModel.setEfficiencyRating(mUpdateUIModel.getEfficiencyRating());
            String tripDate = mUpdateUIModel.getTripDate();
            pastTripModel.setTripDate(DriveNextUtils.getPastTripDate(tripDate));
            pastTripModel.setTripTime(DriveNextUtils.getTimeStamp(mUpdateUIModel.getTripStartTime()));

        }
        return pastTripModel;
    }

    /**
     * Wrapped in defer so the maps and the configured count are read each time the Observable is
     * subscribed, not when it is created.
     */
    public Observable<ArrayList<PastTripModel>> getPastDrives() {
        return Observable.defer(new Callable<ObservableSource<ArrayList<PastTripModel>>>() {
            @Override
            public ObservableSource<ArrayList<PastTripModel>> call() {
                LogUtil.d("Tester1", "PastTrip count " + CloudVCFModel.getInstance().getPastTripsCount());
                ArrayList<PastTripModel> tripList = new ArrayList<>();
                try {
                    // The filter is given a snapshot copy of the map's keys, so later changes to
                    // the map do not affect this pass, and the filter cannot alter the map.
                    Set<TripId> tripIdList = DriveNextUtils.getPastTripList(new HashSet<>(UpdateUI.getTripIdMap().keySet()));
                    if (tripIdList != null) {
                        ArrayList<TripId> list = new ArrayList<>(tripIdList);
                        // Sorting in reverse of TripId's natural ordering decides which trips
                        // survive the cut that follows.
                        Collections.sort(list, Collections.reverseOrder());
                        if (list.size() > 0) {
                            int tripCount = tripIdList.size();
                            LogUtil.d("Tester1", "PastTripCount " + tripCount);
                            // Keeps the first N sorted ids, where N is the configured count capped
                            // at the list size. For example, 7 ids with a count of 5 keep 5, and
                            // with a count of 10 keep all 7.
                            List<TripId> sortList = list.subList(0,
                                    CloudVCFModel.getInstance().getPastTripsCount() > list.size() ? list.size() : CloudVCFModel.getInstance().getPastTripsCount());
                            for (TripId tripId : sortList) {
                                tripList.add(getTripDetails(tripId));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure is swallowed and the trips built so far, possibly none, are
                    // still emitted instead of an error.
                    e.printStackTrace();
                }
                return Observable.just(tripList);
            }
        });
    }
}
