/*
 * Bridges the app's mood light commands and queries to the vehicle SDK's mood light interface,
 * which it reaches through GenericModel's RCA service. Command methods log their arguments and
 * pass them unchanged to the SDK. Query methods only send requests and return nothing; the answers
 * arrive later through the notifier that subscribe registers. Each notifier callback stores its
 * JSON-like payload string in a data builder and then signals the mood light receiver held by
 * GenericModel. subscribe must therefore run before any query if the answers are to be handled,
 * and each subscribe call replaces the builder.
 */
package com.misavex.connectnextappone.business.tsr_lib.harman.sdkcalls;

import com.quavorio.tsr.interfaces.IMoodLightNotifier;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.tsr_lib.harman.databuilders.HarmanMoodLightDataBuilder;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRMoodLight;

public class HarmanMoodLightManager implements ITSRMoodLight {

    private final static String TAG = "TSRExecutor:H:Mood";
    /**
     * Created on the first getInstance call and then reused; all callers share this one manager
     * and its builder.
     */
    private static HarmanMoodLightManager INSTANCE;
    /**
     * Stays null until subscribe runs; every notifier callback writes into whichever builder the
     * latest subscribe created.
     */
    private HarmanMoodLightDataBuilder harmanMoodLightDataBuilder;

    /**
     * Private, so getInstance is the only way to obtain a manager.
     */
    private HarmanMoodLightManager() {
    }

