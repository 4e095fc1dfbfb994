/*
 * Process-wide singleton that holds the handshake results: connection mode, part-number data, VIN,
 * variant code and platform code, plus the Android context and a controller. handleConnectionInfo
 * takes a connection status string, sets the mode, checks the JSON and passes it to
 * populateVehicleData. That method fills the fields, notifies the data observer and starts the
 * packet download. init and setVehicleDataObserver must be called before a handshake arrives,
 * because the observer and the controller are used without null checks. The stored variant then
 * decides how packet identifiers are turned into enum ordinals and back.
 */
package com.misavex.connectnextapp.vis.utils;

import android.content.Context;
import android.text.format.Time;

import com.quavorio.smartlink.Log;
import com.misavex.connectnextapp.vis.controllers.CVISController;
import com.teldatro.client.CVehicleClient;
import com.teldatro.client.Observer.IVehicleDataObserver;
import com.teldatro.client.types.EnumPacketIdentifier;
import com.teldatro.client.types.EnumPacketIdentifier_Hexa;
import com.teldatro.client.types.EnumPacketIdentifier_X104;
import com.teldatro.client.types.EnumPacketIdentifier_X205;
import com.teldatro.client.types.EnumPacketIdentifier_X445;
import com.teldatro.client.types.EnumPacketIdentifier_X451;
import com.teldatro.client.types.IPacketIdentifier;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class VISConfigurationManager implements IVISConstants
{
	/**
	 * Created lazily by getInstance. reset drops it, so the next getInstance returns a fresh,
	 * empty manager.
	 */
	private static VISConfigurationManager mInstance = null;
	
	// For cleaning temporary cache files in relation to application cleanup.
	private Context mContext = null;

	// application server/connection specific.
	private int mConnMode;
	private Time mLastHUDataUpdateTime = null;
	
	// vehicle dynamic info.
	private JSONObject mRSixteenData = null;
	/**
	 * Empty until populateVehicleData fills them; clear sets them back to empty.
	 */
	private String mVCInfo = "";
	private String mVINNum = "";
	private String mVariant = "";
	
	// platform related information.
	private int mPlatform = -1;
	
	// internal controller.
	private CVISController mVisController = null;
	
	// data observer.
	private IVehicleDataObserver mVehicleDataObserver = null;
	
	private static final String TAG = VISConfigurationManager.class.getSimpleName();
	
	private VISConfigurationManager()
	{
	}
	
	/**
	 * Deletes the children depth-first, then the directory itself. It stops and returns false at
	 * the first child that cannot be deleted, leaving the rest in place. A plain file goes
	 * straight to delete.
	 */
	private boolean deleteDir(File dir)
	{
	    if(dir != null && dir.isDirectory())
	    {
	        String[] children = dir.list();
	        for (int i = 0; i < children.length; i++) 
	        {
	            boolean success = deleteDir(new File(dir, children[i]));
	            if(!success) 
	            {
	                return false;
	            }
	        }
	    }

	    // The directory is now empty so delete it
	    return dir.delete();
	}
	
	public static VISConfigurationManager getInstance()
	{
		// The outer test skips the lock once the instance exists. The inner test stops two threads
		// that both saw null from creating two instances.
		if(mInstance == null)
		{
			synchronized(VISConfigurationManager.class)
			{	if(mInstance == null)
				{
					mInstance = new VISConfigurationManager();
				}
			}
		}
		
		return mInstance;
	}
	
	/**
	 * Returns true only if the text parses as a JSON object, so a JSON array or plain text gives
	 * false.
	 */
	private boolean isJSONValid(String test) 
	{
        try {
	            new JSONObject(test);
	        } 
        catch (JSONException ex) 
	        {
	        	ex.printStackTrace();
	            return false;
	        }
	    return true;
	}
	
	public static void reset()
	{
		synchronized(VISConfigurationManager.class)
		{
			mInstance = null;
		}
	}
	
	/**
	 * Resets the handshake results but keeps the context, the controller and the observer.
	 * mConnMode becomes -1, a value setConnMode never produces.
	 */
	public void clear()
	{
		mLastHUDataUpdateTime = null;
		mRSixteenData = null;
		mVCInfo = "";
		mConnMode = -1;		
		mVINNum = "";
		mVariant = "";
		mPlatform = -1;
	}
	
	// delete any cache
	public void deleteCache()
	{
		// Needs the context that init sets. Any exception, including one from a null context, is
		// caught and printed.
		try
		{
			File dir = mContext.getCacheDir();
			
			if(dir != null && dir.isDirectory())
			{
				this.deleteDir(dir);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public int getConnMode() 
	{
		return mConnMode;
	}
	
	public Context getContext()
	{
		return mContext;
	}
	
	public Time getLastHUDataUpdateTime() 
	{
		return mLastHUDataUpdateTime;
	}
	
	public int getPlatformInfo()
	{
		return mPlatform;
	}
	
	public JSONObject getRSixteenData() 
	{
		return mRSixteenData;
	}
	
	/**
	 * packetOrdinal is an enum ordinal, as sent by VehiclePacketVO, and is mapped back through the
	 * enum for the current variant. The variant must be one listed below, and the ordinal must be
	 * within that enum's range.
	 */
	public Boolean getTransferStatus(int packetOrdinal)
	{
		Enum[] packetArray = null;
		
		// This table mirrors the one in VehiclePacketVO.getJSONObjectForVO, so an ordinal produced
		// there maps back to the same constant. Example: under G_VARIANT_X104, ordinal 2 selects
		// EnumPacketIdentifier_X104.values()[2].
		if(mVariant.equalsIgnoreCase(G_VARIANT_X0)
				|| mVariant.equalsIgnoreCase(G_VARIANT_X07INCH)
				|| mVariant.equalsIgnoreCase(G_VARIANT_X1))
		{
			packetArray = EnumPacketIdentifier.values();
		}
		else if(mVariant.equalsIgnoreCase(G_VARIANT_X205))
		{
			packetArray = EnumPacketIdentifier_X205.values();
		}
		else if(mVariant.equalsIgnoreCase(G_VARIANT_X104))
		{
			packetArray = EnumPacketIdentifier_X104.values();
		}
		else if(mVariant.equalsIgnoreCase(G_VARIANT_X451)
				|| mVariant.equalsIgnoreCase(G_VARIANT_X104_VAVE))
		{
			packetArray = EnumPacketIdentifier_X451.values();
		}
		else if(mVariant.equalsIgnoreCase(G_VARIANT_HEXA_7INCH))
		{
			packetArray = EnumPacketIdentifier_Hexa.values();
		}
		else if(G_VARIANT_X445_GENERIC.equalsIgnoreCase(mVariant)
                || G_VARIANT_X445_GENERIC_2.equalsIgnoreCase(mVariant)
                || G_VARIANT_X445_GENERIC_3.equalsIgnoreCase(mVariant)
                || G_VARIANT_X445_GENERIC_4.equalsIgnoreCase(mVariant)
                || G_VARIANT_X445_GENERIC_5.equalsIgnoreCase(mVariant))
        {
            packetArray = EnumPacketIdentifier_X445.values();
        }
		
		// An unknown variant, including G_VARIANT_NONE or the empty value before a handshake,
		// gives false without asking the controller.
		if(packetArray == null)
		{
			return false;
		}
		
		return mVisController.checkTransferStatus((IPacketIdentifier)packetArray[packetOrdinal]);
	}
	
	public String getVCInfo() 
	{
		return mVCInfo;
	}
	
	public String getVIN()
	{
		return mVINNum;
	}
	
	public String getVariantType()
	{
		return mVariant;
	}
	
	public CVISController getVisController() 
	{
		// Creates the controller on first use if init has not already done so.
		if(mVisController == null)
		{
			mVisController = new CVISController();
		}
		
		return mVisController;
	}
	
	/**
	 * Expects comma-separated fields: a status word, a second field that is not read, the
	 * connection mode, and the 16R JSON. The split limit of 4 keeps commas inside the JSON in the
	 * last field. Example: "Resp_Con_Available,a,USB,{"x":1,"y":2}" gives four fields, and the
	 * fourth still holds both commas.
	 */
	public void handleConnectionInfo(String connStatus)
	{
		String text = ""; 
		
		Log.d(TAG, "handleConnectionInfo(): " + connStatus);
		
		// A null or empty status is ignored and nothing is logged.
		if(connStatus != null && !connStatus.isEmpty())
		{
		    String separator = ",";
		    int limit = 4; // max delimiters used.
		    String[] connData = connStatus.split(separator, limit);
		    
			if(connData.length > 1)
			{
				if("Resp_Con_Available".equalsIgnoreCase(connData[0]))
				{
					// get connection mode.
					setConnMode(connData[2]);
					
					String rSixteenDataString = connData[3];
					
					// check if the data string is valid or not
					if(!isJSONValid(rSixteenDataString))
					{
						text = "16R data is not valid!";
					}
					else
					{
						// everything is fine!!!
						populateVehicleData(rSixteenDataString);
						
						return;
					}
				}
				else
				{
					text = "Connection is not available!!!";
				}
			}
			else
			{
				// A status with no comma is logged as the error text itself.
				text = connData[0];
			}

			Log.e(TAG, text);
		}
	}
	
	public void init(Context context)
	{	
		// get the context.
		mContext = context;

		// A repeat call replaces the context but keeps the existing controller.
		if(mVisController == null)
		{
			mVisController = new CVISController();
		}
	}
	
	/**
	 * Reads the PartNumberInfo object from the 16R JSON. A missing key throws a JSONException,
	 * which is printed. Fields set before the failing key keep their new values, and the observer
	 * callback and the download trigger still run.
	 */
	public void populateVehicleData(String rSixteenDataString)
	{
		try
		{
			JSONObject jPartNumInfo = null;
			JSONObject jPartNoInfoRoot = new JSONObject(rSixteenDataString);
			jPartNumInfo = jPartNoInfoRoot.getJSONObject(G_PART_NUMBER_INFO);
			
			// get the platform information
			mPlatform = jPartNumInfo.getInt(G_PLATFORM_VARIANT);
			
			// maintain application internal temporary store of the data.
			mRSixteenData = new JSONObject();
			mRSixteenData.put(G_ECU_APP_SW_NUMBER, jPartNumInfo.getString(G_ECU_APP_SW_NUMBER));
			mRSixteenData.put(G_ECU_ASSEMBLY_NUMBER, jPartNumInfo.getString(G_ECU_ASSEMBLY_NUMBER));
			mRSixteenData.put(G_ECU_HW_PART_NUMBER, jPartNumInfo.getString(G_ECU_HW_PART_NUMBER));
			mRSixteenData.put(G_ECU_SW_PART_NUMBER, jPartNumInfo.getString(G_ECU_SW_PART_NUMBER));
			mRSixteenData.put(G_SPARE_PART_NUMBER, jPartNumInfo.getString(G_SPARE_PART_NUMBER));

			mVINNum = jPartNumInfo.getString(G_VEHICLE_ID_NUMBER);
			
			// Example: PLATFORM_VARIANT 0 gives variant NONE and reads VEHICLE_CFG_INFO as a
			// number. Any other platform takes UID, or else UID_NUMBER, as the variant and reads
			// VEHICLE_CFG_INFO as a string. If neither key is present it falls back to NONE.
			if(mPlatform != G_PLATFORM_A)
			{
				if(jPartNumInfo.has(G_UID))
				{
					mVariant = jPartNumInfo.getString(G_UID);
					mVCInfo = jPartNumInfo.getString(G_VEHICLE_CFG_INFO);
				}
				else if(jPartNumInfo.has(G_UID_NUMBER))
				{
					mVariant = jPartNumInfo.getString(G_UID_NUMBER);
					mVCInfo = jPartNumInfo.getString(G_VEHICLE_CFG_INFO);
				}
				else
				{
					// no variant identifier present.
					mVariant = G_VARIANT_NONE;
					mVCInfo = jPartNumInfo.getLong(G_VEHICLE_CFG_INFO) + "";
				}
			}
			else
			{
				// platform A has no variant identifier.
				mVariant = G_VARIANT_NONE;
				mVCInfo = jPartNumInfo.getLong(G_VEHICLE_CFG_INFO) + "";
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		// handle the hand shake complete callback.
		mVehicleDataObserver.onHandshakeComplete();

		// start the packet download.
		CVehicleClient.getInstance().triggerPacketDownload();
	}
	
	/**
	 * Case is ignored, so "usb" also gives 1. A null mode throws.
	 */
	public void setConnMode(String connMode) 
	{
		// USB connection is mode 1, anything else mode 0.
		mConnMode = connMode.equalsIgnoreCase("USB") ? 1 : 0;
	}
	
	public void setLastHUDataUpdateTime(Time lastHUDataUpdateTime) 
	{
		mLastHUDataUpdateTime = lastHUDataUpdateTime;
	}
	
	public void setVehicleDataObserver(IVehicleDataObserver observer)
	{
		mVehicleDataObserver = observer;
	}
}
