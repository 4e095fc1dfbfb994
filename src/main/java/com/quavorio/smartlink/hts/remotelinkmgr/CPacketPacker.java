/*
 * Encodes and decodes the framed messages of the head unit handshake. A frame is one type byte, a
 * 4-byte little-endian payload length and a JSON payload. Each getter reads the header again,
 * checks that the payload fits the buffer, parses the JSON only when the type byte matches, and
 * otherwise returns a default. The pack methods build the same layout from a JSONObject, and
 * getMessageType maps the wire type byte to the separate HTMMessageType numbering.
 */
package com.quavorio.smartlink.hts.remotelinkmgr;

import com.quavorio.smartlink.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class CPacketPacker {

	private final static String TAG = CPacketPacker.class.getSimpleName();
	// MESASGE ID for different message received during initial handshaking.
	private final static byte MESSAGE_DEVICE_IDENTIFICATION = 0x04;
	/**
	 * These are wire type bytes. getMessageType maps them to HTMMessageType values, which are
	 * numbered differently, so wire 0x04 becomes 0 and wire 0x01 becomes 2.
	 */
	private final static byte MESSAGE_HB = 0x01;

	private final static byte MESSAGE_DISCOVERY = 0x03;

	private final static byte MESSAGE_RESET = 0x02;

	private final static byte MESSAGE_CONSUMER_IDENTIFICATION = 0x05;

	private final static byte MESSAGE_CONNECTION_CLOSE = 0x06;

	private final static byte MESSAGE_CONNECTION_REJECT = 0x07;

	private final static byte MESSAGE_PROVIDER_IDENTIFICATION = 0x08;

	private final static byte MESSAGE_LINK_MONITOR = 0x09;

	//JSON keys
	private final static String APP_NAME = "APP_NAME";

	private final static String APP_ID = "APP_ID";

	private final static String ID = "ID";

	private final static String APP_PORT = "APP_PORT";

	private final static String APP_TYPE = "APP_TYPE";

	private final static String OWNDEVICE_ID = "OWN_DEVICE_ID";

	private final static String REMOTEDEVICE_ID = "PEER_DEVICE_ID";

	private final static String PICONET_ID = "PICONET_ID";

	private final static String CONNECTION_REJECT_REASON = "CONNECTION_REJECT_REASON";

	private final static String CONSUMER_ID = "CONSUMER_ID";

	private final static String PROVIDER_ID = "PROVIDER_ID";

	private final static String LINK_STATE = "LINK_STATE";

	/**
	 * Returns MESSAGE_INVALID for a null buffer or for any type byte not listed below; only
	 * buffer[0] is read.
	 */
	public static int getMessageType(byte []buffer)
	{
		if(null == buffer)
		{
			return  CPacketPacker.HTMMessageType.MESSAGE_INVALID;
		}

		switch (buffer[0])
		{
			case CPacketPacker.MESSAGE_DEVICE_IDENTIFICATION:
				return CPacketPacker.HTMMessageType.MESSAGE_DEVICE_IDENTIFICATION;

			case CPacketPacker.MESSAGE_HB:
				return CPacketPacker.HTMMessageType.MESSAGE_HB;

			case CPacketPacker.MESSAGE_CONSUMER_IDENTIFICATION:
				return CPacketPacker.HTMMessageType.MESSAGE_CONSUMER_IDENTIFICATION;

			case CPacketPacker.MESSAGE_DISCOVERY:
				return CPacketPacker.HTMMessageType.MESSAGE_DISCOVERY;

			case CPacketPacker.MESSAGE_RESET:
				return CPacketPacker.HTMMessageType.MESSAGE_RESET;

			case CPacketPacker.MESSAGE_PROVIDER_IDENTIFICATION:
				return CPacketPacker.HTMMessageType.MESSAGE_PROVIDER_IDENTIFICATION;

			case CPacketPacker.MESSAGE_LINK_MONITOR:
				return CPacketPacker.HTMMessageType.MESSAGE_LINK_MONITOR;

			case CPacketPacker.MESSAGE_CONNECTION_CLOSE:
				return CPacketPacker.HTMMessageType.MESSAGE_CONNECTION_CLOSE;

			case CPacketPacker.MESSAGE_CONNECTION_REJECT:
				return CPacketPacker.HTMMessageType.MESSAGE_CONNECTION_REJECT;


			default:
				return CPacketPacker.HTMMessageType.MESSAGE_INVALID;
		}   
	}

	/**
	 * Falls back to the fixed default string when the buffer is null, length is 3 or less, the
	 * payload does not fit, the type is not device identification, or the JSON does not parse. A
	 * missing NETWORK_ID gives an empty string from optString.
	 */
	public static String getNetworkID(byte[] buffer, int length) {
		String networkID = "HWTYPE_SR1";
		if ((buffer != null) && (length > 3)) 
		{
			byte[] msgLen = new byte[4];
			for (int i = 0; i < 4; i++) 
			{
				msgLen[i] = buffer[i + 1];
			}
			int msgLength = getMessageLengthFromBytes(msgLen);
			if (!isPayloadInBounds(buffer, msgLength))
			{
				return "HWTYPE_SR1";
			}
			char[] newBuffer = new char[msgLength];

			for (int i = 0; i < newBuffer.length; i++) 
			{
				// Each byte is widened to one char with sign extension, here and in the other
				// getters, so only ASCII payloads come through unchanged and multi-byte UTF-8 text
				// is not decoded.
				newBuffer[i] = (char) buffer[i + 5];
			}
			String str = String.valueOf(newBuffer);
			if (getMessageType(buffer) == HTMMessageType.MESSAGE_DEVICE_IDENTIFICATION) 
			{
				JSONObject objFromStr = null;
				try 
				{
					objFromStr = new JSONObject(str);
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
					return "HWTYPE_SR1";
				}
				networkID = objFromStr.optString("NETWORK_ID");
			}

		}

		return networkID;
	}

	/**
	 * Returns -1 on the same fallbacks as getNetworkID. When the JSON parses, a missing or
	 * non-numeric OWN_DEVICE_ID makes Integer.parseInt throw NumberFormatException, which reaches
	 * the caller.
	 */
	public static int getOwnDeviceID(byte[] buffer, int length) {
		int linkId = -1;
		if ((buffer != null) && (length > 3)) 
		{
			byte[] msgLen = new byte[4];
			for (int i = 0; i < 4; i++) 
			{
				msgLen[i] = buffer[i + 1];
			}
			int msgLength = getMessageLengthFromBytes(msgLen);
			if (!isPayloadInBounds(buffer, msgLength))
			{
				return -1;
			}
			char[] newBuffer = new char[msgLength];

			for (int i = 0; i < newBuffer.length; i++) 
			{
				newBuffer[i] = (char) buffer[i + 5];
			}
			String str = String.valueOf(newBuffer);
			if (getMessageType(buffer) == HTMMessageType.MESSAGE_DEVICE_IDENTIFICATION) 
			{
				JSONObject objFromStr = null;
				try 
				{
					objFromStr = new JSONObject(str);
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
					return -1;
				}
				linkId = Integer.parseInt(objFromStr.optString(CPacketPacker.OWNDEVICE_ID));
			}

		} 

		return linkId;
	}


	/**
	 * Makes the same checks as getOwnDeviceID but reads PEER_DEVICE_ID; CLinkMonitor treats only a
	 * positive result as a valid handshake.
	 */
	public static int getPeerDeviceID(byte[] buffer, int length) {
		int remDeviceId = -1;
		if ((buffer != null) && (length > 3)) 
		{
			byte[] msgLen = new byte[4];
			for (int i = 0; i < 4; i++) 
			{
				msgLen[i] = buffer[i + 1];
			}
			int msgLength = getMessageLengthFromBytes(msgLen);
			if (!isPayloadInBounds(buffer, msgLength))
			{
				return -1;
			}
			char[] newBuffer = new char[msgLength];

			for (int i = 0; i < newBuffer.length; i++) 
			{
				newBuffer[i] = (char) buffer[i + 5];
			}
			String str = String.valueOf(newBuffer);
			if (getMessageType(buffer) == HTMMessageType.MESSAGE_DEVICE_IDENTIFICATION) 
			{
				JSONObject objFromStr = null;
				try 
				{
					objFromStr = new JSONObject(str);
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
					return -1;
				}
				remDeviceId = Integer.parseInt(objFromStr.optString(CPacketPacker.REMOTEDEVICE_ID));
			}

		} 
		return remDeviceId;
	}


	/**
	 * Returns null on the fallbacks, but an empty string when the JSON parses without HTS_VERSION.
	 */
	public static String getHTSVersion(byte[] buffer, int length) 
	{
		String str = null;
		if ((buffer != null) && (length > 3)) 
		{
			byte[] msgLen = new byte[4];
			for (int i = 0; i < 4; i++) 
			{
				msgLen[i] = buffer[i + 1];
			}
			int msgLength = getMessageLengthFromBytes(msgLen);
			if (!isPayloadInBounds(buffer, msgLength))
			{
				return null;
			}
			char[] newBuffer = new char[msgLength];

			for (int i = 0; i < newBuffer.length; i++) 
			{
				newBuffer[i] = (char) buffer[i + 5];
			}
			String msg = String.valueOf(newBuffer);
			if (getMessageType(buffer) == HTMMessageType.MESSAGE_DEVICE_IDENTIFICATION) 
			{
				JSONObject objFromStr = null;
				try 
				{
					objFromStr = new JSONObject(msg);
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
					return null;
				}
				str = objFromStr.optString("HTS_VERSION");
			}

		}
		return str;
	}

	/**
	 * A network id of "0", after trimming, is written as the JSON number 0, and any other id as a
	 * string; getNetworkID reads either back as text through optString. ownPiconetId must not be
	 * null, because trim() is called on it.
	 */
	public static byte[] packDevIdentificationMessage(String ownPiconetId, int ownLinkId, int remoteLinkId, String strHtsVersion) {
		byte[] msg = null;
		JSONObject obj = new JSONObject();
		try {
			if(ownPiconetId.trim().equalsIgnoreCase("0")){
				obj.put("NETWORK_ID",0);
			}else {
				obj.put("NETWORK_ID",ownPiconetId);
			}
			obj.put(CPacketPacker.OWNDEVICE_ID,ownLinkId);
			obj.put(CPacketPacker.REMOTEDEVICE_ID,remoteLinkId);
			obj.put("HTS_VERSION",strHtsVersion);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		String jSonString = obj.toString();
		Log.d(TAG, "Json string that is being written to Head Unit  " + obj.toString());

		// getBytes() uses the platform default charset, and the length written is the byte count,
		// not the character count.
		byte[] jSonString_bytearray = jSonString.getBytes();
		int length = jSonString_bytearray.length;
		// The head unit reads this length little-endian, as the phone reads the one it sends.
		byte[] messageLengthArray = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(length).array();
		// Example: a 60-byte JSON string gives a 65-byte array, with bytes 1 to 4 set to 3C 00 00
		// 00 and the JSON starting at index 5.
		msg = new byte[length + messageLengthArray.length+1];
		// CLinkMonitor.SendHB sends this reply as the phone's heartbeat: its type byte is MESSAGE_HB.
		msg[0] = CPacketPacker.MESSAGE_HB;
		for(int i=1;i<=messageLengthArray.length;i++) {
			msg[i]=messageLengthArray[i-1];
		}
		for(int i= 0;i< length;i++){
			msg[i+messageLengthArray.length+1] = jSonString_bytearray[i];
		}
		return msg;
	}
	
	
	/**
	 * Uses the same framing and MESSAGE_HB type byte as packDevIdentificationMessage, with a JSON
	 * payload holding only the HEARTBEAT key.
	 */
	public static byte[] packHBMessage() 
	{
		byte[] msg = null;
		JSONObject obj = new JSONObject();
		try {
			obj.put("HEARTBEAT", 1);		
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String jSonString = obj.toString();

		byte[] jSonString_bytearray = jSonString.getBytes();
		int length = jSonString_bytearray.length;
		byte[] messageLengthArray = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(length).array();
		msg = new byte[length + messageLengthArray.length + 1];

		msg[0] = CPacketPacker.MESSAGE_HB;
		for (int i = 1; i <= messageLengthArray.length; i++) 
		{
			msg[i] = messageLengthArray[i - 1];
		}
		for (int i = 0; i < length; i++) 
		{
			msg[i + messageLengthArray.length + 1] = jSonString_bytearray[i];
		}
		return msg;
	}
	
	/**
	 * Returns -1 on the same fallbacks as the other getters and when the type byte is not
	 * MESSAGE_HB. Otherwise the value goes through Integer.parseInt, which throws if the key is
	 * missing or not numeric.
	 */
	public static int unpackHBMessage(byte[] buffer, int length) 
	{
		int HBMessage = -1;
		if ((buffer != null) && (length > 3)) 
		{
			byte[] msgLen = new byte[4];
			for (int i = 0; i < 4; i++) 
			{
				msgLen[i] = buffer[i + 1];
			}
			int msgLength = getMessageLengthFromBytes(msgLen);
			if (!isPayloadInBounds(buffer, msgLength))
			{
				return -1;
			}
			
			char[] newBuffer = new char[msgLength];

			for (int i = 0; i < newBuffer.length; i++) 
			{
				newBuffer[i] = (char) buffer[i + 5];
			}
			String str = String.valueOf(newBuffer);

			if (getMessageType(buffer) == HTMMessageType.MESSAGE_HB) 
			{
				JSONObject objFromStr = null;
				try 
				{
					objFromStr = new JSONObject(str);
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
					return -1;
				}
				HBMessage = Integer.parseInt(objFromStr.optString("HEART_BEAT"));
			}
		}
		return HBMessage;

	}



	/**
	 * 5 is the header size, so a 1024-byte buffer accepts at most 1019 payload bytes; a negative
	 * length from a high top byte is refused too.
	 */
	private static boolean isPayloadInBounds(byte[] buffer, int msgLength) {
		return msgLength >= 0 && msgLength <= buffer.length - 5;
	}

	/**
	 * Reads the first 4 bytes little-endian, so 1A 00 00 00 gives 26; fewer than 4 bytes throws
	 * BufferUnderflowException.
	 */
	public static int getMessageLengthFromBytes(byte[] msgLen) {
		ByteBuffer wrapped = ByteBuffer.wrap(msgLen);
		wrapped.order(ByteOrder.LITTLE_ENDIAN);
		int messageLength = wrapped.getInt();
		return messageLength;
	}

	/**
	 * Uses ByteBuffer's default big-endian order, so 26 gives 00 00 00 1A, the reverse of the
	 * layout that getMessageLengthFromBytes reads and the pack methods write.
	 */
	public static byte[] convertMessageLength(int message) 
	{
		return ByteBuffer.allocate(4).putInt(message).array();
	}
	
	/**
	 * Formats each byte as two upper-case hex digits followed by a space, so {0x0A, 0xFF} gives
	 * "0A FF ". Arrays of 2000 bytes or more get a fixed notice instead.
	 */
	public static String hexString(byte[] buffer) 
	{
		String str = "";
		if (buffer.length < 2000) 
		{
			for (int i = 0; i < buffer.length; i++) 
			{
				String hexByte = Integer.toString(0xFF & (int) buffer[i], 16)
						.toUpperCase();
				// Integer.toString gives one digit for values below 16, and this adds the leading
				// zero.
				if (hexByte.length() % 2 != 0)
					hexByte = "0".concat(hexByte);
				str = str + hexByte + " ";
			}
		} 
		else 
		{
			str = "Buffer too long to be printed!!";
		}
		return str;
	}
	
	/**
	 * Message Type used to identify the messages received during HTS Handshaking process
	 */
	public final class HTMMessageType {
		/**The message contain devices details that are identified by Link Id and Network Id **/
		public final static int MESSAGE_DEVICE_IDENTIFICATION = 0;
		/**The message used to indicate discovery information**/
		public final static int MESSAGE_DISCOVERY = 1;
		/**The message requesting the con sumer app to reset the plumbing**/
		public final static int MESSAGE_RESET = 3;
		/**The message used in active link verification**/
		public final static int MESSAGE_HB = 2;
		/**The message contains active consumer information during cloning**/
		public final static int MESSAGE_CONSUMER_IDENTIFICATION = 4;
		/**The message contains active provider information during cloning**/
		public final static int MESSAGE_PROVIDER_IDENTIFICATION = 5;
		/**The message to indicate connection closure**/
		public final static int MESSAGE_CONNECTION_CLOSE = 6;
		/**The message to indicate connection rejection to provider**/
		public final static int MESSAGE_CONNECTION_REJECT = 7;
		/**The message for monitoring updated published by consumer**/
		public final static int MESSAGE_LINK_MONITOR = 8;
		/**For validation purpose**/
		public final static int MESSAGE_INVALID = 9;

		private HTMMessageType() {}
	}
	
}
