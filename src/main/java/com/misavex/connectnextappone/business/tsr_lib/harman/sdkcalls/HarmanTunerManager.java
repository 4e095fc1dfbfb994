/*
 * Adapts the app's ITSRTuner calls to the SDK tuner interface, which it reaches through
 * GenericModel's RCA service. Each command calls the SDK, writes an entry to the app log with
 * Utilities.appendLog and to logcat, and keeps the SDK's int result only for logging. The one
 * exception is getTunerFreqAndPresets, which returns it. Failures are printed and swallowed, and
 * no method checks the tuner interface for null. Asynchronous results come through the
 * ITunerNotifier registered in subscribe: each payload is loaded into a data builder, then
 * GenericModel's tuner receiver is signalled.
 */
package com.misavex.connectnextappone.business.tsr_lib.harman.sdkcalls;

import com.quavorio.tsr.interfaces.ITunerNotifier;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.tsr_lib.common.Utilities;
import com.misavex.connectnextappone.business.tsr_lib.harman.databuilders.HarmanTunerDataBuilder;
import com.misavex.connectnextappone.business.tsr_lib.managers.callbacks.ITSRTunerReceiver;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRTuner;

public class HarmanTunerManager implements ITSRTuner {

    private final static String TAG = "TSRExecutor:H:Tuner";
    /**
     * Lazily created on the first getInstance call and shared by every caller afterwards.
     */
    private static HarmanTunerManager INSTANCE;
    /**
     * Assigned only in subscribe; the notifier callbacks write into it.
     */
    private HarmanTunerDataBuilder harmanTunerDataBuilder;

    private HarmanTunerManager() {
    }

