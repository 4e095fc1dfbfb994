package com.misavex.connectnextappone.utils.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room table DpConfig with one row per vc. insertConfigList uses REPLACE, so a config with an
 * existing vc replaces that row. vc must not be null because it is the key.
 */
@Entity(tableName = "DpConfig")
public class DpConfig {
    @PrimaryKey
    @NonNull
    private String vc;
    @ColumnInfo(name = "dpConfig")
    private String data;
    private String version;

    public DpConfig() {
    }

    @NonNull
    public String getVc() {
        return vc;
    }

    public void setVc(@NonNull String vc) {
        this.vc = vc;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
