/*
 * Holds a snapshot of audio properties: balance and fade, an eqpreset string, and bass, mid and
 * treble tone levels. It has only plain getters and setters with no range checks.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.audio;

public class AudioProperties
{
    private BalanceFade balanceFade;
    private String eqpreset;
    private Tone tone;

    /**
     * A non-static inner class, so creating one outside AudioProperties needs an enclosing
     * instance, for example props.new BalanceFade(). Balance and fade start at 0.
     */
    public class BalanceFade
    {
        private int balance;
        private int fade;

        public int getBalance()
        {
            return balance;
        }

        public int getFade()
        {
            return fade;
        }

        public void setBalance(int balance)
        {
            this.balance = balance;
        }

        public void setFade(int fade)
        {
            this.fade = fade;
        }
    }

    /**
     * Also non-static. Bass, mid and treble start at 0 and accept any int.
     */
    public class Tone
    {
        private int bass;
        private int mid;
        private int treble;

        public int getBass()
        {
            return bass;
        }

        public int getMid()
        {
            return mid;
        }

        public int getTreble()
        {
            return treble;
        }

        public void setBass(int bass)
        {
            this.bass = bass;
        }

        public void setMid(int mid)
        {
            this.mid = mid;
        }

        public void setTreble(int treble)
        {
            this.treble = treble;
        }


    }

    /**
     * Returns null until setBalanceFade is called. getTone and getEqpreset behave the same way
     * with their setters.
     */
    public BalanceFade getBalanceFade()
    {
        return balanceFade;
    }

    public String getEqpreset()
    {
        return eqpreset;
    }

    public Tone getTone()
    {
        return tone;
    }

    public void setBalanceFade(BalanceFade balanceFade)
    {
        this.balanceFade = balanceFade;
    }

    public void setEqpreset(String eqpreset)
    {
        this.eqpreset = eqpreset;
    }

    public void setTone(Tone tone)
    {
        this.tone = tone;
    }

}
