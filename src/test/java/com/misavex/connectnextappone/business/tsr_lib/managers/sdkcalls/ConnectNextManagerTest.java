package com.misavex.connectnextappone.business.tsr_lib.managers.sdkcalls;

import static org.junit.Assert.assertEquals;

import com.misavex.connectnextappone.business.tsr_lib.common.enums.HUVariant;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.HUVendor;
import com.misavex.connectnextappone.business.tsr_lib.managers.callbacks.ITSRVendorIdentify;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConnectNextManagerTest {

    private final List<HUVendor> identified = new ArrayList<>();
    private final ConnectNextManager manager = new ConnectNextManager(new ITSRVendorIdentify() {
        @Override
        public void onVendorIdentified(HUVendor vendor) {
            identified.add(vendor);
        }

        @Override
        public void onConnectNextError(int errorCode) {
        }
    });

    @Test
    public void protocolVersionOneIsVisteonWithTheQ5Variant() {
        manager.setHUVendor(1);

        assertEquals(HUVendor.VISTEON, identified.get(0));
        assertEquals(HUVariant.Q5_HIGH_MID_LOW, GenericModel.getInstance().getHuVariant());
    }

    @Test
    public void protocolVersionZeroIsHarmanAndNoSessionReportsNothing() {
        manager.setHUVendor(0);
        manager.setHUVendor(-1);

        assertEquals(1, identified.size());
        assertEquals(HUVendor.HARMAN, identified.get(0));
    }
}
