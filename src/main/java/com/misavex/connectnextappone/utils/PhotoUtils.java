/*
 * Builds intents for taking or picking an image and resolves the chosen image's Uri afterwards.
 * getPickImageChooserIntent merges camera intents, when the camera permission state allows, with a
 * gallery PICK intent into one chooser. getCameraIntents creates a fresh output Uri in the app's
 * external pictures directory and keeps it in the static cameraFileUri. getPickImageResultUri
 * returns that Uri when the result came from the camera, so the chooser must be built before the
 * result is read, and clearPhotoUri resets it. ImageCompression also uses getDirectory and
 * getRandomNumber to name its output files.
 */
package com.misavex.connectnextappone.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class PhotoUtils {
    private static Random rand = new Random();
    /**
     * Static, so it lasts between the chooser call and the activity result within one process, but
     * is lost if the process dies.
     */
    private static Uri cameraFileUri;

    public static void clearPhotoUri() {
        cameraFileUri = null;
    }

    public static List<Intent> getCameraIntents(Context context, PackageManager packageManager) {
        List<Intent> cameraIntents = new ArrayList();
        // One Uri is shared by every camera intent, so whichever camera app the user picks writes
        // to the same file.
        Uri photoUri = getPhotoUri(context);
        cameraFileUri = photoUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
            Intent cameraIntent = new Intent(intent);
            cameraIntent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            cameraIntent.setPackage(resolveInfo.activityInfo.packageName);
            Uri uri = cameraFileUri;
            if (uri != null) {
                // "output" is the MediaStore.EXTRA_OUTPUT key, which tells the camera app where to
                // write the full-size photo.
                cameraIntent.putExtra("output", uri);
            }
            cameraIntents.add(cameraIntent);
        }
        return cameraIntents;
    }

    /**
     * getExternalFilesDir can return null when shared storage is unavailable.
     */
    public static File getDirectory(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    private static File getFile(Context context) {
        return new File(getDirectory(context), "image_" + getRandomNumber() + ".png");
    }

    public static List<Intent> getGalleryIntents(PackageManager packageManager, String action, boolean includeDocuments) {
        ArrayList galleryIntents = new ArrayList();
        // The action is compared by reference, so only the same String instance as the literal,
        // such as the Intent.ACTION_PICK constant, takes the branch without a data Uri.
        Intent intent = action == "android.intent.action.PICK" ? new Intent(action) : new Intent(action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
            Intent galleryIntent = new Intent(intent);
            galleryIntent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            galleryIntent.setPackage(resolveInfo.activityInfo.packageName);
            galleryIntents.add(galleryIntent);
        }
        // The break ends the loop right after removing from the list, which keeps the iterator
        // from going on over a changed list and throwing ConcurrentModificationException; only the
        // first DocumentsActivity entry is removed.
        if (!includeDocuments) {
            Iterator iterator = galleryIntents.iterator();
            while (iterator.hasNext()) {
                Intent galleryIntent = (Intent) iterator.next();
                if (galleryIntent.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                    galleryIntents.remove(galleryIntent);
                    break;
                }
            }
        }
        return galleryIntents;
    }

    public static Uri getPhotoUri(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", getFile(context));
        }
        return Uri.fromFile(getFile(context));
    }

    public static Intent getPickImageChooserIntent(Context context, CharSequence title, boolean includeDocuments, boolean includeCamera) {
        List allIntents = new ArrayList();
        PackageManager packageManager = context.getPackageManager();
        if (!isExplicitCameraPermissionRequired(context) && includeCamera) {
            allIntents.addAll(getCameraIntents(context, packageManager));
        }
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        List galleryIntents = new ArrayList();
        galleryIntents.add(intent);
        allIntents.addAll(galleryIntents);
        Intent target;
        // The PICK intent is always added, so the list is never empty here: the gallery intent,
        // last in the list, becomes the chooser target and any camera intents go in as extra
        // initial intents.
        if (allIntents.isEmpty()) {
            target = new Intent();
        } else {
            target = (Intent) allIntents.get(allIntents.size() - 1);
            allIntents.remove(allIntents.size() - 1);
        }
        intent = Intent.createChooser(target, title);
        intent.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) allIntents.toArray(new Parcelable[allIntents.size()]));
        return intent;
    }

    public static Uri getPickImageResultUri(Context context, Intent intent) {
        boolean isCamera = true;
        // A null intent, or one with no data, counts as a camera result.
        if (intent != null && intent.getData() != null) {
            String action = intent.getAction();
            isCamera = action != null && action.equals("android.media.action.IMAGE_CAPTURE");
        }
        // When intent is null, isCamera is still true, so the check stops before intent.getData is
        // called.
        if (!isCamera && intent.getData() != null) {
            return intent.getData();
        }
        return cameraFileUri;
    }

    public static int getRandomNumber() {
        // Returns a value from 1 to 1000 inclusive.
        return rand.nextInt(1000) + 1;
    }

    public static boolean hasPermissionInManifest(Context context, String permissionName) {
        String packageName = context.getPackageName();
        try {
            // Without GET_PERMISSIONS, requestedPermissions is not filled.
            String[] requestedPermissions = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requestedPermissions != null && requestedPermissions.length > 0) {
                for (String requestedPermission : requestedPermissions) {
                    if (requestedPermission.equalsIgnoreCase(permissionName)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Also reached when the package lookup fails or nothing is declared.
        return false;
    }

    /**
     * If CAMERA is declared in the manifest but not granted, firing ACTION_IMAGE_CAPTURE fails, so
     * callers must leave the camera out in that case.
     */
    public static boolean isExplicitCameraPermissionRequired(Context context) {
        // Below M, permissions are granted at install time, so this is false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && hasPermissionInManifest(context, "android.permission.CAMERA") && context.checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED;
    }
}
