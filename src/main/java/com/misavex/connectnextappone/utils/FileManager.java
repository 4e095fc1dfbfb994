/*
 * Manages app files under two roots: the app's external Documents folder, with subfolders
 * CloudData, CloudData/Temp, HUData and W3W, and the internal files directory used for small text
 * files and copied streams. Cloud data is written as separate pieces into CloudData/Temp. Those
 * pieces are joined in name order into one file under CloudData, and files there are read back one
 * at a time into a HarmanFileRequestModel. Before each HUData write, the folder is trimmed to a
 * 100 MiB budget by deleting its oldest entries. The single instance holds no state, so every call
 * rebuilds its paths from the Context passed in.
 */
package com.misavex.connectnextappone.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.models.HarmanFileRequestModel;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Most methods catch exceptions, print or log them, and fall back to null, false or doing nothing,
 * so callers learn of failures only through those values.
 */
public class FileManager {

    private static final String TAG = "FileManager";
    /**
     * Stays null until getInstance first runs, and then holds the one shared instance.
     */
    private static FileManager instance;

    private FileManager() {
    }

    /**
     * Deletes the oldest direct child of dir, one per pass, until the tree under dir is below the
     * budget and has room for tobeAddedSize more bytes. After each deletion it calls itself to
     * measure again. Example: with a budget of 104,857,600 bytes, 104,000,000 stored and 1,000,000
     * to add, the free space is 857,600, which is less than 1,000,000, so one entry is deleted and
     * the check repeats.
     */
    private void computeStorageAndDeleteOldFiles(File dir, long tobeAddedSize) {
        // 100 × 1024 × 1024 = 104,857,600 bytes, which fits in an int.
        int fileMaxStorageSize = 100 * 1024 * 1024;
        if (dir == null) return;
        try {
            Log.d(TAG, "computeStorageAndDeleteOldFiles: called");
            // The size counts files inside subfolders, but deletion below only picks direct
            // children of dir.
            long dirSize = dirSize(dir);
            if (dirSize >= fileMaxStorageSize) {
                Log.d(TAG, "computeStorageAndDeleteOldFiles: dirSize >= Max storage");
                deleteOldestFileFromDir(dir);
            } else if (fileMaxStorageSize - dirSize < tobeAddedSize) {
                Log.d(TAG, "computeStorageAndDeleteOldFiles: fileMaxStorageSize - dirsize < tobeAddedSize");
                deleteOldestFileFromDir(dir);
            } else {
                // Ending the recursion happens only here, once the store is under the budget and
                // has enough room.
                return;
            }
            computeStorageAndDeleteOldFiles(dir, tobeAddedSize);
        } catch (Exception epd) {
            epd.printStackTrace();
        }
    }

    /**
     * Deletes the entry with the smallest lastModified, i.e. the oldest one. Only direct children
     * of dir are considered. Returns false when dir is empty or cannot be listed.
     */
    private boolean deleteOldestFileFromDir(File dir) {
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return false;
        }

