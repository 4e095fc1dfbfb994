/*
 * Checks the contact picker against a content provider registered under the contacts authority.
 * PhoneContacts answers every query with the same three rows and fills only the columns asked for.
 * The test opens ContactListActivity with a contacts extra that marks one id as chosen. It pumps
 * the main looper until the list has items, then checks the rows, the first name and the chosen
 * count. Last it presses Done and reads the JSON the activity returns.
 */
package com.misavex.connectnextappone.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnextappone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The contact picker lists the phone's contacts with numbers, keeps the ones passed in as chosen and returns the choice. */
@RunWith(RobolectricTestRunner.class)
public class ContactListActivityTest {

    /** The phone's contacts: two people with a phone number, one e-mail-only entry. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Returning true marks the provider as loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Every query gets the same rows whatever the URI, selection, arguments or sort order. Two
         * rows are phone entries and one is e-mail only.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor's columns are exactly the requested projection, so addRow must fill each
            // row by column name.
            MatrixCursor rows = new MatrixCursor(projection);
            addRow(rows, projection, 11, "Asha Rao", "+91 98450 00011", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            addRow(rows, projection, 12, "Ravi Kumar", "+91 98450 00012", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            // Phone.NUMBER and Email.ADDRESS are both the data1 column, so this row's e-mail sits
            // where a phone number would. Only its MIME type tells it apart.
            addRow(rows, projection, 13, "Office", "office@example.com", ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
            return rows;
        }

        /**
         * For each requested column, picks the value by name: the id as a long, STARRED 0,
         * IN_VISIBLE_GROUP 1, plus name, MIME type and data.
         */
        private static void addRow(MatrixCursor rows, String[] projection, long id, String name, String data, String mimeType) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case ContactsContract.Data.CONTACT_ID: row[i] = id; break;
                    case ContactsContract.Data.DISPLAY_NAME: row[i] = name; break;
                    case ContactsContract.Data.STARRED: row[i] = 0; break;
                    case ContactsContract.Data.IN_VISIBLE_GROUP: row[i] = 1; break;
                    case ContactsContract.Data.MIMETYPE: row[i] = mimeType; break;
                    case ContactsContract.CommonDataKinds.Phone.NUMBER: row[i] = data; break;
                    // Any column not handled here, such as a photo URI, is returned as null.
                    default: row[i] = null;
                }
            }
            rows.addRow(row);
        }

        /**
         * The picker only reads contacts, so getType, insert, delete and update are no-ops
         * returning null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void listsContactsWithNumbersAndReturnsTheChosenOnes() throws Exception {
        // Registering under ContactsContract.AUTHORITY routes the activity's contacts queries to
        // PhoneContacts.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        // A JSON array with the object {id: 12} marks contact 12 as already chosen before the
        // screen opens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactListActivity.class)
                .putExtra("contacts", "[{\"id\":12}]");
        ContactListActivity activity = Robolectric.buildActivity(ContactListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.contactRecyclerView);
        // Up to 200 rounds run, each advancing the main looper 50 ms and sleeping 10 ms for any
        // background load; that is at most 10 s of looper time. The loop stops as soon as the
        // adapter has items.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Two rows, not three: the e-mail-only entry is left out.
        assertEquals(2, list.getAdapter().getItemCount());
        // A height spec of 0 is UNSPECIFIED with size 0. Measure and layout are needed so view
        // holders exist for findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 1600);
        // Position 0 holds contact 11.
        assertEquals("Asha Rao", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.txtContactName)).getText().toString());
        // The count comes from the single preselected id.
        assertEquals("1 Contacts", ((TextView) activity.findViewById(R.id.txtSelectedContacts)).getText().toString());

        // Done is pressed without changing the selection, so the result must be exactly the
        // preselected contact.
        activity.findViewById(R.id.btnDone).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String chosen = shadowOf(activity).getResultIntent().getStringExtra("contacts");
        // The result holds contact 12 and not contact 11; on failure the message shows the
        // returned JSON.
        assertTrue(chosen, chosen.contains("Ravi Kumar") && !chosen.contains("Asha Rao"));
    }
}
