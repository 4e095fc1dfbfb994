/*
 * Forwards media commands to the head unit's media interface, taken from GenericModel's RCA
 * service, and turns that interface's callbacks into parsed data plus notifications to a receiver.
 * Each command runs in a try block that prints and swallows any exception, so a missing service or
 * interface just ends the call. A few commands compare the returned status with
 * Constants.SDK_RESPONSE_SUCCESS_STATUS and post a GenericErrorEvent on the default EventBus when
 * it differs. subscribe must run first: it creates the HarmanMediaDataBuilder that getTabsItem and
 * the data-carrying callbacks write into, then registers the notifier. Those callbacks parse into
 * the builder before notifying the receiver held by GenericModel, so the receiver is not told when
 * parsing throws.
 */
package com.misavex.connectnextappone.business.tsr_lib.harman.sdkcalls;

import android.content.Context;

import com.quavorio.tsr.interfaces.IMediaNotifier;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.tsr_lib.common.Constants;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.HUVariant;
import com.misavex.connectnextappone.business.tsr_lib.harman.databuilders.HarmanMediaDataBuilder;
import com.misavex.connectnextappone.business.tsr_lib.managers.callbacks.ITSRMediaReceiver;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.GenericErrorEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRMedia;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

/**
 * Used as a singleton; the private constructor leaves getInstance as the only way to obtain an
 * instance.
 */
public class HarmanMediaManager implements ITSRMedia {

    /**
     * Static, so once created the instance and its builder field stay in place until subscribe
     * replaces the builder.
     */
    private static HarmanMediaManager instance = null;
    /**
     * Log tag shared by every log call in this class, including those inside the notifier
     * callbacks.
     */
    private static final String TAG = "TSRExecutor:H:Media";
    /** Model Used to hold the data. */
    private HarmanMediaDataBuilder harmanMediaDataBuilder;

    /**
     * Default Constructor of HarmanMediaManager
     */
    private HarmanMediaManager() {
    }

    /**
     * @return object of HarmanMediaManager
     */
    public static HarmanMediaManager getInstance() {
        // The first call creates the instance and later calls return that same object.
        if (null == instance) {
            instance = new HarmanMediaManager();
        }
        return instance;
    }

    @Override
    public void playVideo(int nodeId, String serviceName, int partialCount, int mode) {
        // Only nodeId reaches the SDK; the service name, partial count and mode are not forwarded.
        try {
            GenericModel.getInstance().getRCAService().getMediaCallbackInterface().playVideo(nodeId);
        } catch (Exception e) {
            // Any exception is printed and swallowed, including a NullPointerException when the
            // RCA service or media interface is missing, so the caller gets no signal of failure.
            e.printStackTrace();
        }
    }

