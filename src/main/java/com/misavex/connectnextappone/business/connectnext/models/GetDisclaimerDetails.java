package com.misavex.connectnextappone.business.connectnext.models;

import n3.c_2;

/**
 * Wraps one DisclaimerDetails payload, which is null until filled or set.
 */
public class GetDisclaimerDetails extends ResponseModel {

    @c_2("data")
    private DisclaimerDetails data;

    public DisclaimerDetails getData() {
        return data;
    }

    public void setData(DisclaimerDetails data) {
        this.data = data;
    }
}
