/*
 * Sends media commands over the ConnectNext link and turns the JSON notifications that come back
 * into data and receiver callbacks. Each outbound method builds a CommandRequest with a tsr
 * category, the active source or media, and a CmdWithPayload holding a command name and an
 * optional payload. Gson serializes it, and Utilities.sendTPAData sends it. Inbound JSON reaches
 * onReceivedTPAData, which picks a branch by category and, for media operations, by cur_state. It
 * loads the data into the shared VisteonMediaDataBuilder and then calls the ITSRMediaReceiver
 * fetched from GenericModel. Bulk bytes reach onReceivedTPABulkData. State crosses calls in two
 * ways: dragProgressBar arms isFromElapsedRequest for onReceivedTPAData, and getAlbumArt sets the
 * GenericModel album-art flag that onReceivedTPABulkData clears.
 */
package com.misavex.connectnextappone.business.tsr_lib.visteon.sdkcalls;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.misavex.connectnext.aidl.impl.ConnectNext;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.tsr_lib.common.Constants;
import com.misavex.connectnextappone.business.tsr_lib.common.Utilities;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.ListMediaCategory;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.TSRCategoryNotify;
import com.misavex.connectnextappone.business.tsr_lib.managers.callbacks.ITSRMediaReceiver;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRMedia;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.request.CmdWithPayload;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.request.CommandRequest;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.request.PayloadObject;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.BaseModel;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurActvSrcFeatureAvailability;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurPictureviewerHmiState;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.media.MediaOperationNotify;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.media.TrackList;
import com.misavex.connectnextappone.business.tsr_lib.visteon.databuilders.VisteonMediaDataBuilder;
import com.misavex.connectnextappone.ui.fragments.musicfragments.Q5USBFragment;

import org.json.JSONObject;

import java.util.Locale;

/**
 * Lazily created singleton implementation of ITSRMedia. Callers reach it through getInstance, and
 * it holds no per-call state apart from the fields below.
 */
public class VisteonMediaManager implements ITSRMedia {
    /**
     * Created on the first getInstance call and returned unchanged afterwards.
     */
    private static VisteonMediaManager sInstance;
    /**
     * Read once in the constructor, and every outbound request goes through it, so a later change
     * to the interface held by GenericModel is not seen by this instance.
     */
    private ConnectNext connectnextInterface;
    /**
     * Single Gson used both to serialize outgoing CommandRequest objects and to parse incoming
     * notification fragments into model classes.
     */
    private Gson gson;
    /**
     * Armed by dragProgressBar and cleared by the first elapsed_time notification that follows.
     * Exactly one such notification is skipped per arming, and the flag stays set until one
     * arrives.
     */
    private boolean isFromElapsedRequest = false;
    /**
     * Holds the index passed to the most recent getAlbumArt call; the request itself does not
     * carry it.
     */
    private int lastIndex = 0;
    /**
     * Borrows the fragment's tag so that this manager's LogUtil and Log output appears under the
     * same tag as that screen.
     */
    private String TAG = Q5USBFragment.TAG;
    /**
     * Receives every parsed notification before the receiver is told. subscribe replaces it with a
     * fresh builder, which drops anything loaded before.
     */
    private VisteonMediaDataBuilder visteonMediaDataBuilder;

    private VisteonMediaManager() {
        // The ConnectNext interface must already be set in GenericModel when getInstance is first
        // called, because this is the only place it is read.
        connectnextInterface = GenericModel.getInstance().getConnectNextInterface();
        gson = new Gson();
        visteonMediaDataBuilder = new VisteonMediaDataBuilder();
    }

    public static VisteonMediaManager getInstance() {
        // Lazy creation: the first call constructs the instance, and every later call returns that
        // same object.
        if (sInstance == null) {
            sInstance = new VisteonMediaManager();
        }
        return sInstance;
    }

    @Override
    public void getCurrentPreviewList(final String mediaType, int startIndex, int resultSize) {
        // Only USB audio supports the now playing list request
        if (mediaType != null && mediaType.equalsIgnoreCase("usbaudio")) {
            // Now-playing requests name the source through setCurActvSrc and use the now-playing
            // request field, unlike browse and media-operation requests, which use
            // setCurActvMedia.
            CommandRequest nowPlayingCommand = new CommandRequest();
            nowPlayingCommand.setTsrCategory("tsr_nowplaying_req");
            nowPlayingCommand.setCurActvSrc(mediaType);
            CmdWithPayload cmdWithPayload = new CmdWithPayload();
            cmdWithPayload.setCmd("nowplaying_list_get");
            PayloadObject payloadObject = new PayloadObject();
            // startIndex becomes the UI index the list page starts from.
            payloadObject.setRequestedUiIndex(startIndex);
            payloadObject.setRequestedSize(10);
            cmdWithPayload.setPayloadObject(payloadObject);
            nowPlayingCommand.setTsrNowplayingReq(cmdWithPayload);
            Utilities.systemOutPrint("** get Now playing >>" + gson.toJson(nowPlayingCommand));
            // The call only sends; the resulting list is seen later through onReceivedTPAData, in
            // the track_list branches.
            Utilities.sendTPAData(connectnextInterface, gson.toJson(nowPlayingCommand));
        }
    }

