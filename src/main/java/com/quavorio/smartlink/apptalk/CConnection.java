/*
 * One client connection on a standard channel id, with a bulk channel id stored alongside. The
 * constructor passes itself to the listener through Connect, then starts a reader thread. That
 * thread reads framed packets from the RPC client and hands each complete packet to methodRequest.
 * A frame is a 16-byte header whose first int is the total length, followed by the payload. When a
 * read returns 0 or less, the reader calls close(), which calls Disconnect, stops the thread and
 * removes this connection from its server by standard channel id.
 */
package com.quavorio.smartlink.apptalk;

import java.nio.ByteBuffer;

public class CConnection {
	
	private static final String TAG = CConnection.class.getSimpleName();
	public int       m_stdChId;
    	public int       m_blkChId;
	private IApptalkListener m_appTalkLisInf;
    	private CRPCClient   m_rpc;
	private Thread m_stdChReader = null;// Standard channel reader
	private CConnectionServer m_conServer;// Connection server
	private static final Object m_readLock = new Object();
	/**
	 * 819200 bytes, the largest total packet length, header included, that the reader accepts.
	 */
	private static final int MAX_PACKET_LEN = 100 * 8192;// Receive buffer size of a channel (CChannel)

	public CConnection(IApptalkListener appTalkLisInf, int stdChId, int blkChId,
			CRPCClient rpc, CConnectionServer conServer) {
		m_appTalkLisInf = appTalkLisInf;
		m_stdChId = stdChId;
		m_blkChId = blkChId;
		m_rpc = rpc;
		m_conServer = conServer;
        // Let service know about the new client connection
        // by calling the connected callback method
        m_appTalkLisInf.Connect(CConnection.this);
		// Started after Connect, so the listener already holds this connection when the first
		// methodRequest arrives.
		startStdChReader();
    }

	/**
	 * When called by the reader at the end of its loop, the thread is still alive and interrupts
	 * itself.
	 */
	public void close() {
		m_appTalkLisInf.Disconnect();
        
		if (m_stdChReader != null) {
            if (m_stdChReader.isAlive() == true)
            {
                m_stdChReader.interrupt();
            }
		}
		m_conServer.removeConnection(m_stdChId);
	}

	public void startStdChReader() {
        m_stdChReader = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] tmpHeaderBuffer = new byte[16];
                boolean bClosed = false;
                while (bClosed == false) {
                    int bytesToRead = 16;
                    int bytesCopied = 0;
                    while (bytesToRead > 0) {
                        Log.d(TAG, " <<<<<<< CConnection::stdchReader::run WAITING ON READ :>>>>>>>>>> "+m_stdChId);
                        // Reads at the bytesCopied offset until all 16 header bytes arrive.
                        // Example: reads of 10 and then 6 bytes fill the header in two passes.
                        int nReadBytes = m_rpc.read(m_stdChId, tmpHeaderBuffer,bytesCopied, bytesToRead);
                        if (nReadBytes <= 0) {
                            Log.d(TAG, " <<<<<<< CConnection::stdchReader::run CONNECTION CLOSED :>>>>>>>>>> "+m_stdChId);
	                    bClosed = true;
                            break;
                        }
                        bytesToRead = bytesToRead - nReadBytes;
                        bytesCopied += nReadBytes;
                        Log.d(TAG, " stdchReader::run remainingBytes : "+bytesToRead +" ReadBytes: "+bytesCopied+" Channel ID: "+m_stdChId);
                    }
                    if (bClosed == false) {
                        // Big-endian total length, header included, as written by
                        // CApptalkListener.putHdrInfo.
                        int packetLen = ByteBuffer.wrap(tmpHeaderBuffer).getInt();
                        Log.d(TAG, "packetLength:" + packetLen + " Channel ID: " + m_stdChId);
                        // Lengths from 16 to MAX_PACKET_LEN are accepted. Any other value is only
                        // logged, and the loop goes on to read the next 16 bytes as a header.
                        if (packetLen >= 16 && packetLen > 0 && packetLen <= MAX_PACKET_LEN) {
                            // Example: packetLen 40 gives a 24-byte payload, rejoined with the
                            // header into a 40-byte packet. packetLen 16 passes the header buffer
                            // on its own.
                            int payloadLen = packetLen - 16;
                            if (payloadLen > 0) {
                                Log.d(TAG, "PayloadLen: " + payloadLen + ", Channel ID: " + m_stdChId);
                                byte[] tmpRecvBuffer = new byte[payloadLen];
                                bytesToRead = payloadLen;
                                bytesCopied = 0;
                                while (bytesToRead > 0) {
                                    int nReadBytes = m_rpc.read(m_stdChId, tmpRecvBuffer,bytesCopied, bytesToRead);
                                    if (nReadBytes <= 0) {
                                        Log.w(TAG, " <<<<<<< CConnection::stdchReader::run CONNECTION CLOSED :>>>>>>>>>> "+m_stdChId);
                                        bClosed = true;
                                        break;
                                    }
                                    bytesToRead = bytesToRead - nReadBytes;
                                    bytesCopied += nReadBytes;
                                }
                                if (bClosed == true) {
                                    break;
                                }
                                Log.d(TAG, "Read complete: " +bytesCopied+" on "+ m_stdChId);
                                Log.d(TAG, "****************************************");
                                byte[] pData = new byte[packetLen];
                                /* Creation of the packet */
                                System.arraycopy(tmpHeaderBuffer, 0, pData, 0, 16);
                                System.arraycopy(tmpRecvBuffer, 0, pData, 16, payloadLen);
                                m_appTalkLisInf.methodRequest(pData);
                            }
                            else if (payloadLen == 0) {
                                m_appTalkLisInf.methodRequest(tmpHeaderBuffer);
                            }
                        } else {
                            Log.d(TAG, " ~~~~~~~~ Invalid packet length : packetLen ~~~~~~~~~ "+m_stdChId);
                        }
                    }
                }
                // Runs on the reader thread once the channel reports closed.
                close();
            }
        });
        m_stdChReader.start();
    }

    /**
     * Writes len bytes from offset 0 of message on the standard channel and returns the RPC
     * client's result.
     */
    public int write(byte[] message, int len) {
        int bytesWritten = m_rpc.write(m_stdChId, message, 0, len);
        return bytesWritten;
    }
}
