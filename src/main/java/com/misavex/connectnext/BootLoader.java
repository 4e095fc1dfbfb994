/*
 * Boots the SDK: initLibrary stores the application context in a static field and then runs its
 * setup steps in a fixed order. Those steps load or generate RSA keys, register the infotainment
 * certificates listed in a bundled JSON asset with the database and key store, and save the
 * compatible signal list. Every helper that reads mContext depends on initLibrary having run
 * first; getPackageName, getAppVersion and getPackageSignatureInfo return "", 0.0 and "" until
 * then. The installation ID is kept in the APP_INFO table and cached in memory. Failures are
 * printed or reported through GlobalErrorHandler rather than thrown.
 */
package com.misavex.connectnext;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.misavex.EnvironmentConfiguration;
import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.generictpa.GenericTPAInterface;
import com.misavex.connectnext.localstorage.DBHelper;
import com.misavex.connectnext.metadataproccessor.GlobalErrorHandler;
import com.misavex.connectnext.oauth.CNInfotainmentManager;
import com.misavex.connectnext.oauth.CNVISManager;
import com.misavex.connectnext.oauth.model.CNInfotainmentModel;
import com.misavex.connectnext.security.SecurityUtil;
import com.misavex.connectnext.security.cryptoservice.AsymmetricCryptoService;
import com.misavex.connectnext.security.cryptoservice.KeyGeneration;
import com.misavex.connectnext.security.cryptoservice.SHA256CryptoService;
import com.misavex.connectnext.utils.CommonUtils;
import com.misavex.connectnext.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bootloader is responsible for initializing all the components required by the SDK, responsible for loading all the required configurations at boot time.
 * 
 * 
 */

public class BootLoader {

	public static final String TAG = "BootLoader";
	/**
	 * Set only by initLibrary; the package manager, asset and database helpers here all read it
	 * instead of taking a context parameter.
	 */
	private static Context mContext = null;
	private static String mPackageName = "";
	/**
	 * Cached by the first getUniqueID call that reads or creates it; stays null if that call hits
	 * an SQLException, so the next call tries again.
	 */
	private static String uniqueID;

	/**
	 * Scans every installed application, comparing package names ignoring case, and returns "0" on
	 * a match and "1" otherwise; an installed "com.foo.app" matches "COM.Foo.App" and yields "0".
	 */
	public static String isApplicationInstalled(String packageName) {
		String isInstall = "1";
		PackageManager pm = mContext.getPackageManager();
		List<ApplicationInfo> apps = pm.getInstalledApplications(0);
		for (ApplicationInfo info : apps) {
			if (info.packageName.equalsIgnoreCase(packageName)) {
				isInstall = "0";
				break;
			}
		}
		return isInstall;
	}

	/**
	 * This method is responsible for completing all the tasks required to
	 * initialize and support the SDK.
	 * 
	 * @param context
	 *            The application context.
	 */
	public static void initLibrary(final Context context) {
		// With no context nothing is initialized, and error code 101 is only shown through the
		// global error UI.
		if (null == context) {
			GlobalErrorHandler
					.notifyGlobalErrorUI(
							101,
							"NULL POINTER EXCEPTION");
		} else {

			// Stored before any step runs, because each step below reads mContext.
			mContext = context;
			getPackageName();

			initLogger();
			logAndroidPlatformDetails();
			loadConnectNextDiscoveryConfiguration();
			initSecurityConfiguration();
			// Runs after initSecurityConfiguration, which has already called
			// KeyGeneration.loadKeyStore.
			addCertificateToKeyStore();
			addCompatibleSignalList();


			GenericTPAInterface.init();
		}
	}

	private static void initLogger() {
	}

	private static void logAndroidPlatformDetails() {
	}

	private static void loadConnectNextDiscoveryConfiguration() {
	}

	private static void initSecurityConfiguration() {

		if (mContext != null) {
			Map<String, Object> keys = new HashMap<>();
			try {
				KeyGeneration.loadKeyStore();

				// Stored RSA keys are reused; a new pair is generated only when no "public" entry
				// comes back.
				keys = KeyGeneration.loadRSAKeys();
				if (keys.get("public") == null) {
					keys = KeyGeneration.generateKeyPair(mContext);
				}

				AsymmetricCryptoService.init(keys);
				SHA256CryptoService.init();
			} catch (ConnectNextException e) {
				// A ConnectNextException from any key step skips the remaining init calls and is
				// reported to both the UI and the cloud.
				e.printStackTrace();
				GlobalErrorHandler.notifyGlobalErrorUI(e.getErrorCode(),
						e.getMessage());
				GlobalErrorHandler.notifyGlobalErrorCloud(e.getErrorCode(),
						e.getMessage());
			}
		}
	}

