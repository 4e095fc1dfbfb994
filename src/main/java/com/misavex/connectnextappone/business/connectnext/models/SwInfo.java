/*
 * Pairs a software part number with its version string, both read from the JSON keys "sw_part_no"
 * and "sw_ver".
 */
package com.misavex.connectnextappone.business.connectnext.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SwInfo
{

    @Expose
    @SerializedName(value = "sw_part_no")
    private String swPartNo;

    @Expose
    @SerializedName(value = "sw_ver")
    private String swVer;

    public String getSwPartNo()
    {
        return swPartNo;
    }

    public String getSwVer()
    {
        return swVer;
    }

    public void setSwPartNo(String swPartNo)
    {
        this.swPartNo = swPartNo;
    }

    public void setSwVer(String swVer)
    {
        this.swVer = swVer;
    }
}
