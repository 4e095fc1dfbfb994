/*
 * onViewCreated sets up the toolbar, shows the progress bar and loads the configured URL into the
 * web view. A WebViewClient hides the progress bar once the page finishes loading.
 */
package com.misavex.connectnextappone.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.misavex.EnvironmentConfiguration;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.utils.NavigationController;

/**
 * Shows the FAQ page of EnvironmentConfiguration (day or night variant) in a web view. Reached
 * from the settings menu; back returns there.
 */
public class FAQFragment extends Fragment {

    public FAQFragment() {
        // Required empty public constructor
    }

    /**
     * @param bundle the navigation bundle, may be null
     */
    public static FAQFragment newInstance(Bundle bundle) {
        // The bundle is stored as the fragment's arguments as given, even when it is null.
        FAQFragment fragment = new FAQFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_faq, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.label_faq));
        toolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationController.getInstance().onBackPressed(true);
            }
        });
        final ProgressBar progressBar = view.findViewById(R.id.progressBar);
        WebView webView = view.findViewById(R.id.webViewFAQ);
        // Setting a WebViewClient also keeps link loads inside this web view instead of handing
        // them to another app; onPageFinished is the only callback overridden.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can fire more than once, for example on redirects or followed
                // links, and hiding a bar that is already gone has no further effect.
                progressBar.setVisibility(View.GONE);
            }
        });
        // The bar is shown before loadUrl is called, so it is visible for the whole load.
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(EnvironmentConfiguration.getInstance().getFAQUrl());
    }
}
