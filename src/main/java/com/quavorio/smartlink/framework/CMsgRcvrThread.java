package com.quavorio.smartlink.framework;

/**
 * Base of every message receiver subscribed to CMsgServer or MessageServer. Each subclass runs
 * itself on its own thread (new Thread(this)); run() prepares that thread's Looper, and
 * enqueueMsg() hands a "type,value" message over to it. handleAsyncMsg() is called on the
 * server's thread, handleSyncMsg() on the caller's thread and answers at once.
 */
public abstract class CMsgRcvrThread implements Runnable {

	/**
	 * Queues the message for this receiver's own thread.
	 */
	public abstract int enqueueMsg(String msg);

	public abstract void handleAsyncMsg(String msg);

	/**
	 * Returns the reply to a synchronous request.
	 */
	public abstract String handleSyncMsg(String msg);

	@Override
	public abstract void run();
}
