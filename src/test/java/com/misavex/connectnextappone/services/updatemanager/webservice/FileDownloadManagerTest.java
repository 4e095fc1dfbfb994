// Restored from its compiled class after the foundation developer deleted this file by mistake; its comments were lost.
package com.misavex.connectnextappone.services.updatemanager.webservice;

import android.app.Application;
import android.content.Context;
import com.misavex.connectnextappone.services.updatemanager.webservice.FileDownloadManager;
import com.misavex.connectnextappone.utils.FileUtils;
import com.misavex.standin.cloud.CloudDataSet;
import com.misavex.standin.cloud.CloudStandIn;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Both tests write the first third of the head-unit software package under its file id in the main
 * directory, then download the full package from a CloudStandIn.
 */
@RunWith(value=RobolectricTestRunner.class)
@Config(application=Application.class)
public class FileDownloadManagerTest {
    @Test
    public void interruptedPackageDownloadResumesWhereTheFileEnds() throws Exception {
        // The main directory is created first, so the partial file written below has a folder to
        // live in.
        FileUtils.createMainDirectory((Context)RuntimeEnvironment.getApplication());
        String fileId = CloudDataSet.huSoftwareFileId();
        byte[] whole = CloudDataSet.fotaFile(fileId);
        // Integer division gives the bytes already on disk; a 3000-byte package leaves 1000.
        int already = whole.length / 3;
        // The partial file is named by fileId in the main directory, which is the path the
        // assertions read after download(url, fileId).
        File partial = new File(FileUtils.getMainDirectoryPath(), fileId);
        try (FileOutputStream out = new FileOutputStream(partial);){
            out.write(Arrays.copyOf(whole, already));
        }
        try (CloudStandIn cloud = CloudStandIn.start();){
            // Raw lists collect each progress event; the values are cast to Long and compared with
            // Integer at the assertions.
            ArrayList bytesOnDisk = new ArrayList();
            ArrayList percents = new ArrayList();
            // doOnNext records every progress event, and blockingSubscribe holds this thread until
            // the download stream ends.
            FileDownloadManager.getInstance().download(cloud.baseUrl() + "files/fota/" + fileId, fileId).doOnNext(info -> {
                bytesOnDisk.add(info.getCurrentDownloadProgress());
                percents.add(info.getUiProgress());
            }).blockingSubscribe();
            Assert.assertArrayEquals((byte[])whole, (byte[])Files.readAllBytes(partial.toPath()));
            // The first event already reports `already` bytes, so the transfer resumed from the
            // end of the partial file rather than from zero.
            Assert.assertEquals((long)already, (long)(Long)bytesOnDisk.get(0));
            // The last event reports the full package length.
            Assert.assertEquals((long)whole.length, (long)(Long)bytesOnDisk.get(bytesOnDisk.size() - 1));
            // The UI percentage ends at 100.
            Assert.assertEquals((Object)100, percents.get(percents.size() - 1));
            // getDownloadUrl returns false for this URL once its download has finished.
            Assert.assertFalse((boolean)FileDownloadManager.getInstance().getDownloadUrl(cloud.baseUrl() + "files/fota/" + fileId));
        }
    }

    @Test
    public void aFailedResumeLeavesThePartialFileForTheNextDownload() throws Exception {
        FileUtils.createMainDirectory((Context)RuntimeEnvironment.getApplication());
        String fileId = CloudDataSet.huSoftwareFileId();
        byte[] whole = CloudDataSet.fotaFile(fileId);
        // The expected partial content is kept so it can be compared after the failed attempt.
        byte[] part = Arrays.copyOf(whole, whole.length / 3);
        File partial = new File(FileUtils.getMainDirectoryPath(), fileId);
        try (FileOutputStream out = new FileOutputStream(partial);){
            out.write(part);
        }
        try (CloudStandIn cloud = CloudStandIn.start();){
            String url = cloud.baseUrl() + "files/fota/" + fileId;
            // the server is briefly unavailable: both the length request and the resumed request fail
            cloud.failNext("GET files/fota", 503, 2);
            // test().awaitTerminalEvent waits for completion or an error without rethrowing it, so
            // the failing attempt does not end the test.
            FileDownloadManager.getInstance().download(url, fileId).test().awaitTerminalEvent();
            // After the failure the partial file is unchanged, neither truncated nor deleted.
            Assert.assertArrayEquals((byte[])part, (byte[])Files.readAllBytes(partial.toPath()));

            // With both injected failures used up, this attempt resumes and completes the same
            // file.
            FileDownloadManager.getInstance().download(url, fileId).test().awaitTerminalEvent();
            Assert.assertArrayEquals((byte[])whole, (byte[])Files.readAllBytes(partial.toPath()));
        }
    }
}
