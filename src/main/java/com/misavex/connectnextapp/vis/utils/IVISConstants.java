/*
 * Shared constants that implementing classes use without qualification. They cover polling
 * intervals and integer platform codes matched against PLATFORM_VARIANT. Variant code strings
 * matched against the handshake UID pick the packet enum. There are also JSON key names for the
 * PartNumberInfo object, a log tag and a preferences name, the service action, and
 * connection-status strings.
 */
package com.misavex.connectnextapp.vis.utils;

public interface IVISConstants 
{
	int G_POLL_HUNDRED_MS             	     	= 100;
	int G_POLL_HUNDRED_MS_EXTENDED  		    = 256;
	int G_POLL_FIVE_HUNDRED_MS			        = 500;
	int G_POLL_FIVE_HUNDRED_MS_EXTENDED			= 1280;
	int G_POLL_THOUSAND_MS            	        = 1000;
	int G_POLL_DBUS_DRIVEN                      = 2000;
	int G_POLL_EVENT_DRIVEN						= 10;
	int G_POLL_EVENT_DRIVEN_EXTENDED			= 16;
	
	/**
	 * Compared with the integer PLATFORM_VARIANT. populateVehicleData treats G_PLATFORM_A as a
	 * platform with no variant identifier.
	 */
	int G_PLATFORM_A				= 0;
	int G_PLATFORM_B				= 1;
	int G_PLATFORM_X104_VAVE		= 3;
	int G_PLATFORM_HEXA_7INCH		= 4;
	int G_PLATFORM_X104				= 7;
	int G_PLATFORM_X451				= 12;
	int G_PLATFORM_X07INCH			= 13;
	
	/**
	 * Matched ignoring case against the UID or UID_NUMBER string to choose a packet enum.
	 * G_VARIANT_NONE matches none of the codes, so no enum is chosen.
	 */
	String G_VARIANT_NONE					= "NONE";
	/**
	 * JSON text that setToDefault puts as the data of every packet.
	 */
	String G_MSG_NOT_AVAILABLE				= "{\"MsgAvlbl\":0}";
	String G_VARIANT_X104_VAVE				= "543816271208";
	String G_VARIANT_X104					= "543816271202";
	String G_VARIANT_X451					= "544216271202";
	String G_VARIANT_X0						= "542416271202";
	String G_VARIANT_X1						= "542716271203";
	String G_VARIANT_X205					= "287016271201";
	String G_VARIANT_HEXA_7INCH				= "287016271241";
	String G_VARIANT_X07INCH				= "542416271203";
    String G_VARIANT_X445_GENERIC = "544516271201";
    String G_VARIANT_X445_GENERIC_2 = "544216271207";
    String G_VARIANT_X445_GENERIC_3 = "543816271210";
    String G_VARIANT_X445_GENERIC_4 = "512316271202";
    String G_VARIANT_X445_GENERIC_5 = "542416271209";
	
	/**
	 * Key names read from the PartNumberInfo object by populateVehicleData.
	 */
	String G_VEHICLE_CFG_INFO				= "VEHICLE_CFG_INFO";
	String G_VEHICLE_ID_NUMBER				= "VEHICLE_ID_NUMBER";
	String G_UID_NUMBER						= "UID_NUMBER";
	String G_UID							= "UID";
	String G_PLATFORM_VARIANT				= "PLATFORM_VARIANT";
	String G_PART_NUMBER_INFO				= "PartNumberInfo";
	String G_ECU_APP_SW_NUMBER				= "ECU_APP_SW_NUMBER";
	String G_ECU_ASSEMBLY_NUMBER			= "ECU_ASSEMBLY_NUMBER";
	String G_ECU_HW_PART_NUMBER				= "ECU_HW_PART_NUMBER";
	String G_ECU_SW_PART_NUMBER				= "ECU_SW_PART_NUMBER";
	String G_SPARE_PART_NUMBER				= "SPARE_PART_NUMBER";
	String G_TAG							= "vehicle_info_service_global_tag";
	String G_SHARED_PREFERENCE				= "vis_shared_prefs";
	
	String G_VEHICLE_INFO_SERVICE_ACTION	= "com.misavex.connectnextapp.CVehicleInfoService";
	
	// connection status of smartphone. 
	String SML_CONNECTED		  = "com.quavorio.sml.connected";
	String SML_DISCONNECTED       = "com.quavorio.sml.disconnected";
	String SML_CONNECTION_STATUS  = "sml_connection_status";
}
