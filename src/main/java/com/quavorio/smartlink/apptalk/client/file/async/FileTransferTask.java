package com.quavorio.smartlink.apptalk.client.file.async;

import android.os.Handler;

import com.quavorio.smartlink.apptalk.EnumPacketType;
import com.quavorio.smartlink.apptalk.Log;
import com.quavorio.smartlink.apptalk.client.GenericClientListenerImpl;
import com.quavorio.smartlink.apptalk.client.file.FileFrameUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class FileTransferTask implements Runnable {

	private static final String TAG = FileTransferTask.class.getSimpleName();
	private final Object mStateLock = new Object();
	private final Object mFrameNumberLock = new Object();
	private final Object mParamsLock = new Object();
	private Handler mHandler = null;
	private int mState = IState.UNKNOWN;
	private volatile int mTotalFrames = 0;
	private LinkedBlockingQueue<QueueItem> mAckFrameQueue = null;
	/**
	 * The listener and callback are weakly held, so every use checks get() for null first.
	 */
	private WeakReference<GenericClientListenerImpl> mGenericApiInterface;
	private WeakReference<ICallback> mTaskCallback;
	private Params mParams;
	private volatile boolean isInterrupted = false;
	private volatile int mCurrentFrameNumber = 0;

	private class QueueItem {
		public static final int POISON = 0;
		public static final int ACK = 1;
		public static final int NACK = 2;
		public static final int ERROR = -1;
		public int type;
		public int sessionId;
		public int frameNumber;
		public int totalFrameNumber;

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("QueueItem: " + frameNumber).append("/").append(totalFrameNumber);
			return builder.toString();
		}
	}

	public FileTransferTask(Params params, GenericClientListenerImpl apiInterface) {
		this.mGenericApiInterface = new WeakReference<GenericClientListenerImpl>(apiInterface);
		// Capacity 1 means offer never blocks. While one item is still unread, any further ACK,
		// NACK, ERROR or poison item is dropped and offer returns false.
		this.mAckFrameQueue = new LinkedBlockingQueue<QueueItem>(1);
		this.mParams = params;
	}

	public FileTransferTask(Params params, GenericClientListenerImpl apiInterface, Handler handler) {
		this(params, apiInterface);
		this.mHandler = handler;
	}

	public FileTransferTask(Params params, GenericClientListenerImpl apiInterface,
			ICallback callback) {
		this(params, apiInterface);
		this.mTaskCallback = new WeakReference<ICallback>(callback);
	}
	
	private void setStateAndInterrupt(int state, boolean interrupt) {
		setState(state);
		this.isInterrupted = interrupt;
	}

	/**
	 * Waits for an ACK after every batchSize-th frame and after the last frame. batchSize must be
	 * non-zero. With batchSize 3 and 4 frames, it waits after frames 3 and 4.
	 */
	private boolean checkIfACKFrameRequired(int totalFrameNumber) {
		return ((getCurrentFrameNumber()) % getParams().batchSize == 0 || totalFrameNumber == getCurrentFrameNumber());
	}
	
	/**
	 * Frame 1 holds no file bytes, so frame n (n >= 2) ends at (n - 1) * chunkSize bytes. The last
	 * frame replaces one full chunk with its real length. With totalSize 2500 and chunkSize 1000,
	 * frame 3 gives 2000 and frame 4 gives 3000 - 1000 + 500 = 2500. Frame 1 gives 0.
	 */
	private int computeBytesTransferred(int frameNumber, int totalFrameNumber, int chunkSize) {
		int bytesTransferred = 0;
		int numberOfBytesForEarlierFrames = (frameNumber - 1) * getParams().chunkSize;
		if (totalFrameNumber == frameNumber) {
			bytesTransferred = (numberOfBytesForEarlierFrames - getParams().chunkSize + chunkSize);
		} else {
			bytesTransferred = numberOfBytesForEarlierFrames;
		}
		return bytesTransferred;
	}
	
	private int getTotalFrames() {
		return this.mTotalFrames;
	}

	public int getCurrentFrameNumber() {
		synchronized (mFrameNumberLock) {
			return mCurrentFrameNumber;
		}
	}

	public Params getParams() {
		synchronized (this.mParamsLock) {
			return mParams;
		}
	}

	public int getState() {
		synchronized (this.mStateLock) {
			return mState;
		}
	}

	/**
	 * No session or frame filtering happens here. run checks both when it takes the item from the
	 * queue.
	 */
	public void notifyACKReceived(byte[] data, int length) {
		int frameNumber = FileFrameUtils.getFrameNumberFromAckData(data, length);
		int totalFrameNumber = FileFrameUtils.getTotalFramesFromAckData(data, length);
		int sessionId = FileFrameUtils.getSessionIdFromAckData(data, length);

		QueueItem ackItem = new QueueItem();
		ackItem.type = QueueItem.ACK;
		ackItem.sessionId = sessionId;
		ackItem.frameNumber = frameNumber;
		ackItem.totalFrameNumber = totalFrameNumber;
		mAckFrameQueue.offer(ackItem);

		Log.d(TAG, "ACK received from HU: " + frameNumber + "/" + totalFrameNumber);
	}

	/**
	 * The poison item ends the task only if run is waiting for an ACK when it arrives. It is lost
	 * if another item is already queued.
	 */
	public void notifyClosure() {
		QueueItem ackItem = new QueueItem();
		ackItem.type = QueueItem.POISON; // Poison item,

		// Signal the task to exit gracefully by enqueuing the item.
		boolean offered = mAckFrameQueue.offer(ackItem);
		Log.d(TAG, "Offering poison item to the queue to signal exit!!! , " + offered);
	}

	public void notifyErrorReceived(byte[] data, int length) {
		int sessionId = FileFrameUtils.getSessionIdFromErrorData(data, length);
		String fileName = FileFrameUtils.getFileNameFromErrorData(data, length);

		if (getParams() == null) {
			// This is invalid, Task can't even be executed.
			return;
		}

		if (sessionId != getParams().sessionId) {
			// This is not related to this task, so ignore this error.
			return;
		}

		// Only errors for this session and this file name are queued. The name comparison ignores
		// case.
		if (fileName.equalsIgnoreCase(getParams().fileName)) {
			QueueItem errorItem = new QueueItem();
			errorItem.type = QueueItem.ERROR;
			errorItem.sessionId = sessionId;

			boolean offered = mAckFrameQueue.offer(errorItem);
			Log.d(TAG, "ERROR frame received from HU: " + sessionId + ", " + fileName + ", " + offered);
		}
	}

	public void notifyNACKReceived(byte[] data, int length) {
		int frameNumber = FileFrameUtils.getFrameNumberFromAckData(data, length);
		int totalFrameNumber = FileFrameUtils.getTotalFramesFromAckData(data, length);
		int sessionId = FileFrameUtils.getSessionIdFromAckData(data, length);

		QueueItem nackItem = new QueueItem();
		nackItem.type = QueueItem.NACK;
		nackItem.sessionId = sessionId;
		nackItem.frameNumber = frameNumber;
		nackItem.totalFrameNumber = totalFrameNumber;

		boolean offered = mAckFrameQueue.offer(nackItem);
		Log.d(TAG, "No-ACK received from HU: " + frameNumber + "/" + totalFrameNumber + ", " + offered);
	}

	@Override
	public void run() {
		// Thread entry point.
		setState(IState.STARTED);

		while (!Thread.currentThread().isInterrupted()) {
			if (getState() == IState.STARTED) {
				/**
				 * Compute the chunk information needed while chunking the data.
				 */
				if (getParams() != null) {
					if (mGenericApiInterface.get() != null) {
						final int totalSize = getParams().totalSize;
						final int chunkSize = getParams().chunkSize;

						// Rounds up to whole chunks. chunkSize must be positive, because zero
						// throws ArithmeticException here. For example, totalSize 2500 and
						// chunkSize 1000 give 3 data frames.
						final int totalFiles = (totalSize / chunkSize) + ((totalSize % chunkSize == 0) ? 0 : 1);

						setCurrentFrameNumber(1);
						// The extra frame is frame 1, which carries only the metadata. In the
						// example above, there are 4 frames in total.
						setTotalFrames(totalFiles + 1);
						setState(IState.TRANSFER_IN_PROGRESS);

						// [1/4]  Initiate the callback, if available!
						final ICallback callback = this.mTaskCallback != null ? this.mTaskCallback.get() : null;
						if (callback != null) {
							Params params = getParams();
							// Reports the initial bytesTransferred, which is 0 unless the Params
							// were prefilled.
							callback.onFileTransferStarted(params.fileName, params.bytesTransferred, params.totalSize);
						}
					} else {
						// [1/4:EXIT] API is not available.
						setState(IState.ERROR);
						Log.e(TAG, "Cannot sendData data as API interface is not available!!!");
					}
				} else {
					// [1/4:EXIT] Parameters not available!
					setState(IState.ERROR);
					Log.e(TAG, "Task cannot be executed as the input parameters are not available!!!");
				}
			} else if (getState() == IState.TRANSFER_IN_PROGRESS) {
				// The loop is built as a state machine: STARTED, then TRANSFER_IN_PROGRESS, then
				// COMPLETED or ERROR. Each pass through the loop sends one frame.
				int currentFrameNumber = getCurrentFrameNumber();

				byte[] frame;
				byte[] chunkData = getParams().data;
				final int originalLength = getParams().totalSize;
				final int chunkSize = getParams().chunkSize;
				int offset = getParams().offset;
				int length = 0;

				if (currentFrameNumber == 1) {
					// Prepare very first frame, with the metadata.
					final byte[] firstFrameData = FileFrameUtils.prepareFirstFrameData(getParams().fileName,
							getParams().sessionId, originalLength, getParams().batchSize);
					length = firstFrameData.length;
					frame = FileFrameUtils.prepareFileFrame(getParams().PACKET_DATA_HEADER,
							getTotalFrames(), currentFrameNumber, getParams().fileType, firstFrameData, offset, length);
				} else {
					// Prepare other frames and start filling in the data.
					if ((originalLength - offset) > chunkSize) {
						length = chunkSize;
					} else {
						// The last data frame carries only the remaining bytes, which is at most
						// chunkSize.
						length = (originalLength - offset);
					}
					frame = FileFrameUtils.prepareFileFrame(getParams().PACKET_DATA_HEADER,
							getTotalFrames(), currentFrameNumber, getParams().fileType, chunkData, offset, length);
				}

				final GenericClientListenerImpl apiInterface = mGenericApiInterface.get();
				if (apiInterface != null) {
					// [2/4] Send data, using the API interface specified
					int ret = apiInterface.callApi(getParams().uniqueId,
							EnumPacketType.eApiFileTransfer, getParams().apiName, frame, frame.length);

					if (ret != -1) {
						// [3/4] Ok, data flow through the connection was successful.
						// Check if HU is up and ready, this could be done using the ACK mechanism.
						if (checkIfACKFrameRequired(getTotalFrames())) {
							Log.i(TAG, "Batch transfer done!!!");
							// Wait for ACK frame in here!!!
							try {
								// Wait for the ACK to be received!!!
								Log.d(TAG, "Waiting for ACK after: " + getCurrentFrameNumber() + "/" + getTotalFrames());
								// Waits at most TIMEOUT_ACK (10000 ms) per batch. A null result
								// means the timeout elapsed.
								QueueItem ackItem = mAckFrameQueue.poll(Params.TIMEOUT_ACK, TimeUnit.MILLISECONDS);
								if (ackItem != null) {
									
									// Parse the ACK data.
									switch (ackItem.type) {
									case QueueItem.ACK:
										final int sessionId = ackItem.sessionId;
										final int ackFrameNumber = ackItem.frameNumber;
										final int ackTotalFrameNumber = ackItem.totalFrameNumber;

										// Make sure sessionId is valid. If invalid, get out of here.
										if (sessionId != getParams().sessionId) {
											// [3/3:EXIT] Invalid Session ID! HU probably has aborted the transfer!!!
											Log.e(TAG, "Invalid session id..." + sessionId);
											setStateAndInterrupt(IState.ERROR,  true);
											// This continue applies to the while loop. It skips
											// the offset and frame advance, and the next pass
											// handles the ERROR state.
											continue;
										}

										// Hmm, wrong frame number received!!!
										if (ackFrameNumber != getCurrentFrameNumber()) {
											// [3/3:EXIT] Invalid Frame number! HU expected a different frame number than the sent frame!!!
											Log.e(TAG, "Wrong frame number received..." + ackFrameNumber);
											setStateAndInterrupt(IState.ERROR, true);
											continue;
										} else {
											
											// Compute the bytesTransferred. 
											getParams().bytesTransferred = computeBytesTransferred(
													currentFrameNumber, 
													ackTotalFrameNumber, 
													length);
											
											// [3/3] Send callback with updated progress info.
											final ICallback callback = mTaskCallback != null ? mTaskCallback.get() : null;
											if (callback != null) {
												Params params = getParams();
												callback.onFileTransferProgressUpdate(params.fileName,
														params.bytesTransferred, params.totalSize);
											}
											Log.i(TAG, "Batch transfer is completed: " + getCurrentFrameNumber() + "/" + getTotalFrames());
										}
										break;
									case QueueItem.NACK:
										// [3/3:EXIT] HU probably has aborted the transfer!!!
										setStateAndInterrupt(IState.ERROR, true);
										Log.i(TAG, "Batch transfer is failed: " + getCurrentFrameNumber() + "/" + getTotalFrames());
										continue;
									case QueueItem.POISON:
										// [3/3:EXIT] Terminate and exit.
										setStateAndInterrupt(IState.ERROR, true);
										Log.i(TAG, "Batch transfer is interrupted: " + getCurrentFrameNumber() + "/" + getTotalFrames());
										continue;
									case QueueItem.ERROR:
										// [3/3:EXIT] Terminate and exit, interrupted is set to false as
										// the otherside has asked us to stop, hence we need not send an error.
										setStateAndInterrupt(IState.ERROR,  false);
										Log.i(TAG, "Batch transfer is exited because of signal ERROR: " + getCurrentFrameNumber() + "/" + getTotalFrames());
										continue;
									default:
										break;
									}

								} else {
									// [3/3:EXIT] Handle timeout, ACK not received.
									setStateAndInterrupt(IState.ERROR, true);
									Log.e(TAG, "Waiting for ACK failed at: " + getCurrentFrameNumber()
											+ "/" + getTotalFrames());
									continue;
								}

							} catch (InterruptedException e) {
								// [3/3:EXIT] Task is terminated, notify and exit.
								e.printStackTrace();
								setStateAndInterrupt(IState.ERROR, true);
								Log.e(TAG, "Interrupted while waiting for ACK at: "
										+ getCurrentFrameNumber() + "/" + getTotalFrames());
								continue;
							}
						}
						// Only data frames move the offset. Frame 1 sends metadata, so the offset
						// stays 0 and frame 2 starts at the beginning of the data.
						if (currentFrameNumber > 1) {
							getParams().offset = offset + length;
						}

						currentFrameNumber++;
						setCurrentFrameNumber(currentFrameNumber);

						// We are done with the file transfer, time to exit and cleanup!!!
						if (getParams().offset >= originalLength) {
							// Update the status to complete, which will done during the next iteration.
							setState(IState.COMPLETED);
						}
					} else {
						// [2/4:EXIT] Failed sending data!!!
						setState(IState.ERROR);
						Log.e(TAG, "Unable to sendData connection is lost!!!!");
					}

				} else {
					// [2/4:EXIT] API is not available.
					setState(IState.ERROR);
					Log.e(TAG, "Unable to sendData chunk as API interface is unavailable!!!!");
				}

			} else if (getState() == IState.COMPLETED) {
				// [4/4] File transfer is complete.
				Log.d(TAG, "File transfer task is complete!!!");
				// Finally send the callback!!!
				final ICallback callback = mTaskCallback != null ? mTaskCallback.get() : null;
				if (callback != null) {
					Params params = getParams();
					callback.onFileTransferEnded(params.fileName,
							params.bytesTransferred, params.totalSize, true);
				}
				// [4/4:EXIT] Exit!
				return;
			} else if (getState() == IState.ERROR) {
				// Only set when the error started on this side. An ERROR frame from the HU clears
				// it, and a failed send never sets it, so no abort frame is sent in those cases.
				if (isInterrupted) {
					Log.e(TAG, "Interrupted during execution!!!"); // Since the error state is also tested here, its not always due to interrupt hence better to check it here.
					// Inform HU that the transfer is aborted at this point.
					final GenericClientListenerImpl apiInterface = mGenericApiInterface.get();
					if (apiInterface != null && getParams() != null) {
						byte[] frame = FileFrameUtils.prepareFileErrorFrame(
								getParams().sessionId, getParams().DEFAULT_API_NAME,  getParams().fileName);
						
						apiInterface.callApi(getParams().uniqueId,
								EnumPacketType.eApiFileTransferError, getParams().apiName, frame, frame.length);
					}
				}

				// [4/4:EXIT] Send the callback!!!
				final ICallback callback = mTaskCallback != null ? mTaskCallback.get() : null;
				if (callback != null) {
					Params params = getParams();
					callback.onFileTransferEnded(params.fileName,
							params.bytesTransferred, params.totalSize, false);
				}
				// [4/4:EXIT] Exit!
				return;
			}
		}

		// [EXIT] Thread is terminated, get out of here.
		if (Thread.currentThread().isInterrupted()) {
			Log.e(TAG, "Task exited because of thread interruption!!!");
			setState(IState.ERROR);

			// Inform HU that the transfer is aborted at this point.
			final GenericClientListenerImpl apiInterface = mGenericApiInterface.get();
			if (apiInterface != null && getParams() != null) {
				byte[] frame = FileFrameUtils.prepareFileErrorFrame(
						getParams().sessionId, getParams().DEFAULT_API_NAME, getParams().fileName);
				
				apiInterface.callApi(getParams().uniqueId,
						EnumPacketType.eApiFileTransferError, getParams().apiName, frame, frame.length);
			}

			// [EXIT] Send the callback.
			final ICallback callback = mTaskCallback != null ? mTaskCallback.get() : null;
			if (callback != null) {
				Params params = getParams();
				callback.onFileTransferEnded(params.fileName,
						params.bytesTransferred, params.totalSize, false);
			}
		}
	}

	public void setCurrentFrameNumber(int frameNumber) {
		synchronized (mFrameNumberLock) {
			mCurrentFrameNumber = frameNumber;
		}
	}

	public void setState(int mState) {
		synchronized (mStateLock) {
			this.mState = mState;
		}
	}
	
	private void setTotalFrames(int totalFrames) {
		this.mTotalFrames = totalFrames;
	}

	/**
	 * run updates offset and bytesTransferred on this object in place while the transfer proceeds.
	 */
	public static class Params {
		public int uniqueId;
		public int apiName = 65535;
		public byte[] data;
		public int totalSize;
		public String fileName;
		public int fileType;
		public int sessionId;
		public final int PACKET_DATA_HEADER = 20;
		public final int DEFAULT_API_NAME = 65535;
		public int chunkSize;
		public int batchSize;
		public static final int TIMEOUT_ACK = 10000;
		public int offset = 0;
		public int bytesTransferred = 0;
	}

	public interface ICallback {
		void onFileTransferStarted(String fileName, int totalBytesTransferred, int totalFileSize);

		void onFileTransferProgressUpdate(String fileName, int totalBytesTransferred, int totalFileSize);

		void onFileTransferEnded(String fileName, int totalBytesTransferred, int totalFileSize, boolean success);
	}

	interface IState {
		int UNKNOWN = -1;
		int STARTED = 0;
		int TRANSFER_IN_PROGRESS = 1;
		int WAITING_FOR_ACK = 2;
		int COMPLETED = 3;
		int ERROR = 4;
	}

}
