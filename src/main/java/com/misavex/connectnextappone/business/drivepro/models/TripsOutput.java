/*
 * Enumerates the trip output kinds, each tied to a fixed integer code from 1 to 23 that getValue
 * returns. Every code equals the constant's ordinal plus one.
 */
package com.misavex.connectnextappone.business.drivepro.models;

/**
 * represent the different supported output values
 */
public enum TripsOutput {
    OdoKm(1),
    DistanceToEmpty(2),
    TopSpeed(3),
    TripDistance(4),
    AvgSpeed(5),
    AvgFuel(6),
    overallRating(7),
    drivingRating(8),
    efficiencyRating(9),
    safetyRating(10),
    fuelCapacity(11),
    fuelLevel(12),
    TripTime(13),
    TripDate(14),
    TripDuration(15),

    AccelerationCumulativeRating(16),
    BrakingCumulativeRating(17),
    GearShiftCumulativeRating(18),

    DriveKmTimeInIncorrectGear(19),

    AverageEngineRPM(20),
    EngineIdleFuelConsumedInstantaneousRating(21),

    PercentageTimeWithoutSeatBelt(22),

    BrakingTypeInfo(23);

    /**
     * Codes are assigned explicitly, so reordering the constants does not change what getValue
     * returns.
     */
    int value;

    TripsOutput(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
