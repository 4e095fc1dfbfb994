/*
 * Holds the ambient light mode, state and illumination level; all fields are public, so they can
 * be read or written without the accessors.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify;

import com.google.gson.annotations.SerializedName;

public class CurAmbientlightSettingHmiState
{

	@SerializedName("cur_ambientlight_mode")
	public String curAmbientlightMode;

	@SerializedName("cur_state")
	public String curState;

	public int cur_ambientlight_illumination_level;
	
	public String getCurAmbientlightMode ()
	{
		return curAmbientlightMode;
	}

	public String getCurState ()
	{
		return curState;
	}
	public int getCur_ambientlight_illumination_level() { return cur_ambientlight_illumination_level;}

	public void setCurAmbientlightMode (String curAmbientlightMode)
	{
		this.curAmbientlightMode = curAmbientlightMode;
	}

	public void setCurState (String curState)
	{
		this.curState = curState;
	}

	public void setCur_ambientlight_illumination_level(int paramAmbientLevel)
	{
		this.cur_ambientlight_illumination_level = paramAmbientLevel;
	}
}
