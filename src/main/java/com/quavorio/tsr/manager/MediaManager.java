/*
 * Builds small JSON parameter objects for media browsing, playback keys and seeking, and passes
 * each one as a string to Utils.constructDataPacketWithInputParams. Each call also receives the
 * ReceiverManager instance, the constant 1, a per-request number and the caller's callback. A
 * single shared instance comes from getInstance and keeps no per-request state, so the methods can
 * be called in any order. Results reach the caller only through the callback; only the two
 * byte-array methods also return the int from the packet call. Requests driven by a key choose
 * their number through getEnumOrdinal instead of a fixed value.
 */
package com.quavorio.tsr.manager;

import android.content.Context;

import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provides interface to control media related activity in the receiver device.
 * 
 */
public class MediaManager
{
	private static final String TAG = "MediaManager";
	
	/**
	 * Lazily created shared instance; it is set once in getInstance and never cleared here.
	 */
	private static MediaManager mMediaManager;
	
	/**
	 * The context is accepted but not stored, so the instance holds no state.
	 */
	private MediaManager(Context context)
	{
	}
	
	// Maps a media key code to the service action used for the packet.
	private int getEnumOrdinal(int keyCode)
	{
		// Example: 105 and 106 both give 8, 95 gives 6, and any code not listed, such as 104,
		// falls to the default 0, so the packet call receives 0 rather than an error.
		switch (keyCode)
		{
			case 100:
				return 9;
			case 101:
				return 10;
			case 102:
				return 12;
			case 103:
				return 11;
			case 96:
				return 13;
			case 95:
				return 6;
			case 97:
				return 14;
			case 105:
			case 106:
				return 8;
			default:
				return 0;
		}
	}
	
	/**
	 * The outer null test skips locking once the instance exists. The inner test, inside the class
	 * lock, stops two threads that both saw null from building two instances. Only the first
	 * caller's context reaches the constructor.
	 */
	public static MediaManager getInstance(Context context)
	{
		if (mMediaManager == null)
		{
			synchronized (MediaManager.class)
			{
				if (mMediaManager == null)
				{
					mMediaManager = new MediaManager(context);
				}
			}
		}
		return mMediaManager;
	}
	
	public void getAlbumArt(int fid, IRCAResponseReceiverInterface callBack)
	{
		JSONObject paramObject = new JSONObject();
		// If put throws, the exception is only printed and the packet is still sent without the
		// key; every method below follows the same pattern.
		try
		{
			paramObject.put("fid", fid);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		// ReceiverManager.getInstance is read at send time, not cached, and 93 is passed through
		// unchanged as the request number.
		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
		1, 93,
				paramObject.toString(), callBack);
	}

	public void getImageCount(int msid, IRCAResponseReceiverInterface callBack)
	{
		JSONObject paramObject = new JSONObject();
		try
		{
			paramObject.put("msid", msid);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
				1, 87,
				paramObject.toString(), callBack);
	}
	
	public void getImageList(int msid, int start, int count, IRCAResponseReceiverInterface callBack)
	{
		JSONObject paramObject = new JSONObject();
		try
		{
			// Key order in the calls does not matter, since JSONObject is keyed by name.
			paramObject.put("count", count);
			paramObject.put("msid", msid);
			paramObject.put("start", start);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
		1, 88,
		paramObject.toString(), callBack);
	}
	
	/**
	 * Builds the same JSON shape as getImageList but sends it with 86. The argument order here is
	 * count, msid, start, unlike getImageList's msid, start, count, so callers must not mix them
	 * up.
	 */
	public void getItems(int count, int msid, int start, IRCAResponseReceiverInterface callBack)
	{
		JSONObject paramObject = new JSONObject();
		try
		{
			paramObject.put("count", count);
			paramObject.put("msid", msid);
			paramObject.put("start", start);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
		1, 86,
		paramObject.toString(), callBack);
	}
	
