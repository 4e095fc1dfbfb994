/*
 * Keeps a process-wide singleton registry of channels: one default channel 0 on the most recently
 * added link, and user channels keyed by channel number that all share the default channel's link.
 * Reads and writes look up the channel under the matching lock and then call CChannel outside it,
 * so a blocking read does not hold up other lookups. addLink has to run before createNewChannel,
 * because new channels take their link from the current default entry. removeLink closes every
 * channel on a given link.
 */
package com.quavorio.smartlink.hts.remotelinkmgr;

import com.quavorio.smartlink.Log;
import com.quavorio.smartlink.framework.CLink;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class CChannelMgr {

	private static final String TAG = "CChannelMgr";
	// Member Variable
	private Hashtable<Integer, CChannelEntry> m_UserChannelMap;
	private static CChannelMgr self=null;
	/**
	 * Replaced as a whole by addLink and read under m_DefaultLock; the initial entry holds no
	 * channel and no link.
	 */
	private CChannelEntry m_DefaultChannel = new CChannelEntry(null, null);
	private final Object m_DefaultLock = new Object();

	private CChannelMgr() {
		Log.d(TAG, "CChannelMgr ctor");

		m_UserChannelMap=new Hashtable<Integer, CChannelMgr.CChannelEntry>();

	}
	   //static access function
    public  static synchronized CChannelMgr GetInstance()
	{
    	Log.d(TAG, "CChannelMgr GetInstance");
		if (self==null)
		{
			 self = new CChannelMgr();
		}
		return self;
	}

	public void close() {
	}

    /**
     * Each call creates a fresh channel 0 and replaces the previous default entry without closing
     * it; the returned id is always 0.
     */
    public int addLink(CLink linkObj){
    	int linkNumber=linkObj.getLinkId();
    	CChannel channelObj;
    	CChannelEntry channelEntry; 
    	channelObj =new CChannel(0,linkObj);
    	channelEntry=new CChannelEntry(channelObj, linkObj);
    
    	synchronized (m_DefaultLock) {
    		m_DefaultChannel=channelEntry;
    		return channelObj.getChannelId();
		}
  
    }
    
    public int createNewChannel(int linkNumber, int channelNumber){
    	CChannel channelObj;
    	CChannelEntry chEntry;
    	CLink linkObj;
    	//get the link of default channel
    	synchronized (m_DefaultLock) {
    		 // Only the link is taken from the default entry; the new channel gets its own buffer
    		 // but writes through this shared link.
    		 linkObj=m_DefaultChannel.m_pLink;
		}
     	
    	//associate the link with user id and CChannel objects
    	channelObj = new CChannel(channelNumber,linkObj);
    	chEntry= new CChannelEntry(channelObj, linkObj);
    	
    	//Add the user channel to the user channel map
    	synchronized (m_UserChannelMap) {
    		 // A number already in the map is overwritten, and the old entry is not closed.
    		 m_UserChannelMap.put(channelNumber, chEntry);	
		}
		//return the created channel id
		return channelObj.getChannelId();
    }
    
    public CChannel getChannelObject(int userChannelNum){
    	CChannel channelObj = null;
    	CChannelEntry chEntry = null;
    	synchronized (m_UserChannelMap) {
    		chEntry=m_UserChannelMap.get(userChannelNum);
    		if (chEntry!=null){
    			channelObj=chEntry.m_pChannel;
    		}else{
    		    Log.d(TAG, "CChannel getChannelObject Mr chNum "+ userChannelNum + " was not in my list");
    		}
		}
    	return channelObj;
    }
    /**
     * linkId is not consulted; the single default channel is returned, or null if the default
     * entry holds none.
     */
    public CChannel getDefaultChObject(int linkId){
    	CChannel defObj = null;
    	synchronized (m_DefaultLock) {
    		CChannelEntry  defChannel= m_DefaultChannel;
    		if (defChannel != null)	
    			defObj = defChannel.m_pChannel;
		}

    	return defObj;
    }
    
	public int readFromChannel(int channelNum, byte  [] buffer, int offset, int ilength) {
		CChannel channelObj=null;
		CChannelEntry chEntry=null;
		synchronized (m_UserChannelMap) {
			chEntry=m_UserChannelMap.get(channelNum);
			if (chEntry!=null){
				channelObj=chEntry.m_pChannel;
			}
		}
	
		if (channelObj != null) {
			return channelObj.read(buffer, offset, ilength);
		}
		// -1 signals an unknown channel number; otherwise the channel's own read result with
		// timeout 0 is returned.
		return -1;
	}
    
    public int readFromDefaultChannel(int linkId, byte[]buffer,int ilength){
    	
    	return readFromDefaultChannel(linkId,buffer, ilength,0);
    }
    
    public int readFromDefaultChannel(int linkId, byte[]buffer,int ilength, long timeout){
    	
    	return readFromDefaultChannel(linkId,buffer, ilength,timeout,0);
    }
    
    /**
     * All overloads end here, with defaults of timeout 0 and offset 0; linkId is not consulted.
     */
    public int readFromDefaultChannel(int linkId, byte[]buffer,int ilength, long timeout,int offset){
    	int readCount;
    	CChannel channelObj=null;
    	CChannelEntry chEntry;
    	synchronized (m_DefaultLock) {
    		chEntry=m_DefaultChannel;
    		if (chEntry != null)
    			channelObj = m_DefaultChannel.m_pChannel;
		}
    		
    	if (channelObj != null) {
    		readCount=channelObj.read(buffer, offset, ilength,timeout);
    		return readCount;
    	}
    	return -1;
    }
    
    class CChannelEntry{
    	public CChannel m_pChannel=null;
    	public CLink    m_pLink=null;
    	
    	public CChannelEntry(CChannel chObj, CLink linkObj) {
    		m_pChannel = chObj;
    		m_pLink=linkObj;
    	}
    	
    	/**
    	 * Closes only the channel, which clears its buffer and sets its dirty flag; the shared
    	 * link is left open.
    	 */
    	public void close(){
    		m_pChannel.close();
    	}
    	

    }
    
    public int removeChannelNum(int channelNum){
    
    	CChannelEntry ch;
    	synchronized (m_UserChannelMap) {
			
    		ch = m_UserChannelMap.get(channelNum);
    		if (ch != null){
    			ch.close();
    			// The entry is closed before removal, so a caller still holding the CChannel sees
    			// the closed state.
    			m_UserChannelMap.remove(channelNum);
    		}else
    			return -1;
    		
    		return channelNum;
		}
    }
    
    public int removeLink(CLink linkObj){
    	int defLinkToBeExterminated =-1;
    	int linkNumber=linkObj.getLinkId();
    	//Remove all the channels using the link
    	//Iterate through the user map and get the link object
    	//Check if linkObj contain in them
    	//If so remove, then remove the default channel too
    	synchronized (m_UserChannelMap) {
    		if (m_UserChannelMap.size()!=0){
    			Iterator<Integer> itr=m_UserChannelMap.keySet().iterator();
    			ArrayList<Integer> removeList=new ArrayList<Integer>();
    			while (itr.hasNext()){
    				int iKey=itr.next();
    				CChannelEntry ch=m_UserChannelMap.get(iKey);
    				// Entries are matched by link id, not by object identity.
    				if (linkNumber == ch.m_pLink.getLinkId()){
    					CChannelEntry cEntry=m_UserChannelMap.get(iKey);
    					cEntry.close();
    					//I cannot remove the entry from the user map here
    					removeList.add(iKey);
    				}
    			}
    			//Now remove all the entries
    			for (int i = 0; i < removeList.size(); i++) {
					// Removal happens after the iteration, because removing from the Hashtable
					// while walking its key-set iterator would throw
					// ConcurrentModificationException.
					m_UserChannelMap.remove(removeList.get(i));
    			}    
    		}

		}
    	
    		
    	synchronized (m_DefaultLock) {

    		// The default entry is closed but stays in place, so default reads and writes still
    		// reach the closed channel until addLink replaces it.
    		if (linkNumber == m_DefaultChannel.m_pLink.getLinkId()){	
    			m_DefaultChannel.close();
    			defLinkToBeExterminated = linkNumber;
    		}
		}
    
    	// The link id if the default channel used the removed link, otherwise -1.
    	return defLinkToBeExterminated;
    }
    
    public int writeToChannel(int channelNum, byte []buffer, int size){

		CChannel channelObj = null;
		CChannelEntry chEntry = null;
		synchronized (m_UserChannelMap) {

			chEntry = m_UserChannelMap.get(channelNum);
			if (chEntry != null) {
				channelObj = chEntry.m_pChannel;
			}
		}

		if (channelObj != null) {
			// Runs outside the map lock; -1 means either an unknown channel or a failed link
			// write.
			return channelObj.write(buffer, size);
		}

		return -1;
    }
    
public int writeToDefaultChannel(int linkId,byte []buffer, int size){
    	
	
	CChannel channelObj = null;
	CChannelEntry chEntry = null;
	synchronized (m_DefaultLock) {

		chEntry = m_DefaultChannel;
		if (chEntry != null) {
			channelObj = chEntry.m_pChannel;
		}
	}

	if (channelObj != null) {
		// Goes through channel 0, so its frames carry channel number 0 whatever linkId is passed.
		return channelObj.write(buffer, size);
	}

	return -1;

    	
    }
}
