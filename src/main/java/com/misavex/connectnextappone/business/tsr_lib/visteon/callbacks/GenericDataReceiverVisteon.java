/*
 * Singleton receiver that parses JSON packets from the HU with Gson and routes them to six manager
 * interfaces supplied through setInterfaceObject. onReceivedTPAData reads tsr_type: type 1 packets
 * that mention tsr_init become an HUAckReceivedEvent on EventBus, and type 2 packets go to
 * handleNotifyResponses. That method picks a manager by tsr category and, for media operations, by
 * active source. Most categories are dropped until GenericModel reports that the init notify
 * arrived. A ProcessPacket worker, started by connectedToHU and stopped by disConnectedToHU, can
 * run the same dispatch from a queue.
 */
package com.misavex.connectnextappone.business.tsr_lib.visteon.callbacks;

import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextapp.aidl.ITPADataReceiver;
import com.misavex.connectnextappone.business.tsr_lib.common.Utilities;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.CurrentActSrc;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.TSRCategoryNotify;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.HUAckReceivedEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRAudio;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRCCM;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRConnection;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRMedia;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRMoodLight;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRTuner;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.BaseModel;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.HUAck;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.LibPacketProcessor;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * Receives TPA data from the HU and dispatches it to the matching manager.
 */
public class GenericDataReceiverVisteon implements ITPADataReceiver
{
    String TAG = "TSRExecutorV::GenericData";
    private static GenericDataReceiverVisteon mInstance = null;

    /**
     * Dispatch targets. All of them stay null until setInterfaceObject runs, and a packet routed
     * to a null one throws NullPointerException.
     */
    private ITSRConnection connectionManager = null;
    private ITSRTuner tunerManager = null;
    private ITSRAudio audioManager = null;
    private ITSRMedia mediaManager = null;
    private ITSRCCM ccmManager = null;
    private ITSRMoodLight moodLightManager = null;

    private Gson gson;

    private ProcessPacket mProcessPacket;
    public static GenericDataReceiverVisteon getInstance()
    {
        if(mInstance == null)
        {
            mInstance = new GenericDataReceiverVisteon();
        }
        return mInstance;
    }

    private GenericDataReceiverVisteon()
    {
        gson = new Gson();
        mProcessPacket = new ProcessPacket();
    }



    @Override
    public IBinder asBinder() {
        return null;
    }

    /**
     * Receives tpa data from the HU.
     *
     * @param communicationPacket
     */


    @Override
    public void onReceivedTPAData(String communicationPacket)
    {

        Utilities.appendLog(communicationPacket,false);
        try {
            // This first parse reads only the common header. Text that is not JSON makes Gson
            // throw, and the catch below handles it.
            BaseModel baseModel = gson.fromJson(communicationPacket, BaseModel.class);

            // Gson returns null for an empty packet, so this check skips empty input.
            if ( baseModel != null )
            {
                switch ( baseModel.getTsrType() )
                {
                    case 1:
                        if ( !TextUtils.isEmpty(communicationPacket) )
                        {
                            // Only the tsr_init acknowledgement becomes an event. The test is a
                            // plain substring search of the raw text, so it matches that word
                            // anywhere in the packet.
                            if(communicationPacket.contains("tsr_init"))
                            {
                                HUAck huAck = gson.fromJson(communicationPacket, HUAck.class);
                                EventBus.getDefault().post(new HUAckReceivedEvent(huAck));
                            }
                        }
                        break;
                    case 2:
                        // Type 2 dispatch runs synchronously on the thread that delivered the
                        // packet, not on the ProcessPacket worker, and it parses the packet a
                        // second time.
                        handleNotifyResponses(communicationPacket);
                        break;
                    default:
                        break;
                }
            }
        }catch (Exception e){
            // Any failure in parsing or dispatch, such as an unknown category or a null manager,
            // is only printed, and the packet is dropped.
            e.printStackTrace();
        }

    }

