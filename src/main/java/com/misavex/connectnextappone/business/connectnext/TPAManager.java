package com.misavex.connectnextappone.business.connectnext;

import android.content.Context;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.callbacks.WebServiceCallBack;
import com.misavex.connectnextappone.business.connectnext.HTTP.AppApiService.AppAPIClient;
import com.misavex.connectnextappone.business.connectnext.HTTP.AppApiService.TPAService;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceRequest;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceResponseCode;
import com.misavex.connectnextappone.business.connectnext.models.DisclaimerDetails;
import com.misavex.connectnextappone.business.connectnext.models.GetDisclaimerDetails;
import com.misavex.connectnextappone.utils.database.DPDao;
import com.misavex.connectnextappone.utils.database.DPDatabase;

import h6.b_2;
import h6.d_2;
import h6.r_2;

import o5.g0_2;

/**
 * Singleton for disclaimer data: local rows through DPDao, plus the disclaimer list and file
 * downloads from the server.
 */
public class TPAManager {

    private static final String TAG = "TPAManager";
    private static TPAManager tpaManager = null;
    /**
     * Set by the private constructor. Instance methods are reachable only through getInstance, so
     * it is always set before they run.
     */
    private static DPDao dpDao;

    /**
     * private constructor
     */
    private TPAManager() {
        dpDao = DPDatabase.getDatabase(ConnectNextApplication.getInstance()).dpDao();
    }

    /**
     * getting instance for TPAManager
     *
     * @return
     */
    public static TPAManager getInstance() {
        if (tpaManager == null) {
            tpaManager = new TPAManager();
        }
        return tpaManager;
    }

    /**
     * add or update the disclaimer details
     *
     * @param context
     * @param dd
     * @return
     */
    public boolean addUpdateDisclaimerDetails(Context context, DisclaimerDetails dd) {
        boolean isInsertDeleted = false;

        try {


            // A name and version pair identifies a disclaimer: an existing pair is updated,
            // otherwise a new row is inserted.
            DisclaimerDetails exists = dpDao.getDisclaimersOnNameAndVersion(dd.getName(), dd.getVersion());
            if (exists != null) {
                dpDao.updateDisclaimer(dd);
            } else {
                dpDao.insertDisclaimerDetails(dd);
            }
            // True only if both the lookup and the write finished without an exception; errors are
            // printed and return false.
            isInsertDeleted = true;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return isInsertDeleted;
    }

    /**
     * downloading disclaimer
     *
     * @param fileName
     * @param request
     * @param response
     */
    public void downloadDisclaimers(String fileName,
                                    final WebServiceRequest request,
                                    final WebServiceCallBack response) {
        LogUtil.d(TAG, "Start downloadDisclaimers function");
        h6.b_2<g0_2> call;
        AppAPIClient apiClient;
        try {
            apiClient = AppAPIClient.getClient();
            TPAService service = apiClient.b(TPAService.class);
            call = service.downloadDisclaimers(fileName);
            call.A(new d_2<g0_2>() {
                @Override
                public void onResponse(b_2<g0_2> call, r_2<g0_2> response1) {
                    if (response1.e()) {
                        LogUtil.i(TAG, response1.a().toString());

                        // The callback may be null here. The successful reply is passed through as
                        // SUCCESS.
                        if (null != response) {
                            response.onResponse(response1, request, WebServiceResponseCode.SUCCESS, null);
                        }
                    }
                }

                @Override
                public void onFailure(b_2<g0_2> call, Throwable t) {
                    LogUtil.i(TAG, t.getMessage());
                    response.onResponse(null, request, WebServiceResponseCode.FAILURE, t);
                }
            });
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        LogUtil.d(TAG, "end downloadDisclaimers function");
    }

    /**
     * get the disclaimer details from db based on version and name of disclaimer
     *
     * @param context
     * @param name
     * @param version
     * @return
     */
    public DisclaimerDetails getDisclaimerFromDB(Context context, String name, String version) {
        return dpDao.getDisclaimersOnNameAndVersion(name, version);
    }

    /**
     * get Max Protocol Version from DB
     *
     * @param context
     * @param name
     * @return
     */
    public String getMaxProtocolVersion(String context, String name) {

    return dpDao.getMaxProtocolVersion();
    }

    /**
     * get TPAdb disclaimer details
     *
     * @param currentVersion
     * @param request
     * @param response
     */
    public void getTPADisclaimerDetails(String currentVersion,
                                        final WebServiceRequest request,
                                        final WebServiceCallBack response) {

        LogUtil.d(TAG, "Start get TPADB disclaimer details function");
        h6.b_2<GetDisclaimerDetails> call;
        AppAPIClient apiClient;
        try {
            String oAuthToken = ApplicationCache.getInstance().getOAuthToken();
            apiClient = AppAPIClient.getClient();
            TPAService service = apiClient.b(TPAService.class);
            // The platform is always sent as "Android", together with the caller's currentVersion
            // and the cached OAuth token.
            call = service.getAppDisclaimers(oAuthToken, "Android", currentVersion);
            call.A(new d_2<GetDisclaimerDetails>() {
                @Override
                public void onResponse(b_2<GetDisclaimerDetails> call, r_2<GetDisclaimerDetails> res) {
                    LogUtil.i(TAG, res.f());
                    // Any reply reaching this handler is passed on as SUCCESS; the caller must
                    // check res for the server's result.
                    if (null != response) {
                        response.onResponse(res, request, WebServiceResponseCode.SUCCESS, null);
                    }
                }

                @Override
                public void onFailure(b_2<GetDisclaimerDetails> call, Throwable t) {
                    LogUtil.i(TAG, t.getMessage());
                    response.onResponse(null, request, WebServiceResponseCode.FAILURE, t);
                }
            });
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        LogUtil.d(TAG, "end get TPADB disclaimer details function");
    }
}
