/*
 * Describes mood and ambient lighting capability: an illumination level range, area and color
 * option strings, and two support flags. Nothing ties the flags to the other members, and each
 * value is stored and returned exactly as set.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.init;

public class Moodlight {
    /**
     * There is no declared constructor, so the default one leaves illumination, areas and colors
     * null and both flags false.
     */
    private Illumination illumination;
    private String[] areas;
    private String[] colors;
    private boolean ambientSupport;
    private boolean moodlightSupport;

    public Illumination getIllumination() {
        return illumination;
    }

    public void setIllumination(Illumination illumination) {
        this.illumination = illumination;
    }

    /**
     * Returns the stored array itself, so changes made through it show here.
     */
    public String[] getAreas() {
        return areas;
    }

    public void setAreas(String[] areas) {
        this.areas = areas;
    }

    public String[] getColors() {
        return colors;
    }

    public void setColors(String[] colors) {
        this.colors = colors;
    }

    public boolean isAmbientSupport() {
        return ambientSupport;
    }

    public void setAmbientSupport(boolean ambientSupport) {
        this.ambientSupport = ambientSupport;
    }

    public boolean isMoodlightSupport() {
        return moodlightSupport;
    }

    public void setMoodlightSupport(boolean moodlightSupport) {
        this.moodlightSupport = moodlightSupport;
    }
}
