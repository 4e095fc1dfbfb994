/*
 * Declares media browsing and playback callbacks, which TSRMediaReceiver turns into
 * MediaInfoEvents. Only the album-art callback carries data.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.callbacks;

public interface ITSRMediaReceiver {

    void onGetImageListResponse();

    void onGetItemsResponse();

    void onSelectItemResponse();

    void onGetImageCountResponse();

    void onVideoPlayStarted();

    void onVideoStopped();

    void onGetCurrentPreviewListResponse();

    /**
     * TSRMediaReceiver posts only the ON_GET_ALBUM_ART_RESPONSE tag and does not pass these bytes
     * on, so no subscriber receives them through that path.
     */
    void onGetAlbumArtResponse(byte[] albumArtData);

    void onGetPictureViewResponse();

    void onHMIBrowseState();

    void onGetHMIBrowseStateResponse();

    void onTabsListUpdated();

    void onGetRecentlyPlayedListResponse();

    void onRecentlyPlayedListUpdate();

    void onMediaGetPropertiesResponse();

    void onPlayTimeUpdate();

    void onPlayStateUpdate();

    void onNowPlayingUpdate();

    void onShuffleStateUpdate();

    void onRepeatStateUpdate();

    void onTrackSessionUpdate();

    void onPlayingFromFolderUpdate();

    void onGoToPrevResponse();

    void onGoToAudiosResponse();

    void onGoToVideosResponse();

    void onGoToRootResponse();
}
