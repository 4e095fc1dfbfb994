/*
 * Gson reads the "data" array of an infotainment details response into a list of
 * CNInfotainmentModel, and the other response fields come from CNResponseModel.
 */
package com.misavex.connectnext.oauth.model;

import com.misavex.connectnext.oauth.OAuthConstant;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class CNGetInfotainmentDetailsResponseModel extends CNResponseModel {

    /**
     * Stays null rather than empty when the payload has no data key, so callers must null-check.
     */
    @SerializedName(OAuthConstant.ResponseConstants.DATA)
    private ArrayList<CNInfotainmentModel> infotainmentModels = null;

    public ArrayList<CNInfotainmentModel> getInfotainmentModels() {
        return infotainmentModels;
    }

    public void setInfotainmentModels(ArrayList<CNInfotainmentModel> infotainmentModels) {
        this.infotainmentModels = infotainmentModels;
    }

    @Override
    public String toString() {
        // The label is InfotainmentCertResponseModel, not the class name.
        return "InfotainmentCertResponseModel{" +
                "infotainmentModels=" + infotainmentModels +
                '}';
    }
}
