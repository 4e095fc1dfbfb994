package com.misavex.connectnextappone.utils.database.dbmodels;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.misavex.connectnextappone.business.connectnext.models.DoYouKnow;

/**
 * Row of DoYouKnowDB: the fields of DoYouKnow plus a nullable id.
 */
@Entity(tableName = "DoYouKnowDB")
public class DoYouKnowDB extends DoYouKnow {
    @PrimaryKey(autoGenerate = true)
    private Integer id;

    public DoYouKnowDB() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
