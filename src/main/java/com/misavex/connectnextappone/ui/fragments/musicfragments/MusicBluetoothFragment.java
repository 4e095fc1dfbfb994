/*
 * Full-screen Bluetooth audio player that shows one set of views for btAudioPresenter's state:
 * art, title, artist line, play time, bar, transport, repeat, shuffle and browse. Whether the
 * player or an error message is shown follows the head-unit connection. ConnectionLiveData sets it
 * when the view is built, then each onConnectionChanges updates it and navigates to the Music
 * screen when the connection drops. Long presses on forward and backward start a seek that the
 * ACTION_UP in onTouch stops; a plain release skips tracks. The presenter is registered and asked
 * to initialise the UI on every onStart, and unregistered in onDestroyView with the base-class
 * subscriptions.
 */
package com.misavex.connectnextappone.ui.fragments.musicfragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.BluetoothPlayerBaseFragment;
import com.misavex.connectnextappone.ui.fragments.settingsFragment.AudioFragment;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import java.io.File;
import java.util.List;

/**
 * Bluetooth audio player. It shows the track, play time and album art that btAudioPresenter
 * reports, and forwards taps and long presses on the controls to it, as the USB player does.
 */
public class MusicBluetoothFragment extends BluetoothPlayerBaseFragment implements View.OnClickListener,
        View.OnLongClickListener, View.OnTouchListener {

    /**
     * Log tag. updateTrackDetails uses it to trace each incoming track.
     */
    public static String TAG = "MusicBluetoothFragment::CN";

    private TextView txtStartTime, txtTotalTime, txtSongName, txtAlbumName, txtErrorMessage, txtBrowse;
    private SeekBar seekBarPlayingNow;
    private ImageView imgAlbumArt, imgPlayPause, imgFastBackward, imgFastForward, imgRepeat, imgShuffle;
    /**
     * Container of the whole player. showPlayerOrError toggles it against txtErrorMessage.
     */
    private NestedScrollView layoutBTPlayer;
    /**
     * onLongClick sets this for both forward and backward. The ACTION_UP that stops the seek
     * clears it, and onTouch uses it to tell a seek release from a tap.
     */
    private boolean isForwardButtonLongPressed = false;
    /**
     * Last value passed to setAlbumArtImage. It is null until the first call, so the first track
     * always starts on default art.
     */
    private String mLastTrackTitle;

    public static MusicBluetoothFragment newInstance() {
        return new MusicBluetoothFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews runs before the presenter is set up, so every view field exists before any
        // presenter callback can reach it.
        View view = inflater.inflate(R.layout.fragment_music_bluetooth, container, false);
        initViews(view);
        addVolumeControlFragment();
        initializePresenter();
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.label_bluetooth_audio));
        toolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        // The toolbar's back arrow asks the navigation controller to go back rather than popping
        // the fragment here.
        toolbar.setNavigationOnClickListener(v -> NavigationController.getInstance().onBackPressed(true));

        txtErrorMessage = view.findViewById(R.id.txtErrorMessage);
        layoutBTPlayer = view.findViewById(R.id.layoutBTPlayer);
        imgAlbumArt = view.findViewById(R.id.img_playback_playing_now);
        txtSongName = view.findViewById(R.id.txt_song_name_playing_now);
        txtAlbumName = view.findViewById(R.id.txt_album_name_playing_now);
        seekBarPlayingNow = view.findViewById(R.id.seekbar_media_plying_now);
        txtStartTime = view.findViewById(R.id.txtPlayTime);
        txtTotalTime = view.findViewById(R.id.txtPlayTotalTime);
        imgPlayPause = view.findViewById(R.id.imageview_play_pause);
        imgFastBackward = view.findViewById(R.id.img_fast_backward_now_playing);
        imgFastForward = view.findViewById(R.id.img_fast_forward_now_playing);
        imgRepeat = view.findViewById(R.id.img_repeat_playing_now);
        imgShuffle = view.findViewById(R.id.img_shuffle_playing_now);
        txtBrowse = view.findViewById(R.id.txtBrowse);

        // The Bluetooth source takes no seek command, so the bar only shows the play time.
        seekBarPlayingNow.setEnabled(false);
        imgPlayPause.setOnClickListener(this);
        imgRepeat.setOnClickListener(this);
        imgShuffle.setOnClickListener(this);
        imgFastForward.setOnLongClickListener(this);
        imgFastForward.setOnTouchListener(this);
        imgFastBackward.setOnLongClickListener(this);
        imgFastBackward.setOnTouchListener(this);
        // Opens the audio settings screen, passing a Bundle whose AUDIO_SETTING_FRAGMENT entry is
        // true.
        view.findViewById(R.id.txtAudioSetting).setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putSerializable("AUDIO_SETTING_FRAGMENT", true);
            NavigationController.getInstance().onItemSelect(new NavigationModel("AUDIO_SETTING_FRAGMENT", args));
        });

        // The connection state at creation decides the first screen; later onConnectionChanges
        // calls override it.
        showPlayerOrError(ConnectionLiveData.getConnectionLiveData().isConnected());
    }

    /**
     * Shows the error message instead of the player while the head unit is not connected.
     */
    private void showPlayerOrError(boolean isConnected) {
        // Exactly one of the two is visible: connected shows the player, disconnected shows the
        // message. GONE frees the hidden one's space.
        txtErrorMessage.setText(R.string.please_connect_infotainment);
        txtErrorMessage.setVisibility(isConnected ? View.GONE : View.VISIBLE);
        layoutBTPlayer.setVisibility(isConnected ? View.VISIBLE : View.GONE);
    }

    /**
     * replace leaves a single AudioFragment in R.id.volumeControl each time the view is rebuilt.
     */
    private void addVolumeControlFragment() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.volumeControl, AudioFragment.newInstance());
        fragmentTransaction.commit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The base class opens these subscriptions; onDestroyView closes them.
        super.onActivityCreated(savedInstanceState);
        subscribeConnectionStatus();
        subscribeTSRController();
    }

    @Override
    public void onStart() {
        super.onStart();
        // If the presenter is null, the screen keeps whatever the views already show.
        if (btAudioPresenter != null) {
            btAudioPresenter.registerEventBus();
            btAudioPresenter.initialiseUI();
        }
    }

    @Override
    public void onDestroyView() {
        try {
            // If unregistering throws, the exception is printed and the unsubscribe calls and
            // super.onDestroyView still run.
            unregisterPresenter();
        } catch (Exception e) {
            e.printStackTrace();
        }
        unSubscribeConnectionStatus();
        unSubscribeTSRController();
        super.onDestroyView();
    }

    //----------------------------------
    // BTMediaView
    //----------------------------------
    @Override
    public void updatePlayPauseButtonUI(int value) {
        imgPlayPause.setImageResource(value);
    }

    /**
     * No prev or next state icon exists here, so these updates are ignored.
     */
    @Override
    public void updatePrevButtonUI() {

    }

    @Override
    public void updateNextButtonUI() {

    }

    /**
     * The bar and the play times are shown only when the source supports a progress bar.
     */
    @Override
    public void updateSeekBarUI(int duration, int currentPosition, boolean isUserInteraction) {
        // isUserInteraction drives the bar and both time labels together. INVISIBLE hides them but
        // keeps their space, so the layout does not jump.
        int visibility = isUserInteraction ? View.VISIBLE : View.INVISIBLE;
        seekBarPlayingNow.setVisibility(visibility);
        txtStartTime.setVisibility(visibility);
        txtTotalTime.setVisibility(visibility);
        // Max is set before progress because SeekBar clamps progress to the current max. An old
        // max of 100 would cut a new progress of 150000 to 100.
        seekBarPlayingNow.setMax(duration);
        seekBarPlayingNow.setProgress(currentPosition);
        txtTotalTime.setText(Utils.getPlayTime(duration));
        txtStartTime.setText(Utils.getPlayTime(currentPosition));
    }

    @Override
    public void updateRepeatButtonUI(int repeatStatus) {
        imgRepeat.setImageResource(repeatStatus);
    }

    @Override
    public void updateShuffleButtonUI(int shuffleStatus) {
        imgShuffle.setImageResource(shuffleStatus);
    }

    /**
     * The second line joins artist and album as the USB player does: both give "Artist, Album",
     * one gives that one, neither gives label_unknown.
     */
    @Override
    public void updateTrackDetails(String trackName, String trackArtist, String trackAlbum) {
        LogUtil.d(TAG, "updateTrackDetails::" + trackName + "::" + trackArtist + "::" + trackAlbum);
        // An empty title shows label_unknown.
        txtSongName.setText(Utils.isEmpty(trackName) ? getString(R.string.label_unknown) : trackName);
        String details;
        if (Utils.isEmpty(trackArtist) || Utils.isEmpty(trackAlbum)) {
            if (Utils.isEmpty(trackArtist))
                details = Utils.isEmpty(trackAlbum) ? getString(R.string.label_unknown) : trackAlbum;
            else
                details = trackArtist;
        } else {
            details = trackArtist + ", " + trackAlbum;
        }
        txtAlbumName.setText(details);
    }

    /**
     * Shows the picture stored at the given path; without one the default album art stays.
     */
    @Override
    public void updateAlbumArtImage(String url) {
        // The path must be non-empty and name an existing file. decodeFile returns null when the
        // file cannot be decoded, which falls through to the default art.
        if (!Utils.isEmpty(url) && new File(url).exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(url);
            if (bitmap != null) {
                imgAlbumArt.setImageBitmap(bitmap);
                return;
            }
        }
        // Reached for an empty path, a missing file or a failed decode.
        imgAlbumArt.setImageResource(R.drawable.ic_cn4_music_default_album);
    }

    /**
     * Called with the track title when the track's properties arrive: a new track gets the
     * default art until its own picture arrives in updateAlbumArtImage.
     */
    @Override
    public void setAlbumArtImage(String albumArtBitmap) {
        // The same title arriving again keeps the current art. A different title, or the first
        // one, resets it. For example, "A", "A", "B" resets only on the first and third calls.
        if (mLastTrackTitle == null || !mLastTrackTitle.equals(albumArtBitmap)) {
            imgAlbumArt.setImageResource(R.drawable.ic_cn4_music_default_album);
        }
        mLastTrackTitle = albumArtBitmap;
    }

    @Override
    public void updateBrowseButtonVisibility(boolean isVisible) {
        // GONE, not INVISIBLE, so a hidden browse button leaves no gap.
        txtBrowse.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showToast(String toastMessage) {
        // The toast needs the activity, so it is skipped once the fragment is no longer added.
        if (isAdded())
            Toast.makeText(getActivity(), toastMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String errorMessage) {
        if (isAdded())
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * The Bluetooth screen shows no loading indicator.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    //----------------------------------
    // Controls
    //----------------------------------
    @Override
    public void onClick(View view) {
        // While the presenter is null, clicks are ignored.
        if (btAudioPresenter == null) return;
        switch (view.getId()) {
            case R.id.imageview_play_pause:
                btAudioPresenter.playPauseButtonClickEvent();
                break;
            case R.id.img_repeat_playing_now:
                btAudioPresenter.repeatButtonClickEvent();
                break;
            case R.id.img_shuffle_playing_now:
                btAudioPresenter.shuffleButtonClickEvent();
                break;
        }
    }

    /**
     * A long press starts a continuous seek, which the release in onTouch stops.
     */
    @Override
    public boolean onLongClick(View view) {
        // Returns true for every view, consuming the long press. Only forward and backward start a
        // seek and set the flag.
        switch (view.getId()) {
            case R.id.img_fast_forward_now_playing:
                btAudioPresenter.fastForwardPressedStart();
                break;
            case R.id.img_fast_backward_now_playing:
                btAudioPresenter.fastReversePressedStart();
                break;
            default:
                return true;
        }
        isForwardButtonLongPressed = true;
        return true;
    }

    /**
     * On release after a long press the seek stops; otherwise the release is a tap that skips to
     * the next or previous track.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        view.onTouchEvent(motionEvent);
        // A release is ignored while the presenter is null. Down and move events only reach the
        // view's own handling above.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && btAudioPresenter != null) {
            if (isForwardButtonLongPressed) {
                switch (view.getId()) {
                    case R.id.img_fast_forward_now_playing:
                        btAudioPresenter.fastForwardPressedStop();
                        break;
                    case R.id.img_fast_backward_now_playing:
                        btAudioPresenter.fastReversePressedStop();
                        break;
                    default:
                        return false;
                }
                isForwardButtonLongPressed = false;
            } else {
                // Without a prior long press, the release is a tap: forward skips to the next
                // track and backward to the previous one.
                switch (view.getId()) {
                    case R.id.img_fast_forward_now_playing:
                        btAudioPresenter.nextButtonClickEvent();
                        break;
                    case R.id.img_fast_backward_now_playing:
                        btAudioPresenter.prevButtonClickEvent();
                        break;
                }
            }
        }
        // Returning false lets the view keep handling the event, so long-click detection still
        // fires.
        return false;
    }

    //----------------------------------
    // DriveNextBaseFragment
    //----------------------------------
    @Override
    public void onUpdateUI(List<FeatureDB> featureList) {

    }

    /**
     * This screen does not react to feature, rating, discovery, VCF, TSR or W3W updates.
     */
    @Override
    public void onUpdateRating(UpdateUIModel updateModel) {

    }

    /**
     * A lost connection leaves to the Music screen, as the USB screen does.
     */
    @Override
    public void onConnectionChanges(ConnectionStatusModel connectionStatusModel) {
        // Ignored once the fragment is detached, and for a null model.
        if (!isAdded()) return;
        if (connectionStatusModel != null) {
            showPlayerOrError(connectionStatusModel.isStatus());
            if (!connectionStatusModel.isStatus()) {
                // Any update with a false status navigates away, after the error message has been
                // shown. The NavigationModel for Music carries no arguments.
                NavigationController.getInstance().onItemSelect(new NavigationModel("Music", null));
            }
        }
    }

    @Override
    public void onDiscoveryUIUpdate() {

    }

    @Override
    public void onVCFUpdate(VCFResponse VCFResponse) {

    }

    @Override
    public void onTSRUIChange(TSRUIController tsrUIController) {

    }

    @Override
    public void onW3WFeatureUpdate() {

    }
}
