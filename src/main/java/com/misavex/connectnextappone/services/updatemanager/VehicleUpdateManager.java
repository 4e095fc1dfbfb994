/*
 * Decides whether a vehicle configuration update from a cloud update response must be sent to the
 * head unit. It compares the cloud software version with the row stored locally for that version,
 * and with the head unit's installed and downloaded configuration versions. The local config
 * database, looked up by software version string, is the shared state. isUpdateAvailable reads a
 * row's VC, version and file status, and deletes or inserts rows. handleVehicleBulkTransferStatus
 * writes the file status after a bulk transfer. The status 209 it writes is the value
 * isUpdateAvailable treats as already transferred, so the same file is not sent to the head unit
 * twice.
 */
package com.misavex.connectnextappone.services.updatemanager;

import android.content.Context;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.WebResponse;
import com.misavex.connectnextappone.services.updatemanager.webservice.webmodels.FotaUpdateDetailsModel;
import com.misavex.connectnextappone.services.updatemanager.webservice.webmodels.GetUpdateInfoResponse;
import com.misavex.connectnextappone.services.updatemanager.webservice.webmodels.VehicleConfigResponse;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.vehicleconfigdb.VehicleConfigDBHelper;
import com.misavex.connectnextappone.utils.database.vehicleconfigdb.VehicleConfigTable;

import org.json.JSONObject;

public class VehicleUpdateManager {
    private static final String TAG = "UpdateManager::" + VehicleUpdateManager.class.getSimpleName();
    private static VehicleUpdateManager mInstance;

    /**
     * Lazily creates the one shared instance; synchronized so two threads calling at once cannot
     * each build their own.
     */
    public static synchronized VehicleUpdateManager getInstance() {
        if (mInstance == null) {
            mInstance = new VehicleUpdateManager();
        }
        return mInstance;
    }

    public void init() {
    }


