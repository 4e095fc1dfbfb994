/*
 * Exchanges length-prefixed text messages over a CRemoteLinkMgr channel. The constructor starts a
 * thread whose run reads a 4-byte length and then that many bytes, decodes them with the platform
 * charset and passes the string to CServiceMgr.handleRemoteDevMsg. write sends a length header
 * from CPacketPacker, then the message bytes plus a trailing zero byte, both under m_writelock.
 * run holds m_readlock for its whole life, so close blocks until the reader has left its loop.
 */
package com.quavorio.smartlink.hts.servicemgr;

import com.quavorio.smartlink.Log;
import com.quavorio.smartlink.hts.remotelinkmgr.CPacketPacker;
import com.quavorio.smartlink.hts.remotelinkmgr.CRemoteLinkMgr;

import java.nio.ByteBuffer;

public class CDevConnHandler implements Runnable{
	
	private final static String TAG = CDevConnHandler.class.getSimpleName();
	private int m_linkId;
	private volatile boolean m_runstate = false;
	private String  m_linkType;
	private Thread reader;
	private CRemoteLinkMgr m_remotelinkMgr;
	private Object m_writelock=new Object();
	private Object m_readlock=new Object();
	
	public CDevConnHandler(int linkId,String linkType)
	{
		m_remotelinkMgr=CRemoteLinkMgr.GetInstance();
		m_linkId=linkId;
		m_runstate=true;
		m_linkType=linkType;
		reader= new Thread(this);
		reader.setName(TAG);
		reader.start();
	}

	/**
	 * Loops until exactly size bytes arrive, advancing the offset by each partial read. For
	 * example, reads of 3 and then 1 fill offsets 0 to 3 for size 4. Any -1 from the channel
	 * aborts with -1, and a read of 0 just loops again.
	 */
	private int readBytesN(int size,byte[] buff,int buffoffset)
	{
		int retVal=0;
		int bytesRead=0;
		while(bytesRead != size)
		{
			if(-1 != (retVal=CRemoteLinkMgr.GetInstance().readFromChannel(m_linkId, buff, buffoffset, size- bytesRead)))
			{
				bytesRead +=retVal;
				buffoffset +=retVal;
			}
			else
			{
				return -1;
			}
	
		}
		return size;
	}

	public void close()
	{
		m_linkId=-1;
		m_runstate=false;
		reader.interrupt();
		// Use a dummy sync block to make sure that all the threads are closed
		synchronized (m_readlock) {
			Log.i(TAG, "CDevConnHandler exited successfully");
		}
	}
	
	public int getLinkId()
	{
		return m_linkId;
	}
	
	public String getLinkType()
	{
		return m_linkType;
	}
	
	public void run() {		
		synchronized (m_readlock)
		{
			while(m_runstate!=false){
								
				byte [] readbuff=new byte[4];
				int leninbytes = -1;
				int size = -1;
				try { 
				if(-1 != (leninbytes=this.readBytesN(4,readbuff,0)))
				{
					// ByteBuffer reads big-endian, so bytes 00 00 01 00 give 256; a negative
					// length stops the handler.
					leninbytes=ByteBuffer.wrap(readbuff).getInt();
					if(leninbytes < 0)
					{
						Log.e(TAG, "Invalid message length: " + leninbytes);
						m_runstate=false;
						break;
					}
					// A length of 0 makes readBytesN return 0 at once and passes on an empty
					// string. A huge length can raise OutOfMemoryError, which is caught below and
					// ends the loop.
					readbuff=new byte[leninbytes];
					
					if(-1 != (size=this.readBytesN(leninbytes,readbuff,0)))
					{
						String str=new String(readbuff);
						Log.d(TAG, "CDevConnHandler::::");
						CServiceMgr.getInstance().handleRemoteDevMsg(str);	
					}
					else
					{
						m_runstate=false;
						break;
					}
				}
				else
				{
					m_runstate=false;
					break;
				}
				}
				catch (OutOfMemoryError e) {
					  e.printStackTrace();
					  m_runstate=false;
					  break;
				}
			}
		}
	}
	
	public int write(String messstr)
	{
		int byteswritten=0;

		synchronized(this.m_writelock)
		{
			byte orglengthbuff [] = messstr.getBytes();
			// The header counts one extra byte for the zero terminator appended below; "hi" gives
			// a length of 3.
			byte[] lengthbuff= CPacketPacker.convertMessageLength(orglengthbuff.length+1);
			Log.d(TAG, "Value of lengthbuff is::"+orglengthbuff.length+" "+ CPacketPacker.hexString(lengthbuff));
			byte copylengthbuff [] = new byte[orglengthbuff.length+1];
			for(int i=0;i<(copylengthbuff.length-1);i++)
				copylengthbuff[i]=orglengthbuff[i];
			copylengthbuff[orglengthbuff.length]='\0';
			Log.d(TAG, "Value of copylengthbuff is::"+copylengthbuff.toString());
			// The body is sent only if the header write did not return -1; otherwise 0 is
			// returned.
			if(-1 != m_remotelinkMgr.writeToChannel(m_linkId, lengthbuff, lengthbuff.length))
			{	
				byteswritten=m_remotelinkMgr.writeToChannel(m_linkId, copylengthbuff, copylengthbuff.length);
			}
		}
		return byteswritten;	
	}
}
