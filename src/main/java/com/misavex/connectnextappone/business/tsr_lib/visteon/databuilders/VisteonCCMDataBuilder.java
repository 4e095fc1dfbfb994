/*
 * Copies climate-control fields from a parsed CurCcmHmiState into the shared climate model, and
 * for climate mode also into DiscoveryVCFModel and TSRUIController. Each loader checks its own
 * field for null and leaves the stored value alone when it is missing, printing any exception
 * instead of passing it on. loadCCMEnviornmentSettingResponse runs the fan, air-distribution,
 * temperature and recirculation loaders on one snapshot, while climate mode, AC, auto and econ
 * have their own entry points.
 */
package com.misavex.connectnextappone.business.tsr_lib.visteon.databuilders;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurCcmHmiState;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;

public class VisteonCCMDataBuilder {
    private String TAG = "TSRExecutor:V:CMDta";
    public VisteonCCMDataBuilder(){
        GenericModel.getInstance().getClimate();
    }

    /**
     * A present climate mode marks climate control available in both DiscoveryVCFModel and
     * TSRUIController and copies the mode to the panel state. The ccm state becomes 2 for mode 1
     * and 3 for any other mode, and also 3 when the mode is null.
     */
    public void loadCurrentClimateMode(CurCcmHmiState dataLoad) {
        try {
            if(dataLoad.getCurClimateMode() != null){
                DiscoveryVCFModel.getInstance().setClimateControl(1);
                TSRUIController.getInstance().setClimateControl(true);
                if(dataLoad.getCurClimateMode() == 1){
                    DiscoveryVCFModel.getInstance().setCcmState(2);
                }else{
                    DiscoveryVCFModel.getInstance().setCcmState(3);
                }
                GenericModel.getInstance().getClimate().setCcmControlPanelState(dataLoad.getCurClimateMode());
            }else{
                LogUtil.d(TAG,"loadCurrentClimateMode::getCurrent State else"+dataLoad.getCurState());
                DiscoveryVCFModel.getInstance().setCcmState(3);
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only when the AC field is present: stores it, then uses the climate mode either to enable
     * control with that mode as panel state or, when the mode is null, to disable control with
     * panel state 0. Econ is applied separately, even when AC is null.
     */
    public void loadCCMAirConditionerUpdate(CurCcmHmiState dataLoad) {
        try {
            LogUtil.d(TAG,"loadCCMAirConditionerUpdate::"+dataLoad.getCurAcOnOff());
            if(dataLoad.getCurAcOnOff() != null){
                LogUtil.d(TAG,"loadCCMAirConditionerUpdate::curr Ac oFF if");
                GenericModel.getInstance().getClimate().getCcmModeSettings().setAcState(dataLoad.getCurAcOnOff());
                if(dataLoad.getCurClimateMode() != null){
                    DiscoveryVCFModel.getInstance().setClimateControl(1);
                    TSRUIController.getInstance().setClimateControl(true);
                    GenericModel.getInstance().getClimate().setCcmControlPanelState(dataLoad.getCurClimateMode());
                }else{
                    GenericModel.getInstance().getClimate().setCcmControlPanelState(0);
                    DiscoveryVCFModel.getInstance().setClimateControl(0);
                    TSRUIController.getInstance().setClimateControl(false);
                }
            }else{
                LogUtil.d(TAG,"loadCCMAirConditionerUpdate::curr Ac oFF else");
            }

            if(dataLoad.getCurEconOnOff() != null){
                GenericModel.getInstance().getClimate().setEconState(dataLoad.getCurEconOnOff());
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unlike loadCCMAirConditionerUpdate, stores only the AC state and leaves the panel state and
     * control availability untouched.
     */
    public void loadCCMACupdate(CurCcmHmiState dataLoad) {
        try {
            if(dataLoad.getCurAcOnOff() != null){
                GenericModel.getInstance().getClimate().getCcmModeSettings().setAcState(dataLoad.getCurAcOnOff());
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadCCMFanSpeedUpdate(CurCcmHmiState dataLoad) {
        try {
            // A null blower speed keeps the stored fan speed.
            if(dataLoad.getCurBlowerSpeed() != null){
                GenericModel.getInstance().getClimate().setFanSpeed(dataLoad.getCurBlowerSpeed());
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadCCMTempUpdate(CurCcmHmiState dataLoad) {
        try {
            // A null temperature keeps the stored vehicle temperature.
            if(dataLoad.getCurTemp() != null){
                GenericModel.getInstance().getClimate().setVehicleTemp(dataLoad.getCurTemp());
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadCCMAutoModeUpdate(CurCcmHmiState dataLoad) {
        try {
            // A null auto flag keeps the stored auto mode state.
            if(dataLoad.getCurAutoOnOff() != null){
                GenericModel.getInstance().getClimate().getCcmModeSettings().setAutoModeState(dataLoad.getCurAutoOnOff());
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadCCMAirFlowDistUpdate(CurCcmHmiState dataLoad) {
        try {
            if(dataLoad.getCurAirDistribution() != null){
                // The five distributions map to patterns 1 to 5, from chest to defrost; an unknown
                // name keeps the current pattern.
                switch (dataLoad.getCurAirDistribution()){
                    case "chestmode":
                        GenericModel.getInstance().getClimate().setAirFlowDistrubPattern(1);
                        break;
                    case "chest_legmode":
                        GenericModel.getInstance().getClimate().setAirFlowDistrubPattern(2);
                        break;
                    case "legmode":
                        GenericModel.getInstance().getClimate().setAirFlowDistrubPattern(3);
                        break;
                    case "legdefrostmode":
                        GenericModel.getInstance().getClimate().setAirFlowDistrubPattern(4);
                        break;
                    case "defrostmode":
                        GenericModel.getInstance().getClimate().setAirFlowDistrubPattern(5);
                        break;
                }
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadCCMAirReCirUpdate(CurCcmHmiState dataLoad) {
        try {
            if(dataLoad.getCurAirCirculation() != null){
                switch (dataLoad.getCurAirCirculation()){
                    // Recirculation maps to 0 and fresh air to 1, the modes changeAirCirculationMode
                    // sends. Other values keep the current setting.
                    case "fresh_air_on":
                        GenericModel.getInstance().getClimate().setAirReCirculation(1);
                        break;
                    case "recirculation_on":
                        GenericModel.getInstance().getClimate().setAirReCirculation(0);
                        break;
                }
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Applies four fields of an environment response; AC, auto, econ and climate mode are not read
     * here.
     */
    public void loadCCMEnviornmentSettingResponse(CurCcmHmiState dataLoad) {
        loadCCMFanSpeedUpdate(dataLoad);
        loadCCMAirFlowDistUpdate(dataLoad);
        loadCCMTempUpdate(dataLoad);
        loadCCMAirReCirUpdate(dataLoad);
    }
}
