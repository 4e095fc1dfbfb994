/*
 * Keeps a static, process-wide store of trip JSON strings keyed by TripId and reads display values
 * out of those trip documents. addTrip puts a trip into the map and keeps a Gson-serialized copy
 * in mJsonData. It then tells TripDataHandler about the trip and sends two local broadcasts so
 * listeners can refresh. getTripIdMap and getTripJSON rebuild the map from that serialized copy
 * before looking a trip up, and clearTripMap empties the store. The remaining static getters take
 * a parsed trip object or one of its sections, and return "-", 0, null or a zeroed array whenever
 * the input is null or a key is missing or malformed.
 */
package com.misavex.connectnextappone.services.drivepro.services.connectnextimpl;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.reflect.TypeToken;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.drivepro.models.TripDataHandler;
import com.misavex.connectnextappone.business.models.BrakingType;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.utils.DriveNextAppConstants;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.SharePref;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static members, so every caller in the process shares the same trip store.
 */
public class UpdateUI {

    /**
     * Gson JSON of the whole trip map, written by addTrip; while it is non-empty, getTripIdMap
     * treats it as the source the map is rebuilt from.
     */
    private static String mJsonData;
    private static String TAG = UpdateUI.class.getCanonicalName();


    /**
     * In-memory trip map, created lazily by addTrip or getTripIdMap and replaced by a freshly
     * deserialized map whenever mJsonData is non-empty.
     */
    private static HashMap<TripId, String> mTripIdMap;



