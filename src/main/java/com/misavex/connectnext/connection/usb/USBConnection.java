package com.misavex.connectnext.connection.usb;

import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.ParcelFileDescriptor;

import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.connection.enums.ConnectionType;
import com.misavex.connectnext.connection.interfaces.IConnectionListener;
import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.metadataproccessor.GlobalErrorHandler;
import com.misavex.connectnext.utils.LogUtil;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Connection over a USB accessory: opens the accessory, reads incoming
 * packets on a reader thread and sends bytes over the output stream.
 */
public class USBConnection extends ConnectionManager {
	protected USBConnection(IConnectionListener iConnectionListener) {
		super(iConnectionListener);
	}

	private static final String TAG = USBConnection.class.getSimpleName();
	private static UsbAccessory mUsbAccessory;
	private static ParcelFileDescriptor mParcelFD;
	private static InputStream mInputStream;
	private static OutputStream mOutputStream;
	private static UsbManager mUsbManager = null;
	/**
	 * Set while disconnect runs, so a nested call (for example from the reader thread) returns at
	 * once.
	 */
	private static volatile boolean mDisconnecting;
	private static boolean isStreamAlive;
	/**
	 * Holds a State value. The static default 0 is State.IDLE.
	 */
	private static int mState;

	private static Thread mReaderThread;

	private static Boolean mQueryUsbAcc = true;

	/**
	 * Lifecycle: open() moves IDLE to LISTENING, connect() moves LISTENING to CONNECTED, and
	 * disconnect() returns to IDLE.
	 */
	public interface State {
		int IDLE = 0;
		int LISTENING = 1;
		int CONNECTED = 2;
	}

	/**
	 * 
	 * @return QueryUsbAcc
	 */
	public static Boolean getQueryUsbAcc() {
		return mQueryUsbAcc;
	}

	/**
	 * @param iUsbAccessory
	 *            usb accessory to use
	 * @description: setting the usb accessory object
	 * 
	 */
	public static void setUsbAccessory(UsbAccessory iUsbAccessory) {
		mUsbAccessory = iUsbAccessory;
	}

	/**
	 * @param iUsbManager
	 *            usb manager to use
	 * @description: setting the usb manager object
	 * 
	 */
	public static void setUsbManager(UsbManager iUsbManager) {
		mUsbManager = iUsbManager;
	}

	/**
	 * 
	 * @return mUsbAccessory :UsbAccessory
	 * @description: getting the usb accessory object
	 */
	public static UsbAccessory getUsbAccessory() {
		return mUsbAccessory;
	}

	/**
	 * 
	 * @return isStreamAlive:boolean status of stream, connected or not
	 */
	public static boolean isDataStreamAlive() {
		return isStreamAlive;
	}

	/**
	 * Help method to open USB accessory.
	 * 
	 * @param iUsbAccessory
	 *            {@link android.hardware.usb.UsbAccessory}
	 * 
	 * 
	 * @throws ConnectNextException
	 */

	private static void openAccessory(UsbAccessory iUsbAccessory) throws ConnectNextException {
		if (iUsbAccessory == null) {
			throw new ConnectNextException("NULL POINTER EXCEPTION", 101);
		}

		// Only LISTENING proceeds, so a repeat call while CONNECTED is ignored.
		int state = getState();
		if (state != State.LISTENING) {
			LogUtil.w(TAG, "openAccessory() called from state " + state + "; doing nothing");
			return;
		}

		LogUtil.i(TAG, "Opening accessory " + iUsbAccessory);
		// connect() opens the static mUsbAccessory, not the parameter. They are the same object
		// when reached through open().
		connect();
	}

	/**
	 * Starts listening and connects to the current accessory when idle.
	 */
	public static void open() throws ConnectNextException {
		LogUtil.d(TAG, "open() :: start");
		int state = getState();
		if (state != State.IDLE) {
			LogUtil.w(TAG, "open() called from state " + state + "; doing nothing");
			return;
		}
		LogUtil.i(TAG, "open()");
		// LISTENING must be set first. connectToAccessory, openAccessory and connect all return
		// quietly in any other state.
		setState(State.LISTENING);
		// If no accessory was set, this throws 101 with the state left at LISTENING. Later open()
		// calls are then ignored until disconnect resets to IDLE.
		connectToAccessory(mUsbAccessory);

	}

	/**
	 * Opens the accessory if permission to use it is already granted.
	 * 
	 * @throws ConnectNextException
	 */

	private static void connectToAccessory(UsbAccessory iUsbAccessory) throws ConnectNextException {
		LogUtil.d(TAG, "UsbAccessory :: " + iUsbAccessory);
		if (iUsbAccessory == null) {
			throw new ConnectNextException("NULL POINTER EXCEPTION", 101);
		}
		int state = getState();
		if (state != State.LISTENING) {
			return;
		}
			// Needs setUsbManager first. Permission is never requested here: a missing grant is
			// reported to the listener and thrown as 2702.
			if (mUsbManager.hasPermission(iUsbAccessory)) {
				LogUtil.i(TAG, "Already have permission to use " + iUsbAccessory);
				openAccessory(iUsbAccessory);
			} else {
				LogUtil.i(TAG, "Need to request permission to use " + iUsbAccessory);
				ConnectionManager.handleConnectionError(ConnectionType.USB, "NO USER PERMISSION", null, false);
				throw new ConnectNextException("NO USER PERMISSION", 2702);
			}

	}

