/*
 * Keeps a process-wide map from trip id to an UpdateUIModel summary. setTripData fetches the
 * trip's JSON through UpdateUI and pulls values out of its general, rating, braking, graph,
 * acceleration, gear shift, fuel economy, safety and detail sections. It then stores the filled
 * model under that id. Callers read entries through getTripDataHandlerMap and empty the map with
 * clear. All three methods are static and share the one map, so an entry written by one caller is
 * seen by every other.
 */
package com.misavex.connectnextappone.business.drivepro.models;

import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.UpdateUI;

import java.util.HashMap;

import org.json.JSONObject;

public class TripDataHandler {
    /**
     * The map is static, so entries live as long as the class stays loaded and are shared by all
     * callers. A HashMap keeps one model per id, so a second setTripData for the same id replaces
     * the first.
     */
    private static HashMap<TripId, UpdateUIModel> map = new HashMap<>();

    //this class holds the trip data collected during the trip, keyed by trip id


    public static void clear()
    {
        map.clear();
    }

    public static HashMap<TripId, UpdateUIModel> getTripDataHandlerMap()
    {
        // Returns the live map, not a copy, so changes made by the caller alter the shared state
        // directly.
        return map;
    }

    public static void setTripData(TripId tripTypeValue)
    {

        try {
            // A fresh model is built on each call, so fields from an earlier summary of the same
            // id are never carried over.
            UpdateUIModel documentUserClassModel = new UpdateUIModel();
            JSONObject TripSummaryJSONObject = UpdateUI.getTripJSON(tripTypeValue);


            // When there is no JSON for this id, nothing is stored and any existing entry for it
            // is left as it was.
            if (TripSummaryJSONObject != null) {
                JSONObject TripGeneralJSONObject = UpdateUI.getGenericObject(TripSummaryJSONObject);
                // Each section is optional. When one is missing, its setters are skipped and those
                // fields keep the model's defaults, while the other sections are still read.
                if (TripGeneralJSONObject != null) {
                    documentUserClassModel.setAvgFuel(UpdateUI.getAvgFuel(TripGeneralJSONObject));
                    documentUserClassModel.setAvgSpeed(UpdateUI.getAvgSpeed(TripGeneralJSONObject));
                    documentUserClassModel.setTripDistance(UpdateUI.getTripDistance(TripGeneralJSONObject));
                    documentUserClassModel.setTopSpeed(UpdateUI.getTopSpeed(TripGeneralJSONObject));
                    documentUserClassModel.setTripDuration(UpdateUI.getTripDuration(TripGeneralJSONObject));
                }



                JSONObject RatingsObject = UpdateUI.getCumulativeRating(TripSummaryJSONObject);
                if (RatingsObject != null) {
                    documentUserClassModel.setOverallRating(UpdateUI.getOverallRating(RatingsObject));
                    documentUserClassModel.setDrivingRating(UpdateUI.getDrivingRating(RatingsObject));
                    documentUserClassModel.setSafetyRating(UpdateUI.getSafetyRating(RatingsObject));
                    documentUserClassModel.setEfficiencyRating(UpdateUI.getEfficiencyRating(RatingsObject));
                }

                JSONObject BrakingObject = UpdateUI.getBrakingObject(TripSummaryJSONObject);
                if (BrakingObject != null) {
                    documentUserClassModel.setBrakingType(UpdateUI.getBrakeGraphs(BrakingObject));
                    documentUserClassModel.setHarshBrakes(UpdateUI.getHarshBrakes(BrakingObject));
                }


                JSONObject GraphObject = UpdateUI.getGraphObject(TripSummaryJSONObject);
                if (GraphObject != null) {
                    documentUserClassModel.setGraphAvgFuel(UpdateUI.getGraphAvgFuelEco(GraphObject));
                    documentUserClassModel.setGraphAvgSpeed(UpdateUI.getGraphAvgSpeed(GraphObject));
                }

                JSONObject AccelerationObject = UpdateUI.getAccelerationObject(TripSummaryJSONObject);
                if (AccelerationObject != null) {
                    documentUserClassModel.setAvgAcceleration(UpdateUI.getAvgAccPedalPos(AccelerationObject));
                    documentUserClassModel.setHarshAccelerationCount(UpdateUI.getHarshAccelrationCount(AccelerationObject));
                }


                JSONObject GearShiftObject = UpdateUI.getGearShiftObject(TripSummaryJSONObject);
                if (GearShiftObject != null) {
                    documentUserClassModel.setProperGearUtilization(UpdateUI.getProperGearUtlization(GearShiftObject));
                    documentUserClassModel.setMostGear(UpdateUI.getMostGearUsed(GearShiftObject));
                    documentUserClassModel.setGearShiftPercentage(UpdateUI.getGearShiftPercentage(GearShiftObject));
                }


                JSONObject FuelEcoObject = UpdateUI.getFuelEcoObject(TripSummaryJSONObject);
                if (FuelEcoObject != null) {
                    documentUserClassModel.setEngineIdleTime(UpdateUI.getEngineIdleTime(FuelEcoObject));
                }


                JSONObject SafetyObject = UpdateUI.getSafetyObject(TripSummaryJSONObject);
                if (SafetyObject != null) {
                    documentUserClassModel.setSeatBealtUtlization(UpdateUI.getSeatBeltUtilization(SafetyObject));
                    documentUserClassModel.setOverSpeeding(UpdateUI.getOverSpeeding(SafetyObject));

                }
                JSONObject TaripDetailsObject = UpdateUI.getTripDetailsJSON(TripSummaryJSONObject);
                if (TaripDetailsObject != null) {
                    documentUserClassModel.setTripTime(UpdateUI.getTripTime(TaripDetailsObject));
                    documentUserClassModel.setTripDate(UpdateUI.getTripDate(TaripDetailsObject));
                }

                // The start time is read from the summary object itself rather than from a
                // section, so it is set whenever the summary exists.
                documentUserClassModel.setTripStartTime(UpdateUI.getTripTimeStamp(TripSummaryJSONObject));

                // Storing is the last step, so if any UpdateUI call throws, the exception is
                // caught below and the map keeps its previous entry for this id.
                map.put(tripTypeValue, documentUserClassModel);
            }
        }

        catch (Exception exception)
        {
            exception.printStackTrace();
            exception.printStackTrace();
        }
    }
}
