/*
 * Holds a configuration update decoded by Gson: a list of version entries, a timestamp, three JSON
 * arrays left unparsed, and a disclaimer version. isDataEmpty tells callers whether the payload
 * carried any of these besides the timestamp. Absent keys leave the reference fields null, and
 * that check relies on it.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import android.text.TextUtils;

import com.google.gson.JsonArray;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigUpdateModel {

    @SerializedName("vcf_cn")
    private List<CheckCnfModel> vcfCn = null;
    @Expose
    @SerializedName("veh_var_timestamp")
    private long vehVarTimeStamp;
    @SerializedName("sig_master")
    private JsonArray sigMaster = null;
    @SerializedName("supp_sig")
    private JsonArray suppSig = null;
    @SerializedName("info_cert")
    private JsonArray infoCert = null;

    @SerializedName("disclaimer_ver")
    private String disclaimerVer;

    public ConfigUpdateModel() {
        this.vcfCn = null;
        this.sigMaster = null;
        this.suppSig = null;
        this.infoCert = null;
    }

    public String getDisclaimerVer() {
        return disclaimerVer;
    }

    public JsonArray getInfoCert() {
        return infoCert;
    }

    public JsonArray getSigMaster() {
        return sigMaster;
    }

    public JsonArray getSuppSig() {
        return suppSig;
    }

    public List<CheckCnfModel> getVcfCn() {
        return vcfCn;
    }

    public long getVehVarTimeStamp() {
        return vehVarTimeStamp;
    }

    /**
     * Returns true only when all five reference fields are absent. vehVarTimeStamp is ignored, and
     * an empty but non-null vcfCn or JSON array counts as data, e.g. vcfCn = [] gives false.
     */
    public boolean isDataEmpty() {
        // TextUtils.isEmpty treats null and "" alike, so either one counts as no disclaimer
        // version.
        if (TextUtils.isEmpty(this.disclaimerVer) && this.vcfCn == null) {

            if (this.infoCert == null && this.suppSig == null &&
                    this.sigMaster == null) return true;
        }

        return false;
    }

    public void setDisclaimerVer(String disclaimerVer) {
        this.disclaimerVer = disclaimerVer;
    }

    public void setInfoCert(JsonArray infoCert) {
        this.infoCert = infoCert;
    }

    public void setSigMaster(JsonArray sigMaster) {
        this.sigMaster = sigMaster;
    }

    public void setSuppSig(JsonArray suppSig) {
        this.suppSig = suppSig;
    }

    public void setVcfCn(List<CheckCnfModel> vcfCn) {
        this.vcfCn = vcfCn;
    }

    public void setVehVarTimeStamp(long vehVarTimeStamp) {
        this.vehVarTimeStamp = vehVarTimeStamp;
    }

}
