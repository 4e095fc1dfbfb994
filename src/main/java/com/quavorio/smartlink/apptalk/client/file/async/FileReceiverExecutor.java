/*
 * Runs one FileReceiverTask at a time on a thread named FileReceiverThread and forwards incoming
 * frame and error data to the current task. The forwarding methods copy mTask into a local first,
 * so the null check and the call use the same task even if interrupt clears the field in between.
 */
package com.quavorio.smartlink.apptalk.client.file.async;

public class FileReceiverExecutor {
	private static final String TAG = FileReceiverExecutor.class.getSimpleName();

	private Thread mThread = null;

	private FileReceiverTask mTask = null;

	public synchronized void execute(FileReceiverTask task) {
		if (task != null) {
			mTask = task;
			mThread = new Thread(task);
			mThread.setName("FileReceiverThread");
			mThread.start();
		}
	}

	/**
	 * Acts only while the thread is alive. A POISON item is queued before the thread is
	 * interrupted, so a task blocked in poll has an item to wake on.
	 */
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

	public boolean isBusy() {
		// Busy covers states from STARTED up to IN_PROGRESS; UNKNOWN, COMPLETED and ERROR count as
		// idle.
		if (mTask != null && (mTask.getState() <= FileReceiverTask.IState.IN_PROGRESS) && mTask.getState() > FileReceiverTask.IState.UNKNOWN) {
			return true;
		}

		return false;
	}

	public void onFileDataReceived(byte[] frame, int len) {
		FileReceiverTask task = mTask;
		if (task != null) {
			task.notifyDataReceived(frame, len);
		}
	}

	public void onFileErrorOccurred(byte[] error, int len) {
		FileReceiverTask task = mTask;
		if (task != null) {
			task.notifyErrorOccurred(error, len);
		}
	}
}
