// Stand-in for the phone's Google Play services app (absent on the host): answers the Play-services client library's availability check as available.
package com.misavex.standin.playservices;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Every availability check of the client library ({@code GoogleApiAvailability}, {@code GooglePlayServicesUtil})
 * ends in {@code GooglePlayServicesUtilLight}, which looks for the installed Play services package; the phone has
 * an up-to-date one. Used as a Robolectric shadow: {@code @Config(shadows = PlayServicesStandIn.class)}.
 */
@Implements(value = GooglePlayServicesUtilLight.class, isInAndroidSdk = false)
public class PlayServicesStandIn {

    @Implementation
    protected static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}
