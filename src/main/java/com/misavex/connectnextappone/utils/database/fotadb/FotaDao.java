/*
 * Data-access contract for FotaTable rows, covering batch insert, counting, progress and status
 * updates, lookups and deletion; FotaDao_Impl implements it.
 */
package com.misavex.connectnextappone.utils.database.fotadb;

import java.util.List;

public interface FotaDao {
    void insertTrips(List<FotaTable> fotaTables);

    int count();

    int updateFileProgress(String filePath, String status, int progress, double progressInMb);

    int updateFileStatus(String status, String filePath);

    List<FotaTable> getUpdateList();

    FotaTable getUpdateMangerByECU(String ecuName);

    String getLastStatus(String vc);

    int deleteRecord(String filePath);
}
