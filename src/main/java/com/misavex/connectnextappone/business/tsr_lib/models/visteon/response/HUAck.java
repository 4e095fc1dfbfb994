/*
 * Gson-mapped reply carrying a source, a numeric status, a category and a numeric type.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response;

import com.google.gson.annotations.SerializedName;

public class HUAck {
    private String source;

    private int status;

    @SerializedName("tsr_category")
    private String tsrCategory;

    /**
     * This is an int, so a missing "tsr_type" reads as 0.
     */
    @SerializedName("tsr_type")
    private int tsrType;

    public String getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }

    public String getTsrCategory() {
        return tsrCategory;
    }

    public int getTsrType() {
        return tsrType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTsrCategory(String tsrCategory) {
        this.tsrCategory = tsrCategory;
    }

    public void setTsrType(int tsrType) {
        this.tsrType = tsrType;
    }
}
