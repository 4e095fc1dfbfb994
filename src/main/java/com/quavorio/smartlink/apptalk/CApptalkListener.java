/*
 * Default IApptalkListener plus helpers for packets that begin with a 16-byte big-endian header.
 * The header holds four ints: total length at offset 0, packet type at 4, method at 8 and unique
 * reference at 12, followed by the payload. putHdrInfo writes the header, the getters read it
 * back, and the getData overloads strip it off. Connect and Disconnect store and clear the current
 * CConnection, and methodRequest ignores the packet and returns 0.
 */
package com.quavorio.smartlink.apptalk;

import java.nio.ByteBuffer;

public class CApptalkListener implements IApptalkListener {
	private CConnection m_connObj = null;
    private static final String TAG = CApptalkListener.class.getSimpleName();

	/**
	 * Pre-increments a static counter, so the first call returns 1. After passing
	 * Integer.MAX_VALUE the counter goes negative and restarts at 1, so results stay positive.
	 */
	public static int getUniqueId()	{
		if (++ms_uniqueId < 0)
			ms_uniqueId = 1;

		return ms_uniqueId;
	}

	private static int ms_uniqueId;

	public static final int NORMAL_DATA = 0;
	public static final int BULK_DATA = 1;


	public class CTransaction {
		public byte[] m_pData;
		public Thread m_ThId;

		public CTransaction() {
			;
		}

		public CTransaction(Thread thId) {
			m_ThId = thId;
		}

		/**
		 * Copies the first pHdrLen bytes into a new array.
		 */
		public void setData(byte[] pHeaderPacket, int pHdrLen) {
			m_pData = new byte[pHdrLen];
			System.arraycopy(pHeaderPacket, 0, m_pData, 0, pHdrLen);
		}
	}

	/**
	 * Get data from packet
	 * 
	 * @param pData
	 *            packet including the 16 byte header
	 * @return actual data
	 */
	public byte[] getData(byte[] pData) {
		// Returns the bytes after the 16-byte header. Example: a 20-byte packet yields 4 bytes.
		// For input shorter than 16 bytes the allocation throws, the exception is caught, and the
		// preset one-byte array is returned.
		byte[] pPacket = new byte[1];
		try {
			pPacket = new byte[pData.length - 16];
			System.arraycopy(pData, 16, pPacket, 0, pData.length - 16);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pPacket;
	}

	public int getUniqueRef(byte[] hdr) {
		int val = 0;
		try {
			// Absolute big-endian read at offset 12. If hdr is too short, the caught exception
			// leaves the result at 0, as in the other header getters.
			val = ByteBuffer.wrap(hdr).getInt(12);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return val;
	}

	public int getMethodName(byte[] hdr) {
		int val = 0;
		try {
			val = ByteBuffer.wrap(hdr).getInt(8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return val;
	}

	public int getPacketSize(byte[] hdr) {
		int val = 0;
		try {
			val = ByteBuffer.wrap(hdr).getInt(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return val;
	}

	/**
	 * Also skips a field after the header: 2 bytes for NORMAL_DATA, 4 for BULK_DATA and none for
	 * other types. Example: a 30-byte normal packet starts copying at offset 18 and returns 12
	 * bytes.
	 */
	public byte[] getData(byte[] pData, int dataType) {
		byte[] pPacket = new byte[1];
		try {
			int dataLen = 0;
			int dataOffset = 0;

			switch (dataType) {
			case NORMAL_DATA:
				dataLen = 2;
				break;

			case BULK_DATA:
				dataLen = 4;
				break;

			default:
				break;
			}

			dataOffset = dataLen + 16;
			pPacket = new byte[pData.length - dataOffset];

			System.arraycopy(pData, dataOffset, pPacket, 0, pData.length - dataOffset);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pPacket;
	}
	public int getPacketType(byte[] pData) {
		int packetType=0;
		try {
			packetType=ByteBuffer.wrap(pData).getInt(4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return packetType;
	}


	public byte[] allocateSendBuff(int size) {
		byte[] sendBuff = new byte[size];
		return sendBuff;
	}

	/**
	 * Writes the 16 byte packet header into the given buffer
	 * 
	 * @return header length
	 */
	public int putHdrInfo(byte[] packet, int packetLen, int packetType,
			int methodName, int uniqueRef) {
		// wrap shares the packet array, so the four relative putInt calls fill bytes 0 to 15 of
		// packet itself. The method returns 16 even when the buffer is too short and an exception
		// is caught.
		try {
			ByteBuffer header = ByteBuffer.wrap(packet);
			Log.d(TAG, "putHdrInfo packetsize "+packetLen);
			header.putInt(packetLen);
			header.putInt(packetType);
			header.putInt(methodName);
			header.putInt(uniqueRef);
			byte[] dataToSend = header.array();
			Log.d(TAG, "header size "+header.getInt(0));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 16;
	}

	/**
	 * Called from the CConnection constructor before its reader thread starts.
	 */
	@Override
	public void Connect(CConnection connObj) {
		m_connObj = connObj;
	}

	@Override
	public void Disconnect() {
		m_connObj = null;
	}


    @Override
    public int methodRequest(byte[] reqData) {
        return 0;
    }

    public CConnection getConnObject() {
		return m_connObj;
	}
}
