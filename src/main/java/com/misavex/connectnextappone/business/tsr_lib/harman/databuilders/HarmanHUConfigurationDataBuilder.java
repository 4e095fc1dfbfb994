/*
 * Takes the head unit's feature-discovery response, parses it once with Gson into
 * FeatureDiscoveryHarman, and copies each section onto the matching GenericModel sub-model: tuner,
 * audio, media, climate and mood light. loadHarmanHUConfigurationResponse calls the five private
 * loaders in that order. Each loader has its own try/catch, so an exception in one section is
 * printed and the rest still load. A loader copies values only when its section is non-null, then
 * marks that sub-model's feature availability as true. Audio and the light settings also set
 * DiscoveryVCFModel flags, and the lights also set TSRUIController switches.
 */
package com.misavex.connectnextappone.business.tsr_lib.harman.databuilders;

import com.google.gson.Gson;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.init.FeatureDiscoveryHarman;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.ccm.CCMModeSetting;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurActvSrcFeatureAvailability;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurAudiosettingFeatureAvailability;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurCcmFeatureAvailability;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurMoodlightFeatureAvailability;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurPictureviewerFeatureAvailability;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.utils.Utils;

@SuppressWarnings("unused")
public class HarmanHUConfigurationDataBuilder {

    private static final String TAG = "TSRExecutor:H:Config";

    /**
     * Gson from Utils, used once per discovery response in loadHarmanHUConfigurationResponse.
     */
    private Gson gson;

    public HarmanHUConfigurationDataBuilder() {
        gson = Utils.getGson();

        GenericModel.getInstance().getTuner();
        GenericModel.getInstance().getAudio();
        GenericModel.getInstance().getClimate();
        GenericModel.getInstance().getMedia();
        GenericModel.getInstance().getMoodLightModel();
    }


