package com.misavex.connectnextappone.utils.database.dbmodels;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.misavex.connectnextappone.business.models.MihupUpdateBaseModel;

/**
 * Row of MihupModelUpdateDB: the fields of MihupUpdateBaseModel plus the row id.
 */
@Entity(tableName = "MihupModelUpdateDB")
public class MihupModelUpdateDB extends MihupUpdateBaseModel {
    @PrimaryKey(autoGenerate = true)
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
