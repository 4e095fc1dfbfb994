/*
 * Runs one FileTransferTask at a time on a thread named FileTransferThread, forwards ACK, NACK and
 * error data to it, and hands out session ids from a static counter. interrupt notifies the task
 * of closure, then interrupts the thread and forgets it. The forwarding methods drop their input
 * while no thread and task are tracked.
 */
package com.quavorio.smartlink.apptalk.client.file.async;

public final class FileTransferExecutor {
	private static final String TAG = FileTransferExecutor.class.getSimpleName();

	private Thread mThread = null;

	private FileTransferTask mTask = null;

	/**
	 * Static, so one counter is shared by every executor.
	 */
	private static int mSessionId = 0;

	// Wraps back to 1 once Integer.MAX_VALUE is passed
	public static int generateSessionId() {
		// The sum is done in long so it cannot overflow: 0 gives 1, and Integer.MAX_VALUE plus 1
		// exceeds the range and becomes 1. The method therefore never returns 0 or a negative id.
		long result = mSessionId + 1L;
		result = result <= Integer.MAX_VALUE ? result : 1;
		mSessionId = (int) result;
		return mSessionId;
	}

	public synchronized void execute(FileTransferTask task) {
		if (task != null) {
			mTask = task;
			mThread = new Thread(task);
			mThread.setName("FileTransferThread");
			mThread.start();
		}
	}

	public synchronized void interrupt() {
		if (mThread != null && mThread.isAlive() == true) {
			if (mTask != null) {
				mTask.notifyClosure();
			}

			mTask = null;
			mThread.interrupt();
			mThread = null;
		}
	}

	public synchronized boolean isAlive() {
		return mThread != null && mThread.isAlive();
	}

	public synchronized boolean isBusy() {
		// Busy means a task state above -1 and at most 2.
		if (mTask != null && (mTask.getState() <= 2) && mTask.getState() > -1) {
			return true;
		}

		return false;
	}

	public synchronized void onFileTransferACKReceived(byte[] content, int contentLength) {
		if (mThread != null && mTask != null) {
			mTask.notifyACKReceived(content, contentLength);
		}
	}

	public synchronized void onFileTransferErrorOccurred(byte[] content, int contentLength) {
		if (mThread != null && mTask != null) {
			mTask.notifyErrorReceived(content, contentLength);
		}
	}

	public synchronized void onFileTransferNACKReceived(byte[] content, int contentLength) {
		if (mThread != null && mTask != null) {
			mTask.notifyNACKReceived(content, contentLength);
		}
	}
}
