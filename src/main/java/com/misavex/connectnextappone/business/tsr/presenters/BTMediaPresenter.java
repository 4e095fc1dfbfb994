/*
 * Drives a Bluetooth audio player screen from the media state cached in GenericModel and forwards
 * button presses to the media manager, always tagged with the source "bt_audio". initialiseUI
 * paints whatever is already cached, guarding each part against missing data. After that,
 * onMediaInfoEvent repaints single pieces as media callbacks arrive on the main thread. Generic
 * errors are passed to the view as messages. The play, shuffle and repeat handlers read the
 * current model state to choose the command, so they need the play state, random and repeat
 * objects to be present before a button is pressed.
 */
package com.misavex.connectnextappone.business.tsr.presenters;

import android.content.Context;
import android.text.TextUtils;

import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.tsr.BTMediaView;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.GenericErrorEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.MediaInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BTMediaPresenter extends Presenter {

    private final BTMediaView btAudioView;

    private Context context;

    public BTMediaPresenter(Context context, BTMediaView btAudioView) {
        this.btAudioView = btAudioView;
        this.context = context;
    }

    public void initialiseUI() {
        // The browse status is requested first. Its reply arrives later as
        // ON_HMI_BROWSE_STATE_RESPONSE and sets the browse button.
        getHMIBrowseStatus();
        if (GenericModel.getInstance().getMedia().getNowPlaying() != null) {
            // TextUtils.isEmpty treats null as empty, so a missing title, artist or album is shown
            // as "" rather than passed on as null.
            btAudioView.updateTrackDetails(!TextUtils.isEmpty(GenericModel.getInstance().getMedia().getNowPlaying().getTitle()) ? GenericModel.getInstance().getMedia().getNowPlaying().getTitle() : "",
                    !TextUtils.isEmpty(GenericModel.getInstance().getMedia().getNowPlaying().getArtist()) ? GenericModel.getInstance().getMedia().getNowPlaying().getArtist() : "",
                    !TextUtils.isEmpty(GenericModel.getInstance().getMedia().getNowPlaying().getAlbum()) ? GenericModel.getInstance().getMedia().getNowPlaying().getAlbum() : "");

        }

        // Both the play time and the feature availability must be present. The progress flag is
        // true only when getProgressBar() returns exactly 1, so 0 or 2 gives false.
        if (GenericModel.getInstance().getMedia().getPlayTime() != null && GenericModel.getInstance().getMedia().getCurActvSrcFeatureAvailability() != null) {
            btAudioView.updateSeekBarUI(GenericModel.getInstance().getMedia().getPlayTime().getDuration(),
                    GenericModel.getInstance().getMedia().getPlayTime().getTime(),
                    GenericModel.getInstance().getMedia().getCurActvSrcFeatureAvailability().getProgressBar() == 1);
        }

        // handlePlayPauseStateResponse dereferences the state without checks, so the null guard
        // has to happen here.
        if (GenericModel.getInstance().getMedia().getPlayState() != null && GenericModel.getInstance().getMedia().getPlayState().getState() != null) {
            handlePlayPauseStateResponse();
        }

        if (GenericModel.getInstance().getMedia().getRepeat() != null && GenericModel.getInstance().getMedia().getRepeat().getMode() != null) {
            handleRepeatStateResponse();
        }

        // The mode check matters because handleShuffleStateResponse checks only the random object,
        // not its mode.
        if (GenericModel.getInstance().getMedia().getRandom() != null && GenericModel.getInstance().getMedia().getRandom().getMode() != null) {
            handleShuffleStateResponse();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaInfoEvent(MediaInfoEvent mediaInfoEvent) {
        switch (mediaInfoEvent.mediaCallback) {
            case ON_GET_ALBUM_ART_RESPONSE:
                btAudioView.updateAlbumArtImage(GenericModel.getInstance().getMedia().getImagePath());
                break;

            case ON_NOW_PLAYING_RESPONSE:
                // Unlike initialiseUI, no "" substitution is done, so null fields reach the view
                // as null. nowPlaying must be non-null when this callback fires.
                btAudioView.updateTrackDetails(GenericModel.getInstance().getMedia().getNowPlaying().getTitle(),
                        GenericModel.getInstance().getMedia().getNowPlaying().getArtist(),
                        GenericModel.getInstance().getMedia().getNowPlaying().getAlbum());
                break;

            case ON_PLAY_TIME_UPDATE:
                // Only the feature availability is checked, so the play time object must already
                // exist.
                if (GenericModel.getInstance().getMedia().getCurActvSrcFeatureAvailability() != null) {
                    btAudioView.updateSeekBarUI(GenericModel.getInstance().getMedia().getPlayTime().getDuration(),
                            GenericModel.getInstance().getMedia().getPlayTime().getTime(),
                            GenericModel.getInstance().getMedia().getCurActvSrcFeatureAvailability().getProgressBar() == 1);
                }
                break;

            case ON_PLAY_STATE_UPDATE:
                handlePlayPauseStateResponse();
                break;

            case ON_HMI_BROWSE_STATE_RESPONSE:
                // The browse button is shown unless both flags are true. For example, HMI browse
                // true with app support false still shows it. Only true and true hides it.
                if (!GenericModel.getInstance().getMedia().isHmiBrowseState() || !GenericModel.getInstance().getMedia().getBtBrowseSupprortOnAPP()) {
                    btAudioView.updateBrowseButtonVisibility(true);
                } else {
                    btAudioView.updateBrowseButtonVisibility(false);
                }
                break;

            case ON_SHUFFLE_STATE_RESPONSE:
                handleShuffleStateResponse();
                break;

            case ON_REPEAT_STATE_RESPONSE:
                handleRepeatStateResponse();
                break;

            case ON_MEDIA_GET_PROPERTIES_RESPONSE:
                getHMIBrowseStatus();
                // This is a full refresh. It needs nowPlaying, the play time, the feature
                // availability and the play state all present in the model, and it also repaints
                // the repeat and shuffle buttons.
                btAudioView.updateTrackDetails(!TextUtils.isEmpty(GenericModel.getInstance().getMedia().getNowPlaying().getTitle()) ? GenericModel.getInstance().getMedia().getNowPlaying().getTitle() : "",
                        !TextUtils.isEmpty(GenericModel.getInstance().getMedia().getNowPlaying().getArtist()) ? GenericModel.getInstance().getMedia().getNowPlaying().getArtist() : "",
                        !TextUtils.isEmpty(GenericModel.getInstance().getMedia().getNowPlaying().getAlbum()) ? GenericModel.getInstance().getMedia().getNowPlaying().getAlbum() : "");

                // The track title, not an image path, is what the view gets for the album art
                // here.
                btAudioView.setAlbumArtImage(GenericModel.getInstance().getMedia().getNowPlaying().getTitle());
                btAudioView.updateSeekBarUI(GenericModel.getInstance().getMedia().getPlayTime().getDuration(),
                        GenericModel.getInstance().getMedia().getPlayTime().getTime(),
                        GenericModel.getInstance().getMedia().getCurActvSrcFeatureAvailability().getProgressBar() == 1 ? true : false);

                handlePlayPauseStateResponse();
                handleRepeatStateResponse();
                handleShuffleStateResponse();
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGenericErrorEvent(GenericErrorEvent errorEvent) {
        btAudioView.showError(errorEvent.message);
    }

    private void getHMIBrowseStatus() {
        // Any exception from the media manager is printed and swallowed, so initialiseUI goes on
        // painting even if the request fails.
        try {
            ConnectNextApplication.getInstance().getMediaManager().getHMIBrowseStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void nextButtonClickEvent() {
        ConnectNextApplication.getInstance().getMediaManager().nextTrack("bt_audio");
    }

    public void prevButtonClickEvent() {
        ConnectNextApplication.getInstance().getMediaManager().prevTrack("bt_audio");
    }

    public void fastReversePressedStart() {
        // Paired with fastReversePressedStop, which sends "end" for the same action. The manager
        // receives separate start and end commands rather than a duration.
        ConnectNextApplication.getInstance().getMediaManager().fastReverse("bt_audio", "start");
    }

    public void fastForwardPressedStart() {
        // Paired with fastForwardPressedStop, which sends "end".
        ConnectNextApplication.getInstance().getMediaManager().fastForward("bt_audio", "start");
    }


    public void fastForwardPressedStop() {
        ConnectNextApplication.getInstance().getMediaManager().fastForward("bt_audio", "end");
    }

    public void playPauseButtonClickEvent() {
        // Sends the opposite of the stored state. Only "playing", matched ignoring case, sends
        // "pause". Any other state, including "paused", sends "play".
        String playAction = GenericModel.getInstance().getMedia().getPlayState().getState().equalsIgnoreCase("playing") ? "pause" : "play";
        ConnectNextApplication.getInstance().getMediaManager().playPauseNowPlaying("bt_audio", playAction);
    }

    public void fastReversePressedStop() {
        ConnectNextApplication.getInstance().getMediaManager().fastReverse("bt_audio", "end");
    }

    private void getAlbumArt(int index) {
        ConnectNextApplication.getInstance().getMediaManager().getAlbumArt("bt_audio", index);
    }

    public void getMediaConfiguration() {
        ConnectNextApplication.getInstance().getMediaManager().getMediaConfiguration();
    }

    public void shuffleButtonClickEvent() {
        // The check is case-sensitive, unlike the display handler. Only "all" sends "off", so
        // "ALL", "off" or any other mode sends "on".
        String shuffleAction = GenericModel.getInstance().getMedia().getRandom().getMode().equals("all") ? "off" : "on";
        ConnectNextApplication.getInstance().getMediaManager().shuffle("bt_audio", shuffleAction);
    }

    public void repeatButtonClickEvent() {
        // The current stored mode is sent unchanged. No next mode is computed here.
        String repeatAction = GenericModel.getInstance().getMedia().getRepeat().getMode();
        ConnectNextApplication.getInstance().getMediaManager().repeat("bt_audio", repeatAction);
    }

    private void handleRepeatStateResponse() {
        if (GenericModel.getInstance().getMedia().getRepeat() != null && GenericModel.getInstance().getMedia().getRepeat().getMode() != null) {
            // Matching ignores case. "song" and "track" share the repeat-one icon, and an unknown
            // mode leaves the button unchanged.
            if (GenericModel.getInstance().getMedia().getRepeat().getMode().equalsIgnoreCase("song") || GenericModel.getInstance().getMedia().getRepeat().getMode().equalsIgnoreCase("track"))
                btAudioView.updateRepeatButtonUI(R.drawable.ic_cn4_music_repeat_pressed_repeat_1);
            else if (GenericModel.getInstance().getMedia().getRepeat().getMode().equalsIgnoreCase("off"))
                btAudioView.updateRepeatButtonUI(R.drawable.media_track_repeat_off);
            else if (GenericModel.getInstance().getMedia().getRepeat().getMode().equalsIgnoreCase("all"))
                btAudioView.updateRepeatButtonUI(R.drawable.ic_cn4_music_repeat_pressed);
            else if (GenericModel.getInstance().getMedia().getRepeat().getMode().equalsIgnoreCase("folder"))
                btAudioView.updateRepeatButtonUI(R.drawable.ic_cn4_music_repeat_pressed_folder);
        }
    }


    private void handlePlayPauseStateResponse() {
        // The icon shows the opposite action: playing shows pause and paused shows play. Any other
        // state leaves the icon as it was.
        if (GenericModel.getInstance().getMedia().getPlayState().getState().equalsIgnoreCase("playing")) {
            btAudioView.updatePlayPauseButtonUI(R.drawable.ic_cn4_music_pause);
        } else if (GenericModel.getInstance().getMedia().getPlayState().getState().equalsIgnoreCase("paused")) {
            btAudioView.updatePlayPauseButtonUI(R.drawable.ic_cn4_music_play);
        }
    }

    private void handleShuffleStateResponse() {
        // Only the random object is checked, so a null mode here still needs the caller's guard,
        // as initialiseUI provides.
        if (GenericModel.getInstance().getMedia().getRandom() != null) {
            if (GenericModel.getInstance().getMedia().getRandom().getMode().equalsIgnoreCase("all"))
                btAudioView.updateShuffleButtonUI(R.drawable.ic_cn4_music_shuffle);
            else if (GenericModel.getInstance().getMedia().getRandom().getMode().equalsIgnoreCase("off"))
                btAudioView.updateShuffleButtonUI(R.drawable.media_shuffle_default);
        }
    }

}
