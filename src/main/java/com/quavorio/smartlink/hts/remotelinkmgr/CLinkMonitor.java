/*
 * Sets up one link to the head unit and watches it on a thread that the constructor starts. run()
 * creates a USB or Bluetooth link, registers it with the channel manager and starts a CLinkReader,
 * then reads handshake messages from the link's default channel. The state stays
 * VALIDATION_PENDING until a device identification arrives with a positive peer id and a matching
 * HTS version, then becomes CONNECTION_UP, where every later message must pass the same checks.
 * Any failure there sets LINK_DOWN, after which close() stops the link and the reader.
 */
package com.quavorio.smartlink.hts.remotelinkmgr;

import com.quavorio.smartlink.Log;
import com.quavorio.smartlink.framework.CLink;
import com.quavorio.smartlink.hts.remotelinkmgr.BT.CBTLink;
import com.quavorio.smartlink.hts.remotelinkmgr.USB.CUSBLink;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Timer;

public class CLinkMonitor implements Runnable
{
	private final static String TAG = CLinkMonitor.class.getSimpleName();
	
	// Link parameters and link objects
	private int m_linkId;
	private String m_linkArg;
	private String m_linkType;
	private CLink m_pLink;
	private CLinkReader m_pLinkReader;
	private CChannelMgr m_pChMgr;
			
	// Network and peer ids are valid after validation
	private String m_NtkId;
	/**
	 * Set from the OWN_DEVICE_ID field the head unit sends, and sent back by SendHB as
	 * PEER_DEVICE_ID.
	 */
	private int m_PeerId;
	private Thread m_reader;
	// HTS version supported by the phone
	public final static String str_PHONE_HTS_VER = "2.0";
	
	/**
	 * Both locks are static, so all CLinkMonitor instances share them, and a close() on one blocks
	 * close() on the others until it ends.
	 */
	private final static Object m_stateLock = new Object();
	private final static Object m_closeLock = new Object();

    private  final Timer m_HbSendTimer = new Timer();
    private boolean isCleaned = false;
	
	public final class eLinkMonitorState
	{
		public final static int INIT = 0;
		public final static int VALIDATION_PENDING = 1;
		public final static int CONNECTION_UP = 2;
		public final static int LINK_DOWN = 3;

		private eLinkMonitorState() {}
	}
	
	private volatile int m_State = eLinkMonitorState.INIT;

	CLinkMonitor(int linkId, String linkArg, String linkType, CChannelMgr pChMgr)
	{
		m_linkId = linkId;
		m_linkArg = linkArg;
		m_linkType = linkType;
		m_pChMgr = pChMgr;

		// run() starts on this thread before the constructor returns, so every field it reads is
		// assigned first.
		m_reader = new Thread(this);
        m_reader.setName(TAG);
		m_reader.start();
	}
	
	/**
	 * Returns 1 for a device identification with a positive PEER_DEVICE_ID and an HTS_VERSION
	 * equal to str_PHONE_HTS_VER, a negative code from a failed read, and -3 otherwise. On success
	 * the ids swap roles: OWN_DEVICE_ID 7 and PEER_DEVICE_ID 3 from the head unit set m_linkId to
	 * 3 and m_PeerId to 7.
	 */
	private int ValidateLink(int waitTimeMs)
	{
		byte buffer[] = new byte[1024];
		int iRet = readValidationMsg(buffer, waitTimeMs);
		Log.d(TAG, "Read message from HU, len = " + iRet);

		if(iRet < 0)
		{
			Log.d(TAG, "Error while reading message from HU, ret val = " + iRet);
			return iRet;
		}


		// iRet is the body length alone. The parsers only need it above 3 and take the real size
		// from the header in buffer, so a body of 3 bytes or fewer leaves them on their defaults
		// and ends in -3.
		String iNetworkID = CPacketPacker.getNetworkID(buffer, iRet);
		int iPeerDeviceID = CPacketPacker.getPeerDeviceID(buffer, iRet);
		int iOwnDeviceID = CPacketPacker.getOwnDeviceID(buffer, iRet);
		String stHTSVerison = CPacketPacker.getHTSVersion(buffer, iRet);

		Log.d(TAG, "Received Valuse from HU, iNetworkID = " + iNetworkID
                + "iPeerDeviceID" + iOwnDeviceID
                + "stHTSVerison" + stHTSVerison);

		// A positive peer id means the payload parsed as a device identification, so stHTSVerison
		// is not null here; a missing version arrives as an empty string and fails the check.
		if(iPeerDeviceID > 0)
		{
			CRemoteLinkMgr.GetInstance().setRemoteHTSVer(stHTSVerison);

			if(stHTSVerison.equals(str_PHONE_HTS_VER))
			{
				m_linkId = iPeerDeviceID;
				m_NtkId = iNetworkID;
				m_PeerId = iOwnDeviceID;

				return 1;
				
			}
				
		}
		
		return -3;		
	}

