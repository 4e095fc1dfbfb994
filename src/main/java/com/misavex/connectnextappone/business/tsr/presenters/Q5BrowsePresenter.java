/*
 * Runs a head-unit media browse screen for USB audio, video, image and iPod sources. UI calls pick
 * a tab or item and send requests through the media manager. Results come back later as
 * MediaInfoEvent callbacks, which onMediaInfoEvent turns into list, header, empty-view or
 * navigation updates on the BrowseFragmentView. Shared state lives partly in the GenericModel
 * singleton (active source, tabs list, browse items, Q5 browse level, browse operation code). The
 * rest sits in fields that selectCategory and selectItem set and later responses reuse, so those
 * responses depend on selectCategory having run for the current tab.
 */
package com.misavex.connectnextappone.business.tsr.presenters;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.callbacks.tsr.BrowseFragmentView;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.HUVendor;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.MediaInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRMedia;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.Item;
import com.misavex.connectnextappone.ui.fragments.musicfragments.Q5USBFragment;
import com.misavex.connectnextappone.ui.fragments.musicfragments.UsbFragment;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class Q5BrowsePresenter extends Presenter implements IBrowsePresenter {
    /**
     * index, categoryType, browseType and uiAbsoluteId are copied from the chosen tab in
     * selectCategory; each stays 0 until then and keeps its last value across later responses.
     */
    private int index;
    private int categoryType;
    private String headerName;
    private int browseType;
    /**
     * Set to true by playAll, playVideo and selectItem, and cleared on ON_GO_TO_PREV_RESPONSE;
     * while true, an items response records headerName under browseLevel in headerNamesMap.
     */
    private boolean isSelected = false;
    private int uiAbsoluteId;
    private HashMap<Integer, String> headerNamesMap = new HashMap<>();
    private BrowseFragmentView browseFragmentView;
    /**
     * Tab index from the last browse call; it picks the highlighted tab on ON_TABS_UPDATED and the
     * tab auto-selected when a level-1 list arrives.
     */
    public int selectedPosition = 0;
    /**
     * Passed to showEmptyView; it starts at 3, becomes 2 after a go-to-videos response, and
     * becomes 3 again after audio selections.
     */
    private int itemType = 3;
    /**
     * Copied from the first browse item's level on each non-empty items response; selectItem sets
     * it to 3 when entering a browsable item.
     */
    private int browseLevel;
    private boolean isIpodConnected;
    /**
     * Maps the Q5 browse level at selection time to the selected item's name, so a list arriving
     * at level 3 or deeper can show the right header.
     */
    private HashMap<Integer, String> mHeaderLevelMap = new HashMap<>();
    private String TAG = Q5USBFragment.TAG;
    /**
     * Fetched once when the presenter is created, so every request in this class goes through the
     * same media manager.
     */
    private ITSRMedia usbMediaAudioManager = ConnectNextApplication.getInstance().getMediaManager();
    private Context context;

    public Q5BrowsePresenter(BrowseFragmentView fragmentView, boolean isIpodConnected, Context context) {
        this.context = context;
        this.browseFragmentView = fragmentView;
        this.isIpodConnected = isIpodConnected;
    }

    /**
     * Returns the known source names unchanged and maps any other string to "usbaudio", so
     * "bluetooth" gives "usbaudio"; a null argument throws NullPointerException from the string
     * switch.
     */
    private String getCurActvSrcFromCurrentSourceType(String currentSourceType) {
        String currentActiveSource;
        switch (currentSourceType) {
            case "usbaudio":
                currentActiveSource = "usbaudio";
                break;

            case "usbvideo":
                currentActiveSource = "usbvideo";
                break;

            case "ipod":
                currentActiveSource = "ipod";
                break;

            default:
                currentActiveSource = "usbaudio";
                break;
        }
        return currentActiveSource;
    }

    @Override
    public void browse(final int tabPosition, boolean isFromTabChange) {
        // Stores the tab and resets the list and browse operation to 0 before any request, so
        // responses land in an empty list.
        LogUtil.d(TAG, "browse" + tabPosition + " isFirstTab " + isFromTabChange);
        selectedPosition = tabPosition;

        browseFragmentView.clearList();
        GenericModel.getInstance().getMedia().setBrowseOperation(0);

        // For the vendor matched by huVendor, a browse not caused by a tab change first sends
        // goToPrev and then waits one second before selecting the category. The no-argument
        // Handler binds to the calling thread's Looper, so browse must run on a thread that has
        // one.
        if (!isFromTabChange && ConnectNextApplication.huVendor == HUVendor.VISTEON) {
            usbMediaAudioManager.goToPrev(GenericModel.getInstance().getAudio().getCurActSrc());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectCategory(tabPosition);
                }
            }, 1000);
        } else {
            selectCategory(tabPosition);
        }
    }

    @Override
    public void checkBrowseLevelAndBackPressed() {

        // When a USB video is active, the video close command is sent to the HU
        if (GenericModel.getInstance().getAudio().getCurActSrc() != null && GenericModel.getInstance().getAudio().getCurActSrc().equals("usbvideo")) {
            String currentActiveSource = GenericModel.getInstance().getAudio().getCurActSrc();
            usbMediaAudioManager.closeVideo(currentActiveSource);
        }
        // Q5 browse level 0 means the category list is shown; deeper levels step back one level
        else if (GenericModel.getInstance().getQ5BrowseLevel() > 0) {
            browseFragmentView.clearList();
            GenericModel.getInstance().getMedia().setBrowseOperation(2);
            // The level is lowered before goToPrevious so that ON_GO_TO_PREV_RESPONSE sees the new
            // value. From level 2, it drops to 1 and the response reloads items; from level 1, it
            // drops to 0 and the response calls goToBack.
            GenericModel.getInstance().setQ5BrowseLevel(getBrowseLevel() - 1);
            goToPrevious();
        } else {
            browseFragmentView.removeFragment();
        }
    }

    @Override
    public void checkHMIBrowseState() {
        if (!GenericModel.getInstance().getMedia().isHmiBrowseState()) {
            // When the head unit does not enable browsing, the fragment is removed after one second.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    browseFragmentView.removeFragment();
                }
            }, 1000);
        }
    }

    @Override
    public void endBrowsing() {
        String currentActiveSource = GenericModel.getInstance().getAudio().getCurActSrc();
        usbMediaAudioManager.endBrowsing(currentActiveSource);
    }

    @Override
    public int getBrowseLevel() {
        // The browse level lives in GenericModel, so it is shared with whatever else reads or
        // writes the Q5 level there.
        return GenericModel.getInstance().getQ5BrowseLevel();
    }

    @Override
    public void getTabItems(Context context, boolean isIpodConnected) {
        // The tabs arrive asynchronously as ON_TABS_UPDATED, which hands them to the view with
        // selectedPosition.
        String currentActiveSource = GenericModel.getInstance().getAudio().getCurActSrc();
        usbMediaAudioManager.getTabsItem(context, isIpodConnected, currentActiveSource);
    }

    @Override
    public void goToPrevious() {
        String currentActiveSource = GenericModel.getInstance().getAudio().getCurActSrc();
        // The answer comes back as ON_GO_TO_PREV_RESPONSE, which either reloads the first page or
        // leaves the screen depending on the browse level.
        usbMediaAudioManager.goToPrev(currentActiveSource);
    }

    @Override
    public void loadMoreList(int uiDisplayId, int itemsToFetch) {
        int operation = 0;

        GenericModel.getInstance().getMedia().setBrowseOperation(operation);

        // Image tabs are paged by the caller's uiDisplayId as given; other tabs go through
        // getItems with the active source.
        if (browseType == 3) {
            usbMediaAudioManager.getImageList(uiDisplayId, itemsToFetch, GenericModel.getInstance().getMedia().getMsid());

        } else {

            // On Visteon the offset continues from the uiDisplayId of the last loaded item
            int updatedUiDisplayId = uiDisplayId;

            // Example: if the last loaded item has uiDisplayId 20, the next page starts at 21
            // whatever uiDisplayId was passed. A null or empty list keeps the passed value.
            if (ConnectNextApplication.huVendor == HUVendor.VISTEON) {
                if (GenericModel.getInstance().getMedia().getBrowseItems() != null &&
                        GenericModel.getInstance().getMedia().getBrowseItems().size() != 0) {
                    Item lastItem =
                            GenericModel.getInstance().getMedia().getBrowseItems().get(GenericModel.getInstance().getMedia().getBrowseItems().size() - 1);
                    updatedUiDisplayId = lastItem.getUiDisplayId() + 1;
                }
            }

            usbMediaAudioManager.getItems(GenericModel.getInstance().getAudio().getCurActSrc(), updatedUiDisplayId, itemsToFetch, GenericModel.getInstance().getMedia().getMsid());
        }
    }


    /**
     * EventBus delivers these callbacks on the main thread, so the view calls below run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMediaInfoEvent(MediaInfoEvent mediaInfoEvent) {
        LogUtil.d(this.getClass().getName(), "<<< onMediaInfoEvent >>> " + mediaInfoEvent.mediaCallback);

        switch (mediaInfoEvent.mediaCallback) {

            case ON_GO_TO_AUDIOS_RESPONSE:

                if (ConnectNextApplication.huVendor == HUVendor.VISTEON) {
                    // Reuses the category fields stored by selectCategory, with index and slot
                    // hint 0. The other path requests 11 items starting at position 1.
                    usbMediaAudioManager.selectItem(
                            GenericModel.getInstance().getAudio().getCurActSrc(),
                            index,
                            categoryType,
                            uiAbsoluteId,
                            0,
                            0);
                    itemType = 3;
                } else {
                    usbMediaAudioManager.getItems(GenericModel.getInstance().getAudio().getCurActSrc(), 1, 11, GenericModel.getInstance().getMedia().getMsid());
                }
                break;

            case ON_TABS_UPDATED:
                LogUtil.d(TAG, "Tab list ");
                browseFragmentView.updateTabsList(GenericModel.getInstance().getMedia().getTabsList(), selectedPosition);
                break;

            case ON_GO_TO_VIDEOS_RESPONSE:
                // itemType 2 makes any later empty view show the video variant, then the first 10
                // videos are requested.
                itemType = 2;

                usbMediaAudioManager.getItems(GenericModel.getInstance().getAudio().getCurActSrc(), 1, 10, GenericModel.getInstance().getMedia().getMsid());
                break;

            case ON_GET_IMAGE_COUNT_RESPONSE:
                LogUtil.d(Q5USBFragment.TAG, "ON_GET_IMAGE_COUNT_RESPONSE called");
                // Once the count is known, the first page of 10 images starting at position 1 is
                // requested; its result arrives as ON_GET_IMAGE_LIST_RESPONSE.
                usbMediaAudioManager.getImageList(1, 10, GenericModel.getInstance().getMedia().getMsid());

                break;

            case ON_GET_IMAGE_LIST_RESPONSE:
                LogUtil.d(Q5USBFragment.TAG, "ON_GET_IMAGE_LIST_RESPONSE called");
                browseFragmentView.hideLoading();
                if (GenericModel.getInstance().getMedia().getBrowseItems().size() == 0) {
                    browseFragmentView.showEmptyView(1);
                } else {
                    browseFragmentView.updateListView(GenericModel.getInstance().getMedia().getBrowseItems(), GenericModel.getInstance().getMedia().getTrackState().getTotalTracks());
                }
                break;

            // Decision tree based on the first item's level. Levels 2 and up show the list, and
            // levels 3 and up also hide the tabs. At a lower level, video browsing still shows the
            // list, while level 1 auto-selects the current tab's category. Anything else, or an
            // empty list, shows the empty view.
            case ON_GET_ITEMS_RESPONSE:
                browseFragmentView.hideLoading();

                if (GenericModel.getInstance().getMedia() != null) {
                    if (GenericModel.getInstance().getMedia().getBrowseItems().size() != 0) {
                        browseLevel = GenericModel.getInstance().getMedia().getBrowseItems().get(0).getBrowseLevel();
                        LogUtil.d(UsbFragment.TAG, "BrowsePresenter::browse::browseLevel::" + browseLevel);
                        if (GenericModel.getInstance().getMedia() != null && GenericModel.getInstance().getMedia().getBrowseItems().get(0).getBrowseLevel() >= 2) {
                            LogUtil.d(UsbFragment.TAG, "BrowsePresenter::getBrowseLevel()>=2");
                            browseFragmentView.updateListView(GenericModel.getInstance().getMedia().getBrowseItems(), GenericModel.getInstance().getMedia().getTrackState().getTotalTracks());
                            if (browseLevel >= 3) {
                                String headerNameStr = "";
                                if (isSelected) {
                                    headerNamesMap.put(browseLevel, headerName);
                                }
                                // The header comes from the name saved for the current Q5 level;
                                // if none was saved, an empty header is shown.
                                if (mHeaderLevelMap.containsKey(GenericModel.getInstance().getQ5BrowseLevel())) {
                                    headerNameStr = mHeaderLevelMap.get(GenericModel.getInstance().getQ5BrowseLevel());
                                }
                                browseFragmentView.hideShowTabsAndHeader(false, headerNameStr);
                            } else {
                                browseFragmentView.hideShowTabsAndHeader(true, "");
                            }
                        } else if (browseType == 2) {

                            LogUtil.d(UsbFragment.TAG, "BrowsePresenter::Constants.BROWSE_TYPE_VIDEO");
                            browseFragmentView.updateListView(GenericModel.getInstance().getMedia().getBrowseItems(), GenericModel.getInstance().getMedia().getTrackState().getTotalTracks());
                        } else {
                            if (browseLevel == 1) {
                                LogUtil.d(UsbFragment.TAG, "BrowsePresenter::browseLevel == 1");

                                // Example: an audio tab returns one level-1 entry, so the tab's
                                // own index and type are selected. ON_SELECT_ITEM_RESPONSE then
                                // fetches the first 10 items, which arrive at level 2 and are
                                // shown with tabs visible.
                                usbMediaAudioManager.selectItem(
                                        GenericModel.getInstance().getAudio().getCurActSrc(),
                                        GenericModel.getInstance().getMedia().getTabsList().get(selectedPosition).getIndex(),
                                        GenericModel.getInstance().getMedia().getTabsList().get(selectedPosition).getType(),
                                        uiAbsoluteId,
                                        0,
                                        0);
                                itemType = 3;
                            } else {
                                browseFragmentView.showEmptyView(itemType);
                            }
                        }
                    } else {
                        browseFragmentView.showEmptyView(itemType);
                    }
                } else {
                    browseFragmentView.showEmptyView(itemType);
                }

                break;

            case ON_SELECT_ITEM_RESPONSE:
                // Every selection response restarts the listing at position 1 with a page of 10,
                // whatever offset the selection used.
                usbMediaAudioManager.getItems(
                        GenericModel.getInstance().getAudio().getCurActSrc(),
                        1,
                        10, GenericModel.getInstance().getMedia().getMsid());
                break;

            case ON_GO_TO_ROOT_RESPONSE:
                LogUtil.d("AllTrackPresenter", "ON_GO_TO_ROOT_RESPONSE");
                // Only browseType 1 returns to audios; every other browse type, including images,
                // goes to videos.
                if (browseType == 1) {
                    usbMediaAudioManager.goToAudios(GenericModel.getInstance().getMedia().getMsid());
                } else {
                    usbMediaAudioManager.goToVideos(GenericModel.getInstance().getMedia().getMsid());
                }
                break;

            case ON_GO_TO_PREV_RESPONSE:
                // Going back ends the selected state so a returning list does not record a header
                // under its level.
                isSelected = false;
                if (getBrowseLevel() > 0) {

                    usbMediaAudioManager.getItems(
                            GenericModel.getInstance().getAudio().getCurActSrc(),
                            1,
                            10, GenericModel.getInstance().getMedia().getMsid());
                } else {
                    // At level 0 there is nothing left to step back into, so the screen is left
                    // instead of reloaded.
                    if (browseFragmentView != null) {
                        browseFragmentView.goToBack();
                    }
                }
                break;
            case ON_HMI_BROWSE_STATE_RESPONSE:
                // Same check as checkHMIBrowseState, but the fragment is removed at once rather
                // than after a delay.
                if (!GenericModel.getInstance().getMedia().isHmiBrowseState()) {
                    browseFragmentView.removeFragment();
                }

                break;
        }
    }

    @Override
    public void playAll(int index, int categoryType) {
        // Marking the selection lets the next items response record the header for its level.
        isSelected = true;
        usbMediaAudioManager.playAll(index, categoryType);
    }

    @Override
    public void playVideo(int offset, String videoName, int filesCount, int screenType) {
        isSelected = true;
        usbMediaAudioManager.playVideo(offset, videoName, filesCount, screenType);
    }

    @Override
    public void selectCategory(int position) {
        Log.d(TAG, "selectCategory: " + position);
        try {
            // An out-of-range position or a missing tabs list is caught below and only printed.
            // Fields assigned before the failure keep their new values, and no request is sent.
            index = GenericModel.getInstance().getMedia().getTabsList().get(position).getIndex();
            categoryType = GenericModel.getInstance().getMedia().getTabsList().get(position).getType();
            browseType = GenericModel.getInstance().getMedia().getTabsList().get(position).getBrowseType();
            uiAbsoluteId = GenericModel.getInstance().getMedia().getTabsList().get(position).getUiAbsoluteId();
            int screenType = GenericModel.getInstance().getMedia().getMsid();
            String currentActiveSource = GenericModel.getInstance().getAudio().getCurActSrc();

            int uiDisplayId = GenericModel.getInstance().getMedia().getTabsList().get(position).getUiDisplayId();

            // Image tabs start with a count request, which leads to the image list through the
            // event chain.
            if (browseType == 3) {
                usbMediaAudioManager.getImageCount(GenericModel.getInstance().getMedia().getMsid());
            } else {

                // Only tabs whose uiTrackValidity is 0 are browsed, with a loading indicator;
                // other tabs show the empty view right away.
                if (GenericModel.getInstance().getMedia().getTabsList().get(position).getUiTrackValidity() == 0) {
                    browseFragmentView.showLoading();
                    usbMediaAudioManager.browse(currentActiveSource, screenType, uiAbsoluteId, index, categoryType, uiDisplayId);
                } else {
                    browseFragmentView.showEmptyView(itemType);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void selectItem(int abs_id, int id_type, Item item, int index, int absolute_display_id, int slot_hint) {
        isSelected = true;
        // The request goes out only for items with uiTrackValidity 0. The header name is still
        // recorded below for invalid items, keyed by the level before any response changes it.
        if (item.getUiTrackValidity() == 0) {
            usbMediaAudioManager.selectItem(
                    GenericModel.getInstance().getAudio().getCurActSrc(),
                    abs_id,
                    id_type,
                    absolute_display_id,
                    index,
                    slot_hint);
        } else {
            browseFragmentView.showEmptyView(itemType);
        }

        headerName = item.getName();
        mHeaderLevelMap.put(GenericModel.getInstance().getQ5BrowseLevel(), headerName);
        // For a browsable item the list is cleared and operation 1 is set. The tabs are hidden
        // under the item's name, since the argument is always false on this branch.
        if (item.isBrowsable()) {
            browseFragmentView.clearList();
            GenericModel.getInstance().getMedia().setBrowseOperation(1);
            browseFragmentView.hideShowTabsAndHeader(!item.isBrowsable(), headerName);
            browseLevel = 3;
        } else {
            // A non-browsable video item closes the browse screen; other non-browsable items only
            // log.
            if (item.getType().toLowerCase().contains("video")) {
                browseFragmentView.removeFragment();
            } else {
                LogUtil.d(TAG, "Refresh ended");
            }
        }
    }

    @Override
    public void setIsIpodConnected(boolean isIpodConnected) {
        // Only this field changes; tabs already loaded are not requested again.
        this.isIpodConnected = isIpodConnected;
    }

    @Override
    public void showImageOnHU(int abs_id, int id_type, Item item, int index, int absolute_display_id, int slot_hint) {
        LogUtil.d(TAG, "browseFragmentView.removeFragment()");
        // Passes arguments in the same order as selectItem, with absolute_display_id before index.
        // Unlike selectItem, it changes no presenter state and leaves the view as it is.
        usbMediaAudioManager.showImageOnHU(
                GenericModel.getInstance().getAudio().getCurActSrc(),
                abs_id,
                id_type,
                absolute_display_id,
                index,
                slot_hint);
    }
}
