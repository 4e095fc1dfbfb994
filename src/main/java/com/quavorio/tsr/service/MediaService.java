/*
 * Bridges a media client API to MediaManager and ModeManager requests, and turns the JSON they
 * reply with into reshaped JSON strings for one registered IMediaNotifier. Each request method
 * reads a shared SharedPreferences file for a "connected" flag and, in many methods, a "variant"
 * number. It returns 0 when a request was handed on, -1 when not connected and -2 when the input
 * or variant is refused. Replies come in through onApiCallResponseReceived and callbacks through
 * onCallBackReceived; each switches on an enum ordinal, copies selected fields under client-facing
 * names and passes the text to the notifier. setAppContext must run before the request methods
 * because it loads prefs, and subscribeForMediaCallbacks must run before replies arrive or they
 * are dropped.
 */
package com.quavorio.tsr.service;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.quavorio.tsr.callbackinterface.IRCAInterface;
import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.interfaces.IMediaNotifier;
import com.quavorio.tsr.interfaces.IMediaService;
import com.quavorio.tsr.manager.MediaManager;
import com.quavorio.tsr.manager.ModeManager;
import com.quavorio.tsr.manager.ReceiverManager;
import com.quavorio.tsr.types.EnumRemoteAPIRequests;
import com.quavorio.tsr.types.EnumRemoteCallBacks;
import com.quavorio.tsr.utils.Log;
import com.quavorio.tsr.utils.Utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in static fields, so the context, preferences and notifier are shared by every
 * caller of the single instance.
 */
public class MediaService implements IRCAResponseReceiverInterface, IRCAInterface, IMediaService {
   
    /**
     * Volatile so the double-checked locking in getInstance never lets another thread see a
     * reference to a partly built instance.
     */
    private static volatile MediaService mMediaService = null;
    /**
     * The only listener for results. Each subscribeForMediaCallbacks call replaces it, and every
     * notification checks it for null first, so results produced while it is null are silently
     * discarded.
     */
    private static IMediaNotifier mMediaNotifier;
    /**
     * Passed to MediaManager and ModeManager getInstance on every request, and used for the
     * storage permission check when album art is written.
     */
    private static Context mAppContext = null;
    /**
     * Null until setAppContext succeeds. Only getFeature and setFeature test it, so every other
     * request method needs setAppContext to have run first; otherwise the first prefs read throws
     * NullPointerException.
     */
    private static SharedPreferences prefs;
    /**
     * Name of the private preference file that holds the "connected" boolean and "variant" int
     * read by the request methods.
     */
    private static final String MyPREFERENCES = "MyPrefs";
    private final static String TAG = "MediaService";

    /**
     * Private so that getInstance is the only way to build one. It registers this object with
     * ReceiverManager both as the media response receiver and as the media callback receiver,
     * matching onApiCallResponseReceived and onCallBackReceived. This happens once, when the
     * singleton is first built.
     */
    private MediaService() {
        ReceiverManager.getInstance().setMediaResponseReceiverInterface(this);
        ReceiverManager.getInstance().setMediaCallBackReceiverInterface(this);
    }

    // Maps a collection item type to the item name used in remote requests
    private String convertTypeToString(int colType){
        // Values 0 to 21 map to fixed names and anything else falls through to null. playAll and
        // selectItem pass only 1 to 21, so from those callers neither "categories" (0) nor null
        // can occur. For example, type 16 gives "playlist" and type 21 gives "episode".
        switch (colType){
            case 0:
                return "categories";
            case 1:
                return "audios";
            case 2:
                return "videos";
            case 3:
                return "artists";
            case 4:
                return "albums";
            case 5:
                return "songs";
            case 6:
                return "genres";
            case 7:
                return "audiobooks";
            case 8:
                return "podcasts";
            case 9:
                return "artist";
            case 10:
                return "album";
            case 11:
                return "song";
            case 12:
                return "genre";
            case 13:
                return "file";
            case 14:
                return "folder";
            case 15:
                return "audiobook";
            case 16:
                return "playlist";
            case 17:
                return "podcast";
            case 18:
                return "videofiles";
            case 19:
                return "folders";
            case 20:
                return "playlists";
            case 21:
                return "episode";
        }
        return null;
    }

    /**
     * The unsynchronized null test skips the lock once the instance exists. The second test inside
     * the lock stops two threads that both saw null from building two instances, which would also
     * repeat the ReceiverManager registration.
     */
    static MediaService getInstance() {
        if (mMediaService == null) {
            synchronized (MediaService.class) {
                if (mMediaService == null)
                    mMediaService = new MediaService();
            }
        }
        return mMediaService;
    }

    /**
     * Given null, it returns false and keeps the previous context and prefs. Otherwise it stores
     * the context and opens "MyPrefs" in private mode, so a later call moves every method onto the
     * new context's preferences.
     */
    public static boolean setAppContext(Context context){
        if ( context != null){
            mAppContext = context;
            prefs = mAppContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            return true;
        }
        return false;
    }

    /**
     * A hold is a pair of calls: "start" sends a longPress request with code 102 and "end" sends a
     * keyRelease request with the same code, both through sendFastForwardAndReverse.
     */
    @Override
    public int fastForward(String param) {
        if (prefs.getBoolean("connected", false)) {
            // The param is examined only while connected, so an unknown string gives -2 only when
            // connected and -1 otherwise. Matching ignores case: "START" and "End" are both
            // accepted. A null param throws NullPointerException here.
            if ( param.equalsIgnoreCase("start"))
                MediaManager.getInstance(mAppContext).sendFastForwardAndReverse( 102, "longPress", this);
            else if (param.equalsIgnoreCase("end"))
                MediaManager.getInstance(mAppContext).sendFastForwardAndReverse( 102, "keyRelease", this);
            else
                return -2;
                
            return 0;
        }
        return -1;
    }

    /**
     * Same start/end pairing as fastForward, but with code 103; any other string returns -2 and
     * nothing is sent.
     */
    @Override
    public int fastReverse(String param) {
        if (prefs.getBoolean("connected", false)) {
            if ( param.equalsIgnoreCase("start"))
                MediaManager.getInstance(mAppContext).sendFastForwardAndReverse( 103, "longPress", this);
            else if (param.equalsIgnoreCase("end"))
                MediaManager.getInstance(mAppContext).sendFastForwardAndReverse( 103, "keyRelease", this);
            else
                return -2;
                
            return 0;
        }
        return -1;
    }

