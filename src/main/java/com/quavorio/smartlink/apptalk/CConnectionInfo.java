/*
 * Holds counts of standard and bulk channels as two public shorts, left at zero by the empty
 * constructor.
 */
package com.quavorio.smartlink.apptalk;

public class CConnectionInfo {
	public CConnectionInfo(){
    	
    }
	public CConnectionInfo(short countStdChannels, short countBulkChannels) {
		m_CountStdChannels = countStdChannels;
		m_CountBulkChannels = countBulkChannels;
	}

	public short m_CountStdChannels;
	public short m_CountBulkChannels;

}
