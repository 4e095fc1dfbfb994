package com.misavex.connectnext.localstorage;

import n3.Exposed;
import n3.JsonKey;

public class InfotainmentSoftwareModel {

	@JsonKey("SoftwarePartNumber") @Exposed	private String softwarePartNumber;
	@JsonKey("SoftwareVersion") @Exposed private String softwareVersion;
	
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
