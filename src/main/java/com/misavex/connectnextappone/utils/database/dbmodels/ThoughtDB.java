package com.misavex.connectnextappone.utils.database.dbmodels;

import com.misavex.connectnextappone.business.connectnext.models.Thought;

/**
 * Adds only a nullable ID to the fields inherited from Thought.
 */
public class ThoughtDB extends Thought{
    private Integer ID;
    public  ThoughtDB(){}
    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }
}
