/*
 * Holds one audio source entry with category, type, state, volume and a mute flag, through getters
 * and setters.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.audio;

public class Source
{
    private String category;
    private String catergory;
    private boolean mute;
    private String state;
    private String type;
    private int volume;

    /**
     * Returns an empty string instead of null, as getType does; getState can still return null.
     */
    public String getCategory()
    {
        return category == null ? "" : category;
    }

    public String getState()
    {
        return state;
    }

    public String getType()
    {
        return type == null ? "" : type;
    }

    /**
     * Reads 0 until setVolume is called, and isMute reads false until set, with no range check.
     */
    public int getVolume()
    {
        return volume;
    }

    public boolean isMute()
    {
        return mute;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    public void setCatergory(String catergory)
    {
        this.catergory = catergory;
    }

    public void setMute(boolean mute)
    {
        this.mute = mute;
    }

    public void setState(String state)
    {
        this.state = state;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setVolume(int volume)
    {
        this.volume = volume;
    }

}
