/*
 * Keeps an aux gain radio group in step with the audio state cached in GenericModel and sends gain
 * requests to the application's audio manager. The view asks the presenter to fetch the current
 * gain, show or hide the group, and send a new level. Results come back as AudioInfoEvent
 * callbacks, which reread the model and reselect the radio button. The view is only updated from
 * values already in the model, so a request and its display are separate steps joined by the
 * event.
 */
package com.misavex.connectnextappone.business.tsr.presenters;

import android.view.View;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.tsr.AUXFragmentView;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.HUVariant;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.AudioInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuxGainPresenter extends Presenter {

    private AUXFragmentView auxFragmentView;

    public AuxGainPresenter(AUXFragmentView auxFragmentView) {
        this.auxFragmentView = auxFragmentView;
    }

    public void initializeUIValues() {
        // A cached gain of 0 or less leaves the view's default selection alone at startup. The
        // event handler has no such check, so after an update a value of 0 still selects low.
        if (GenericModel.getInstance().getAudio().getCurrentAuxGain() > 0) {
            changeAuxGainUI();
        }
    }

    private void changeAuxGainUI() {
        int mode = GenericModel.getInstance().getAudio().getCurrentAuxGain();
        // Low is preselected so that any value outside 1 to 3 still maps to a valid radio id.
        int id = R.id.radio_low;

        // 1 = low, 2 = medium, 3 = high; anything else falls back to low
        switch (mode) {
            case 1:
                id = R.id.radio_low;
                break ;

            case 2:
                id = R.id.radio_medium;
                break ;

            case 3:
                id = R.id.radio_high;
                break ;
        }

        // The view receives a layout id, not the numeric level, so it only needs to check the
        // matching button.
        auxFragmentView.changeAuxGain(id);
    }

    /**
     * To check if AuxGain is supported for the current Infotainment or not
     */
    public void checkIsAuxSupported() {
        // When the model has no aux gain object yet, the visibility is left as it is.
        if(GenericModel.getInstance().getAudio().getAuxGain() != null) {
            auxFragmentView.changeAuxRadioGroupVisibility(GenericModel.getInstance().getAudio().getAuxGain().isAuxGainSupport() ? View.VISIBLE : View.GONE);
        }
    }

    public void getSourceList() {
        ConnectNextApplication.getInstance().getAudioManager().getSourceList();
    }

    /**
     * To get the current auxgain level of the vehicle
     */
    public void getAuxGain() {
        if (ConnectNextApplication.getInstance().getAudioManager() != null) {
            LogUtil.d("AuxGainPrensenter", "getAuxGain not null");
            // The two level-B head unit variants never send the gain request, so their radio group
            // changes only when an update event arrives.
            if(!GenericModel.getInstance().getHuVariant().equals(HUVariant.X0_LEVEL_B) && !GenericModel.getInstance().getHuVariant().equals(HUVariant.X205_LEVEL_B)) {
                ConnectNextApplication.getInstance().getAudioManager().getAuxGain();
            }
        } else {
            LogUtil.d("AuxGainPrensenter", "getAuxGain null");
        }
    }


    public void updateAuxGain(int mode) {
        // The view is not changed here. The selected button moves only when the resulting update
        // or response event rereads the model.
        ConnectNextApplication.getInstance().getAudioManager().changeAuxGain(mode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioInfoEvent(AudioInfoEvent audioInfoEvent) {
        LogUtil.d(AuxGainPresenter.this.getClass().getName(), "<<< AudioInfoEvent >>> " + audioInfoEvent.audioCallback);
        // Both the unsolicited update and the reply to a request refresh the selection the same
        // way. Every other audio callback is ignored.
        switch (audioInfoEvent.audioCallback) {
            case ON_AUX_GAIN_UPDATE:
            case ON_AUX_GAIN_RESPONSE:
                changeAuxGainUI();
                break;
        }
    }
}
