/*
 * Checks that ColorUtils takes the theme colour from the vehicle config held by
 * DownloadAppConfigModel, fades it by a percentage of full alpha, and falls back when the colour
 * text cannot be parsed.
 */
package com.misavex.connectnextappone.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFConfig;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.drivepro.viewmodels.DownloadAppConfigModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorUtilsTest {

    @Test
    public void themeColourFollowsTheVehicleConfigAndFadesByPercent() {
        // The config is set on the shared DownloadAppConfigModel instance, which is how the
        // argument-less getLaunchColor sees it.
        VCFConfig config = new VCFConfig();
        config.setLaunchColor("#C62828");
        VCFResponse response = new VCFResponse();
        response.setVcfConfig(config);
        DownloadAppConfigModel.getDownloadAppConfigModel().setAppConfig(response);

        assertEquals(Color.parseColor("#C62828"), ColorUtils.getLaunchColor());
        // The expected alpha is the percent of 255, rounded: 50 gives 127.5 → 128, and 15 gives
        // 38.25 → 38. The RGB channels stay unchanged.
        assertEquals(Color.argb(128, 0xC6, 0x28, 0x28), ColorUtils.getTransparentColor(50));
        assertEquals(Color.argb(38, 0xC6, 0x28, 0x28), ColorUtils.getTransparentColor(15));

        // A config without a readable colour falls back to the app's own colour.
        config.setLaunchColor("blue-ish");
        assertEquals(Color.parseColor("#1B76D3"), ColorUtils.getLaunchColor());
    }
}
