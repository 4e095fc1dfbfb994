/*
 * BaseView extension for a USB media screen. It covers now-playing and recently played Song lists,
 * track details, shuffle, repeat, play/pause and seek state, and album art. It also handles a
 * picture viewer dialog, video state and browse-support checks. Unlike BTMediaView, play/pause
 * takes a playback state together with a play mode.
 */
package com.misavex.connectnextappone.business.callbacks.tsr;

import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.Song;

import java.util.ArrayList;

public interface USBFragmentView extends BaseView {


    void updateNowPlayingList(ArrayList<Song> nowPlayingList);

    /**
     * Besides the three text fields, three boolean flags accompany every track update.
     */
    void updateTrackDetails(String songName, String songArtist, String songAlbum,
                            boolean isShuffleRepeat, boolean isAudio, boolean isVideo);

    void updateShuffleButtonUI(int shuffleStatus);

    void updatePlayPauseButtonUI(int playbackState, int playMode);


    void updateRepeatButtonUI(int repeatStatus);

    /**
     * Total time comes before current position here, the same order as BTMediaView.updateSeekBarUI.
     */
    void updateSeekBarUI(int totalTime, int currentTime, boolean isUserInteraction);

    void clearOldPreviewList();

    /**
     * Album art arrives as raw bytes with a status string, whereas BTMediaView receives a URL
     * string.
     */
    void updateAlbumArtImage(String status, byte[] albumArt);

    void getUpdatedPreviewList();

    void onAppBrowseSupportAvailableCheck(boolean isAppBrowseSupportAvailable);

    void onBrowseSupportAvailableCheck(boolean isBrowseSupportAvailable);

    void updateRecentlyPlayedList(ArrayList<Song> recentlyPlayedList);

    void showPictureViewerDialog(String fileName, boolean isPrevEnable, boolean isNextEnable);

    void hidePictureViewerDialog();

    void isRecentlyPlayingListSupported(boolean isSupported);

    void changeFolderNextPrevButtonVisibility(boolean isPlayingFromFolder);

    void closeVideo();

    void checkIsVideoPlaying(boolean isVideoPlaying);

    void setupBrowseFragment(boolean isIPODActive);
}
