/*
 * Shows a web page in a WebView under a toolbar with a back arrow, loading the URL from the
 * launching intent's "W3W_REDIRECT_URL" extra or a default site. init sets up the toolbar and
 * turns on JavaScript, zoom, DOM storage and geolocation. It then installs a WebViewClient that
 * sends each clicked URL to one of three places: the W3WUtils directions handler, an external app,
 * or the same WebView. onCreate must set the content view before calling init, because init finds
 * the toolbar and WebView by id.
 */
package com.misavex.connectnextappone.ui.activities;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.models.w3w.W3WAddressModel;
import com.misavex.connectnextappone.business.w3w.CNW3WWrapper;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.w3w.W3WUtils;

public class W3WWebViewActivity extends AppCompatActivity
{
	@SuppressLint("SetJavaScriptEnabled")
	private void init()
	{
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_cn4_back);
		toolbar.setTitle("What3Words");
		toolbar.setNavigationOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {finish();}
		});
		
		WebView webView = findViewById(R.id.webView);
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		
		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onReceivedSslError(WebView view, final SslErrorHandler sslErrorHandler, SslError error)
			{
				try
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(W3WWebViewActivity.this);
					
					builder.setMessage(R.string.notification_error_ssl_cert_invalid);
					
					builder.setPositiveButton("continue", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which) {sslErrorHandler.proceed();}
					});
					
					builder.setNegativeButton("cancel", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which) {sslErrorHandler.cancel();}
					});
					
					final AlertDialog dialog = builder.create();
					dialog.show();
				} catch (Exception e)
				{e.printStackTrace();}
			}
			
			@Override public void onPageFinished(WebView view, String url)
			{
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Directions URLs go to W3WUtils first. When it returns true, an ack with code 1,
				// "success" and 0 is sent with a zeroed address model, and the URL is consumed; on
				// false or an exception the URL falls through to the WebView.
				if (url.contains("/maps/dir/"))
				{
					try
					{
						boolean direccionesFound = W3WUtils.navigateToGoogleMapsNavigation(W3WWebViewActivity.this, url);
						if (direccionesFound)
						{
							W3WAddressModel w3WAddressModel = new W3WAddressModel();
							w3WAddressModel.setLatitude(0.0);
							w3WAddressModel.setLongitude(0.0);
							w3WAddressModel.setW3wAddress("");
							CNW3WWrapper.getInstance().sendAckToSDK(1, "success", 0, w3WAddressModel);
							return true;
						}
						
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}else if (url.startsWith("whatsapp://") || url.startsWith("mailto:") || url.startsWith("fb-messenger://")){
					try
					{
						view.getContext().startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
						return true;
					} catch (Exception e)
					{e.printStackTrace();}
				}
				
				// Any URL not consumed above is loaded in this same WebView, and returning true
				// stops the default handling.
				view.loadUrl(url);
				return true;
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{
				try
				{
					// The error text is shown in a snackbar anchored to the WebView; any failure
					// to show it is only printed.
					Utils.showSnackBar(view, "Error:" + description);
				} catch (Exception e) {e.printStackTrace();}
			}
			
		});
		
		webView.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {callback.invoke(origin, true, false);}
		});
		
		String REDIRECT_URL = "https://what3words.com";
		// The extra, when present, replaces the default start address.
		if (getIntent().hasExtra("W3W_REDIRECT_URL")) {REDIRECT_URL = getIntent().getStringExtra("W3W_REDIRECT_URL");}
		
		LogUtil.d("TAG", "init: loading website");
		webView.loadUrl(REDIRECT_URL);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The layout must be inflated before init, which looks views up by id.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_w3w_web_view);
		init();
	}
	
}
