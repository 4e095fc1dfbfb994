/*
 * Holds three integer area values for mood lighting (all, front and rear), each read and written
 * through its own accessor pair and 0 until set.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.tata.moodlight;

public class MLActiveAreaList{
    int allArea;
    int frontArea;
    int rearArea;

    public int getAllArea() {
        return allArea;
    }

    public void setAllArea(int allArea) {
        this.allArea = allArea;
    }

    public int getFrontArea() {
        return frontArea;
    }

    public void setFrontArea(int frontArea) {
        this.frontArea = frontArea;
    }

    public int getRearArea() {
        return rearArea;
    }

    public void setRearArea(int rearArea) {
        this.rearArea = rearArea;
    }
}
