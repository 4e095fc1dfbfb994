/*
 * Envelope for a downloaded list of ThoughtDB entries with its protocol version and no VC field.
 * isDataEmpty and isDataValid check it before use.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import android.text.TextUtils;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.utils.database.dbmodels.ThoughtDB;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NotifDownloadThoughts {

    @SerializedName(value = "proto_ver")
    private String protoVersion;

    @SerializedName(value = "data")
    private List<ThoughtDB> thoughts;

    public String getProtoVersion() {
        return protoVersion;
    }

    public List<ThoughtDB> getThoughts() {
        return thoughts;
    }

    public boolean isDataEmpty() {
        // An empty thoughts list also counts as empty; the list must be non-null once protoVersion
        // is set.
        return TextUtils.isEmpty(protoVersion) || thoughts.isEmpty();
    }

    public boolean isDataValid() {
        // Same format rule as the other envelopes: "1.00" passes, "1.0" fails.
        if(protoVersion.matches("[0-9].[0-9][0-9]")) {

            LogUtil.d("DevFCM-CN", "Data in config is valids");
            return true;

        }else {

            LogUtil.d("DevFCM-CN", "Data in config is not  valid");
            return false;
        }
    }
}