	// for avrcp version //
	public void getMediaAVRCPVersion(IRCAResponseReceiverInterface callBack)
	{
		JSONObject paramObject = new JSONObject();
		JSONArray propsArray = new JSONArray();
		// Sent as {"props":["avrcpInfo"]}.
		propsArray.put("avrcpInfo");
		
		try
		{
			paramObject.put("props", propsArray);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
		1, 15,
				paramObject.toString(), callBack);
	}
	
	public void getMediaCurrentTrackList(int count, int start, IRCAResponseReceiverInterface callBack)
	{
		JSONObject paramObject = new JSONObject();
		
		try
		{
			paramObject.put("count", count);
			paramObject.put("start", start);
			
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
		1, 81,
		paramObject.toString(), callBack);
	}
	
	public void getMediaFolderCount(IRCAResponseReceiverInterface callBack)
	{
		JSONObject paramObject = new JSONObject();
		JSONArray propsArray = new JSONArray();
		propsArray.put("folderCount");
		
		try
		{
			paramObject.put("props", propsArray);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		// Shares number 15 with getMediaAVRCPVersion and getMediaProperties; only the props list
		// tells these requests apart.
		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
		1, 15,
				paramObject.toString(), callBack);
	}
	
	public void getMediaProperties(IRCAResponseReceiverInterface callBack)
	{
		JSONObject paramObject = new JSONObject();
		// Nine property names go in one array, including avrcpInfo, so this single request also
		// covers what getMediaAVRCPVersion asks for.
		JSONArray propsArray = new JSONArray();
		propsArray.put("categoryPlay");
		propsArray.put("nowPlaying");
		propsArray.put("playState");
		propsArray.put("playTime");
		propsArray.put("random");
		propsArray.put("repeat");
		propsArray.put("trackState");
		propsArray.put("readyToBrowse");
		propsArray.put("avrcpInfo");
		
		try
		{
			paramObject.put("props", propsArray);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
				1, 15,
				paramObject.toString(), callBack);
	}
	
	public void getMediaRecentlyPlayedList(IRCAResponseReceiverInterface callBack)
	{
		JSONObject paramObject = new JSONObject();
		try
		{
			paramObject.put("recent", "");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
		1, 83,
				paramObject.toString(), callBack);
	}
	
