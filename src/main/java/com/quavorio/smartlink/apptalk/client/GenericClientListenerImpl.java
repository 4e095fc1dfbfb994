/*
 * Bridges the core library and one client callback. methodRequest sorts each incoming packet by
 * type, unpacks it with the inherited getData and hands it to the client; ACK, NACK and error
 * packets also go to the running FileTransferExecutor. Outgoing calls are framed by callApi and
 * written to the connection object. transferFile starts a FileTransferExecutor under
 * mFileTransferLock and relays its start, progress and end reports to the client. clear stops the
 * executor before dropping the client.
 */
package com.quavorio.smartlink.apptalk.client;

import com.quavorio.smartlink.apptalk.CApptalkListener;
import com.quavorio.smartlink.apptalk.CConnection;
import com.quavorio.smartlink.apptalk.EnumPacketType;
import com.quavorio.smartlink.apptalk.Log;
import com.quavorio.smartlink.apptalk.client.file.IFileTransferListener;
import com.quavorio.smartlink.apptalk.client.file.async.FileTransferExecutor;
import com.quavorio.smartlink.apptalk.client.file.async.FileTransferTask;

import java.nio.ByteBuffer;

public class GenericClientListenerImpl extends CApptalkListener implements IGenericServiceProxy, FileTransferTask.ICallback {

	private static final String TAG = GenericClientListenerImpl.class.getSimpleName();
	/**
	 * Set to null by clear. Each forwarder copies it to a local once, so the null check and the
	 * call use the same reference even if clear runs between them.
	 */
	private IGenericClientCallback mGenericClient = null;
	private final Object mFileTransferLock = new Object();
	/**
	 * Guarded by mFileTransferLock: replaced by transferFile and set to null by resetExecutors.
	 */
	private FileTransferExecutor mAsyncExecutor = null;
	
	public GenericClientListenerImpl(IGenericClientCallback callback) {
		setClient(callback);
	}
	
	private void setClient(IGenericClientCallback callback)	{
		mGenericClient = callback;
	}

	private int receivedApiResponse(byte[] data) {
		byte [] consolidateData = getData(data);
		
		IGenericClientCallback client = mGenericClient;
		if (client != null) {
			client.onResponseReceived(consolidateData, consolidateData.length);
		}
		return 0;
	}

	/**
	 * dataType is NORMAL_DATA for plain callbacks and BULK_DATA for bulk ones, and getData uses it
	 * to unpack the payload.
	 */
	private int receivedCallback(byte[] data, int dataType) {
		byte [] consolidateData = getData(data, dataType);
		
		IGenericClientCallback client = mGenericClient;
		if (client != null) {
			client.onCallbackReceived(consolidateData, consolidateData.length);
		}
		return 0;
	}

	private int receivedFilePacket(byte[] data) {
		byte [] consolidateData = getData(data);
		
		IGenericClientCallback client = mGenericClient;
		if (client != null) {
			client.onFileDataReceived(consolidateData, consolidateData.length);
		}
		return 0;
	}

	/** The executor running a file transfer, read under the lock that starts and stops it; null when none. */
	private FileTransferExecutor getAsyncExecutor() {
		synchronized (mFileTransferLock) {
			return mAsyncExecutor;
		}
	}

	private int receivedFileTransferACK(byte[] data) {
		byte [] consolidateData = getData(data);
		
		IGenericClientCallback client = mGenericClient;
		if (client != null) {
			client.onFileTransferACKReceived(consolidateData, consolidateData.length);
		}
		
		// The client is told first. The executor is reached after the lock is released, so its
		// handling does not hold the lock that transferFile and resetExecutors need.
		FileTransferExecutor executor = getAsyncExecutor();
		if (executor != null) {
			executor.onFileTransferACKReceived(consolidateData, consolidateData.length);
		}
		return 0;
	}

