package com.quavorio.smartlink.apptalk.client;

import com.quavorio.smartlink.apptalk.CApptalk;
import com.quavorio.smartlink.apptalk.CConnectionInfo;
import com.quavorio.smartlink.apptalk.IServiceConnection;
import com.quavorio.smartlink.apptalk.Log;
import com.quavorio.smartlink.apptalk.client.file.FileFrameUtils;
import com.quavorio.smartlink.apptalk.client.file.async.FileReceiverExecutor;
import com.quavorio.smartlink.apptalk.client.file.async.FileReceiverTask;

/**
 * Class to handle all activities related to Apptalk Service availabilities
 * and to handle various Service library callbacks
 */
public abstract class GenericClientManager implements IServiceConnection, IGenericClientCallback, FileReceiverTask.ICallback {
    private static final String TAG = GenericClientManager.class.getSimpleName();
    /**
     * Object for synchronization
     */
    private final Object mFileTransferLock = new Object();
    /**
     * Object for Implementation of the interface {@link GenericClientListener}
     */
    protected GenericClientListenerImpl mClientListenerImpl = null;
    /**
     * To keep track of connection with the Service
     */
    private boolean isConnected = false;
    /**
     * Object for {@link FileReceiverExecutor}
     */
    private FileReceiverExecutor mAsyncExecutor = null;

    /**
     * Object for CApptalk
     */
    private CApptalk mApptalk = CApptalk.getInstance();

    /**
     * Default Constructor. Used to register callback for the
     * service related notifications and to create the Listener
     * Implementation class object
     */
    protected GenericClientManager() {
        // Subscribing before the listener below is created means an availability notification
        // delivered in between makes connectToService return -1, because it needs a non-null
        // listener.
        mApptalk.subscribeForDeviceAvailability(this);
        mApptalk.subscribeForServiceAvailability(this);
        mClientListenerImpl = new GenericClientListenerImpl(this);
    }

    /**
     * Perform clean up activities
     */
    public void clear() {
        // Executors are reset first, while mClientListenerImpl is still set, so its executors are
        // stopped too. After clear the listener is null, so connectToService only ever returns -1.
        resetExecutors();
        if (null != mApptalk) {
            mApptalk.unsubscribeForServiceAvailability(this);
            mApptalk.unsubscribeForDeviceAvailability(this);
        }
        if (null != mClientListenerImpl) {
            mClientListenerImpl.clear();
        }
        mClientListenerImpl = null;
    }

    /**
     * This method is used to connect to the Service
     *
     * @return {@link Integer} - 1 if connected, -1 otherwise
     */
    public int connectToService() {
        if (null != mApptalk && null != mClientListenerImpl) {
            // An already connected client also gets -1 and is logged as "Service not available".
            // isConnected is set here and again by the connected callback.
            if (1 == mApptalk.getRemoteServiceInfo(getServiceClass()) &&
                    !isConnected()) {
                // Connect call which returns connection info
                if (1 == mApptalk.connect(this, mClientListenerImpl,
                        0)) {
                    isConnected = true;
                    Log.d(TAG, "Connected to Remote Service::: " + getServiceClass());
                    return 1;
                }
                Log.d(TAG, "Unable to connect with Remote Service::: " + getServiceClass());
                return -1;
            }
            Log.d(TAG, "Service not available::: " + getServiceClass());
        }
        return -1;
    }

    /**
     * This method is inherited from the Interface {@link IServiceConnection}
     */
    @Override
    public void connected(CConnectionInfo connectionInfo) {
        Log.d(TAG, "Service got connected and connection info is::: " + connectionInfo);
        setConnected(true);
    }

    /**
     * This method is inherited from the Interface {@link IServiceConnection}
     */
    @Override
    public void disconnected(CConnectionInfo connectionInfo) {
        Log.d(TAG, "Service got disconnected and connection info is::: " + connectionInfo);
        // Dropping the executors abandons any file reception in progress. Only a new first frame
        // starts another one.
        setConnected(false);
        resetExecutors();
    }

    /**
     * This method is inherited from the Interface {@link IServiceConnection}
     */
    @Override
    public CConnectionInfo getConnectionInfo() {
        // not necessary
        return null;
    }

    /**
     * This abstract method is inherited from the interface {@link IServiceConnection}
     *
     * @return Service Class name as String
     */
    @Override
    public abstract String getServiceClass();

    /**
     * To get the isConnected state
     *
     * @return true - If service is connected; false - If service is not connected
     */
    public boolean isConnected() {
        return isConnected;
    }

    /**
     * This abstract method is inherited from the Interface {@link IServiceConnection}
     */
    @Override
    public abstract void notifyDeviceAvailability(boolean isAvailable, String deviceName, String deviceId);

    /**
     * This method is inherited from the Interface {@link IServiceConnection}
     */
    @Override
    public void notifyServiceAvailability(boolean isAvailable) {
        Log.d(TAG, "notifyServiceAvailability and availability is::: " + isAvailable);
        // Availability drives the connection directly: true connects, false disconnects.
        if (isAvailable) {
            connectToService();
        } else {
            disconnectService();
        }
    }