    @Override
    public void browse(String serviceName, int direction, int cnt, int fetchOffset, int mode, int param1) {
        try {
            // Unlike most commands, the interface is checked for null first, so a missing
            // interface skips the call without reaching the catch block; a missing RCA service
            // still throws and is caught.
            if (GenericModel.getInstance().getRCAService().getMediaCallbackInterface() != null) {
                // Only direction is forwarded, to goToRoot; the count, offset, mode and param1
                // arguments play no part.
                GenericModel.getInstance().getRCAService().getMediaCallbackInterface().goToRoot(direction);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closing video sends nothing to the head unit and returns at once.
     */
    @Override
    public void closeVideo(String serviceName) {

    }

    @Override
    public void dragProgressBar(String serviceName, double value, int time) {
        try {
            // The seek uses the int time; the double value is not forwarded.
            GenericModel.getInstance().getRCAService().getMediaCallbackInterface().seekToTime(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void endBrowsing(String serviceName) {

    }

    @Override
    public void fastForward(String serviceName, String state) {
        try {
            LogUtil.d(TAG, "FastForward called. State :: "+state);
            // The state string goes to the SDK unchanged after being logged.
            GenericModel.getInstance().getRCAService().getMediaCallbackInterface().fastForward(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void nextTrack(String serviceName) {
        try {
            LogUtil.d(TAG,"nextTrack" + "GenericModel.getInstance().getRCAService().getMediaCallbackInterface().nextTrack()" );
            GenericModel.getInstance().getRCAService().getMediaCallbackInterface().nextTrack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fastReverse(String serviceName, String state) {
        try {
            LogUtil.d(TAG, "FastReverse called. State :: "+state);
            GenericModel.getInstance().getRCAService().getMediaCallbackInterface().fastReverse(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getAlbumArt(String serviceName, int instanceId) {
        try {
            LogUtil.d(TAG, "getAlbumArt Index:"+instanceId);
            GenericModel.getInstance().getRCAService().getMediaCallbackInterface().getAlbumArt(instanceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCurrentPreviewList(String serviceName, int fromItemIndex, int itemCount) {
        try {
            LogUtil.d(TAG, "getCurrentPreviewListStart: "+fromItemIndex + " Count: " +itemCount);
            // Only the synchronous status is checked here. Any value other than
            // Constants.SDK_RESPONSE_SUCCESS_STATUS posts an error event, and nothing in this
            // method reads list data.
            if(GenericModel.getInstance().getRCAService().getMediaCallbackInterface().getCurrentPreviewList(fromItemIndex, itemCount) != Constants.SDK_RESPONSE_SUCCESS_STATUS){
                // The posted message is a fixed generic text; the status code itself is not passed
                // on.
                EventBus.getDefault().post(new GenericErrorEvent("Something went wrong."));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getHMIBrowseStatus() {
        try {
            GenericModel.getInstance().getRCAService().getMediaCallbackInterface().getHMIBrowseStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getImageCount(int i) {
        try {
            GenericModel.getInstance().getRCAService().getMediaCallbackInterface().getImageCount(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getImageList(int i, int start_idx, int end_idx) {
        try {
            // The SDK receives the arguments in a different order from this method's signature:
            // end index first, then i, then the start index. Keep that mapping when changing
            // either side.
            GenericModel.getInstance().getRCAService().getMediaCallbackInterface().getImageList(end_idx, i, start_idx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getItems(String serviceName, int i1, int i2, int i3) {
        try {
            // Arguments go to the SDK as i3, i1, i2. A non-success status posts the same generic
            // GenericErrorEvent as the other list requests.
            if (GenericModel.getInstance().getRCAService().getMediaCallbackInterface().getItems(i3, i1, i2) != Constants.SDK_RESPONSE_SUCCESS_STATUS) {
                EventBus.getDefault().post(new GenericErrorEvent("Something went wrong."));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getMediaConfiguration() {

        try {
            // Same status check as the list requests, applied to the media properties request;
            // initialiseUSBConfig makes the same SDK call without checking its status.
            if (GenericModel.getInstance().getRCAService().getMediaCallbackInterface().getMediaProperties() != Constants.SDK_RESPONSE_SUCCESS_STATUS) {
                EventBus.getDefault().post(new GenericErrorEvent("Something went wrong."));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getTabsItem(Context context, boolean isVideo, String activeMedia) {

        try {

            // Tab definitions come from the bundled usb_audio_json string resource, not from the
            // head unit; activeMedia has no effect here.
            String data = context.getString(R.string.usb_audio_json);

            // Requires subscribe to have run. Before that the builder is null, this line throws,
            // and onTabsListUpdated is never reached.
            harmanMediaDataBuilder.loadTabsData(data, isVideo);

            // Called after loading, so the receiver is told only once the tabs are in the builder.
            GenericModel.getInstance().getItsrMediaReceiver().onTabsListUpdated();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goToAudios(int i) {
        try {
            GenericModel.getInstance().getRCAService().getMediaCallbackInterface().goToAudios(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goToPrev(String serviceName) {
        try {
            GenericModel.getInstance().getRCAService().getMediaCallbackInterface().goToPrev();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goToVideos(int i) {
        try {
            GenericModel.getInstance().getRCAService().getMediaCallbackInterface().goToVideos(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initialiseUSBConfig(String currentMediaSource) {
        try {
            // Properties are requested first and the returned status is ignored.
            GenericModel.getInstance().getRCAService().getMediaCallbackInterface().getMediaProperties();
            // The recently played list is requested for every head unit variant except X0_LEVEL_B
            // and X205_LEVEL_B. For example, with X205_LEVEL_B only the properties request is
            // sent. If getHuVariant returns null, equals throws after the properties request has
            // gone out, and the exception is caught.
            if(!GenericModel.getInstance().getHuVariant().equals(HUVariant.X0_LEVEL_B) && !GenericModel.getInstance().getHuVariant().equals(HUVariant.X205_LEVEL_B)){
                LogUtil.d(TAG,"GenericModel.getInstance().getRCAService().getMediaCallbackInterface().getRecentlyPlayedList");
                GenericModel.getInstance().getRCAService().getMediaCallbackInterface().getRecentlyPlayedList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void nextFolder(String serviceName) {
        try {
            GenericModel.getInstance().getRCAService().getMediaCallbackInterface().nextFolder();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPictureViewerClose(String serviceName) {

    }

    @Override
    public void onPictureViewerGotoNext(String serviceName) {

    }

    @Override
    public void onPictureViewerGotoPrev(String serviceName) {

    }

    /**
     * Bulk and text TPA data are accepted and ignored in this class.
     */
    @Override
    public void onReceivedTPABulkData(byte[] bytes) {

    }

    @Override
    public void onReceivedTPAData(String message) {

    }

    @Override
    public void playAll(int i1, int i2) {
        try {
            GenericModel.getInstance().getRCAService().getMediaCallbackInterface().playAll(i1, i2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playPauseNowPlaying(String currentMediaSource, String playPause) {
        try {
            // Both strings are only logged; playPause takes no argument, so the requested state is
            // not sent.
            LogUtil.d(TAG," GenericModel.getInstance().getRCAService().getMediaCallbackInterface().playPause()::curActvMedia:"+currentMediaSource+"::playPause"+playPause);
            GenericModel.getInstance().getRCAService().getMediaCallbackInterface().playPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void prevTrack(String serviceName) {
        try {
            GenericModel.getInstance().getRCAService().getMediaCallbackInterface().prevTrack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void previousFolder(String serviceName) {
        try {
            GenericModel.getInstance().getRCAService().getMediaCallbackInterface().prevFolder();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void repeat(String currentMediaSource, String repeat) {
        try {
            // As with play and pause, the repeat string is only logged and repeat is called with
            // no argument.
            LogUtil.d(TAG, "RepeateRequest::"+repeat+"::curActvMedia:"+currentMediaSource);
            GenericModel.getInstance().getRCAService().getMediaCallbackInterface().repeat();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void selectCurrentPreviewItem(String serviceName, int param1, int param2, int param3, int param4) {
        try {
            LogUtil.d(TAG,"selectCurrentPrev"+String.valueOf(param1));
            // Only param1 is sent; param2 to param4 are not forwarded. A non-success status posts
            // a GenericErrorEvent.
            if(GenericModel.getInstance().getRCAService().getMediaCallbackInterface().selectCurrentPreviewItem(param1) != Constants.SDK_RESPONSE_SUCCESS_STATUS) {
                EventBus.getDefault().post(new GenericErrorEvent("Something went wrong."));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void selectItem(String serviceName, int p1, int p2, int p3, int p4, int p5) {
        try {
                // Only p1 and p2 are forwarded; p3 to p5 are not. A non-success status posts a
                // GenericErrorEvent.
                if(GenericModel.getInstance().getRCAService().getMediaCallbackInterface().selectItem(p1, p2) != Constants.SDK_RESPONSE_SUCCESS_STATUS) {
                    EventBus.getDefault().post(new GenericErrorEvent("Something went wrong."));
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void selectRecentlyPlayedItem(String serviceName, int param1) {
        try {
            LogUtil.d(TAG,"selectRecentlyPlayedItem("+param1+")");
            GenericModel.getInstance().getRCAService().getMediaCallbackInterface().selectRecentlyPlayedItem(param1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showImageOnHU(String serviceName, int i1, int i2, int i3, int i4, int i5) {
        try {
            // Only i1 is forwarded; i2 to i5 are not.
            GenericModel.getInstance().getRCAService().getMediaCallbackInterface().showImageOnHU(i1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void shuffle(String currentMediaSource, String shuffleOff) {
        try {
            // The shuffle string is only logged; shuffle is called with no argument.
            LogUtil.d(TAG, "Req shuffle"+shuffleOff);
            GenericModel.getInstance().getRCAService().getMediaCallbackInterface().shuffle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void subscribe(final ITSRMediaReceiver itsrMediaReceiver) {
        try {
            // Every call creates a fresh builder, so data parsed before a later subscribe call is
            // dropped. The callbacks read this field when they fire, so any notifier left from an
            // earlier call, if still active, also writes into the new builder.
            harmanMediaDataBuilder = new HarmanMediaDataBuilder();

            // Registration comes after the builder is created, so a callback arriving right away
            // does not find a null builder. Callbacks look up the receiver from GenericModel each
            // time they fire, so replacing the receiver there redirects them.
            GenericModel.getInstance().getRCAService().getMediaCallbackInterface().subscribeForMediaCallbacks(new IMediaNotifier() {

                @Override
                public void onFeatureUpdate(byte[] bytes, int i) {

                }

                @Override
                public void onGetAlbumArtResponse(String payload) {
                    try {

                        LogUtil.d(TAG, "onGetAlbumArtResponse"+payload);
                        // The album art payload is parsed into the builder before the receiver is
                        // notified.
                        harmanMediaDataBuilder.loadGetAlbumArtResponse(payload);

                        // The receiver is passed null rather than the payload; the parsed response
                        // stays in the builder.
                        GenericModel.getInstance().getItsrMediaReceiver().onGetAlbumArtResponse(null);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onGetCurrentPreviewListResponse(String payload) {
                    try {
                        LogUtil.d(TAG, "onGetCurPreviewResponse"+payload);
                        // If parsing throws, the catch block swallows it and the receiver's
                        // onGetCurrentPreviewListResponse is not called.
                        harmanMediaDataBuilder.loadPreviewListUpdate(payload);

                        GenericModel.getInstance().getItsrMediaReceiver().onGetCurrentPreviewListResponse();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onGetFeatureResponse(byte[] bytes, int i) {

                }

                @Override
                public void onGetHMIBrowseStateResponse(String payload) {
                    try {
                        LogUtil.d(TAG, "onHMIBrowseResponse"+payload);
                        harmanMediaDataBuilder.loadGetHMIBrowseStateResponse(payload);

                        GenericModel.getInstance().getItsrMediaReceiver().onGetHMIBrowseStateResponse();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onGetImageCountResponse(String payload) {
                    try {
                        LogUtil.d(TAG, "onGetImageCountResponse"+payload);

                        // The count payload is logged but not parsed into the builder; the
                        // receiver is notified without it.
                        GenericModel.getInstance().getItsrMediaReceiver().onGetImageCountResponse();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onGetImageListResponse(String payload) {
                    try {
                        LogUtil.d(TAG, "onGetImageListResponse"+payload);

                        // Image lists are parsed by the same loadBrowseItems call used in
                        // onGetItemsResponse.
                        harmanMediaDataBuilder.loadBrowseItems(payload);

                        GenericModel.getInstance().getItsrMediaReceiver().onGetImageListResponse();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onGetItemsResponse(String payload) {
                    try {
                        LogUtil.d(TAG, "onGetItemsResponse::"+payload);
                        // If loadBrowseItems throws, the receiver is not notified for this
                        // response.
                        harmanMediaDataBuilder.loadBrowseItems(payload);
                        GenericModel.getInstance().getItsrMediaReceiver().onGetItemsResponse();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onGetRecentlyPlayedListResponse(String payload) {
                    try {
                        LogUtil.d(TAG, "onGetRecPlayedResponse"+payload);
                        // Uses the same loader as onRecentlyPlayedListUpdate, but the receiver is
                        // told through a different method.
                        harmanMediaDataBuilder.loadRecentlyPlayedListUpdate(payload);

                        GenericModel.getInstance().getItsrMediaReceiver().onGetRecentlyPlayedListResponse();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onGoToAudiosResponse(String payload) {
                    try {
                        LogUtil.d(TAG, "onGoToAudiosResponse"+payload);
                        harmanMediaDataBuilder.loadGoToAudiosResponse(payload);

                        GenericModel.getInstance().getItsrMediaReceiver().onGoToAudiosResponse();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onGoToPrevResponse(String payload) {
                    LogUtil.d(TAG, "onGoToPrevResponse"+payload);
                    try {
                        // The payload is parsed as JSON to set GenericModel's browse level before
                        // the receiver is notified. A type of audios, compared without case, gives
                        // -1; any other type gives 2; no type key gives -1. For example, a type of
                        // Audios sets -1, a type of videos sets 2, and an empty object sets -1.
                        JSONObject object = new JSONObject(payload);
                        if (object.has("type")) {
                            LogUtil.d(TAG,"onGoToPrevResponse if");
                            if (object.getString("type").equalsIgnoreCase("audios")) {
                                GenericModel.getInstance().setBrowseLevel(-1);
                            } else {
                                GenericModel.getInstance().setBrowseLevel(2);
                            }
                        } else {
                            LogUtil.d(TAG,"onGoToPrevResponse else");
                            GenericModel.getInstance().setBrowseLevel(-1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Sits outside the try block, so the receiver is notified even when the
                    // payload is not valid JSON; in that case the browse level keeps its previous
                    // value.
                    GenericModel.getInstance().getItsrMediaReceiver().onGoToPrevResponse();
                }

                @Override
                public void onGoToRootResponse(String payload) {

                    try {
                        LogUtil.d(TAG, "onGoToRootResponse"+payload);

                        // Nothing from the root payload is stored; the receiver is only told that
                        // the response arrived.
                        GenericModel.getInstance().getItsrMediaReceiver().onGoToRootResponse();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onGoToVideosResponse(String payload) {
                    try {
                        LogUtil.d(TAG, "onGoToVideosResponse"+payload);

                        // As with the root response, the videos payload is only logged and not
                        // parsed.
                        GenericModel.getInstance().getItsrMediaReceiver().onGoToVideosResponse();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onHMIBrowseState(String payload) {
                    try {
                        LogUtil.d(TAG, "onHMIBrowseState::" + payload);
                        // Pushed browse state goes through loadHMIBrowseState, a separate loader
                        // from the one used for the browse state response above.
                        harmanMediaDataBuilder.loadHMIBrowseState(payload);
                        GenericModel.getInstance().getItsrMediaReceiver().onHMIBrowseState();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMediaGetPropertiesResponse(String payload) {
                    try {

                        LogUtil.d(TAG, "onMediaPropertyResponse::" + payload);

                        // The receiver is notified only when the builder returns true for this
                        // payload; a false result drops the update without any error event.
                        if (harmanMediaDataBuilder.loadMediaGetPropertiesResponse(payload)) {
                            GenericModel.getInstance().getItsrMediaReceiver().onMediaGetPropertiesResponse();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onNowPlayingUpdate(String payload) {
                    try {
                        LogUtil.d(TAG, "onNowPlayingUpdate"+payload);
                        // Now playing data is parsed before notifying, so the receiver never runs
                        // ahead of the builder for this update.
                        harmanMediaDataBuilder.loadNowPlayingUpdate(payload);

                        GenericModel.getInstance().getItsrMediaReceiver().onNowPlayingUpdate();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPlayStateUpdate(String payload) {
                    try {
                        LogUtil.d(TAG, "onPlayStateUpdate"+payload);
                        harmanMediaDataBuilder.loadPlayStateUpdate(payload);

                        GenericModel.getInstance().getItsrMediaReceiver().onPlayStateUpdate();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPlayTimeUpdate(String payload) {
                    try {
                        LogUtil.d(TAG, "onPlayTimeUpdate::" + payload);
                        harmanMediaDataBuilder.loadPlayTimeUpdate(payload);

                        GenericModel.getInstance().getItsrMediaReceiver().onPlayTimeUpdate();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPlayingFromFolderUpdate(String payload) {
                    try {
                        LogUtil.d(TAG, "onPlayingFromFoldeU"+payload);
                        harmanMediaDataBuilder.loadPlayingFromFloderUpdate(payload);

                        GenericModel.getInstance().getItsrMediaReceiver().onPlayingFromFolderUpdate();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRecentlyPlayedListUpdate(String payload) {
                    try {
                        LogUtil.d(TAG, "onRecentlyPlayedUpdate::" + payload);
                        // Shares its loader with onGetRecentlyPlayedListResponse; only the
                        // receiver method differs.
                        harmanMediaDataBuilder.loadRecentlyPlayedListUpdate(payload);

                        GenericModel.getInstance().getItsrMediaReceiver().onRecentlyPlayedListUpdate();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRepeatStateUpdate(String payload) {
                    try {
                        LogUtil.d(TAG, "onRepeatStateUpdate"+payload);
                        harmanMediaDataBuilder.loadRepeatStateUpdate(payload);

                        GenericModel.getInstance().getItsrMediaReceiver().onRepeatStateUpdate();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSelectItemResponse(String payload) {
                    try {
                        LogUtil.d(TAG, "onSelectItemResponse"+payload);
                        // A failure in loadOnSelectItemResponse skips onSelectItemResponse on the
                        // receiver, because the exception jumps straight to the catch block.
                        harmanMediaDataBuilder.loadOnSelectItemResponse(payload);

                        GenericModel.getInstance().getItsrMediaReceiver().onSelectItemResponse();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onShuffleStateUpdate(String payload) {
                    try {
                        LogUtil.d(TAG, "onShuffleStateUpdate"+payload);
                        harmanMediaDataBuilder.loadShuffleStateUpdate(payload);

                        GenericModel.getInstance().getItsrMediaReceiver().onShuffleStateUpdate();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTrackSessionUpdate(String payload) {
                    try {
                        LogUtil.d(TAG, "onTrackSessionUpdate::" + payload);
                        harmanMediaDataBuilder.loadTrackSessionUpdate(payload);

                        GenericModel.getInstance().getItsrMediaReceiver().onTrackSessionUpdate();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });

        } catch (Exception e) {
            // Covers failures while creating the builder or registering. If registration throws,
            // the builder has still been replaced, but no callbacks are attached by this call.
            e.printStackTrace();
        }
    }
}
