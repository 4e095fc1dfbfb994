/*
 * Envelope for a downloaded list of Promotion objects with its VC and protocol version, which
 * isDataEmpty and isDataValid check before the list is used.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import android.text.TextUtils;

import com.misavex.connectnext.utils.LogUtil;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NotifDownloadPromotions {

    @SerializedName(value = "VC")
    private String VC;

    @SerializedName(value = "proto_ver")
    private String protoVersion;

    @SerializedName(value = "data")
    private List<Promotion> promotions;

    public List<Promotion> getPromotions() {
        return promotions;
    }

    public String getProtoVersion() {
        return protoVersion;
    }

    public String getVC() {
        return VC;
    }

    public boolean isDataEmpty() {
        // Only the two strings are tested, so a missing or empty promotions list still counts as
        // data present.
        return TextUtils.isEmpty(VC) || TextUtils.isEmpty(protoVersion);
    }

    public boolean isDataValid() {
        // Accepts only digit, any one character, two digits: "3.01" passes, "3.1" fails.
        // protoVersion must be non-null.
        if(protoVersion.matches("[0-9].[0-9][0-9]"))
        {
            LogUtil.d("DevFCM-CN", "Data in NotifDownloadPromotions is valid");
            return true;
        }
        else
        {
            LogUtil.d("DevFCM-CN", "Data in NotifDownloadPromotions is not  valid");
            return false;
        }
    }
}