    /**
     * Returns the config details only when the head unit needs a transfer, otherwise null. Any
     * exception is caught, and null is returned.
     */
    public VehicleConfigResponse isUpdateAvailable(Context context, String vc, String vin, WebResponse<GetUpdateInfoResponse> getUpdateInfoResponseWebResponse,
                                                   float downloadedVersion, float huVechConfigVer) {
        // The head-unit versions arrive as floats and are compared with versions parsed by
        // Float.parseFloat, so a version written "2.10" compares equal to "2.1".
        float huVehConfigVersion = huVechConfigVer;
        float huDownloadedVersion = downloadedVersion;
        boolean isHuNeedTransfer = false;
        boolean isUpdateAvailable = false;
        VehicleConfigResponse vehicleConfigResponse = null;
        float vehicleCloudConfig;
        float dbVersion;
        // These stay empty when no stored row exists for the cloud version, and that steers the
        // loop into its final else branch.
        String dbFileStatus = "";
        String dbVc = "";
        int fileStatus;
        try {
            LogUtil.d(TAG, "isUpdateAvailable ::" + Utils.getGson().toJson(getUpdateInfoResponseWebResponse));
            // No update entries, or no VC in the vehicle info, gives null before any database
            // work; a null data object throws and is caught below, which also gives null.
            if (getUpdateInfoResponseWebResponse.getData().getFotaUpdateList().isEmpty()) {
                return null;
            }
            if (getUpdateInfoResponseWebResponse.getData().getFotaVehicleInfoModel().getVC() == null) {
                return null;
            }

            LogUtil.d(TAG, "VC::" + vc + "::Vin::" + vin);
            // If the caller's VC differs from the response's VC, the loop is skipped and the
            // method ends by returning the still-null vehicleConfigResponse; a null vc throws and
            // is caught.
            if (vc.equalsIgnoreCase(getUpdateInfoResponseWebResponse.getData().getFotaVehicleInfoModel().getVC())) {
                // Only the first entry that passes the type and version checks is decided, because
                // every branch for such an entry ends in break; entries that fail the checks are
                // only logged.
                for (FotaUpdateDetailsModel model : getUpdateInfoResponseWebResponse.getData().getFotaUpdateList()) {
                    // update type 1 is a vehicle configuration update
                    if (model.getVehicleConfigurationDetails() != null && model.getVehicleConfigurationDetails().getSWVersion() != null && model.getUpdateType() == 1) {
                        vehicleConfigResponse = model.getVehicleConfigurationDetails();
                        // Looks up the stored row for the cloud software version; if none is
                        // found, the version, VC and status locals keep their empty values.
                        VehicleConfigTable appSwVer = VehicleConfigDBHelper.getDbHelper(context).getDbSwVersion(model.getVehicleConfigurationDetails().getSWVersion());
                        String dbAVersion = "";
                        if (appSwVer != null) {
                            dbVc = appSwVer.getVc();
                            dbAVersion = appSwVer.getSWVersion();
                            dbFileStatus = appSwVer.getFileStatus();
                        }
                        // A version string that is not a number throws NumberFormatException,
                        // which is caught below, so the call returns null.
                        vehicleCloudConfig = Float.parseFloat(model.getVehicleConfigurationDetails().getSWVersion());

                        LogUtil.d(TAG, "isUpdateAvailable :: cloud version ::" + vehicleCloudConfig + " db version::" + dbAVersion + " isUpdateAvailable::" + isUpdateAvailable);

                        // No stored row means the configuration was never saved, so both the
                        // insert and the transfer are flagged; the next if then fails, and its
                        // else branch flags both again and breaks.
                        if (dbAVersion.isEmpty()) {
                            isHuNeedTransfer = true;
                            isUpdateAvailable = true;
                            LogUtil.d(TAG, "dbFileVersion Empty :: cloud version ::" + vehicleCloudConfig + " db version::" + dbAVersion + " isUpdateAvailable::" + isUpdateAvailable + "::dbVC::" + dbVc);

                        }

                        if (vc.equalsIgnoreCase(dbVc) && !dbAVersion.isEmpty()) {
                            // Work is needed only when both head-unit versions are below the cloud
                            // version. For example, cloud 2.1 with installed 2.1 and downloaded
                            // 1.0 fails this test and is logged as up to date.
                            if ((huVehConfigVersion < vehicleCloudConfig && huDownloadedVersion < vehicleCloudConfig)) {
                                vehicleConfigResponse = model.getVehicleConfigurationDetails();
                                dbVersion = Float.parseFloat(dbAVersion);
                                // An older stored row is deleted here; the response is then
                                // re-inserted after the loop, because isUpdateAvailable is true.
                                if (dbVersion < vehicleCloudConfig) {

                                    isUpdateAvailable = true;
                                    isHuNeedTransfer = true;
                                    LogUtil.d(TAG, "db version < cloud version:: cloud version ::" + vehicleCloudConfig + " db version::" + dbAVersion + " isUpdateAvailable::" + isUpdateAvailable);
                                    VehicleConfigDBHelper.getDbHelper(ConnectNextApplication.getInstance()).simpleDelete(vehicleConfigResponse.getSWVersion());
                                    break;
                                } else if (dbVersion >= vehicleCloudConfig) {
                                    // A stored file at least as new as the cloud one is reused,
                                    // not re-inserted. For example, cloud 2.1, stored 2.1,
                                    // installed 2.0 and downloaded 1.9 keeps the row and asks for
                                    // a transfer unless its status is 209; isUpdateAvailable stays
                                    // false, so nothing is inserted.
                                    if (huVehConfigVersion < dbVersion && huDownloadedVersion < dbVersion) {
                                        // A stored status that is null or not an integer throws
                                        // here, and the whole call returns null.
                                        fileStatus = Integer.parseInt(dbFileStatus);
                                        LogUtil.d(TAG, "db file Status :: " + fileStatus);
                                        // 209: file already transferred to the head unit
                                        if (fileStatus != 209) {
                                            isHuNeedTransfer = true;
                                        } else {
                                            LogUtil.d(TAG, "db file Status :: file already transferred");
                                        }

                                    } else {
                                        // The head unit already has, or has downloaded, the stored
                                        // version, so that row is deleted and neither flag is set.
                                        LogUtil.d(TAG, "dbVersion >= cloudVersion, huDownloadedVersion < dbVersion && huVehConfigVersion < dbVersion:: delete::" +
                                                VehicleConfigDBHelper.getDbHelper(ConnectNextApplication.getInstance()).simpleDelete(vehicleConfigResponse.getSWVersion()));
                                    }
                                    LogUtil.d(TAG, "dbVersion == cloudVersion:: cloud version ::" + vehicleCloudConfig + " db version::" + dbAVersion + " isUpdateAvailable::" + isUpdateAvailable);

                                }
                            } else {
                                LogUtil.d(TAG, "everything is upto date");
                            }
                            break;


                        } else {
                            // Reached when no stored row exists or the stored row has another VC:
                            // any row for this software version is deleted and both flags are set,
                            // so the fresh response is inserted after the loop.
                            if (vehicleConfigResponse != null && vehicleConfigResponse.getSWVersion() != null) {
                                // delete file db
                                LogUtil.d(TAG, "dbVersion == cloudVersion , dbVersion < Hu version delete::" + VehicleConfigDBHelper.getDbHelper(ConnectNextApplication.getInstance()).simpleDelete(vehicleConfigResponse.getSWVersion()));

                            }
                            isUpdateAvailable = true;
                            isHuNeedTransfer = true;
                            break;
                        }

                    } else {
                        LogUtil.d(TAG, "isUpdateAvailable :: vehicle config null or update Type ::" + model.getUpdateType());
                    }
                }
                LogUtil.d(TAG, "isUpdateAvailable::" + isUpdateAvailable + "::isHuNeedTransfer::" + isHuNeedTransfer);

                // The whole response data, not only the chosen entry, is passed to simpleInsert.
                if (isUpdateAvailable) {
                    VehicleConfigDBHelper.getDbHelper(context).simpleInsert(getUpdateInfoResponseWebResponse.getData());
                }
                if (isHuNeedTransfer) {
                    return vehicleConfigResponse;
                } else {
                    return null;
                }

            }

        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return null;
        }
        return vehicleConfigResponse;
    }


