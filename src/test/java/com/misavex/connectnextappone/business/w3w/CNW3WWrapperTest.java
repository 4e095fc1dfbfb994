/*
 * Checks the W3W exchange between the app and a linked head unit. A navigate packet (identifier
 * 102) makes the app start a navigation activity for its coordinates and send back an ack with
 * identifier 1. A location packet (identifier 103) gets a reply with identifier 3 that carries the
 * latitude and longitude stored in shared preferences. Replies to the head unit are caught by a
 * handler registered for the W3W app id, and the link is opened in the test and closed after it.
 */
package com.misavex.connectnextappone.business.w3w;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.misavex.connectnext.HeadUnitLink;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.ConnectNextServiceImpl;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.standin.headunit.HeadUnitStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** W3W with the head unit: its navigate request opens map navigation and is acked; its location request is answered. */
@RunWith(RobolectricTestRunner.class)
public class CNW3WWrapperTest {

    /**
     * Runs after each test, even a failed one, so the link opened by HeadUnitLink.open() does not
     * carry over into the next test.
     */
    @After
    public void closeLink() {
        HeadUnitLink.close();
    }

    @Test
    public void navigateRequestStartsNavigationAndLocationRequestGetsThePhonesPosition() throws Exception {
        Application app = HeadUnitLink.open();
        // The handler adds replies while the test polls this list in await, so a list that
        // tolerates reads during writes is used.
        List<JSONObject> toUnit = new CopyOnWriteArrayList<>();
        HeadUnitStandIn.registerTpaHandler("com.misavex.w3w", (appId, data, unit) -> {
            toUnit.add(data);
            return null;
        });
        // what the app does once the link is up
        ConnectNextServiceImpl.getConnectNextServiceInstance().init(app);
        // Both steps are needed before the discovery check below: init sets up the app's link
        // handling, then the subscription for W3W data is started.
        VisteonW3WConnectionManager.getInstance().startSubscription(app);
        // the head unit's discovery offers W3W
        assertEquals(1, DiscoveryVCFModel.getInstance().getW3wSupport());

        JSONObject navigate = new JSONObject().put("identifier", 102)
                .put("coordinates", new JSONObject().put("latitude", 18.5204).put("longitude", 73.8567));
        // await calls sendTpaData again until it reports delivery, so the navigate request is
        // retried while the link is still getting ready.
        HeadUnitLink.await("navigate request delivered", () -> HeadUnitStandIn.sendTpaData("com.misavex.w3w", navigate));
        HeadUnitLink.await("navigation ack", () -> !toUnit.isEmpty());
        JSONObject ack = toUnit.get(0);
        assertEquals(1, ack.getInt("identifier"));
        assertEquals("success", ack.getString("message"));
        // The ack echoes the request's coordinates. The started intent's URI is built from them:
        // latitude 18.5204 and longitude 73.8567 give "google.navigation:q=18.5204,73.8567".
        assertEquals(18.5204, ack.getJSONObject("coordinates").getDouble("latitude"), 1e-9);
        Intent navigation = shadowOf(app).getNextStartedActivity();
        assertEquals("google.navigation:q=18.5204,73.8567", navigation.getData().toString());

        // The location is stored as strings. The reply checked below carries them as numbers,
        // 12.9716 and 77.5946.
        SharedPreferenceUtil.getInstance(app).writeStringSharePreferences("latitude", "12.9716");
        SharedPreferenceUtil.getInstance(app).writeStringSharePreferences("longitude", "77.5946");
        HeadUnitStandIn.sendTpaData("com.misavex.w3w", new JSONObject().put("identifier", 103));
        // The navigation ack is already at index 0, so the location reply is the second entry.
        HeadUnitLink.await("location reply", () -> toUnit.size() == 2);
        JSONObject location = toUnit.get(1);
        assertEquals(3, location.getInt("identifier"));
        assertEquals(12.9716, location.getDouble("latitude"), 1e-9);
        assertEquals(77.5946, location.getDouble("longitude"), 1e-9);
    }
}