	private int receivedFileTransferNACK(byte[] data) {
		byte [] consolidateData = getData(data);
		
		IGenericClientCallback client = mGenericClient;
		if (client != null) {
			client.onFileTransferNACKReceived(consolidateData, consolidateData.length);
		}
		
		FileTransferExecutor executor = getAsyncExecutor();
		if (executor != null) {
			executor.onFileTransferNACKReceived(consolidateData, consolidateData.length);
		}
		return 0;
	}

	private int receivedFileTransferError(byte[] data) {	
		byte [] consolidateData = getData(data);
		
		IGenericClientCallback client = mGenericClient;
		if (client != null) {
			client.onFileTransferErrorOccurred(consolidateData, consolidateData.length);
		}
		
		FileTransferExecutor executor = getAsyncExecutor();
		if (executor != null) {
			executor.onFileTransferErrorOccurred(consolidateData, consolidateData.length);
		}
		return 0;
	}

	/**
	 * This is a listener method used to receive data from core app library to client
	 * @param data is of byte array to handle events
	 * @return status
	 */
	@Override
	public int methodRequest(byte[] data)
	{
		int ret;
		
		// The method names read below are only logged. Routing depends on the packet type alone.
		int packetType = getPacketType(data);
		Log.d(TAG, "Received a packet: " + packetType);	
		
		switch (packetType) 
		{
			case EnumPacketType.eApiResponse:
			{
				int apiName = getMethodName(data);
				Log.d(TAG, "Received API Response: " + apiName);
				ret = receivedApiResponse(data);
			}
			break;

			case EnumPacketType.eCallback:
			{
				int callbackName = getMethodName(data);
				Log.d(TAG, "Received callback: " + callbackName);
				ret = receivedCallback(data, NORMAL_DATA);
			}
			break;

			case EnumPacketType.eBulkCallback:
			{
				int callbackName = getMethodName(data);
				Log.d(TAG, "Received bulk callback: " + callbackName);
				ret = receivedCallback(data, BULK_DATA);
			}
			break;

			case EnumPacketType.eApiFileTransfer:
			{
				int fileTransferName = getMethodName(data);
				Log.d(TAG, "Received file packet: " + fileTransferName);
				ret = receivedFilePacket(data);
			}
			break;

			case EnumPacketType.eApiFileTransferAck:
			{
				int ackName = getMethodName(data);
				Log.d(TAG, "Received ACK: " + ackName);

				ret = receivedFileTransferACK(data);
			}
			break;

			case EnumPacketType.eApiFileTransferNAck:
			{
				int ackName = getMethodName(data);
				Log.d(TAG, "Received No-ACK: " + ackName);

				ret = receivedFileTransferNACK(data);
			}
			break;

			case EnumPacketType.eApiFileTransferError:
			{
				int fileTransferName = getMethodName(data);
				Log.d(TAG, "Received File-Error: " + fileTransferName);

				ret = receivedFileTransferError(data);
			}
			break;

			default:
			{
				// An unknown packet type reaches neither the client nor the executor. Every known
				// type returns 0 from its forwarder.
				ret = -1;
			}
		}

		return ret;
	}
	
	@Override
	public int callApi(int functionId, int sessionId, int uniqueId) {	
		// 16-byte header only
		ByteBuffer buffer = ByteBuffer.allocate(16);
		// Four ints in ByteBuffer's default big-endian order: total length, sessionId, uniqueId,
		// functionId. The length counts the header itself, so a call with no payload sends 16.
		buffer.putInt(16);
		buffer.putInt(sessionId);
		buffer.putInt(uniqueId);
		buffer.putInt(functionId);
		byte [] dataArray = buffer.array();
		
		CConnection connObj = getConnObject();
		if (connObj != null) {
			// The result is 1 whenever a connection object exists, and -1 only when getConnObject
			// gives null.
			connObj.write(dataArray, dataArray.length);
			Log.d(TAG, "ACK write is success!");
			return 1;
		}
		
		Log.e(TAG, "ACK write is failed!");
		return -1;
	}
	
