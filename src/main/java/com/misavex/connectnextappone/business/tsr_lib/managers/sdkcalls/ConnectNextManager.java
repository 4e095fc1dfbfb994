/*
 * Gets the ConnectNext interface from the application, stores it in the GenericModel singleton and
 * registers a connection notifier. When a connection is reported, the infotainment protocol
 * version is read and mapped to a head unit vendor, which is passed to the ITSRVendorIdentify
 * given to the constructor. initializeConnectNextIntance has to run first, because it sets
 * mConnectNext, which onConnectionEvent reads.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.sdkcalls;

import android.content.Context;
import android.os.IBinder;

import com.misavex.connectnext.aidl.impl.ConnectNext;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextapp.aidl.IConnectionNotifier;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.HUVariant;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.HUVendor;
import com.misavex.connectnextappone.business.tsr_lib.managers.callbacks.ITSRVendorIdentify;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;

public class ConnectNextManager
{
    private static final String TAG = "TSRExecutor:H:CNMANG";
    private ITSRVendorIdentify itsrVendorIdentify;
    private ConnectNext mConnectNext;

    public ConnectNextManager(ITSRVendorIdentify itsrVendorIdentify)
    {
        this.itsrVendorIdentify = itsrVendorIdentify;
    }

    /**
     * Any exception thrown while fetching, storing or subscribing is logged and swallowed, so
     * callers get no signal of failure.
     */
    public void initializeConnectNextIntance(Context context)
    {
        try
        {
            mConnectNext = ConnectNextApplication.getCNInterface();

            // With no interface, nothing is stored or subscribed, so onConnectionEvent never runs
            // from this instance.
            if (mConnectNext != null)
            {
                GenericModel.getInstance().setConnectNextInterface(mConnectNext);
                LogUtil.d(TAG, "onServiceConnectionEstablished *");

                mConnectNext.subscribeForConnectionNotification(new IConnectionNotifier()
                {
                    @Override
                    public IBinder asBinder()
                    {
                        return null;
                    }

                    @Override
                    public void onConnectionChanged(boolean isConnected, int carProtocolVersion)
                    {
                        // carProtocolVersion is not used; the vendor comes from
                        // getInfotainmentProtocolVersion instead.
                        onConnectionEvent(isConnected);
                    }
                }, "com.misavex.rca");

            }
        } catch (Exception e)
        {
            LogUtil.d(TAG, "Exception::" + e);
        }
    }

    /**
     * A disconnect only logs, so a vendor already reported is not cleared. Exceptions from the
     * version query are printed and swallowed.
     */
    private void onConnectionEvent(boolean isConnected)
    {
        try
        {
            LogUtil.d(TAG, "onConnectionEvent:: " + isConnected);
            if (isConnected)
            {
                LogUtil.d(TAG, "onConnectionEvent:: inside if");
                setHUVendor(mConnectNext.getInfotainmentProtocolVersion());
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * FETCHING THE VENDOR AND VARIANT FROM CONNECTNEXT
     */
    public void setHUVendor(int cnVersion)
    {
        LogUtil.d(TAG, "** getInfotainmentProtocolVersion ** >" + cnVersion);

        // Version 0 reports HARMAN and 1 reports VISTEON and also sets variant Q5_HIGH_MID_LOW.
        // Any other value makes no callback and no model change.
        if (cnVersion == 0)
        {
            LogUtil.d(TAG, "CN Version ::2");
            itsrVendorIdentify.onVendorIdentified(HUVendor.HARMAN);
        } else if (cnVersion == 1)
        {
            LogUtil.d(TAG, "CN Version ::3");
            itsrVendorIdentify.onVendorIdentified(HUVendor.VISTEON);
            GenericModel.getInstance().setHuVariant(HUVariant.Q5_HIGH_MID_LOW);
        }
    }
}
