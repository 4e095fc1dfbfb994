/*
 * Room entity for the ThoughtDB table. It stores the fields inherited from Thought plus an Integer
 * key in column id that Room generates.
 */
package com.misavex.connectnextappone.utils.database.dbmodels;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.misavex.connectnextappone.business.connectnext.models.Thought;

@Entity(tableName = "ThoughtDB")
public class ThoughtDB extends Thought{
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private Integer ID;
    /**
     * Room uses this public no-argument constructor to build objects when it reads rows.
     */
    public  ThoughtDB(){}
    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }
}
