/*
 * Stores integer minimum and maximum limits for balance and for fade, taken as given with no check
 * that a minimum stays at or below its maximum.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.init;

public class BalanceFadeRange {
    private int balanceMax;
    private int balanceMin;
    private int fadeMax;
    private int fadeMin;

    /**
     * Arguments come fade first, then balance, unlike the field order: new BalanceFadeRange(7, -7,
     * 5, -5) gives fade -7 to 7 and balance -5 to 5. There is no no-argument constructor, so every
     * instance starts from these four values.
     */
    public BalanceFadeRange(int fadeMax, int fadeMin, int balanceMax, int balanceMin) {
        this.balanceMax = balanceMax;
        this.balanceMin = balanceMin;
        this.fadeMax = fadeMax;
        this.fadeMin = fadeMin;
    }

    public int getBalanceMax() {
        return balanceMax;
    }

    public void setBalanceMax(int balanceMax) {
        this.balanceMax = balanceMax;
    }

    public int getBalanceMin() {
        return balanceMin;
    }

    public void setBalanceMin(int balanceMin) {
        this.balanceMin = balanceMin;
    }

    public int getFadeMax() {
        return fadeMax;
    }

    public void setFadeMax(int fadeMax) {
        this.fadeMax = fadeMax;
    }

    public int getFadeMin() {
        return fadeMin;
    }

    public void setFadeMin(int fadeMin) {
        this.fadeMin = fadeMin;
    }
}
