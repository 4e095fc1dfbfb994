/*
 * Collects static helpers used across the app: text formatting for names, numbers, dates, clock
 * times and durations; two-way mapping between TripId values and their stored names; JSON parsing
 * through one lazily created Gson that every parsing method shares; reading bundled JSON assets
 * and copying config values into SharePref; and encoding vehicle status strings into small
 * integers. Shared static state is limited to the cached trip id list, the in-memory history trip
 * count and the Gson instance. Epoch-based time helpers take seconds, multiply by 1000 and format
 * in UTC, while helpers that read the current clock use the device time zone. Status encoders
 * upper-case their input before matching, so letter case does not matter, and they throw on null
 * input.
 */
package com.misavex.connectnextappone.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.misavex.connectnext.oauth.model.CNUserModel;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.connectnext.models.Signal;
import com.misavex.connectnextappone.business.drivepro.models.TripDataHandler;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.AppFeature;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.GenConfig;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.LibConfigResponse;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.utils.database.SharePref;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has only static members and keeps its few shared values in static fields.
 */
public class DriveNextUtils {

    /**
     * Log tag for this class's debug output, holding the fully qualified class name.
     */
    private static String TAG = DriveNextUtils.class.getName();
    /**
     * Cache filled on the first call to getTripIds and reused afterwards; it stays null until
     * then.
     */
    private static ArrayList<TripId> tripIds;
    /**
     * Kept in memory only: it starts at 0, and nothing here persists it, so it is lost when the
     * process ends.
     */
    private static int mHistoryTripCount;

    /**
     * Created lazily by getGson; nothing else here reads the field directly, so all parsing goes
     * through that synchronized getter.
     */
    private static Gson gson;

