package com.misavex.connectnextappone.business.hmi.models;

import n3.a_2;
import n3.c_2;

/**
 * Doodle settings with a sticker section and a startup-image section. Either nested object stays
 * null until it is set.
 */
public class HMIDoodleDetails {

    @a_2
    @c_2("auto_sync")
    private boolean autoSync;

    @a_2
    @c_2("hmidoodle_support")
    private boolean hmidoodleSupport;

    @a_2
    @c_2("mysticker")
    private Mysticker mysticker;

    @a_2
    @c_2("startupimage")
    private Startupimage startupimage;

    @a_2
    @c_2("supp_file_format")
    private String suppFileFormat;

    @a_2
    @c_2("ver")
    private String ver;

    /**
     * autoSync and hmidoodleSupport are primitives, so they read false when never set. The flags
     * in Mysticker and Startupimage are Boolean and can be null.
     */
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
        // Fields print in a different order from their declaration. Nested objects print through
        // their own toString, which those classes do not override.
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
