package com.quavorio.tsr.interfaces;

/**
 * Media manager interface, call the methods in this interface to request for media data.
 */
public interface IMediaService extends IGenericService {

    /**
     * Get feature value.
     *
     * @param key     key
     * @param feature feature
     * @return Priority
     */
    int getFeature(byte[] key, int feature);

    /**
     * Set feature value.
     *
     * @param key     key
     * @param feature feature
     * @return Priority
     */
    int setFeature(byte[] key, int feature);

    /**
     * Toggle current shuffle state.
     */
    int shuffle();

    /**
     * Toggle current repeat state.
     */
    int repeat();

    /**
     * Seek to the given time in current track.
     *
     * @param time positive integers starts from zero.
     */
    int seekToTime(int time);

    /**
     * Request previous item from currently playing list.
     */
    int prevTrack();

    /**
     * Request next item from currently playing list.
     */
    int nextTrack();

    /**
     * Request to play/pause current track.
     */
    int playPause();

    /**
     * Request next folder in current playlist.
     */
    int nextFolder();

    /**
     * Request previous folder in current playlist.
     */
    int prevFolder();

    /**
     * Request fast reverse.
     *
     * @param key
     * @return Priority
     */
    int fastReverse(String key);

    /**
     * Request fast forward.
     *
     * @param key
     * @return Priority
     */
    int fastForward(String key);

    /**
     * Play all tracks in the currently selected item list.
     *
     * @param listId      value of listID
     * @param itemIndex   itemIndex
     * @return Priority
     */
    int playAll(int listId, int itemIndex);

    /**
     * Open media root list.
     *
     * @param listCount
     * @return Priority
     */
    int goToRoot(int listCount);

    /**
     * Open Video root list.
     *
     * @param listCount
     * @return Priority
     */
    int goToVideos(int listCount);

    /**
     * Open Audio root list.
     *
     * @param listCount
     * @return Priority
     */
    int goToAudios(int listCount);

    /**
     * Open Video with the selected index.
     *
     * @param index
     * @return Priority
     */
    int playVideo(int index);

    /**
     * Go to previous page.
     *
     * @return Priority
     */
    int goToPrev();

    /**
     * Return the information required to show the album art.
     *
     * @param key
     * @return Priority
     */
    int getAlbumArt(int key);

    /**
     * Select the track with the passed index.
     *
     * @param item
     * @return Priority
     */
    int selectRecentlyPlayedItem(int item);

    /**
     * Get the recently played file list.
     *
     * @return Priority
     */
    int getRecentlyPlayedList();

    /**
     * Return the metadata of the file that received from the HMI.
     *
     * @param key
     * @return Priority
     */
    int showImageOnHU(int key);

    /**
     * Returns the list count.
     *
     * @param startIndex
     * @param itemCount
     * @return Priority
     */
    int getCurrentPreviewList(int startIndex, int itemCount);

    /**
     * Select the item belongs to preview list for the passed index.
     *
     * @param startIndex
     * @return Priority
     */
    int selectCurrentPreviewItem(int startIndex);

    /**
     * Return the image count.
     *
     * @param listId
     * @return Priority
     */
    int getImageCount(int listId);

    /**
     * Returns the image list.
     *
     * @param startIndex
     * @param itemCount
     * @param sort
     * @return Priority
     */
    int getImageList(int startIndex, int itemCount, int sort);

    /**
     * Returns the list items.
     *
     * @param startIndex
     * @param itemCount
     * @param listId
     * @return Priority
     */
    int getItems(int listId, int startIndex, int itemCount);

    /**
     * Returns the button states of the MediaBrowse UI.
     *
     * @return Priority
     */
    int getHMIBrowseStatus();

    /**
     * Returns the audio properties.
     *
     * @return Priority
     */
    int getMediaProperties();

    /**
     * Request to subscribe to the notifications.
     *
     * @param mediaNotifier media callback interface
     * @return Priority
     */
    int subscribeForMediaCallbacks(IMediaNotifier mediaNotifier);

    /**
     * Request to select (play) an item of a media list.
     *
     * @param id   id of the item
     * @param type type of the list, 1 to 21
     * @return Priority
     */
    int selectItem(int id, int type);
}