	public int getSubFeature(byte[] params, IRCAResponseReceiverInterface callBack)
	{
		// Takes raw bytes instead of JSON, passes them through with 111, and returns whatever int
		// the packet call returns.
		return Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
				1, 111,
				params, callBack);
	}
	
	public void goToAudios(int msid, IRCAResponseReceiverInterface callBack)
	{
		JSONObject paramObject = new JSONObject();
		try
		{
			paramObject.put("msid", msid);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		// goToAudios, goToRoot and goToVideos send the identical {"msid":n} object and differ only
		// in the number: 90, 89 and 91.
		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
		1, 90,
		paramObject.toString(), callBack);
	}
	
	public void goToPrev(IRCAResponseReceiverInterface callBack)
	{
		JSONObject paramObject = new JSONObject();
		try
		{
			paramObject.put("prev", "");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
		1, 92,
		paramObject.toString(), callBack);
	}
	
	public void goToRoot(int msid, IRCAResponseReceiverInterface callBack)
	{
		JSONObject paramObject = new JSONObject();
		try
		{
			paramObject.put("msid", msid);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
		1, 89,
		paramObject.toString(), callBack);
	}
	
	public void goToVideos(int msid, IRCAResponseReceiverInterface callBack)
	{
		JSONObject paramObject = new JSONObject();
		try
		{
			paramObject.put("msid", msid);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
		1, 91,
		paramObject.toString(), callBack);
	}
	
	public void sendFastForwardAndReverse(int key, String status, IRCAResponseReceiverInterface callBack)
	{
		JSONObject paramObject = new JSONObject();
		try
		{
			// keySource is fixed at 7 in every key-style request in this class.
			paramObject.put("keySource", 7);
			paramObject.put("keyCode", key);
			paramObject.put("status", status);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		// The number comes from getEnumOrdinal(key), so a key outside its table yields 0. A null
		// status removes the key from the JSON, so it is left out of the packet.
		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
		1, getEnumOrdinal(key),
		paramObject.toString(), callBack);
	}
	
	public void sendMediaImageAndVideoPress(int key, int id, IRCAResponseReceiverInterface callBack)
	{
		JSONObject paramObject = new JSONObject();
		try
		{
			paramObject.put("keySource", 7);
			paramObject.put("keyCode", key);
			paramObject.put("id", id);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		// Unlike the other key senders, this one uses a fixed 6 whatever the key is, while
		// getEnumOrdinal maps only 95 to 6.
		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
		1, 6,
				paramObject.toString(), callBack);
	}
	
	public void sendMediaKeyCodePress(int key, IRCAResponseReceiverInterface callBack)
	{
		JSONObject paramObject = new JSONObject();
		try
		{
			paramObject.put("keySource", 7);
			paramObject.put("keyCode", key);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
		1, getEnumOrdinal(key),
		paramObject.toString(), callBack);
	}
	
	public void sendMediaManualSeek(int position, IRCAResponseReceiverInterface callBack)
	{
		JSONObject paramObject = new JSONObject();
		try
		{
			paramObject.put("keySource", 7);
			// The key code is fixed at 104, which getEnumOrdinal does not list, so the number 7 is
			// given directly. The position goes into sec unchanged, with no range check.
			paramObject.put("keyCode", 104);
			paramObject.put("sec", position);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
		1, 7,
		paramObject.toString(), callBack);
	}
	
	public void sendMediaPreviewOffset(int key, IRCAResponseReceiverInterface callBack)
	{
		JSONObject paramObject = new JSONObject();
		try
		{
			// The key argument is sent under offset, not keyCode, and it is not mapped through
			// getEnumOrdinal.
			paramObject.put("offset", key);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
		1, 82,
				paramObject.toString(), callBack);
	}
	
	public void sendMediaSelectedRecentlyPlayedFid(int fid, IRCAResponseReceiverInterface callBack)
	{
		JSONObject paramObject = new JSONObject();
		try
		{
			paramObject.put("fid", fid);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
		1, 95,
				paramObject.toString(), callBack);
	}
	
	public void setMediaPlayAll(int id, String type, IRCAResponseReceiverInterface callBack)
	{
		JSONObject paramObject = new JSONObject();
		try
		{
			// setMediaPlayAll and setMediaSelectItem send the same id and type pair and differ
			// only in the number, 85 here and 84 below.
			paramObject.put("id", id);
			paramObject.put("type", type);
			
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
		1, 85,
				paramObject.toString(), callBack);
	}
	
	public void setMediaSelectItem(int id, String type, IRCAResponseReceiverInterface callBack)
	{
		JSONObject paramObject = new JSONObject();
		try
		{
			paramObject.put("id", id);
			paramObject.put("type", type);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
		1, 84,
				paramObject.toString(), callBack);
	}
	
	public void setSelectedPreviewItem(int key, IRCAResponseReceiverInterface callBack)
	{
		JSONObject paramObject = new JSONObject();
		try
		{
			// Fixed id and type; the key argument is not used.
			paramObject.put("id", "5");
			// The id is sent as the JSON string "5", not as a number, unlike the int id in
			// setMediaSelectItem.
			paramObject.put("type", "genres");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
		1, 94,
				paramObject.toString(), callBack);
	}
	
	public int setSubFeature(byte[] params, IRCAResponseReceiverInterface callBack)
	{
		// Mirrors getSubFeature with 112: the bytes are forwarded as given and the int result is
		// returned to the caller.
		return Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
				1, 112,
				params, callBack);
	}
}
