package com.misavex.connectnextappone.utils.w3w.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.models.w3w.W3WAddressModel;
import com.misavex.connectnextappone.utils.database.DBHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the W3WADDRESSDB table. Each public method opens the database held by DBHandler and
 * closes it in a finally block. Failures are logged and turned into -1, false, null, or an empty or
 * partial list rather than thrown.
 */
public class DatabaseManager {
    private static String TAG = DBHandler.class.getSimpleName();
    private Context mContext;
    private SQLiteDatabase mSqLiteDatabase;

    /**
     * Constructor
     * @param context context of the application
     */
    public DatabaseManager(Context context) {
        mContext = context;
    }


    private void close() {
        try {
            if (mSqLiteDatabase != null)
                mSqLiteDatabase.close();
        } catch (Exception e) {
            LogUtil.e(TAG, "close: ", e);
            e.printStackTrace();
        }
    }

    /**
     * Fill the cursor values from the given index to model and add to list
     *
     * @param w3WAddressModelList list to be filled
     * @param cursor cursor to read from
     */
    private void fillW3WModelListFromCursor(List<W3WAddressModel> w3WAddressModelList, Cursor cursor) {
        // Appends to the given list without clearing it. A null or empty cursor adds nothing,
        // because moveToFirst() returns false.
        try {
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    w3WAddressModelList.add(getW3WAddressModelFromCursor(cursor));
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Get W3W model from cursor value
     * @param cursor cursor positioned on the row to read
     * @return model filled from the current row
     */
    private W3WAddressModel getW3WAddressModelFromCursor(Cursor cursor) {
        // Column names must match the table. getColumnIndex returns -1 for an absent column, and
        // the read then fails. isFavorite is stored as 1 or 0, and timestamp as an int.
        W3WAddressModel w3WAddressModel = new W3WAddressModel();
        w3WAddressModel.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
        w3WAddressModel.setW3wAddress(cursor.getString(cursor.getColumnIndex("address")));
        w3WAddressModel.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
        w3WAddressModel.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
        w3WAddressModel.setFavoriteName(cursor.getString(cursor.getColumnIndex("name")));
        w3WAddressModel.setNearestPlace(cursor.getString(cursor.getColumnIndex("nearestPlace")));
        w3WAddressModel.setCountryCode(cursor.getString(cursor.getColumnIndex("countryCode")));
        w3WAddressModel.setFavorite(cursor.getInt(cursor.getColumnIndex("isFavorite")) == 1);
        w3WAddressModel.setTimeStamp(cursor.getInt(cursor.getColumnIndex("timestamp")));
        w3WAddressModel.setUserId(cursor.getInt(cursor.getColumnIndex("userid")));
        return w3WAddressModel;
    }

    /**
     * Open a database for read/write operations
     */
    private void open() {

        // Fetched again on every call, because close() closes the database after each operation.
        // The application instance is used here, not mContext.
        mSqLiteDatabase = DBHandler.getInstance(ConnectNextApplication.getInstance()).getWritableDatabase();
    }

    /**
     * Method to delete the w3w address from the database
     * @param w3WAddressId primary key
     * @return number of rows effected
     */
    public int deleteW3WAddress(int w3WAddressId) {
        try {
            open();
            // The id is an int, so concatenating it can only produce a number. Returns 0 when no
            // row has this id and -1 on error.
            String selection = "_id = " + w3WAddressId;
            return mSqLiteDatabase.delete("W3WADDRESSDB", selection, null);
        } catch (Exception e) {
            LogUtil.e(TAG, "deleteW3WAddress: ERROR", e);
            e.printStackTrace();
            return -1;
        } finally {
            close();
        }
    }

    /**
     * delete all locations from the whole table of W3WAddress
     * @return true if deletion is successfull else false
     */
    public boolean deleteW3WLocationFromDB(){
        try {
            open();
            // A null where clause deletes every row. Returns true even if the table was already
            // empty.
            mSqLiteDatabase.delete("W3WADDRESSDB", null, null);
            return true;
        }catch (Exception e){
            LogUtil.printStackTrace(e);
        } finally {
            close();
        }
        return false;
    }

    /**
     * Method to fetch all w3w address from the database
     *
     * @return list of all w3w addresses
     */
    public List<W3WAddressModel> getAllW3WAddressList() {

        List<W3WAddressModel> w3WAddressModelList = new ArrayList<>();
        try {
            open();
            String[] columns = {"_id",
                    "address",
                    "latitude",
                    "longitude",
                    "name",
                    "nearestPlace",
                    "countryCode",
                    "isFavorite",
                    "timestamp",
                    "userid"
            };
            // No sort order is given, so rows come in whatever order SQLite returns them.
            Cursor cursor = mSqLiteDatabase.query(
                    "W3WADDRESSDB", columns, null, null,
                    null, null, null, null);
            fillW3WModelListFromCursor(w3WAddressModelList, cursor);
        } catch (Exception e) {
            LogUtil.e(TAG, "getAllW3WAddressList: ", e);
            e.printStackTrace();
        } finally {
            close();
        }
        return w3WAddressModelList;
    }

    /**
     * Get favorite search results for given search text
     *
     * @param searchText text to search in the favorite names
     * @return list of search results for requested search
     */
    public List<W3WAddressModel> getFavoriteLocationSearchResults(String searchText) {

        List<W3WAddressModel> w3WAddressModelList = new ArrayList<>();
        try {
            open();
            String SEARCH_QUERY = "select * from W3WADDRESSDB" +
                    " where isFavorite = 1" +
                    " and name like ?";
            // Wildcards on both sides give a substring match on the favorite name, and SQLite LIKE
            // ignores case for ASCII letters by default. The text is bound, so quotes in it stay
            // literal, but % and _ typed by the user still act as wildcards.
            Cursor cursor = mSqLiteDatabase.rawQuery(SEARCH_QUERY, new String[]{"%" + searchText + "%"});
            fillW3WModelListFromCursor(w3WAddressModelList, cursor);
        } catch (Exception e) {
            LogUtil.e(TAG, "getAllW3WAddressList: ", e);
            e.printStackTrace();
        } finally {
            close();
        }
        return w3WAddressModelList;
    }

    /**
     * Method to fetch recent w3w address from the database
     * @param limit maximum number of records to be retrieved from DB.
     * @return list of recent w3w address.
     */
    public List<W3WAddressModel> getRecentW3WAddressList(int limit) {
        List<W3WAddressModel> w3WAddressModelList = new ArrayList<>();
        try {
            open();
            String RECENT_SEARCH_QUERY = "select * from W3WADDRESSDB" +
                    " order by timestamp DESC limit " + limit;
            Cursor cursor = mSqLiteDatabase.rawQuery(RECENT_SEARCH_QUERY, null);
            fillW3WModelListFromCursor(w3WAddressModelList, cursor);
        } catch (Exception e) {
            LogUtil.e(TAG, "getAllW3WAddressList: ", e);
            e.printStackTrace();
        } finally {
            close();
        }
        return w3WAddressModelList;
    }

    /**
     * Method to get w3w address based on the favorite search name
     * @param favName W3W address associated fav name.
     * @return w3w address with the favorite name, or null if none
     */
    public W3WAddressModel getW3WAddressBasedOnFavName(String favName) {
        W3WAddressModel w3WAddressModel = null;
        try {
            open();
            String selectQuery = "Select * from W3WADDRESSDB" +
                    " where name = ?" +
                    " and isFavorite = 1";
            // String.valueOf turns a null name into the text "null", so no null reaches the bind
            // arguments. If several favorites share a name, only the first row returned is used.
            Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(favName)});
            if (cursor.getCount() <= 0) {
                cursor.close();
                return null;
            } else {
                if (cursor.moveToFirst()) {
                    w3WAddressModel = getW3WAddressModelFromCursor(cursor);
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
        return w3WAddressModel;
    }

    /**
     * Get list of W3W address list based on the favorite status
     *
     * @return list of w3w addresses with the given favorite status, latest first
     */
    public List<W3WAddressModel> getW3WAddressListBasedOnFavoriteStatus(int isFavStatus) {
        List<W3WAddressModel> w3WAddressModelList = new ArrayList<>();
        try {
            open();
            String[] columns = {"_id",
                    "address",
                    "latitude",
                    "longitude",
                    "name",
                    "nearestPlace",
                    "countryCode",
                    "isFavorite",
                    "timestamp",
                    "userid"
            };
            // isFavStatus is compared with the stored 1 or 0 flag; any other value matches
            // nothing.
            String selection = "isFavorite=" + isFavStatus;
            // Latest first order
            String sortOrder = "timestamp DESC";
            Cursor cursor = mSqLiteDatabase.query(
                    "W3WADDRESSDB", columns, selection, null,
                    null, null, sortOrder, null);
            fillW3WModelListFromCursor(w3WAddressModelList, cursor);
        } catch (Exception e) {
            LogUtil.e(TAG, "getAllW3WAddressList: ", e);
            e.printStackTrace();
        } finally {
            close();
        }
        return w3WAddressModelList;
    }

    /**
     * Get list of W3W address list based on the favorite status
     *
     * @return at most limit w3w addresses with the given favorite status, latest first
     */
    public List<W3WAddressModel> getW3WAddressListBasedOnFavoriteStatus(int isFavStatus , int limit) {
        List<W3WAddressModel> w3WAddressModelList = new ArrayList<>();
        try {
            open();
            String[] columns = {"_id",
                    "address",
                    "latitude",
                    "longitude",
                    "name",
                    "nearestPlace",
                    "countryCode",
                    "isFavorite",
                    "timestamp",
                    "userid"
            };
            String selection = "isFavorite=" + isFavStatus;
            // Latest first order
            String sortOrder = "timestamp DESC";
            // A limit of 0 returns no rows.
            Cursor cursor = mSqLiteDatabase.query(
                    "W3WADDRESSDB", columns, selection, null,
                    null, null, sortOrder, String.valueOf(limit));
            fillW3WModelListFromCursor(w3WAddressModelList, cursor);
        } catch (Exception e) {
            LogUtil.e(TAG, "getAllW3WAddressList: ", e);
            e.printStackTrace();
        } finally {
            close();
        }
        return w3WAddressModelList;
    }

    /**
     * Get w3w fav name based on given address
     * @param w3WAddress w3w associated fav address.
     * @return w3w address based on the fav address
     */
    public W3WAddressModel getW3WFavNameOnAddress(String w3WAddress) {
        W3WAddressModel w3WAddressModel = null;
        try {
            open();
            String selectQuery = "Select * from W3WADDRESSDB" +
                    " where address = ?" +
                    " and isFavorite = 1";
            // Only the first matching favorite row is returned; null comes back when nothing
            // matches or on error.
            Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(w3WAddress)});
            if (cursor.getCount() <= 0) {
                cursor.close();
                return null;
            } else {
                if (cursor.moveToFirst()) {
                    w3WAddressModel = getW3WAddressModelFromCursor(cursor);
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
        return w3WAddressModel;
    }

    /**
     * Add a w3w address to table
     *
     * @param w3WAddressModel W3W address model
     * @return row id of the inserted address, -1 on error
     */
    public long insertW3WAddress(W3WAddressModel w3WAddressModel) {
        try {
            open();
            final ContentValues values = new ContentValues();

            values.put("address", w3WAddressModel.getW3wAddress());
            values.put("latitude", w3WAddressModel.getLatitude());
            values.put("longitude", w3WAddressModel.getLongitude());
            values.put("name", w3WAddressModel.getFavoriteName());
            values.put("nearestPlace", w3WAddressModel.getNearestPlace());
            values.put("countryCode", w3WAddressModel.getCountryCode());
            values.put("isFavorite", w3WAddressModel.isFavorite() ? 1 : 0);
            values.put("timestamp", w3WAddressModel.getTimeStamp());
            // _id and userid are not written, so the database assigns a new row id and userid
            // takes the column default. With CONFLICT_REPLACE, a row that breaks a uniqueness
            // constraint replaces the existing row instead of failing.
            long id = mSqLiteDatabase.insertWithOnConflict("W3WADDRESSDB", null,
                    values, SQLiteDatabase.CONFLICT_REPLACE);
            return id;
        } catch (Exception e) {
            LogUtil.e(TAG, "insertW3WAddress: ERROR", e);
            e.printStackTrace();
        } finally {
            close();
        }
        return -1;
    }

    /**
     * Check whether the w3w address is category as favorite
     * @param w3WAddress w3w address.
     * @return true if w3w address is favorite else false
     */
    public boolean isW3WAddressAlreadyFavorite(String w3WAddress) {
        try {
            open();
            String selectQuery = "Select * from W3WADDRESSDB" +
                    " where address = ?" +
                    " and isFavorite = 1";
            Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(w3WAddress)});
            // True as soon as one favorite row has this address.
            if (cursor.getCount() <= 0) {
                cursor.close();
                return false;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            close();
        }
        return true;
    }

    /**
     * Check whether the w3w name is already existing
     * @param w3WFavName w3w favName.
     * @return true if w3w favName is present else false
     */
    public boolean isW3WFavNameAlreadyPresent(String w3WFavName) {
        try {
            open();
            String selectQuery = "Select * from W3WADDRESSDB" +
                    " where name = ?";
            Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(w3WFavName)});
            if (cursor.getCount() <= 0) {
                cursor.close();
                return false;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            close();
        }
        return true;
    }

    /**
     * Update w3w address fav status
     *
     * @param w3WAddressModel W3W address model
     * @return -1 if unable to update the location else no of rows effected
     */
    public int updateW3WLocationFavStatus(W3WAddressModel w3WAddressModel) {
        try {
            open();
            final ContentValues values = new ContentValues();
            values.put("name", w3WAddressModel.getFavoriteName());
            values.put("timestamp", w3WAddressModel.getTimeStamp());
            values.put("isFavorite", w3WAddressModel.isFavorite() ? 1 : 0);
            String whereClause = "_id= ?";
            // Rows are matched by _id, so the model must carry the id read from the table. The new
            // timestamp moves the entry in the latest-first lists. With CONFLICT_REPLACE, if the
            // new values break a uniqueness constraint, the other conflicting row is deleted and
            // this update goes through.
            int isUpdate = mSqLiteDatabase.updateWithOnConflict("W3WADDRESSDB", values, whereClause,
                    new String[]{String.valueOf(w3WAddressModel.get_id())},
                    SQLiteDatabase.CONFLICT_REPLACE);
            return isUpdate;
        } catch (Exception e) {
            LogUtil.e(TAG, "updateW3WLocation: ERROR", e);
            e.printStackTrace();
        } finally {
            close();
        }
        return -1;
    }

    /**
     * Update w3w address name
     * @param w3WAddressModel W3W address model
     * @return -1 if unable to update the location else no of rows effected
     */
    public int updateW3WLocationName(W3WAddressModel w3WAddressModel) {
        try {
            open();
            final ContentValues values = new ContentValues();
            values.put("name", w3WAddressModel.getFavoriteName());
            // The timestamp is written with the name, so renaming also changes the entry's place
            // in the latest-first lists. isFavorite keeps its stored value.
            values.put("timestamp", w3WAddressModel.getTimeStamp());
            String whereClause = "_id= ?";
            int isUpdate = mSqLiteDatabase.updateWithOnConflict("W3WADDRESSDB", values, whereClause,
                    new String[]{String.valueOf(w3WAddressModel.get_id())},
                    SQLiteDatabase.CONFLICT_REPLACE);
            return isUpdate;
        } catch (Exception e) {
            LogUtil.e(TAG, "updateW3WLocation: ERROR", e);
            e.printStackTrace();
        } finally {
            close();
        }
        return -1;
    }

    /**
     * Update w3w location timestamp
     *
     * @param w3WAddress w3w address of the location
     * @param timeStamp new timestamp
     * @return -1 if unable to update the location else no of rows effected
     */
    public int updateW3WLocationTimeStamp(String w3WAddress, int timeStamp) {
        try {
            open();
            final ContentValues values = new ContentValues();
            values.put("timestamp", timeStamp);
            // Updates every row with this address, favorite or not.
            String whereClause = "address= ?";
            int isUpdate = mSqLiteDatabase.update("W3WADDRESSDB", values, whereClause,
                    new String[]{String.valueOf(w3WAddress)});
            return isUpdate;
        } catch (Exception e) {
            LogUtil.e(TAG, "updateW3WLocation: ERROR", e);
            e.printStackTrace();
        } finally {
            close();
        }
        return -1;
    }
}
