/*
 * Describes per-field values for the current active source: tuner, preset, playback, shuffle,
 * repeat, folder and video entries, most of them held as ints. An instance is built either by Gson
 * from the mapped keys or by the boolean constructor, which fills almost every int with 1. Callers
 * read the values through getters and may override them one at a time through setters.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify;

import com.google.gson.annotations.SerializedName;

/**
 * The only constructor takes a boolean, so there is no no-argument constructor. By default Gson
 * then creates instances without running any constructor or field initializer, so keys absent from
 * the JSON leave the ints at 0, including progressBar.
 */
public class CurActvSrcFeatureAvailability {

    @SerializedName("cur_band")
    private int curBand;

    @SerializedName("cur_frequency")
    private int curFrequency;

    @SerializedName("cur_stn")
    private int curStn;

    /**
     * The key and the field share the same snake-case name. The constructor never sets this field,
     * so it stays null until Gson or the setter fills it.
     */
    @SerializedName("cur_stationname")
    private String cur_stationname;

    @SerializedName("totalpresetcount")
    private int totalPresetCount;

    @SerializedName("numberofpresetpergroup")
    private int numberOfPresetPerGroup;

    /**
     * Reads the key "bowse_icon". This is a separate entry from browseIcon below, which reads
     * "browse_icon"; the constructor sets both to 1.
     */
    @SerializedName("bowse_icon")
    private int bowseIcon;

    @SerializedName("next_preset_icon")
    private int nextPresetIcon;

    @SerializedName("prev_preset_icon")
    private int prevPresetIcon;

    @SerializedName("next_preset_grp_icon")
    private int nextPresetGrpIcon;

    @SerializedName("prev_preset_grp_icon")
    private int prevPresetGrpIcon;

    /**
     * The initializer gives 1 whenever a constructor runs, even with shouldSet false, so new
     * CurActvSrcFeatureAvailability(false) leaves every int at 0 except this one.
     */
    @SerializedName("progress_bar")
    private int progressBar = 1;

    @SerializedName("manualscale")
    private int manualScale;

    /**
     * Boxed Integer, so it can be null: the constructor never sets it and an absent key leaves it
     * null, unlike the int fields, which fall back to 0.
     */
    @SerializedName("aux_gain_setting")
    private Integer auxGainSetting;


    /**
     * Stored as an int like the icon entries, not as text; the constructor sets all four of these
     * media fields to 1.
     */
    @SerializedName("album_name")
    private int albumName;

    @SerializedName("artist_name")
    private int artistName;

    @SerializedName("song_name")
    private int songName;

    @SerializedName("album_art")
    private int albumArt;


    @SerializedName("play_pause_icon")
    private int playPauseIcon;

    @SerializedName("stop")
    private int stop;

    @SerializedName("prev_song_icon")
    private int prevSongIcon;

    @SerializedName("next_song_icon")
    private int nextSongIcon;

    @SerializedName("fast_forward")
    private int fastForward;

    @SerializedName("fast_rewind")
    private int fastRewind;

    @SerializedName("shuffle_on")
    private int shuffleOn;

    @SerializedName("shuffle_off")
    private int shuffleOff;

    @SerializedName("repeat_none_icon")
    private int repeatNoneIcon;

    @SerializedName("repeat_all_icon")
    private int repeatAllIcon;

    @SerializedName("repeat_track_icon")
    private int repeatTrackIcon;

    @SerializedName("browse_icon")
    private int browseIcon;

    @SerializedName("screen_title")
    private int screenTitle;

    @SerializedName("now_playing_list")
    private int nowPlayingList;


    /**
     * The folder pair is left out of the constructor's list, so both stay 0 even when shouldSet is
     * true.
     */
    @SerializedName("next_folder_icon")
    private int nextFolderIcon;

    @SerializedName("previous_folder_icon")
    private int prevFolderIcon;

    @SerializedName("next_video_icon")
    private int nextVideoIcon;

    @SerializedName("prev_video_icon")
    private int prevVideoIcon;



