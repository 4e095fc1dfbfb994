/*
 * Declares media requests: reading configuration, browsing and selecting items by browse id and
 * index, transport controls, video playback, picture viewer control and USB setup. Every method
 * returns void. The only inbound paths are onReceivedTPAData for string payloads,
 * onReceivedTPABulkData for byte arrays, and the ITSRMediaReceiver given to subscribe.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.interfaces;

import android.content.Context;

import com.misavex.connectnextappone.business.tsr_lib.managers.callbacks.ITSRMediaReceiver;

public interface ITSRMedia
{
    void getMediaConfiguration();
    void getAlbumArt(String intentThread, int flags);
    void getTabsItem(Context context, boolean isTracking, String filterType);
    void getItems(String browseId, int flags, int startIndex, int maxResult);
    void browse(String browseId, int level, int dataTypes, int index, int maxItems, int flags);
    void selectItem(String browseId, int dataTypes, int listItemIndex, int itemIndex, int count, int flags);
    void selectRecentlyPlayedItem(String browseId, int listIndex);
    void playAll(int flags, int level);

    void goToAudios(int index);
    void goToVideos(int index);
    void playVideo(int flags, String path, int dbIndex, int dataType);
    void closeVideo(String threadIntent);
    void onReceivedTPAData(String callback);
    /**
     * Bulk counterpart of onReceivedTPAData that takes raw bytes instead of a string, so an
     * implementation has to decode each payload itself.
     */
    void onReceivedTPABulkData(byte[] cbByteArray);
    void nextTrack(String browseId);
    void prevTrack(String browseId);
    void playPauseNowPlaying(String filterType, String browseId);
    void fastForward(String filterType, String browseId);
    void fastReverse(String filterType, String browseId);
    void shuffle(String filterType, String browseId);
    void repeat(String filterType, String browseId);
    void previousFolder(String threadIntent);
    void nextFolder(String threadIntent);
    void goToPrev(String threadIntent);

    /**
     * Takes an ITSRMediaReceiver listener, unlike the parameterless subscribe of the audio,
     * climate and mood light interfaces.
     */
    void subscribe(ITSRMediaReceiver listener);

    void getHMIBrowseStatus();

    void endBrowsing(String threadIntent);

    void initialiseUSBConfig(String threadIntent);

    void getCurrentPreviewList(String threadIntent, int key, int maxItems);

    void selectCurrentPreviewItem(String threadIntent, int levelRequest, int requestIndex, int startIndex, int noOfItems);

    /**
     * Both a fractional position and an int time are passed, so callers supply both values for one
     * drag.
     */
    void dragProgressBar(String threadInfoIntent, double percentage, int time);

    void getImageCount(int selectedFilterType);

    /**
     * startIndex and endIndex bound a window of the image list chosen by index, so large lists can
     * be fetched in parts.
     */
    void getImageList(int index, int startIndex, int endIndex);

    void onPictureViewerClose(String requestContext);

    /**
     * Combines a window of the image list with a display type and a duration in one request,
     * tagged with requestContext.
     */
    void showImageOnHU(String requestContext, int index, int startIndex, int endIndex, int type, int displayDuration);

    void onPictureViewerGotoNext(String requestContext);

    void onPictureViewerGotoPrev(String requestContext);

}
