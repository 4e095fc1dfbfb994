package com.misavex.connectnextappone.utils.database.dbmodels;

/**
 * id is a boxed Integer, so it is null until set. promotionDetails is stored as a single string.
 */
public class PromotionsDB {
    private Integer id ;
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
