package com.misavex.connectnextappone.customviews;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Keeps a WaveView's waves moving and raises or lowers its water to the fuel level it is given
 * (a fraction, 0 to 1).
 */
public class WaveHelper {

    private final WaveView mWaveView;
    private ObjectAnimator mShiftAnimator;
    private ObjectAnimator mLevelAnimator;
    private float mFuelLevel = 0f;

    public WaveHelper(WaveView waveView) {
        mWaveView = waveView;
        mShiftAnimator = ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio", 0f, 1f);
        mShiftAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mShiftAnimator.setDuration(1000);
        mShiftAnimator.setInterpolator(new LinearInterpolator());
    }

    /**
     * Animates the water from its current height to level and starts the waves if they are not
     * moving yet.
     */
    public void setWaveWaterLevel(float level) {
        mFuelLevel = level;
        if (mLevelAnimator != null) {
            mLevelAnimator.cancel();
        }
        mLevelAnimator = ObjectAnimator.ofFloat(mWaveView, "waterLevelRatio", mWaveView.getWaterLevelRatio(), level);
        mLevelAnimator.setDuration(1000);
        mLevelAnimator.setInterpolator(new DecelerateInterpolator());
        mLevelAnimator.start();
        if (!mShiftAnimator.isStarted()) {
            mShiftAnimator.start();
        }
    }

    /**
     * The level last passed to setWaveWaterLevel.
     */
    public float getFuelLevel() {
        return mFuelLevel;
    }

    public void cancel() {
        mShiftAnimator.cancel();
        if (mLevelAnimator != null) {
            mLevelAnimator.cancel();
        }
    }
}
