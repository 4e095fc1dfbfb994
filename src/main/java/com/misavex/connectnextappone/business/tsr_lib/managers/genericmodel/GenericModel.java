/*
 * Keeps shared head-unit state behind the single instance that getInstance creates on its first
 * call. That state covers per-feature models for tuner, audio, media, climate and mood light, and
 * callback receiver objects; the mood-light and tuner receivers post EventBus events. It also
 * holds service handles, browse levels, power mode, status flags and a stack of music blocker
 * types. Getters for the feature models and for the tuner, audio, media, CCM and mood-light
 * receivers build a default whenever the field is null. releaseGenericModel swaps the feature
 * models for fresh ones. Only getInstance and the three blocker methods are synchronized.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel;

import android.util.Log;

import com.quavorio.tsr.service.RCAService;
import com.misavex.connectnext.aidl.impl.ConnectNext;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.HUVariant;
import com.misavex.connectnextappone.business.tsr_lib.managers.callbacks.ITSRAudioReceiver;
import com.misavex.connectnextappone.business.tsr_lib.managers.callbacks.ITSRConnectionReceiver;
import com.misavex.connectnextappone.business.tsr_lib.managers.callbacks.ITSRMediaReceiver;
import com.misavex.connectnextappone.business.tsr_lib.managers.callbacks.ITSRMoodLightReceiver;
import com.misavex.connectnextappone.business.tsr_lib.managers.callbacks.ITSRTunerReceiver;
import com.misavex.connectnextappone.business.tsr_lib.managers.callbacks.TSRAudioReceiver;
import com.misavex.connectnextappone.business.tsr_lib.managers.callbacks.TSRCCMReceiver;
import com.misavex.connectnextappone.business.tsr_lib.managers.callbacks.TSRConnectionReceiver;
import com.misavex.connectnextappone.business.tsr_lib.managers.callbacks.TSRMediaReceiver;
import com.misavex.connectnextappone.business.tsr_lib.managers.callbacks.TSRMoodLightReceiver;
import com.misavex.connectnextappone.business.tsr_lib.managers.callbacks.TSRTunerReceiver;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.audio.Audio;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.ccm.ClimateControlModel;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.Media;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.moodlight.MoodLightModel;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.tuner.Tuner;
import com.misavex.connectnextappone.ui.fragments.musicfragments.UsbFragment;
import com.misavex.connectnextappone.utils.Constants;

import java.util.Stack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenericModel {

    public boolean isFromPowerModeUpdate() {
        return isFromPowerModeUpdate;
    }

    public void setFromPowerModeUpdate(boolean fromPowerModeUpdate) {
        isFromPowerModeUpdate = fromPowerModeUpdate;
    }

    /**
     * Starts false; only the setter changes it, and no method here acts on it, so what it means is
     * up to callers.
     */
    private boolean isFromPowerModeUpdate = false;

    public boolean isConnectionSubscribed() {
        return isConnectionSubscribed;
    }

    public void setConnectionSubscribed(boolean connectionSubscribed) {
        isConnectionSubscribed = connectionSubscribed;
    }

    private boolean isConnectionSubscribed = false;

    private boolean isConnectNextServiceConnected;

    /**
     * Returns -1 until setBrowseLevel has been called.
     */
    public int getBrosweLevel() {
        return brosweLevel;
    }

    // static variable single_instance of type Singleton
    private static GenericModel single_instance = null;

    /**
     * These feature models start null and are built by their getters on first access; setters may
     * replace them, and releaseGenericModel resets them.
     */
    private Tuner tuner;
    private Audio audio;
    private Media media;
    private ClimateControlModel climate;
    private MoodLightModel moodLightModel;
    /**
     * Receivers are created together with the model; unlike the feature models,
     * releaseGenericModel leaves them untouched.
     */
    private ITSRTunerReceiver itsrTunerReceiver = new TSRTunerReceiver();
    private ITSRAudioReceiver itsrAudioReceiver = new TSRAudioReceiver();
    private ITSRMediaReceiver itsrMediaReceiver = new TSRMediaReceiver();
    private ITSRMoodLightReceiver itsrMoodLightReceiver = new TSRMoodLightReceiver();

    /**
     * Held as the concrete TSRCCMReceiver type, and getItsrccmReceiver returns that type rather
     * than an interface.
     */
    private TSRCCMReceiver itsrccmReceiver = new TSRCCMReceiver();
    /**
     * Has no setter, and its getter has no null fallback, unlike the other receivers.
     */
    private ITSRConnectionReceiver itsrConnectionReceiver = new TSRConnectionReceiver();


    public boolean isInitNotifyRecieved() {
        return isInitNotifyRecieved;
    }

    public void setInitNotifyRecieved(boolean initNotifyRecieved) {
        isInitNotifyRecieved = initNotifyRecieved;
    }



    private boolean isInitNotifyRecieved = false;

    private int brosweLevel = -1;
    private HUVariant huVariant;

    /**
     * The service handles have no lazy creation; their getters return null until the matching
     * setter has run.
     */
    @SerializedName("slot_id")
    @Expose
    private ConnectNext connectNextInterface;

    @SerializedName("slot_id")
    @Expose
    private RCAService rcaService;

    /**
     * Newest blocker sits on top; addBlockerToCollection checks contains before pushing, so each
     * type appears at most once.
     */
    private Stack<Constants.MUSIC_BLOCKER_TYPE> mBlockerCollection = new Stack<>();


    /**
     * Removes the given type wherever it sits in the stack, not only from the top. An empty stack
     * or an absent type is only logged, and any exception is printed rather than thrown.
     */
    public synchronized void removeAndGetBlockerForDisplay(Constants.MUSIC_BLOCKER_TYPE blocker_type) {
        try {
            if (mBlockerCollection == null || mBlockerCollection.isEmpty()) {
                Log.d("BLOCKER_TEST", "removeAndGetBlockerForDisplay:collection empty :" + blocker_type);
            } else {
                if (mBlockerCollection.contains(blocker_type)) {
                    // Stack inherits Vector.remove(Object), which drops the first equal element;
                    // with no duplicates that is the only one. Example: with [A, B, C] and C on
                    // top, removing B leaves [A, C] with C still on top.
                    mBlockerCollection.remove(blocker_type);
                    Log.d("BLOCKER_TEST", "removeAndGetBlockerForDisplay:remove succussfull : " + blocker_type);
                } else {
                    Log.d("BLOCKER_TEST", "removeAndGetBlockerForDisplay:collection not contains : " + blocker_type);
                }


            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the live stack rather than a copy, so callers that push to it directly skip the
     * duplicate check in addBlockerToCollection.
     */
    public synchronized Stack<Constants.MUSIC_BLOCKER_TYPE> getBlockerCollection() {
        return mBlockerCollection;
    }


    /**
     * A repeated add is ignored. Adding A to [A, B] leaves [A, B], so a re-added blocker keeps its
     * old position instead of moving to the top.
     */
    public synchronized void addBlockerToCollection(Constants.MUSIC_BLOCKER_TYPE blocker_type) {

        if (mBlockerCollection == null) {
            mBlockerCollection = new Stack<>();
        }
        Log.d("BLOCKER_TEST", "addBlockerToCollection: " + blocker_type);
        if (!mBlockerCollection.contains(blocker_type)) {
            Log.d("BLOCKER_TEST", "addBlockerToCollection: Added successfully :" + blocker_type);

            mBlockerCollection.push(blocker_type);
        }

    }

    public HUVariant getHuVariant() {
        return huVariant;
    }

    public void setHuVariant(HUVariant huVariant) {
        this.huVariant = huVariant;
    }

    /**
     * Defaults to 0 until setVehiclePowerMode is called.
     */
    private int vehiclePowerMode;

    public ConnectNext getConnectNextInterface() {
        return connectNextInterface;
    }

    public void setConnectNextInterface(ConnectNext connectNextInterface) {
        this.connectNextInterface = connectNextInterface;
    }

    public RCAService getRCAService() {
        return rcaService;
    }

    public void setRCAService(RCAService rcaService) {
        this.rcaService = rcaService;
    }

    /**
     * Also logs the new value under UsbFragment's tag.
     */
    public void setBrowseLevel(int brosweLevel) {
        this.brosweLevel = brosweLevel;
        LogUtil.d(UsbFragment.TAG,"setBrowseLevel::"+brosweLevel);
    }

    /**
     * Separate from brosweLevel, also -1 by default, and its setter does no logging.
     */
    private int q5BrowseLevel = -1;

    public int getQ5BrowseLevel() {
        return q5BrowseLevel;
    }

    public void setQ5BrowseLevel(int q5BrowseLevel) {
        this.q5BrowseLevel = q5BrowseLevel;
    }

    public MoodLightModel getMoodLightModel() {

        if (moodLightModel == null) {
            moodLightModel = new MoodLightModel();
        }
        return moodLightModel;
    }

    public void setMoodLightModel(MoodLightModel moodLightModel) {
        this.moodLightModel = moodLightModel;
    }

    public boolean isAlbumArtRequested() {
        return isAlbumArtRequested;
    }

    public void setAlbumArtRequested(boolean albumArtRequested) {
        isAlbumArtRequested = albumArtRequested;
    }

    private boolean isAlbumArtRequested;


    // static method to create instance of Singleton class
    public static synchronized GenericModel getInstance() {
        // Because the method is synchronized, concurrent first calls still create exactly one
        // instance; every later call returns that same object.
        if (single_instance == null) {
            single_instance = new GenericModel();
        }
        return single_instance;
    }


    /**
     * Drops the five feature models and rebuilds them as fresh objects. Receivers, flags, service
     * handles and the blocker stack are left as they are. Callers that still hold the old model
     * objects keep their old state.
     */
    public void releaseGenericModel() {
        try {
            tuner = null;
            audio = null;
            media = null;
            climate = null;
            moodLightModel = null;
            // The getters run on the getInstance() object, so the fresh models are built on the
            // singleton.
            GenericModel.getInstance().getTuner();
            GenericModel.getInstance().getAudio();
            GenericModel.getInstance().getMedia();
            GenericModel.getInstance().getClimate();
            GenericModel.getInstance().getMoodLightModel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Tuner getTuner() {
        if (tuner == null) {
            tuner = new Tuner();
        }
        return tuner;
    }

    public void setTuner(Tuner tuner) {
        this.tuner = tuner;
    }

    public Audio getAudio() {
        if (audio == null) {
            audio = new Audio();
        }
        return audio;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    public Media getMedia() {
        if (media == null) {
            media = new Media();
        }
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public ITSRTunerReceiver getItsrTunerReceiver() {
        if (itsrTunerReceiver == null) {
            itsrTunerReceiver = new TSRTunerReceiver();
        }
        return itsrTunerReceiver;
    }

    public ITSRAudioReceiver getItsrAudioReceiver() {
        if (itsrAudioReceiver == null) {
            itsrAudioReceiver = new TSRAudioReceiver();
        }
        return itsrAudioReceiver;
    }

    public ITSRMediaReceiver getItsrMediaReceiver() {
        if (itsrMediaReceiver == null) {
            itsrMediaReceiver = new TSRMediaReceiver();
        }
        return itsrMediaReceiver;
    }

    /**
     * Has no setter; only releaseGenericModel replaces it.
     */
    public ClimateControlModel getClimate() {
        if (climate == null) {
            climate = new ClimateControlModel();
        }
        return climate;
    }


    public int getVehiclePowerMode() {
        return vehiclePowerMode;
    }


    public void setVehiclePowerMode(int vehiclePowerMode) {
        this.vehiclePowerMode = vehiclePowerMode;
    }



    public TSRCCMReceiver getItsrccmReceiver() {
        if (itsrccmReceiver == null) {
            itsrccmReceiver = new TSRCCMReceiver();
        }
        return itsrccmReceiver;
    }


    /**
     * Passing null is allowed; the next getItsrMoodLightReceiver call then builds a default
     * TSRMoodLightReceiver.
     */
    public void setItsrMoodLightReceiver(ITSRMoodLightReceiver itsrMoodLightReceiver) {
        this.itsrMoodLightReceiver = itsrMoodLightReceiver;
    }

    public ITSRMoodLightReceiver getItsrMoodLightReceiver() {
        if (itsrMoodLightReceiver == null) {
            itsrMoodLightReceiver = new TSRMoodLightReceiver();
        }
        return itsrMoodLightReceiver;
    }


    /**
     * May return null if the field were ever cleared, because this getter builds no default.
     */
    public ITSRConnectionReceiver getItsrConnectionReceiver() {
        return itsrConnectionReceiver;
    }

}
