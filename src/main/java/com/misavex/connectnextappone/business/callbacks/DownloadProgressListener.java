/*
 * Callback receiving bytes read so far, total content length and a completion flag.
 */
package com.misavex.connectnextappone.business.callbacks;

public interface DownloadProgressListener
{
	void update(long bytesRead, long contentLength, boolean done);
}
