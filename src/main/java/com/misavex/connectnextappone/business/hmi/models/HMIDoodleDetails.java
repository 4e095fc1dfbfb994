/*
 * Holds a JSON description with two flags, a version string, a supported-file-format string and
 * two nested objects of the Mysticker and Startupimage types, read and written through Gson. Each
 * field carries both @Expose and @SerializedName. As a result it is kept when Gson is set to skip
 * unannotated fields, and it maps to the given JSON key rather than the Java name.
 */
package com.misavex.connectnextappone.business.hmi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HMIDoodleDetails {

    /**
     * A primitive boolean, so a JSON document without auto_sync leaves it false rather than null;
     * the same holds for hmidoodleSupport.
     */
    @Expose
    @SerializedName("auto_sync")
    private boolean autoSync;

    @Expose
    @SerializedName("hmidoodle_support")
    private boolean hmidoodleSupport;

    /**
     * Null when the key is absent from the JSON, so callers reading values inside it must check
     * for that first; the same holds for startupimage.
     */
    @Expose
    @SerializedName("mysticker")
    private Mysticker mysticker;

    @Expose
    @SerializedName("startupimage")
    private Startupimage startupimage;

    @Expose
    @SerializedName("supp_file_format")
    private String suppFileFormat;

    @Expose
    @SerializedName("ver")
    private String ver;

    public boolean getAutoSync() {
        return autoSync;
    }

    public boolean getHmidoodleSupport() {
        return hmidoodleSupport;
    }

    public Mysticker getMysticker() {
        return mysticker;
    }

    public Startupimage getStartupimage() {
        return startupimage;
    }

    public String getSuppFileFormat() {
        return suppFileFormat;
    }

    public String getVer() {
        return ver;
    }

    public void setAutoSync(boolean autoSync) {
        this.autoSync = autoSync;
    }

    public void setHmidoodleSupport(boolean hmidoodleSupport) {
        this.hmidoodleSupport = hmidoodleSupport;
    }

    public void setMysticker(Mysticker mysticker) {
        this.mysticker = mysticker;
    }

    public void setStartupimage(Startupimage startupimage) {
        this.startupimage = startupimage;
    }

    public void setSuppFileFormat(String suppFileFormat) {
        this.suppFileFormat = suppFileFormat;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    @Override
    public String toString() {
        // Nested objects are appended through their own toString, and a null one prints as the
        // text null.
        return "HMIDoodleDetails{" +
                "hmidoodleSupport=" + hmidoodleSupport +
                ", ver='" + ver + '\'' +
                ", startupimage=" + startupimage +
                ", mysticker=" + mysticker +
                ", suppFileFormat='" + suppFileFormat + '\'' +
                ", autoSync=" + autoSync +
                '}';
    }

}
