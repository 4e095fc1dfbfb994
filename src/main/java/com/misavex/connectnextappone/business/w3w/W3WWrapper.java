/*
 * Holds one lazily created what3words on-device engine and wraps its calls. They convert between
 * coordinates and three-word addresses, look up nearest place and country, produce autosuggestions
 * and return grid lines. initializeDeviceEngine must succeed first. Otherwise each engine call
 * meets a null engine, the exception is caught, and the method returns its fallback: null, an
 * empty string, an empty model or an empty list. Autosuggest reads the cached latitude and
 * longitude from shared preferences to bias results toward that point.
 */
package com.misavex.connectnextappone.business.w3w;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.models.w3w.W3WAddressModel;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.what3words.javasdk.AutosuggestOptions;
import com.what3words.javasdk.BoundingBox;
import com.what3words.javasdk.Coordinates;
import com.what3words.javasdk.GridLine;
import com.what3words.javasdk.IEngine;
import com.what3words.javasdk.Optional;
import com.what3words.javasdk.Suggestion;
import com.what3words.javasdk.W3wEngines;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class W3WWrapper {
    private static W3WWrapper sInstance = null;
    private IEngine mW3WEngine;
    /**
     * Language code passed to convertTo3WA and nearestPlace.
     */
    private final String W3W_ENGLISH_LANGUAGE_PREFIX = "en";
    private final String TAG = W3WWrapper.class.getSimpleName();

    private W3WWrapper(){}

    private void destroyW3WEngine(){
        if(mW3WEngine!=null){
            mW3WEngine.destroy();
            mW3WEngine= null;
        }
    }

    public static W3WWrapper getInstance(){
        if(sInstance==null){
            sInstance = new W3WWrapper();
        }

        return sInstance;
    }

    public boolean initializeDeviceEngine(Context pContext){
        try {
            // Repeated calls keep the existing engine and report success.
            if (mW3WEngine != null) {
                return true;
            }

            //Set engine type for W3W
            mW3WEngine = W3wEngines.newDeviceEngine(pContext);

            return true;
        }catch (FileNotFoundException e){
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Returns the Optional only when it holds coordinates. An unknown address or any error gives
     * null, not an empty Optional, so callers must check for null.
     */
    public Optional<Coordinates> convertWordsToCoordinates(String words){
        try {
            Optional<Coordinates> result = mW3WEngine.convertToCoordinates(words);
            if (result.isPresent()) {
                LogUtil.d(TAG, "convertWordsToCoordinates: location present, input:"+words+", lat:"+result.get().lat+", "+
                        "long:"+result.get().lng);
                return result;
            } else {
                LogUtil.d(TAG, "convertWordsToCoordinates: input:"+words+", not found");
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "convertWordsToCoordinates: Error", e);
        }

        return null;
    }

    public String getCountryCode(double pLat, double pLong){
        // Stays empty when the lookup throws, including when the engine is not initialized.
        String tCountryCode = "";

        try {
            Coordinates tCoOrdinates = new Coordinates(pLat, pLong);

            tCountryCode = mW3WEngine.countryCode(tCoOrdinates);
        }catch (Exception e){
            LogUtil.e(TAG, "getCountryCode: ", e);
        }
        return tCountryCode;
    }

    /**
     * Returns null when the point has no three-word address. Otherwise it fills the address, the
     * nearest place if present, the country code and the input coordinates. If an engine call
     * throws, the catch returns the model with only the fields set before the failure, not null.
     */
    public W3WAddressModel fillW3WAddressModelFromLatLong(double pLat, double pLong){
        W3WAddressModel tWords3AddressModel = new W3WAddressModel();
        try {
            Coordinates tCoOrdinates = new Coordinates(pLat, pLong);

            Optional<String> tWords = mW3WEngine.convertTo3WA(tCoOrdinates, W3W_ENGLISH_LANGUAGE_PREFIX);
            if (tWords.isPresent()) {
                tWords3AddressModel.setW3wAddress(tWords.get());
                // Looked up only once an address exists. It may be absent, leaving that field
                // unset.
                Optional<String> tPlace = mW3WEngine.nearestPlace(tCoOrdinates, W3W_ENGLISH_LANGUAGE_PREFIX);
                if (tPlace.isPresent()) {
                    tWords3AddressModel.setNearestPlace(tPlace.get());
                }

                String countryCode = mW3WEngine.countryCode(tCoOrdinates);
                tWords3AddressModel.setCountryCode(countryCode);

                tWords3AddressModel.setLatitude(pLat);
                tWords3AddressModel.setLongitude(pLong);
            }else{
                LogUtil.d(TAG, "3 words are not available for location:: lat:"+pLat+", long:"+pLong);
                return null;
            }
        }catch (Exception e){
            LogUtil.e(TAG, "fillW3WAddressModelFromLatLong: ", e);
        }
        return tWords3AddressModel;

    }

    public String convertCoordinatesToWords(double pLat, double pLong){
        try {
            Coordinates tCoOrdinates = new Coordinates(pLat, pLong);

            Optional<String> tWords = mW3WEngine.convertTo3WA(tCoOrdinates, W3W_ENGLISH_LANGUAGE_PREFIX);
            if(tWords.isPresent()){
                return tWords.get();
            }else{
                LogUtil.d(TAG, "3 words are not available for location:: lat:"+pLat+", long:"+pLong);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    public List<Suggestion> getAutoSuggestions(String pInput, String pSpecificCountryCode){
        List<Suggestion> suggesionList = null;

        //Auto suggest
        try {
            // Zero marks "no cached location", so a stored point with latitude or longitude
            // exactly 0 counts as missing. If the latitude parses but the longitude does not,
            // longDouble stays 0 and no focus is applied.
            double latDouble = 0.0;
            double longDouble = 0.0;
            // A broken cached location only drops the focus, suggestions are still fetched
            try {
                String lat = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance()).getStringSharedPreferences("latitude",
                        "");      //Get cached lat
                String longitude = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance()).getStringSharedPreferences("longitude",
                        "");      //Get cached long

                if(!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(longitude)) {
                    latDouble = Double.parseDouble(lat); //Convert lat to double
                    longDouble = Double.parseDouble(longitude); //Convert long to double

                    Coordinates tCoordinates = new Coordinates(latDouble, longDouble);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Picks one of four option sets: focus plus country clip, focus only, clip only, or
            // neither. Each asks for 3 results. For example, a country code with an empty cache
            // takes the clip-only branch.
            if (!TextUtils.isEmpty(pSpecificCountryCode) && latDouble != 0.0 && longDouble != 0.0) {
                Coordinates tCoordinates = new Coordinates(latDouble, longDouble);
                suggesionList = this.mW3WEngine.autosuggest(pInput, AutosuggestOptions.nResults(3), AutosuggestOptions.focus(tCoordinates), AutosuggestOptions.clipToCountry(pSpecificCountryCode));
            } else if (latDouble != 0.0 && longDouble != 0.0) {
                Coordinates tCoordinates = new Coordinates(latDouble, longDouble);
                suggesionList = this.mW3WEngine.autosuggest(pInput, AutosuggestOptions.nResults(3), AutosuggestOptions.focus(tCoordinates));
            } else if (!TextUtils.isEmpty(pSpecificCountryCode)) {
                suggesionList = this.mW3WEngine.autosuggest(pInput, AutosuggestOptions.nResults(3), AutosuggestOptions.clipToCountry(pSpecificCountryCode));
            } else {
                suggesionList = this.mW3WEngine.autosuggest(pInput, AutosuggestOptions.nResults(3));
            }

            // On any exception suggesionList can stay null, so callers may get null rather than an
            // empty list.
            LogUtil.d(TAG, "getAutoSuggestions: input::"+pInput+", suggestion size::"+suggesionList.size());

        }catch (Exception e){
            e.printStackTrace();
            LogUtil.e(TAG,"getAutoSuggestions: Error", e);
        }

        return suggesionList;
    }

    /**
     * pS is the south-west corner and pN the north-east corner of the box. On error the empty list
     * created first is returned.
     */
    public List<GridLine> getGridBox(LatLng pS, LatLng pN) {
        List<GridLine> lines = new ArrayList<>();
        try {
            Coordinates southWest = new Coordinates(pS.latitude, pS.longitude);
            Coordinates northEast = new Coordinates(pN.latitude, pN.longitude);


            BoundingBox boundingBox = new BoundingBox(southWest, northEast);

            lines = mW3WEngine.gridSection(boundingBox);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lines;
    }
}