    /**
     * With shouldSet true, this assigns 1 to every int field except nextFolderIcon and
     * prevFolderIcon, and leaves cur_stationname and auxGainSetting null. With false it assigns
     * nothing, so only the progressBar initializer applies.
     */
    public CurActvSrcFeatureAvailability(boolean shouldSet)
    {
        if(shouldSet)
        {
            curFrequency =1;
            curStn =1;
            numberOfPresetPerGroup = 1;
            manualScale = 1;
            totalPresetCount = 1;
            bowseIcon = 1;
            nextPresetIcon = 1;
            curBand = 1;
            nextPresetGrpIcon = 1;
            prevPresetGrpIcon = 1;
            prevPresetIcon = 1;
            albumArt = 1;
            albumName = 1;
            artistName = 1;
            browseIcon = 1;
            fastForward = 1;
            fastRewind = 1;
            nextSongIcon = 1;
            nowPlayingList = 1;
            playPauseIcon = 1;
            prevSongIcon = 1;
            // progressBar already holds 1 from its initializer before this body runs, so this line
            // leaves its value unchanged.
            progressBar = 1;
            repeatAllIcon = 1;
            repeatNoneIcon = 1;
            repeatTrackIcon = 1;
            screenTitle = 1;
            shuffleOff = 1;
            shuffleOn = 1;
            songName = 1;
            nextVideoIcon = 1;
            prevVideoIcon = 1;
            stop = 1;
        }
    }

    public int getAlbumArt() {
        return albumArt;
    }

    public int getAlbumName() {
        return albumName;
    }

    public int getArtistName() {
        return artistName;
    }

    /**
     * Returns null when "aux_gain_setting" was absent or the object came from the constructor, so
     * unboxing the result into an int without a check throws NullPointerException.
     */
    public Integer getAuxGainSetting() {
        return auxGainSetting;
    }

    /**
     * Returns the "bowse_icon" value, not the "browse_icon" one that getBrowseIcon returns.
     */
    public int getBowseIcon() {
        return bowseIcon;
    }

    public int getBrowseIcon() {
        return browseIcon;
    }

    public int getCurBand() {
        return curBand;
    }

    public int getCurFrequency() {
        return curFrequency;
    }

    public int getCurStn() {
        return curStn;
    }

    /**
     * Null unless it was set from JSON or through setCur_stationname, since the constructor never
     * writes it.
     */
    public String getCur_stationname() {
        return cur_stationname;
    }

    public int getFastForward() {
        return fastForward;
    }

    public int getFastRewind() {
        return fastRewind;
    }

    public int getManualScale() {
        return manualScale;
    }

    /**
     * Returns 0 after new CurActvSrcFeatureAvailability(true), because the constructor skips this
     * field; only JSON or setNextFolderIcon can change it.
     */
    public int getNextFolderIcon() {
        return nextFolderIcon;
    }

    public int getNextPresetGrpIcon() {
        return nextPresetGrpIcon;
    }

    public int getNextPresetIcon() {
        return nextPresetIcon;
    }

    public int getNextSongIcon() {
        return nextSongIcon;
    }

    public int getNextVideoIcon() {
        return nextVideoIcon;
    }

    public int getNowPlayingList() {
        return nowPlayingList;
    }

    public int getNumberOfPresetPerGroup() {
        return numberOfPresetPerGroup;
    }

    public int getPlayPauseIcon() {
        return playPauseIcon;
    }

    /**
     * As with getNextFolderIcon, this is 0 unless JSON or setPrevFolderIcon supplied a value.
     */
    public int getPrevFolderIcon() {
        return prevFolderIcon;
    }

    public int getPrevPresetGrpIcon() {
        return prevPresetGrpIcon;
    }

    public int getPrevPresetIcon() {
        return prevPresetIcon;
    }

    public int getPrevSongIcon() {
        return prevSongIcon;
    }

    public int getPrevVideoIcon() {
        return prevVideoIcon;
    }

    /**
     * Returns 1 for any constructed instance until it is changed, whether shouldSet was true or
     * false.
     */
    public int getProgressBar() {
        return progressBar;
    }

    public int getRepeatAllIcon() {
        return repeatAllIcon;
    }

    public int getRepeatNoneIcon() {
        return repeatNoneIcon;
    }

    public int getRepeatTrackIcon() {
        return repeatTrackIcon;
    }

    public int getScreenTitle() {
        return screenTitle;
    }

    public int getShuffleOff() {
        return shuffleOff;
    }

    public int getShuffleOn() {
        return shuffleOn;
    } 

    public int getSongName() {
        return songName;
    }

    public int getStop() {
        return stop;
    }

    public int getTotalPresetCount() {
        return totalPresetCount;
    }

