package com.misavex.connectnextappone.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.models.TripId;

import java.io.File;
import java.io.FileOutputStream;

import io.reactivex.Observable;

/**
 * Shares a picture of a trip's score card: draw the view, store it as a PNG in the app's pictures
 * folder (served by the app's FileProvider), then hand it to a share chooser.
 */
public class ShareUtils {

    private static final String TAG = "ShareUtils";

    /**
     * The view drawn into a bitmap of the given size, or null when the size is empty (the view is
     * not laid out yet).
     */
    public static Bitmap takeScreenShot(View view, int width, int height) {
        if (view == null || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap as PNG to trip_share.png in the pictures folder, replacing the last one, and
     * emits that file; the error of a failed write reaches onError.
     */
    public static Observable<File> storeScreenShot(final Context context, final Bitmap bitmap) {
        return Observable.fromCallable(() -> {
            File directory = PhotoUtils.getDirectory(context);
            if (directory != null && !directory.exists()) {
                LogUtil.d(TAG, "storeScreenShot :: directory created " + directory.mkdirs());
            }
            File file = new File(directory, "trip_share.png");
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            }
            return file;
        });
    }

    public static void share(File file, Context context, TripId tripId) {
        Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_trip_subject, String.valueOf(tripId)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.share_trip_title));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
