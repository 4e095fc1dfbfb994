/*
 * Checks how EnvironmentConfiguration picks each service URL. With no stored base address, each
 * service uses its own default. A base address saved in shared preferences replaces every service
 * URL, and a system property overrides the preference. tearDown clears the property so that later
 * tests in the same process fall back to the preference or the defaults.
 */
package com.misavex;

import static org.junit.Assert.assertEquals;

import com.misavex.connectnextappone.utils.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EnvironmentConfigurationTest {

    @After
    public void tearDown() {
        System.clearProperty(EnvironmentConfiguration.BASE_URL_PROPERTY);
    }

    @Test
    public void everyServicePointsAtTheConfiguredAddressOrItsOwnUrl() {
        EnvironmentConfiguration configuration = EnvironmentConfiguration.getInstance();
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        // Starting without the preference makes the defaults visible, whatever an earlier run left
        // stored.
        prefs.remove(EnvironmentConfiguration.BASE_URL_PREFERENCE);
        assertEquals("https://login.example/", configuration.getAppBaseAuthServiceUrl());
        assertEquals("https://core-api.example", configuration.getAppBaseFrameworkUrl());

        // After this write, all five getters below must return this same address unchanged.
        prefs.writeStringSharePreferences(EnvironmentConfiguration.BASE_URL_PREFERENCE, "http://127.0.0.1:8123/");
        assertEquals("http://127.0.0.1:8123/", configuration.getAppBaseAuthServiceUrl());
        assertEquals("http://127.0.0.1:8123/", configuration.getAppBaseFrameworkUrl());
        assertEquals("http://127.0.0.1:8123/", configuration.getDriveProServiceUrl());
        assertEquals("http://127.0.0.1:8123/", configuration.getMihupBaseUrl());
        assertEquals("http://127.0.0.1:8123/", configuration.getTPAServiceUrl());

        // The system property, set by the start and tests before the app runs, comes first.
        System.setProperty(EnvironmentConfiguration.BASE_URL_PROPERTY, "http://127.0.0.1:9000/");
        assertEquals("http://127.0.0.1:9000/", configuration.getTPAServiceUrl());
    }
}