    /**
     * A return of 0 means only that the request was sent. The art itself is handled later in the
     * album-art case of onApiCallResponseReceived, which decodes it and reports a file path.
     */
    @Override
    public int getAlbumArt(int param) {
        if (prefs.getBoolean("connected", false)) {
            // A missing "variant" key reads as -1. The request is refused with -2 when
            // Utils.checkIfValid rejects the value and also when it is 0 or 1, so only other
            // accepted variants reach MediaManager. Methods without this block, such as
            // getMediaProperties, the key presses and the feature calls, need only the connected
            // flag.
            int variant = prefs.getInt("variant", -1);
            if(!Utils.checkIfValid(variant)){
                return -2;
            }else if(variant == 0 || variant == 1){
                return -2;
            }
            MediaManager.getInstance(mAppContext).getAlbumArt(param,this);
            return 0;
        }
        return -1;
    }

    /**
     * getMediaCurrentTrackList takes count before startIndex, the reverse of this method's
     * parameter order, so getCurrentPreviewList(10, 20) passes 20 then 10. Its reply is handled in
     * the case labelled current preview list.
     */
    @Override
    public int getCurrentPreviewList(int startIndex, int count) {
        if (prefs.getBoolean("connected", false)) {
            int variant = prefs.getInt("variant", -1);
            if(!Utils.checkIfValid(variant)){
                return -2;
            }else if(variant == 0 || variant == 1){
                return -2;
            }
            MediaManager.getInstance(mAppContext).getMediaCurrentTrackList(count,startIndex,this);
            return 0;
        }    
        return -1;
    }

    /**
     * Unlike most methods here it checks prefs for null, so before setAppContext it returns -1
     * instead of throwing. When connected it returns whatever getSubFeature returns rather than a
     * fixed 0, and only the array is passed on.
     */
    @Override
    public int getFeature(byte[] payload, int length) {
        if ( prefs != null && prefs.getBoolean("connected", false)) {
            return MediaManager.getInstance(mAppContext).getSubFeature(payload,this);
        }
        return -1;
    }

    /**
     * Goes through ModeManager rather than MediaManager. The 97 it passes is the same value as the
     * case labelled HMI browse status in onApiCallResponseReceived, which forwards the reply text
     * unchanged.
     */
    @Override
    public int getHMIBrowseStatus() {
        if (prefs.getBoolean("connected", false)) {
            int variant = prefs.getInt("variant", -1);
            if(!Utils.checkIfValid(variant)){
                return -2;
            }else if(variant == 0 || variant == 1){
                return -2;
            }
            ModeManager.getInstance( mAppContext).getHMIBrowseStatus( 97, this );
            return 0;
        }
        return -1;
    }

    /**
     * The reply is reduced to its "count" and "type" strings in the image count case.
     */
    @Override
    public int getImageCount(int type) {
        if (prefs.getBoolean("connected", false)) {
            int variant = prefs.getInt("variant", -1);
            if(!Utils.checkIfValid(variant)){
                return -2;
            }else if(variant == 0 || variant == 1){
                return -2;
            }
            MediaManager.getInstance(mAppContext).getImageCount( type, this );
            return 0;
        }
    
        return -1;
    }

    /**
     * Arguments go to MediaManager.getImageList in the same order. The reply lists images with
     * fileName and a numeric index.
     */
    @Override
    public int getImageList(int id, int startIndex, int count) {
        if (prefs.getBoolean("connected", false)) {
            int variant = prefs.getInt("variant", -1);
            if(!Utils.checkIfValid(variant)){
                return -2;
            }else if(variant == 0 || variant == 1){
                return -2;
            }
            MediaManager.getInstance(mAppContext).getImageList( id, startIndex, count, this );
            return 0;
        }
    
        return -1;
    }

    /**
     * MediaManager.getItems takes type first, then offsetIndex and count. Unlike playAll and
     * selectItem, type is not limited to 1 to 21 here.
     */
    @Override
    public int getItems(int offsetIndex, int count, int type) {
        if (prefs.getBoolean("connected", false)) {
            int variant = prefs.getInt("variant", -1);
            if(!Utils.checkIfValid(variant)){
                return -2;
            }else if(variant == 0 || variant == 1){
                return -2;
            }
            MediaManager.getInstance(mAppContext).getItems( type, offsetIndex, count, this );
            return 0;
        }
        
        return -1;
    }

    /**
     * Needs only the connected flag, with no variant gate, so it also runs for variants 0 and 1.
     * Its reply is assembled in case 15.
     */
    @Override
    public int getMediaProperties() {
        if (prefs.getBoolean("connected", false)) {
            MediaManager.getInstance(mAppContext).getMediaProperties( this );
            return 0;
        }
            
        return -1;
    }

    /**
     * The reply is handled in case 83. Pushed changes to the same list come through callback 63 in
     * the same shape.
     */
    @Override
    public int getRecentlyPlayedList() {
        if (prefs.getBoolean("connected", false)) {
            int variant = prefs.getInt("variant", -1);
            if(!Utils.checkIfValid(variant)){
                return -2;
            }else if(variant == 0 || variant == 1){
                return -2;
            }
            MediaManager.getInstance(mAppContext).getMediaRecentlyPlayedList( this );
            return 0;
        }
        
        return -1;
    }

    /**
     * The reply is case 90, reduced to count and type.
     */
    @Override
    public int goToAudios(int id) {
        if (prefs.getBoolean("connected", false)) {
            int variant = prefs.getInt("variant", -1);
            if(!Utils.checkIfValid(variant)){
                return -2;
            }else if(variant == 0 || variant == 1){
                return -2;
            }
            MediaManager.getInstance( mAppContext).goToAudios( id, this );
            return 0;
        }
    
        return -1;
    }

