/*
 * Exposes the USER_DETAIL and VEHICLE_INFO tables of the "connectnext" database to other
 * components as an Android content provider. A static UriMatcher maps each incoming URI to one of
 * four codes from DBContract. A bare table path acts on the whole table under the caller's
 * selection, while a path ending in a number adds an _id condition to that selection. onCreate
 * opens one writable database that delete, insert, query and update all share. Any URI outside the
 * four patterns makes every method throw UnsupportedOperationException, and insert also rejects
 * the id forms.
 */
package com.misavex.connectnext.localstorage;

import static com.misavex.connectnext.localstorage.DBContract.CONTENT_DIR_TYPE;
import static com.misavex.connectnext.localstorage.DBContract.CONTENT_ITEM_TYPE;
import static com.misavex.connectnext.localstorage.DBContract.USR_DETAIL;
import static com.misavex.connectnext.localstorage.DBContract.USR_DETAIL_ID;
import static com.misavex.connectnext.localstorage.DBContract.VEHICLE_DETAIL;
import static com.misavex.connectnext.localstorage.DBContract.VEHICLE_DETAIL_ID;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.misavex.connectnext.localstorage.DBContract.USER_DETAIL;
import com.misavex.connectnext.localstorage.DBContract.VEHICLE_INFO;
import com.misavex.connectnext.utils.LogUtil;

public class SharedDBProvider extends AbstractProvider {
	
	private static final String TAG = SharedDBProvider.class.getSimpleName();
	
	
	/**
	 * Assigned once in onCreate and then used by every CRUD method.
	 */
	private SQLiteDatabase mDb;
	/**
	 * Returns NO_MATCH for unregistered URIs, which sends each switch below to its default branch.
	 */
	private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	
	
	static {
		// "#" matches one numeric segment only, so ".../USER_DETAIL/7" maps to USR_DETAIL_ID while
		// ".../USER_DETAIL/abc" matches nothing.
		sUriMatcher.addURI(DBContract.AUTHORITY, USER_DETAIL.TABLE_NAME, USR_DETAIL);
		sUriMatcher.addURI(DBContract.AUTHORITY, USER_DETAIL.TABLE_NAME+"/#", USR_DETAIL_ID);
		sUriMatcher.addURI(DBContract.AUTHORITY, VEHICLE_INFO.TABLE_NAME, VEHICLE_DETAIL);
		sUriMatcher.addURI(DBContract.AUTHORITY, VEHICLE_INFO.TABLE_NAME+"/#", VEHICLE_DETAIL_ID);
		
	}
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int result = -1;
		
		int uriType = sUriMatcher.match(uri);
		switch (uriType) {
		case USR_DETAIL:
			result = mDb.delete(USER_DETAIL.TABLE_NAME, selection,
					selectionArgs);
			break;
		case USR_DETAIL_ID:
			// The id is appended to the caller's selection as literal text, not as a placeholder,
			// so selectionArgs pass through unchanged. For example, "name = ?" with
			// ".../USER_DETAIL/7" becomes "name = ? and _id = 7", and an empty selection becomes
			// just "_id = 7".
			String id = uri.getLastPathSegment();
            selection = new StringBuilder(TextUtils.isEmpty(selection) ? "" : selection + " and ")
            .append( BaseColumns._ID).append(" = ").append(id).toString();    
			result = mDb.delete(USER_DETAIL.TABLE_NAME, selection,
					selectionArgs);
			break;
		case VEHICLE_DETAIL:
			result = mDb.delete(VEHICLE_INFO.TABLE_NAME, selection,
					selectionArgs);
			break;
		case VEHICLE_DETAIL_ID:
			// Same filter as the user case, using the id taken from the VEHICLE_INFO path.
			id = uri.getLastPathSegment();
            selection = new StringBuilder(TextUtils.isEmpty(selection) ? "" : selection + " and ")
            .append( BaseColumns._ID).append(" = ").append(id).toString();    
			result = mDb.delete(VEHICLE_INFO.TABLE_NAME, selection,
					selectionArgs);
			break; 
		
		default:
			throw new UnsupportedOperationException("Not yet implemented");
		}
		