    /**
     * Queue-fed worker built on LibPacketProcessor. setPacket enqueues raw packets, and run hands
     * each one to handleNotifyResponses in arrival order on a background-priority thread.
     */
    class ProcessPacket extends LibPacketProcessor<String>
    {

        private ProcessPacket() {
            super();
            LogUtil.d(TAG, "Called ProcessPacket constructor");
        }

        public void setPacket(String iPacket)
        {
            try {
                // If the caller is interrupted while enqueuing, the packet is dropped after the
                // trace is printed.
                mBinaryTaskQueue.put(iPacket);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // take blocks until a packet arrives. An interrupt is logged, and then the loop checks
            // mExecuteTask again.
            while (mExecuteTask)
            {
                try {
                    String iTask = mBinaryTaskQueue.take();
                    handleNotifyResponses(iTask);
                }catch (InterruptedException ex)
                {
                    LogUtil.e("HU SYNC THREAD", "InterruptedException # ");
                }

            }
        }
    }

    /**
     * All bulk bytes go to the media manager, whatever packetId or bIsSuccess say.
     */
    @Override
    public void onReceivedBulkTPAData(long packetId, byte[] tpaDataBytes , boolean bIsSuccess)
    {
        mediaManager.onReceivedTPABulkData(tpaDataBytes);
    }


    /**
     * The start of a bulk transfer is answered with 0 without using any argument.
     */
    @Override
    public long onReceivedInitBulkTPAData(final String filePath, String requestAction , String requestDetail , final int totalDataSize)
    {
        return 0;
    }

    @Override
    public void onReceivedBulkDataTransferStatus(String packetId, int status, String message)
    {
    }

    @Override
    public void onReceivedBulkDataTransferProgress(String requestID, String slotID, int chunkNumber, int chunksExpectedInSlot, long chunkSize, int slotNumber) {

    }


    /**
     * Must run before packets arrive. It replaces all six managers at once, so a null argument
     * makes that route throw when it is used.
     */
    public void setInterfaceObject(ITSRConnection connectionManager,ITSRTuner tunerManager,ITSRAudio audioManager,ITSRMedia mediaManager,ITSRCCM ccmManager,ITSRMoodLight moodLightManager)
    {
        this.connectionManager = connectionManager;
        this.tunerManager = tunerManager;
        this.audioManager = audioManager;
        this.mediaManager = mediaManager;
        this.ccmManager = ccmManager;
        this.moodLightManager = moodLightManager;
    }

    /**
     * Starts the worker object built in the constructor; disConnectedToHU stops it through logOut.
     */
    public void  connectedToHU() {
        mProcessPacket.start();
    }

    public void  disConnectedToHU() {
        mProcessPacket.logOut();
    }

