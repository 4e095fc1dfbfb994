/*
 * Carries data over CBTConnectionManager's streams as numbered, checksummed frames, sending one at
 * a time and waiting for the peer's reply. setup() starts a reader thread in run() that
 * reassembles frames across read chunks, stores in-order data payloads in the circular buffer for
 * read() and answers each data frame with ACK or NACK. write() splits the caller's bytes into
 * frames and blocks on m_writeLock until the reader records the reply in m_writeState. close()
 * stops the reader and wakes a waiting writer, and the reader calls close() itself when its stream
 * ends or fails.
 */
package com.quavorio.smartlink.hts.remotelinkmgr.BT;

import com.quavorio.smartlink.Log;
import com.quavorio.smartlink.framework.CCircularBuffer;
import com.quavorio.smartlink.framework.CLink;
import com.quavorio.smartlink.framework.CMsgServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class CBTLink implements CLink, Runnable {
	private static final String TAG = CBTLink.class.getSimpleName();
	
	private int m_linkid;
	private CCircularBuffer m_cirBuff;
	private static final int CIR_BUFF_SIZE = 80 * 1024;
	private volatile boolean m_runState = false;
	private Thread m_readerThread;
	/**
	 * Static, so shared by all instances; m_lock serialises whole write() calls and m_writeLock
	 * guards m_writeState, the ack wait and every stream write.
	 */
	public static Object m_lock = new Object();
	public static Object m_writeLock = new Object();
	private static final Object m_closeLock = new Object();
	/**
	 * Number the next outgoing data frame takes; once a frame is built, m_nextSequenceNumber - 1
	 * is the frame in flight that ACK/NACK handling matches.
	 */
	private long m_nextSequenceNumber;
	/**
	 * Last in-order data number accepted; setup() sets -1 so the first accepted frame is 0.
	 */
	private long m_receivedSequenceNumber;
	/**
	 * Start of a frame that a read chunk ended inside; it is prepended to the next chunk.
	 */
	private byte[] recedueBuff = null;

	private volatile int m_writeState;
	private volatile Boolean m_isDirty = false;

	private long MIN_SEQ_NUM = 0;
	private long MAX_SEQ_NUM = Integer.MAX_VALUE;
	// wait time for data ack
	private int m_writeAckWaitTime = 5000;

	public final class eWriteState {
		public static final int WRITE_INIT = 0;
		public static final int WRITE_READY = 1;
		public static final int WRITING_DATA = 2;
		public static final int WAITING_FOR_ACK = 3;
		public static final int DATA_ACK_RECEIVED = 4;
		public static final int DATA_NACK_RECEIVED = 5;
		public static final int WRITE_CLOSED = 6;

		private eWriteState() {
		}

	}
	private int BTWrite(byte[] buffer, int nLen) {
		OutputStream outStream = CBTConnectionManager.getInstance()
				.getOutputStream();
		Log.d(TAG, "Data written to btlink " + hexString(buffer));
		if (outStream != null) {
			try {
				outStream.write(buffer, 0, nLen);
				outStream.flush();
				return nLen;
			} catch (IOException e) {
				Log.e(TAG, "Thread has been interrupted during channel write"
						+ outStream);
				e.printStackTrace();
				return -1;
			}
		}
		return -1;

	}

	/**
	 * Gives frame the next sequence number and a payload from buffer[writtenLen, buffLen), both
	 * absolute indexes, and returns the payload length. The limit is getLinkParameters()[0] - 26 =
	 * 32741. With more than that remaining, the payload is one byte shorter for each 0x7E or 0x7C
	 * in the next 32741 bytes, e.g. 100 such bytes give 32641.
	 */
	private int createDataFrame(CFrame frame, byte[] buffer, int buffLen,
			int writtenLen) {

		int mtu = getLinkParameters()[0] - 26;
		int dataLen = buffLen - writtenLen;
		int currLen = 0;
		frame.SetFrameType((byte) CFrame.DATA);
		// the frame gets the current number, the counter moves on
		long seqNum = m_nextSequenceNumber;
		if (m_nextSequenceNumber == MAX_SEQ_NUM)
			m_nextSequenceNumber = MIN_SEQ_NUM;
		else
			m_nextSequenceNumber++;

		frame.SetSequenceNumber(seqNum);

		if (dataLen > mtu)
		{
			int size = 0;
			currLen = 0;
			for (int i = writtenLen; i < writtenLen + mtu; i++) {
				// '~' =7e and '|' =7c
				if (buffer[i] == 0x7e || buffer[i] == 0x7c)
					continue;
				size++;
				currLen = size;
			}

			// A window made only of markers would count 0, so 16370 bytes are taken.
			if (currLen == 0)
				currLen = mtu / 2;

		} else {
			// The rest is sent whole when it plus one extra byte per marker stays under the limit,
			// e.g. 100 bytes with 3 markers gives 103 < 32741; otherwise only the non-marker count
			// is taken.
			int size = 0;
			currLen = 0;
			for (int i = writtenLen; i < writtenLen + dataLen; i++) {
				// '~' =7e and '|' =7c
				if (buffer[i] == 0x7e || buffer[i] == 0x7c)
					size++;
				else
					currLen++;
			}

			if ((dataLen + size) < mtu)
				currLen = dataLen;
		}
		byte[] payload = new byte[currLen];

		System.arraycopy(buffer, writtenLen, payload, 0, currLen);
		frame.SetPayload(payload);
		return currLen;
	}
	// convert byte array to hex string
	public static String hexString(byte[] data) {
		String strData = "";
		if (data.length < 2048) {
			for (int i = 0; i < data.length; i++) {
				String value = Integer.toString((data[i] & 0xff), 16)
						.toUpperCase();
				if (value.length() % 2 != 0) {
					value = "0" + value;
				}
				strData = strData + value + " ";

			}
		} else
			strData = strData + "Buffer too long to be printed!!";
		return strData;
	}
	/**
	 * Runs on the reader thread for each chunk: any saved partial frame goes in front, the result
	 * is split into complete frames, and each one CFrame can parse is handled by type while
	 * unparsable ones are skipped.
	 */
	private void processFramesFromPeer(byte[] buffer) {
		int redueBuffLen = 0;

		if (recedueBuff != null) {
			redueBuffLen = recedueBuff.length;
		}
		int totalBufferSize = redueBuffLen + buffer.length;

		byte[] dstBuff = new byte[totalBufferSize];

		if (recedueBuff != null) {
			System.arraycopy(recedueBuff, 0, dstBuff, 0, redueBuffLen);
			recedueBuff = null;
		}
		System.arraycopy(buffer, 0, dstBuff, redueBuffLen, buffer.length);

		MultiFrameBufferUtility utility = new MultiFrameBufferUtility(dstBuff,
				totalBufferSize);
		ArrayList<byte[]> dataBuff = utility.getDataBuff();

		for (int i = 0; i < dataBuff.size(); i++) {

			CFrame receivedFrame = CFrame.ConvertBufferToFrame(dataBuff.get(i));

			if (receivedFrame == null) {

				continue;
			}

			// Masking turns the signed type byte back into 0..255 so 0xAA and 0xFF match ACK and
			// NACK.
			switch (receivedFrame.getFrameType() & 0xFF) {

			case CFrame.DATA: {
				byte[] payload = receivedFrame.getPayload();
				// After accepting 4, a valid 5 is stored and acked, a repeated 3 or 4 is acked
				// again without storing, and 7 or a corrupted 5 gets a NACK.
				long seqNum = receivedFrame.getSequenceNumber();

				// calculate checksum for the frame and then check sequence
				// number
				// of the frame to verify if it is valid data
				if (receivedFrame.isValidCheckSum()
						&& (seqNum == (m_receivedSequenceNumber + 1))) {
					m_receivedSequenceNumber = seqNum;

					// write data to the buffer
					m_cirBuff.loadBuffer(payload, payload.length);

					// order peer to get the next packet
					sendControlData(CFrame.ACK, seqNum);
				}
				// frame already received, acknowledge it again
				else if (seqNum < (m_receivedSequenceNumber + 1)) {
					sendControlData(CFrame.ACK, seqNum);
				}
				// most probably invalid data, request for the same data again
				else {
					sendControlData(CFrame.NACK, seqNum);
					Log.d(TAG, "received invalid data");
				}

				break;
			}
			case CFrame.ACK: {
				long ackSeqNum = receivedFrame.getSequenceNumber();

				// Only an ACK for the frame in flight counts, so stale repeats are ignored;
				// notifyAll wakes write() waiting on m_writeLock.
				if ((int) ackSeqNum == (m_nextSequenceNumber - 1)) {

					// got ack for our data frame
					synchronized (m_writeLock) {
						m_writeState = eWriteState.DATA_ACK_RECEIVED;

						m_writeLock.notifyAll();
					}
				}
				break;
			}
			case CFrame.NACK: {
				long nackSeqNum = receivedFrame.getSequenceNumber();

				if ((int) nackSeqNum == (m_nextSequenceNumber - 1)) {

					// got nack for our data frame... raise an error...
					synchronized (m_writeLock) {
						m_writeState = eWriteState.DATA_NACK_RECEIVED;

						m_writeLock.notifyAll();
					}
				}
				break;
			}
			default: {
				Log.d(TAG, "Default AT update in UBManager");
			}
			}
		}
	}

	/**
	 * Cuts a buffer into frames running from an unescaped 0x7E to the next unescaped 0x7C, markers
	 * included. A later start before an end replaces the earlier one, an end with no start is
	 * ignored, bytes outside a pair are dropped, and an unfinished last frame goes into the
	 * enclosing recedueBuff.
	 */
	private class MultiFrameBufferUtility {

		ArrayList<byte[]> data;
		boolean startFound;
		boolean endFound;
		int startIdx;
		int endIdx;

		public MultiFrameBufferUtility(byte[] buffer, int length) {

			startFound = false;
			endFound = false;
			startIdx = -1;
			endIdx = -1;
			data = new ArrayList<byte[]>();
			for (int i = 0; i < length; i++) {
				if (buffer[i] == 0x7e)// '~'
				{
					if (i == 0) {
						startIdx = i;
						if (startFound) {
							Log.e("IDX", "Multiple Start found " + i);
						}
						startFound = true;
					} else if (buffer[i - 1] != 0x7d)// '}'
					{
						startIdx = i;
						if (startFound) {
							Log.e("IDX", "Multiple Start found " + i);
						}
						startFound = true;
					}
				}

				if (buffer[i] == 0x7c)// '|'
				{
					if (i == 0) {
						if (!startFound) {
							Log.e("IDX", "End found without a start " + i);
						} else {

							endFound = true;
							endIdx = i;
						}
					} else if (buffer[i - 1] != 0x7d)// '}'
					{
						if (!startFound) {
							Log.e("IDX", "End found without a start " + i);
						} else {

							endFound = true;
							endIdx = i;
						}
					}
				}

				if (startFound && endFound) {
					byte[] dst = new byte[endIdx - startIdx + 1];

					System.arraycopy(buffer, startIdx, dst, 0, endIdx
							- startIdx + 1);

					data.add(dst);
					startFound = false;

					endFound = false;
					startIdx = -1;
					endIdx = -1;
				}
			}
			// if end marker is not found, then it is a multi frame buffer,
			// hence save the redudent buffer.
			if (startFound && !endFound) {
				int bufferSize = buffer.length - startIdx;
				recedueBuff = new byte[bufferSize];
				System.arraycopy(buffer, startIdx, recedueBuff, 0, bufferSize);
			}

		}

		public ArrayList<byte[]> getDataBuff() {

			return data;
		}

	}

	/**
	 * Sends an empty-payload ACK or NACK. Holding m_writeLock keeps it from interleaving with a
	 * data frame; write() holds that lock except inside wait(), so replies go out while a writer
	 * waits for its ack.
	 */
	private void sendControlData(int ack, long seqNum) {
		CFrame frame = new CFrame();
		frame.SetFrameType((byte) ack);
		frame.SetSequenceNumber(seqNum);

		byte[] buffer = frame.ConvertFrameToByteBuffer();

		synchronized (m_writeLock) {

			BTWrite(buffer, buffer.length);
		}
	}

	@Override
	public synchronized int close() {
		if (!m_isDirty) {
			Log.d(TAG, "Close() initiated...");
			try {
				Log.d(TAG, "Cleaning up Circ Buff, setting state to closed");
				m_isDirty = true;
				m_runState = false;
				m_readerThread.interrupt();
				m_cirBuff.cleanCirBuff();
				synchronized (m_writeLock) {
					m_writeState = eWriteState.WRITE_CLOSED;
					m_writeLock.notify();
				}
				synchronized (m_closeLock) {
					m_closeLock.wait(100);
				}
			} catch (Exception e) {
				e.printStackTrace();
				return -1;
			}
			Log.i(TAG, "CBTLink closed successfully!");
			Log.d(TAG, "Close() ended...");
		}
		return 1;
	}

	@Override
	public int getLinkId() {
		return m_linkid;
	}

	@Override
	public int[] getLinkParameters() {
		// createDataFrame subtracts 26 from element 0 for its payload limit.
		int[] LinkParams = {32767, 0};
		return LinkParams;
	}

	@Override
	public int read(byte[] buffer, int offset, int length) {
		Log.d(TAG, "read ");
		int nBytes = m_cirBuff.readBuffer(buffer, offset, length);
		Log.d(TAG, "bytes read " + nBytes);
		return nBytes;
	}

	@Override
	public void run() {
		byte[] buf = new byte[8192];
		Log.d(TAG, "bt link reader thread started ");
		while (true) {
			if (!m_runState)
				break;
			InputStream is = CBTConnectionManager.getInstance()
					.getInputStream();
			if (is == null) {
				Log.e(TAG, "inputstream is null ");
				m_runState = false;
				break;
			}

			// read from the connected device
			int nBytesRead = -1;
			try {
				nBytesRead = is.read(buf, 0, buf.length);
			} catch (IOException e) {
				Log.e(TAG, "Thread has been interrupted during channel read"
						+ nBytesRead);
				e.printStackTrace();
				nBytesRead = -1;
			}

			if (nBytesRead > 0) {
				byte[] buffer = new byte[nBytesRead];
				System.arraycopy(buf, 0, buffer, 0, nBytesRead);
				processFramesFromPeer(buffer);
			} else {

				Log.e(TAG, "error bt read size " + nBytesRead);
				m_runState = false;

				if (nBytesRead == -1) {
					CMsgServer.GetInstance().postAsyncMsg("Link_Dn,BT,XX", CMsgServer.INTERNAL);
					Log.e(TAG,
							"Peer BT disconnected, posting LINK_DN"
									+ nBytesRead);
				}
				break;
			}
		}
		synchronized (m_closeLock) {
			m_closeLock.notifyAll();
		}
		close();
		Log.e(TAG, "error bt reader thread exiting ");
	}

	@Override
	public void setLinkId(int linkid) {
		m_linkid = linkid;
	}

	@Override
	public int setup(String linkArg, int linkid) {
		m_linkid = linkid;
		// to get first data packet set seq number to -1
		m_receivedSequenceNumber = -1;
		m_nextSequenceNumber = 0;
		m_runState = true;
		m_cirBuff = new CCircularBuffer(CIR_BUFF_SIZE, 0);
		m_cirBuff.setup();

		m_readerThread = new Thread(this);
		m_readerThread.setName(TAG);
		m_readerThread.start();

		return 1;
	}

	@Override
	public int write(byte[] buffer, int offset, int length) {
		synchronized (m_lock) {
			synchronized (m_writeLock) {

				if (m_writeState == eWriteState.WRITE_CLOSED) {
					Log.e(TAG, " WriteStateEnum.WRITE_CLOSED:");
					return -1;
				}

				int remainingLen = length;

				int writtenLen = 0;

				nextFrame: while (true) {
					// create data frame
					CFrame frame = new CFrame();

					// Both length arguments are absolute indexes, so the frame takes bytes from
					// offset + writtenLen up to offset + length.
					int bufLen = createDataFrame(frame, buffer, offset + length, offset + writtenLen);

					writtenLen += bufLen;
					remainingLen = length - writtenLen;

					boolean isWriteFrameError = false;
					int writeRetryCount = 0;

					while (m_writeState != eWriteState.WRITE_CLOSED) {
						m_writeState = eWriteState.WRITING_DATA;

						byte[] _buff = frame.ConvertFrameToByteBuffer();

						int ret = BTWrite(_buff, _buff.length);

						if (ret <= 0) {
							m_writeState = eWriteState.WRITE_READY;

							Log.e(TAG, "ChannelWrite failed:");
							return -1;
						}

						// wait for the peer's ack
						m_writeState = eWriteState.WAITING_FOR_ACK;
						try {
							// wait() releases m_writeLock so the reader can record the reply; it
							// returns on notify or after 5000 ms, and a state still
							// WAITING_FOR_ACK is then a timeout.
							m_writeLock.wait(m_writeAckWaitTime);
						} catch (InterruptedException e) {
							e.printStackTrace();

							writeRetryCount++;

							isWriteFrameError = true;
							Log.e(TAG, "Timeout OCCURS. Data ACK NOT arrived. ERROR seq" + (m_nextSequenceNumber - 1));
						}
						if (eWriteState.WRITE_CLOSED == m_writeState) {
							Log.e(TAG, " WriteStateEnum.WRITE_CLOSED: seq "
									+ (m_nextSequenceNumber - 1));
							return -1;
						}
						if (m_writeState == eWriteState.DATA_ACK_RECEIVED) {
							m_writeState = eWriteState.WRITE_READY;

							isWriteFrameError = false;
						} else if (m_writeState == eWriteState.DATA_NACK_RECEIVED) {
							writeRetryCount++;
							isWriteFrameError = true;
							Log.e(TAG, "DATA NACK HAS BEEN RECEIVED seq "
									+ (m_nextSequenceNumber - 1));
						} else if (m_writeState == eWriteState.WAITING_FOR_ACK) {
							writeRetryCount++;
							isWriteFrameError = true;
							Log.e(TAG, "Timeout OCCURS. Data ACK NOT arrived. seq " + (m_nextSequenceNumber - 1));
						}
						// The count hits 5 after the fifth failed send, so a frame goes out at
						// most five times.
						if ((m_writeState != eWriteState.WRITE_CLOSED)
								&& (isWriteFrameError == true)
								&& writeRetryCount < 5) {
							// resend the same frame
							continue;

						} else {
							if (writeRetryCount >= 5) {
								if (m_writeState != eWriteState.WRITE_CLOSED)
									m_writeState = eWriteState.WRITE_READY;

								// Hands back the unacked number so the next frame built reuses it.
								m_nextSequenceNumber--;
								Log.e(TAG,
										" writeRetryCount exceeded and no ack recieved:seq "
												+ (m_nextSequenceNumber - 1));
								return -1;

							} else if ((m_writeState != eWriteState.WRITE_CLOSED)
									&& (remainingLen > 0)) {
								continue nextFrame;

							}

							return writtenLen;

						}

					}
					return -1;
				}
			}
		}
	}

}
