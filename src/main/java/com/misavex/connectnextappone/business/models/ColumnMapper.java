/*
 * Stateless static helpers; the private constructor blocks instances. The caller looks up each
 * column index in advance, for example with Cursor.getColumnIndex, which returns -1 for an absent
 * column. Each method then copies one column of the current row into the Contact. NULL values in
 * string and URI columns are skipped, so whatever the Contact held before stays.
 */
package com.misavex.connectnextappone.business.models;

import android.database.Cursor;
import android.net.Uri;

/**
 * Copies the columns of one contacts Data row into a Contact. A column index below 0 (column not
 * in the projection) leaves the Contact unchanged.
 */
public class ColumnMapper {

    private ColumnMapper() {
    }

    public static boolean isPhoneNumberPresent(Cursor cursor, int columnIndex) {
        // isNull is checked before getString, so trim() is never called on null. A number made
        // only of spaces, such as "  ", counts as absent.
        return columnIndex >= 0 && !cursor.isNull(columnIndex) && !cursor.getString(columnIndex).trim().isEmpty();
    }

    public static void mapInVisibleGroup(Cursor cursor, Contact contact, int columnIndex) {
        if (columnIndex >= 0) {
            contact.setInVisibleGroup(cursor.getInt(columnIndex));
        }
    }

    public static void mapDisplayName(Cursor cursor, Contact contact, int columnIndex) {
        if (columnIndex >= 0) {
            contact.setDisplayName(cursor.getString(columnIndex));
        }
    }

    public static void mapStarred(Cursor cursor, Contact contact, int columnIndex) {
        if (columnIndex >= 0) {
            // Any nonzero value counts as starred.
            contact.setStarred(cursor.getInt(columnIndex) != 0);
        }
    }

    public static void mapPhoto(Cursor cursor, Contact contact, int columnIndex) {
        if (columnIndex >= 0 && !cursor.isNull(columnIndex)) {
            // Uri.parse does not validate the text; the stored string becomes the Uri as it is.
            contact.setPhoto(Uri.parse(cursor.getString(columnIndex)));
        }
    }

    public static void mapThumbnail(Cursor cursor, Contact contact, int columnIndex) {
        if (columnIndex >= 0 && !cursor.isNull(columnIndex)) {
            contact.setThumbnail(Uri.parse(cursor.getString(columnIndex)));
        }
    }

    public static void mapPhoneNumber(Cursor cursor, Contact contact, int columnIndex) {
        if (columnIndex >= 0 && !cursor.isNull(columnIndex)) {
            // Only this row's single number string is passed to the Contact.
            contact.setPhoneNumbers(cursor.getString(columnIndex));
        }
    }
}
