/*
 * Exposes one preset slot to a data-bound list row: visibility, label and frequency text all come
 * from the Preset, and an empty slot is shown as an add prompt.
 */
package com.misavex.connectnextappone.business.tsr.viewModels;

import androidx.databinding.BaseObservable;
import android.content.Context;
import android.view.View;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.tsr_lib.common.Utilities;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.CurrentActSrc;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.tuner.Preset;

public class PresetListViewModel  extends BaseObservable {
    private Preset preset;
    private Context context;
    private String fq;

    public PresetListViewModel(Context context, Preset preset, String fq){
        this.context=context;
        this.preset=preset;
        this.fq=fq;
    }

    public int getAddPresetIconVisiblity() {
        return preset.isEmpty()?View.VISIBLE:View.GONE;
    }

    public int getFreqencyTextViewVisiblity(){
        return preset.isEmpty()?View.GONE:View.VISIBLE;
    }

    public String getFrequency(){

        // The band is compared ignoring case, and anything that is not FM is formatted and
        // labelled as AM.
        return Utilities.getFormatedFrequency(preset.getFq(), preset.getBand().equalsIgnoreCase("FM")?
                CurrentActSrc.FMRADIO:CurrentActSrc.AMRADIO)+" "+((preset.getBand().equalsIgnoreCase("FM")? context.getString(R.string.fm_freq_unit): context.getString(R.string.am_freq_unit)));
    }

    public int getPlayingIconVisiblity(){
      // INVISIBLE rather than GONE keeps the icon's space in the layout.
      return   preset.isPlaying()?View.VISIBLE:View.INVISIBLE;
    }

    public String getPresetName() {
        // A filled slot shows its preset id, for example "Preset 3".
        return preset.isEmpty()?"Add Preset":"Preset " + preset .getPresetId();
    }
}