    /**
     * Chooses a manager by tsr category and passes the raw packet on unchanged, so each manager
     * does its own parsing.
     */
    private void handleNotifyResponses(String libData)
    {
        LogUtil.d(TAG,"handleNotifyResponses::"+libData);
        BaseModel baseModel = gson.fromJson(libData, BaseModel.class);
        String currentAct = "";
        // Upper-cased with Locale.ROOT and trimmed, so "tsr_chg_aud_src " maps to TSR_CHG_AUD_SRC.
        // A name with no constant throws IllegalArgumentException, and a missing category throws
        // NullPointerException.
        TSRCategoryNotify tsrCategory = TSRCategoryNotify.valueOf(baseModel.getTsrcategory().toUpperCase(Locale.ROOT).trim());

        switch (tsrCategory)
        {
            // Connection categories, the two light categories and the picture viewer are not gated
            // by GenericModel, so they are routed even before the init notify.
            case TSR_INIT:
            case TSR_STATE_CHANGE_NOTIFY:
            case TSR_AVBL_SETTING_CHANGE_NOTIFY:
                connectionManager.onReceivedTPAData(libData);
                break;
            case TSR_AMBIENTLIGHT_SETTING_NOTIFY:
            case TSR_MOODLIGHT_SETTING_NOTIFY:
                moodLightManager.onReceivedTPAData(libData);
                break;
            case TSR_CHG_AUD_SRC:
                // Once init has arrived, the audio manager always gets an audio-source change, and
                // exactly one of tuner or media also gets it.
                if(GenericModel.getInstance().isInitNotifyRecieved()) {
                    audioManager.onReceivedTPAData(libData);
                    // cur_actv_src is used first, with cur_actv_media as the fallback, and if both
                    // are null equals throws. The comparison is case sensitive, so "FMRADIO" would
                    // go to media.
                    String actSrc = baseModel.getCurActvSrc() != null ? baseModel.getCurActvSrc() : baseModel.getCurActvMedia();
                    if (actSrc.equals("fmradio") || actSrc.equals("amradio") ||actSrc.equals("drmradio"))
                        tunerManager.onReceivedTPAData(libData);
                    else
                        mediaManager.onReceivedTPAData(libData);
                }
                break;
            case TSR_AVBL_MEDIA_CHANGE_NOTIFY:
                if(GenericModel.getInstance().isInitNotifyRecieved())
                    audioManager.onReceivedTPAData(libData);
                break;
            case TSR_SETTING_AUDIO_NOTIFY:
                if(GenericModel.getInstance().isInitNotifyRecieved())
                    audioManager.onReceivedTPAData(libData);
                break;
            case TSR_CONTROL_CCM_NOTIFY:
                if(GenericModel.getInstance().isInitNotifyRecieved())
                    ccmManager.onReceivedTPAData(libData);
                break;
            case TSR_MEDIABROWSE_RESP:
                if(GenericModel.getInstance().isInitNotifyRecieved())
                    mediaManager.onReceivedTPAData(libData);
                break;
            case TSR_MEDIABROWSE_NOTIFY:
                if(GenericModel.getInstance().isInitNotifyRecieved())
                    mediaManager.onReceivedTPAData(libData);
                break;
            case TSR_PICTUREVIEWER_NOTIFY:
                mediaManager.onReceivedTPAData(libData);
                break;
            case TSR_MEDIA_OPERATION:
                // The source is resolved before the init check, so a packet lacking both source
                // fields throws even when it would otherwise be skipped.
                currentAct = baseModel.getCurActvSrc() != null ? baseModel.getCurActvSrc() : baseModel.getCurActvMedia();
                // Upper-cased to match CurrentActSrc constant names; for example, "usbaudio"
                // becomes USBAUDIO.
                currentAct = currentAct.toUpperCase(Locale.ROOT);
                if(GenericModel.getInstance().isInitNotifyRecieved())
                handleMediaOperationNotify(currentAct,libData);
                break;
            case TSR_NOWPLAYING_NOTIFY:
                currentAct = baseModel.getCurActvSrc() != null ? baseModel.getCurActvSrc() : baseModel.getCurActvMedia();
                currentAct = currentAct.toUpperCase(Locale.ROOT);
                if(GenericModel.getInstance().isInitNotifyRecieved())
                handleMediaOperationNotify(currentAct,libData);
                break;
            default:

                break;
        }

    }

    /**
     * Routes a media operation or now-playing packet by an upper-case source name. AUX goes to
     * audio, AMRADIO and FMRADIO go to the tuner, and USBVIDEO, BT_AUDIO, USBAUDIO and IPOD go to
     * media.
     */
    public void handleMediaOperationNotify(String actSrc ,String libData)
    {
        // A name with no constant throws IllegalArgumentException, which reaches the catch in
        // onReceivedTPAData when the call comes from there.
        CurrentActSrc currentActSrc = CurrentActSrc.valueOf(actSrc);

        switch (currentActSrc)
        {
            case AUX:
                audioManager.onReceivedTPAData(libData);
                break;
            case AMRADIO:
            case FMRADIO:
                tunerManager.onReceivedTPAData(libData);
                break;
            case USBVIDEO:
            case BT_AUDIO:
            case USBAUDIO:
            case IPOD:
                mediaManager.onReceivedTPAData(libData);
                break;
            // Any constant not listed above is ignored.
            default:

                break;

        }
    }

}