    /**
     * Returns the "TripDetails" child of a trip object, or null if the input is null or has no
     * such object, because the resulting exception is caught and printed.
     */
    public static JSONObject getTripDetailsJSON(JSONObject model){
        try {
            model = model.getJSONObject("TripDetails");
            return model;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up the raw JSON string stored for tripId and parses it. The result is null when the id
     * is absent or the stored text is not a valid JSON object.
     */
    public static JSONObject getTripJSON( TripId tripId){
        // Refreshes the field from mJsonData first, so the lookup sees every trip serialized by
        // addTrip.
        mTripIdMap = getTripIdMap();
        if (mTripIdMap.containsKey(tripId)) {
            String tripJson = mTripIdMap.get(tripId);
            try {
                JSONObject mainTripsObject = new JSONObject(tripJson);
                return  mainTripsObject;
            } catch (Exception e) {e.printStackTrace();}
        }
        return  null;
    }

    /**
     * Adds or replaces the JSON for a trip, re-serializes the whole map and notifies listeners, in
     * that order, so receivers of the broadcasts read the updated mJsonData.
     */
    public static void addTrip( TripId tripId, String jsontrip) {
        try {
            if (mTripIdMap == null)
                mTripIdMap = new HashMap<>();
            // A null id or null JSON skips the put, but the serialization, TripDataHandler call
            // and both broadcasts still run with the unchanged map.
            if(tripId!=null && jsontrip!=null)
                mTripIdMap.put(tripId, jsontrip);
            // The entire map is re-serialized on every add, so mJsonData always mirrors all trips
            // added since the last clear.
            mJsonData = DriveNextUtils.getGson().toJson(mTripIdMap);
            TripDataHandler.setTripData(tripId);
            // the car screens follow the new trip
            LocalBroadcastManager.getInstance(ConnectNextApplication.getInstance())
                    .sendBroadcast(new Intent(DriveNextAppConstants.ACTION_UPDATE_ANDROID_AUTO));
            // and so does an open Trips screen
            LocalBroadcastManager.getInstance(ConnectNextApplication.getInstance())
                    .sendBroadcast(new Intent(DriveNextAppConstants.ACTION_UPDATE_UI));
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Returns the shared map, replacing it with a fresh deserialization of mJsonData when that
     * string is non-empty; otherwise the existing or newly created empty map is returned.
     */
    public static HashMap<TripId, String> getTripIdMap(){
        if(mTripIdMap == null)
            mTripIdMap = new HashMap<>();
        if (!DriveNextUtils.isEmpty(mJsonData)) {
            // An anonymous TypeToken subclass captures the generic Map<TripId, String> type, which
            // Gson needs to rebuild keys and values with the right types.
            java.lang.reflect.Type type = new TypeToken<Map<TripId, String>>() {
            }.getType();
            mTripIdMap = DriveNextUtils.getGson().fromJson(mJsonData, type);
        }
        return mTripIdMap;
    }

    /**
     * Drops all stored trips. mJsonData must end up null or empty, otherwise the next getTripIdMap
     * call would rebuild the old trips from it.
     */
    public static void clearTripMap(){
        mJsonData = "";
        mJsonData = null;
        mTripIdMap.clear();
        TripDataHandler.clear();
    }

    /**
     * The section getters from here on all follow one pattern: they return the named child object,
     * or null when the input is null or lacks that key.
     */
    public static JSONObject getSafetyObject(JSONObject json){
        try {
            json = json.getJSONObject("Safety");
            return json;
        } catch (Exception e) {e.printStackTrace();}
        return null;
    }

    public static JSONObject getBrakingObject(JSONObject json){
        try {
            json = json.getJSONObject("Braking");
            return json;
        } catch (Exception e) {e.printStackTrace();}
        return null;
    }

    public static JSONObject getAccelerationObject(JSONObject json){
        try {
            json = json.getJSONObject("Accln");
            return json;
        } catch (Exception e) {e.printStackTrace();}
        return null;
    }

    public static JSONObject getFuelEcoObject(JSONObject json){
        try {
            json = json.getJSONObject("FuelEco");
            return json;
        } catch (Exception e) {e.printStackTrace();}
        return null;
    }

    public static JSONObject getCumulativeRating(JSONObject json){
        try {
            json = json.getJSONObject("CumulativeRatings");
            return json;
        } catch (Exception e) {e.printStackTrace();}
        return null;
    }

    public static JSONObject getGraphObject(JSONObject json){
        try {
            json = json.getJSONObject("Graph");
            return json;
        } catch (Exception e) {e.printStackTrace();}
        return null;
    }

    /**
     * Reads "timestamp" as a string and parses it as a long. A missing key, a null input, an empty
     * string or an unparsable number leaves the result at 0.
     */
    public static long getTripTimeStamp(JSONObject json){
        long _timestamp = 0;
        try {
            if(json != null) {
                String _tripTime = json.getString("timestamp");
                if(!Utils.isEmpty(_tripTime))
                    _timestamp = Long.parseLong(_tripTime);
            }
            LogUtil.d("UpdateUI", _timestamp + "");
            return _timestamp;
        } catch (Exception e) {e.printStackTrace();}
        return _timestamp;
    }

    /**
     * Reads "tripDuration" as text. If isDigit accepts it, the text is parsed as a double and
     * longValue drops the fraction, so "125.9" would give 125.
     */
    public static long getTripDuration(JSONObject json) {
        try {
            long tTotalDuration = 0;
            if(json != null){
                String totalDuration = json.getString("tripDuration");
                if(DriveNextUtils.isDigit(totalDuration)) {
                    Double mD = Double.parseDouble(totalDuration);
                    tTotalDuration = mD.longValue();
                }
            }
            return tTotalDuration;
        } catch (Exception e) {e.printStackTrace();}
        return 0;
    }

    /**
     * The distance is read as a double and formatted with the "#.#" pattern through
     * DriveNextUtils.roundoff. A missing or non-numeric value falls back to "-".
     */
    public static String getTripDistance(JSONObject json){
        try {
            String tDriveDistance = "-";
            if(json != null){
                double totalFinalDistance = json.getDouble("tripDistance");
                tDriveDistance = DriveNextUtils.roundoff(totalFinalDistance,"#.#");
            }
            return tDriveDistance;
        } catch (Exception e) {e.printStackTrace();}
        return  "-";
    }

    /**
     * Returns the stored trip time text unchanged, or "-" when the input is null or the key is
     * missing.
     */
    public static String  getTripTime(JSONObject json){
        try {
            String tDriveTime = "-";
            if(json != null){
                tDriveTime = json.getString("tripTime");
            }
            return tDriveTime;
        } catch (Exception e) {e.printStackTrace();}
        return  "-";
    }

    public static String getTripDate(JSONObject json){
        try {
            String tDriveDate = "-";
            if(json != null){
                tDriveDate = json.getString("tripDate");
            }
            return tDriveDate;
        } catch (Exception e) {e.printStackTrace();}
        return  "-";
    }

    /**
     * The cumulative rating is stored as a string. It is multiplied by the scaling factor saved in
     * SharePref and then rounded through the "#.#" pattern. For example, 3.5 with a factor of 2
     * gives 7.0. A value rejected by isDigit leaves 0.
     */
    public static float getDrivingRating(JSONObject json){
        float drs = 0;
        try {
        if (json != null) {
            String dcr = json.getString("drivingCumulativeRating");
            if(DriveNextUtils.isDigit(dcr)) {
                drs = Float.parseFloat(dcr);
                drs = drs * SharePref.getScalingFactor();
                // Formatting to text and parsing back is what applies the one-decimal rounding to
                // the float.
                drs = Float.parseFloat(DriveNextUtils.roundoff(drs, "#.#"));
            }
        }
        }catch (Exception e){e.printStackTrace();}
        return drs;
    }

    /**
     * Reads the count from the nested "HarshAccCount" object and returns it as text. A missing
     * object or key yields "-".
     */
    public static String getHarshAccelrationCount(JSONObject json){
        try {
            if(json != null) {
                JSONObject objects = json.getJSONObject("HarshAccCount");
                String rCount = objects.getString("HarshAcclnCount");
                return rCount;
            }
        }catch (Exception e){e.printStackTrace();}
        return "-";
    }

    public static String getHarshBrakes(JSONObject json){
        try {
            if(json != null) {
                JSONObject model = json.getJSONObject("BrakingTypeInfo");
                // optString gives an empty string for a missing key, which the isEmpty check turns
                // into "-" instead of an exception.
                String rCount = model.optString("harshBrakesCumulative");
                if (!DriveNextUtils.isEmpty(rCount))
                    return rCount;
            }
        }catch (Exception e){e.printStackTrace();}
        return "-";
    }

    public static JSONObject getGenericObject(JSONObject json) {
        try {
            JSONObject objects = json.getJSONObject("Generic");
            return objects;
        } catch (Exception e) {e.printStackTrace();}
        return null;
    }

    public static String getAvgFuel(JSONObject json){
        try {
            if(json != null) {
                double avgFuel = json.getDouble("avgFuelEco");
                String str = DriveNextUtils.roundoff(avgFuel, "#.#");
                return str;
            }
        }catch (Exception e){e.printStackTrace();}
        return "-";
    }

    /**
     * Same scaling and rounding as getDrivingRating, applied to "safetyCumulativeRating".
     */
    public static float getSafetyRating(JSONObject json){
        float drs = 0;
        try {
            if(json != null) {
                String dcr = json.getString("safetyCumulativeRating");
                if (DriveNextUtils.isDigit(dcr)) {
                    drs = Float.parseFloat(dcr);
                    drs = drs * SharePref.getScalingFactor();
                    drs = Float.parseFloat(DriveNextUtils.roundoff(drs, "#.#"));
                }
            }
        }catch (Exception e){e.printStackTrace();}
        return drs;
    }

    /**
     * Same scaling and rounding as getDrivingRating, applied to "fuelEcoCumulativeRating".
     */
    public static float getEfficiencyRating(JSONObject json){
        float drs = 0;
        try {
            if(json != null) {
                String dcr = json.getString("fuelEcoCumulativeRating");
                if (DriveNextUtils.isDigit(dcr)) {
                    drs = Float.parseFloat(dcr);
                    drs = drs * SharePref.getScalingFactor();
                    drs = Float.parseFloat(DriveNextUtils.roundoff(drs, "#.#"));
                }
            }

        }catch (Exception e){e.printStackTrace();}
        return drs;
    }

    public static String getProperGearUtlization(JSONObject json){
        try {
            if(json != null) {
                // The correct-gear percentage is nested under "DistNoIncorrectGear" and is
                // formatted to one decimal.
                double dcr = json.getJSONObject("DistNoIncorrectGear").getDouble("total_time_correct_gear_per");
                return DriveNextUtils.roundoff(dcr, "#.#");
            }

        }catch (Exception e){e.printStackTrace();}
        return "-";
    }

    public static String getSeatBeltUtilization(JSONObject json){
        try {
            if(json != null) {
                // The seatbelt percentage is nested under "timeWithWithoutSeatbelt" and is
                // formatted to one decimal.
                double dcr = json.getJSONObject("timeWithWithoutSeatbelt").getDouble("perTimeWithSeatbelt");
                return DriveNextUtils.roundoff(dcr, "#.#");
            }

        }catch (Exception e){e.printStackTrace();}
        return "-";
    }

    public static String getMostGearUsed(JSONObject json){
        try {
            if (json != null) {
                // Returns the gear label as stored, with no numeric formatting.
                String gear = json.getJSONObject("DistTimeVsGearNo").getString("most_time_gear");
                return gear;
            }

        }catch (Exception e){e.printStackTrace();}
        return "-";
    }

    /**
     * Produces one percentage per gear in a ten-slot array, prefilled by initWithDefault. Negative
     * entries are clamped to 0. A JSON array longer than ten throws inside the loop; that
     * exception is caught and the partly filled array is returned.
     */
    public static double[] getGearShiftPercentage(JSONObject json){
        double[] gearResult = new double[10];
        try {
            gearResult = DriveNextUtils.initWithDefault(gearResult);
            if(json != null) {
                JSONArray array  = json.getJSONObject("DistTimeVsGearNo").getJSONArray("gearTimePerArray");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        double result = array.getDouble(i);
                        if (result < 0) {
                            result = 0;
                        }
                        gearResult[i] = result;
                    }
                    return gearResult;
                }
            }
        }catch (Exception e){e.printStackTrace();}
        return gearResult;
    }


    /**
     * Maps the "BrakingTypeInfo" object onto a BrakingType through Gson by round-tripping it as
     * text. The result is null when the input is null or the key is missing.
     */
    public static BrakingType getBrakeGraphs(JSONObject json){
        try {
            if(json != null) {
                JSONObject brakingTypeInfo  = json.getJSONObject("BrakingTypeInfo");
                BrakingType brakingType = DriveNextUtils.getGson().fromJson(brakingTypeInfo.toString(), BrakingType.class);
                return brakingType;
            }
        }catch (Exception e){e.printStackTrace();}
        return null;
    }

    public static String getOverSpeeding(JSONObject json){
        try {
            if(json != null) {
                JSONObject model = json.getJSONObject("TimeDrivenAbove120Kmph");
                double dcr = model.getDouble("perTimeDriveHighSpd");
                // Unlike most percentages here, this one is formatted with the "#.##" pattern, so
                // it keeps up to two decimals.
                return DriveNextUtils.roundoff(dcr, "#.##");
            }

        }catch (Exception e){e.printStackTrace();}
        return "-";
    }

    /**
     * Same scaling and rounding as getDrivingRating, applied to "overallScoreCumulativeRating".
     */
    public static float getOverallRating(JSONObject json){
        float drs = 0;
        try {
            if(json != null) {
                String dcr = json.getString("overallScoreCumulativeRating");
                if (DriveNextUtils.isDigit(dcr)) {
                    drs = Float.parseFloat(dcr);
                    drs= drs * SharePref.getScalingFactor();
                    drs = Float.parseFloat(DriveNextUtils.roundoff(drs ,"#.#"));
                }
            }

        }catch (Exception e){e.printStackTrace();}
        return drs;
    }

    /**
     * Reads "datapoints" values from "array", clamping negatives to 0. For example, datapoints 3
     * with [5, -2, 7] gives [5, 0, 7]. A missing or zero count returns null. An array shorter than
     * the count throws on getDouble, and the partly filled array is returned.
     */
    public static double[] getGraphAvgFuelEco(JSONObject json){
        double[] graphPoints = null;
        try {
            if(json != null) {
                JSONObject object = json.getJSONObject("graphAverageFuelEco");
                // optInt yields 0 when the count is missing, which takes the null-return path.
                int datapoints =  object.optInt("datapoints");
                if(datapoints >0) {
                    JSONArray array = object.getJSONArray("array");
                    if (array != null) {
                        graphPoints = new double[datapoints];
                        for (int i = 0; i < datapoints; i++) {
                            double result = array.getDouble(i);
                            if (result < 0) {
                                result = 0;
                            }
                            graphPoints[i] = result;
                        }
                        return graphPoints;
                    }
                }
            }
        }catch (Exception e){e.printStackTrace();}
        return graphPoints;
    }

    /**
     * Works like getGraphAvgFuelEco on the "graphAverageSpeed" object: the count bounds the loop,
     * negatives become 0, and a zero count gives null.
     */
    public static double[] getGraphAvgSpeed(JSONObject json){
        double[] graphPoints = null;
        try {
            if(json != null) {
                JSONObject object = json.getJSONObject("graphAverageSpeed");
                int datapoints =  object.optInt("datapoints");
                if(datapoints >0) {
                    JSONArray array = object.getJSONArray("array");
                    if (array != null) {
                        graphPoints = new double[datapoints];
                        for (int i = 0; i < datapoints; i++) {
                            double result = array.getDouble(i);
                            if (result < 0) {
                                result = 0;
                            }
                            graphPoints[i] = result;
                        }
                        return graphPoints;
                    }
                }
            }
        }catch (Exception e){e.printStackTrace();}
        return graphPoints;
    }

    /**
     * The average speed is formatted with "#.##". A missing or non-numeric value gives "-".
     */
    public static String getAvgSpeed(JSONObject json){
        try {
            if(json != null) {
                double dcr = json.getDouble("avgSpeed");
                return DriveNextUtils.roundoff(dcr, "#.##");

            }
        }catch (Exception e){e.printStackTrace();}
        return "-";
    }

    /**
     * Idle time is nested under "EngIdleTime" as text. Like the trip duration, it is parsed as a
     * double and truncated to a long when isDigit accepts it, and is 0 otherwise.
     */
    public static long getEngineIdleTime(JSONObject json){
        try {
            long tTotalDuration = 0;
            if(json != null){
                JSONObject object =  json.getJSONObject("EngIdleTime");
                String totalDuration = object.getString("idleTime");
                if(DriveNextUtils.isDigit(totalDuration)) {
                    Double mD = Double.parseDouble(totalDuration);
                    tTotalDuration = mD.longValue();
                }
            }
            return tTotalDuration;

        }catch (Exception e){e.printStackTrace();}
        return 0;
    }

    /**
     * "Top_Spd" is read as a double and formatted to at most two decimals, or "-" when it is
     * absent.
     */
    public static String getTopSpeed(JSONObject json){
        try {
            if(json != null) {
                double dcr = json.getDouble("Top_Spd");
                return DriveNextUtils.roundoff(dcr, "#.##");
            }
        }catch (Exception e){e.printStackTrace();}
        return "-";
    }

    /**
     * Returns the "GearShiftRating" child, or null when the input is null or the key is missing.
     */
    public static JSONObject getGearShiftObject(JSONObject json){
        try {
            JSONObject object =  json.getJSONObject("GearShiftRating");
            return object;
        }catch (Exception e){e.printStackTrace();}
        return  null;
    }

    /**
     * The pedal position is nested under "AvgAccPedalPos" and is formatted to one decimal, with
     * "-" on any failure.
     */
    public static String getAvgAccPedalPos(JSONObject json){
        try {
            if(json != null) {
                JSONObject object = json.getJSONObject("AvgAccPedalPos");
                double val = object.getDouble("avgAcclnPedalPos");
                return DriveNextUtils.roundoff(val, "#.#");
            }
        }catch (Exception e){e.printStackTrace();}
        return "-";
    }



}
