/*
 * Keeps one lazily created manager that routes reads, inserts, updates and deletes for two kinds
 * of row, language-update rows and model-update rows, to the DAO taken from DPDatabase with the
 * application context. Most methods pass straight through to that DAO. The two insert methods
 * build a new row from a download model and start it at status 0. updateMihupData picks the
 * matching update method from the runtime type of a shared base model. The insert and update
 * methods drop null arguments without writing.
 */
package com.misavex.connectnextappone.business.voice_command;

import com.google.gson.Gson;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.models.MihupModelUpdateDownloadModel;
import com.misavex.connectnextappone.business.models.MihupUpdateBaseModel;
import com.misavex.connectnextappone.utils.database.DPDao;
import com.misavex.connectnextappone.utils.database.DPDatabase;
import com.misavex.connectnextappone.utils.database.dbmodels.MihupLangUpdateDB;
import com.misavex.connectnextappone.utils.database.dbmodels.MihupModelUpdateDB;

import java.util.List;

public class MihupDBManager {

	private static MihupDBManager sInstance;

	private DPDao databaseObj;

	/**
	 * Private, so instances come only from getInstance; the DAO is fetched once here and reused by
	 * every method.
	 */
	private MihupDBManager() {
		databaseObj = DPDatabase.getDatabase(ConnectNextApplication.getInstance()).dpDao();
	}

	/**
	 * returns the singleton instance
	 */
	public synchronized static MihupDBManager getInstance() {
		// getInstance is synchronized, so two threads racing on first use cannot each build a
		// manager.
		if (sInstance == null)
			sInstance = new MihupDBManager();
		return sInstance;
	}

	public void deleteAllMihupLangUpdateData() {
		databaseObj.deleteAllMihupLangUpdateData();
	}

	/**
	 * The status is passed unchanged to the DAO call of the same name; which rows it removes is
	 * decided by that DAO query.
	 */
	public void deleteAllMihupLangUpdateDataExceptStatus(int iDownloadStatusDone) {
		databaseObj.deleteAllMihupLangUpdateDataExceptStatus(iDownloadStatusDone);
	}

	public void deleteAllMihupModelUpdateData() {
		databaseObj.deleteAllMihupModelUpdateData();
	}

	public void deleteMihupLangUpdateData(int id) {
		databaseObj.deleteMihupLangUpdateData(id);
	}

	public void deleteMihupModelUpdateData(int id) {
		databaseObj.deleteMihupModelUpdateData(id);
	}

	public List<MihupLangUpdateDB> getAllLangUpdateData() {
		return databaseObj.getAllLangUpdateData();
	}

	public List<MihupModelUpdateDB> getAllModelUpdateData() {
		return databaseObj.getAllModelUpdateData();
	}

	public List<MihupLangUpdateDB> getLangUpdateDataByStatus(int iDownloadStatus) {
		return databaseObj.getLangUpdateDataByStatus(iDownloadStatus);
	}

	public MihupLangUpdateDB getMihupLangUpdateDataById(int id) {
		return databaseObj.getLangUpdateDataById(id);
	}

	public MihupModelUpdateDB getMihupModelUpdateDataById(int id) {
		return databaseObj.getModelUpdateDataById(id);
	}

	public List<MihupModelUpdateDB> getModelUpdateDataByStatus(int iDownloadStatus) {
		return databaseObj.getModelUpdateDataByStatus(iDownloadStatus);
	}

	/**
	 * Status 0 marks a fresh row; rows are later found by status through getLangUpdateDataByStatus
	 * and rewritten through updateMihupLangUpdateData.
	 */
	public void insertMihupLangUpdateData(MihupModelUpdateDownloadModel item) {
		if (item == null) {
			return;
		}
		MihupLangUpdateDB mihupLangUpdateDB = new MihupLangUpdateDB();
		mihupLangUpdateDB.setLanguageName(item.getUpdateInfo().getDisplayName());
		mihupLangUpdateDB.setModelVersion(item.getUpdateInfo().getIraVersionNum());
		mihupLangUpdateDB.setLangPack(item.getUpdateInfo().getLangPack());
		// Metadata holds the whole download model as Gson JSON, next to the three fields copied
		// into their own columns.
		mihupLangUpdateDB.setMetadata(new Gson().toJson(item));
		mihupLangUpdateDB.setStatus(0);
		databaseObj.insertMihupLangUpdateData(mihupLangUpdateDB);
	}

	/**
	 * Same mapping as insertMihupLangUpdateData, but the row goes through the model-update insert
	 * instead.
	 */
	public void insertMihupModelUpdateData(MihupModelUpdateDownloadModel item) {
		if (item == null) {
			return;
		}
		MihupModelUpdateDB mihupModelUpdateDB = new MihupModelUpdateDB();
		mihupModelUpdateDB.setLanguageName(item.getUpdateInfo().getDisplayName());
		mihupModelUpdateDB.setModelVersion(item.getUpdateInfo().getIraVersionNum());
		mihupModelUpdateDB.setLangPack(item.getUpdateInfo().getLangPack());
		mihupModelUpdateDB.setMetadata(new Gson().toJson(item));
		mihupModelUpdateDB.setStatus(0);
		databaseObj.insertMihupModelUpdateData(mihupModelUpdateDB);
	}

	public void updateMihupData(MihupUpdateBaseModel item) {
		if (item == null) {
			return;
		}
		// An item that is neither row type fails both checks, and nothing is written.
		if (item instanceof MihupLangUpdateDB) {
			updateMihupLangUpdateData((MihupLangUpdateDB) item);
		} else if (item instanceof MihupModelUpdateDB) {
			updateMihupModelUpdateData((MihupModelUpdateDB) item);
		}
	}

	public void updateMihupLangUpdateData(MihupLangUpdateDB mihupLangUpdateDB) {
		if (mihupLangUpdateDB == null) {
			return;
		}
		databaseObj.updateMihupLangUpdateData(mihupLangUpdateDB);
	}

	public void updateMihupModelUpdateData(MihupModelUpdateDB mihupModelUpdateDB) {
		if (mihupModelUpdateDB == null) {
			return;
		}
		databaseObj.updateMihupModelUpdateData(mihupModelUpdateDB);
	}
}
