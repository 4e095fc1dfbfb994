/*
 * Gson-mapped reply like HUAck, except that status and tsrType are kept as strings and the
 * category comes from the key "tsr_Category".
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response;

import com.google.gson.annotations.SerializedName;

public class HUNAck
{
	private String source;

	private String status;

	@SerializedName("tsr_Category")
	private String tsrCategory;

	/**
	 * As a String, a missing or null "tsr_type" reads back as null rather than 0.
	 */
	@SerializedName("tsr_type")
	private String tsrType;

	public String getSource ()
	{
		return source;
	}

	public String getStatus ()
	{
		return status;
	}

	public String getTsrCategory ()
	{
		return tsrCategory;
	}

	public String getTsrType ()
	{
		return tsrType;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setStatus (String status){
		this.status = status;
	}

	public void setTsrCategory(String tsrCategory) {
		this.tsrCategory = tsrCategory;
	}

	public void setTsrType(String tsrType) {
		this.tsrType = tsrType;
	}
}
