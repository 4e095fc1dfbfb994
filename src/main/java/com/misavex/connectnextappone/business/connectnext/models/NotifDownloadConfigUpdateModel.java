/*
 * Envelope for a downloaded configuration update: a VC string, a protocol version string and the
 * parsed ConfigUpdateModel from "data". The two emptiness checks report missing parts, and
 * isDataValid checks the version's shape.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import android.text.TextUtils;

import com.misavex.connectnext.utils.LogUtil;

import com.google.gson.annotations.SerializedName;

public class NotifDownloadConfigUpdateModel {

    @SerializedName(value = "VC")
    private String VC;

    @SerializedName(value = "proto_ver")
    private String protoVersion;

    @SerializedName(value = "data")
    private ConfigUpdateModel configUpdateModel;

    public ConfigUpdateModel getConfigUpdateModel() {
        return configUpdateModel;
    }

    public String getProtoVersion() {
        return protoVersion;
    }

    public String getVC() {
        return VC;
    }

    public boolean isDataEmpty() {
        // The || checks short-circuit, so configUpdateModel.isDataEmpty() runs only after VC and
        // protoVersion are both non-empty; TextUtils.isEmpty treats null and "" alike.
        return TextUtils.isEmpty(VC) || TextUtils.isEmpty(protoVersion)  ||
                configUpdateModel.isDataEmpty();
    }
    public boolean isDataEmptyWithoutVC() {
        // Same test without VC, for payloads checked without one.
        return  TextUtils.isEmpty(protoVersion) ||
                configUpdateModel.isDataEmpty();
    }


    public boolean isDataValid() {
        // matches needs the whole string to fit one digit, any one character, then two digits:
        // "1.05" passes, "1.5" and "10.05" fail. protoVersion must be non-null here.
        if(protoVersion.matches("[0-9].[0-9][0-9]"))
        {
            LogUtil.d("DevFCM-CN", "Data in NotifDownloadConfigUpdateModel is valid");
            return true;
        }
        else
        {
            LogUtil.d("DevFCM-CN", "Data in NotifDownloadConfigUpdateModel is not  valid");
            return false;
        }
    }

}
