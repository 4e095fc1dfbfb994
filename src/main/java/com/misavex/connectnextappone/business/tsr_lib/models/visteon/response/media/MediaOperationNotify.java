/*
 * Holds the state of the active media source as decoded by Gson, with each field filled from the
 * JSON key in its @SerializedName and read back through plain getters and setters. InitNotify
 * embeds it as cur_actv_src_hmi_state. Its now_playing_list key decodes into a TrackList, which
 * holds CurListInfo entries, so one payload fills all three classes. Numeric values use Integer
 * rather than int, so a key that is absent or null reads back as null instead of 0.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.media;

import com.google.gson.annotations.SerializedName;

/**
 * No field has a default value or validation; whatever the payload omits stays null, including the
 * nested track list.
 */
public class MediaOperationNotify {

    @SerializedName("aux_gain_setting")
    private String auxGainSetting;

    /**
     * browseBtnState and the icon fields are Integer codes; assigning one of their getters to an
     * int throws NullPointerException when the key was absent.
     */
    @SerializedName("browse_btn_state")
    private Integer browseBtnState;

    @SerializedName("cur_album_art")
    private String curAlbumArt;

    @SerializedName("cur_album_name")
    private String curAlbumName;

    @SerializedName("cur_artist_name")
    private String curArtistName;

    /**
     * The frequency is kept as received text; nothing here parses it into a number.
     */
    @SerializedName("cur_frequency")
    private String curFrequency;

    @SerializedName("cur_screen_filename")
    private String curScreenFilename;

    @SerializedName("cur_screen_title")
    private String curScreenTitle;

    @SerializedName("cur_song_name")
    private String curSongName;

    @SerializedName("cur_state")
    private String curState;

    @SerializedName("cur_stationname")
    private String curStationname;

    /**
     * current_play_index is a String here but an int in TrackList and NowPlayingList, so the same
     * key name carries a different Java type depending on which object reads it.
     */
    @SerializedName("current_play_index")
    private String currentPlayIndex;

    /**
     * elapsedTime and trackLength are separate Integers with no check that the elapsed time stays
     * within the length; both are stored as sent.
     */
    @SerializedName("elapsed_time")
    private Integer elapsedTime;

    /**
     * Error details are strings as well, and no check in this class ties their presence to
     * curState.
     */
    @SerializedName("error_code")
    private String errorCode;

    @SerializedName("error_txt")
    private String errorTxt;

    @SerializedName("next_folder_icon")
    private Integer nextFolderIcon;

    @SerializedName("next_picture_icon")
    private Integer nextPictureIcon;

    @SerializedName("next_video_icon")
    private Integer nextVideoIcon;

    /**
     * The field is typed TrackList, not NowPlayingList, so listcategory must decode as an int
     * here; non-numeric text in that key makes the whole MediaOperationNotify fail to decode.
     */
    @SerializedName("now_playing_list")
    private TrackList nowPlayingList;

    @SerializedName("now_playing_track_id")
    private Integer nowPlayingTrackId;

    @SerializedName("preset_id")
    private String presetId;

    /**
     * presetList is a single string, not a list type, and this class does not split it into items.
     */
    @SerializedName("preset_list")
    private String presetList;

    @SerializedName("previous_folder_icon")
    private Integer previousFolderIcon;

    @SerializedName("previous_picture_icon")
    private Integer previousPictureIcon;

    @SerializedName("previous_video_icon")
    private Integer previousVideoIcon;

    /**
     * repeatState and shuffleState are raw Integer codes whose meaning this class does not define.
     */
    @SerializedName("repeat_state")
    private Integer repeatState;

    @SerializedName("shuffle_state")
    private Integer shuffleState;

    @SerializedName("track_length")
    private Integer trackLength;


    public String getAuxGainSetting() {
        return auxGainSetting;
    }

    public Integer getBrowseBtnState() {
        return browseBtnState;
    }

    public String getCurAlbumArt() {
        return curAlbumArt;
    }

    public String getCurAlbumName() {
        return curAlbumName;
    }

    public String getCurArtistName() {
        return curArtistName;
    }

    public String getCurFrequency() {
        return curFrequency;
    }

    public String getCurScreenFilename() {
        return curScreenFilename;
    }

    public String getCurScreenTitle() {
        return curScreenTitle;
    }

