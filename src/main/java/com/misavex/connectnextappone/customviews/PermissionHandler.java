/*
 * Static helpers for Android runtime permissions. checkForPermission reports the grant state.
 * checkAndHandlePermissions shows a toast when the system asks for a rationale for the first
 * permission, then always requests all the given permissions; the result arrives in the Activity's
 * permission callback with the same request code. Each method that casts the Context requires it
 * to be an Activity.
 */
package com.misavex.connectnextappone.customviews;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.misavex.connectnextappone.business.tsr_lib.common.Utilities;

public class PermissionHandler {
    /**
     * Below API 23 this returns true without checking, because permissions there are granted at
     * install time.
     */
    public static boolean checkForPermission(Context pContext, String pPermission) {
        if (isRunningMarshmallowOrAbove()) {
            if (ContextCompat.checkSelfPermission(pContext, pPermission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void checkAndHandlePermissions(Context pContext, String[] pPermissions, int pRequestCode) {
        // Only the first permission decides whether the toast is shown.
        if (PermissionHandler.hasPermissionAskedBefore(pContext, pPermissions[0])) {
            PermissionHandler.showExplanationMsgForParticularPermission(pContext, pRequestCode);
        }
        PermissionHandler.askForPermissions(pContext, pPermissions, pRequestCode);
    }

    public static boolean hasPermissionAskedBefore(Context pContext, String pPermission) {
        // True after the user has denied the permission once and not chosen to stop being asked; a
        // non-Activity context throws ClassCastException.
        return ActivityCompat.shouldShowRequestPermissionRationale((Activity) pContext, pPermission);
    }

    private static void showExplanationMsgForParticularPermission(Context pContext, int pRequestCode) {
        Utilities.displayToastMsg(pContext, "Please provide required permissions!");
    }

    public static boolean isRunningMarshmallowOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static void askForPermissions(Context pContext, String[] pPermissions, int pRequestCode) {
        ActivityCompat.requestPermissions((Activity) pContext, pPermissions, pRequestCode);
    }
}
