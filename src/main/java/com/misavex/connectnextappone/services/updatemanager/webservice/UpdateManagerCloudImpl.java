package com.misavex.connectnextappone.services.updatemanager.webservice;

import b6.c_2;
import b6.l_2;

import com.misavex.EnvironmentConfiguration;
import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.WebResponse;
import com.misavex.connectnextappone.services.updatemanager.models.HUFotaDiscovery;
import com.misavex.connectnextappone.services.updatemanager.webservice.webmodels.GetUpdateInfoResponse;
import com.misavex.connectnextappone.utils.FileUtils;

import h6.b_2;
import h6.s_2;

import i6.h_2;

import j6.a_2;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import o5.b0_2;

/**
 * Wraps IUpdateManagerCloudService, which is built on the environment's framework base URL.
 * Relative paths such as api/FOTA/getUpdateInfo resolve against that URL.
 */
public class UpdateManagerCloudImpl {

    private final IUpdateManagerCloudService cloudService;
    private static final String TAG = "DownloadAPI";

    private HashMap<String, b_2> downCalls;

    public UpdateManagerCloudImpl() {

        cloudService = new s_2.b_2()
                .c(EnvironmentConfiguration.getInstance().getAppBaseFrameworkUrl())
                .g(getOkHttpDebugClient())
                .b(a_2.f())
                .a(h_2.d())
                .e().b(IUpdateManagerCloudService.class);
    }

    /**
     * Writes the response body to fileName in the main directory. Emits the saved path, or an
     * error when the file cannot be created or written.
     */
    public d4.h_2<String> downloadVehicleFile(String url, String fileName) {
        LogUtil.d(TAG,"downloadVehicleFile: "+url);
        return cloudService.download(url)
                .y(u4.a_2.c())
                .j(response -> {
                    try {
                        if (FileUtils.isDirectoryExists(FileUtils.getMainDirectoryPath())){
                            FileUtils.createDirectory(FileUtils.getMainDirectoryPath());
                        }
                        File file = new File(FileUtils.getMainDirectoryPath(), fileName);
                        if (!file.exists())
                        {
                            boolean result = file.createNewFile();
                            // If createNewFile returns false, the result is an error with code 400
                            // and no write is attempted.
                            if (!result)
                                return d4.h_2.<String>h(new ConnectNextException("file creation error", 400));
                        }
                        c_2 bufferedSink = l_2.a(l_2.d(file));
                        bufferedSink.E(response.c0());

                        bufferedSink.close();

                        return d4.h_2.q(file.getPath());
                    } catch (IOException exception) {
                        // I/O failures are returned as an error emission, so subscribers receive
                        // them in onError rather than as a thrown exception.
                        exception.printStackTrace();
                        return d4.h_2.<String>h(exception);
                    }
                })
                .y(u4.a_2.a());
    }

    public d4.h_2<WebResponse<GetUpdateInfoResponse>> getInfotainmentDetails(String token, HUFotaDiscovery huFotaDiscovery) {
        return cloudService.getInfotainmentDetails(token, huFotaDiscovery);
    }

    public b0_2 getOkHttpDebugClient() {

        return new b0_2.a_2()
                .b();
    }
}
