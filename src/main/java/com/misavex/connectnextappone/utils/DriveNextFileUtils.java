/*
 * Lays out app storage on the device and reads and writes whole files in it. createMainDirectory
 * finds a base folder next to the app database and stores its path; the other create methods then
 * build config, log, profile, per-vin and per-user folders beneath it. Paths live in static fields
 * that start as "", so call order matters: createMainDirectory first, and createVinDirectory
 * before createUserDirectory, or folders resolve relative to the working directory. Every stored
 * folder path ends in "/", so names can be appended directly.
 */
package com.misavex.connectnextappone.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.misavex.connectnext.oauth.model.CNUserModel;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.TripDetailsResponse;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class DriveNextFileUtils {

    private static final String TAG = DriveNextFileUtils.class.getCanonicalName();

    /**
     * Base folder path, assigned only in createMainDirectory; the other folder paths are built by
     * appending to it.
     */
    private static String mDirectoryPath = "";

    private static String mConfigDirPath = "";

    private static String mProfileDir = "";

    /**
     * Set by createUserDirectory, and again by saveTripsToUserDirectory when the folder has gone
     * missing.
     */
    private static String mUserDirPath = "";

    /**
     * Parent of the user folder; createUserDirectory appends the user id to it.
     */
    private static String mVinDirPath = "";


    /**
     * Copies the bundled default config into libraryPath and passes its text to
     * DriveNextUtils.setConfigFileDetails. If the file is already there, nothing is read or set.
     * Any exception is printed and swallowed.
     */
    public static void copyDpConfig(Context context, String libraryPath) {
        try {
            // Creates the library folder only when it is absent.
            if (isDirectoryMissing(libraryPath)) {
                createDirectory(libraryPath);
            }
            // If copyFromAsset returns null, readFile(null) throws NullPointerException, which is
            // not an IOException and so is caught by the catch here instead.
            if (!isFileExists(libraryPath, DriveNextAppConstants.DEFAULT_CONFIG_NAME)) {
                String configFilePath = copyFromAsset(context, libraryPath);
                String configJson = readFile(configFilePath);
                if (configJson != null) {
                    DriveNextUtils.setConfigFileDetails(configJson);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Copies in 1 KB chunks until read returns -1, writing only the bytes actually read; neither
     * stream is closed here.
     */
    private static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Lets the finally block in copyFromAsset close streams that may be null or already closed,
     * ignoring any IOException.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }


    /**
     * Copies the DEFAULT_CONFIG_NAME asset and then ZeroTrip.json into libraryPath and returns the
     * config file's absolute path. A null context or any failure gives null; if ZeroTrip.json
     * fails after the config was written, the config stays on disk and null is still returned.
     */
    private static String copyFromAsset(Context context, String libraryPath) {
        File outFile = null;
        if (context != null) {
            AssetManager assetManager = context.getAssets();
            InputStream in = null;
            OutputStream out = null;
            InputStream zeroTripIn = null;
            OutputStream zeroTripOut = null;
            try {
                in = assetManager.open(DriveNextAppConstants.DEFAULT_CONFIG_NAME);

                if (isDirectoryMissing(libraryPath)) {
                    createDirectory(libraryPath);
                }

                outFile = new File(libraryPath, DriveNextAppConstants.DEFAULT_CONFIG_NAME);
                // createNewFile returns false for an existing file; FileOutputStream then
                // truncates it, so the asset replaces the old content.
                outFile.createNewFile();
                out = new FileOutputStream(outFile);
                copyFile(in, out);
                // Closed here on the normal path; the finally block closes them again quietly to
                // cover exits by exception.
                in.close();
                out.flush();
                out.close();

                zeroTripIn = assetManager.open("ZeroTrip.json");

                File zeroTripFile = new File(libraryPath, "ZeroTrip.json");
                zeroTripFile.createNewFile();
                zeroTripOut = new FileOutputStream(zeroTripFile);
                copyFile(zeroTripIn, zeroTripOut);
                zeroTripIn.close();
                zeroTripOut.flush();
                zeroTripOut.close();

                return outFile.getAbsolutePath();
            } catch (Exception ex) {
                return null;
            } finally {
                closeQuietly(in);
                closeQuietly(out);
                closeQuietly(zeroTripIn);
                closeQuietly(zeroTripOut);
            }
        } else {
            return null;
        }
    }


    public static void createConfigDirectory() {
        String configDirPath = mDirectoryPath + DriveNextAppConstants.DEFAULT_CONFIG_DIRECTORY;
        // Both branches end with "/": createDirectory adds the slash itself, and the other branch
        // adds it by hand.
        mConfigDirPath = isDirectoryMissing(configDirPath) ? createDirectory(configDirPath) : configDirPath + "/";

    }


    /**
     * Creates the folder and any missing parents, then returns its path plus "/", even when mkdirs
     * could not create it; an exception before directoryPath is set returns "/" alone.
     */
    public static String createDirectory(String path) {
        String directoryPath = "";
        try {
            File directory = new File(path);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            directoryPath = directory.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return directoryPath + "/";
    }

    /**
     * Unlike the other create methods, this one keeps no field for the log path.
     */
    public static void createLogDirectory() {
        String logPath = mDirectoryPath + DriveNextAppConstants.LOG_DIRECTORY;
        if (isDirectoryMissing(logPath)) {
            createDirectory(logPath);
        }
    }


    /**
     * Resolves and stores the base folder, e.g. database path .../databases/DriveProDB becomes
     * .../databases/DriveProLib/.
     */
    public static void createMainDirectory(Context context) {
        mDirectoryPath = getDirectoryPath(context);
    }

    public static void createProfileDirectory() {
        String profilePath = mDirectoryPath + DriveNextAppConstants.USR_PROFILE_DIRECTORY;
        mProfileDir = isDirectoryMissing(profilePath) ? createDirectory(profilePath) : profilePath + "/";
    }


    /**
     * Builds the vin folder path plus the user id plus "/"; with mVinDirPath still "", the user
     * folder is created relative to the working directory.
     */
    public static void createUserDirectory(CNUserModel userModel) {
        String userId = DriveNextUtils.getUserIdDirectory(userModel);
        String userDir = mVinDirPath + userId;
        mUserDirPath = isDirectoryMissing(userDir) ? createDirectory(userDir) : userDir + "/";
    }


    /**
     * The vin becomes a folder name directly under the main directory, e.g. "ABC123" gives
     * .../DriveProLib/ABC123/.
     */
    public static void createVinDirectory(String vin) {
        String vinDir = mDirectoryPath + vin;
        mVinDirPath = isDirectoryMissing(vinDir) ? createDirectory(vinDir) : vinDir + "/";
    }

    public static String getConfigDirPath() {
        return mConfigDirPath;
    }

    /**
     * Falls back to external Documents storage on exception, and the finally block tries the same
     * folder whenever dir is still null; with a null context the result is null.
     */
    private static File getDirectory(Context context) {
        File dir = null;
        try {
            if (context != null) {
                File folderDir = context.getApplicationContext().getDatabasePath(DriveNextAppConstants.DbConstants.DB_NAME);
                if (folderDir != null) {
                    String dirPath = folderDir.getAbsolutePath();
                    // replace removes every occurrence of the database name, so that name
                    // appearing in a parent folder would also be removed.
                    dirPath = dirPath.replace(DriveNextAppConstants.DbConstants.DB_NAME, "");
                    dir = new File(dirPath);
                    // mkdir creates only the last level, not missing parents.
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            dir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        } finally {
            if (dir == null && context != null) {
                dir = getSDCardDirectory(context);
            }
        }

        return dir;
    }

    private static String getDirectoryPath(Context context) {
        // If getDirectory returns null, File treats the child as a relative path, giving
        // "DriveProLib/".
        File folderDir = new File(getDirectory(context), DriveNextAppConstants.DRIVE_PRO_DIR);
        if (!folderDir.exists()) {
            folderDir.mkdir();
        }
        return folderDir.getPath() + "/";
    }


    /**
     * Allocates an array of the file's length and fills it with one read call; a missing file has
     * length 0, so the open fails, is logged, and an empty array is returned.
     */
    public static byte[] getFileBytes(String filePath) {
        byte[] bytes = null;
        try {
            File file = new File(filePath);
            bytes = new byte[(int) file.length()];
            try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file))) {
                bis.read(bytes, 0, bytes.length);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bytes;
    }


    public static String getMainDirectoryPath() {
        return mDirectoryPath;
    }

    public static String getProfileDir() {
        return mProfileDir;
    }


    private static File getSDCardDirectory(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
    }

    public static String getVinDirPath() {
        return mVinDirPath;
    }

    // Returns true when the directory does NOT exist.
    public static boolean isDirectoryMissing(String dir) {
        boolean isExists = false;
        try {
            File directory = new File(dir);
            if (directory.exists() && (directory.isDirectory())) {
                isExists = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return !isExists;
    }


    public static boolean isFileExists(String directoryPath, String fileName) {
        // Adds "/" itself, so a folder path already ending in "/" gives a double slash, which File
        // accepts; true for a folder of that name as well, since only exists is checked.
        String filePath = directoryPath + "/" + fileName;
        File file = new File(filePath);
        return file.exists();
    }

    public static boolean isUserDirectoryEmpty() {
        boolean isEmpty = false;
        try {
            // The || short-circuits, so list() is called only once the path is known to be a
            // folder; any exception leaves the result false.
            if (isDirectoryMissing(mUserDirPath) || new File(mUserDirPath).list().length <= 0) {
                isEmpty = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEmpty;
    }


    /**
     * Sizes the buffer from available(), reads once and decodes as UTF-8; returns null on
     * IOException.
     */
    static String readAssetFile(Context context, String fileName) {
        String json;
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


    /**
     * Same approach for a file path; a null path throws NullPointerException, which is not caught
     * here and reaches the caller.
     */
    public static String readFile(String filePath) {
        String json;
        try (InputStream inputStream = new FileInputStream(filePath)) {
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


    /**
     * Serialises only getData() with the shared Gson, trims it and writes it as fileName in the
     * user folder; a null response or null data writes nothing.
     */
    public static void saveTripsToUserDirectory(String fileName, TripDetailsResponse tripDetailsArray) {
        try {
            // Recreates the user folder if it was removed after createUserDirectory ran, keeping
            // the trailing slash.
            if (isDirectoryMissing(mUserDirPath)) {
                mUserDirPath = createDirectory(mUserDirPath);
            }

            if (tripDetailsArray != null && tripDetailsArray.getData() != null) {
                String tripDetails = DriveNextUtils.getGson().toJson(tripDetailsArray.getData());
                if (!DriveNextUtils.isEmpty(tripDetails)) {
                    tripDetails = tripDetails.trim();
                    writeFile(mUserDirPath, fileName, tripDetails);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Creates missing folders, then writes fileContent only when the file is new. An existing file
     * is left untouched but true is still returned, so the result can't tell a write from a skip.
     * Returns false only on IOException.
     */
    public static boolean writeFile(String directoryPath, String fileName, String fileContent) {
        try {
            File directoryFile = new File(directoryPath);
            if (!directoryFile.exists()) {
                directoryFile.mkdirs();
            }
            File file = new File(directoryFile, fileName);
            if (!file.exists()) {
                LogUtil.d("WriteFile", "file not exists " + fileName);
                boolean isCreated = file.createNewFile();
                LogUtil.d("WriteFile", "createNewFile " + isCreated);

                try (FileWriter writer = new FileWriter(file)) {
                    writer.append(fileContent);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
