/*
 * Downscales an image file on a background thread so its longer side is at most 1280 pixels,
 * applies the EXIF rotation, and writes the result to a new file in the app's pictures directory.
 * onPreExecute calls the listener's onStart, doInBackground runs compressImage on the first path,
 * and onPostExecute hands onCompress the written file's absolute path, or null if any step failed.
 * compressImage reads only the bounds first, derives the target size and a sample size through
 * calculateInSampleSize, and decodes a subsampled bitmap. It then draws that bitmap scaled into a
 * target-size RGB_565 bitmap before rotating and saving it.
 */
package com.misavex.connectnextappone.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.AsyncTask;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.callbacks.CompressListner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompression extends AsyncTask<String, Void, String> {
    private static final float maxHeight = 1280.0f;
    private static final float maxWidth = 1280.0f;
    CompressListner compressListner;
    private Context context;

    public ImageCompression(Context context, CompressListner compressListner) {
        this.context = context;
        this.compressListner = compressListner;
    }

    /**
     * Takes the smaller of the rounded height and width ratios, then raises it until the
     * subsampled pixel count is at most twice the requested count. Example: a 4000x3000 source
     * with target 1280x960 gives round(3.125)=3 both ways, and 12,000,000/9 ≈ 1.33M is under the
     * 2.46M cap, so it returns 3.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            inSampleSize = Math.round(((float) height) / ((float) reqHeight));
            int widthRatio = Math.round(((float) width) / ((float) reqWidth));
            // use the smaller of the two ratios
            if (inSampleSize >= widthRatio) {
                inSampleSize = widthRatio;
            }
        }
        float totalPixels = (float) (width * height);
        float totalReqPixelsCap = (float) ((reqWidth * reqHeight) * 2);
        while (totalPixels / ((float) (inSampleSize * inSampleSize)) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    public String compressImage(String imagePath) {
        int actualHeight;
        int actualWidth;
        Bitmap scaledBitmap;
        String filePath = null;
        Bitmap bmp;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are loaded, so bmp is null here.
            bmp = BitmapFactory.decodeFile(imagePath, options);
            actualHeight = options.outHeight;
            actualWidth = options.outWidth;
            float imgWidth = (float) actualWidth;
            float imgHeight = (float) actualHeight;
            float imgRatio = imgWidth / imgHeight;
            // Keeps the aspect ratio while pinning the longer side to 1280. Example: a 3000x4000
            // portrait gives width (int)(3000*1280/4000)=960 and height 1280; an image already
            // within bounds keeps its own size.
            if (imgHeight > maxHeight || imgWidth > maxWidth) {
                if (imgRatio < 1.0f) {
                    actualWidth = (int) (imgWidth * (maxHeight / imgHeight));
                    actualHeight = 1280;
                } else if (imgRatio > 1.0f) {
                    actualHeight = (int) (imgHeight * (maxWidth / imgWidth));
                    actualWidth = 1280;
                } else {
                    actualHeight = 1280;
                    actualWidth = 1280;
                }
            }
            options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16384];
            try {
                // If this runs out of memory, bmp keeps the null from the bounds pass; the
                // bmp.getWidth call below then throws, and the outer catch returns null.
                bmp = BitmapFactory.decodeFile(imagePath, options);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            scaledBitmap = null;
            try {
                scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.RGB_565);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed allocation, or a non-positive size left over when the bounds could not be
            // read, leaves scaledBitmap null, and the method returns before anything is written.
            if (scaledBitmap == null) {
                return null;
            }
            float scaledWidth = (float) actualWidth;
            // After a real decode, outWidth and outHeight hold the subsampled size, so these
            // ratios map the decoded bitmap onto the target. Example: 1333x1000 decoded into
            // 1280x960 gives a ratio of about 0.96 on each axis.
            float ratioX = scaledWidth / ((float) options.outWidth);
            float scaledHeight = (float) actualHeight;
            float ratioY = scaledHeight / ((float) options.outHeight);
            float middleX = scaledWidth / 2.0f;
            float middleY = scaledHeight / 2.0f;
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            // Drawing centred on the midpoint, with the scale pivoting on that same point, makes
            // the image fill the target exactly.
            canvas.drawBitmap(bmp, middleX - ((float) (bmp.getWidth() / 2)),
                    middleY - ((float) (bmp.getHeight() / 2)), new Paint(Paint.FILTER_BITMAP_FLAG));
            // Only scaledBitmap is needed from here on, so the decoded pixels are freed early.
            bmp.recycle();
            try {
                // Orientations other than 90, 180 and 270, including flips, leave an identity
                // matrix, so the copy comes out unrotated. If EXIF cannot be read, the scaled
                // bitmap is saved as it is.
                int orientation = new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                Matrix rotationMatrix = new Matrix();
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    rotationMatrix.postRotate(90.0f);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    rotationMatrix.postRotate(180.0f);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    rotationMatrix.postRotate(270.0f);
                }
                bmp = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                        rotationMatrix, true);
            } catch (IOException e) {
                e.printStackTrace();
                bmp = scaledBitmap;
            }
            // The random part runs only from 1 to 1000, so a name can repeat; the stream below
            // truncates and overwrites any existing file.
            File file = new File(PhotoUtils.getDirectory(context), "image_" + PhotoUtils.getRandomNumber() + ".png");
            if (!file.exists()) {
                LogUtil.d("FileCreated", file.createNewFile() + " :: Path::" + file.getAbsolutePath());
            }
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                // compress reports failure by returning false rather than throwing, and filePath
                // then stays null.
                if (bmp.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream)) {
                    filePath = file.getAbsolutePath();
                }
            } catch (Exception e) {
                e.printStackTrace();
                filePath = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    @Override
    protected String doInBackground(String... paths) {
        // An empty or null path is answered with null, which onPostExecute passes on to the
        // listener.
        if (paths.length == 0 || paths[0] == null) {
            return null;
        }
        return compressImage(paths[0]);
    }

    @Override
    protected void onPostExecute(String path) {
        LogUtil.d("OnPost", "" + path);
        CompressListner compressListner = this.compressListner;
        if (compressListner != null) {
            compressListner.onCompress(path);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        CompressListner compressListner = this.compressListner;
        if (compressListner != null) {
            compressListner.onStart();
        }
    }
}
