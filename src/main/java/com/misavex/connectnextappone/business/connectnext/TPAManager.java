/*
 * Handles disclaimer data in two ways: local records through a DAO, identified by disclaimer name
 * and version, and server requests made with Retrofit's TPAService. The server can return
 * disclaimer details for a client version or a disclaimer file by name. The DAO sits in a static
 * field set only by the private constructor, so getInstance must come first. Both network methods
 * are asynchronous and report through a WebServiceCallBack, and both accept a null callback
 * without failing.
 */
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

public class TPAManager {

    private static final String TAG = "TPAManager";
    /**
     * Created on the first call to getInstance and reused after that.
     */
    private static TPAManager tpaManager = null;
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
        // Stays false only if the DAO throws; otherwise the lookup followed by an update or insert
        // returns true.
        boolean isInsertDeleted = false;

        try {


            // An existing record with the same name and version decides between update and insert,
            // so each name and version pair is meant to be stored once.
            DisclaimerDetails exists = dpDao.getDisclaimersOnNameAndVersion(dd.getName(), dd.getVersion());
            if (exists != null) {
                dpDao.updateDisclaimer(dd);
            } else {
                dpDao.insertDisclaimerDetails(dd);
            }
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
        retrofit2.Call<ResponseBody> call;
        retrofit2.Retrofit apiClient;
        try {
            // No OAuth token is sent with this request, unlike getTPADisclaimerDetails.
            apiClient = AppAPIClient.getClient();
            TPAService service = apiClient.create(TPAService.class);
            call = service.downloadDisclaimers(fileName);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response1) {
                    // isSuccessful is true for status codes 200 to 299. Any other reply goes to
                    // the else branch; for example, a 404 is reported as FAILURE with the message
                    // "HTTP 404".
                    if (response1.isSuccessful()) {
                        LogUtil.i(TAG, response1.body().toString());

                        // The callback may be null, and then the result is only logged.
                        if (null != response) {
                            response.onResponse(response1, request, WebServiceResponseCode.SUCCESS, null);
                        }
                    } else if (null != response) {
                        response.onResponse(response1, request, WebServiceResponseCode.FAILURE,
                                new Exception("HTTP " + response1.code()));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    LogUtil.i(TAG, t.getMessage());
                    if (null != response) {
                        // A transport-level failure, with no HTTP reply at all, passes a null
                        // response and the throwable.
                        response.onResponse(null, request, WebServiceResponseCode.FAILURE, t);
                    }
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
        // Reads straight from the DAO; the context argument is not used.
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

    // The result comes only from the DAO's own query, with no filter by name.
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
        retrofit2.Call<GetDisclaimerDetails> call;
        retrofit2.Retrofit apiClient;
        try {
            String oAuthToken = ApplicationCache.getInstance().getOAuthToken();
            apiClient = AppAPIClient.getClient();
            TPAService service = apiClient.create(TPAService.class);
            // The token, the fixed platform value "Android" and the caller's currentVersion are
            // all sent, so the server can pick disclaimers for this client version.
            call = service.getAppDisclaimers(oAuthToken, "Android", currentVersion);
            call.enqueue(new Callback<GetDisclaimerDetails>() {
                @Override
                public void onResponse(Call<GetDisclaimerDetails> call, Response<GetDisclaimerDetails> res) {
                    // Any HTTP reply is reported as SUCCESS here, including error codes, unlike in
                    // downloadDisclaimers, so callers must check res.isSuccessful themselves.
                    LogUtil.i(TAG, res.message());
                    if (null != response) {
                        response.onResponse(res, request, WebServiceResponseCode.SUCCESS, null);
                    }
                }

                @Override
                public void onFailure(Call<GetDisclaimerDetails> call, Throwable t) {
                    LogUtil.i(TAG, t.getMessage());
                    if (null != response) {
                        response.onResponse(null, request, WebServiceResponseCode.FAILURE, t);
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        LogUtil.d(TAG, "end get TPADB disclaimer details function");
    }
}
