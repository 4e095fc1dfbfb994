/*
 * Connects a USB or iPod media screen to the head unit's media manager. User actions become
 * media-manager commands aimed at the current active source. MediaInfoEvent and GenericErrorEvent
 * messages become view updates, read from the shared GenericModel singleton. The isFirstTime flag
 * is set by initialiseUI and cleared the first time a properties response takes the Visteon
 * audio/iPod branch, so that branch requests the preview list once per initialisation. Each method
 * wraps its work in a try/catch that prints the stack trace. A null or failing value therefore
 * ends that method quietly, and later steps in it are skipped.
 */
package com.misavex.connectnextappone.business.tsr.presenters;

import android.content.Context;
import android.text.TextUtils;

import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.tsr.USBFragmentView;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.HUVariant;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.HUVendor;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.GenericErrorEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.MediaInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter for the media screen. It holds only the view, a context and one flag. All playback
 * data is read from GenericModel each time, so the view always shows the model as it is at call
 * time.
 */
public class USBPresenter extends Presenter {
    /**
     * Starts false, so the Visteon branch of the properties response requests nothing until
     * initialiseUI has run. It is then true until that branch has made its one request.
     */
    private boolean isFirstTime = Boolean.FALSE;
    private USBFragmentView usbFragmentView;
    private Context context;

    public USBPresenter(USBFragmentView usbFragmentView, Context context) {
        this.usbFragmentView = usbFragmentView;
        this.context = context;
    }

