/*
 * Holds the fields of an update request, each tied by a Gson SerializedName to a snake_case JSON
 * key. Gson can therefore turn an instance into a request body or fill one from JSON. Values are
 * set one at a time through setters and read back through getters, with no checks or conversions.
 * Language pack details go as a list of MihupDiscoveryLangPackModel, and the location goes as a
 * nested Location object. The class declares Parcelable, and describeContents returns 0.
 */
package com.misavex.connectnextappone.business.voice_command;

import android.os.Parcel;
import android.os.Parcelable;

import com.misavex.connectnextappone.business.models.MihupDiscoveryLangPackModel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MihupUpdateRequest implements Parcelable {
	/**
	 * The JSON key is what gets sent, not the Java name. Renaming a field leaves the JSON
	 * unchanged, but editing a SerializedName string changes the key.
	 */
	@SerializedName("hu_sw_version")
	private String huSwVersion;

	@SerializedName("hu_cn_iface_ver")
	private String huCnIFaceVer;

	@SerializedName("tml_sw_ver")
	private String tmlSwVer;

	@SerializedName("vin_num")
	private String vinNum;

	@SerializedName("vc_num")
	private String vcNum;

	@SerializedName("request_source")
	private String requestSource;

	@SerializedName("mihup_sdk_version")
	private String mihupSDKVersion;

	/**
	 * Serialized as a JSON array with one nested object per language pack; with default Gson
	 * settings a null list is left out of the output.
	 */
	@SerializedName("language_pack_info")
	private List<MihupDiscoveryLangPackModel> languagePackInfo;

	/**
	 * Location is the only field that also carries Expose. Keep both annotations together if the
	 * field is moved or renamed.
	 */
	@Expose
	@SerializedName("location")
	private Location location;

	/**
	 * This field keeps the snake_case name itself, so its accessors are named getEcu_assembly_num
	 * and setEcu_assembly_num.
	 */
	@SerializedName("ecu_assembly_num")
	private String ecu_assembly_num;
	@SerializedName("ecu_param_num")
	private String ecuParamNum;

	@SerializedName("platform_name")
	private String platformName;

	@SerializedName("ecu_vehicle_manu_hw_num")
	private String ecuVehicleManu;

	@SerializedName("ecu_app_sw_num")
	private String ecuAppSwNum;

	public String getEcuAppSwNum() {
		return ecuAppSwNum;
	}

	public String getEcuParamNum() {
		return ecuParamNum;
	}

	public String getEcuVehicleManu() {
		return ecuVehicleManu;
	}

	public String getEcu_assembly_num() {
		return ecu_assembly_num;
	}

	public String getHuCnIFaceVer() {
		return huCnIFaceVer;
	}

	public String getHuSwVersion() {
		return huSwVersion;
	}

	public List<MihupDiscoveryLangPackModel> getLanguagePackInfo() {
		return languagePackInfo;
	}

	public Location getLocation() {
		return location;
	}

	public String getMihupSDKVersion() {
		return mihupSDKVersion;
	}

	public String getPlatformName() {
		return platformName;
	}

	public String getRequestSource() {
		return requestSource;
	}

	public String getTmlSwVer() {
		return tmlSwVer;
	}

	public String getVcNum() {
		return vcNum;
	}

	public String getVinNum() {
		return vinNum;
	}

	public void setEcuAppSwNum(String ecuAppSwNum) {
		this.ecuAppSwNum = ecuAppSwNum;
	}

	public void setEcuParamNum(String ecuParamNum) {
		this.ecuParamNum = ecuParamNum;
	}

	public void setEcuVehicleManu(String ecuVehicleManu) {
		this.ecuVehicleManu = ecuVehicleManu;
	}

	public void setEcu_assembly_num(String ecu_assembly_num) {
		this.ecu_assembly_num = ecu_assembly_num;
	}

	public void setHuCnIFaceVer(String huCnIFaceVer) {
		this.huCnIFaceVer = huCnIFaceVer;
	}

	public void setHuSwVersion(String huSwVersion) {
		this.huSwVersion = huSwVersion;
	}

	/**
	 * Stores the caller's list reference as given, so later changes to that list appear when this
	 * request is serialized.
	 */
	public void setLanguagePackInfo(List<MihupDiscoveryLangPackModel> languagePackInfo) {
		this.languagePackInfo = languagePackInfo;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public void setMihupSDKVersion(String mihupSDKVersion) {
		this.mihupSDKVersion = mihupSDKVersion;
	}

	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}

	public void setRequestSource(String requestSource) {
		this.requestSource = requestSource;
	}

	public void setTmlSwVer(String tmlSwVer) {
		this.tmlSwVer = tmlSwVer;
	}

	public void setVcNum(String vcNum) {
		this.vcNum = vcNum;
	}

	public void setVinNum(String vinNum) {
		this.vinNum = vinNum;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
