package com.misavex.connectnextappone.business.connectnext.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Hardware identity: version, supplier, part number and variant. All are plain Strings with no
 * format check, and each is null until set.
 */
public class HwInfo {

    @SerializedName("hw_ver")
    @Expose
    private String hwVer;
    @SerializedName("supplier")
    @Expose
    private String supplier;
    @SerializedName("hw_part_no")
    @Expose
    private String hwPartNo;
    @SerializedName("hw_variant")
    @Expose
    private String hwVariant;

    /**
     * @return The hwVer
     */
    public String getHwVer() {
        return hwVer;
    }

    /**
     * @return The supplier
     */
    public String getSupplier() {
        return supplier;
    }

    /**
     * @return The hwPartNo
     */
    public String getHwPartNo() {
        return hwPartNo;
    }

    /**
     * @return The hwVariant
     */
    public String getHwVariant() {
        return hwVariant;
    }

    /**
     * @param hwVer The hw_ver
     */
    public void setHwVer(String hwVer) {
        this.hwVer = hwVer;
    }

    /**
     * @param supplier The supplier
     */
    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    /**
     * @param hwPartNo The hw_part_no
     */
    public void setHwPartNo(String hwPartNo) {
        this.hwPartNo = hwPartNo;
    }

    /**
     * @param hwVariant The hw_variant
     */
    public void setHwVariant(String hwVariant) {
        this.hwVariant = hwVariant;
    }

}
