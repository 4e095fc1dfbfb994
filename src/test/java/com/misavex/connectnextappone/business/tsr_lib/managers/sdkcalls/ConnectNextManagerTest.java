/*
 * Checks that ConnectNextManager reports the head-unit vendor through the ITSRVendorIdentify
 * callback it is built with, and that callback only appends each vendor to a list. One test runs a
 * real link: prepare, initialize the manager, open the connection, then wait until the callback
 * has fired and GenericModel holds a variant, since both happen on the SDK's thread. The other
 * test calls setHUVendor directly with protocol versions. The cn3Link flag tells the after-hook
 * whether this test prepared a link that must be closed.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.sdkcalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.misavex.connectnext.HeadUnitLink;
import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.HUVariant;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.HUVendor;
import com.misavex.connectnextappone.business.tsr_lib.managers.callbacks.ITSRVendorIdentify;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ConnectNextManagerTest {

    /**
     * A copy-on-write list, since the SDK's thread appends while the test thread reads.
     */
    private final List<HUVendor> identified = new CopyOnWriteArrayList<>();
    private final ConnectNextManager manager = new ConnectNextManager(new ITSRVendorIdentify() {
        @Override
        public void onVendorIdentified(HUVendor vendor) {
            identified.add(vendor);
        }

        @Override
        public void onConnectNextError(int errorCode) {
        }
    });
    private boolean cn3Link;

    @After
    public void closeLink() {
        if (cn3Link) {
            HeadUnitLink.close();
        }
    }

    @Test
    public void aHeadUnitOnTheCn3SessionIsVisteonWithTheQ5Variant() throws Exception {
        Application app = HeadUnitLink.prepare();
        cn3Link = true;
        // as TSRExecutor starts it: the SDK's connection notice, then its infotainment protocol version
        manager.initializeConnectNextIntance(app);
        // Initializing alone has not reported a vendor yet.
        assertTrue(identified.isEmpty());

        ConnectionManager.openConnection(app, null, 2);
        // the manager names the vendor, then sets the variant, on the SDK's thread
        HeadUnitLink.await("vendor and variant identified",
                () -> !identified.isEmpty() && GenericModel.getInstance().getHuVariant() != null);
        // List.of compares the whole list, so a second report of the vendor would fail here.
        assertEquals(List.of(HUVendor.VISTEON), identified);
        assertEquals(HUVariant.Q5_HIGH_MID_LOW, GenericModel.getInstance().getHuVariant());
    }

    @Test
    public void protocolVersionZeroIsHarmanAndNoSessionReportsNothing() {
        manager.setHUVendor(0);
        manager.setHUVendor(-1);

        // Exactly one entry: version 0 reports HARMAN and -1 adds nothing.
        assertEquals(1, identified.size());
        assertEquals(HUVendor.HARMAN, identified.get(0));
    }
}