    @Override
    public void initialiseUSBConfig(String mediaType) {

    }

    @Override
    public void getMediaConfiguration() {

    }

    @Override
    public void browse(String mediaType, int unusedIndex, int dataIndex, int screenIndex, int listicon, int uiScreenId) {
        // Sends browse_select with four values: screenIndex as the UI index, listicon as the list
        // icon index, dataIndex as the absolute id and uiScreenId as the display id. selectItem
        // and showImageOnHU build the same request, but their parameter order differs: here
        // dataIndex comes before screenIndex, so callers must match each signature.
        CommandRequest browseVisteonData = new CommandRequest();
        browseVisteonData.setTsrCategory("tsr_mediabrowse_req");
        browseVisteonData.setCurActvMedia(mediaType);
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("browse_select");
        PayloadObject payloadObject = new PayloadObject();
        payloadObject.setRequestedUiIndex(screenIndex);
        payloadObject.setRequestedUiListiconindex(listicon);
        payloadObject.setRequestedUiAbsoluteid(dataIndex);
        payloadObject.setRequestedUiUiDisplayId(uiScreenId);
        cmdWithPayload.setPayloadObject(payloadObject);
        browseVisteonData.setBrowseOperationReq(cmdWithPayload);
        Utilities.systemOutPrint(" browse select item >>" + gson.toJson(browseVisteonData));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(browseVisteonData));
    }

    @Override
    public void selectItem(String mediaType, int screenIndex, int unusedIndex, int dataIndex, int listicon, int uiScreenId) {
        // Same browse_select request as browse, with screenIndex second and dataIndex fourth in
        // the parameter list.
        CommandRequest browseVisteonData = new CommandRequest();
        browseVisteonData.setTsrCategory("tsr_mediabrowse_req");
        browseVisteonData.setCurActvMedia(mediaType);
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("browse_select");
        PayloadObject payloadObject = new PayloadObject();
        payloadObject.setRequestedUiIndex(screenIndex);
        payloadObject.setRequestedUiListiconindex(listicon);
        payloadObject.setRequestedUiAbsoluteid(dataIndex);
        payloadObject.setRequestedUiUiDisplayId(uiScreenId);
        cmdWithPayload.setPayloadObject(payloadObject);
        browseVisteonData.setBrowseOperationReq(cmdWithPayload);
        Utilities.systemOutPrint(" browse select item >>" + gson.toJson(browseVisteonData));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(browseVisteonData));
    }

    @Override
    public void showImageOnHU(String mediaType, int screenIndex, int unusedIndex, int dataIndex, int listicon, int uiScreenId) {
        // Builds the same browse_select request as selectItem; only the log text differs, so the
        // picture viewer is opened by selecting the item in the browse list.
        CommandRequest browseVisteonData = new CommandRequest();
        browseVisteonData.setTsrCategory("tsr_mediabrowse_req");
        browseVisteonData.setCurActvMedia(mediaType);
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("browse_select");
        PayloadObject payloadObject = new PayloadObject();
        payloadObject.setRequestedUiIndex(screenIndex);
        payloadObject.setRequestedUiListiconindex(listicon);
        payloadObject.setRequestedUiAbsoluteid(dataIndex);
        payloadObject.setRequestedUiUiDisplayId(uiScreenId);
        cmdWithPayload.setPayloadObject(payloadObject);
        browseVisteonData.setBrowseOperationReq(cmdWithPayload);
        Utilities.systemOutPrint(" image viewer browse select item >>" + gson.toJson(browseVisteonData));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(browseVisteonData));
    }

    @Override
    public void playVideo(int screenIndex, String mediaType, int dataIndex, int listicon) {
        // Sends play_video with the item's UI index, absolute id and list icon index. Unlike
        // browse_select, no display id is set.
        CommandRequest playVideo = new CommandRequest();
        playVideo.setTsrCategory("tsr_media_operation_req");
        playVideo.setCurActvMedia(mediaType);
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("play_video");
        PayloadObject payloadObject = new PayloadObject();
        payloadObject.setRequestedUiIndex(screenIndex);
        payloadObject.setRequestedUiAbsoluteid(dataIndex);
        payloadObject.setRequestedUiListiconindex(listicon);
        cmdWithPayload.setPayloadObject(payloadObject);
        playVideo.setBrowseOperationReq(cmdWithPayload);
        Utilities.systemOutPrint("Play Video >>" + gson.toJson(playVideo));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(playVideo));
    }

    @Override
    public void getImageList(int startIndex, int size, int dataTpe) {

    }

    @Override
    public void getImageCount(int dataTpe) {

    }

    @Override
    public void goToAudios(int uiDisplayId) {
        // Sends nothing to the remote side and calls the receiver straight away on the calling
        // thread.
        ITSRMediaReceiver mediaReceiver = GenericModel.getInstance().getItsrMediaReceiver();
        mediaReceiver.onGoToAudiosResponse();
    }

    @Override
    public void goToVideos(int uiDisplayId) {

    }

    @Override
    public void playAll(int hufileHandle, int uiDisplayId) {

    }

    @Override
    public void getItems(final String mediaType, int startIndex, int resultSize, int uiDisplayId) {
        // browse_list_update asks for a page of resultSize entries starting at startIndex. For
        // example, startIndex 20 and resultSize 10 request the ten entries beginning at UI index
        // 20.
        CommandRequest getItemsCommand = new CommandRequest();
        getItemsCommand.setTsrCategory("tsr_mediabrowse_req");
        getItemsCommand.setCurActvMedia(mediaType);
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("browse_list_update");
        PayloadObject payloadObject = new PayloadObject();
        payloadObject.setRequestedUiIndex(startIndex);
        payloadObject.setRequestedSize(resultSize);
        cmdWithPayload.setPayloadObject(payloadObject);
        getItemsCommand.setBrowseOperationReq(cmdWithPayload);
        Utilities.systemOutPrint("getItems >>" + gson.toJson(getItemsCommand));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(getItemsCommand));
    }

    @Override
    public void getAlbumArt(String mediaType, int index) {
        // The request carries only the category, the active media and tsr type 0. The image itself
        // arrives as raw bytes through onReceivedTPABulkData, not as JSON.
        CommandRequest albumArtRequest = new CommandRequest();
        albumArtRequest.setTsrCategory("tsr_albumart_req");
        albumArtRequest.setCurActvMedia(mediaType);
        albumArtRequest.setTsrType(0);

        LogUtil.d(TAG, "** albumArtRequest >>" + gson.toJson(albumArtRequest));
        Utilities.systemOutPrint("** albumArtRequest >>" + gson.toJson(albumArtRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(albumArtRequest));
        // The flag is set after sending and cleared in onReceivedTPABulkData once bytes arrive, so
        // it is true while an album-art reply is outstanding.
        lastIndex = index;
        GenericModel.getInstance().setAlbumArtRequested(true);
    }

    @Override
    public void closeVideo(String mediaType) {
        // Closing a video is a playback_control command whose payload is the plain string stop,
        // not a PayloadObject.
        CommandRequest closeVideoRequest = new CommandRequest();
        closeVideoRequest.setTsrCategory("tsr_media_operation_req");
        closeVideoRequest.setCurActvMedia(mediaType);
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("playback_control");
        cmdWithPayload.setPayloadObject("stop");
        closeVideoRequest.setMediaOperationReq(cmdWithPayload);
        Utilities.systemOutPrint("** closeVideo >>" + gson.toJson(closeVideoRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(closeVideoRequest));
    }

    @Override
    public void onPictureViewerGotoNext(String mediaType) {
        // Picture viewer commands carry no active-media field and go into the picture viewer
        // control field of the request.
        CommandRequest controlPictureViewer = new CommandRequest();
        controlPictureViewer.setTsrCategory("tsr_pictureviewer_req");
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("playback_control");
        cmdWithPayload.setPayloadObject("next_picture");
        controlPictureViewer.setControlPictureviewerReq(cmdWithPayload);
        Utilities.systemOutPrint("** onPictureViewerGotoNext >>" + gson.toJson(controlPictureViewer));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(controlPictureViewer));
    }

    @Override
    public void onPictureViewerGotoPrev(String mediaType) {
        // Mirror of onPictureViewerGotoNext with the prev_picture payload.
        CommandRequest controlPictureViewer = new CommandRequest();
        controlPictureViewer.setTsrCategory("tsr_pictureviewer_req");
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("playback_control");
        cmdWithPayload.setPayloadObject("prev_picture");
        controlPictureViewer.setControlPictureviewerReq(cmdWithPayload);
        Utilities.systemOutPrint("** onPictureViewerGotoPrev >>" + gson.toJson(controlPictureViewer));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(controlPictureViewer));

    }

    @Override
    public void onPictureViewerClose(String mediaType) {
        // picture_closed is sent with no payload at all.
        CommandRequest controlPictureViewer = new CommandRequest();
        controlPictureViewer.setTsrCategory("tsr_pictureviewer_req");
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("picture_closed");
        controlPictureViewer.setControlPictureviewerReq(cmdWithPayload);
        Utilities.systemOutPrint("** onPictureViewerClose >>" + gson.toJson(controlPictureViewer));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(controlPictureViewer));
    }

    @Override
    public void getHMIBrowseStatus() {

    }

    @Override
    public void dragProgressBar(String mediaType, double percentage, int elapsedTime) {
        // Seeks by sending the target elapsed time as changeElapsedTime inside a playback_control
        // payload object; percentage is not part of the request.
        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_media_operation_req");
        request.setCurActvMedia(mediaType);
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("playback_control");
        PayloadObject po = new PayloadObject();
        po.setChangeElapsedTime(elapsedTime);
        cmdWithPayload.setPayloadObject(po);
        request.setMediaOperationReq(cmdWithPayload);
        Utilities.systemOutPrint("** dragProgressBar >>" + gson.toJson(request));
        // The next elapsed time notification echoes this request and is skipped
        isFromElapsedRequest = true;
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    @Override
    public void onReceivedTPAData(String data) {

        // All parsing sits in one try block, so an exception here skips the rest of the message:
        // malformed JSON, a category that is not a TSRCategoryNotify name, a null category, or a
        // null receiver. The stack trace is printed and the method returns normally.
        try {
            JSONObject results = new JSONObject(data);
            Log.d(TAG, "VisteonMediaManager:onReceivedTPAData is called ");
            // Feature availability is loaded whenever the key is present, before and independent
            // of the category dispatch below, so it is applied even if the category later fails to
            // parse.
            if (results.has("cur_actv_src_feature_availability")) {
                JSONObject jobj = results.getJSONObject("cur_actv_src_feature_availability");
                CurActvSrcFeatureAvailability availability = gson.fromJson(jobj.toString(), CurActvSrcFeatureAvailability.class);
                visteonMediaDataBuilder.loadFeatureAvailabilityData(availability);
            }
            BaseModel baseModel = gson.fromJson(data, BaseModel.class);
            // The category is read from either of the two spellings BaseModel exposes, preferring
            // getTsrCategory. If both are null, cat.toUpperCase throws and the catch block ends
            // processing.
            String cat = baseModel.getTsrCategory() != null ? baseModel.getTsrCategory() : baseModel.getTsrcategory();
            // Example: "tsr_media_operation" becomes TSR_MEDIA_OPERATION. valueOf is
            // case-sensitive against the enum constant names and throws for any other string.
            TSRCategoryNotify tsrCategoryNotify = TSRCategoryNotify.valueOf(cat.toUpperCase(Locale.ROOT).trim());
            ITSRMediaReceiver mediaReceiver;
            switch (tsrCategoryNotify) {
                case TSR_MEDIA_OPERATION: {
                    // Media operations are acted on only when cur_actv_src_hmi_state is present,
                    // and its cur_state string picks the branch. States not listed below fall
                    // through silently. A null cur_state makes the String switch throw, which the
                    // outer catch absorbs.
                    if (results.has("cur_actv_src_hmi_state")) {
                        JSONObject jobj = results.getJSONObject("cur_actv_src_hmi_state");
                        MediaOperationNotify mediaOperationNotify = gson.fromJson(jobj.toString(), MediaOperationNotify.class);
                        switch (mediaOperationNotify.getCurState()) {
                            // paused, playing and all all reload the media properties and report a
                            // play-state change; stopped reloads them but reports onVideoStopped
                            // instead.
                            case "paused":
                                visteonMediaDataBuilder.loadMediaGetPropertiesResponse(data, mediaOperationNotify);
                                mediaReceiver = GenericModel.getInstance().getItsrMediaReceiver();
                                mediaReceiver.onPlayStateUpdate();
                                break;
                            case "stopped":
                                visteonMediaDataBuilder.loadMediaGetPropertiesResponse(data, mediaOperationNotify);
                                mediaReceiver = GenericModel.getInstance().getItsrMediaReceiver();
                                mediaReceiver.onVideoStopped();
                                break;
                            case "playing":
                                visteonMediaDataBuilder.loadMediaGetPropertiesResponse(data, mediaOperationNotify);
                                mediaReceiver = GenericModel.getInstance().getItsrMediaReceiver();
                                mediaReceiver.onPlayStateUpdate();
                                break;
                            // return rather than break exits onReceivedTPAData entirely. That is
                            // safe here because nothing follows the outer switch.
                            case "elapsed_time":
                                if (isFromElapsedRequest) {
                                    isFromElapsedRequest = false;
                                    return;
                                }
                                visteonMediaDataBuilder.loadPlayTimeUpdate(data, mediaOperationNotify);
                                mediaReceiver = GenericModel.getInstance().getItsrMediaReceiver();
                                mediaReceiver.onPlayTimeUpdate();
                                break;
                            // Fast-forward and rewind progress reuse the play-time path, so the UI
                            // position updates while seeking.
                            case "fast_frwd_in_progress":
                                visteonMediaDataBuilder.loadPlayTimeUpdate(data, mediaOperationNotify);
                                mediaReceiver = GenericModel.getInstance().getItsrMediaReceiver();
                                mediaReceiver.onPlayTimeUpdate();
                                break;
                            case "fast_rewind_in_progress":
                                visteonMediaDataBuilder.loadPlayTimeUpdate(data, mediaOperationNotify);
                                mediaReceiver = GenericModel.getInstance().getItsrMediaReceiver();
                                mediaReceiver.onPlayTimeUpdate();
                                break;
                            case "shuffle_setting_changed":
                                visteonMediaDataBuilder.loadShuffleStateUpdate(data, mediaOperationNotify);
                                mediaReceiver = GenericModel.getInstance().getItsrMediaReceiver();
                                mediaReceiver.onShuffleStateUpdate();
                                break;
                            // A song change triggers two callbacks in order: the properties
                            // callback and then the now-playing callback.
                            case "song_changed":
                                visteonMediaDataBuilder.loadMediaGetPropertiesResponse(data, mediaOperationNotify);
                                mediaReceiver = GenericModel.getInstance().getItsrMediaReceiver();
                                mediaReceiver.onMediaGetPropertiesResponse();
                                mediaReceiver.onNowPlayingUpdate();
                                break;
                            case "repeat_setting_changed":
                                visteonMediaDataBuilder.loadRepeatStateUpdate(data, mediaOperationNotify);
                                mediaReceiver = GenericModel.getInstance().getItsrMediaReceiver();
                                mediaReceiver.onRepeatStateUpdate();
                                break;
                            case "all":
                                visteonMediaDataBuilder.loadMediaGetPropertiesResponse(data, mediaOperationNotify);
                                mediaReceiver = GenericModel.getInstance().getItsrMediaReceiver();
                                mediaReceiver.onPlayStateUpdate();
                                break;
                            case "now_playing_changed": {
                                visteonMediaDataBuilder.loadMediaGetPropertiesResponse(data, mediaOperationNotify);
                                mediaReceiver = GenericModel.getInstance().getItsrMediaReceiver();
                                mediaReceiver.onMediaGetPropertiesResponse();
                            }
                            break;
                            case "picture_changed": {
                                visteonMediaDataBuilder.loadMediaGetPropertiesResponse(data, mediaOperationNotify);
                                mediaReceiver = GenericModel.getInstance().getItsrMediaReceiver();
                                mediaReceiver.onMediaGetPropertiesResponse();
                            }
                            break;
                            case "video_changed": {
                                visteonMediaDataBuilder.loadMediaGetPropertiesResponse(data, mediaOperationNotify);
                                mediaReceiver = GenericModel.getInstance().getItsrMediaReceiver();
                                mediaReceiver.onMediaGetPropertiesResponse();
                            }
                            break;

                            // With a track_list, the list is loaded immediately but the receiver
                            // callback is delayed by Constants.TIME_TO_DELAY_PREVIEW_LIST. Without
                            // one, the track session is reset with an empty string. The
                            // no-argument Handler binds to the calling thread's Looper, so this
                            // branch needs onReceivedTPAData to run on a Looper thread; otherwise
                            // the constructor throws and the catch block drops the message.
                            case "nowplaying_list_update":
                                if (results.has("track_list")) {
                                    visteonMediaDataBuilder.loadGetCurrentPreviewListResponse(data);
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The receiver is looked up again when the delayed
                                            // task runs, so a receiver replaced in GenericModel
                                            // during the delay is the one notified.
                                            ITSRMediaReceiver mediaReceiver = GenericModel.getInstance().getItsrMediaReceiver();
                                            mediaReceiver.onGetCurrentPreviewListResponse();
                                        }
                                    }, Constants.TIME_TO_DELAY_PREVIEW_LIST);

                                } else {
                                    visteonMediaDataBuilder.loadTrackSessionUpdate("");
                                    mediaReceiver = GenericModel.getInstance().getItsrMediaReceiver();
                                    mediaReceiver.onTrackSessionUpdate();
                                }
                                break;
                            // An index-only change fires the session callback without loading new
                            // data. hu_nowplaying_updated, below, loads the full message first.
                            case "hu_nowplaying_current_index_updated": {
                                mediaReceiver = GenericModel.getInstance().getItsrMediaReceiver();
                                mediaReceiver.onTrackSessionUpdate();
                            }
                            break;
                            case "hu_nowplaying_updated": {
                                visteonMediaDataBuilder.loadTrackSessionUpdate(data);
                                mediaReceiver = GenericModel.getInstance().getItsrMediaReceiver();
                                mediaReceiver.onTrackSessionUpdate();
                            }
                            break;
                        }
                    }
                    break;
                }
                // Browse responses are handled only when they carry a track_list. The list's
                // category value decides the target: the root record type fills the tabs, and
                // every other category is loaded as browse items.
                case TSR_MEDIABROWSE_RESP: {
                    if (results.has("track_list")) {
                        JSONObject jobj = results.getJSONObject("track_list");
                        TrackList trackList = gson.fromJson(jobj.toString(), TrackList.class);
                        switch (ListMediaCategory.getListMediaCategoryFromValue(trackList.getListCategory())) {
                            case UI_MC_RECORD_TYPE_ROOT: {
                                visteonMediaDataBuilder.loadTabsData(trackList);
                                mediaReceiver = GenericModel.getInstance().getItsrMediaReceiver();
                                mediaReceiver.onTabsListUpdated();
                                break;
                            }
                            default: {
                                visteonMediaDataBuilder.loadBrowseItems(trackList);
                                mediaReceiver = GenericModel.getInstance().getItsrMediaReceiver();
                                mediaReceiver.onGetItemsResponse();
                                break;
                            }
                        }
                    }
                    break;
                }
                // Same handling as the nowplaying_list_update state, except that the preview-list
                // callback fires immediately instead of after a delay.
                case TSR_NOWPLAYING_NOTIFY:
                    if (results.has("track_list")) {
                        visteonMediaDataBuilder.loadGetCurrentPreviewListResponse(data);
                        mediaReceiver = GenericModel.getInstance().getItsrMediaReceiver();
                        mediaReceiver.onGetCurrentPreviewListResponse();
                    } else {
                        visteonMediaDataBuilder.loadTrackSessionUpdate("");
                        mediaReceiver = GenericModel.getInstance().getItsrMediaReceiver();
                        mediaReceiver.onTrackSessionUpdate();
                    }

                    break;
                // Notifies the session callback without loading anything from the message.
                case TSR_NowPlaying_HU_Notify:
                    mediaReceiver = GenericModel.getInstance().getItsrMediaReceiver();
                    mediaReceiver.onTrackSessionUpdate();
                    break;
                case TSR_PICTUREVIEWER_NOTIFY:
                    // Picture viewer notifications are acted on only when the HMI state object is
                    // present; otherwise they are ignored.
                    if (results.has("cur_pictureviewer_hmi_state")) {
                        JSONObject jobj = results.getJSONObject("cur_pictureviewer_hmi_state");
                        CurPictureviewerHmiState curPictureviewerHmiState = gson.fromJson(jobj.toString(), CurPictureviewerHmiState.class);
                        visteonMediaDataBuilder.loadPictureViewHmiState(curPictureviewerHmiState);
                        mediaReceiver = GenericModel.getInstance().getItsrMediaReceiver();
                        mediaReceiver.onGetPictureViewResponse();
                    }

                    break;
                case TSR_MEDIABROWSE_NOTIFY:
                    // The raw JSON string is handed to the builder unparsed.
                    visteonMediaDataBuilder.loadHMIBrowseState(data);
                    mediaReceiver = GenericModel.getInstance().getItsrMediaReceiver();
                    mediaReceiver.onHMIBrowseState();
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedTPABulkData(byte[] data) {
        // Every bulk payload is treated as album art. This clears the pending flag that
        // getAlbumArt set, loads the bytes into the builder, and also passes the same array
        // straight to the receiver.
        GenericModel.getInstance().setAlbumArtRequested(false);
        visteonMediaDataBuilder.loadAlbumArtData(data);
        ITSRMediaReceiver mediaReceiver = GenericModel.getInstance().getItsrMediaReceiver();
        mediaReceiver.onGetAlbumArtResponse(data);
    }

    @Override
    public void subscribe(ITSRMediaReceiver mediaReceiver) {
        // Callbacks always look up the receiver from GenericModel, so subscribing only resets the
        // builder, discarding previously loaded media data.
        visteonMediaDataBuilder = new VisteonMediaDataBuilder();
    }

    @Override
    public void fastForward(String mediaType, String state) {
        CommandRequest fastForwardRequest = new CommandRequest();
        fastForwardRequest.setTsrCategory("tsr_media_operation_req");
        fastForwardRequest.setCurActvMedia(mediaType);
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("playback_control");
        // Only the exact, case-sensitive string start sends fast_forward_start; any other value
        // sends fast_forward_released. A null state throws here, uncaught.
        if (state.equals("start")) {
            cmdWithPayload.setPayloadObject("fast_forward_start");
        } else {
            cmdWithPayload.setPayloadObject("fast_forward_released");
        }
        fastForwardRequest.setMediaOperationReq(cmdWithPayload);
        Utilities.systemOutPrint("** fastForward >>" + gson.toJson(fastForwardRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(fastForwardRequest));
    }

    @Override
    public void fastReverse(String mediaType, String state) {
        CommandRequest fastReverseRequest = new CommandRequest();
        fastReverseRequest.setTsrCategory("tsr_media_operation_req");
        fastReverseRequest.setCurActvMedia(mediaType);
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("playback_control");
        // Same start/released rule as fastForward, using the rewind payloads.
        if (state.equals("start")) {
            cmdWithPayload.setPayloadObject("fast_rewind_start");
        } else {
            cmdWithPayload.setPayloadObject("fast_rewind_released");
        }
        fastReverseRequest.setMediaOperationReq(cmdWithPayload);
        Utilities.systemOutPrint("** fastReverseRequest >>" + gson.toJson(fastReverseRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(fastReverseRequest));
    }

    @Override
    public void nextFolder(String mediaType) {
        // Sends next_folder as the playback_control payload for the given media.
        CommandRequest folderRequest = new CommandRequest();
        folderRequest.setTsrCategory("tsr_media_operation_req");
        folderRequest.setCurActvMedia(mediaType);
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("playback_control");
        cmdWithPayload.setPayloadObject("next_folder");
        folderRequest.setMediaOperationReq(cmdWithPayload);
        Utilities.systemOutPrint("** nextFolder >>" + gson.toJson(folderRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(folderRequest));
    }

    @Override
    public void nextTrack(String mediaType) {
        String payloadObject = null;
        CommandRequest nextTrackRequest = new CommandRequest();
        nextTrackRequest.setTsrCategory("tsr_media_operation_req");
        nextTrackRequest.setCurActvMedia(mediaType);
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("playback_control");

        // The payload depends on the media type: the three audio sources send next_song, usbvideo
        // sends next_video and the picture viewer sends next_picture. A null mediaType throws in
        // this String switch.
        switch (mediaType) {
            case "ipod":
            case "usbaudio":
            case "bt_audio":
                payloadObject = "next_song";
                break;
            case "usbvideo":
                payloadObject = "next_video";
                break;
            case "pictureviwer": {
                payloadObject = "next_picture";
                break;
            }
            default:
                break;
        }

        // Unknown media types are still sent, without a payload
        if (payloadObject != null) {
            cmdWithPayload.setPayloadObject(payloadObject);
        }
        nextTrackRequest.setMediaOperationReq(cmdWithPayload);
        Utilities.systemOutPrint("** nextTrack >>" + gson.toJson(nextTrackRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(nextTrackRequest));
    }

    @Override
    public void playPauseNowPlaying(String mediaType, String state) {
        CommandRequest playPauseNowPlayingRequest = new CommandRequest();
        playPauseNowPlayingRequest.setTsrCategory("tsr_media_operation_req");
        playPauseNowPlayingRequest.setCurActvMedia(mediaType);
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("playback_control");
        // The caller's state string is sent verbatim as the playback_control payload, so the
        // caller decides between play, pause or any other value.
        cmdWithPayload.setPayloadObject(state);
        playPauseNowPlayingRequest.setMediaOperationReq(cmdWithPayload);
        Utilities.systemOutPrint("** playPauseNowPlaying >>" + gson.toJson(playPauseNowPlayingRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(playPauseNowPlayingRequest));
    }

    @Override
    public void endBrowsing(String mediaType) {
        CommandRequest browseEnd = new CommandRequest();
        browseEnd.setTsrCategory("tsr_mediabrowse_req");
        browseEnd.setCurActvMedia(mediaType);
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        // tsr_browse_end carries no payload; only the command name and media identify it.
        cmdWithPayload.setCmd("tsr_browse_end");
        browseEnd.setBrowseOperationReq(cmdWithPayload);
        Utilities.systemOutPrint(" browse end >>" + gson.toJson(browseEnd));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(browseEnd));
    }

    @Override
    public void getTabsItem(Context context, boolean isBTConnectFlow, String mediaType) {
        // The comparison is case-insensitive, so "FMRadio" is also swapped to usbaudio. A null
        // mediaType throws here.
        if (mediaType.equalsIgnoreCase("fmradio")) {
            mediaType = "usbaudio";
        }
        CommandRequest getItemsCommand = new CommandRequest();
        getItemsCommand.setTsrCategory("tsr_mediabrowse_req");
        getItemsCommand.setCurActvMedia(mediaType);
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        // tsr_browse_started opens the browse session; the tabs arrive later through the
        // root-category branch of TSR_MEDIABROWSE_RESP.
        cmdWithPayload.setCmd("tsr_browse_started");
        getItemsCommand.setBrowseOperationReq(cmdWithPayload);
        Utilities.systemOutPrint(" browse start >>" + gson.toJson(getItemsCommand));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(getItemsCommand));
    }

    @Override
    public void goToPrev(String mediaType) {
        CommandRequest browseEnd = new CommandRequest();
        browseEnd.setTsrCategory("tsr_mediabrowse_req");
        browseEnd.setCurActvMedia(mediaType);
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        // tsr_browse_back moves the browse session one level up. This request is logged only
        // through LogUtil.
        cmdWithPayload.setCmd("tsr_browse_back");
        browseEnd.setBrowseOperationReq(cmdWithPayload);
        LogUtil.d(TAG, "goToPrev >>" + gson.toJson(browseEnd));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(browseEnd));
    }

    @Override
    public void prevTrack(String mediaType) {
        String payloadObject = null;
        CommandRequest nextTrackRequest = new CommandRequest();
        nextTrackRequest.setTsrCategory("tsr_media_operation_req");
        nextTrackRequest.setCurActvMedia(mediaType);
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("playback_control");

        // Mirror of nextTrack: audio sources send prev_song, usbvideo sends prev_video and the
        // picture viewer sends prev_picture. A null mediaType throws.
        switch (mediaType) {
            case "ipod":
            case "usbaudio":
            case "bt_audio":
                payloadObject = "prev_song";
                break;
            case "usbvideo":
                payloadObject = "prev_video";
                break;
            case "pictureviwer": {
                payloadObject = "prev_picture";
                break;
            }
            default:
                break;
        }
        // Unknown media types are still sent, without a payload
        if (payloadObject != null) {
            cmdWithPayload.setPayloadObject(payloadObject);
        }
        nextTrackRequest.setMediaOperationReq(cmdWithPayload);
        Utilities.systemOutPrint("** prevTrack >>" + gson.toJson(nextTrackRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(nextTrackRequest));
    }

    @Override
    public void previousFolder(String mediaType) {
        CommandRequest prevFolderRequest = new CommandRequest();
        prevFolderRequest.setTsrCategory("tsr_media_operation_req");
        prevFolderRequest.setCurActvMedia(mediaType);
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("playback_control");
        // Sends prev_folder as the playback_control payload for the given media.
        cmdWithPayload.setPayloadObject("prev_folder");
        prevFolderRequest.setMediaOperationReq(cmdWithPayload);
        Utilities.systemOutPrint("** previousFolder >>" + gson.toJson(prevFolderRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(prevFolderRequest));
    }

    @Override
    public void repeat(String mediaType, String repeatStatus) {
        CommandRequest repeatRequest = new CommandRequest();
        repeatRequest.setTsrCategory("tsr_media_operation_req");
        repeatRequest.setCurActvMedia(mediaType);
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("repeat");
        // Requests the repeat mode that follows the current one
        switch (repeatStatus) {
            case "all":
                cmdWithPayload.setPayloadObject("track");
                break;
            case "off":
                cmdWithPayload.setPayloadObject("all");
                break;
            case "track":
                cmdWithPayload.setPayloadObject("none");
                break;
            case "folder":
                cmdWithPayload.setPayloadObject("folder");
                break;
        }
        repeatRequest.setMediaOperationReq(cmdWithPayload);
        Utilities.systemOutPrint("** playPauseNowPlaying >>" + gson.toJson(repeatRequest));
        LogUtil.d(TAG, "** playPauseNowPlaying >>" + gson.toJson(repeatRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(repeatRequest));
    }

    @Override
    public void selectCurrentPreviewItem(String mediaType, int unusedIndex, int screenIndex, int dataIndex, int screenId) {
        // nowplaying_select picks an entry from the now-playing list. It uses the same source
        // field and request field as getCurrentPreviewList, with the list icon index fixed at 0.
        CommandRequest nowPlayingCommand = new CommandRequest();
        nowPlayingCommand.setTsrCategory("tsr_nowplaying_req");
        nowPlayingCommand.setCurActvSrc(mediaType);
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("nowplaying_select");

        PayloadObject payloadObject = new PayloadObject();
        payloadObject.setRequestedUiIndex(screenIndex);

        payloadObject.setRequestedUiListiconindex(0);
        payloadObject.setRequestedUiAbsoluteid(dataIndex);

        payloadObject.setRequestedUiUiDisplayId(screenId);
        cmdWithPayload.setPayloadObject(payloadObject);
        nowPlayingCommand.setTsrNowplayingReq(cmdWithPayload);
        Utilities.systemOutPrint(" browse select item >>" + gson.toJson(nowPlayingCommand));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(nowPlayingCommand));
    }

    @Override
    public void shuffle(String mediaType, String state) {
        CommandRequest shuffleRequest = new CommandRequest();
        shuffleRequest.setTsrCategory("tsr_media_operation_req");
        shuffleRequest.setCurActvMedia(mediaType);
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("shuffle");
        // The shuffle state string is sent verbatim as the payload, so the caller supplies the
        // value the remote side expects.
        cmdWithPayload.setPayloadObject(state);
        shuffleRequest.setMediaOperationReq(cmdWithPayload);
        Utilities.systemOutPrint("** playPauseNowPlaying >>" + gson.toJson(shuffleRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(shuffleRequest));
    }

    @Override
    public void selectRecentlyPlayedItem(String mediaType, int songID) {
        // Bypasses the TPA channel and calls the RCA service's media callback interface directly.
        // Any exception along that call chain is printed and swallowed.
        try {
            LogUtil.d(TAG, "selectRecentlyPlayedItem(" + songID + ")");
            GenericModel.getInstance().getRCAService().getMediaCallbackInterface().selectRecentlyPlayedItem(songID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