    private void loadTunerConfig(FeatureDiscoveryHarman model) {


        try {
            LogUtil.d(TAG, "loadTunerConfig called");

            // With no tuner section the tuner model and its availability flag are left as they
            // were, and nothing on DiscoveryVCFModel or the UI changes.
            if (model.getTuner() != null) {
                LogUtil.d(TAG, "loadTunerConfig get Tuner if ");

                GenericModel.getInstance().getTuner().setAmRange(model.getTuner().getAmRange());
                GenericModel.getInstance().getTuner().setFmRange(model.getTuner().getFmRange());
                GenericModel.getInstance().getTuner().setFmTotalPreset(model.getTuner().getFmTotalPreset());
                GenericModel.getInstance().getTuner().setAmTotalPreset(model.getTuner().getAmTotalPreset());
                GenericModel.getInstance().getTuner().setDrmRange(model.getTuner().getDrmRange());
                GenericModel.getInstance().getTuner().setDrmSupport(model.getTuner().getDrmSupport());
                GenericModel.getInstance().getTuner().setAmStepSize(model.getTuner().getAmStepSize());
                GenericModel.getInstance().getTuner().setFmStepSize(model.getTuner().getFmStepSize());
                GenericModel.getInstance().getTuner().setDrmStepSize(model.getTuner().getDrmStepSize());
                // Availability is marked true only after all the tuner values are copied; an
                // exception in an earlier copy skips it.
                GenericModel.getInstance().getTuner().setCurActvSrcFeatureAvailability(new CurActvSrcFeatureAvailability(true));
            } else {
                LogUtil.d(TAG, "loadTunerConfig tuner details null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void loadAudioConfig(FeatureDiscoveryHarman model) {


        try {
            LogUtil.d(TAG, "loadAudioConfig called");

            if (model.getAudio() != null) {
                LogUtil.d(TAG, "loadAudioConfig getAudio if");
                GenericModel.getInstance().getAudio().setCurActSrc("");
                // Audio and mood light are the only loaders that write DiscoveryVCFModel flags;
                // here it is 1 when the audio section exists and 0 otherwise.
                DiscoveryVCFModel.getInstance().setAudioSetting(1);
                GenericModel.getInstance().getAudio().setVolumeRange(model.getAudio().getVolume());
                LogUtil.d(
                        TAG, "loadHarmanHUConfigurationResponse: volume range::" + model.getAudio().getVolume()
                );
                GenericModel.getInstance().getAudio().setAudioPresets(model.getAudio().getPresets());
                GenericModel.getInstance().getAudio().setBalanceFadeRange(model.getAudio().getBalanceFadeRange());
                GenericModel.getInstance().getAudio().setBmtRange(model.getAudio().getBmtRange());
                GenericModel.getInstance().getAudio().setBmtRange(model.getAudio().getBmtRange());
                // Aux gain comes from the top level of the discovery model, not from the audio
                // section, yet it is stored only when the audio section exists.
                GenericModel.getInstance().getAudio().setAuxGain(model.getAuxGain());

                GenericModel.getInstance().getAudio().setCurAudiosettingFeatureAvailability(new CurAudiosettingFeatureAvailability(true));
            } else {
                DiscoveryVCFModel.getInstance().setAudioSetting(0);
                LogUtil.d(TAG, "loadAudioConfig audio details null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void loadCCMConfig(FeatureDiscoveryHarman model) {


        try {
            LogUtil.d(TAG, "loadCCMConfig called");

            if (model.getClimate() != null) {
                LogUtil.d(TAG, "loadCCMConfig get climate if ");
                // Support flag and fan/temperature ranges come from discovery;
                // loadCCMConfigurationResponse in HarmanCCMDataBuilder later replaces both ranges
                // with ones built from its high/low values.
                GenericModel.getInstance().getClimate().setSupport(model.getClimate().isSupport());
                GenericModel.getInstance().getClimate().setFanSpeedRange(model.getClimate().getFanSpeedRange());
                GenericModel.getInstance().getClimate().setTempRange(model.getClimate().getTempRange());

                // Mode settings start with AC, auto mode and control panel all 0 and replace any
                // earlier object; the CCM builder's auto-mode and AC updates edit this object
                // until loadCCMGetModeSettingsResponse swaps in a new one.
                CCMModeSetting ccmModeSettings = new CCMModeSetting();
                ccmModeSettings.setAcState(0);
                ccmModeSettings.setAutoModeState(0);
                ccmModeSettings.setControlPanelState(0);

                GenericModel.getInstance().getClimate().setCcmModeSettings(ccmModeSettings);


                GenericModel.getInstance().getClimate().setAirFlowCirculation(model.getClimate().getAirFlowCirculation());

                GenericModel.getInstance().getClimate().setCurCcmFeatureAvailability(new CurCcmFeatureAvailability(true));

            } else {
                // A missing climate section leaves the ranges and mode settings from any earlier
                // discovery in place.
                LogUtil.d(TAG, "loadCCMConfig climate details null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadMediaConfig(FeatureDiscoveryHarman model) {


        try {
            LogUtil.d(TAG, "loadMediaConfig called ");

            if (model.getMedia() != null) {
                LogUtil.d(TAG, "loadMediaConfig getMedia if");

                GenericModel.getInstance().getMedia().setiAP1Support(model.getMedia().getIAP1Supprort());
                GenericModel.getInstance().getMedia().setUsbbrowseSupportOnAPP(model.getMedia().getUsbbrowseSupportOnAPP());
                GenericModel.getInstance().getMedia().setUsbSupport(model.getMedia().getUsbSupport());
                GenericModel.getInstance().getMedia().setiPodBrowseSupportOnAPP(model.getMedia().getIPodBrowseSupprortOnAPP());
                GenericModel.getInstance().getMedia().setiPodSupprort(model.getMedia().getIPodSupprort());
                GenericModel.getInstance().getMedia().setBtBrowseSupprortOnAPP(model.getMedia().getBtBrowseSupprortOnAPP());
                GenericModel.getInstance().getMedia().setSdCardSupport(model.getMedia().getSdCardSupport());

                // A present media section marks both the active-source and picture-viewer
                // availability true; the tuner loader also sets an active-source availability, but
                // on the tuner model.
                GenericModel.getInstance().getMedia().setCurActvSrcFeatureAvailability(new CurActvSrcFeatureAvailability(true));
                GenericModel.getInstance().getMedia().setCurPictureviewerFeatureAvailability(new CurPictureviewerFeatureAvailability(true));

            } else {
                LogUtil.d(TAG, "loadMediaConfig getMedia details null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadMoodLightConfig(FeatureDiscoveryHarman model) {


        try {
            LogUtil.d(TAG, "loadMoodLightConfig called");

            // Mood light needs both a non-null section and its support flag; a section with
            // moodlightSupport false goes to the else branch, so areas and colours are not copied
            // and the flag and UI control become 0 and false.
            if (model.getMoodlight() != null && model.getMoodlight().isMoodlightSupport()) {
                LogUtil.d(TAG, "loadMoodLightConfig getMoodlight if ");
                GenericModel.getInstance().getMoodLightModel().setMoodlightSupport(model.getMoodlight().isMoodlightSupport());
                GenericModel.getInstance().getMoodLightModel().setAreas(model.getMoodlight().getAreas());
                GenericModel.getInstance().getMoodLightModel().setColors(model.getMoodlight().getColors());
                GenericModel.getInstance().getMoodLightModel().setIllumination(model.getMoodlight().getIllumination());
                GenericModel.getInstance().getMoodLightModel().setCurMoodlightFeatureAvailability(new CurMoodlightFeatureAvailability(true));
                DiscoveryVCFModel.getInstance().setMoodLight(1);
                TSRUIController.getInstance().setMoodLightControl(true);
            } else {
                LogUtil.d(TAG, "loadMoodLightConfig mood light details null");
                DiscoveryVCFModel.getInstance().setMoodLight(0);
                TSRUIController.getInstance().setMoodLightControl(false);
            }

            // Ambient light is checked on its own, so it can be enabled while mood light is not;
            // each of the two branches sets its DiscoveryVCFModel flag and UI control whether or
            // not the section exists.
            if (model.getMoodlight() != null && model.getMoodlight().isAmbientSupport()) {
                LogUtil.d(TAG, "loadCCMConfig isAmbientSupport if ");
                GenericModel.getInstance().getMoodLightModel().setAmbientSupport(model.getMoodlight().isAmbientSupport());
                // This branch also writes the mood-light support flag and illumination, so with
                // ambient on and mood light off the model holds moodlightSupport false plus the
                // section's illumination.
                GenericModel.getInstance().getMoodLightModel().setMoodlightSupport(model.getMoodlight().isMoodlightSupport());
                GenericModel.getInstance().getMoodLightModel().setIllumination(model.getMoodlight().getIllumination());
                DiscoveryVCFModel.getInstance().setAmbientLight(1);
                TSRUIController.getInstance().setAmbientControl(true);
            } else {
                LogUtil.d(TAG, "loadCCMConfig ambient details null");
                DiscoveryVCFModel.getInstance().setAmbientLight(0);
                TSRUIController.getInstance().setAmbientControl(false);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Load Harman HU Configuration Response
     */
    public void loadHarmanHUConfigurationResponse(String response) {
        LogUtil.d(TAG, "loadHarmanHUConfigurationResponse:" + response);
        try {
            FeatureDiscoveryHarman model = gson.fromJson(response, FeatureDiscoveryHarman.class);
            // Gson returns null for an empty string, in which case nothing is loaded; malformed
            // JSON throws and is caught below, which also loads nothing.
            if (model != null) {

                /**load tuner config if  supported*/
                loadTunerConfig(model);


                /**load audio config if  supported*/
                loadAudioConfig(model);

                /**load media config if  supported*/
                loadMediaConfig(model);

                /**load ccm config if  supported*/
                loadCCMConfig(model);

                /**load mood/ambient light config if  supported*/
                loadMoodLightConfig(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
