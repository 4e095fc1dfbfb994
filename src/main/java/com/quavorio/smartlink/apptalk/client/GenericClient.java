/*
 * Gives empty bodies for the response, callback and file-transfer ACK and NACK notifications, so a
 * subclass need override only the ones it handles.
 */
package com.quavorio.smartlink.apptalk.client;

public abstract class GenericClient implements IGenericClientCallback {
	@SuppressWarnings("unused")
	private static final String TAG = "GenericClient";
	
	@Override
	public void onResponseReceived(byte[] data, int length) {
		
	}

	@Override
	public void onCallbackReceived(byte[] data, int length) {
				
	}

	@Override
	public void onFileTransferACKReceived(byte[] data, int length) {
		
	}

	@Override
	public void onFileTransferNACKReceived(byte[] data, int length) {
		
	}
}
