package com.quavorio.smartlink.framework;

/**
 * The way out of a message server to the other side of the binder: the HTS service (CHTS) sends
 * to its registered callbacks, the client (CRPCClient) posts to the HTS service.
 */
public interface CRPCInterface {

	void sendExternalAsyncMsg(String msg);

	String sendExternalSyncMsg(String msg);
}
