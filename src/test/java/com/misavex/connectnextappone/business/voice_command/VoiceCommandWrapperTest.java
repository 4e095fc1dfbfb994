package com.misavex.connectnextappone.business.voice_command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.google.gson.Gson;
import com.misavex.connectnextappone.business.SignedInCloud;
import com.misavex.connectnextappone.business.connectnext.models.MihupInfoModel;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.database.dbmodels.MihupModelUpdateDB;
import com.misavex.standin.cloud.CloudDataSet;
import com.misavex.standin.cloud.CloudStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Voice packs: the head unit's discovery starts auth and check-update; a chosen pack downloads in chunks and passes its checksum. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCommandWrapperTest {

    @Test
    public void discoveryLeadsToCheckUpdateAndTheModelPackDownloadsWithItsChecksum() throws Exception {
        // the phone has 1 GB free
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144);
        try (CloudStandIn cloud = SignedInCloud.start()) {
            // the vehicle's VCF brought the voice service key (vehicle set-up)
            SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).writeObjectsSharePreferences("MIHUP_VCF_CONFIG",
                    new Gson().fromJson("{\"api_key\":\"" + CloudDataSet.VOICE_API_KEY + "\"}", MihupInfoModel.class));

            // packet 101 from the head unit: learnability supported, an older English model installed
            VoiceCommandWrapper.getInstance().onCallbackReceived("{\"packetId\":101,\"learnability_status\":true,"
                    + "\"vin_number\":\"VIN0001\",\"vc_number\":\"" + CloudDataSet.VC_SEDAN + "\",\"platform_name\":\"StandIn\","
                    + "\"hu_sw_version\":\"2.50\",\"available_lang_pack\":[{\"lang_pack\":\"en_IN\",\"ira_version\":\"3.0.0\","
                    + "\"disp_name\":\"English (India)\",\"status\":\"installed\",\"isActive\":\"yes\"}]}");
            SignedInCloud.waitFor(() -> !MihupDBManager.getInstance().getAllModelUpdateData().isEmpty());

            List<MihupModelUpdateDB> models = MihupDBManager.getInstance().getAllModelUpdateData();
            assertEquals(1, models.size());
            assertEquals("en_IN", models.get(0).getLangPack());
            assertEquals(0, models.get(0).getStatus());

            VoiceCommandWrapper.getInstance().processDownloadUpdateDataAfterSelection(models.get(0));
            SignedInCloud.waitFor(() -> MihupDBManager.getInstance().getModelUpdateDataByStatus(3).size() == 1);

            MihupModelUpdateDB downloaded = MihupDBManager.getInstance().getModelUpdateDataByStatus(3).get(0);
            CloudDataSet.VoicePack pack = CloudDataSet.VOICE_PACKS.get(1);
            File file = new File(downloaded.getFilePath());
            assertTrue(file.exists());
            assertEquals(pack.bytes.length, Files.size(file.toPath()));
        }
    }
}