    @Override
    public void onFileContentReceived(String fileName, int fileType, byte[] content, int contentSize) {
        // Do nothing
    }

    /**
     * All frame routing runs under mFileTransferLock, so the first-frame check and executor
     * replacement never interleave with other frames. A first frame that arrives while a live,
     * busy executor exists is dropped. An idle or finished executor is replaced without being
     * interrupted.
     */
    @Override
    public void onFileDataReceived(byte[] dataBuffer, int dataSize) {
        synchronized (mFileTransferLock) {
            if (FileFrameUtils.checkIsFirstFrame(dataBuffer, dataSize)) {
                if (null != mAsyncExecutor && mAsyncExecutor.isAlive() && mAsyncExecutor.isBusy()) {
                    Log.e(TAG, "Already a file executor is in execution state!");
                } else {
                    Log.d(TAG, "First frame received");
                    FileReceiverTask.Params params = new FileReceiverTask.Params();
                    // Header fields come from the whole frame. Name, session id, total size and
                    // batch size come from the content after the 20-byte header. A bad name length
                    // or a short frame lands in the catch, and no executor is started.
                    try {
                        params.protocolVersion = FileFrameUtils.getProtocolVersionFromFrameHeader(dataBuffer, dataSize);
                        params.totalNumberOfFrames = FileFrameUtils.getTotalFrameNumberFromFrameHeader(dataBuffer, dataSize);
                        params.frameNumber = FileFrameUtils.getFrameNumberFromFrameHeader(dataBuffer, dataSize);
                        params.fileType = FileFrameUtils.getFileTypeFromFrameHeader(dataBuffer, dataSize);
                        byte[] fileFrame = FileFrameUtils.getFileFrameContent(dataBuffer, dataSize);
                        params.fileName = FileFrameUtils.getFileNameFromFileFrameData(fileFrame, dataSize).trim();
                        params.sessionId = FileFrameUtils.getSessionIdFromFileFrameData(fileFrame, dataSize);
                        params.totalFileSize = FileFrameUtils.getTotalFileSizeFromFileFrameData(fileFrame, dataSize);
                        params.batchSize = FileFrameUtils.getBatchSizeFromFileFrameData(fileFrame, dataSize);
                    } catch (IndexOutOfBoundsException e) {
                        Log.e(TAG, "Malformed first frame received: " + e.getMessage());
                        return;
                    }

                    Log.d(TAG, "File name is : " + params.fileName + ", Session ID: " + params.sessionId);

                    // Start the execution
                    mAsyncExecutor = new FileReceiverExecutor();
                    mAsyncExecutor.execute(new FileReceiverTask(mClientListenerImpl, params, this));
                }
            } else {
                Log.d(TAG, "File content received!!!");
                // Frames other than the first are dropped when no executor exists.
                if (null != mAsyncExecutor) {
                    mAsyncExecutor.onFileDataReceived(dataBuffer, dataSize);
                }
            }
        }
    }

    @Override
    public void onFileReceptionEnded(String fileName, int fileType, boolean status) {
        // Do nothing
    }

    @Override
    public void onFileReceptionStarted(String fileName, int fileType, int fileSize) {
        // Do nothing
    }

    @Override
    public void onFileTransferEnded(String fileName, int bytesTransferred, int fileSize, boolean status) {
        // Do nothing
    }

    @Override
    public void onFileTransferErrorOccurred(byte[] errorFrame, int frameSize) {
        // Error frames go to the current executor only and are ignored when there is none.
        synchronized (mFileTransferLock) {
            if (null != mAsyncExecutor) {
                mAsyncExecutor.onFileErrorOccurred(errorFrame, frameSize);
            }
        }
    }

    @Override
    public void onFileTransferProgressUpdate(String fileName, int bytesTransferred, int fileSize) {
        // Do nothing
    }

    @Override
    public void onFileTransferStarted(String fileName, int bytesTransferred, int fileSize) {
        // Do nothing
    }

    /**
     * This method is used disconnect with the Service
     */
    public void disconnectService() {
        if (null != mApptalk) {
            mApptalk.disconnect(this, 0);
        }
        // The flag is cleared even when mApptalk is null. Executors are not touched here.
        isConnected = false;
    }

    /**
     * Stop all executors currently running
     */
    public void resetExecutors() {
        synchronized (mFileTransferLock) {
            // Stop executors
            if (null != mAsyncExecutor && mAsyncExecutor.isAlive()) {
                mAsyncExecutor.interrupt();
            }
            // The reference is cleared whether or not the thread was alive, so the next first frame
            // always creates a new executor.
            mAsyncExecutor = null;
        }
        if (null != mClientListenerImpl) {
            mClientListenerImpl.resetExecutors();
        }
    }

    /**
     * For setting the value of isConnected state
     *
     * @param isConnected - true if service is connected; false otherwise
     */
    public void setConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

}