    public static HarmanTunerManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new HarmanTunerManager();
        }
        return INSTANCE;
    }

    @Override
    public void cancelAutoSeek(String band) {
        try {
            // The SDK call runs before the logging, so if it throws, nothing about this request is
            // written to the app log.
            int onAutoSeekCanceled = GenericModel.getInstance().getRCAService().getTunerCallbackInterface().cancelAutoSeek();

            Utilities.appendLog("cancelAutoSeek band >" + band, true);

            LogUtil.d("cancelAutoSeek >", String.valueOf(+onAutoSeekCanceled));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void cancelAutoStore(String band) {
        try {
            int onAutoStoreCanceled = GenericModel.getInstance().getRCAService().getTunerCallbackInterface().cancelAutoStore();
            Utilities.appendLog("cancelAutoSeek band >" + band, true);
            LogUtil.d("cancelAutoStore >", String.valueOf(+onAutoStoreCanceled));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getTunerFreqAndPresets(int currentBand) {
        int count = 0;
        try {

            // The actual frequencies and presets arrive later in onGetTunerFreqAndPresetsResponse;
            // only the count is returned here.
            count = GenericModel.getInstance().getRCAService().getTunerCallbackInterface().getTunerFreqAndPresets(currentBand);
            Utilities.appendLog("getTunerFreqAndPresets band>" + currentBand, true);
            LogUtil.d("getTunerFreqAndPresets>", String.valueOf(+count));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return count;
    }

    @Override
    public void manualTuneAt(int action, String band) {

        try {

            // The result goes only to the log, and band is not used.
            int result = GenericModel.getInstance().getRCAService().getTunerCallbackInterface().manualSeek(action);
            LogUtil.d("manualTuning", result + ", Freq:" + action);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedTPAData(String dataType) {

    }

    @Override
    public int selectTunerPreset(int index, String freq, String band) {
        // The SDK result is only logged; callers always get 0
        try {
            // Logging comes before the SDK call, so the band and freq are recorded even if the
            // call throws. index, the only value sent to the SDK, is not logged here.
            LogUtil.d(TAG, "selectTunerPreset: band>" + band + "freq:" + freq);
            Utilities.appendLog("selectTunerPreset band>" + band + "freq:" + freq, true);
            int result = GenericModel.getInstance().getRCAService().getTunerCallbackInterface().selectTunerPreset(index);
            LogUtil.d("selectTunerPreset >", String.valueOf(result));


        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public void startAutoSeek(int direction, String band) {
        try {
            int onAutoSeekStarted = GenericModel.getInstance().getRCAService().getTunerCallbackInterface().autoSeek(direction);
            Utilities.appendLog("startAutoSeek direction,band>" + direction + ", " + band, true);

            LogUtil.d("startAutoSeek >", String.valueOf(+onAutoSeekStarted));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void startAutoStore(String band) {
        try {
            // autoStore takes no band, so the store runs on whatever band the SDK currently has.
            int onAutoStoreStarted = GenericModel.getInstance().getRCAService().getTunerCallbackInterface().autoStore();
            Utilities.appendLog("startAutoStore >" + band, true);
            LogUtil.d("startAutoStore >", String.valueOf(+onAutoStoreStarted));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void storeTunerPreset(int index, String freq, String band) {

        try {
            int returnVal = GenericModel.getInstance().getRCAService().getTunerCallbackInterface().storeTunerPreset(index);
            Utilities.appendLog("storeTunerPreset band>" + band + "freq:" + freq, true);

            LogUtil.d("storeTunerPreset >", String.valueOf(+returnVal));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void subscribe(ITSRTunerReceiver inTSRTunerReceiver) {
        try {
            // Replaced on each subscribe, so any data held by a previous builder is discarded.
            harmanTunerDataBuilder = new HarmanTunerDataBuilder();
            GenericModel.getInstance().getRCAService().getTunerCallbackInterface().subscribeForTunerCallbacks(new ITunerNotifier() {
                @Override
                public void onGetTunerFreqAndPresetsResponse(String payload) {
                    // String.valueOf turns a null payload into the text "null" instead of
                    // throwing.
                    LogUtil.d("onGetTunerFreqAnd", String.valueOf(payload));
                    Utilities.appendLog("onGetTunerFreqAnd" + payload, false);
                    GenericModel.getInstance().getTuner();
                    // The builder is loaded before the receiver is signalled, so the receiver's
                    // no-argument callback runs after the new data is stored.
                    harmanTunerDataBuilder.loadTunerFreqAndPresets(payload);
                    GenericModel.getInstance().getItsrTunerReceiver().onGetTunerFreqAndPresetsResponse();

                }

                @Override
                public void onSeekStatusUpdate(String payload) {
                    Utilities.appendLog("onSeekStatusUpdate" + payload, false);
                    LogUtil.d("onSeekStatusUpdate", String.valueOf(payload));
                    harmanTunerDataBuilder.loadSeekStatusUpdate(payload);
                    GenericModel.getInstance().getItsrTunerReceiver().onSeekStatusUpdate();
                }

                @Override
                public void onStationTuned(String payload) {
                    Utilities.appendLog("onStationTuned" + payload, false);
                    LogUtil.d("onStationTuned", String.valueOf(payload));
                    harmanTunerDataBuilder.loadStationTuned(payload);
                    GenericModel.getInstance().getItsrTunerReceiver().onStationTuned();
                }

                @Override
                public void onTunerPresetListUpdate(String payload) {
                    Utilities.appendLog("onTunerPresetListUpdate" + payload, false);
                    LogUtil.d("onTunerPresetListUpdate", String.valueOf(payload));
                    harmanTunerDataBuilder.loadTunerPresetListUpdate(payload);
                    GenericModel.getInstance().getItsrTunerReceiver().onTunerPresetListUpdate();
                }

                @Override
                public void onTunerStorePresetUpdate(String payload) {
                    Utilities.appendLog("onTunerStorePreset" + payload, false);
                    LogUtil.d("onTunerStorePreset", String.valueOf(payload));
                    harmanTunerDataBuilder.loadTunerStorePresetUpdate(payload);
                    GenericModel.getInstance().getItsrTunerReceiver().onTunerStorePresetUpdate();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
