/*
 * Holds a width, a height and a maximum image count read from JSON.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import com.google.gson.annotations.SerializedName;

public class ImagesSizeModel {

    /**
     * Width and height arrive as strings, so callers must parse them before any arithmetic, for
     * example Integer.parseInt("480").
     */
    @SerializedName("Width")
    private String width;

    @SerializedName("Height")
    private String height;

    /**
     * Primitive int, so an absent max_imgs_cnt reads as 0.
     */
    @SerializedName("max_imgs_cnt")
    private int maxImgCnt;

    public String getHeight() {
        return height;
    }

    public int getMaxImgCnt() {
        return maxImgCnt;
    }

    public String getWidth() {
        return width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setMaxImgCnt(int maxImgCnt) {
        this.maxImgCnt = maxImgCnt;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    /**
     * Logs width and height only.
     */
    @Override
    public String toString() {
        return "ImagesSizeModel{" +
                "width='" + width + '\'' +
                ", height='" + height + '\'' +
                '}';
    }
}
