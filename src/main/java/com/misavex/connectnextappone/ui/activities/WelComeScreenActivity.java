/*
 * Welcome screen with an app-tour pager and page indicator, a Google sign-in button and a
 * terms-and-conditions link. Tapping sign in checks the network twice: first a quick synchronous
 * check, then an asynchronous status stream that runs on the io scheduler and is observed on the
 * main thread. Only after both does it launch the sign-in intent from GoogleSignInViewModel. The
 * result returns in onActivityResult and goes to the view model, which reports back through the
 * IViewHandler callbacks implemented here. On success the DriveNextExecutor listeners start, the
 * introduction is marked complete, UserDetailsActivity opens and this screen finishes.
 */
package com.misavex.connectnextappone.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.SignInButton;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IViewHandler;
import com.misavex.connectnextappone.business.viewmodels.GoogleSignInViewModel;
import com.misavex.connectnextappone.customviews.CirclePageIndicatorInfinitePager;
import com.misavex.connectnextappone.services.DriveNextExecutor;
import com.misavex.connectnextappone.ui.activities.base.PermissionBaseActivity;
import com.misavex.connectnextappone.ui.adapters.AppTourFragmentAdapter;
import com.misavex.connectnextappone.utils.Constants;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;

public class WelComeScreenActivity extends PermissionBaseActivity implements View.OnClickListener, IViewHandler
{
	private static final int REQUEST_CHECK_CODE = 30;
	private static String TAG = WelComeScreenActivity.class.getSimpleName();
	/**
	 * Created in initObject and given this activity as its view callback, so it must exist before
	 * the sign-in button can be tapped.
	 */
	private GoogleSignInViewModel mGoogleSignInViewModel;
	private ViewPager mViewPager;
	private boolean status = false;
	
	/**
	 * This Method checks the network connection and starts the Google sign in when online
	 */
	private void checkConnection()
	{
		Utils.getNetworkConnectionStatus()
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.subscribe(new io.reactivex.observers.DisposableObserver<Boolean>()
			{
				@Override
				public void onNext(Boolean isOnline)
				{
					// A null emission is ignored. When online, the view model's sign-in intent is
					// started with RC_SIGN_IN, and a null intent starts nothing; onError and
					// onComplete show nothing to the user.
					if (isOnline != null)
					{
						if (isOnline)
						{
							Intent signInIntent = mGoogleSignInViewModel.getGoogleSignInRequest();
							if (null != signInIntent)
							{
								startActivityForResult(signInIntent, Constants.RC_SIGN_IN);
							}
						}else
						{
							Utils.showSnackBar(findViewById(android.R.id.content), getString(R.string.error_message_internet_down));
						}
					}
				}
				
				@Override
				public void onError(Throwable e) {}
				
				@Override
				public void onComplete() {}
			});
	}

