/*
 * Gson data object for an infotainment unit's software part number and version. It maps the JSON
 * keys SoftwarePartNumber and SoftwareVersion through @SerializedName and exposes them through
 * plain getters and setters.
 */
package com.misavex.connectnext.localstorage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InfotainmentSoftwareModel {

	@SerializedName("SoftwarePartNumber") @Expose	private String softwarePartNumber;
	@SerializedName("SoftwareVersion") @Expose private String softwareVersion;
	
	public String getSoftwarePartNumber() {
		return softwarePartNumber;
	}	
	
	public String getSoftwareVersion() {
		return softwareVersion;
	}	
	public void setSoftwarePartNumber(String softwarePartNumber) {
		this.softwarePartNumber = softwarePartNumber;
	}	
	public void setSoftwareVersion(String softwareVersion) {
		this.softwareVersion = softwareVersion;
	}	
}
