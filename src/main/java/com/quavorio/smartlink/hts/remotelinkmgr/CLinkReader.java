/*
 * Reads frames from one link on a thread that the constructor starts and routes each frame to a
 * channel. A frame starts with a 1-byte channel id and a 2-byte little-endian size. Id 0 goes to
 * the default channel keyed by the link's id, other ids go to the channel with that id, and frames
 * for unknown channels are read and dropped. Reading stops on a failed read or once close() sets
 * STOP, and the thread then notifies m_closeLock and calls close() itself.
 */
package com.quavorio.smartlink.hts.remotelinkmgr;

import com.quavorio.smartlink.Log;
import com.quavorio.smartlink.framework.CLink;
import com.quavorio.smartlink.hts.ICloseable;

public class CLinkReader implements Runnable, ICloseable
{
	private final static String TAG = CLinkReader.class.getSimpleName();
	
	private volatile int m_state;
	private Thread m_readThread;
	private CLink m_pLink;
	private CChannelMgr m_pChMgr;
	
	/**
	 * Static, so every reader shares both locks: one reader's notifyAll also wakes a close()
	 * waiting on another, and the 100 ms wait bounds it either way.
	 */
	private final static Object m_stateLock = new Object();
	private final static Object m_closeLock = new Object();
	
	public final class eReaderState
	{
		public final static int STOP = 0;
		public final static int READ = 1;

		private eReaderState() {}
	}

	public CLinkReader(CLink link, CChannelMgr channelManager)
	{
		m_pLink = link;
		m_pChMgr = channelManager;
		m_state = eReaderState.READ;
		m_readThread = new Thread(this);
        m_readThread.setName(TAG);
        m_readThread.start();
	}

	/**
	 * Drops exactly size bytes so the next read lands on a frame header. Returns 1 on success and
	 * -1 if a read gives 0 or less or anything throws, including the exception a negative size
	 * raises when the array is allocated.
	 */
	private int flushBuff(int size)
	{
		int iRes = -1;
		try
		{	
			int totalReadCount = 0;
			byte[] buf = new byte[size];
			int iRemToRead = size;
			
			do 
			{
				iRes = m_pLink.read(buf, 0, iRemToRead);
				if(iRes>0)
				{
					totalReadCount += iRes;
					iRemToRead -= iRes ;
				}
				else
				{
					return -1;
				}
			} while (totalReadCount != size);
			iRes = 1;
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			iRes = -1;
		}
		return iRes;
	}

	public void close()
	{
		Log.d(TAG, "Close() initiated...");

		synchronized(m_stateLock)
		{
			m_state = eReaderState.STOP;
		}
		m_pChMgr.removeLink(m_pLink);

		if (m_readThread.isAlive())
		{
			m_readThread.interrupt();
		}

		try {
		    synchronized (m_closeLock)
            {
                // Gives run() up to 100 ms to reach its notifyAll after the interrupt.
                m_closeLock.wait(100);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        Log.i(TAG, "CLinkReader closed successfully");
		Log.d(TAG, "Close() ended...");
	}
	
	public void run() 
	{
		byte buf[] = new byte[2];
		int iRes = 0;

		synchronized (m_stateLock) 
		{
			iRes = m_state;
		}
		// m_state is checked again only between frames, so a STOP from close() takes effect after
		// the current read returns.
		while(eReaderState.READ == iRes)
		{
			// Read the Channel ID
			int iRetVal = m_pLink.read(buf,0, 1);
			if(-1 == iRetVal || 0 == iRetVal)
			{
				Log.e(TAG, "Read failed " + iRetVal);
				synchronized (m_stateLock) 
				{
					m_state = eReaderState.STOP;
				}
				break;
			}
			else
			{
				int iChannelID = (int)(buf[0])&0xFF;

				// Read the size
				iRetVal = m_pLink.read(buf,0,2);
				// A read may return just one of the two size bytes; the second is then read into
				// buf[1].
				if(1 == iRetVal)
				{
					iRetVal = m_pLink.read(buf,1,1);
				}
				if(-1 == iRetVal || 0 == iRetVal)
				{
					Log.e(TAG, "Read failed " + iRetVal);
					synchronized (m_stateLock) 
					{
						m_state = eReaderState.STOP;
					}
					break;
				}
				else
				{
					// Low byte first: bytes 10 01 give 0x0110, which is 272; a high byte of 0x80
					// or more makes the short negative.
					short sSize = (short)(0x00FF & buf[0]);
					sSize = (short)(sSize + (short)(buf[1] << 8));
					
					Log.d(TAG, "channelID " + iChannelID + " size " + sSize);
					if(0 == iChannelID)
					{
						iChannelID = m_pLink.getLinkId();
						
						// Get the channel object.
						CChannel ch = m_pChMgr.getDefaultChObject(iChannelID);
						if(null == ch)
						{
							Log.d(TAG, "got data for a channel id " + iChannelID + " which doesnt exist!!!");
							// Flush the data in the buffer
							if(-1 == flushBuff(sSize))
							{
								Log.e(TAG, "Read failed " + iRetVal);
								synchronized (m_stateLock)
								{
									m_state = eReaderState.STOP;
								}
								break;
							}
						}
						else
						{
							// Inform the Channel
							ch.loadData(sSize);
						}					
					}
					else
					{
						// Get the channel object.
						CChannel ch = m_pChMgr.getChannelObject(iChannelID);
						if(null == ch)
						{
							Log.d(TAG, "got data for a channel id " + iChannelID + " which doesnt exist!!!");	
							// Flush the data in the buffer
							if(-1 == flushBuff(sSize))
							{
								Log.e(TAG, "Read failed " + iRetVal);
								synchronized (m_stateLock) 
								{
									m_state = eReaderState.STOP;
								}
								break;
							}
						}
						else
						{
							// Inform the Channel
							ch.loadData(sSize);
						}
					}
				}
			}
			
			synchronized (m_stateLock)
			{
				iRes = m_state;
			}
		}

		Log.e(TAG, "Reader thread exiting");
		synchronized (m_closeLock) 
		{
			m_closeLock.notifyAll();
		}

		close();
	}
}