	/**
	 * This Method is used to initialize the View Model
	 */
	private void initObject()
	{
		//getting the instance of the view model
		ViewModelProvider factory = new ViewModelProvider(this);
		// The provider is scoped to this activity, so the same view model instance is kept across
		// configuration changes.
		mGoogleSignInViewModel = factory.get(GoogleSignInViewModel.class);
		mGoogleSignInViewModel.setIViewUpdate(this);
		
		// Clears the "IS_USER_DELETE" flag each time the screen is created, writing through the
		// application context.
		SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance()).writeBooleanSharePreferences("IS_USER_DELETE", false);
	}

	/**
	 * This Method is used to initialize the Views
	 */
	private void initViews()
	{
		//initializing view pager and add the AppTourFragmentAdapter class to it
		mViewPager = findViewById(R.id.appIntroPager);
		AppTourFragmentAdapter fragmentAdapter = new AppTourFragmentAdapter(getSupportFragmentManager());
		// Keeps up to four pages on each side of the current one attached, so swiping through the
		// tour does not rebuild fragments.
		mViewPager.setOffscreenPageLimit(4);
		mViewPager.setAdapter(fragmentAdapter);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			@Override
			public void onPageSelected(int position) {}
			@Override
			public void onPageScrollStateChanged(int state) {}
		});
		CirclePageIndicatorInfinitePager circleIndicator = findViewById(R.id.circleIndicator);
		circleIndicator.setFillColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorBlueDeFrance));
		circleIndicator.setPageColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorIsabelline));
		circleIndicator.setViewPager(mViewPager);
		circleIndicator.setSnap(true);

		SignInButton signInButton = findViewById(R.id.sign_in_button);
		// Light scheme by default, switched to dark when night mode is on.
		signInButton.setColorScheme(SignInButton.COLOR_LIGHT);
		signInButton.setSize(SignInButton.SIZE_WIDE);
		if (Utils.isNightModeEnable(this))
		{
			signInButton.setColorScheme(SignInButton.COLOR_DARK);
		}
		signInButton.setOnClickListener(this);
		TextView txtWelcomeTermsAndCondition = findViewById(R.id.txtWelcomeTermsAndCondition);
		SpannableString ss = new SpannableString(getResources().getString(R.string.msg_terms_and_condition));
		ss.setSpan(new URLSpan(""), 61, 79, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ClickableSpan termsConditions = new ClickableSpan()
		{
			@Override
			public void onClick(View view)
			{
				Intent intent = new Intent(WelComeScreenActivity.this.getApplicationContext(), TermConditionsWebViewActivity.class);
				WelComeScreenActivity.this.startActivity(intent);
			}

			@Override
			public void updateDrawState(TextPaint ds)
			{
				// Link text is drawn in the blue colour with no underline.
				ds.setColor(WelComeScreenActivity.this.getResources().getColor(R.color.colorBlueDeFrance));
				ds.setUnderlineText(false);
			}
		};
		SpannableStringBuilder cs = new SpannableStringBuilder(getResources().getString(R.string.msg_terms_and_condition));
		// Characters 61 through 78 (end index exclusive) become the clickable link; the string
		// resource must be at least 79 characters long or setSpan throws.
		cs.setSpan(termsConditions, 61, 79, ss.getSpanFlags(ss));
		txtWelcomeTermsAndCondition.setText(cs);
		// LinkMovementMethod is what lets the ClickableSpan receive taps; the view-level click
		// listener opens the same terms screen through onClick.
		txtWelcomeTermsAndCondition.setMovementMethod(LinkMovementMethod.getInstance());
		txtWelcomeTermsAndCondition.setOnClickListener(this);
	}

	private void redirectToUserDetailsScreen()
	{
		// The executor listeners start before the introduction flag is written and the next screen
		// opens; finish removes the welcome screen from the back stack.
		startDriveNext();
		SharedPreferenceUtil.getInstance(this).writeBooleanSharePreferences("IS_INTRODUCTION_COMPLETE", true);
		startActivity(new Intent(WelComeScreenActivity.this, UserDetailsActivity.class));
		finish();
	}
	

	//enable the all driveNext listeners
	private void startDriveNext()
	{
		try
		{
			// The three calls run in this order on the application context; an exception is only
			// printed, so the redirect goes on even if setup fails.
			DriveNextExecutor.getDriveProExecutor().initConnectNextInterface(getApplicationContext());
			DriveNextExecutor.getDriveProExecutor().initObject(getApplicationContext());
			DriveNextExecutor.getDriveProExecutor().registerDriveProExecutor(getApplicationContext());
		} catch (Exception e) {e.printStackTrace();}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only RC_SIGN_IN is handled, and the result is read regardless of resultCode, so
		// cancelled or failed sign-ins also reach the view model.
		if (requestCode == Constants.RC_SIGN_IN)
		{
			//handle the sign in result
			GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
			mGoogleSignInViewModel.handleSignInResult(result);
		}
	}
	
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.sign_in_button:
				// check network connectivity first
				if (Utils.isNetworkAvailable(this))
				{
					checkConnection();
				}else
				{
					Utils.showSnackBar(findViewById(android.R.id.content), getString(R.string.error_message_internet_down));
				}
				break;
			case R.id.txtWelcomeTermsAndCondition:
				Intent intent = new Intent(WelComeScreenActivity.this.getApplicationContext(), TermConditionsWebViewActivity.class);
				startActivity(intent);
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wel_come_screen);
		initObject();
		initViews();
	}
	
	@Override
	public void onPermissionsGranted(int requestCode) {}
	
	@Override
	public void onPermissionsReject(int requestCode) {}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	//if sign in is successfully, redirect to next screen
	@Override
	public void onSuccess()
	{
		// The redirect runs first, then a local broadcast tells in-process receivers that sign-in
		// completed.
		redirectToUserDetailsScreen();
		androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.misavex.connectnextappone.ACTION_SIGN_IN_COMPLETE"));
	}
	
	//if sign in is failed, show an error message
	@Override
	public void onError(int errorCode, String message)
	{
		// When Utils.isEmpty reports the message empty, no snackbar is shown.
		if (!Utils.isEmpty(message))
			Utils.showSnackBar(findViewById(android.R.id.content), message);
	}
	
	//show or dismiss the progress spinner depending on the visibility
	@Override
	public void setProgressBar(int visibility)
	{
		// VISIBLE shows the spinner, INVISIBLE and GONE dismiss it, and any other value does
		// nothing.
		switch (visibility)
		{
			case View.VISIBLE:
				showSpinner();
				break;
			case View.INVISIBLE:
			case View.GONE:
				dismissSpinner();
				break;
		}
	}
}
