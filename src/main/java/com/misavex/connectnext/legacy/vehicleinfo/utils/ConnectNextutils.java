/*
 * Parses a decimal string as a long and renders its five lowest bytes as a text code, logging the
 * input, parsed value and result. Null or empty input decodes as zero, while unparsable or
 * out-of-range input returns an empty string.
 */
package com.misavex.connectnext.legacy.vehicleinfo.utils;

import android.text.TextUtils;

import com.misavex.connectnext.utils.LogUtil;

public class ConnectNextutils {
    public static String decodeVC(String vC) {
        String vCCode = "";

        LogUtil.d("Before", "VCDecode::" + vC);
        long longVin = 0;

        try {
            if (!TextUtils.isEmpty(vC)) {
                longVin= Long.parseLong(vC);
            }
            LogUtil.d("VCDECODE", vC + " Long" + longVin);

            // Lowest byte is a character; the next four bytes are prepended as two hex digits each.
            vCCode = "" + (char)(((int)(longVin & 0xFF)));
            // Inside each byte the low nibble is prepended first, so the high nibble ends up in
            // front. For "4660" (0x1234), '4' comes first, then "12", then three "00" pairs,
            // giving "000000124". Bytes above the fifth are dropped.
            for (int i = 1; i < 5; i++) {
                vCCode = Integer.toHexString(
                        (int) ((longVin >> (i * 8)) & 0xF)) + vCCode;
                vCCode = Integer.toHexString(
                        (int) (((longVin >> (i * 8)) & 0xF0)>>4))
                        + vCCode;
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        LogUtil.d("VCDECODE", vCCode);
        return vCCode;
    }

}
