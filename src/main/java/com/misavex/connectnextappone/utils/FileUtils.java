/*
 * Static helpers for folder paths, storage figures and whole-file reads and writes of text or
 * bytes. createMainDirectory must run before getMainDirectoryPath, which otherwise returns an
 * empty string. createMainDirectory resolves the external Documents folder, ensures an
 * UPDATE_MANAGER subfolder exists and caches its path with a trailing slash in a static field
 * shared by all callers. The other helpers take paths or a Context directly.
 */
package com.misavex.connectnextappone.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.misavex.connectnext.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * Empty until createMainDirectory sets it, and read back by getMainDirectoryPath.
     */
    private static String mDirectoryPath = "";

    /**
     * Creates dir and any parents, then returns its path with "/" added. Because getPath drops a
     * trailing separator, both "a/b" and "a/b/" give "a/b/". If an exception occurs, the result is
     * just "/".
     */
    public static String createDirectory(String dir) {
        String createdDirPath = "";

        try {
            File folder = new File(dir);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            createdDirPath = folder.getPath();
            LogUtil.d(TAG, "CreateDir::"+createdDirPath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (createdDirPath + "/");
    }

    public static void createMainDirectory(Context context) {
        mDirectoryPath = getDirectoryPath(context);
    }



    /**
     * Free bytes usable by the app on the data partition, computed as available blocks times block
     * size. For example, 250,000 blocks of 4,096 bytes give 1,024,000,000.
     */
    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        return availableBlocks * blockSize;
    }

    /**
     * Returns the external Documents folder, or null when the context is null. If the first call
     * gives null, the finally block retries through getSDCardDirectory, which makes the same call.
     */
    private static File getDirectory(Context mContext) {
        File dir = null;

        try {
            if (null != mContext) {
                dir= mContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            }
        } catch (Exception e) {
            e.printStackTrace();
            dir= mContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        }
        finally {
            if (null == dir && null != mContext) {
                dir = getSDCardDirectory(mContext);
            }
        }
        return dir;
    }

    /**
     * Returns the path of the UPDATE_MANAGER directory, creating it if needed
     *
     * @param mContext
     * @return
     */
    private static String getDirectoryPath(Context mContext) {
        String dirPath;
        // If getDirectory returned null, File(null, child) resolves to the relative path
        // "UPDATE_MANAGER".
        File docsFolder = new File(getDirectory(mContext), "UPDATE_MANAGER");

        if (!docsFolder.exists()) {
            // mkdir creates only this last level, so the parent folder must already exist.
            docsFolder.mkdir();
        }

        dirPath = docsFolder.getPath() + "/";
        return dirPath;
    }

    /**
     * Reads a whole file into a byte array. Returns null on any error, including a missing file,
     * whose stream cannot be opened.
     */
    public static byte[] getFileBytes(String filePath) {
        byte[] bytes = null;
        try {
            File file = new File(filePath);
            int size = (int) file.length();
            bytes = new byte[size];
            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
            buf.read(bytes, 0, bytes.length);
            buf.close();
        } catch (Exception e) {
            e.printStackTrace();
            bytes = null;
        }
        return bytes;
    }

    /**
     * Converts to decimal megabytes by dividing by 1,000,000, so 2,500,000 bytes give 2.5.
     */
    public static double getFileLengthMB(double length) {
        return length / (1000 * 1000);
    }

    public static String getMainDirectoryPath() {
        return mDirectoryPath;
    }

    private static File getSDCardDirectory(Context mContext) {
        return mContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
    }

    /**
     * Total size of the data partition, computed as block count times block size.
     */
    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        return totalBlocks * blockSize;
    }

    /**
     * The name reads as the reverse of the check: this returns true when the path is absent or is
     * a plain file, and false only for an existing directory.
     */
    public static boolean isDirectoryMissing(final String dir) {
        boolean isExists = false;
        try {
            File file = new File(dir);
            if (file.exists() && file.isDirectory()) {
                isExists = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d("isDirectory", "is DirExists::" + isExists+"::path::"+dir);
        return !isExists;
    }

    public static boolean isFileExists(final String dir, final String fileName) {
        // Joins the parts with "/", so dir should not already end in a slash to avoid a doubled
        // one.
        File file = new File(dir + "/" + fileName);
        return file.exists();
    }

    /**
     * Method gives the file content from asset folder
     * @param context
     * @param fileName
     * @return
     */
    static String readAssetFile(Context context, String fileName) {
        // Sizes the buffer from available() and decodes the bytes as UTF-8. Returns null on an
        // IOException.
        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Method reads the file from a given folder path
     * @param path
     * @return
     */
    public static String readFile(String path) {
        // Works like readAssetFile but opens a path on the file system.
        String json = null;
        try {
            InputStream is = new FileInputStream(path);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Creates the folders and writes fileBody only when the file is new. An existing file is left
     * untouched, and the method still returns true.
     */
    public static boolean writeFile(final String dir, final String fileName, final String fileBody) {
        boolean isWritten = false;
        try {
            File folder = new File(dir);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File file = new File(folder, fileName);
            if (!file.exists()) {
                file.createNewFile();
                FileWriter writer = new FileWriter(file);
                writer.append(fileBody);
                writer.flush();
                writer.close();
            }
            isWritten = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isWritten;
    }
}
