/*
 * Forwards five tuner callbacks onto the default EventBus as TunerInfoEvent objects: one
 * get-response plus seek-status, station-tuned, preset-list and store-preset notices. Each event's
 * tunerCallback field names the callback that fired. GenericModel holds one instance, which
 * getItsrTunerReceiver returns.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.callbacks;

import com.misavex.connectnextappone.business.tsr_lib.common.enums.TunerCallback;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.TunerInfoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Maps each tuner callback one-to-one onto a new TunerInfoEvent holding the matching TunerCallback
 * constant, passed to EventBus.getDefault().post.
 */
public class TSRTunerReceiver implements ITSRTunerReceiver {

    /**
     * No tuner data is put into the event, so a subscriber learns only which callback fired and
     * must switch on tunerCallback to react.
     */
    @Override
    public void onGetTunerFreqAndPresetsResponse() {
        EventBus.getDefault().post(new TunerInfoEvent(TunerCallback.ON_GET_TUNER_FREQ_AND_PRESETS_RESPONSE));
    }

    @Override
    public void onSeekStatusUpdate() {
        EventBus.getDefault().post(new TunerInfoEvent(TunerCallback.ON_SEEK_STATUS_UPDATE));
    }

    @Override
    public void onStationTuned() {
        EventBus.getDefault().post(new TunerInfoEvent(TunerCallback.ON_STATION_TUNED));
    }

    @Override
    public void onTunerPresetListUpdate() {
        EventBus.getDefault().post(new TunerInfoEvent(TunerCallback.ON_TUNER_PRESET_LIST_UPDATE));
    }

    @Override
    public void onTunerStorePresetUpdate() {
        EventBus.getDefault().post(new TunerInfoEvent(TunerCallback.ON_TUNER_STORE_PRESET_UPDATE));
    }
}
