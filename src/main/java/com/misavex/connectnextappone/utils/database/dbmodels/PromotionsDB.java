/*
 * Room entity for the PromotionsDB table. It stores one promotion-details string per row under an
 * Integer id that Room generates.
 */
package com.misavex.connectnextappone.utils.database.dbmodels;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "PromotionsDB")
public class PromotionsDB {
    @PrimaryKey(autoGenerate = true)
    private Integer id ;
    /**
     * The column is NOT NULL, so a row whose details were never set cannot be inserted.
     */
    @NonNull
    private String promotionDetails;

    public Integer getId() {
        return id;
    }

    public String getPromotionDetails() {
        return promotionDetails;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPromotionDetails(String promotionDetails) {
        this.promotionDetails = promotionDetails;
    }
}
