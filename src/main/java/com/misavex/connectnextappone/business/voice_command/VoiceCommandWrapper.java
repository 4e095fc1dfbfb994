/*
 * Coordinates a voice-command learnability feature between the HU and a cloud service. HU packets
 * arrive through onCallbackReceived and onResponseReceived, cloud HTTP replies arrive through
 * onResponse, and each handler issues the next request in its chain. Discovery starts an auth
 * chain (validate app, pass key, auth) whose tokens live in the VOICE_COMMAND_CONFIG preference
 * and are refreshed on demand, after which the one waiting request is replayed. Update replies are
 * reconciled with database rows; selected rows are downloaded part by part, checked against a
 * checksum and queued for transfer to the HU. Files received from the HU are buffered, stored and
 * uploaded oldest first through a two-step S3 upload, and a non-null current object in each
 * pipeline is checked as a busy flag before the next item starts.
 */
package com.misavex.connectnextappone.business.voice_command;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.quavorio.smartlink.apptalk.client.file.FileTransferStatus;
import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.security.SecurityUtil;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.WebServiceCallBack;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceRequest;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceResponseCode;
import com.misavex.connectnextappone.business.connectnext.VoiceCommandManager;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.business.models.HarmanFileRequestModel;
import com.misavex.connectnextappone.business.models.MihupDiscoveryLangPackModel;
import com.misavex.connectnextappone.business.models.MihupDownloadUpdateInfoModel;
import com.misavex.connectnextappone.business.models.MihupDownloadUpdateModel;
import com.misavex.connectnextappone.business.models.MihupFileUploadRequest;
import com.misavex.connectnextappone.business.models.MihupLocation;
import com.misavex.connectnextappone.business.models.MihupMetaDataModel;
import com.misavex.connectnextappone.business.models.MihupModelUpdateDownloadModel;
import com.misavex.connectnextappone.business.models.MihupS3FileUploadModel;
import com.misavex.connectnextappone.business.models.MihupUpdateBaseModel;
import com.misavex.connectnextappone.business.models.VoiceCommandConfigModel;
import com.misavex.connectnextappone.business.viewmodels.CloudVCFModel;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.FileManager;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.VersionChecker;
import com.misavex.connectnextappone.utils.VoiceCommandUtils;
import com.misavex.connectnextappone.utils.database.dbmodels.MihupLangUpdateDB;
import com.misavex.connectnextappone.utils.database.dbmodels.MihupModelUpdateDB;