		return result;
	}

	@Override
	public String getType(Uri uri) {
		LogUtil.d(TAG, "getType :: "+uri);
		int uriType = sUriMatcher.match(uri);
		switch(uriType){
		case USR_DETAIL:
			return CONTENT_DIR_TYPE;
		case USR_DETAIL_ID:
			return CONTENT_ITEM_TYPE;
		case VEHICLE_DETAIL:
			return CONTENT_DIR_TYPE;
		case VEHICLE_DETAIL_ID:
			return CONTENT_ITEM_TYPE;	
		default:
			throw new UnsupportedOperationException("Unknown uri: "+uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Only whole-table paths are accepted. The returned URI appends the new rowid, so id 12
		// gives ".../VEHICLE_INFO/12". SQLiteDatabase.insert returns -1 when the row cannot be
		// inserted, and that value then ends the URI.
		int uriType = sUriMatcher.match(uri);
		long id = 0;
		switch (uriType) {
		case USR_DETAIL:
			id = mDb.insert(USER_DETAIL.TABLE_NAME, null, values);
			break;
		case VEHICLE_DETAIL:
			id = mDb.insert(VEHICLE_INFO.TABLE_NAME, null, values);
			break;
		default:
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}

		return Uri.parse(uri + "/" + id);
	}

	@Override
	public boolean onCreate() {
		// Uses the shared SharedDBHelper instance; getWritableDatabase creates the file and runs
		// SharedDBHelper.onCreate when the file is missing. Returning true reports that the
		// provider loaded.
		SharedDBHelper mDbHelper = SharedDBHelper.getInstance(getContext());
		mDb = mDbHelper.getWritableDatabase();
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// group-by and having are always null here; the returned cursor belongs to the caller, who
		// must close it.
		int uriType = sUriMatcher.match(uri);
		String id = null;
		Cursor cursor = null;
		switch (uriType) {
		case USR_DETAIL:
			cursor= mDb.query(USER_DETAIL.TABLE_NAME,
					projection, selection, selectionArgs, null, null, sortOrder);
			break;
		case USR_DETAIL_ID:
			id = uri.getLastPathSegment();
            // Builds the same "selection and _id = n" filter as delete, so the id narrows the
            // caller's conditions rather than replacing them.
            selection = new StringBuilder(TextUtils.isEmpty(selection) ? "" : selection + " and ")
            .append( BaseColumns._ID).append(" = "+id).toString();    
			cursor= mDb.query(USER_DETAIL.TABLE_NAME,
					projection, selection, selectionArgs, null, null, sortOrder);
			break;
		case VEHICLE_DETAIL:
			cursor= mDb.query(VEHICLE_INFO.TABLE_NAME,
					projection, selection, selectionArgs, null, null, sortOrder);
			break;
		case VEHICLE_DETAIL_ID:
			id = uri.getLastPathSegment();
			selection = new StringBuilder(TextUtils.isEmpty(selection) ? "" : selection + " and ")
					.append(BaseColumns._ID).append(" = " + id).toString();
			cursor= mDb.query(VEHICLE_INFO.TABLE_NAME,
					projection, selection, selectionArgs, null, null, sortOrder);
			break;
			default:
				throw new UnsupportedOperationException("Unknown uri: "+uri);
		}
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		// The result is the row count from SQLiteDatabase.update, which is 0 when the selection
		// matches no row.
		int result = -1;
		int uriType = sUriMatcher.match(uri);
		switch (uriType) {
		case USR_DETAIL:
			result = mDb.update(USER_DETAIL.TABLE_NAME,
					values, selection, selectionArgs);
			break;
		case USR_DETAIL_ID:
			String id = uri.getLastPathSegment();
            // Starts from an empty StringBuilder and then appends, which yields the same string as
            // the other id branches.
            selection = new StringBuilder().append(TextUtils.isEmpty(selection) ? "" : selection + " and ")
            .append( BaseColumns._ID).append(" = ").append(id).toString();
			result = mDb.update(USER_DETAIL.TABLE_NAME,
					values, selection, selectionArgs);
			break;
		case VEHICLE_DETAIL:
			result = mDb.update(VEHICLE_INFO.TABLE_NAME,
					values, selection, selectionArgs);
			break;
		case VEHICLE_DETAIL_ID:
			id = uri.getLastPathSegment();
            selection = new StringBuilder(TextUtils.isEmpty(selection) ? "" : selection + " and ")
            .append( BaseColumns._ID).append(" = ").append(id).toString();
			result = mDb.update(VEHICLE_INFO.TABLE_NAME,
					values, selection, selectionArgs);
			break;
			default:
				throw new UnsupportedOperationException("Unknown uri: "+uri);
		}
		return result;
	}

}