    /**
     * Builds the command that starts a configuration update; the JSON holds only the cmd key, and
     * a JSON error leaves the empty string as the result.
     */
    public String getVehicleUpdateJSON(VehicleConfigResponse configResponse) {
        String json = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmd", "vehicle_config_update");

            json = jsonObject.toString();
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return json;
    }

    /**
     * Records a bulk transfer's outcome in the stored row for this config's software version, only
     * when the reported file ID matches the config's, ignoring case. Transfer status 4 stores file
     * status 205 and status 2 stores 209, which isUpdateAvailable reads as already transferred;
     * any other status changes nothing.
     */
    public void handleVehicleBulkTransferStatus(VehicleConfigResponse configResponse, String file_id, int transferStatus) {
        if (configResponse == null) {
            LogUtil.d(TAG, "onReceivedBulkDataTransferStatus :: handleVehicleBulkTransferStatus::null");
            return;
        }
        if (configResponse.getFileID().equalsIgnoreCase(file_id)) {

            switch (transferStatus) {
                case 4:
                    VehicleConfigDBHelper.getDbHelper(ConnectNextApplication.getInstance()).updateStatus(configResponse.getSWVersion(), String.valueOf(205));
                    break;

                case 2:
                    VehicleConfigDBHelper.getDbHelper(ConnectNextApplication.getInstance()).updateStatus(configResponse.getSWVersion(), String.valueOf(209));
                    break;
            }

        }
    }


}
