package com.misavex.connectnextappone.business.tsr_lib.managers.callbacks;

import com.misavex.connectnextappone.business.tsr_lib.common.enums.MediaCallback;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.MediaInfoEvent;

import d6.EventBus;

/**
 * Maps each media callback to a MediaInfoEvent with one MediaCallback value. Several callbacks
 * share a value, so subscribers cannot tell those apart by event.
 */
public class TSRMediaReceiver implements ITSRMediaReceiver {

    @Override
    public void onGetImageListResponse() {

        EventBus.c().l(new MediaInfoEvent(MediaCallback.ON_GET_IMAGE_LIST_RESPONSE));

    }

    @Override
    public void onGetItemsResponse() {

        EventBus.c().l(new MediaInfoEvent(MediaCallback.ON_GET_ITEMS_RESPONSE));

    }

    @Override
    public void onSelectItemResponse() {

        EventBus.c().l(new MediaInfoEvent(MediaCallback.ON_SELECT_ITEM_RESPONSE));

    }

    @Override
    public void onGetImageCountResponse() {

        EventBus.c().l(new MediaInfoEvent(MediaCallback.ON_GET_IMAGE_COUNT_RESPONSE));

    }

    @Override
    public void onVideoPlayStarted() {

        EventBus.c().l(new MediaInfoEvent(MediaCallback.ON_VIDEO_PLAY_STARTED));

    }

    @Override
    public void onVideoStopped() {

        EventBus.c().l(new MediaInfoEvent(MediaCallback.ON_VIDEO_STOPPED));

    }

    @Override
    public void onGetCurrentPreviewListResponse() {

        EventBus.c().l(new MediaInfoEvent(MediaCallback.ON_GET_CURRENT_PREVIEW_LIST_RESPONSE));

    }

    @Override
    public void onGetAlbumArtResponse(byte[] albumArtData) {

        EventBus.c().l(new MediaInfoEvent(MediaCallback.ON_GET_ALBUM_ART_RESPONSE));

    }

    @Override
    public void onGetPictureViewResponse() {

        EventBus.c().l(new MediaInfoEvent(MediaCallback.ON_GET_PICTUREVIEW_RESPONSE));

    }


    @Override
    public void onHMIBrowseState() {

        // Same constant as onGetHMIBrowseStateResponse, so the browse-state callback and its reply
        // look identical to subscribers.
        EventBus.c().l(new MediaInfoEvent(MediaCallback.ON_HMI_BROWSE_STATE_RESPONSE));

    }

    @Override
    public void onGetHMIBrowseStateResponse() {

        EventBus.c().l(new MediaInfoEvent(MediaCallback.ON_HMI_BROWSE_STATE_RESPONSE));

    }

    @Override
    public void onTabsListUpdated() {

        EventBus.c().l(new MediaInfoEvent(MediaCallback.ON_TABS_UPDATED));

    }

    @Override
    public void onGetRecentlyPlayedListResponse() {

        EventBus.c().l(new MediaInfoEvent(MediaCallback.ON_RECENTLY_PLAYED_LIST_RESPONSE));

    }

    @Override
    public void onRecentlyPlayedListUpdate() {

        // Shares ON_RECENTLY_PLAYED_LIST_RESPONSE with the list reply above.
        EventBus.c().l(new MediaInfoEvent(MediaCallback.ON_RECENTLY_PLAYED_LIST_RESPONSE));

    }

    @Override
    public void onMediaGetPropertiesResponse() {

        EventBus.c().l(new MediaInfoEvent(MediaCallback.ON_MEDIA_GET_PROPERTIES_RESPONSE));

    }

    @Override
    public void onPlayTimeUpdate() {

        EventBus.c().l(new MediaInfoEvent(MediaCallback.ON_PLAY_TIME_UPDATE));

    }

    @Override
    public void onPlayStateUpdate() {

        EventBus.c().l(new MediaInfoEvent(MediaCallback.ON_PLAY_STATE_UPDATE));

    }

    @Override
    public void onNowPlayingUpdate() {
        // Several update callbacks map to *_RESPONSE constants; subscribers see the MediaCallback
        // name, not the method name.
        EventBus.c().l(new MediaInfoEvent(MediaCallback.ON_NOW_PLAYING_RESPONSE));
    }

    @Override
    public void onShuffleStateUpdate() {

        EventBus.c().l(new MediaInfoEvent(MediaCallback.ON_SHUFFLE_STATE_RESPONSE));

    }

    @Override
    public void onRepeatStateUpdate() {

        EventBus.c().l(new MediaInfoEvent(MediaCallback.ON_REPEAT_STATE_RESPONSE));

    }

    @Override
    public void onTrackSessionUpdate() {

        // These two updates keep the *_UPDATE naming, unlike now-playing, shuffle and repeat.
        EventBus.c().l(new MediaInfoEvent(MediaCallback.ON_TRACK_SESSION_UPDATE));
    }

    @Override
    public void onPlayingFromFolderUpdate() {

        EventBus.c().l(new MediaInfoEvent(MediaCallback.ON_PLAYING_FROM_FOLDER_UPDATE));
    }

    @Override
    public void onGoToPrevResponse() {
        // Each navigation reply has its own constant; no two share one.
        EventBus.c().l(new MediaInfoEvent(MediaCallback.ON_GO_TO_PREV_RESPONSE));
    }

    @Override
    public void onGoToAudiosResponse() {
        EventBus.c().l(new MediaInfoEvent(MediaCallback.ON_GO_TO_AUDIOS_RESPONSE));
    }

    @Override
    public void onGoToVideosResponse() {
        EventBus.c().l(new MediaInfoEvent(MediaCallback.ON_GO_TO_VIDEOS_RESPONSE));
    }

    @Override
    public void onGoToRootResponse() {
        EventBus.c().l(new MediaInfoEvent(MediaCallback.ON_GO_TO_ROOT_RESPONSE));
    }

}
