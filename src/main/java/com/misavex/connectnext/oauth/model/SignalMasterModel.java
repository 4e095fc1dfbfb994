/*
 * Gson binds the protocol version, config version and signal master array to their keys from
 * SignalMasterConstants. The id field has no key and is assigned only through setId.
 */
package com.misavex.connectnext.oauth.model;

import com.misavex.connectnext.oauth.OAuthConstant;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;

public class SignalMasterModel {

    /**
     * Both version fields are primitive ints, so they read 0 when their key is absent.
     */
    @SerializedName(OAuthConstant.SignalMasterConstants.PROTOCOL_VERSION)
    private int proto_ver;
    @SerializedName(OAuthConstant.SignalMasterConstants.CONFIG_VERSION)
    private int config_ver;
    @SerializedName(OAuthConstant.SignalMasterConstants.SIGNAL_MASTER)
    private JSONArray sig_master;

    public int getConfig_ver() {
        return config_ver;
    }

    /**
     * Stays 0 until setId is called.
     */
    private long id;

    public long getId() {
        return id;
    }

    public int getProto_ver() {
        return proto_ver;
    }

    public JSONArray getSig_master() {
        return sig_master;
    }

    public void setConfig_ver(int config_ver) {
        this.config_ver = config_ver;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setProto_ver(int proto_ver) {
        this.proto_ver = proto_ver;
    }

    public void setSig_master(JSONArray sig_master) {
        this.sig_master = sig_master;
    }
}
