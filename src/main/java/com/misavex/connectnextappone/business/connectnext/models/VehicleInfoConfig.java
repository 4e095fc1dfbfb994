/*
 * Gson-filled limits read from the keys "min_dte_km", "sd_popup_dist_km" and "sd_popup_time_days",
 * whose suffixes give kilometres and days. All three are boxed Integer, so an absent key yields
 * null, and unboxing it throws.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import com.google.gson.annotations.SerializedName;

public class VehicleInfoConfig {

    @SerializedName("min_dte_km")
    private Integer minDteKm;

    /**
     * The Java name popUpDistanceKm differs from the JSON key "sd_popup_dist_km"; only the
     * annotation links them.
     */
    @SerializedName("sd_popup_dist_km")
    private Integer popUpDistanceKm;

    @SerializedName("sd_popup_time_days")
    private Integer popUpTimeDays;

    public Integer getMinDteKm() {
        return minDteKm;
    }

    public Integer getPopUpDistanceKm() {
        return popUpDistanceKm;
    }

    public Integer getPopUpTimeDays() {
        return popUpTimeDays;
    }

    public void setMinDteKm(Integer minDteKm) {
        this.minDteKm = minDteKm;
    }

    public void setPopUpDistanceKm(Integer popUpDistanceKm) {
        this.popUpDistanceKm = popUpDistanceKm;
    }

    public void setPopUpTimeDays(Integer popUpTimeDays) {
        this.popUpTimeDays = popUpTimeDays;
    }

}
