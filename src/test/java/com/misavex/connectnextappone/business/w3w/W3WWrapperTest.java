/*
 * Exercises W3WWrapper's on-device engine. After initialization, a coordinate pair converts to a
 * three-word address and back to within 0.0001 degrees, and an unknown address gives null. With a
 * location cached in shared preferences, autosuggest on the address with its last character
 * dropped returns at most three suggestions, and the full address comes first.
 */
package com.misavex.connectnextappone.business.w3w;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.what3words.javasdk.Coordinates;
import com.what3words.javasdk.Suggestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class W3WWrapperTest {

    @Test
    public void wordsAndCoordinatesConvertBothWaysAndAutosuggestFindsTheAddress() {
        W3WWrapper wrapper = W3WWrapper.getInstance();
        // The conversions below need the engine, so the test stops here if initialization reports
        // false.
        assertTrue(wrapper.initializeDeviceEngine(RuntimeEnvironment.getApplication()));

        String words = wrapper.convertCoordinatesToWords(12.9716, 77.5946);
        assertNotNull(words);
        Coordinates back = wrapper.convertWordsToCoordinates(words).get();
        assertEquals(12.9716, back.lat, 0.0001);
        assertEquals(77.5946, back.lng, 0.0001);
        // unknown words give null, not an empty result
        assertNull(wrapper.convertWordsToCoordinates("not.three.words.here"));

        // with a cached location the suggestions are focused there; at most 3 come back
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).writeStringSharePreferences("latitude", "12.9716");
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).writeStringSharePreferences("longitude", "77.5946");
        // The input is the address with its last character cut off, so the engine has to complete
        // a partial word to rank the full address first.
        List<Suggestion> suggestions = wrapper.getAutoSuggestions(words.substring(0, words.length() - 1), "");
        assertTrue(suggestions.size() <= 3);
        assertEquals(words, suggestions.get(0).threeWordAddress);
    }
}
