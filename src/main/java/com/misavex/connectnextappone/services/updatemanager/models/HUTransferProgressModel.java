/*
 * Plain value pair for transfer progress: an int progress value and a double progressInMB. Unlike
 * the other models here, it has no Gson names and is not Serializable.
 */
package com.misavex.connectnextappone.services.updatemanager.models;

public class HUTransferProgressModel {

    private int progressUpdate;
    private double progressInMB;

    public HUTransferProgressModel(int progressUpdate, double progressInMB) {
        this.progressUpdate = progressUpdate;
        this.progressInMB = progressInMB;
    }

    public double getProgressInMB() {
        return progressInMB;
    }

    public int getProgressUpdate() {
        return progressUpdate;
    }

    public void setProgressInMB(double progressInMB) {
        this.progressInMB = progressInMB;
    }

    public void setProgressUpdate(int progressUpdate) {
        this.progressUpdate = progressUpdate;
    }
}