    /**
     * The reply is case 92, reduced to count and type.
     */
    @Override
    public int goToPrev() {
        if (prefs.getBoolean("connected", false)) {
            int variant = prefs.getInt("variant", -1);
            if(!Utils.checkIfValid(variant)){
                return -2;
            }else if(variant == 0 || variant == 1){
                return -2;
            }
            MediaManager.getInstance( mAppContext).goToPrev(  this );
            return 0;
        }
    
        return -1;
    }

    /**
     * The reply is case 89, reduced to count and type.
     */
    @Override
    public int goToRoot(int id) {
        if (prefs.getBoolean("connected", false)) {
            int variant = prefs.getInt("variant", -1);
            if(!Utils.checkIfValid(variant)){
                return -2;
            }else if(variant == 0 || variant == 1){
                return -2;
            }
            MediaManager.getInstance( mAppContext).goToRoot( id, this );
            return 0;
        }
    
        return -1;
    
    }

    /**
     * The reply is case 91, reduced to count and type.
     */
    @Override
    public int goToVideos(int id) {
        if (prefs.getBoolean("connected", false)) {
            int variant = prefs.getInt("variant", -1);
            if(!Utils.checkIfValid(variant)){
                return -2;
            }else if(variant == 0 || variant == 1){
                return -2;
            }
            MediaManager.getInstance( mAppContext).goToVideos( id, this );
            return 0;
        }
    
        return -1;
    }

    /**
     * Sends code 96 through sendMediaKeyCodePress. The same helper serves playPause (95),
     * prevFolder (97), nextTrack (100), prevTrack (101), shuffle (105) and repeat (106), and none
     * of these key presses checks the variant.
     */
    @Override
    public int nextFolder() {
        if (prefs.getBoolean("connected", false)) {
            MediaManager.getInstance( mAppContext).sendMediaKeyCodePress( 96, this );
            return 0;
        }
    
        return -1;
    
    }

    /**
     * Needs only the connected flag; code 100 goes through the shared key press helper.
     */
    @Override
    public int nextTrack() {
        if (prefs.getBoolean("connected", false)) {
            MediaManager.getInstance( mAppContext).sendMediaKeyCodePress( 100, this );
            return 0;
        }
    
        return -1;
    
    }

