package com.misavex.connectnextappone.business.connectnext.models;

import n3.a_2;
import n3.c_2;

/**
 * Hardware identity: version, supplier, part number and variant. All are plain Strings with no
 * format check, and each is null until set.
 */
public class HwInfo {

    @c_2("hw_ver")
    @a_2
    private String hwVer;
    @c_2("supplier")
    @a_2
    private String supplier;
    @c_2("hw_part_no")
    @a_2
    private String hwPartNo;
    @c_2("hw_variant")
    @a_2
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
