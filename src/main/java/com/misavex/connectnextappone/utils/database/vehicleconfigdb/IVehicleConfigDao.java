/*
 * Declares the Room data-access operations on the VehicleConfigTable rows: count them, insert a
 * list, and read, delete or change the status of rows matched by SWVersion.
 */
package com.misavex.connectnextappone.utils.database.vehicleconfigdb;

import java.util.List;

public abstract interface IVehicleConfigDao {
  public abstract int count();
  public abstract int deleteRecord(String swVersion);
  public abstract VehicleConfigTable getConfigDetails(String swVersion);
  public abstract List<VehicleConfigTable> getVehicleConfigList();
  public abstract void insertTrips(List<VehicleConfigTable> configList);
  public abstract int updateFileStatus(String swVersion, String fileStatus);
}