	/**
	 * Opens the accessory streams and starts the reader thread.
	 * 
	 * @return always <code>true</code>
	 */
	private static boolean connect() throws ConnectNextException {
		if (getState() == State.LISTENING) {
			try {
				// An exception and a null result are handled the same way: disconnect resets the
				// state to IDLE, then 2701 is thrown.
				mParcelFD = mUsbManager.openAccessory(mUsbAccessory);
			} catch (Exception e) {
				final String errorMsg = e.getMessage();
				LogUtil.e(TAG, errorMsg, e);
				disconnect(false, errorMsg, e);
				throw new ConnectNextException("USB MEDIA COMMUNICATION ERROR", 2701);
			}

			if (mParcelFD == null) {
				LogUtil.w(TAG, "Can't open accessory, disconnecting!");
				disconnect(false, "Failed to open USB accessory", null);
				throw new ConnectNextException("USB MEDIA COMMUNICATION ERROR", 2701);
			}
			FileDescriptor iFDescriptor = mParcelFD.getFileDescriptor();

			// Both streams wrap the same descriptor.
			mInputStream = new FileInputStream(iFDescriptor);
			mOutputStream = new FileOutputStream(iFDescriptor);

			mReaderThread = new Thread(new USBTransportReader());
			// Daemon, so a reader blocked in read does not keep the process alive.
			mReaderThread.setDaemon(true);
			mReaderThread.setName(USBTransportReader.class.getSimpleName());
			mReaderThread.start();
			LogUtil.i(TAG, "Accessory opened!");
			// CONNECTED is set only after the reader has started. sendBytesOverConnection refuses
			// to write until then.
			setState(State.CONNECTED);
			ConnectionManager.handleConnectionEstablished(false, ConnectionType.USB);
		}
		LogUtil.d(TAG, "onConnect return true.....");
		return true;

	}

	/**
	 * Closes transport connection.
	 * 
	 * @param iMessage
	 *            {@link String} Exit message.
	 * @param iPlannedDisconnect
	 *            {@link Boolean} user or IVI initiated disconnection
	 * 
	 * @throws ConnectNextException
	 */
	public static void disconnect(String iMessage, boolean iPlannedDisconnect) throws ConnectNextException {
		disconnect(iPlannedDisconnect, iMessage, null);
	}

	/**
	 * 
	 * @param iUserAskedToDisconnect
	 *            It is used to detect whether user has tapped on Disconnect
	 *            button or it is a system disconnection.
	 * @param iMessage
	 *            disconnection reason.
	 * @param e
	 *            exception if raised.
	 * @throws ConnectNextException
	 */
	public static void disconnect(boolean iUserAskedToDisconnect, String iMessage, Exception e) throws ConnectNextException {
		// Re-entry guard. The reader thread can call disconnect while a disconnect is in progress.
		synchronized (USBConnection.class) {
			if (mDisconnecting) {
				return;
			}
			mDisconnecting = true;
		}
		try {
		// Cleared first, so isDataStreamAlive reports false for the whole teardown.
		isStreamAlive = false;
		int iSelfState = getState();
		String iStrDisMessage = "";
		if (iSelfState == State.CONNECTED || iSelfState == State.LISTENING) {
			LogUtil.i(TAG, "Disconnect from state " + getState() + "; message: " + iMessage);

			// IDLE is set before the streams close, so sendBytesOverConnection stops writing
			// during teardown.
			setState(State.IDLE);
			stopReaderThread();

			// Close order is output, input, then descriptor. A failed close throws 2704
			// after the remaining closes and skips the listener notification.
			boolean closeFailed = false;
			if (mUsbAccessory != null) {
				if (mOutputStream != null) {
					try {
						mOutputStream.close();
						mOutputStream = null;
					} catch (IOException e1) {
						LogUtil.w(TAG, "Can't close output stream", e1);
						mOutputStream = null;
						closeFailed = true;
					}
				}
				if (mInputStream != null) {
					try {
						mInputStream.close();
						mInputStream = null;
					} catch (IOException e1) {
						LogUtil.w(TAG, "Can't close input stream", e1);
						mInputStream = null;
						closeFailed = true;
					}
				}
				if (mParcelFD != null) {
					try {
						mParcelFD.close();
						mParcelFD = null;
					} catch (IOException e1) {
						LogUtil.w(TAG, "Can't close file descriptor", e1);
						mParcelFD = null;
						closeFailed = true;
					}
				}
			}
			if (closeFailed) {
				throw new ConnectNextException("USB MEDIA IO ERROR", 2704);
			}
			// Only disconnects the user did not ask for are reported to the listener. A null
			// message is sent as "".
			if (!iUserAskedToDisconnect) {
				if (iMessage == null) {
					iStrDisMessage = "";
				} else {
					iStrDisMessage = iMessage;
				}
				ConnectionManager.handleConnectionDisconnected(ConnectionType.USB, iStrDisMessage, false);
			}
		 
		} else {
			LogUtil.w(TAG, "Disconnect called from state " + iSelfState + "; doing nothing");
		} 
		} finally {
			mDisconnecting = false;
		}
	}

