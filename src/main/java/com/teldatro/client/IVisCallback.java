package com.teldatro.client;

/**
 * Interface to Update the Vehicle Data Information
 * 
 * 
 */
public interface IVisCallback {

	/**
	 * Interface to Update the Vehicle Data
	 * 
	 * @param updateFrequency update type identifier of the data
	 * @param data vehicle data
	 */
    public void updateVehicleData(int updateFrequency, byte[] data);
}
