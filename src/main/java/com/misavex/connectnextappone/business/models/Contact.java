/*
 * Describes one contact whose identity is a fixed numeric id. Equality and hashing use only that
 * id, so a HashSet or HashMap treats two Contacts with equal ids as one, whatever their names,
 * photos or phone data. The other fields are public and mutable, through direct access and through
 * setters.
 */
package com.misavex.connectnextappone.business.models;

import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

public class Contact {


    public final long id;
    public String displayName;

    public Uri thumbnail;

    public Uri photo;
    public boolean starred;
    public int inVisibleGroup;

    public String phoneNumbers;
    /**
     * Starts as an empty set, so getEmails returns non-null until setEmails replaces it.
     */
    public Set<String> emails = new HashSet<>();

    public Contact(long id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Set<String> getEmails() {
        return emails;
    }


    public long getId() {
        return id;
    }

    public int getInVisibleGroup() {
        return inVisibleGroup;
    }

    public String getPhoneNumbers() {
        return phoneNumbers;
    }

    public Uri getPhoto() {
        return photo;
    }

    public Uri getThumbnail() {
        return thumbnail;
    }

    public boolean isStarred() {
        return starred;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmails(Set<String> emails) {
        this.emails = emails;
    }

    public void setInVisibleGroup(int inVisibleGroup) {
        this.inVisibleGroup = inVisibleGroup;
    }

    public void setPhoneNumbers(String phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }


    public void setPhoto(Uri photo) {
        this.photo = photo;
    }


    public void setStarred(boolean starred) {
        this.starred = starred;
    }


    public void setThumbnail(Uri thumbnail) {
        this.thumbnail = thumbnail;
    }




    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // Contact with the same id.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final Contact contact = (Contact) o;

        return (id == contact.id);
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits of id into the low ones. For id = 2^32 + 5 it gives (2^32 + 5) ^
        // 1 = 2^32 + 4, which the int cast cuts to 4.
        return (int) (id ^ (id >>> 32));
    }
}
