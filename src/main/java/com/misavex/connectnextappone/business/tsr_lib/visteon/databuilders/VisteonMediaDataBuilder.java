/*
 * Translates media responses and notifications from the head unit into state on the shared
 * GenericModel media singleton, with one aux gain setting going to the audio model. Most methods
 * take either a raw JSON string, parsed here with org.json or Gson, or an already parsed notify
 * object, and write the results through setters. Several methods depend on objects that others
 * create: loadPlayTimeUpdate only updates a PlayTime that loadMediaGetPropertiesResponse has
 * already created. loadBrowseItems reads the browse level that loadTabsData sets. Many of the
 * string-based handlers have empty bodies and leave the model unchanged.
 */
package com.misavex.connectnextappone.business.tsr_lib.visteon.databuilders;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.tsr_lib.common.Constants;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.ListIconIndex;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.NowPlaying;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.PlayState;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.PlayTime;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.Random;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.Repeat;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.Song;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.TrackState;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.Item;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.Tab;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurActvSrcFeatureAvailability;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurPictureviewerHmiState;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.media.CurListInfo;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.media.MediaOperationNotify;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.media.NowPlayingList;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.media.TrackList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VisteonMediaDataBuilder {

    /**
     * Shared Gson instance, used here only to map the "track_list" object in
     * loadGetCurrentPreviewListResponse.
     */
    private Gson gson;

    public VisteonMediaDataBuilder() {
        gson = new Gson();
    }

    // ************************************
    // **** MEDIA APIS ****
    // ************************************

    public void loadSelectItemResponse(String responseString) {
    }

    /**
     * The response text is ignored. The method only flags a session change on an existing track
     * session; if none exists, nothing happens.
     */
    public void loadTrackSessionUpdate(String responseString) {
        if (GenericModel.getInstance().getMedia().getTrackSession() != null)
            GenericModel.getInstance().getMedia().getTrackSession().setSessionChange(true);
    }

    public void loadGetRecentlyPlayedListResponse(String responseString) {
    }

    public void loadGetItemsResponse(String responseString) {
    }

    public void loadGetImageListResponse(String responseString) {
    }

    public void loadGetImageCountResponse(String responseString) {
    }

    public void loadPlayStateUpdate(String responseString) {
        // The raw response string goes straight into the PlayState constructor and replaces the
        // previous play state object.
        GenericModel.getInstance().getMedia().setPlayState(new PlayState(responseString));
    }

    public void loadNowPlayingUpdate(String responseString) {
    }

    public void loadGoToVideosResponse(String responseString) {
    }

    public void loadGoToAudiosResponse(String responseString) {
    }

    public void loadGoToRootResponse(String responseString) {
    }

    public void loadGoToPrevResponse(String responseString) {
    }

    /**
     * Maps the numeric repeat state to a mode string: 0 "off", 1 "track", 2 "all", 3 "folder". For
     * example, 2 sets "all". Any other number leaves the mode unchanged, so a Repeat created just
     * above stays "off". Any exception, including one from a null notify, is printed and
     * swallowed.
     */
    public void loadRepeatStateUpdate(String responseString, MediaOperationNotify notify) {
        try {
            if (notify.getRepeatState() != null) {
                // A Repeat is created with "off" first so the switch below always has an object to
                // update.
                if (GenericModel.getInstance().getMedia().getRepeat() == null)
                    GenericModel.getInstance().getMedia().setRepeat(new Repeat("off"));
                switch (notify.getRepeatState()) {
                    case 0:
                        GenericModel.getInstance().getMedia().getRepeat().setMode("off");
                        break;
                    case 1:
                        GenericModel.getInstance().getMedia().getRepeat().setMode("track");
                        break;
                    case 2:
                        GenericModel.getInstance().getMedia().getRepeat().setMode("all");
                        break;
                    case 3:
                        LogUtil.d("TSR", "MEDIA_REPEAT_FOLDER 3 " + notify.getRepeatState());
                        GenericModel.getInstance().getMedia().getRepeat().setMode("folder");
                        break;
                    default:

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shuffle state 0 maps to mode "all" and any other value maps to "off". For example, 1 gives
     * "off". The Random object is created on first use and updated afterwards. A null shuffle
     * state leaves it untouched.
     */
    public void loadShuffleStateUpdate(String responseString, MediaOperationNotify notify) {
        try {
            if (notify.getShuffleState() != null) {
                if (GenericModel.getInstance().getMedia().getRandom() == null)
                    GenericModel.getInstance().getMedia().setRandom(
                            new Random(notify.getShuffleState() == 0 ? "all" : "off"));
                else GenericModel.getInstance().getMedia().getRandom().setMode(notify.getShuffleState() == 0 ? "all" : "off");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Elapsed time is applied only when a PlayTime already exists. That object is created in
     * loadMediaGetPropertiesResponse, so updates that arrive earlier are dropped. Invalid JSON
     * makes the constructor below throw, and the catch skips the time update.
     */
    public void loadPlayTimeUpdate(String responseString, MediaOperationNotify notify) {
        try {
            // Parsed only to reject malformed responses
            new JSONObject(responseString);
            if (notify.getElapsedTime() != null) {
                if (GenericModel.getInstance().getMedia().getPlayTime() != null)
                    GenericModel.getInstance().getMedia().getPlayTime().setTime(notify.getElapsedTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the whole tab list from the track list entries, replacing any earlier tabs, and
     * copies six fields per entry.
     */
    public void loadTabsData(TrackList notify) {
        ArrayList<Tab> tabList = new ArrayList<>();
        for (CurListInfo info : notify.getInfoArrayList()) {
            Tab tab = new Tab();
            tab.setIndex(info.getUiIndex());
            tab.setType(info.getUiListIconIdx());
            tab.setName(info.getUiRecordName());
            tab.setUiAbsoluteId(info.getUiAbsoluteId());
            tab.setUiTrackValidity(info.getUiTrackValidity());
            tab.setUiDisplayId(info.getUiDisplayId());
            tabList.add(tab);
        }
        GenericModel.getInstance().getMedia().setTabsList(tabList);
        // Fixes the browse level at 2 for the tab screen. loadBrowseItems then moves one level up
        // or down from this value.
        GenericModel.getInstance().getMedia().setBrowseLevel(2);
    }

    /**
     * Method is used to parse the list of items in the media screen.
     *
     * @param items
     */
    public void loadBrowseItems(TrackList items) {
        ArrayList<Item> itemList = new ArrayList<>();
        // Browse operation 1 means going one level deeper and 2 means going back one level; any
        // other value keeps the level. For example, at level 2 with operation 1 the level becomes
        // 3, and every item below is stamped with 3.
        if (1 == GenericModel.getInstance().getMedia().getBrowseOperation())
            GenericModel.getInstance().getMedia().setBrowseLevel(GenericModel.getInstance().getMedia().getBrowseLevel() + 1);
        else if (2 == GenericModel.getInstance().getMedia().getBrowseOperation())
            GenericModel.getInstance().getMedia().setBrowseLevel(GenericModel.getInstance().getMedia().getBrowseLevel() - 1);
        for (CurListInfo info : items.getInfoArrayList()) {
            Item item = new Item();
            item.setName(info.getUiRecordName());
            item.setIndex(info.getUiIndex());
            item.setAbsoluteId(info.getUiAbsoluteId());
            // Each item records the level after the adjustment above, not the level before it.
            item.setBrowseLevel(GenericModel.getInstance().getMedia().getBrowseLevel());
            item.setListiconindex(info.getUiListIconIdx());
            item.setUiTrackValidity(info.getUiTrackValidity());
            item.setUiDisplayId(info.getUiDisplayId());
            // Picks a type string and a browsable flag for each icon. Composers get type "song"
            // but stay browsable. Images get a null type. Icons with no case keep the Item
            // defaults for both fields.
            switch (ListIconIndex.getListIconIndexFromValue(info.getUiListIconIdx())) {
                case UI_ICON_ALL_TRACKS_LIST:
                    item.setType("song");
                    item.setBrowsable(false);
                    break;
                case UI_ICON_ALBUM:
                    item.setType("album");
                    item.setBrowsable(true);
                    break;
                case UI_ICON_ARTIST:
                    item.setType("artist");
                    item.setBrowsable(true);
                    break;
                case UI_ICON_GENRE:
                    item.setType("genre");
                    item.setBrowsable(true);
                    break;
                case UI_ICON_FOLDERS:
                    item.setType("folder");
                    item.setBrowsable(true);
                    break;
                case UI_ICON_PLAYLIST:
                    item.setType("playlist");
                    item.setBrowsable(true);
                    break;
                case UI_ICON_PLAYALL:
                    item.setType("Play All");
                    item.setBrowsable(false);
                    break;
                case UI_ICON_VIDEOS:
                    item.setType("videofile");
                    item.setBrowsable(false);
                    break;
                case UI_ICON_AUDIOBOOK:
                    item.setType("audiobook");
                    item.setBrowsable(false);
                    break;
                case UI_ICON_PODCASTS:
                    item.setType("podcast");
                    item.setBrowsable(true);
                    break;
                case UI_ICON_IMAGES:
                    item.setType(null);
                    item.setBrowsable(false);
                    break;
                case UI_ICON_COMPOSERS:
                    item.setType("song");
                    item.setBrowsable(true);
                    break;
            }
            itemList.add(item);
        }
        // The track state count comes from the reported total list size, not from the number of
        // items in this response, so it can be larger than the page just parsed.
        GenericModel.getInstance().getMedia().setTrackState(new TrackState(items.getTotalListSize()));
        GenericModel.getInstance().getMedia().setBrowseItems(itemList);
        // Resets the operation to 0, so a later list response without a new operation does not
        // shift the level again.
        GenericModel.getInstance().getMedia().setBrowseOperation(0);
    }

    /**
     * Maintains a paged preview list. A page whose first entry has uiIndex 0 or 1 starts the list
     * afresh; later pages are appended. For example, a page starting at index 21 is added after
     * the entries already held. A missing "track_list" key or invalid JSON throws a JSONException,
     * which is caught, so nothing below it changes.
     */
    public void loadGetCurrentPreviewListResponse(String responseString) {
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            NowPlayingList trackList = gson.fromJson(jsonObject.getJSONObject("track_list").toString(), NowPlayingList.class);
            // The existing preview list is cleared in place for an empty result; it is only
            // created when absent.
            if (GenericModel.getInstance().getMedia().getPreviewList() == null) {
                // Creates the list when absent. An empty result clears an existing list in place
                // rather than replacing it.
                GenericModel.getInstance().getMedia().setPreviewList(new ArrayList<Song>());
            } else if (trackList.getListSize() == 0) {
                GenericModel.getInstance().getMedia().getPreviewList().clear();
            }

            if (trackList.getListSize() != 0) {
                // Only the first entry's index decides whether the list is cleared before this
                // page is appended.
                if (trackList.getInfoArrayList() != null && (trackList.getInfoArrayList().get(0).getUiIndex() == 1 || trackList.getInfoArrayList().get(0).getUiIndex() == 0))
                    GenericModel.getInstance().getMedia().getPreviewList().clear();
                List<Song> previewList = GenericModel.getInstance().getMedia().getPreviewList();
                for (CurListInfo info : trackList.getInfoArrayList()) {
                    Song song = new Song();
                    // The type here is the enum constant's toString, not the short names that
                    // getTypeFromListIconIndex produces for the now-playing list.
                    song.setType(ListIconIndex.getListIconIndexFromValue(info.getUiListIconIdx()).toString());
                    song.setName(info.getUiRecordName());
                    song.setIndex(info.getUiIndex());
                    song.setUiAbsoluteId(info.getUiAbsoluteId());
                    song.setUiDisplayId(info.getUiDisplayId());
                    previewList.add(song);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadGetHMIBrowseStateResponse(String responseString) {

    }

    /**
     * Handles the HMI browse state response.
     * @param responseString
     */
    public void loadHMIBrowseState(String responseString) {
        // The browse state is true only when "cur_state" equals "hu_browse_started", ignoring
        // case; any other value sets it false. A missing object or key throws, and the catch
        // leaves the previous state in place.
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            JSONObject browseHMIState = jsonObject.getJSONObject("browse_hmi_state");
            String curState = browseHMIState.getString("cur_state");
            GenericModel.getInstance().getMedia().setHmiBrowseState(curState.equalsIgnoreCase("hu_browse_started"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the response has "cur_actv_src_hmi_state" and the fields below were
     * applied. It returns false without touching the model when that key is missing or the JSON
     * fails to parse. Most values come from the parsed notify object, not from the string itself.
     */
    public boolean loadMediaGetPropertiesResponse(String responseString, MediaOperationNotify notify) {
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            if (jsonObject.has("cur_actv_src_hmi_state")) {
                if (GenericModel.getInstance().getMedia().getPlayState() == null)
                    GenericModel.getInstance().getMedia().setPlayState(new PlayState("playing"));
                switch (notify.getCurState()) {
                    case "playing":
                        GenericModel.getInstance().getMedia().getPlayState().setState("playing");
                        break;
                    case "paused":
                        GenericModel.getInstance().getMedia().getPlayState().setState("paused");
                        break;
                    case "stopped":
                        GenericModel.getInstance().getMedia().getPlayState().setState("stopped");
                        break;

                    // Song, video and picture change events are all shown as playing.
                    case "song_changed":
                    case "video_changed":
                    case "picture_changed":
                        GenericModel.getInstance().getMedia().getPlayState().setState("playing");
                        break;

                    case "fast_frwd_in_progress":
                        GenericModel.getInstance().getMedia().getPlayState().setState("fastForward");
                        break;

                    case "fast_rewind_in_progress":
                        GenericModel.getInstance().getMedia().getPlayState().setState("fastReverse");
                        break;

                    // Unrecognised states keep whatever play state was set before.
                    default:
                }

                if (GenericModel.getInstance().getMedia().getNowPlaying() == null)
                    GenericModel.getInstance().getMedia().setNowPlaying(new NowPlaying());
                // A title is set from the song name and then from the screen filename. Because the
                // filename is applied second, it wins whenever both are present. Null fields keep
                // their old values.
                if (notify.getCurSongName() != null) {
                    GenericModel.getInstance().getMedia().getNowPlaying().setTitle(notify.getCurSongName());
                }
                if (notify.getCurScreenFilename() != null) {
                    GenericModel.getInstance().getMedia().getNowPlaying().setTitle(notify.getCurScreenFilename());
                }
                if (notify.getCurAlbumName() != null) {
                    GenericModel.getInstance().getMedia().getNowPlaying().setAlbum(notify.getCurAlbumName());
                }
                if (notify.getCurAlbumArt() != null) {
                    GenericModel.getInstance().getMedia().getNowPlaying().setCurAlbumArt(notify.getCurAlbumArt());
                }
                if (notify.getCurArtistName() != null) {
                    GenericModel.getInstance().getMedia().getNowPlaying().setArtist(notify.getCurArtistName());
                }
                if (notify.getCurSongName() != null) {
                    GenericModel.getInstance().getMedia().getNowPlaying().setTitle(notify.getCurSongName());
                }
                if (notify.getCurScreenFilename() != null) {
                    GenericModel.getInstance().getMedia().getNowPlaying().setTitle(notify.getCurScreenFilename());
                }
                // Icon value 2 marks playback from a folder. The previous folder icon is checked
                // after the next folder icon, so it decides the flag when both are present.
                if (notify.getNextFolderIcon() != null) {
                    GenericModel.getInstance().getMedia().getNowPlaying().setPlayingFromFolder(notify.getNextFolderIcon() == 2);
                }
                if (notify.getPreviousFolderIcon() != null) {
                    GenericModel.getInstance().getMedia().getNowPlaying().setPlayingFromFolder(notify.getPreviousFolderIcon() == 2);
                }

                if (notify.getNowPlayingTrackId() != null) {
                    GenericModel.getInstance().getMedia().getNowPlaying().setIndex(notify.getNowPlayingTrackId());
                }

                // Creates a zeroed PlayTime here, and only here, when none exists; this is the
                // object loadPlayTimeUpdate later updates.
                if (GenericModel.getInstance().getMedia().getPlayTime() == null)
                    GenericModel.getInstance().getMedia().setPlayTime(new PlayTime(0, 0));
                if (notify.getTrackLength() != null) {
                    GenericModel.getInstance().getMedia().getPlayTime().setDuration(notify.getTrackLength());
                }
                if (notify.getElapsedTime() != null) {
                    GenericModel.getInstance().getMedia().getPlayTime().setTime(notify.getElapsedTime());
                }

                // Uses the same shuffle mapping as loadShuffleStateUpdate: 0 gives "all", anything
                // else gives "off".
                if (notify.getShuffleState() != null) {
                    if (GenericModel.getInstance().getMedia().getRandom() == null)
                        GenericModel.getInstance().getMedia().setRandom(
                                new Random(notify.getShuffleState() == 0 ? "all" : "off"));
                    else
                        GenericModel.getInstance().getMedia().getRandom().setMode(notify.getShuffleState() == 0 ? "all" : "off");
                }
                // Uses the same repeat mapping as loadRepeatStateUpdate, without the log line for
                // the folder case.
                if (notify.getRepeatState() != null) {
                    if (GenericModel.getInstance().getMedia().getRepeat() == null)
                        GenericModel.getInstance().getMedia().setRepeat(new Repeat("off"));
                    switch (notify.getRepeatState()) {
                        case 0:
                            GenericModel.getInstance().getMedia().getRepeat().setMode("off");
                            break;
                        case 1:
                            GenericModel.getInstance().getMedia().getRepeat().setMode("track");
                            break;
                        case 2:
                            GenericModel.getInstance().getMedia().getRepeat().setMode("all");
                            break;
                        case 3:
                            GenericModel.getInstance().getMedia().getRepeat().setMode("folder");
                            break;
                        default:

                    }
                }


                // A total size of 0 keeps the previous track state. The preview list is still
                // rebuilt from the entries below.
                if (notify.getNowPlayingList() != null) {
                    if (notify.getNowPlayingList().getTotalListSize() != 0) {
                        GenericModel.getInstance().getMedia().setTrackState(new TrackState(notify.getNowPlayingList().getTotalListSize()));
                    }


                    if (notify.getNowPlayingList() != null) {
                        // Unlike the paged handling in loadGetCurrentPreviewListResponse, a
                        // now-playing list always replaces the preview list completely.
                        if (GenericModel.getInstance().getMedia().getPreviewList() == null) {
                            GenericModel.getInstance().getMedia().setPreviewList(new ArrayList<Song>());
                        } else {
                            GenericModel.getInstance().getMedia().getPreviewList().clear();
                        }
                        List<Song> previewList = GenericModel.getInstance().getMedia().getPreviewList();
                        for (CurListInfo info : notify.getNowPlayingList().getInfoArrayList()) {
                            Song song = new Song();
                            song.setType(getTypeFromListIconIndex(ListIconIndex.getListIconIndexFromValue(info.getUiListIconIdx())));
                            song.setName(info.getUiRecordName());
                            song.setIndex(info.getUiIndex());
                            song.setUiAbsoluteId(info.getUiAbsoluteId());
                            // This overwrites the index set two lines above, so each song's final
                            // index is its absolute id.
                            song.setIndex(info.getUiAbsoluteId());
                            song.setUiDisplayId(info.getUiDisplayId());
                            previewList.add(song);
                        }

                    }
                }
                // The strings "low", "mid" and "high" map to the matching audio constants. A null
                // or empty setting, or any other string, leaves the current aux gain unchanged.
                if (!TextUtils.isEmpty(notify.getAuxGainSetting())) {
                    switch (notify.getAuxGainSetting()) {
                        case "low":
                            GenericModel.getInstance().getAudio().setCurrentAuxGain(Constants.AUXGAIN_LOW);
                            break;
                        case "mid":
                            GenericModel.getInstance().getAudio().setCurrentAuxGain(Constants.AUXGAIN_MID);
                            break;
                        case "high":
                            GenericModel.getInstance().getAudio().setCurrentAuxGain(Constants.AUXGAIN_HIGH);
                            break;
                    }
                }
                // Set on every response that reaches this point, whether or not the optional
                // fields were present.
                GenericModel.getInstance().getMedia().setUsbbrowseSupportOnAPP(true);
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;

    }


    public void loadGetAlbumArtResponse(String responseString) {

    }

    /**
     * Stores the album art image bytes in the media model.
     * @param imageBytes
     */
    public void loadAlbumArtData(byte[] imageBytes) {
        // The byte array is passed to the model setter as received, with no decoding or size check
        // here.
        GenericModel.getInstance().getMedia().setAlbumArtData(imageBytes);
    }

    public void loadPictureViewHmiState(CurPictureviewerHmiState pictureviewerHmiState) {
        // The parsed state object is stored as given, replacing the previous one.
        GenericModel.getInstance().getMedia().setCurPictureviewerHmiState(pictureviewerHmiState);
    }

    /**
     * Maps a list icon index to its media type name, defaulting to "song".
     * @param listIconIndex
     */
    private String getTypeFromListIconIndex(ListIconIndex listIconIndex) {
        // Any icon without a case below, such as all tracks, play all, images or composers, yields
        // the default "song".
        String type = "song";
        switch (listIconIndex) {
            case UI_ICON_ALBUM:
                type = "album";
                break;
            case UI_ICON_GENRE:
                type = "genre";
                break;
            case UI_ICON_ARTIST:
                type = "artist";
                break;
            case UI_ICON_FOLDERS:
                type = "folder";
                break;
            case UI_ICON_PLAYLIST:
                type = "playlist";
                break;
            case UI_ICON_VIDEOS:
                type = "videofile";
                break;
            case UI_ICON_AUDIOBOOK:
                type = "audiobook";
                break;
            case UI_ICON_PODCASTS:
                type = "podcast";
                break;
        }
        return type;
    }

    /**
     * Method handles media feature availability.
     * @param curActvSrcFeatureAvailability
     */
    public void loadFeatureAvailabilityData(CurActvSrcFeatureAvailability curActvSrcFeatureAvailability) {
        // A null availability object is ignored, so the previously stored value stays in the
        // model.
        try {
            if (curActvSrcFeatureAvailability != null) {
                GenericModel.getInstance().getMedia().setCurActvSrcFeatureAvailability(curActvSrcFeatureAvailability);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
