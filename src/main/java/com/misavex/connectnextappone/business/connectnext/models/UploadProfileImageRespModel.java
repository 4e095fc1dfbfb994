/*
 * Holds a profile-image upload response that Gson fills by JSON key: "name", "email" and
 * "profile_img_url" map onto the three private fields, and the accessors only read or replace
 * them.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import com.google.gson.annotations.SerializedName;

public class UploadProfileImageRespModel {

    /**
     * The JSON key "name" lands in firstName, so a rename of either side must keep the annotation
     * value.
     */
    @SerializedName("name")
    private String firstName;

    @SerializedName("email")
    private String email;

    @SerializedName("profile_img_url")
    private String profileImagePath;

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getProfileImagePath() {
        return profileImagePath;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setProfileImagePath(String profileImagePath) {
        this.profileImagePath = profileImagePath;
    }

    @Override
    public String toString() {
        // String concatenation turns null fields into the text null, so an empty response still
        // prints without throwing.
        return "UserModel{" +
                ", firstName='" + firstName + '\'' +
                ", email='" + email + '\'' +
                ", profileImagePath='" + profileImagePath + '\'' +
                '}';
    }


}
