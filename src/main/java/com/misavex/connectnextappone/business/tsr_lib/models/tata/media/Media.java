/*
 * Gathers the state of the current media source into one mutable holder: source type and support
 * flags, browse level and operation, song lists, browse items and tabs, now-playing and track
 * objects, album art bytes, and feature-availability objects. No method computes, validates or
 * copies anything, since each getter returns the stored field and each setter replaces it, so the
 * holder reflects only what callers last assigned. Lists, the byte array and nested objects are
 * shared by reference, so edits through a returned reference change what later readers see. Fields
 * that are never set read as null, false or 0.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.tata.media;

import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.NowPlaying;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.PlayState;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.PlayTime;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.Random;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.Repeat;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.Song;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.TrackSession;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.TrackState;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurActvSrcFeatureAvailability;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurPictureviewerFeatureAvailability;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurPictureviewerHmiState;

import java.util.ArrayList;

public class Media {

    /**
     * Kept as a free-form String, and nothing here restricts it to a set of values.
     */
    private String sourceType;

    /**
     * The source support flags are independent booleans, so setting one does not clear the others.
     */
    private boolean iPodSupprort;

    private boolean iAP1Support;

    private boolean usbSupport;

    private boolean sdCardSupport;

    /**
     * The OnAPP browse flags are separate from the plain support flags above, so for example
     * usbSupport can be true while usbbrowseSupportOnAPP stays false.
     */
    private boolean btBrowseSupprortOnAPP;

    private boolean iPodBrowseSupportOnAPP;

    private boolean usbbrowseSupportOnAPP;

    private boolean hmiBrowseState;

    private int msid;

    /**
     * items and previewList both hold Song objects but are separate lists, so setting one leaves
     * the other as it was.
     */
    private ArrayList<Song> items;

    private ArrayList<Song> previewList;

    private Repeat repeat;

    private Random random;

    /**
     * browseOperation and browseLevel are plain ints with no range check, and this browseLevel is
     * independent of the browseLevel carried by each Item in browseItems.
     */
    private int browseOperation;

    private int browseLevel;

    /**
     * Kept by reference like the other nested objects, and null until setGoToAudiosResponses runs.
     */
    private GoToAudiosResponse goToAudiosResponses;

    private String imagePath;

    /**
     * Holds Item entries, which implement Parcelable, so individual entries can be placed in a
     * Parcel; the list itself is stored as given.
     */
    private ArrayList<Item> browseItems;

    /**
     * Holds Tab objects directly rather than through a TabsList wrapper. The two are not linked,
     * so filling one leaves the other unchanged.
     */
    private ArrayList<Tab> tabsList;

    private NowPlaying nowPlaying;

    private TrackSession trackSession;

    private PlayTime playTime;

    /**
     * Raw image bytes kept by reference alongside imagePath. The class does not keep the two
     * consistent, so either may be set without the other.
     */
    private byte[] albumArtData;

    private PlayState playState;

    private TrackState trackState;

    private CurActvSrcFeatureAvailability curActvSrcFeatureAvailability;

    /**
     * The picture viewer state and availability objects sit alongside the audio fields but are set
     * separately through their own setters.
     */
    private CurPictureviewerHmiState curPictureviewerHmiState;

    private CurPictureviewerFeatureAvailability curPictureviewerFeatureAvailability;

    /**
     * Returns the same array that was set, so writing into it alters the stored art.
     */
    public byte[] getAlbumArtData() {
        return albumArtData;
    }

    public ArrayList<Item> getBrowseItems() {
        return browseItems;
    }

    public int getBrowseLevel() {
        return browseLevel;
    }

    public int getBrowseOperation() {
        return browseOperation;
    }

    /**
     * Boolean getters in this class use a get prefix, as in getiPodSupprort and getUsbSupport,
     * except isHmiBrowseState, so code that looks for is-style accessors on the other flags will
     * not find them.
     */
    public boolean getBtBrowseSupprortOnAPP() {
        return btBrowseSupprortOnAPP;
    }

    public CurActvSrcFeatureAvailability getCurActvSrcFeatureAvailability() {
        return curActvSrcFeatureAvailability;
    }

    public CurPictureviewerFeatureAvailability getCurPictureviewerFeatureAvailability() {
        return curPictureviewerFeatureAvailability;
    }

    public CurPictureviewerHmiState getCurPictureviewerHmiState() {
        return curPictureviewerHmiState;
    }

    public GoToAudiosResponse getGoToAudiosResponses() {
        return goToAudiosResponses;
    }

    public String getImagePath() {
        return imagePath;
    }

    public ArrayList<Song> getItems() {
        return items;
    }

    public int getMsid() {
        return msid;
    }

    public NowPlaying getNowPlaying() {
        return nowPlaying;
    }

    public PlayState getPlayState() {
        return playState;
    }

    public PlayTime getPlayTime() {
        return playTime;
    }

    public ArrayList<Song> getPreviewList() {
        return previewList;
    }

    public Random getRandom() {
        return random;
    }

    public Repeat getRepeat() {
        return repeat;
    }

    public boolean getSdCardSupport() {
        return sdCardSupport;
    }

    public String getSourceType() {
        return sourceType;
    }

    public ArrayList<Tab> getTabsList() {
        return tabsList;
    }

    public TrackSession getTrackSession() {
        return trackSession;
    }

    public TrackState getTrackState() {
        return trackState;
    }

    public boolean getUsbSupport() {
        return usbSupport;
    }

    public boolean getUsbbrowseSupportOnAPP() {
        return usbbrowseSupportOnAPP;
    }

    public boolean getiAP1Support() {
        return iAP1Support;
    }

    public boolean getiPodBrowseSupportOnAPP() {
        return iPodBrowseSupportOnAPP;
    }

    public boolean getiPodSupprort() {
        return iPodSupprort;
    }

    public boolean isHmiBrowseState() {
        return hmiBrowseState;
    }

    /**
     * Stores the caller's array without copying it.
     */
    public void setAlbumArtData(byte[] albumArtData) {
        this.albumArtData = albumArtData;
    }

    public void setBrowseItems(ArrayList<Item> browseItems) {
        this.browseItems = browseItems;
    }

    public void setBrowseLevel(int browseLevel) {
        this.browseLevel = browseLevel;
    }

    public void setBrowseOperation(int browseOperation) {
        this.browseOperation = browseOperation;
    }

    public void setBtBrowseSupprortOnAPP(boolean btBrowseSupprortOnAPP) {
        this.btBrowseSupprortOnAPP = btBrowseSupprortOnAPP;
    }

    public void setCurActvSrcFeatureAvailability(CurActvSrcFeatureAvailability curActvSrcFeatureAvailability) {
        this.curActvSrcFeatureAvailability = curActvSrcFeatureAvailability;
    }

    public void setCurPictureviewerFeatureAvailability(CurPictureviewerFeatureAvailability curPictureviewerFeatureAvailability) {
        this.curPictureviewerFeatureAvailability = curPictureviewerFeatureAvailability;
    }

    public void setCurPictureviewerHmiState(CurPictureviewerHmiState curPictureviewerHmiState) {
        this.curPictureviewerHmiState = curPictureviewerHmiState;
    }

    public void setGoToAudiosResponses(GoToAudiosResponse goToAudiosResponses) {
        this.goToAudiosResponses = goToAudiosResponses;
    }

    public void setHmiBrowseState(boolean hmiBrowseState) {
        this.hmiBrowseState = hmiBrowseState;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Replaces the list reference, and the previous list is neither cleared nor merged.
     */
    public void setItems(ArrayList<Song> items) {
        this.items = items;
    }

    public void setMsid(int msid) {
        this.msid = msid;
    }

    public void setNowPlaying(NowPlaying nowPlaying) {
        this.nowPlaying = nowPlaying;
    }

    public void setPlayState(PlayState playState) {
        this.playState = playState;
    }

    public void setPlayTime(PlayTime playTime) {
        this.playTime = playTime;
    }

    public void setPreviewList(ArrayList<Song> previewList) {
        this.previewList = previewList;
    }

    public void setRandom(Random random) {
        this.random = random;
    }

    public void setRepeat(Repeat repeat) {
        this.repeat = repeat;
    }

    public void setSdCardSupport(boolean sdCardSupport) {
        this.sdCardSupport = sdCardSupport;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTabsList(ArrayList<Tab> tabsList) {
        this.tabsList = tabsList;
    }

    public void setTrackSession(TrackSession trackSession) {
        this.trackSession = trackSession;
    }

    public void setTrackState(TrackState trackState) {
        this.trackState = trackState;
    }

    public void setUsbSupport(boolean usbSupport) {
        this.usbSupport = usbSupport;
    }

    public void setUsbbrowseSupportOnAPP(boolean usbbrowseSupportOnAPP) {
        this.usbbrowseSupportOnAPP = usbbrowseSupportOnAPP;
    }

    public void setiAP1Support(boolean iAP1Support) {
        this.iAP1Support = iAP1Support;
    }

    public void setiPodBrowseSupportOnAPP(boolean iPodBrowseSupportOnAPP) {
        this.iPodBrowseSupportOnAPP = iPodBrowseSupportOnAPP;
    }

    public void setiPodSupprort(boolean iPodSupprort) {
        this.iPodSupprort = iPodSupprort;
    }
}
