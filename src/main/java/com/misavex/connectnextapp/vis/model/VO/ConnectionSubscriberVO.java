/*
 * Pairs a connection-notification callback with a package name, both stored as given in public
 * fields.
 */
package com.misavex.connectnextapp.vis.model.VO;

import com.misavex.connectnextapp.aidl.IConnectionNotifier;

public class ConnectionSubscriberVO 
{
	public IConnectionNotifier mConnectionNotifier = null;
	public String mPackageName = "";

	public ConnectionSubscriberVO(IConnectionNotifier connectionNotifier, String packageName)
	{
		mConnectionNotifier = connectionNotifier;
		mPackageName = packageName;
	}
}
