/*
 * Wraps the Retrofit service from IUpdateManagerCloudService, built once per instance with the
 * configured base URL, Gson conversion and RxJava2 call adapters. The update-info call is passed
 * straight through. downloadVehicleFile streams a whole file into the main download directory and
 * emits its path.
 */
package com.misavex.connectnextappone.services.updatemanager.webservice;

import okio.BufferedSink;
import okio.Okio;

import com.misavex.EnvironmentConfiguration;
import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.WebResponse;
import com.misavex.connectnextappone.services.updatemanager.models.HUFotaDiscovery;
import com.misavex.connectnextappone.services.updatemanager.webservice.webmodels.GetUpdateInfoResponse;
import com.misavex.connectnextappone.utils.FileUtils;

import retrofit2.Call;
import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.OkHttpClient;

import io.reactivex.schedulers.Schedulers;

public class UpdateManagerCloudImpl {

    private final IUpdateManagerCloudService cloudService;
    private static final String TAG = "DownloadAPI";

    private HashMap<String, Call> downCalls;

    public UpdateManagerCloudImpl() {

        // Relative paths such as api/FOTA/getUpdateInfo resolve against the base URL from
        // EnvironmentConfiguration. Absolute download URLs replace it.
        cloudService = new Retrofit.Builder()
                .baseUrl(EnvironmentConfiguration.getInstance().getAppBaseFrameworkUrl())
                .client(getOkHttpDebugClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(IUpdateManagerCloudService.class);
    }

    public io.reactivex.Observable<String> downloadVehicleFile(String url, String fileName) {
        LogUtil.d(TAG,"downloadVehicleFile: "+url);
        return cloudService.download(url)
                .subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    try {
                        // The folder and file are created on demand, so this works even before
                        // FileDownloadManager has created the directory.
                        if (FileUtils.isDirectoryMissing(FileUtils.getMainDirectoryPath())){
                            FileUtils.createDirectory(FileUtils.getMainDirectoryPath());
                        }
                        File file = new File(FileUtils.getMainDirectoryPath(), fileName);
                        if (!file.exists())
                        {
                            // If createNewFile returns false, the stream ends with a
                            // ConnectNextException carrying code 400 and nothing is written.
                            boolean result = file.createNewFile();
                            if (!result)
                                return io.reactivex.Observable.<String>error(new ConnectNextException("file creation error", 400));
                        }
                        // Okio.sink(File) writes from the start of the file, so there is no resume
                        // here. try-with-resources closes both the response and the sink, even
                        // when writing fails.
                        try (response; BufferedSink bufferedSink = Okio.buffer(Okio.sink(file))) {
                            bufferedSink.writeAll(response.source());
                        }

                        // The path is emitted only after the whole body is written and the sink is
                        // closed.
                        return io.reactivex.Observable.just(file.getPath());
                    } catch (IOException exception) {
                        exception.printStackTrace();
                        // An IOException becomes an error item instead of escaping the lambda.
                        return io.reactivex.Observable.<String>error(exception);
                    }
                })
                .subscribeOn(Schedulers.computation());
    }

    public io.reactivex.Observable<WebResponse<GetUpdateInfoResponse>> getInfotainmentDetails(String token, HUFotaDiscovery huFotaDiscovery) {
        return cloudService.getInfotainmentDetails(token, huFotaDiscovery);
    }

    /**
     * Builds a plain client with default settings and no interceptors. Each call builds a new one.
     */
    public OkHttpClient getOkHttpDebugClient() {

        return new OkHttpClient.Builder()
                .build();
    }
}
