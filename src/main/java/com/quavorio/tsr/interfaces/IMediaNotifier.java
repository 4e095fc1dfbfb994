/*
 * Declares media callbacks that take String payloads, plus the byte-event pair also declared by
 * IGenericNotifier. An implementation is registered through
 * IMediaService.subscribeForMediaCallbacks and must supply every method.
 */
package com.quavorio.tsr.interfaces;

/**
 * Media manager callback interface, implement this interface to subscribe for Media
 * callbacks and override the notifies of your choice.
 */
public interface IMediaNotifier extends IGenericNotifier {

    /**
     * Restates the inherited method; the identical signature keeps it one method for implementers,
     * while a different parameter list would add a second one to implement.
     */
    void onGetFeatureResponse(byte[] event, int response);

    void onFeatureUpdate(byte[] event, int response);

    void onNowPlayingUpdate(String jsonData);

    void onPlayStateUpdate(String jsonData);

    void onMediaGetPropertiesResponse(String jsonData);

    void onTrackSessionUpdate(String jsonData);

    void onRepeatStateUpdate(String jsonData);

    void onShuffleStateUpdate(String jsonData);

    void onPlayTimeUpdate(String jsonData);

    void onGetItemsResponse(String jsonData);

    void onGoToRootResponse(String jsonData);

    void onGoToVideosResponse(String jsonData);

    void onGoToAudiosResponse(String jsonData);

    void onGoToPrevResponse(String jsonData);

    void onSelectItemResponse(String jsonData);

    void onRecentlyPlayedListUpdate(String jsonData);

    void onGetRecentlyPlayedListResponse(String jsonData);

    void onGetAlbumArtResponse(String jsonData);

    void onPlayingFromFolderUpdate(String jsonData);

    void onHMIBrowseState(String jsonData);

    void onGetHMIBrowseStateResponse(String jsonData);

    void onGetImageCountResponse(String jsonData);

    void onGetImageListResponse(String jsonData);

    void onGetCurrentPreviewListResponse(String jsonData);
}
