/*
 * Base activity that its subclasses extend to get a storage permission flow, a progress spinner
 * driven through LiveData, handling of a sign-out broadcast, and several dialogs. onCreate builds
 * the spinner and observes the shared NotifyUpdateUI stream, so each emission calls the abstract
 * updateUI. It also asks for storage permission when it is missing. The permission path runs
 * through askForPermission to either the system request with code 1003 or a Yes/No alert whose Yes
 * opens app settings with code 1000, and both results end in onPermissionGrant or another prompt.
 * onStart registers the sign-out receiver, which clears Glide's disk cache and, unless cnSignOut
 * was called, stops the service and signs the user out after a delay.
 */
package com.misavex.connectnextappone.ui.activities.base;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.drivepro.interfaces.IAlertListener;
import com.misavex.connectnextappone.customviews.SpinnerDialog;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.NotifyUpdateUI;
import com.misavex.connectnextappone.ui.activities.MainActivity;
import com.misavex.connectnextappone.utils.ColorUtils;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.database.SharePref;

public abstract class DriveNextBaseActivity extends AppCompatActivity {
	private SpinnerDialog mProgressBar;
	protected Dialog mVehicleDialog;
	/**
	 * Set only by cnSignOut and reset in onDestroy. While true, the sign-out receiver clears the
	 * cache but skips the stop broadcast and the delayed sign-out.
	 */
	private boolean isLogoutFromApp = false;
	private io.reactivex.disposables.CompositeDisposable mDisposable = new io.reactivex.disposables.CompositeDisposable();
	/**
	 * Carries spinner show and hide requests; postValue may be called from any thread, and
	 * mProgressUpdate, attached in onCreate, applies the values on the main thread.
	 */
	private MutableLiveData<Boolean> mShowProgressBar = new MutableLiveData<>();

	private io.reactivex.disposables.Disposable mOutputDisposable;


	/**
	 * Glide requires clearDiskCache to run off the main thread, hence the new thread; any failure
	 * is only printed.
	 */
	private void clearCache() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					com.bumptech.glide.Glide.get(getApplicationContext()).clearDiskCache();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * The rationale check looks at WRITE_EXTERNAL_STORAGE only. When the system says a rationale
	 * should be shown, the alert appears instead of a request; otherwise both READ and WRITE are
	 * requested with code 1003, which onRequestPermissionsResult handles.
	 */
	protected void askForPermission() {
		if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(DriveNextBaseActivity.this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			LogUtil.d("base", "activity");

			showPermissionDeniedAlert();
		} else {
			androidx.core.app.ActivityCompat.requestPermissions(DriveNextBaseActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1003);
		}
	}

	/**
	 * Yes opens the app's settings, No finishes the activity.
	 */
	private void showPermissionDeniedAlert() {
		showAlertBox("Permission are denied by user,please enable it", getString(R.string.label_yes),
				getString(R.string.label_no), new IAlertListener() {
					@Override
					public void onYesPressed() {
						loadSettingScreen();
					}

					@Override
					public void onNoPressed() {

						finish();
					}
				});
	}

	/**
	 * The flag stays set until onDestroy, so each sign-out broadcast received before then skips
	 * the stop broadcast and the delayed sign-out.
	 */
	public void cnSignOut() {
		isLogoutFromApp = true;
	}

