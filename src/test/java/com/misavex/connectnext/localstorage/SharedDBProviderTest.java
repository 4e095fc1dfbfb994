/*
 * Exercises the app's content provider through the application's ContentResolver. A user row is
 * inserted and its item URI checked, and a vehicle row is inserted and then updated by VIN. Both
 * tables are queried back, MIME types for directory and item URIs are compared, and the user row
 * is deleted. A second test expects an insert into a path the provider does not serve to throw.
 */
package com.misavex.connectnext.localstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharedDBProviderTest {

    @Test
    public void userAndVehicleRowsGoThroughTheProviderAuthority() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The store lives as long as the process: rows other tests' sign-ins left go first (ids keep counting).
        resolver.delete(DBContract.getUriUserDetail(), null, null);

        ContentValues user = new ContentValues();
        user.put(DBContract.USER_DETAIL.COL_AUTH_TOKEN, "token-1");
        user.put(DBContract.USER_DETAIL.COL_USER_MODEL, "{\"email\":\"driver@example.com\"}");
        Uri userUri = resolver.insert(DBContract.getUriUserDetail(), user);
        // The table was emptied above, so the first row is the one just inserted. The id is read
        // back rather than assumed because ids keep counting across tests.
        try (Cursor cursor = resolver.query(DBContract.getUriUserDetail(), new String[]{"_id"}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("content://com.misavex.connectnext.provider/USER_DETAIL/" + cursor.getLong(0), userUri.toString());
        }

        ContentValues vehicle = new ContentValues();
        vehicle.put(DBContract.VEHICLE_INFO.COL_VEHICLE_VIN, "VIN0001");
        vehicle.put(DBContract.VEHICLE_INFO.COL_LAST_KNOWN_ODOMETER, "1200");
        resolver.insert(DBContract.getUriVehicleDetail(), vehicle);

        ContentValues odometer = new ContentValues();
        odometer.put(DBContract.VEHICLE_INFO.COL_LAST_KNOWN_ODOMETER, "1250");
        // update returns the number of affected rows; the selection names the column as vin with a
        // bound argument.
        assertEquals(1, resolver.update(DBContract.getUriVehicleDetail(), odometer, "vin=?", new String[]{"VIN0001"}));

        try (Cursor cursor = resolver.query(DBContract.getUriVehicleDetail(), null, "vin=?", new String[]{"VIN0001"}, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("1250", cursor.getString(cursor.getColumnIndexOrThrow(DBContract.VEHICLE_INFO.COL_LAST_KNOWN_ODOMETER)));
        }
        try (Cursor cursor = resolver.query(DBContract.getUriUserDetail(), null, null, null, null)) {
            // Exactly one user row shows that the earlier delete left nothing behind.
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("token-1", cursor.getString(cursor.getColumnIndexOrThrow(DBContract.USER_DETAIL.COL_AUTH_TOKEN)));
        }
        // The table URI reports the directory type, while the URI with an appended id reports the
        // item type.
        assertEquals(DBContract.CONTENT_DIR_TYPE, resolver.getType(DBContract.getUriUserDetail()));
        assertEquals(DBContract.CONTENT_ITEM_TYPE, resolver.getType(userUri));
        // A delete with no selection removes every user row, and it returns 1 because only one
        // exists.
        assertEquals(1, resolver.delete(DBContract.getUriUserDetail(), null, null));
    }

    @Test(expected = UnsupportedOperationException.class)
    public void unknownTableIsRefused() {
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(Uri.parse("content://" + DBContract.AUTHORITY + "/DISCOVERY"), new ContentValues());
    }
}