	/**
	 * Loops because one channel read can return fewer bytes than asked, and writes each read at
	 * offset plus the bytes already got. Needing 5 and getting 3 then 2 returns 5; a negative read
	 * is returned as is, and a read of 0 gives -2.
	 */
	private int readNBytesFromDefaultChnl(byte[] buffer, int noOfBytesNeeded, int timeout_ms, int offset)
	{

		if(0 == noOfBytesNeeded)
		{
			return 0;
		}

		int iResult = -1;
		int iRemBytes = noOfBytesNeeded ;
		int iBytesGot = 0;

		while(iRemBytes > 0)
		{
			int iRet = m_pChMgr.readFromDefaultChannel(m_linkId, buffer, iRemBytes, timeout_ms, (iBytesGot+offset));
			if(iRet > 0)
			{
				iRemBytes -= iRet;
				iBytesGot += iRet;
			}
			else if( iRet < 0)
			{
				iResult = iRet;
				break;
			}
			else
			{	
				// nothing read within the timeout
				iResult = -2;
				break;
			}
		}

		return (iRemBytes == 0)?noOfBytesNeeded:iResult;
	}
	

	private int readValidationMsg(byte[] buffer, int timeout_ms)
	{
		// Header: 1 byte message type followed by a 4 byte little endian length
		int iReadBytes = readNBytesFromDefaultChnl(buffer, 5, timeout_ms, 0);

		if(5 == iReadBytes)
		{	
			ByteBuffer header = ByteBuffer.wrap(buffer);
			header.order(ByteOrder.LITTLE_ENDIAN);
			// Example: header bytes 04 1A 00 00 00 give a body of 26 bytes, read into
			// buffer[5..30]; the returned count leaves out the header.
			int iMsgLength = header.getInt(1);
			Log.d(TAG, "Length of msg excluding header = " + iMsgLength);
			if(iMsgLength < 0 || iMsgLength > buffer.length - 5)
			{
				Log.e(TAG, "Invalid message length " + iMsgLength);
				return -3;
			}
			iReadBytes = readNBytesFromDefaultChnl(buffer, iMsgLength, timeout_ms, 5);
		}
		
		return iReadBytes;
	}

	/**
	 * m_NtkId is set only by a successful ValidateLink, and packDevIdentificationMessage calls
	 * trim() on it, so this must run after validation. Returns true only for a positive write
	 * count.
	 */
	public boolean SendHB()
	{		
		byte data[] = CPacketPacker.packDevIdentificationMessage(m_NtkId, m_linkId,  m_PeerId, str_PHONE_HTS_VER);
		int iRet = m_pChMgr.writeToDefaultChannel(m_linkId, data, data.length);
		Log.d(TAG, "Wrote HB message. " + iRet + " iOwn device ID " + m_linkId + " peer device id " + m_PeerId);

		if(iRet > 0)
			return true;
		
		return false;		
	}
	
