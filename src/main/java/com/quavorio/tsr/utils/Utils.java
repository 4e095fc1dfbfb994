package com.quavorio.tsr.utils;

import com.quavorio.smartlink.apptalk.CApptalkListener;
import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.manager.ReceiverManager;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * This class holds common public helper methods.
 * Hierarchy: 1. Construct Data Packet for API fired with/without Data 2. Check if Legacy or not 3. Fetch Platform information.
 * 
 */
public class Utils {

	/**
	 * To Fetch platform information.
	 * 
	 * @param morphIndex
	 * @return unID
	 */
	public static int getPlatformInfo(String morphIndex) {
		// Any string not listed below, including null, gives 6, because equalsIgnoreCase returns
		// false for null instead of throwing.
		int unID = 0;
		if ("542416271202".equalsIgnoreCase(morphIndex)
				|| "542716271203".equalsIgnoreCase(morphIndex)) {
			unID = 0;
		} else if ("287016271201".equalsIgnoreCase(morphIndex)) {
			unID = 1;
		} else if ("543816271202".equalsIgnoreCase(morphIndex)) {
			unID = 2;
		} else if ("544216271202".equalsIgnoreCase(morphIndex)) {
			unID = 3;
		} else if ("542416271203".equalsIgnoreCase(morphIndex)
				|| "287016271241".equalsIgnoreCase(morphIndex)) {
			unID = 4;
		} else if ("543816271208".equalsIgnoreCase(morphIndex)) {
			unID = 5;
		} else {
			unID = 6;
		}
		return unID;
	}

	/**
	 * To check whether device supports legacy case.
	 * 
	 */
	public static boolean checkIfLegacy(int reqId) {
		// Ids 0 to 5 count as legacy, so 6 is the only id from getPlatformInfo that is valid but
		// not legacy.
		if (reqId >= 0 && reqId <= 5) {
			return true;
		}
		return false;
	}

	/**
	 * To check whether device supports present protocol
	 * 
	 */
	public static boolean checkIfValid(int reqId) {
		// Accepts exactly the range getPlatformInfo can return, 0 to 6.
		if (reqId >= 0 && reqId <= 6) {
			return true;
		}
		return false;
	}

	/**
	 * To build a data packet with byte input data and send it; returns the result of the API call
	 * 
	 */
	public static int constructDataPacketWithInputParams(ReceiverManager receiver, int nGroup, int nMethod, byte[] inputData, IRCAResponseReceiverInterface responseInterface) {
		CApptalkListener apptalkListener = new CApptalkListener();
		ByteBuffer byteBuffer = null;
		// The header is four 4-byte ints (total length, group, method, request id) followed by the
		// payload. The length field counts the header too, so a 10-byte payload gives 26.
		int bufferLength = 16 + (inputData.length);
		byte[] pSendBuff = apptalkListener.allocateSendBuff(bufferLength);
		int requestId = CApptalkListener.getUniqueId();

		try {
			// The buffer is wrapped, so writes land directly in pSendBuff, which is what gets
			// sent. ByteBuffer is big-endian by default, so each int goes most significant byte
			// first.
			byteBuffer = ByteBuffer.wrap(pSendBuff);
			byteBuffer.putInt(bufferLength);
			byteBuffer.putInt(nGroup);
			byteBuffer.putInt(nMethod);
			byteBuffer.putInt(requestId);
			byteBuffer.put(inputData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The same request id goes both into the header and to doAPICall, so keep the two equal.
		return receiver.doAPICall(requestId, pSendBuff, bufferLength, responseInterface);
	}

	/**
	 * To build a data packet with string input data and send it
	 * 
	 */
	public static void constructDataPacketWithInputParams(ReceiverManager receiver, int nGroup, int nMethod, String inputData, IRCAResponseReceiverInterface responseInterface) {
		CApptalkListener apptalkListener = new CApptalkListener();
		ByteBuffer byteBuffer = null;
		// Length comes from the encoded bytes, not the character count, because multi-byte
		// characters take more than one byte.
		int bufferLength = 16 + (inputData.getBytes().length);
		byte[] pSendBuff = apptalkListener.allocateSendBuff(bufferLength);
		int requestId = CApptalkListener.getUniqueId();

		try {
			byteBuffer = ByteBuffer.wrap(pSendBuff);
			byteBuffer.putInt(bufferLength);
			byteBuffer.putInt(nGroup);
			byteBuffer.putInt(nMethod);
			byteBuffer.putInt(requestId);
			byteBuffer.put(inputData.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
		receiver.doAPICall(requestId, pSendBuff, bufferLength, responseInterface);
	}

	/**
	 * To build and send a data packet when no input data is present
	 * 
	 */
	public static void constructDataPacketWithOutInputParams(ReceiverManager receiver, int nGroup, int nMethod, IRCAResponseReceiverInterface responseInterface) {
		CApptalkListener apptalkListener = new CApptalkListener();
		ByteBuffer byteBuffer = null;
		// The packet is the 16-byte header alone, and its length field is 16.
		int bufferLength = 16;
		byte[] pSendBuff = apptalkListener.allocateSendBuff(bufferLength);
		int requestId = CApptalkListener.getUniqueId();

		try {
			byteBuffer = ByteBuffer.wrap(pSendBuff);
			byteBuffer.putInt(bufferLength);
			byteBuffer.putInt(nGroup);
			byteBuffer.putInt(nMethod);
			byteBuffer.putInt(requestId);

		} catch (Exception e) {
			e.printStackTrace();
		}
		receiver.doAPICall(requestId, pSendBuff, bufferLength, responseInterface);
	}

	/**
	 * To check valid Json data
	 * 
	 */
	public static boolean isJSONValid(String jsonOut) {
		// Only a JSON object passes; a JSON array or a bare value is reported as invalid.
		try {
			new JSONObject(jsonOut);
		} catch (JSONException ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}

}
