/*
 * Tests SharedPreferenceUtil with both Gson-serialised objects and plain typed values. Objects are
 * read back either by Class or by a TypeToken. A missing entry, a null write or a non-JSON string
 * all fall back to the default the caller passes. A key read as the wrong primitive type also
 * gives the default. Everything is cleared before each test, so values from one test never reach
 * another.
 */
package com.misavex.connectnextappone.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharedPreferenceUtilTest {

    /**
     * Gson fills fields by reflection, so this target needs no getters, setters or public fields.
     */
    static class Model {
        String name;
        int version;
    }

    private SharedPreferenceUtil prefs;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        prefs = SharedPreferenceUtil.getInstance(context);
        // Clearing runs before every test, so each one starts from an empty store.
        prefs.clear();
    }

    @Test
    public void objectAndGenericMapRoundTripThroughGson() {
        Model model = new Model();
        model.name = "hindi";
        model.version = 7;
        // The write reports true when the value was stored.
        assertTrue(prefs.writeObjectsSharePreferences("VOICE_COMMAND_DISCOVERY", model));
        Model read = prefs.getObjectSharedPreferences("VOICE_COMMAND_DISCOVERY", null, Model.class);
        assertEquals("hindi", read.name);
        assertEquals(7, read.version);

        HashMap<String, Integer> mapping = new HashMap<>();
        mapping.put("lang.zip", 2);
        prefs.writeObjectsSharePreferences("MIHUP_FILE_DOWNLOAD_MAPPING", mapping);
        // The anonymous subclass keeps the generic type HashMap<String, Integer> available at
        // runtime.
        TypeToken typeToken = new TypeToken<HashMap<String, Integer>>() {
        };
        HashMap<String, Integer> readMap = prefs.getObjectSharedPreferences("MIHUP_FILE_DOWNLOAD_MAPPING", new HashMap<String, Integer>(), typeToken);
        // Integer values, not Gson's default Double: the TypeToken's type is used.
        assertEquals(Integer.valueOf(2), readMap.get("lang.zip"));
    }

    @Test
    public void missingNullOrUnreadableObjectGivesTheDefault() {
        HashMap<String, Integer> defaultMap = new HashMap<>();
        TypeToken typeToken = new TypeToken<HashMap<String, Integer>>() {
        };
        // assertSame requires the very default object to come back, not an equal copy, when the
        // key was never written.
        assertSame(defaultMap, prefs.getObjectSharedPreferences("MIHUP_FILE_DOWNLOAD_MAPPING", defaultMap, typeToken));

        // Writing null (how voice command data is reset) reads back as the default.
        prefs.writeObjectsSharePreferences("VOICE_COMMAND_CONFIG", null);
        // With a null default, a key written as null reads back as null.
        assertNull(prefs.getObjectSharedPreferences("VOICE_COMMAND_CONFIG", null, Model.class));

        // A stored string that is not JSON makes parsing fail, and the fallback object is then
        // returned as it is, with no exception.
        prefs.writeStringSharePreferences("VEHICLE_MODEL", "not json {");
        Model fallback = new Model();
        assertSame(fallback, prefs.getObjectSharedPreferences("VEHICLE_MODEL", fallback, Model.class));
    }

    @Test
    public void valuesPersistPerTypeAndRemoveDropsOneKey() {
        prefs.writeIntegerSharePreferences("configuration_status", 6);
        prefs.writeLongSharePreferences("MIHUP_LAST_CHECKED_UPDATES_TIME", 1586366347000L);
        prefs.writeBooleanSharePreferences("isConnectedBefore", true);
        prefs.writeStringSharePreferences("LAST_SYNC", "today");

        // A second getInstance call reads what was written through the first, so the values are in
        // the store and not only in one object.
        SharedPreferenceUtil again = SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(6, again.getIntegerSharedPreferences("configuration_status", 0));
        // 1586366347000 is larger than the int range, so this checks that the long is kept without
        // truncation.
        assertEquals(1586366347000L, again.getLongSharedPreferences("MIHUP_LAST_CHECKED_UPDATES_TIME", -1));
        assertTrue(again.getBooleanSharedPreferences("isConnectedBefore", false));
        // A key stored as another type gives the default instead of failing.
        assertEquals(-1, again.getLongSharedPreferences("configuration_status", -1));

        // remove reports true, the removed key falls back to its default, and a different key
        // written earlier is left unchanged.
        assertTrue(again.remove("isConnectedBefore"));
        assertFalse(again.getBooleanSharedPreferences("isConnectedBefore", false));
        assertEquals("today", again.getStringSharedPreferences("LAST_SYNC", null));
    }
}
