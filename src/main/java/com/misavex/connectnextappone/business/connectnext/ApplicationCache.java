/*
 * One eagerly created singleton holding the signed-in user and token in two mirrored forms:
 * UserModel/TokenModel and the connectnext package's CNUserModel/CNTokenModel. It also holds
 * vehicle setup flags, USB accessory and manager references, and a channel-ready flag. Each model
 * setter copies its fields into the partner object, creating that partner on first use, so the
 * pair stays in step. getUserModel falls back to the database when no user is cached.
 */
package com.misavex.connectnextappone.business.connectnext;

import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;

import com.misavex.connectnext.connection.interfaces.IConnectionListener;
import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.oauth.CNUserManager;
import com.misavex.connectnext.oauth.model.CNTokenModel;
import com.misavex.connectnext.oauth.model.CNUserModel;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.connectnext.models.AppFeatureModel;
import com.misavex.connectnextappone.business.connectnext.models.TokenModel;
import com.misavex.connectnextappone.business.connectnext.models.UserModel;

import java.util.ArrayList;

public class ApplicationCache {

    private static final String TAG = "ApplicationCache";
    /**
     * Built when the class loads; the private constructor leaves this as the only instance.
     */
    private static final ApplicationCache ourInstance = new ApplicationCache();
    private boolean isVecChannelReady = false;
    private UserModel userModel;

    private TokenModel tokenModel;

    private CNUserModel cnUserModel;
    private CNTokenModel cnTokenModel;

    private UsbAccessory mUsbAccessory = null;
    private UsbManager mUsbManager = null;

    private boolean mReConfigVehicle = false;

    private boolean mAddNewVehicle;

    private ArrayList<AppFeatureModel> tpaFeatureModelArrayList;
    private IConnectionListener iConnectionListener;
    private boolean misVehicleConnectedConfiguration = false;


    private ApplicationCache() {
    }

    public static ApplicationCache getInstance() {
        return ourInstance;
    }

    /**
     * Drops the user and token models only; flags, USB references and the channel flag keep their
     * values. The next getUserModel call reloads the user from the database.
     */
    public void clearApplicationCache() {
        userModel = null;
        tokenModel = null;
        cnUserModel = null;
        cnTokenModel = null;
    }

    public CNUserModel getCnUserModel() {
        return this.cnUserModel;
    }

    /**
     * Asks CNUserManager for the token with a null argument. A null result and a
     * ConnectNextException both yield an empty string, so callers never receive null and cannot
     * tell the two cases apart.
     */
    public String getOAuthToken()
    {
        String oAuthToken = null;
        try
        {
            oAuthToken = CNUserManager.getInstance().getAuthToken(null);
        }
        catch (ConnectNextException e)
        {
            e.getErrorCode();

        }
        return oAuthToken != null ? oAuthToken : "";

    }

    /**
     * Loads the user from the database on the first call or after a clear, then routes it through
     * setUserModel so cnUserModel is filled too. If the database gives null, the next call queries
     * again.
     */
    public UserModel getUserModel() {
        if (userModel == null) {
            userModel = UserManager.getInstance().getAllUserDetailsFromDB(ConnectNextApplication.getInstance());
            setUserModel(userModel);
        }
        return this.userModel;
    }

    public UsbAccessory getmUsbAccessory() {
        LogUtil.d(TAG, "getmUsbAccessory");
        return mUsbAccessory;
    }

    public UsbManager getmUsbManager() {
        LogUtil.d(TAG, "getmUsbManager");
        return mUsbManager;
    }

    public boolean isAddNewVehicle() {
        return mAddNewVehicle;
    }

    public boolean isMisVehicleConnectedConfiguration() {
        return misVehicleConnectedConfiguration;
    }

    public boolean isReConfigureVehicle() {
        return mReConfigVehicle;
    }

    public boolean isVecChannelReady() {
        return isVecChannelReady;
    }

    public void setAddNewVehicle(boolean isAddNewVehicle) {
        this.mAddNewVehicle = isAddNewVehicle;
    }

