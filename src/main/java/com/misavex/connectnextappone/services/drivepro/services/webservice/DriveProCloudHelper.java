package com.misavex.connectnextappone.services.drivepro.services.webservice;

import b6.c_2;
import b6.l_2;

import com.misavex.EnvironmentConfiguration;
import com.misavex.connectnextappone.business.drivepro.interfaces.IWebServiceApi;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.DownLoadTripResponse;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.DownloadTripRequest;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.LibConfigRequest;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.LibConfigResponse;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.UploadTripRequest;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.UploadTripResponse;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.WebResponse;
import com.misavex.connectnextappone.utils.DriveNextFileUtils;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.DriveProException;
import com.misavex.connectnextappone.utils.database.SharePref;

import d4.h_2;

import h6.s_2;

import java.io.File;
import java.io.IOException;

import o5.b0_2;

public class DriveProCloudHelper {

    private static String TAG = DriveProCloudHelper.class.getCanonicalName();

    private static IWebServiceApi mWebApiService;


    static h_2<WebResponse<UploadTripResponse>> uploadTrip(String authKey, UploadTripRequest request){
        return  mWebApiService.uploadTrips(authKey, request);
    }

    public static h_2<WebResponse<DownLoadTripResponse>> downLoadTrip(String authKey, DownloadTripRequest request){
        return  mWebApiService.downloadTrip(authKey, request);
    }
    public static void init(s_2 retrofit){
        mWebApiService= retrofit.b(IWebServiceApi.class);

    }
    public static s_2 getRetrofit(b0_2 client) {
        return new s_2.b_2()
                .c(EnvironmentConfiguration.getInstance().getDriveProServiceUrl())
                .g(client)
                .b(j6.a_2.f())
                .a(i6.h_2.d())
                .e();
    }

    public static b0_2 getOkHttpDebugClient(){
        return new b0_2.a_2()
                .b();

    }

    public static h_2<WebResponse<LibConfigResponse>> downloadConfiguration(String authKey, LibConfigRequest libConfigRequest){
        return mWebApiService.downLoadConfigJson(authKey, libConfigRequest);
    }


    public static h_2<String> downloadFile(LibConfigResponse response){

        return mWebApiService.downloadFile(response.getConfigurationBlobPath())
                .j(responseBodyResponse -> {
                    try {

                        if (responseBodyResponse != null){
                            String configFileName = response.getConfigurationPath();
                            if (!DriveNextUtils.isEmpty(configFileName)) {
                                String vinDirPath = DriveNextFileUtils.getVinDirPath();
                                File file = resolveConfigFile(vinDirPath, configFileName);
                                SharePref.setConfigFileName(configFileName);
                                if (!DriveNextFileUtils.isDirectoryExists(vinDirPath)) {
                                    DriveNextFileUtils.createDirectory(vinDirPath);
                                }
                                if (!file.exists()) {
                                    boolean newFile = file.createNewFile();
                                    if (newFile) {
                                        c_2 sink = l_2.a(l_2.d(file));
                                        sink.E(responseBodyResponse.a().c0());
                                        sink.close();
                                        saveConfigVersionDetails(file.getAbsolutePath());
                                        return h_2.q(DriveNextFileUtils.getVinDirPath());
                                    } else {
                                        return h_2.h(new DriveProException("Config file creation error", 1400));
                                    }
                                } else {
                                    c_2 sink = l_2.a(l_2.d(file));
                                    sink.E(responseBodyResponse.a().c0());
                                    sink.close();
                                    saveConfigVersionDetails(file.getAbsolutePath());
                                    return h_2.q(DriveNextFileUtils.getVinDirPath());
                                }
                            }else {
                                return h_2.h(new DriveProException("Config file name missing", 1300));
                            }
                        }else {
                            return h_2.h(new DriveProException("Response null", 1300));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return h_2.h(e);
                    }
                })
                .y(u4.a_2.a());
    }

    private static File resolveConfigFile(String dirPath, String fileName) throws IOException {
        String basePath = new File(dirPath).getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        File file = new File(dirPath, fileName);
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Config file path outside directory: " + fileName);
        }
        return file;
    }

    private static void saveConfigVersionDetails(String filePath){
        try {
            DriveNextUtils.setConfigFileDetails(DriveNextFileUtils.readFile(filePath));
        }catch (Exception err) {
            err.printStackTrace();
        }

    }

}
