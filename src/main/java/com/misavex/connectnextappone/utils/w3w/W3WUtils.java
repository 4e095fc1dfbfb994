package com.misavex.connectnextappone.utils.w3w;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.business.models.w3w.W3WAddressModel;
import com.misavex.connectnextappone.ui.activities.W3WWebViewActivity;
import com.misavex.connectnextappone.utils.w3w.constants.W3WConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * This class contains utility methods for all W3W features.
 * Call these utility methods when it's needed
 */

public class W3WUtils {

    private static String TAG = "W3WUtils";

    /**
     * Logs the given event for firebase analytics.
     * @param context the context of the application
     * @param input the input given by the user
     * @param languageSelected the language selected for search
     * @param resultW3WAddress the w3w resulting address of the conversion
     */
    public static void logFirebaseEvent(Context context,String input,String languageSelected,
                                        String resultW3WAddress){
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("inputType", input);
        bundle.putString("language", languageSelected);
        // The vehicle name is empty when none is known, so the event is still logged without it.
        bundle.putString("vehicleName", getVehicleName());
        bundle.putString("w3wAddress", resultW3WAddress);
        analytics.logEvent("W3WAnalytics", bundle);
    }

    /**
     * Adds recent search in shared preference.
     * @param context the context of the application
     * @param w3WAddressModel the address model which needs to be added into shared preference
     */
    public static void addW3WRecentLocationInSharedPreference(Context context, W3WAddressModel w3WAddressModel){
        // Recent searches live in default shared preferences as one JSON array. A missing key or a
        // null value starts a new one-entry list. Any exception, including unreadable JSON, is
        // logged and leaves the stored value as it was.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        try {
            if(sharedPreferences.contains(W3WConstants.RECENT_LOCATION_SHARED_PREF_KEY)){
                String jsonRecentLocations = sharedPreferences.getString(W3WConstants.RECENT_LOCATION_SHARED_PREF_KEY,null);
                if(jsonRecentLocations!=null){
                    LinkedBlockingQueue<W3WAddressModel> recentLocationList =
                            gson.fromJson(jsonRecentLocations,new TypeToken<LinkedBlockingQueue<W3WAddressModel>>(){}.getType());
                    // Gson returns null for empty JSON text; the stored value is then replaced by
                    // a list holding only the new entry.
                    if(recentLocationList == null){
                        insertNewQueue(w3WAddressModel, sharedPreferences, gson);
                        return;
                    }
                    // Entries are unique by w3w address. A repeated search leaves the stored list
                    // and its order untouched; the entry is not moved to the newest position.
                    if(isRecentLocationAlreadyPresent(w3WAddressModel, recentLocationList))
                        return;
                    // If queue size reaches max capacity then remove the first element
                    if(recentLocationList.size()>=W3WConstants.MAX_RECENT_LOCATION_COUNT)
                        recentLocationList.poll();
                    // The queue keeps the oldest entry first. With a cap of 3 and [a, b, c]
                    // stored, adding d polls a and saves [b, c, d].
                    recentLocationList.put(w3WAddressModel);
                    jsonRecentLocations = gson.toJson(recentLocationList);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString(W3WConstants.RECENT_LOCATION_SHARED_PREF_KEY,jsonRecentLocations);
                    // commit() writes synchronously on the calling thread before returning.
                    editor.commit();
                    return;
                }
            }
            insertNewQueue(w3WAddressModel, sharedPreferences, gson);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG,"addW3WRecentLocationInSharedPreference: ERROR",e);
        }

    }

    /**
     * Checks if W3W address is favorite
     * @param favoriteW3WLocationList list of the favorite locations.
     * @param w3WAddress w3w address to be checked.
     * @return return the model of the w3w address if it is favorite. Otherwise it returns null.
     */
    public static W3WAddressModel checkIfW3WAddressIsAlreadyFavorite(List<W3WAddressModel> favoriteW3WLocationList,
                                                                     String w3WAddress){
        try {
            if(favoriteW3WLocationList == null || favoriteW3WLocationList.size() == 0) return null;
            for (W3WAddressModel w3WAddressModel :
                    favoriteW3WLocationList){
                // The match is exact and case-sensitive, and the first model with this address is
                // returned.
                if(w3WAddressModel.getW3wAddress().equals(w3WAddress))
                    return w3WAddressModel;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies the given w3w address to clipboard.
     * @param context applications context.
     * @param w3WAddress w3w address.
     */
    public static void copyW3WAddress(Context context, String w3WAddress) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The toast shows either way. A null address leaves the clipboard unchanged and shows this
        // fixed text.
        String message = "no address available";
        if (w3WAddress != null) {
            ClipData clip = ClipData.newPlainText("w3w address", w3WAddress);
            clipboard.setPrimaryClip(clip);
            message = context.getResources().getString(R.string.message_w3w_address_copy);
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Converts country into emoji format
     * for ex: IN will be converted into U+1F1EE + U+1F1F3
     * @param countryCode convert the given country code into emoji formatted string
     * @return emoji formatted country code.
     */
    public static String countryCodeToEmoji(String countryCode) {
        if(TextUtils.isEmpty(countryCode)) return "";
        int flagOffset = 0x1F1E6;
        int asciiOffset = 0x41;
        // Maps an uppercase ASCII letter to its regional indicator symbol. For example, 'I' is
        // 0x49, and 0x49 - 0x41 + 0x1F1E6 = 0x1F1EE; 'N' gives 0x1F1F3, and the pair renders as
        // one flag. Index 1 is read, so the input needs at least two characters. Lowercase letters
        // or non-letters land outside the 0x1F1E6 to 0x1F1FF range.
        int firstChar = Character.codePointAt(countryCode, 0)-asciiOffset + flagOffset;
        int secondChar = Character.codePointAt(countryCode, 1)-asciiOffset + flagOffset;
        // Each code point is above 0xFFFF, so toChars returns a surrogate pair and the result is
        // four chars long.
        return new String(Character.toChars(firstChar)) + new String(Character.toChars(secondChar));
    }

    /**
     * convert the given parameters to w3w address model
     * @param w3WAddress w3w address value
     * @param latitude latitude value of the w3w address.
     * @param longitude longitude value of the w3w address.
     * @return model of the w3w address.
     */
    public static W3WAddressModel fillW3WAddressModel(String w3WAddress, double latitude, double longitude){
        W3WAddressModel model = new W3WAddressModel();
        model.setLatitude(latitude);
        model.setLongitude(longitude);
        model.setW3wAddress(w3WAddress);
        return model;
    }

    /**
     * convert the given parameters to w3w address model
     * @param w3WAddress w3w address value
     * @param latitude latitude value of the w3w address.
     * @param longitude longitude value of the w3w address.
     * @param countryCode country code of the w3w address
     * @param nearestPlace nearest place of the location for w3w address.
     * @return model of the w3w address.
     */
    public static W3WAddressModel fillW3WAddressModel(String w3WAddress, double latitude, double longitude, String countryCode, String nearestPlace) {
        W3WAddressModel model = new W3WAddressModel();
        model.setLatitude(latitude);
        model.setLongitude(longitude);
        model.setW3wAddress(w3WAddress);
        model.setCountryCode(countryCode);
        model.setNearestPlace(nearestPlace);
        // Divided by 1000 to get seconds
        model.setTimeStamp((int) (System.currentTimeMillis() / 1000));
        return model;
    }

    /**
     * retrieves recent search items in the order they were added.
     * @param context application context.
     * @return list of W3WAddressModel.
     */
    public static List<W3WAddressModel> getRecentSearchLocations(Context context) {
        // Never returns null: a missing key, a null value or unreadable JSON all give an empty
        // list. Entries come oldest first, in the order they were queued.
        List<W3WAddressModel> recentW3WLocationList = new ArrayList<>();
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            if(!sharedPreferences.contains(W3WConstants.RECENT_LOCATION_SHARED_PREF_KEY))
                return recentW3WLocationList;
            Gson gson = new Gson();
            String jsonRecentLocations = sharedPreferences.getString(W3WConstants.RECENT_LOCATION_SHARED_PREF_KEY,
                    null);
            if(jsonRecentLocations == null) return recentW3WLocationList;
            LinkedBlockingQueue<W3WAddressModel> recentQueue =
                    gson.fromJson(jsonRecentLocations,
                            new TypeToken<LinkedBlockingQueue<W3WAddressModel>>(){}.getType());
            if(recentQueue == null) return recentW3WLocationList;
            recentW3WLocationList.addAll(recentQueue);
        } catch (Exception e) {
            LogUtil.e(TAG,"getRecentSearchLocations: ERROR",e);
        }
        return recentW3WLocationList;
    }

    /**
     * retrieves latest connected vehicle name
     * @return name of the latest connected vehicle. Empty string if there is none.
     */
    public static String getVehicleName() {
        // Never returns null: no last connected vehicle, a null name or any exception all yield an
        // empty string.
        String vehicleName = "";
        try {
            //Get the vehicle model for the most recently connected VIN
            VehicleModel vehicleModel = VehicleManager.getInstance().getLastConnectedVehicle();
            if (vehicleModel == null)
                return vehicleName;
            if (vehicleModel.getName() == null)
                return vehicleName;
            else
                vehicleName = vehicleModel.getName();
        }catch (Exception e){
            e.printStackTrace();
        }
        return vehicleName;
    }

    /**
     * inserts new queue into the shared preference.
     * @param w3WAddressModel W3WAddressModel value.
     * @param sharedPreferences shared preference.
     * @param gson object of gson.
     * @throws InterruptedException exception thrown during insertion.
     */
    private  static void insertNewQueue(W3WAddressModel w3WAddressModel,
                                        SharedPreferences sharedPreferences, Gson gson) throws InterruptedException {
        // Overwrites whatever is stored under the key with a list holding just this entry. This
        // queue is created without a capacity bound, so put() never waits. apply() saves in the
        // background and returns at once.
        LinkedBlockingQueue<W3WAddressModel> recentLocationList = new LinkedBlockingQueue<>();
        recentLocationList.put(w3WAddressModel);
        String jsonRecentLocations = gson.toJson(recentLocationList);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(W3WConstants.RECENT_LOCATION_SHARED_PREF_KEY, jsonRecentLocations);
        editor.apply();
    }

    /**
     * Checks whether queue contains entry w3WAddressModel.
     * @param w3WAddressModel entry.
     * @param recentLocationList queue of recent locations.
     * @return true if it contains else false.
     */
    private static boolean isRecentLocationAlreadyPresent(W3WAddressModel w3WAddressModel,
                                                          LinkedBlockingQueue<W3WAddressModel> recentLocationList) {
        if(recentLocationList == null || recentLocationList.size() == 0) return false;
        for (W3WAddressModel recentLocation:
                recentLocationList){
            // Comparison uses the w3w address only and is case-sensitive; coordinates and other
            // fields are ignored.
            if (recentLocation.getW3wAddress().equals(w3WAddressModel.getW3wAddress()))
                return true;
        }
        return false;
    }

    /**
     * orders the given list for display: "Home" first, then "Work", then the rest in their given order.
     * @param wAddressModelList model of the w3w address.
     * @return ordered list of w3w addresses.
     */
    public static final List<W3WAddressModel> orderFavoriteListForDisplay(List<W3WAddressModel> wAddressModelList){
        List<W3WAddressModel> orderedW3WAddressList = new ArrayList<>();
        try {
            if(wAddressModelList == null || wAddressModelList.size() == 0) return orderedW3WAddressList;
            // Only the last item named exactly "Home" is promoted, and likewise for "Work";
            // earlier duplicates stay among the rest. For example, [A:Home, B, C:Work, D] becomes
            // [A, C, B, D]. Names are case-sensitive, null names are skipped and the input list is
            // not modified. On an exception the list built so far is returned.
            int homeLocationIndex = -1;
            int workLocationIndex = -1;
            for (int i = 0; i < wAddressModelList.size(); i++) {
                if(wAddressModelList.get(i).getFavoriteName() == null) continue;
                if(wAddressModelList.get(i).getFavoriteName().equals("Home"))
                    homeLocationIndex = i;
                else if(wAddressModelList.get(i).getFavoriteName().equals("Work"))
                    workLocationIndex = i;
            }
            if(homeLocationIndex != -1) orderedW3WAddressList.add(wAddressModelList.get(homeLocationIndex));
            if(workLocationIndex != -1) orderedW3WAddressList.add(wAddressModelList.get(workLocationIndex));
            for (int i = 0; i < wAddressModelList.size(); i++) {
                if(i == homeLocationIndex || i == workLocationIndex) continue;
                else orderedW3WAddressList.add(wAddressModelList.get(i));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return orderedW3WAddressList;
    }

    /**
     * Opens w3w website in webview containing respective w3w address.
     * @param context context of the application.
     * @param w3WAddress w3w address.
     */
    public static void redirectAddressToW3WApp(Context context, String w3WAddress) {
        String redirectUrl = "https://w3w.co/" + w3WAddress;
        Intent w3WebIntent = new Intent(context, W3WWebViewActivity.class);
        // This extra key must match the one W3WWebViewActivity reads to load the page.
        w3WebIntent.putExtra("W3W_REDIRECT_URL", redirectUrl);
        context.startActivity(w3WebIntent);
    }

    /**
     * shares the given coordinates of w3w address.
     * @param context application context.
     * @param w3WAddressModel holds all the coordinates related to w3w address.
     */
    public static void shareW3WLocation(Context context, W3WAddressModel w3WAddressModel) {
        if(w3WAddressModel == null) return;
        // Shares a link as text rather than raw coordinates. The chooser appears on every share,
        // so no default app is remembered.
        String shareUrl = "https://w3w.co/" + w3WAddressModel.getW3wAddress();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here is my location");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        context.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }


    /**
     * Navigates to google map using GoogleMap url
     * @param context context of the application.
     * @param w3WAddressModel W3wAddress model.
     * @return true if google map is launched properly else false.
     */
    public static boolean navigateToGoogleMapsNavigation(Context context,
                                                         W3WAddressModel w3WAddressModel) {
        if (w3WAddressModel != null) {
            try {
                // A google.navigation:q=lat,lng URI asks the maps app to start directions to these
                // coordinates. setPackage limits the intent to that app. If the app is not
                // installed, startActivity throws, and that is caught and reported as false.
                Uri navigationUri = Uri.parse("google.navigation:q=" + w3WAddressModel
                        .getLatitude() + "," + w3WAddressModel.getLongitude());
                Intent intent = new Intent(Intent.ACTION_VIEW, navigationUri);
                // NEW_TASK allows starting from a non-Activity context. Combined with CLEAR_TASK,
                // any existing task of the maps app is cleared before the activity starts.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.setPackage("com.google.android.apps.maps");
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Navigates to google map using GoogleMap url
     * @param context context of the application.
     * @param googleMapUrl google map url.
     * @return true if google map is launched properly else false.
     */
    public static boolean navigateToGoogleMapsNavigation(Context context, String googleMapUrl) {
        if (googleMapUrl != null) {
            try {
                // The URL is handed to the maps app unchanged; unlike the coordinate overload,
                // RESET_TASK_IF_NEEDED is not set.
                Uri navigationUri = Uri.parse(googleMapUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, navigationUri);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.google.android.apps.maps");
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
