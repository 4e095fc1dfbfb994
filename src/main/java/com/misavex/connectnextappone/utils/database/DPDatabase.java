/*
 * Declares the Room database stored in the file DriveProDB: the entity classes listed in the
 * annotation become its tables at schema version 4, and dpDao exposes every query on them.
 * getDatabase builds one shared instance on its first call with double-checked locking, loading
 * the asset VCF list into a static field at the same moment; later calls return that instance.
 * Opening a file at version 2 or 3 runs the two migrations below, which only add columns; any
 * other version change drops and recreates every table.
 */
package com.misavex.connectnextappone.utils.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.connectnext.models.DisclaimerDetails;
import com.misavex.connectnextappone.business.connectnext.models.FeedbackModel;
import com.misavex.connectnextappone.business.connectnext.models.InfotainmentModel;
import com.misavex.connectnextappone.business.connectnext.models.StartupImagesModel;
import com.misavex.connectnextappone.business.connectnext.models.TPAUpdatedModel;
import com.misavex.connectnextappone.business.connectnext.models.UserModel;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.models.w3w.W3WAddressModel;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.database.dbmodels.DaydreamDB;
import com.misavex.connectnextappone.utils.database.dbmodels.DoYouKnowDB;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;
import com.misavex.connectnextappone.utils.database.dbmodels.MihupLangUpdateDB;
import com.misavex.connectnextappone.utils.database.dbmodels.MihupModelUpdateDB;
import com.misavex.connectnextappone.utils.database.dbmodels.PromotionsDB;
import com.misavex.connectnextappone.utils.database.dbmodels.ScheduleDB;
import com.misavex.connectnextappone.utils.database.dbmodels.ThoughtDB;
import com.misavex.connectnextappone.utils.database.dbmodels.VCF_MasterDB;

import java.util.ArrayList;

/**
 * Raising version, say to 5, without adding a 4 to 5 migration makes
 * fallbackToDestructiveMigration wipe all tables on the next open rather than crash.
 */
@Database(entities = {UserModel.class, VehicleModel.class, TPAUpdatedModel.class, FeedbackModel.class, InfotainmentModel.class, DisclaimerDetails.class, DaydreamDB.class, StartupImagesModel.class, FeatureDB.class, ScheduleDB.class, Trips.class, VCF_MasterDB.class, VCF.class, DpConfig.class, PromotionsDB.class, DoYouKnowDB.class,
        ThoughtDB.class, W3WAddressModel.class, MihupLangUpdateDB.class, MihupModelUpdateDB.class}, version = 4)//remember to increase version here when changing entities list
public abstract class DPDatabase extends RoomDatabase {

    private static DPDatabase INSTANCE;
    public abstract DPDao dpDao();
    private static String TAG = DPDatabase.class.getName();
    // Holds the VCF list read from assets during the first getDatabase call; it stays null until
    // then.
    private static ArrayList<VCFResponse> vcfList;
    public static DPDatabase getDatabase(final Context context) {
        // The outer check skips locking once the instance exists; the inner check stops a thread
        // that waited on the lock from building a second instance.
        if (INSTANCE == null) {
            synchronized (DPDatabase.class) {
                if (INSTANCE == null) {
                    vcfList = DriveNextUtils.getAssetVCF(context);
                    // Uses the application context, so the singleton keeps no Activity alive.
                    // allowMainThreadQueries lets DPDao run on the UI thread without Room's
                    // main-thread check throwing.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), DPDatabase.class, "DriveProDB")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .addMigrations(MIGRATION_2_3, MIGRATION_3_4)
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void clearAllTables() {
        LogUtil.d(TAG,"clearAllTables");

        //Not implemented
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        LogUtil.d(TAG,"invalidationTracker");
        return null;
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        LogUtil.d(TAG,"createOpenHelper");
        return null;
    }

    // Opening a version 2 file runs this and then MIGRATION_3_4, in that order, reaching version 4
    // with rows kept.
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
           String ALTER_TABLE="ALTER TABLE DisclaimerDB  ADD COLUMN ContentDMFilePath TEXT";
           database.execSQL(ALTER_TABLE);
        }
    };

    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String ALTER_TABLE="ALTER TABLE DaydreamDB  ADD COLUMN syncdatetime TEXT";
            database.execSQL(ALTER_TABLE);
            // SQLite requires a default for an added NOT NULL column, so existing rows get is_sync
            // = 0; the StartupDB change below follows the same rule.
            database.execSQL("ALTER TABLE DaydreamDB  ADD COLUMN is_sync INTEGER DEFAULT 0 NOT NULL");
            String ALTER_TABLE1="ALTER TABLE StartupDB  ADD COLUMN syncdatetime TEXT";
            database.execSQL(ALTER_TABLE1);
            database.execSQL("ALTER TABLE StartupDB  ADD COLUMN is_sync INTEGER DEFAULT 0 NOT NULL");
        }
    };


}
