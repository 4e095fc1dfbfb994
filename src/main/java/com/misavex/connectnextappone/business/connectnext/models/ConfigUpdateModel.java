package com.misavex.connectnextappone.business.connectnext.models;

import android.text.TextUtils;

import com.google.gson.g_2;

import java.util.List;

import n3.a_2;
import n3.c_2;

public class ConfigUpdateModel {

    @c_2("vcf_cn")
    private List<CheckCnfModel> vcfCn = null;
    @a_2
    @c_2("veh_var_timestamp")
    private long vehVarTimeStamp;
    @c_2("sig_master")
    private g_2 sigMaster = null;
    @c_2("supp_sig")
    private g_2 suppSig = null;
    @c_2("info_cert")
    private g_2 infoCert = null;

    @c_2("disclaimer_ver")
    private String disclaimerVer;

    /**
     * Repeats the field initializers, so a new instance has vcfCn, sigMaster, suppSig, infoCert
     * and disclaimerVer null and vehVarTimeStamp 0.
     */
    public ConfigUpdateModel() {
        this.vcfCn = null;
        this.sigMaster = null;
        this.suppSig = null;
        this.infoCert = null;
    }

    public String getDisclaimerVer() {
        return disclaimerVer;
    }

    public g_2 getInfoCert() {
        return infoCert;
    }

    public g_2 getSigMaster() {
        return sigMaster;
    }

    public g_2 getSuppSig() {
        return suppSig;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this model. It may be
     * null.
     */
    public List<CheckCnfModel> getVcfCn() {
        return vcfCn;
    }

    public long getVehVarTimeStamp() {
        return vehVarTimeStamp;
    }

    public boolean isDataEmpty() {
        // TextUtils.isEmpty treats null and "" alike, so either one goes straight to returning
        // true.
        if (!TextUtils.isEmpty(this.disclaimerVer) && this.vcfCn == null) {

            if (this.infoCert == null && this.suppSig == null &&
                    this.infoCert == null) return false;
        }

        return true;
    }

    public void setDisclaimerVer(String disclaimerVer) {
        this.disclaimerVer = disclaimerVer;
    }

    public void setInfoCert(g_2 infoCert) {
        this.infoCert = infoCert;
    }

    public void setSigMaster(g_2 sigMaster) {
        this.sigMaster = sigMaster;
    }

    public void setSuppSig(g_2 suppSig) {
        this.suppSig = suppSig;
    }

    public void setVcfCn(List<CheckCnfModel> vcfCn) {
        this.vcfCn = vcfCn;
    }

    public void setVehVarTimeStamp(long vehVarTimeStamp) {
        this.vehVarTimeStamp = vehVarTimeStamp;
    }

}
