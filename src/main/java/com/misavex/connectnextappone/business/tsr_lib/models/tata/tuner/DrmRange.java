package com.misavex.connectnextappone.business.tsr_lib.models.tata.tuner;

/**
 * DRM band limits, JSON {"min":..,"max":..}. Nothing reads them yet.
 */
public class DrmRange {

    private String min;
    private String max;
}
