package com.misavex;

import android.content.Context;
import android.text.TextUtils;

import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;

/**
 * Base-URL setting: when it is set, the five service URL getters (login, core-api, vehicle-stats,
 * speech-learning, partner-apps) all return that one address, e.g. "http://127.0.0.1:8080/",
 * instead of their own. It is read on each call: first the Java system property
 * "connectnext.base_url" ({@link #BASE_URL_PROPERTY}), then the string "BASE_URL_OVERRIDE"
 * ({@link #BASE_URL_PREFERENCE}) of the app's preferences (SharedPreferenceUtil, file
 * "ConnectNextAppPreferences"). Unset or empty means the URLs below.
 */
public class EnvironmentConfiguration {

    public static final String BASE_URL_PROPERTY = "connectnext.base_url";
    public static final String BASE_URL_PREFERENCE = "BASE_URL_OVERRIDE";

    public static final int DEV_ENV = 0;
    public static final int QA_ENV = 1;
    public static final int PROD_ENV = 2;

    /**
     * Fixed at PROD_ENV, so every getter below returns the production values.
     */
    private static final int mActiveEnvironment = PROD_ENV;
    private static EnvironmentConfiguration instance;


    private EnvironmentConfiguration() {
    }

    /**
     * Lazily created on first call. The class holds no per-instance state.
     */
    public static EnvironmentConfiguration getInstance() {
        if (instance == null) {
            instance = new EnvironmentConfiguration();
        }
        return instance;
    }

    public static int getmActiveEnvironment() {
        return mActiveEnvironment;
    }

    public String getAppBaseAuthServiceUrl() {
        return getBaseUrl("https://login.example/");
    }

    public String getAppBaseFrameworkUrl() {
        return getBaseUrl("https://core-api.example");
    }

    public String getDriveProServiceUrl() {
        return getBaseUrl("https://vehicle-stats.example/");
    }

    public String getMihupBaseUrl() {
        return getBaseUrl("https://speech-learning.example/");
    }


    public String getTPAServiceUrl() {
        return getBaseUrl("https://partner-apps.example/");
    }

    private String getBaseUrl(String defaultUrl) {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance())
                    .getStringSharedPreferences(BASE_URL_PREFERENCE, null);
        }
        return TextUtils.isEmpty(baseUrl) ? defaultUrl : baseUrl;
    }

    /**
     * Asset names are fixed to the production files. The result comes from Utils.readAssetsFiles.
     */
    public String getOfflineVCFDetails(Context context) {
        return Utils.readAssetsFiles(context, "VCFDetails-Prod.json");
    }

    public String getOfflineVehicleDetails(Context context) {
        return Utils.readAssetsFiles(context, "vehicleDetails-Prod.json");
    }

    public int getLastVehVarTime() {
        return 1586366347;
    }


    public String getCertificateMasterDeails(Context context) {
        return Utils.readAssetsFiles(context, "Certificate_Master-Prod.json");
    }

    /**
     * Chosen at call time from the current night mode. Needs the ConnectNextApplication instance
     * to exist.
     */
    public String getFAQUrl(){
        return Utils.isNightModeEnable(ConnectNextApplication.getInstance().getApplicationContext())
                ? "https://static-a.example/docs/faq-dark.htm"
                : "https://static-b.example/docs/faq.html";
    }
}
