/*
 * Bridges a raw file descriptor to the CLink interface. setup wraps the descriptor in input and
 * output streams, creates a circular buffer and starts a reader thread running run(). That thread
 * copies chunks of up to 8192 bytes from the input stream into the buffer, and read() drains them
 * for callers. write() goes straight to the output stream under m_Lock. close() stops the loop,
 * closes the streams, descriptor and buffer, then waits on m_Lock until run has set LINK_CLOSED.
 * setup must come before read, because the buffer is created there.
 */
package com.quavorio.smartlink.hts.remotelinkmgr.USB;

import android.os.ParcelFileDescriptor;

import com.quavorio.smartlink.Log;
import com.quavorio.smartlink.LogFileWriter;
import com.quavorio.smartlink.framework.CCircularBuffer;
import com.quavorio.smartlink.framework.CLink;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class CUSBLink implements CLink,Runnable {

	private final static String TAG = CUSBLink.class.getSimpleName();


	private FileOutputStream m_OutputStream =null;
	private FileInputStream m_InputStream =null;
	private ParcelFileDescriptor m_fd=null;
	/**
	 * Set true in setup before the reader thread starts; cleared by close or by run itself, it
	 * ends the read loop.
	 */
	private volatile boolean m_runState = false;
	private Thread m_readerThread;
	private volatile int m_linkState;
	private int m_linkID;
	/**
	 * Set by the first close, so later calls, including the one run makes on exit, only return 1.
	 */
	private volatile Boolean m_isDirty = false;
	private CCircularBuffer m_cirBuff;
	/**
	 * 819200 bytes, handed to CCircularBuffer as its size.
	 */
	private final static int CIR_BUFF_SIZE = (800*1024);

	/**
	 * Serializes writes and carries the handshake in which run sets LINK_CLOSED and close waits
	 * for it.
	 */
	private Object m_Lock = new Object();

	public int getLinkId() {
		return m_linkID;
	}

	public void setLinkId(int m_linkID) {
		this.m_linkID = m_linkID;
	}
	
	/**
	 * Builds space-separated uppercase hex with two digits per byte: byte 10 gives "a", then "A",
	 * then "0A "; byte -1 masks to 255 and gives "FF ". Buffers of 2048 bytes or more return a
	 * fixed message instead.
	 */
	private String hexString(byte[] buffer) {
		String dumpStr = "";
		if( buffer.length < 2048) {
			for(int i=0;i<buffer.length;i++)
			{
				int byteVal = (buffer[i]&0x000000FF);
				String byteValStr = Integer.toString(byteVal,16);
				byteValStr = byteValStr.toUpperCase();
				if (byteValStr.length()%2!=0)
					byteValStr = '0'+byteValStr;
				
				dumpStr = dumpStr + byteValStr + " ";
			}
		} else {
			dumpStr = "Buffer too long to be printed!!";
		}
		return dumpStr;
	}

	@Override
	public synchronized int close() {
		Log.d(TAG, "Entered close...");
		if(m_isDirty == false) {
			m_isDirty = true;
			Log.d(TAG, "Cleaning up Circ Buff, setting state to closed");
			LogFileWriter.getInstance().writeLogs(TAG, "Cleaning up Circ Buff, setting state to closed");
			try {
				m_runState = false;
				if(m_readerThread != null)
					m_readerThread.interrupt();
				if(m_InputStream != null)
					m_InputStream.close();
				if(m_OutputStream != null)
					m_OutputStream.close();
				if(m_fd != null)
					m_fd.close();
				if(m_cirBuff != null)
					m_cirBuff.cleanCirBuff();
					
				// wait releases only m_Lock, not this object's monitor. So when close runs on
				// another thread, run can still set LINK_CLOSED and notify, letting that close
				// return. run's own later call to close blocks until then and finds m_isDirty set.
				synchronized(m_Lock)
				{
					while(m_linkState != eLinkState.LINK_CLOSED)
					{
						try {
							m_Lock.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.i(TAG, "CUSBLink closed successfully");
			LogFileWriter.getInstance().writeLogs(TAG, "CUSBLink closed successfully");
		}
		return 1;
	}

	@Override
	public int[] getLinkParameters() {
		int[] parameters = new int[2];
		parameters[0] = 0x7fff;
		return parameters;
	}

	@Override
	public int read(byte[] data, int offset, int size) {
		// m_cirBuff is created in setup, so calling this earlier throws NullPointerException.
		return m_cirBuff.readBuffer(data, offset, size);
	}

	@Override
	public void run() {
		byte[] tempBuff = new byte[8192];
		Log.d(TAG, "oap link reader thread started " );
		LogFileWriter.getInstance().writeLogs(TAG, "oap link reader thread started ");
		while(m_runState != false){
			// Stays -1 when there is no input stream, and FileInputStream.read also returns -1 at
			// end of stream. Either value is passed to loadBuffer, and a result of zero or less
			// stops the loop.
			int size = -1;
			try {
				if(m_InputStream != null)
					size = m_InputStream.read(tempBuff, 0,tempBuff.length);
			} catch (IOException e) {
				Log.e(TAG, "Thread has been interrupted during PhysicalLink read");
				Log.d(TAG, "FileDescriptor: " + m_fd);
				LogFileWriter.getInstance().writeLogs(TAG, "Thread has been interrupted during PhysicalLink read");
				LogFileWriter.getInstance().writeLogs(TAG, "FileDescriptor: " + m_fd);
				e.printStackTrace();
				m_runState = false;
				break;
			}
			if(m_cirBuff.loadBuffer(tempBuff, size) <= 0) {
				Log.e(TAG, "error oap read size " + size );
				LogFileWriter.getInstance().writeLogs(TAG, "error oap read size " + size );
				m_runState = false;
				break;
			}
		}
		// Reached on every loop exit, so a close waiting on m_Lock can finish.
		synchronized(m_Lock)
		{
			m_linkState = eLinkState.LINK_CLOSED;
			m_Lock.notifyAll();
		}
		close();
		Log.e(TAG, "error oap reader thread exiting " );
		LogFileWriter.getInstance().writeLogs(TAG, "error oap reader thread exiting " );

	}

	@Override
	public int setup(String fd, int linkid) {
		Log.d(TAG, "Setting up USB Link: " + fd);
		LogFileWriter.getInstance().writeLogs(TAG, "Setting up USB Link: " + fd);
		// adoptFd makes m_fd own the raw descriptor, so m_fd.close() in close releases it. A
		// non-numeric string throws NumberFormatException here.
		m_fd = ParcelFileDescriptor.adoptFd(Integer.parseInt(fd));
		Log.d(TAG, "" + m_fd);
		m_linkID = linkid;
		m_OutputStream = new FileOutputStream(m_fd.getFileDescriptor());
		m_InputStream = new FileInputStream(m_fd.getFileDescriptor());
		// Must be true before the thread starts, or run would leave its loop at once.
		m_runState = true;
		m_cirBuff = new CCircularBuffer(CIR_BUFF_SIZE,0);
		m_cirBuff.setup();
		// Set before the thread starts so close has a state to wait on until run finishes.
		m_linkState = eLinkState.LINK_INIT;
		m_readerThread = new Thread(this);
		m_readerThread.setName(TAG);
		m_readerThread.start();
		Log.d(TAG, "ChannelSetup input output streams created");
		LogFileWriter.getInstance().writeLogs(TAG, "ChannelSetup input output streams created");
		return 1;
	}

	@Override
	public int write(byte[] data, int offset, int length) {

		// Returns length after a complete write, or -1 when there is no stream or an IOException
		// occurs.
		int size = -1;
		if(m_OutputStream != null)
		{
			synchronized (m_Lock) {
				try {
					m_OutputStream.write(data, offset, length);
					size = length;
				} catch (IOException e) {
					Log.e(TAG, "Thread has been interrupted during PhysicalLink write");
					LogFileWriter.getInstance().writeLogs(TAG, "Thread has been interrupted during PhysicalLink write");
					e.printStackTrace();
				}
			}
		}
		return size;
	}

	public final class eLinkState
	{
		public static final int LINK_INIT        	= 0; // initial value
		public static final int LINK_CLOSED        	= 1;

		/**
		 * Private constructor: the class only groups the int values used for m_linkState.
		 */
		private eLinkState() {
		}
	}
}
