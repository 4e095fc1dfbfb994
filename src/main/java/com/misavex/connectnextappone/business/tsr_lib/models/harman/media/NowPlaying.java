/*
 * A plain holder filled field by field through its setters. The string fields stay null until set,
 * index stays 0 and playingFromFolder stays false, so a reader cannot tell an unset value from a
 * sent one. No field is checked or converted here.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.media;

/**
 * The track the head unit plays now. type is "song" for audio; curAlbumArt is "1" when album art
 * is available for it.
 */
public class NowPlaying {

    private String album;
    private String artist;
    private String title;
    private String type;
    /**
     * A string flag rather than a boolean: compare it with "1" using equals, which also handles
     * null safely when the field was never set.
     */
    private String curAlbumArt;
    /**
     * Defaults to 0 when never set.
     */
    private int index;
    private boolean playingFromFolder;

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCurAlbumArt() {
        return curAlbumArt;
    }

    public void setCurAlbumArt(String curAlbumArt) {
        this.curAlbumArt = curAlbumArt;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isPlayingFromFolder() {
        return playingFromFolder;
    }

    public void setPlayingFromFolder(boolean playingFromFolder) {
        this.playingFromFolder = playingFromFolder;
    }
}
