/*
 * Sends command packets to the connected unit and routes the packets that come back to registered
 * listeners. doAPICall records the request under its tid, can drop a repeat of the last command,
 * and writes the bytes through the connection from the base listener class. methodRequest receives
 * each incoming packet, clears the transaction with the packet's unique ref, and hands it to
 * receivedAPIResponse or receivedCallBack. Those two parse the payload as JSON and pick one of six
 * response or six callback receivers by method id. Receivers are plain fields set through the
 * setters, and a field still null means its packets are discarded.
 */
package com.quavorio.tsr.manager;

import android.os.RemoteException;

import com.quavorio.smartlink.apptalk.CApptalkListener;
import com.quavorio.smartlink.apptalk.CConnection;
import com.quavorio.smartlink.apptalk.EnumPacketType;
import com.quavorio.tsr.callbackinterface.IRCAInterface;
import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.types.EnumRemoteAPIRequests;
import com.quavorio.tsr.types.EnumRemoteCallBacks;
import com.quavorio.tsr.utils.Log;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance, from getInstance, serves as the listener for incoming packets and also sends
 * outgoing requests, so both directions share m_transaction and the repeat-filter state.
 */
public class ReceiverManager extends CApptalkListener {
    private static final String TAG = "ReceiverManager";
    /**
     * volatile so that a thread passing the unlocked null check in getInstance sees a fully built
     * instance.
     */
    private static volatile ReceiverManager mReceiverManager = null;
    /**
     * Outstanding requests keyed by tid, each holding the thread that issued it. Entries are added
     * in doAPICall and removed when a packet with a matching unique ref arrives, or at once when
     * there is no connection, the packet is filtered as a repeat, or the write fails.
     */
    private Hashtable<Integer, CTransaction> m_transaction = new Hashtable<>();
    /**
     * Response receivers, one per group of request ids; each is null until its setter is called,
     * and a response in a group whose receiver is null is dropped without notice.
     */
    private IRCAResponseReceiverInterface mConnResponseReceiverInterface = null;
    private IRCAResponseReceiverInterface mAudioResponseReceiverInterface = null;
    private IRCAResponseReceiverInterface mTunerResponseReceiverInterface = null;
    private IRCAResponseReceiverInterface mMediaResponseReceiverInterface = null;
    private IRCAResponseReceiverInterface mCCMResponseReceiverInterface = null;
    private IRCAResponseReceiverInterface mMLResponseReceiverInterface = null;
    /**
     * Callback receivers, one per group of callback ids, with the same null rule as the response
     * receivers.
     */
    private IRCAInterface mConnCallBackReceiverInterface = null;
    private IRCAInterface mAudioCallBackReceiverInterface = null;
    private IRCAInterface mTunerCallBackReceiverInterface = null;
    private IRCAInterface mMediaCallBackReceiverInterface = null;
    private IRCAInterface mCCMCallBackReceiverInterface = null;
    private IRCAInterface mMLCallBackReceiverInterface = null;

    /**
     * Time and method id of the last packet that passed the repeat filter in doAPICall; the
     * initial -1 matches no method id, so the first command is never dropped.
     */
    private long writtenTime  = 0;
    private int previousCode = -1;

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check keeps two racing threads from building two instances.
     */
    public static ReceiverManager getInstance() {
        if (mReceiverManager == null) {
            synchronized(ReceiverManager.class) {
                if (mReceiverManager == null) {
                    mReceiverManager = new ReceiverManager();
                }
            }
        }
        return mReceiverManager;
    }