    /**
     * Copies access token, expiry and type into tokenModel, reusing an existing TokenModel; null
     * clears both. Example: with no TokenModel yet, setCnTokenModel(t) creates one holding t's
     * three values, and a later setCnTokenModel(null) leaves both fields null.
     */
    public void setCnTokenModel(CNTokenModel cnTokenModel)
    {

        this.cnTokenModel = cnTokenModel;

        if (cnTokenModel != null)
        {
            if (tokenModel == null)
            {
                tokenModel = new TokenModel();
            }
            tokenModel.setAccessToken(cnTokenModel.getAccessToken());
            tokenModel.setExpiresIn(cnTokenModel.getExpiresIn());
            tokenModel.setTokenType(cnTokenModel.getTokenType());
        }
        else
        {
            tokenModel = null;
        }

    }

    /**
     * Same mirroring for the user: six fields are copied into a UserModel created on first use,
     * and null clears both.
     */
    public void setCnUserModel(CNUserModel cnUserModel)
    {
        this.cnUserModel = cnUserModel;

        if (cnUserModel != null)
        {
            if (userModel == null)
            {
                userModel = new UserModel();
            }

            userModel.setFirstName(cnUserModel.getFirstName());
            userModel.setEmail(cnUserModel.getEmail());
            userModel.setSocialId(cnUserModel.getSocialId());
            userModel.setToken(cnUserModel.getToken());
            userModel.setOAuthType(cnUserModel.getOAuthType());
            userModel.setProfileImagePath(cnUserModel.getProfileImagePath());

        }
        else
        {
            userModel = null;
        }
    }

    public void setMisVehicleConnectedConfiguration(
            boolean misVehicleConnectedConfiguration) {
        this.misVehicleConnectedConfiguration = misVehicleConnectedConfiguration;
    }

    public void setReConfigureVehicle(boolean isReConfigVehicle) {
        this.mReConfigVehicle = isReConfigVehicle;
    }


    /**
     * Inverse of setCnTokenModel. Because an existing CNTokenModel is reused, an object earlier
     * passed to setCnTokenModel is overwritten in place with this token's values.
     */
    public void setTokenModel(TokenModel tokenModel) {
        this.tokenModel = tokenModel;
        if (tokenModel != null) {
            if (cnTokenModel == null)
            {
                cnTokenModel = new CNTokenModel();
            }

            cnTokenModel.setAccessToken(tokenModel.getAccessToken());
            cnTokenModel.setExpiresIn(tokenModel.getExpiresIn());
            cnTokenModel.setTokenType(tokenModel.getTokenType());
        }
        else
        {
            cnTokenModel = null;
        }

    }

    /**
     * Copies the same six fields into cnUserModel, creating it if absent; getUserModel depends on
     * this to keep cnUserModel filled after a database load.
     */
    public void setUserModel(UserModel userModel)
    {
        this.userModel = userModel;
        if (userModel != null) {
            if (cnUserModel == null) {
                cnUserModel = new CNUserModel();
            }

            cnUserModel.setFirstName(userModel.getFirstName());
            cnUserModel.setEmail(userModel.getEmail());
            cnUserModel.setSocialId(userModel.getSocialId());
            cnUserModel.setToken(userModel.getToken());
            cnUserModel.setProfileImagePath(userModel.getProfileImagePath());
            cnUserModel.setOAuthType(userModel.getOAuthType());
        }
    }

    public void setVecChannelReady(boolean isVecChannelReady) {
        this.isVecChannelReady = isVecChannelReady;
    }

    public void setmUsbAccessory(UsbAccessory mUsbAccessory) {
        LogUtil.d(TAG, "getmUsbAccessory");
        this.mUsbAccessory = mUsbAccessory;
    }

    public void setmUsbManager(UsbManager mUsbManager) {
        LogUtil.d(TAG, "setmUsbManager");
        this.mUsbManager = mUsbManager;
    }

}
