/*
 * Carries one logical channel over a CLink. Outgoing data is cut into frames with a 3-byte header.
 * Incoming data is staged in a per-channel CCircularBuffer, which loadData fills and read drains.
 * The maximum frame length comes from the link's parameters, and a write lock serialises use of
 * the shared frame array and the close flag.
 */
package com.quavorio.smartlink.hts.remotelinkmgr;

import com.quavorio.smartlink.Log;
import com.quavorio.smartlink.framework.CCircularBuffer;
import com.quavorio.smartlink.framework.CLink;

public class CChannel {

	private static final String TAG = "CChannel";
	private static final int DATA_HEADER_SIZE = 3;
	/**
	 * 819200, passed to the circular buffer together with the channel number.
	 */
	private static final int CIR_BUFF_SIZE = 100 * 8192;
	
	private int m_ChannelId;
	private int m_LinkId;
	//channel property at 0 index indicates maxlength of packet and rest indicates priority associated with channel for sending packets
	private int [] channelProperty; 
	private CLink  m_pLinkObj;
	private CCircularBuffer m_ChDataBuffer;
	/**
	 * Held for the whole of write and while close sets m_dirty, so close waits for a write in
	 * progress to finish.
	 */
	private Object m_writeCycleLock=new Object();
	private int maxPayloadLength;
	private byte[] mData;
	public CChannel(int channelNum,CLink lObj ){
		m_ChannelId = channelNum;
      	m_pLinkObj=lObj;
      	m_ChDataBuffer = new CCircularBuffer(CIR_BUFF_SIZE, channelNum);
      	// A setup failure is logged and stops construction.
      	if(!m_ChDataBuffer.setup())
      	{
      		Log.d(TAG, "CCircularBuffer setup failed for channel " + channelNum);
      		throw new IllegalStateException("CCircularBuffer setup failed for channel " + channelNum);
      	}
      	
      	channelProperty = m_pLinkObj.getLinkParameters();
      	// Example: a link reporting 1024 at index 0 gives a payload limit of 1021 bytes per frame
      	// and a 1024-byte frame array.
      	maxPayloadLength = channelProperty[0] - DATA_HEADER_SIZE;
      	mData = new byte[channelProperty[0]];
  
    }
    
    /**
     * Set by close or by a failed link write and never cleared here; a write that finds it true
     * stops after its current frame.
     */
    private volatile Boolean m_dirty = false;
    
    public boolean close(){
    	
    	synchronized (m_writeCycleLock) {
        	m_dirty = true;   		
		}
    	m_ChDataBuffer.cleanCirBuff();
		return true;
    }
    
    public int getChannelId(){
    	return m_ChannelId;
    }
 
    public int loadData(int offset){
    	return m_ChDataBuffer.loadBuffer(m_pLinkObj,offset);
    }
    
    /**
     * Passes timeout 0 as the default.
     */
    public int read(byte[] buffer,int iOffset,int iNooFBytes){
    	return read(buffer, iOffset, iNooFBytes,0);
    }
    
    public int read(byte[] buffer,int iOffset,int iNooFBytes, long iTimeout){
    	return (m_ChDataBuffer.readBuffer(buffer, iOffset, iNooFBytes,iTimeout));
    }
     
    public int write(byte[] databuffer, int size){
    	synchronized (m_writeCycleLock) {
    		Log.d(TAG,"size of "+" channel id "+m_ChannelId+" size "+size);

    	//Fill the data buffer with header and data.

    	int buffersize=maxPayloadLength;
    	int bytesremaining=size;
    	int writeOffset=0;
    	
    	do{
    		int bytestoWrite;
    		// With a limit of 1021 and size 2500, the frames carry 1021, 1021 and 458 bytes; a
    		// size of 0 still sends one 3-byte frame with length 0, because the loop body runs
    		// before the test.
    		if (buffersize > bytesremaining)
    			bytestoWrite = bytesremaining;
    		else
    			bytestoWrite = buffersize;
    		
    		Log.d(TAG,"size of data "+mData.length+" channel id "+m_ChannelId+" bytestowrite "+bytestoWrite+" bytes remaining "+bytesremaining+" size "+size);
            
    		
    		// The channel number is cast to a byte, so only its low 8 bits are sent.
    		mData[0]=(byte)m_ChannelId;                         /* Channel Number*/
	        //Length of the data. little endian
	        mData[1]=(byte) (bytestoWrite & 0xFF);
	        // Two length bytes, low first: 458 = 0x01CA is sent as 0xCA then 0x01.
	        mData[2]=(byte) ((bytestoWrite >> 8) & 0xFF);

	        System.arraycopy(databuffer, writeOffset, mData, DATA_HEADER_SIZE, bytestoWrite);
	        // A zero or negative link result marks the channel dirty and returns -1, even if
	        // earlier frames of this call were sent.
	        if (m_pLinkObj.write(mData,0, bytestoWrite+DATA_HEADER_SIZE)<=0)
	        {
	        	m_dirty= true;
	        	return -1;
	        }
	        writeOffset+= bytestoWrite;
	        bytesremaining-= bytestoWrite;
	        
    }while((writeOffset != size) && (!m_dirty));
    
    // Equals size on full success; if m_dirty was already set on entry, only the first frame is
    // sent and its payload length is returned.
    return writeOffset;
	}
 }
}
