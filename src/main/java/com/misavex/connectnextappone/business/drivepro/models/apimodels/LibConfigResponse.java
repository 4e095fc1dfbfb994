/*
 * Holds one vehicle library configuration record, with each field bound to its capitalised JSON
 * key by @SerializedName, and lets the record pass between Android components as a Parcelable.
 * Values come in through Gson filling the private fields, through the setters, or through the
 * Parcel constructor. They go out through the getters, through Gson serialisation, or through
 * writeToParcel. The Parcel constructor and writeToParcel share one fixed sequence of ints, a
 * float and strings, so the two must change together or every later value lands in the wrong
 * field.
 */
package com.misavex.connectnextappone.business.drivepro.models.apimodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Vehicle Library Configuration API Model
 */
public class LibConfigResponse implements Parcelable {


    /**
     * Ids, user references and status are kept as ints from JSON numbers; when a key is missing
     * from the JSON, Gson leaves the field at 0, the value the empty constructor gives it.
     */
    @SerializedName("VehicleConfigId")
    private int vehicleConfigurationId;

    @SerializedName("Name")
    private String name;

    @SerializedName("Model")
    private String model;

    /**
     * Kept as a float, so a JSON value such as 2.5 is stored with float precision and passes
     * through writeFloat and readFloat unchanged.
     */
    @SerializedName("Version")
    private float version;

    @SerializedName("Description")
    private String description;

    @SerializedName("ConfigurationPath")
    private String configurationPath;

    @SerializedName("ConfigurationBlobPath")
    private String configurationBlobPath;

    @SerializedName("ReleaseNotesBlobPath")
    private String releaseNotesBlobPath;

    @SerializedName("ConfigurationAssignedBy")
    private int configurationAssignedBy;

    @SerializedName("PublishedBy")
    private int publishedBy;

    @SerializedName("VerifiedBy")
    private int verifiedBy;

    @SerializedName("Status")
    private int status;

    @SerializedName("ReleaseNotes")
    private String releaseNotes;

    @SerializedName("ReleaseNotePath")
    private String releaseNotesPath;

    @SerializedName("ConfigurationAssigner")
    private String configurationAssigner;

    @SerializedName("PublisherName")
    private String publisherName;

    @SerializedName("VerifierName")
    private String verifierName;

    @SerializedName("VC")
    private String vc;

    /**
     * The empty constructor lets Gson and callers build the object and then fill it through fields
     * or setters; every String starts null and every number starts 0.
     */
    public LibConfigResponse() {
    }

    /**
     * Rebuilds the object from a Parcel written by writeToParcel by reading the eighteen values in
     * exactly the order they were written: the first int becomes vehicleConfigurationId, the next
     * two strings become name and model, and then comes the float version.
     */
    protected LibConfigResponse(Parcel in) {
        vehicleConfigurationId = in.readInt();
        name = in.readString();
        model = in.readString();
        version = in.readFloat();
        description = in.readString();
        configurationPath = in.readString();
        configurationBlobPath = in.readString();
        releaseNotesBlobPath = in.readString();
        // Four ints come next, after eight earlier values and before six trailing strings; reading
        // a string where an int was written, or the other way round, misreads every later value.
        configurationAssignedBy = in.readInt();
        publishedBy = in.readInt();
        verifiedBy = in.readInt();
        status = in.readInt();
        releaseNotes = in.readString();
        releaseNotesPath = in.readString();
        configurationAssigner = in.readString();
        publisherName = in.readString();
        verifierName = in.readString();
        vc = in.readString();
    }

    /**
     * Android calls CREATOR to rebuild an instance from a Parcel, and calls newArray to allocate a
     * typed array when a list of these records is unparcelled.
     */
    public static final Creator<LibConfigResponse> CREATOR = new Creator<LibConfigResponse>() {
        @Override
        public LibConfigResponse createFromParcel(Parcel in) {
            return new LibConfigResponse(in);
        }

        @Override
        public LibConfigResponse[] newArray(int size) {
            return new LibConfigResponse[size];
        }
    };

    public int getConfigurationAssignedBy() {
        return configurationAssignedBy;
    }

    public String getConfigurationAssigner() {
        return configurationAssigner;
    }

    public String getConfigurationBlobPath() {
        return configurationBlobPath;
    }

    public String getConfigurationPath() {
        return configurationPath;
    }

    public String getDescription() {
        return description;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public int getPublishedBy() {
        return publishedBy;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getReleaseNotes() {
        return releaseNotes;
    }

    public String getReleaseNotesBlobPath() {
        return releaseNotesBlobPath;
    }

    public String getReleaseNotesPath() {
        return releaseNotesPath;
    }

    public int getStatus() {
        return status;
    }

    public String getVc() {
        return vc;
    }

    public int getVehicleConfigurationId() {
        return vehicleConfigurationId;
    }

    public int getVerifiedBy() {
        return verifiedBy;
    }

    public String getVerifierName() {
        return verifierName;
    }

    public float getVersion() {
        return version;
    }

    public void setConfigurationAssignedBy(int configurationAssignedBy) {
        this.configurationAssignedBy = configurationAssignedBy;
    }

    public void setConfigurationAssigner(String configurationAssigner) {
        this.configurationAssigner = configurationAssigner;
    }

    public void setConfigurationBlobPath(String configurationBlobPath) {
        this.configurationBlobPath = configurationBlobPath;
    }

    public void setConfigurationPath(String configurationPath) {
        this.configurationPath = configurationPath;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPublishedBy(int publishedBy) {
        this.publishedBy = publishedBy;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public void setReleaseNotes(String releaseNotes) {
        this.releaseNotes = releaseNotes;
    }

    public void setReleaseNotesBlobPath(String releaseNotesBlobPath) {
        this.releaseNotesBlobPath = releaseNotesBlobPath;
    }

    public void setReleaseNotesPath(String releaseNotesPath) {
        this.releaseNotesPath = releaseNotesPath;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVc(String vc) {
        this.vc = vc;
    }

    public void setVehicleConfigurationId(int vehicleConfigurationId) {
        this.vehicleConfigurationId = vehicleConfigurationId;
    }

    public void setVerifiedBy(int verifiedBy) {
        this.verifiedBy = verifiedBy;
    }

    public void setVerifierName(String verifierName) {
        this.verifierName = verifierName;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so there are no special contents to
        // report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order the Parcel constructor reads; writeString turns a null String
        // into a null marker that reads back as null, so unset text fields survive the round trip.
        dest.writeInt(vehicleConfigurationId);
        dest.writeString(name);
        dest.writeString(model);
        dest.writeFloat(version);
        dest.writeString(description);
        dest.writeString(configurationPath);
        dest.writeString(configurationBlobPath);
        dest.writeString(releaseNotesBlobPath);
        dest.writeInt(configurationAssignedBy);
        dest.writeInt(publishedBy);
        dest.writeInt(verifiedBy);
        dest.writeInt(status);
        dest.writeString(releaseNotes);
        dest.writeString(releaseNotesPath);
        dest.writeString(configurationAssigner);
        dest.writeString(publisherName);
        dest.writeString(verifierName);
        dest.writeString(vc);
    }
}