        File oldestFile = files[0];
        for (int i = 1; i < files.length; i++) {
            // The strict comparison keeps the earlier-listed file on a tie, and listFiles order is
            // not defined, so which of two equally old files is chosen is arbitrary.
            if (oldestFile.lastModified() > files[i].lastModified()) {
                oldestFile = files[i];
            }
        }
        Log.d(TAG, "deleteLastFilefromDir: lastModifiedFile:" + oldestFile.getName());
        // File.delete removes a directory only when it is empty, and returns false otherwise.
        return oldestFile.delete();
    }

    /**
     * Sums the lengths of all regular files in the tree below dir, recursing into subfolders. A
     * missing dir gives 0, and directory entries add nothing themselves.
     */
    private long dirSize(File dir) {
        long result = 0;

        if (dir.exists()) {
            File[] fileList = dir.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // Recursive call if it's a directory
                if (fileList[i].isDirectory()) {
                    result += dirSize(fileList[i]);
                } else {
                    // Sum the file size in bytes
                    result += fileList[i].length();
                }
            }
        }
        return result; // return the file size
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static FileManager getInstance() {
        if (instance == null) {
            instance = new FileManager();
        }
        return instance;
    }

    /**
     * Ensures Documents/CloudData exists, creating any parents. A false result from mkdirs is not
     * checked.
     */
    public void createMihupCloudDataDirectory(Context context) {
        try {
            File baseDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            File cloudDir = new File(baseDir, "CloudData");
            if (cloudDir.exists() == false) {
                cloudDir.mkdirs();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Empties CloudData/Temp of its direct entries but keeps the folder itself. Exceptions are
     * swallowed without logging.
     */
    public void deleteAllTempMihupDownloadData(Context context) {
        try {
            File baseDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            File tempDir = new File(baseDir, "CloudData" + File.separator + "Temp");
            if (tempDir.exists() == false) return;
            // A subfolder inside Temp is removed only if it is empty, because of how File.delete
            // treats directories.
            for (File fileToDelete : tempDir.listFiles()) {
                fileToDelete.delete();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Deletes each direct child of CloudData. The Temp subfolder is among them, but it goes only
     * when it is already empty.
     */
    public boolean deleteAllVoiceCommandCloudData(Context context) {
        try {
            File baseDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            File docDir = new File(baseDir, "CloudData");
            if (docDir.exists() == false) return false;
            if (docDir.isDirectory()) {
                File[] files = docDir.listFiles();
                for (File f : files) {
                    f.delete();
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return false;
    }

    /**
     * Same as the CloudData variant, applied to the direct children of HUData.
     */
    public boolean deleteAllVoiceCommandHUData(Context context) {
        try {
            File baseDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            File docDir = new File(baseDir, "HUData");
            if (docDir.exists() == false) return false;
            if (docDir.isDirectory()) {
                File[] files = docDir.listFiles();
                for (File f : files) {
                    f.delete();
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return false;
    }

    /**
     * Takes a full path and does not use context. Returns the result of delete when the path
     * exists, and false otherwise.
     */
    public boolean deleteFile(Context context, String filePath) {
        try {
            File fileToDelete = new File(filePath);
            if (fileToDelete.exists()) {
                LogUtil.i("TAG", "Deleted " + filePath);
                return fileToDelete.delete();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return false;
    }

    /**
     * Deletes every direct child of CloudData whose name matches fileName ignoring case, so
     * "A.bin" also removes "a.bin".
     */
    public boolean deleteVoiceCommandCloudDataFile(Context context, String fileName) {
        try {
            File baseDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            File docDir = new File(baseDir, "CloudData");
            if (docDir.exists() == false) return false;
            if (docDir.isDirectory()) {
                File[] files = docDir.listFiles();
                for (File f : files) {
                    if (f.getName().equalsIgnoreCase(fileName)) {
                        f.delete();
                    }
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return false;
    }

    /**
     * Unlike the CloudData variant, builds the exact path from fileName instead of scanning.
     * Returns the result of delete, or false when the folder or file is absent.
     */
    public boolean deleteVoiceCommandHUFile(Context context, String fileName) {
        try {
            File baseDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            File docDir = new File(baseDir, "HUData");
            if (docDir.exists() == false) return false;
            File hufile = new File(docDir, fileName);
            if (hufile.exists()) {
                return hufile.delete();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return false;
    }

    /**
     * Removes only W3W/w3wDebugLogs.txt and leaves the W3W folder in place.
     */
    public void deleteW3WDebugFile(Context context) {
        try {
            File baseDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            File docDir = new File(baseDir, "W3W");
            if (docDir.exists() == false) return;
            File debugFile = new File(docDir, "w3wDebugLogs.txt");
            if (debugFile.exists()) {
                debugFile.delete();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Uses the same smallest-lastModified scan as deleteOldestFileFromDir but returns the entry
     * instead of deleting it. Returns null when HUData is absent, empty or cannot be listed, and
     * the result may be a subfolder.
     */
    public File getOldestVoiceCommandHUFileForUpload(Context context) {
        try {
            File baseDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            File docDir = new File(baseDir, "HUData");
            if (docDir.exists() == false) return null;
            File[] files = docDir.listFiles();
            if (files == null || files.length == 0) {
                return null;
            }

            File oldestFile = files[0];
            for (int i = 1; i < files.length; i++) {
                if (oldestFile.lastModified() > files[i].lastModified()) {
                    oldestFile = files[i];
                }
            }
            Log.d(TAG, "getOldestVoiceCommandHUFileForUpload: lastModifiedFile:" + oldestFile.getName());
            return oldestFile;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    /**
     * Reads only one entry per call, the first regular file listFiles returns. The whole file is loaded
     * into memory. The model gets 1 here, while readFileData passes 0.
     */
    public HarmanFileRequestModel getVoiceCommandCloudData(Context context) {
        try {
            File baseDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            File docDir = new File(baseDir, "CloudData");
            if (docDir.exists() == false) return null;
            File[] files = docDir.listFiles();
            if (files == null || files.length == 0) return null;
            File file = null;
            // Skipping non-files passes over the Temp subfolder, so only entries stored directly
            // in CloudData are returned.
            for (File f : files) {
                if (f.isFile()) {
                    file = f;
                    break;
                }
            }
            if (file == null) return null;
            HarmanFileRequestModel requestModel = null;
            // The file length is cast to int and used as the buffer size.
            int size = (int) file.length();
            byte[] bytes = new byte[size];
            try {
                BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
                buf.read(bytes, 0, bytes.length);
                buf.close();
                requestModel = new HarmanFileRequestModel(file.getName(), 1, bytes);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return requestModel;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    /**
     * Check the existence of file on path
     *
     * @param context
     * @param filename
     */
    public boolean isFilePresent(Context context, String filename) {
        // Looks only in the internal files directory by joining its path with filename.
        if (filename == null || filename.isEmpty()) {
            return false;
        }
        String path = context.getFilesDir().getAbsolutePath() + "/" + filename;
        File file = new File(path);
        return file.exists();
    }

    /**
     * Reading of data from file which is saved on internal path
     *
     * @param context
     * @param filename
     * @return
     */
    public String readDataFromFile(Context context, String filename) {

        // Checks the same internal directory that openFileInput reads from, so a missing file
        // returns null before anything is opened.
        if (filename == null || filename.isEmpty() || !FileManager.getInstance().isFilePresent(context, filename)) {
            return null;
        }

        String ret = null;
        try (InputStream inputStream = context.openFileInput(filename)) {

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                // readLine drops line endings, and each line gets "\n" back. So "a\r\nb" comes
                // back as "a\nb\n", and an empty file gives "".
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                    stringBuilder.append("\n");
                }

                ret = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) {
            ret = null;
        } catch (IOException e) {
            ret = null;
        }

        return ret;
    }

    /**
     * Reads a whole file at a full path into a model holding the file's name, 0 and the bytes.
     * Returns null when the file is missing or on any error.
     */
    public HarmanFileRequestModel readFileData(String filePath) {

        HarmanFileRequestModel requestModel = null;
        try {
            File file = new File(filePath);
            if (!file.exists()) return null;
            int size = (int) file.length();
            byte[] bytes = new byte[size];
            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
            buf.read(bytes, 0, bytes.length);
            buf.close();
            requestModel = new HarmanFileRequestModel(file.getName(), 0, bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestModel;
    }

    /**
     * Copies inputStream into filename under the internal files directory, replacing any earlier
     * content. The caller's input stream is not closed here.
     */
    public boolean writeDataToFile(Context context, String filename, InputStream inputStream) {
        String path = context.getFilesDir().getAbsolutePath() + "/" + filename;

        File file = new File(path);

        OutputStream outputStream = null;
        boolean mIsContentCopied;

        try {
            outputStream = new FileOutputStream(file);
            // A zero-length buffer would make read() return 0 forever
            byte[] buffer = new byte[Math.max(inputStream.available(), 1024)];

            int length;
            // Loops until the stream reports -1, writing only the count actually read on each
            // pass.
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }

            outputStream.flush();
            // True is set only after every read chunk was written and flushed without an
            // IOException.
            mIsContentCopied = true;

        } catch (IOException e) {
            e.printStackTrace();
            mIsContentCopied = false;

        } finally {
            // A failure while closing is logged but does not change the value already decided.
            if (outputStream != null) {
                try {
                    outputStream.close();

                } catch (IOException e) {
                    LogUtil.e(TAG, "Couldn't close output stream: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }

        return mIsContentCopied;
    }

    /**
     * Writes the given text to a private file in internal storage,
     * replacing any previous content.
     *
     * @param context
     * @param filename
     * @param dataToWrite
     * @return
     */
    public boolean writeDataToFile(Context context, String filename, String dataToWrite) {

        // If filename is empty and the data is empty to write
        if (filename == null || filename.isEmpty() || dataToWrite == null || dataToWrite.isEmpty()) {
            // Empty text counts as a failure, so this overload never truncates a file to zero
            // length.
            return false;
        }

        try {
            // MODE_PRIVATE replaces any earlier content and keeps the file private to this app.
            FileOutputStream fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
            // With no charset given, the platform default is used, which is UTF-8 on Android and
            // so matches the UTF-8 decoding in readDataFromFile.
            OutputStreamWriter writer = new OutputStreamWriter(fos);
            writer.write(dataToWrite);
            writer.close();

            return true;

        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Writes the given bytes to a file in the photo directory.
     *
     * @param context
     * @param filename
     * @param dataToWrite
     * @return
     */
    public boolean writeDataToFile(Context context, String filename, byte[] dataToWrite) {

        // Unlike the String overload, an empty array is accepted here and produces an empty file.
        if (TextUtils.isEmpty(filename) || dataToWrite == null) {
            LogUtil.v("Dev_UAD", "writeDataToFile 0..");
            return false;
        }
        LogUtil.v("Dev_UAD", "writeDataToFile 1..");
        try {
            File documentDirectory = PhotoUtils.getDirectory(context.getApplicationContext());

            File filePath = new File(documentDirectory, filename);

            // Opening without append mode overwrites any existing file of that name.
            try (FileOutputStream outputStream = new FileOutputStream(filePath.getPath())) {
                LogUtil.v("Dev_UAD", "writeDataToFile 2..");
                outputStream.write(dataToWrite);
                outputStream.close();
            } catch (IOException writeException) {
                // Write failures return false at once. Other exceptions, such as those while
                // resolving the directory, reach the outer catch and also end in false.
                LogUtil.e("Dev_UAD", "Exception in photoCallback", writeException);
                return false;
            }
            LogUtil.v("Dev_UAD", "writeDataToFile 2..");
            return true;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return false;
    }

    /**
     * Does nothing, and the argument is ignored.
     */
    public void writeMihupDebugData(String data) {
    }

    /**
     * Stores one piece under CloudData/Temp, creating the folder if needed and overwriting a piece
     * with the same name. writeVoiceCommandCloudDocumentDataToFile later joins these pieces in
     * name order.
     */
    public boolean writeTempVoiceCommandCloudDocumentDataToFile(Context context, String filename, byte[] dataToWrite) {
        LogUtil.d(TAG, "file Name::" + filename);
        if (TextUtils.isEmpty(filename) || dataToWrite == null) {
            LogUtil.v(TAG, "writeDataToFile 0..");
            return false;
        }
        LogUtil.v(TAG, "writeDataToFile 1..");
        try {
            File baseDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            File cloudDir = new File(baseDir, "CloudData" + File.separator + "Temp");
            if (cloudDir.exists() == false) {
                cloudDir.mkdirs();
            }

            File filePath = new File(cloudDir, filename);
            // Logs the size of any file about to be overwritten, or 0 when the file is new.
            LogUtil.d(TAG, "file size::" + filePath.length());
            try (FileOutputStream outputStream = new FileOutputStream(filePath.getPath(), false)) {
                LogUtil.v(TAG, "writeDataToFile 2..");
                outputStream.write(dataToWrite);
                outputStream.close();
            } catch (IOException writeException) {
                LogUtil.e(TAG, "Exception in photoCallback", writeException);
                return false;
            }
            LogUtil.v(TAG, "writeDataToFile 2..");
            return true;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return false;
    }

    /**
     * Does nothing, and the argument is ignored.
     */
    public void writeVISDebugData(String data) {
    }

    /**
     * Concatenates every entry of CloudData/Temp, in name order, into CloudData/filename. Returns
     * false if Temp is missing or empty, or on any error. Temp is not cleared here.
     */
    public boolean writeVoiceCommandCloudDocumentDataToFile(Context context, String filename) {
        if (TextUtils.isEmpty(filename)) {
            LogUtil.v(TAG, "writeDataToFile 0..");
            return false;
        }
        LogUtil.v(TAG, "writeDataToFile 1..");
        try {
            LogUtil.d(TAG, "writeVoiceCommandCloudDocumentDataToFile ::" + filename);
            File baseDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            File cloudDir = new File(baseDir, "CloudData");
            if (cloudDir.exists() == false) {
                cloudDir.mkdirs();
            }
            File fileToSave = new File(cloudDir, filename);

            File tempDir = new File(baseDir, "CloudData" + File.separator + "Temp");
            // listFiles returns null when Temp does not exist, and the next line turns that into
            // false.
            File[] files = tempDir.listFiles();
            if (files == null || files.length == 0) return false;
            // The target is opened before the loop, so an existing file of that name is truncated
            // even if reading a piece fails later.
            try (FileOutputStream outputStream = new FileOutputStream(fileToSave.getPath())) {
                LogUtil.v(TAG, "writeDataToFile 2..");
                // Arrays.sort on File compares path names as text, so a piece named "10" comes
                // before one named "2". Piece names must sort as text in the order the data should
                // be joined.
                Arrays.sort(files);
                for (File file : files) {
                    try (InputStream in = new FileInputStream(file)) {
                        LogUtil.d(TAG, "loop ::" + file.getName());
                        int readbytes = (int) file.length();
                        // The buffer is sized to take the whole piece in one read. It has at least
                        // 1 byte so that an empty piece reads -1 and stops, instead of returning 0
                        // forever.
                        byte[] b = new byte[Math.max(readbytes, 1)];
                        LogUtil.d(TAG, "length ::" + b.length);
                        int count;
                        while ((count = in.read(b)) != -1) {
                            outputStream.write(b, 0, count);
                        }
                    }
                }
                outputStream.close();
            } catch (IOException writeException) {
                LogUtil.e(TAG, "Exception in photoCallback", writeException);
                return false;
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return false;
        }
        LogUtil.v(TAG, "writeDataToFile 2..");
        return true;
    }

    /**
     * Writes one file into HUData, replacing a file with the same name.
     */
    public boolean writeVoiceCommandHUDocumentDataToFile(Context context, String filename, byte[] dataToWrite) {
        if (TextUtils.isEmpty(filename) || dataToWrite == null) {
            LogUtil.v(TAG, "writeDataToFile 0..");
            return false;
        }
        LogUtil.v(TAG, "writeDataToFile 1..");
        try {
            File baseDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            File huDir = new File(baseDir, "HUData");
            if (huDir.exists() == false) {
                huDir.mkdirs();
            } else {
                // Trimming runs only on a folder that already existed, since a newly created one
                // is empty. Example: with 104,000,000 bytes stored and a 2,000,000-byte write,
                // oldest entries are deleted until at most 102,857,600 bytes remain.
                computeStorageAndDeleteOldFiles(huDir, dataToWrite.length);
            }
            File filePath = new File(huDir, filename);
            try (FileOutputStream outputStream = new FileOutputStream(filePath.getPath())) {
                LogUtil.v(TAG, "writeDataToFile 2..");
                outputStream.write(dataToWrite);
                outputStream.close();
            } catch (IOException writeException) {
                LogUtil.e(TAG, "Exception in photoCallback", writeException);
                return false;
            }
            LogUtil.v(TAG, "writeDataToFile 2..");
            return true;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return false;
    }

    /**
     * Appends one line of the form "timestamp,message" to W3W/w3wDebugLogs.txt, creating the
     * folder and file as needed.
     */
    public void writeW3WDebugData(Context context, String debugMsg) {
        try {
            File baseDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            File docDir = new File(baseDir, "W3W");
            if (docDir.exists() == false) {
                docDir.mkdirs();
            }
            File file = new File(docDir, "w3wDebugLogs.txt");

            if (file.exists() == false)
                file.createNewFile();

            String toWriteText = Utils.getCurrentTimeStampWithMs() + "," + debugMsg + "\n";
            // Append mode makes the log grow across calls until deleteW3WDebugFile removes it.
            FileOutputStream fOut = new FileOutputStream(file, true);
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
            myOutWriter.append(toWriteText);

            myOutWriter.close();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
