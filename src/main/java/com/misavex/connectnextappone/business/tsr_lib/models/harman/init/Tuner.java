/*
 * Holds radio tuner capabilities: whether DRM is offered, plus a frequency range object and a step
 * size for each of DRM, FM and AM, with preset totals for FM and AM. Every value except the three
 * range objects is kept as a String, so nothing here parses or checks it. The Tuner type that
 * FeatureDiscoveryHarman stores is the one in the tata.tuner package, not this class.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.init;

import com.misavex.connectnextappone.business.tsr_lib.models.tata.tuner.AmRange;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.tuner.DrmRange;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.tuner.FmRange;

public class Tuner {
    /**
     * Kept as a String rather than a boolean. It is null until set and no value is interpreted
     * here.
     */
    private String drmSupport;
    private DrmRange drmRange;
    /**
     * Step sizes and preset totals are raw text, so any arithmetic on them needs parsing in the
     * caller first.
     */
    private String drmStepSize;
    private FmRange fmRange;
    private String fmStepSize;
    private String fmTotalPreset;
    private AmRange amRange;
    private String amStepSize;
    private String amTotalPreset;

    /**
     * Leaves every field null until the setters run.
     */
    public Tuner() {
    }

    public String getDrmSupport() {
        return drmSupport;
    }

    public void setDrmSupport(String drmSupport) {
        this.drmSupport = drmSupport;
    }

    public DrmRange getDrmRange() {
        return drmRange;
    }

    public void setDrmRange(DrmRange drmRange) {
        this.drmRange = drmRange;
    }

    public String getDrmStepSize() {
        return drmStepSize;
    }

    public void setDrmStepSize(String drmStepSize) {
        this.drmStepSize = drmStepSize;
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
        // Lists the fields in an order that differs from their declaration, with FM first and AM's
        // preset total before its range. The range objects appear through their own toString.
        return "ClassPojo [fmRange = " + fmRange + ", fmStepSize = " + fmStepSize + ", drmSupport = " + drmSupport + ",  drmStepSize = " + drmStepSize + ",  drmRange = " + drmRange + ", amTotalPreset = "
                + amTotalPreset + ", amRange = " + amRange + ", amStepSize = " + amStepSize + ", fmTotalPreset = " + fmTotalPreset + "]";
    }
}
