/*
 * Builds and shows the app's W3W dialogs: a first-time info dialog, a search-result card, the
 * favorite save/edit form, a more-options bottom sheet, and delete and remove confirmations. Each
 * static method inflates a layout into a new Dialog, wires click listeners, and shows it.
 * Listeners chain dialogs (search card to save form, bottom sheet to edit or delete) by handing on
 * the same W3WAddressModel and W3WOperationCompleteCallback. That model is changed in place before
 * it is written through DPDao, so each later dialog sees those changes. The callback fires after
 * the got-it step of a save, after a delete, and after a removal, so callers can refresh.
 */
package com.misavex.connectnextappone.utils.w3w;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.location.LocationManagerCompat;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.W3WOperationCompleteCallback;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.business.models.w3w.W3WAddressModel;
import com.misavex.connectnextappone.business.w3w.CNW3WWrapper;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.database.DPDao;
import com.misavex.connectnextappone.utils.database.DPDatabase;
import com.misavex.connectnextappone.utils.w3w.constants.W3WConstants;

/**
 * Holds static dialog factories only; no fields besides the log tag, so each call builds an
 * independent dialog.
 */
public class W3WUiUtils {

    public static final String TAG = "W3WUiUtils";

    /**
     * Close and cancel only dismiss; learn-more dismisses and then asks the NavigationController
     * singleton to open the "W3W_INFO" item. Any exception while building is printed and
     * swallowed, so a missing view leaves no dialog on screen.
     */
    public static void createW3WFirstTimeInfoDialog(final Context context) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_w3w_information);

            TextView txtLearnMore = dialog.findViewById(R.id.txtLearnMore);
            TextView txtCancel = dialog.findViewById(R.id.txtCancel);
            ImageView imgViewClose = dialog.findViewById(R.id.imgViewClose);


            txtLearnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before navigating means the info dialog is gone before the next
                    // screen is requested.
                    dialog.dismiss();
                    NavigationModel navigationModel = new NavigationModel("W3W_INFO", null);
                    NavigationController.getInstance().onItemSelect(navigationModel);

                }
            });

            imgViewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            txtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
            // Replaces the default window background with a transparent one, so only the layout's
            // own drawing shows around the content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Shows a searched address with copy, navigate, favorite and share actions. Only the favorite
     * lookup is guarded by try/catch; a failure there is printed and the card still shows, with
     * the favorite icon left as the layout's default. When the address is already stored, the
     * stored id, favorite name and flag are copied into the passed model, which then drives
     * whether the favorite action opens the form as new or as an edit.
     */
    public static void createW3WSearchInfoDialog(final Context context,
                                                 final W3WAddressModel w3WAddressModel,
                                                 final W3WOperationCompleteCallback w3WOperationCompleteCallback) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_w3w_search_info);

        TextView txtViewW3wAddress = dialog.findViewById(R.id.txtViewW3wAddress);
        TextView txtViewNearestPlace = dialog.findViewById(R.id.txtViewNearestPlace);
        ImageView imgViewCopy = dialog.findViewById(R.id.imgViewCopy);
        ImageView imgViewNavigate = dialog.findViewById(R.id.imgViewNavigate);
        ImageView imgViewFavorites = dialog.findViewById(R.id.imgViewFavorites);
        ImageView imgViewShare = dialog.findViewById(R.id.imgViewShare);
        ImageView imgViewClose = dialog.findViewById(R.id.imgViewClose);
        TextView txtViewClose = dialog.findViewById(R.id.txtViewClose);
        LinearLayout layoutShare = dialog.findViewById(R.id.layoutShare);
        LinearLayout layoutFavorites = dialog.findViewById(R.id.layoutFavorites);
        LinearLayout layoutNavigate = dialog.findViewById(R.id.layoutNavigate);

        txtViewW3wAddress.setText(w3WAddressModel.getW3wAddress());

        try {
            DPDatabase dpDatabase = DPDatabase.getDatabase(ConnectNextApplication.getInstance());
            DPDao dao = dpDatabase.dpDao();
            // A non-null result means a row for this exact address string is already marked
            // favorite; its fields are read with a second query below.
            W3WAddressModel searchedAddressModel = dao.isW3WAddressAlreadyFavorite(w3WAddressModel.getW3wAddress());

            Drawable drawable;

            if (searchedAddressModel != null) {
                W3WAddressModel localW3wAddressModel = dao.getW3WFavNameOnAddress(w3WAddressModel.getW3wAddress());
                if (localW3wAddressModel != null) {
                    // Copying _id is what later lets the edit path update the existing row instead
                    // of inserting another one.
                    w3WAddressModel.set_id(localW3wAddressModel.get_id());
                    w3WAddressModel.setFavoriteName(localW3wAddressModel.getFavoriteName());
                    w3WAddressModel.setFavorite(localW3wAddressModel.isFavorite());
                }

                // Filled star for a stored favorite, empty star otherwise; the choice follows the
                // lookup result, not the model's own isFavorite flag.
                drawable = context.getResources().getDrawable(R.drawable.ic_favorite_filled_star);
            } else {
                drawable = context.getResources().getDrawable(R.drawable.ic_favorite_empty_star);
            }

            imgViewFavorites.setImageDrawable(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // set nearest place information in the layout
        if (!TextUtils.isEmpty(w3WAddressModel.getNearestPlace()) && w3WAddressModel.getCountryCode() != null) {
            String countrycodeEmoji = W3WUtils.countryCodeToEmoji(w3WAddressModel.getCountryCode());
            txtViewNearestPlace.setText(countrycodeEmoji + " " + w3WAddressModel.getNearestPlace());
        } else
            txtViewNearestPlace.setText(w3WAddressModel.getNearestPlace());

        imgViewCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                W3WUtils.copyW3WAddress(context, w3WAddressModel.getW3wAddress());
            }
        });

        layoutFavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third argument is the inverse of isFavorite: a model already marked favorite
                // (possibly set just above) opens the form in edit mode, any other opens it as a
                // new record. The card is dismissed after the form is created.
                W3WUiUtils.createSaveFavoritesDialog(context, w3WAddressModel, w3WAddressModel.isFavorite() ? false : true, w3WOperationCompleteCallback);
                dialog.dismiss();
            }
        });

        layoutNavigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation helper returns whether a maps app could be launched; success
                // sends a "success" ack with LAUNCHCODE_SUCCESS and logs an analytics event,
                // failure shows a toast and sends a "failure" ack with LAUNCHCODE_FAILURE.
                if (W3WUtils.navigateToGoogleMapsNavigation(context, w3WAddressModel)) {
                    // send ack to sdk
                    CNW3WWrapper.getInstance().sendAckToSDK(W3WConstants.IDENTIFIER_W3W_NAVIGATION, "success", W3WConstants.LAUNCHCODE_SUCCESS, w3WAddressModel);
                    // log event
                    W3WUtils.logFirebaseEvent(context, "App", "English", w3WAddressModel.getW3wAddress());
                } else {
                    // send ack to sdk
                    Log.d(TAG, "onClick:MESSAGE_FAILURE:LAUNCHCODE_FAILURE:2");
                    Toast.makeText(context, "No maps on phone", Toast.LENGTH_SHORT).show();
                    CNW3WWrapper.getInstance().sendAckToSDK(W3WConstants.IDENTIFIER_W3W_NAVIGATION, "failure", W3WConstants.LAUNCHCODE_FAILURE, w3WAddressModel);
                }
            }
        });

        layoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                W3WUtils.shareW3WLocation(context, w3WAddressModel);
            }
        });

        imgViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        txtViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // copyFrom keeps every other attribute of the dialog window, so only the width and height
        // change: full screen width, height sized to content.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.show();
        // The new size and the transparent background are applied to the window after show(); the
        // same order is used in the other full-width dialogs here.
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Confirms deletion of a stored favorite. The title quotes the favorite name, for example
     * "Gym" gives Deleting "Gym" ?, and a null name would print as null. There is no try/catch
     * here, so a failure while building propagates to the caller.
     */
    public static void createDeleteW3WLocationDialog(Context context, final W3WAddressModel w3WAddressModel, final W3WOperationCompleteCallback w3WOperationCompleteCallback) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_w3w_delete_location);

        TextView txtViewDialogTitle = dialog.findViewById(R.id.txtViewDialogTitle);
        TextView txtViewCancel = dialog.findViewById(R.id.txtViewCancel);
        final TextView txtViewDelete = dialog.findViewById(R.id.txtViewDelete);

        txtViewDialogTitle.setText("Deleting \"" + w3WAddressModel.getFavoriteName() + "\" ?");

        txtViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        txtViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the stored row by the model's _id, then dismisses and notifies the
                // callback; cancel does neither.
                DPDatabase.getDatabase(ConnectNextApplication.getInstance()).dpDao().deleteW3WAddress(w3WAddressModel.get_id());
                dialog.dismiss();
                if (w3WOperationCompleteCallback != null) {
                    w3WOperationCompleteCallback.onOperationComplete();
                }
            }
        });


        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shows the favorite form, pre-filled when editing and switching to a confirmation view after
     * saving. isNewRecord decides both the pre-fill and whether Save inserts or updates.
     * Exceptions thrown while building are logged and swallowed, but listeners run later, outside
     * this try.
     */
    public static void createSaveFavoritesDialog(final Context context, final W3WAddressModel w3WAddressModel, final boolean isNewRecord, final W3WOperationCompleteCallback w3WOperationCompleteCallback) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_w3w_set_favorite);

            final RadioGroup radioGroupFavoriteType = dialog.findViewById(R.id.radioGroupFavoriteType);
            final EditText editTextFavoriteName = dialog.findViewById(R.id.editTextFavoriteName);
            TextView txtViewW3wAddress = dialog.findViewById(R.id.txtViewW3wAddress);
            TextView txtViewNearestPlace = dialog.findViewById(R.id.txtViewNearestPlace);
            TextView txtViewSave = dialog.findViewById(R.id.txtViewSave);
            TextView txtViewGotIt = dialog.findViewById(R.id.txtViewGotIt);
            TextView textViewCancel = dialog.findViewById(R.id.textViewCancel);
            final ConstraintLayout clFavoriteMessageLayout = dialog.findViewById(R.id.clFavoriteMessageLayout);
            final ConstraintLayout clFavoriteDataLayout = dialog.findViewById(R.id.clFavoriteDataLayout);
            ImageView imgViewClose = dialog.findViewById(R.id.imgViewClose);

            txtViewW3wAddress.setText(w3WAddressModel.getW3wAddress());
            if (!TextUtils.isEmpty(w3WAddressModel.getNearestPlace()) && w3WAddressModel.getCountryCode() != null) {
                String countrycodeEmoji = W3WUtils.countryCodeToEmoji(w3WAddressModel.getCountryCode());
                txtViewNearestPlace.setText(countrycodeEmoji + " " + w3WAddressModel.getNearestPlace());
            } else {
                txtViewNearestPlace.setText(w3WAddressModel.getNearestPlace());
            }

            // Pre-fill happens only for an edit with a non-null name. Names compared exactly and
            // case-sensitively: "Home" and "Work" check their radio button and hide the text
            // field, any other name goes into the field with "Other" checked, so "home" in lower
            // case counts as a custom name.
            if (!isNewRecord && w3WAddressModel.getFavoriteName() != null) {
                if (!w3WAddressModel.getFavoriteName().equals("Home") && !w3WAddressModel.getFavoriteName().equals("Work")) {
                    editTextFavoriteName.setText(w3WAddressModel.getFavoriteName());
                }

                if (w3WAddressModel.getFavoriteName().equals("Home")) {
                    radioGroupFavoriteType.check(R.id.radioBtnHome);
                    editTextFavoriteName.setVisibility(View.GONE);
                } else if (w3WAddressModel.getFavoriteName().equals("Work")) {
                    radioGroupFavoriteType.check(R.id.radioBtnWork);
                    editTextFavoriteName.setVisibility(View.GONE);
                } else {
                    radioGroupFavoriteType.check(R.id.radioBtnOther);
                    editTextFavoriteName.setVisibility(View.VISIBLE);
                }
            }

            // "Got it" belongs to the confirmation view shown after a save, so the callback fires
            // only once the user acknowledges the saved favorite.
            txtViewGotIt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (w3WOperationCompleteCallback != null) {
                        w3WOperationCompleteCallback.onOperationComplete();
                    }
                }
            });

            txtViewSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DPDatabase dpDatabase = DPDatabase.getDatabase(ConnectNextApplication.getInstance());
                    DPDao dao = dpDatabase.dpDao();
                    W3WAddressModel existingFavModel = null;
                    // Home and Work each behave as a single slot. If another row already holds the
                    // name at different coordinates, that row loses its name and favorite flag and
                    // gets a fresh timestamp before this model takes the name. For example, an
                    // existing Home at (51.5, -0.12) and a new one at (48.85, 2.35): the old row
                    // is cleared, then the new model is saved as Home. Coordinates are compared
                    // with exact double equality.
                    if (radioGroupFavoriteType.getCheckedRadioButtonId() == R.id.radioBtnHome) {
                        w3WAddressModel.setFavoriteName("Home");
                        existingFavModel = dao.getW3WAddressBasedOnFavName("Home");

                        if (existingFavModel != null) {
                            if (w3WAddressModel.getLatitude() == existingFavModel.getLatitude() && w3WAddressModel.getLongitude() == existingFavModel.getLongitude()) {
                                Log.d(TAG, "onClick: same home location, no need to update");
                            } else {
                                existingFavModel.setFavoriteName(null);
                                existingFavModel.setFavorite(false);
                                existingFavModel.setTimeStamp((int) (System.currentTimeMillis() / 1000));

                                dao.updateW3WLocationFavStatus(existingFavModel);
                            }
                        }
                    } else if (radioGroupFavoriteType.getCheckedRadioButtonId() == R.id.radioBtnWork) {
                        // Same single-slot handling as Home, applied to the "Work" name.
                        w3WAddressModel.setFavoriteName("Work");
                        existingFavModel = dao.getW3WAddressBasedOnFavName("Work");

                        if (existingFavModel != null) {
                            if (w3WAddressModel.getLatitude() == existingFavModel.getLatitude() && w3WAddressModel.getLongitude() == existingFavModel.getLongitude()) {
                                Log.d(TAG, "onClick: same work location, no need to update");
                            } else {
                                existingFavModel.setFavoriteName(null);
                                existingFavModel.setFavorite(false);
                                existingFavModel.setTimeStamp((int) (System.currentTimeMillis() / 1000));

                                dao.updateW3WLocationFavStatus(existingFavModel);
                            }
                        }
                    } else if (radioGroupFavoriteType.getCheckedRadioButtonId() == R.id.radioBtnOther) {
                        // Checks run in order, and each early return leaves the form open with an
                        // error on the field: blank after trimming, exactly "Home" or "Work", then
                        // a name already in use. When editing and the text equals the model's
                        // current name, the duplicate lookup is skipped so saving an unchanged
                        // name is not reported as existing. The saved name is the untrimmed text.
                        if (editTextFavoriteName.getText().toString().trim().isEmpty()) {
                            editTextFavoriteName.setError("Please enter name");
                            return;
                        } else if (editTextFavoriteName.getText().toString().equals("Home") || editTextFavoriteName.getText().toString().equals("Work")) {
                            editTextFavoriteName.setError("Please enter name other from home and work");
                            return;
                        } else if (!isNewRecord && (editTextFavoriteName.getText().toString().equals(w3WAddressModel.getFavoriteName()))) {
                            LogUtil.d(TAG, "onClick: same is same while updating. skip this condition");
                        } else if (dao.isW3WFavNameAlreadyPresent(editTextFavoriteName.getText().toString()) != null) {
                            editTextFavoriteName.setError("Name already exists");
                            return;
                        }

                        // If no radio button is checked, none of the three branches runs and the
                        // model keeps whatever favorite name it already had.
                        w3WAddressModel.setFavoriteName(editTextFavoriteName.getText().toString());
                    }

                    // Timestamp is epoch seconds narrowed to int; for example 1,700,000,000,000 ms
                    // becomes 1,700,000,000, below the int limit of 2,147,483,647.
                    w3WAddressModel.setFavorite(true);
                    w3WAddressModel.setTimeStamp((int) (System.currentTimeMillis() / 1000));

                    // New records are inserted; edits go through updateW3WLocationName and show a
                    // short success toast. Neither path checks the DAO's result.
                    if (isNewRecord) {
                        dao.insertW3WAddress(w3WAddressModel);
                    } else {
                        dao.updateW3WLocationName(w3WAddressModel);
                        Toast.makeText(context, context.getResources().getString(R.string.message_updated_successfully), Toast.LENGTH_SHORT).show();
                    }

                    // Instead of dismissing, the form swaps to the confirmation view, whose "Got
                    // it" button closes the dialog and fires the callback.
                    clFavoriteDataLayout.setVisibility(View.GONE);
                    clFavoriteMessageLayout.setVisibility(View.VISIBLE);
                }
            });

            // Registered after the pre-fill, so the check() calls there do not trigger it; that is
            // why the pre-fill sets the field's visibility itself. From here on, only "Other"
            // shows the name field.
            radioGroupFavoriteType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.radioBtnOther)
                        editTextFavoriteName.setVisibility(View.VISIBLE);
                    else
                        editTextFavoriteName.setVisibility(View.GONE);
                }
            });

            imgViewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            textViewCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialog.show();
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        } catch (Exception e) {
            // Logged and printed; no dialog appears when building fails.
            LogUtil.e(TAG, "createSaveFavoritesDialog: ", e);
            e.printStackTrace();
        }
    }

    /**
     * Reads the system LocationManager and asks LocationManagerCompat whether location is turned
     * on, which works across API levels.
     */
    private static boolean isLocationEnabled(Context context) {
        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return LocationManagerCompat.isLocationEnabled(locationManager);
    }

    /**
     * Full-width dialog pinned to the bottom edge with edit, share, copy and delete actions. Edit
     * opens the save form with isNewRecord false, and delete opens the confirmation; both dismiss
     * the sheet afterwards. Share and copy leave the sheet open, and no transparent background is
     * set on this one.
     */
    public static void createFavoriteMoreOptionsBottomSheet(final Context context,
                                                            final W3WAddressModel w3WAddressModel,
                                                            final W3WOperationCompleteCallback w3WOperationCompleteCallback) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_w3w_fav_bottom_sheet);

        ImageView imgViewClose = dialog.findViewById(R.id.imgViewClose);
        TextView txtViewEdit = dialog.findViewById(R.id.txtViewEdit);
        TextView txtViewShare = dialog.findViewById(R.id.txtViewShare);
        TextView txtViewCopy = dialog.findViewById(R.id.txtViewCopy);
        TextView txtViewDelete = dialog.findViewById(R.id.txtViewDelete);

        imgViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        txtViewEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createSaveFavoritesDialog(context, w3WAddressModel, false, w3WOperationCompleteCallback);
                dialog.dismiss();
            }
        });

        txtViewShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                W3WUtils.shareW3WLocation(context, w3WAddressModel);
            }
        });

        txtViewCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                W3WUtils.copyW3WAddress(context, w3WAddressModel.getW3wAddress());
            }
        });

        txtViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createDeleteW3WLocationDialog(context, w3WAddressModel, w3WOperationCompleteCallback);
                dialog.dismiss();
            }
        });

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
        // Gravity is set after show() so the already-sized window is placed along the bottom of
        // the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Un-favorites an address while keeping its record, unlike the delete dialog, which removes
     * the row by id.
     */
    public static void createRemoveFavoriteDialog(final Context context, final W3WAddressModel w3WAddressModel, final W3WOperationCompleteCallback w3WOperationCompleteCallback) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_w3w_remove_fav);

        TextView txtViewCancel = dialog.findViewById(R.id.txtViewCancel);
        TextView txtViewRemove = dialog.findViewById(R.id.txtViewRemove);

        txtViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        txtViewRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the flag and name and stamps the time in epoch seconds, then writes the
                // model back through insertW3WAddress rather than an update call before dismissing
                // and notifying the callback.
                w3WAddressModel.setFavorite(false);
                w3WAddressModel.setFavoriteName(null);
                w3WAddressModel.setTimeStamp((int) (System.currentTimeMillis() / 1000));
                DPDatabase.getDatabase(ConnectNextApplication.getInstance()).dpDao().insertW3WAddress(w3WAddressModel);
                dialog.dismiss();

                if (w3WOperationCompleteCallback != null) {
                    w3WOperationCompleteCallback.onOperationComplete();
                }
            }
        });

        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
