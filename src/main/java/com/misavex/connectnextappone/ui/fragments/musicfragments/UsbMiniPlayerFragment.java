/*
 * Runs the USB media mini-player panel: it inflates the layout, binds the track text, seek bars,
 * playback buttons and album art, and passes playback actions to the inherited usbPresenter.
 * Overridden view callbacks such as updateSeekBarUI, updateTrackDetails and updateAlbumArtImage
 * refresh those widgets; most other view callbacks are left empty. onCreate must create
 * mCompositeDisposable before onCreateView subscribes to the NavigationController bottom-sheet
 * state and slide-offset streams, which swap the expand arrow and show or hide the currently
 * playing row. onDestroyView disposes those subscriptions and any album-art load, unregisters the
 * presenter and drops the connection and TSR subscriptions made in onActivityCreated.
 */
package com.misavex.connectnextappone.ui.fragments.musicfragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.Song;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.Item;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.Tab;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.USBBaseFragment;
import com.misavex.connectnextappone.ui.fragments.settingsFragment.AudioFragment;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Seek bar callbacks are also overridden here because both seek bars register this instance; their
 * listener interface comes through the supertype.
 */
public class UsbMiniPlayerFragment extends USBBaseFragment implements View.OnClickListener, View.OnLongClickListener,
        View.OnTouchListener {

    /**
     * Log tag used by LogUtil for track-detail and album-art path messages.
     */
    public static String TAG = "UsbMiniPlayerFragment::CN";

    private TextView txtStartTime, txtTotalTime, txtPreviousFolder, txtNextFolder,
            textAlbumNamePlayingNow, textSongNamePlayingNow, textAlbumNameSlider, textSongName;
    private SeekBar seekBarMediaSlider, seekBarMediaSliderPlayingNow;
    private ImageView imgSong, imgPlayBackPlayingNow, imgNextSong, imgPlayPauseSlider, imgFastBackward, imgPlayPause,
            imgFastForward, imgRepeat, imgShuffle, imgFolderPrevPlayingNow, imgFolderNextPlayingNow;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Created once in onCreate, not per view, and cleared in onDestroyView so it can hold the
     * subscriptions of a later view again.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Latest album-art load only; each loadImage call overwrites it, while the composite keeps
     * every load until cleared.
     */
    private Disposable mDisposable;
    private Disposable mSlideOffsetListener;
    private Disposable mBottomSheetListener;
    private RelativeLayout mCurrentlyPlayingRow;
    /**
     * Set by onLongClick when a seek starts; onTouch reads it on finger release to choose between
     * stopping the seek and skipping a track, then resets it.
     */
    private boolean isforwordButtonLongPressed = false;
    private boolean isforwordButtonLongCliked = false;
    private ImageView ivExpand;

    /**
     * Must run at the end of initViews, after every widget field is assigned, or the calls below
     * hit null fields.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        seekBarMediaSlider.setOnSeekBarChangeListener(this);
        seekBarMediaSliderPlayingNow.setOnSeekBarChangeListener(this);
        imgFolderNextPlayingNow.setOnClickListener(this);
        imgFolderPrevPlayingNow.setOnClickListener(this);
        imgPlayPauseSlider.setOnClickListener(this);
        imgPlayPause.setOnClickListener(this);
        imgFastBackward.setOnClickListener(this);
        imgFastForward.setOnClickListener(this);
        imgFastForward.setOnLongClickListener(this);
        // The fast buttons get click, long-click and touch listeners: long-click starts seeking
        // and touch handles the release.
        imgFastForward.setOnTouchListener(this);
        imgNextSong.setOnClickListener(this);
        imgNextSong.setOnTouchListener(this);
        imgFastForward.setOnLongClickListener(this);
        imgFastBackward.setOnTouchListener(this);
        imgFastBackward.setOnLongClickListener(this);
        imgShuffle.setOnClickListener(this);
        imgRepeat.setOnClickListener(this);
    }

    public static UsbMiniPlayerFragment newInstance() {
        return new UsbMiniPlayerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: views must exist before the presenter and the bottom-sheet and
        // slide-offset subscriptions update them.
        View view = inflater.inflate(R.layout.fragment_usb_mini_player, container, false);
        initViews(view);
        initPresenter();
        addVolumeControlFragment();
        setBottomSheetListener();
        setSlideOffsetListenerListener();
        return view;
    }

    private void initViews(View view) {
        txtStartTime = view.findViewById(R.id.txtPlayTime);
        txtTotalTime = view.findViewById(R.id.txtPlayTotalTime);
        txtPreviousFolder = view.findViewById(R.id.txtFolderPrevious);
        txtPreviousFolder.setOnClickListener(this);
        txtNextFolder = view.findViewById(R.id.txtFolderNext);
        txtNextFolder.setOnClickListener(this);
        // The audio settings link goes to the NavigationController by key with a flag in the
        // bundle rather than to the presenter, so it works even when usbPresenter is null.
        view.findViewById(R.id.txtAudioSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle args = new Bundle();
                args.putSerializable("AUDIO_SETTING_FRAGMENT", true);
                NavigationController.getInstance().onItemSelect(new NavigationModel("AUDIO_SETTING_FRAGMENT", args));
            }
        });
        ivExpand = view.findViewById(R.id.ivExpand);
        ivExpand.setOnClickListener(this);
        imgNextSong = view.findViewById(R.id.img_next_song);
        mCurrentlyPlayingRow = view.findViewById(R.id.currentPlayingRow);
        mCurrentlyPlayingRow.setOnClickListener(this);
        textSongName = view.findViewById(R.id.txt_song_name);
        textAlbumNameSlider = view.findViewById(R.id.txt_album_name_slider);
        // Any exception from the audio-type lookup is printed and the layout's default album text
        // stays, so view creation never fails here; a type such as "ipod" matches because it is
        // uppercased first.
        try {
            if (GenericModel.getInstance().getAudio().getType() != null && GenericModel.getInstance().getAudio().getType().toUpperCase().equals("IPOD"))
                textAlbumNameSlider.setText(getText(R.string.ipod_text));
        } catch (Exception e) {
            e.printStackTrace();
        }
        seekBarMediaSlider = view.findViewById(R.id.seekbar_media_slider);
        imgPlayPauseSlider = view.findViewById(R.id.img_play_pause_slider);
        imgSong = view.findViewById(R.id.img_song);
        imgFastBackward = view.findViewById(R.id.img_fast_backward_now_playing);
        imgPlayPause = view.findViewById(R.id.imageview_play_pause);
        imgFastForward = view.findViewById(R.id.img_fast_forward_now_playing);
        imgRepeat = view.findViewById(R.id.img_repeat_playing_now);
        imgShuffle = view.findViewById(R.id.img_shuffle_playing_now);
        imgFolderPrevPlayingNow = view.findViewById(R.id.img_folder_prev_playing_now);
        imgFolderNextPlayingNow = view.findViewById(R.id.img_folder_next_playing_now);
        seekBarMediaSliderPlayingNow = view.findViewById(R.id.seekbar_media_plying_now);
        textSongNamePlayingNow = view.findViewById(R.id.txt_song_name_playing_now);
        textAlbumNamePlayingNow = view.findViewById(R.id.txt_album_name_playing_now);
        imgPlayBackPlayingNow = view.findViewById(R.id.img_playback_playing_now);
        setListener();
    }

    private void addVolumeControlFragment() {
        // The child fragment manager ties the volume fragment to this fragment; replace keeps just
        // one AudioFragment in the container when the view is recreated.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.volumeControl, AudioFragment.newInstance());
        fragmentTransaction.commit();
    }

    @Override
    public void setupBrowseFragment(boolean isAppLink) {

    }

    private void initBrowser(boolean isAppLink) {
        initializeBrowser(isAppLink);
    }

    private void initPresenter() {
        initializePresenter();
        // usbPresenter is only known to exist once initializePresenter has run; the USB config
        // starts 500 ms later on the looper of the thread that created this Handler, which is the
        // UI thread during onCreateView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                usbPresenter.initialiseUSBConfig();
            }
        }, 500);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showEmptyView(int emptyMessage) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showPictureViewerDialog(String imageURL,boolean isVideoEnable,boolean isUsb) {

    }

    @Override
    public void hidePictureViewerDialog() {

    }

    @Override
    public void clearList() {

    }

    @Override
    public void goToBack() {

    }

    @Override
    public void closeVideo() {

    }

    @Override
    public void clearOldPreviewList() {

    }

    @Override
    public void getUpdatedPreviewList() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void updateNowPlayingList(final ArrayList<Song> updatedList) {

    }

    @Override
    public void updateListView(ArrayList<Item> itemArrayList, int selectedTabListType) {

    }

    /**
     * totalTime and currentTime share one unit for both labels and bars, so progress is a plain
     * fraction of max; for example, total 240 and current 60 fill a quarter of the bar.
     */
    @Override
    public void updateSeekBarUI(int totalTime, int currentTime, boolean isPlayingTimeUpdate) {
        txtTotalTime.setText(Utils.getPlayTime(totalTime));
        txtStartTime.setText(Utils.getPlayTime(currentTime));
        // Only the playing-now bar is shown, but both bars get the same max and progress so either
        // one stays correct if its visibility is changed.
        seekBarMediaSlider.setVisibility(View.GONE);
        seekBarMediaSliderPlayingNow.setVisibility(View.VISIBLE);
        seekBarMediaSlider.setMax(totalTime);
        seekBarMediaSlider.setProgress(currentTime);
        seekBarMediaSliderPlayingNow.setMax(totalTime);
        seekBarMediaSliderPlayingNow.setProgress(currentTime);
    }

    @Override
    public void updatePlayPauseButtonUI(int playingResource, int pausedResource) {
        // The two buttons take different icons, chosen by the caller: the slider button shows
        // pausedResource and the main button playingResource.
        imgPlayPauseSlider.setImageResource(pausedResource);
        imgPlayPause.setImageResource(playingResource);
    }

    @Override
    public void updateRepeatButtonUI(int repeatResource) {
        imgRepeat.setImageResource(repeatResource);
    }

    @Override
    public void updateShuffleButtonUI(int shuffleResource) {
        imgShuffle.setImageResource(shuffleResource);
    }

    @Override
    public void updateTrackDetails(String title, String artist, String albumName, boolean isShuffle_repeat, boolean isAudio, boolean isVideo) {
        LogUtil.d(TAG, "Called::updateTrackDetails::" + title + "::" + artist + "::" + albumName + "::" + isShuffle_repeat);
        // An empty artist leaves the previous title text in place instead of clearing it.
        if (!Utils.isEmpty(artist))
            setTitles(artist, isVideo);
        String albumNameArtDetails = "";
        // For example, title "Song" with album "Hits" gives "Song, Hits"; only "Hits" gives
        // "Hits"; only "Song" gives "Song"; neither gives the unknown label.
        if (Utils.isEmpty(title) || Utils.isEmpty(albumName)) {
            if (Utils.isEmpty(title))
                albumNameArtDetails = Utils.isEmpty(albumName) ? getString(R.string.label_unknown) : albumName;
            else
                albumNameArtDetails = title;
        } else {
            albumNameArtDetails = title + ", " + albumName;
        }
        textAlbumNamePlayingNow.setText(albumNameArtDetails);

        // For audio the art is left alone because updateAlbumArtImage sets it; other media get
        // default icons, and video also clears the album line and uses the video icons.
        if (!isAudio) {
            imgSong.setImageResource(R.drawable.ic_cn4_music);
            imgPlayBackPlayingNow.setImageResource(R.drawable.ic_cn4_music_default_album);
            if (isVideo) {
                textAlbumNamePlayingNow.setText("");
                imgSong.setImageResource(R.drawable.ic_cn4_music_video);
                imgPlayBackPlayingNow.setImageResource(R.drawable.ic_cn4_music_video_album);
            }
        }
        checkAndHideShowShuffleReapeate(isShuffle_repeat);
    }

    /**
     * Both title views always get the same text; the video flag does not change it.
     */
    private void setTitles(String artistName, boolean isVideo) {
        textSongName.setText(artistName);
        textSongNamePlayingNow.setText(artistName);
    }

    /**
     * Resets both images to the music defaults first, so a non-video call also replaces any album
     * art shown before.
     */
    @Override
    public void checkIsVideoPlaying(boolean isVideo) {
        imgSong.setImageResource(R.drawable.ic_cn4_music);
        imgPlayBackPlayingNow.setImageResource(R.drawable.ic_cn4_music_default_album);
        if (isVideo) {
            imgSong.setImageResource(R.drawable.ic_cn4_music_video);
            imgPlayBackPlayingNow.setImageResource(R.drawable.ic_cn4_music_video_album);
        }
    }

    @Override
    public void changeFolderNextPrevButtonVisibility(boolean isVisible) {
        // All four folder controls change together; GONE also removes them from the layout instead
        // of just hiding them.
        if (isVisible) {
            imgFolderNextPlayingNow.setVisibility(View.VISIBLE);
        } else {
            imgFolderNextPlayingNow.setVisibility(View.GONE);
        }
        imgFolderPrevPlayingNow.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        txtPreviousFolder.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        txtNextFolder.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void isRecentlyPlayingListSupported(boolean isSupported) {

    }

    @Override
    public void updateRecentlyPlayedList(ArrayList<Song> recentlyPlayedList) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The view gets the event directly first; returning false below also lets its normal
        // handling, including long-click detection, run.
        view.onTouchEvent(motionEvent);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // After a long press the release only stops the seek that onLongClick started, so the
            // same release does not also skip a track.
            if (isforwordButtonLongPressed) {
                switch (view.getId()) {
                    case R.id.img_fast_forward_now_playing:
                        usbPresenter.fastForwordPressedStop();
                        break;
                    case R.id.img_fast_backward_now_playing:
                        usbPresenter.fastReversePressedStop();
                        break;
                    default:
                        return false;
                }
                isforwordButtonLongPressed = false;
            } else {
                // Track skipping happens here on release, because onClick has no case for these
                // three ids; fast forward and next share the next-track action.
                switch (view.getId()) {
                    case R.id.img_next_song:
                    case R.id.img_fast_forward_now_playing:
                        usbPresenter.nextButtonClickEvent();
                        break;
                    case R.id.img_fast_backward_now_playing:
                        usbPresenter.prevButtonClickEvent();
                        break;
                }
            }
        }
        return false;
    }

    /**
     * With no embedded art, only the file name after the last "/" is kept and looked up at the
     * external storage root. For example, "/usb/art/cover.jpg" becomes "<external
     * storage>/cover.jpg". If that file is missing, the null array goes to loadImage.
     * Observable.just then throws inside defer, the failure reaches onError, and the default
     * album images are shown.
     */
    @Override
    public void updateAlbumArtImage(String picturePath, byte[] byteArray) {
        // In this branch picturePath must not be null, since contains is called on it.
        if (byteArray == null) {

            if (picturePath.contains("/")) {
                picturePath = picturePath.substring(picturePath.lastIndexOf("/") + 1);
            }

            picturePath = Environment.getExternalStorageDirectory().getPath() + "/" + picturePath;

            LogUtil.d(TAG,"filePath::" + picturePath);

            File imgFile = new File(picturePath);
            // A file found on disk is decoded on the calling thread; decodeFile gives null for an
            // unreadable image, which clears both image views.
            if (imgFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                imgSong.setImageBitmap(myBitmap);
                imgPlayBackPlayingNow.setImageBitmap(myBitmap);
            } else {
                try {
                    loadImage(byteArray);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            // Embedded art bytes are decoded off the UI thread by loadImage; bytes that do not
            // decode make the stream fail, and the default images are shown.
            try {
                loadImage(byteArray);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void loadImage(byte[] byteArray) {
        // Decoding runs on the io scheduler and the results arrive on the main thread, because
        // views may only be touched there.
        mDisposable = loadSongImage(byteArray)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        imgSong.setImageBitmap(bitmap);
                        imgPlayBackPlayingNow.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {
                        imgSong.setImageResource(R.drawable.ic_cn4_music);
                        imgPlayBackPlayingNow.setImageResource(R.drawable.ic_cn4_music_default_album);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Adding to the composite lets onDestroyView cancel a decode that is still running, so the
        // callbacks never reach a destroyed view.
        mCompositeDisposable.add(mDisposable);
    }

    public Observable<Bitmap> loadSongImage(byte[] albumArt) {
        // defer postpones decoding until subscription, so the decode runs on the subscribeOn
        // thread and not on the caller's thread.
        return Observable.defer(new Callable<ObservableSource<Bitmap>>() {
            @Override
            public ObservableSource<Bitmap> call() {
                Bitmap albumImage = null;
                if (albumArt != null) {
                    albumImage = BitmapFactory.decodeByteArray(albumArt, 0, albumArt.length);
                }
                return Observable.just(albumImage);
            }
        });
    }

    @Override
    public void onUpdateUI(List<FeatureDB> featureDBS) {
        // Returns early when the fragment is not attached; it does nothing further with the
        // feature list either way.
        if (!this.isAdded()) {
            return;
        }
    }

    @Override
    public void onVCFUpdate(VCFResponse vcfResponse) {

    }

    @Override
    public void onUpdateRating(UpdateUIModel updateUIModel) {

    }

    @Override
    public void onConnectionChanges(ConnectionStatusModel connectionStatusModel) {
        if (connectionStatusModel != null) {
            connectionStatusModel.isStatus();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Seeks only when the finger is lifted, since onProgressChanged does nothing; the progress is
     * in the same unit as the totalTime set as the bar's max.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (usbPresenter != null) {
            switch (seekBar.getId()) {

                case R.id.seekbar_media_slider:
                case R.id.seekbar_media_plying_now:
                    usbPresenter.changeSeekTime(seekBar.getProgress());
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // With no presenter every click is ignored, including the expand button and the playing
        // row that open the full player.
        if (usbPresenter != null)
            switch (view.getId()) {
                case R.id.ivExpand:
                case R.id.currentPlayingRow:
                    NavigationController.getInstance().OnMiniPlayerClick(true);
                    break;
                case R.id.txtFolderPrevious:
                case R.id.img_folder_prev_playing_now:
                    usbPresenter.folderPrevClickEvent();
                    break;
                case R.id.img_folder_next_playing_now:
                case R.id.txtFolderNext:
                    usbPresenter.folderNextClickEvent();
                    break;
                case R.id.img_play_pause_slider:
                case R.id.imageview_play_pause:
                    usbPresenter.playPauseButtonClickEvent();
                    break;
                case R.id.img_repeat_playing_now:
                    usbPresenter.repeatButtonClickEvent();
                    break;
                case R.id.img_shuffle_playing_now:
                    usbPresenter.shuffleButtonClickEvent();
                    break;
            }
    }

    private int mSelectedPosition = 0;

    @Override
    public void updateTabsList(ArrayList<Tab> tabArrayList, int selectedPosition) {

    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true consumes the long click in every case, but only the two fast buttons
        // start a seek and set the flag that onTouch checks on release.
        switch (view.getId()) {

            case R.id.img_fast_forward_now_playing:
                usbPresenter.fastForwordPressedStart();
                break;

            case R.id.img_fast_backward_now_playing:
                usbPresenter.fastReversePressedStart();
                break;
            default: return true;
        }

        isforwordButtonLongPressed = true;
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // usbPresenter is not null-checked here; it relies on onCreateView having already run
        // initializePresenter, which the lifecycle order guarantees.
        usbPresenter.registerEventBus();
        usbPresenter.initialiseUI();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBrowseSupportAvailableCheck(boolean isSupported) {

    }

    @Override
    public void hideShowTabsAndHeader(boolean isTabs, String mFilePath) {

    }

    @Override
    public void onAppBrowseSupportAvailableCheck(boolean isSupported) {

    }

    @Override
    public void onDiscoveryUIUpdate() {

    }

    @Override
    public void reloadFragment() {

    }

    @Override
    public void removeFragment() {

    }

    @Override
    public void onTSRUIChange(TSRUIController tsruiController) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The two subscriptions made here are released in onDestroyView by their matching
        // unsubscribe calls.
        ConnectionLiveData.getConnectionLiveData().isConnected();
        subscribeConnectionStatus();
        subscribeTSRController();
    }

    @Override
    public void onW3WFeatureUpdate() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it already exists when onCreateView adds the navigation subscriptions.
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Any exception in this part is printed rather than thrown, so the unsubscribe calls and
        // super.onDestroyView below still run.
        try {
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            if (mCompositeDisposable != null)
                mCompositeDisposable.clear();
            removeListener();
            unregisterPresenter();
        } catch (Exception e) {
            e.printStackTrace();
        }
        unSubscribeConnectionStatus();
        unSubscribeTSRController();
        super.onDestroyView();
    }

    private void removeListener() {
        try {
            // These two were already disposed through the composite; the isDisposed checks make
            // this second pass harmless.
            if (mSlideOffsetListener != null && !mSlideOffsetListener.isDisposed())
                mSlideOffsetListener.dispose();

            if (mBottomSheetListener != null && !mBottomSheetListener.isDisposed())
                mBottomSheetListener.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setSlideOffsetListenerListener() {

        // The subscription has no scheduler, so setSlideOffset runs on whatever thread the
        // NavigationController emits on and touches views there.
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

        // Bottom-sheet states go to setBottomSheetState, which handles only the collapsed and
        // expanded states.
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

    private void setBottomSheetState(int integer) {
        // Only the two settled states act; dragging and settling are covered by the slide-offset
        // stream. INVISIBLE keeps the row's space so the layout does not jump.
        switch (integer) {
            case BottomSheetBehavior.STATE_COLLAPSED:
                try {
                    if (ivExpand != null && mCurrentlyPlayingRow != null) {
                        ivExpand.setImageResource(R.drawable.ic_cn4_nav_arrow_top);
                        mCurrentlyPlayingRow.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case BottomSheetBehavior.STATE_EXPANDED:
                try {
                    if (ivExpand != null && mCurrentlyPlayingRow != null) {
                        ivExpand.setImageResource(R.drawable.ic_cn4_nav_arrow_down);
                        mCurrentlyPlayingRow.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }

    }

    private void setSlideOffset(float aFloat) {

        // Any offset above 0.1 gives the expanded look and any other value the collapsed look; for
        // example, 0.05 shows the up arrow and the row, while 0.5 shows the down arrow and hides
        // the row.
        if (aFloat > 0.1) {
            ivExpand.setImageResource(R.drawable.ic_cn4_nav_arrow_down);
            mCurrentlyPlayingRow.setVisibility(View.INVISIBLE);
        } else if (aFloat < 0.2) {
            ivExpand.setImageResource(R.drawable.ic_cn4_nav_arrow_top);
            mCurrentlyPlayingRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One flag shows or removes both the shuffle and the repeat button together.
     */
    private void checkAndHideShowShuffleReapeate(boolean isSupported) {
        imgRepeat.setVisibility(isSupported ? View.VISIBLE : View.GONE);
        imgShuffle.setVisibility(isSupported ? View.VISIBLE : View.GONE);
    }
}
