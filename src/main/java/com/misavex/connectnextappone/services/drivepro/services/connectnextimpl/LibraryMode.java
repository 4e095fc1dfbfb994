/*
 * Holds one process-wide library mode value behind a lazily created singleton.
 */
package com.misavex.connectnextappone.services.drivepro.services.connectnextimpl;

import android.util.Log;

import com.misavex.connectnext.utils.LogUtil;

public class LibraryMode {

    private static final String TAG = "DriveNext::LibraryMode";

    private static LibraryMode mLibraryMode;
    /**
     * Static, so the value is shared process-wide; it stays -1 until a valid mode is set.
     */
    private static int mLibrary = -1;

    public static synchronized LibraryMode getExecuteLibrary() {
        if (mLibraryMode == null) {
            mLibraryMode = new LibraryMode();
        }
        return mLibraryMode;
    }

    private LibraryMode() {
    }

    public int getLibraryMode() {
        return mLibrary;
    }

    /**
     * Only 0, 1 and -1 are stored; any other value matches no case and leaves the mode unchanged,
     * so setting 5 after 1 keeps 1.
     */
    public void setLibraryMode(int library) {
        LogUtil.d(TAG, "Library mode " + library);
        Log.d(TAG, "setLibraryMode: " + library);
        switch (library) {
            case 0:
                mLibrary = library;
                Log.d(TAG, "setLibraryMode: " + library);
                break;

            case 1:
                mLibrary = library;
                Log.d(TAG, "setLibraryMode: " + library);
                break;
            case -1:
                mLibrary = library;
                Log.d(TAG, "setLibraryMode: " + library);
                break;
        }
    }


}
