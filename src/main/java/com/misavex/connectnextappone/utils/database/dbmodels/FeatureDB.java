package com.misavex.connectnextappone.utils.database.dbmodels;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.misavex.connectnextappone.business.connectnext.models.FeatureModel;

/**
 * Row of FeatureDB: the fields of FeatureModel (ftr_id, ftr_nm, ftr_desc, ftr_config, ftr_sts) plus
 * the row id.
 */
@Entity(tableName = "FeatureDB")
public class FeatureDB extends FeatureModel {
    @PrimaryKey(autoGenerate = true)
    private int id;

    public FeatureDB() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
