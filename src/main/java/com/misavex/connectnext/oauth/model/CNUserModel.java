package com.misavex.connectnext.oauth.model;

import com.google.gson.annotations.SerializedName;
import com.misavex.connectnext.oauth.OAuthConstant;
import com.misavex.connectnextappone.business.connectnext.models.UserModel;

/**
 * The signed-in user as the SDK keeps it (Gson in column usermodel): the app's UserModel plus the last name.
 */
public class CNUserModel extends UserModel {

    @SerializedName(OAuthConstant.UserConstants.LAST_NAME)
    private String lastName;

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
