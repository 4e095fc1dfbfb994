/*
 * Declares the Room database that exposes IVehicleConfigDao and keeps one process-wide instance of
 * it. getDatabase builds that instance on first use, and callers reach the DAO through
 * iVehicleConfigDao().
 */
package com.misavex.connectnextappone.utils.database.vehicleconfigdb;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public abstract class VehicleConfigDB extends RoomDatabase {
  private static volatile VehicleConfigDB INSTANCE;
  
  private static String TAG = VehicleConfigDB.class.getName();
  
  protected InvalidationTracker createInvalidationTracker() {
    return null;
  }
  
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    return null;
  }
  
  public void clearAllTables() {}
  
  /**
   * Double-checked creation: the volatile field lets later calls skip the lock, and the second
   * null check under the lock stops two threads from both building. The application context is
   * used so the instance does not hold on to the caller's context.
   */
  public static VehicleConfigDB getDatabase(Context context) {
    if (INSTANCE == null) {
      Class<VehicleConfigDB> clazz = VehicleConfigDB.class;
      synchronized (clazz) {
        if (INSTANCE == null) {
          INSTANCE = Room.databaseBuilder(context.getApplicationContext(), VehicleConfigDB.class, "VEHICL_CONFIG_UPDATE_MANAGER_DB").build();
        } 
      } 
    }
    return INSTANCE;
  }
  
  public abstract IVehicleConfigDao iVehicleConfigDao();
}
