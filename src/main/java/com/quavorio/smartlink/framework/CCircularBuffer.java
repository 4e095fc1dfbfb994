/*
 * A fixed-size byte ring buffer that is filled from a link or from an array and drained by
 * readBuffer, with every index and state change guarded by one lock object. setup must run first,
 * since it allocates the array and resets both indices. When there is no room, the load methods
 * retry in short sleeps, while readBuffer blocks on the lock's monitor until a load notifies it.
 * One byte is always left free, so equal read and write indices mean empty. cleanCirBuff closes
 * the buffer and wakes any waiting reader, after which loads and reads return -1.
 */
package com.quavorio.smartlink.framework;

public class CCircularBuffer {
	private static final boolean DEBUG = false;
	/**
	 * Next index to read; it equals m_writeIdx only when the buffer is empty.
	 */
	int m_readIdx;
	int m_writeIdx;
	int m_buffsize;
	/**
	 * A reader about to block sets WAIT_FOR_DATA, each successful load sets BUFF_READY, and close
	 * or a failed link read sets BUFF_CLOSED; loads notify only when they see WAIT_FOR_DATA.
	 */
	eBuffState m_buffState = eBuffState.BUFF_INIT;
	byte[] m_cirBuff;
	/**
	 * Lock and monitor for the indices and state; readers wait on it and loads notify it.
	 */
	private Object BuffSyncObject = new Object();
	private String TAG = "CCircularBuffer";

	short m_channelid;

	public enum eBuffState {
		BUFF_INIT, BUFF_READY, WAIT_FOR_DATA, BUFF_FULL, BUFF_CLOSED
	};

	public CCircularBuffer(int buffSize, int channelId) {
		m_buffsize = buffSize;
		m_channelid = (short) channelId;
	}

	/**
	 * Reads exactly len bytes from the link into the array at m_writeIdx, looping over short reads
	 * and advancing the write index after each one. Callers pass a len that fits before the
	 * array's end. Any read returning zero or less aborts with -1. It runs while the caller holds
	 * the lock, so readers stay blocked for the length of the link reads.
	 */
	private int readFromPhyChannel(CLink IBuffLink, int len) {
		int readLen = 0;
		int totalLen = 0;
		int remLen = len;
		while (true) {

			readLen = IBuffLink.read(m_cirBuff, m_writeIdx, remLen);
			if (readLen <= 0)
				return -1;

			totalLen += readLen;

			m_writeIdx = (m_writeIdx + readLen) % m_buffsize;
			remLen -= readLen;
			if (totalLen == len) {
				break;
			}
		}

		return totalLen;
	}

	/**
	 * Marks the buffer closed and wakes every waiter; nothing is cleared, and only setup reopens
	 * it.
	 */
	public int cleanCirBuff() {
		synchronized (BuffSyncObject) {
			m_buffState = eBuffState.BUFF_CLOSED;
			BuffSyncObject.notifyAll();
		}
		return 0;
	}

