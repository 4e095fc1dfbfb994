/*
 * Mirrors Bluetooth playback state, as btAudioPresenter reports it through the view callbacks,
 * into two sets of widgets: a collapsed row and an expanded panel. Each update writes the matching
 * widget in both sets. Taps and long presses on the controls go back to the same presenter. Two
 * NavigationController streams, bottom-sheet state and slide offset, switch between the collapsed
 * row with an up arrow and the expanded look with a down arrow. Both subscriptions are held in
 * mCompositeDisposable, which onCreate creates and onDestroyView clears along with unregistering
 * the presenter. Every onStart re-registers the presenter on its event bus and has it initialise
 * the UI again.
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.BluetoothPlayerBaseFragment;
import com.misavex.connectnextappone.ui.fragments.settingsFragment.AudioFragment;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.List;

/**
 * Mini player for Bluetooth audio. It mirrors playback state into a collapsed row and an expanded
 * panel, and forwards taps and long presses to btAudioPresenter, as the USB mini player does.
 */
public class BluetoothMiniPlayerFragment extends BluetoothPlayerBaseFragment implements View.OnClickListener,
        View.OnLongClickListener, View.OnTouchListener {

    /**
     * Log tag. updateTrackDetails uses it to trace each incoming track.
     */
    public static String TAG = "BluetoothMiniPlayerFragment::CN";

    /**
     * Several of these views come in pairs that show the same value, one in the collapsed row and
     * one in the expanded panel; each update method sets both members of a pair.
     */
    private TextView txtStartTime, txtTotalTime, textSongName, textAlbumNameSlider,
            textSongNamePlayingNow, textAlbumNamePlayingNow;
    private SeekBar seekBarMediaSlider, seekBarMediaSliderPlayingNow;
    private ImageView imgSong, imgPlayBackPlayingNow, imgNextSong, imgPlayPauseSlider, imgFastBackward, imgPlayPause,
            imgFastForward, imgRepeat, imgShuffle, ivExpand;
    private RelativeLayout mCurrentlyPlayingRow;
    /**
     * Created in onCreate so it already exists when onCreateView adds the sheet subscriptions to
     * it. onDestroyView only clears it, so it stays usable for the next view.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Kept alongside the composite, which is what actually disposes it.
     */
    private Disposable mSlideOffsetListener;
    private Disposable mBottomSheetListener;
    /**
     * onLongClick sets this for both the forward and the backward button. The ACTION_UP that stops
     * the seek clears it, and onTouch uses it to tell a seek release from a plain tap.
     */
    private boolean isForwardButtonLongPressed = false;
    /**
     * Last value passed to setAlbumArtImage. It is null until the first call, so the first track
     * always starts on default art.
     */
    private String mLastTrackTitle;

    /**
     * Takes no arguments; the presenter supplies all the state.
     */
    public static BluetoothMiniPlayerFragment newInstance() {
        return new BluetoothMiniPlayerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, whose listener setup calls mCompositeDisposable.add.
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bluetooth_mini_player, container, false);
        // initViews runs first so every view field is assigned before the presenter or the sheet
        // listeners can write to it.
        initViews(view);
        initializePresenter();
        addVolumeControlFragment();
        setBottomSheetListener();
        setSlideOffsetListener();
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews(View view) {
        txtStartTime = view.findViewById(R.id.txtPlayTime);
        txtTotalTime = view.findViewById(R.id.txtPlayTotalTime);
        // Opens the audio settings screen through the navigation controller, passing a Bundle
        // whose AUDIO_SETTING_FRAGMENT entry is true.
        view.findViewById(R.id.txtAudioSetting).setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putSerializable("AUDIO_SETTING_FRAGMENT", true);
            NavigationController.getInstance().onItemSelect(new NavigationModel("AUDIO_SETTING_FRAGMENT", args));
        });
        ivExpand = view.findViewById(R.id.ivExpand);
        ivExpand.setOnClickListener(this);
        mCurrentlyPlayingRow = view.findViewById(R.id.currentPlayingRow);
        mCurrentlyPlayingRow.setOnClickListener(this);
        imgSong = view.findViewById(R.id.img_song);
        textSongName = view.findViewById(R.id.txt_song_name);
        textAlbumNameSlider = view.findViewById(R.id.txt_album_name_slider);
        imgPlayPauseSlider = view.findViewById(R.id.img_play_pause_slider);
        imgNextSong = view.findViewById(R.id.img_next_song);
        seekBarMediaSlider = view.findViewById(R.id.seekbar_media_slider);
        imgPlayBackPlayingNow = view.findViewById(R.id.img_playback_playing_now);
        textSongNamePlayingNow = view.findViewById(R.id.txt_song_name_playing_now);
        textAlbumNamePlayingNow = view.findViewById(R.id.txt_album_name_playing_now);
        seekBarMediaSliderPlayingNow = view.findViewById(R.id.seekbar_media_plying_now);
        imgFastBackward = view.findViewById(R.id.img_fast_backward_now_playing);
        imgPlayPause = view.findViewById(R.id.imageview_play_pause);
        imgFastForward = view.findViewById(R.id.img_fast_forward_now_playing);
        imgRepeat = view.findViewById(R.id.img_repeat_playing_now);
        imgShuffle = view.findViewById(R.id.img_shuffle_playing_now);

        // The Bluetooth source takes no seek command, so the bars only show the play time.
        seekBarMediaSlider.setEnabled(false);
        seekBarMediaSliderPlayingNow.setEnabled(false);
        imgPlayPauseSlider.setOnClickListener(this);
        imgPlayPause.setOnClickListener(this);
        imgShuffle.setOnClickListener(this);
        imgRepeat.setOnClickListener(this);
        // The next button gets only a touch listener and no long-click listener, so each release
        // on it is handled as a tap that skips to the next track.
        imgNextSong.setOnTouchListener(this);
        // Forward and backward get both listeners: the long click starts a seek, and the ACTION_UP
        // in onTouch either stops it or counts as a tap.
        imgFastForward.setOnTouchListener(this);
        imgFastForward.setOnLongClickListener(this);
        imgFastBackward.setOnTouchListener(this);
        imgFastBackward.setOnLongClickListener(this);
    }

    /**
     * The volume control is a child fragment placed in R.id.volumeControl. replace, rather than
     * add, leaves one AudioFragment in the container each time the view is rebuilt.
     */
    private void addVolumeControlFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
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
        // Runs on every start, not only the first, so the views are refilled after the fragment
        // comes back from the background.
        btAudioPresenter.registerEventBus();
        btAudioPresenter.initialiseUI();
    }

    @Override
    public void onDestroyView() {
        // If clearing or unregistering throws, the exception is printed and the unsubscribe calls
        // and super.onDestroyView below still run.
        try {
            if (mCompositeDisposable != null)
                mCompositeDisposable.clear();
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

    /**
     * The collapsed row and the expanded panel show the same play/pause icon.
     */
    @Override
    public void updatePlayPauseButtonUI(int value) {
        imgPlayPauseSlider.setImageResource(value);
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
     * Both bars get the same max and progress, but only the playing-now bar is shown, and only
     * when the source supports a progress bar.
     */
    @Override
    public void updateSeekBarUI(int duration, int currentPosition, boolean isUserInteraction) {
        // The two labels show the position and duration as play-time text.
        txtTotalTime.setText(Utils.getPlayTime(duration));
        txtStartTime.setText(Utils.getPlayTime(currentPosition));
        // The collapsed-row bar is always hidden. Only the playing-now bar's visibility follows
        // isUserInteraction, and INVISIBLE keeps its space in the layout.
        seekBarMediaSlider.setVisibility(View.GONE);
        seekBarMediaSliderPlayingNow.setVisibility(isUserInteraction ? View.VISIBLE : View.INVISIBLE);
        // Max is set before progress because SeekBar clamps progress to the current max. With an
        // old max of 100, setting progress 150000 first would leave it at 100 even after max
        // became 300000.
        seekBarMediaSlider.setMax(duration);
        seekBarMediaSlider.setProgress(currentPosition);
        seekBarMediaSliderPlayingNow.setMax(duration);
        seekBarMediaSliderPlayingNow.setProgress(currentPosition);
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
     * The second line joins artist and album as the USB mini player does: both give
     * "Artist, Album", one gives that one, neither gives label_unknown.
     */
    @Override
    public void updateTrackDetails(String trackName, String trackArtist, String trackAlbum) {
        // Logs all three raw fields before the empty ones are replaced.
        LogUtil.d(TAG, "updateTrackDetails::" + trackName + "::" + trackArtist + "::" + trackAlbum);
        // An empty title shows label_unknown in both title views.
        String songName = Utils.isEmpty(trackName) ? getString(R.string.label_unknown) : trackName;
        textSongName.setText(songName);
        textSongNamePlayingNow.setText(songName);
        String details;
        if (Utils.isEmpty(trackArtist) || Utils.isEmpty(trackAlbum)) {
            if (Utils.isEmpty(trackArtist))
                details = Utils.isEmpty(trackAlbum) ? getString(R.string.label_unknown) : trackAlbum;
            else
                details = trackArtist;
        } else {
            details = trackArtist + ", " + trackAlbum;
        }
        textAlbumNameSlider.setText(details);
        textAlbumNamePlayingNow.setText(details);
    }

    /**
     * Shows the picture stored at the given path in both image views; without one the default
     * album art is shown.
     */
    @Override
    public void updateAlbumArtImage(String url) {
        // The path must be non-empty and name an existing file before decoding is tried.
        if (!Utils.isEmpty(url) && new File(url).exists()) {
            // decodeFile returns null when the file cannot be decoded, which falls through to the
            // default art.
            Bitmap bitmap = BitmapFactory.decodeFile(url);
            if (bitmap != null) {
                imgSong.setImageBitmap(bitmap);
                imgPlayBackPlayingNow.setImageBitmap(bitmap);
                return;
            }
        }
        // Reached for an empty path, a missing file or a failed decode.
        showDefaultAlbumArt();
    }

    /**
     * Called with the track title when the track's properties arrive: a new track gets the
     * default art until its own picture arrives in updateAlbumArtImage.
     */
    @Override
    public void setAlbumArtImage(String albumArtBitmap) {
        // The same title arriving again keeps whatever art is showing, possibly a real picture. A
        // different title, or the first one, resets it. For example, "A" then "A" keeps the art,
        // and "B" next resets it.
        if (mLastTrackTitle == null || !mLastTrackTitle.equals(albumArtBitmap)) {
            showDefaultAlbumArt();
        }
        mLastTrackTitle = albumArtBitmap;
    }

    /**
     * The row and the panel use different placeholder drawables.
     */
    private void showDefaultAlbumArt() {
        imgSong.setImageResource(R.drawable.ic_cn4_music);
        imgPlayBackPlayingNow.setImageResource(R.drawable.ic_cn4_music_default_album);
    }

    /**
     * The mini player shows no browse button, toasts, errors or loading state, so these callbacks
     * do nothing.
     */
    @Override
    public void updateBrowseButtonVisibility(boolean isVisible) {

    }

    @Override
    public void showToast(String toastMessage) {

    }

    @Override
    public void showError(String errorMessage) {

    }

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
        // While the presenter is null, every click, including expand, is ignored.
        if (btAudioPresenter != null)
            switch (view.getId()) {
                case R.id.ivExpand:
                case R.id.currentPlayingRow:
                    // The expand arrow and the collapsed row both ask the navigation controller to
                    // open the player.
                    NavigationController.getInstance().OnMiniPlayerClick(true);
                    break;
                case R.id.img_play_pause_slider:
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
     * A long press on forward or backward starts a continuous seek, which the release in onTouch
     * stops.
     */
    @Override
    public boolean onLongClick(View view) {
        // Returns true for every view, so the long press is consumed either way. Only forward and
        // backward start a seek and set the flag.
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
     * On release after a long press the seek stops; otherwise the release is a tap: forward and
     * next skip ahead, backward goes back.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        view.onTouchEvent(motionEvent);
        // Only the release matters; down and move events pass through untouched.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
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
                // Without a prior long press, the release is a tap. The next button and the
                // forward button both skip ahead.
                switch (view.getId()) {
                    case R.id.img_next_song:
                    case R.id.img_fast_forward_now_playing:
                        btAudioPresenter.nextButtonClickEvent();
                        break;
                    case R.id.img_fast_backward_now_playing:
                        btAudioPresenter.prevButtonClickEvent();
                        break;
                }
            }
        }
        // Returning false lets the view go on handling the event itself, so its long-click
        // detection still fires for forward and backward.
        return false;
    }

    //----------------------------------
    // Bottom sheet
    //----------------------------------
    private void setSlideOffsetListener() {
        // subscribeWith returns the observer itself, which is a Disposable, so it can go into the
        // composite. The empty onError means a failing stream just stops updating the arrow and
        // row.
        mSlideOffsetListener = NavigationController.getInstance().getSlideOffset()
                .subscribeWith(new DisposableObserver<Float>() {
                    @Override
                    public void onNext(Float aFloat) {
                        setSlideOffset(aFloat);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        mCompositeDisposable.add(mSlideOffsetListener);
    }

    private void setBottomSheetListener() {
        // Same pattern as the slide-offset stream, and it writes the same two views; whichever
        // event arrives last decides what is shown.
        mBottomSheetListener = NavigationController.getInstance().getBottomSheetState()
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        setBottomSheetState(integer);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        mCompositeDisposable.add(mBottomSheetListener);
    }

    /**
     * Collapsed shows the mini row and the up arrow; expanded hides the row and points the arrow
     * down. Other states leave both as they are.
     */
    private void setBottomSheetState(int state) {
        // Intermediate states such as dragging or settling fall through; setSlideOffset covers
        // them while the sheet moves.
        switch (state) {
            case BottomSheetBehavior.STATE_COLLAPSED:
                ivExpand.setImageResource(R.drawable.ic_cn4_nav_arrow_top);
                mCurrentlyPlayingRow.setVisibility(View.VISIBLE);
                break;
            case BottomSheetBehavior.STATE_EXPANDED:
                ivExpand.setImageResource(R.drawable.ic_cn4_nav_arrow_down);
                mCurrentlyPlayingRow.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Offsets above 0.1 count as opened, the rest as closed.
     */
    private void setSlideOffset(float offset) {
        // The threshold is strict: an offset of 0.05 or exactly 0.1 keeps the collapsed look, and
        // 0.5 switches to the expanded one.
        if (offset > 0.1) {
            ivExpand.setImageResource(R.drawable.ic_cn4_nav_arrow_down);
            mCurrentlyPlayingRow.setVisibility(View.INVISIBLE);
        } else {
            ivExpand.setImageResource(R.drawable.ic_cn4_nav_arrow_top);
            mCurrentlyPlayingRow.setVisibility(View.VISIBLE);
        }
    }

    //----------------------------------
    // DriveNextBaseFragment
    //----------------------------------
    @Override
    public void onUpdateUI(List<FeatureDB> featureList) {

    }

    /**
     * None of these base-class callbacks act in the mini player, so a connection change does not
     * change what it shows.
     */
    @Override
    public void onUpdateRating(UpdateUIModel updateModel) {

    }

    @Override
    public void onConnectionChanges(ConnectionStatusModel connectionStatusModel) {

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
