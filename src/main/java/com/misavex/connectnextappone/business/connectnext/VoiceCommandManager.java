/*
 * Wraps each remote voice-command web call in a method that builds the request, enqueues it
 * asynchronously on a service created from MihupAPIClient.getClient(), and reports the outcome to
 * the caller's WebServiceCallBack along with the caller's own WebServiceRequest. Every request
 * method maps a transport failure to FAILURE with the Throwable, a status code of 600 to FAILURE
 * with a ConnectNextException from handleErrorCode, and any other response to SUCCESS with the raw
 * Response. Most outcomes are also appended as text through FileManager.writeMihupDebugData.
 * Instances come from a lazily created singleton. The only state it keeps is the latest
 * model-update download call, which cancelCurrentUpdateDownloadCall can cancel.
 */
package com.misavex.connectnextappone.business.connectnext;

import android.util.Log;

import androidx.annotation.NonNull;

import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.WebServiceCallBack;
import com.misavex.connectnextappone.business.connectnext.HTTP.RestApiService.MihupAPIClient;
import com.misavex.connectnextappone.business.connectnext.HTTP.RestApiService.VoiceCommandApiService;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceRequest;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceResponseCode;
import com.misavex.connectnextappone.business.connectnext.HTTP.custom_callback.CallbackWithRetry;
import com.misavex.connectnextappone.business.models.MihupFileUploadRequest;
import com.misavex.connectnextappone.business.models.MihupMetaDataModel;
import com.misavex.connectnextappone.business.models.MihupS3FileUploadModel;
import com.misavex.connectnextappone.business.voice_command.Location;
import com.misavex.connectnextappone.business.voice_command.MihupUpdateRequest;
import com.misavex.connectnextappone.utils.FileManager;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

/**
 * Each public request method returns as soon as its call is enqueued, and the result arrives later
 * through the callback. If an exception is thrown while the request is being built or enqueued, it
 * is caught inside the same method and the callback never fires. A caller waiting for a callback
 * on every invocation can therefore wait forever, for example when a required argument is null.
 */
public class VoiceCommandManager {
    private final String TAG = VoiceCommandManager.class.getSimpleName();
    /**
     * Written only by sendModelUpdateFileDownloadRequest and read only by
     * cancelCurrentUpdateDownloadCall. Each new download overwrites it, so only the latest
     * download can be cancelled. It is not cleared when a call finishes, so after the first
     * download it stays non-null.
     */
    private Call<ResponseBody> mCurrentDownloadUpdateCall;

