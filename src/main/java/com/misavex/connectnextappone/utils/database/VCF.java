/*
 * Room entity for the VCF table. Each row holds a data string with a config version and a protocol
 * version, stored in the columns config_ver, Data and proto_ver. Rows are keyed by vc. Room reads
 * and writes the private fields through the getters and setters.
 */
package com.misavex.connectnextappone.utils.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "VCF")
public class VCF {
    @ColumnInfo(name = "config_ver")
    private String configVersion;
    @ColumnInfo(name = "Data")
    private String data;
    @ColumnInfo(name = "proto_ver")
    private String protoColVersion;
    /**
     * vc is both the key and NOT NULL, so two rows cannot share one vc value.
     */
    @PrimaryKey
    @NonNull
    private String vc;

    public String getConfigVersion() {
        return configVersion;
    }

    public String getData() {
        return data;
    }

    public String getProtoColVersion() {
        return protoColVersion;
    }

    public String getVc() {
        return vc;
    }

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setProtoColVersion(String protoColVersion) {
        this.protoColVersion = protoColVersion;
    }

    public void setVc(String vc) {
        this.vc = vc;
    }
}
