package com.misavex.connectnextappone.business.callbacks.tsr;

/**
 * UI callbacks for Bluetooth / audio media screens, layered on {@link BaseView}.
 */
public interface BTMediaView extends BaseView {
    void updatePlayPauseButtonUI(int value);

    void updatePrevButtonUI();

    void updateNextButtonUI();

    /**
     * Duration comes before currentPosition here, as in USBFragmentView.updateSeekBarUI.
     */
    void updateSeekBarUI(int duration, int currentPosition, boolean isUserInteraction);

    void updateRepeatButtonUI(int repeatStatus);

    void updateShuffleButtonUI(int shuffleStatus);

    void updateTrackDetails(String trackName, String trackArtist, String trackAlbum);

    void updateAlbumArtImage(String url);

    /**
     * Takes a string, while updateAlbumArtImage takes a url.
     */
    void setAlbumArtImage(String albumArtBitmap);

    void updateBrowseButtonVisibility(boolean isVisible);
}
