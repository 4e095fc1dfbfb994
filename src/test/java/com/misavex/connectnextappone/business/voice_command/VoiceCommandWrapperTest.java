package com.misavex.connectnextappone.business.voice_command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.misavex.connectnext.services.CHTSService;
import com.misavex.connectnext.services.VehicleInfoService;
import com.misavex.connectnextappone.business.SignedInCloud;
import com.misavex.connectnextappone.business.connectnext.models.MihupInfoModel;
import com.misavex.connectnextappone.services.connectnext.ConnectNextService;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.database.dbmodels.MihupLangUpdateDB;
import com.misavex.connectnextappone.utils.database.dbmodels.MihupModelUpdateDB;
import com.misavex.standin.cloud.CloudDataSet;
import com.misavex.standin.cloud.CloudStandIn;
import com.misavex.standin.headunit.SmartLinkHeadUnit;
import com.quavorio.doodle.service.DoodleService;
import com.quavorio.drivenext.service.DriveNextService;
import com.quavorio.learnability.service.LearnabilityService;
import com.quavorio.smartlink.SmartLinkTestHost;
import com.quavorio.smartlink.apptalk.CApptalk;
import com.quavorio.smartlink.client.SalLibClient;
import com.quavorio.tsr.service.RCAService;
import com.quavorio.w3w.services.W3WService;

