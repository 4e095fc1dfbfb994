package com.misavex.connectnextappone.utils.database.vehicleconfigdb;

import android.content.Context;

import androidx.room.a_2;
import androidx.room.g_2;
import androidx.room.i_2;
import androidx.room.j_2;

import o0.c_2;

/**
 * Exposes the DAO through iVehicleConfigDao. Obtain it only via getDatabase so a single instance
 * is shared.
 */
public abstract class VehicleConfigDB extends j_2 {
  private static VehicleConfigDB INSTANCE;
  
  private static String TAG = VehicleConfigDB.class.getName();
  
  protected g_2 createInvalidationTracker() {
    return null;
  }
  
  protected c_2 createOpenHelper(a_2 configuration) {
    return null;
  }
  
  public void clearAllTables() {}
  
  /**
   * The application context keeps the singleton from holding an Activity. Renaming the file opens
   * a different database and leaves the stored rows behind.
   */
  public static VehicleConfigDB getDatabase(Context context) {
    if (INSTANCE == null) {
      Class<VehicleConfigDB> clazz = VehicleConfigDB.class;
      synchronized (clazz) {
        if (INSTANCE == null) {
          INSTANCE = (VehicleConfigDB) i_2.a(context.getApplicationContext(), VehicleConfigDB.class, "VEHICL_CONFIG_UPDATE_MANAGER_DB").d();
        } 
      } 
    }
    return INSTANCE;
  }
  
  public abstract IVehicleConfigDao iVehicleConfigDao();
}