    /**
     * Routes each reply by request type. Each known case builds a fresh JSONObject holding only
     * the fields the client needs and passes its string form to the matching IMediaNotifier
     * method. Unknown types reach default and are ignored.
     */
    @Override
    public void onApiCallResponseReceived(int requestType, JSONObject response) throws JSONException {
        Log.d(TAG, "onApiCallResponseReceived: "+requestType);
        // values()[requestType].ordinal() evaluates back to requestType, so the case labels are
        // the raw integers. A negative value, or one not below the enum's size, throws
        // ArrayIndexOutOfBoundsException before any case runs.
        switch( EnumRemoteAPIRequests.values()[ requestType ].ordinal() ) {
            // Order matters because "msid" is overwritten. avrcpInfo is read first, then
            // categoryPlay, then playTime, and playTime is read again further down. With avrcpInfo
            // msid "a" and playTime msid "c", the client sees "c"; avrcpInfo wins only when
            // neither later section has an msid.
            case 15: // media properties
                JSONObject jsonObjectGetMediaProperties = new JSONObject();
                try{
                    if (response.has("avrcpInfo")){
                        // org.json getString turns a JSON null into the text "null", so this
                        // comparison skips a null section before getJSONObject would throw on it.
                        if(!response.getString("avrcpInfo").equalsIgnoreCase("null")){
                            JSONObject item = response.getJSONObject("avrcpInfo");
                            if (item.has("msid")) {
                                // MSID
                                jsonObjectGetMediaProperties.put("msid", item.getString("msid"));
                            }
                        }
                    }
                    if (response.has("categoryPlay")){
                        if(!response.getString("categoryPlay").equalsIgnoreCase("null")){
                            JSONObject item = response.getJSONObject("categoryPlay");
                            if (item.has("msid")) {
                                // MSID
                                jsonObjectGetMediaProperties.put("msid", item.getString("msid"));
                            }
                        }
                    }

                    // playTime gets no such null test, so a JSON null here makes getJSONObject
                    // throw, and the whole case ends in the catch without notifying.
                    if (response.has("playTime")){
                        JSONObject item = response.getJSONObject("playTime");
                        if (item.has("msid")) {
                            // MSID
                            jsonObjectGetMediaProperties.put("msid", item.getString("msid"));
                        }
                    }

                    // nowPlaying keeps album, artist, title and type when present, and renames
                    // "fid" to "index".
                    if (response.has("nowPlaying")) {
                        JSONObject item = response.getJSONObject("nowPlaying");
                        JSONObject tmpObject = new JSONObject();
                        if (item.has("album")) {
                            // Album Title
                            tmpObject.put("album", item.getString("album"));
                        }
                        if (item.has("artist")) {
                            // Artist Name
                            tmpObject.put("artist", item.getString("artist"));
                        }
                        if (item.has("title")) {
                            // Track Title
                            tmpObject.put("title", item.getString("title"));
                        }
                        if (item.has("type")) {
                            // Type
                            tmpObject.put("type", item.getString("type"));
                        }
                        if (item.has("fid")) {
                            // File ID
                            tmpObject.put("index", item.getString("fid"));
                        }

                        // A trackState fid replaces the nowPlaying fid in "index". For example,
                        // nowPlaying fid "7" with trackState fid "9" reports index "9".
                        if(response.has("trackState")){
                            JSONObject trackItem = response.getJSONObject("trackState");
                            if(trackItem.has("fid")){
                                tmpObject.put("index",trackItem.getString("fid"));
                            }
                        }
                        // Decided in order. A scope_type of "folder" in any case gives true, and
                        // any other scope_type gives false. Without scope_type, a non-null
                        // categoryPlay with categoryType 1 gives true and other numbers give
                        // false. A null or absent categoryPlay gives false, but a non-null
                        // categoryPlay lacking categoryType leaves the key out.
                        if ( item.has("scope_type")){
                            if ( !item.getString("scope_type").equalsIgnoreCase("folder")){
                                tmpObject.put("playingFromFolder",false);
                            }else {
                                tmpObject.put("playingFromFolder",true);
                            }
                        }else if ( response.has("categoryPlay")){
                            if ( !response.getString("categoryPlay").equalsIgnoreCase("null")){
                                JSONObject jsonObject = response.getJSONObject("categoryPlay");
                                if ( jsonObject.has("categoryType")){
                                    if ( jsonObject.getInt("categoryType") != 1)
                                        tmpObject.put("playingFromFolder",false);
                                    else
                                        tmpObject.put("playingFromFolder",true);
                                }
                            }else
                                tmpObject.put("playingFromFolder",false);
                        }else {
                            tmpObject.put("playingFromFolder",false);
                        }
                        jsonObjectGetMediaProperties.put("nowPlaying", tmpObject);
                    }

                    // Once playTime is present, duration and time are required. If either is
                    // missing, getString throws and no properties response is sent at all.
                    if (response.has("playTime")){
                        JSONObject item = response.getJSONObject("playTime");
                        JSONObject tmpObject = new JSONObject();
                        tmpObject.put("duration", item.getString("duration"));
                        tmpObject.put("time", item.getString("time"));
                        jsonObjectGetMediaProperties.put("playTime", tmpObject);
                        if (item.has("msid")) {
                            // MSID
                            jsonObjectGetMediaProperties.put("msid", item.getString("msid"));
                        }
                    }

                    // random and repeat are copied as whole objects; getJSONObject throws if
                    // either is present but is not an object.
                    if (response.has("random")) {
                        jsonObjectGetMediaProperties.put("random", response.getJSONObject("random"));
                    }
                    if (response.has("repeat")) {
                        jsonObjectGetMediaProperties.put("repeat", response.getJSONObject("repeat"));
                    }
                    // Only totalTracks is kept from trackState, and it is required once trackState
                    // is present; the fid was already used for nowPlaying above.
                    if (response.has("trackState")) {
                        JSONObject item = response.getJSONObject("trackState");
                        JSONObject tmpObject = new JSONObject();
                        tmpObject.put("totalTracks", item.getString("totalTracks"));
                        jsonObjectGetMediaProperties.put("trackState", tmpObject);
                    }

                    // Only "state" survives from playState, and it is required once the section is
                    // present.
                    if (response.has("playState")) {
                        JSONObject item = response.getJSONObject("playState");
                        JSONObject tmpObject = new JSONObject();
                        tmpObject.put("state", item.getString("state"));
                        jsonObjectGetMediaProperties.put("playState", tmpObject);
                    }
                    if(response.has("btCapabilitiesSupport")){
                        jsonObjectGetMediaProperties.put("btCapabilitiesSupport", response.getBoolean("btCapabilitiesSupport"));
                    }

                    // The notifier is called only after every section has parsed. Any
                    // JSONException above skips this call, so the client gets nothing rather than
                    // a partial result.
                    if (mMediaNotifier != null){
                        mMediaNotifier.onMediaGetPropertiesResponse( jsonObjectGetMediaProperties.toString() );
                    }
                } catch (JSONException e){
                    e.printStackTrace();
                }
                break;
            
            // The list is sent only when the reply has "items". An empty array still sends
            // {"items":[]}, while a reply without the key sends nothing. Each entry renames "id"
            // to "index" and keeps album, artist, duration, name and type when present.
            case 81: { // current preview list
                try {
                    JSONObject jsonObjectGetCurrentPreviewList = new JSONObject();
                    JSONArray jsonArrayListItems = new JSONArray();

                    if (response.has("items")) {
                        JSONArray jsonArray = response.getJSONArray("items");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject tmpObject = new JSONObject();
                            JSONObject item = jsonArray.getJSONObject(i);

                            if (item.has("album")) {
                                // Album Title
                                tmpObject.put("album", item.getString("album"));
                            }
                            if (item.has("artist")) {
                                // Artist Name
                                tmpObject.put("artist", item.getString("artist"));
                            }
                            if (item.has("duration")) {
                                // Duration
                                tmpObject.put("duration", item.getString("duration"));
                            }
                            if (item.has("id")) {
                                // Index
                                tmpObject.put("index", item.getString("id"));
                            }
                            if (item.has("name")) {
                                // Item Name
                                tmpObject.put("name", item.getString("name"));
                            }
                            if (item.has("type")) {
                                // Type
                                tmpObject.put("type", item.getString("type"));
                            }
                            jsonArrayListItems.put(tmpObject);
                        }

                        jsonObjectGetCurrentPreviewList.put("items", jsonArrayListItems);
                        if (mMediaNotifier != null) {
                            mMediaNotifier.onGetCurrentPreviewListResponse(jsonObjectGetCurrentPreviewList.toString());
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } break;

            // Both request types share one path. The whole reply is serialized and encoded with
            // the platform default charset, UTF-8 on Android, and the byte count is passed as the
            // length, which exceeds the character count when the text holds non-ASCII characters.
            case 111: // feature responses
            case 112: {
                if ( response != null){
                    byte[] featureBytes = response.toString().getBytes();
                    if(mMediaNotifier != null){
                        mMediaNotifier.onGetFeatureResponse(featureBytes, featureBytes.length);
                    }
                }
            } break;

            // The reply text is forwarded unchanged, with no fields selected.
            case 97:{ // HMI browse status
                if ( mMediaNotifier != null)
                    mMediaNotifier.onGetHMIBrowseStateResponse( response.toString() );
            } break;

            // Cases 84, 92, 91, 90, 89 and 87 all reduce the reply to "count" and "type" as
            // strings, leaving out either one when absent. They differ only in which notifier
            // method they call.
            case 84:{ // select item
                try{
                    JSONObject selectitem = new JSONObject();
                    if(response.has("count"))
                        selectitem.put("count",response.getString("count"));
                    if(response.has("type"))
                        selectitem.put("type",response.getString("type"));

                    if ( mMediaNotifier != null)
                        mMediaNotifier.onSelectItemResponse(selectitem.toString());

                }catch (JSONException e){
                    e.printStackTrace();
                }
            } break;

            case 92:{ // go to previous
                try{
                    JSONObject goToPrev = new JSONObject();
                    if(response.has("count"))
                        goToPrev.put("count",response.getString("count"));
                    if(response.has("type"))
                        goToPrev.put("type",response.getString("type"));

                    if ( mMediaNotifier != null)
                         mMediaNotifier.onGoToPrevResponse(goToPrev.toString());

                }catch (JSONException e){
                    e.printStackTrace();
                }
            } break;

            case 91:{ // go to videos
                try{
                    JSONObject goToVideos = new JSONObject();
                    if(response.has("count"))
                        goToVideos.put("count",response.getString("count"));
                    if(response.has("type"))
                        goToVideos.put("type",response.getString("type"));

                    if ( mMediaNotifier != null)
                        mMediaNotifier.onGoToVideosResponse(goToVideos.toString());

                }catch (JSONException e){
                    e.printStackTrace();
                }
            } break;

            case 90:{ // go to audios
                try{
                    JSONObject goToAudios = new JSONObject();
                    if(response.has("count"))
                        goToAudios.put("count",response.getString("count"));
                    if(response.has("type"))
                        goToAudios.put("type",response.getString("type"));

                    if ( mMediaNotifier != null)
                        mMediaNotifier.onGoToAudiosResponse(goToAudios.toString());

                }catch (JSONException e){
                    e.printStackTrace();
                }
            } break;

            case 89:{ // go to root
                try{
                    JSONObject goToRoot = new JSONObject();
                    if(response.has("count"))
                        goToRoot.put("count",response.getString("count"));
                    if(response.has("type"))
                        goToRoot.put("type",response.getString("type"));
                    
                    if ( mMediaNotifier != null)
                        mMediaNotifier.onGoToRootResponse(goToRoot.toString());

                }catch (JSONException e){
                    e.printStackTrace();
                }
            } break;

            case 87:{ // image count
                try{
                    JSONObject imageCount = new JSONObject();
                    if(response.has("count"))
                        imageCount.put("count",response.getString("count"));
                    if(response.has("type"))
                        imageCount.put("type",response.getString("type"));

                    if ( mMediaNotifier != null)
                        mMediaNotifier.onGetImageCountResponse(imageCount.toString());

                }catch (JSONException e){
                    e.printStackTrace();
                }
            } break;

            // Renames "filename" to "fileName" and reads "index" with getInt, so the client gets a
            // JSON number where the other lists carry a string. A non-numeric index throws and
            // drops the whole list.
            case 88:{ // image list
                try{
                    JSONObject jsonObjectGetImageList = new JSONObject();
                    JSONArray jsonArrayListItems = new JSONArray();

                    if (response.has("images")) {
                        JSONArray jsonArray = response.getJSONArray("images");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject tmpObject = new JSONObject();
                            JSONObject item = jsonArray.getJSONObject(i);

                            if (item.has("filename")) {
                                // filename
                                tmpObject.put("fileName", item.getString("filename"));
                            }
                            if (item.has("index")) {
                                // Index
                                tmpObject.put("index", item.getInt("index"));
                            }
                            jsonArrayListItems.put(tmpObject);
                        }

                        jsonObjectGetImageList.put("images", jsonArrayListItems);

                        if ( mMediaNotifier != null)
                            mMediaNotifier.onGetImageListResponse(jsonObjectGetImageList.toString());
                    }


                }catch (JSONException e){
                    e.printStackTrace();
                }
            } break;

            // Same layout as the preview list, but without duration and with browsable and a
            // renamed browseLevel added. getString converts a boolean browsable into the text
            // "true" or "false".
            case 86:{ // get items
                try{
                    JSONObject jsonObjectGetItems = new JSONObject();
                    JSONArray jsonArrayListItems = new JSONArray();

                    if (response.has("items")) {
                        JSONArray jsonArray = response.getJSONArray("items");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject tmpObject = new JSONObject();
                            JSONObject item = jsonArray.getJSONObject(i);

                            if (item.has("album")) {
                                // Album Title
                                tmpObject.put("album", item.getString("album"));
                            }
                            if (item.has("artist")) {
                                // Artist Name
                                tmpObject.put("artist", item.getString("artist"));
                            }
                            if (item.has("name")) {
                                // Item Name
                                tmpObject.put("name", item.getString("name"));
                            }
                            if (item.has("browsable")) {
                                // Browsable
                                tmpObject.put("browsable", item.getString("browsable"));
                            }
                            if (item.has("browselevel")) {
                                // Browse Level
                                tmpObject.put("browseLevel", item.getString("browselevel"));
                            }
                            if (item.has("id")) {
                                // Index
                                tmpObject.put("index", item.getString("id"));
                            }
                            if (item.has("type")) {
                                // Type
                                tmpObject.put("type", item.getString("type"));
                            }
                            jsonArrayListItems.put(tmpObject);
                        }
                        jsonObjectGetItems.put("items", jsonArrayListItems);

                        if ( mMediaNotifier != null)
                            mMediaNotifier.onGetItemsResponse(jsonObjectGetItems.toString());
                    }


                }catch (JSONException e){
                    e.printStackTrace();
                }
            } break;

            // "path" carries the image as hexadecimal text, not as a location. It is decoded,
            // written to a fixed file at the external storage root, and the client receives that
            // file's path. Each failure route (an empty or "null" value, a refused permission, or
            // any exception) reports {"path":null} instead, so each reply produces one album-art
            // notification when a notifier is set.
            case 93:{ // album art
                try{
                    String elementId = response.getString("path");
                    if ( elementId != null && !elementId.isEmpty() && !"null".equalsIgnoreCase(elementId)){
                        // the image arrives as a hex string, two characters per byte
                        int totalByte = elementId.length()/2;

                        String filepath = Environment.getExternalStorageDirectory().getAbsolutePath();
                        // Because the name is fixed, each album-art reply overwrites the previous
                        // image. imgPath is the same location in string form, and it is what the
                        // client receives.
                        File imgfile = new File(filepath, "test.jpg");
                        String imgPath = filepath+"/test.jpg";
                        Log.d(TAG,"Song path is : "+imgPath);

                        int i = 0;
                        byte[] imgBytes = new byte[totalByte];
                        
                        // Each pair of characters becomes one byte, high nibble first, in upper or
                        // lower case. For example "3C" gives 3*16+12 = 60, and "ff" gives 255, which
                        // the byte cast stores as -1.
                        while(i < totalByte) {
                            int highNibble = elementId.charAt(i*2);
                            highNibble = Character.digit(highNibble, 16);
                            
                            int lowNibble = elementId.charAt((i*2)+1);
                            lowNibble = Character.digit(lowNibble, 16);
                            imgBytes[i] = (byte)((highNibble*16)+lowNibble);
                            i++;
                        }

                        // Writing depends on WRITE_EXTERNAL_STORAGE being granted. Without it, the
                        // decoded bytes are discarded and a null path is reported.
                        if (ContextCompat.checkSelfPermission(mAppContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                            // Passing false opens the file to overwrite rather than append. The
                            // finally block closes, and so flushes, the buffered stream even when
                            // write throws; that exception then reaches the outer catch, which
                            // reports a null path.
                            FileOutputStream fos = new FileOutputStream(imgfile,false);
                            BufferedOutputStream bos = new BufferedOutputStream(fos);
                            try {
                                bos.write(imgBytes);
                            } finally {
                                bos.close();
                            }

                            JSONObject albumart = new JSONObject();
                            albumart.put("path",imgPath);
                            if(mMediaNotifier != null){
                                mMediaNotifier.onGetAlbumArtResponse(albumart.toString());
                            }
                        }else {
                            Log.d(TAG, "Write to External storage permission denied");
                            JSONObject albumart = new JSONObject();
                            albumart.put("path",JSONObject.NULL);
                            if(mMediaNotifier != null){
                                mMediaNotifier.onGetAlbumArtResponse(albumart.toString());
                            }
                        }
                    }else {
                        JSONObject albumart = new JSONObject();
                        albumart.put("path",JSONObject.NULL);
                        if(mMediaNotifier != null){
                            mMediaNotifier.onGetAlbumArtResponse(albumart.toString());  
                        }
                    }
                }catch (Exception e){
                    // Catches Exception rather than only JSONException, so a missing "path" key,
                    // I/O failures and permission errors all end in a null-path reply.
                    e.printStackTrace();
                    JSONObject albumart = new JSONObject();
                    albumart.put("path",JSONObject.NULL);
                    if(mMediaNotifier != null){
                        mMediaNotifier.onGetAlbumArtResponse(albumart.toString()); 
                    }
                }
            } break;

            // Built exactly like the preview list. Callback 63 in onCallBackReceived produces the
            // same shape for pushed updates.
            case 83:{ // recently played list
                try{
                    JSONObject jsonObjectGetRecentlyPlayedList = new JSONObject();
                    JSONArray jsonArrayListItems = new JSONArray();

                    if (response.has("items")) {
                        JSONArray jsonArray = response.getJSONArray("items");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject tmpObject = new JSONObject();
                            JSONObject item = jsonArray.getJSONObject(i);

                            if (item.has("album")) {
                                // Album Title
                                tmpObject.put("album", item.getString("album"));
                            }
                            if (item.has("artist")) {
                                // Artist Name
                                tmpObject.put("artist", item.getString("artist"));
                            }
                            if (item.has("duration")) {
                                // Duration
                                tmpObject.put("duration", item.getString("duration"));
                            }
                            if (item.has("id")) {
                                // Index
                                tmpObject.put("index", item.getString("id"));
                            }
                            if (item.has("name")) {
                                // Item Name
                                tmpObject.put("name", item.getString("name"));
                            }
                            if (item.has("type")) {
                                // Type
                                tmpObject.put("type", item.getString("type"));
                            }
                            jsonArrayListItems.put(tmpObject);
                        }
                        jsonObjectGetRecentlyPlayedList.put("items", jsonArrayListItems);

                        if ( mMediaNotifier != null)
                            mMediaNotifier.onGetRecentlyPlayedListResponse(jsonObjectGetRecentlyPlayedList.toString());
                    }


                }catch (JSONException e){
                    e.printStackTrace();
                }
            } break;

            default:
                break;
        }
    }