    /**
     * Does nothing until a download has been started. A cancelled Retrofit call ends through its
     * onFailure, so the caller of sendModelUpdateFileDownloadRequest then receives FAILURE with
     * the cancellation exception rather than a response. Any exception thrown by cancel is printed
     * and swallowed.
     */
    public void cancelCurrentUpdateDownloadCall() {
        try {
            if (mCurrentDownloadUpdateCall != null) {
                mCurrentDownloadUpdateCall.cancel();
            }
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    /**
     * Private, so outside code can obtain an instance only through getInstance.
     */
    private VoiceCommandManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static VoiceCommandManager getInstance() {
        if (instance == null) {
            instance = new VoiceCommandManager();
        }
        return instance;
    }

    /**
     * Null until getInstance first runs; after that it holds the only instance.
     */
    private static VoiceCommandManager instance = null;

    /**
     * Posts device_id and pass_key as a map. pAuthorizeString goes to the service exactly as
     * given, with no Bearer prefix; only getPasskey, revokeDevice and validateApp also pass it
     * this way. The caller must read any result, such as a token, from the raw response, because
     * this method never reads the body.
     */
    public void authenticate(@NonNull final WebServiceRequest webServiceRequest, @NonNull final WebServiceCallBack webServiceCallBack, String pAuthorizeString, String deviceID, String pass_key) {
        try {
            LogUtil.d(TAG, "sending mihup auth request");
            // A fresh HashMap is built per call, and a null deviceID or pass_key is stored as a
            // null value, because HashMap allows null values.
            Map<String, String> map = new HashMap<>();
            map.put("device_id", deviceID);
            map.put("pass_key", pass_key);
            // Every method here creates a new service proxy from the shared Retrofit client for
            // each request, rather than keeping one in a field.
            Call<ResponseBody> callAuthenticate = MihupAPIClient.getClient().create(VoiceCommandApiService.class).authenticate(pAuthorizeString, map);
            callAuthenticate.enqueue(new CallbackWithRetry<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    LogUtil.d(TAG, "authenticate failure:" + t.getMessage());
                    // The base class's failure handling runs before the caller is told, and the
                    // Throwable is passed to the caller unchanged.
                    super.onFailure(call, t);
                    try {
                        // A failure while writing the debug record is caught here, so it cannot
                        // stop the FAILURE callback that follows.
                        FileManager.getInstance().writeMihupDebugData("authenticate failure:" + t.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    webServiceCallBack.onResponse(null, webServiceRequest, WebServiceResponseCode.FAILURE, t);
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    LogUtil.d(TAG, "authenticate response:" + response.code());
                    // Only a value of 600 from response.code() is turned into a failure, with a
                    // ConnectNextException in place of the response. Every other value reaches the
                    // caller as SUCCESS with the raw response, so callers must inspect that
                    // response themselves. The same rule holds in every method of this class.
                    if (response.code() == 600) {
                        handleErrorCode(webServiceCallBack, webServiceRequest);
                    } else {
                        // The caller is notified before the debug record is written. A write error
                        // is caught afterwards and cannot change what the caller received.
                        webServiceCallBack.onResponse(response, webServiceRequest, WebServiceResponseCode.SUCCESS, null);
                        try {
                            FileManager.getInstance().writeMihupDebugData("authenticate response:" + response.code());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    /**
     * Builds the failure used for status 600. The message is read from the error_code_600 string
     * resource through the application context, and 600 is also stored as the exception's code.
     * The response argument is null, so a caller handling this FAILURE must take its details from
     * the exception and not from the response.
     */
    private void handleErrorCode(WebServiceCallBack webServiceCallBack, WebServiceRequest webServiceRequest) {
        String lErrorMsg = ConnectNextApplication.getInstance().getContext().getString(R.string.error_code_600);
        ConnectNextException lAppRestHandlerException = new ConnectNextException(lErrorMsg, 600);
        webServiceCallBack.onResponse(null, webServiceRequest, WebServiceResponseCode.FAILURE, lAppRestHandlerException);
    }

    /**
     * Posts the MihupFileUploadRequest object as the body of fileUploadV2. The authorization
     * header is built from pToken, not from pAuthorizeString.
     */
    public void fileUpload(@NonNull final WebServiceRequest webServiceRequest, @NonNull final WebServiceCallBack webServiceCallBack, String pAuthorizeString, MihupFileUploadRequest request, String pToken) {
        try {
            LogUtil.d(TAG, "sending file upload request");
            // For example, a pToken of abc becomes the header value "Bearer abc". A null pToken
            // becomes "Bearer null" rather than throwing.
            String lToken = "Bearer " + pToken;
            try {
                // The request is logged through string concatenation, so the text depends on how
                // MihupFileUploadRequest implements toString.
                FileManager.getInstance().writeMihupDebugData("File Upload Request: {RequestBody:" + request + "}");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Call<ResponseBody> fileUpload = MihupAPIClient.getClient().create(VoiceCommandApiService.class).fileUploadV2(lToken, request);
            fileUpload.enqueue(new CallbackWithRetry<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    LogUtil.d(TAG, "fileUpload failure:" + t.getMessage());
                    super.onFailure(call, t);
                    try {
                        FileManager.getInstance().writeMihupDebugData("fileUpload failure:" + t.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    webServiceCallBack.onResponse(null, webServiceRequest, WebServiceResponseCode.FAILURE, t);
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    LogUtil.d(TAG, "fileUpload response:" + response.code());
                    // A 600 response is reported as failure without writing any debug record. Only
                    // non-600 responses are written below.
                    if (response.code() == 600) {
                        handleErrorCode(webServiceCallBack, webServiceRequest);
                    } else {
                        try {
                            FileManager.getInstance().writeMihupDebugData("fileUpload response:" + response.code());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        webServiceCallBack.onResponse(response, webServiceRequest, WebServiceResponseCode.SUCCESS, null);
                    }
                }
            });
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    /**
     * The key comes before the authorize string in this signature, which is the reverse of the
     * order in most other methods. The string is sent with a Bearer prefix, and key is passed to
     * getFileSuccessConfirmationV2 as its second argument.
     */
    public void getFileSuccessConfirmationUrl(@NonNull final WebServiceRequest webServiceRequest, @NonNull final WebServiceCallBack webServiceCallBack, String key, String pAuthorizeString) {
        try {
            LogUtil.d(TAG, "sending get file success confirmation request");
            String lToken = "Bearer " + pAuthorizeString;
            // Callers that swap the two string arguments still compile. The key would then be sent
            // as the token and the token as the key.
            Call<ResponseBody> fileSuccessConfirmationUrl = MihupAPIClient.getClient().create(VoiceCommandApiService.class).getFileSuccessConfirmationV2(lToken, key);
            fileSuccessConfirmationUrl.enqueue(new CallbackWithRetry<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    LogUtil.d(TAG, "getFileSuccessConfirmationUrl failure:" + t.getMessage());
                    super.onFailure(call, t);
                    try {
                        FileManager.getInstance().writeMihupDebugData("getFileSuccessConfirmationUrl failure:" + t.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    webServiceCallBack.onResponse(null, webServiceRequest, WebServiceResponseCode.FAILURE, t);
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    LogUtil.d(TAG, "getFileSuccessConfirmationUrl response:" + response.code());
                    if (response.code() == 600) {
                        handleErrorCode(webServiceCallBack, webServiceRequest);
                    } else {
                        try {
                            FileManager.getInstance().writeMihupDebugData("getFileSuccessConfirmationUrl response:" + response.code());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        webServiceCallBack.onResponse(response, webServiceRequest, WebServiceResponseCode.SUCCESS, null);
                    }
                }
            });
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    /**
     * Posts device_id and otp, with the authorize string passed unchanged as in authenticate.
     * Whatever the server returns must be read by the caller from the raw response.
     */
    public void getPasskey(@NonNull final WebServiceRequest webServiceRequest, @NonNull final WebServiceCallBack webServiceCallBack, String pAuthorizeString, String deviceID, String otp) {
        try {
            LogUtil.d(TAG, "sending getPasskey request");
            Map<String, String> map = new HashMap<>();
            map.put("device_id", deviceID);
            map.put("otp", otp);
            Call<ResponseBody> callGetPasskey = MihupAPIClient.getClient().create(VoiceCommandApiService.class).getPasskey(pAuthorizeString, map);
            callGetPasskey.enqueue(new CallbackWithRetry<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    LogUtil.d(TAG, "getPasskey failure:" + t.getMessage());
                    super.onFailure(call, t);
                    // Here the caller is told of the failure before the debug record is written,
                    // the reverse of authenticate's failure path. Either way, a write error is
                    // caught.
                    webServiceCallBack.onResponse(null, webServiceRequest, WebServiceResponseCode.FAILURE, t);
                    try {
                        FileManager.getInstance().writeMihupDebugData("getPasskey failure:" + t.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    LogUtil.d(TAG, "getPasskey response:" + response.code());
                    if (response.code() == 600) {
                        handleErrorCode(webServiceCallBack, webServiceRequest);
                    } else {
                        webServiceCallBack.onResponse(response, webServiceRequest, WebServiceResponseCode.SUCCESS, null);
                        try {
                            FileManager.getInstance().writeMihupDebugData("getPasskey response:" + response.code());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    /**
     * Takes no request arguments and sends no authorization. It writes no debug record, so its
     * outcomes appear only in the LogUtil output.
     */
    public void heartbeatEndpoint(@NonNull final WebServiceRequest webServiceRequest, @NonNull final WebServiceCallBack webServiceCallBack) {
        try {
            LogUtil.d(TAG, "sending heartbeat endpoint request");
            // heartbeatEndPoint is called with no arguments, so everything about the request is
            // defined by the service interface.
            Call<ResponseBody> heartBeatEndpoint = MihupAPIClient.getClient().create(VoiceCommandApiService.class).heartbeatEndPoint();
            heartBeatEndpoint.enqueue(new CallbackWithRetry<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    LogUtil.d(TAG, "heartbeatEndpoint failure:" + t.getMessage());
                    super.onFailure(call, t);
                    webServiceCallBack.onResponse(null, webServiceRequest, WebServiceResponseCode.FAILURE, t);
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    LogUtil.d(TAG, "heartbeatEndpoint response:" + response.code());
                    if (response.code() == 600) {
                        handleErrorCode(webServiceCallBack, webServiceRequest);
                    } else {
                        // Any status other than 600, including server errors, is reported as
                        // SUCCESS. Callers that treat the heartbeat as a liveness check must test
                        // response.code() themselves.
                        webServiceCallBack.onResponse(response, webServiceRequest, WebServiceResponseCode.SUCCESS, null);
                    }
                }
            });
        } catch (Exception pE) {
        }
    }

    /**
     * Builds a MihupUpdateRequest from the metadata plus the last stored location and posts it
     * with a Bearer token. data must not be null: a null data throws at the first getter, the
     * exception is only printed, and the caller gets no callback.
     */
    public void modelUpdate(@NonNull final WebServiceRequest webServiceRequest, @NonNull final WebServiceCallBack webServiceCallBack, MihupMetaDataModel data, String pAuthorizeString) {
        try {
            LogUtil.d(TAG, "sending model update request");
            //get location data
            String lLatitude = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance()).getStringSharedPreferences("latitude", "");
            String lLongitude = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance()).getStringSharedPreferences("longitude", "");
            // These 0.0 defaults are what gets sent when a stored value is empty, is rejected by
            // Utils.isDigit, or fails to parse.
            double lLatitudeDouble = 0.0;
            double lLongitudeDouble = 0.0;
            try {
                LogUtil.d("$$$$$latitude$$$$$", lLatitude);
                LogUtil.d("$$$$$longitude$$$$$", lLongitude);
                // Longitude is parsed before latitude inside a single try. If parsing longitude
                // throws, the latitude step is skipped, and both values stay at 0.0 even when the
                // stored latitude is valid.
                if (Utils.isDigit(lLongitude)) {
                    lLongitudeDouble = Double.parseDouble(lLongitude);
                }
                if (Utils.isDigit(lLatitude)) {
                    lLatitudeDouble = Double.parseDouble(lLatitude);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //region Create meta data model
            Location lLocation = new com.misavex.connectnextappone.business.voice_command.Location();
            lLocation.setLat(String.valueOf(lLatitudeDouble));
            lLocation.setLong(String.valueOf(lLongitudeDouble));
            Map<String, String> map = new HashMap<>();
            com.misavex.connectnextappone.business.voice_command.MihupUpdateRequest requestMihupUpdate = new com.misavex.connectnextappone.business.voice_command.MihupUpdateRequest();
            // Each metadata getter is copied into a setter with a similar name. A field left out
            // here is simply absent from the request body rather than causing an error.
            requestMihupUpdate.setPlatformName(data.getPlatformName());
            requestMihupUpdate.setHuSwVersion(data.getHuSoftwareVersion());
            requestMihupUpdate.setMihupSDKVersion(data.getMihupSdkVersion());
            requestMihupUpdate.setLanguagePackInfo(data.getAvailableLangPacks());
            requestMihupUpdate.setEcu_assembly_num(data.getEcuAssemblyNumber());
            requestMihupUpdate.setEcuVehicleManu(data.getEcuVehicleManuHwNum());
            requestMihupUpdate.setEcuAppSwNum(data.getEcuAppSoftwareVersion());
            requestMihupUpdate.setEcuParamNum(data.getEcuParamNumber());
            requestMihupUpdate.setTmlSwVer(data.getTmlSwVersion());
            requestMihupUpdate.setVinNum(data.getVinNum());
            requestMihupUpdate.setVcNum(data.getVcNum());
            requestMihupUpdate.setRequestSource(data.getRequestSource());
            requestMihupUpdate.setHuCnIFaceVer(data.getHuCNIFaceVer());
            // A second Location is constructed from the first one's getters. The request therefore
            // carries the same two strings in a separate object.
            requestMihupUpdate.setLocation(new Location(lLocation.getLat(), lLocation.getLong()));

            String lToken = "Bearer " + pAuthorizeString;
            retrofit2.Retrofit mihupAPIClient = MihupAPIClient.getClient();
            VoiceCommandApiService apiClient = mihupAPIClient.create(VoiceCommandApiService.class);
            // The full request is logged as JSON through Utils.getGson, which makes the exact body
            // that was sent visible in the logs.
            LogUtil.d(TAG, "request ::" + Utils.getGson().toJson(requestMihupUpdate, MihupUpdateRequest.class));
            Call<ResponseBody> call = apiClient.modelUpdate(lToken, requestMihupUpdate);
            call.enqueue(new CallbackWithRetry<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    LogUtil.d(TAG, "modelUpdate failure:" + t.getMessage());
                    super.onFailure(call, t);
                    try {
                        FileManager.getInstance().writeMihupDebugData("modelUpdate failure:" + t.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    webServiceCallBack.onResponse(null, webServiceRequest, WebServiceResponseCode.FAILURE, t);
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    LogUtil.d(TAG, "modelUpdate response:" + response.code());
                    if (response.code() == 600) {
                        handleErrorCode(webServiceCallBack, webServiceRequest);
                    } else {
                        try {
                            FileManager.getInstance().writeMihupDebugData("modelUpdate response:" + response.code());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        webServiceCallBack.onResponse(response, webServiceRequest, WebServiceResponseCode.SUCCESS, null);
                    }
                }
            });
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    /**
     * Sends only the Bearer token built from pAuthorizeString. Its first message goes through
     * android.util.Log, while its outcome messages go through LogUtil and the debug file under the
     * label purgeDataCall.
     */
    public void purgeData(@NonNull final WebServiceRequest webServiceRequest, @NonNull final WebServiceCallBack webServiceCallBack, String pAuthorizeString) {
        try {
            Log.d(TAG, "purgeData: sending purge data request");
            String lToken = "Bearer " + pAuthorizeString;
            Call<ResponseBody> call = MihupAPIClient.getClient().create(VoiceCommandApiService.class).purgeData(lToken);
            call.enqueue(new CallbackWithRetry<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    LogUtil.d(TAG, "purgeDataCall failure:" + t.getMessage());
                    super.onFailure(call, t);
                    try {
                        FileManager.getInstance().writeMihupDebugData("purgeDataCall failure:" + t.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    webServiceCallBack.onResponse(null, webServiceRequest, WebServiceResponseCode.FAILURE, t);
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    LogUtil.d(TAG, "purgeDataCall response:" + response.code());
                    if (response.code() == 600) {
                        handleErrorCode(webServiceCallBack, webServiceRequest);
                    } else {
                        try {
                            FileManager.getInstance().writeMihupDebugData("purgeDataCall response:" + response.code());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        webServiceCallBack.onResponse(response, webServiceRequest, WebServiceResponseCode.SUCCESS, null);
                    }
                }
            });
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    /**
     * Sends a one-entry map under pass_key together with a Bearer header, then reports the outcome
     * under the same 600 rule as every other method. The caller must read whatever comes back from
     * the raw response.
     */
    public void refreshToken(@NonNull final WebServiceRequest webServiceRequest, @NonNull final WebServiceCallBack webServiceCallBack, String pAuthorizeString, String pPassKey) {
        try {
            LogUtil.d(TAG, "sending refresh token request");
            Map<String, String> map = new HashMap<>();
            map.put("pass_key", pAuthorizeString);
            String lToken = "Bearer " + pPassKey;
            Call<ResponseBody> callRefreshToken = MihupAPIClient.getClient().create(VoiceCommandApiService.class).refreshToken(lToken, map);
            callRefreshToken.enqueue(new CallbackWithRetry<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    LogUtil.d(TAG, "refreshToken failure:" + t.getMessage());
                    super.onFailure(call, t);
                    // The caller is notified before the debug write on this failure path, as in
                    // getPasskey and validateApp.
                    webServiceCallBack.onResponse(null, webServiceRequest, WebServiceResponseCode.FAILURE, t);
                    try {
                        FileManager.getInstance().writeMihupDebugData("refreshToken failure:" + t.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    LogUtil.d(TAG, "refreshToken response:" + response.code());
                    if (response.code() == 600) {
                        handleErrorCode(webServiceCallBack, webServiceRequest);
                    } else {
                        webServiceCallBack.onResponse(response, webServiceRequest, WebServiceResponseCode.SUCCESS, null);
                        try {
                            FileManager.getInstance().writeMihupDebugData("refreshToken response:" + response.code());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    /**
     * Flattens the metadata and report arguments into a map of nineteen string entries and posts
     * it through reportDownloadStatus. The two methods that follow build the same first eighteen
     * keys. They differ only in the final status key and the service method they call.
     */
    public void reportDownloadInstallationStatus(@NonNull final WebServiceRequest webServiceRequest, @NonNull final WebServiceCallBack webServiceCallBack, MihupMetaDataModel data, String pAuthorizeString, String filename,
                                                 boolean status, String iraVersionNumber,
                                                 int updateType, String languagePack, String displayName,
                                                 String timeStamp) {
        try {
            LogUtil.d(TAG, "sending report Download status request");
            Map<String, String> map = new HashMap<>();
            // data must not be null here. The first getter would throw, the exception is only
            // printed, and no callback would follow.
            map.put("platform_name", data.getPlatformName());
            map.put("hu_sw_version", data.getHuSoftwareVersion());
            map.put("mihup_sdk_version", data.getMihupSdkVersion());
            map.put("ecu_assembly_num", data.getEcuAssemblyNumber());
            map.put("ecu_vehicle_manu_hw_num", data.getEcuVehicleManuHwNum());
            map.put("ecu_app_sw_num", data.getEcuAppSoftwareVersion());
            map.put("ecu_param_num", data.getEcuParamNumber());
            map.put("tml_sw_ver", data.getTmlSwVersion());
            map.put("vin_num", data.getVinNum());
            map.put("vc_num", data.getVcNum());
            map.put("request_source", data.getRequestSource());
            map.put("hu_cn_iface_ver", data.getHuCNIFaceVer());
            map.put("ira_version_num", iraVersionNumber);
            map.put("lang_pack", languagePack);
            map.put("disp_name", displayName);
            // Non-string arguments are converted with String.valueOf, so an updateType of 2 is
            // sent as "2".
            map.put("update_type", String.valueOf(updateType));
            map.put("filename", filename);
            map.put("timestamp", timeStamp);
            // The boolean is sent as text: true becomes "true" and false becomes "false".
            map.put("download_status", String.valueOf(status));
            String lToken = "Bearer " + pAuthorizeString;
            Call<ResponseBody> call = MihupAPIClient.getClient().create(VoiceCommandApiService.class).reportDownloadStatus(lToken, map);
            call.enqueue(new CallbackWithRetry<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    LogUtil.d(TAG, "reportDownloadStatus failure:" + t.getMessage());
                    // In the three report methods, the debug write comes before the base class's
                    // failure handling, the reverse of most other methods. The caller is still
                    // notified last.
                    try {
                        FileManager.getInstance().writeMihupDebugData("reportDownloadStatus failure:" + t.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    super.onFailure(call, t);
                    webServiceCallBack.onResponse(null, webServiceRequest, WebServiceResponseCode.FAILURE, t);
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    LogUtil.d(TAG, "reportDownloadStatus response:" + response.code());
                    if (response.code() == 600) {
                        handleErrorCode(webServiceCallBack, webServiceRequest);
                    } else {
                        try {
                            FileManager.getInstance().writeMihupDebugData("reportDownloadStatus response:" + response.code());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        webServiceCallBack.onResponse(response, webServiceRequest, WebServiceResponseCode.SUCCESS, null);
                    }
                }
            });
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    /**
     * Builds the same eighteen shared entries as reportDownloadInstallationStatus, with
     * installation_status as the final key, and posts them through reportInstallationStatus.
     */
    public void reportInstallationStatus(@NonNull final WebServiceRequest webServiceRequest, @NonNull final WebServiceCallBack webServiceCallBack, MihupMetaDataModel data, String pAuthorizeString, String filename,
                                         boolean status, String iraVersionNumber,
                                         int updateType, String languagePack, String displayName, String timeStamp) {
        try {
            LogUtil.d(TAG, "sending report installation status request");
            Map<String, String> map = new HashMap<>();
            map.put("platform_name", data.getPlatformName());
            map.put("hu_sw_version", data.getHuSoftwareVersion());
            map.put("mihup_sdk_version", data.getMihupSdkVersion());
            map.put("ecu_assembly_num", data.getEcuAssemblyNumber());
            map.put("ecu_vehicle_manu_hw_num", data.getEcuVehicleManuHwNum());
            map.put("ecu_app_sw_num", data.getEcuAppSoftwareVersion());
            map.put("ecu_param_num", data.getEcuParamNumber());
            map.put("tml_sw_ver", data.getTmlSwVersion());
            map.put("vin_num", data.getVinNum());
            map.put("vc_num", data.getVcNum());
            map.put("request_source", data.getRequestSource());
            map.put("hu_cn_iface_ver", data.getHuCNIFaceVer());
            map.put("ira_version_num", iraVersionNumber);
            map.put("lang_pack", languagePack);
            map.put("disp_name", displayName);
            map.put("update_type", String.valueOf(updateType));
            map.put("filename", filename);
            map.put("timestamp", timeStamp);
            // The status key differs from the one used in the download report, so the same boolean
            // reaches the server under a different field name.
            map.put("installation_status", String.valueOf(status));
            String lToken = "Bearer " + pAuthorizeString;
            Call<ResponseBody> call = MihupAPIClient.getClient().create(VoiceCommandApiService.class).reportInstallationStatus(lToken, map);
            call.enqueue(new CallbackWithRetry<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    LogUtil.d(TAG, "reportInstallationStatus failure:" + t.getMessage());
                    try {
                        FileManager.getInstance().writeMihupDebugData("reportInstallationStatus failure:" + t.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    super.onFailure(call, t);
                    webServiceCallBack.onResponse(null, webServiceRequest, WebServiceResponseCode.FAILURE, t);
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    LogUtil.d(TAG, "reportInstallationStatus response:" + response.code());
                    if (response.code() == 600) {
                        handleErrorCode(webServiceCallBack, webServiceRequest);
                    } else {
                        try {
                            FileManager.getInstance().writeMihupDebugData("reportInstallationStatus response:" + response.code());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        webServiceCallBack.onResponse(response, webServiceRequest, WebServiceResponseCode.SUCCESS, null);
                    }
                }
            });
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    /**
     * Builds the same eighteen shared entries again, with validation_status as the final key, and
     * posts them through reportValidationError. Both true and false are sent, as "true" or
     * "false".
     */
    public void reportValidationError(@NonNull final WebServiceRequest webServiceRequest, @NonNull final WebServiceCallBack webServiceCallBack, MihupMetaDataModel data, String pAuthorizeString, String filename,
                                      boolean status, String iraVersionNumber,
                                      int updateType, String languagePack, String displayName, String timeStamp) {
        try {
            LogUtil.d(TAG, "sending report validation request");
            Map<String, String> map = new HashMap<>();
            map.put("platform_name", data.getPlatformName());
            map.put("hu_sw_version", data.getHuSoftwareVersion());
            map.put("mihup_sdk_version", data.getMihupSdkVersion());
            map.put("ecu_assembly_num", data.getEcuAssemblyNumber());
            map.put("ecu_vehicle_manu_hw_num", data.getEcuVehicleManuHwNum());
            map.put("ecu_app_sw_num", data.getEcuAppSoftwareVersion());
            map.put("ecu_param_num", data.getEcuParamNumber());
            map.put("tml_sw_ver", data.getTmlSwVersion());
            map.put("vin_num", data.getVinNum());
            map.put("vc_num", data.getVcNum());
            map.put("request_source", data.getRequestSource());
            map.put("hu_cn_iface_ver", data.getHuCNIFaceVer());
            map.put("ira_version_num", iraVersionNumber);
            map.put("lang_pack", languagePack);
            map.put("disp_name", displayName);
            map.put("update_type", String.valueOf(updateType));
            map.put("filename", filename);
            map.put("timestamp", timeStamp);
            map.put("validation_status", String.valueOf(status));
            String lToken = "Bearer " + pAuthorizeString;
            // Only the service method and the status key tell this report apart from the other
            // two. A copy-paste change to one report method should be checked against all three.
            Call<ResponseBody> call = MihupAPIClient.getClient().create(VoiceCommandApiService.class).reportValidationError(lToken, map);
            call.enqueue(new CallbackWithRetry<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    LogUtil.d(TAG, "reportValidationError failure:" + t.getMessage());
                    try {
                        FileManager.getInstance().writeMihupDebugData("reportValidationError failure:" + t.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    super.onFailure(call, t);
                    webServiceCallBack.onResponse(null, webServiceRequest, WebServiceResponseCode.FAILURE, t);
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    LogUtil.d(TAG, "reportValidationError response:" + response.code());
                    if (response.code() == 600) {
                        handleErrorCode(webServiceCallBack, webServiceRequest);
                    } else {
                        try {
                            FileManager.getInstance().writeMihupDebugData("reportValidationError response:" + response.code());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        webServiceCallBack.onResponse(response, webServiceRequest, WebServiceResponseCode.SUCCESS, null);
                    }
                }
            });
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    /**
     * Sends only device_id, with the authorize string passed unchanged. No debug record is written
     * for either outcome of this call.
     */
    public void revokeDevice(@NonNull final WebServiceRequest webServiceRequest, @NonNull final WebServiceCallBack webServiceCallBack, String pAuthorizeString, String deviceID) {
        try {
            LogUtil.d(TAG, "sending revoke device request");
            Map<String, String> map = new HashMap<>();
            map.put("device_id", deviceID);
            Call<ResponseBody> call = MihupAPIClient.getClient().create(VoiceCommandApiService.class).revokeDevice(pAuthorizeString, map);
            call.enqueue(new CallbackWithRetry<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    LogUtil.d(TAG, "revokeDevice failure:" + t.getMessage());
                    super.onFailure(call, t);
                    webServiceCallBack.onResponse(null, webServiceRequest, WebServiceResponseCode.FAILURE, t);
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    LogUtil.d(TAG, "revokeDevice response:" + response.code());
                    if (response.code() == 600) {
                        handleErrorCode(webServiceCallBack, webServiceRequest);
                    } else {
                        webServiceCallBack.onResponse(response, webServiceRequest, WebServiceResponseCode.SUCCESS, null);
                    }
                }
            });
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    /**
     * Posts a multipart form to the URL taken from the model, with no authorization header. The
     * form holds the file as a part named file, with content type application/zip and the file's
     * own name, plus seven text/plain parts taken from the model.
     */
    public void s3FileUploadPost(@NonNull final WebServiceRequest webServiceRequest, @NonNull final WebServiceCallBack webServiceCallBack, MihupS3FileUploadModel mihupS3FileUploadModel) {
        try {
            LogUtil.d(TAG, "sending s3 file upload post request");
            // getFile() must not return null, or the next line throws while reading the name.
            // OkHttp reads the file's bytes only when the request is written, so a file that does
            // not exist shows up as a call failure and not here.
            RequestBody file = RequestBody.create(MediaType.parse("application/zip"), mihupS3FileUploadModel.getFile());
            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file", mihupS3FileUploadModel.getFile().getName(), file);
            RequestBody key = RequestBody.create(MediaType.parse("text/plain"), mihupS3FileUploadModel.getKey());
            RequestBody policy = RequestBody.create(MediaType.parse("text/plain"), mihupS3FileUploadModel.getPolicy());
            RequestBody xAmzAlgorithm = RequestBody.create(MediaType.parse("text/plain"), mihupS3FileUploadModel.getxAmzAlgorithm());
            RequestBody xAmzSignature = RequestBody.create(MediaType.parse("text/plain"), mihupS3FileUploadModel.getxAmzSignature());
            RequestBody xAmzCredential = RequestBody.create(MediaType.parse("text/plain"), mihupS3FileUploadModel.getxAmzCredential());
            RequestBody xAmzDate = RequestBody.create(MediaType.parse("text/plain"), mihupS3FileUploadModel.getxAmzDate());
            RequestBody successUrl = RequestBody.create(MediaType.parse("text/plain"), mihupS3FileUploadModel.getSuccessUrl());
            // Arguments follow the service's parameter order, in which the signature comes after
            // the credential and date rather than in the order the bodies were built above.
            // Swapping any two would still compile but would send a value under the wrong form
            // field.
            Call<ResponseBody> call = MihupAPIClient.getClient().create(VoiceCommandApiService.class).s3FileUpload(mihupS3FileUploadModel.getUrl(), key, policy, xAmzAlgorithm,
                    xAmzCredential, xAmzDate, xAmzSignature, successUrl, fileToUpload);
            call.enqueue(new CallbackWithRetry<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    LogUtil.d(TAG, "s3FileUploadPost failure:" + t.getMessage());
                    super.onFailure(call, t);
                    try {
                        FileManager.getInstance().writeMihupDebugData("s3FileUploadPost failure:" + t.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    webServiceCallBack.onResponse(null, webServiceRequest, WebServiceResponseCode.FAILURE, t);
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    LogUtil.d(TAG, "s3FileUploadPost response:" + response.code());
                    if (response.code() == 600) {
                        handleErrorCode(webServiceCallBack, webServiceRequest);
                    } else {
                        try {
                            FileManager.getInstance().writeMihupDebugData("s3FileUploadPost response:" + response.code());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        webServiceCallBack.onResponse(response, webServiceRequest, WebServiceResponseCode.SUCCESS, null);
                    }
                }
            });
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    /**
     * Downloads from url after trimming surrounding whitespace, so a value with a trailing newline
     * still works. A null url throws at trim, the exception is only printed, and no callback
     * fires. On SUCCESS, the body reaches the caller unread, so the caller must consume it and
     * close it.
     */
    public void sendModelUpdateFileDownloadRequest(@NonNull final WebServiceRequest webServiceRequest, @NonNull final WebServiceCallBack webServiceCallBack, String url) {
        try {
            LogUtil.d(TAG, "sending model update file download request");
            // The field is replaced before enqueue. An earlier download that is still running is
            // not cancelled here, and it can no longer be cancelled through
            // cancelCurrentUpdateDownloadCall.
            mCurrentDownloadUpdateCall = MihupAPIClient.getClient().create(VoiceCommandApiService.class).downloadModelUpdateFile(url.trim());
            // This callback is a plain Callback rather than a CallbackWithRetry, so no super.onFailure
            // runs here, unlike in every other request in this class.
            mCurrentDownloadUpdateCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A cancellation from cancelCurrentUpdateDownloadCall also arrives here, so
                    // the debug file records it as a failure as well.
                    LogUtil.d(TAG, "sendModelUpdateFileDownloadRequest failure:" + t.getMessage());
                    try {
                        FileManager.getInstance().writeMihupDebugData("sendModelUpdateFileDownloadRequest failure:" + t.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    webServiceCallBack.onResponse(null, webServiceRequest, WebServiceResponseCode.FAILURE, t);
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    LogUtil.d(TAG, "sendModelUpdateFileDownloadRequest response:" + response.code());
                    if (response.code() == 600) {
                        handleErrorCode(webServiceCallBack, webServiceRequest);
                    } else {
                        try {
                            FileManager.getInstance().writeMihupDebugData("sendModelUpdateFileDownloadRequest response:" + response.code());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The caller receives the streaming response itself. Any status other than
                        // 600, such as a 404 for a bad url, is passed on as SUCCESS with an error
                        // body.
                        webServiceCallBack.onResponse(response, webServiceRequest, WebServiceResponseCode.SUCCESS, null);
                    }
                }
            });
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    /**
     * Sends a fixed literal under the key sign, with the authorize string passed unchanged.
     * Because the value is a constant, changing it means editing this line.
     */
    public void validateApp(@NonNull final WebServiceRequest webServiceRequest, @NonNull final WebServiceCallBack webServiceCallBack, String pAuthorizeString) {
        try {
            LogUtil.d(TAG, "sending validate app request");
            Map<String, String> map = new HashMap<>();
            map.put("sign", "com.misavex.connectnextappone|EB:B0:E4:15:23:39:4A:E3:A4:56:85:7A:0C:94:DE:18:83:B7:D2:92");
            Call<ResponseBody> callValidateApp = MihupAPIClient.getClient().create(VoiceCommandApiService.class).validateApp(pAuthorizeString, map);
            // The callback class is written with its full package name, but it is the same
            // CallbackWithRetry imported at the top of the file.
            callValidateApp.enqueue(new com.misavex.connectnextappone.business.connectnext.HTTP.custom_callback.CallbackWithRetry<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    LogUtil.d(TAG, "validateApp failure:" + t.getMessage());
                    super.onFailure(call, t);
                    webServiceCallBack.onResponse(null, webServiceRequest, WebServiceResponseCode.FAILURE, t);
                    try {
                        FileManager.getInstance().writeMihupDebugData("validateApp failure:" + t.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    LogUtil.d(TAG, "validateApp response:" + response.code());
                    if (response.code() == 600) {
                        handleErrorCode(webServiceCallBack, webServiceRequest);
                    } else {
                        // The caller is notified before the debug write, so the recorded line may
                        // appear after work the caller has already started in response.
                        webServiceCallBack.onResponse(response, webServiceRequest, WebServiceResponseCode.SUCCESS, null);
                        try {
                            FileManager.getInstance().writeMihupDebugData("validateApp response:" + response.code());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }
}