import retrofit2.Response;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceCommandWrapper implements WebServiceCallBack {
    public final String TAG = VoiceCommandWrapper.class.getSimpleName();
    /**
     * Created on first use by getInstance. Every handler and pipeline keeps its state in this one
     * object, and the constructor is private, so callers always go through getInstance.
     */
    private static VoiceCommandWrapper instance = null;
    /**
     * The one cloud request that found the access token expired. The refresh reply replays it
     * through sendRequestBeforeRefreshToken, which then clears it. A second expiry before the
     * refresh reply arrives replaces the stored value.
     */
    private WebServiceRequest mCurrentRequest = null;
    /**
     * Upload in flight. It is non-null from the moment uploadVoiceCommandDataFileToCloud picks a
     * file until the S3 step or a failure path resets it, and uploadVoiceCommandDataFileToCloud
     * returns early while it is set. It also carries the signed form fields from the first upload
     * reply into the S3 POST.
     */
    private MihupS3FileUploadModel mMihupS3FileUploadModel = null;
    /**
     * Part descriptors of the current download that have not been requested yet. Each is a
     * JsonObject read for its url and file_name keys. sendModelUpdateFileDownloadRequest polls one
     * per request, so the size is the count of parts still to request.
     */
    private LinkedBlockingQueue<JsonObject> mModelUpdateUrlCollection = new LinkedBlockingQueue<>();
    /**
     * Part most recently polled from the URL queue. Its file_name names the temp file written for
     * the reply, and resumeDownload resends its url.
     */
    private JsonObject mCurrentDownloadObject = null;
    /**
     * Rows selected for download, in the order they were added. Index 0 is the row
     * fillModelUpdateDownloadCollection took as current, which is why completion and skip paths
     * remove index 0.
     */
    private List<MihupUpdateBaseModel> mMihupModelUpdateDownloadModelList = new ArrayList<>();
    /**
     * Update metadata of the current download, parsed from the row's metadata JSON. It supplies
     * the part list, file size, file name and expected checksum.
     */
    private MihupModelUpdateDownloadModel mCurrentMihupModelUpdateDownloadModel = null;
    /**
     * Database row of the current download. Its status and progress change as parts arrive, and
     * while it is non-null fillModelUpdateDownloadCollection starts nothing else.
     */
    private MihupUpdateBaseModel mCurrentDownloadUpdateModel = null;
    /**
     * Holds the last bundle posted on the application bus; each post builds a fresh Bundle.
     */
    private Bundle mBundle;
    /**
     * Last parsed update-check reply; the reconciliation reads its language and model collections.
     */
    private MihupDownloadUpdateModel mMihupDownloadUpdateModel = null;
    /**
     * Set just before an update check that follows authentication or connection. The reply handler
     * consumes it once and also queues already downloaded files for the HU.
     */
    private boolean isCalledFromConnection;
    /**
     * Verified downloads waiting to go to the HU; transferFileToHU takes one at a time.
     */
    private LinkedBlockingQueue<MihupUpdateBaseModel> mMihupHUTransferQueue = new LinkedBlockingQueue<>();
    /**
     * Row whose transfer to the HU is running; null means idle, which lets
     * addModelToFileTransferQueue start the next one. The file ack, progress updates and ack JSON
     * building all read this field.
     */
    private MihupUpdateBaseModel mihupHUTransferModel = null;
    /**
     * UI callback attached by setUIUpdateNotifier. Every use checks it for null because no screen
     * may be attached.
     */
    private IMihupUpdateNotifier mIMihupUpdateNotifier;
    /**
     * True when the UI cancelled an active download. The failure reply of the cancelled call is
     * then swallowed once instead of being reported as a pause.
     */
    private boolean isCancelDownloadCalled;
    /**
     * Write offset into the reception buffer for the file coming from the HU; each chunk advances
     * it by the chunk length.
     */
    private int mCurrentPosition;
    /**
     * The whole incoming HU file, sized to the total byte count announced when reception starts.
     */
    private byte[] mBuffer;
    /**
     * Name and type of the file being received; both are set when reception starts and cleared
     * with the buffer on failure.
     */
    private String mCurrentFileName;
    private int mCurrentFileType;
    /**
     * File name looked up under Documents/CloudData by addDummyDataForFileTransfer.
     */
    private final String TEST_FILE_NAME = "TestModel.tar.gz";

    /**
     * Private, so getInstance is the only way to obtain the shared object.
     */
    private VoiceCommandWrapper() {
    }

    /**
     * Builds a model row for a local file named TEST_FILE_NAME and queues it for the HU without
     * any cloud download. The row gets status 3, the value saveDownloadedFileFromCloud sets after
     * a checksum match. Its metadata is the serialized update model, so transferFileToHU can parse
     * it back. Nothing happens when the file is absent.
     */
    private void addDummyDataForFileTransfer() {
        try {
            Log.d(TAG, "addDummyDataForFileTransfer called");
            // App-specific external Documents directory; the file must sit in its CloudData
            // subfolder, where saveDownloadedFileFromCloud also places finished downloads.
            File dir = ConnectNextApplication.getInstance().getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            File testFile = new File(dir, "CloudData" + File.separator + TEST_FILE_NAME);
            if (!testFile.exists()) {
                Log.d(TAG, "Mihup test file not present in the directory, return");
                return;
            }
            MihupModelUpdateDownloadModel mihupModelUpdateDownloadModel = new MihupModelUpdateDownloadModel();
            MihupDownloadUpdateInfoModel downloadUpdateInfoModel = new MihupDownloadUpdateInfoModel();
            downloadUpdateInfoModel.setDisplayName("Hindi");
            downloadUpdateInfoModel.setIraVersionNum("1.1.1");
            downloadUpdateInfoModel.setLangPack("ENG_HIN");
            downloadUpdateInfoModel.setReleaseNotes("Test release notes");
            downloadUpdateInfoModel.setUpdateInfo("Test model update info");
            downloadUpdateInfoModel.setUpdateType(2);
            downloadUpdateInfoModel.setUpdateSummary("Test Update Summary");
            mihupModelUpdateDownloadModel.setUpdateInfo(downloadUpdateInfoModel);
            mihupModelUpdateDownloadModel.setUpdate(true);
            mihupModelUpdateDownloadModel.setFileName(TEST_FILE_NAME);
            MihupModelUpdateDB model = new MihupModelUpdateDB();
            // Stored as JSON because transferFileToHU and onResponseReceived rebuild the update
            // model from it with Gson, to get the metadata to send and the update type.
            model.setMetadata(new Gson().toJson(mihupModelUpdateDownloadModel));
            model.setFilePath(testFile.getAbsolutePath());
            model.setLanguageName("Hindi");
            model.setLangPack("ENG_HIN");
            model.setModelVersion("1.1.1");
            model.setStatus(3);
            model.setId(0);
            addModelToFileTransferQueue(model);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the type the HU gave a received file, keyed by file name, in a map persisted in the
     * file type mapping preference. getFileTypeBasedOnFileName reads this map when the file is
     * uploaded. A repeated name overwrites the earlier type. Read, change and write are separate
     * preference calls.
     */
    private void addFileUploadFileMapping(String fileName, int fileType) {
        try {
            // The anonymous TypeToken subclass keeps the generic HashMap<String, Integer> type, so
            // the preference helper can rebuild the map from stored JSON. The empty map passed
            // next is the default when nothing is stored yet.
            TypeToken typeToken = new TypeToken<HashMap<String, Integer>>() {
            };

            HashMap<String, Integer> mappingData = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                    .getObjectSharedPreferences("MIHUP_FILE_DOWNLOAD_MAPPING", new HashMap<String, Integer>(), typeToken);
            mappingData.put(fileName, fileType);
            SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                    .writeObjectsSharePreferences("MIHUP_FILE_DOWNLOAD_MAPPING", mappingData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the current download metadata to the update file mapping preference, keyed by its file
     * name. It needs the current metadata to be set; otherwise the dereference throws and the
     * exception is only printed.
     */
    private void addModelUpdateFileMappingToSharedPreference() {
        try {
            TypeToken typeToken = new TypeToken<HashMap<String, MihupModelUpdateDownloadModel>>() {
            };

            HashMap<String, MihupModelUpdateDownloadModel> mappingData = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                    .getObjectSharedPreferences("MIHUP_UPDATE_FILE_MAPPING", new HashMap<String, MihupModelUpdateDownloadModel>(), typeToken);
            mappingData.put(mCurrentMihupModelUpdateDownloadModel.getFileName(), mCurrentMihupModelUpdateDownloadModel);
            SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                    .writeObjectsSharePreferences("MIHUP_UPDATE_FILE_MAPPING", mappingData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports progress of the current multi-part download before each part is requested. Parts
     * done is the total part count minus the parts still queued. With 4 parts and 3 queued, done
     * is 1 and progress is 1*100/4 = 25. A size of 104857600 bytes gives 100 MB, and 1*100/4 = 25,
     * so the text reads 25 MB of 100 MB. All arithmetic is integer and rounds down. The size
     * string must parse as a long.
     */
    private void calculateProgress() {
        try {
            // Called before the poll in sendModelUpdateFileDownloadRequest, so the first request
            // still sees every part queued and reports 0.
            int downloadedCount = mCurrentMihupModelUpdateDownloadModel.getDownloadData().size() - mModelUpdateUrlCollection.size();
            int progress = downloadedCount * 100 / mCurrentMihupModelUpdateDownloadModel.getDownloadData().size();
            mCurrentDownloadUpdateModel.setProgress(progress);
            long size = Long.parseLong(mCurrentMihupModelUpdateDownloadModel.getFileSize());
            // Dividing first truncates: 1572864 bytes gives 1 MB, not 1.5.
            long sizeInMB = (size / 1024 / 1024);
            long downloadedSizeInMB = downloadedCount * sizeInMB / mCurrentMihupModelUpdateDownloadModel.getDownloadData().size();
            mCurrentDownloadUpdateModel.setProgressString(downloadedSizeInMB + " MB of " + sizeInMB + " MB");
            if (null != mIMihupUpdateNotifier) {
                mIMihupUpdateNotifier.fileDownloadProgress(mCurrentDownloadUpdateModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the active download, resets every selected row to status 0 in the database and empties
     * the list. The in-flight HTTP call is cancelled and the URL queue cleared first, so no
     * further part is requested. Temp part files are deleted only when a download was active.
     */
    private void cancelAllDownloads() {
        try {
            LogUtil.d(TAG, "cancelAllDownloads called");
            if (null != mCurrentDownloadUpdateModel) {
                VoiceCommandManager.getInstance().cancelCurrentUpdateDownloadCall();
                mModelUpdateUrlCollection.clear();
                mCurrentMihupModelUpdateDownloadModel = null;
                // Status 0 is the value every reset path writes back. resumeAllUnfinishedDownloads
                // looks only for status 2, so these rows are not resumed.
                mCurrentDownloadUpdateModel.setStatus(0);
                MihupDBManager.getInstance().updateMihupData(mCurrentDownloadUpdateModel);
                mCurrentDownloadUpdateModel = null;
                FileManager.getInstance().deleteAllTempMihupDownloadData(ConnectNextApplication.getInstance().getApplicationContext());
            }
            // Covers the rows waiting behind the active one. The active row is also still at index
            // 0 here and gets written a second time.
            for (MihupUpdateBaseModel model : mMihupModelUpdateDownloadModelList) {
                model.setStatus(0);
                MihupDBManager.getInstance().updateMihupData(model);
            }
            mMihupModelUpdateDownloadModelList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every HU file kept on the device and acks the delete to the HU with 0. In the purge
     * flow, 0 is sent only after a 204 purge reply; every other path sends 1.
     */
    private void deleteHUFilesAndSendAck() {
        try {
            LogUtil.d(TAG, "deleteHUFilesAndSendAck called");
            FileManager.getInstance().deleteAllVoiceCommandHUData(ConnectNextApplication.getInstance().getApplicationContext());
            HarmanLearnabilityConnectionManager.getInstance().sendDeleteAckRequest(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the next download when none is active. It takes the head of the list as current,
     * parses its metadata and requires free storage of at least twice the file size, so a
     * 300000000-byte file needs 600000000 free bytes. A row that fails this check, is not flagged
     * as an update or has no parts is removed from the list, and the method recurses to the next
     * row. An empty list ends the chain.
     */
    private void fillModelUpdateDownloadCollection(WebServiceCallBack webServiceCallBack) {
        try {
            LogUtil.d(TAG, "IN fillModelUpdateDownloadCollection");
            // Nothing left to download; clearing the current row lets a later call start afresh.
            if (null == mMihupModelUpdateDownloadModelList || mMihupModelUpdateDownloadModelList.size() == 0) {
                //all downloads completed
                mCurrentDownloadUpdateModel = null;
                return;
            }
            // Only one download runs at a time. Completion and cancel paths null this field before
            // calling back in.
            if (mCurrentDownloadUpdateModel != null) {
                return;
            }

            mCurrentDownloadUpdateModel = mMihupModelUpdateDownloadModelList.get(0);
            mCurrentMihupModelUpdateDownloadModel = new Gson().fromJson(mCurrentDownloadUpdateModel.getMetadata(), MihupModelUpdateDownloadModel.class);
            long freeStorage = Utils.getFreeStorageSizeOfPhone();

            // The metadata's size string must hold a whole number of bytes for Long.parseLong.
            long fileSize = Long.parseLong(mCurrentMihupModelUpdateDownloadModel.getFileSize());
            if ((fileSize * 2) > freeStorage) {
                LogUtil.d(TAG, "Free size is less that the required size. filesize:" + mCurrentMihupModelUpdateDownloadModel.getFileSize() + ", Free Size:" + freeStorage);
                mCurrentDownloadUpdateModel = null;
                // Error 102 goes both to the UI callback and to the application bus, so listeners
                // on either side learn that the row was skipped for lack of space.
                if (null != mIMihupUpdateNotifier) {
                    mIMihupUpdateNotifier.onError(102);
                }
                sendEventBusEvent(102);
                mMihupModelUpdateDownloadModelList.remove(0);
                fillModelUpdateDownloadCollection(webServiceCallBack);
                return;
            }

            LogUtil.d(TAG, "mMihupModelUpdateDownloadModelList updated size: " + mMihupModelUpdateDownloadModelList.size());
            if (mCurrentMihupModelUpdateDownloadModel.isUpdate()) {
                if (mCurrentMihupModelUpdateDownloadModel.getDownloadData() != null && mCurrentMihupModelUpdateDownloadModel.getDownloadData().size() != 0) {
                    // Cleared first so parts of an earlier download cannot mix in. The queue is
                    // then filled in metadata order, which is the order the parts are requested.
                    mModelUpdateUrlCollection.clear();
                    for (JsonObject urlObject : mCurrentMihupModelUpdateDownloadModel.getDownloadData()) {
                        mModelUpdateUrlCollection.put(urlObject);
                    }
                    // Requests only the first part; each successful part reply in the part handler
                    // requests the next one.
                    sendModelUpdateFileDownloadRequest(webServiceCallBack);
                } else {
                    mCurrentMihupModelUpdateDownloadModel = null;
                    mMihupModelUpdateDownloadModelList.remove(0);
                    fillModelUpdateDownloadCollection(webServiceCallBack);
                }
            } else {
                mCurrentMihupModelUpdateDownloadModel = null;
                mMihupModelUpdateDownloadModelList.remove(0);
                fillModelUpdateDownloadCollection(webServiceCallBack);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the stored numeric type of a received HU file into the data_type text sent with
     * uploads. 1 gives vr and 2 gives usage; an unknown name or any other number gives an empty
     * string. The map is the one addFileUploadFileMapping fills when reception ends.
     */
    private String getFileTypeBasedOnFileName(String fileName) {
        String type = "";
        try {
            TypeToken typeOfHashMap = new TypeToken<HashMap<String, Integer>>() {
            };
            int fileType = -1;
            HashMap<String, Integer> mappingData = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                    .getObjectSharedPreferences("MIHUP_FILE_DOWNLOAD_MAPPING", new HashMap<String, Integer>(), typeOfHashMap);
            if (mappingData.containsKey(fileName)) {
                // Unboxes the stored Integer; the containsKey check keeps -1 for names that were
                // never recorded.
                fileType = mappingData.get(fileName);
            }

            if (fileType == 1) {
                type = "vr";
            } else if (fileType == 2) {
                type = "usage";
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return type;
    }

    /**
     * Builds upload metadata as a JSON string from the stored discovery model, the file's type and
     * the last saved latitude and longitude. It returns null when no discovery is stored, and an
     * empty string if building the object throws. Language packs go in as a Gson-serialized
     * string, not as a nested array.
     */
    private String getFileUploadMetadata(String fileName) {
        String metadata = "";
        try {
            MihupMetaDataModel mihupMetaDataModel = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                    .getObjectSharedPreferences("VOICE_COMMAND_DISCOVERY", null, MihupMetaDataModel.class);
            if (null == mihupMetaDataModel) {
                return null;
            }

            String fileType = getFileTypeBasedOnFileName(fileName);

            String lat = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance()).getStringSharedPreferences("latitude", "");
            String log = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance()).getStringSharedPreferences("longitude", "");
            // Coordinates default to 0.0. Longitude is parsed first, so if it fails latitude also
            // stays 0.0, while a bad latitude still keeps a parsed longitude. An empty stored
            // string fails Double.parseDouble and leaves the default.
            double latitude = 0.0;
            double longitude = 0.0;
            try {
                longitude = Double.parseDouble(log);
                latitude = Double.parseDouble(lat);

            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONObject locationObject = new JSONObject();
            locationObject.put("lat", latitude);
            locationObject.put("long", longitude);

            JSONObject object = new JSONObject();

            try {
                object.put("filename", fileName);
                object.put("data_type", fileType);
                object.put("location", locationObject);
                object.put("platform_name", mihupMetaDataModel.getPlatformName());
                object.put("hu_sw_version", mihupMetaDataModel.getHuSoftwareVersion());
                object.put("language_pack_info", new Gson().toJson(mihupMetaDataModel.getAvailableLangPacks()));
                object.put("ecu_assembly_num", mihupMetaDataModel.getEcuAssemblyNumber());
                object.put("ecu_vehicle_manu_hw_num", mihupMetaDataModel.getEcuVehicleManuHwNum());
                object.put("ecu_app_sw_num", mihupMetaDataModel.getEcuAppSoftwareVersion());
                object.put("ecu_param_num", mihupMetaDataModel.getEcuParamNumber());
                object.put("tml_sw_ver", mihupMetaDataModel.getTmlSwVersion());
                object.put("vin_num", mihupMetaDataModel.getVinNum());
                object.put("vc_num", mihupMetaDataModel.getVcNum());
                object.put("request_source", mihupMetaDataModel.getRequestSource());
                object.put("hu_cn_iface_ver", mihupMetaDataModel.getHuCNIFaceVer());
                metadata = object.toString();

                // Posts a readable summary of the same details to the bus and the debug log, only
                // after the metadata string was built.
                showToastMihupUploadFileInfo(fileName, mihupMetaDataModel, fileType);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return metadata;
    }

    /**
     * Builds the same upload fields as a Gson JsonObject, with location as a nested object. It
     * returns null when no discovery is stored. Otherwise it returns result, which stays an empty
     * JsonObject unless every step up to the final assignment succeeds.
     */
    private JsonObject getFileUploadMetadataJson(String fileName) {
        JsonObject result = new JsonObject();
        try {
            MihupMetaDataModel mihupMetaDataModel = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                    .getObjectSharedPreferences("VOICE_COMMAND_DISCOVERY", null, MihupMetaDataModel.class);
            if (null == mihupMetaDataModel) {
                return null;
            }

            String fileType = getFileTypeBasedOnFileName(fileName);

            String lat = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance()).getStringSharedPreferences("latitude", "");
            String log = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance()).getStringSharedPreferences("longitude", "");
            double latitude = 0.0;
            double longitude = 0.0;
            try {
                longitude = Double.parseDouble(log);
                latitude = Double.parseDouble(lat);

            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonObject locationObject = new JsonObject();
            locationObject.addProperty("lat", latitude);
            locationObject.addProperty("long", longitude);

            MihupLocation mihupLocation = new MihupLocation();
            mihupLocation.setLat(latitude);
            mihupLocation.setLng(longitude);
            MihupFileUploadRequest request = new MihupFileUploadRequest();
            request.setFilename(fileName);
            request.setDataType(fileType);
            request.setMihupLocation(mihupLocation);
            request.setPlatformName(mihupMetaDataModel.getPlatformName());
            request.setHuSoftwareVersion(mihupMetaDataModel.getHuSoftwareVersion());
            request.setAvailableLangPacks(mihupMetaDataModel.getAvailableLangPacks());
            request.setEcuAssemblyNumber(mihupMetaDataModel.getEcuAssemblyNumber());
            request.setEcuVehicleManuHwNum(mihupMetaDataModel.getEcuVehicleManuHwNum());
            request.setEcuAppSoftwareVersion(mihupMetaDataModel.getEcuAppSoftwareVersion());
            request.setEcuParamNumber(mihupMetaDataModel.getEcuParamNumber());
            request.setTmlSwVersion(mihupMetaDataModel.getTmlSwVersion());
            request.setVinNum(mihupMetaDataModel.getVinNum());
            request.setVcNum(mihupMetaDataModel.getVcNum());
            request.setHuCNIFaceVer(mihupMetaDataModel.getHuCNIFaceVer());

            JsonObject object = new JsonObject();
            object.addProperty("filename", fileName);
            object.addProperty("data_type", fileType);
            object.add("location", locationObject);
            object.addProperty("platform_name", mihupMetaDataModel.getPlatformName());
            object.addProperty("hu_sw_version", mihupMetaDataModel.getHuSoftwareVersion());
            object.add("language_pack_info", (JsonElement) mihupMetaDataModel.getAvailableLangPacks());
            object.addProperty("ecu_assembly_num", mihupMetaDataModel.getEcuAssemblyNumber());
            object.addProperty("ecu_vehicle_manu_hw_num", mihupMetaDataModel.getEcuVehicleManuHwNum());
            object.addProperty("ecu_app_sw_num", mihupMetaDataModel.getEcuAppSoftwareVersion());
            object.addProperty("ecu_param_num", mihupMetaDataModel.getEcuParamNumber());
            object.addProperty("tml_sw_ver", mihupMetaDataModel.getTmlSwVersion());
            object.addProperty("vin_num", mihupMetaDataModel.getVinNum());
            object.addProperty("vc_num", mihupMetaDataModel.getVcNum());
            object.addProperty("request_source", mihupMetaDataModel.getRequestSource());
            object.addProperty("hu_cn_iface_ver", mihupMetaDataModel.getHuCNIFaceVer());
            result = object;
            showToastMihupUploadFileInfo(fileName, mihupMetaDataModel, fileType);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds the typed request that fileUpload sends. Both the first upload attempt and the replay
     * after a token refresh use it. It fills the file name, type, location and discovery fields,
     * then writes the request's string form to the debug file. It returns null when no discovery
     * is stored; otherwise it returns the request as far as it was filled before any exception.
     */
    private MihupFileUploadRequest getFileUploadMetadataObject(String fileName) {
        MihupFileUploadRequest request = new MihupFileUploadRequest();
        try {
            MihupMetaDataModel mihupMetaDataModel = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                    .getObjectSharedPreferences("VOICE_COMMAND_DISCOVERY", null, MihupMetaDataModel.class);
            if (null == mihupMetaDataModel) {
                return null;
            }

            String fileType = getFileTypeBasedOnFileName(fileName);

            String lat = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance()).getStringSharedPreferences("latitude", "");
            String log = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance()).getStringSharedPreferences("longitude", "");
            double latitude = 0.0;
            double longitude = 0.0;
            try {
                longitude = Double.parseDouble(log);
                latitude = Double.parseDouble(lat);

            } catch (Exception e) {
                e.printStackTrace();
            }

            MihupLocation mihupLocation = new MihupLocation();
            mihupLocation.setLat(latitude);
            mihupLocation.setLng(longitude);

            request.setFilename(fileName);
            request.setDataType(fileType);
            request.setMihupLocation(mihupLocation);
            request.setPlatformName(mihupMetaDataModel.getPlatformName());
            request.setHuSoftwareVersion(mihupMetaDataModel.getHuSoftwareVersion());
            request.setAvailableLangPacks(mihupMetaDataModel.getAvailableLangPacks());
            request.setEcuAssemblyNumber(mihupMetaDataModel.getEcuAssemblyNumber());
            request.setEcuVehicleManuHwNum(mihupMetaDataModel.getEcuVehicleManuHwNum());
            request.setEcuAppSoftwareVersion(mihupMetaDataModel.getEcuAppSoftwareVersion());
            request.setEcuParamNumber(mihupMetaDataModel.getEcuParamNumber());
            request.setTmlSwVersion(mihupMetaDataModel.getTmlSwVersion());
            request.setVinNum(mihupMetaDataModel.getVinNum());
            request.setVcNum(mihupMetaDataModel.getVcNum());
            request.setHuCNIFaceVer(mihupMetaDataModel.getHuCNIFaceVer());
            showToastMihupUploadFileInfo(fileName, mihupMetaDataModel, fileType);
            try {
                FileManager.getInstance().writeMihupDebugData(request.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return request;
    }

    /**
     * Creates the instance on the first call; later calls return the same object, which owns all
     * pipeline state.
     */
    public static VoiceCommandWrapper getInstance() {
        if (null == instance) {
            instance = new VoiceCommandWrapper();
        }
        return instance;
    }

    /**
     * Handles the HU's clear-data packet. Online, the cloud copy is purged first, and the HU ack
     * waits for the purge reply. Offline, the HU gets ack 1 at once and no local file is deleted.
     */
    private void handleDeleteStoredDataResponse() {
        try {
            if (DriveNextUtils.isInternetConnected(ConnectNextApplication.getInstance().getApplicationContext())) {
                sendPurgeDataRequest();
            } else {
                HarmanLearnabilityConnectionManager.getInstance().sendDeleteAckRequest(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Handles the HU discovery packet. A packet without learnability_status wipes all stored data.
     * Otherwise the packet becomes the metadata model, a VIN that differs from the stored one
     * wipes the previous vehicle's data, and the new model is saved under VOICE_COMMAND_DISCOVERY.
     * A supported unit records the sync time, updates the UI and starts authentication. An
     * unsupported one marks support 0 and wipes data, including the model saved just before.
     */
    private void handleDiscoveryResponse(JSONObject jsonObject) {
        try {
            LogUtil.d(TAG, "handleDiscoveryResponse::" + jsonObject);
            if (jsonObject.has("learnability_status")) {
                LogUtil.d(TAG, "handleDiscoveryResponse::" + jsonObject);
                boolean isSupported = jsonObject.getBoolean("learnability_status");

                // Gson maps the whole packet onto the model, so packet keys must match the model's
                // field names.
                MihupMetaDataModel mihupMetaDataModel = new Gson().fromJson(jsonObject.toString(), MihupMetaDataModel.class);
                //Check VIN same as Previous
                try {
                    MihupMetaDataModel previousModel = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                            .getObjectSharedPreferences("VOICE_COMMAND_DISCOVERY", null, MihupMetaDataModel.class);
                    if (null != previousModel) {
                        String previousVin = previousModel.getVinNum();
                        String currentVin = mihupMetaDataModel.getVinNum();
                        // VINs are compared ignoring case. A null stored VIN throws inside the
                        // inner try and leaves stored data untouched.
                        if (!previousVin.equalsIgnoreCase(currentVin)) {
                            clearAllMihupData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Saved after the VIN check so the wipe cannot remove the new discovery.
                // Authentication, update checks and upload metadata all read this preference.
                SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                        .writeObjectsSharePreferences("VOICE_COMMAND_DISCOVERY", mihupMetaDataModel);
                if (isSupported) {
                    LogUtil.d(TAG, "handleDiscoveryResponse::isSupported if");
                    //Save Last Sync Time
                    SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext()).writeLongSharePreferences("MIHUP_LAST_INFOTAINMENT_SYNC_TIME", System.currentTimeMillis());


                    if (null != mIMihupUpdateNotifier) {
                        mIMihupUpdateNotifier.updateUi(4);
                    }
                    DiscoveryVCFModel.getInstance().setMihupSupport(1);

                    // Authentication derives its device id from this model's VIN.
                    sendMihupAuthRequest(mihupMetaDataModel);
                } else {
                    LogUtil.d(TAG, "handleDiscoveryResponse::isSupported else");
                    DiscoveryVCFModel.getInstance().setMihupSupport(0);
                    clearAllMihupData();
                }
                DiscoveryVCFModel.getInstance().updateUI();
            } else {
                LogUtil.d(TAG, "handleDiscoveryResponse::learnability_status else");
                //learnability status not present, clear all data
                clearAllMihupData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards a download status ack to the cloud. The JSON is first saved to the download ack
     * preference, so it survives being offline or a token refresh. sendDownloadRequestIfPending
     * replays it, and only a 204 reply clears it. Missing keys fall back to empty strings or -1,
     * and status 0 is reported as a successful installation.
     */
    private void handleDownloadStatusAck(JSONObject jsonObject) {
        try {
            SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                    .writeStringSharePreferences("MIHUP_DOWNLOAD_ACK_RESPONSE", jsonObject.toString());
            int status = -1;
            if (jsonObject.has("status")) {
                status = jsonObject.getInt("status");
            }

            String iraVersionNum = "";
            if (jsonObject.has("iraVersion")) {
                iraVersionNum = jsonObject.getString("iraVersion");
            }

            String langPack = "";
            if (jsonObject.has("langPack")) {
                langPack = jsonObject.getString("langPack");
            }

            String fileName = "";

            if (jsonObject.has("fileName")) {
                fileName = jsonObject.getString("fileName");
            }

            String timeStamp = "";

            if (jsonObject.has("timeStamp")) {
                timeStamp = jsonObject.getString("timeStamp");
            }

            String dispName = "";
            if (jsonObject.has("displayName")) {
                dispName = jsonObject.getString("displayName");
            }

            int updateType = -1;

            if (jsonObject.has("fileType")) {
                updateType = jsonObject.getInt("fileType");
            }

            boolean installationStatus = status == 0;


            MihupMetaDataModel mihupMetaDataModel = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                    .getObjectSharedPreferences("VOICE_COMMAND_DISCOVERY", null, MihupMetaDataModel.class);

            VoiceCommandConfigModel voiceCommandConfigModel = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                    .getObjectSharedPreferences("VOICE_COMMAND_CONFIG", null, VoiceCommandConfigModel.class);

            // Offline: the saved JSON stays pending until a later auth reply calls
            // sendDownloadRequestIfPending.
            if (!DriveNextUtils.isInternetConnected(ConnectNextApplication.getInstance().getApplicationContext())) {
                //no internet, return
                return;
            }
            // An expired token starts a refresh and records the download ack request instead; its
            // replay reads the saved JSON again.
            if (!isAccessTokenExpired(voiceCommandConfigModel, WebServiceRequest.MIHUP_DOWNLOAD_STATUS_ACK)) {

                VoiceCommandManager.getInstance().reportDownloadInstallationStatus(WebServiceRequest.MIHUP_DOWNLOAD_STATUS_ACK, this, mihupMetaDataModel, voiceCommandConfigModel.getAccessToken(),
                        fileName, installationStatus, iraVersionNum, updateType, langPack, dispName, timeStamp);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the HU's ack for a file sent to it. Status 0 deletes the local copy and marks the
     * row 5. Any other status sets it back to 3 and reports error 104; status 3 rows are the ones
     * sendHUFileTransferRequestOnConnection queues again. Either way the connection manager
     * forgets the file type entry, the result is forwarded as a download ack and the next queued
     * file is sent. A packet without filetype is ignored and does not advance the queue.
     */
    private void handleFileAckResponse(JSONObject jsonObject) {

        try {
            if (jsonObject.has("filetype")) {
                int fileType = jsonObject.getInt("filetype");
                int status = jsonObject.getInt("status");
                String fileName = jsonObject.getString("filename");
                if (status == 0) {
                    //delete file from local
                    FileManager.getInstance().deleteVoiceCommandCloudDataFile(ConnectNextApplication.getInstance().getApplicationContext(), fileName);
                    mihupHUTransferModel.setStatus(5);
                    MihupDBManager.getInstance().updateMihupData(mihupHUTransferModel);
                    if (null != mIMihupUpdateNotifier) {
                        mIMihupUpdateNotifier.updateUi(2);
                    }

                } else {
                    //file transfer failed
                    mihupHUTransferModel.setStatus(3);
                    MihupDBManager.getInstance().updateMihupData(mihupHUTransferModel);
                    if (null != mIMihupUpdateNotifier) {
                        mIMihupUpdateNotifier.onError(104);
                    }
                    sendEventBusEvent(104);
                }
                HarmanLearnabilityConnectionManager.getInstance().removeFileDataFromMapCollection(fileType);
                // Built before transferFileToHU replaces the current transfer row, because the ack
                // takes the language pack, display name and version from that row.
                JSONObject object = createDownloadStatusAckJsonObject(fileType, fileName, status);
                if (null != object) {
                    handleDownloadStatusAck(object);
                }
                //send next file for transfer
                transferFileToHU();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Abandons the current download. This happens after a failed or 403 part reply, or when a
     * newer version replaces the row. The row goes back to status 0 and leaves the list, the next
     * selected row is started, and temp parts are deleted after that start. A current download row
     * must be set; with none, the first dereference throws and nothing else runs.
     */
    private void handleFileDownloadCancelledAction(WebServiceCallBack webServiceCallBack) {
        try {
            LogUtil.d(TAG, "handleFileDownloadCancelledAction called");

            mModelUpdateUrlCollection.clear();
            mCurrentDownloadUpdateModel.setStatus(0);
            MihupDBManager.getInstance().updateMihupData(mCurrentDownloadUpdateModel);
            mMihupModelUpdateDownloadModelList.remove(mCurrentDownloadUpdateModel);
            mCurrentDownloadUpdateModel = null;
            fillModelUpdateDownloadCollection(webServiceCallBack);
            FileManager.getInstance().deleteAllTempMihupDownloadData(ConnectNextApplication.getInstance().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards an installation status from the HU to the cloud, using the same save-then-send
     * pattern as the download ack. The raw JSON goes to the installation ack preference before the
     * connectivity and token checks, so a later replay can resend it. Only a 204 reply clears it.
     * Missing keys default to empty strings, -1 or false.
     */
    private void handleInstallationStatusAck(JSONObject jsonObject) {
        try {
            String iraVersionNum = "";
            if (jsonObject.has("ira_version_num")) {
                iraVersionNum = jsonObject.getString("ira_version_num");
            }

            String langPack = "";
            if (jsonObject.has("lang_pack")) {
                langPack = jsonObject.getString("lang_pack");
            }

            int updateType = -1;
            if (jsonObject.has("update_type")) {
                updateType = jsonObject.getInt("update_type");
            }

            String fileName = "";
            if (jsonObject.has("filename")) {
                fileName = jsonObject.getString("filename");
            }

            boolean installationStatus = false;
            if (jsonObject.has("installation_status")) {
                installationStatus = jsonObject.getBoolean("installation_status");
            }

            String dispName = "";
            if (jsonObject.has("disp_name")) {
                dispName = jsonObject.getString("disp_name");
            }

            String timeStamp = "";
            if (jsonObject.has("timestamp")) {
                timeStamp = jsonObject.getString("timestamp");
            }

            MihupMetaDataModel mihupMetaDataModel = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                    .getObjectSharedPreferences("VOICE_COMMAND_DISCOVERY", null, MihupMetaDataModel.class);

            VoiceCommandConfigModel voiceCommandConfigModel = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                    .getObjectSharedPreferences("VOICE_COMMAND_CONFIG", null, VoiceCommandConfigModel.class);


            SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext()).writeStringSharePreferences("MIHUP_INSTALLATION_ACK_RESPONSE", jsonObject.toString());

            if (!DriveNextUtils.isInternetConnected(ConnectNextApplication.getInstance().getApplicationContext())) {
                //no internet, return
                return;
            }
            if (!isAccessTokenExpired(voiceCommandConfigModel, WebServiceRequest.MIHUP_INSTALLATION_STATUS_ACK)) {

                VoiceCommandManager.getInstance().reportInstallationStatus(WebServiceRequest.MIHUP_INSTALLATION_STATUS_ACK, this, mihupMetaDataModel, voiceCommandConfigModel.getAccessToken(),
                        fileName, installationStatus, iraVersionNum, updateType, langPack, dispName, timeStamp);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reconciles an update-check reply with the database in two passes, languages first, then
     * models. Rows that are replaced or no longer offered have their download cancelled or their
     * file deleted, depending on status. The method needs both the parsed reply and stored
     * discovery data. It ends by posting event 1 when any row was added or replaced, and 2
     * otherwise.
     */
    private void handleMihupDownloadUpdateResponse(WebServiceCallBack webServiceCallBack) {
        try {
            if (null == mMihupDownloadUpdateModel) {
                return;
            }
            mBundle = new Bundle();
            MihupMetaDataModel mihupMetaDataModel = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                    .getObjectSharedPreferences("VOICE_COMMAND_DISCOVERY", null, MihupMetaDataModel.class);
            if (null == mihupMetaDataModel) {
                //No data available, return
                return;
            }


            // Snapshot taken once. Rows deleted below stay in this list, and new rows are inserted
            // only after the scan, so comparisons never see them.
            List<MihupLangUpdateDB> langUpdateFromDB = MihupDBManager.getInstance().getAllLangUpdateData();

            boolean isHasNew = false;
            if (null != mMihupDownloadUpdateModel.getLanguageUpdateCollection() && !mMihupDownloadUpdateModel.getLanguageUpdateCollection().isEmpty()) {
                //Process language list
                if (null == langUpdateFromDB || langUpdateFromDB.size() == 0) {
                    //no data in database, insert all new
                    for (MihupModelUpdateDownloadModel langUpdates : mMihupDownloadUpdateModel.getLanguageUpdateCollection()) {
                        //Insert into database
                        MihupDBManager.getInstance().insertMihupLangUpdateData(langUpdates);
                        isHasNew = true;
                    }
                } else {
                    // Replacement language rows, inserted after the scan.
                    List<MihupModelUpdateDownloadModel> newLangUpdates = new ArrayList<>();
                    for (MihupModelUpdateDownloadModel langUpdates : mMihupDownloadUpdateModel.getLanguageUpdateCollection()) {
                        // For each incoming language the stored rows are scanned in order, and the
                        // first row with the same langPack decides: an older stored version is
                        // replaced, an equal one only gets fresh metadata, a newer one is kept. If
                        // the scan reaches the last row with no match, that last row is deleted
                        // and the incoming language queued. With stored rows A and B and incoming
                        // C, the scan passes A, reaches B at index 1, deletes B and queues C.
                        int size = langUpdateFromDB.size();
                        for (int i = 0; i < size; i++) {
                            MihupLangUpdateDB dbData = langUpdateFromDB.get(i);
                            //check langPack, if not present in database, do insert else compare version
                            if (langUpdates.getUpdateInfo().getLangPack().equals(dbData.getLangPack())) {
                                VersionChecker currentVersion = new VersionChecker(dbData.getModelVersion());
                                VersionChecker newVersion = new VersionChecker(langUpdates.getUpdateInfo().getIraVersionNum());
                                // The code treats a compareTo result of -1 as a newer incoming
                                // version. The old row is handled according to its status, then
                                // deleted and replaced.
                                if (currentVersion.compareTo(newVersion) == -1) {
                                    //New version available
                                    //Check if already downloaded to delete the files from device
                                    //check status this langPack is already in download list
                                    if (3 == dbData.getStatus()) {
                                        // Status 3 is the verified-download status, so the file on
                                        // disk is deleted along with the row.
                                        MihupDBManager.getInstance().deleteMihupLangUpdateData(dbData.getId());
                                        newLangUpdates.add(langUpdates);
                                        FileManager.getInstance().deleteFile(ConnectNextApplication.getInstance().getApplicationContext(), dbData.getFilePath());
                                    } else if (2 == dbData.getStatus()) {
                                        //cancel current progress of the same model
                                        VoiceCommandManager.getInstance().cancelCurrentUpdateDownloadCall();
                                        //handle file download cancellation from here
                                        handleFileDownloadCancelledAction(webServiceCallBack);
                                        //delete db data and add new one
                                        MihupDBManager.getInstance().deleteMihupLangUpdateData(dbData.getId());
                                        // Reached after the status 2 path cancelled the in-flight
                                        // part request and abandoned the current download.
                                        newLangUpdates.add(langUpdates);
                                    } else if (dbData.getStatus() == 5) {
                                        // Status 5 rows, which the HU file ack sets, also have
                                        // their stored file path deleted.
                                        MihupDBManager.getInstance().deleteMihupLangUpdateData(dbData.getId());
                                        newLangUpdates.add(langUpdates);
                                        FileManager.getInstance().deleteFile(ConnectNextApplication.getInstance().getApplicationContext(), dbData.getFilePath());
                                    } else {
                                        //delete old item, new one is added later
                                        MihupDBManager.getInstance().deleteMihupLangUpdateData(dbData.getId());
                                        newLangUpdates.add(langUpdates);
                                    }
                                    // Any replacement counts as new for the final event; break
                                    // ends the scan at the first matching row.
                                    isHasNew = true;
                                    break;
                                } else if (currentVersion.compareTo(newVersion) == 0) {
                                    //Same version, update metadata only
                                    dbData.setMetadata(new Gson().toJson(langUpdates));
                                    // Same version: the row keeps its status and file, only its
                                    // metadata JSON is replaced, and it does not count as new.
                                    MihupDBManager.getInstance().updateMihupData(dbData);
                                    break;
                                } else {
                                    //Old version, ignore
                                    break;
                                }
                            } else {
                                // A non-matching row matters only when it is the last one; earlier
                                // ones just let the scan continue.
                                if (i == (size - 1)) {
                                    //no match found, add new item to DB
                                    //delete old item from DB

                                    MihupDBManager.getInstance().deleteMihupLangUpdateData(dbData.getId());
                                    //check status this langPack is already in download list
                                    if (2 == dbData.getStatus()) {
                                        //cancel current progress of the same model
                                        VoiceCommandManager.getInstance().cancelCurrentUpdateDownloadCall();
                                        //handle file download cancellation from here
                                        handleFileDownloadCancelledAction(webServiceCallBack);
                                    } else if (3 == dbData.getStatus()) {
                                        // The dropped row's downloaded file is removed from disk.
                                        FileManager.getInstance().deleteFile(ConnectNextApplication.getInstance().getApplicationContext(), dbData.getFilePath());
                                    }
                                    newLangUpdates.add(langUpdates);
                                    isHasNew = true;
                                }
                            }
                        }
                    }
                    //loop complete, Handle new installations
                    for (MihupModelUpdateDownloadModel newLangUpdate : newLangUpdates) {
                        // Inserting after the scan keeps the snapshot that was compared unchanged
                        // during the loop.
                        MihupDBManager.getInstance().insertMihupLangUpdateData(newLangUpdate);
                    }
                }
            } else {
                //no language updates, clear all items from DB
                for (MihupLangUpdateDB diabData : langUpdateFromDB) {
                    // No language updates offered: every stored language row is removed. A row
                    // mid-download also cancels its transfer, and a downloaded one loses its file.
                    MihupDBManager.getInstance().deleteMihupLangUpdateData(diabData.getId());
                    //check status this langPack is already in download list
                    if (2 == diabData.getStatus()) {
                        //cancel current progress of the same model
                        VoiceCommandManager.getInstance().cancelCurrentUpdateDownloadCall();
                        //handle file download cancellation from here
                        handleFileDownloadCancelledAction(webServiceCallBack);
                    } else if (3 == diabData.getStatus()) {
                        //already downloaded, delete the files from device
                        FileManager.getInstance().deleteFile(ConnectNextApplication.getInstance().getApplicationContext(), diabData.getFilePath());
                    }
                }
            }

            //Process Models
            List<MihupModelUpdateDB> modelUpdateFromDB = MihupDBManager.getInstance().getAllModelUpdateData();


            // Model pass. The first available language pack with isActive yes is looked up, then
            // each incoming model is compared with the stored model rows.
            if (null != mMihupDownloadUpdateModel.getModelUpdateCollection() && !mMihupDownloadUpdateModel.getModelUpdateCollection().isEmpty()) {
                //find the first active language
                MihupDiscoveryLangPackModel activeLang = null;
                // Stops at the first pack whose isActive equals yes, ignoring case.
                for (MihupDiscoveryLangPackModel lang : mihupMetaDataModel.getAvailableLangPacks()) {
                    if (lang.getIsActive().equalsIgnoreCase("yes")) {
                        activeLang = lang;
                        break;
                    }
                }

                for (MihupModelUpdateDownloadModel model : mMihupDownloadUpdateModel.getModelUpdateCollection()) {

                    // No stored models: each incoming model is inserted and counts as new.
                    if (null == modelUpdateFromDB || modelUpdateFromDB.size() == 0) {
                        if (null != activeLang) {
                            VersionChecker currentVersion = new VersionChecker(activeLang.getIraVersion());
                            VersionChecker newVersion = new VersionChecker(model.getUpdateInfo().getIraVersionNum());
                        }
                        MihupDBManager.getInstance().insertMihupModelUpdateData(model);
                        isHasNew = true;
                    } else {
                        //process model update data from database
                        boolean isLangPackFound = false;
                        // Each stored row with a different langPack is deleted, with its download
                        // cancelled or file removed by status. Each row with the same langPack is
                        // version-compared. With stored rows for P and Q and an incoming model for
                        // Q, P is deleted and Q compared.
                        for (MihupModelUpdateDB dbData : modelUpdateFromDB) {
                            if (!dbData.getLangPack().equals(model.getUpdateInfo().getLangPack())) {
                                //new language update found
                                MihupDBManager.getInstance().deleteMihupModelUpdateData(dbData.getId());
                                if (2 == dbData.getStatus()) {
                                    //cancel current progress of the same model
                                    VoiceCommandManager.getInstance().cancelCurrentUpdateDownloadCall();
                                    //handle file download cancellation from here
                                    handleFileDownloadCancelledAction(webServiceCallBack);
                                } else if (3 == dbData.getStatus()) {
                                    //already downloaded, delete the files from device
                                    FileManager.getInstance().deleteFile(ConnectNextApplication.getInstance().getApplicationContext(), dbData.getFilePath());
                                }
                                continue;
                            }
                            // Marks that a row for this pack existed, so the model is not inserted
                            // again after the loop.
                            isLangPackFound = true;
                            VersionChecker currentVersion = new VersionChecker(dbData.getModelVersion());
                            VersionChecker newVersion = new VersionChecker(model.getUpdateInfo().getIraVersionNum());
                            // Older stored version: the row is removed according to its status and
                            // the incoming model inserted in its place.
                            if (currentVersion.compareTo(newVersion) == -1) {
                                //New version available
                                //Check if already downloaded to delete the files from device
                                //check status this langPack is already in download list
                                if (3 == dbData.getStatus()) {
                                    FileManager.getInstance().deleteFile(ConnectNextApplication.getInstance().getApplicationContext(), dbData.getFilePath());
                                    MihupDBManager.getInstance().deleteMihupModelUpdateData(dbData.getId());
                                } else if (2 == dbData.getStatus()) {
                                    //cancel current progress of the same model
                                    VoiceCommandManager.getInstance().cancelCurrentUpdateDownloadCall();
                                    //handle file download cancellation from here
                                    handleFileDownloadCancelledAction(webServiceCallBack);
                                    //delete db data and add new one
                                    MihupDBManager.getInstance().deleteMihupModelUpdateData(dbData.getId());
                                } else if (dbData.getStatus() == 5) {
                                    MihupDBManager.getInstance().deleteMihupModelUpdateData(dbData.getId());
                                    FileManager.getInstance().deleteFile(ConnectNextApplication.getInstance().getApplicationContext(), dbData.getFilePath());
                                } else {
                                    MihupDBManager.getInstance().deleteMihupModelUpdateData(dbData.getId());
                                }
                                //add new item in db
                                MihupDBManager.getInstance().insertMihupModelUpdateData(model);
                                // Unlike the language pass, the insert happens inside the loop
                                // here.
                                isHasNew = true;
                            } else if (currentVersion.compareTo(newVersion) == 0) {
                                //Same version, update metadata only
                                dbData.setMetadata(new Gson().toJson(model));
                                // Same version refreshes metadata only; a stored newer version is
                                // left unchanged.
                                MihupDBManager.getInstance().updateMihupData(dbData);
                            }
                        }
                        // Every stored row belonged to another pack and was deleted above, so the
                        // model is added as a new row.
                        if (!isLangPackFound) {
                            //new language update found, add new item in db
                            MihupDBManager.getInstance().insertMihupModelUpdateData(model);
                            isHasNew = true;
                        }
                    }
                }
            } else {
                // No models offered: all stored model rows are removed with the same status
                // handling.
                for (MihupModelUpdateDB diabData : modelUpdateFromDB) {
                    MihupDBManager.getInstance().deleteMihupModelUpdateData(diabData.getId());
                    //check status this langPack is already in download list
                    if (2 == diabData.getStatus()) {
                        //cancel current progress of the same model
                        VoiceCommandManager.getInstance().cancelCurrentUpdateDownloadCall();
                        //handle file download cancellation from here
                        handleFileDownloadCancelledAction(webServiceCallBack);
                    } else if (3 == diabData.getStatus()) {
                        //already downloaded, delete the files from device
                        FileManager.getInstance().deleteFile(ConnectNextApplication.getInstance().getApplicationContext(), diabData.getFilePath());
                    }
                }
            }

            // Posted after both passes, even when the database was only pruned.
            sendEventBusEvent(isHasNew ? 1 : 2);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards a validation status packet from the HU to the cloud. The JSON is stored in the
     * validation report preference before the network and token checks, so
     * sendReportValidationRequestIfPending and the refresh replay can resend it. A 204 reply
     * clears it. Missing keys default to empty strings, -1 or false.
     */
    private void handleReportValidationStatusResponse(JSONObject jsonObject) {
        try {
            LogUtil.d(TAG, "handleReportValidationStatusResponse::" + jsonObject);

            String iraVersionNum = "";
            if (jsonObject.has("ira_version_num")) {
                iraVersionNum = jsonObject.getString("ira_version_num");
            }

            String langPack = "";
            if (jsonObject.has("lang_pack")) {
                langPack = jsonObject.getString("lang_pack");
            }

            int updateType = -1;
            if (jsonObject.has("update_type")) {
                updateType = jsonObject.getInt("update_type");
            }

            String fileName = "";
            if (jsonObject.has("filename")) {
                fileName = jsonObject.getString("filename");
            }

            boolean validationStatus = false;
            if (jsonObject.has("validation_status")) {
                validationStatus = jsonObject.getBoolean("validation_status");
            }

            String dispName = "";
            if (jsonObject.has("disp_name")) {
                dispName = jsonObject.getString("disp_name");
            }

            String timeStamp = "";
            if (jsonObject.has("timestamp")) {
                timeStamp = jsonObject.getString("timestamp");
            }

            MihupMetaDataModel mihupMetaDataModel = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                    .getObjectSharedPreferences("VOICE_COMMAND_DISCOVERY", null, MihupMetaDataModel.class);

            VoiceCommandConfigModel voiceCommandConfigModel = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                    .getObjectSharedPreferences("VOICE_COMMAND_CONFIG", null, VoiceCommandConfigModel.class);


            SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext()).writeStringSharePreferences("MIHUP_REPORT_VALIDATION_RESPONSE", jsonObject.toString());

            if (!DriveNextUtils.isInternetConnected(ConnectNextApplication.getInstance().getApplicationContext())) {
                //no internet, return
                return;
            }

            LogUtil.d(TAG, "handleReportValidationStatusResponse::connected");
            if (!isAccessTokenExpired(voiceCommandConfigModel, WebServiceRequest.MIHUP_REPORT_VALIDATION_STATUS)) {

                LogUtil.d(TAG, "handleReportValidationStatusResponse::!isAccessTokenExpired(voiceCommandConfigModel, WebServiceRequest.MIHUP_REPORT_VALIDATION_STATUS)");
                VoiceCommandManager.getInstance().reportValidationError(WebServiceRequest.MIHUP_REPORT_VALIDATION_STATUS, this, mihupMetaDataModel, voiceCommandConfigModel.getAccessToken(),
                        fileName, validationStatus, iraVersionNum, updateType, langPack, dispName, timeStamp);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the current time in seconds with the stored expiry: with an expiry of 5000, second
     * 5001 is expired and second 5000 is still valid. On expiry it records the caller's request
     * and sends a refresh with the stored pass key and refresh token. A true result therefore
     * means the caller must skip its own request. A null config throws into the caller's catch.
     */
    private boolean isAccessTokenExpired(VoiceCommandConfigModel voiceCommandConfigModel, WebServiceRequest request) {
        boolean isExpired = false;

        long now = System.currentTimeMillis() / 1000;
        if (now > voiceCommandConfigModel.getAccessTokenExpiry()) {
            isExpired = true;
            LogUtil.d(TAG, "access token expired");
            mCurrentRequest = request;
            VoiceCommandManager.getInstance().refreshToken(WebServiceRequest.MIHUP_REFRESH_TOKEN, this, voiceCommandConfigModel.getPasskey(), voiceCommandConfigModel.getRefreshToken());
        }
        return isExpired;
    }

    /**
     * Stores the tokens from a successful auth reply and starts the work that needs them. The
     * reply is a JSON array whose first object holds the tokens. Expiries are numbers truncated to
     * whole seconds, so 5000.9 becomes 5000. Missing tokens are stored as null and missing
     * expiries as 0. Afterwards it checks for updates when online, uploads the oldest HU file and
     * replays pending download, installation and validation reports.
     */
    private void parseMihupAuthResponse(Response response, WebServiceResponseCode webServiceResponseCode) {
        try {
            if (webServiceResponseCode == WebServiceResponseCode.SUCCESS) {
                if (null != response) {
                    if (null != response.body()) {
                        String responseJson = ((ResponseBody) response.body()).string();
                        Log.d(TAG, "parseMihupAuthResponse: received");
                        JSONArray array = new JSONArray(responseJson);
                        // Only the first element of the reply array is read.
                        JSONObject jsonObject = array.getJSONObject(0);
                        String accessToken = null;
                        if (jsonObject.has("access_token")) {
                            accessToken = jsonObject.getString("access_token");
                        }
                        long expiryTime = 0;
                        if (jsonObject.has("access_token_exp")) {
                            // Read as a double so both whole and fractional numbers parse;
                            // BigDecimal.valueOf uses the double's decimal text, and longValue
                            // drops the fraction.
                            double expiry = jsonObject.getDouble("access_token_exp");
                            BigDecimal exp_bd = BigDecimal.valueOf(expiry);
                            expiryTime = exp_bd.longValue();
                            LogUtil.d(TAG, "Token expiry double: " + jsonObject.getDouble("access_token_exp"));

                        }
                        String refreshToken = null;
                        if (jsonObject.has("refresh_token")) {
                            refreshToken = jsonObject.getString("refresh_token");
                        }
                        long refreshExpiry = 0;
                        if (jsonObject.has("refresh_token_exp")) {
                            double expiry = jsonObject.getDouble("refresh_token_exp");
                            BigDecimal exp_bd = BigDecimal.valueOf(expiry);
                            refreshExpiry = exp_bd.longValue();
                        }

                        VoiceCommandConfigModel voiceCommandConfigModel = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                                .getObjectSharedPreferences("VOICE_COMMAND_CONFIG", null, VoiceCommandConfigModel.class);
                        // The config holds the device id and pass key saved earlier in the chain;
                        // without it the new tokens are discarded.
                        if (null == voiceCommandConfigModel) {
                            LogUtil.d(TAG, "MIHUP_AUTH response, No voice command config found, return");
                            return;
                        }
                        voiceCommandConfigModel.setAccessToken(accessToken);
                        voiceCommandConfigModel.setAccessTokenExpiry(expiryTime);
                        voiceCommandConfigModel.setRefreshToken(refreshToken);
                        voiceCommandConfigModel.setRefreshTokenExpiry(refreshExpiry);
                        SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                                .writeObjectsSharePreferences("VOICE_COMMAND_CONFIG", voiceCommandConfigModel);
                        try {
                            sendToastMessageEvent("Cloud Auth successful.");
                            FileManager.getInstance().writeMihupDebugData("Cloud Auth successful.");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        //check for updates right after receiving a fresh token
                        if (DriveNextUtils.isInternetConnected(ConnectNextApplication.getInstance().getApplicationContext())) {
                            // Set before the request so its reply also queues downloaded files for
                            // the HU.
                            isCalledFromConnection = true;
                            sendModelUpdateRequest();
                        }

                        // Runs regardless of connectivity. Each call checks its own preconditions
                        // and returns when there is nothing to send.
                        uploadVoiceCommandDataFileToCloud(this);
                        sendDownloadRequestIfPending();
                        sendInstallationRequestIfPending();
                        sendReportValidationRequestIfPending();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second auth step. It takes pass_key from the first object of the reply array, stores it in
     * the config and sends the auth request with the API key, device id and pass key. A reply
     * without pass_key ends the chain with no message.
     */
    private void parseMihupGetPaskeyResponse(Response response, WebServiceResponseCode webServiceResponseCode) {
        try {
            if (webServiceResponseCode == WebServiceResponseCode.SUCCESS) {
                if (null != response) {
                    if (null != response.body()) {
                        ResponseBody body = (ResponseBody) response.body();
                        JSONArray array = new JSONArray(body.string());
                        JSONObject jsonObject = array.getJSONObject(0);
                        LogUtil.d(TAG, "get passkey response received");
                        if (jsonObject.has("pass_key")) {
                            try {
                                sendToastMessageEvent("Cloud Auth Get pass key success");
                                FileManager.getInstance().writeMihupDebugData("Cloud Auth Get pass key success");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String passkey = jsonObject.getString("pass_key");

                            VoiceCommandConfigModel voiceCommandConfigModel = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                                    .getObjectSharedPreferences("VOICE_COMMAND_CONFIG", null, VoiceCommandConfigModel.class);
                            if (null == voiceCommandConfigModel) {
                                LogUtil.d(TAG, "MIHUP_VALIDATE_APP response, No voice command config found, return");
                                return;
                            }
                            voiceCommandConfigModel.setPasskey(passkey);
                            SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext()).writeObjectsSharePreferences("VOICE_COMMAND_CONFIG", voiceCommandConfigModel);
                            VoiceCommandManager.getInstance().authenticate(WebServiceRequest.MIHUP_AUTH, this, CloudVCFModel.getInstance().getAPIKey(), voiceCommandConfigModel.getDeviceId(), passkey);
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns the cloud purge reply into the HU ack. Only a successful 204 deletes local HU files
     * and acks 0; a null response, any other code or a failed call acks 1 and keeps the files.
     */
    private void parseMihupPurgeDataResponse(Response response, WebServiceResponseCode webServiceResponseCode, WebServiceCallBack webServiceCallBack) {
        try {
            if (webServiceResponseCode == WebServiceResponseCode.SUCCESS) {
                if (null == response) {
                    HarmanLearnabilityConnectionManager.getInstance().sendDeleteAckRequest(1);
                    return;
                }
                if (response.code() == 204) {
                    //delete all data from mihup local storage
                    deleteHUFilesAndSendAck();
                } else {
                    HarmanLearnabilityConnectionManager.getInstance().sendDeleteAckRequest(1);
                }
            } else {
                HarmanLearnabilityConnectionManager.getInstance().sendDeleteAckRequest(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * A 204 means the cloud accepted the download status, so the saved JSON is cleared and no
     * longer replayed. Any other code, or a failed call, leaves it stored for the next replay.
     */
    private void parseMihupReportDownloadStatusResponse(Response response, WebServiceResponseCode webServiceResponseCode, WebServiceCallBack webServiceCallBack) {
        try {
            if (webServiceResponseCode == WebServiceResponseCode.SUCCESS) {
                if (null == response) {
                    return;
                }
                if (response.code() == 204) {
                    sendToastMessageEvent("Cloud: Download status response.: Success");
                    //clear Sharedpreference data
                    SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                            .writeStringSharePreferences("MIHUP_DOWNLOAD_ACK_RESPONSE", null);
                } else {
                    sendToastMessageEvent("cloud: Download status response.: Fail");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rule for installation status: only a 204 clears the installation ack preference.
     */
    private void parseMihupReportInstallationStatusResponse(Response response, WebServiceResponseCode webServiceResponseCode, WebServiceCallBack webServiceCallBack) {
        try {
            if (webServiceResponseCode == WebServiceResponseCode.SUCCESS) {
                if (null == response) {
                    return;
                }
                if (response.code() == 204) {
                    sendToastMessageEvent("Cloud: report installation status response.: Success");
                    //clear Sharedpreference data
                    SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext()).writeStringSharePreferences("MIHUP_INSTALLATION_ACK_RESPONSE", null);
                } else {
                    sendToastMessageEvent("Cloud: report installation status response.: Fail");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rule for validation status: only a 204 clears the validation report preference.
     */
    private void parseMihupReportValidationStatusResponse(Response response, WebServiceResponseCode webServiceResponseCode, WebServiceCallBack webServiceCallBack) {
        try {
            if (webServiceResponseCode == WebServiceResponseCode.SUCCESS) {
                if (null == response) {
                    return;
                }
                if (response.code() == 204) {
                    sendToastMessageEvent("Cloud: report validation status response.: Success");
                    //clear Sharedpreference data
                    SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext()).writeStringSharePreferences("MIHUP_REPORT_VALIDATION_RESPONSE", null);
                } else {
                    sendToastMessageEvent("Cloud: report validation status response.: Fail");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First auth step. It reads otp from the first object of the reply array and asks for a pass
     * key with the API key, the stored device id and that otp. It needs the config saved at the
     * start of authentication; without it, or without otp, the chain stops.
     */
    private void parseMihupValidateResponse(Response response, WebServiceResponseCode webServiceResponseCode) {

        try {
            if (webServiceResponseCode == WebServiceResponseCode.SUCCESS) {
                if (null != response) {
                    if (null != response.body()) {
                        ResponseBody body = (ResponseBody) response.body();
                        JSONArray array = new JSONArray(body.string());
                        JSONObject jsonObject = array.getJSONObject(0);
                        LogUtil.d(TAG, "Validate app response received");
                        if (jsonObject.has("otp")) {
                            try {
                                sendToastMessageEvent("Cloud validate APP success:");
                                FileManager.getInstance().writeMihupDebugData("Cloud validate APP success:");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String otp = jsonObject.getString("otp");
                            VoiceCommandConfigModel voiceCommandConfigModel = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                                    .getObjectSharedPreferences("VOICE_COMMAND_CONFIG", null, VoiceCommandConfigModel.class);
                            if (null == voiceCommandConfigModel) {
                                LogUtil.d(TAG, "MIHUP_VALIDATE_APP response, No voice command config found, return");
                                return;
                            }

                            //Get Pass Key Request
                            VoiceCommandManager.getInstance().getPasskey(WebServiceRequest.MIHUP_GET_PASSKEY, this, CloudVCFModel.getInstance().getAPIKey(), voiceCommandConfigModel.getDeviceId(), otp);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports error 101 to the UI and the bus. The URL queue and the last polled part stay as they
     * are, so resumeDownload can request that part again.
     */
    private void pauseDownload() {
        try {
            LogUtil.d(TAG, "pauseDownload called");
            if (null != mIMihupUpdateNotifier) {
                mIMihupUpdateNotifier.onError(101);
            }
            sendEventBusEvent(101);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a bundle carrying only the event code under BUNDLE_KEY_COMMAND_ID; toast events use
     * the same key with code 5 plus a message.
     */
    private void sendEventBusEvent(int eventCode) {
        try {
            mBundle = new Bundle();
            mBundle.putInt("BUNDLE_KEY_COMMAND_ID", eventCode);
            ConnectNextApplication.getBus().post(mBundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues every model row, then every language row, with status 3 for the HU. The first queued
     * row starts a transfer if none is running.
     */
    private void sendHUFileTransferRequestOnConnection() {
        try {
            LogUtil.d(TAG, "sendHUFileTransferRequestOnConnection called");
            List<MihupModelUpdateDB> listModel = MihupDBManager.getInstance().getModelUpdateDataByStatus(3);
            if (null != listModel && listModel.size() != 0) {
                for (MihupModelUpdateDB mihupModelUpdateDB : listModel) {
                    addModelToFileTransferQueue(mihupModelUpdateDB);
                }
            }
            List<MihupLangUpdateDB> listLangUpdate = MihupDBManager.getInstance().getLangUpdateDataByStatus(3);
            if (null != listLangUpdate && listLangUpdate.size() != 0) {
                for (MihupLangUpdateDB mihupModelUpdateDB : listLangUpdate) {
                    addModelToFileTransferQueue(mihupModelUpdateDB);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts or resumes authentication for the vehicle in the discovery model. The device id
     * derived from the VIN must match the stored config; otherwise a new config holding only that
     * id replaces it, which drops any pass key and tokens. Without a pass key the full chain
     * starts with validateApp. With one, an online device checks for updates and resends a pending
     * validation report, and an offline device only queues downloaded files for the HU.
     */
    private void sendMihupAuthRequest(MihupMetaDataModel mihupMetaDataModel) {
        try {
            LogUtil.d(TAG, "sendMihupAuthRequest called");
            //generate deviceID from VIN
            String deviceId = Utils.generateMihupDeviceId(mihupMetaDataModel.getVinNum());

            //get the deviceID from Shared Preference
            VoiceCommandConfigModel voiceCommandConfigModel = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                    .getObjectSharedPreferences("VOICE_COMMAND_CONFIG", null, VoiceCommandConfigModel.class);
            // A missing config and an empty device id both lead to a new config keyed by the
            // VIN-derived id.
            if (null == voiceCommandConfigModel || TextUtils.isEmpty(voiceCommandConfigModel.getDeviceId())) {
                LogUtil.d(TAG, "sendMihupAuthRequest::voiceCommandConfigModel == null || TextUtils.isEmpty(voiceCommandConfigModel.getDeviceId())");
                //Create voice command config model
                voiceCommandConfigModel = new VoiceCommandConfigModel();
                voiceCommandConfigModel.setDeviceId(deviceId);
                SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext()).writeObjectsSharePreferences("VOICE_COMMAND_CONFIG", voiceCommandConfigModel);
            } else if (!voiceCommandConfigModel.getDeviceId().equals(deviceId)) {
                //Remove old config model and create new
                LogUtil.d(TAG, "sendMihupAuthRequest::!voiceCommandConfigModel.getDeviceId().equals(deviceId)");
                // Replacing the model instead of editing it discards the pass key and tokens
                // issued for the previous device id.
                voiceCommandConfigModel = new VoiceCommandConfigModel();
                voiceCommandConfigModel.setDeviceId(deviceId);
                SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext()).writeObjectsSharePreferences("VOICE_COMMAND_CONFIG", voiceCommandConfigModel);
            }


            // A null pass key covers both a brand-new config and one replaced above.
            if (null == voiceCommandConfigModel.getPasskey()) {
                LogUtil.d(TAG, "sendMihupAuthRequest::voiceCommandConfigModel.getPasskey() == null");
                //get new pass key
                VoiceCommandManager.getInstance().validateApp(WebServiceRequest.MIHUP_VALIDATE_APP, this, CloudVCFModel.getInstance().getAPIKey());
            } else {
                if (DriveNextUtils.isInternetConnected(ConnectNextApplication.getInstance().getApplicationContext())) {
                    //First check for update, then transfer data
                    isCalledFromConnection = true;
                    // isCalledFromConnection makes the update reply queue downloaded files for the
                    // HU, so they go after the update check rather than here.
                    sendModelUpdateRequest();
                    sendReportValidationRequestIfPending();
                } else {
                    //no internet available, send remaining data to HU
                    sendHUFileTransferRequestOnConnection();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Polls the next part, reports progress and requests the part's url; the reply returns through
     * onResponse. An empty queue makes this a no-op, which is how the chain ends after the last
     * part.
     */
    private void sendModelUpdateFileDownloadRequest(WebServiceCallBack webServiceCallBack) {
        try {
            if (null == mModelUpdateUrlCollection || mModelUpdateUrlCollection.size() == 0) {
                return;
            }

            calculateProgress();
            // Polled after progress is computed, so the count covers parts already requested and
            // not the one being sent now.
            mCurrentDownloadObject = mModelUpdateUrlCollection.poll();
            LogUtil.d(TAG, "sendModelUpdateFileDownloadRequest: " + mCurrentDownloadObject.get("url"));
            VoiceCommandManager.getInstance().sendModelUpdateFileDownloadRequest(WebServiceRequest.MIHUP_MODEL_UPDATE_FILE_DOWNLOAD, webServiceCallBack, mCurrentDownloadObject.get("url").getAsString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the cloud to purge this device's data with the stored access token. Without a config it
     * acks 1 to the HU at once; an expired token defers the purge to the refresh reply.
     */
    private void sendPurgeDataRequest() {
        try {
            VoiceCommandConfigModel voiceCommandConfigModel = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                    .getObjectSharedPreferences("VOICE_COMMAND_CONFIG", null, VoiceCommandConfigModel.class);
            if (null == voiceCommandConfigModel) {
                HarmanLearnabilityConnectionManager.getInstance().sendDeleteAckRequest(1);
                return;
            }
            if (!isAccessTokenExpired(voiceCommandConfigModel, WebServiceRequest.MIHUP_PURGE_DATA)) {

                VoiceCommandManager.getInstance().purgeData(WebServiceRequest.MIHUP_PURGE_DATA, this, voiceCommandConfigModel.getAccessToken());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replays the request stored in mCurrentRequest after a token refresh, reading the new access
     * token from the config, then clears mCurrentRequest. The upload cases rely on the upload
     * model still holding the file picked before the refresh. The validation case reparses the
     * saved JSON, and if none is stored it returns before the field is cleared.
     */
    private void sendRequestBeforeRefreshToken(WebServiceCallBack webServiceCallBack) {
        try {
            VoiceCommandConfigModel voiceCommandConfigModel = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                    .getObjectSharedPreferences("VOICE_COMMAND_CONFIG", null, VoiceCommandConfigModel.class);
            switch (mCurrentRequest) {
                case MIHUP_FILE_UPLOAD:
                    // Reuses the file picked before the refresh, with its metadata rebuilt now.
                    VoiceCommandManager.getInstance().fileUpload(WebServiceRequest.MIHUP_FILE_UPLOAD, webServiceCallBack, mMihupS3FileUploadModel.getFile().getName(),
                            getFileUploadMetadataObject(mMihupS3FileUploadModel.getFile().getName()), voiceCommandConfigModel.getAccessToken());
                    break;
                case MIHUP_GET_FILE_SUCCESS_URL:
                    VoiceCommandManager.getInstance().getFileSuccessConfirmationUrl(WebServiceRequest.MIHUP_GET_FILE_SUCCESS_URL, webServiceCallBack, mMihupS3FileUploadModel.getSuccessUrl(), voiceCommandConfigModel.getAccessToken());
                    break;
                case MIHUP_MODEL_UPDATE:
                    // Goes through the normal path, which checks expiry again against the fresh
                    // token.
                    sendModelUpdateRequest();
                    break;
                case MIHUP_PURGE_DATA:

                    sendPurgeDataRequest();
                    break;
                case MIHUP_REPORT_VALIDATION_STATUS:
                    String responseJson = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext()).
                            getStringSharedPreferences("MIHUP_REPORT_VALIDATION_RESPONSE", null);
                    if (null == responseJson) {
                        return;
                    }
                    handleReportValidationStatusResponse(new JSONObject(responseJson));
                    break;
                case MIHUP_DOWNLOAD_STATUS_ACK:
                    sendDownloadRequestIfPending();
                    break;
                case MIHUP_INSTALLATION_STATUS_ACK:
                    sendInstallationRequestIfPending();
                    break;
                default:
                    break;
            }
            mCurrentRequest = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a toast event, code 5 plus the message text, on the application bus.
     */
    private void sendToastMessageEvent(String data) {
        try {
            mBundle = new Bundle();
            mBundle.putInt("BUNDLE_KEY_COMMAND_ID", 5);
            mBundle.putString("BUNDLE_KEY_MESSAGE", data);
            ConnectNextApplication.getBus().post(mBundle);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a multi-line summary of the upload details for a toast and the debug log. The last
     * pack whose status is default and the last whose status is installed, ignoring case, supply
     * the two version lines. When no such pack exists, the line shows what a new empty pack model
     * returns. The pack list and each pack status must be non-null.
     */
    private void showToastMihupUploadFileInfo(String fileName, MihupMetaDataModel mihupMetaDataModel, String fileType) {
        StringBuffer sbr = new StringBuffer();
        sbr.append("File name: ").append(fileName).append("\n");
        sbr.append("File DataType: ").append(fileType).append("\n");
        sbr.append("HU SW version: ").append(mihupMetaDataModel.getHuSoftwareVersion()).append("\n");
        sbr.append("VIN: ").append(mihupMetaDataModel.getVinNum()).append("\n");
        sbr.append("VC: ").append(mihupMetaDataModel.getVcNum()).append("\n");
        MihupDiscoveryLangPackModel defaultLang = new MihupDiscoveryLangPackModel();
        MihupDiscoveryLangPackModel installedLang = new MihupDiscoveryLangPackModel();
        for (MihupDiscoveryLangPackModel langPackModel : mihupMetaDataModel.getAvailableLangPacks()) {
            if (langPackModel.getStatus().equalsIgnoreCase("default")) {
                defaultLang = langPackModel;
            } else if (langPackModel.getStatus().equalsIgnoreCase("installed")) {
                installedLang = langPackModel;
            }
        }
        sbr.append("Default IRA version: ").append(defaultLang.getIraVersion()).append("\n");
        sbr.append("Installed IRA version: ").append(installedLang.getIraVersion()).append("\n");

        try {
            sendToastMessageEvent(sbr.toString());
            FileManager.getInstance().writeMihupDebugData(sbr.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Feeds a fixed sample download ack with status 0 through handleDownloadStatusAck, which
     * stores it and sends it when online with a valid token.
     */
    private void testDownloadValidationStatusApi() {
        try {
            JSONObject object = new JSONObject();
            object.put("fileType", 1);
            object.put("fileName", "file1");
            object.put("status", 0);//0=success
            object.put("timeStamp", Utils.getTimeStampForMihupDownloadStatus(System.currentTimeMillis()));
            object.put("langPack", "ENG_TAM");
            object.put("displayName", "Tamil");
            object.put("iraVersion", "1.0.1");
            handleDownloadStatusAck(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts a download ack JSON into the installation ack keys and passes it to
     * handleInstallationStatusAck. installation_status is true only for download status 0.
     * fileType is copied as text, and JSONObject.getInt in the handler accepts numeric strings.
     */
    private void testInstallationValidationStatusApi(String data) {
        try {
            JSONObject downloadObject = new JSONObject(data);
            //create installation status object from downloadObject
            JSONObject installationObject = new JSONObject();
            installationObject.put("packetId", 105);
            installationObject.put("ira_version_num", downloadObject.getString("iraVersion"));
            installationObject.put("lang_pack", downloadObject.getString("langPack"));
            installationObject.put("disp_name", downloadObject.getString("displayName"));
            installationObject.put("update_type", downloadObject.getString("fileType"));
            installationObject.put("filename", downloadObject.getString("fileName"));
            int downloadStatus = downloadObject.getInt("status");

            installationObject.put("installation_status", downloadStatus == 0);
            installationObject.put("timestamp", Utils.getTimeStampForMihupDownloadStatus(System.currentTimeMillis()));
            handleInstallationStatusAck(installationObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Feeds a fixed sample validation report through handleReportValidationStatusResponse.
     */
    private void testReportValidationStatusApi() {
        try {
            JSONObject reportValidationObject = new JSONObject();
            reportValidationObject.put("packetId", 104);
            reportValidationObject.put("ira_version_num", "1.0.1");
            reportValidationObject.put("lang_pack", "ENG_TAM");
            reportValidationObject.put("disp_name", "Tamil");
            reportValidationObject.put("update_type", 1);
            reportValidationObject.put("filename", "file1");
            reportValidationObject.put("validation_status", true);
            reportValidationObject.put("timestamp", "04:25:00_01-07-2020");
            handleReportValidationStatusResponse(reportValidationObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same conversion as testInstallationValidationStatusApi, but to the validation keys;
     * validation_status is true when the download status is 0.
     */
    private void testReportValidationStatusApi(String data) {
        try {
            JSONObject downloadObject = new JSONObject(data);
            //create validation status object from downloadObject
            JSONObject installationObject = new JSONObject();
            installationObject.put("packetId", 105);
            installationObject.put("ira_version_num", downloadObject.getString("iraVersion"));
            installationObject.put("lang_pack", downloadObject.getString("langPack"));
            installationObject.put("disp_name", downloadObject.getString("displayName"));
            installationObject.put("update_type", downloadObject.getString("fileType"));
            installationObject.put("filename", downloadObject.getString("fileName"));
            int downloadStatus = downloadObject.getInt("status");

            installationObject.put("validation_status", downloadStatus == 0);
            installationObject.put("timestamp", Utils.getTimeStampForMihupDownloadStatus(System.currentTimeMillis()));
            handleReportValidationStatusResponse(installationObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the next queued row's metadata to the HU and records a status 4 copy in the shared
     * download lists. A row whose metadata cannot be parsed is skipped by recursing to the next
     * one. A -1 from the metadata send clears the current row and stops; the rest of the queue
     * waits for the next addModelToFileTransferQueue call. The file itself goes out only when the
     * HU answers the metadata, in onResponseReceived.
     */
    private void transferFileToHU() {
        try {
            LogUtil.d(TAG, "transferFileToHU called");
            if (null == mMihupHUTransferQueue || mMihupHUTransferQueue.size() == 0) {
                LogUtil.d(TAG, "transferFileToHU null == mMihupHUTransferQueue || mMihupHUTransferQueue.size() == 0");
                mihupHUTransferModel = null;
                return;
            }
            mihupHUTransferModel = mMihupHUTransferQueue.poll();
            // Language and model rows take the same steps and differ only in the row type written
            // back.
            if (mihupHUTransferModel instanceof MihupLangUpdateDB) {
                LogUtil.d(TAG, "transferFileToHU mihupHUTransferModel instanceof MihupLangUpdateDB");
                MihupModelUpdateDownloadModel mihupModelUpdateDownloadModel = new Gson().fromJson(mihupHUTransferModel.getMetadata(), MihupModelUpdateDownloadModel.class);
                if (null == mihupModelUpdateDownloadModel) {
                    LogUtil.d(TAG, "null == mihupModelUpdateDownloadModel");
                    //Invalid data
                    transferFileToHU();
                    return;
                }
                int status = HarmanLearnabilityConnectionManager.getInstance().sendModelLangUpdateMetadataRequest(mihupModelUpdateDownloadModel);
                if (status == -1) {
                    mihupHUTransferModel = null;
                    return;
                }
                // A new object copied from the current row, with status 4, goes to
                // VoiceCommandUtils; the queued row itself keeps its previous status.
                MihupLangUpdateDB langUpdateDB = new MihupLangUpdateDB();
                langUpdateDB.setFilePath(mihupHUTransferModel.getFilePath());
                langUpdateDB.setLangPack(mihupHUTransferModel.getLangPack());
                langUpdateDB.setLanguageName(mihupHUTransferModel.getLanguageName());
                langUpdateDB.setMetadata(mihupHUTransferModel.getMetadata());
                langUpdateDB.setModelVersion(mihupHUTransferModel.getModelVersion());
                langUpdateDB.setProgress(mihupHUTransferModel.getProgress());
                langUpdateDB.setProgressString(mihupHUTransferModel.getProgressString());
                langUpdateDB.setStatus(4);
                VoiceCommandUtils.getInstance().updateLangUpdateDownloadList(langUpdateDB);
                // Returning here without a UI skips nothing else, because updateUi(5) is the last
                // step.
                if (null == mIMihupUpdateNotifier) {
                    return;
                }
                mIMihupUpdateNotifier.updateUi(5);
            } else if (mihupHUTransferModel instanceof MihupModelUpdateDB) {
                LogUtil.d(TAG, "mihupHUTransferModel instanceof MihupModelUpdateDB");
                MihupModelUpdateDownloadModel mihupModelUpdateDownloadModel = new Gson().fromJson(mihupHUTransferModel.getMetadata(), MihupModelUpdateDownloadModel.class);
                if (null == mihupModelUpdateDownloadModel) {
                    //Invalid data
                    LogUtil.d(TAG, "null == mihupModelUpdateDownloadModel");
                    transferFileToHU();
                    return;
                }
                int status = HarmanLearnabilityConnectionManager.getInstance().sendModelLangUpdateMetadataRequest(mihupModelUpdateDownloadModel);
                if (status == -1) {
                    mihupHUTransferModel = null;
                    return;
                }
                Log.d(TAG, "transferFileToHU: Successfully sendModelLangUpdateMetadataRequest, status: " + status);
                MihupModelUpdateDB modelUpdateDB = new MihupModelUpdateDB();
                modelUpdateDB.setFilePath(mihupHUTransferModel.getFilePath());
                modelUpdateDB.setLangPack(mihupHUTransferModel.getLangPack());
                modelUpdateDB.setLanguageName(mihupHUTransferModel.getLanguageName());
                modelUpdateDB.setMetadata(mihupHUTransferModel.getMetadata());
                modelUpdateDB.setModelVersion(mihupHUTransferModel.getModelVersion());
                modelUpdateDB.setProgress(mihupHUTransferModel.getProgress());
                modelUpdateDB.setProgressString(mihupHUTransferModel.getProgressString());
                modelUpdateDB.setStatus(4);
                VoiceCommandUtils.getInstance().updateModelUpdateDownloadList(modelUpdateDB);
                if (null == mIMihupUpdateNotifier) {
                    return;
                }
                mIMihupUpdateNotifier.updateUi(5);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Public entry to the HU queue. It starts a transfer only when none is running; otherwise the
     * row waits until the HU's file ack calls transferFileToHU. The queue uses the default
     * capacity of Integer.MAX_VALUE.
     */
    public void addModelToFileTransferQueue(MihupUpdateBaseModel model) {
        LogUtil.d(TAG, "addModelToFileTransferQueue called");
        try {
            mMihupHUTransferQueue.put(model);
            if (null == mihupHUTransferModel) {
                transferFileToHU();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels from the UI. The flag records whether a download was active, so the failure reply of
     * the cancelled call is swallowed once instead of posting a pause. All selected rows return to
     * status 0, and the UI is refreshed with code 1.
     */
    public void cancelDownloadFromUI() {
        try {
            LogUtil.d(TAG, "cancelDownloadFromUI called");
            if (null == mCurrentDownloadUpdateModel) {
                isCancelDownloadCalled = false;
            } else {
                //cancel download call was from app
                isCancelDownloadCalled = true;
            }
            cancelAllDownloads();
            if (null != mIMihupUpdateNotifier) {
                mIMihupUpdateNotifier.updateUi(1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when any model row, or failing that any language row, in the shared download lists has
     * status 3, the verified-download status.
     */
    public boolean checkIfDownloadAvailable() {
        boolean isAvailable = false;
        try {
            List<MihupModelUpdateDB> list = VoiceCommandUtils.getInstance().getModelUpdateDownloadList();
            for (MihupModelUpdateDB mihupModelUpdateDB : list) {
                if (mihupModelUpdateDB.getStatus() == 3) {
                    isAvailable = true;
                    break;
                }
            }
            if (!isAvailable) {
                List<MihupLangUpdateDB> langList = VoiceCommandUtils.getInstance().getLanguageUpdateDownloadList();
                for (MihupLangUpdateDB mihupModelUpdateDB : langList) {
                    if (mihupModelUpdateDB.getStatus() == 3) {
                        isAvailable = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAvailable;
    }

    /**
     * Wipes everything tied to the current vehicle: temp parts, HU files, cloud files, both
     * database tables, the three pending cloud reports, the discovery model and the config with
     * its tokens. Because the config is gone, the next discovery starts authentication again from
     * validateApp. In-memory queues and the current download are left as they are.
     */
    public void clearAllMihupData() {
        try {
            FileManager.getInstance().deleteAllTempMihupDownloadData(ConnectNextApplication.getInstance().getApplicationContext());
            FileManager.getInstance().deleteAllVoiceCommandHUData(ConnectNextApplication.getInstance().getApplicationContext());
            FileManager.getInstance().deleteAllVoiceCommandCloudData(ConnectNextApplication.getInstance().getApplicationContext());
            MihupDBManager.getInstance().deleteAllMihupLangUpdateData();
            MihupDBManager.getInstance().deleteAllMihupModelUpdateData();
            SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext()).writeStringSharePreferences("MIHUP_DOWNLOAD_ACK_RESPONSE", null);
            SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext()).writeStringSharePreferences("MIHUP_INSTALLATION_ACK_RESPONSE", null);
            SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext()).writeStringSharePreferences("MIHUP_REPORT_VALIDATION_RESPONSE", null);
            SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext()).writeObjectsSharePreferences("VOICE_COMMAND_DISCOVERY", null);
            SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext()).writeObjectsSharePreferences("VOICE_COMMAND_CONFIG", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the download ack JSON, adding language pack, display name and version from the
     * current HU transfer row. It must run before that row is replaced; with no row those keys are
     * omitted, and the ack handler sends empty strings for them. Returns null only on a
     * JSONException.
     */
    public JSONObject createDownloadStatusAckJsonObject(int fileType, String fileName, int status) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fileType", fileType);
            jsonObject.put("fileName", fileName);
            jsonObject.put("status", status);
            jsonObject.put("timeStamp", Utils.getTimeStampForMihupDownloadStatus(System.currentTimeMillis()));
            if (null != mihupHUTransferModel) {
                jsonObject.put("langPack", mihupHUTransferModel.getLangPack());
                jsonObject.put("displayName", mihupHUTransferModel.getLanguageName());
                jsonObject.put("iraVersion", mihupHUTransferModel.getModelVersion());
            } else {
                LogUtil.d(TAG, "createDownloadStatusAckJsonObject: mihupHUTransferModel object null");
            }
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Cancels all downloads, then deletes the file of every status 3 row and resets the row to 0,
     * leaving nothing ready to send to the HU.
     */
    public void deleteAlreadyDownloadedData() {
        try {
            LogUtil.d(TAG, "deleteAlreadyDownloadedData called");
            if (null == mCurrentDownloadUpdateModel) {
                isCancelDownloadCalled = false;
            } else {
                //cancel download call was from app
                isCancelDownloadCalled = true;
            }
            cancelAllDownloads();

            //Get All downloaded data from DB
            List<MihupModelUpdateDB> modelUpdateDBList = MihupDBManager.getInstance().getModelUpdateDataByStatus(3);
            if (null != modelUpdateDBList && !modelUpdateDBList.isEmpty()) {
                for (MihupUpdateBaseModel mihupModelUpdateDB : modelUpdateDBList) {
                    //delete file from device
                    FileManager.getInstance().deleteFile(ConnectNextApplication.getInstance().getApplicationContext(), mihupModelUpdateDB.getFilePath());
                    mihupModelUpdateDB.setStatus(0);
                    MihupDBManager.getInstance().updateMihupData(mihupModelUpdateDB);
                }
            }
            List<MihupLangUpdateDB> langUpdateDBList = MihupDBManager.getInstance().getLangUpdateDataByStatus(3);
            if (null != langUpdateDBList && !langUpdateDBList.isEmpty()) {
                for (MihupUpdateBaseModel mihupModelUpdateDB : langUpdateDBList) {
                    //delete file from device
                    FileManager.getInstance().deleteFile(ConnectNextApplication.getInstance().getApplicationContext(), mihupModelUpdateDB.getFilePath());
                    mihupModelUpdateDB.setStatus(0);
                    MihupDBManager.getInstance().updateMihupData(mihupModelUpdateDB);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes a row's file, then its database row, choosing the table by the row's runtime type; a
     * row of any other type only loses its file.
     */
    public void deleteDataOfAlreadyDownloadedModel(MihupUpdateBaseModel model) {
        try {
            //delete earlier model transferred to HU
            LogUtil.d(TAG, "deleteDataOfAlreadyDownloadedModel called");
            //delete file from device
            FileManager.getInstance().deleteFile(ConnectNextApplication.getInstance().getApplicationContext(), model.getFilePath());
            if (model instanceof MihupLangUpdateDB) {
                MihupDBManager.getInstance().deleteMihupLangUpdateData(((MihupLangUpdateDB) model).getId());
            } else if (model instanceof MihupModelUpdateDB) {
                MihupDBManager.getInstance().deleteMihupModelUpdateData(((MihupModelUpdateDB) model).getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes downloaded model rows and their files, except rows whose language name equals HINDI
     * exactly. The comparison is case-sensitive.
     */
    public void deleteModelDataAfterNewLangSelection() {
        try {
            LogUtil.d(TAG, "deleteModelDataAfterNewLangSelection called");
            //Get All downloaded model data from DB
            List<MihupModelUpdateDB> modelUpdateDBList = MihupDBManager.getInstance().getModelUpdateDataByStatus(3);
            if (null != modelUpdateDBList && !modelUpdateDBList.isEmpty()) {
                for (MihupModelUpdateDB mihupModelUpdateDB : modelUpdateDBList) {
                    //keep HINDI data, delete the rest
                    if (mihupModelUpdateDB.getLanguageName().equals("HINDI")) {
                        continue;
                    }
                    deleteDataOfAlreadyDownloadedModel(mihupModelUpdateDB);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches a packet from the HU by packetId: 101 to discovery, 100 to clear-data, 103 to the
     * file ack, 104 to validation status and 105 to installation status. Other ids and packets
     * without packetId are only logged, and malformed JSON is caught and printed.
     */
    public void onCallbackReceived(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            LogUtil.d(TAG, "onCallbackReceived::" + data);
            if (jsonObject.has("packetId")) {
                int packetId = jsonObject.getInt("packetId");
                LogUtil.d(TAG, "onCallbackReceived::jsonObject.has packetId");
                if (packetId == 101) {
                    LogUtil.d(TAG, "packetId == Constants.MihupConstants.PACKET_ID_DISCOVERY_RESPONSE");
                    //Discovery response
                    handleDiscoveryResponse(jsonObject);
                } else if (packetId == 100) {
                    LogUtil.d(TAG, "packetId == Constants.MihupConstants.PACKET_ID_CLEAR_DATA_RESPONSE");
                    handleDeleteStoredDataResponse();
                } else if (packetId == 103) {
                    LogUtil.d(TAG, "packetId == Constants.MihupConstants.PACKET_ID_FILE_ACK_RESPONSE");
                    handleFileAckResponse(jsonObject);
                } else if (packetId == 104) {
                    LogUtil.d(TAG, "packetId == Constants.MihupConstants.PACKET_ID_FILE_VALIDATION_STATUS");
                    handleReportValidationStatusResponse(jsonObject);
                } else if (packetId == 105) {
                    LogUtil.d(TAG, "packetId == Constants.MihupConstants.PACKET_ID_INSTALLATION_STATUS_ACK");
                    handleInstallationStatusAck(jsonObject);
                }
            } else {
                LogUtil.d(TAG, "onCallbackReceived::packetId not present");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the send progress on the current HU transfer row and passes the row to the UI. For
     * 5242880 of 20971520 bytes, the percentage is 25.0, stored as 25, and the text reads 5 MB of
     * 20 MB, in whole megabytes rounded down. Only IN_PROGRESS updates are handled. A zero total
     * gives NaN or infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
     */
    public void onLearnabilityFileTransferStatusUpdate(String fileName, FileTransferStatus status, int transferredBytes, int totalBytes) {
        try {
            Log.d(TAG, "onLearnabilityFileTransferStatusUpdate::" + fileName + " status ::" + status.name());
            if (status == FileTransferStatus.IN_PROGRESS) {
                Log.d(TAG, "onLearnabilityFileTransferStatusUpdate:: status == FileTransferStatus.IN_PROGRESS");
                double progress = (100.0 * transferredBytes) / totalBytes;
                int sizeInMB = (totalBytes / 1024 / 1024);
                int downloadedSizeInMB = transferredBytes / 1024 / 1024;


                mihupHUTransferModel.setProgressString(downloadedSizeInMB + " MB of " + sizeInMB + " MB");
                mihupHUTransferModel.setProgress((int) progress);

                if (null != mIMihupUpdateNotifier) {
                    Log.d(TAG, "onLearnabilityFileTransferStatusUpdate:: on progress ::" + mihupHUTransferModel.getProgress() + "::" + mihupHUTransferModel.getProgressString());
                    mIMihupUpdateNotifier.fileTransferProgress(mihupHUTransferModel);
                } else {
                    Log.d(TAG, "onLearnabilityFileTransferStatusUpdate:: null != mIMihupUpdateNotifier else");
                }

            } else {
                Log.d(TAG, "onLearnabilityFileTransferStatusUpdate:: status == FileTransferStatus.IN_PROGRESS else");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies one chunk in at the running offset. Chunks must arrive in order after reception start
     * allocated the buffer, since the offset, not chunkIndex, decides where a chunk lands. A chunk
     * that would run past the buffer end makes System.arraycopy throw IndexOutOfBoundsException,
     * and the chunk is dropped.
     */
    public void onLearnablityFileDataReceived(String fileName, int chunkIndex, byte[] data, int chunkLength) {
        try {

            System.arraycopy(data, 0, mBuffer, mCurrentPosition, chunkLength);
            mCurrentPosition += chunkLength;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes a file from the HU. A reported success still counts as failure unless the name is a
     * bare file name. On success the buffer is written under that name and its type recorded for
     * upload metadata; on failure the reception state is cleared. The buffer stays allocated after
     * a success until the next reception starts.
     */
    public void onLearnablityFileReceptionEnded(String fileName, int fileType, boolean isSuccess) {
        try {
            if (isSuccess && !isPlainFileName(fileName)) {
                Log.d(TAG, "onLearnablityFileReceptionEnded: invalid file name");
                isSuccess = false;
            }

            if (isSuccess) {
                Log.d(TAG, "onLearnablityFileReceptionEnded: file transfer success. File Name: " + fileName);
                // The whole buffer is written, sized to the announced total, so any bytes no chunk
                // filled are written as zeros.
                FileManager.getInstance().writeVoiceCommandHUDocumentDataToFile(ConnectNextApplication.getInstance().getApplicationContext(),
                        fileName, mBuffer);
                addFileUploadFileMapping(fileName, fileType);
                try {
                    sendToastMessageEvent("HU file receive completed: File Name" + fileName);
                    FileManager.getInstance().writeMihupDebugData("HU file receive completed: File Name" + fileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mBuffer = null;
                mCurrentPosition = 0;
                mCurrentFileType = 0;
                mCurrentFileName = null;
                try {
                    sendToastMessageEvent("HU file receive failed: File Name" + fileName);
                    FileManager.getInstance().writeMihupDebugData("HU file receive failed: File Name" + fileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "onLearnablityFileReceptionEnded: error transferring file");
            }

            // The HU is acked in every case, with the final flag after the name check.
            HarmanLearnabilityConnectionManager.getInstance().sendFileReceiveAckRequest(fileName, fileType, isSuccess);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only for a non-empty name with no directory part that is not . or .. — for a/b.tar,
     * getName returns b.tar, which differs, so false; x.tar gives true.
     */
    private static boolean isPlainFileName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        String name = new File(fileName).getName();
        return name.equals(fileName) && !".".equals(name) && !"..".equals(name);
    }

    /**
     * Allocates one buffer for the whole file from the announced total and resets the offset; a
     * new start discards any half-received file.
     */
    public void onLearnablityFileReceptionStarted(String fileName, int fileType, int totalBytes) {
        try {
            mBuffer = null;
            mBuffer = new byte[totalBytes];
            mCurrentPosition = 0;
            mCurrentFileName = fileName;
            mCurrentFileType = fileType;
            Log.d(TAG, "onLearnablityFileReceptionStarted: fileName:" + fileName);
            try {
                sendToastMessageEvent("HU: File receive process started. File Name" + fileName + ", fileType:" + fileType);
                FileManager.getInstance().writeMihupDebugData("HU: File receive process started. File Name" + fileName + ", fileType:" + fileType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes each cloud reply by the request it answers. A ConnectNextException together with a
     * FAILURE code only shows the error_code_600 toast and returns before the switch, so no
     * per-request handler runs for that reply.
     */
    @Override
    public void onResponse(Response response, WebServiceRequest webServiceRequest, WebServiceResponseCode webServiceResponseCode, Throwable throwable) {
        LogUtil.d(TAG, "onResponse::Request ::" + webServiceRequest.name() + " ::Response Code ::" + webServiceResponseCode);

        // Other throwables, or this exception with another code, still reach the handlers below.
        if (throwable instanceof ConnectNextException) {
            if (WebServiceResponseCode.FAILURE == webServiceResponseCode) {
                LogUtil.d(TAG, "onResponse:: throwable instanceof ConnectNextException && WebServiceResponseCode.FAILURE == webServiceResponseCode");
                sendToastMessageEvent(ConnectNextApplication.getInstance().getString(R.string.error_code_600));
                return;
            }
        }
        switch (webServiceRequest) {
            case MIHUP_VALIDATE_APP:
                //Validate App response
                parseMihupValidateResponse(response, webServiceResponseCode);
                break;
            case MIHUP_GET_PASSKEY:
                //get pass key response
                parseMihupGetPaskeyResponse(response, webServiceResponseCode);
                break;
            case MIHUP_AUTH:
                //auth response
                parseMihupAuthResponse(response, webServiceResponseCode);
                break;
            case MIHUP_REFRESH_TOKEN:
                //refresh token response
                parseMihupRefreshTokenResponse(response, webServiceResponseCode, this);
                break;
            case MIHUP_FILE_UPLOAD:
                parseMihupFileUploadResponse(response, webServiceResponseCode);
                break;
            case MIHUP_S3_FILE_UPLOAD_POST:
                parseMihupS3PostResponse(response, webServiceResponseCode);
                break;
            case MIHUP_GET_FILE_SUCCESS_URL:
                parseGetFileSuccessResponse(response, webServiceResponseCode, this);
                break;
            case MIHUP_MODEL_UPDATE:
                parseMihupModelUpdateResponse(response, webServiceResponseCode, this);
                break;
            case MIHUP_MODEL_UPDATE_FILE_DOWNLOAD:
                parseMihupModelFileDownloadResponse(response, webServiceResponseCode, this);
                break;
            case MIHUP_PURGE_DATA:
                parseMihupPurgeDataResponse(response, webServiceResponseCode, this);
                break;
            case MIHUP_REPORT_VALIDATION_STATUS:
                parseMihupReportValidationStatusResponse(response, webServiceResponseCode, this);
                break;
            case MIHUP_INSTALLATION_STATUS_ACK:
                parseMihupReportInstallationStatusResponse(response, webServiceResponseCode, this);
                break;
            case MIHUP_DOWNLOAD_STATUS_ACK:
                parseMihupReportDownloadStatusResponse(response, webServiceResponseCode, this);
                break;
            default:
                break;
        }
    }

    /**
     * Handles the HU's reply to a metadata send. For packet 4 with status 0, it reads the current
     * row's file, sets the update type from the row's metadata and sends the file. A missing file
     * or a non-zero status moves on to the next queued row. The packet must carry status, since
     * getInt throws otherwise.
     */
    public void onResponseReceived(String data) {
        try {
            LogUtil.d(TAG, "onResponseReceived ::" + data);
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("packetId")) {
                LogUtil.d(TAG, "onResponseReceived ::has packetId");
                int packetId = jsonObject.getInt("packetId");
                int status = jsonObject.getInt("status");
                if (packetId == 4) {
                    LogUtil.d(TAG, "onResponseReceived ::packetId == Constants.MihupConstants.PACKET_ID_LANG_PACK_METADATA");
                    if (status == 0) {
                        LogUtil.d(TAG, "onResponseReceived ::status == 0");
                        //Now start sending file and its data
                        String filePath = mihupHUTransferModel.getFilePath();
                        // A null result is logged as file not found; the row is skipped and the
                        // next one sent.
                        HarmanFileRequestModel model = FileManager.getInstance().readFileData(filePath);
                        if (null == model) {
                            Log.d(TAG, "onResponseReceived file not found, " + filePath);
                            transferFileToHU();
                            return;
                        }
                        MihupModelUpdateDownloadModel mihupModelUpdateDownloadModel = new Gson().fromJson(mihupHUTransferModel.getMetadata(), MihupModelUpdateDownloadModel.class);
                        // The type sent with the file comes from the row's update metadata, not
                        // from the file that was read.
                        model.setFileType(mihupModelUpdateDownloadModel.getUpdateInfo().getUpdateType());
                        HarmanLearnabilityConnectionManager.getInstance().sendFile(model.getFileName(), model.getFileType(), model.getData());
                    } else {
                        //Metadata sending failed
                        LogUtil.d(TAG, "onResponseReceived ::transferFileToHU");
                        transferFileToHU();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * Handles the reply to the success-confirmation request. On success the uploaded file is
     * deleted and the upload slot freed; on failure only the slot is freed. In both cases the next
     * oldest file is uploaded. A null response or body returns with the slot still held.
     */
    public void parseGetFileSuccessResponse(Response response, WebServiceResponseCode webServiceResponseCode, WebServiceCallBack webServiceCallBack) {

        try {
            if (webServiceResponseCode == WebServiceResponseCode.SUCCESS) {
                if (null == response) {
                    return;
                }
                if (null == response.body()) {
                    return;
                }

                try {
                    sendToastMessageEvent("Cloud FileUpload Success: File Name" + mMihupS3FileUploadModel.getFile().getName());
                    FileManager.getInstance().writeMihupDebugData("Cloud FileUpload Success: File Name" + mMihupS3FileUploadModel.getFile().getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //delete uploaded file from local
                mMihupS3FileUploadModel.getFile().delete();
                mMihupS3FileUploadModel = null;


            } else {
                mMihupS3FileUploadModel = null;
            }

            uploadVoiceCommandDataFileToCloud(webServiceCallBack);



        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * First upload step. The cloud answers 201 with a url and signed form fields, which are copied
     * into the current upload model before the file is POSTed to that url. Any other outcome frees
     * the upload slot without a retry, and the file stays on disk for the next upload call.
     */
    public void parseMihupFileUploadResponse(Response response, WebServiceResponseCode webServiceResponseCode) {
        try {
            if (webServiceResponseCode == WebServiceResponseCode.SUCCESS) {
                if (null == response) {
                    //failed
                    mMihupS3FileUploadModel = null;
                    return;
                }
                if (null == response.body()) {
                    //failed
                    mMihupS3FileUploadModel = null;
                    return;
                }
                ResponseBody body = (ResponseBody) response.body();

                // Exactly 201 is required; a 200 counts as failure here too.
                if (response.code() != 201) {
                    //failed
                    mMihupS3FileUploadModel = null;
                    return;
                }
                JSONObject object = new JSONObject(body.string());
                LogUtil.d(TAG, "mihup file response:" + object.toString());
                try {
                    FileManager.getInstance().writeMihupDebugData("Mihup file upload response:" + object.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only fields present in the reply are copied; absent ones stay unset on the
                // model.
                if (object.has("fields")) {
                    JSONObject fields = object.getJSONObject("fields");
                    if (fields.has("key")) {
                        mMihupS3FileUploadModel.setKey(fields.getString("key"));
                    }
                    if (fields.has("policy")) {
                        mMihupS3FileUploadModel.setPolicy(fields.getString("policy"));
                    }

                    if (fields.has("success_action_redirect")) {
                        mMihupS3FileUploadModel.setSuccessUrl(fields.getString("success_action_redirect"));
                    }

                    if (fields.has("x-amz-algorithm")) {
                        mMihupS3FileUploadModel.setxAmzAlgorithm(fields.getString("x-amz-algorithm"));
                    }

                    if (fields.has("x-amz-credential")) {
                        mMihupS3FileUploadModel.setxAmzCredential(fields.getString("x-amz-credential"));
                    }

                    if (fields.has("x-amz-date")) {
                        mMihupS3FileUploadModel.setxAmzDate(fields.getString("x-amz-date"));
                    }

                    if (fields.has("x-amz-signature")) {
                        mMihupS3FileUploadModel.setxAmzSignature(fields.getString("x-amz-signature"));
                    }
                }
                if (object.has("url")) {
                    mMihupS3FileUploadModel.setUrl(object.getString("url"));
                }
                try {
                    sendToastMessageEvent("Cloud FileUpload s3FileUpload called: URL: " + mMihupS3FileUploadModel.getUrl());
                    FileManager.getInstance().writeMihupDebugData("Cloud FileUpload s3FileUpload called: URL: " + mMihupS3FileUploadModel.getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The reply to this POST arrives in onResponse as the S3 POST request.
                VoiceCommandManager.getInstance().s3FileUploadPost(WebServiceRequest.MIHUP_S3_FILE_UPLOAD_POST, this, mMihupS3FileUploadModel);

            } else {
                //failed
                mMihupS3FileUploadModel = null;
                try {
                    sendToastMessageEvent("Cloud FileUpload Failed.");
                    FileManager.getInstance().writeMihupDebugData("Cloud FileUpload Failed.");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles one downloaded part. A 403 abandons the current download and reports 403. A 200 with
     * a body saves the part as a temp file named by its file_name, then either requests the next
     * part or, when none is queued, finishes and verifies the file, drops the row and starts the
     * next one. Any other code abandons with error 101. A failed call reports a pause unless it
     * follows a UI cancel.
     */
    public void parseMihupModelFileDownloadResponse(Response response, WebServiceResponseCode webServiceResponseCode, WebServiceCallBack webServiceCallBack) {
        try {
            if (webServiceResponseCode == WebServiceResponseCode.SUCCESS) {
                if (null == response) {
                    //ignore this case
                    return;
                }
                // Abandoning here also starts the next selected row, before the error is reported.
                if (response.code() == 403) {
                    handleFileDownloadCancelledAction(webServiceCallBack);
                    //pause Download
                    if (null != mIMihupUpdateNotifier) {
                        mIMihupUpdateNotifier.onError(403);
                    }
                    sendEventBusEvent(403);
                } else if (response.code() == 200 && null != response.body()) {
                    ResponseBody byteStream = (ResponseBody) response.body();
                    // bytes reads the whole body into memory, so each part must fit in memory.
                    byte[] bytes = byteStream.bytes();
                    //Save temp files in cache
                    saveTempDownloadedFileFromCloud(mCurrentDownloadObject.get("file_name").getAsString(), bytes);
                    // An empty queue here means the part just saved was the last one, since each
                    // request polls before sending.
                    if (null == mModelUpdateUrlCollection || mModelUpdateUrlCollection.size() == 0) {
                        //All parts downloaded, save the complete file
                        saveDownloadedFileFromCloud(mCurrentMihupModelUpdateDownloadModel.getFileName());
                        //Already sent the last object from the queue and received a callback here, so remove an item in the list

                        mCurrentDownloadUpdateModel = null;
                        mCurrentMihupModelUpdateDownloadModel = null;
                        // Index 0 is the finished row because fillModelUpdateDownloadCollection
                        // always takes the head as current.
                        mMihupModelUpdateDownloadModelList.remove(0);
                        //Check for pending Update
                        fillModelUpdateDownloadCollection(webServiceCallBack);

                    } else {
                        sendModelUpdateFileDownloadRequest(webServiceCallBack);
                    }
                } else {
                    handleFileDownloadCancelledAction(webServiceCallBack);
                    //pause Download
                    if (null != mIMihupUpdateNotifier) {
                        mIMihupUpdateNotifier.onError(101);
                    }
                    sendEventBusEvent(101);
                }

            } else {
                // A failure after cancelDownloadFromUI is the cancelled request itself, so the
                // flag is consumed instead of reporting a pause.
                if (!isCancelDownloadCalled) {
                    pauseDownload();
                } else {
                    isCancelDownloadCalled = false;
                }
            }

        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the update check. It records the check time, queues downloaded files for the HU once
     * when the check followed a connection, then parses the body and reconciles it with the
     * database. A failed call or empty body does nothing, and the flag stays set.
     */
    public void parseMihupModelUpdateResponse(Response response, WebServiceResponseCode webServiceResponseCode,
                                              WebServiceCallBack webServiceCallBack) {

        try {
            if (webServiceResponseCode == WebServiceResponseCode.SUCCESS) {
                if (null != response) {
                    if (null != response.body()) {
                        ResponseBody responseBody = (ResponseBody) response.body();
                        SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext()).writeLongSharePreferences("MIHUP_LAST_CHECKED_UPDATES_TIME", System.currentTimeMillis());
                        // Cleared first, so HU queueing happens once per connection-triggered
                        // check.
                        if (isCalledFromConnection) {
                            isCalledFromConnection = false;
                            sendHUFileTransferRequestOnConnection();
                        }
                        String data = responseBody.string();
                        Log.d(TAG, "Model update response:" + data);
                        mMihupDownloadUpdateModel = null;
                        mMihupDownloadUpdateModel = new Gson().fromJson(data, MihupDownloadUpdateModel.class);
                        handleMihupDownloadUpdateResponse(webServiceCallBack);
                    }

                }
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the refreshed access token and its expiry, truncated to whole seconds, then replays
     * the waiting request. The stored refresh token is kept unchanged. If the refresh fails while
     * a file upload was waiting, the upload slot is freed so a later call can pick the file again.
     */
    public void parseMihupRefreshTokenResponse(Response response, WebServiceResponseCode webServiceResponseCode, WebServiceCallBack webServiceCallBack) {
        try {
            if (webServiceResponseCode == WebServiceResponseCode.SUCCESS) {
                if (null != response) {
                    if (null != response.body()) {
                        ResponseBody body = (ResponseBody) response.body();
                        JSONArray array = new JSONArray(body.string());
                        JSONObject jsonObject = array.getJSONObject(0);
                        LogUtil.d(TAG, "mihup refresh token response received");
                        String accessToken = null;
                        if (jsonObject.has("access_token")) {
                            accessToken = jsonObject.getString("access_token");
                        }
                        long expiryTime = 0;
                        if (jsonObject.has("access_token_exp")) {
                            double expiry = jsonObject.getDouble("access_token_exp");
                            BigDecimal exp_bd = BigDecimal.valueOf(expiry);
                            expiryTime = exp_bd.longValue();
                            LogUtil.d(TAG, "Token expiry double: " + jsonObject.getDouble("access_token_exp"));

                        }

                        try {
                            sendToastMessageEvent("Cloud RefreshToken successful.");
                            FileManager.getInstance().writeMihupDebugData("Cloud RefreshToken successful.");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        VoiceCommandConfigModel voiceCommandConfigModel = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                                .getObjectSharedPreferences("VOICE_COMMAND_CONFIG", null, VoiceCommandConfigModel.class);
                        if (null == voiceCommandConfigModel) {
                            LogUtil.d(TAG, "MIHUP_AUTH response, No voice command config found, return");
                            return;
                        }
                        voiceCommandConfigModel.setAccessToken(accessToken);
                        voiceCommandConfigModel.setAccessTokenExpiry(expiryTime);
                        SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext()).writeObjectsSharePreferences("VOICE_COMMAND_CONFIG", voiceCommandConfigModel);
                        //Now send the request which was pending for refreshToken
                        sendRequestBeforeRefreshToken(webServiceCallBack);
                    }
                }
            } else if (WebServiceRequest.MIHUP_FILE_UPLOAD == mCurrentRequest) {
                mMihupS3FileUploadModel = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the S3 POST of the file. A 200 with a body deletes the local file, frees the slot
     * and uploads the next oldest file. A failed call frees the slot and also moves on. Any other
     * reply frees the slot, reports the code and returns, so uploading resumes only when something
     * calls uploadVoiceCommandDataFileToCloud again.
     */
    public void parseMihupS3PostResponse(Response response, WebServiceResponseCode webServiceResponseCode) {
        try {
            if (webServiceResponseCode == WebServiceResponseCode.SUCCESS) {
                if (null == response || null == response.body() || response.code() != 200) {
                    //failed
                    try {
                        // Kept in a local so the message can still name the file after the field
                        // is cleared.
                        MihupS3FileUploadModel failedUploadModel = mMihupS3FileUploadModel;
                        mMihupS3FileUploadModel = null;
                        sendToastMessageEvent("Cloud FileUpload failed: File Name" + failedUploadModel.getFile().getName() + "\n Response Code:" + response.code());
                        FileManager.getInstance().writeMihupDebugData("Cloud FileUpload Failed: File Name" + failedUploadModel.getFile().getName() + ", Response Code:" + response.code());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return;
                }

                //File Upload to S3 server success
                try {
                    sendToastMessageEvent("Cloud FileUpload Success: File Name" + mMihupS3FileUploadModel.getFile().getName());
                    FileManager.getInstance().writeMihupDebugData("Cloud FileUpload Success: File Name" + mMihupS3FileUploadModel.getFile().getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //delete uploaded file from local
                mMihupS3FileUploadModel.getFile().delete();
                mMihupS3FileUploadModel = null;
            } else {
                //reset object
                mMihupS3FileUploadModel = null;
            }
            uploadVoiceCommandDataFileToCloud(this);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Adds a selected or resumed row to the list and tries to start it. If the row is still in the
     * list afterwards, it is running or waiting and is marked status 2. A row dropped for lack of
     * space or parts keeps its previous status.
     */
    public void processDownloadUpdateDataAfterSelection(MihupUpdateBaseModel model) {
        try {
            LogUtil.d(TAG, "processDownloadUpdateDataAfterSelection called");
            mMihupModelUpdateDownloadModelList.add(model);
            fillModelUpdateDownloadCollection(this);
            // fillModelUpdateDownloadCollection may already have removed this row while starting
            // and skipping it.
            if (mMihupModelUpdateDownloadModelList.contains(model)) {
                model.setStatus(2);
                MihupDBManager.getInstance().updateMihupData(model);
            }
            if (null != mIMihupUpdateNotifier) {
                mIMihupUpdateNotifier.updateUi(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the selected list from rows still at status 2. It runs only when the in-memory list
     * is empty. Model rows are queued before language rows.
     */
    public void resumeAllUnfinishedDownloads() {
        try {
            LogUtil.d(TAG, "resumeAllUnfinishedDownloads called");
            if (null != mMihupModelUpdateDownloadModelList && !mMihupModelUpdateDownloadModelList.isEmpty()) {
                LogUtil.d(TAG, "Downloads already in progress, no need to resume");
                return;
            }

            // Temp parts from an earlier run are discarded because a resumed download requests
            // every part again from the first.
            FileManager.getInstance().deleteAllTempMihupDownloadData(ConnectNextApplication.getInstance().getApplicationContext());
            //get all model update files from DB whose download is in progress
            List<MihupModelUpdateDB> listModelUpdate = MihupDBManager.getInstance().getModelUpdateDataByStatus(2);
            if (null != listModelUpdate && !listModelUpdate.isEmpty()) {
                for (MihupModelUpdateDB model : listModelUpdate) {
                    processDownloadUpdateDataAfterSelection(model);
                }
            }
            //get all lang update files from DB whose download is in progress
            List<MihupLangUpdateDB> listLangUpdate = MihupDBManager.getInstance().getLangUpdateDataByStatus(2);
            if (null != listLangUpdate && !listLangUpdate.isEmpty()) {
                for (MihupLangUpdateDB model : listLangUpdate) {
                    processDownloadUpdateDataAfterSelection(model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resends the last polled part. The poll already removed it from the queue, so
     * sendModelUpdateFileDownloadRequest would move past it. A prior part request is needed;
     * otherwise the descriptor is null and the call throws into the catch.
     */
    public void resumeDownload() {
        try {
            LogUtil.d(TAG, "sendModelUpdateFileDownloadRequest: " + mCurrentDownloadObject.get("url"));
            VoiceCommandManager.getInstance().sendModelUpdateFileDownloadRequest(WebServiceRequest.MIHUP_MODEL_UPDATE_FILE_DOWNLOAD, this, mCurrentDownloadObject.get("url").getAsString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has FileManager write the cloud document for fileName under Documents/CloudData, then
     * compares its checksum with the value in the metadata. A mismatch deletes the file and resets
     * the row to 0; a match stores the path and status 3 in the matching table. The UI gets code 3
     * when ConnectionLiveData reports no connection and 1 otherwise. Temp parts are deleted in
     * both cases.
     */
    public void saveDownloadedFileFromCloud(String fileName) {
        try {
            LogUtil.d(TAG, "saveDownloadedFileFromCloud called" + fileName);
            FileManager.getInstance().writeVoiceCommandCloudDocumentDataToFile(ConnectNextApplication.getInstance().getApplicationContext(), fileName);
            File dir = ConnectNextApplication.getInstance().getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            File file = new File(dir, "CloudData" + File.separator + fileName);
            LogUtil.d(TAG, "file Path::" + file.getPath());
            String checksum = SecurityUtil.getSHA1ChecksumOfFile(file.getPath());
            LogUtil.d(TAG, "Update Check sum ::" + mCurrentMihupModelUpdateDownloadModel.getChecksum());
            LogUtil.d(TAG, "File Check Sum::" + checksum);
            // String.equals is exact, so checksums that differ only in letter case also count as a
            // mismatch.
            if (!checksum.equals(mCurrentMihupModelUpdateDownloadModel.getChecksum())) {
                LogUtil.d(TAG, "Checksum not match:: fileName: " + mCurrentMihupModelUpdateDownloadModel.getFileName());
                //delete downloaded file
                file.delete();
                mCurrentDownloadUpdateModel.setStatus(0);
                MihupDBManager.getInstance().updateMihupData(mCurrentDownloadUpdateModel);
                if (null != mIMihupUpdateNotifier) {
                    mIMihupUpdateNotifier.updateUi(1);
                }
            } else {
                mCurrentDownloadUpdateModel.setFilePath(file.getPath());
                mCurrentDownloadUpdateModel.setStatus(3);
                if (mCurrentDownloadUpdateModel instanceof MihupLangUpdateDB) {
                    MihupDBManager.getInstance().updateMihupLangUpdateData((MihupLangUpdateDB) mCurrentDownloadUpdateModel);
                    MihupLangUpdateDB langUpdateDB = MihupDBManager.getInstance().getMihupLangUpdateDataById(((MihupLangUpdateDB) mCurrentDownloadUpdateModel).getId());
                } else if (mCurrentDownloadUpdateModel instanceof MihupModelUpdateDB) {
                    MihupDBManager.getInstance().updateMihupModelUpdateData((MihupModelUpdateDB) mCurrentDownloadUpdateModel);
                    MihupModelUpdateDB modelUpdateDB = MihupDBManager.getInstance().getMihupModelUpdateDataById(((MihupModelUpdateDB) mCurrentDownloadUpdateModel).getId());
                }
                // ConnectionLiveData is read at save time, and its only effect here is which UI
                // code is sent.
                if (!ConnectionLiveData.getConnectionLiveData().isConnected()) {
                    if (null != mIMihupUpdateNotifier) {
                        mIMihupUpdateNotifier.updateUi(3);
                    }
                } else {
                    if (null != mIMihupUpdateNotifier) {
                        mIMihupUpdateNotifier.updateUi(1);
                    }
                }

            }
            FileManager.getInstance().deleteAllTempMihupDownloadData(ConnectNextApplication.getInstance().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one downloaded part as a temp file named by the part descriptor; parts sharing a name
     * overwrite each other.
     */
    public void saveTempDownloadedFileFromCloud(String fileName, byte[] bytes) {
        LogUtil.d(TAG, "save TempFileFrom Cloud::" + fileName + bytes.length);
        FileManager.getInstance().writeTempVoiceCommandCloudDocumentDataToFile(ConnectNextApplication.getInstance().getApplicationContext(), fileName, bytes);

    }

    /**
     * Replays a download ack that handleDownloadStatusAck saved and no 204 reply has cleared; does
     * nothing when none is stored.
     */
    public void sendDownloadRequestIfPending() {
        LogUtil.d(TAG, "sendDownloadRequestIfPending called");
        try {
            String responseJson = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext()).
                    getStringSharedPreferences("MIHUP_DOWNLOAD_ACK_RESPONSE", null);
            if (null == responseJson) {
                return;
            }
            handleDownloadStatusAck(new JSONObject(responseJson));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Replays a saved installation ack in the same way; does nothing when none is stored.
     */
    public void sendInstallationRequestIfPending() {
        LogUtil.d(TAG, "sendInstallationRequestIfPending called");
        try {
            String responseJson = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext()).
                    getStringSharedPreferences("MIHUP_INSTALLATION_ACK_RESPONSE", null);
            if (null == responseJson) {
                return;
            }
            handleInstallationStatusAck(new JSONObject(responseJson));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Asks the cloud for available model and language updates. Discovery data is required. Without
     * a config it starts authentication instead, and the auth reply calls back here. An expired
     * token defers the check to the refresh reply. The singleton is passed as the callback, so the
     * reply reaches onResponse.
     */
    public void sendModelUpdateRequest() {
        try {
            LogUtil.d(TAG, "sendModelUpdateRequest called");
            //check Voice command config
            VoiceCommandConfigModel voiceCommandConfigModel = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                    .getObjectSharedPreferences("VOICE_COMMAND_CONFIG", null, VoiceCommandConfigModel.class);

            MihupMetaDataModel mihupMetaDataModel = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                    .getObjectSharedPreferences("VOICE_COMMAND_DISCOVERY", null, MihupMetaDataModel.class);
            if (null == mihupMetaDataModel) {
                LogUtil.d(TAG, "sendModelUpdateRequest null == mihupMetaDataModel return");
                return;
            }
            if (null == voiceCommandConfigModel) {
                //Need to authenticate
                LogUtil.d(TAG, "sendModelUpdateRequest Voice command config is null");
                sendMihupAuthRequest(mihupMetaDataModel);
            } else {
                //check token validity
                if (!isAccessTokenExpired(voiceCommandConfigModel, WebServiceRequest.MIHUP_MODEL_UPDATE)) {
                    VoiceCommandManager.getInstance().modelUpdate(WebServiceRequest.MIHUP_MODEL_UPDATE, VoiceCommandWrapper.getInstance(),
                            mihupMetaDataModel, voiceCommandConfigModel.getAccessToken());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replays a saved validation report in the same way; does nothing when none is stored.
     */
    public void sendReportValidationRequestIfPending() {
        LogUtil.d(TAG, "sendReportValidationRequestIfPending called");
        try {
            String responseJson = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext()).
                    getStringSharedPreferences("MIHUP_REPORT_VALIDATION_RESPONSE", null);
            if (null == responseJson) {
                LogUtil.d(TAG, "sendReportValidationRequestIfPending null == responseJson ");
                return;
            }
            handleReportValidationStatusResponse(new JSONObject(responseJson));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches the UI callback. When a download row is current with status 2 or 4, its progress is
     * replayed at once, so a newly opened screen shows the running download. Passing null detaches
     * the UI.
     */
    public void setUIUpdateNotifier(IMihupUpdateNotifier iMihupUpdateNotifier) {
        try {
            LogUtil.d(TAG, "setUIUpdateNotifier called");
            mIMihupUpdateNotifier = iMihupUpdateNotifier;
            if (null != mCurrentDownloadUpdateModel) {
                if (mCurrentDownloadUpdateModel.getStatus() == 2 || mCurrentDownloadUpdateModel.getStatus() == 4) {
                    if (null != mIMihupUpdateNotifier) {
                        LogUtil.d(TAG, "setUIUpdateNotifier null != mIMihupUpdateNotifier");
                        mIMihupUpdateNotifier.fileDownloadProgress(mCurrentDownloadUpdateModel);
                    } else {
                        LogUtil.d(TAG, "setUIUpdateNotifier null != mIMihupUpdateNotifier else");
                    }
                } else {
                    LogUtil.d(TAG, "setUIUpdateNotifier mCurrentDownloadUpdateModel.getStatus() == Constants.MihupConstants.STATUS_HU_TRANSFER_IN_PROGRESS");
                }
            } else {
                LogUtil.d(TAG, "setUIUpdateNotifier mCurrentDownloadUpdateModel != null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes a 25 MB zero-filled HU file named File1, records type 1 for the name File1.tar.gz and
     * starts an upload.
     */
    public void testFileStorage() {
        try {
            byte[] data = new byte[25 * 1024 * 1024];
            FileManager.getInstance().writeVoiceCommandHUDocumentDataToFile(ConnectNextApplication.getInstance().
                    getApplicationContext(), "File1", data);
            addFileUploadFileMapping("File1.tar.gz", 1);
            uploadVoiceCommandDataFileToCloud(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs authentication from scratch. It frees the upload slot, replaces the config with an
     * empty one so no pass key exists, and passes a sample discovery packet from Utils through
     * handleDiscoveryResponse.
     */
    public void testMihupAuthenticationFlow() {
        try {
            //Reset Voice Command Config
            mMihupS3FileUploadModel = null;
            SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext()).writeObjectsSharePreferences("VOICE_COMMAND_CONFIG",
                    new VoiceCommandConfigModel());
            String mihupDiscovery = Utils.getMihupDummyJSON().trim();
            JSONObject object = new JSONObject(mihupDiscovery);
            LogUtil.d(TAG, "testMihupFlow::" + object);
            handleDiscoveryResponse(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts uploading the oldest HU file unless an upload is already running. The file is stored
     * in the upload model before the token checks, so a refresh replay can reuse it. A missing
     * config or access token frees the slot and stops, and an expired token defers the upload to
     * the refresh reply. Each finished S3 step calls back here, so files go up one after another
     * until none remain.
     */
    public void uploadVoiceCommandDataFileToCloud(WebServiceCallBack webServiceCallBack) {
        try {
            LogUtil.d(TAG, "uploadVoiceCommandDataFileToCloud called");
            // A non-null upload model means a step of the two-step upload is still outstanding.
            if (null != mMihupS3FileUploadModel) {
                //file upload already in progress
                LogUtil.d(TAG, "uploadVoiceCommandDataFileToCloud null != mMihupS3FileUploadModel return");
                return;
            }
            //fetch the oldest file from HU
            File fileToUpload = FileManager.getInstance().getOldestVoiceCommandHUFileForUpload(ConnectNextApplication.getInstance().
                    getApplicationContext());
            if (null == fileToUpload) {
                //No files available to upload
                mMihupS3FileUploadModel = null;
                LogUtil.d(TAG, "uploadVoiceCommandDataFileToCloud null == fileToUpload return");
                return;
            }
            LogUtil.d(TAG, "file to upload: " + fileToUpload.getName());
            mMihupS3FileUploadModel = new MihupS3FileUploadModel();

            mMihupS3FileUploadModel.setFile(fileToUpload);
            VoiceCommandConfigModel voiceCommandConfigModel = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                    .getObjectSharedPreferences("VOICE_COMMAND_CONFIG", null, VoiceCommandConfigModel.class);
            if (null == voiceCommandConfigModel || TextUtils.isEmpty(voiceCommandConfigModel.getAccessToken())) {
                Log.d(TAG, "uploadVoiceCommandDataFileToCloud: AccessToken null or voiceCommandconfig null");
                mMihupS3FileUploadModel = null;
                return;
            }
            // Each later step of the upload reaches onResponse through the callback passed here,
            // and the S3 step ends by calling this method again.
            if (!isAccessTokenExpired(voiceCommandConfigModel, WebServiceRequest.MIHUP_FILE_UPLOAD)) {
                try {
                    sendToastMessageEvent("Cloud FileUpload Started: File Name" + fileToUpload.getName());
                    FileManager.getInstance().writeMihupDebugData("Cloud FileUpload Started: File Name" + fileToUpload.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                VoiceCommandManager.getInstance().fileUpload(WebServiceRequest.MIHUP_FILE_UPLOAD, webServiceCallBack, fileToUpload.getName(),
                        getFileUploadMetadataObject(fileToUpload.getName()), voiceCommandConfigModel.getAccessToken());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
