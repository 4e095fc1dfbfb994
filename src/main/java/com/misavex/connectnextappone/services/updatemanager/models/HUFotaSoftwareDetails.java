/*
 * Gson model of the info_det block, with every value held as a float. A JSON version such as
 * "2.10" is therefore read as 2.1. A version with more than one dot, such as "1.2.3", cannot be
 * read as a float and makes Gson fail. Any key absent from the JSON leaves its field at 0.
 * hu_active_partition is a float as well, although it is not named as a version.
 */
package com.misavex.connectnextappone.services.updatemanager.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HUFotaSoftwareDetails implements Serializable {
    @SerializedName("ic_ver")
    private float icVer;
    @SerializedName("hu_hw_ver")
    private float huHwVer;
    @SerializedName("hu_sw_ver")
    private float huSwVer;
    @SerializedName("hu_sw_ver_partitionA")
    private float huSwVerPartitionA;
    @SerializedName("hu_sw_ver_partitionB")
    private float huSwVerPartitionB;
    @SerializedName("hu_active_partition")
    private float huActivePartition;
    /**
     * Read from the key hu_downloaded_sw_ver, while its accessors are named getHuDownloadSwVer and
     * setHuDownloadSwVer.
     */
    @SerializedName("hu_downloaded_sw_ver")
    private float huDownloadSwVer;

    public float getHuActivePartition() {
        return huActivePartition;
    }

    public float getHuDownloadSwVer() {
        return huDownloadSwVer;
    }

    public float getHuHwVer() {
        return huHwVer;
    }

    public float getHuSwVer() {
        return huSwVer;
    }

    public float getHuSwVerPartitionA() {
        return huSwVerPartitionA;
    }

    public float getHuSwVerPartitionB() {
        return huSwVerPartitionB;
    }

    public float getIcVer() {
        return icVer;
    }

    public void setHuActivePartition(float huActivePartition) {
        this.huActivePartition = huActivePartition;
    }

    public void setHuDownloadSwVer(float huDownloadSwVer) {
        this.huDownloadSwVer = huDownloadSwVer;
    }

    public void setHuHwVer(float huHwVer) {
        this.huHwVer = huHwVer;
    }

    public void setHuSwVer(float huSwVer) {
        this.huSwVer = huSwVer;
    }

    public void setHuSwVerPartitionA(float huSwVerPartitionA) {
        this.huSwVerPartitionA = huSwVerPartitionA;
    }

    public void setHuSwVerPartitionB(float huSwVerPartitionB) {
        this.huSwVerPartitionB = huSwVerPartitionB;
    }

    public void setIcVer(float icVer) {
        this.icVer = icVer;
    }
}