    public String getCurSongName() {
        return curSongName;
    }

    public String getCurState() {
        return curState;
    }

    public String getCurStationname() {
        return curStationname;
    }

    public String getCurrentPlayIndex() {
        return currentPlayIndex;
    }

    public Integer getElapsedTime() {
        return elapsedTime;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorTxt() {
        return errorTxt;
    }

    public Integer getNextFolderIcon() {
        return nextFolderIcon;
    }

    public Integer getNextPictureIcon() {
        return nextPictureIcon;
    }

    public Integer getNextVideoIcon() {
        return nextVideoIcon;
    }

    public TrackList getNowPlayingList() {
        return nowPlayingList;
    }

    public Integer getNowPlayingTrackId() {
        return nowPlayingTrackId;
    }

    public String getPresetId() {
        return presetId;
    }

    public String getPresetList() {
        return presetList;
    }

    public Integer getPreviousFolderIcon() {
        return previousFolderIcon;
    }

    public Integer getPreviousPictureIcon() {
        return previousPictureIcon;
    }

    public Integer getPreviousVideoIcon() {
        return previousVideoIcon;
    }

    public Integer getRepeatState() {
        return repeatState;
    }

    public Integer getShuffleState() {
        return shuffleState;
    }

    public Integer getTrackLength() {
        return trackLength;
    }

    public void setAuxGainSetting(String auxGainSetting) {
        this.auxGainSetting = auxGainSetting;
    }

    public void setBrowseBtnState(Integer browseBtnState) {
        this.browseBtnState = browseBtnState;
    }

    public void setCurAlbumArt(String curAlbumArt) {
        this.curAlbumArt = curAlbumArt;
    }

    public void setCurAlbumName(String curAlbumName) {
        this.curAlbumName = curAlbumName;
    }

    public void setCurArtistName(String curArtistName) {
        this.curArtistName = curArtistName;
    }

    public void setCurFrequency(String curFrequency) {
        this.curFrequency = curFrequency;
    }

    public void setCurScreenFilename(String curScreenFilename) {
        this.curScreenFilename = curScreenFilename;
    }

    public void setCurScreenTitle(String curScreenTitle) {
        this.curScreenTitle = curScreenTitle;
    }

    public void setCurSongName(String curSongName) {
        this.curSongName = curSongName;
    }

    public void setCurState(String curState) {
        this.curState = curState;
    }

    public void setCurStationname(String curStationname) {
        this.curStationname = curStationname;
    }

    public void setCurrentPlayIndex(String currentPlayIndex) {
        this.currentPlayIndex = currentPlayIndex;
    }

    public void setElapsedTime(Integer elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorTxt(String errorTxt) {
        this.errorTxt = errorTxt;
    }

    public void setNextFolderIcon(Integer nextFolderIcon) {
        this.nextFolderIcon = nextFolderIcon;
    }

    public void setNextPictureIcon(Integer nextPictureIcon) {
        this.nextPictureIcon = nextPictureIcon;
    }

    public void setNextVideoIcon(Integer nextVideoIcon) {
        this.nextVideoIcon = nextVideoIcon;
    }

    /**
     * Stores the given TrackList reference itself, so later changes to that object show through
     * getNowPlayingList.
     */
    public void setNowPlayingList(TrackList nowPlayingList) {
        this.nowPlayingList = nowPlayingList;
    }

    public void setNowPlayingTrackId(Integer nowPlayingTrackId) {
        this.nowPlayingTrackId = nowPlayingTrackId;
    }

    public void setPresetId(String presetId) {
        this.presetId = presetId;
    }

    public void setPresetList(String presetList) {
        this.presetList = presetList;
    }

    public void setPreviousFolderIcon(Integer previousFolderIcon) {
        this.previousFolderIcon = previousFolderIcon;
    }

    public void setPreviousPictureIcon(Integer previousPictureIcon) {
        this.previousPictureIcon = previousPictureIcon;
    }

    public void setPreviousVideoIcon(Integer previousVideoIcon) {
        this.previousVideoIcon = previousVideoIcon;
    }

    public void setRepeatState(Integer repeatState) {
        this.repeatState = repeatState;
    }

    public void setShuffleState(Integer shuffleState) {
        this.shuffleState = shuffleState;
    }

    public void setTrackLength(Integer trackLength) {
        this.trackLength = trackLength;
    }

}