	@Override
	public int callApi(int functionId, int sessionId, int uniqueId, byte[] data, int len) {	
		// For len 100, size is 116, the first int is 116 and the payload starts at byte 16. put
		// copies the whole array, so data must hold len bytes: a longer array throws
		// BufferOverflowException, and a shorter one leaves zero bytes at the end.
		int size  = 16 + len;
		ByteBuffer buffer = ByteBuffer.allocate(size);
		
		buffer.putInt(size);
		buffer.putInt(sessionId);
		buffer.putInt(uniqueId);
		buffer.putInt(functionId);
		buffer.put(data);
		
		byte [] dataArray = buffer.array();
		
		CConnection connObj = getConnObject();
		if (connObj != null) {
			connObj.write(dataArray, dataArray.length);
			Log.d(TAG, "ACK write is success!");
			return 1;
		}
		
		Log.e(TAG, "ACK write is failed!");
		return -1;
	}

	public void resetExecutors() {
		synchronized (mFileTransferLock) {
			// Only a running executor is interrupted, but the reference is dropped either way.
			// After that getAsyncExecutor returns null, and later ACK, NACK or error packets reach
			// only the client.
			if (mAsyncExecutor != null && mAsyncExecutor.isAlive()) {
				mAsyncExecutor.interrupt();
			}
			mAsyncExecutor = null;
		}
	}	
	
	@Override
	public int transferFile(String fileName, int fileType, byte[] data, int totalSize) {
		synchronized (mFileTransferLock) {
			// A transfer is refused with -2 only when the current executor is both alive and busy.
			// A finished or idle one is replaced by a new executor.
			if (mAsyncExecutor != null) {
				if (mAsyncExecutor.isAlive()) {
					if (mAsyncExecutor.isBusy()) {
						return -2;
					}
				}
			}
			// Each transfer gets a fresh unique id and session id. Chunk and batch sizes come from
			// the IFileTransferListener constants.
			int uniqueId = getUniqueId();

			FileTransferTask.Params params = new FileTransferTask.Params();
			params.chunkSize = IFileTransferListener.FILE_DATA_CHUNK_SIZE;
			params.data = data;
			params.totalSize = totalSize;
			params.uniqueId = uniqueId;
			params.fileName = fileName;
			params.fileType = fileType;
			params.sessionId = FileTransferExecutor.generateSessionId();
			params.batchSize = IFileTransferListener.FILE_DATA_BATCH_SIZE;

			mAsyncExecutor = new FileTransferExecutor();
			mAsyncExecutor.execute(new FileTransferTask(params, this, this));
		}
		// Returns 1 once the task is handed to the new executor. The outcome arrives later through
		// onFileTransferEnded.
		return 1;
	}

	@Override
	public void onFileTransferStarted(String fileName, int bytesTransferred, int totalSize) {
		// Progress reports from the task are passed on unchanged, and they are dropped once clear
		// has removed the client.
		IGenericClientCallback client = mGenericClient;
		if (client != null) {
			client.onFileTransferStarted(fileName, bytesTransferred, totalSize);
		}
	}

	@Override
	public void onFileTransferProgressUpdate(String fileName, int bytesTransferred, int totalSize) {
		IGenericClientCallback client = mGenericClient;
		if (client != null) {
			client.onFileTransferProgressUpdate(fileName, bytesTransferred, totalSize);
		}
	}

	@Override
	public void onFileTransferEnded(String fileName, int bytesTransferred, int totalSize, boolean status) {
		IGenericClientCallback client = mGenericClient;
		if (client != null) {
			client.onFileTransferEnded(fileName, bytesTransferred, totalSize, status);
		}
	}
	
	public void clear() {
		// The executor is stopped before the client is removed. After clear, incoming packets are
		// still unpacked but are forwarded nowhere.
		resetExecutors();
		setClient(null);
	}
}
