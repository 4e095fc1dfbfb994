/*
 * Static UI helpers for four jobs: a collapsible "Show More"/"Show Less" text view, a themed
 * two-button confirmation dialog, blocker decisions for vehicle screens, and a delayed redirect
 * away from the splash screen. The text-view helpers call each other in a loop:
 * makeTextViewResizable truncates the text after layout and adds a clickable label, and clicking
 * that label calls it again with the opposite mode. getBlockerState reads the shared GenericModel
 * singleton to pick a blocker type. showBlockerHideStatusByScreen sends that type's ordinal to a
 * per-screen rule. redirectToScreen must set SPLASH_TIME before it posts the delayed start of the
 * next activity.
 */
package com.misavex.connectnextappone.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IAlertListener;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.interrupt.InterruptData;
import com.misavex.connectnextappone.ui.activities.DashboardActivity;
import com.misavex.connectnextappone.ui.activities.ManualVehicleModelActivity;
import com.misavex.connectnextappone.ui.activities.TPAUninstallActivity;
import com.misavex.connectnextappone.ui.activities.VehicleConnectionDetectionActivity;

public class UiUtils {

    /**
     * Delay in milliseconds passed to Handler.postDelayed by the three start methods. Each
     * redirectToScreen call overwrites it, so the value is shared by all later redirects.
     */
    private static int SPLASH_TIME = 5200;

