/*
 * Gson model of a notification, with the topic, proto_ver and data keys all kept as strings.
 */
package com.misavex.connectnextappone.services.updatemanager.models;

import com.google.gson.annotations.SerializedName;

public class NotificationFotaModel {
    @SerializedName("topic")
    private String topic;

    @SerializedName("proto_ver")
    private String protoVersion;

    /**
     * The data key is read into the vc field, so getVC returns whatever string the notification
     * carried under data.
     */
    @SerializedName("data")
    private String vc;

    public String getProtoVersion() {
        return protoVersion;
    }

    public String getTopic() {
        return topic;
    }

    public String getVC() {
        return vc;
    }

    public void setProtoVersion(String protoVersion) {
        this.protoVersion = protoVersion;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setVC(String vc) {
        this.vc = vc;
    }
}