    /**
     * Parses the packet payload as JSON and passes it, with the packet's method id, to the
     * response receiver for that id's group; it always returns 0, whether or not any receiver was
     * called.
     */
    private int receivedAPIResponse (byte[] aPacket) {
        // If the payload is not valid JSON, the parse below throws and this empty object is what
        // the receiver gets.
        JSONObject resultReceived = new JSONObject();
        try {
            resultReceived = new JSONObject(new String(getData(aPacket)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "in receivedAPIResponse and response received isssssssssss " + getMethodName(aPacket) + " -- " + resultReceived.toString());
        // the request's ordinal selects the receiver that gets the response
        int requestId = getMethodName(aPacket);
        EnumRemoteAPIRequests[] requests = EnumRemoteAPIRequests.values();
        // For an in-range id, values()[id].ordinal() equals the id itself, so the switch is on the
        // raw method id; an id that is negative or past the enum's end becomes -1 and takes the
        // default branch.
        switch ((requestId >= 0 && requestId < requests.length) ? requests[requestId].ordinal() : -1) {
            // For example, a packet with method id 102 goes to the connection response receiver
            // and one with id 26 to the tuner response receiver.
            case 69:
            case 102:
            case 105:
            case 106:
                try
                {
                    if(null != mConnResponseReceiverInterface)
                        mConnResponseReceiverInterface.onApiCallResponseReceived(getMethodName(aPacket), resultReceived);
                } catch (RemoteException | JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
            case 2:
            case 3:
            case 53:
            case 70:
            case 71:
            case 73:
            case 96:
            case 107:
            case 108:
                try
                {
                    if(null != mAudioResponseReceiverInterface)
                        mAudioResponseReceiverInterface.onApiCallResponseReceived(getMethodName(aPacket), resultReceived);
                } catch (RemoteException | JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 26:
            case 109:
            case 110:
                try
                {
                    if(null != mTunerResponseReceiverInterface)
                        mTunerResponseReceiverInterface.onApiCallResponseReceived(getMethodName(aPacket), resultReceived);
                } catch (RemoteException | JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 15:
            case 81:
            case 82:
            case 83:
            case 84:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90:
            case 91:
            case 92:
            case 93:
            case 94:
            case 95:
            case 97:
            case 98:
            case 99:
            case 100:
            case 101:
            case 111:
            case 112:
                try
                {
                    if(null != mMediaResponseReceiverInterface)
                        mMediaResponseReceiverInterface.onApiCallResponseReceived(getMethodName(aPacket), resultReceived);
                } catch (RemoteException | JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 54:
            case 57:
            case 58:
            case 59:
            case 60:
            case 62:
            case 63:
            case 115:
            case 116:
                try
                {
                    if(null != mMLResponseReceiverInterface)
                        mMLResponseReceiverInterface.onApiCallResponseReceived(getMethodName(aPacket), resultReceived);
                } catch (RemoteException | JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 113:
            case 114:
                try
                {
                    if(null != mCCMResponseReceiverInterface)
                        mCCMResponseReceiverInterface.onApiCallResponseReceived(getMethodName(aPacket), resultReceived);
                } catch (RemoteException | JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Ids listed in no case, including -1, reach no receiver.
            default:
                break;
        }
        return 0;
    }

    /**
     * Works like receivedAPIResponse but checks ids against EnumRemoteCallBacks and calls
     * onCallBackReceived on the callback receivers; it always returns 0.
     */
    private int receivedCallBack (byte[] aPacket) {
        JSONObject resultReceived = new JSONObject();
        try {
            resultReceived = new JSONObject(new String(getData(aPacket)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "in callback response and response received isssssssssss " +  getMethodName(aPacket) + " -- " + resultReceived.toString());
        // the callback's ordinal selects the receiver that gets it
        int callBackId = getMethodName(aPacket);
        EnumRemoteCallBacks[] callBacks = EnumRemoteCallBacks.values();
        // As above, an in-range id selects its own case, and an out-of-range id becomes -1 and is
        // ignored.
        switch ((callBackId >= 0 && callBackId < callBacks.length) ? callBacks[callBackId].ordinal() : -1) {
            case 52:
            case 75:
                try
                {
                    if(null != mConnCallBackReceiverInterface)
                        mConnCallBackReceiverInterface.onCallBackReceived(getMethodName(aPacket), resultReceived);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 53:
            case 54:
            case 67:
            case 69:
            case 71:
            case 76:
                try
                {
                    if(null != mAudioCallBackReceiverInterface)
                        mAudioCallBackReceiverInterface.onCallBackReceived(getMethodName(aPacket), resultReceived);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case 7:
            case 10:
            case 14:
            case 15:
            case 16:
            case 63:
            case 64:
            case 65:
            case 72:
            case 78:
                try
                {
                    if(null != mMediaCallBackReceiverInterface)
                        mMediaCallBackReceiverInterface.onCallBackReceived(getMethodName(aPacket), resultReceived);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            // These ids go to the same media callback receiver as the group above.
            case 8:
            case 9:
            case 11:
            case 12:
            case 13:
                try
                {
                    if(null != mMediaCallBackReceiverInterface)
                        mMediaCallBackReceiverInterface.onCallBackReceived(getMethodName(aPacket), resultReceived);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 74:
            case 80:
                try
                {
                    if(null != mTunerCallBackReceiverInterface)
                        mTunerCallBackReceiverInterface.onCallBackReceived(getMethodName(aPacket), resultReceived);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case 23:
            case 25:
            case 29:
            case 30:
            case 31:
            case 32:
            case 35:
            case 36:
            case 77:
                try
                {
                    if(null != mCCMCallBackReceiverInterface)
                        mCCMCallBackReceiverInterface.onCallBackReceived(getMethodName(aPacket), resultReceived);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case 45:
            case 46:
            case 48:
            case 50:
            case 51:
            case 79:
                try
                {
                    if(null != mMLCallBackReceiverInterface)
                        mMLCallBackReceiverInterface.onCallBackReceived(getMethodName(aPacket), resultReceived);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            // Callback ids in no case are dropped.
            default:
                break;
        }
        return 0;
    }
    /**
     * Registers tid, then writes the packet; it returns 0 only when the write reports more than 0
     * bytes and -1 otherwise. A dropped repeat or a failed write returns -1 without calling
     * responseReceiverInterface, while a missing connection calls it with an error message.
     */
    public int doAPICall(int tid, byte[] data, int datalength, IRCAResponseReceiverInterface responseReceiverInterface) {
        JSONObject errorObject = new JSONObject();
        // The entry holds the calling thread and stays in m_transaction until a reply with that
        // unique ref arrives in methodRequest or one of the failure paths below removes it.
        CTransaction objTranscation = new CTransaction(Thread.currentThread());
        m_transaction.put(tid, objTranscation);
        CConnection connectObject = getConnObject();
        Log.d(TAG, "Connection Object isssssssss  " + getUniqueRef(data) + " -- " + tid + "\n" + connectObject + "\n and Response Receiver issssssss " + responseReceiverInterface + " \n Command sent isssssssssssssss " + getMethodName(data));

        // Example of the filter below: after method 27 is written at t=1000 ms, another 27 at
        // t=1150 is dropped, while 27 at t=1250 or 26 at any time is written.
        if (connectObject != null) {

            // drop a repeat of the same command within 200 ms, except for the listed ones
            if(previousCode == getMethodName(data) && (System.currentTimeMillis() - writtenTime < 200 )&& getMethodName(data) != 4 && getMethodName(data) != 12 && getMethodName(data) != 11 &&
                    getMethodName(data) != 53 && getMethodName(data) != 81 && getMethodName(data) != 48 && getMethodName(data) != 52
                && getMethodName(data) != 26 && getMethodName(data) != 51 && (getMethodName(data) < 105 || getMethodName(data) > 116)){
                // The dropped request's entry is removed so m_transaction holds only requests that
                // were actually written.
                m_transaction.remove(tid);
                return -1;
            }
            // Time and id are updated only for packets that pass the filter, so the 200 ms window
            // runs from the last written packet, not from the last dropped one.
            writtenTime = System.currentTimeMillis();
            previousCode = getMethodName(data);

            Log.d(TAG, " Data written " + writtenTime);

            int result = connectObject.write(data, datalength);
            if (result > 0) {
                return 0;
            }
            // A write reporting 0 or fewer bytes gets no reply to match, so the entry is removed
            // here and -1 is returned.
            m_transaction.remove(tid);
        } else {
            // responseReceiverInterface must be non-null on this path, since it is called directly
            // to report the error.
            m_transaction.remove(tid);
            try {
                errorObject.put("Message", "There is some problem in communicating with Infotainment system. Please turn off and turn on BT and try again later.");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // The error is reported with method id 0 instead of the id of the request that
                // failed.
                responseReceiverInterface.onApiCallResponseReceived(0, errorObject);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    @Override
    public int methodRequest(byte[] mData) {
        int packetType = getPacketType(mData);
        m_transaction.remove(getUniqueRef(mData));
        Log.d(TAG, "Received response  for packet type :::  " + getMethodName(mData));
        // packet type 3 carries a callback, types 1 and 2 an API response
        if (packetType == EnumPacketType.eCallback) {
            return  receivedCallBack(mData);
        } else if (packetType == EnumPacketType.eApiResponse) {
            return  receivedAPIResponse(mData);
        }
        else if (packetType == EnumPacketType.eApiCall) {
            return  receivedAPIResponse(mData);
        }

        // Any other packet type returns -1 without reaching a receiver.
        return -1;
    }

    /**
     * Each setter replaces the previous receiver in its slot; passing null stops delivery for that
     * group.
     */
    public void setConnectionResponseReceiverInterface(IRCAResponseReceiverInterface connResponseReceiverInterface) {
        mConnResponseReceiverInterface = connResponseReceiverInterface;
    }

    public void setConnectionCallBackReceiverInterface(IRCAInterface connCallBackResponseReceiverInterface) {
        mConnCallBackReceiverInterface = connCallBackResponseReceiverInterface;
    }

    public void setAudioResponseReceiverInterface(IRCAResponseReceiverInterface audioResponseReceiverInterface) {
        mAudioResponseReceiverInterface = audioResponseReceiverInterface;
    }

    public void setAudioCallBackReceiverInterface(IRCAInterface audioCallBackResponseReceiverInterface) {
        mAudioCallBackReceiverInterface = audioCallBackResponseReceiverInterface;
    }

    public void setTunerResponseReceiverInterface(IRCAResponseReceiverInterface tunerResponseReceiverInterface) {
        mTunerResponseReceiverInterface = tunerResponseReceiverInterface;
    }

    public void setTunerCallBackReceiverInterface(IRCAInterface tunerCallBackResponseReceiverInterface) {
        mTunerCallBackReceiverInterface = tunerCallBackResponseReceiverInterface;
    }

    public void setMediaResponseReceiverInterface(IRCAResponseReceiverInterface mediaResponseReceiverInterface) {
        mMediaResponseReceiverInterface = mediaResponseReceiverInterface;
    }

    public void setMediaCallBackReceiverInterface(IRCAInterface mediaCallBackResponseReceiverInterface) {
        mMediaCallBackReceiverInterface = mediaCallBackResponseReceiverInterface;
    }

    public void setCCMResponseReceiverInterface(IRCAResponseReceiverInterface ccmResponseReceiverInterface) {
        mCCMResponseReceiverInterface = ccmResponseReceiverInterface;
    }

    public void setCCMCallBackReceiverInterface(IRCAInterface ccmCallBackResponseReceiverInterface) {
        mCCMCallBackReceiverInterface = ccmCallBackResponseReceiverInterface;
    }

    public void setMLResponseReceiverInterface(IRCAResponseReceiverInterface mlResponseReceiverInterface) {
        mMLResponseReceiverInterface = mlResponseReceiverInterface;
    }

    public void setMLCallBackReceiverInterface(IRCAInterface mlCallBackResponseReceiverInterface) {
        mMLCallBackReceiverInterface = mlCallBackResponseReceiverInterface;
    }
}
