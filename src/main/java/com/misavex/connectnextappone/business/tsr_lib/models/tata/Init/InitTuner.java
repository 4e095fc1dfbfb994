/*
 * Holds tuner start-up settings for AM, FM and DRM: step sizes, preset totals and a DRM support
 * value. Every value, counts and the support flag included, is a String that stays null until set.
 * A caller has to parse or compare the text before using it as a number or a yes/no value.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.tata.Init;

public class InitTuner {

    private String amStepSize;
    /**
     * Preset totals are text too. A value such as "18" becomes 18 only through something like
     * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
     */
    private String amTotalPreset;
    private String drmStepSize;
    /**
     * Kept as a String rather than a boolean, so its meaning depends on the exact text the sender
     * supplies.
     */
    private String drmSupport;
    private String fmStepSize;
    private String fmTotalPreset;

    public String getAmStepSize() {
        return amStepSize;
    }

    public String getAmTotalPreset() {
        return amTotalPreset;
    }

    public String getDrmStepSize() {
        return drmStepSize;
    }

    public String getDrmSupport() {
        return drmSupport;
    }

    public String getFmStepSize() {
        return fmStepSize;
    }

    public String getFmTotalPreset() {
        return fmTotalPreset;
    }

    public void setAmStepSize(String amStepSize) {
        this.amStepSize = amStepSize;
    }

    public void setAmTotalPreset(String amTotalPreset) {
        this.amTotalPreset = amTotalPreset;
    }

    public void setDrmStepSize(String drmStepSize) {
        this.drmStepSize = drmStepSize;
    }

    public void setDrmSupport(String drmSupport) {
        this.drmSupport = drmSupport;
    }

    public void setFmStepSize(String fmStepSize) {
        this.fmStepSize = fmStepSize;
    }

    public void setFmTotalPreset(String fmTotalPreset) {
        this.fmTotalPreset = fmTotalPreset;
    }
}