	private static void setState(int newState) {
		LogUtil.d(TAG, "Changing state " + mState + " to " + newState);
		mState = newState;
	}
 

	/**
	 * 
	 * @return current connection state
	 */
	private static int getState() {
		return mState;
	}

	/**
	 * Sent data out in AOAP data packet.
	 * 
	 * @param iBytes
	 *            {@link Byte[]} Bytes to sent.
	 * 
	 * @return {@link Boolean} <code>true</code> if bytes successfully sent.
	 *         <code>false</code> otherwise.
	 */
	public static boolean sendBytesOverConnection(byte[] iBytes) {
		// A null array, a state other than CONNECTED, a null stream and a write error all return
		// false.
		if (iBytes == null) {
			return false;
		}

		boolean isSuccess;
		int state = getState();
		if (state != State.CONNECTED) {
			LogUtil.w(TAG, "Can't send bytes from " + state + " state");
		} else {
			if (mOutputStream != null) {
				try {
					mOutputStream.write(iBytes, 0, iBytes.length);
					isSuccess = true;
					return isSuccess;
				} catch (IOException iE) {
					LogUtil.w(TAG, "Failed to send bytes over USB", iE);
					isSuccess = false;
					return isSuccess;
				}
			} else {
				LogUtil.w(TAG, "Can't send bytes when output stream is null");
			}
		}

		isSuccess = false;
		return isSuccess;
	}

	/**
	 * Stops reader thread.
	 */
	private static void stopReaderThread() {
		// Interrupting does not unblock a FileInputStream read. The stream and descriptor closes
		// in disconnect are what end a blocked read.
		if (mReaderThread != null) {
			LogUtil.i(TAG, "Interrupting USB reader");
			mReaderThread.interrupt();
			mReaderThread = null;
		} else {
			LogUtil.d(TAG, "USB reader is null");
		}

	}

	/**
	 * {@link Runnable} to read data packets from {@link USBConnection}.
	 */
	static class USBTransportReader implements Runnable {
		private final String TAG = USBTransportReader.class.getSimpleName();

		@Override
		public void run() {
			LogUtil.d(TAG, "USB reader started!");
			try {
				readFromTransport();
			} catch (ConnectNextException e) {
				LogUtil.printStackTrace(e);
				GlobalErrorHandler.notifyGlobalErrorUI(e.getErrorCode(), e.getMessage());
				ConnectionManager.handleConnectionError(ConnectionType.USB, e.getMessage(), e, false);
			}
			LogUtil.d(TAG, "USB reader finished!");
		}

		private void readFromTransport() throws ConnectNextException {
			// At most 4096 bytes are taken per read.
			byte[] iBuffer = new byte[4096];

			isStreamAlive = true;
			// Thread.interrupted() clears the flag, so each check consumes the interrupt it
			// reports.
			while (!isInterrupted()) {
				// With no stream, the loop keeps polling until interrupted.
				if (mInputStream != null) {
					try {
						int iBytesRead = mInputStream.read(iBuffer);
						// -1 means end of stream. disconnect interrupts this same thread, so the
						// interrupt check below then ends the loop.
						if (iBytesRead != -1) {
							// Copies only the bytes read. For example, 300 bytes read into the
							// 4096 buffer gives a 300-byte packet.
							byte[] readBuffer = Arrays.copyOf(iBuffer, iBytesRead);
							ConnectionManager.handleReceivedPacket(readBuffer, ConnectionType.USB);
							iBuffer = new byte[4096];
						} else {
							LogUtil.d(TAG, "Stale socket.. disconnecting it..");
							disconnect(false, null, null);
						}
					} catch (IOException e) {
						// An interrupted read is part of teardown, so disconnect is not called
						// again and the reader ends quietly. Otherwise 2704 is thrown, and run
						// reports it to the error UI and the listener.
						if (isInterrupted()) {
							LogUtil.w(TAG, "Can't read data, and thread is interrupted", e);
							isStreamAlive = false;
							return;
						} else {
							LogUtil.w(TAG, "Can't read data, disconnecting!", e);
							disconnect(false, "Can't read data from USB", e);
						}
						isStreamAlive = false;
						throw new ConnectNextException("USB MEDIA IO ERROR", 2704);
					}

					// Also catches the interrupt set when disconnect runs on this thread.
					if (isInterrupted()) {
						isStreamAlive = false;
						LogUtil.i(TAG, "Read some data, but thread is interrupted");
						return;
					}
				}
			}
		}

		private boolean isInterrupted() {
			return Thread.interrupted();
		}

	}

}