    /**
     * A utility function to create a Resizable text view with show more and show less
     *
     * @param strSpanned   - string to be parsed with HTML
     * @param tv           - text view instance
     * @param maxLine      - end offset of the shown text (not used)
     * @param spanableText - text that becomes clickable
     * @param viewMore     - true if the click should expand the text
     * @return          formatted span able string
     */
    private static SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned,
                                                                            final TextView tv, int maxLine, String spanableText, boolean viewMore) {
        // The plain string is used only to find the label's position. Its offsets match the
        // spannable because both are built from the same Spanned, so the characters are identical.
        // Only the first occurrence of the label gets the span, and if the label is absent the
        // text is returned with no clickable part.
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (str.contains(spanableText)) {
            ssb.setSpan(new ViewMoreSpanable(true) {
                            @Override
                            public void onClick(View widget) {
                                // Setting the view's own layout params again asks for a new layout
                                // pass, which the global-layout listener registered by the next
                                // makeTextViewResizable call waits for.
                                tv.setLayoutParams(tv.getLayoutParams());
                                // The tag holds the full original text stored on the first
                                // makeTextViewResizable call, so every toggle restarts from the
                                // untruncated text rather than the shortened one.
                                tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                                tv.invalidate();
                                // Clicking "Show More" re-runs with maxLine -1, which falls into
                                // the last branch and shows the whole text plus "Show Less".
                                // Clicking "Show Less" re-runs with maxLine 1, which cuts the text
                                // back to its first line plus "Show More".
                                if (viewMore) {
                                    makeTextViewResizable(tv, -1, "Show Less", false);
                                } else {
                                    makeTextViewResizable(tv, 1, "Show More", true);
                                }
                            }
                        }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(),
                    0);


        }
        return ssb;
    }

    /**
     * To create a generic non-cancelable alert dialog with positive and negative options
     *
     * @param context         - activity context
     * @param title           - title for the dialog
     * @param message         - dialog message
     * @param positiveOptions - positive option string
     * @param negativeOptions - negative option string
     * @param alertListener   - Listener to intimate action
     * @return the shown dialog, or null if it could not be created
     */
    public static AlertDialog genericDialog(Context context, String title, String message, String positiveOptions,
                                            String negativeOptions, final IAlertListener alertListener) {
        AlertDialog genericDialog = null;
        try {
            // The dialog is built with the app's dialog theme and is non-cancelable, so back
            // presses and outside touches do not close it; only the two buttons do.
            AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.Theme_Dialog_VC);

            builder.setTitle(title);
            builder.setMessage(message);
            genericDialog = builder.create();
            genericDialog.setCancelable(false);
            // A final copy is needed so the anonymous listeners can dismiss this exact dialog.
            // Each button dismisses the dialog before it notifies the listener.
            final AlertDialog finalGenericDialog = genericDialog;
            genericDialog.setButton(AlertDialog.BUTTON_POSITIVE, positiveOptions, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finalGenericDialog.dismiss();
                    alertListener.onYesPressed();
                }
            });
            genericDialog.setButton(AlertDialog.BUTTON_NEGATIVE, negativeOptions, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finalGenericDialog.dismiss();
                    alertListener.onNoPressed();
                }
            });

            // Dialog buttons exist only once the dialog is shown, so the positive button is
            // recoloured in the show listener rather than straight after create().
            genericDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    Button yesButton = finalGenericDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    yesButton.setTextColor(ColorUtils.getLaunchColor());
                }
            });

            genericDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return genericDialog;
    }

    /**
     * TO get the ambient and mood status for click event
     *
     * @param blockerType - type of blocker enum ordinal
     * @return true if the click should be blocked
     */
    public static boolean getAmbientMoodClickEventBlockerStatus(int blockerType) {
        // Ordinals are compared, so any value not in these six returns true (blocked), including
        // ordinals outside the enum. For example, PARKING_GEAR returns false here but true in the
        // music rule.
        if (blockerType == Constants.MUSIC_BLOCKER_TYPE.NONE.ordinal() || blockerType == Constants.MUSIC_BLOCKER_TYPE.PARKING_GEAR.ordinal()
                || blockerType == Constants.MUSIC_BLOCKER_TYPE.MEDIA_OFF.ordinal() || blockerType == Constants.MUSIC_BLOCKER_TYPE.VOICE_RECON.ordinal()
                || blockerType == Constants.MUSIC_BLOCKER_TYPE.CALL_ACTIVE.ordinal() || blockerType == Constants.MUSIC_BLOCKER_TYPE.ANDROID_AUTO.ordinal()) {
            return false;
        }
        return true;
    }

    /**
     * To get the blocker text,based on blocker type enum
     */
    public static String getBlockerMessage(Context context, int blockerType) {
        try {
            // Only MEDIA_OFF, PARKING_GEAR and VOICE_RECON have their own strings; every other
            // type, and any failure inside the try, falls back to the generic blocker message.
            if (blockerType == Constants.MUSIC_BLOCKER_TYPE.MEDIA_OFF.ordinal()) {
                return context.getResources().getString(R.string.media_off_label);
            } else if (blockerType == Constants.MUSIC_BLOCKER_TYPE.PARKING_GEAR.ordinal()) {
                return context.getResources().getString(R.string.parking_gear_label);
            } else if(blockerType == Constants.MUSIC_BLOCKER_TYPE.VOICE_RECON.ordinal()){
                return context.getResources().getString(R.string.vr_title);
            }
            else {
                return context.getResources().getString(R.string.msg_blocker_screen_activated);
            }

        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return context.getResources().getString(R.string.msg_blocker_screen_activated);
    }

    /**
     * To get the blocker state for all the types
     *
     * @return the current blocker type
     */
    public static Constants.MUSIC_BLOCKER_TYPE getBlockerState() {
        // Conditions are tested in priority order and the first match wins, so a power mode of 1
        // outranks everything. This method only ever returns MEDIA_OFF, PARKING_GEAR or NONE.
        try {
            if (GenericModel.getInstance().getVehiclePowerMode() == 1) {
                LogUtil.d("getBlockerState", "RequestCCM::media off::");
                return Constants.MUSIC_BLOCKER_TYPE.MEDIA_OFF;


            } else if (GenericModel.getInstance().getAudio().isAndroidAutoState()) {
                LogUtil.d("getBlockerState", "RequestCCM::Android auto blocker::");
                return Constants.MUSIC_BLOCKER_TYPE.NONE;


            } else if (GenericModel.getInstance().getAudio().isCallActive()) {
                LogUtil.d("getBlockerState", "RequestCCM::Call active blocker::");
                return Constants.MUSIC_BLOCKER_TYPE.NONE;


            } else if (GenericModel.getInstance().getVehiclePowerMode() == 5) {
                LogUtil.d("getBlockerState", "RequestCCM::Power Mode::");
                return Constants.MUSIC_BLOCKER_TYPE.NONE;


            } else if (GenericModel.getInstance().getAudio().getType() != null && GenericModel.getInstance().
                    getAudio().getType().equals("vr")) {
                LogUtil.d("getBlockerState", "RequestCCM::Voice recognition::");

                return Constants.MUSIC_BLOCKER_TYPE.NONE;


            } else if (GenericModel.getInstance().getAudio() != null && GenericModel.getInstance().getAudio().getInterruptDataList() != null &&
                    !GenericModel.getInstance().getAudio().getInterruptDataList().isEmpty()) {
                for (InterruptData interruptData : GenericModel.getInstance().getAudio().getInterruptDataList()) {
                    // The first interrupt whose state is exactly "A" makes the result
                    // PARKING_GEAR. An interrupt with a null state throws, and the catch returns
                    // NONE.
                    if (interruptData.getState().equals("A")) {
                        LogUtil.d("getBlockerState", "RequestCCM::PARKING_MODE_BLCOKER::");
                        return Constants.MUSIC_BLOCKER_TYPE.PARKING_GEAR;

                    }
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return Constants.MUSIC_BLOCKER_TYPE.NONE;
    }

    /**
     * To get the climate control status
     *
     * @param blockerType = type of blocker enum
     * @return true if the click should be blocked
     */
    public static boolean getClimateControlClickEventBlockerStatus(int blockerType) {
        // Uses the same six non-blocking types as the ambient and mood rule, so these two screen
        // groups always agree.
        if (blockerType == Constants.MUSIC_BLOCKER_TYPE.NONE.ordinal() || blockerType == Constants.MUSIC_BLOCKER_TYPE.PARKING_GEAR.ordinal()
                || blockerType == Constants.MUSIC_BLOCKER_TYPE.MEDIA_OFF.ordinal() || blockerType == Constants.MUSIC_BLOCKER_TYPE.VOICE_RECON.ordinal()
                || blockerType == Constants.MUSIC_BLOCKER_TYPE.CALL_ACTIVE.ordinal() || blockerType == Constants.MUSIC_BLOCKER_TYPE.ANDROID_AUTO.ordinal()) {
            return false;
        }
        return true;
    }


    /**
     * To get the click event status for music screens.
     * Android auto and call active also block clicking.
     *
     * @param blockerType - type of blocker enum ordinal
     * @return true if the click should be blocked
     */
    public static boolean getMusicClickEventBlockerStatus(int blockerType) {
        // Inverse form of the other rules: only these five types block. NONE and any other ordinal
        // leave music screens clickable.
        if (blockerType == Constants.MUSIC_BLOCKER_TYPE.PARKING_GEAR.ordinal() || blockerType == Constants.MUSIC_BLOCKER_TYPE.MEDIA_OFF.ordinal()
                || blockerType == Constants.MUSIC_BLOCKER_TYPE.VOICE_RECON.ordinal() || blockerType == Constants.MUSIC_BLOCKER_TYPE.CALL_ACTIVE.ordinal()
                ||  blockerType == Constants.MUSIC_BLOCKER_TYPE.ANDROID_AUTO.ordinal()) {
            return true;
        }
        return false;
    }

    /**
     * Function to check whether to redirect to TPA uninstall screen
     *
     * @param activity parent activity
     * @return true or false
     */
    public static boolean isRedirectToTPAUninstallScreen(Activity activity) {
        try {
            // Returns false only when the helper returns an empty list. Otherwise it opens the
            // uninstall screen and finishes the caller. An exception from the helper, or from
            // starting the activity, also ends in true even if nothing was opened.
            if (Utils.fillTpaUninstallModelList(activity).size() == 0) {
                return false;
            } else {
                Intent tpaInstaller = new Intent(activity, TPAUninstallActivity.class);
                activity.startActivity(tpaInstaller);
                activity.finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * Function used to make text view as resizable with show more and show less
     *
     * @param tv             text view instance
     * @param maxLine        maxlines to be shown
     * @param expandText     expandable text
     * @param viewMore       show less more support
     */
    public static void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText,
                                             final boolean viewMore) {
        // The tag is set only once, so the original full text survives later truncations and is
        // what the click handler restores.
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        // Line breaks and getLayout() are only available after layout, so the work runs in a
        // global-layout listener. The listener removes itself first so it runs once per call.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = tv.getViewTreeObserver();
                obs.removeGlobalOnLayoutListener(this);
                int lineEnd = 0;
                if (maxLine == 0) {
                    lineEnd = tv.getLayout().getLineEnd(0);
                    String str = tv.getText().subSequence(0, Math.max(0, lineEnd - expandText.length() + 1)) + " " + expandText;
                    tv.setText(str);
                    // LinkMovementMethod lets taps reach the clickable span. The new text is
                    // passed through Html.fromHtml, so markup characters in the original text are
                    // read as HTML.
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, lineEnd,
                                    expandText, viewMore), TextView.BufferType.SPANNABLE);
                } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
                    lineEnd = tv.getLayout().getLineEnd(maxLine - 1);
                    String str = tv.getText().subSequence(0, Math.max(0, lineEnd - expandText.length() + 1)) + " " + expandText;
                    tv.setText(str);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, lineEnd,
                                    expandText, viewMore), TextView.BufferType.SPANNABLE);
                } else {
                    // Keeps the whole text up to the end of its last line and appends the label
                    // without trimming, which is how the "Show Less" state is drawn.
                    lineEnd = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                    String str = tv.getText().subSequence(0, lineEnd) + " " + expandText;
                    tv.setText(str);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, lineEnd,
                                    expandText, viewMore), TextView.BufferType.SPANNABLE);
                }
            }
        });

    }

    /**
     * Function to redirect the various screens
     *
     * @param activity       - activity instance
     * @param splashDuration - splash duration
     */
    public static void redirectToScreen(Activity activity, int splashDuration) {
        try {
            // The delay must be stored before either start method posts its runnable, because they
            // read SPLASH_TIME at posting time.
            SPLASH_TIME = splashDuration;
            final SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance(activity.getApplicationContext());
            sharedPreferenceUtil.getBooleanSharedPreferences("IS_ADD_CONTACT_COMPLETE", false);
            // With no last connected vehicle the user goes to manual model selection; otherwise
            // they go to the dashboard. Both happen after SPLASH_TIME, and failures here are only
            // printed.
            if (VehicleManager.getInstance().getLastConnectedVehicle() == null) {
                startManualSelectionActivity(activity);
            } else {
                startDashBoardActivity(activity);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Function to check whether to show blocker based on the clicked screen
     *
     * @param clickedScreen - clicked screen
     * @param blockerType   - blocker type
     * @return - true / false
     */
    public static boolean showBlockerHideStatusByScreen(String clickedScreen, int blockerType) {
        // A null screen name is never blocked. Matching below is exact and case-sensitive, and it
        // covers both internal fragment tags and display titles.
        if (clickedScreen == null) {
            return false;
        }
        switch (clickedScreen) {
            case "AUDIO_SETTING_FRAGMENT":
            case "EQUALIZER_FRAGMENT":
            case "BALANCE_FADER_FRAGMENT":
            case "USB":
            case "AUX_MUSIC":
            case "RADIO":
            case "BT_MUSIC":
            case "Music":
            case "AUX_OUTPUT_FRAGMENT":
            case "Audio Settings":
                return UiUtils.getMusicClickEventBlockerStatus(blockerType);

            case "Ambient Lighting":
            case "Mood Lighting":
                return UiUtils.getAmbientMoodClickEventBlockerStatus(blockerType);

            case "CLIMATE_CONTROL_FRAGMENT":
            case "Climate Control":
                return UiUtils.getClimateControlClickEventBlockerStatus(blockerType);

            // Unknown screens are never blocked, whatever the blocker type.
            default:
                return false;
        }
    }

    /*
       Redirect to the dashboard activity after splash time
     */
    private static void startDashBoardActivity(final Activity activity) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread. The runnable marks user details complete before it
        // starts the dashboard and finishes the splash activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance(activity.getApplicationContext());
                sharedPreferenceUtil.writeBooleanSharePreferences("IS_USER_DETAILS_COMPLETED", true);
                Intent intent = new Intent(activity, DashboardActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }

        }, SPLASH_TIME);
    }


    /*
      Redirect to the vehicle connection detection activity after splash time
    */
    private static void startEmergencyContacts(final Activity activity) {
        // Same delayed pattern as the dashboard redirect, but it opens the vehicle connection
        // detection screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance(activity.getApplicationContext());
                sharedPreferenceUtil.writeBooleanSharePreferences("IS_USER_DETAILS_COMPLETED", true);
                Intent intent = new Intent(activity, VehicleConnectionDetectionActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }

        }, SPLASH_TIME);
    }

    /*
      Redirect to the manual vehicle model selection activity after splash time
    */
    private static void startManualSelectionActivity(final Activity activity) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance(activity.getApplicationContext());
                sharedPreferenceUtil.writeBooleanSharePreferences("IS_USER_DETAILS_COMPLETED", true);
                Intent intent = new Intent(activity, ManualVehicleModelActivity.class);
                // Passes configureVehicle as false to the manual model selection screen, alongside
                // the same preference write and finish.
                intent.putExtra("configureVehicle",false);
                activity.startActivity(intent);
                activity.finish();
            }

        }, SPLASH_TIME);
    }
}
