/*
 * Carries hardware details of an infotainment unit as a Gson data object. Each field is bound to a
 * JSON key by @SerializedName and marked @Expose, and is read and written only through plain
 * getters and setters.
 */
package com.misavex.connectnext.localstorage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InfotainmentModel {
	
	@SerializedName("HardwarePartNumber") @Expose	private String hardwarePartNumber;	
	@SerializedName("HardwareVersion") @Expose private String hardwareVersion;
	/**
	 * The serialized key starts with a space, so Gson matches this field only to a JSON key
	 * written exactly as " Supplier".
	 */
	@SerializedName(" Supplier") @Expose private String supplier;
	@SerializedName("Variant") @Expose private String variant;
	
	public String getHardwarePartNumber() {
		return hardwarePartNumber;
	}
	public String getHardwareVersion() {
		return hardwareVersion;
	}
	public String getSupplier() {
		return supplier;
	}
	public String getVariant() {
		return variant;
	}
	public void setHardwarePartNumber(String hardwarePartNumber) {
		this.hardwarePartNumber = hardwarePartNumber;
	}
	public void setHardwareVersion(String hardwareVersion) {
		this.hardwareVersion = hardwareVersion;
	}
	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}
	public void setVariant(String variant) {
		this.variant = variant;
	}	
	
}
