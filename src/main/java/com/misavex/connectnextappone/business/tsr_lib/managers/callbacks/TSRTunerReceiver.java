package com.misavex.connectnextappone.business.tsr_lib.managers.callbacks;

import com.misavex.connectnextappone.business.tsr_lib.common.enums.TunerCallback;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.TunerInfoEvent;

import d6.c_2;

/**
 * Maps each tuner callback one-to-one onto a new TunerInfoEvent holding the matching TunerCallback
 * constant, passed to c_2.c().l.
 */
public class TSRTunerReceiver implements ITSRTunerReceiver {

    @Override
    public void onGetTunerFreqAndPresetsResponse() {
        c_2.c().l(new TunerInfoEvent(TunerCallback.ON_GET_TUNER_FREQ_AND_PRESETS_RESPONSE));
    }

    @Override
    public void onSeekStatusUpdate() {
        c_2.c().l(new TunerInfoEvent(TunerCallback.ON_SEEK_STATUS_UPDATE));
    }

    @Override
    public void onStationTuned() {
        c_2.c().l(new TunerInfoEvent(TunerCallback.ON_STATION_TUNED));
    }

    @Override
    public void onTunerPresetListUpdate() {
        c_2.c().l(new TunerInfoEvent(TunerCallback.ON_TUNER_PRESET_LIST_UPDATE));
    }

    @Override
    public void onTunerStorePresetUpdate() {
        c_2.c().l(new TunerInfoEvent(TunerCallback.ON_TUNER_STORE_PRESET_UPDATE));
    }
}