	public void close()
	{
	    synchronized(m_closeLock)
	    {
			if(!isCleaned)
			{
                Log.d(TAG, "Close() initiated...");

                m_HbSendTimer.cancel();

                if (null != m_pLink) {
                    m_pLink.close();
                }

                if (null != m_pLinkReader) {
                    m_pLinkReader.close();
                }

                if (null != m_reader){
                    // When close() comes from another thread, LINK_DOWN plus the interrupt ends
                    // the run loop at its next check; when run() calls close() itself, the loop
                    // has already left.
                    if (m_reader.isAlive()) {
                        m_State = eLinkMonitorState.LINK_DOWN;
                        m_reader.interrupt();
                    }
                }

                isCleaned = true;
                Log.i(TAG, "CLinkMonitor exited successfully");

                Log.d(TAG, "Close() ended...");
            }
       }


	}
	
	public String getLinkArg()
	{
		return m_linkArg;
	}

	public String getLinkType()
	{
		return m_linkType;
	}
	
	public String getNetworkId()
	{
		return m_NtkId;
	}
	
	public int getState()
	{
		synchronized(m_stateLock)
		{
			return m_State;
		}
	}

	public void run()	
	{	
		synchronized(m_stateLock)
		{
			m_State = eLinkMonitorState.INIT;
		}

		// Intialize the m_pLink object
		if(m_linkType.contentEquals("USB"))
		{
			m_pLink = new CUSBLink();
		}
		else if(m_linkType.contentEquals("BT"))
		{
			m_pLink = new CBTLink();
		}

		if(-1 != m_pLink.setup(m_linkArg,m_linkId))
		{
			m_pChMgr.addLink(m_pLink);
			m_pLinkReader = new CLinkReader(m_pLink, m_pChMgr);

			synchronized(m_stateLock)
			{
				m_State = eLinkMonitorState.VALIDATION_PENDING;
			}

			int iTimeOut = 6000; // ms
			while((eLinkMonitorState.LINK_DOWN != m_State) && !Thread.interrupted())
			{
				if(eLinkMonitorState.VALIDATION_PENDING == m_State)
				{
					// Each attempt waits up to 6000 ms. A -2 from a timeout or a -3 from a bad or
					// mismatched message leaves the state pending for a retry, and only -1 ends
					// the link.
					int iRet = ValidateLink(iTimeOut);
					Log.d(TAG, "Initial Validation Result = " + iRet);

					if(1 == iRet)
					{
						m_pLink.setLinkId(m_linkId);
						CRemoteLinkMgr.GetInstance().createNewChannel(m_linkId, m_linkId);
						SendHB();
						CRemoteLinkMgr.GetInstance().AddLink(m_pLinkReader,  m_pLink, this);
						synchronized(m_stateLock)
						{
							m_State = eLinkMonitorState.CONNECTION_UP;
						}
					}
					else if(-1 == iRet)
					{
						synchronized(m_stateLock)
						{
							m_State = eLinkMonitorState.LINK_DOWN;
						}
					}
					else
					{
						Log.i(TAG, "Waiting for valid handshaking message");
					}
				}
				else if(eLinkMonitorState.CONNECTION_UP == m_State)
				{
					// Each later message must pass the same checks, and any negative result drops
					// the link, including -2 when nothing arrives in time. Only -1 also clears the
					// recorded remote version.
					int iRet = ValidateLink(0);
					Log.d(TAG, "HB Validation Result = " + iRet);

					if(-1 == iRet)
					{
						synchronized(m_stateLock)
						{
							m_State = eLinkMonitorState.LINK_DOWN;
						}

						CRemoteLinkMgr.GetInstance().RemoveLink(m_linkId);
						CRemoteLinkMgr.GetInstance().setRemoteHTSVer("Not Available");
					}
					else if(iRet < 0)
					{
						synchronized(m_stateLock)
						{
							m_State = eLinkMonitorState.LINK_DOWN;
						}

						CRemoteLinkMgr.GetInstance().RemoveLink(m_linkId);
					}
					else if(1 == iRet)
					{
						Log.d(TAG, "HB received from HU");
					}
				}
			}	
			Log.d(TAG, "LinkMon Exiting");
		}

		close();
	}
}
