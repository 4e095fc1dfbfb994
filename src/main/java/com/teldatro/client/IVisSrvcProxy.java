package com.teldatro.client;

/**
 * This interface is defined to specify the API Interface types
 * from Client.
 */
public interface IVisSrvcProxy {
		
	/**
	 * Method used to start the Vehicle Information Update
     */
    public int startVehicleInfoUpdate();
}