    /**
     * Package-private: returns the user's email as a per-user identifier, or "YOU" when the model
     * is null or its email is null or empty. The catch covers exceptions from getEmail, so a
     * failing getter still yields "YOU".
     */
    static String getUserIdDirectory(CNUserModel appUser) {
        String userId = "";
        try {

            if (appUser != null) {
                userId = appUser.getEmail();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isEmpty(userId))
            userId = "YOU";
        return userId;
    }

    /**
     * Joins first and last name with one space and skips blank parts: both present gives "First
     * Last", only the first gives "First", only the last gives the last name with a leading space,
     * and a null user gives "".
     */
    public static String getProfileFullName(CNUserModel appUser) {
        LogUtil.d(TAG, "getProfile FullName");
        String userName = "";
        if (appUser != null) {
            if (!isEmpty(appUser.getFirstName())) {
                userName += appUser.getFirstName();
                LogUtil.d(TAG, "FirstName " + appUser.getFirstName());
            }
            if (!isEmpty(appUser.getLastName())) {
                userName += " " + appUser.getLastName();
                LogUtil.d(TAG, "LastName " + appUser.getLastName());
            }
        }
        return userName;
    }

    /**
     * Shows msg in a long-duration Snackbar anchored to view; Snackbar.make searches upward from
     * view for a suitable parent and throws IllegalArgumentException if none is found.
     */
    public static void showError(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Zeroes the given array in place and returns the same instance so calls can be chained; a
     * null array throws NullPointerException when length is read.
     */
    public static double[] initWithDefault(double[] array) {
        int len = array.length;
        for (int i = 0; i < len; i++) {
            array[i] = 0;
        }
        return array;
    }

    /**
     * Groups every three digits and keeps at most two decimals, dropping trailing zeros; with
     * DecimalFormat's default half-even rounding and an English-style locale, 1234567.891 gives
     * "1,234,567.89", 2.5 gives "2.5" and 0 gives "0". Grouping and decimal symbols follow the
     * default locale.
     */
    public static String convertToDecimal(double d) {
        DecimalFormat formatter = new DecimalFormat("#,###,##0.##");
        return formatter.format(d);
    }

    /**
     * Reformats a yyyyMMdd string as a two-digit day and an abbreviated English month name; null
     * or empty input, or text the parser rejects, returns "" because the ParseException is caught.
     */
    public static String getTripDate(String vehicleDate) {
        String formattedDate = "";
        try {
            if (!isEmpty(vehicleDate)) {
                SimpleDateFormat currentDate = new SimpleDateFormat("yyyyMMdd",
                        Locale.ENGLISH);
                SimpleDateFormat newFormat = new SimpleDateFormat("dd MMM",
                        Locale.ENGLISH);
                Date date = currentDate.parse(vehicleDate);
                formattedDate = newFormat.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Parses the text with the HHmmSS pattern and reformats it as a 12-hour clock with an English
     * AM/PM marker; empty input or a parse failure returns "".
     */
    public static String getTripTime(String vehicleTime) {
        String formattedTime = "";
        try {
            if (!isEmpty(vehicleTime)) {
                SimpleDateFormat currentDate = new SimpleDateFormat(
                        "HHmmSS", Locale.ENGLISH);
                SimpleDateFormat newFormat = new SimpleDateFormat("hh:mm a",
                        Locale.ENGLISH);
                Date date = currentDate.parse(vehicleTime);
                formattedTime = newFormat.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedTime;
    }

    /**
     * Wraps TextUtils.isEmpty, so both null and "" count as empty, while a string of spaces does
     * not.
     */
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * Fixed value; it does not read the scaling factor that setConfigFileDetails stores in
     * SharePref.
     */
    public static double getScaleFactor() {
        return 0.5;
    }

    /**
     * Today's date from the device clock and time zone as eight digits, year first, so these
     * values sort in date order when compared as strings.
     */
    public static String getUniqueDate() {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd",
                Locale.US);
        String currentTimeStamp = df.format(new Date());
        LogUtil.d("UniqueDate", "" + currentTimeStamp);
        return currentTimeStamp;
    }

    /**
     * Current device time as nine digits: 24-hour hours, minutes, seconds and milliseconds, so
     * 14:05:09.123 becomes "140509123".
     */
    public static String getUniqueTime() {
        SimpleDateFormat df = new SimpleDateFormat("HHmmssSSS",
                Locale.US);
        String currentTimeStamp = df.format(new Date());
        LogUtil.d("UniqueTime", "" + currentTimeStamp);
        return currentTimeStamp;
    }

    /**
     * Parses the signal's id as a decimal int. -999 is the sentinel returned when signal is null,
     * or its id is null or not a whole number, because every exception is caught.
     */
    public static int getEnumSignal(Signal signal) {
        int signalId = -999;
        try {
            signalId = Integer.parseInt(signal.getSignalID());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return signalId;
    }


    /**
     * Seven zeros, one per slot, in a fresh array on every call, so callers may fill it without
     * affecting one another.
     */
    public static double[] getDefaultGearPercentage() {
        double[] array = new double[7];
        int len = array.length;
        for (int i = 0; i < len; i++) {
            array[i] = 0;
        }
        return array;
    }

    /**
     * Accepts an optional leading minus, one or more digits, and an optional dot followed by
     * digits: "12", "-3" and "4.50" pass, while ".5", "5.", "+3", "1e3", "1,000", null and ""
     * fail.
     */
    public static boolean isDigit(String val) {
        return !isEmpty(val) && val.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * Appends the unit after a space only when value passes isDigit, so ("12.5", "km") gives "12.5
     * km", while ("n/a", "km") or a null value gives "-".
     */
    public static String addUnit(String value, String unit) {
        LogUtil.d("Value1", "" + value);
        return isDigit(value) ? (value + " " + unit) : "-";
    }

    /**
     * Returns the storage name for a trip id, and getTripId maps each of these names back, so the
     * two switches must be kept in step when TripId gains a value. A null id, or a constant absent
     * from the switch, yields "".
     */
    public static String getTripName(TripId mTripID) {
        String currentTripName = "";
        if (mTripID != null) {
            switch (mTripID) {
                case Overall:
                    currentTripName = "OverallTrip";
                    break;
                case Current:
                    currentTripName = "CurrentTrip";
                    break;
                case Last:
                    currentTripName = "LastTrip";
                    break;
                case TripA:
                    currentTripName = "TripA";
                    break;
                case TripB:
                    currentTripName = "TripB";
                    break;
                case T1:
                    currentTripName = "T1";
                    break;
                case T2:
                    currentTripName = "T2";
                    break;
                case T3:
                    currentTripName = "T3";
                    break;
                case T4:
                    currentTripName = "T4";
                    break;
                case T5:
                    currentTripName = "T5";
                    break;
                case T6:
                    currentTripName = "T6";
                    break;
                case T7:
                    currentTripName = "T7";
                    break;
                case T8:
                    currentTripName = "T8";
                    break;
                case T9:
                    currentTripName = "T9";
                    break;
                case T10:
                    currentTripName = "T10";
                    break;
                case Best:
                    currentTripName = "BestTrip";
                    break;
            }
        }
        return currentTripName;
    }

    /**
     * Display labels for the same ids. Unlike getTripName, these have no reverse mapping, so they
     * are only for showing and not for storage or lookup; a null or unlisted id gives "".
     */
    public static String getUITripName(TripId mTripID) {
        String currentTripName = "";
        if (mTripID != null) {
            switch (mTripID) {
                case Overall:
                    currentTripName = "Overall Trip";
                    break;
                case Current:
                    currentTripName = "Current Trip";
                    break;
                case Last:
                    currentTripName = "Last Trip";
                    break;
                case TripA:
                    currentTripName = "Trip A";
                    break;
                case TripB:
                    currentTripName = "Trip B";
                    break;
                case T1:
                    currentTripName = "Trip 1";
                    break;
                case T2:
                    currentTripName = "Trip 2";
                    break;
                case T3:
                    currentTripName = "Trip 3";
                    break;
                case T4:
                    currentTripName = "Trip 4";
                    break;
                case T5:
                    currentTripName = "Trip 5";
                    break;
                case T6:
                    currentTripName = "Trip 6";
                    break;
                case T7:
                    currentTripName = "Trip 7";
                    break;
                case T8:
                    currentTripName = "Trip 8";
                    break;
                case T9:
                    currentTripName = "Trip 9";
                    break;
                case T10:
                    currentTripName = "Trip 10";
                    break;
                case Best:
                    currentTripName = "Best Trip";
                    break;
            }
        }
        return currentTripName;
    }

    /**
     * Inverse of getTripName. Matching is exact and case-sensitive, so "lasttrip", a UI label such
     * as "Last Trip", null or "" all return null, and callers must check for that.
     */
    public static TripId getTripId(String sTripName) {
        if (!isEmpty(sTripName)) {
            switch (sTripName) {
                case "OverallTrip":
                    return TripId.Overall;
                case "CurrentTrip":
                    return TripId.Current;
                case "LastTrip":
                    return TripId.Last;
                case "TripA":
                    return TripId.TripA;
                case "TripB":
                    return TripId.TripB;
                case "T1":
                    return TripId.T1;
                case "T2":
                    return TripId.T2;
                case "T3":
                    return TripId.T3;
                case "T4":
                    return TripId.T4;
                case "T5":
                    return TripId.T5;
                case "T6":
                    return TripId.T6;
                case "T7":
                    return TripId.T7;
                case "T8":
                    return TripId.T8;
                case "T9":
                    return TripId.T9;
                case "T10":
                    return TripId.T10;
                case "BestTrip":
                    return TripId.Best;
            }
        }
        return null;
    }

    /**
     * Builds the list once with all sixteen ids in a fixed order, then returns the same cached
     * instance, so any change a caller makes to it is seen by later calls.
     */
    private static ArrayList<TripId> getTripIds() {
        if (tripIds == null) {
            tripIds = new ArrayList<>();
            tripIds.add(TripId.Overall);
            tripIds.add(TripId.TripA);
            tripIds.add(TripId.TripB);
            tripIds.add(TripId.Current);
            tripIds.add(TripId.Last);
            tripIds.add(TripId.Best);
            tripIds.add(TripId.T1);
            tripIds.add(TripId.T2);
            tripIds.add(TripId.T3);
            tripIds.add(TripId.T4);
            tripIds.add(TripId.T5);
            tripIds.add(TripId.T6);
            tripIds.add(TripId.T7);
            tripIds.add(TripId.T8);
            tripIds.add(TripId.T9);
            tripIds.add(TripId.T10);

        }
        return tripIds;
    }

    /**
     * Passes every id from getTripIds to TripDataHandler.setTripData, one call each in the cached
     * order, sixteen calls in all.
     */
    public static void makeEmptyEntry() {
        for (TripId tripId : getTripIds()) {
            TripDataHandler.setTripData(tripId);
        }
    }

    /**
     * True only when both read and write external storage permissions are granted; if either is
     * missing the result is false.
     */
    public static boolean isPermissionAllowed(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * timeStamp is in epoch seconds and is multiplied by 1000 for Date. It is formatted in UTC as
     * a 12-hour clock with no AM/PM marker, so 3600 gives "01:00" and 46800 also gives "01:00".
     */
    public static String getTimeStampOnly(long timeStamp) {
        String format = "-";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date netDate = (new Date(timeStamp * 1000));
            format = sdf.format(netDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return format;
    }

    /**
     * Formats epoch seconds in UTC as a date with the year and a trailing comma, then a space and
     * the 12-hour time with a lower-cased marker. For example, 0 gives the epoch day followed by
     * ", 12:00 am" in an English locale.
     */
    public static String getTripDetailsTimeStamp(long timeStamp) {
        String format = "-";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy,");

            SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm a");

            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            sdf2.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date netDate = (new Date(timeStamp * 1000));
            format = sdf.format(netDate) + " " + sdf2.format(netDate).toLowerCase();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return format;
    }

    /**
     * Same as getTripDetailsTimeStamp, but the date part has no year: day, short month and a
     * comma, then the lower-cased 12-hour time.
     */
    public static String getTripDetailsTimeStampWithoutYear(long timeStamp) {
        String format = "-";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM,");

            SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm a");

            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            sdf2.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date netDate = (new Date(timeStamp * 1000));
            format = sdf.format(netDate) + " " + sdf2.format(netDate).toLowerCase();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return format;
    }


    /**
     * Returns only the AM/PM marker for epoch seconds in UTC, lower-cased and keeping the leading
     * space from the pattern, so 0 gives " am" and 43200 gives " pm" in an English locale. The "-"
     * fallback passes through toLowerCase unchanged.
     */
    public static String getAMPM(long timeStamp) {
        String format = "-";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(" a");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date netDate = (new Date(timeStamp * 1000));
            format = sdf.format(netDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return format.toLowerCase();
    }

    /**
     * Epoch seconds in UTC as a lower-cased 12-hour time with its marker, so 3600 gives "01:00 am"
     * and 46800 gives "01:00 pm" in an English locale.
     */
    public static String getTimeStamp(long timeStamp) {
        String format = "-";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date netDate = (new Date(timeStamp * 1000));
            format = sdf.format(netDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return format.toLowerCase();
    }


    /**
     * Whole hours in a duration given in seconds, returned as text; 3725 seconds gives "1", and
     * negative input gives "-".
     */
    public static String getHours(long seconds) {

        String hour = "-";
        if (seconds >= 0) {
            try {
                int hours = (int) seconds / 3600;
                hour = Integer.toString(hours).trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hour;
    }

    /**
     * Minutes left after whole hours are removed: for 3725 seconds, 3725 % 3600 = 125 and 125 / 60
     * = 2, giving "2". Negative input gives "-".
     */
    public static String getMinutes(long seconds) {

        String minutes = "-";
        if (seconds >= 0) {
            try {
                int minutesValue = ((int) (seconds % 3600)) / 60;
                minutes = Integer.toString(minutesValue).trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return minutes;
    }

    /**
     * Seconds left after whole minutes are removed: for 3725, 3725 % 3600 = 125 and 125 % 60 = 5,
     * giving "5". Together with getHours and getMinutes, this splits 3725 into 1 h 2 min 5 s.
     * Negative input gives "-".
     */
    public static String getSeconds(long seconds) {

        String second = "-";
        if (seconds >= 0) {
            try {
                int secondsValue = ((int) (seconds % 3600)) % 60;
                second = Integer.toString(secondsValue).trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return second;
    }

    /**
     * Formats the current device time in the device time zone: day-month-year, a comma, then the
     * 12-hour time with an English AM/PM marker. It uses the current time rather than any stored
     * sync time.
     */
    public static String getLastSyncDate() {
        String formatLastConnectedDate = "";
        try {
            SimpleDateFormat newFormat = new SimpleDateFormat("dd-MM-yyyy, hh:mm a",
                    Locale.ENGLISH);
            formatLastConnectedDate = newFormat.format(new Date());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return formatLastConnectedDate;
    }

    /**
     * Same parsing and output as getTripDate: yyyyMMdd in, two-digit day and short English month
     * out, and "" for empty or unparseable input.
     */
    public static String getPastTripDate(String vehicleDate) {
        String formattedDate = "";
        try {
            if (!isEmpty(vehicleDate)) {
                SimpleDateFormat currentDate = new SimpleDateFormat("yyyyMMdd",
                        Locale.ENGLISH);
                SimpleDateFormat newFormat = new SimpleDateFormat("dd MMM",
                        Locale.ENGLISH);
                Date date = currentDate.parse(vehicleDate);
                formattedDate = newFormat.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * pattern is a DecimalFormat pattern. An invalid one throws IllegalArgumentException, which is
     * not caught here.
     */
    public static String roundoff(double d, String pattern) {
        DecimalFormat formatter = new DecimalFormat(pattern);
        return formatter.format(d);
    }

    // Returns true when at least one value is non-zero
    public static boolean hasNonZeroValue(double[] list) {
        boolean hasNonZero = false;

        // Each element is boxed to Double and unboxed for the comparison, and the loop continues
        // after a hit. An empty array returns false and a null array throws NullPointerException.
        // -0.0 equals 0 and counts as zero, while NaN counts as non-zero because NaN != 0 is true.
        for (Double tmp : list)
            if (tmp != 0)
                hasNonZero = true;

        return hasNonZero;
    }

    /**
     * A new list on each call, holding three labels in a fixed order: Driving, Safety, Efficiency.
     */
    public static ArrayList<String> getRatings() {
        ArrayList<String> ratings = new ArrayList<>();
        ratings.add("Driving");
        ratings.add("Safety");
        ratings.add("Efficiency");
        return ratings;
    }

    /**
     * A fresh list on each call of the six ids that getPastTripList removes, in the order Current,
     * Overall, TripA, TripB, Last, Best; callers may change it freely.
     */
    public static ArrayList<TripId> getLiveTripsList() {
        ArrayList<TripId> tripIds = new ArrayList<>();
        tripIds.add(TripId.Current);
        tripIds.add(TripId.Overall);
        tripIds.add(TripId.TripA);
        tripIds.add(TripId.TripB);
        tripIds.add(TripId.Last);
        tripIds.add(TripId.Best);
        return tripIds;
    }

    /**
     * Changes the given set in place through its iterator and returns that same set: nulls and the
     * six ids from getLiveTripsList are removed, leaving entries such as T1 to T10. The set must
     * support Iterator.remove, or UnsupportedOperationException is thrown; a null set is returned
     * as null.
     */
    public static Set<TripId> getPastTripList(Set<TripId> tripIds) {
        if (tripIds != null) {
            Iterator<TripId> iter = tripIds.iterator();
            while (iter.hasNext()) {
                TripId tripId = iter.next();
                if (tripId == null || tripId == TripId.Current || tripId == TripId.TripA || tripId == TripId.TripB || tripId == TripId.Overall || tripId == TripId.Best || tripId == TripId.Last) {
                    iter.remove();
                } else {
                    LogUtil.d("Alex3", "TripId " + tripId);
                }
            }
        }
        return tripIds;
    }

    /**
     * Synchronized so that concurrent first calls create only one Gson; every JSON helper here
     * shares this instance.
     */
    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Parses any JSON text into a Gson element tree; malformed input throws JsonSyntaxException to
     * the caller.
     */
    public static JsonElement getJsonElement(String json) {
        return getGson().fromJson(json, JsonElement.class);
    }

    /**
     * Null or empty text returns null without parsing. The lenient reader lets Gson accept relaxed
     * JSON, such as unquoted names or single-quoted strings; text that still cannot be read throws
     * to the caller.
     */
    public static GenConfig getGenConfig(String configJson) {
        if (!isEmpty(configJson)) {
            JsonReader reader = new JsonReader(new StringReader(configJson));
            reader.setLenient(true);
            return getGson().fromJson(reader, GenConfig.class);
        } else {
            return null;
        }
    }

    /**
     * Same path as getGenConfig but for AppFeature: empty text gives null, otherwise the text is
     * parsed leniently with the shared Gson.
     */
    public static AppFeature getAppFeature(String appFeature) {
        if (!isEmpty(appFeature)) {
            JsonReader reader = new JsonReader(new StringReader(appFeature));
            reader.setLenient(true);
            return getGson().fromJson(reader, AppFeature.class);
        } else {
            return null;
        }
    }

    /**
     * True only when an active network exists and reports itself both available and connected.
     * getActiveNetworkInfo is queried again for each check, and any exception, such as one caused
     * by a null context, ends in false.
     */
    public static boolean isInternetConnected(Context context) {
        boolean connected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null) {
                connected = connectivityManager.getActiveNetworkInfo().isAvailable() &&
                        connectivityManager.getActiveNetworkInfo().isConnected();
                return connected;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connected;
    }

    /**
     * Reads the bundled asset through DriveNextFileUtils.readAssetFile, expects a top-level object
     * whose "data" member is an array, and turns that array into VCFResponse objects by
     * re-serialising it and passing it to Gson. Any failure, including a missing file or a missing
     * "data" key, returns null rather than an empty list.
     */
    public static ArrayList<VCFResponse> getAssetVCF(Context context) {
        ArrayList<VCFResponse> VCFResponses = null;
        try {
            String sampleJSONData = DriveNextFileUtils.readAssetFile(context, "OffLineVCF_QA.json");
            JSONObject wholeErrorObj = new JSONObject(sampleJSONData);
            JSONArray dataArray = wholeErrorObj.getJSONArray("data");
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds VCFResponse objects rather than generic maps; Gson's default List
            // implementation is ArrayList, which matches the declared return type.
            Type type = new TypeToken<List<VCFResponse>>() {
            }.getType();
            if (dataArray != null) {
                VCFResponses = getGson().fromJson(dataArray.toString(), type);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return VCFResponses;
    }

    /**
     * Same flow as getAssetVCF but for the DP config asset: the "data" array becomes
     * LibConfigResponse objects, and any read or parse failure yields null.
     */
    public static ArrayList<LibConfigResponse> getAssetDPConfig(Context context) {
        ArrayList<LibConfigResponse> libConfigResponses = null;
        try {
            String sampleJSONData = DriveNextFileUtils.readAssetFile(context, "OffLineDpConfig.json");
            JSONObject wholeErrorObj = new JSONObject(sampleJSONData);
            JSONArray dataArray = wholeErrorObj.getJSONArray("data");
            Type type = new TypeToken<List<LibConfigResponse>>() {
            }.getType();
            if (dataArray != null) {
                libConfigResponses = getGson().fromJson(dataArray.toString(), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return libConfigResponses;
    }

    /**
     * Expects an object with "proto_ver" and "config_ver" values and a "config_list" object keyed
     * "0", whose entry holds "scaling_factor" and an optional "AppRefreshRate". Every value is
     * read before any is written, so a missing required key throws a JSONException, which is
     * caught, and SharePref stays unchanged. Null input does nothing.
     */
    public static void setConfigFileDetails(String configJson) {
        if (configJson != null) {
            try {
                JSONObject configObj = new JSONObject(configJson);
                JSONObject firstConfig = configObj.getJSONObject("config_list").getJSONObject("0");
                String protoVersion = configObj.getString("proto_ver");
                String configVersion = configObj.getString("config_ver");
                String scalingFactor = firstConfig.getString("scaling_factor");
                // optInt gives 0 when the key is absent or not a number, so a missing refresh rate
                // stores 0 instead of aborting the update.
                int appRefreshRate = firstConfig.optInt("AppRefreshRate");
                SharePref.setConfigVersion(configVersion);
                SharePref.setConfigProtocolVersion(protoVersion);
                SharePref.setScalingFactor(scalingFactor);
                SharePref.setAppRefreshRate(appRefreshRate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the count only in the static field that getHistoryTripCount reads.
     */
    public static void setHistroyTripCount(int count) {
        DriveNextUtils.mHistoryTripCount = count;
    }

    public static int getHistoryTripCount() {
        LogUtil.d(TAG, "getHistoryTripCount " + mHistoryTripCount);
        return DriveNextUtils.mHistoryTripCount;
    }


    /**
     * Case-insensitive mapping: FLASHING 1, OFF 2, RESERVERED 3, anything else 0. Unlike the lamp
     * encoders below, OFF maps to a non-zero code here. A null value throws NullPointerException.
     */
    public static int getIcHuBrakeFluidLowState(String value) {
        int returnValue = 0;
        String tmp = value.toUpperCase();
        switch (tmp) {
            case "FLASHING":
                returnValue = 1;
                break;
            case "OFF":
                returnValue = 2;
                break;
            case "RESERVERED":
                returnValue = 3;
                break;
        }
        return returnValue;
    }

    /**
     * TEXT WARNING IS ON gives 1, RESERVED 2, RESERVED1 3, and any other text 0; null throws
     * NullPointerException.
     */
    public static int getDriverSeatBeltStatusEncoded(String seatBeltStatus) {
        int returnValue = 0;
        String tmp = seatBeltStatus.toUpperCase();
        switch (tmp) {
            case "TEXT WARNING IS ON":
                returnValue = 1;
                break;
            case "RESERVED":
                returnValue = 2;
                break;
            case "RESERVED1":
                returnValue = 3;
                break;
        }
        return returnValue;
    }

    /**
     * MALFUNCTION gives 1 and anything else 0, the same table as getTrailerTurnLhMal and
     * getTrailerTurnRhMal.
     */
    public static int getTrailer(String status) {
        int returnValue = 0;
        String tmp = status.toUpperCase();
        switch (tmp) {
            case "MALFUNCTION":
                returnValue = 1;
                break;
        }
        return returnValue;
    }


    //Engine OIL Pr Lamp
    public static int getEngineOilPrLamp(String status) {
        // ON gives 1, FLASHING 2, RESERVERED 3, and other text 0; these codes match
        // getWlfLampState.
        int returnValue = 0;
        String tmp = status.toUpperCase();
        switch (tmp) {
            case "ON":
                returnValue = 1;
                break;
            case "FLASHING":
                returnValue = 2;
                break;
            case "RESERVERED":
                returnValue = 3;
                break;
        }
        return returnValue;
    }

    //SRS Warning Lamp
    public static int getSRSWarningLamp(String status) {
        // Only ON maps to 1; OFF and any other text give 0.
        int returnValue = 0;
        String tmp = status.toUpperCase();
        switch (tmp) {
            case "ON":
                returnValue = 1;
                break;
        }
        return returnValue;
    }


    //	Gear Shift Indication Status
    public static int getGearShiftIndicationStatusEncoded(String value) {
        // Starts at 7, the same code as SIGNAL NOT AVAILABLE, so unknown text is treated like a
        // missing signal. Shift down gives -1, OK 0, shift up 1, and RESERVED to RESERVED3 give 2
        // to 5; no input yields 6.
        int returnValue = 7;
        String status = value.toUpperCase();
        switch (status) {
            case "SHIFT GEAR DOWN":
                returnValue = -1;
                break;
            case "GEAR SHIFT OK":
                returnValue = 0;
                break;
            case "SHIFT GEAR UP":
                returnValue = 1;
                break;
            case "RESERVED":
                returnValue = 2;
                break;
            case "RESERVED1":
                returnValue = 3;
                break;
            case "RESERVED2":
                returnValue = 4;
                break;
            case "RESERVED3":
                returnValue = 5;
                break;
            case "SIGNAL NOT AVAILABLE":
                returnValue = 7;
                break;
        }
        return returnValue;
    }

    //	For Txmn Variant
    public static int getTxmnVariant(String value) {
        // AUTOMATED MANUAL TXMN gives 1, AUTOMATIC TXMN 2, RESERVED 3, and other text 0. The whole
        // string must match, so "AUTOMATIC" alone gives 0.
        int returnValue = 0;
        String status = value.toUpperCase();
        switch (status) {
            case "AUTOMATIC TXMN":
                returnValue = 2;
                break;
            case "AUTOMATED MANUAL TXMN":
                returnValue = 1;
                break;
            case "RESERVED":
                returnValue = 3;
                break;
        }
        return returnValue;
    }

    //	For Current Gear Status Encoded
    public static int getCurrentGearStatusEncoded(String current_gear_status_encoded) {
        // FIRST to SIXTH give the gear number and reverse gives 7; NEUTRAL GEAR and unknown text
        // both give 0, so the result cannot tell them apart.
        int returnValue = 0;
        String currentgearstatusencoded = current_gear_status_encoded.toUpperCase();
        switch (currentgearstatusencoded) {
            case "NEUTRAL GEAR":
                returnValue = 0;
                break;
            case "FIRST GEAR":
                returnValue = 1;
                break;
            case "SECOND GEAR":
                returnValue = 2;
                break;
            case "THIRD GEAR":
                returnValue = 3;
                break;
            case "FOURTH GEAR":
                returnValue = 4;
                break;
            case "FIFTH GEAR":
                returnValue = 5;
                break;
            case "SIXTH GEAR":
                returnValue = 6;
                break;
            case "REVERSE GEAR":
                returnValue = 7;
                break;
        }
        return returnValue;
    }


    //	For TRAILER TURN LH MAL
    public static int getTrailerTurnLhMal(String trailer_turn_lh_malstatus) {
        // MALFUNCTION gives 1; any other left-side status gives 0.
        int returnValue = 0;
        String status = trailer_turn_lh_malstatus.toUpperCase();

        switch (status) {
            case "MALFUNCTION":
                returnValue = 1;
                break;
        }
        return returnValue;
    }

    //	For TRAILER TURN RH MAL
    public static int getTrailerTurnRhMal(String trailer_turn_rh_malstatus) {
        // MALFUNCTION gives 1; any other right-side status gives 0.
        int returnValue = 0;
        String status = trailer_turn_rh_malstatus.toUpperCase();

        switch (status) {
            case "MALFUNCTION":
                returnValue = 1;
                break;
        }
        return returnValue;
    }


    //	Door Status
    public static int getDoorStatusEncoded(String value) {
        // OPEN gives 1; any other text, closed included, gives 0.
        int returnValue = 0;
        String doorstatus = value.toUpperCase();

        switch (doorstatus) {
            case "OPEN":
                returnValue = 1;
                break;
        }
        return returnValue;
    }

    //	Parking Brake Status
    public static int getParkBrakeStatusEncoded(String value) {
        // ON gives 1; any other text gives 0.
        int returnValue = 0;
        String parkbrakestatus = value.toUpperCase();
        switch (parkbrakestatus) {
            case "ON":
                returnValue = 1;
                break;
        }
        return returnValue;
    }


    //	RESET
    public static int getReset(String value) {
        // Only the exact word RESET, in any letter case, gives 1.
        int returnValue = 0;
        String resetstatus = value.toUpperCase();

        switch (resetstatus) {
            case "RESET":
                returnValue = 1;
                break;
        }
        return returnValue;
    }

    //	AMT MODE
    public static int getAMTMode(String value) {
        // AUTOMATIC MODE gives 1; any other mode text, manual included, gives 0.
        int returnValue = 0;
        String amtmode = value.toUpperCase();
        switch (amtmode) {
            case "AUTOMATIC MODE":
                returnValue = 1;
                break;
        }
        return returnValue;
    }

    public static int getWlfLampState(String value) {
        // ON gives 1, FLASHING 2, RESERVERED 3, and any other text 0.
        int returnValue = 0;
        String sbw_warninglamp = value.toUpperCase();
        switch (sbw_warninglamp) {
            case "ON":
                returnValue = 1;
                break;
            case "FLASHING":
                returnValue = 2;
                break;
            case "RESERVERED":
                returnValue = 3;
                break;
        }
        return returnValue;
    }


    //	Engine rpm
    public static String convertToEngineRPMFormat(double d) {
        // No grouping separator and at most two decimals, so 1500.456 gives "1500.46" and 1500.0
        // gives "1500"; with no zero in the integer part of the pattern, 0.5 gives ".5".
        DecimalFormat formatter = new DecimalFormat("######.##");
        return formatter.format(d);
    }
}
