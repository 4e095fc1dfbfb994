/*
 * Describes one TPA entry (name, description, versions, download and icon links, licence data,
 * status, display order, country data) that Gson parses from JSON and Room stores in table TPADB.
 * Most fields use the same text for JSON key and column name. Countries arrive from JSON as an
 * array but are stored as one comma-separated string in column app_countries, and
 * setAppCountriesString rebuilds the array from that string. Three flags, isInstall, isRunning and
 * isShowDesc, have no @SerializedName and are set by callers through their setters.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "TPADB")
public class TPAUpdatedModel
{

    /**
     * Boxed so a new, unsaved entry can hold null, which Room's autoGenerate treats as "assign a
     * key"; Gson also fills it from "TPAId" when the JSON has one.
     */
    @SerializedName(value = "TPAId")
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "TPAId")
    private Integer tPAId;
    @SerializedName(value = "app_nm")
    @ColumnInfo(name = "app_nm")
    private String name;
    @SerializedName(value = "app_desc")
    @ColumnInfo(name = "app_desc")
    private String description;
    @SerializedName(value = "web_url")
    @ColumnInfo(name = "web_url")
    private String websiteURL;
    @SerializedName(value = "com_nm")
    @ColumnInfo(name = "com_nm")
    private String company;
    @SerializedName(value = "WhiteListingInformation")
    @ColumnInfo(name = "WhiteListingInformation")
    private String whiteListingInformation;
    /**
     * Like every Integer field here, this is null when the JSON omits the key or the column is
     * NULL, so unboxing it into an int throws NullPointerException.
     */
    @SerializedName(value = "rvk_sts")
    @ColumnInfo(name = "rvk_sts")
    private Integer isRevoked;
    @SerializedName(value = "OSType")
    @ColumnInfo(name = "OSType")
    private Integer oSType;
    /**
     * Versions here and in the two minimum-version fields are plain strings; nothing in this class
     * compares them.
     */
    @SerializedName(value = "app_ver")
    @ColumnInfo(name = "app_ver")
    private String appVersion;
    @SerializedName(value = "app_id")
    @ColumnInfo(name = "app_id")
    private String appId;
    @SerializedName(value = "app_dl_lk")
    @ColumnInfo(name = "app_dl_lk")
    private String appDownloadLink;
    @SerializedName(value = "Status")
    @ColumnInfo(name = "Status")
    private Integer status;
    /**
     * Taken from "disp_seq"; this class does not sort by it.
     */
    @SerializedName(value = "disp_seq")
    @ColumnInfo(name = "disp_seq")
    private Integer displayOrder;
    @SerializedName(value = "min_cn_ver")
    @ColumnInfo(name = "min_cn_ver")
    private String minimumCNVersion;
    @SerializedName(value = "min_cn_frmwk_ver")
    @ColumnInfo(name = "min_cn_frmwk_ver")
    private String minimumSupportedCNFrameworkVersion;
    @SerializedName(value = "GenericConfigurationPath")
    @ColumnInfo(name = "GenericConfigurationPath")
    private String genericConfigurationPath;
    @SerializedName(value = "ApplicableCountry")
    @ColumnInfo(name = "ApplicableCountry")
    private String applicableCountry;
    @SerializedName(value = "IsDeleted")
    @ColumnInfo(name = "IsDeleted")
    private Integer isDeleted;
    @SerializedName(value = "LicenseId")
    @ColumnInfo(name = "LicenseId")
    private Integer licenseId;
    @SerializedName(value = "CreatedBy")
    @ColumnInfo(name = "CreatedBy")
    private Integer createdBy;
    /**
     * Updated and revoked dates are kept as raw strings, with no parsing here.
     */
    @SerializedName(value = "UpdatedDate")
    @ColumnInfo(name = "UpdatedDate")
    private String updatedDate;
    @SerializedName(value = "rvk_dt")
    @ColumnInfo(name = "rvk_dt")
    private String revokedDate;
    @SerializedName(value = "Density")
    @Ignore
    private String density;
    /**
     * The JSON key "app_icon_dl_lk" and the column of the same name feed densityData, not density.
     */
    @SerializedName(value = "app_icon_dl_lk")
    @ColumnInfo(name = "app_icon_dl_lk")
    private String densityData;
    @SerializedName(value = "mandatory_update")
    @ColumnInfo(name = "mandatory_update")
    private Integer mandatoryUpdate;
    @SerializedName(value = "license_key")
    @ColumnInfo(name = "license_key")
    private String licenseKey;
    /**
     * Gson fills this array from the JSON "app_countries" array; Room skips it and stores
     * appCountriesString under that column name instead.
     */
    @SerializedName(value = "app_countries")
    @Ignore
    private String[] appCountries;
    /**
     * Stored in column proto_str exactly as received.
     */
    @SerializedName(value = "proto_str")
    @ColumnInfo(name = "proto_str")
    private String protoString;

    public String[] getAppCountries() {
        return appCountries;
    }
    /**
     * Gson sets fields directly without calling setters, so after parsing this stays null unless
     * the JSON has a key named appCountriesString or a caller sets it.
     */
    public String getAppCountriesString() {
        return appCountriesString;
    }

    public String getAppDownloadLink() {
        return appDownloadLink;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getApplicableCountry() {
        return applicableCountry;
    }

    public String getCompany() {
        return company;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public String getDensity() {
        return density;
    }

    public String getDensityData() {
        return densityData;
    }

    public String getDescription() {
        return description;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public String getGenericConfigurationPath() {
        return genericConfigurationPath;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public Integer getIsRevoked() {
        return isRevoked;
    }

    public Integer getLicenseId() {
        return licenseId;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public Integer getMandatoryUpdate() {
        return mandatoryUpdate;
    }

    public String getMinimumCNVersion() {
        return minimumCNVersion;
    }

    public String getMinimumSupportedCNFrameworkVersion() {
        return minimumSupportedCNFrameworkVersion;
    }

    public String getName() {
        return name;
    }

    public Integer getOSType() {
        return oSType;
    }

    public String getProtoString() {
        return protoString;
    }

    public String getRevokedDate() {
        return revokedDate;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTPAId() {
        return tPAId;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public String getWebsiteURL() {
        return websiteURL;
    }

    public String getWhiteListingInformation() {
        return whiteListingInformation;
    }

    private boolean isInstall = false;
    private boolean isRunning = false;
    /**
     * The persisted form of the country list, one comma-separated string; Room reads and writes it
     * under app_countries.
     */
    @ColumnInfo(name = "app_countries")
    private String appCountriesString;

    public void setAppCountries(String[] appCountries) {
        this.appCountries = appCountries;
    }

    // Also fills appCountries from the comma separated list
    public void setAppCountriesString(String appCountriesString)
    {
        // Room fills private fields through their setters, so loading a row also rebuilds
        // appCountries from the stored string.
        this.appCountriesString = appCountriesString;
        // A null or empty string leaves appCountries untouched, so an array set earlier is kept
        // rather than cleared.
        if(!TextUtils.isEmpty(appCountriesString))
        {
            // split(",") does not trim: "IN,GB" gives ["IN","GB"], "IN, GB" gives ["IN"," GB"],
            // and a trailing comma adds no empty entry.
            setAppCountries(appCountriesString.split(","));
        }

    }

    public void setAppDownloadLink(String appDownloadLink) {
        this.appDownloadLink = appDownloadLink;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setApplicableCountry(String applicableCountry) {
        this.applicableCountry = applicableCountry;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public void setDensity(String density) {
        this.density = density;
    }

    public void setDensityData(String densityData) {
        this.densityData = densityData;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setGenericConfigurationPath(String genericConfigurationPath) {
        this.genericConfigurationPath = genericConfigurationPath;
    }

    /**
     * Pairs with isInstall(); like setRunning and setShowDesc it holds a flag set by callers,
     * since Gson never fills these from the usual keys.
     */
    public void setInstall(boolean install) {
        isInstall = install;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsRevoked(Integer isRevoked) {
        this.isRevoked = isRevoked;
    }

    public void setLicenseId(Integer licenseId) {
        this.licenseId = licenseId;
    }

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public void setMandatoryUpdate(Integer mandatoryUpdate) {
        this.mandatoryUpdate = mandatoryUpdate;
    }

    public void setMinimumCNVersion(String minimumCNVersion) {
        this.minimumCNVersion = minimumCNVersion;
    }

    public void setMinimumSupportedCNFrameworkVersion(String minimumSupportedCNFrameworkVersion) {
        this.minimumSupportedCNFrameworkVersion = minimumSupportedCNFrameworkVersion;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The parameter OSType is stored in the field oSType.
     */
    public void setOSType(Integer OSType) {
        oSType = OSType;
    }

    public void setProtoString(String protoString) {
        this.protoString = protoString;
    }

    public void setRevokedDate(String revokedDate) {
        this.revokedDate = revokedDate;
    }

    public void setRunning(boolean running) {
        isRunning = running;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Setting null before an insert lets Room generate the key.
     */
    public void setTPAId(Integer TPAId) {
        tPAId = TPAId;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setWebsiteURL(String websiteURL) {
        this.websiteURL = websiteURL;
    }

    public void setWhiteListingInformation(String whiteListingInformation) {
        this.whiteListingInformation = whiteListingInformation;
    }


    private boolean isShowDesc = false;



    public boolean isInstall() {
        return isInstall;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public boolean isShowDesc() {
        return isShowDesc;
    }


    public void setShowDesc(boolean showDesc) {
        isShowDesc = showDesc;
    }

    @Override
    public String toString() {
        // The output leaves out mandatoryUpdate, licenseKey, protoString, appCountries and
        // appCountriesString.
        return "TPAModel{" +
                "tPAId=" + tPAId +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", websiteURL='" + websiteURL + '\'' +
                ", company='" + company + '\'' +
                ", whiteListingInformation='" + whiteListingInformation + '\'' +
                ", isRevoked=" + isRevoked +
                ", oSType=" + oSType +
                ", appVersion='" + appVersion + '\'' +
                ", appId='" + appId + '\'' +
                ", appDownloadLink='" + appDownloadLink + '\'' +
                ", status=" + status +
                ", displayOrder=" + displayOrder +
                ", minimumCNVersion='" + minimumCNVersion + '\'' +
                ", minimumSupportedCNFrameworkVersion='" + minimumSupportedCNFrameworkVersion + '\'' +
                ", genericConfigurationPath='" + genericConfigurationPath + '\'' +
                ", applicableCountry='" + applicableCountry + '\'' +
                ", isDeleted=" + isDeleted +
                ", licenseId=" + licenseId +
                ", createdBy=" + createdBy +
                ", updatedDate='" + updatedDate + '\'' +
                ", revokedDate='" + revokedDate + '\'' +
                ", density='" + density + '\'' +
                ", densityData='" + densityData + '\'' +
                ", isInstall=" + isInstall +
                ", isRunning=" + isRunning +
                ", isShowDesc=" + isShowDesc +
                '}';
    }
}
