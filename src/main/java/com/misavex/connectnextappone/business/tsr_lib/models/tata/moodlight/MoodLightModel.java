/*
 * Gathers mood-light state in one mutable holder: integer mode, level, state and park-lamp values,
 * support flags, an area list, illumination and feature-availability objects, and area and colour
 * string arrays. It does no validation or conversion. Each setter stores its argument as given and
 * each getter returns it, so ints start at 0, booleans at false and object fields at null until
 * set.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.tata.moodlight;

import com.misavex.connectnextappone.business.tsr_lib.models.harman.init.Illumination;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurMoodlightFeatureAvailability;

public class MoodLightModel {
    /**
     * Stored without a copy, so the returned list is the same object that was passed in, and its
     * area values can be changed through either reference.
     */
    private MLActiveAreaList mlActiveAreaList;
    private int parkLampState;
    private int activeMode;
    private int activeLevel;
    private boolean moodlightSupport;
    private int moodLightState;
    private CurMoodlightFeatureAvailability curMoodlightFeatureAvailability;
    private boolean ambientSupport;
    private Illumination illumination;
    /**
     * Both arrays are kept by reference, so a caller that changes the passed array after setAreas
     * or setColors also changes what getAreas and getColors return.
     */
    private String[] areas;
    private String [] colors;
    /**
     * A single integer colour kept apart from the colors array; nothing here ties the two
     * together.
     */
    private int color;

    public int getActiveLevel() {
        return activeLevel;
    }

    public void setActiveLevel(int activeLevel) {
        this.activeLevel = activeLevel;
    }

    public int getActiveMode() {
        return activeMode;
    }

    public void setActiveMode(int activeMode) {
        this.activeMode = activeMode;
    }

    public String[] getAreas() {
        return areas;
    }

    public void setAreas(String[] areas) {
        this.areas = areas;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String[] getColors() {
        return colors;
    }

    public void setColors(String[] colors) {
        this.colors = colors;
    }

    public CurMoodlightFeatureAvailability getCurMoodlightFeatureAvailability() {
        return curMoodlightFeatureAvailability;
    }

    public void setCurMoodlightFeatureAvailability(CurMoodlightFeatureAvailability curMoodlightFeatureAvailability) {
        this.curMoodlightFeatureAvailability = curMoodlightFeatureAvailability;
    }

    public boolean isAmbientSupport() {
        return ambientSupport;
    }

    public void setAmbientSupport(boolean ambientSupport) {
        this.ambientSupport = ambientSupport;
    }

    public Illumination getIllumination() {
        return illumination;
    }

    public void setIllumination(Illumination illumination) {
        this.illumination = illumination;
    }

    public MLActiveAreaList getMlActiveAreaList() {
        return mlActiveAreaList;
    }

    public void setMlActiveAreaList(MLActiveAreaList mlActiveAreaList) {
        this.mlActiveAreaList = mlActiveAreaList;
    }

    public int getMoodLightState() {
        return moodLightState;
    }

    public void setMoodLightState(int moodLightState) {
        this.moodLightState = moodLightState;
    }

    /**
     * Returns the same field as isMoodlightSupport, so the two getters always agree and both
     * change only through setMoodlightSupport.
     */
    public boolean getSupport() {
        return moodlightSupport;
    }

    public boolean isMoodlightSupport() {
        return moodlightSupport;
    }

    public void setMoodlightSupport(boolean moodlightSupport) {
        this.moodlightSupport = moodlightSupport;
    }

    public int getParkLampState() {
        return parkLampState;
    }

    public void setParkLampState(int parkLampState) {
        this.parkLampState = parkLampState;
    }
}
