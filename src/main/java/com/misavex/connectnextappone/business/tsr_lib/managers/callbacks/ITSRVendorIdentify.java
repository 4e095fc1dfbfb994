/*
 * Reports identification results, either the matched vendor as an HUVendor value or a failure as
 * an integer error code.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.callbacks;

import com.misavex.connectnextappone.business.tsr_lib.common.enums.HUVendor;

public interface ITSRVendorIdentify {

    void onVendorIdentified(HUVendor vendor);

    void onConnectNextError(int errorCode);
}
