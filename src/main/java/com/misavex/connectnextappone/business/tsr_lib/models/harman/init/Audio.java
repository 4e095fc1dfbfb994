/*
 * Bundles audio capability data: balance and fade limits, bass, mid and treble limits, preset
 * strings and a volume object. Each is read and written through plain accessors with no checks.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.init;

public class Audio {
    private BalanceFadeRange balanceFadeRange;
    private BmtRange bmtRange;
    private String[] presets;
    private Volume volume;

    /**
     * Leaves all four fields null, so readers must expect null until the setters run.
     */
    public Audio() {
    }

    public BalanceFadeRange getBalanceFadeRange() {
        return balanceFadeRange;
    }

    public void setBalanceFadeRange(BalanceFadeRange balanceFadeRange) {
        this.balanceFadeRange = balanceFadeRange;
    }

    public BmtRange getBmtRange() {
        return bmtRange;
    }

    public void setBmtRange(BmtRange bmtRange) {
        this.bmtRange = bmtRange;
    }

    public String[] getPresets() {
        return presets;
    }

    /**
     * Keeps the caller's array itself, not a copy, and getPresets hands back that same array, so
     * edits made through either reference show in both.
     */
    public void setPresets(String[] presets) {
        this.presets = presets;
    }

    public Volume getVolume() {
        return volume;
    }

    public void setVolume(Volume volume) {
        this.volume = volume;
    }

    @Override
    public String toString() {
        // Nested objects are rendered through their own toString, and any field never set prints
        // as null.
        return "ClassPojo [presets = " + presets + ", bmtRange = " + bmtRange + ", balanceFadeRange = " + balanceFadeRange + ", volume = " + volume + "]";
    }
}
