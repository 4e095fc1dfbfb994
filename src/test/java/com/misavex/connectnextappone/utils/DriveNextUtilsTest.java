/*
 * Checks the offline DriveNext setup from bundled assets. DriveNextUtils parses the asset VCF list
 * and library config list, and one VCF set as the app config drives the gear type and graph flags
 * in DownloadAppConfigModel. DriveNextFileUtils.copyDpConfig writes ZeroTrip.json and
 * dp_config.json into a library folder and stores settings in SharePref.
 */
package com.misavex.connectnextappone.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.misavex.connectnextappone.business.drivepro.models.apimodels.LibConfigResponse;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.drivepro.viewmodels.DownloadAppConfigModel;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.UpdateUI;
import com.misavex.connectnextappone.utils.database.SharePref;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DriveNextUtilsTest {

    /**
     * A per-test folder that JUnit deletes afterwards, so the copied library is written under it
     * and not to a fixed path.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    @Test
    public void bundledAssetsGiveTheOfflineDriveNextConfig() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        ArrayList<VCFResponse> vcfs = DriveNextUtils.getAssetVCF(context);
        ArrayList<LibConfigResponse> dpConfigs = DriveNextUtils.getAssetDPConfig(context);
        // The asset holds exactly two VCF entries. Index 1 of the library config list must exist,
        // carrying VC1002.
        assertEquals(2, vcfs.size());
        assertEquals("VC1001", vcfs.get(0).getVc());
        assertEquals("VC1002", dpConfigs.get(1).getVc());

        // The offline VCF's features are what the trip screens read.
        DownloadAppConfigModel config = DownloadAppConfigModel.getDownloadAppConfigModel();
        config.setAppConfig(vcfs.get(0));
        assertEquals("MT", config.getGearType());
        assertTrue(config.isIsGraphBrake() && config.isIsGraphFuel() && config.isIsGraphAvgSpeed());

        // The bundled library config is copied with the zero trip and its settings stored.
        SharePref.setScalingFactor("9");
        String library = mFolder.getRoot().getPath() + "/DriveProLib/";
        DriveNextFileUtils.copyDpConfig(context, library);
        assertEquals(0.5f, SharePref.getScalingFactor(), 0f);
        JSONObject zeroTrip = new JSONObject(DriveNextFileUtils.readFile(library + "ZeroTrip.json"));
        // The zero trip's distance, read through UpdateUI's generic object, must be the string
        // "0".
        assertEquals("0", UpdateUI.getTripDistance(UpdateUI.getGenericObject(zeroTrip)));
        assertTrue(new File(library, "dp_config.json").isFile());
    }
}
