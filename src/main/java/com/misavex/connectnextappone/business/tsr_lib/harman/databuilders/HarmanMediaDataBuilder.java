/*
 * Turns media JSON messages into model objects, using Gson or org.json, and stores them in the
 * media part of the shared GenericModel singleton. Apart from getBrowseType and the boolean from
 * loadMediaGetPropertiesResponse, results reach callers only through that shared model.
 * loadTabsData builds the filtered tab list first. loadBrowseItems later matches first-level
 * browse items against that list by name, and fills each tab's index and a numeric type taken from
 * getBrowseType. So tabs must be loaded before browse items for those fields to be set. Inside a
 * try, a parse failure is printed and leaves the model as it was for that message.
 */
package com.misavex.connectnextappone.business.tsr_lib.harman.databuilders;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.HUVariant;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.BrowseItemsList;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.NowPlaying;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.PlayState;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.PlayTime;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.PreviewItemsList;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.Random;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.RecentlyPlayedItemsList;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.Repeat;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.TrackSession;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.GoToAudiosResponse;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.Item;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.Media;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.Tab;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.TabsList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HarmanMediaDataBuilder {

    private static final String TAG = "TSRExecutor:H:MediaData";
    /**
     * Created once in the constructor and reused by every Gson-based handler in this builder.
     */
    private Gson gson;

    public HarmanMediaDataBuilder() {
        gson = new Gson();
    }

    public void loadBrowseItems(String response) {
        try {
            LogUtil.d(TAG, "loadBrowseItems::" + response);
            // Only JsonSyntaxException is caught, so any other exception thrown in the tab loops below reaches the
            // caller.
            BrowseItemsList browseItemsList = gson.fromJson(response, BrowseItemsList.class);
            // When the message has no items list, the images list is stored instead, so a picture
            // browse result fills the same browse-items slot; if both are absent, null is stored.
            ArrayList<Item> items = browseItemsList.getItems() == null ? browseItemsList.getImages() : browseItemsList.getItems();
            GenericModel.getInstance().getMedia().setBrowseItems(items);
            // Tabs are only updated for a non-empty first-level result, judged by the first item's
            // browse level alone; results from deeper levels only replace the browse items.
            if (browseItemsList.getItems() != null && browseItemsList.getItems().size() != 0 &&
                    browseItemsList.getItems().get(0).getBrowseLevel() == 1) {
                // The tab list comes from loadTabsData; while it is still null or empty, no tab is
                // touched.
                if (GenericModel.getInstance().getMedia().getTabsList() != null && GenericModel.getInstance().getMedia().getTabsList().size() != 0) {
                    for (int i = 0; i < GenericModel.getInstance().getMedia().getTabsList().size(); i++) {
                        for (int j = 0; j < browseItemsList.getItems().size(); j++) {
                            // Names are compared ignoring case, e.g. a tab "Albums" matches an
                            // item "albums"; if several items match, the last one wins because the
                            // inner loop keeps going.
                            if (GenericModel.getInstance().getMedia().getTabsList().get(i).getName().equalsIgnoreCase(browseItemsList.getItems().get(j).getName())) {
                                GenericModel.getInstance().getMedia().getTabsList().get(i).setIndex(browseItemsList.getItems().get(j).getIndex());
                                // Stores the numeric code rather than the string, e.g. item type
                                // "albums" gives 4 and an unrecognised type gives 11.
                                GenericModel.getInstance().getMedia().getTabsList().get(i).setType(getBrowseType(browseItemsList.getItems().get(j).getType()));
                            }
                        }
                    }
                }
            }
        } catch (JsonSyntaxException exception) {
            exception.printStackTrace();
        }
    }

    public void loadGetRecentlyPlayedListResponse(String response) {

    }

    public void loadRecentlyPlayedListUpdate(String response) {
        try {
            LogUtil.d(TAG, "loadRecentlyPlayedListUpdate::" + response);
            // The parsed list goes straight to the model's items setter, with no filtering or
            // merging here.
            RecentlyPlayedItemsList recentlyPlayedItemsList = gson.fromJson(response, RecentlyPlayedItemsList.class);
            GenericModel.getInstance().getMedia().setItems(recentlyPlayedItemsList.getItems());
        } catch (JsonSyntaxException exception) {
            exception.printStackTrace();
        }
    }

    public void loadGetCurrentPreviewListResponse(String response) {

    }

    public void loadPreviewListUpdate(String response) {
        LogUtil.d(TAG, "loadPreviewListUpdate::" + response);
        // Unlike the handlers around it, this parse sits outside any try, so a JsonSyntaxException
        // reaches the caller.
        PreviewItemsList responses = gson.fromJson(response, PreviewItemsList.class);
        GenericModel.getInstance().getMedia().setPreviewList(responses.getItems());
    }

    public void loadGoToPrevResponse(String response) {

    }

    public void loadGoToRootResponse(String response) {

    }

    /**
     * Stores the whole parsed TrackSession object, unlike loadMediaGetPropertiesResponse, which
     * copies selected parts one by one.
     */
    public void loadTrackSessionUpdate(String response) {
        try {
            LogUtil.d(TAG, "loadTrackSessionUpdate::" + response);
            TrackSession trackSession = gson.fromJson(response, TrackSession.class);
            GenericModel.getInstance().getMedia().setTrackSession(trackSession);
        } catch (JsonSyntaxException exception) {
            exception.printStackTrace();
        }
    }

    public void loadNowPlayingUpdate(String response) {
        try {
            LogUtil.d(TAG, "loadNowPlayingUpdate::" + response);
            NowPlaying nowPlaying = gson.fromJson(response, NowPlaying.class);
            GenericModel.getInstance().getMedia().setNowPlaying(nowPlaying);
        } catch (JsonSyntaxException exception) {
            exception.printStackTrace();
        }
    }

    public void loadPlayTimeUpdate(String response) {
        try {
            LogUtil.d(TAG, "loadPlayTimeUpdate::" + response);
            PlayTime playTime = gson.fromJson(response, PlayTime.class);
            GenericModel.getInstance().getMedia().setPlayTime(playTime);
        } catch (JsonSyntaxException exception) {
            exception.printStackTrace();
        }
    }

    public void loadGetImageListResponse(String response) {

    }

    public void loadRepeatStateUpdate(String response) {
        try {
            LogUtil.d(TAG, "::" + response);
            Repeat repeat = gson.fromJson(response, Repeat.class);
            GenericModel.getInstance().getMedia().setRepeat(repeat);
        } catch (JsonSyntaxException exception) {
            exception.printStackTrace();
        }
    }

    public void loadShuffleStateUpdate(String response) {
        try {
            LogUtil.d(TAG, "loadShuffleStateUpdate::" + response);
            Random random = gson.fromJson(response, Random.class);
            GenericModel.getInstance().getMedia().setRandom(random);
        } catch (JsonSyntaxException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Only the "path" field is read; a message without it leaves the stored image path unchanged.
     */
    public void loadGetAlbumArtResponse(String response) {
        LogUtil.d(TAG, "loadGetAlbumArtResponse::" + response);
        try {
            JSONObject _response = new JSONObject(response);
            if (_response.has("path")) {
                GenericModel.getInstance().getMedia().setImagePath(_response.getString("path"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadSelectItemResponse(String response) {

    }

    /**
     * The count is written into the track state object the media model currently holds, rather
     * than replacing that object.
     */
    public void loadOnSelectItemResponse(String response) {
        LogUtil.d(TAG, "loadOnSelectItemResponse::" + response);
        try {
            JSONObject _response = new JSONObject(response);
            if (_response.has("count")) {
                GenericModel.getInstance().getMedia().getTrackState().setTotalTracks(_response.getInt("count"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadHMIBrowseState(String response) {
        LogUtil.d(TAG, "loadHMIBrowseState::" + response);
        try {
            JSONObject _response = new JSONObject(response);
            if (_response.has("status")) {
                GenericModel.getInstance().getMedia().setHmiBrowseState(_response.getBoolean("status"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Update messages carry the flag under "status", while this get response uses "state"; both
     * end up in the same model field.
     */
    public void loadGetHMIBrowseStateResponse(String response) {
        LogUtil.d(TAG, "loadGetHMIBrowseStateResponse::" + response);
        try {
            JSONObject _response = new JSONObject(response);
            if (_response.has("state")) {
                GenericModel.getInstance().getMedia().setHmiBrowseState(_response.getBoolean("state"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadGetImageCountResponse(String response) {

    }

    public void loadGetItemsResponse(String response) {

    }

    public void loadPlayStateUpdate(String response) {
        try {
            LogUtil.d(TAG, "loadPlayStateUpdate::" + response);
            PlayState playState = gson.fromJson(response, PlayState.class);
            GenericModel.getInstance().getMedia().setPlayState(playState);
        } catch (JsonSyntaxException exception) {
            exception.printStackTrace();
        }
    }

    public void loadPlayingFromFloderUpdate(String response) {
        LogUtil.d(TAG, "loadPlayingFromFloderUpdate::" + response);
        try {
            JSONObject _response = new JSONObject(response);
            if (_response.has("playingFromFolder")) {
                // Writes onto the now-playing object held by the model at this moment instead of
                // storing a new one.
                GenericModel.getInstance().getMedia().getNowPlaying().setPlayingFromFolder(_response.getBoolean("playingFromFolder"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadGoToAudiosResponse(String response) {
        try {
            LogUtil.d(TAG, "loadGoToAudiosResponse::" + response);
            GoToAudiosResponse goToAudiosResponse = gson.fromJson(response, GoToAudiosResponse.class);
            GenericModel.getInstance().getMedia().setGoToAudiosResponses(goToAudiosResponse);
        } catch (JsonSyntaxException exception) {
            exception.printStackTrace();
        }
    }

    public void loadGoToVideosResponse(String response) {

    }

    /**
     * Returns true only when the parsed properties contain a play state. In that case msid, play
     * state, now playing, play time, random, repeat and track state are all written to the model
     * together. Without a play state nothing is written and false is returned, the same as on a
     * syntax error.
     */
    public boolean loadMediaGetPropertiesResponse(String response) {
        LogUtil.d(TAG, "loadMediaGetPropertiesResponse::" + response);
        try {
            Media media = gson.fromJson(response, Media.class);
            if (media.getPlayState() != null) {
                GenericModel.getInstance().getMedia().setMsid(media.getMsid());
                GenericModel.getInstance().getMedia().setPlayState(media.getPlayState());
                GenericModel.getInstance().getMedia().setNowPlaying(media.getNowPlaying());
                GenericModel.getInstance().getMedia().setPlayTime(media.getPlayTime());
                GenericModel.getInstance().getMedia().setRandom(media.getRandom());
                GenericModel.getInstance().getMedia().setRepeat(media.getRepeat());
                GenericModel.getInstance().getMedia().setTrackState(media.getTrackState());
                return true;
            }
        } catch (JsonSyntaxException exception) {
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * In iPod mode a tab is kept when it is flagged as iPod-supported; otherwise it must be
     * USB-supported. The source order is preserved. The parse has no try, so malformed JSON
     * reaches the caller.
     */
    public void loadTabsData(String response, boolean isIPodMode) {
        LogUtil.d(TAG, "loadTabsData::" + response);
        TabsList tabslist = gson.fromJson(response, TabsList.class);
        ArrayList<Tab> filteredTabs = new ArrayList<>();
        if (isIPodMode) {
            for (Tab tab : tabslist.getBrowseItems()) {
                if (tab.isIsiPodSupported()) {
                    filteredTabs.add(tab);
                }
            }
        } else {
            for (Tab tab : tabslist.getBrowseItems()) {
                if (tab.isUsbSupported()) {
                    // the "Pictures" tab is only kept on the X0_7_HIGH variant
                    if(GenericModel.getInstance().getHuVariant()!= HUVariant.X0_7_HIGH && tab.getName().equals("Pictures"))
                        continue;
                    filteredTabs.add(tab);
                }
            }
        }
        // Set even when empty; an empty list makes loadBrowseItems skip its tab matching.
        GenericModel.getInstance().getMedia().setTabsList(filteredTabs);
    }

    /**
     * Maps a browse type string to a numeric code by exact, case-sensitive match, e.g. "song"
     * gives 11 and "songs" gives 5. Both "videofile" and "videofiles" give 18. Any string not
     * listed falls through to 11, the same code as "song".
     */
    public int getBrowseType(String type) {
        switch (type) {

            case "folder": {
                return 14;
            }

            case "playlist": {
                return 16;
            }

            case "albums": {
                return 4;
            }

            case "song": {
                return 11;
            }

            case "songs": {
                return 5;
            }

            case "artist": {
                return 9;
            }

            case "genre": {
                return 12;
            }

            case "audiobook": {
                return 15;
            }

            case "podcast": {
                return 17;
            }

            case "artists": {
                return 3;
            }

            case "playlists": {
                return 20;
            }

            case "genres": {
                return 6;
            }

            case "audiobooks": {
                return 7;
            }

            case "album": {
                return 10;
            }
            case "file": {
                return 13;
            }
            case "videofiles": {
                return 18;
            }
            case "videofile": {
                return 18;
            }
            case "folders": {
                return 19;
            }
            case "podcasts": {
                return 8;
            }
            case "episode": {
                return 21;
            }

            // The label is matched with its capital A, so "play all" falls to the default of 11.
            case "play All": {
                return 101;
            }
        }
        return 11;

    }
}
