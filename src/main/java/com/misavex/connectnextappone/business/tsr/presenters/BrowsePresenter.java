package com.misavex.connectnextappone.business.tsr.presenters;

import android.content.Context;
import android.os.Handler;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.callbacks.tsr.BrowseFragmentView;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.HUVendor;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.MediaInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRMedia;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.Item;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.Tab;
import com.misavex.connectnextappone.ui.fragments.musicfragments.UsbFragment;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter for the browse view bound to it through {@link BrowseFragmentView}.
 * It forwards browse actions to the media manager and updates the view from the media events.
 */
public class BrowsePresenter extends Presenter implements IBrowsePresenter {
    public int selectedPosition = 0;
    private BrowseFragmentView browseFragmentView;
    private int browseLevel;
    private boolean isSelected = false;
    private String headerName;
    /**
     * Header name per browse level, so returning to a level can show its header again.
     */
    private HashMap<Integer, String> headerNamesMap = new HashMap<>();
    private int index;
    private int uiAbsoluteId;
    private int categoryType;
    private int browseType;
    private boolean isIpodConnected;
    /**
     * Passed to showEmptyView. It is set to 2 after entering videos and reset to 3 when a category
     * or audio item is selected.
     */
    private int itemType = 3;
    private String TAG = UsbFragment.TAG;

    private ITSRMedia usbMediaAudioManager;

    private Context context;
    // Singleton class Variable
    private static BrowsePresenter mBrowsePresenter;

    private BrowsePresenter(BrowseFragmentView browseFragmentView, boolean isIpodConnected) {
        LogUtil.d(TAG, "BrowsePresenter::");
        this.usbMediaAudioManager = ConnectNextApplication.getInstance().getMediaManager();
        this.browseFragmentView = browseFragmentView;
        this.isIpodConnected = isIpodConnected;
    }

    public BrowsePresenter(BrowseFragmentView browseFragmentView, boolean isIpodConnected, Context context) {
        this.usbMediaAudioManager = ConnectNextApplication.getInstance().getMediaManager();
        this.context = context;
        this.browseFragmentView = browseFragmentView;
        this.isIpodConnected = isIpodConnected;
    }

    /**
     * Anything other than "usbvideo" or "ipod" maps to "usbaudio". A null argument throws
     * NullPointerException, as a switch on a String does.
     */
    private String getCurActvSrcFromCurrentSourceType(String currentSourceType) {
        String currentSource;
        switch (currentSourceType) {
            case "usbvideo":
                currentSource = "usbvideo";
                break;
            case "ipod":
                currentSource = "ipod";
                break;
            default:
                currentSource = "usbaudio";
        }
        return currentSource;
    }

    /*this is the method to create instance of singleton class*/
    public static BrowsePresenter getInstance(BrowseFragmentView browseFragmentView, boolean isIpodConnected) {
        if (mBrowsePresenter == null) {
            mBrowsePresenter = new BrowsePresenter(browseFragmentView, isIpodConnected);
        }
        return mBrowsePresenter;
    }

