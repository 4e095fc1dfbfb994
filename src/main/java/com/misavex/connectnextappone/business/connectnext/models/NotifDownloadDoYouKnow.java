/*
 * Envelope for a downloaded list of DoYouKnowDB entries plus its VC and protocol version.
 * isDataEmpty reports missing parts and isDataValid checks the version format.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import android.text.TextUtils;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.utils.database.dbmodels.DoYouKnowDB;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NotifDownloadDoYouKnow {

    @SerializedName(value = "VC")
    private String VC;

    @SerializedName(value = "proto_ver")
    private String protoVersion;

    @SerializedName(value = "data")
    private List<DoYouKnowDB> doYouKnows;

    public List<DoYouKnowDB> getDoYouKnows() {
        return doYouKnows;
    }

    public boolean isDataEmpty() {
        // Unlike NotifDownloadPromotions, an empty list also counts as empty; doYouKnows must be
        // non-null once both strings are non-empty.
        return TextUtils.isEmpty(VC) || TextUtils.isEmpty(protoVersion) || doYouKnows.isEmpty();
    }

    public boolean isDataValid() {
        // Requires exactly digit, any character, two digits, e.g. "2.10"; a null protoVersion
        // cannot be checked.
        if(protoVersion.matches("[0-9].[0-9][0-9]"))
        {
            LogUtil.d("DevFCM-CN", "Data in NotifDownloadDoYouKnow is valid");
            return true;
        }
        else
        {
            LogUtil.d("DevFCM-CN", "Data in NotifDownloadDoYouKnow is not  valid");
            return false;
        }
    }
}
