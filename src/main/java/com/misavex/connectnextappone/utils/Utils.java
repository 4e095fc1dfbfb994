/*
 * Provides static helpers used across the app; the one exception is isPackageExist, which needs an
 * instance. The helpers cover screen and density arithmetic, Glide image loading with placeholder
 * and listener variants, bar and line chart setup, USB accessory connection and permission
 * requests, network and Bluetooth status checks, and date and duration formatting. They also
 * handle runtime permission checks, notification posting, canned JSON responses and wiping stored
 * app data. The only state held here is a lazily created Gson instance in a static field.
 * Everything else reads from the passed Context or from app-wide singletons such as
 * ApplicationCache, ConnectNextApplication, BootLoader and DiscoveryVCFModel. getPastDriveGraph
 * sets fixed axis and style options on a bar chart, while loadPastDriveGraph supplies its entries
 * and refreshes it.
 */
package com.misavex.connectnextappone.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.misavex.connectnext.BootLoader;
import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.oauth.CNVCFManager;
import com.misavex.connectnext.security.SecurityUtil;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IGlideImageListener;
import com.misavex.connectnextappone.business.connectnext.ApplicationCache;
import com.misavex.connectnextappone.business.connectnext.models.Signal;
import com.misavex.connectnextappone.business.connectnext.models.StartupImagesModel;
import com.misavex.connectnextappone.business.drivepro.interfaces.IAlertListener;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.WebResponse;
import com.misavex.connectnextappone.business.models.BottomNavigationMenuModel;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.business.models.OptionModel;
import com.misavex.connectnextappone.business.models.TPAUninstallModel;
import com.misavex.connectnextappone.business.voice_command.VoiceCommandWrapper;
import com.misavex.connectnextappone.services.connectnext.services.DataSyncService;
import com.misavex.connectnextappone.services.updatemanager.webservice.webmodels.GetUpdateInfoResponse;
import com.misavex.connectnextappone.ui.adapters.NavigationAppAdapter;
import com.misavex.connectnextappone.utils.database.DPDao;
import com.misavex.connectnextappone.utils.database.DPDatabase;
import com.misavex.connectnextappone.utils.database.DriveNextDBHelper;
import com.misavex.connectnextappone.utils.database.SharePref;
import com.misavex.connectnextappone.utils.database.dbmodels.DaydreamDB;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;


import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;



/**
 * Holds no per-instance fields; even the single instance method reads the application singleton
 * rather than anything stored on the object.
 */
public class Utils {

    /**
     * Broadcast action carried by the PendingIntent handed to UsbManager.requestPermission, so
     * whatever receives the user's answer has to listen for this exact string.
     */
    private static final String ACTION_USB_PERMISSION = "com.misavex.connectnext.USB_PERMISSION";
    private static final String TAG = Utils.class.getSimpleName();
    /**
     * Built on the first getGson call and reused by every later call, including the parse in
     * webResponseFotaAndVehicle.
     */
    private static Gson mGson;

    /**
     * percent is a percentage of the display width. For example, width 1080 and percent = 25 give
     * 270. Integer division truncates.
     */
    public static int getHeight(Context context, int percent) {
        return (getDisplayWidth(context) * percent) / 100;
    }

    /**
     * Reads widthPixels from the resources' DisplayMetrics, whereas getDisplayWidth asks the
     * default Display through WindowManager.
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }


    /**
     * Returns the text after the last separator: for "photo.jpg" and "." it gives "jpg". With no
     * separator, lastIndexOf gives -1, so the start becomes 0 and the whole name comes back.
     */
    public static String extension(String fileOriginalName, String separator) {

        return fileOriginalName.substring(fileOriginalName.lastIndexOf(separator) + 1);
    }

    /**
     * Takes the text between the last separator1 and the last separator: "/sdcard/pic.jpg" with
     * separator "." and separator1 "/" gives "pic". If separator is absent (end index -1) or falls
     * before separator1, substring throws StringIndexOutOfBoundsException.
     */
    public static String filename(String fileOriginalName, String separator, String separator1) {

        return fileOriginalName.substring(fileOriginalName.lastIndexOf(separator1) + 1, fileOriginalName.lastIndexOf(separator));
    }

    /**
     * Keeps everything before the last separator, so "/a/b/c.png" with "/" yields "/a/b"; an
     * absent separator makes the call substring(0, -1), which throws.
     */
    public static String path(String fileOriginalName, String separator) {
        return fileOriginalName.substring(0, fileOriginalName.lastIndexOf(separator));
    }

    /**
     * Reads an asset with the platform default charset and joins its lines with no separator
     * between them. The returned text has no line breaks, and null comes back when opening or
     * reading throws IOException.
     */
    public static String readAssetsFiles(Context mContext, String fileName) {
        AssetManager assetManager;
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        try
        {
            assetManager = mContext.getResources().getAssets();
            inputStream = assetManager.open(fileName);
            inputStreamReader = new InputStreamReader(inputStream);
            reader = new BufferedReader(inputStreamReader);
            // readLine strips each line terminator, which is why the joined text carries none.
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on both the return path and the exception path. Closing any one of the three
            // readers also closes the stream it wraps, and exceptions from close are swallowed.
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (reader != null) {
                    reader.close();
                }

            } catch (Exception e) {
                e.getMessage();
            }
        }

