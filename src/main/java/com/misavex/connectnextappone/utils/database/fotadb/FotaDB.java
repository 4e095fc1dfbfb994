package com.misavex.connectnextappone.utils.database.fotadb;

import android.content.Context;

import androidx.room.g_2;
import androidx.room.i_2;
import androidx.room.j_2;

/**
 * Room database exposing FotaDao. Only one instance is opened per process, backed by the "FOTA_DB"
 * database name.
 */
public abstract class FotaDB extends j_2 {
    private static String TAG = FotaDB.class.getName();
    public abstract FotaDao fotaDao();

    private static FotaDB INSTANCE;

    public static FotaDB getDatabase(final Context context) {
        if (INSTANCE == null) { //First check
            synchronized (FotaDB.class) {
                if (INSTANCE == null) { //Second check
                    // Uses the application context, so the singleton does not hold on to the
                    // caller's Activity or Service context.
                    INSTANCE = (FotaDB) i_2.a(context.getApplicationContext(),
                            FotaDB.class, "FOTA_DB")
                            .d();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    protected g_2 createInvalidationTracker() {
        return null;
    }

    @Override
    public void clearAllTables() {

    }

    @Override
    protected o0.c_2 createOpenHelper(androidx.room.a_2 config) {
        return null;
    }
}
