package com.misavex;

import android.content.Context;

import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.utils.Utils;

public class EnvironmentConfiguration {

    public static final int DEV_ENV = 0;
    public static final int QA_ENV = 1;
    public static final int PROD_ENV = 2;

    /**
     * Fixed at PROD_ENV, so every getter below returns the production values.
     */
    private static final int mActiveEnvironment = 2;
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
        return "https://login.example/";
    }

    public String getAppBaseFrameworkUrl() {
        return "https://core-api.example";
    }

    public String getDriveProServiceUrl() {
        return "https://vehicle-stats.example/";
    }

    public String getMihupBaseUrl() {
        return "https://speech-learning.example/";
    }


    public String getTPAServiceUrl() {
        return "https://partner-apps.example/";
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
