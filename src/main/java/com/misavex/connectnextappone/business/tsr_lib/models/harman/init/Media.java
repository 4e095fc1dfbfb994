/*
 * Records which media sources and in-app browsing options are supported, one boolean per option.
 * Only btBrowseSupprortOnAPP has a Gson SerializedName, so its key differs from its field name.
 * Several accessor names are spelled differently from the fields they read.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.init;

import com.google.gson.annotations.SerializedName;

public class Media {
    private boolean iPodSupprort;

    private boolean iAP1Support;

    private boolean usbbrowseSupportOnAPP;

    private boolean iPodBrowseSupportOnAPP;

    private boolean sdCardSupport;

    private boolean usbSupport;

    /**
     * Gson uses the key btBrowseSupportOnAPP for this field, without the extra r in the field
     * name. Renaming the field leaves the key as is, but editing this string changes the key.
     */
    @SerializedName("btBrowseSupportOnAPP")
    private boolean btBrowseSupprortOnAPP;

    /**
     * All seven flags start false until set.
     */
    public Media() {
    }

    /**
     * The boolean accessors here use the get prefix rather than is.
     */
    public boolean getIPodSupprort() {
        return iPodSupprort;
    }

    public void setIPodSupprort(boolean iPodSupprort) {
        this.iPodSupprort = iPodSupprort;
    }

    /**
     * Spelled with Supprort, but reads and writes the iAP1Support field.
     */
    public boolean getIAP1Supprort() {
        return iAP1Support;
    }

    public void setIAP1Supprort(boolean iAP1Support) {
        this.iAP1Support = iAP1Support;
    }

    public boolean getUsbbrowseSupportOnAPP() {
        return usbbrowseSupportOnAPP;
    }

    public void setUsbbrowseSupportOnAPP(boolean usbbrowseSupportOnAPP) {
        this.usbbrowseSupportOnAPP = usbbrowseSupportOnAPP;
    }

    /**
     * Spelled with Supprort, but backed by the iPodBrowseSupportOnAPP field.
     */
    public boolean getIPodBrowseSupprortOnAPP() {
        return iPodBrowseSupportOnAPP;
    }

    public void setIPodBrowseSupprortOnAPP(boolean iPodBrowseSupportOnAPP) {
        this.iPodBrowseSupportOnAPP = iPodBrowseSupportOnAPP;
    }

    public boolean getSdCardSupport() {
        return sdCardSupport;
    }

    public void setSdCardSupport(boolean sdCardSupport) {
        this.sdCardSupport = sdCardSupport;
    }

    public boolean getUsbSupport() {
        return usbSupport;
    }

    public void setUsbSupport(boolean usbSupport) {
        this.usbSupport = usbSupport;
    }

    public boolean getBtBrowseSupprortOnAPP() {
        return btBrowseSupprortOnAPP;
    }

    public void setBtBrowseSupprortOnAPP(boolean btBrowseSupprortOnAPP) {
        this.btBrowseSupprortOnAPP = btBrowseSupprortOnAPP;
    }

    @Override
    public String toString() {
        // Labels each value with its Java field name, so the bt entry shows btBrowseSupprortOnAPP
        // rather than its serialized key.
        return "ClassPojo [iPodSupprort = " + iPodSupprort + ", iAP1Support = " + iAP1Support + ", usbbrowseSupportOnAPP = " + usbbrowseSupportOnAPP + ", iPodBrowseSupportOnAPP = " +
                iPodBrowseSupportOnAPP + ", sdCardSupport = " + sdCardSupport + ", usbSupport = " + usbSupport + ", btBrowseSupprortOnAPP = " + btBrowseSupprortOnAPP + "]";
    }
}
