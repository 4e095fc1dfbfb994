package com.misavex.connectnextappone.utils;

import android.content.Context;

import io.reactivex.Observable;

/**
 * Rx form of {@link ImageCompression}: emits the path of the compressed copy, or "" when the image
 * could not be compressed, then completes. The work runs on the subscribing scheduler.
 */
public class RxImageCompression {

    private final Context mContext;

    public RxImageCompression(Context context) {
        mContext = context;
    }

    public Observable<String> compress(final String imagePath) {
        return Observable.fromCallable(() -> {
            String path = imagePath == null ? null : new ImageCompression(mContext, null).compressImage(imagePath);
            return path == null ? "" : path;
        });
    }
}