	/**
	 * Checks for null and isShowing first; any exception thrown by dismiss is printed and ignored.
	 */
	public void dismissTopAlertDialog() {
		try {
			if (mTopAlertView != null && (mTopAlertView.isShowing())) {
				mTopAlertView.dismiss();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dismissVehicleConnectionDialog() {
		try {
			if (mVehicleDialog != null && (mVehicleDialog.isShowing())) {
				mVehicleDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private BroadcastReceiver signOutReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			clearCache();
			if (!isLogoutFromApp) {
				mShowProgressBar.postValue(true);
				// The explicit package limits the stop broadcast to this app's own receivers.
				Intent stopIntent = new Intent();
				stopIntent.setAction("com.misavex.drivepro.ACTION_STOP_SERVICE");
				stopIntent.setPackage("com.misavex.connectnextappone");
				sendBroadcast(stopIntent);
				// The Handler binds to the main looper because onReceive runs on the main thread
				// for a receiver registered without a scheduler. The spinner stays up for 5000 ms
				// before it is hidden and signOutUser runs.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						mShowProgressBar.postValue(false);
						signOutUser();
					}
				}, 5000);
			}

		}
	};

	private AlertDialog mTopAlertView;
	/**
	 * Holds the isShowing value that showTopAlertView records after it shows or dismisses the top
	 * alert; callers can also set it through setTopAlertShowingStatus.
	 */
	private boolean mTopAlertShowingStatus;

	public abstract void updateUI();

	/**
	 * Runs for every emitted value, including false and null, so subclasses refresh on any signal
	 * from NotifyUpdateUI.
	 */
	private Observer<Boolean> mUpdateUI = new Observer<Boolean>() {
		@Override
		public void onChanged(Boolean isUpdate) {
			updateUI();
			//to update Android auto app indicator
			androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(new Intent("com.misavex.drivepro.updateAndroidAuto"));
		}
	};


	private Observer<Boolean> startCurrentTrip = new Observer<Boolean>() {
		@Override
		public void onChanged(Boolean b) {
			if (b != null && b) {

			}
		}
	};

	/**
	 * Null values are ignored. True shows the spinner only when it isn't already showing, and
	 * false dismisses it; errors from show or dismiss are printed.
	 */
	private Observer<Boolean> mProgressUpdate = new Observer<Boolean>() {
		@Override
		public void onChanged(Boolean isUpdate) {

			if (isUpdate != null) {
				try {
					if (isUpdate) {
						if (mProgressBar != null && !mProgressBar.isShowing()) {
							mProgressBar.show();
						}
					} else {
						if (mProgressBar != null)
							mProgressBar.dismiss();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};


	/**
	 * Request code 1000 makes onActivityResult re-check permissions when the user comes back from
	 * the settings screen.
	 */
	private void loadSettingScreen() {
		try {
			Intent intent = new Intent();
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.setData(Uri.fromParts("package", getPackageName(), null));
			startActivityForResult(intent, 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public abstract void onPermissionGrant();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from settings without the permission calls askForPermission again, so the user
		// is prompted again rather than the subclass being told of a grant.
		if (requestCode == 1000) {
			if (DriveNextUtils.isPermissionAllowed(this)) {
				onPermissionGrant();
			} else {
				askForPermission();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The spinner is created before the observers are attached because mProgressUpdate uses
		// it. Both observers are bound to this lifecycle and are removed on destroy.
		mProgressBar = new SpinnerDialog(this);
		NotifyUpdateUI.getNotifyUpdateUI().getUpdateUI().observe(this, mUpdateUI);
		mShowProgressBar.observe(this, mProgressUpdate);
		if (!DriveNextUtils.isPermissionAllowed(this))
			askForPermission();
	}

	@Override
	protected void onDestroy() {
		isLogoutFromApp = false;
		removeReceiver();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Dialogs are closed on pause so none stays attached while the activity is out of the
		// foreground.
		dismissVehicleConnectionDialog();
		dismissTopAlertDialog();
		if (mProgressBar != null)
			mProgressBar.dismiss();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 1003) {
			// An empty result array leads to no action. One denied entry is enough to show the
			// permission alert, for example results [0, -1] show it.
			if (grantResults.length > 0) {
				boolean allGranted = true;
				for (int grantResult : grantResults) {
					if (grantResult != PackageManager.PERMISSION_GRANTED) {
						allGranted = false;
					}
				}
				if (!allGranted) {
					showPermissionDeniedAlert();
				} else {
					onPermissionGrant();
				}
			}
		}
	}

	@Override
	protected void onStart() {
		// removeReceiver runs first so that repeated onStart calls never register the receiver
		// twice. onStop does not unregister it, so it stays active between a stop and the next
		// start or onDestroy. On Android 13 and later, RECEIVER_NOT_EXPORTED accepts broadcasts
		// only from this app.
		IntentFilter signOutFilter = new IntentFilter("com.misavex.connectnextappone.SIGNOUT_NOTIFY");
		removeReceiver();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(signOutReceiver, signOutFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(signOutReceiver, signOutFilter);
		}
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * unregisterReceiver throws IllegalArgumentException when the receiver isn't registered, for
	 * example on the first onStart; that case is caught and printed.
	 */
	private void removeReceiver() {
		try {
			unregisterReceiver(signOutReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * isLogoutFromApp is read when this method runs, five seconds after the broadcast, so a
	 * cnSignOut call in that window makes it restart MainActivity in a fresh task. finishAffinity
	 * then closes this activity and the ones below it in the task with the same affinity.
	 */
	private void signOutUser() {
		SharePref.writeBooleanSharePreferences(MainActivity.class.getSimpleName(), false);
		if (isLogoutFromApp) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
		finishAffinity();
	}

	public void setTopAlertShowingStatus(boolean topAlertShowingStatus) {
		mTopAlertShowingStatus = topAlertShowingStatus;
	}

	public void subscribeUpdate() {
	}

	public void unSubscribeUpdate() {

	}

	/**
	 * The button colors are set in the show listener because the dialog's buttons exist only once
	 * it is shown. Any exception while building or showing is printed, and then no dialog appears.
	 */
	public void showAlertBox(String message, String yes, String no,
							 IAlertListener alertListener) {

		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(message);
			final AlertDialog alertDialog = builder.create();
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, yes, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (alertListener != null) {
						alertListener.onYesPressed();
						alertDialog.dismiss();
					}
				}
			});

			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, no, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (alertListener != null) {
						alertListener.onNoPressed();
						alertDialog.dismiss();
					}
				}
			});

			alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface dialogInterface) {
					alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
							.setTextColor(ColorUtils.getLaunchColor());
					alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
							.setTextColor(ColorUtils.getLaunchColor());
				}
			});

			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	public void showError(View view, String messageToDisplay) {
		DriveNextUtils.showError(view, messageToDisplay);
	}

	/**
	 * Builds a non-cancelable dialog with a custom layout. Any previous top alert is dismissed
	 * before the field is replaced, so the old one is not left showing without a reference.
	 */
	public void showTopAlertView() {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogTheme);
			View customLayout = getLayoutInflater().inflate(R.layout.layout_dialog, null);
			builder.setView(customLayout);
			builder.setCancelable(false);
			TextView txtDismiss = (TextView) customLayout.findViewById(R.id.txtDismiss);
			TextView txtSyncNow = (TextView) customLayout.findViewById(R.id.txtSyncNow);
			dismissTopAlertDialog();
			mTopAlertView = builder.create();
			txtDismiss.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mTopAlertView.dismiss();
					// After the Dismiss tap this records false, since the dialog has just been
					// dismissed.
					setTopAlertShowingStatus(mTopAlertView.isShowing());
				}
			});

			txtSyncNow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});

			if (!mTopAlertView.isShowing()) {
				mTopAlertView.show();
				setTopAlertShowingStatus(mTopAlertView.isShowing());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean getTopAlertShowingStatus() {
		return mTopAlertShowingStatus;
	}

	/**
	 * Any dialog already showing is dismissed before the field is replaced. The new dialog is
	 * cancelable, and Glide loads the animated car drawable into imgCar.
	 */
	public void showVehicleConnectionDialog() {
		try {
			if (mVehicleDialog != null && (mVehicleDialog.isShowing())) {
				mVehicleDialog.dismiss();
			}

			mVehicleDialog = new Dialog(this, R.style.VehDialogTheme);
			mVehicleDialog.setCancelable(true);
			mVehicleDialog.setContentView(R.layout.dialog_car_connection);
			AppCompatImageView imageCar = mVehicleDialog.findViewById(R.id.imgCar);
			com.bumptech.glide.Glide.with(this).load(R.drawable.anim_running_car).into(imageCar);
			mVehicleDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
