package com.misavex.connectnextappone.business.connectnext.models;

import java.util.List;

import n3.c_2;

/**
 * Read-only list payload. There is no initializer or setter, so it is null until filled.
 */
public class DownloadPromotions extends ResponseModel {

    @c_2("data")
    private List<Promotion> promotions;

    /**
     * @return The promotions
     */
    public List<Promotion> getPromotions() {
        return promotions;
    }

}
