package com.misavex.connectnext.localstorage;

import n3.Exposed;
import n3.JsonKey;

public class InfotainmentModel {
	
	@JsonKey("HardwarePartNumber") @Exposed	private String hardwarePartNumber;	
	@JsonKey("HardwareVersion") @Exposed private String hardwareVersion;
	@JsonKey(" Supplier") @Exposed private String supplier;
	@JsonKey("Variant") @Exposed private String variant;
	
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