	private static void addCompatibleSignalList()
	{
		try {
			// A missing or unreadable asset only prints the IOException, and no signal list is
			// saved.
			InputStream signal_inputStream = mContext.getResources().getAssets().open("compatible_sig_json");
			String compatibleSignalList = CommonUtils.readFile(signal_inputStream);
			CNVISManager.getInstance().addUpdateCompatibleSignalToDB(compatibleSignalList);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void addCertificateToKeyStore() {
		try {

			String response = EnvironmentConfiguration.getInstance().getCertificateMasterDeails(mContext);

			InputStream iStream;

			if(response.isEmpty()){
				LogUtil.d(TAG,"certificate json empty");
				return;
			}

			JSONArray certificateList;
			// Expects {"data":[...]} where each entry has hw_part_no, cert_fn, timestamp, cert_url
			// and supplier; a missing key throws JSONException, which ends the loop and skips the
			// remaining entries.
			certificateList = new JSONObject(response).getJSONArray("data");

			for (int i = 0; i < certificateList.length(); i++) {
				JSONObject certificate = certificateList.getJSONObject(i);

				CNInfotainmentModel infotainmentModel = new CNInfotainmentModel();
				infotainmentModel.setHardwarePartNumber(certificate.getString("hw_part_no"));
				infotainmentModel.setInfotainmentCertFileName(certificate.getString("cert_fn"));
				infotainmentModel.setInfotainmentCertTimestamp(certificate.getString("timestamp"));
				infotainmentModel.setInfotainmentCertFilePath(certificate.getString("cert_url"));
				infotainmentModel.setSupplier(certificate.getString("supplier"));

				// A database handle is opened and closed for each entry.
				SQLiteDatabase db = DBHelper.getInstance(getContext()).getReadableDatabase();

				CNInfotainmentModel dbinfotainmentModel = CNInfotainmentManager.getInstance().getInfotainmentDetailsFromDB(db,infotainmentModel);

				// Only certificates not yet in the database are handled, so entries stored on an
				// earlier boot are not loaded into the key store again; the asset is read only
				// after the insert returns a positive result.
				if(dbinfotainmentModel == null){
					if(CNInfotainmentManager.getInstance().addUpdateInfotainmentDetailsTODB(infotainmentModel)>0)
					{
						if (infotainmentModel.getInfotainmentCertFileName() != null) {

							// Names containing this marker load a .pem asset; all others load a
							// .der asset. The alias is the lower-cased name in both cases.
							if (infotainmentModel.getInfotainmentCertFileName().contains("InfoCoC_Inter_1_CA")) {
								String fileName = infotainmentModel.getInfotainmentCertFileName() + ".pem";
								String supplier = infotainmentModel.getSupplier();
								iStream = mContext.getResources().getAssets().open(fileName);
								KeyGeneration.addCertificateToKeyStore(infotainmentModel.getInfotainmentCertFileName().toLowerCase(), iStream);

							} else {
								String fileName = infotainmentModel.getInfotainmentCertFileName() + ".der";
								String supplier = infotainmentModel.getSupplier();
								iStream = mContext.getResources().getAssets().open(fileName);
								KeyGeneration.addCertificateToKeyStore(infotainmentModel.getInfotainmentCertFileName().toLowerCase(), iStream);
							}
						}
					}
				}
				db.close();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String getPackageSignatureInfo() {
		String signatureInfo = "";
		if (mContext != null) {
			PackageManager pm = mContext.getPackageManager();
			Signature[] signatures = new Signature[0];
			try {
				// If the lookup fails, the empty array is kept and the method returns "".
				signatures = pm.getPackageInfo(
						mContext.getPackageName(),
						PackageManager.GET_SIGNATURES).signatures;
			} catch (PackageManager.NameNotFoundException e2) {
				e2.printStackTrace();
			}
			for (Signature signature : signatures) {
				try {
					byte[] b = signature.toByteArray();
					// Only the SHA1 digest of each signature is appended, in signature order; a
					// failure on one signature is reported and the loop moves on.
					signatureInfo += SecurityUtil.getSHA(b, "SHA1");
					SecurityUtil.getSHA(b, "SHA256");
					String packageHash = String.valueOf(signature.hashCode());
					String packageCertBytes = SecurityUtil.bytesToHex(b);
				} catch (ConnectNextException certificateException) {
					certificateException.printStackTrace();
					GlobalErrorHandler.notifyGlobalErrorCloud(
							certificateException.getErrorCode(),
							certificateException.getMessage());
					GlobalErrorHandler.notifyGlobalErrorUI(
							certificateException.getErrorCode(),
							certificateException.getMessage());
				}
			}
		}
		return signatureInfo;
	}

	public static Context getContext() {
		return mContext;
	}

	public static String getPackageName() {
		// Cached after the first non-empty read; until a context is set it stays "".
		if (TextUtils.isEmpty(mPackageName)) {
			if (mContext != null) {
				mPackageName = mContext.getPackageName();
			}
		}
		return mPackageName;
	}

	public static double getAppVersion() {
		double version = 0.0;
		if (mContext != null) {
			try {
				PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(
						getPackageName(), 0);
				// A versionName of "2.5" gives 2.5, while "2.5.1" throws NumberFormatException and
				// a null versionName throws NullPointerException, both leaving 0.0.
				version = Double.parseDouble(pInfo.versionName);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

		}
		return version;
	}

	// Method to return unique ID of installation
	public static synchronized String getUniqueID() {
		// check if an uuid was generated before
		if (uniqueID == null) {
			// The method is synchronized so concurrent first calls cannot each create a different
			// ID; only the first row of APP_INFO is read.
			try {
				SQLiteDatabase db = DBHelper.getInstance(getContext()).getReadableDatabase();
				Cursor cursor = db.query("APP_INFO", new String[] { "uuid" }, null, null, null, null, null);
				if (cursor != null && cursor.moveToNext()) {
					int index = cursor.getColumnIndexOrThrow("uuid");
					uniqueID = cursor.getString(index);
					cursor.close();
				}
				// if nothing has been read, generate a new uuid
				else {
					if (cursor != null) {
						cursor.close();
					}
					uniqueID = UUID.randomUUID().toString();
					ContentValues cV = new ContentValues();
					cV.put("uuid", uniqueID);
					// Persisting the generated ID lets later process starts read it back instead
					// of creating another.
					db.insert("APP_INFO", null, cV);
				}

				db.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		LogUtil.d("Node", "Unique ID :: " + uniqueID);
		return uniqueID;
	}

}