	/**
	 * Pulls len bytes from the link into free space and returns len. It returns -1 when len
	 * exceeds the capacity, when the buffer is closed, when a link read fails (which also closes
	 * it), or when there is still no room after 50 tries spaced 100 ms apart.
	 */
	public int loadBuffer(CLink link, int len) {
		short trycount = 0;
		int llen = -1;
		boolean done = false;
		boolean retry = false;
		if (len > m_buffsize) {
			return llen;
		}
		while ((done == false) && (trycount < 50)) {
			synchronized (BuffSyncObject) {
				if (eBuffState.BUFF_CLOSED == m_buffState) {
					llen = -1;
					return llen;
				}
				if (m_writeIdx >= m_readIdx) {
					// Fits without wrapping; the strict check on total free space keeps one slot
					// empty, so a full buffer is never mistaken for an empty one.
					if ((m_buffsize - (m_writeIdx)) >= len
							&& (m_buffsize - m_writeIdx + m_readIdx) > len) {

						llen = len;
						llen = readFromPhyChannel(link, llen);
						if (llen <= 0) {
							m_buffState = eBuffState.BUFF_CLOSED;
							llen = -1;
							break;
						}

						if (eBuffState.WAIT_FOR_DATA == m_buffState) {
							BuffSyncObject.notifyAll();
						}
						m_buffState = eBuffState.BUFF_READY;
						done = true;

					} else if ((len) < (m_buffsize - m_writeIdx + m_readIdx)) {
						int pktlen = 0;
						pktlen = m_buffsize - m_writeIdx;
						llen = pktlen;
						llen = readFromPhyChannel(link, llen);
						if (llen <= 0) {
							m_buffState = eBuffState.BUFF_CLOSED;
							llen = -1;
							break;
						}

						pktlen = len - pktlen;
						llen = pktlen;
						llen = readFromPhyChannel(link, llen);
						if (llen <= 0) {
							m_buffState = eBuffState.BUFF_CLOSED;
							llen = -1;
							break;
						}

						if (eBuffState.WAIT_FOR_DATA == m_buffState) {
							BuffSyncObject.notifyAll();
						}
						m_buffState = eBuffState.BUFF_READY;
						llen = len;
						done = true;

					} else {
						retry = true;
					}
				} else if (m_readIdx - m_writeIdx > len) {
					llen = len;
					llen = readFromPhyChannel(link, llen);
					if (llen <= 0) {
						m_buffState = eBuffState.BUFF_CLOSED;
						llen = -1;
						break;
					}

					if (eBuffState.WAIT_FOR_DATA == m_buffState) {
						BuffSyncObject.notifyAll();
					}
					m_buffState = eBuffState.BUFF_READY;
					done = true;

				} else {
					retry = true;
				}
			}
			// Sleeping outside the lock lets a reader drain space before the next try.
			if (retry == true) {
				retry = false;
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			trycount++;
		}

		synchronized (BuffSyncObject) {
			if (done == false) {
				llen = -1;
			}
		}
		return llen;
	}

	/**
	 * Uses the same space rules and retries as the link variant but copies from data[0..len)
	 * instead; it never closes the buffer itself.
	 */
	public int loadBuffer(byte[] data, int len) {
		short trycount = 0;
		int llen = -1;
		boolean done = false;
		boolean retry = false;
		if (len > m_buffsize) {
			return llen;
		}
		while ((done == false) && (trycount < 50)) {
			synchronized (BuffSyncObject) {
				if (eBuffState.BUFF_CLOSED == m_buffState) {
					llen = -1;
					return llen;
				}
				if (m_writeIdx >= m_readIdx) {
					if ((m_buffsize - m_writeIdx) >= len
							&& (m_buffsize - m_writeIdx + m_readIdx) > len) {
						System.arraycopy(data, 0, m_cirBuff, m_writeIdx, len);
						m_writeIdx = (m_writeIdx + len) % m_buffsize;
						if (eBuffState.WAIT_FOR_DATA == m_buffState) {
							BuffSyncObject.notifyAll();
						}
						m_buffState = eBuffState.BUFF_READY;
						llen = len;
						done = true;

					} else if ((len) < (m_buffsize - m_writeIdx + m_readIdx)) {
						int pktlen = 0;
						pktlen = m_buffsize - m_writeIdx;
						System.arraycopy(data, 0, m_cirBuff, m_writeIdx, pktlen);
						m_writeIdx = (m_writeIdx + pktlen) % m_buffsize;
						pktlen = len - pktlen;
						// The second part resumes at the source offset already copied, which is 2
						// in the size-8 example.
						System.arraycopy(data, len - pktlen, m_cirBuff, m_writeIdx,
								pktlen);
						m_writeIdx = (m_writeIdx + pktlen) % m_buffsize;
						if (eBuffState.WAIT_FOR_DATA == m_buffState) {
							BuffSyncObject.notifyAll();
						}
						m_buffState = eBuffState.BUFF_READY;
						llen = len;
						done = true;

					} else {
						retry = true;
					}
				} else if (m_readIdx - m_writeIdx > len) {
					System.arraycopy(data, 0, m_cirBuff, m_writeIdx, len);
					m_writeIdx = (m_writeIdx + len) % m_buffsize;
					if (eBuffState.WAIT_FOR_DATA == m_buffState) {
						BuffSyncObject.notifyAll();
					}
					m_buffState = eBuffState.BUFF_READY;
					llen = len;
					done = true;
				} else {
					retry = true;
				}
			}
			if (retry == true) {
				retry = false;
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			trycount++;
		}

		return llen;
	}

	public int readBuffer(byte[] buffer, int offset, int maxlen) {
		return readBuffer(buffer, offset, maxlen, 0);
	}

	/**
	 * Copies up to maxlen bytes into buffer at offset and returns the count. With data present it
	 * returns at once; otherwise it waits, forever when TimeWait is 0, or once for TimeWait
	 * milliseconds. It returns -1 if the buffer is closed or the wait is interrupted, and -2 if a
	 * timed wait ends without a load having set BUFF_READY.
	 */
	public int readBuffer(byte[] buffer, int offset, int maxlen, long TimeWait) {
		int readlen = 0;

		synchronized (BuffSyncObject) {
			if (eBuffState.BUFF_CLOSED == m_buffState) {
				readlen = -1;
				return readlen;
			}
			if (m_readIdx != m_writeIdx) {
				if (m_writeIdx > m_readIdx) {
					readlen = Math.min(m_writeIdx - m_readIdx, maxlen);
					System.arraycopy(m_cirBuff, m_readIdx, buffer, offset,
							readlen);
					m_readIdx = (m_readIdx + readlen) % m_buffsize;
				} else {
					readlen = Math.min(m_buffsize - (m_readIdx), maxlen);
					System.arraycopy(m_cirBuff, m_readIdx, buffer, offset,
							readlen);
					m_readIdx = (m_readIdx + readlen) % m_buffsize;
					if (maxlen > readlen) {
						int pktlen = Math.min(m_writeIdx, maxlen - readlen);
						System.arraycopy(m_cirBuff, m_readIdx, buffer, offset
								+ readlen, pktlen);
						m_readIdx = (m_readIdx + pktlen) % m_buffsize;
						readlen += pktlen;
					}
				}
				return readlen;
			}

			// Marking the wait tells the next load to notify.
			m_buffState = eBuffState.WAIT_FOR_DATA;
			readlen = -1;
			try {
				if (0 == TimeWait) {
					// The loop keeps waiting through wakeups that bring no data.
					while (m_readIdx == m_writeIdx) {
						BuffSyncObject.wait();
						if (eBuffState.BUFF_CLOSED == m_buffState) {
							readlen = -1;
							return readlen;
						}
					}
				} else {
					BuffSyncObject.wait(TimeWait);
					// No data arrived within the timeout
					if (eBuffState.BUFF_READY != m_buffState) {
						readlen = -2;
					}
				}

			} catch (InterruptedException e) {
				e.printStackTrace();
				readlen = -1;
				return readlen;
			}

			if (eBuffState.BUFF_CLOSED == m_buffState) {
				readlen = -1;
				return readlen;
			}
			if (eBuffState.BUFF_READY == m_buffState) {

				if (m_writeIdx > m_readIdx) {
					readlen = Math.min(m_writeIdx - m_readIdx, maxlen);
					System.arraycopy(m_cirBuff, m_readIdx, buffer, offset,
							readlen);
					m_readIdx = (m_readIdx + readlen) % m_buffsize;
				} else {
					readlen = Math.min(m_buffsize - (m_readIdx), maxlen);
					System.arraycopy(m_cirBuff, m_readIdx, buffer, offset,
							readlen);

					m_readIdx = (m_readIdx + readlen) % m_buffsize;

					if (maxlen > readlen) {
						int pktlen = Math.min(m_writeIdx, maxlen - readlen);
						System.arraycopy(m_cirBuff, m_readIdx, buffer, offset
								+ readlen, pktlen);
						m_readIdx = (m_readIdx + pktlen) % m_buffsize;
						readlen += pktlen;
					}
				}
				return readlen;
			}

		}
		return readlen;
	}

	/**
	 * Must run before any load or read; calling it again discards buffered data and reopens a
	 * closed buffer.
	 */
	public boolean setup() {
		m_cirBuff = new byte[m_buffsize];
		m_readIdx = 0;
		m_writeIdx = 0;
		m_buffState = eBuffState.BUFF_INIT;
		return true;

	}
}
