/*
 * Response body that adds a list of VCFModel entries, read from the "data" key, to whatever
 * ResponseModel carries.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OfflineVCFModel  extends ResponseModel
{
    /**
     * Null when the response has no "data" key.
     */
    @SerializedName(value = "data")
    private List<VCFModel> vehiclesDetails;

    public List<VCFModel> getVehiclesDetails()
    {
        return vehiclesDetails;
    }

    public void setVehiclesDetails(List<VCFModel> vehiclesDetails)
    {
        this.vehiclesDetails = vehiclesDetails;
    }

    @Override
    public String toString()
    {
        // Prints only this class's list, not any field of ResponseModel.
        return "OfflineVCFModel{" +
                "vehiclesDetails=" + vehiclesDetails +
                '}';
    }
}
