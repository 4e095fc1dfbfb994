/*
 * Static helpers for the app: sending a package name over a ConnectNext connection, showing toasts
 * and console output, toggling the soft keyboard, converting dp to pixels, and turning numeric
 * error codes and tuner frequencies into display text. No instance state is kept. The only shared
 * state is the public static showLogs flag, which any caller can set to silence displayToastMsg
 * and systemOutPrint at once. None of the methods depend on call order.
 */
package com.misavex.connectnextappone.business.tsr_lib.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.misavex.connectnext.aidl.impl.ConnectNext;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.CurrentActSrc;

public class Utilities {

    /**
     * Logs the package through appendLog, then sends it with the fixed first argument
     * "com.misavex.rca". A RemoteException yields false.
     */
    public static boolean sendTPAData(ConnectNext connectNext, String packageName){
        appendLog(packageName, true);
        try {
            // The first argument is fixed, so only packageName varies per call, and the service's
            // boolean reply is passed straight back.
            return connectNext.sendTPAData("com.misavex.rca", packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void displayToastMsg(Context context, String toastMsg){
        // Both overloads test showLogs, so the short form is silenced by the same flag even before
        // it delegates.
        if(showLogs)
            displayToastMsg(context, toastMsg, Toast.LENGTH_SHORT);
    }

    public static void displayToastMsg(Context context, String toastMsg, int duration){
        if(showLogs)
            Toast.makeText(context, toastMsg, duration).show();
    }

    public static void systemOutPrint(String statement){
        if(showLogs)
            System.out.println(statement);
    }

    public static void showKeyboard(Activity a) {
        InputMethodManager inputMethodManager = (InputMethodManager) a.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        // toggleSoftInput toggles rather than only shows, so the outcome depends on whether the
        // keyboard is already visible.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static boolean hideKeyboard(Activity activity) {
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Needs a focused view. getCurrentFocus() returns null when none exists, and this method
        // then returns false.
        View focus = activity.getCurrentFocus();
        if (focus == null) return false;
        return imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // 'dp' to 'pixels' conversion
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi is an int, and dividing by 160f keeps the fraction: at 240 dpi the factor is
        // 1.5, so 10 dp becomes 15 px rather than 10.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    public static String getErrorMessageFromErrorCode(int errorCode) {
        // This default is returned for any code not matched below, such as 9300 or 0.
        String errorMsg = "Something went wrong.";

        switch (errorCode) {
            case 9001:
                errorMsg = "HU not ready";
                break;
            case 9002:
                errorMsg = "Feature not supported";
                break;
            case 9003:
                errorMsg = "Operation not supported";
                break;
            case 9004:
                errorMsg = "Operation is invalid";
                break;
            // 9005 yields the same text as 9004, so the two codes cannot be told apart from the
            // message.
            case 9005:
                errorMsg = "Operation is invalid";
                break;
            case 9006:
                errorMsg = "HU is performing higher priority task";
                break;
            case 9007:
                errorMsg = "HU is busy";
                break;
            case 9008:
                errorMsg = "Same operation already in progress";
                break;
            case 9009:
                errorMsg = "Current Source and Requested Source mismatch";
                break;
            case 9010:
                errorMsg = "Parameter is invalid/not supported";
                break;
            case 9011:
                errorMsg = "Parameter out of range";
                break;
            case 9012:
                errorMsg = "PictureViewer/VideoPlayback could not be started due to speed restriction";
                break;
            case 9100:
                errorMsg = "Preset ID not valid";
                break;
            case 9200:
                errorMsg = "Elapsed time not in range";
                break;
            case 9201:
                errorMsg = "Browse path is invalid";
                break;
            case 9202:
                errorMsg = "File id is invalid";
                break;
            case 9203:
                errorMsg = "Metadata syncing is going on";
                break;
            case 9204:
                errorMsg = "File is invalid / Error opening file";
                break;
        }
        return errorMsg;
    }

    public static String getFormatedFrequency(String frequencyStr, CurrentActSrc currentActSrc) {
        String frequency = frequencyStr;

        // Only FMRADIO values are rescaled; every other source, including a null currentActSrc,
        // returns the input unchanged, even when that input is null.
        if(currentActSrc == CurrentActSrc.FMRADIO) {
            if (frequency != null) {
                try {
                    int value = Integer.parseInt(frequency);
                    // The input is in hundredths: "9850" becomes 98.5 and is formatted as "98.5",
                    // with the decimal separator taken from the default locale.
                    frequency = String.format("%.1f", (value * 0.01f));
                } catch (NumberFormatException e) {
                    // not numeric: keep the raw value
                }
            } else {
                // A null FM frequency becomes an empty string, so FMRADIO callers never receive
                // null.
                frequency = "";
            }
        }

        return frequency;
    }

    public static void appendLog(String text, boolean isTPACmd){
    }

    /**
     * It defaults to true, so toasts and console output stay on until a caller sets it to false.
     */
    public static boolean showLogs = true;
}
