package com.misavex.connectnextappone.business.tsr_lib.models.harman.init;

/**
 * Support, step sizes and preset totals are held as Strings, not numbers.
 */
public class Tuner {
    private String drmSupport;
    private DrmRange drmRange;
    private String drmStepSize;
    private FmRange fmRange;
    private String fmStepSize;
    private String fmTotalPreset;
    private AmRange amRange;
    private String amStepSize;
    private String amTotalPreset;

    public Tuner() {
    }

    public String getDrmSupport() {
        return drmSupport;
    }

    public void setDrmSupport(String drmSupport) {
        this.drmSupport = drmSupport;
    }

    // The DRM range and step size accessors share the FM fields.
    public FmRange getDrmRange() {
        return fmRange;
    }

    /**
     * Setting the DRM range replaces the FM range, and setting the FM range changes what
     * getDrmRange returns.
     */
    public void setDrmRange(FmRange fmRange) {
        this.fmRange = fmRange;
    }

    public String getDrmStepSize() {
        return fmStepSize;
    }

    /**
     * Setting the DRM step size also changes the FM step size.
     */
    public void setDrmStepSize(String fmStepSize) {
        this.fmStepSize = fmStepSize;
    }

    public FmRange getFmRange() {
        return fmRange;
    }

    public void setFmRange(FmRange fmRange) {
        this.fmRange = fmRange;
    }

    public String getFmStepSize() {
        return fmStepSize;
    }

    public void setFmStepSize(String fmStepSize) {
        this.fmStepSize = fmStepSize;
    }

    public String getFmTotalPreset() {
        return fmTotalPreset;
    }

    public void setFmTotalPreset(String fmTotalPreset) {
        this.fmTotalPreset = fmTotalPreset;
    }

    public AmRange getAmRange() {
        return amRange;
    }

    public void setAmRange(AmRange amRange) {
        this.amRange = amRange;
    }

    public String getAmStepSize() {
        return amStepSize;
    }

    public void setAmStepSize(String amStepSize) {
        this.amStepSize = amStepSize;
    }

    public String getAmTotalPreset() {
        return amTotalPreset;
    }

    public void setAmTotalPreset(String amTotalPreset) {
        this.amTotalPreset = amTotalPreset;
    }

    @Override
    public String toString() {
        // This prints the drmRange and drmStepSize fields, not the values getDrmRange and
        // getDrmStepSize return. No accessor here writes those two fields.
        return "ClassPojo [fmRange = " + fmRange + ", fmStepSize = " + fmStepSize + ", drmSupport = " + drmSupport + ",  drmStepSize = " + drmStepSize + ",  drmRange = " + drmRange + ", amTotalPreset = "
                + amTotalPreset + ", amRange = " + amRange + ", amStepSize = " + amStepSize + ", fmTotalPreset = " + fmTotalPreset + "]";
    }
}
