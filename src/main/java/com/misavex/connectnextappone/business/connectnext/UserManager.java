/*
 * Keeps the signed-in user's record and two lists of images (startup and day-dream) in a local
 * database, and makes profile-picture and user-info calls to a web service. Database reads and
 * writes go through a DAO that the single lazily created instance fetches in its constructor. Each
 * image list is cached in memory, loaded from the database on first use while the cache is empty,
 * and reloaded after every insert, update or delete made through this class. The network methods
 * only queue Retrofit calls and return at once, and the result later reaches the caller's
 * WebServiceCallBack with a SUCCESS or FAILURE code and the original request.
 */
package com.misavex.connectnextappone.business.connectnext;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.oauth.CNUserManager;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.callbacks.WebServiceCallBack;
import com.misavex.connectnextappone.business.connectnext.HTTP.AppApiService.AppAPIClient;
import com.misavex.connectnextappone.business.connectnext.HTTP.AppApiService.UserApiService;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceRequest;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceResponseCode;
import com.misavex.connectnextappone.business.connectnext.models.GetLoggedInUserInfo;
import com.misavex.connectnextappone.business.connectnext.models.GetUploadedProfilePicInfo;
import com.misavex.connectnextappone.business.connectnext.models.StartupImagesModel;
import com.misavex.connectnextappone.business.connectnext.models.UploadProfileImageRespModel;
import com.misavex.connectnextappone.business.connectnext.models.UserModel;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.DPDao;
import com.misavex.connectnextappone.utils.database.DPDatabase;
import com.misavex.connectnextappone.utils.database.dbmodels.DaydreamDB;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class UserManager {

    // Singleton
    private static UserManager instance;

    /**
     * Static but assigned only in the private constructor, so it is set once getInstance has first
     * built the instance; every method below reads it.
     */
    private static DPDao dpDao;
    private static SQLiteDatabase db;

    private static final String TAG = "Workshop::" + UserManager.class.getSimpleName();

    private static int mStartupDynamicMaxLimit = 3;


    /**
     * In-memory copy of the startup image rows, each flagged 0; replaced as a whole by
     * setAllStartupImagesFromModels rather than edited in place.
     */
    private List<StartupImagesModel> mStartupImagesModels = new ArrayList<>();

    /**
     * In-memory copy of the day-dream rows converted to StartupImagesModel, each flagged 1, so
     * both kinds of image share one model type.
     */
    private List<StartupImagesModel> mDayDreamImagesModels = new ArrayList<>();

    // Singleton pattern : Not thread safe , so dont use this pattern in multi - threaded environment.
    private UserManager() {
       // Uses the application object rather than any caller's context, so the DAO is tied to the
       // application's lifetime and not to an activity.
       dpDao =  DPDatabase.getDatabase(ConnectNextApplication.getInstance()).dpDao();
    }

    /**
     * The context argument is not used; rows come from the DAO, are converted one by one, and an
     * empty list (never null) is returned when the table is empty or the DAO gives null.
     */
    private List<StartupImagesModel> getAllDayDreamImagesFromDB(Context context) {
        List<DaydreamDB> daydreamDBS = dpDao.getAllDayDreamImagesModel();
        List<StartupImagesModel> images_models = new ArrayList<>();
        if (daydreamDBS == null || daydreamDBS.size() == 0) {
            return images_models;
        }
        for (DaydreamDB daydreamDB : daydreamDBS) {
           StartupImagesModel startupImagesModel  = Utils.convertDayDreamModelToStartupModel(daydreamDB);
           // 1 marks a day-dream image
           startupImagesModel.setIsStartupOrDayDream(1);
            images_models.add(startupImagesModel);
        }
        return images_models;
    }

    /**
     * Unlike the day-dream reader, this returns the DAO's list itself, so a null from the DAO is
     * passed straight back to the caller.
     */
    private List<StartupImagesModel> getAllStartupImagesFromDB(Context context) {
        List<StartupImagesModel>  startupImagesModels = dpDao.getAllStartupImagesModel();
        if (startupImagesModels == null ||startupImagesModels.size() == 0){
            return startupImagesModels;
        }
        else {
            for (StartupImagesModel startupImagesModel:startupImagesModels){
                // 0 marks a startup image
                startupImagesModel.setIsStartupOrDayDream(0);
            }
        } return startupImagesModels;
    }

    /**
     * Lazy creation with no locking: the first call builds the instance and the DAO, and later
     * calls reuse both.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }


    /**
     * Inserts or updates UserModel data in the database.
     */
    public boolean addUpdateUserDetailsTODB(Context context, UserModel usermodel) {
        // The e-mail is the lookup key: if a row with that e-mail exists, its id is copied onto
        // the incoming model so the update overwrites that row instead of adding a second one. The
        // method returns true on both paths.
        UserModel model = dpDao.getUserDetailsUsingID(usermodel.getEmail());
        if (model != null){
            usermodel.setId(model.getId());
            dpDao.updateUserModel(usermodel);
        }
        else {
            dpDao.insertUserModel(usermodel);
        }
        return true;
    }

    public boolean deleteContactsFromDB(Context context) {
        // Returns true only when at least one row was removed, so clearing an already empty table
        // gives false.
        int deleted = dpDao.deleteContactTable();
        return deleted == 0 ? false : true;
    }

    public boolean deleteStaticImage(Context context, StartupImagesModel startupImagesModel) {
        boolean isDeleted = false;
        // Loading the cache here fills it on first use, so the refresh after the delete compares
        // against loaded data; the call also decides the early return when it yields null.
        List<StartupImagesModel> model = getInstance().getAllStartupImagesFromModels(context);
        if (startupImagesModel == null || model == null || model.size() < 0 ){
            return isDeleted;
        }
        // Nothing is touched unless a row with this image name exists, and then the row goes first
        // and the file second.
        StartupImagesModel startupModel = dpDao.getStartUpImagesOnImagename(startupImagesModel.getImageName());
        if (startupModel != null){
            dpDao.deleteStartupImageByName(startupImagesModel.getImageName());
            // The result reflects only the file deletion: a row can be removed while this still
            // returns false if the file could not be deleted.
            isDeleted = Utils.deleteFile(startupImagesModel.getFilepath());
            // Reloads the startup cache so later getAllStartupImagesFromModels calls no longer
            // include the removed image.
            UserManager.getInstance().setAllStartupImagesFromModels(ConnectNextApplication.getInstance());
        }
        return isDeleted;
    }

    public boolean deleteUserModelFromDB(Context context, UserModel model) {
        if (model == null){
            return false;
        }

        // Existence is checked by e-mail, but the delete below is given the caller's model and not
        // the row just read.
        UserModel userModel = dpDao.getUserDetailsUsingID(model.getEmail());
        if (userModel != null){
            dpDao.deleteUserModel(model);
            return true;
        }
        return false;
    }

    public boolean deletedDayDreamImage(Context context, StartupImagesModel dayDreamImagesModel) {

        boolean isDeleted = false;
        List<StartupImagesModel> model = getInstance().getAllDayDreamImagesFromModels(context);
        if (dayDreamImagesModel == null || model == null || model.size() < 0 ){
            return isDeleted;
        }
        // Same order as deleteStaticImage: day-dream row by image name, then the file at the
        // model's path, then a cache reload; the return value again comes from the file deletion
        // alone.
        DaydreamDB image = dpDao.getDayDreamImagesOnImagename(dayDreamImagesModel.getImageName());
        if ( image != null){
            dpDao.deleteDayDreamImageByName(dayDreamImagesModel.getImageName());
            isDeleted = Utils.deleteFile(dayDreamImagesModel.getFilepath());
            UserManager.getInstance().setAllDayDreamImagesFromModels(ConnectNextApplication.getInstance());
        }
        return isDeleted;
    }

    public void downloadProfilePicture(String name, WebServiceRequest webServiceRequest, final WebServiceCallBack webServiceCallBack) {
        LogUtil.d(TAG, "Start downloadProfilePicture function");
        try {
            // Builds the service and queues the call; the method returns before any response
            // arrives, so the "end" log below is written right after enqueueing.
            UserApiService apiService = AppAPIClient.getClient().create(UserApiService.class);
            Call<ResponseBody> response = apiService.downloadProfilePic(name);
            response.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    LogUtil.i(TAG, t.getMessage());
                    // Called without a null check on webServiceCallBack, unlike the success path;
                    // the response argument is null and the Throwable carries the cause.
                    webServiceCallBack.onResponse(null, webServiceRequest, WebServiceResponseCode.FAILURE, t);

                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // A response with isSuccessful false is reported as FAILURE. Failures
                    // reach the callback without the null check used here.
                    if (response.isSuccessful()) {
                        LogUtil.i(TAG, response.body().toString());
                        if (webServiceCallBack != null) {
                            webServiceCallBack.onResponse(response, webServiceRequest, WebServiceResponseCode.SUCCESS,null);
                        }
                    } else if (webServiceCallBack != null) {
                        webServiceCallBack.onResponse(response, webServiceRequest, WebServiceResponseCode.FAILURE, null);
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions raised while building or queueing the call land here; they are
            // logged and the callback is never told.
            LogUtil.d(TAG, e.getMessage());
            LogUtil.printStackTrace(e);
        }
        LogUtil.d(TAG, "end downloadProfilePicture function");
    }

    /**
     * An empty cache triggers a database load, so a table with no rows is queried again on every
     * call.
     */
    public List<StartupImagesModel> getAllDayDreamImagesFromModels(Context context) {
        if(mDayDreamImagesModels.isEmpty()){
           setAllDayDreamImagesFromModels(context);
        }
        return mDayDreamImagesModels;
    }

    /**
     * Same lazy load as the day-dream getter, using the startup table.
     */
    public List<StartupImagesModel> getAllStartupImagesFromModels(Context context) {
        if (mStartupImagesModels.isEmpty()){
            setAllStartupImagesFromModels(context);
        }
        return mStartupImagesModels;
    }

    public UserModel getAllUserDetailsFromDB(Context context) {

        UserModel model = dpDao.getAllUserModels();
        return model;
    }

    /**
     * Asynchronous: the callback receives a Retrofit Response of GetLoggedInUserInfo, or null with
     * the Throwable on failure.
     */
    public void getUserDetails(WebServiceRequest webServiceRequest, final WebServiceCallBack webServiceCallBack) {
        LogUtil.d(TAG, "enter into method getUserDetails");
        try {
            try {
                CNUserManager cnUserManager = CNUserManager.getInstance();
                // The token request's return value is discarded, and a ConnectNextException is
                // swallowed; the token actually sent is the one read from ApplicationCache two
                // lines below.
                cnUserManager.getAuthToken(null);
            } catch (ConnectNextException e) {
                e.getErrorCode();
            }

            UserApiService cartApiService = AppAPIClient.getClient().create(UserApiService.class);
            Call<GetLoggedInUserInfo> profileResponseCall = cartApiService.getLoggedInUserInfoRequest(ApplicationCache.getInstance().getOAuthToken());
            profileResponseCall.enqueue(new Callback<GetLoggedInUserInfo>() {
                @Override
                public void onResponse(Call<GetLoggedInUserInfo> call, Response<GetLoggedInUserInfo> response) {
                    LogUtil.i(TAG, "Response:" + response.message());
                    // Every HTTP response, including error statuses, is reported as SUCCESS here,
                    // so the callback must inspect response.isSuccessful() itself.
                    webServiceCallBack.onResponse(response, webServiceRequest, WebServiceResponseCode.SUCCESS,null);
                }

                @Override
                public void onFailure(Call<GetLoggedInUserInfo> call, Throwable t) {
                    LogUtil.i(TAG, "Response:" + t.getMessage());
                    webServiceCallBack.onResponse(null, webServiceRequest, WebServiceResponseCode.FAILURE, t);
                }
            });
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        LogUtil.d(TAG, "exit method getUserDetails");
    }


    public UserModel getUserDetailsUsingIDFromDB(Context context, String emailID) {

       return dpDao.getUserDetailsUsingID(emailID);
    }

    public boolean insertUpdateDayDreamImages(Context context, StartupImagesModel dayDreamImagesModel) {

        List<StartupImagesModel> model = getInstance().getAllDayDreamImagesFromModels(context);
        // Returns true without writing when the incoming model or the loaded cache is null, so
        // true does not prove a row was stored.
        if (dayDreamImagesModel ==  null || model == null || model.size() < 0 ){
            return true;
        }
        DaydreamDB existing = dpDao.getDayDreamImagesOnImagename(dayDreamImagesModel.getImageName());
        // The incoming model is converted to the day-dream table row type; on a match by image
        // name the existing id is copied so the update hits that row, otherwise a new row is
        // inserted.
        DaydreamDB db = Utils.convertStartupModelToDayDreamModel(dayDreamImagesModel);
        if (existing != null){
            db.setId(existing.getId());
            dpDao.updateDayDreamImages(db);
        }
        else {
            dpDao.insertDayDreamImages(db);
        }
        // Reloads the day-dream cache from the database so the new or changed image appears in
        // later reads.
        UserManager.getInstance().setAllDayDreamImagesFromModels(ConnectNextApplication.getInstance());
        return true;
    }

    public boolean insertUpdateStaticImages(Context context, StartupImagesModel model) {

        List<StartupImagesModel> startupImagesModelList = UserManager.getInstance().getAllStartupImagesFromModels(context);
        if (model == null || startupImagesModelList == null || startupImagesModelList.size() < 0){
            return true;
        }
        // Image name is the match key; unlike the day-dream path, the caller's model is written
        // directly and gets the existing row's id on update.
        StartupImagesModel startupImagesModel = dpDao.getStartUpImagesOnImagename(model.getImageName());
        if (startupImagesModel != null){
            model.setId(startupImagesModel.getId());
            dpDao.updateStartUpImages(model);
        }
        else {
           long id = dpDao.insertStartupImages(model);
           Log.d(TAG, "insertUpdateStaticImages: "+id);
        }
        // Refreshes the startup cache after the write, in the same way as the day-dream insert.
        UserManager.getInstance().setAllStartupImagesFromModels(ConnectNextApplication.getInstance());
        return true;
    }
    /**
     * Replaces the list reference rather than clearing it, so a list handed out earlier keeps its
     * old contents.
     */
    public void setAllDayDreamImagesFromModels(Context context) {
        this.mDayDreamImagesModels = getAllDayDreamImagesFromDB(context);
    }

    public void setAllStartupImagesFromModels(Context context) {
        this.mStartupImagesModels = getAllStartupImagesFromDB(context);
    }

    public void uploadProfilePicture(Context context, WebServiceRequest webServiceRequest, final WebServiceCallBack webServiceCallBack) {
        try {
            try {
                CNUserManager cnUserManager = CNUserManager.getInstance();
                cnUserManager.getAuthToken(null);
            } catch (ConnectNextException e) {
                e.getErrorCode();
            }

            UserApiService userServiceinstance = AppAPIClient.getClient().create(UserApiService.class);

            // The token is read once, before the call is queued, and captured for the request.
            final String authToken = ApplicationCache.getInstance().getOAuthToken();

            // The "userImg" preference is read here as the local file to upload, and is
            // overwritten with the server's path after a successful upload.
            String profilePicPath = SharedPreferenceUtil.
                    getInstance(context).getStringSharedPreferences("userImg", null);

            Call<GetUploadedProfilePicInfo> callUploadProfileImg;
            // This callback reports the outcome to webServiceCallBack. On success the result is
            // also written to the cache and preferences.
            Callback<GetUploadedProfilePicInfo> uploadPicCallBack = new Callback<GetUploadedProfilePicInfo>() {
                @Override
                public void onResponse(Call<GetUploadedProfilePicInfo> call, Response<GetUploadedProfilePicInfo> response) {
                    LogUtil.v("Upload", "success");
                    if (response.body() != null) {
                        try {
                            GetUploadedProfilePicInfo profilePicInfo = response.body();
                            if (profilePicInfo.getData() != null) {
                                UploadProfileImageRespModel uploadProfileImageRespModel = profilePicInfo.getData();
                                String profileImgPath = "";
                                // A blank path from the server leaves profileImgPath as the empty
                                // string, so the cached model and preference are set to "" and not
                                // left with the old value.
                                if (!TextUtils.isEmpty(uploadProfileImageRespModel.getProfileImagePath())) {
                                    profileImgPath = uploadProfileImageRespModel.getProfileImagePath();
                                }

                                LogUtil.d(TAG, "Called download Profile Picture..");
                                UserModel userModel = ApplicationCache.getInstance().getUserModel();
                                userModel.setProfileImagePath(profileImgPath);
                                SharedPreferenceUtil.
                                        getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                                        .writeStringSharePreferences("userImg", userModel.getProfileImagePath());
                                // Order matters: the path is set on the cached user model, saved
                                // to preferences, written back to ApplicationCache, and only then
                                // sent to the SDK from the cache.
                                ApplicationCache.getInstance().setUserModel(userModel);

                                //Update CN SDK user Profile model data
                                CNUserManager cnUserManager = CNUserManager.getInstance();
                                cnUserManager.updateUserProfilePath(ApplicationCache.getInstance().getCnUserModel());
                            }
                        } catch (Exception e) {
                            // A failure while updating the cache or SDK is only printed; the
                            // callback below still runs.
                            e.printStackTrace();
                        }
                    } else {
                        LogUtil.i(TAG, "Response body null:");
                    }
                    if (webServiceCallBack != null) {
                        // The status comes from the HTTP result, so a successful reply with no
                        // body or no data is still SUCCESS, with nothing written locally.
                        webServiceCallBack.onResponse(response, webServiceRequest,
                                response.isSuccessful() ? WebServiceResponseCode.SUCCESS : WebServiceResponseCode.FAILURE, null);
                    }
                }

                @Override
                public void onFailure(Call<GetUploadedProfilePicInfo> call, Throwable t) {
                    LogUtil.e("Upload error:", "UPLOAD photo failed.");
                    LogUtil.e(TAG, t.getLocalizedMessage());
                    LogUtil.v(TAG, "Error Occurred in upload profile picture");
                    if (webServiceCallBack != null) {
                        webServiceCallBack.onResponse(null, webServiceRequest, WebServiceResponseCode.FAILURE, t);
                    }
                }
            };
            if (!TextUtils.isEmpty(profilePicPath)) {
                File file = new File(profilePicPath);
                RequestBody rbFile = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("File", file.getName(), rbFile);
                // The same fixed text is sent as the description part on both branches.
                RequestBody requestBody = RequestBody.create(MultipartBody.FORM, "hello, this is description speaking");
                callUploadProfileImg = userServiceinstance.uploadProfilePicture(authToken, requestBody, body);
                callUploadProfileImg.enqueue(uploadPicCallBack);
            } else {
                File file = new File("");
                RequestBody rbFile = RequestBody.create(MediaType.parse("text/plain"), "");
                MultipartBody.Part body = MultipartBody.Part.createFormData("File", "", rbFile);
                RequestBody requestBody = RequestBody.create(MultipartBody.FORM, "hello, this is description speaking");
                callUploadProfileImg = userServiceinstance.uploadProfilePicture(authToken, requestBody, body);
                callUploadProfileImg.enqueue(uploadPicCallBack);
            }
        } catch (Exception e) {
            // Only errors raised while building the request reach here; they are logged and the
            // callback is not invoked.
            LogUtil.printStackTrace(e);
        }
    }
}