    public static HarmanMoodLightManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new HarmanMoodLightManager();
        }
        return INSTANCE;
    }

    @SuppressWarnings("Depricated")
    @Override
    public void changeMLActiveArea(int ml_active_area, int zone_flag) {
        try {
            LogUtil.d("changeMLActiveArea > ", "Active Zone:" + ml_active_area + "Area Type:" + zone_flag);
            // When the SDK has no mood light interface, the command is dropped silently and the
            // caller gets no sign of it.
            if (GenericModel.getInstance().getRCAService().getMoodLightCallbackInterface() != null) {
                GenericModel.getInstance().getRCAService().getMoodLightCallbackInterface().setMLActiveArea(ml_active_area, zone_flag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeMLActiveColor(int moodLightColor) {
        try {
            LogUtil.d("changeMLActiveColor >", String.valueOf(+moodLightColor));
            if (GenericModel.getInstance().getRCAService().getMoodLightCallbackInterface() != null) {
                GenericModel.getInstance().getRCAService().getMoodLightCallbackInterface().setMLActiveColor(moodLightColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeMLActiveIntensity(int moodLightIntensity) {
        try {
            LogUtil.d("changeMLActiveIntensi >", String.valueOf(moodLightIntensity));
            if (GenericModel.getInstance().getRCAService().getMoodLightCallbackInterface() != null) {
                GenericModel.getInstance().getRCAService().getMoodLightCallbackInterface().setMLActiveIllumLevel(moodLightIntensity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeMLActiveMode(int moodLightMode) {
        try {
            LogUtil.d("changeMLActiveMode >", String.valueOf(moodLightMode));
            if (GenericModel.getInstance().getRCAService().getMoodLightCallbackInterface() != null) {
                GenericModel.getInstance().getRCAService().getMoodLightCallbackInterface().setMLActiveMode(moodLightMode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getMoodLightState() {
        try {
            if (GenericModel.getInstance().getRCAService().getMoodLightCallbackInterface() != null) {
                GenericModel.getInstance().getRCAService().getMoodLightCallbackInterface().getMoodLightState();
                GenericModel.getInstance().getRCAService().getMoodLightCallbackInterface().getMLParkLampState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getMoofLightConfiguration() {
        try {
            LogUtil.d("getMoofLightConfig >", "getMoodLightState(),getMLParkLampState(),getMLActiveAreaList(),getMLActiveMode(),getMLActiveColor(),getMLActiveIllumLevel()");
            if (GenericModel.getInstance().getRCAService().getMoodLightCallbackInterface() != null) {
                GenericModel.getInstance().getRCAService().getMoodLightCallbackInterface().getMoodLightState();
                GenericModel.getInstance().getRCAService().getMoodLightCallbackInterface().getMLParkLampState();
                GenericModel.getInstance().getRCAService().getMoodLightCallbackInterface().getMLActiveAreaList();
                GenericModel.getInstance().getRCAService().getMoodLightCallbackInterface().getMLActiveMode();
                GenericModel.getInstance().getRCAService().getMoodLightCallbackInterface().getMLActiveColor();
                GenericModel.getInstance().getRCAService().getMoodLightCallbackInterface().getMLActiveIllumLevel();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty, so TPA data reaching this manager has no effect.
     */
    @Override
    public void onReceivedTPAData(String dataType) {

    }

    @Override
    public void subscribe() {
        try {
            // A fresh builder each time drops any data the earlier builder held.
            harmanMoodLightDataBuilder = new HarmanMoodLightDataBuilder();
            // Unlike the command methods, this call has no null check. If the interface is absent,
            // the exception is caught below and no callbacks are registered.
            GenericModel.getInstance().getRCAService().getMoodLightCallbackInterface().subscribeForMoodlightCallbacks(new IMoodLightNotifier() {
                @Override
                public void onGetMLActiveAreaListResponse(String payload) {
                    LogUtil.d("onGetMLActiveAreListR>>", payload);
                    harmanMoodLightDataBuilder.loadGetMLActiveAreaListResponse(payload);
                    GenericModel.getInstance().getItsrMoodLightReceiver().onGetMLActiveAreaListResponse();
                }

                @Override
                public void onGetMLActiveColorResponse(String payload) {
                    LogUtil.d("onGetMLActiveColorR>>", payload);
                    harmanMoodLightDataBuilder.loadGetMLActiveColorResponse(payload);
                    GenericModel.getInstance().getItsrMoodLightReceiver().onGetMLActiveColorResponse();
                }

                @Override
                public void onGetMLActiveIllumLevelResponse(String payload) {
                    LogUtil.d("onGetMLActIllumLevelR>>", payload);
                    harmanMoodLightDataBuilder.loadGetMLActiveIllumLevelResponse(payload);
                    GenericModel.getInstance().getItsrMoodLightReceiver().onGetMLActiveIllumLevelResponse();
                }

                @Override
                public void onGetMLActiveModeResponse(String payload) {
                    LogUtil.d("onGetMLActiveModeR>>", payload);
                    harmanMoodLightDataBuilder.loadGetMLActiveModeResponse(payload);
                    GenericModel.getInstance().getItsrMoodLightReceiver().onGetMLActiveModeResponse();
                }

                @Override
                public void onGetMLParkLampStateResponse(String payload) {
                    LogUtil.d("onGetMLParkLampStateR>>", payload);
                    harmanMoodLightDataBuilder.loadGetMLParkLampStateResponse(payload);
                    GenericModel.getInstance().getItsrMoodLightReceiver().onGetMLParkLampStateResponse();
                }

                @Override
                public void onMLActiveAreaListUpdate(String payload) {
                    LogUtil.d("onMLActiveAreaListU>>", payload);
                    harmanMoodLightDataBuilder.loadMLActiveAreaListUpdate(payload);
                    GenericModel.getInstance().getItsrMoodLightReceiver().onMLActiveAreaListUpdate();
                }

                @Override
                public void onMLActiveColorUpdate(String payload) {
                    LogUtil.d("onMLActiveColorUpdate>>", payload);
                    harmanMoodLightDataBuilder.loadMLActiveColorUpdate(payload);
                    GenericModel.getInstance().getItsrMoodLightReceiver().onMLActiveColorUpdate();
                }

                @Override
                public void onMLActiveIllumLevelUpdate(String payload) {
                    LogUtil.d("onMLActIllumLevelUe>>", payload);
                    harmanMoodLightDataBuilder.loadMLActiveIllumLevelUpdate(payload);
                    GenericModel.getInstance().getItsrMoodLightReceiver().onMLActiveIllumLevelUpdate();
                }

                @Override
                public void onMLActiveModeUpdate(String payload) {
                    LogUtil.d("onMLActiveModeUpdate>>", payload);
                    harmanMoodLightDataBuilder.loadMLActiveModeUpdate(payload);
                    GenericModel.getInstance().getItsrMoodLightReceiver().onMLActiveModeUpdate();
                }

                @Override
                public void onMLParkLampStateUpdate(String payload) {
                    LogUtil.d("onMLParkLampStateU>>", payload);
                    harmanMoodLightDataBuilder.loadMLParkLampStateUpdate(payload);
                    GenericModel.getInstance().getItsrMoodLightReceiver().onMLParkLampStateUpdate();
                }

                @Override
                public void onMoodLightGetStateResponse(String payload) {
                    // This is the only callback that logs under the class TAG; the others use a
                    // per-callback label.
                    LogUtil.d(TAG, "onMoodLightGetStateR>>" + payload);
                    harmanMoodLightDataBuilder.loadMoodLightGetStateResponse(payload);
                    GenericModel.getInstance().getItsrMoodLightReceiver().onMoodLightGetStateResponse();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unSubscribe() {
    }
}
