package com.misavex.connectnextappone.services.updatemanager.models;

import n3.c_2;

public class NotificationFotaModel {
    @c_2("topic")
    private String topic;

    @c_2("proto_ver")
    private String protoVersion;

    /**
     * The "data" key is stored in the vc field and read through getVC.
     */
    @c_2("data")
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
