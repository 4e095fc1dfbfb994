/*
 * Gathers the per-feature capability objects into one record: tuner, audio, aux gain, mood light,
 * media and climate. Each member is independent and stays null until its setter runs.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.init;

public class FeatureDiscoveryHarman {
    /**
     * Typed as the Tuner from the tata.tuner package, not the Tuner class declared in this
     * package, so an instance of the local type cannot be assigned here.
     */
    private com.misavex.connectnextappone.business.tsr_lib.models.tata.tuner.Tuner tuner;
    private Audio audio;
    private AuxGain auxGain;
    private Moodlight moodlight;
    private Media media;
    private Climate climate;

    public FeatureDiscoveryHarman() {
    }

    public com.misavex.connectnextappone.business.tsr_lib.models.tata.tuner.Tuner getTuner() {
        return tuner;
    }

    public void setTuner(com.misavex.connectnextappone.business.tsr_lib.models.tata.tuner.Tuner tuner) {
        this.tuner = tuner;
    }

    public Audio getAudio() {
        return audio;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    public AuxGain getAuxGain() {
        return auxGain;
    }

    public void setAuxGain(AuxGain auxGain) {
        this.auxGain = auxGain;
    }

    public Moodlight getMoodlight() {
        return moodlight;
    }

    public void setMoodlight(Moodlight moodlight) {
        this.moodlight = moodlight;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public Climate getClimate() {
        return climate;
    }

    public void setClimate(Climate climate) {
        this.climate = climate;
    }

    @Override
    public String toString() {
        // Each member is rendered by its own toString and null members print as null. AuxGain,
        // Moodlight and Climate declare no toString, so they appear in Object's
        // class-name-and-hash form.
        return "ClassPojo [tuner = " + tuner + ", audio = " + audio + ", auxGain = " + auxGain + ", moodlight = " + moodlight + ", media = " + media + ", climate = " + climate + "]";
    }
}
