/*
 * Relays media callbacks to EventBus subscribers by posting, for each call, a new MediaInfoEvent
 * built from one MediaCallback tag on the default bus; no state is kept. Because each event is
 * built from its tag alone, callbacks that share a tag look the same downstream, as with both HMI
 * browse-state callbacks and both recently-played callbacks. Several update callbacks post tags
 * named as responses, so search for subscribers by tag rather than by callback name.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.callbacks;

import com.misavex.connectnextappone.business.tsr_lib.common.enums.MediaCallback;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.MediaInfoEvent;

import org.greenrobot.eventbus.EventBus;

public class TSRMediaReceiver implements ITSRMediaReceiver {

    @Override
    public void onGetImageListResponse() {

        // post is not sticky, so a subscriber registered after this call misses it; the same
        // applies to every method here.
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_GET_IMAGE_LIST_RESPONSE));

    }

    @Override
    public void onGetItemsResponse() {

        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_GET_ITEMS_RESPONSE));

    }

    @Override
    public void onSelectItemResponse() {

        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_SELECT_ITEM_RESPONSE));

    }

    @Override
    public void onGetImageCountResponse() {

        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_GET_IMAGE_COUNT_RESPONSE));

    }

    @Override
    public void onVideoPlayStarted() {

        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_VIDEO_PLAY_STARTED));

    }

    @Override
    public void onVideoStopped() {

        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_VIDEO_STOPPED));

    }

    @Override
    public void onGetCurrentPreviewListResponse() {

        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_GET_CURRENT_PREVIEW_LIST_RESPONSE));

    }

    /**
     * albumArtData is not passed on. The event is built only from ON_GET_ALBUM_ART_RESPONSE, so
     * subscribers do not get the image bytes from it.
     */
    @Override
    public void onGetAlbumArtResponse(byte[] albumArtData) {

        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_GET_ALBUM_ART_RESPONSE));

    }

    @Override
    public void onGetPictureViewResponse() {

        // The tag is spelled ON_GET_PICTUREVIEW_RESPONSE, with no underscore between PICTURE and
        // VIEW.
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_GET_PICTUREVIEW_RESPONSE));

    }


    @Override
    public void onHMIBrowseState() {

        // Shares ON_HMI_BROWSE_STATE_RESPONSE with onGetHMIBrowseStateResponse below, so
        // subscribers cannot tell this state callback from the get response.
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_HMI_BROWSE_STATE_RESPONSE));

    }

    @Override
    public void onGetHMIBrowseStateResponse() {

        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_HMI_BROWSE_STATE_RESPONSE));

    }

    @Override
    public void onTabsListUpdated() {

        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_TABS_UPDATED));

    }

    @Override
    public void onGetRecentlyPlayedListResponse() {

        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_RECENTLY_PLAYED_LIST_RESPONSE));

    }

    @Override
    public void onRecentlyPlayedListUpdate() {

        // Posts the same tag as the list response above, so an update and a response look alike to
        // subscribers.
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_RECENTLY_PLAYED_LIST_RESPONSE));

    }

    @Override
    public void onMediaGetPropertiesResponse() {

        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_MEDIA_GET_PROPERTIES_RESPONSE));

    }

    @Override
    public void onPlayTimeUpdate() {

        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_PLAY_TIME_UPDATE));

    }

    @Override
    public void onPlayStateUpdate() {

        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_PLAY_STATE_UPDATE));

    }

    @Override
    public void onNowPlayingUpdate() {
        // This update callback posts a tag named as a response, and the shuffle and repeat updates
        // below do the same.
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_NOW_PLAYING_RESPONSE));
    }

    @Override
    public void onShuffleStateUpdate() {

        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_SHUFFLE_STATE_RESPONSE));

    }

    @Override
    public void onRepeatStateUpdate() {

        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_REPEAT_STATE_RESPONSE));

    }

    @Override
    public void onTrackSessionUpdate() {

        // The track-session and playing-from-folder updates keep tags named as updates, unlike
        // now-playing, shuffle and repeat.
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_TRACK_SESSION_UPDATE));
    }

    @Override
    public void onPlayingFromFolderUpdate() {

        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_PLAYING_FROM_FOLDER_UPDATE));
    }

    @Override
    public void onGoToPrevResponse() {
        // Each of the four go-to callbacks has its own tag, so subscribers can tell which
        // navigation response arrived.
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_GO_TO_PREV_RESPONSE));
    }

    @Override
    public void onGoToAudiosResponse() {
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_GO_TO_AUDIOS_RESPONSE));
    }

    @Override
    public void onGoToVideosResponse() {
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_GO_TO_VIDEOS_RESPONSE));
    }

    @Override
    public void onGoToRootResponse() {
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_GO_TO_ROOT_RESPONSE));
    }

}
