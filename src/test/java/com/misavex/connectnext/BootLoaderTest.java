package com.misavex.connectnext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.misavex.connectnext.localstorage.DBHelper;
import com.misavex.connectnext.oauth.CNInfotainmentManager;
import com.misavex.connectnext.oauth.CNVISManager;
import com.misavex.connectnext.oauth.model.CNInfotainmentModel;
import com.misavex.connectnext.security.SecurityUtil;
import com.misavex.connectnext.security.cryptoservice.KeyGeneration;
import com.misavex.connectnextappone.ConnectNextApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyStore;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BootLoaderTest {

    @Test
    public void initLibraryLoadsKeysCertificatesAndCompatibleSignals() throws Exception {
        // The app's start (ConnectNextApplication.onCreate) ran BootLoader.initLibrary.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ConnectNextApplication);

        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        // The Android key store must be loaded before any lookup; it takes no stream or password,
        // hence null.
        store.load(null);
        assertTrue("CN key pair", store.isKeyEntry("cn_rsa_key"));

        SQLiteDatabase db = DBHelper.getInstance(app).getReadableDatabase();
        // The row is found by hardware part number and supplier name; null means initLibrary
        // stored no row for this pair.
        CNInfotainmentModel headUnit = CNInfotainmentManager.getInstance().getInfotainmentDetailsFromDB(db, "SIHU0001", "StandIn");
        assertNotNull("certificate master row", headUnit);
        assertEquals("InfoCoC_Inter_1_CA", headUnit.getInfotainmentCertFileName());
        // Stored and looked up under one spelling: the handshake (lower-cased) and the Wi-Fi TLS lookup (as named).
        assertTrue(SecurityUtil.getHUPublicKey(headUnit.getInfotainmentCertFileName()).containsKey("public"));
        assertNotNull(KeyGeneration.getWifiCertificate("InfoCoC_Inter_1_CA"));

        int[] signals = CNVISManager.getCompatibleSignalByVC("1.00", "CN3.0");
        assertEquals(451, signals.length);
        // Besides the count, one id must be absent from the list for this pair.
        assertTrue(Arrays.stream(signals).noneMatch(id -> id == 329));
    }
}
