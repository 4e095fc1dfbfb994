/*
 * A user record that Room stores in table UserDB and Gson fills from JSON. Most fields carry both
 * a JSON key and a column name. The vehicle data list and userSocialName are @Ignore, so they live
 * only in memory, and lastConfigVehicleData still arrives from the JSON key "vehicle_data". Room
 * assigns the id on insert.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "UserDB")
public class UserModel {

    /**
     * With autoGenerate, an id of 0 at insert makes SQLite assign the next row key; a nonzero id
     * set through setId is written as given.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ID")
    private int id;

    @SerializedName("name")
    @ColumnInfo(name = "name")
    private String firstName;

    @SerializedName("email")
    private String email;

    @SerializedName("profile_img_url")
    @ColumnInfo(name = "profile_img_url")
    private String profileImagePath;

    /**
     * Both the JSON key and the column are "Token", and toString prints the value in full.
     */
    @SerializedName("Token")
    @ColumnInfo(name = "Token")
    private String token;

    @SerializedName("OAuthType")
    @ColumnInfo(name = "OAuthType")
    private String oAuthType;

    @SerializedName("SocialId")
    @ColumnInfo(name = "SocialId")
    private String socialId;

    /**
     * Starts as an empty list so getLastConfigVehicleData returns a list even when the JSON omits
     * "vehicle_data"; only an explicit setter call or a JSON null can make it null.
     */
    @SerializedName("vehicle_data")
    @Ignore
    private List<LastConfigVehicleData> lastConfigVehicleData = new ArrayList<>();

    @Ignore
    private String userSocialName;

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getId() {
        return id;
    }

    public List<LastConfigVehicleData> getLastConfigVehicleData() {
        return lastConfigVehicleData;
    }

    public String getOAuthType() {
        return oAuthType;
    }

    public String getProfileImagePath() {
        return profileImagePath;
    }

    public String getSocialId() {
        return socialId;
    }

    public String getToken() {
        return token;
    }

    public String getUserSocialName() {
        return userSocialName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through the
     * getter.
     */
    public void setLastConfigVehicleData(List<LastConfigVehicleData> lastConfigVehicleData) {
        this.lastConfigVehicleData = lastConfigVehicleData;
    }

    public void setOAuthType(String oAuthType) {
        this.oAuthType = oAuthType;
    }

    public void setProfileImagePath(String profileImagePath) {
        this.profileImagePath = profileImagePath;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserSocialName(String userSocialName) {
        this.userSocialName = userSocialName;
    }

    @Override
    public String toString() {
        // The vehicle list and userSocialName are left out, and oAuthType is printed without
        // quotes, unlike its neighbours.
        return "UserModel{" +
                "id=" + id +
                ", firstName='" + firstName + '\'' +
                ", email='" + email + '\'' +
                ", profileImagePath='" + profileImagePath + '\'' +
                ", token='" + token + '\'' +
                ", oAuthType=" + oAuthType +
                ", socialId='" + socialId + '\'' +
                '}';
    }
}
