/*
 * Receives one file as numbered frames on its own thread. Methods called from other threads parse
 * frames or error notices into queue items. run consumes those items in order: it appends chunks
 * to a buffer, hands each finished batch to the callback, and acknowledges batches through the
 * weakly held client listener. State moves from UNKNOWN to STARTED to IN_PROGRESS, then to
 * COMPLETED or ERROR, and the next loop pass sends a closing ACK or ERROR message before reporting
 * the outcome. Params holds both the fixed session settings and the running frame counter under
 * mParamsLock, while state and buffer each have their own lock.
 */
package com.quavorio.smartlink.apptalk.client.file.async;

import com.quavorio.smartlink.apptalk.CApptalkListener;
import com.quavorio.smartlink.apptalk.EnumPacketType;
import com.quavorio.smartlink.apptalk.Log;
import com.quavorio.smartlink.apptalk.client.GenericClientListenerImpl;
import com.quavorio.smartlink.apptalk.client.file.ByteArrayBuffer;
import com.quavorio.smartlink.apptalk.client.file.FileFrameUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class FileReceiverTask implements Runnable {
	private static final String TAG = FileReceiverTask.class.getSimpleName();

	/**
	 * The values are ordered so the executors can treat STARTED through IN_PROGRESS as busy with
	 * two comparisons; run never sets WAITING_FOR_NEXT_FRAME.
	 */
	public interface IState {
		int UNKNOWN = -1;

		int STARTED = 0;

		int WAITING_FOR_NEXT_FRAME = 1;

		int IN_PROGRESS = 2;

		int COMPLETED = 3;

		int ERROR = 4;
	}

	public static interface ICallback {
		void onFileReceptionStarted(String fileName, int fileType, int fileSize);

		void onFileReceptionEnded(String fileName, int fileType, boolean status);

		void onFileContentReceived(String fileName, int fileType, byte[] content, int contentSize);
	}

	/**
	 * type is VALID for a parsed frame, ERROR for a matching error notice and POISON for an
	 * external close; only VALID items carry frame numbers and a chunk.
	 */
	private class QueueItem {
		public static final int VALID = 1;

		public static final int ERROR = -1;

		public static final int POISON = -2;

		public int type;

		public int totalFrameNumber;

		public int frameNumber;

		public int sessionId;

		public byte[] chunk;

		@Override
		public String toString() {
			return "QueueItem: " + frameNumber + "/" + totalFrameNumber;
		}
	}

	/**
	 * Holds the session settings plus the running progress. frameNumber is the last frame
	 * accepted, so with frameNumber 0 the first frame taken must be 1. run overwrites frameNumber,
	 * totalNumberOfFrames, content and contentSize on every accepted frame.
	 */
	public static class Params {
		public int sessionId;

		public int batchSize;

		public int totalFileSize;

		public String fileName;

		public int fileType;

		public int protocolVersion;

		/**
		 * Milliseconds run waits for the next queue item before moving to ERROR.
		 */
		public static final int TIMEOUT_NEXT_FRAME = 10000;

		public final int DEFAULT_API_NAME = 65535;

		/**
		 * Passed as the api name argument of every callApi made by sendMessage.
		 */
		public int apiName = DEFAULT_API_NAME;

		public int frameNumber;

		public int totalNumberOfFrames;

		public byte[] content;

		public int contentSize;
	}

	/**
	 * Held weakly, so once the listener is gone sendMessage returns -1 and run treats that as a
	 * failed send.
	 */
	private final WeakReference<GenericClientListenerImpl> mGenericClientListenerImpl;

	private final Object mStateLock = new Object();

	private final Object mParamsLock = new Object();

	private final Object mBufferLock = new Object();

	private ByteArrayBuffer mBuffer;

	private int mState = IState.UNKNOWN;

	private Params mParams = null;

	private ICallback mCallback = null;

	private LinkedBlockingQueue<QueueItem> mDataQueue = null;

	/**
	 * params must be non-null because its totalNumberOfFrames sizes the queue; the task keeps this
	 * same Params object and mutates it as frames arrive.
	 */
	public FileReceiverTask(GenericClientListenerImpl impl, Params params) {
		mGenericClientListenerImpl = new WeakReference<GenericClientListenerImpl>(impl);
		setParams(params);
		mBuffer = new ByteArrayBuffer();
		// Capacity is totalNumberOfFrames - 1, but never less than 1. When the queue is full, offer
		// returns false and the item is dropped, including a
		// closure or error item.
		mDataQueue = new LinkedBlockingQueue<QueueItem>(Math.max(1, params.totalNumberOfFrames - 1));
	}

	public FileReceiverTask(GenericClientListenerImpl impl, Params params, ICallback callback) {
		this(impl, params);
		mCallback = callback;
	}

	/**
	 * Reads the array and count under mBufferLock, calls onFileContentReceived outside the lock,
	 * then resets the buffer so the next batch starts empty. It runs every batchSize frames and
	 * again on the final frame.
	 */
	private void onBatchReceptionComplete() {
		byte[] content = null;
		int contentSize = 0;

		synchronized (mBufferLock) {
			content = mBuffer.getArray();
			contentSize = mBuffer.getCount();
		}

		if (mCallback != null) {
			mCallback.onFileContentReceived(getParams().fileName, getParams().fileType, content, contentSize);
		}

		synchronized (mBufferLock) {
			mBuffer.reset();
		}

		Log.d(TAG, "Batch completed: " + getParams().frameNumber + "/" + getParams().totalNumberOfFrames);
	}

	// messageType: 6 = ACK, 7 = NACK, 8 = ERROR
	private int sendMessage(int messageType, String fileName, int startFrameNumberkBatch, int totalNumberOfFrames) {
		// Returns callApi's result, or -1 when the listener has been collected or the type is none
		// of ACK, NACK or ERROR.
		GenericClientListenerImpl listener = mGenericClientListenerImpl.get();
		if (listener == null) {
			return -1;
		}

		if (messageType == EnumPacketType.eApiFileTransferAck || messageType == EnumPacketType.eApiFileTransferNAck) {
			byte[] notification = FileFrameUtils.prepareAckFrame(getParams().sessionId, totalNumberOfFrames, startFrameNumberkBatch);
			return listener.callApi(CApptalkListener.getUniqueId(), messageType, getParams().apiName, notification,
					notification.length);
		} else if (messageType == EnumPacketType.eApiFileTransferError) {
			byte[] notification = FileFrameUtils.prepareFileErrorFrame(getParams().sessionId, 65535, getParams().fileName);
			return listener.callApi(CApptalkListener.getUniqueId(), messageType, getParams().apiName, notification,
					notification.length);
		}

		return -1;
	}

	/**
	 * Records the accepted frame as the new progress point; the next expected frame is derived
	 * from this frameNumber.
	 */
	private void setParams(byte[] content, int contentSize, int frameNumber, int totalFrameNumbers) {
		synchronized (mParamsLock) {
			mParams.frameNumber = frameNumber;
			mParams.content = content;
			mParams.contentSize = contentSize;
			mParams.totalNumberOfFrames = totalFrameNumbers;
		}
	}

	/**
	 * Returns the shared Params object itself, so reads of its fields after this returns are
	 * outside mParamsLock.
	 */
	public Params getParams() {
		synchronized (mParamsLock) {
			return mParams;
		}
	}

	public int getState() {
		synchronized (mStateLock) {
			return mState;
		}
	}

	/**
	 * Queues a POISON item; run turns it into ERROR, which sends an ERROR message and ends the
	 * task.
	 */
	public synchronized void notifyClosure() {
		QueueItem item = new QueueItem();
		item.type = QueueItem.POISON;
		boolean offer = mDataQueue.offer(item);
		Log.d(TAG, "Offering a poison to the queue because of external interruption!!! , " + offer);
	}

	/**
	 * Only parses and queues the frame; the sequence check happens later in run. Synchronizing on
	 * the task makes producers enqueue one at a time.
	 */
	public synchronized void notifyDataReceived(byte[] frame, int len) {
		QueueItem item = new QueueItem();
		item.type = QueueItem.VALID;
		item.totalFrameNumber = FileFrameUtils.getTotalFrameNumberFromFrameHeader(frame, len);
		item.frameNumber = FileFrameUtils.getFrameNumberFromFrameHeader(frame, len);
		item.chunk = FileFrameUtils.getFileFrameContent(frame, len);
		boolean offer = mDataQueue.offer(item);
		Log.d(TAG, item.toString() + " " + offer);
	}

	/**
	 * Ignores error data for another session or another file name, with names compared
	 * case-insensitively. A matching notice queues an ERROR item, which makes run report failure
	 * without sending an ERROR message of its own.
	 */
	public synchronized void notifyErrorOccurred(byte[] error, int len) {
		int sessionId = FileFrameUtils.getSessionIdFromErrorData(error, len);
		String fileName = FileFrameUtils.getFileNameFromErrorData(error, len);

		if (getParams() == null) {
			return;
		}

		if (sessionId != getParams().sessionId) {
			return;
		}

		if (!fileName.equalsIgnoreCase(getParams().fileName)) {
			return;
		}

		QueueItem item = new QueueItem();
		item.type = QueueItem.ERROR;
		item.sessionId = sessionId;
		boolean offer = mDataQueue.offer(item);
		Log.d(TAG, "ERROR received from HU: " + sessionId + ", " + fileName + ", " + offer);
	}

	/**
	 * Each loop pass acts on the current state, so a state set inside the IN_PROGRESS branch is
	 * handled on the following pass.
	 */
	@Override
	public void run() {
		setState(IState.STARTED);
		Log.d(TAG, "The task is started!!!");

		if (mCallback != null) {
			mCallback.onFileReceptionStarted(getParams().fileName, getParams().fileType, getParams().totalFileSize);
		}

		setState(IState.IN_PROGRESS);

		// Catching InterruptedException from poll clears the interrupt flag. An interrupt during
		// poll therefore continues into the ERROR branch rather than the block after the loop.
		while (true && !Thread.currentThread().isInterrupted()) {
			if (getState() == IState.IN_PROGRESS) {
				try {
					// A null result means no item arrived within 10000 ms, and the task fails.
					QueueItem item = mDataQueue.poll(Params.TIMEOUT_NEXT_FRAME, TimeUnit.MILLISECONDS);

					if (item == null) {
						Log.e(TAG, "Exiting the task as maximum wait time exceeded!");
						setState(IState.ERROR);
						continue;
					} else if (item.type == QueueItem.VALID) {
						int totalFrameNumber = item.totalFrameNumber;
						int frameNumber = item.frameNumber;
						byte[] chunk = item.chunk;
						// Frames must arrive strictly in sequence: with frame 4 accepted, only 5
						// is taken, and a repeated 4 or a skipped 6 fails.
						int expectedFrameNumber = getParams().frameNumber + 1;

						if (frameNumber != expectedFrameNumber) {
							Log.e(TAG, "Frame number not in sync!!!" + frameNumber + "/" + expectedFrameNumber);
							setState(IState.ERROR);
							// The NACK carries the last accepted frame number, not the frame
							// received; on either send outcome the task reports failure and ends
							// without an ERROR message.
							int result = sendMessage(EnumPacketType.eApiFileTransferNAck, getParams().fileName, getParams().frameNumber,
									getParams().totalNumberOfFrames);

							if (result < 0) {
								Log.e(TAG, "Unable to write No-Ack for a batch: " + getParams().frameNumber);
								setState(IState.ERROR);

								if (mCallback != null) {
									mCallback.onFileReceptionEnded(getParams().fileName, getParams().fileType, false);
								}

								return;
							}

							if (mCallback != null) {
								mCallback.onFileReceptionEnded(getParams().fileName, getParams().fileType, false);
							}

							return;
						} else {
							// The frame is stored in Params first because the buffer write and the
							// end checks below read it back from there.
							setParams(chunk, chunk.length, frameNumber, totalFrameNumber);

							synchronized (mBufferLock) {
								mBuffer.write(getParams().content, getParams().contentSize);
							}

							// The last-frame test comes first. With totalNumberOfFrames 16 and
							// batchSize 8, frame 8 gets a batch ACK, while frame 16 is flushed
							// here and acknowledged by the COMPLETED branch. batchSize must be
							// non-zero, or the modulo throws.
							if (getParams().frameNumber == getParams().totalNumberOfFrames) {
								onBatchReceptionComplete();
								setState(IState.COMPLETED);
							} else if ((getParams().frameNumber % getParams().batchSize) == 0) {
								int result = sendMessage(EnumPacketType.eApiFileTransferAck, getParams().fileName, getParams().frameNumber,
										getParams().totalNumberOfFrames);

								if (result < 0) {
									Log.e(TAG, "Unable to write ACK for a batch: " + getParams().frameNumber);
									setState(IState.ERROR);

									if (mCallback != null) {
										mCallback.onFileReceptionEnded(getParams().fileName, getParams().fileType, false);
									}

									return;
								}

								// The batch is flushed only after its ACK was sent successfully.
								onBatchReceptionComplete();
							}
						}

						continue;
					}

					if (item.type == QueueItem.ERROR) {
						Log.i(TAG, "Thread interrupted because of error data received from HU!!!");
						setState(IState.ERROR);

						if (mCallback != null) {
							mCallback.onFileReceptionEnded(getParams().fileName, getParams().fileType, false);
						}

						return;
					}

					// POISON only sets ERROR; the next pass sends the ERROR message and reports
					// failure.
					if (item.type == QueueItem.POISON) {
						Log.i(TAG, "Thread interruption because of external reasons!!!");
						setState(IState.ERROR);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
					setState(IState.ERROR);
				}

				continue;
			}

			// Sends the closing ACK for the last frame; status true is reported only if that send
			// succeeds.
			if (getState() == IState.COMPLETED) {
				Log.e(TAG, "File reception completed!!!");
				int result = sendMessage(EnumPacketType.eApiFileTransferAck, getParams().fileName, getParams().frameNumber, getParams().totalNumberOfFrames);

				if (result < 0) {
					Log.e(TAG, "Unable to write ACK for a batch: " + getParams().frameNumber);
					setState(IState.ERROR);

					if (mCallback != null) {
						mCallback.onFileReceptionEnded(getParams().fileName, getParams().fileType, false);
					}

					return;
				}

				if (mCallback != null) {
					mCallback.onFileReceptionEnded(getParams().fileName, getParams().fileType, true);
				}

				return;
			}

			// Reached after a timeout, a POISON item or an interrupted poll. It sends one ERROR
			// message and reports failure whether or not that message went out.
			if (getState() == IState.ERROR) {
				Log.e(TAG, "File reception failed!!! " + getParams().frameNumber);
				int result = sendMessage(EnumPacketType.eApiFileTransferError, getParams().fileName, getParams().frameNumber, getParams().totalNumberOfFrames);

				if (result < 0) {
					Log.e(TAG, "Unable to write ERROR for a batch: " + getParams().frameNumber);
					setState(IState.ERROR);

					if (mCallback != null) {
						mCallback.onFileReceptionEnded(getParams().fileName, getParams().fileType, false);
					}

					return;
				}

				if (mCallback != null) {
					mCallback.onFileReceptionEnded(getParams().fileName, getParams().fileType, false);
				}

				return;
			}
		}

		// Reached only when the interrupt flag is still set at the loop test, for example when the
		// interrupt arrives outside poll; the send result is not checked here.
		if (Thread.currentThread().isInterrupted()) {
			setState(IState.ERROR);
			sendMessage(EnumPacketType.eApiFileTransferError, getParams().fileName, getParams().frameNumber, getParams().totalNumberOfFrames);

			if (mCallback != null) {
				mCallback.onFileReceptionEnded(getParams().fileName, getParams().fileType, false);
			}

			Log.e(TAG, "Task is interrupted & hence, exiting");
		}
	}

	/**
	 * Replaces the whole Params object; the queue keeps the capacity sized from the constructor's
	 * params.
	 */
	public void setParams(Params params) {
		synchronized (mParamsLock) {
			mParams = params;
		}
	}

	public void setState(int state) {
		synchronized (mStateLock) {
			mState = state;
		}
	}
}
