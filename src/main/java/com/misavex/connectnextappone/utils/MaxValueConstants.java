/*
 * Shared upper-bound constants for numeric readings, held as long, float and double values.
 */
package com.misavex.connectnextappone.utils;

public interface MaxValueConstants {

    long MAX_ODO = 16777214L;
    long MAX_DTE = 999;
    float MAX_FUEL = 100f;
    double MAX_TRIP_DIST = 9999.9d;
    double MAX_TRIP_A_B_AVG_FUEL = 99.9d;
}
