package com.misavex.connectnextappone.business.drivepro.interfaces;

import com.misavex.connectnextappone.business.drivepro.models.TripsOutput;
import com.misavex.connectnextappone.business.models.TripId;

/**
 * interface to receive trip output values
 */
public interface IGetTripOutput {
    /**
     * callback on output received
     *
     * @param tripOutputId type of trip
     * @param tripsOutput  output values
     * @param value        value in double
     */
    void onOutputReceived(TripId tripOutputId, TripsOutput tripsOutput, double value);
}
