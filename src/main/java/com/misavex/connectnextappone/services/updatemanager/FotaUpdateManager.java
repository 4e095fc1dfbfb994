/*
 * Decides whether cloud firmware info is newer than the local FOTA database and the head unit's
 * versions, builds the JSON command for an update and tracks bulk transfer flags.
 * isUpdateAvailable walks each full update entry against the stored row for its ECU, deleting
 * stale rows and inserting the whole response when anything newer turns up.
 * handleFotaBulkTransferStatus sets the started and finished flags and writes the matching status,
 * and DownloadStateManager.pauseDownload reads the finished flag to decide whether to skip its own
 * status update.
 */
package com.misavex.connectnextappone.services.updatemanager;

import android.content.Context;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.connectnext.models.FirmwareDetailsModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.WebResponse;
import com.misavex.connectnextappone.services.updatemanager.webservice.webmodels.FotaUpdateDetailsModel;
import com.misavex.connectnextappone.services.updatemanager.webservice.webmodels.GetUpdateInfoResponse;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.fotadb.FotaDBHelper;
import com.misavex.connectnextappone.utils.database.fotadb.FotaTable;

import java.util.ArrayList;

import org.json.JSONObject;

public class FotaUpdateManager {

    private static final String TAG = "UpdateManager::FotaUpdateManager";
    private static FotaUpdateManager mInstance = null;
    /**
     * Only handleFotaBulkTransferStatus and init change the finished flag, because its setter is
     * private.
     */
    private boolean isBulkTransferStarted = false,isBulkTransferFinished = false;

    public static synchronized FotaUpdateManager getInstance() {
        if (mInstance == null) {
            mInstance = new FotaUpdateManager();
        }
        return mInstance;
    }

    /**
     * Parses the row's stored metadata JSON with Gson and copies its fields under short keys next
     * to "cmd":"fota_update". Under org.json a null field value adds no key. Any failure, such as
     * missing metadata, returns an empty string.
     */
    public String getFotaUpdateJSON(FotaTable fotaTable) {
        try {
            FirmwareDetailsModel model = Utils.getGson().fromJson(fotaTable.getFotaMetaData(),FirmwareDetailsModel.class);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmd", "fota_update");
            jsonObject.put("flashin_mode", model.getFlashInMode());
            jsonObject.put("update_type", model.getUpdateType());
            jsonObject.put("target_ecu", model.getTargetECU());
            jsonObject.put("sw_ver", model.getSwVersion());
            jsonObject.put("base_sw_ver", model.getBaseSWVersion());
            jsonObject.put("update_process_type", model.getUpdateProcessType());
            jsonObject.put("rel_type", model.getReleaseType());
            jsonObject.put("proc_prio", model.getProcessPriority());
            jsonObject.put("file_id", model.getFileID());
            jsonObject.put("url", model.getURL());
            jsonObject.put("download_type", model.getDownloadType());
            jsonObject.put("file_size", model.getFileSize());
            jsonObject.put("checksum", model.getChecksum());
            jsonObject.put("oem_rel_summ", model.getOemReleaseSummery());
            jsonObject.put("cust_rel_summ", model.getCustomerReleaseSummery());
            jsonObject.put("rel_date", model.getReleaseDate());
            jsonObject.put("succ_msg", model.getSuccessMsg());
            return jsonObject.toString();
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return "";
        }
    }

