package com.misavex.connectnext.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.misavex.connectnext.BootLoader;
import com.misavex.connectnextappone.utils.Constants;
import com.misavex.connectnextappone.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Helpers of the ConnectNext library. The network and Bluetooth checks are those of the app's
 * {@link Utils}; the network check uses the context the library was booted with.
 */
public class CommonUtils {

    private static final String TAG = "CommonUtils";

    /**
     * Bluetooth state as the library sees it, one to one with {@link Constants.BTStatus}.
     */
    public enum libBTStatus {
        BT_NOT_SUPPORTED,
        BT_ENABLE_CONNECTED,
        BT_ENABLE_NOT_CONNECTED,
        BT_NOT_ENABLE_NOT_CONNECTED
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String readFile(InputStream inputStream) throws IOException {
        try {
            return new String(readBytes(inputStream), StandardCharsets.UTF_8);
        } finally {
            inputStream.close();
        }
    }

    /**
     * The bytes of the image file at the path as they are stored, or null when the path is null or
     * the file cannot be read.
     */
    public static byte[] convertImageToByte(String path) {
        if (path == null) {
            return null;
        }
        try (InputStream inputStream = new FileInputStream(new File(path))) {
            return readBytes(inputStream);
        } catch (IOException e) {
            LogUtil.e(TAG, "convertImageToByte :: " + path, e);
            return null;
        }
    }

    public static boolean isNetworkConnected() {
        return Utils.isNetworkConnected(BootLoader.getContext());
    }

    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static libBTStatus checkBluetoothStatus() {
        return libBTStatus.valueOf(Utils.checkBluetoothStatus().name());
    }

    /**
     * File type sent to the DriveNext service of the head unit: 1 for the DriveNext configuration
     * file ("dp_config_file"), 0 for anything else.
     */
    public static int convertDNFileTypeToHarman(String fileType) {
        if ("dp_config_file".equals(fileType)) {
            return 1;
        }
        return 0;
    }

    /**
     * File type sent to the HMI doodle service of the head unit, the same number its file
     * acknowledgement carries: 1 for the static startup image ("startupstatic"), 2 for the day
     * dream sticker ("mysticker"), 0 for anything else.
     */
    public static int convertHMIDoodleFileTypeToHarman(String fileType) {
        if ("startupstatic".equals(fileType)) {
            return 1;
        } else if ("mysticker".equals(fileType)) {
            return 2;
        }
        return 0;
    }

    private static byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, read);
        }
        return outputStream.toByteArray();
    }
}
