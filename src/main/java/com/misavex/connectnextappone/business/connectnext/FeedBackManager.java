/*
 * Keeps feedback records in the local database through a DAO and sends feedback to the server with
 * Retrofit, reporting each outcome through a WebServiceCallBack. The DAO is held in a static field
 * that only the private constructor sets, so getInstance must have run before the static
 * deleteFeedbackDetails or any instance method touches it. The two post methods differ in what
 * they send: one builds a map of fields from an AppFeatureModel, and the other sends a
 * FeedbackModel as it is. Both read the OAuth token from ApplicationCache at call time and return
 * before the server answers.
 */
package com.misavex.connectnextappone.business.connectnext;

import android.content.Context;
import android.util.Log;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.callbacks.WebServiceCallBack;
import com.misavex.connectnextappone.business.connectnext.HTTP.AppApiService.AppAPIClient;
import com.misavex.connectnextappone.business.connectnext.HTTP.AppApiService.FeedbackService;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceRequest;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceResponseCode;
import com.misavex.connectnextappone.business.connectnext.models.AppFeatureModel;
import com.misavex.connectnextappone.business.connectnext.models.FeedbackModel;
import com.misavex.connectnextappone.business.connectnext.models.ResponseModel;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.DPDao;
import com.misavex.connectnextappone.utils.database.DPDatabase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.List;

public class FeedBackManager {

    /**
     * Lazily created single instance, built by getInstance on first use and reused afterward.
     */
    private static FeedBackManager feedBackManager = null;
    /**
     * Static so that the static deleteFeedbackDetails can reach it; it stays null until the
     * constructor has run once.
     */
    private static DPDao dpDao;

    private static final String TAG = "FeedBackManager";

    /**
     * private constructor
     */
    private FeedBackManager() {
        // Uses the application-wide context rather than a caller's context, so the DAO does not
        // depend on any one screen.
        dpDao = DPDatabase.getDatabase(ConnectNextApplication.getInstance()).dpDao();
    }


    /**
     * deletes feedback from database
     *
     * @param context
     * @param fm
     * @return
     */
    public static boolean deleteFeedbackDetails(Context context, FeedbackModel fm) {
        // fm must be non-null here, since its id is read before any check.
        LogUtil.d(TAG, "Delete feedback :: id::" + fm.getId());

        boolean dir = false;
        // The DAO's integer result is only tested against zero: 1 gives true, and 0 (nothing
        // matched the id) gives false.
        int i=dpDao.deleteFeedback(fm.getId());
        if (i != 0) {
            dir = true;
        }
        return dir;
    }

    /**
     * Returns instance of feedbackmanager
     *
     * @return
     */
    public static FeedBackManager getInstance() {
        // No locking is done here; the instance is created on the first call and returned
        // unchanged on every later call.
        if (feedBackManager == null) {
            feedBackManager = new FeedBackManager();
        }
        return feedBackManager;
    }

    /**
     * Inserts feedback into database
     *
     * @param context
     * @param fm
     * @return
     */
    public boolean addFeedbackDetails(Context context, FeedbackModel fm) {
        boolean dir = false;
        // Any non-zero value from the insert counts as success, so only a returned 0 makes this
        // method return false.
        long status = dpDao.insertFeedbackModel(fm);
        Log.d("Feedback insert Status", "" + status);
        if (0 != status) {
            dir = true;
        }
        return dir;
    }

    /**
     * Returns list of feedback details
     *
     * @param context
     * @return
     */
    public List<FeedbackModel> getAllFeedbackDetails(Context context) {
        // Returns the DAO's list directly; the context argument is not consulted.
        return dpDao.getAllFeedback();
    }

    /**
     * posts feedback to server
     *
     * @param request
     * @param response
     * @param feedbackModel
     */
    public void postFeedback(final WebServiceRequest request,
                             final WebServiceCallBack response,
                             AppFeatureModel feedbackModel) {

        LogUtil.d(TAG, "enter into method postFeedback");
        try {
            // FeedbackDate is stamped with the device's current time when the call is made, not
            // taken from the model; Rating is turned into its string form.
            final HashMap<String, String> params = new HashMap<>();
            params.put("AppFeatureId", feedbackModel.getAppFeatureId());
            params.put("Rating", String.valueOf(feedbackModel.getRating()));
            params.put("FeedbackText", feedbackModel.getComment());
            params.put("FeedbackDate", Utils.getCurrentDateTime());

            // The token is fetched fresh on each call, so a token refreshed in ApplicationCache is
            // picked up by the next post.
            final String authToken = ApplicationCache.getInstance().getOAuthToken();
            FeedbackService feedbackService = AppAPIClient.getClient().create(FeedbackService.class);
            retrofit2.Call<ResponseModel> call = feedbackService.postFeedBackRequest(authToken, params);
            // enqueue runs the request in the background, so the "exit" log below is usually
            // written before either callback fires.
            call.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> res) {
                    // SUCCESS is passed for any HTTP reply, whatever its status code, so callers
                    // must check res themselves for a server error.
                    response.onResponse(res, request, WebServiceResponseCode.SUCCESS, null);
                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    response.onResponse(null, request, WebServiceResponseCode.FAILURE, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            response.onResponse(null, request, WebServiceResponseCode.FAILURE, e);
        }

        LogUtil.d(TAG, "exit method postFeedback");
    }

    /**
     * Sends the whole FeedbackModel to a separate endpoint; unlike postFeedback it adds no
     * timestamp, and the body is whatever the model already holds.
     */
    public void postFeedbackUpdated(final WebServiceRequest request,
                             final WebServiceCallBack response,
                             FeedbackModel feedbackModel) {

        // This line runs outside the try, so a null feedbackModel throws to the caller instead of
        // reaching the callback.
        LogUtil.d(TAG, "enter into method postFeedback, feedback: "+feedbackModel.getFeedbackText());
        try {

            final String authToken = ApplicationCache.getInstance().getOAuthToken();
            FeedbackService feedbackService = AppAPIClient.getClient().create(FeedbackService.class);
            retrofit2.Call<ResponseModel> call = feedbackService.postFeedBackRequestUpdated(authToken, feedbackModel);
            call.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> res) {
                    LogUtil.d(TAG, "Feedback success");
                    // As in postFeedback, SUCCESS is reported for any HTTP reply, including error
                    // status codes.
                    response.onResponse(res, request, WebServiceResponseCode.SUCCESS, null);
                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    response.onResponse(null, request, WebServiceResponseCode.FAILURE, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            response.onResponse(null, request, WebServiceResponseCode.FAILURE, e);
        }

        LogUtil.d(TAG, "exit method postFeedback");
    }
}
