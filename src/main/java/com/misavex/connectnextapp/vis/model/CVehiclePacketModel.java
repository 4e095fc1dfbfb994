/*
 * Keeps the latest data string for each packet identifier in a thread-safe map. Callers fill the
 * map with addPacket and read it back one entry at a time or as the whole map. init must run
 * first, because the map stays null until then and the other methods use it without a check.
 * setToDefault wipes the shared configuration, keeps every known identifier and replaces each
 * one's data with the not-available message.
 */
package com.misavex.connectnextapp.vis.model;

import com.misavex.connectnextapp.vis.utils.IVISConstants;
import com.misavex.connectnextapp.vis.utils.VISConfigurationManager;
import com.teldatro.client.types.IPacketIdentifier;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CVehiclePacketModel
{
	private ConcurrentHashMap<IPacketIdentifier, String> mPacketMap = null;
	private VISConfigurationManager mConfMan = null;
	
	public void addPacket(IPacketIdentifier packetName, String packetData)
	{
		try
		{
			// ConcurrentHashMap throws on a null key or value, so a null name or data is dropped
			// here.
			if(mPacketMap != null && packetName != null && packetData != null)
			{
				mPacketMap.put(packetName, packetData);
			}
		}
		catch(Exception e)
		{			
			e.printStackTrace();
		}
	}
	
	public void clear()
	{
		mPacketMap.clear();
	}
	
	public ConcurrentHashMap<IPacketIdentifier, String> getDataMap()
	{
		return mPacketMap;
	}
	
	public String getPacketForName(IPacketIdentifier packetName)
	{
		// Returns null for an identifier that was never added.
		return mPacketMap.get(packetName);
	}
	
	public void init()
	{
		// A repeat call keeps the existing map and its entries.
		if(mPacketMap == null)
		{
			mPacketMap = new ConcurrentHashMap<IPacketIdentifier, String>();
		}
	}

	public void setToDefault()
    {
        mConfMan = VISConfigurationManager.getInstance();
        mConfMan.clear();

        // update the existing hash-map with default values.
        ConcurrentHashMap<IPacketIdentifier, String> packetMap = new ConcurrentHashMap<IPacketIdentifier, String>();

		// Example: keys A and B with live data become A and B, both mapped to G_MSG_NOT_AVAILABLE.
		// The same map object is refilled, so a map earlier returned by getDataMap shows the new
		// values.
		for (Map.Entry<IPacketIdentifier, String> entry : mPacketMap.entrySet())
		{
			packetMap.put(entry.getKey(), IVISConstants.G_MSG_NOT_AVAILABLE);
		}
		mPacketMap.clear();
		mPacketMap.putAll(packetMap);
    }
}
