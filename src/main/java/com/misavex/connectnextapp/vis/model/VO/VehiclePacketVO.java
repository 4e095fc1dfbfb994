/*
 * Carries one packet identifier and its data string, and turns them into a JSON object with the
 * keys packet_name and packet_data. The name is sent as the identifier's enum ordinal. The enum
 * type comes from the variant stored in VISConfigurationManager. getTransferStatus uses the same
 * variant-to-enum table to map an ordinal back to its identifier.
 */
package com.misavex.connectnextapp.vis.model.VO;

import com.misavex.connectnextapp.vis.utils.IVISConstants;
import com.misavex.connectnextapp.vis.utils.VISConfigurationManager;
import com.teldatro.client.types.EnumPacketIdentifier;
import com.teldatro.client.types.EnumPacketIdentifier_Hexa;
import com.teldatro.client.types.EnumPacketIdentifier_X104;
import com.teldatro.client.types.EnumPacketIdentifier_X205;
import com.teldatro.client.types.EnumPacketIdentifier_X445;
import com.teldatro.client.types.EnumPacketIdentifier_X451;
import com.teldatro.client.types.IPacketIdentifier;

import org.json.JSONObject;

public class VehiclePacketVO implements IVISConstants
{
	/**
	 * Payload, written unchanged under packet_data.
	 */
	public String mPacketData = "";
	public static final String VEHICLE_PACKET_NAME = "packet_name";
	public static final String VEHICLE_PACKET_DATA = "packet_data";
	
	public IPacketIdentifier mPacketName;
	
	public VehiclePacketVO(IPacketIdentifier packetName, String packetData)
	{
		mPacketName = packetName;
		mPacketData = packetData;
	}
	
	/**
	 * Returns null when anything in the try block throws, for example when mPacketName is not of
	 * the enum type the variant selects. Callers must check for null.
	 */
	public JSONObject getJSONObjectForVO()
	{
		JSONObject jsonObj = new JSONObject();
		
		try
		{
			// Variant codes are compared ignoring case, in this order, and the first match decides
			// the enum. Example: for variant G_VARIANT_X205, a constant of
			// EnumPacketIdentifier_X205 with ordinal 3 is written as packet_name 3.
			if(VISConfigurationManager.getInstance().getVariantType().equalsIgnoreCase(G_VARIANT_X0)
					|| VISConfigurationManager.getInstance().getVariantType().equalsIgnoreCase(G_VARIANT_X07INCH)
					|| VISConfigurationManager.getInstance().getVariantType().equalsIgnoreCase(G_VARIANT_X1))
			{
				EnumPacketIdentifier packetIdentifier = (EnumPacketIdentifier)mPacketName;
				
				jsonObj.put(VEHICLE_PACKET_NAME, packetIdentifier.ordinal());
			}
			else if(VISConfigurationManager.getInstance().getVariantType().equalsIgnoreCase(G_VARIANT_X205))
			{
				EnumPacketIdentifier_X205 packetIdentifier = (EnumPacketIdentifier_X205)mPacketName;
				
				jsonObj.put(VEHICLE_PACKET_NAME, packetIdentifier.ordinal());
			}
			else if(VISConfigurationManager.getInstance().getVariantType().equalsIgnoreCase(G_VARIANT_X104))
			{
				EnumPacketIdentifier_X104 packetIdentifier = (EnumPacketIdentifier_X104)mPacketName;
				
				jsonObj.put(VEHICLE_PACKET_NAME, packetIdentifier.ordinal());
			}
			else if(VISConfigurationManager.getInstance().getVariantType().equalsIgnoreCase(G_VARIANT_X104_VAVE)
					|| VISConfigurationManager.getInstance().getVariantType().equalsIgnoreCase(G_VARIANT_X451))
			{
				EnumPacketIdentifier_X451 packetIdentifier = (EnumPacketIdentifier_X451)mPacketName;
				
				jsonObj.put(VEHICLE_PACKET_NAME, packetIdentifier.ordinal());
			}
			else if(VISConfigurationManager.getInstance().getVariantType().equalsIgnoreCase(G_VARIANT_HEXA_7INCH))
			{
				EnumPacketIdentifier_Hexa packetIdentifier = (EnumPacketIdentifier_Hexa)mPacketName;

				jsonObj.put(VEHICLE_PACKET_NAME, packetIdentifier.ordinal());
			}
			else if(G_VARIANT_X445_GENERIC.equalsIgnoreCase(VISConfigurationManager.getInstance().getVariantType())
					|| G_VARIANT_X445_GENERIC_2.equalsIgnoreCase(VISConfigurationManager.getInstance().getVariantType())
					|| G_VARIANT_X445_GENERIC_3.equalsIgnoreCase(VISConfigurationManager.getInstance().getVariantType())
					|| G_VARIANT_X445_GENERIC_4.equalsIgnoreCase(VISConfigurationManager.getInstance().getVariantType())
					|| G_VARIANT_X445_GENERIC_5.equalsIgnoreCase(VISConfigurationManager.getInstance().getVariantType()))
			{
				EnumPacketIdentifier_X445 packetIdentifier = (EnumPacketIdentifier_X445)mPacketName;

				jsonObj.put(VEHICLE_PACKET_NAME, packetIdentifier.ordinal());
			}
			
			// When no variant matches, as with G_VARIANT_NONE or an empty variant, packet_name is
			// left out and only packet_data is written.
			jsonObj.put(VEHICLE_PACKET_DATA, mPacketData);
		}
		catch(Exception e)
		{
			jsonObj = null;
		}
		
		return jsonObj;
	}

}
