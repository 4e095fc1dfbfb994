/*
 * Records one subscription: the packet identifier a periodic packet receiver wants, and the
 * package name it belongs to, all set once by the constructor.
 */
package com.misavex.connectnextapp.vis.model.VO;

import com.misavex.connectnextapp.vis.IPeriodicPacketReceiver;
import com.teldatro.client.types.IPacketIdentifier;

public class PacketSubscriberVO 
{
	public IPacketIdentifier mSubscribedPacketName;
	public IPeriodicPacketReceiver mPacketReceiver = null;
	public String mPackageName = "";

	public PacketSubscriberVO(IPacketIdentifier packetName, IPeriodicPacketReceiver packetReceiver, String packageName)
	{
		mSubscribedPacketName = packetName;
		mPacketReceiver = packetReceiver;
		mPackageName = packageName;
	}
}
