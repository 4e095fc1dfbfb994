package com.misavex.connectnextappone.business.connectnext.models;

import android.text.TextUtils;

import n3.JsonKey;

/**
 * The JSON keys mix short codes such as app_nm with full names such as TPAId, and the Java field
 * names differ from both. A field and its key must be renamed separately.
 */
public class TPAUpdatedModel
{

    /**
     * Integer fields stay null when unset. Unboxing getTPAId or another Integer getter into an int
     * then throws NullPointerException.
     */
    @JsonKey(value = "TPAId")
    private Integer tPAId;
    @JsonKey(value = "app_nm")
    private String name;
    @JsonKey(value = "app_desc")
    private String description;
    @JsonKey(value = "web_url")
    private String websiteURL;
    @JsonKey(value = "com_nm")
    private String company;
    @JsonKey(value = "WhiteListingInformation")
    private String whiteListingInformation;
    @JsonKey(value = "rvk_sts")
    private Integer isRevoked;
    @JsonKey(value = "OSType")
    private Integer oSType;
    @JsonKey(value = "app_ver")
    private String appVersion;
    @JsonKey(value = "app_id")
    private String appId;
    @JsonKey(value = "app_dl_lk")
    private String appDownloadLink;
    @JsonKey(value = "Status")
    private Integer status;
    @JsonKey(value = "disp_seq")
    private Integer displayOrder;
    @JsonKey(value = "min_cn_ver")
    private String minimumCNVersion;
    @JsonKey(value = "min_cn_frmwk_ver")
    private String minimumSupportedCNFrameworkVersion;
    @JsonKey(value = "GenericConfigurationPath")
    private String genericConfigurationPath;
    @JsonKey(value = "ApplicableCountry")
    private String applicableCountry;
    @JsonKey(value = "IsDeleted")
    private Integer isDeleted;
    @JsonKey(value = "LicenseId")
    private Integer licenseId;
    @JsonKey(value = "CreatedBy")
    private Integer createdBy;
    @JsonKey(value = "UpdatedDate")
    private String updatedDate;
    @JsonKey(value = "rvk_dt")
    private String revokedDate;
    @JsonKey(value = "Density")
    private String density;
    /**
     * app_icon_dl_lk fills densityData, while Density fills density.
     */
    @JsonKey(value = "app_icon_dl_lk")
    private String densityData;
    @JsonKey(value = "mandatory_update")
    private Integer mandatoryUpdate;
    @JsonKey(value = "license_key")
    private String licenseKey;
    /**
     * This is filled either directly or through setAppCountriesString. setAppCountries alone
     * leaves appCountriesString unchanged, so the two can differ.
     */
    @JsonKey(value = "app_countries")
    private String[] appCountries;
    @JsonKey(value = "proto_str")
    private String protoString;

    public String[] getAppCountries() {
        return appCountries;
    }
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
    private String appCountriesString;

    public void setAppCountries(String[] appCountries) {
        this.appCountries = appCountries;
    }

    // Also fills appCountries from the comma separated list
    public void setAppCountriesString(String appCountriesString)
    {
        this.appCountriesString = appCountriesString;
        // Null or empty input leaves appCountries as it was, so an earlier list survives. split
        // does not trim: "A, B" gives "A" and " B". Trailing empty pieces are dropped, so "A,"
        // gives one entry.
        if(!TextUtils.isEmpty(appCountriesString))
        {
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
        // Prints the runtime flags as well. licenseKey, appCountries, protoString and
        // mandatoryUpdate are left out.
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