    /**
     * Acts only when a picture-viewer state exists. "picture_started" and "picture_changed" show
     * the dialog with the current file name. The prev and next flags are true only when their icon
     * value is exactly 1. For example, previousPictureIcon 1 with nextPictureIcon 0 gives true,
     * false. "picture_stopped" hides the dialog. Any other state leaves the dialog as it is.
     */
    private void checkAndShowPictureViewerDialog() {
        try {
            if (GenericModel.getInstance().getMedia().getCurPictureviewerHmiState() != null) {
                switch (GenericModel.getInstance().getMedia().getCurPictureviewerHmiState().getCurState()) {
                    case "picture_started":
                    case "picture_changed":
                        usbFragmentView.showPictureViewerDialog(GenericModel.getInstance().getMedia().getCurPictureviewerHmiState().getCurScreenFilename(),
                                GenericModel.getInstance().getMedia().getCurPictureviewerHmiState().getPreviousPictureIcon() == 1 ? true : false,
                                GenericModel.getInstance().getMedia().getCurPictureviewerHmiState().getNextPictureIcon() == 1 ? true : false);
                        break;

                    case "picture_stopped":
                        usbFragmentView.hidePictureViewerDialog();
                        break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works out whether browsing from the app is offered for the active audio type. Type matching
     * ignores case. A null type throws, and the view is then not updated at all.
     */
    private void checkBrowseSupportAndUpdateUI() {
        try {
            boolean isBrowseSupported = Boolean.FALSE;
            // For "ipod", the iPod app-browse flag and the iPod support flag must both be true.
            if (GenericModel.getInstance().getAudio().getType().equalsIgnoreCase("ipod")) {
                if (GenericModel.getInstance().getMedia().getiPodBrowseSupportOnAPP() && GenericModel.getInstance().getMedia().getiPodSupprort()) {
                    isBrowseSupported = Boolean.TRUE;
                }
            } else if (!GenericModel.getInstance().getAudio().getType().equalsIgnoreCase("usb")) {
                isBrowseSupported = !GenericModel.getInstance().getAudio().getType().equalsIgnoreCase("sdcard");
            } else if (GenericModel.getInstance().getMedia().getUsbbrowseSupportOnAPP() && GenericModel.getInstance().getMedia().getUsbSupport()) {
                isBrowseSupported = Boolean.TRUE;
            }

            usbFragmentView.onAppBrowseSupportAvailableCheck(isBrowseSupported);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests album art only when the now-playing entry marks it with the exact string "1". The
     * request uses the active source and the index the caller passes in. The image itself is drawn
     * when an ON_GET_ALBUM_ART_RESPONSE event arrives.
     */
    private void getAlbumArt(int currentIndex) {
        try {
            if (GenericModel.getInstance().getMedia().getNowPlaying() != null && GenericModel.getInstance().getMedia().getNowPlaying().getCurAlbumArt() != null) {
                if (GenericModel.getInstance().getMedia().getNowPlaying().getCurAlbumArt().equals("1")) {
                    ConnectNextApplication.getInstance().getMediaManager().getAlbumArt(GenericModel.getInstance().getAudio().getCurActSrc(), currentIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps "ipod" to itself and every other value, "usb" included, to "usbaudio". A null argument
     * throws, because switch on a String dereferences it.
     */
    private String getCurActvSrcFromCurrentSourceType(String sourceType) {
        switch (sourceType) {
            case "ipod":
                return "ipod";
            default:
                return "usbaudio";
        }
    }

    /**
     * Swallows failures here, so initialiseUI and the properties response carry on with their
     * remaining steps even if this request throws.
     */
    private void getHMIBrowseStatus() {
        try {
            ConnectNextApplication.getInstance().getMediaManager().getHMIBrowseStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "playing" shows the pause icon and "paused" shows the play icon, so the button offers the
     * opposite action. Any other state leaves the button unchanged. The same drawable is passed
     * for both arguments.
     */
    private void handlePlayPauseStateResponse() {
        try {
            if (GenericModel.getInstance().getMedia().getPlayState().getState().equalsIgnoreCase("playing")) {
                usbFragmentView.updatePlayPauseButtonUI(R.drawable.ic_cn4_music_pause, R.drawable.ic_cn4_music_pause);
            } else if (GenericModel.getInstance().getMedia().getPlayState().getState().equalsIgnoreCase("paused")) {
                usbFragmentView.updatePlayPauseButtonUI(R.drawable.ic_cn4_music_play, R.drawable.ic_cn4_music_play);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matching ignores case. "song" and "track" both show the repeat-one icon, "all" shows plain
     * pressed, and "folder" shows the folder icon. "off" shows the unpressed icon. An unrecognised
     * mode leaves the button unchanged.
     */
    private void handleRepeatStateResponse() {
        try {
            if (GenericModel.getInstance().getMedia().getRepeat() != null && GenericModel.getInstance().getMedia().getRepeat().getMode() != null) {
                if (GenericModel.getInstance().getMedia().getRepeat().getMode().equalsIgnoreCase("song")) {
                    usbFragmentView.updateRepeatButtonUI(R.drawable.ic_cn4_music_repeat_pressed_repeat_1);
                } else if (GenericModel.getInstance().getMedia().getRepeat().getMode().equalsIgnoreCase("track")) {
                    usbFragmentView.updateRepeatButtonUI(R.drawable.ic_cn4_music_repeat_pressed_repeat_1);
                } else if (GenericModel.getInstance().getMedia().getRepeat().getMode().equalsIgnoreCase("off")) {
                    usbFragmentView.updateRepeatButtonUI(R.drawable.ic_cn4_music_repeat);
                } else if (GenericModel.getInstance().getMedia().getRepeat().getMode().equalsIgnoreCase("all")) {
                    usbFragmentView.updateRepeatButtonUI(R.drawable.ic_cn4_music_repeat_pressed);
                } else if (GenericModel.getInstance().getMedia().getRepeat().getMode().equalsIgnoreCase("folder")) {
                    usbFragmentView.updateRepeatButtonUI(R.drawable.ic_cn4_music_repeat_pressed_folder);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "all" shows the pressed icon and "off" the normal one. Other modes change nothing. A null
     * mode throws inside the check and is caught, so the icon stays as it was.
     */
    private void handleShuffleStateResponse() {
        try {
            if (GenericModel.getInstance().getMedia().getRandom() != null) {
                if (GenericModel.getInstance().getMedia().getRandom().getMode().equalsIgnoreCase("all")) {
                    usbFragmentView.updateShuffleButtonUI(R.drawable.ic_cn4_music_shuffle_pressed);
                } else if (GenericModel.getInstance().getMedia().getRandom().getMode().equalsIgnoreCase("off")) {
                    usbFragmentView.updateShuffleButtonUI(R.drawable.ic_cn4_music_shuffle);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void browseButtonClickEvent() {
        try {
            // Matches "ipod" in any case. The view then picks the iPod or the USB browse screen.
            boolean isIPODActive = GenericModel.getInstance().getAudio().getType().equalsIgnoreCase("ipod") ? true : false;
            usbFragmentView.setupBrowseFragment(isIPODActive);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for the X0_LEVEL_B and X205_LEVEL_B variants. Otherwise it sends the target
     * time together with the cached track duration for the active source.
     */
    public void changeSeekTime(int time) {
        try {
            if (!GenericModel.getInstance().getHuVariant().equals(HUVariant.X0_LEVEL_B)) {
                if (!GenericModel.getInstance().getHuVariant().equals(HUVariant.X205_LEVEL_B)) {
                    ConnectNextApplication.getInstance().getMediaManager().dragProgressBar(GenericModel.getInstance().getAudio().getCurActSrc(), GenericModel.getInstance().getMedia().getPlayTime().getDuration(), time);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeVideo() {
        try {
            ConnectNextApplication.getInstance().getMediaManager().closeVideo(GenericModel.getInstance().getAudio().getCurActSrc());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fast forward and fast reverse are held actions. The Start methods send "start" and the
     * matching Stop methods send "end" for the same source.
     */
    public void fastForwordPressedStart() {
        try {
            ConnectNextApplication.getInstance().getMediaManager().fastForward(GenericModel.getInstance().getAudio().getCurActSrc(), "start");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fastForwordPressedStop() {
        try {
            ConnectNextApplication.getInstance().getMediaManager().fastForward(GenericModel.getInstance().getAudio().getCurActSrc(), "end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fastReversePressedStart() {
        try {
            ConnectNextApplication.getInstance().getMediaManager().fastReverse(GenericModel.getInstance().getAudio().getCurActSrc(), "start");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fastReversePressedStop() {
        try {
            ConnectNextApplication.getInstance().getMediaManager().fastReverse(GenericModel.getInstance().getAudio().getCurActSrc(), "end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Folder skipping acts on the active source. The view shows these buttons only when the track
     * is played from a folder.
     */
    public void folderNextClickEvent() {
        try {
            ConnectNextApplication.getInstance().getMediaManager().nextFolder(GenericModel.getInstance().getAudio().getCurActSrc());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void folderPrevClickEvent() {
        try {
            ConnectNextApplication.getInstance().getMediaManager().previousFolder(GenericModel.getInstance().getAudio().getCurActSrc());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped for the two variants. The old list is cleared before the request, so the reply
     * starts from an empty list. The first page is items 1 to 10, and further pages come through
     * loadMorePreviewList.
     */
    public void getPreviewList() {
        try {
            if (!GenericModel.getInstance().getHuVariant().equals(HUVariant.X0_LEVEL_B)) {
                if (!GenericModel.getInstance().getHuVariant().equals(HUVariant.X205_LEVEL_B)) {
                    usbFragmentView.clearOldPreviewList();
                    ConnectNextApplication.getInstance().getMediaManager().getCurrentPreviewList(GenericModel.getInstance().getAudio().getCurActSrc(), 1, 10);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the screen from the cached model, without waiting for fresh events. The browse-status
     * request and the provisional browse flag come first. Each later section checks its own data
     * for null. Because everything shares one try, an exception in an early step skips the later
     * ones, the picture-viewer check included.
     */
    public void initialiseUI() {
        try {
            getHMIBrowseStatus();
            // Uses the USB app-browse flag as a first value. checkBrowseSupportAndUpdateUI later
            // replaces it when a properties response arrives.
            usbFragmentView.onAppBrowseSupportAvailableCheck(GenericModel.getInstance().getMedia().getUsbbrowseSupportOnAPP());
            isFirstTime = Boolean.TRUE;

            if (GenericModel.getInstance().getMedia().getPlayTime() != null && GenericModel.getInstance().getMedia().getCurActvSrcFeatureAvailability() != null) {
                // == binds before ||, and ?: binds last, so the progress bar is enabled when the
                // source is "usbvideo" or progressBar is 1. For example, "usbaudio" with
                // progressBar 0 gives false.
                usbFragmentView.updateSeekBarUI(GenericModel.getInstance().getMedia().getPlayTime().getDuration(), GenericModel.getInstance().getMedia().getPlayTime().getTime(), GenericModel.getInstance().getAudio().getCurActSrc().equals("usbvideo") || GenericModel.getInstance().getMedia().getCurActvSrcFeatureAvailability().getProgressBar() == 1 ? true : false);
            }

            if (GenericModel.getInstance().getMedia().getNowPlaying() != null) {
                // A missing type counts as a song. Otherwise the match with "song" is
                // case-sensitive.
                boolean isSong = true;
                if (GenericModel.getInstance().getMedia().getNowPlaying().getType() != null) {
                    isSong = GenericModel.getInstance().getMedia().getNowPlaying().getType().equals("song");
                }

                boolean isTrackDetailMissing = true;
                boolean isVideoPlaying = false;
                // For the HARMAN vendor, video means a now-playing type of "video" in any case.
                // Other vendors use the audio model's own video flag.
                if (ConnectNextApplication.huVendor == HUVendor.HARMAN) {
                    if (GenericModel.getInstance().getMedia() != null && GenericModel.getInstance().getMedia().getNowPlaying() != null && GenericModel.getInstance().getMedia().getNowPlaying().getType() != null && GenericModel.getInstance().getMedia().getNowPlaying().getType().equalsIgnoreCase("video")) {
                        isVideoPlaying = true;
                    }
                } else {
                    isVideoPlaying = GenericModel.getInstance().getAudio().isVideo();
                }

                // Track details are shown here only when album, title and artist are all
                // non-empty.
                if (TextUtils.isEmpty(GenericModel.getInstance().getMedia().getNowPlaying().getAlbum()) || TextUtils.isEmpty(GenericModel.getInstance().getMedia().getNowPlaying().getTitle()) || TextUtils.isEmpty(GenericModel.getInstance().getMedia().getNowPlaying().getArtist())) {
                    isTrackDetailMissing = true;
                } else {
                    isTrackDetailMissing = false;
                }
                // Called only when album, title and artist are all present. The fifth argument is
                // true here, while the event handlers pass false.
                if (!isTrackDetailMissing) {
                    usbFragmentView.updateTrackDetails(GenericModel.getInstance().getMedia().getNowPlaying().getAlbum(), GenericModel.getInstance().getMedia().getNowPlaying().getTitle(), GenericModel.getInstance().getMedia().getNowPlaying().getArtist(), isSong, true, isVideoPlaying);
                }
            }

            if (GenericModel.getInstance().getMedia().getPlayState() != null) {
                if (GenericModel.getInstance().getMedia().getPlayState().getState() != null) {
                    // Each button handler runs only after its state and mode are confirmed
                    // non-null.
                    handlePlayPauseStateResponse();
                }
            }

            if (GenericModel.getInstance().getMedia().getRepeat() != null) {
                if (GenericModel.getInstance().getMedia().getRepeat().getMode() != null) {
                    handleRepeatStateResponse();
                }
            }

            if (GenericModel.getInstance().getMedia().getRandom() != null) {
                if (GenericModel.getInstance().getMedia().getRandom().getMode() != null) {
                    handleShuffleStateResponse();
                }
            }

            // Cleared even when the cache is empty, so an empty or null cached preview list leaves
            // the list blank.
            usbFragmentView.clearOldPreviewList();

            if (GenericModel.getInstance().getMedia().getPreviewList() != null) {
                if (GenericModel.getInstance().getMedia().getPreviewList().size() > 0) {
                    usbFragmentView.updateNowPlayingList(GenericModel.getInstance().getMedia().getPreviewList());
                }
            }

            if (GenericModel.getInstance().getMedia().getItems() != null) {
                usbFragmentView.updateRecentlyPlayedList(GenericModel.getInstance().getMedia().getItems());
            }

            if (GenericModel.getInstance().getMedia().getCurActvSrcFeatureAvailability() != null) {
                // A browseIcon of 1 passes false and any other value passes true. For example,
                // browseIcon 0 gives true.
                usbFragmentView.onBrowseSupportAvailableCheck(GenericModel.getInstance().getMedia().getCurActvSrcFeatureAvailability().getBrowseIcon() == 1 ? false : true);
            }

            checkAndShowPictureViewerDialog();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only while the SDK is connected and a media manager exists. Otherwise it is a silent
     * no-op, and the browse flag is not refreshed.
     */
    public void initialiseUSBConfig() {
        try {
            if (ConnectNextApplication.sdkConnectionStatus) {
                if (ConnectNextApplication.getInstance().getMediaManager() != null) {
                    ConnectNextApplication.getInstance().getMediaManager().initialiseUSBConfig(GenericModel.getInstance().getAudio().getCurActSrc());
                    usbFragmentView.onAppBrowseSupportAvailableCheck(GenericModel.getInstance().getMedia().getUsbbrowseSupportOnAPP());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no try/catch, so a null media object throws to the caller. A true result means feature
     * availability has been received, and several updates in this class dereference it.
     */
    public boolean isDataAvailabele() {
        return GenericModel.getInstance().getMedia().getCurActvSrcFeatureAvailability() != null;
    }

    /**
     * Passes the range through unchanged. getPreviewList and the properties response always start
     * with 1 to 10.
     */
    public void loadMorePreviewList(int startIndex, int endIndex) {
        try {
            ConnectNextApplication.getInstance().getMediaManager().getCurrentPreviewList(GenericModel.getInstance().getAudio().getCurActSrc(), startIndex, endIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void nextButtonClickEvent() {
        try {
            ConnectNextApplication.getInstance().getMediaManager().nextTrack(GenericModel.getInstance().getAudio().getCurActSrc());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus delivers this on the main thread, so the view may be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGenericErrorEvent(GenericErrorEvent event) {
        try {
            usbFragmentView.showError(event.message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Events are handled only while ConnectionLiveData reports a connection, and are dropped
     * otherwise. One try covers every case, so an exception ends only the case that threw, at the
     * point of failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaInfoEvent(MediaInfoEvent event) {
        try {
            boolean isSong = true;
            if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
                switch (event.mediaCallback) {

                    // Full refresh after a properties response, covering browse state, seek bar,
                    // track details, the three button states, preview list, album art, recently
                    // played list and folder buttons.
                    case ON_MEDIA_GET_PROPERTIES_RESPONSE:
                        if (!GenericModel.getInstance().getHuVariant().equals(HUVariant.X0_LEVEL_B)) {
                            if (!GenericModel.getInstance().getHuVariant().equals(HUVariant.X205_LEVEL_B)) {
                                getHMIBrowseStatus();
                            }
                        }

                        boolean isVideoPlaying = Boolean.FALSE;
                        if (ConnectNextApplication.huVendor == HUVendor.HARMAN) {
                            if (GenericModel.getInstance().getMedia() != null && GenericModel.getInstance().getMedia().getNowPlaying() != null && GenericModel.getInstance().getMedia().getNowPlaying().getType() != null && GenericModel.getInstance().getMedia().getNowPlaying().getType().equalsIgnoreCase("video")) {
                                isVideoPlaying = Boolean.TRUE;
                            }
                        } else {
                            isVideoPlaying = GenericModel.getInstance().getAudio().isVideo();
                        }

                        checkBrowseSupportAndUpdateUI();
                        // Unlike ON_PLAY_TIME_UPDATE, this call has no null checks. A missing play
                        // time, source or feature availability throws here, which skips the track
                        // details and every step after them.
                        usbFragmentView.updateSeekBarUI(GenericModel.getInstance().getMedia().getPlayTime().getDuration(), GenericModel.getInstance().getMedia().getPlayTime().getTime(), GenericModel.getInstance().getAudio().getCurActSrc().equals("usbvideo") || GenericModel.getInstance().getMedia().getCurActvSrcFeatureAvailability().getProgressBar() == 1 ? true : false);
                        // true when the type is null or exactly "song".
                        isSong = GenericModel.getInstance().getMedia().getNowPlaying().getType() == null || GenericModel.getInstance().getMedia().getNowPlaying().getType().equals("song");
                        usbFragmentView.updateTrackDetails(GenericModel.getInstance().getMedia().getNowPlaying().getAlbum(), GenericModel.getInstance().getMedia().getNowPlaying().getTitle(), GenericModel.getInstance().getMedia().getNowPlaying().getArtist(), isSong, Boolean.FALSE, isVideoPlaying);

                        handlePlayPauseStateResponse();
                        handleRepeatStateResponse();
                        handleShuffleStateResponse();

                        // On Visteon units the audio/iPod preview list is requested only once after the UI is initialised
                        if (ConnectNextApplication.huVendor == HUVendor.VISTEON && GenericModel.getInstance().getAudio() != null && (GenericModel.getInstance().getAudio().getCurActSrc().equalsIgnoreCase("usbaudio") || GenericModel.getInstance().getAudio().getCurActSrc().equalsIgnoreCase("ipod"))) {
                            // Requests the first page once and then clears the flag. Later
                            // properties responses on this path do not reload the list until
                            // initialiseUI sets the flag again.
                            if (isFirstTime) {
                                usbFragmentView.clearOldPreviewList();
                                ConnectNextApplication.getInstance().getMediaManager().getCurrentPreviewList(GenericModel.getInstance().getAudio().getCurActSrc(), 1, 10);
                                isFirstTime = Boolean.FALSE;
                            }
                        } else {
                            // Outside that Visteon audio/iPod case, every properties response
                            // clears the list and requests items 1 to 10 again. A null source or
                            // "usbvideo" leaves the list cleared with no request.
                            if (!GenericModel.getInstance().getHuVariant().equals(HUVariant.X0_LEVEL_B)) {
                                if (!GenericModel.getInstance().getHuVariant().equals(HUVariant.X205_LEVEL_B)) {
                                    usbFragmentView.clearOldPreviewList();
                                    if (GenericModel.getInstance().getAudio().getCurActSrc() != null) {
                                        if (!GenericModel.getInstance().getAudio().getCurActSrc().equals("usbvideo")) {
                                            ConnectNextApplication.getInstance().getMediaManager().getCurrentPreviewList(GenericModel.getInstance().getAudio().getCurActSrc(), 1, 10);
                                        }
                                    }
                                }
                            }
                        }

                        // Album art is requested here except on the two variants and on Visteon
                        // units.
                        if (!GenericModel.getInstance().getHuVariant().equals(HUVariant.X0_LEVEL_B)) {
                            if (!GenericModel.getInstance().getHuVariant().equals(HUVariant.X205_LEVEL_B)) {
                                if (ConnectNextApplication.huVendor != HUVendor.VISTEON) {
                                    getAlbumArt(GenericModel.getInstance().getMedia().getNowPlaying().getIndex());
                                }
                            }
                        }
                        usbFragmentView.updateRecentlyPlayedList(GenericModel.getInstance().getMedia().getItems());
                        // The recently played list is marked supported only for the HARMAN vendor.
                        usbFragmentView.isRecentlyPlayingListSupported(ConnectNextApplication.huVendor == HUVendor.HARMAN ? true : false);
                        usbFragmentView.checkIsVideoPlaying(isVideoPlaying);
                        usbFragmentView.onBrowseSupportAvailableCheck(GenericModel.getInstance().getMedia().getCurActvSrcFeatureAvailability().getBrowseIcon() == 1 ? false : true);
                        usbFragmentView.changeFolderNextPrevButtonVisibility(GenericModel.getInstance().getMedia().getNowPlaying().isPlayingFromFolder());
                        break;

                    // Lighter refresh for a track change, covering track details, album art,
                    // folder buttons and the video flag. Seek bar and button states are left to
                    // their own events.
                    case ON_NOW_PLAYING_RESPONSE:
                        boolean isVideoPlaying1 = false;
                        if (ConnectNextApplication.huVendor == HUVendor.HARMAN) {
                            if (GenericModel.getInstance().getMedia() != null && GenericModel.getInstance().getMedia().getNowPlaying() != null && GenericModel.getInstance().getMedia().getNowPlaying().getType() != null && GenericModel.getInstance().getMedia().getNowPlaying().getType().equalsIgnoreCase("video")) {
                                isVideoPlaying1 = true;
                            }
                        } else {
                            isVideoPlaying1 = GenericModel.getInstance().getAudio().isVideo();
                        }
                        isSong = GenericModel.getInstance().getMedia().getNowPlaying().getType() == null || GenericModel.getInstance().getMedia().getNowPlaying().getType().equals("song");
                        usbFragmentView.updateTrackDetails(GenericModel.getInstance().getMedia().getNowPlaying().getAlbum(), GenericModel.getInstance().getMedia().getNowPlaying().getTitle(), GenericModel.getInstance().getMedia().getNowPlaying().getArtist(), isSong, Boolean.FALSE, isVideoPlaying1);

                        if (!GenericModel.getInstance().getHuVariant().equals(HUVariant.X0_LEVEL_B)) {
                            if (!GenericModel.getInstance().getHuVariant().equals(HUVariant.X205_LEVEL_B)) {
                                getAlbumArt(GenericModel.getInstance().getMedia().getNowPlaying().getIndex());
                                usbFragmentView.changeFolderNextPrevButtonVisibility(GenericModel.getInstance().getMedia().getNowPlaying().isPlayingFromFolder());
                            }
                        }
                        usbFragmentView.checkIsVideoPlaying(isVideoPlaying1);
                        break;

                    // Both list replies forward the cached list as it is, including null. The view
                    // handles that case.
                    case ON_GET_CURRENT_PREVIEW_LIST_RESPONSE:
                        usbFragmentView.updateNowPlayingList(GenericModel.getInstance().getMedia().getPreviewList());
                        break;

                    case ON_RECENTLY_PLAYED_LIST_RESPONSE:
                        usbFragmentView.updateRecentlyPlayedList(GenericModel.getInstance().getMedia().getItems());
                        break;

                    case ON_PLAY_TIME_UPDATE:
                        // With no play time cached, the seek bar is left unchanged.
                        if (GenericModel.getInstance().getMedia().getPlayTime() != null) {
                            // && binds tighter than ||, so a null source does not throw and falls
                            // back to the progressBar flag; a missing feature availability counts
                            // as no progress bar.
                            usbFragmentView.updateSeekBarUI(GenericModel.getInstance().getMedia().getPlayTime().getDuration(), GenericModel.getInstance().getMedia().getPlayTime().getTime(), GenericModel.getInstance().getAudio().getCurActSrc() != null && GenericModel.getInstance().getAudio().getCurActSrc().equals("usbvideo") || GenericModel.getInstance().getMedia().getCurActvSrcFeatureAvailability() != null && GenericModel.getInstance().getMedia().getCurActvSrcFeatureAvailability().getProgressBar() == 1 ? true : false);
                        }
                        break;

                    case ON_TRACK_SESSION_UPDATE:
                        // Acts only when the session actually changed. The list is cleared on
                        // every variant, but the two variants do not ask the view to reload it.
                        if (GenericModel.getInstance().getMedia().getTrackSession().isSessionChange()) {
                            usbFragmentView.clearOldPreviewList();
                            if (!GenericModel.getInstance().getHuVariant().equals(HUVariant.X0_LEVEL_B)) {
                                if (!GenericModel.getInstance().getHuVariant().equals(HUVariant.X205_LEVEL_B)) {
                                    usbFragmentView.getUpdatedPreviewList();
                                }
                            }
                        }
                        break;

                    case ON_PLAY_STATE_UPDATE:
                        handlePlayPauseStateResponse();
                        if (!GenericModel.getInstance().getHuVariant().equals(HUVariant.X0_LEVEL_B)) {
                            if (!GenericModel.getInstance().getHuVariant().equals(HUVariant.X205_LEVEL_B)) {
                                // The folder-button check dereferences now playing. If it is null
                                // the exception is caught after the play/pause icon has already
                                // been updated.
                                usbFragmentView.changeFolderNextPrevButtonVisibility(GenericModel.getInstance().getMedia().getNowPlaying().isPlayingFromFolder());
                            }
                        }
                        break;

                    case ON_REPEAT_STATE_RESPONSE:
                        handleRepeatStateResponse();
                        break;

                    case ON_SHUFFLE_STATE_RESPONSE:
                        handleShuffleStateResponse();
                        break;

                    case ON_PLAYING_FROM_FOLDER_UPDATE:
                        usbFragmentView.changeFolderNextPrevButtonVisibility(GenericModel.getInstance().getMedia().getNowPlaying().isPlayingFromFolder());
                        break;

                    case ON_GET_ALBUM_ART_RESPONSE:
                        usbFragmentView.updateAlbumArtImage(GenericModel.getInstance().getMedia().getImagePath(), GenericModel.getInstance().getMedia().getAlbumArtData());
                        break;

                    case ON_HMI_BROWSE_STATE_RESPONSE:
                        // The HMI browse state is passed as is, whereas browseIcon from feature
                        // availability is inverted before it reaches the same view method.
                        usbFragmentView.onBrowseSupportAvailableCheck(GenericModel.getInstance().getMedia().isHmiBrowseState());
                        break;

                    case ON_GET_PICTUREVIEW_RESPONSE:
                        checkAndShowPictureViewerDialog();
                        break;

                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The picture-viewer commands go to the active source. The dialog itself changes when an
     * ON_GET_PICTUREVIEW_RESPONSE arrives.
     */
    public void pictureViewerCloseClicked() {
        try {
            ConnectNextApplication.getInstance().getMediaManager().onPictureViewerClose(GenericModel.getInstance().getAudio().getCurActSrc());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pictureViewerNextPictureClicked() {
        try {
            ConnectNextApplication.getInstance().getMediaManager().onPictureViewerGotoNext(GenericModel.getInstance().getAudio().getCurActSrc());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pictureViewerPrevPictureClicked() {
        try {
            ConnectNextApplication.getInstance().getMediaManager().onPictureViewerGotoPrev(GenericModel.getInstance().getAudio().getCurActSrc());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playPauseButtonClickEvent() {
        try {
            // Sends "pause" only when the state is exactly "playing", and "play" otherwise. This
            // check is case-sensitive, while the icon logic ignores case. For example, "Playing"
            // shows the pause icon, but a click sends "play".
            ConnectNextApplication.getInstance().getMediaManager().playPauseNowPlaying(GenericModel.getInstance().getAudio().getCurActSrc(), GenericModel.getInstance().getMedia().getPlayState().getState().equals("playing") ? "pause" : "play");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void prevButtonClickEvent() {
        try {
            ConnectNextApplication.getInstance().getMediaManager().prevTrack(GenericModel.getInstance().getAudio().getCurActSrc());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void repeatButtonClickEvent() {
        try {
            // Sends the current repeat mode as is. No next mode is worked out here.
            ConnectNextApplication.getInstance().getMediaManager().repeat(GenericModel.getInstance().getAudio().getCurActSrc(), GenericModel.getInstance().getMedia().getRepeat().getMode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The four level indices are passed through unchanged to select the item in the preview list.
     */
    public void selectPlayingNowItem(int level1, int level2, int level3, int level4) {
        try {
            ConnectNextApplication.getInstance().getMediaManager().selectCurrentPreviewItem(GenericModel.getInstance().getAudio().getCurActSrc(), level1, level2, level3, level4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectRecentlyPlayedItem(int index) {
        try {
            ConnectNextApplication.getInstance().getMediaManager().selectRecentlyPlayedItem(GenericModel.getInstance().getAudio().getCurActSrc(), index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shuffleButtonClickEvent() {
        try {
            // Shuffle state uses "all" and "off", but the command uses "on" and "off". "all" sends
            // "off", and any other mode sends "on". A null random state throws and nothing is
            // sent.
            ConnectNextApplication.getInstance().getMediaManager().shuffle(GenericModel.getInstance().getAudio().getCurActSrc(), GenericModel.getInstance().getMedia().getRandom().getMode().equals("all") ? "off" : "on");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