    /**
     * Setters store the value as given with no range check, so any int, including a negative one,
     * is kept and later read back unchanged.
     */
    public void setAlbumArt(int albumArt) {
        this.albumArt = albumArt;
    }

    public void setAlbumName(int albumName) {
        this.albumName = albumName;
    }

    public void setArtistName(int artistName) {
        this.artistName = artistName;
    }

    /**
     * Accepts null, which gives the same state as an absent key.
     */
    public void setAuxGainSetting(Integer auxGainSetting) {
        this.auxGainSetting = auxGainSetting;
    }

    public void setBowseIcon(int bowseIcon) {
        this.bowseIcon = bowseIcon;
    }

    public void setBrowseIcon(int browseIcon) {
        this.browseIcon = browseIcon;
    }

    public void setCurBand(int curBand) {
        this.curBand = curBand;
    }

    public void setCurFrequency(int curFrequency) {
        this.curFrequency = curFrequency;
    }

    public void setCurStn(int curStn) {
        this.curStn = curStn;
    }

    /**
     * Accepts null or any text; no trimming or checking is done.
     */
    public void setCur_stationname(String cur_stationname) {
        this.cur_stationname = cur_stationname;
    }

    public void setFastForward(int fastForward) {
        this.fastForward = fastForward;
    }

    public void setFastRewind(int fastRewind) {
        this.fastRewind = fastRewind;
    }

    public void setManualScale(int manualScale) {
        this.manualScale = manualScale;
    }

    public void setNextFolderIcon(int nextFolderIcon) {
        this.nextFolderIcon = nextFolderIcon;
    }

    public void setNextPresetGrpIcon(int nextPresetGrpIcon) {
        this.nextPresetGrpIcon = nextPresetGrpIcon;
    }

    public void setNextPresetIcon(int nextPresetIcon) {
        this.nextPresetIcon = nextPresetIcon;
    }

    public void setNextSongIcon(int nextSongIcon) {
        this.nextSongIcon = nextSongIcon;
    }

    public void setNextVideoIcon(int nextVideoIcon) {
        this.nextVideoIcon = nextVideoIcon;
    }

    public void setNowPlayingList(int nowPlayingList) {
        this.nowPlayingList = nowPlayingList;
    }

    public void setNumberOfPresetPerGroup(int numberOfPresetPerGroup) {
        this.numberOfPresetPerGroup = numberOfPresetPerGroup;
    }

    public void setPlayPauseIcon(int playPauseIcon) {
        this.playPauseIcon = playPauseIcon;
    }

    public void setPrevFolderIcon(int prevFolderIcon) {
        this.prevFolderIcon = prevFolderIcon;
    }

    public void setPrevPresetGrpIcon(int prevPresetGrpIcon) {
        this.prevPresetGrpIcon = prevPresetGrpIcon;
    }

    public void setPrevPresetIcon(int prevPresetIcon) {
        this.prevPresetIcon = prevPresetIcon;
    }

    public void setPrevSongIcon(int prevSongIcon) {
        this.prevSongIcon = prevSongIcon;
    }

    public void setPrevVideoIcon(int prevVideoIcon) {
        this.prevVideoIcon = prevVideoIcon;
    }

    /**
     * Setting 0 here clears the 1 that the initializer gives every constructed instance.
     */
    public void setProgressBar(int progressBar) {
        this.progressBar = progressBar;
    }

    public void setRepeatAllIcon(int repeatAllIcon) {
        this.repeatAllIcon = repeatAllIcon;
    }

    public void setRepeatNoneIcon(int repeatNoneIcon) {
        this.repeatNoneIcon = repeatNoneIcon;
    }

    public void setRepeatTrackIcon(int repeatTrackIcon) {
        this.repeatTrackIcon = repeatTrackIcon;
    }

    public void setScreenTitle(int screenTitle) {
        this.screenTitle = screenTitle;
    }

    public void setShuffleOff(int shuffleOff) {
        this.shuffleOff = shuffleOff;
    }

    public void setShuffleOn(int shuffleOn) {
        this.shuffleOn = shuffleOn;
    }

    public void setSongName(int songName) {
        this.songName = songName;
    }

    public void setStop(int stop) {
        this.stop = stop;
    }

    public void setTotalPresetCount(int totalPresetCount) {
        this.totalPresetCount = totalPresetCount;
    }

}