    /**
     * @param selectedPosition position of the selected tab on which browse is to be done
     * @param shouldGoToRoot   boolean variable determining whether go to route should be called for the browsing or not
     * @usage: this method is used to perform browse operation on the selected tab position
     * On a Visteon head unit without go to root, it first goes to the previous level and selects the category after a delay
     */
    @Override
    public void browse(final int selectedPosition, boolean shouldGoToRoot) {
        this.selectedPosition = selectedPosition;

        browseFragmentView.clearList();
        // The browse operation is reset to 0 before a new category browse. selectItem sets it to 1
        // for browsable items.
        GenericModel.getInstance().getMedia().setBrowseOperation(0);

        // Visteon without go to root first steps up one level, then selects the category 1000 ms
        // later so the head unit can handle the step back first. Other vendors, or an explicit go
        // to root, select the category at once.
        if (shouldGoToRoot || ConnectNextApplication.huVendor != HUVendor.VISTEON) {
            selectCategory(selectedPosition);
        } else {
            usbMediaAudioManager.goToPrev(GenericModel.getInstance().getAudio().getCurActSrc());

            // The runnable uses the final parameter, not the field, so a later browse call cannot
            // change the position this delayed call selects. new Handler() binds to the calling
            // thread's Looper, so browse must run on a thread that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectCategory(selectedPosition);
                }
            }, 1000);
        }

    }

    @Override
    public void checkBrowseLevelAndBackPressed() {
        // For USB video, back closes the video instead of stepping up a level. A null source goes
        // to the previous level.
        if (GenericModel.getInstance().getAudio().getCurActSrc() != null && GenericModel.getInstance().getAudio().getCurActSrc().equals("usbvideo")) {
            usbMediaAudioManager.closeVideo(GenericModel.getInstance().getAudio().getCurActSrc());
        } else {
            LogUtil.d(UsbFragment.TAG, "checkBrowseLevel::" + GenericModel.getInstance().getBrosweLevel());
            goToPrevious();
        }
    }

    @Override
    public void checkHMIBrowseState() {
        // The view is removed 1000 ms later, and only if the HMI browse state is set when this is
        // called.
        if (GenericModel.getInstance().getMedia().isHmiBrowseState()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    browseFragmentView.removeFragment();
                }
            }, 1000);

        }
    }

    /**
     * This method is used to end the browsing
     */
    @Override
    public void endBrowsing() {
        usbMediaAudioManager.endBrowsing(GenericModel.getInstance().getAudio().getCurActSrc());
    }

    /**
     * This method returns the current level of the tree
     * by fetching it from {@link GenericModel}
     *
     * @return current level of tree
     */
    @Override
    public int getBrowseLevel() {
        return GenericModel.getInstance().getBrosweLevel();
    }

    /**
     * Requests the tab items of the current source from the media manager
     *  @param context
     * @param isIpodConnected
     */

    @Override
    public void getTabItems(Context context, boolean isIpodConnected) {
        usbMediaAudioManager.getTabsItem(context, isIpodConnected, GenericModel.getInstance().getAudio().getCurActSrc());
    }


    /**
     * This method is used to get the previous level of the tree one step only
     */
    @Override
    public void goToPrevious() {
        usbMediaAudioManager.goToPrev(GenericModel.getInstance().getAudio().getCurActSrc());
    }

    /**
     * @param from current position of the list
     * @param to   end position of the list
     */
    @Override
    public void loadMoreList(int from, int to) {
        LogUtil.d(UsbFragment.TAG, "BrowsePresenter::" + from + ":" + to);
        GenericModel.getInstance().getMedia().setBrowseOperation(0);

        // browseType comes from the last selectCategory call. A value of 3 pages through images
        // instead of tree items.
        if (browseType == 3) {
            usbMediaAudioManager.getImageList(from, to, GenericModel.getInstance().getMedia().getMsid());
        } else {
            // On Visteon head units the next page starts right after the display id of the last
            // loaded item, not at from. For example, if the last item has display id 20, the
            // request starts at 21. With no loaded items, from is used unchanged.
            int startIndex = from;
            if (ConnectNextApplication.huVendor == HUVendor.VISTEON) {
                if (GenericModel.getInstance().getMedia().getBrowseItems() != null && GenericModel.getInstance().getMedia().getBrowseItems().size() != 0) {
                    int lastItemUIDISplayId = GenericModel.getInstance().getMedia().getBrowseItems().get(GenericModel.getInstance().getMedia().getBrowseItems().size() - 1).getUiDisplayId();
                    startIndex = lastItemUIDISplayId + 1;
                }
            }
            usbMediaAudioManager.getItems(GenericModel.getInstance().getAudio().getCurActSrc(), startIndex, to, GenericModel.getInstance().getMedia().getMsid());
        }

    }

    /**
     * This is the subscriber for event bus which gets called whenever some event from media model occurs.
     * Depending on the callback it either requests further data from the media manager
     * or updates the browse list, tabs and header of the view.
     *
     * @param: event all media callbacks bundled in one variable called mediaInfoEvent
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaInfoEvent(MediaInfoEvent event) {
        switch (event.mediaCallback) {
            case ON_GET_ITEMS_RESPONSE:
                browseFragmentView.hideLoading();
                // An empty item list shows the empty view for the current itemType.
                if (GenericModel.getInstance().getMedia() != null && GenericModel.getInstance().getMedia().getBrowseItems().size() != 0) {
                    browseLevel = GenericModel.getInstance().getMedia().getBrowseItems().get(0).getBrowseLevel();
                    LogUtil.d(UsbFragment.TAG, "BrowsePresenter::browse::browseLevel::" + browseLevel);
                    // Level 2 and deeper always show the list. The video and level-1 rules below
                    // only apply to shallower items.
                    if (GenericModel.getInstance().getMedia() != null && GenericModel.getInstance().getMedia().getBrowseItems().get(0).getBrowseLevel() >= 2) {
                        browseFragmentView.updateListView(GenericModel.getInstance().getMedia().getBrowseItems(), GenericModel.getInstance().getMedia().getTrackState().getTotalTracks());
                        // From level 3 down, tabs are hidden and the header for this level is
                        // shown. A name is stored only after a selection from this view. After
                        // going back, isSelected is false, so the name stored earlier for that
                        // level is reused.
                        if (browseLevel >= 3) {
                            if (isSelected)
                                headerNamesMap.put(browseLevel, headerName);
                            browseFragmentView.hideShowTabsAndHeader(false, headerNamesMap.get(browseLevel));
                        } else {
                            browseFragmentView.hideShowTabsAndHeader(true, "");
                        }

                    } else if (browseType == 2) {
                        LogUtil.d(UsbFragment.TAG, "BrowsePresenter::Constants.BROWSE_TYPE_VIDEO");
                        browseFragmentView.updateListView(GenericModel.getInstance().getMedia().getBrowseItems(), GenericModel.getInstance().getMedia().getTrackState().getTotalTracks());
                    } else {
                        // At level 1 the list is not shown. The tab at selectedPosition is
                        // selected so the browse moves one level deeper, and its response fetches
                        // the items again.
                        if (browseLevel == 1) {
                            LogUtil.d(UsbFragment.TAG, "BrowsePresenter::browseLevel == 1");
                            usbMediaAudioManager.selectItem(GenericModel.getInstance().getAudio().getCurActSrc(), GenericModel.getInstance().getMedia().getTabsList().get(selectedPosition).getIndex(),
                                    GenericModel.getInstance().getMedia().getTabsList().get(selectedPosition).getType(), uiAbsoluteId, 0, 0);
                            itemType = 3;
                        } else {
                            browseFragmentView.showEmptyView(itemType);
                        }

                    }
                } else {
                    browseFragmentView.showEmptyView(itemType);
                }


                break;
            case ON_TABS_UPDATED:
                browseFragmentView.updateTabsList(GenericModel.getInstance().getMedia().getTabsList(), selectedPosition);
                break;
            case ON_GO_TO_AUDIOS_RESPONSE:
                // On Visteon the audio root is entered by selecting the category saved by
                // selectCategory. Other head units fetch the items directly.
                if (ConnectNextApplication.huVendor == HUVendor.VISTEON) {
                    usbMediaAudioManager.selectItem(GenericModel.getInstance().getAudio().getCurActSrc(), index, categoryType, uiAbsoluteId, 0, 0);
                    itemType = 3;
                } else {
                    usbMediaAudioManager.getItems(GenericModel.getInstance().getAudio().getCurActSrc(), 1, 11, GenericModel.getInstance().getMedia().getMsid());
                }
                break;
            case ON_GO_TO_VIDEOS_RESPONSE:
                itemType = 2;
                usbMediaAudioManager.getItems(GenericModel.getInstance().getAudio().getCurActSrc(), 1, 10, GenericModel.getInstance().getMedia().getMsid());
                break;
            case ON_GET_IMAGE_COUNT_RESPONSE:
                usbMediaAudioManager.getImageList(1, 10, GenericModel.getInstance().getMedia().getMsid());
                break;
            case ON_SELECT_ITEM_RESPONSE:
                usbMediaAudioManager.getItems(GenericModel.getInstance().getAudio().getCurActSrc(), 1, 10, GenericModel.getInstance().getMedia().getMsid());
                break;
            case ON_GO_TO_ROOT_RESPONSE:
                // Only browseType 1 goes to audios. Every other value goes to videos.
                if (browseType == 1) {
                    usbMediaAudioManager.goToAudios(GenericModel.getInstance().getMedia().getMsid());
                } else {
                    usbMediaAudioManager.goToVideos(GenericModel.getInstance().getMedia().getMsid());
                }
                break;
            case ON_GET_IMAGE_LIST_RESPONSE:
                browseFragmentView.hideLoading();
                if (GenericModel.getInstance().getMedia().getBrowseItems().size() == 0) {
                    browseFragmentView.showEmptyView(1);
                } else {
                    browseFragmentView.updateListView(GenericModel.getInstance().getMedia().getBrowseItems(), GenericModel.getInstance().getMedia().getTrackState().getTotalTracks());
                }
                break;
            case ON_GO_TO_PREV_RESPONSE:
                isSelected = false;
                LogUtil.d(UsbFragment.TAG, "ON_GO_TO_PREV_RESPONSE::BrosweLevel::" + getBrowseLevel());
                // Above the root, the first page of the new level is requested. At level 0 the
                // view leaves browsing.
                if (getBrowseLevel() > 0) {
                    usbMediaAudioManager.getItems(GenericModel.getInstance().getAudio().getCurActSrc(), 1, 10, GenericModel.getInstance().getMedia().getMsid());
                } else {
                    if (browseFragmentView != null) {
                        browseFragmentView.goToBack();
                    }
                }
                break;
            case ON_NOW_PLAYING_RESPONSE:
                // Playback closes the view only when it was started from here (selectItem, playAll
                // or playVideo) and no go-to-previous has happened since.
                if (isSelected) {
                    browseFragmentView.removeFragment();
                }
                break;
            case ON_HMI_BROWSE_STATE_RESPONSE:
                if (GenericModel.getInstance().getMedia().isHmiBrowseState()) {
                    browseFragmentView.removeFragment();
                }
                break;

        }
    }

    @Override
    public void playAll(int type, int size) {
        // Marks a selection so the next now-playing response closes the view.
        isSelected = true;
        usbMediaAudioManager.playAll(type, size);
    }


    @Override
    public void playVideo(int type, String name, int size, int index) {
        isSelected = true;
        usbMediaAudioManager.playVideo(type, name, size, index);
    }

    /**
     * this method takes out the index, type of the selected category
     * along with getting the browseType, whether it is audio, video or picture
     * post that it requests the image count for pictures or starts the browse otherwise
     */
    @Override
    public void selectCategory(int selectedPosition) {


        // Any exception, such as selectedPosition outside the tabs list, is printed and ends the
        // call without browsing or showing a view change.
        try {
            index = GenericModel.getInstance().getMedia().getTabsList().get(selectedPosition).getIndex();
            categoryType = GenericModel.getInstance().getMedia().getTabsList().get(selectedPosition).getType();
            uiAbsoluteId = GenericModel.getInstance().getMedia().getTabsList().get(selectedPosition).getUiAbsoluteId();
            browseType = GenericModel.getInstance().getMedia().getTabsList().get(selectedPosition).getBrowseType();
            // Pictures are not browsed as a tree. The image count is requested first, and its
            // response loads images 1 to 10.
            if (browseType == 3) {
                usbMediaAudioManager.getImageCount(GenericModel.getInstance().getMedia().getMsid());
            } else {
                int uiTrackValidity = GenericModel.getInstance().getMedia().getTabsList().get(selectedPosition).getUiTrackValidity();
                // Only a track validity of 0 is browsed. Any other value shows the empty view.
                if (uiTrackValidity == 0) {
                    browseFragmentView.showLoading();
                    usbMediaAudioManager.browse(GenericModel.getInstance().getAudio().getCurActSrc(),
                            GenericModel.getInstance().getMedia().
                                    getMsid(),
                            GenericModel.getInstance()
                                    .getMedia().getTabsList()
                                    .get(selectedPosition)
                                    .getUiAbsoluteId(),
                            index, categoryType,
                            GenericModel.getInstance()
                                    .getMedia().getTabsList()
                                    .get(selectedPosition).
                                    getUiDisplayId());

                } else {
                    browseFragmentView.showEmptyView(itemType);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param position position in the listview
     * @param type     item type
     * @param model    item model
     * @param index    index for media tree browsing
     * @param msId     uiAbsoluteId for media tree browsing
     * @param msId1mId last argument passed on to the media manager
     * @usage selects the item on the media manager if its track is valid, otherwise shows the empty view.
     * For a browsable item the header is updated with the item name and the browse level is set to 3;
     * {@link #headerNamesMap} keeps the header name per browse level so it can be shown again later.
     */
    @Override
    public void selectItem(int position, int type, Item model, int index, int msId, int msId1mId) {
        isSelected = true;
        // The header and list updates below run whether or not the item was valid.
        if (model.getUiTrackValidity() == 0) {
            usbMediaAudioManager.selectItem(GenericModel.getInstance().getAudio().getCurActSrc(), position, type, msId, index, msId1mId);
        } else {
            browseFragmentView.showEmptyView(itemType);
        }
        headerName = model.getName();
        if (model.isBrowsable()) {
            browseFragmentView.clearList();
            GenericModel.getInstance().getMedia().setBrowseOperation(1);
            browseFragmentView.hideShowTabsAndHeader(!model.isBrowsable(), headerName);
            // A browsable item forces level 3, so the next items response treats it as a nested
            // level with a header.
            browseLevel = 3;
            GenericModel.getInstance().setBrowseLevel(browseLevel);
            LogUtil.d(UsbFragment.TAG, "BrowsePresenter::browse::setBrowseLevel::" + browseLevel);
        } else {
            LogUtil.d(UsbFragment.TAG, "BrowsePresenter::browse::setBrowseLevel::else" + browseLevel);
        }

    }

    @Override
    public void setIsIpodConnected(boolean isIpodConnected) {
        this.isIpodConnected = isIpodConnected;
    }

    @Override
    public void showImageOnHU(int item, int uniqueId, Item model, int displayId, int msId, int queueListHandle) {
        usbMediaAudioManager.showImageOnHU(GenericModel.getInstance().getAudio().getCurActSrc(), item, uniqueId, msId, displayId, queueListHandle);
        // The view is closed right after the request, without waiting for a response.
        browseFragmentView.removeFragment();
    }

}