import org.json.JSONObject;
import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Voice packs: the head unit's discovery starts auth and check-update; a chosen pack downloads in chunks (a try whose
 * joined file fails the checksum is dropped) and passes its checksum; the packs go to the head unit over the SmartLink
 * learnability pipe one after the other, and the head unit's acks are reported.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceCommandWrapperTest {

    private static final String PIPE = "LearnabilityService";

    private ServiceController<CHTSService> mHts;
    private SmartLinkHeadUnit mHeadUnit;
    private ServiceController<ConnectNextService> mConnectNext;

    @After
    public void dropHeadUnit() throws Exception {
        SmartLinkTestHost.stopHts(mHts, mHeadUnit);
        if (mConnectNext != null) {
            SalLibClient.getInstance().unregisterConnectionStateListener(mConnectNext.get());
            mConnectNext.destroy();
        }
    }

    @Test
    public void discoveryLeadsToCheckUpdateAndBothPacksDownloadAndGoToTheHeadUnitOneAfterTheOther() throws Exception {
        // the phone has 1 GB free
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144);
        try (CloudStandIn cloud = SignedInCloud.start()) {
            // the vehicle's VCF brought the voice service key (vehicle set-up)
            SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).writeObjectsSharePreferences("MIHUP_VCF_CONFIG",
                    new Gson().fromJson("{\"api_key\":\"" + CloudDataSet.VOICE_API_KEY + "\"}", MihupInfoModel.class));

            // the head unit links; its discovery answer (packet 101: learnability supported, an older English model
            // installed) starts auth and check-update, which offers the newer model and the Hindi language pack
            connectLearnability();
            SignedInCloud.waitFor(() -> !MihupDBManager.getInstance().getAllModelUpdateData().isEmpty()
                    && !MihupDBManager.getInstance().getAllLangUpdateData().isEmpty());

            List<MihupModelUpdateDB> models = MihupDBManager.getInstance().getAllModelUpdateData();
            assertEquals(1, models.size());
            assertEquals("en_IN", models.get(0).getLangPack());
            assertEquals(0, models.get(0).getStatus());

            // a first try gets a chunk that is not the pack's (a 200 answer with other bytes): the joined file fails
            // its checksum, so the pack goes back to new instead of downloaded
            cloud.failNext("GET files/voice", 200, 1);
            VoiceCommandWrapper.getInstance().processDownloadUpdateDataAfterSelection(models.get(0));
            int chunks = CloudDataSet.VOICE_PACKS.get(1).chunkCount();
            SignedInCloud.waitFor(() -> cloud.requestCount("GET files/voice") == chunks
                    && MihupDBManager.getInstance().getModelUpdateDataByStatus(0).size() == 1);
            assertTrue(MihupDBManager.getInstance().getModelUpdateDataByStatus(3).isEmpty());

            VoiceCommandWrapper.getInstance().processDownloadUpdateDataAfterSelection(models.get(0));
            SignedInCloud.waitFor(() -> MihupDBManager.getInstance().getModelUpdateDataByStatus(3).size() == 1);
            VoiceCommandWrapper.getInstance().processDownloadUpdateDataAfterSelection(MihupDBManager.getInstance().getAllLangUpdateData().get(0));
            SignedInCloud.waitFor(() -> MihupDBManager.getInstance().getLangUpdateDataByStatus(3).size() == 1);

            MihupModelUpdateDB model = MihupDBManager.getInstance().getModelUpdateDataByStatus(3).get(0);
            MihupLangUpdateDB language = MihupDBManager.getInstance().getLangUpdateDataByStatus(3).get(0);
            assertEquals(CloudDataSet.VOICE_PACKS.get(1).bytes.length, Files.size(new File(model.getFilePath()).toPath()));

            // both go to the head unit: it accepts each pack's metadata, takes the file and acknowledges it (103),
            // which lets the next pack go
            VoiceCommandWrapper.getInstance().addModelToFileTransferQueue(model);
            VoiceCommandWrapper.getInstance().addModelToFileTransferQueue(language);
            Map<String, byte[]> atHeadUnit = mHeadUnit.receivedFiles(PIPE);
            assertTrue(SmartLinkTestHost.waitFor(() -> atHeadUnit.size() == 2, 20000));
            assertTrue(SmartLinkTestHost.waitFor(() -> MihupDBManager.getInstance().getModelUpdateDataByStatus(5).size() == 1
                    && MihupDBManager.getInstance().getLangUpdateDataByStatus(5).size() == 1, 20000));
            Iterator<String> fileNames = atHeadUnit.keySet().iterator();
            String fileName = fileNames.next();
            assertArrayEquals(CloudDataSet.VOICE_PACKS.get(1).bytes, atHeadUnit.get(fileName));
            assertArrayEquals(CloudDataSet.VOICE_PACKS.get(0).bytes, atHeadUnit.get(fileNames.next()));

            // the file acks and the model's installation status are reported to the voice service
            sendToApp(new JSONObject().put("packetId", 105).put("filename", fileName).put("installation_status", true)
                    .put("lang_pack", "en_IN").put("update_type", 2));
            SignedInCloud.waitFor(() -> cloud.voiceReports().size() == 3);
            // the reports are sent on their own threads, in any order
            List<String> reports = new ArrayList<>();
            String installed = null;
            for (JsonObject report : cloud.voiceReports()) {
                reports.add(report.get("report").getAsString());
                if ("report-installation-status".equals(report.get("report").getAsString())) {
                    installed = report.get("filename").getAsString();
                }
            }
            assertEquals(reports.toString(), 2, Collections.frequency(reports, "report-download-status"));
            assertEquals(fileName, installed);
        }
    }

    @Test
    public void aLinkDroppedBeforeTheLearnabilityServiceAnswersLeavesItUnbound() {
        Application app = RuntimeEnvironment.getApplication();
        HarmanLearnabilityConnectionManager.getInstance().disconnect(app);

        // the link comes up and goes down again before the system connects the service
        HarmanLearnabilityConnectionManager.getInstance().connect(app);
        HarmanLearnabilityConnectionManager.getInstance().disconnect(app);

        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    /** Links the SmartLink head unit; the app's service, told of the link, binds the learnability connection. */
    private void connectLearnability() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        mHts = SmartLinkTestHost.startHts(null);
        // the app's service listens for the link (as registered once the user has signed in)
        mConnectNext = Robolectric.buildService(ConnectNextService.class).create();
        SalLibClient.getInstance().registerConnectionStateListener(mConnectNext.get());
        // the system binds the app's own LearnabilityService; the other services the session binds are not under test here
        ServiceController<LearnabilityService> learnability = Robolectric.buildService(LearnabilityService.class).create();
        ComponentName component = new ComponentName(app, LearnabilityService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, LearnabilityService.class),
                component, learnability.get().onBind(new Intent()));
        for (Class<?> sibling : new Class<?>[] {VehicleInfoService.class, W3WService.class, DriveNextService.class,
                DoodleService.class, RCAService.class}) {
            shadowOf(app).declareComponentUnbindable(new ComponentName(app, sibling));
        }
        mHeadUnit = new SmartLinkHeadUnit();
        mHeadUnit.connect(5000);
        assertTrue(mHeadUnit.awaitLinkUp(8000));
        assertTrue(SmartLinkTestHost.waitFor(() -> CApptalk.getInstance().getRemoteServiceInfo(PIPE) == 1, 8000));
    }

    private void sendToApp(JSONObject packet) {
        mHeadUnit.sendPipeData(PIPE, packet.toString().getBytes(StandardCharsets.UTF_8));
    }
}
