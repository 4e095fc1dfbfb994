/*
 * Plain data holder that pairs an Integer id with a single Contacts string. setContacts writes to
 * the capitalised field.
 */
package com.misavex.connectnextappone.utils.database.dbmodels;

public class contactDB {
    private Integer id;
    private String Contacts;

    public String getContacts() {
        return Contacts;
    }

    public Integer getId() {
        return id;
    }

    public void setContacts(String contacts) {
        Contacts = contacts;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