    /**
     * Returns false unless the response has a VC and a non-empty update list and that VC matches
     * hu_vc ignoring case; when they differ it returns before any database change.
     */
    public boolean isUpdateAvailable(Context context, String hu_vc, String huNad, WebResponse<GetUpdateInfoResponse> response,float apkDownloadVersion,float apkCurrentVersion) {
        boolean isUpdateAvailable = false;
        try {
            LogUtil.d(TAG, "isUpdateAvailable ::" + Utils.getGson().toJson(response));
            LogUtil.d(TAG, "Hu vc ::" + hu_vc +"::huVin"+huNad);
            if (response.getData().getFotaVehicleInfoModel().getVC() != null && !response.getData().getFotaUpdateList().isEmpty()) {
                if(!hu_vc.equalsIgnoreCase(response.getData().getFotaVehicleInfoModel().getVC())) {
                    return false;
                }
                for (FotaUpdateDetailsModel updateDetailsModel : response.getData().getFotaUpdateList()) {
                    // Only entries with firmware details and update type 0 are compared; the
                    // others are logged and skipped.
                    if (updateDetailsModel.getFirmwareDetails() != null && updateDetailsModel.getUpdateType() == 0) {
                        FotaTable fotaTable = FotaDBHelper.getDbHelper(context).getUpdateManagerByECU(updateDetailsModel.getFirmwareDetails().getTargetECU());
                        String fileVersion = "";
                        String ecu = "";
                        String vc = "";
                        String status = "";
                        // With no stored row all four fields stay empty, so the checks below treat
                        // the ECU as never installed.
                        if (fotaTable != null) {
                            fileVersion = fotaTable.getFileVersion();
                            ecu = fotaTable.getTargetedECU();
                            vc = fotaTable.getVc();
                            status = fotaTable.getStatus();
                        }

                        // Versions are compared as floats, so "1.10" becomes 1.1 and ranks below
                        // "1.9". A non-numeric version throws into the catch, which returns the
                        // flag so far and skips the insert.
                        float version = Float.parseFloat(updateDetailsModel.getFirmwareDetails().getSwVersion());
                        LogUtil.d(TAG, "handleUpdatenfo :: cloud version ::" + version + " db version::" + fileVersion + " isShowPopup::" + isUpdateAvailable + ":: dbVc::" + vc+"::dbStatus::"+status);
                        // An empty stored version also fails the next check, so such a row goes
                        // through the else branch, where it is deleted and the flag set.
                        if(fileVersion.isEmpty()) {
                            LogUtil.d(TAG, "dbFileVersion Empty :: cloud version ::" + version + " db version::" + fileVersion + " isShowPopup::true");
                            isUpdateAvailable = true;
                        }
                        if(hu_vc.equalsIgnoreCase(vc) && !fileVersion.isEmpty()) {
                            // The cloud version must exceed both the downloaded and the running
                            // app version. With 1.2 and 1.1 against cloud 1.3 the check passes; if
                            // either is 1.3 or higher, nothing changes.
                            if(apkDownloadVersion < version && apkCurrentVersion < version) {
                                // The stored row is older, so it is deleted; the insert after the
                                // loop replaces it with the cloud data.
                                if (Float.parseFloat(fileVersion) < version) {
                                    FotaDBHelper.getDbHelper(context).simpleDelete(ecu);
                                    LogUtil.d(TAG, "db version < cloud version:: cloud version ::" + version + " db version::" + fileVersion + " isShowPopup::true");
                                    isUpdateAvailable = true;
                                } else if (Float.parseFloat(fileVersion) >= version) {
                                    if (!status.isEmpty()) {
                                        int dbStatus = Integer.parseInt(status);
                                        // The row is current, so its status is written back
                                        // unchanged except 203, which becomes 202. For example,
                                        // stored "2.0" against cloud 2.0 with status "203" writes
                                        // "202" and leaves the flag as it is.
                                        if(dbStatus == 203) {
                                            dbStatus = 202;
                                        }
                                        LogUtil.d(TAG, "dbStatus::" + status);
                                        FotaDBHelper.getDbHelper(context).simpleUpdate(ecu, String.valueOf(dbStatus));
                                    } else {
                                        LogUtil.d(TAG, "db status is empty");
                                    }
                                    LogUtil.d(TAG, "dbVersion == cloudVersion:: cloud version ::" + version + " db version::" + fileVersion + " isUpdateAvailable::" + isUpdateAvailable);
                                }
                            }else {
                                LogUtil.d(TAG, "everything is upto date");
                            }
                        }else {
                            // A row stored for another VC, or one without a version, is deleted
                            // and counted as an available update.
                            LogUtil.d(TAG, "handleUpdatenfo :: huVc.equalsIgnoreCase(dbVC) && !dbFileVersion.isEmpty() else");
                            FotaDBHelper.getDbHelper(context).simpleDelete(ecu);
                            isUpdateAvailable = true;
                        }
                    }else {
                        LogUtil.d(TAG, "isUpdateAvailable fota firmware details is null or update type::"+updateDetailsModel.getUpdateType());
                    }
                }
                // The whole response is inserted once, after every entry has been checked and any
                // stale rows deleted.
                if (isUpdateAvailable) {
                    FotaDBHelper.getDbHelper(context).simpleInsert(response.getData());
                }
                LogUtil.d(TAG, "isUpdateAvailable::" + isUpdateAvailable + "::isShowPopup::" + isUpdateAvailable);
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return isUpdateAvailable;
    }

    /**
     * True when any stored version is above both given versions. Downloaded 1.2 and current 1.1
     * against a row at 1.3 gives true; a row at 1.2 does not, since the comparison is strict.
     */
    public boolean isUpdateFromDB(ArrayList<FotaTable> fotaTable, float downloadedVersion, float currentVersion) {
        boolean isUpdate = false;
        try {
            if (fotaTable != null && !fotaTable.isEmpty()) {
                for(FotaTable fotaTable1 : fotaTable) {
                    String fileVersion = fotaTable1.getFileVersion();
                    // Rows without a version are skipped; a non-numeric version throws into the
                    // catch, which returns the result so far.
                    if (fileVersion.isEmpty())
                        continue;
                    float dbVersion = Float.parseFloat(fileVersion);
                    LogUtil.d(TAG, "isUpdateFromDB dbVersion::" + dbVersion + "::huDownloadedVersion::" + downloadedVersion + "::huSoftwareVersion::" + currentVersion);
                    if (downloadedVersion < dbVersion && currentVersion < dbVersion) {
                        isUpdate = true;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return isUpdate;
    }


    public void handleFotaBulkTransferStatus(FotaTable mSelectedFotaItem, FirmwareDetailsModel fotaMetaData, String ecuName, int bulkPayloadStatus) {
        if(mSelectedFotaItem != null && fotaMetaData != null) {
            // Events for another file are ignored; the file ID must equal ecuName ignoring case.
            if (fotaMetaData.getFileID().equalsIgnoreCase(ecuName)) {
                if (bulkPayloadStatus == 1) {
                    setBulkTransferFinished(false);
                    setBulkTransferStarted(true);
                } else if (bulkPayloadStatus == 2) {
                    setBulkTransferFinished(true);
                    setBulkTransferStarted(false);
                    /*db update*/
                    FotaDBHelper.getDbHelper(ConnectNextApplication.getInstance()).updateStatus(mSelectedFotaItem.getTargetedECU(), String.valueOf(209));
                    UpdateManager.getInstance().postUpdateState().onNext(203);
                } else if (bulkPayloadStatus == 4) {
                    setBulkTransferFinished(false);
                    setBulkTransferStarted(false);
                    /*db update*/
                    FotaDBHelper.getDbHelper(ConnectNextApplication.getInstance()).updateStatus(mSelectedFotaItem.getTargetedECU(), String.valueOf(205));
                    UpdateManager.getInstance().postUpdateState().onNext(205);
                }
            }
        }else {
            LogUtil.d(TAG, "onReceivedBulkDataTransferStatus ::handleFotaBulkTransferStatus:: null");
        }
    }
    /**
     * Resets only the finished flag; the started flag keeps its last value.
     */
    public void init() {
        isBulkTransferFinished = false;
    }

    public void setBulkTransferStarted(boolean bulkTransferStarted) {
        isBulkTransferStarted = bulkTransferStarted;
    }

    private void setBulkTransferFinished(boolean bulkTransferFinished) {
        isBulkTransferFinished = bulkTransferFinished;
    }

    public boolean isBulkTransferStarted() {
        return isBulkTransferStarted;
    }

    public boolean isBulkTransferFinished() {
        return isBulkTransferFinished;
    }
}
