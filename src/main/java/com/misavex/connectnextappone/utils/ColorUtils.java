package com.misavex.connectnextappone.utils;

import android.graphics.Color;
import android.text.TextUtils;

import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.drivepro.viewmodels.DownloadAppConfigModel;

/**
 * Colours of the vehicle's theme. The launch colour is the "launch_color" of the vehicle config
 * (VCF) the app holds now; before one is loaded, or when it carries none or an unreadable one, it
 * is DEFAULT_LAUNCH_COLOR.
 */
public class ColorUtils {

    private static final String TAG = "ColorUtils";
    private static final int DEFAULT_LAUNCH_COLOR = Color.parseColor("#1B76D3");

    public static int getLaunchColor() {
        VCFResponse vcfResponse = DownloadAppConfigModel.getDownloadAppConfigModel().getVcfResponse();
        if (vcfResponse != null && vcfResponse.getVcfConfig() != null
                && !TextUtils.isEmpty(vcfResponse.getVcfConfig().getLaunchColor())) {
            try {
                return Color.parseColor(vcfResponse.getVcfConfig().getLaunchColor());
            } catch (IllegalArgumentException e) {
                com.misavex.connectnext.utils.LogUtil.e(TAG, "getLaunchColor :: " + vcfResponse.getVcfConfig().getLaunchColor(), e);
            }
        }
        return DEFAULT_LAUNCH_COLOR;
    }

    /**
     * The launch colour at the given opacity, 0 (clear) to 100 (solid).
     */
    public static int getTransparentColor(int alphaPercent) {
        int alpha = Math.round(alphaPercent * 255 / 100f);
        int color = getLaunchColor();
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
