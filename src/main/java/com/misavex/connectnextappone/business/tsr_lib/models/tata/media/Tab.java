/*
 * Describes one browse tab as a plain mutable holder of ints, a name and two support flags. Unlike
 * Item it does not implement Parcelable, and its getters and setters only read and overwrite
 * fields.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.tata.media;

public class Tab {

    private int browseType;
    private int index;
    private String name;
    private int type;
    private boolean isUsbSupported;
    private boolean isiPodSupported;
    /**
     * uiAbsoluteId, uiDisplayId and uiTrackValidity are stored without range checks.
     */
    private int uiAbsoluteId;
    private int uiDisplayId;
    /**
     * The explicit 0 equals the int default, so an unset Tab reads 0 either way.
     */
    private int uiTrackValidity=0;

    public int getBrowseType() {
        return browseType;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getUiAbsoluteId() {
        return uiAbsoluteId;
    }

    public int getUiDisplayId() {
        return uiDisplayId;
    }

    public int getUiTrackValidity() {
        return uiTrackValidity;
    }

    /**
     * The accessor pair is isIsiPodSupported and setIsiPodSupported, following the field name
     * isiPodSupported.
     */
    public boolean isIsiPodSupported() {
        return isiPodSupported;
    }

    public boolean isUsbSupported() {
        return isUsbSupported;
    }

    public void setBrowseType(int browseType) {
        this.browseType = browseType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsiPodSupported(boolean isiPodSupported) {
        this.isiPodSupported = isiPodSupported;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUiAbsoluteId(int uiAbsoluteId) {
        this.uiAbsoluteId = uiAbsoluteId;
    }

    public void setUiDisplayId(int uiDisplayId) {
        this.uiDisplayId = uiDisplayId;
    }

    public void setUiTrackValidity(int uiTrackValidity) {
        this.uiTrackValidity = uiTrackValidity;
    }

    /**
     * Writes isUsbSupported without this. because the parameter name differs, and isUsbSupported
     * reads it back.
     */
    public void setUsbSupported(boolean usbSupported) {
        isUsbSupported = usbSupported;
    }
}
