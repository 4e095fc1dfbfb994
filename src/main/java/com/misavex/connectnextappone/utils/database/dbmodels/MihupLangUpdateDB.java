package com.misavex.connectnextappone.utils.database.dbmodels;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.misavex.connectnextappone.business.models.MihupUpdateBaseModel;

/**
 * Row of MihupLangUpdateDB: the fields of MihupUpdateBaseModel plus the row id.
 */
@Entity(tableName = "MihupLangUpdateDB")
public class MihupLangUpdateDB extends MihupUpdateBaseModel {
    @PrimaryKey(autoGenerate = true)
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