    /**
     * Uses the same routing scheme as onApiCallResponseReceived, keyed by EnumRemoteCallBacks.
     * Each case reshapes the callback and calls one of the notifier's update methods; unknown
     * types are ignored.
     */
    @Override
    public void onCallBackReceived(int callBackType, JSONObject result) {
        Log.d(TAG, "onCallBackReceived: "+callBackType);
        // A callBackType outside the EnumRemoteCallBacks range throws
        // ArrayIndexOutOfBoundsException before any case runs.
        switch( EnumRemoteCallBacks.values()[ callBackType ].ordinal() ){
            // Builds the now-playing update from album, artist, title, type, index and folder
            // scope.
            case 11: { // now playing info
                try{
                    JSONObject jsonObjectNowPlayingInfo = new JSONObject();
                    if ( result.has("album"))
                        jsonObjectNowPlayingInfo.put("album",result.getString("album"));
                    if ( result.has("artist"))
                        jsonObjectNowPlayingInfo.put("artist",result.getString("artist"));
                    // title falls back to filename when title is missing or blank after trimming;
                    // if filename is also missing or blank, no title key is sent. For example,
                    // title "  " with filename "a.mp3" sends title "a.mp3".
                    if ( result.has("title")) {
                        if (result.getString("title").trim().isEmpty()) {
                            if ( result.has("filename") && !result.getString("filename").trim().isEmpty())
                                jsonObjectNowPlayingInfo.put("title", result.getString("filename"));
                        } else {
                            jsonObjectNowPlayingInfo.put("title", result.getString("title"));
                        }
                    }else if (result.has("filename") && !result.getString("filename").trim().isEmpty())
                        jsonObjectNowPlayingInfo.put("title",result.getString("filename"));
                    if ( result.has("type"))
                        jsonObjectNowPlayingInfo.put("type",result.getString("type"));
                    // fid is preferred over index, and both are read with getInt, so the client
                    // gets a number here, unlike the string index in the media properties reply. A
                    // non-numeric value throws and suppresses the whole update.
                    if ( result.has("fid"))
                        jsonObjectNowPlayingInfo.put("index",result.getInt("fid"));
                    else if (result.has("index"))
                        jsonObjectNowPlayingInfo.put("index",result.getInt("index"));
                    // playingFromFolder is always present in this update: true only for a
                    // scope_type of "folder", and false when scope_type is absent.
                    if ( result.has("scope_type"))
                        jsonObjectNowPlayingInfo.put("playingFromFolder",result.getString("scope_type").equalsIgnoreCase("folder"));
                    else
                        jsonObjectNowPlayingInfo.put("playingFromFolder",false);

                    if (mMediaNotifier != null)
                        mMediaNotifier.onNowPlayingUpdate(jsonObjectNowPlayingInfo.toString());

                } catch (JSONException  e){
                    e.printStackTrace();
                }
            } break;

            // "state" is required; without it getString throws and no play-state update is sent.
            case 12: { // play state
                try{
                    JSONObject jsonObjectPlayState = new JSONObject();
                    jsonObjectPlayState.put("state",result.getString("state"));
                    if (mMediaNotifier != null)
                        mMediaNotifier.onPlayStateUpdate(jsonObjectPlayState.toString());

                }catch (JSONException e){
                    e.printStackTrace();
                }
            } break;

            // Both duration and time are required; if either is missing, getString throws and no
            // play-time update is sent.
            case 13: { // play time
                try{
                    JSONObject jsonObjectPlayTime = new JSONObject();
                    jsonObjectPlayTime.put("duration",result.getString("duration"));
                    jsonObjectPlayTime.put("time",result.getString("time"));
                    if (mMediaNotifier != null)
                        mMediaNotifier.onPlayTimeUpdate(jsonObjectPlayTime.toString());

                }catch (JSONException e){
                    e.printStackTrace();
                }
            } break;

            // Repeat (8) and shuffle (9) both carry only a required "mode" and differ only in the
            // notifier method they call.
            case 8: { // repeat state
                try{
                    JSONObject jsonObjectMode = new JSONObject();
                    jsonObjectMode.put("mode",result.getString("mode"));
                    if (mMediaNotifier != null)
                        mMediaNotifier.onRepeatStateUpdate(jsonObjectMode.toString() );

                }catch (JSONException e){
                    e.printStackTrace();
                }
            } break;

            case 9: { // shuffle state
                try{
                    JSONObject jsonObjectMode = new JSONObject();
                    jsonObjectMode.put("mode",result.getString("mode"));
                    if (mMediaNotifier != null)
                        mMediaNotifier.onShuffleStateUpdate(jsonObjectMode.toString() );

                }catch (JSONException e){
                    e.printStackTrace();
                }
            } break;

            // Forwarded as raw text, like the browse status reply.
            case 65: { // HMI browse state
                if ( mMediaNotifier != null)
                    mMediaNotifier.onHMIBrowseState( result.toString() );
            } break;

            // Encoded to bytes in the same way as feature replies 111 and 112, with the byte count
            // as the length.
            case 78: { // feature update
                if ( result != null){
                    byte[] featureBytes = result.toString().getBytes();
                    if ( mMediaNotifier != null){
                            mMediaNotifier.onFeatureUpdate(featureBytes, featureBytes.length);
                    }
                }
            } break;

            // Same shape as reply 83, but sent through onRecentlyPlayedListUpdate.
            case 63:{ // recently played list update
                try{
                    JSONObject jsonObjectGetRecentlyPlayedList = new JSONObject();
                    JSONArray jsonArrayListItems = new JSONArray();

                    if (result.has("items")) {
                        JSONArray jsonArray = result.getJSONArray("items");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject tmpObject = new JSONObject();
                            JSONObject item = jsonArray.getJSONObject(i);

                            if (item.has("album")) {
                                // Album Title
                                tmpObject.put("album", item.getString("album"));
                            }
                            if (item.has("artist")) {
                                // Artist Name
                                tmpObject.put("artist", item.getString("artist"));
                            }
                            if (item.has("duration")) {
                                // Duration
                                tmpObject.put("duration", item.getString("duration"));
                            }
                            if (item.has("id")) {
                                // Index
                                tmpObject.put("index", item.getString("id"));
                            }
                            if (item.has("name")) {
                                // Item Name
                                tmpObject.put("name", item.getString("name"));
                            }
                            if (item.has("type")) {
                                // Type
                                tmpObject.put("type", item.getString("type"));
                            }
                            jsonArrayListItems.put(tmpObject);
                        }
                        jsonObjectGetRecentlyPlayedList.put("items", jsonArrayListItems);
                        if ( mMediaNotifier != null)
                            mMediaNotifier.onRecentlyPlayedListUpdate(jsonObjectGetRecentlyPlayedList.toString());
                    }


                }catch (JSONException e){
                    e.printStackTrace();
                }
            } break;

            case 16:{ // playing from folder
                try{
                    JSONObject jsonObjectPlayingFromFolder = new JSONObject();
                    if ( result.has("categoryType")){
                        // The "null" text test runs first, so getInt is never reached for a JSON
                        // null, which would throw. categoryType 1 gives true, and any other number
                        // or null gives false. Without categoryType, nothing is sent.
                        if ( !result.getString("categoryType").equalsIgnoreCase("null") && result.getInt("categoryType") == 1 )
                            jsonObjectPlayingFromFolder.put("playingFromFolder",true);
                        else
                            jsonObjectPlayingFromFolder.put("playingFromFolder",false);
                        if ( mMediaNotifier != null){
                            mMediaNotifier.onPlayingFromFolderUpdate(jsonObjectPlayingFromFolder.toString());
                        }
                    }

                }catch (JSONException e){
                    e.printStackTrace();
                }
            } break;

            // Forwarded unchanged as text.
            case 64:{ // track session state
                if ( mMediaNotifier != null)
                    mMediaNotifier.onTrackSessionUpdate( result.toString() );
            } break;

            default:
                break;
        }
    }

    /**
     * After the connection and variant gates, the type range is checked, then the name and id go
     * to setMediaPlayAll.
     */
    @Override
    public int playAll(int id, int type) {
        if (prefs.getBoolean("connected", false)) {
            int variant = prefs.getInt("variant", -1);
            if(!Utils.checkIfValid(variant)){
                return -2;
            }else if(variant == 0 || variant == 1){
                return -2;
            }
            // Only 1 to 21 pass, so convertTypeToString always returns a name; for example, type
            // 14 sends "folder" with the id. Type 0 is refused even though convertTypeToString
            // maps it.
            if (type < 1 || type > 21)
                return -2;

            String colType = convertTypeToString( type );
            MediaManager.getInstance(mAppContext).setMediaPlayAll(id,colType,this);
            return 0;
        }
        
        return -1;
    }

    /**
     * Needs only the connected flag and sends code 95 through the shared key press helper.
     */
    @Override
    public int playPause() {
        if (prefs.getBoolean("connected", false)) {
            MediaManager.getInstance(mAppContext).sendMediaKeyCodePress(95, this);
            return 0;
        }
        return -1;
    }

    /**
     * Shares sendMediaImageAndVideoPress with showImageOnHU and differs only in the code passed:
     * 306 here, 307 there.
     */
    @Override
    public int playVideo(int id) {
        if (prefs.getBoolean("connected", false)) {
            int variant = prefs.getInt("variant", -1);
            if(!Utils.checkIfValid(variant)){
                return -2;
            }else if(variant == 0 || variant == 1){
                return -2;
            }
            MediaManager.getInstance(mAppContext).sendMediaImageAndVideoPress(306, id, this);
            return 0;
        }
        return -1;
    }

    /**
     * Code 97 through the key press helper; this is unrelated to the 97 that getHMIBrowseStatus
     * passes to ModeManager.
     */
    @Override
    public int prevFolder() {
        if (prefs.getBoolean("connected", false)) {
            MediaManager.getInstance(mAppContext).sendMediaKeyCodePress( 97, this );
            return 0;
        }
        return -1;
    }

    /**
     * Code 101 through the key press helper, with no variant gate.
     */
    @Override
    public int prevTrack() {
        if (prefs.getBoolean("connected", false)) {
            MediaManager.getInstance(mAppContext).sendMediaKeyCodePress( 101, this );
            return 0;
        }
        return -1;
    }

    /**
     * Code 106 through the key press helper. The resulting mode changes arrive as callback 8.
     */
    @Override
    public int repeat() {
        if (prefs.getBoolean("connected", false)) {
            MediaManager.getInstance( mAppContext).sendMediaKeyCodePress( 106, this);
            return 0;
        }

        return -1;
    }

    /**
     * time goes to sendMediaManualSeek with no range check here.
     */
    @Override
    public int seekToTime(int time) {
        if (prefs.getBoolean("connected", false)) {
            int variant = prefs.getInt("variant", -1);
            if(!Utils.checkIfValid(variant)){
                return -2;
            }else if(variant == 0 || variant == 1){
                return -2;
            }
            MediaManager.getInstance(mAppContext).sendMediaManualSeek(time, this);
            return 0;
        }
        return -1;
    }

    /**
     * offset goes straight to sendMediaPreviewOffset with no range check here.
     */
    @Override
    public int selectCurrentPreviewItem(int offset) {
        if (prefs.getBoolean("connected", false)) {
            int variant = prefs.getInt("variant", -1);
            if(!Utils.checkIfValid(variant)){
                return -2;
            }else if(variant == 0 || variant == 1){
                return -2;
            }
            MediaManager.getInstance(mAppContext).sendMediaPreviewOffset(offset, this);
            return 0;
        }
        return -1;
    }

    /**
     * Uses the same gates and type range as playAll, then calls setMediaSelectItem. Its reply is
     * case 84, reduced to count and type.
     */
    @Override
    public int selectItem(int id, int type) {
        if (prefs.getBoolean("connected", false)) {
            int variant = prefs.getInt("variant", -1);
            if(!Utils.checkIfValid(variant)){
                return -2;
            }else if(variant == 0 || variant == 1){
                return -2;
            }
            if (type < 1 || type > 21)
                return -2;

            String colType = convertTypeToString(type);
            MediaManager.getInstance(mAppContext).setMediaSelectItem(id,colType,this);
            return 0;
        }
        return -1;
    }

    /**
     * fid goes to sendMediaSelectedRecentlyPlayedFid unchanged.
     */
    @Override
    public int selectRecentlyPlayedItem(int fid) {
        if (prefs.getBoolean("connected", false)) {
            int variant = prefs.getInt("variant", -1);
            if(!Utils.checkIfValid(variant)){
                return -2;
            }else if(variant == 0 || variant == 1){
                return -2;
            }
            MediaManager.getInstance(mAppContext).sendMediaSelectedRecentlyPlayedFid(fid, this);
            return 0;
        }
        return -1;
    }

    /**
     * Mirrors getFeature: it tests prefs for null, passes only the array, and returns
     * setSubFeature's result directly.
     */
    @Override
    public int setFeature(byte[] payload, int length) {
        if ( prefs != null && prefs.getBoolean("connected", false)) {
            return MediaManager.getInstance(mAppContext).setSubFeature(payload, this);
        }
        return -1;
    }

    /**
     * Uses code 307 with the shared image-and-video helper, behind the variant gate.
     */
    @Override
    public int showImageOnHU(int id) {
        if (prefs.getBoolean("connected", false)) {
            int variant = prefs.getInt("variant", -1);
            if(!Utils.checkIfValid(variant)){
                return -2;
            }else if(variant == 0 || variant == 1){
                return -2;
            }
            MediaManager.getInstance(mAppContext).sendMediaImageAndVideoPress(307, id, this);
            return 0;
        }
        return -1;
    }

    /**
     * Code 105 through the key press helper. The resulting mode changes arrive as callback 9.
     */
    @Override
    public int shuffle() {
        if (prefs.getBoolean("connected", false)) {
            MediaManager.getInstance(mAppContext).sendMediaKeyCodePress(105, this);
            return 0;
        }
        return -1;
    }

    /**
     * Replaces any earlier notifier, and passing null stops all notifications. It needs no context
     * or connection, so it can run before setAppContext, and it always returns 0.
     */
    @Override
    public int subscribeForMediaCallbacks(IMediaNotifier notifier) {
        mMediaNotifier = notifier;
        return 0;
    }


}
