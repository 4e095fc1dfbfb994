/*
 * Response wrapper extending ResponseModel whose data array is read into InfotainmentModel, a Room
 * entity type. Gson fills that type's id only from a key named id, so it stays 0 when the key is
 * absent.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class GetInfotainmentDetailsResponseModel extends ResponseModel {

    @SerializedName("data")
    private ArrayList<InfotainmentModel> infotainmentModels;

    public ArrayList<InfotainmentModel> getInfotainmentModels() {
        return infotainmentModels;
    }

    public void setInfotainmentModels(ArrayList<InfotainmentModel> infotainmentModels) {
        this.infotainmentModels = infotainmentModels;
    }

    @Override
    public String toString() {
        return "InfotainmentCertResponseModel{" +
                "infotainmentModels=" + infotainmentModels +
                '}';
    }
}