        // Reached only after an IOException was caught above.
        return null;
    }

    /**
     * Opens a connection to the accessory when permission is already held, and otherwise asks the
     * user for it. Both arguments must be non-null; if either is null the call only logs.
     */
    public static void connectToAccessory(UsbManager usbManager, UsbAccessory usbAccessory) {
        if (usbManager != null && usbAccessory != null) {
            // Cleared before either branch, so the cache holds no manager or accessory while this
            // call works, whichever path it takes.
            ApplicationCache.getInstance().setmUsbManager(null);
            ApplicationCache.getInstance().setmUsbAccessory(null);
            if (usbManager.hasPermission(usbAccessory)) {
                LogUtil.i(TAG, "Already have permission to use " + usbAccessory);
                // ConnectionManager receives the accessory as the "usbAccessory" extra of an
                // otherwise empty Intent, after the manager has been handed over through
                // setUsbManager.
                Intent intent = new Intent();
                intent.putExtra("usbAccessory", usbAccessory);
                ConnectionManager.setUsbManager(usbManager);
                // The returned status code only chooses a log message; no branch acts on it. Codes
                // 0 and 1 share one message, and any code outside 0 to 5 logs an empty string.
                int connectionStatus = ConnectionManager.openConnection(ConnectNextApplication.getInstance(), intent, 1);
                String connectionStatusMsg;
                switch (connectionStatus) {
                    case 0:
                    case 1:
                        connectionStatusMsg = "Status: Trying for connection...";
                        break;
                    case 2:
                        connectionStatusMsg = "Status: Connection Established...";
                        break;
                    case 3:
                        connectionStatusMsg = "Status: Invalid input params...";
                        break;
                    case 4:
                        connectionStatusMsg = "Status: Invalid Hardware...";
                        break;
                    case 5:
                        connectionStatusMsg = "Status: Performing switch over...";
                        break;
                    default:
                        connectionStatusMsg = "";
                        break;
                }
                LogUtil.d(TAG, "connectionStatusMsg::" + connectionStatusMsg);
            } else {
                LogUtil.i(TAG, "Requesting permission to use " + usbAccessory);
                PendingIntent permissionIntent;
                // From API 31 (Android 12) every PendingIntent must declare its mutability.
                // FLAG_MUTABLE lets the system attach the accessory and the grant result as
                // extras, and the explicit package keeps the broadcast inside this app.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    permissionIntent = PendingIntent.getBroadcast(BootLoader.getContext(), 0,
                            new Intent(ACTION_USB_PERMISSION).setPackage(BootLoader.getContext().getPackageName()),
                            PendingIntent.FLAG_MUTABLE);
                } else {
                    // Below API 31 no mutability flag is required, so flags are 0 and the intent
                    // has no package set.
                    permissionIntent = PendingIntent.getBroadcast(BootLoader.getContext(), 0,
                            new Intent(ACTION_USB_PERMISSION), 0);
                }
                // The user's answer comes back as a broadcast with action ACTION_USB_PERMISSION, on
                // which USBStatusReceiver opens the connection.
                usbManager.requestPermission(usbAccessory, permissionIntent);
            }
        } else {
            LogUtil.d(TAG, "accessory not found");
        }
    }

    /**
     * Loads a URL into the view as a circle-cropped image. An override of Integer.MIN_VALUE in
     * both dimensions is Glide's SIZE_ORIGINAL, so the source is decoded at full size rather than
     * at the view size. One placeholder serves while loading, on error, and as the fallback when
     * the URL is null.
     */
    public static void loadImageUrl(Context mContext, ImageView mImageIndicator, String _url, int placeHolder) {

        RequestOptions mRequestOptions = new RequestOptions()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .placeholder(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(placeHolder)
                .fallback(placeHolder)
                .circleCrop();

        Glide
                .with(mContext)
                .load(_url)
                .apply(mRequestOptions)
                .into(mImageIndicator);
    }



    /**
     * Uses the same full-size load and placeholder as the four-argument form, but with no circle
     * crop and no fallback, and it reports the outcome to an optional listener.
     */
    public static void loadImageUrl(Context mContext, ImageView mImageIndicator, String _url, int placeHolder, IGlideImageListener listener) {

        RequestOptions mRequestOptions = new RequestOptions()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .placeholder(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(placeHolder);

        Glide
                .with(mContext)
                .load(_url)
                .apply(mRequestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onLoadFail();
                        }
                        // Returning false lets Glide continue its normal failure handling, so the
                        // error placeholder is still set on the view after the listener has run.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onLoadSuccess();
                        }
                        // Returning false leaves it to Glide to put the drawable into the view;
                        // returning true would mean the listener had to do that itself.
                        return false;
                    }
                })
                .into(mImageIndicator);
    }

    /**
     * Circle-cropped counterpart of the listener variant; like that variant it sets no fallback
     * drawable, so a null URL is handled through the error drawable path.
     */
    public static void loadImageUrlCircular(Context mContext, ImageView mImageIndicator, String _url, int placeHolder, IGlideImageListener listener) {

        RequestOptions mRequestOptions = new RequestOptions()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .placeholder(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(placeHolder)
                .circleCrop();

        Glide
                .with(mContext)
                .load(_url)
                .apply(mRequestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onLoadFail();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onLoadSuccess();
                        }
                        return false;
                    }
                })
                .into(mImageIndicator);
    }


    /**
     * The caller chooses the disk cache strategy. Only a placeholder is set here, so no error
     * image, size override or crop applies, and Glide sizes the image from the view's measured
     * size.
     */
    public static void loadImageUrl(Context mContext, ImageView mImageIndicator, String _url, int placeHolder, DiskCacheStrategy diskCacheStrategy, IGlideImageListener listener) {

        RequestOptions mRequestOptions = new RequestOptions()
                .diskCacheStrategy(diskCacheStrategy)
                .placeholder(placeHolder);

        Glide
                .with(mContext)
                .load(_url)
                .apply(mRequestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onLoadFail();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onLoadSuccess();
                        }
                        return false;
                    }
                })
                .into(mImageIndicator);
    }

    /**
     * Fills a bar chart with one bar per value at x positions 1 to n, each colored by the private
     * getBarColors bands. The chart is cleared first. One branch restyles an existing first data
     * set, and the other builds a new set with axis limits and an animation.
     */
    public static void loadPastDriveGraph(BarChart mBarChart, ArrayList<Float> lastDriveAverageFuelRatio) {
        mBarChart.clear();
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        List<String> labels = new ArrayList<>();

        List<Integer> colProfile = new ArrayList<>();
        // One color per input value, computed once and used for both the bar colors and the value
        // text colors.
        int[] col = getBarColors(lastDriveAverageFuelRatio);
        for (int color : col) {
            colProfile.add(color);
        }

        // x runs from 1 to n. With getPastDriveGraph's x-axis minimum of 0.75, the first bar sits
        // a quarter unit in from the left edge.
        for (int i = 0; i < lastDriveAverageFuelRatio.size(); i++) {
            labels.add("" + (i + 1));
            LogUtil.d("labels", "" + (i + 1));
            yVals1.add(new BarEntry(i + 1, lastDriveAverageFuelRatio.get(i)));
        }
        DataSet set1;

        // Restyling path, taken only when the chart still holds data with at least one entry.
        if (mBarChart.getData() != null &&
                ((BarData) mBarChart.getData()).getEntryCount() > 0) {
            set1 = (BarDataSet) ((BarData) mBarChart.getData()).getDataSetByIndex(0);
            set1.setHighlightEnabled(true);
            // Locale.US fixes the decimal separator as a period regardless of the device language,
            // and values show one decimal place: 3.456 is drawn as "3.5".
            set1.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> String.format(Locale.US, "%.1f", value));
            set1.setColors(getBarColors(lastDriveAverageFuelRatio));
            set1.setValueTextColors(colProfile);
            set1.setColors(col);
            set1.setFormSize(12f);


            ((BarData) mBarChart.getData()).notifyDataChanged();
            // Both the data object and the chart are told about the change, so the chart
            // recomputes its bounds from the data.
            mBarChart.notifyDataSetChanged();
        } else {
            // New-data path: builds the single data set from the computed entries, with an empty
            // label.
            set1 = new BarDataSet(yVals1, "");
            set1.setDrawValues(true);
            set1.setHighlightEnabled(true);
            set1.setColors(getBarColors(lastDriveAverageFuelRatio));
            // resetColors empties the color list set on the line above, so the setColors(col) call
            // further down is what actually gives each bar its color; it must stay after this
            // line.
            set1.resetColors();
            set1.setValueTextColors(colProfile);
            set1.setFormSize(12f);
            set1.setColors(col);

            mBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            // Bars rise from zero on the left axis; getPastDriveGraph caps the same axis at 6.
            mBarChart.getAxisLeft().setAxisMinimum(0f);
            set1.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> String.format(Locale.US, "%.1f", value));


            ArrayList dataSets = new ArrayList<>();
            dataSets.add(set1);


            BarData data = new BarData(dataSets);
            // Bar width is measured in x-axis units, so with entries one unit apart each bar
            // covers a tenth of the gap between neighbours.
            data.setBarWidth(.1f);


            // A granularity of 1 keeps x-axis labels on whole bar positions when the user zooms
            // in.
            mBarChart.getXAxis().setGranularity(1f);
            // Bars grow upward over 2000 ms, that is two seconds, when the data is first shown.
            mBarChart.animateY(2000);

            mBarChart.setData(data);
        }

        ((BarData) mBarChart.getData()).setDrawValues(false);
        // The settings from here to the end run on both paths. Pinch and axis scaling are enabled,
        // the x labels get a fixed color, and value labels are switched off on the data object
        // just before.
        mBarChart.setPinchZoom(true);
        mBarChart.setScaleEnabled(true);
        mBarChart.setScaleXEnabled(true);
        mBarChart.setScaleYEnabled(true);
        mBarChart.getXAxis().setTextColor(Color.parseColor("#999999"));
        // notifyDataSetChanged recomputes the axes from the current data, and invalidate then
        // schedules the redraw.
        mBarChart.notifyDataSetChanged();
        mBarChart.invalidate();
        mBarChart.setDrawBorders(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setMarker(null);

    }

    /**
     * Applies fixed styling to a bar chart and returns the same instance so calls can be chained;
     * it adds no data. The right axis, the description and the legend are hidden, and the left
     * axis is capped at 6.
     */
    public static BarChart getPastDriveGraph(BarChart mBarChart) {

        mBarChart.getAxisRight().setEnabled(false);
        mBarChart.getAxisLeft().setDrawZeroLine(false);
        mBarChart.getAxisLeft().setDrawGridLines(false);
        mBarChart.getAxisLeft().setAxisMaximum(6f);
        mBarChart.getAxisLeft().setDrawAxisLine(true);
        mBarChart.getAxisLeft().setAxisLineColor(Color.WHITE);
        mBarChart.getAxisLeft().setGridColor(Color.parseColor("#d5d5d8"));

        mBarChart.getXAxis().setDrawGridLines(true);
        mBarChart.getXAxis().setDrawAxisLine(false);
        mBarChart.getXAxis().setAxisLineColor(Color.parseColor("#d5d5d8"));
        mBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Starting the x axis at 0.75 leaves space to the left of the first bar, which
        // loadPastDriveGraph places at x = 1.
        mBarChart.getXAxis().setAxisMinimum(0.75f);
        mBarChart.getXAxis().setAvoidFirstLastClipping(true);
        mBarChart.setDrawValueAboveBar(true);


        mBarChart.getDescription().setEnabled(false);
        mBarChart.getLegend().setEnabled(false);

        mBarChart.setScaleEnabled(true);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setPinchZoom(true);
        mBarChart.getXAxis().setTextColor(Color.parseColor("#999999"));


        mBarChart.getDescription().setEnabled(false);
        mBarChart.setDrawBorders(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setMarker(null);


        return mBarChart;

    }

    /**
     * Maps each value to one of three colors by band: above 0 up to 2.5 gets the first, above 2.5
     * up to 4.4 the second, and everything else the third. That last group includes 0, negatives
     * and values above 4.4. For [1.2, 3.0, 5.0] the result holds the first, second and third
     * colors in that order.
     */
    private static int[] getBarColors(ArrayList<Float> lastDriveAverageFuelRatio) {

        // Array length equals the list size, so index i lines up with bar i in loadPastDriveGraph.
        int[] colors = new int[lastDriveAverageFuelRatio.size()];

        int i = 0;
        for (float a : lastDriveAverageFuelRatio) {

            if ((a > 0.00f) && (a <= 2.5)) {
                colors[i] = Color.parseColor("#e64a4a");
            } else if ((a > 2.5) && (a <= 4.4)) {
                colors[i] = Color.parseColor("#e78d2c");
            } else {
                colors[i] = Color.parseColor("#29c682");
            }
            i++;

        }
        return colors;
    }

    /**
     * Builds a new four-color array on each call, so a caller may change its copy without
     * affecting other callers.
     */
    public static int[] getBarColors() {

        int[] colors = new int[4];

        colors[0] = Color.parseColor("#29c682");
        colors[1] = Color.parseColor("#ebc359");
        colors[2] = Color.parseColor("#e78d2c");
        colors[3] = Color.parseColor("#e64a4a");


        return colors;
    }

    /**
     * Display.getSize reports the area available to the app, which can leave out system
     * decorations, so the value may be smaller than the physical width.
     */
    public static int getDisplayWidth(Context mContext) {
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        return width;
    }

    /**
     * Height counterpart of getDisplayWidth, measured the same way through the default Display.
     */
    public static int getDisplayHeight(Context mContext) {
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        return height;
    }

    /**
     * Free bytes on the data partition: available blocks times block size, both as long so the
     * product does not overflow int on large storage.
     */
    public static long getFreeStorageSizeOfPhone() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long block = statFs.getBlockSizeLong();
        return statFs.getAvailableBlocksLong() * block;
    }


    /**
     * Reads the night-mode bits from the configuration reached through BootLoader; the passed
     * context is not used. Only UI_MODE_NIGHT_YES gives true, while NO, UNDEFINED and any other
     * value give false.
     */
    public static boolean isNightModeEnable(Context mContext) {
        int nightModeFlags = BootLoader.getContext().getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                return true;

            case Configuration.UI_MODE_NIGHT_NO:
                return false;

            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                return false;
        }
        return false;
    }

    /**
     * Switches the device's default adapter on or off directly through enable and disable, with no
     * user prompt.
     */
    public static void turnBluetoothOnOff(boolean turnOn) {
        BluetoothAdapter mBluetoothAdapter;

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (turnOn) {
            mBluetoothAdapter.enable();
        } else {
            mBluetoothAdapter.disable();

        }
    }

    /**
     * Builds the uninstall list with one entry for each of two fixed packages that is installed,
     * giving each a display name, its package name and its icon. The order is fixed, and an
     * exception part way through returns whatever was already added.
     */
    public static List<TPAUninstallModel> fillTpaUninstallModelList(Context context) {
        List<TPAUninstallModel> tpaUninstallModelList = new ArrayList<>();
        try {
            if (isApplicationInstalled(context, "com.misavex.rca")) {
                TPAUninstallModel tpaUninstallModel = new TPAUninstallModel();
                tpaUninstallModel.setApplicationName("TSR");
                tpaUninstallModel.setPackageName("com.misavex.rca");
                tpaUninstallModel.setApplicationIcon(getApplicationIcon(context, "com.misavex.rca"));
                tpaUninstallModelList.add(tpaUninstallModel);
            }
            if (isApplicationInstalled(context, "com.misavex.drivepro")) {
                TPAUninstallModel tpaUninstallModel = new TPAUninstallModel();
                tpaUninstallModel.setApplicationName("DriveNext");
                tpaUninstallModel.setPackageName("com.misavex.drivepro");
                tpaUninstallModel.setApplicationIcon(getApplicationIcon(context, "com.misavex.drivepro"));
                tpaUninstallModelList.add(tpaUninstallModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tpaUninstallModelList;
    }

    /**
     * Returns null when the package is not found, so an entry can carry a null icon.
     */
    private static Drawable getApplicationIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Scans the whole installed-application list and compares package names ignoring case; any
     * exception yields false.
     */
    private static boolean isApplicationInstalled(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            List<ApplicationInfo> applicationInfoList = packageManager.getInstalledApplications(0);
            for (ApplicationInfo applicationInfo : applicationInfoList) {
                if (applicationInfo.packageName.equalsIgnoreCase(packageName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same case-insensitive scan as the private overload, with the arguments in the other order
     * and the list fetched through getInstallApps.
     */
    public static boolean isApplicationInstalled(String applicationName, Context context) {
        try {
            List<ApplicationInfo> applicationInfoList = getInstallApps(context);
            for (ApplicationInfo applicationInfo : applicationInfoList) {
                if (applicationInfo.packageName.equalsIgnoreCase(applicationName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Lists installed applications with no flags. From Android 11 on, package visibility rules
     * limit what this returns, and the annotation only silences the lint warning about that.
     */
    @SuppressLint("QueryPermissionsNeeded")
    public static List<ApplicationInfo> getInstallApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.getInstalledApplications(0);
    }

    /**
     * Checks a list the caller has already fetched, so several lookups can share one
     * getInstallApps result instead of querying PackageManager each time.
     */
    public static boolean isApplicationInstalled(String packageName, List<ApplicationInfo> installedApplicationList) {
        for (ApplicationInfo applicationInfo : installedApplicationList) {
            if (applicationInfo.packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses the check by API level. On API 31 and up only the active network counts, and it must
     * report NET_CAPABILITY_INTERNET. On API 23 to 30, any connected network among getAllNetworks
     * returns true; below that, any connected entry from getAllNetworkInfo does. A null
     * ConnectivityManager gives false.
     */
    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                NetworkCapabilities mNetworkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                // Null capabilities are treated as offline.
                if (mNetworkCapabilities == null) {
                    return false;
                } else {
                    return mNetworkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                }

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network[] mNetwork = connectivityManager.getAllNetworks();
                for (Network network : mNetwork) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    if (networkInfo != null && networkInfo.isConnected()) {
                        // The Wi-Fi lookup only feeds the log line; true is returned for whichever
                        // network type is connected, mobile included.
                        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.
                                        WIFI_SERVICE);
                        WifiInfo info = wifiManager.getConnectionInfo();
                        String ss_id = info.getSSID();
                        LogUtil.d(TAG, "checkWifiConnection() :: connected ::" + ss_id);
                        return true;
                    }


                }
            } else {
                NetworkInfo info[] = connectivityManager.getAllNetworkInfo();
                for (NetworkInfo networkInfo : info) {
                    if (networkInfo != null && networkInfo.isConnected()) {
                        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.
                                        WIFI_SERVICE);
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        String ss_id = wifiInfo.getSSID();
                        LogUtil.d(TAG, "checkWifiConnection() :: connected ::" + ss_id);
                        return true;
                    }
                }
            }
        return false;
    }

    /**
     * Runs the same per-API checks as isNetworkAvailable. The one difference is that a false
     * result, when a ConnectivityManager exists, comes only after the calling thread has been
     * blocked.
     */
    public static boolean isNetworkConnected(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                NetworkCapabilities mNetworkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (mNetworkCapabilities == null) {
                    return false;
                } else {
                    return mNetworkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                }

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network[] mNetwork = connectivityManager.getAllNetworks();
                for (Network network : mNetwork) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    if (networkInfo != null && networkInfo.isConnected()) {
                        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.
                                        WIFI_SERVICE);
                        WifiInfo info = wifiManager.getConnectionInfo();
                        String ss_id = info.getSSID();
                        LogUtil.d(TAG, "checkWifiConnection() :: connected ::" + ss_id);
                        return true;
                    }


                }
            } else {
                NetworkInfo info[] = connectivityManager.getAllNetworkInfo();
                for (NetworkInfo networkInfo : info) {
                    if (networkInfo != null && networkInfo.isConnected()) {
                        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.
                                        WIFI_SERVICE);
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        String ss_id = wifiInfo.getSSID();
                        LogUtil.d(TAG, "checkWifiConnection() :: connected ::" + ss_id);
                        return true;
                    }
                }
            }

        if (connectivityManager != null) {
            // no connected network found: wait before reporting it
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return false;


    }

    /**
     * Current local time on a 12-hour clock with a marker, so 14:05 gives "02:05 PM";
     * Locale.ENGLISH keeps the marker text in English whatever the device language.
     */
    public static String getCurrentDateTime() {
        Calendar cal = Calendar.getInstance();

        SimpleDateFormat simpleDate = new SimpleDateFormat("hh:mm aaa", Locale.ENGLISH);
        return simpleDate.format(cal.getTime());
    }

    /**
     * Returns the current timestamp in the format yyyy-MM-dd HH:mm:ss.SSS
     */
    public static String getCurrentTimeStampWithMs() {
        // No locale is passed, so the default locale and time zone apply, and the hour is on the
        // 24-hour clock.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
    }

    public static String getSyncDateTime() {
        Calendar cal = Calendar.getInstance();
        // Uses the default locale here, so the AM/PM marker follows the device language, unlike
        // getCurrentDateTime.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy, hh:mm aaa", Locale.getDefault());
        return simpleDateFormat.format(cal.getTime());
    }

    /**
     * Takes seconds since the epoch as text and multiplies by 1000L as a long to get milliseconds.
     * A non-numeric or null string is caught and gives "". The result has day/month/year, an
     * unpadded hour and a lowercase marker with no space before it, for example "9:05pm".
     */
    public static String convertEpochSecondsToDateString(String epochSeconds) {
        String dateString;
        try {
            long epochMillis = Long.parseLong(epochSeconds) * 1000L;
            Date date = new Date(epochMillis);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy, h:mma", Locale.ENGLISH);
            DateFormatSymbols dateFormatSymbols = new DateFormatSymbols(Locale.getDefault());
            // Replacing the marker strings is what makes the output lowercase, whatever locale the
            // symbols came from.
            dateFormatSymbols.setAmPmStrings(new String[]{"am", "pm"});
            simpleDateFormat.setDateFormatSymbols(dateFormatSymbols);
            dateString = simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            dateString = "";
        }
        return dateString;
    }

    /**
     * Total whole hours in the span, not an hour of the day: 5,400,000 ms (90 minutes) gives 1.
     */
    public static long getHours(long millis) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        return hours;
    }

    /**
     * Total minutes, truncated: 5,400,000 ms gives 90, not 30.
     */
    public static long getMins(long millis) {
        long mins = TimeUnit.MILLISECONDS.toMinutes(millis);
        return mins;
    }

    /**
     * Total seconds, truncated: 1,999 ms gives 1.
     */
    public static long getSeconds(long millis) {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
        return seconds;
    }

    /**
     * Changes the given calendar in place; seconds and milliseconds keep whatever values they
     * already had.
     */
    public static void modifyCalenderInstance(Calendar calendar, int hourOfDay, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
    }

    /**
     * Copies the shared fields into a new database row. The id is not copied, unlike in the
     * reverse conversion below.
     */
    public static DaydreamDB convertStartupModelToDayDreamModel(StartupImagesModel startupImagesModel) {
        DaydreamDB daydreamDB = new DaydreamDB();
        daydreamDB.setDatetime(startupImagesModel.getDatetime());
        daydreamDB.setFilepath(startupImagesModel.getFilepath());
        daydreamDB.setImage_name(startupImagesModel.getImageName());
        daydreamDB.setIsSync(startupImagesModel.getIsSync());
        daydreamDB.setSyncDateTime(startupImagesModel.getSyncDateTime());
        return daydreamDB;
    }

    /**
     * Reverse mapping; unlike the forward one it carries the id across, so the model keeps the
     * identity of its stored row.
     */
    public static StartupImagesModel convertDayDreamModelToStartupModel(DaydreamDB daydreamDB) {
        StartupImagesModel startupImagesModel = new StartupImagesModel();
        startupImagesModel.setId(daydreamDB.getId());
        startupImagesModel.setDatetime(daydreamDB.getDatetime());
        startupImagesModel.setFilepath(daydreamDB.getFilepath());
        startupImagesModel.setImageName(daydreamDB.getImage_name());
        startupImagesModel.setIsSync(daydreamDB.getIsSync());
        startupImagesModel.setSyncDateTime(daydreamDB.getSyncDateTime());
        return startupImagesModel;
    }

    /**
     * Returns a fixed, tab-indented JSON text with placeholder values; nothing here parses or
     * checks it.
     */
    public static String getDummyJSON() {
        String jsonToPrint = "{\n" +
                "\t\t\t\"veh_det\": {\n" +
                "\t\t\t\t\"16R_part_no\": \"16partNO\",\n" +
                "\t\t\t\t\"vc\": \"VC\",\n" +
                "\t\t\t\t\"vin\": \"vin\",\n" +
                "\t\t\t\t\"veh_model\": \"veh_model\",\n" +
                "\t\t\t\t\"veh_model_yr\": \"model_yr\"\n" +
                "\t\t\t},\n" +
                "\t\t\t\"info_det\": {\n" +
                "\t\t\t\t\"hu_hw_ver\": \"1\",\n" +
                "\t\t\t\t\"hu_sw_ver\": \"1\",\n" +
                "\t\t\t\t\"hu_sw_ver_partitionA\": \"1\",\n" +
                "\t\t\t\t\"hu_sw_ver_partitionB\": \"1\",\n" +
                "\t\t\t\t\"hu_active_partition\": \"1\",\n" +
                "\t\t\t\t\"hu_downloaded_sw_ver\": \"1\",\n" +
                "\t\t\t\t\"ic_ver\": \"1\"\n" +
                "\t\t\t},\n" +
                "\t\t\t\"clust_det\": {\n" +
                "\n" +
                "\t\t\t},\n" +
                "\t\t\t\"veh_config_det\": {\n" +
                "\n" +
                "\t\t\t},\n" +
                "\t\t\t\"isInfotainmentFotaAvailable\": true,\n" +
                "\t\t\t\"isClusterFotaAvailable\": true,\n" +
                "\t\t\t\"isConfigUpdateAvailable\": true\n" +
                "\t\t}";


        return jsonToPrint;
    }


    /**
     * Fixed compact JSON in the same shape as getDummyJSON, with the three availability flags set
     * to true, false and false.
     */
    public static String getHUUpdateFota() {
        String jsonToPrint = "{\"veh_det\":{\"16R_part_no\":\"16R Part Number Details\",\"vc\":\"54386325R\",\"vin\":\"78945678932\",\"veh_model\":\"Nexon\",\"veh_model_yr\":\"2020\"},\"info_det\":{\"hu_hw_ver\":\"1.10\",\"hu_sw_ver\":\"1.10\",\"hu_sw_ver_partitionA\":\"1.00\",\"hu_sw_ver_partitionB\":\"1.00\",\"hu_active_partition\":\"1.00\",\"hu_downloaded_sw_ver\":\"1.10\",\"ic_ver\":\"1.00\"},\"clust_det\":{},\"veh_config_det\":{},\"isInfotainmentFotaAvailable\":true,\"isClusterFotaAvailable\":false,\"isConfigUpdateAvailable\":false}";


        return jsonToPrint;
    }

    /**
     * Same shape, with flags true, false and true, and a filled vehicle configuration section.
     */
    public static String getHUUpdateFotaAndVehicle() {
        String jsonToPrint = "{\"veh_det\":{\"16R_part_no\":\"16R Part Number Details\",\"vc\":\"54386325R\",\"vin\":\"78945678932\",\"veh_model\":\"Nexon\",\"veh_model_yr\":\"2020\"},\"info_det\":{\"hu_hw_ver\":\"1.00\",\"hu_sw_ver\":\"1.00\",\"hu_sw_ver_partitionA\":\"1.00\",\"hu_sw_ver_partitionB\":\"1.00\",\"hu_active_partition\":\"1.00\",\"hu_downloaded_sw_ver\":\"1.00\",\"ic_ver\":\"1.00\"},\"clust_det\":{},\"veh_config_det\":{\"veh_config_ver\":\"1.00\",\"downloaded_config_ver\":\"1.00\"},\"isInfotainmentFotaAvailable\":true,\"isClusterFotaAvailable\":false,\"isConfigUpdateAvailable\":true}";


        return jsonToPrint;
    }

    /**
     * Same shape, with an empty info section and only the configuration update flag set to true.
     */
    public static String getHuVehicle() {
        String jsonToPrint = "{\"veh_det\":{\"16R_part_no\":\"16R Part Number Details\",\"vc\":\"54386325R\",\"vin\":\"78945678932\",\"veh_model\":\"Nexon\",\"veh_model_yr\":\"2020\"},\"info_det\":{},\"clust_det\":{},\"veh_config_det\":{\"veh_config_ver\":\"1.10\",\"downloaded_config_ver\":\"1.10\"},\"isInfotainmentFotaAvailable\":false,\"isClusterFotaAvailable\":false,\"isConfigUpdateAvailable\":true}";


        return jsonToPrint;
    }

    /**
     * Fixed JSON in a different shape: a vehicle info object plus a FOTAUpdateDetails array, here
     * holding one configuration-only entry whose firmware part is null.
     */
    public static String VehicleOnly() {
        String jsonToPrint = "{\"VehicleInfo\":{\"VIN\":\"78945678932\",\"VehicleModelYear\":\"2020\",\"VehicleModel\":\"Nexon\",\"SuppInfo\":\"TML\",\"Part_no_16R\":\"16R Part Number Details\",\"VC\":\"54678906R\"},\"FOTAUpdateDetails\":[{\"FirmawareDetails\":null,\"UpdateType\":1,\"VehicleConfigDetails\":{\"DownloadType\":\"\",\"FileSize\":6411144,\"OEMReleaseSummery\":\"\",\"ReleaseType\":1,\"Checksum\":\"\",\"CustomerReleaseSummery\":\"Testing\",\"URL\":\"https:\\/\\/files.example\\/fota-vehicle-config\\/v1.01.7z\",\"ReleaseDate\":1607070470,\"UpdateType\":0,\"SuccessMsg\":\"Successful\",\"FileID\":\"HuSoftware.zip\",\"UpdateProcessType\":1,\"ProcessPriority\":\"\",\"SWVersion\":\"1.10\"}}]}";


        return jsonToPrint;
    }

    /**
     * Same shape with two entries, one firmware and one vehicle configuration;
     * webResponseFotaAndVehicle parses this text.
     */
    public static String fotaAndVehicle() {
        String jsonToPrint = "{\"VehicleInfo\":{\"VIN\":\"78945678932\",\"VehicleModelYear\":\"2020\",\"VehicleModel\":\"Nexon\",\"SuppInfo\":\"TML\",\"Part_no_16R\":\"16R Part Number Details\",\"VC\":\"54678906R\"},\"FOTAUpdateDetails\":[{\"FirmawareDetails\":{\"DownloadType\":\"\",\"FileSize\":6411144,\"OEMReleaseSummery\":\"\",\"ReleaseType\":1,\"Checksum\":\"\",\"CustomerReleaseSummery\":\"Testing\",\"URL\":\"https:\\/\\/files.example\\/fota-vehicle-config\\/v1.01.7z\",\"TargetECU\":\"HU\",\"ReleaseDate\":1607070470,\"UpdateType\":0,\"SuccessMsg\":\"Successful\",\"FileID\":\"FotaHuSoftware.zip\",\"FlashInMode\":4,\"UpdateProcessType\":1,\"BaseSWVersion\":\"1.10\",\"ProcessPriority\":\"\",\"SWVersion\":\"1.10\"},\"UpdateType\":0,\"VehicleConfigDetails\":null},{\"FirmawareDetails\":null,\"UpdateType\":1,\"VehicleConfigDetails\":{\"DownloadType\":\"\",\"FileSize\":6411144,\"OEMReleaseSummery\":\"\",\"ReleaseType\":1,\"Checksum\":\"\",\"CustomerReleaseSummery\":\"Testing\",\"URL\":\"https:\\/\\/files.example\\/fota-vehicle-config\\/v1.01.7z\",\"ReleaseDate\":1607070470,\"UpdateType\":0,\"SuccessMsg\":\"Successful\",\"FileID\":\"VehicleHuSoftware.zip\",\"UpdateProcessType\":1,\"ProcessPriority\":\"\",\"SWVersion\":\"1.10\"}}]}";


        return jsonToPrint;
    }

    /**
     * Same shape with a single firmware entry whose configuration part is null.
     */
    public static String fotaOnly() {
        String jsonToPrint = "{\"VehicleInfo\":{\"VIN\":\"78945678932\",\"VehicleModelYear\":\"2020\",\"VehicleModel\":\"Nexon\",\"SuppInfo\":\"TML\",\"Part_no_16R\":\"16R Part Number Details\",\"VC\":\"54678906R\"},\"FOTAUpdateDetails\":[{\"FirmawareDetails\":{\"DownloadType\":\"\",\"FileSize\":6411144,\"OEMReleaseSummery\":\"\",\"ReleaseType\":1,\"Checksum\":\"\",\"CustomerReleaseSummery\":\"Testing\",\"URL\":\"https:\\/\\/files.example\\/fota-vehicle-config\\/v1.01.7z\",\"TargetECU\":\"HU\",\"ReleaseDate\":1607070470,\"UpdateType\":0,\"SuccessMsg\":\"Successful\",\"FileID\":\"HuSoftware.zip\",\"FlashInMode\":4,\"UpdateProcessType\":1,\"BaseSWVersion\":\"1.10\",\"ProcessPriority\":\"\",\"SWVersion\":\"1.10\"},\"UpdateType\":0,\"VehicleConfigDetails\":null}]}";


        return jsonToPrint;
    }


    /**
     * Fixed JSON describing language packs and unit details; the text starts with a space and ends
     * with a newline.
     */
    public static String getMihupDummyJSON() {
        String mihupDummyJSON = " {\"available_lang_pack\":[{\"disp_name\":\"ENGLISH_HINDI\",\"ira_version\":\"Ira_6.1_r_08112020\",\"isActive\":\"yes\",\"lang_pack\":\"ENG_HIN\",\"status\":\"default\"},{\"disp_name\":\"ENGLISH_HINDI\",\"ira_version\":\"Ira_6.1_r_08112020\",\"isActive\":\"no\",\"lang_pack\":\"ENG_HIN\",\"status\":\"downloaded\"}],\"ecu_app_sw_number\":\"00544516301111B\",\"ecu_assembly_number\":\"00544516271201B\",\"ecu_param_number\":\"default_ecuParamNo\",\"ecu_vehicle_manu_hw_number\":\"00544516272002D\",\"hu_cn_iface_ver\":\"1.0\",\"hu_sw_version\":\"R14.26_00544516301111B\",\"learnability_status\":true,\"mihup_SDK_version\":\"6.01_r_08112020\",\"packetId\":101,\"platform_name\":\"16\",\"tml_sw_ver\":\"TML SW V14.26\",\"vc_number\":\"default_VCInfo\",\"vin_number\":\"default_VCInfo\"}\n";
        return mihupDummyJSON;
    }


    /**
     * Checks reachability by resolving a fixed host name. Because of defer, nothing runs until
     * subscription, and every subscription repeats the lookup. The DNS call blocks and Android
     * rejects network calls on the main thread, so there it ends in the catch and emits false. Any
     * exception, including an unknown host, emits false.
     */
    public static Observable<Boolean> getNetworkConnectionStatus() {


        return Observable.defer(() -> {
            try {
                InetAddress ipAddr = InetAddress.getByName("www.google.com");
                // InetAddress.toString always holds at least the "/" between host and address, so
                // any resolved address gives true.
                boolean check = ipAddr != null && !ipAddr.toString().equals("");
                LogUtil.d("UserProfileActivity", "getNetworkConnectionStatus :: " + check);
                return Observable.just(check);
            } catch (Exception e) {
                e.printStackTrace();
                return Observable.just(Boolean.FALSE);
            }
        });
    }


    /**
     * Emits a canned response built with 200 and "test", whose data is the fotaAndVehicle text
     * parsed by the shared Gson into GetUpdateInfoResponse. Because of defer, the parse happens
     * again for each subscriber.
     */
    public static Observable<WebResponse<GetUpdateInfoResponse>> webResponseFotaAndVehicle() {
        return Observable.defer(new Callable<ObservableSource<? extends WebResponse<GetUpdateInfoResponse>>>() {
            @Override
            public ObservableSource<? extends WebResponse<GetUpdateInfoResponse>> call() {
                WebResponse<GetUpdateInfoResponse> response = new WebResponse<GetUpdateInfoResponse>(200, "test");

                response.setData(Utils.getGson().fromJson(Utils.fotaAndVehicle().trim(), GetUpdateInfoResponse.class));
                return Observable.just(response);
            }
        });
    }


    /**
     * Converts dp to px and truncates: 10 dp at density 2.75 gives (int) 27.5, which is 27.
     */
    public static int dip(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density);
    }


    /**
     * Rounds by adding 0.5 but still returns a float, so the caller must truncate to get the
     * rounded whole value: 10 dp at density 2.75 gives 28.0.
     */
    public static float dp2px(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }


    /**
     * scaledDensity includes the user's font size setting, so sp values grow with that preference;
     * no rounding is applied.
     */
    public static float sp2px(Resources resources, float sp) {
        final float scale = resources.getDisplayMetrics().scaledDensity;
        return sp * scale;
    }


    /**
     * True for null or zero length; a string made only of spaces counts as not empty.
     */
    public static boolean isEmpty(String stringData) {
        if (TextUtils.isEmpty(stringData))
            return true;
        else
            return false;
    }

    /**
     * Builds the photo option list: take, browse, remove only when allowed, and cancel always
     * last, giving three or four entries.
     */
    public static ArrayList<OptionModel> getOptionList(boolean isRemoveAllowed) {
        ArrayList<OptionModel> optionList = new ArrayList<>();
        optionList.add(new OptionModel(R.drawable.ic_camera, "Take a Photo"));
        optionList.add(new OptionModel(R.drawable.ic_browser_photo, "Browse Photos"));
        if (isRemoveAllowed) {
            optionList.add(new OptionModel(R.drawable.ic_delete, "Remove Photo"));
        }
        optionList.add(new OptionModel(R.drawable.ic_option_close, "Cancel"));
        return optionList;
    }

    /**
     * Queues sync requests 1, 2 and 3 spaced 5000 ms apart. Each delay is scheduled only after the
     * previous request, so the third starts about ten seconds after the first. new Handler() binds
     * to the calling thread's Looper, so this must be called on a thread that has one.
     */
    public static void scheduleDataSync(final Context context) {
        Intent intent = new Intent();
        intent.putExtra(DataSyncService.PARAM_REQUEST, 1);
        DataSyncService.loadWork(context, intent);

        new Handler().postDelayed(() -> {
            Intent intent1 = new Intent();
            intent1.putExtra(DataSyncService.PARAM_REQUEST, 2);
            DataSyncService.loadWork(context, intent1);
            new Handler().postDelayed(() -> {
                Intent intent2 = new Intent();
                intent2.putExtra(DataSyncService.PARAM_REQUEST, 3);
                DataSyncService.loadWork(context, intent2);
            }, 5000);
        }, 5000);
    }

    public static void scheduleUpdateDownloadData(int requestCode, String videoMetaData, Context context) {
        Log.d(TAG, "scheduleUpdateDownloadData: " + videoMetaData);
        // Null or empty metadata only logs; otherwise the request code and the text go to
        // DataSyncService.
        if (!isEmpty(videoMetaData)) {
            Intent intent1 = new Intent();
            intent1.putExtra(DataSyncService.PARAM_REQUEST, requestCode);
            intent1.putExtra(DataSyncService.PERSISTABLE_REQUEST, videoMetaData);
            DataSyncService.loadWork(context, intent1);
        } else {
            LogUtil.d(DataSyncService.TAG, "scheduleUpdateDownloadData::json null");
        }

    }

    /**
     * Builds a list whose first item is a placeholder with id 0. lastSize 1 or 2 chooses its
     * drawable, and any other value leaves that drawable unset. Null entries in the input are
     * dropped, so the result has one more item than there are non-null inputs.
     */
    public static ArrayList<StartupImagesModel> getDoodleList(Context context, int lastSize, List<StartupImagesModel> lst_startup_images) {
        ArrayList<StartupImagesModel> mainList = new ArrayList<>();

        StartupImagesModel model1 = new StartupImagesModel();
        model1.setId(0);
        switch (lastSize) {

            case 1:
                model1.setDefaultResource(R.drawable.ic_cn4_nav_doodle_add);
                break;

            case 2:
                model1.setDefaultResource(R.drawable.ic_cn4_nav_add_start_up);


                break;

        }
        mainList.add(model1);

        for (StartupImagesModel mModel : lst_startup_images) {
            if (mModel != null) {
                mainList.add(mModel);
            }
        }
        return mainList;
    }

    /**
     * Turns epoch seconds into a relative label using only the largest whole unit. A difference of
     * 90,000 s gives "1day ago", 5,400 s gives "1h ago" and 150 s gives "2m ago". Zero input,
     * times in the future and differences under one second all return "".
     */
    public static String getTimeDifference(long dt) {
        if (dt == 0) {
            return "";
        }
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
            // dt is in seconds and is a long, so dt * 1000 is computed in long arithmetic.
            Date date = new Date(dt * 1000);
            long dateMillis = date.getTime();
            // The formatter created above is used only for this log line.
            Log.d(TAG, "getTimeDifference::from date" + dateMillis + " date::" + dateFormat.format(date) + "date2::" + dateFormat.format(date));
            long now = System.currentTimeMillis();
            long dateDiff = now - dateMillis;
            int day = (int) (dateDiff / (24 * 60 * 60 * 1000));
            if (day > 0) {
                return day + (day == 1 ? "day ago" : "days ago");
            } else {
                // This branch runs only when day is 0, so the subtracted term is 0 and hour is
                // simply the difference divided by one hour.
                int hour = (int) ((dateDiff - (day * 24 * 60 * 60 * 1000)) / (60 * 60 * 1000));
                if (hour > 0) {
                    return hour + "h ago";
                } else {
                    int min = (int) ((dateDiff - ((day * 24 * 60 * 60 * 1000) + (hour * 60 * 60 * 1000))) / (60 * 1000));
                    if (min > 0) {
                        return min + "m ago";
                    } else {
                        int sec = (int) ((dateDiff - ((day * 24 * 60 * 60 * 1000) + (hour * 60 * 60 * 1000) + (min * 60 * 1000))) / (1000));
                        if (sec > 0) {
                            return sec + "sec ago";
                        } else {
                            return "";
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Hashes the cached user's email joined with the current time in ms, so each call produces a
     * different value. Any failure, such as no cached user, leaves an empty string.
     */
    private static String getUserEmailAndTimeStampSHA1() {
        String mihupDeviceIdKey = "";
        try {

            mihupDeviceIdKey = SecurityUtil.getSHA((ApplicationCache.getInstance().getCnUserModel().getEmail() + System.currentTimeMillis()).getBytes(), "SHA1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mihupDeviceIdKey;
    }

    public static int getRandomNo() {

        Random r = new Random();
        // nextInt(80) gives 0 to 79, so the result lies between 1 and 80 inclusive.
        return r.nextInt(80) + 1;
    }

    /**
     * True only when an existing file was removed. A missing file, a failed delete or any
     * exception gives false.
     */
    public static boolean deleteFile(String mFilePath) {
        boolean result = false;
        try {
            File file = new File(mFilePath);
            if (file.exists()) {
                result = file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Circle-cropped load from a Uri, otherwise with the same options as the four-argument URL
     * loader.
     */
    public static void loadCircleImage(Context context, ImageView imageView, Uri uri, int defaultImage) {

        RequestOptions mRequestOptions = new RequestOptions()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .placeholder(defaultImage)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(defaultImage)
                .fallback(defaultImage)
                .circleCrop();

        Glide
                .with(context)
                .load(uri)
                .apply(mRequestOptions)
                .into(imageView);
    }

    /**
     * DiskCacheStrategy.ALL stores both the downloaded original and the cropped result, so a later
     * load of the same URL and size can skip both the download and the crop.
     */
    public static void loadImageUrlCircularCached(Context mContext, ImageView mImageIndicator, String _url, int placeHolder) {

        RequestOptions mRequestOptions = new RequestOptions()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .placeholder(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(placeHolder)
                .fallback(placeHolder)
                .circleCrop();

        Glide
                .with(mContext)
                .load(_url)
                .apply(mRequestOptions)
                .into(mImageIndicator);
    }


    /**
     * Same ALL caching as the circular variant, but without cropping; one placeholder serves while
     * loading, on error and for a null URL.
     */
    public static void loadImageUrlCached(Context mContext, ImageView mImageIndicator, String _url, int placeHolder) {
        RequestOptions mRequestOptions = new RequestOptions()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .placeholder(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(placeHolder)
                .fallback(placeHolder);
        Glide
                .with(mContext)
                .load(_url)
                .apply(mRequestOptions)
                .into(mImageIndicator);
    }

    /**
     * Maps densityDpi to a bucket name by upper bound. 320 dpi is at most DENSITY_XHIGH (320) and
     * gives "xhdpi"; 400 dpi is above that but at most DENSITY_XXHIGH (480) and gives "xxhdpi";
     * anything above 480 gives "xxxhdpi".
     */
    public static String getDeviceDensity(Context context) {
        String dpi = "xxxhdpi";
        int density = context.getResources().getDisplayMetrics().densityDpi;

        if (density <= DisplayMetrics.DENSITY_LOW) {
            dpi = "ldpi";
        } else if (density <= DisplayMetrics.DENSITY_MEDIUM) {
            dpi = "mdpi";
        } else if (density <= DisplayMetrics.DENSITY_HIGH) {
            dpi = "hdpi";
        } else if (density <= DisplayMetrics.DENSITY_XHIGH) {
            LogUtil.d(TAG, "xhdpi");
            dpi = "xhdpi";
        } else if (density <= DisplayMetrics.DENSITY_XXHIGH) {
            dpi = "xxhdpi";
        } else {
            dpi = "xxxhdpi";
        }
        return dpi;
    }


    /**
     * True only on API 23 and up when the permission is declared in the manifest and not yet
     * granted. Below 23, permissions are granted at install time, and an undeclared one cannot be
     * requested, so both cases give false.
     */
    public static boolean isPermissionRequired(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasPermissionInManifest(context, permission)) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Searches the app's own requested-permission list, ignoring case. No declared permissions or
     * a failed lookup give false.
     */
    private static boolean hasPermissionInManifest(Context context, String permission) {
        String packageName = context.getPackageName();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            String[] declaredPermissions = packageInfo.requestedPermissions;
            if (declaredPermissions != null && declaredPermissions.length > 0) {
                for (String declaredPermission : declaredPermissions) {
                    if (declaredPermission.equalsIgnoreCase(permission)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * On API 33 and up, checks three media read permissions and notifications together. Returns
     * true when all are granted or when below API 33. Otherwise it starts a request with code 30
     * and returns false, so the caller must wait for the permission result callback.
     */
    public static boolean checkBTPermisionRequest(FragmentActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when all
            // four are granted; a single denial makes it -1.
            final int readStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) +
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_AUDIO) +
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VIDEO) +
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS);
            if (readStorage != PackageManager.PERMISSION_GRANTED) {
                // The explanation dialog appears only when the system asks for a rationale for all
                // four permissions; otherwise the request goes straight out.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_MEDIA_IMAGES) &&
                        ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_MEDIA_AUDIO) &&
                        ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_MEDIA_VIDEO) &&
                        ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // Not cancelable, so the dialog closes only through its Yes button, which
                    // sends the same request as the other branch.
                    builder.setCancelable(false);
                    builder.setTitle("Permission necessary");
                    builder.setMessage("Storage permission is required for read data!");
                    builder.setPositiveButton("Yes", (dialog, which) -> {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                                        Manifest.permission.READ_MEDIA_AUDIO,
                                        Manifest.permission.READ_MEDIA_VIDEO,
                                        Manifest.permission.POST_NOTIFICATIONS}, 30);
                        dialog.dismiss();
                    });
                    builder.create().show();
                } else {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.READ_MEDIA_AUDIO,
                                    Manifest.permission.READ_MEDIA_VIDEO,
                                    Manifest.permission.POST_NOTIFICATIONS}, 30);
                }
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Returns true when the permission still has to be requested: API 33 or later, declared in the
     * manifest and not granted. Below 33, or when undeclared, it returns false.
     */
    public static boolean CheckGalleryPermission(Context context, String readMediaImages) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!hasPermissionInManifest(context, readMediaImages)) {
                return false;
            } else {
                if (context.checkSelfPermission(readMediaImages) != PackageManager.PERMISSION_GRANTED) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    public static boolean isValidaVC(String vcNo) {
        // Null, empty and "0" all count as invalid, so a zero value is treated the same as a
        // missing one.
        return !TextUtils.isEmpty(vcNo) && !vcNo.equalsIgnoreCase("0");
    }

    public static boolean isValidaVIN(String vinNo) {
        // Same rule as isValidaVC: null, empty and "0" count as invalid.
        return !TextUtils.isEmpty(vinNo) && !vinNo.equalsIgnoreCase("0");
    }

    public static void getVCConfigurationCloud(String vinNo) {
        // Only logs the VIN; nothing else happens here.
        Log.d(TAG, "getVCConfigurationCloud: " + vinNo);
    }

    /**
     * The only instance method here. Looks the package up with GET_META_DATA and returns true if
     * it is found, false on NameNotFoundException.
     */
    public boolean isPackageExist(String requestAppName) {
        PackageManager localPackageManager = ConnectNextApplication.getInstance().getPackageManager();
        try {
            PackageInfo packageInfo = localPackageManager.getPackageInfo(
                    requestAppName,
                    PackageManager.GET_META_DATA
            );

            LogUtil.d(Utils.TAG, "Package info" + packageInfo.packageName);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Parses the signal id as a decimal int. A non-numeric or null id, or a null signal, is caught
     * and gives -999.
     */
    public static int getEnumSignal(Signal signal) {
        int signalId;
        try {
            signalId = Integer.parseInt(signal.getSignalID());
        } catch (Exception e) {
            e.printStackTrace();
            signalId = -999;
        }
        return signalId;
    }

    /**
     * Uses the same three bands as the private bar color helper, except that 0 falls into the
     * first band here. From 0 to 2.5 gives the first color, above 2.5 to 4.4 the second, and
     * anything else, negatives included, the third.
     */
    public static int getRatingColor(float ratingValue) {
        String colorCode = "";
        if ((ratingValue >= 0.00f) && (ratingValue <= 2.5f)) {
            colorCode = "#e64a4a";
        } else if ((ratingValue > 2.5f) && (ratingValue <= 4.4)) {
            colorCode = "#e78d2c";
        } else {
            colorCode = "#29c682";
        }
        return Color.parseColor(colorCode);
    }

    /**
     * Returns one fixed color; the argument is never read.
     */
    public static int getProgressColor(int ratingValue) {
        return Color.parseColor("#307fe2");
    }

    /**
     * Formats seconds as mm:ss and adds hh: only from one hour up: 75 gives "01:15" and 3,725
     * gives "01:02:05". Zero returns "00:00", and hours of ten or more print without padding.
     */
    public static String getPlayTime(int totalSecond) {
        if (totalSecond == 0) {
            return "00:00";
        }
        final int second = totalSecond % 60;
        int totalMinute = totalSecond / 60;
        final int minute = totalMinute % 60;
        final int hour = totalMinute / 60;
        return (hour > 0 ? (hour <= 9 ? ("0" + hour) : String.valueOf(hour)) + ":" : "")
                + (minute <= 9 ? ("0" + minute) : String.valueOf(minute)) + ":" + (second <= 9 ? ("0" + second) : String.valueOf(second));
    }

    /**
     * Cancels by id through the application's NotificationManager; any failure is only logged.
     */
    public static void cancelNotification(int notificationId) {
        try {
            NotificationManager notificationManager =
                    (NotificationManager) ConnectNextApplication.getInstance()
                            .getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancel(notificationId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens another app by package name, falling back to its market details link when no launch
     * intent exists. NEW_TASK is needed because the context may not be an Activity. Any failure,
     * such as nothing able to handle the link, is only logged.
     */
    public static void startNewActivity(Context context, String packageName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                // App not installed: open its store page
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + packageName));
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * FROM_HTML_MODE_LEGACY on API 24 and up gives the same parsing as the one-argument call used
     * below 24.
     */
    public static Spanned fromHtml(String s) {
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(s);

        }
        return result;
    }

    /**
     * Creates the shared instance on first use; later calls return that same object.
     */
    public static Gson getGson() {
        if (mGson == null) {
            mGson = new Gson();
        }
        return mGson;
    }

    /**
     * Uses the decor view's window token, so the keyboard hides whichever view has focus; a null
     * manager is skipped.
     */
    public static void hideKeyboard(Activity _activity) {
        InputMethodManager imm = (InputMethodManager) _activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(_activity.getWindow().getDecorView().getRootView().getWindowToken(), 0);
    }

    @SuppressLint("SimpleDateFormat")
    public static String getTimeStringOnDateFormat(Context ctx, Calendar cal) {
        String format = "HH:mm";

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);

        Date date = new Date(cal.getTimeInMillis());
        String strDate = simpleDateFormat.format(date);
        if (!DateFormat.is24HourFormat(ctx)) {
            simpleDateFormat = new SimpleDateFormat("hh:mm aa");
            date = new Date(cal.getTimeInMillis());
            strDate = simpleDateFormat.format(date);

        }

        return strDate;
    }

    /**
     * Pattern "hh:mm a, dd MMM yyyy" in the default locale and time zone, so the month name
     * follows the device language.
     */
    public static String getCurrentTimeStampForMihup(long timeMs) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a, dd MMM yyyy");
        Date date = new Date(timeMs);
        String strDate = dateFormat.format(date);
        return strDate;
    }

    @Nullable
    public static byte[] serialize(@Nullable final Object obj) {
        try {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final ObjectOutputStream os = new ObjectOutputStream(out);
            os.writeObject(obj);
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

    @Nullable
    public static Object deserialize(@Nullable final byte[] data) {
        ObjectInputStream is = null;
        if (data == null) {
            return null;
        }
        try {
            is = new ObjectInputStream(new ByteArrayInputStream(data));
            return is.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns "HHmmSS" trip start text into lowercase 12-hour time, so "143000" gives "02:30 pm".
     * Empty or unparsable input gives "".
     */
    public static String getTripTime(String startTime) {
        String date = "";
        try {
            if (!isEmpty(startTime)) {
                SimpleDateFormat in, out;
                in = new SimpleDateFormat("HHmmSS", Locale.ENGLISH);
                out = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                date = out.format(in.parse(startTime)).toLowerCase();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return date;

    }

    /**
     * Reorders "yyyyMMdd" text into "dd/MM/yy", keeping two digits of the year. Empty or
     * unparsable input gives "".
     */
    public static String getTripDate(String tripDate) {
        String date = "";
        try {
            if (!isEmpty(tripDate)) {
                SimpleDateFormat in, out;
                in = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                out = new SimpleDateFormat("dd/MM/yy", Locale.ENGLISH);
                date = out.format(in.parse(tripDate));

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return date;

    }

    /**
     * Treats the Uri path as a file system path. File.length returns 0 for a path that does not
     * exist, so such a path, like a null Uri, yields 0.
     */
    public static long getFileSize(Uri uri) {
        long file_size = 0;
        if (uri != null) {
            try {
                File file_s = new File(uri.getPath());
                file_size = file_s.length();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file_size;
    }

    /**
     * LAST_SYNC holds milliseconds, and 0 means no sync yet, which returns "". Otherwise the
     * formatted time is inserted into the last_sync_on string resource.
     */
    public static String getUpdateManagerLastSyncTime(Context mContext) {
        SimpleDateFormat mDateFormat = new SimpleDateFormat("dd/MM/yyyy, hh:mm aa");
        long lastSyncTime = SharedPreferenceUtil.getInstance(mContext).getLongSharedPreferences("LAST_SYNC", 0l);
        if (lastSyncTime == 0l) {
            return "";
        }
        Date mDate = new Date(lastSyncTime);
        String formatedDate = mDate != null ? mDateFormat.format(mDate) : "";
        formatedDate = mContext.getString(R.string.last_sync_on, formatedDate);
        return formatedDate;
    }

    /**
     * Time comes before date, joined by an underscore, in the default time zone.
     */
    public static String getTimeStampForMihupDownloadStatus(long timeMs) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss_dd-MM-yyyy");
        Date date = new Date(timeMs);
        String strDate = dateFormat.format(date);
        return strDate;
    }

    /**
     * get the fuel type string based on enum flag type
     */
    public static String getFuelType(String enum_val) {
        // Switching on a null String throws NullPointerException. Codes other than "1" to "4"
        // return "".
        String fuel_val = "";
        switch (enum_val) {
            case "1":
                fuel_val = "Petrol";
                break;
            case "2":
                fuel_val = "Diesel";
                break;
            case "3":
                fuel_val = "CNG";
                break;
            case "4":
                fuel_val = "EV";
                break;

        }
        return fuel_val;
    }

    /**
     * Builds the bottom navigation list from the feature flags in DiscoveryVCFModel. The first
     * item is Home, which also becomes NavigationAppAdapter.selectedItem, and the second slot is
     * null. The remaining items follow in a fixed order and are added only when their flags allow;
     * several checks accept -1 as well as 1.
     */
    public static List<BottomNavigationMenuModel> getMenuData(Context context) {

        List<BottomNavigationMenuModel> lst = new ArrayList<>();

        // The loop runs twice: index 0 adds Home and index 1 adds null, so whatever consumes the
        // list must tolerate a null at position 1.
        for (int i = 0; i < 2; i++) {
            BottomNavigationMenuModel mModel = new BottomNavigationMenuModel();
            if (i == 1) {
                lst.add(null);
            } else {
                mModel.setMenuName("Home");
                mModel.setSelectedMenuIcon(R.drawable.ic_cn4_home);
                mModel.setDefaultMenuIcon(R.drawable.ic_cn4_home_default);
                lst.add(mModel);
                NavigationAppAdapter.selectedItem = mModel;
            }
        }
        BottomNavigationMenuModel mModel = new BottomNavigationMenuModel();
        mModel.setMenuName("Music");
        mModel.setDefaultMenuIcon(R.drawable.ic_cn4_music_default);
        mModel.setSelectedMenuIcon(R.drawable.ic_cn4_music_selected);
        // Music is always listed; only a flag of exactly 1 marks it supported, so -1 leaves it
        // listed but unsupported.
        if (DiscoveryVCFModel.getInstance().getTsrSupport() == 1) {
            mModel.setFeatureSupported(true);
        } else {
            mModel.setFeatureSupported(false);
        }
        lst.add(mModel);

        //show enable and default sate like "-1" value

        mModel = new BottomNavigationMenuModel();
        mModel.setMenuName("Trips");
        mModel.setSelectedMenuIcon(R.drawable.ic_cn4_nav_trips);
        mModel.setDefaultMenuIcon(0);
        // Trips is added for a flag of -1 or 1 and left out for any other value.
        if (DiscoveryVCFModel.getInstance().getDpSupport() == -1 || DiscoveryVCFModel.getInstance().getDpSupport() == 1) {
            lst.add(mModel);
        }


        mModel = new BottomNavigationMenuModel();
        mModel.setMenuName("Climate Control");
        mModel.setSelectedMenuIcon(R.drawable.ic_cn4_nav_climate_control);
        mModel.setDefaultMenuIcon(0);

        // Climate control needs the shared support flag at -1 or 1 and its own flag neither -2 nor
        // 0; if either fails, the item is dropped.
        if ((DiscoveryVCFModel.getInstance().getTsrSupport() == -1 || DiscoveryVCFModel.getInstance().getTsrSupport() == 1) && DiscoveryVCFModel.getInstance().getClimateControl() != -2) {
            if (DiscoveryVCFModel.getInstance().getClimateControl() != 0) {
                mModel.setFeatureSupported(true);
                lst.add(mModel);
            }
        }

        mModel = new BottomNavigationMenuModel();
        mModel.setMenuName("Mood Lighting");
        mModel.setSelectedMenuIcon(R.drawable.ic_cn4_nav_mood_lighting);
        mModel.setDefaultMenuIcon(0);
        // Same rule as climate control, applied to the mood light flag.
        if ((DiscoveryVCFModel.getInstance().getTsrSupport() == -1 || DiscoveryVCFModel.getInstance().getTsrSupport() == 1) && DiscoveryVCFModel.getInstance().getMoodLight() != -2) {
            if (DiscoveryVCFModel.getInstance().getMoodLight() != 0) {
                mModel.setFeatureSupported(true);
                lst.add(mModel);
            }
        }

        mModel = new BottomNavigationMenuModel();
        mModel.setMenuName("Ambient Lighting");
        mModel.setSelectedMenuIcon(R.drawable.ic_cn4_nav_ambient_lighting);
        mModel.setDefaultMenuIcon(0);
        // Same rule again, applied to the ambient light flag.
        if ((DiscoveryVCFModel.getInstance().getTsrSupport() == -1 || DiscoveryVCFModel.getInstance().getTsrSupport() == 1) && DiscoveryVCFModel.getInstance().getAmbientLight() != -2) {
            if (DiscoveryVCFModel.getInstance().getAmbientLight() != 0) {
                mModel.setFeatureSupported(true);
                lst.add(mModel);
            }
        }

        mModel = new BottomNavigationMenuModel();
        mModel.setMenuName("Startup");
        mModel.setSelectedMenuIcon(R.drawable.ic_cn4_nav_hmi_doodle);
        mModel.setDefaultMenuIcon(0);
        //show enable and default sate like "-1" value

        if ((DiscoveryVCFModel.getInstance().getStaticImage() == -1) || (DiscoveryVCFModel.getInstance().getHmiDoodle() == 1 &&
                DiscoveryVCFModel.getInstance().getStaticImage() == 1)) {
            // Startup is added when the static image flag is -1 on its own, or when both the
            // doodle flag and the static image flag are 1.
            lst.add(mModel);
        }


        mModel = new BottomNavigationMenuModel();
        mModel.setMenuName("My Sticker");
        mModel.setSelectedMenuIcon(R.drawable.ic_cn4_nav_hmi_doodle);
        mModel.setDefaultMenuIcon(0);
        //show enable and default sate like "-1" value

        if ((DiscoveryVCFModel.getInstance().getDayDreamImage() == -1) ||
                (DiscoveryVCFModel.getInstance().getHmiDoodle() == 1 &&
                        DiscoveryVCFModel.getInstance().getDayDreamImage() == 1)) {
            // Same rule as Startup, with the day dream image flag in place of the static image
            // flag.
            lst.add(mModel);
        }


        mModel = new BottomNavigationMenuModel();
        mModel.setMenuName("Audio Settings");
        mModel.setSelectedMenuIcon(R.drawable.ic_cn4_nav_audio_setting);
        mModel.setDefaultMenuIcon(0);
        // Added when either the shared support flag or the audio setting flag is -1 or 1; one of
        // them is enough.
        if (DiscoveryVCFModel.getInstance().getTsrSupport() == -1 || DiscoveryVCFModel.getInstance().getTsrSupport() == 1
                || (DiscoveryVCFModel.getInstance().getAudioSetting() == -1 || DiscoveryVCFModel.getInstance().getAudioSetting() == 1)) {
            lst.add(mModel);
        }

        // This last item is built only when shown: its flag must be neither 0 nor -2.
        if ((DiscoveryVCFModel.getInstance().getW3wSupport() != 0) && (DiscoveryVCFModel.getInstance().getW3wSupport() != -2)) {
            mModel = new BottomNavigationMenuModel();
            mModel.setMenuName("what3Words");
            mModel.setSelectedMenuIcon(R.drawable.ic_menu_w3w);
            mModel.setDefaultMenuIcon(0);
            lst.add(mModel);
        }


        return lst;
    }

    /**
     * True when the process is not in the foreground, or when it is but the keyguard restricts
     * input. A foreground app with the screen unlocked gets false.
     */
    public static boolean shouldShowNotification() {
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills the passed object for the calling process, including the
        // importance read below.
        ActivityManager.getMyMemoryState(myProcess);
        if (myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) { // app is background
            return true;
        } else { // app is foreground
            return ((KeyguardManager) ConnectNextApplication.getInstance()
                    .getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode();
        }
    }

    /**
     * Posts only once the IS_USER_DETAILS_COMPLETED preference is true. On Android 8 and up each
     * id gets its own channel named "channel-<id>". The tap intent gets CLEAR_TOP and SINGLE_TOP
     * and is wrapped with its parent stack. Any exception is logged and nothing is posted.
     */
    public static void showNotification(Context context, String title, String body, Intent intent, int notificationId) {
        try {
            if (SharedPreferenceUtil.getInstance(context).
                    getBooleanSharedPreferences(
                            "IS_USER_DETAILS_COMPLETED", false)) {
                int iconId = R.mipmap.ic_launcher;
                int version = android.os.Build.VERSION.SDK_INT;
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                final String channelId = "channel-" + notificationId;
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // When the body equals the vehicle configuration text resource, the intent is kept
                // on the application object; any other body clears the stored intent.
                if (!TextUtils.isEmpty(body) && body.equals(BootLoader.getContext().getString(R.string
                        .vc_notification_body_vehicle_configure)
                )) {
                    ConnectNextApplication.getInstance().setmVCNotificationIntent(intent);
                } else {
                    ConnectNextApplication.getInstance().setmVCNotificationIntent(null);
                }
                if (version >= Build.VERSION_CODES.O) {
                    // Creating a channel whose id already exists keeps that channel's importance
                    // and only updates its name, so repeat posts with the same id reuse the first
                    // settings.
                    final NotificationChannel channel = new NotificationChannel(channelId,
                            "ConnectNext", NotificationManager.IMPORTANCE_HIGH);
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(channel);
                    }

                }
                NotificationCompat.Builder
                        mBuilder =
                        new NotificationCompat.Builder(
                                context,
                                channelId)
                                .setSmallIcon(iconId)
                                .setLargeIcon(
                                        BitmapFactory.decodeResource(
                                                context.getResources(),
                                                R.mipmap.ic_launcher))
                                .setContentTitle(title)
                                .setAutoCancel(true)
                                .setContentText(body);
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                stackBuilder.addNextIntentWithParentStack(intent);
                // Android 12 and later need an explicit mutability flag here. The notification id
                // is the request code, so each notification keeps its own extras.
                if (version >= Build.VERSION_CODES.S) {
                    mBuilder.setContentIntent(stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_MUTABLE |
                            PendingIntent.FLAG_UPDATE_CURRENT));
                } else {
                    mBuilder.setContentIntent(stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT));
                }

                // BigTextStyle lets a long body expand instead of being cut off at one line.
                mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(body).setBigContentTitle(title));

                mBuilder.setAutoCancel(true);
                Notification notification = mBuilder.build();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;


                if (notificationManager != null) {
                    notificationManager.notify(notificationId, mBuilder.build());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true at the first non-zero element; an empty array or all zeros give false. NaN
     * counts as non-zero because NaN != 0.0 is true.
     */
    public static boolean hasNonZeroValue(double[] data) {
        for (double a : data)
            if (a != 0.0) return true;

        return false;
    }

    /**
     * Loads a drawable resource id through Glide, which also replaces any load still pending on
     * the same view.
     */
    public static void loadDefaultImageHolder(Context mContext, ImageView mImageIndicator, int placeHolder) {

        Glide
                .with(mContext)
                .load(placeHolder)
                .into(mImageIndicator);
    }


    /**
     * Accepts an optional minus sign, digits and an optional fraction with at least one digit
     * after the point. "-12.5" passes, while "12.", "+3" and ".5" fail; null or empty gives false.
     */
    public static boolean isDigit(String number) {
        if (!isEmpty(number)) {
            String regex = "-?\\d+(\\.\\d+)?";
            return number.matches(regex);
        }
        return false;
    }

    public static boolean validateEmailId(final String emailID) {
        String emailRegex = "^(([^<>()\\[\\]\\\\.,;:\\s@\"]+(\\.[^<>()\\[\\]\\\\.,;:\\s@\"]+)*)|" +
                "(\".+\"))@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}])|(([a-zA-Z\\-0-9]+\\" +
                ".)+[a-zA-Z]{2,}))$";
        Pattern pattern = Pattern.compile(emailRegex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(emailID);
        return matcher.matches();

    }

    public static String renameFile(String path, String newName) {
        File from = new File(path);
        // The new name is joined to the parent directory with "/", so newName has to be a bare
        // file name and the file stays in the same directory.
        String toPath = from.getParent() + "/" + newName;

        // Returns the new path only if the rename succeeded
        boolean isRenamed = from.renameTo(new File(toPath));
        if (isRenamed) {
            return toPath;
        }
        return null;
    }

    /**
     * Resets the saved dashboard values to their defaults.
     */
    public static void saveDefaultLastDashboardState(Context mContext) {

        try {
            // Five text values go back to "-" and one numeric value to "0"; each write fetches the
            // shared preference helper again.
            SharedPreferenceUtil.getInstance(mContext).writeStringSharePreferences("tvTripAValue", "-");
            SharedPreferenceUtil.getInstance(mContext).writeStringSharePreferences("tvTripBValue", "-");
            SharedPreferenceUtil.getInstance(mContext).writeStringSharePreferences("tvDTEValue", "-");
            SharedPreferenceUtil.getInstance(mContext).writeStringSharePreferences("tvOdometerValue", "-");
            SharedPreferenceUtil.getInstance(mContext).writeStringSharePreferences("lblServiceDueValue", "-");
            SharedPreferenceUtil.getInstance(mContext).writeStringSharePreferences("mWaveHelper", "0");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the array as one smooth, unlabelled line with x equal to the index, so [2.0, 3.5]
     * becomes the points (0, 2.0) and (1, 3.5). Each call replaces the chart's data entirely.
     */
    public static void updateSparkLineChart(LineChart mChart, double[] fuel_consumption) {
        LogUtil.d("UpdateGraph", "number of float values are " + fuel_consumption.length);
        ArrayList<Entry> values = new ArrayList<Entry>();

        int counter = 0;
        for (double a : fuel_consumption) {
            Entry mEntry = new Entry(counter++, (float) a);
            values.add(mEntry);
        }

        LineDataSet set1;

        // create a dataset and give it a type
        set1 = new LineDataSet(values, "");
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setLineWidth(1f);
        set1.setFillAlpha(100);
        set1.setDrawCircles(false);
        set1.setDrawFilled(false);
        // A form size of 0 hides this set's legend marker.
        set1.setFormSize(0.f);
        set1.setDrawCubic(false);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets

        // create a data object with the datasets
        LineData data = new LineData(dataSets);

        // set data
        mChart.setData(data);
        // Value labels are turned off so only the line itself is drawn.
        mChart.getData().setDrawValues(false);


        // refresh the drawing
        mChart.notifyDataSetChanged();
        mChart.invalidate();
    }

    /**
     * Letters, digits and spaces only, with at least one character. An empty string fails, and
     * null throws from matcher.
     */
    public static boolean alphaNumericStringsOnly(String str) {
        return (Pattern.compile("^[a-zA-Z0-9 ]+$").matcher(str).matches());
    }

    /**
     * Returns one of four states: no adapter, Bluetooth off, on with nothing connected, or on with
     * at least one of five profiles connected.
     */
    public static Constants.BTStatus checkBluetoothStatus() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        Constants.BTStatus btStatus;
        if (bluetoothAdapter == null) {
            // Bluetooth Not Supported
            btStatus = Constants.BTStatus.BT_NOT_SUPPORTED;
        } else {
            if (bluetoothAdapter.isEnabled()) {
                LogUtil.d(TAG, "BT Status : HEADSET" + bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET));
                LogUtil.d(TAG, "BT Status : HEALTH" + bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH));
                LogUtil.d(TAG, "BT Status : A2DP" + bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP));
                LogUtil.d(TAG, "BT Status : GATT" + bluetoothAdapter.getProfileConnectionState(BluetoothProfile.GATT));
                LogUtil.d(TAG, "BT Status : GATT_SERVER" + bluetoothAdapter.getProfileConnectionState(BluetoothProfile.GATT_SERVER));
                // Any single profile in STATE_CONNECTED is enough; the log lines above run the
                // same queries only for logging.
                if (bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED
                        || bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH) == BluetoothProfile.STATE_CONNECTED
                        || bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED
                        || bluetoothAdapter.getProfileConnectionState(BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED
                        || bluetoothAdapter.getProfileConnectionState(BluetoothProfile.GATT_SERVER) == BluetoothProfile.STATE_CONNECTED) {
                    // Bluetooth Enabled and Connected
                    LogUtil.d(TAG, "BT Enabled and Connected");
                    btStatus = Constants.BTStatus.BT_ENABLE_CONNECTED;
                } else {
                    // Bluetooth Enabled and Not Connected
                    LogUtil.d(TAG, "BT Enabled Not Connected");
                    btStatus = Constants.BTStatus.BT_ENABLE_NOT_CONNECTED;
                }

            } else {
                // Bluetooth Not Enabled and Not Connected
                LogUtil.d(TAG, "BT not Enabled Not Connected");
                btStatus = Constants.BTStatus.BT_NOT_ENABLE_NOT_CONNECTED;
            }
        }
        return btStatus;
    }


    /**
     * Joins the hashed email-and-time key and the given id with "|". A hashing failure leaves the
     * key empty and gives "|" followed by the id. Because the key includes the current time, each
     * call returns a new value.
     */
    public static String generateMihupDeviceId(String deviceId) {
        String mihupDeviceId = "";
        try {
            String key = Utils.getUserEmailAndTimeStampSHA1();
            mihupDeviceId = key + "|" + deviceId;
            Log.d(TAG, "generateMihupDeviceId: " + mihupDeviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mihupDeviceId;
    }

    /**
     * Clears stored data in two independent try blocks. The first clears the DPDao tables and the
     * voice command data; the second clears vehicle records, both preference stores and trips. A
     * failure in the first block skips its remaining steps but still lets the second block run.
     */
    public static void clearAppDatabase(Context context) {
        try {
            DPDao dpDao = DPDatabase.getDatabase(ConnectNextApplication.
                    getInstance()).dpDao();

            dpDao.deleteUserTable();
            dpDao.deleteTPATable();
            dpDao.deleteFeedbackTable();
            dpDao.deleteDayDreamTable();
            dpDao.deleteStartupTable();
            dpDao.deleteFeatureTable();

            dpDao.deleteUserVehicleTable();
            dpDao.deleteW3WTable();
            dpDao.deleteAllMihupLangUpdateData();
            dpDao.deleteAllMihupModelUpdateData();
            VoiceCommandWrapper.getInstance().clearAllMihupData();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            CNVCFManager.deleteConnectedVehicleFromDB();
            SharePref.clearPreferences();
            SharedPreferenceUtil.getInstance(context).clear();
            DriveNextDBHelper.getDbHelper(context).deleteTrips();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * The dialog is created before its buttons are added, so setButton is called on the dialog
     * itself. Button colors are applied in the show listener because getButton returns the buttons
     * only once the dialog is showing.
     */
    public static void showAlertBox(Context mContext, String msg, String positiveBtnName,
                                    String negBtnName, IAlertListener alertListener) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(msg);
            final AlertDialog dialog = builder.create();

            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveBtnName, (dialog1, which) -> {
                if (alertListener != null) {
                    alertListener.onYesPressed();
                    dialog.dismiss();
                }
            });

            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negBtnName, (dialog1, which) -> {
                if (alertListener != null) {
                    alertListener.onNoPressed();
                    dialog.dismiss();
                }
            });
            dialog.setOnShowListener(dialog1 -> {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorUtils.getLaunchColor());
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ColorUtils.getLaunchColor());
            });
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A null view is ignored. The text is centered and colored from resources. Any styling
     * failure, such as the text view not being found, is logged and the snackbar is not shown.
     */
    public static void showSnackBar(View view, String message) {
        if (view != null) {
            try {
                Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();

                snackBarView.setBackground(ContextCompat.getDrawable(view.getContext(),
                        R.drawable.snackbar_background));
                snackBarView.setBackgroundColor(ContextCompat.getColor(view.getContext(),
                        R.color.taupe));
                TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textView.setTextColor(view.getContext().getResources().
                        getColor(R.color.colorWhite));
                snackbar.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
