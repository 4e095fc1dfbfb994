/*
 * Provides one Room database per process, named FOTA_DB, and hands out its FotaDao through
 * fotaDao(). getDatabase builds the database lazily. It checks once before and once after taking
 * the class lock, so threads racing on the first call share one instance.
 */
package com.misavex.connectnextappone.utils.database.fotadb;

import android.content.Context;

import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class FotaDB extends RoomDatabase {
    private static String TAG = FotaDB.class.getName();
    public abstract FotaDao fotaDao();

    private static FotaDB INSTANCE;

    /**
     * Only the context of the first successful call is used; later calls return the existing
     * instance.
     */
    public static FotaDB getDatabase(final Context context) {
        if (INSTANCE == null) { //First check
            synchronized (FotaDB.class) {
                if (INSTANCE == null) { //Second check
                    // It uses the application context so the singleton does not hold on to a
                    // short-lived context such as an Activity.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            FotaDB.class, "FOTA_DB")
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return null;
    }

    @Override
    public void clearAllTables() {

    }

    @Override
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
        return null;
    }
}
