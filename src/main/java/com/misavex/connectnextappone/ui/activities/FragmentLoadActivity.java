/*
 * Hosts a screen chosen by the FRAGMENT_DATA extra. Only "Feedback" loads a fragment;
 * "Personalization" only sets the toolbar title before the activity finishes, like any other
 * label.
 */
package com.misavex.connectnextappone.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.ui.activities.base.PermissionBaseActivity;
import com.misavex.connectnextappone.ui.fragments.FeedbackFragment;

public class FragmentLoadActivity extends PermissionBaseActivity {
    private FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_load);
        initView();
    }

    private void initView() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        Intent intent = getIntent();
        if (intent != null) {
            String label = intent.getStringExtra("FRAGMENT_DATA");

            // Matching ignores case; any other label leaves the toolbar title unchanged.
            if (label.equalsIgnoreCase("Feedback")) {
                mToolbar.setTitle("Feedback");
            } else if (label.equalsIgnoreCase("Personalization")) {
                mToolbar.setTitle(getString(R.string.label_personalize_text));
            }
        }
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mFrameLayout = findViewById(R.id.frameLayout);
        // Every label but Feedback, Personalization included, finishes the activity right after
        // setup.
        if (intent != null && intent.getStringExtra("FRAGMENT_DATA").equalsIgnoreCase("Feedback")) {
            addFeedbackFragment();
        } else {
            finish();
        }
    }

    private void addFeedbackFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out any fragment already in the container, so the container holds at most
        // one FeedbackFragment.
        transaction.replace(R.id.frameLayout, new FeedbackFragment());
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item goes through onBackPressed, and false is returned in every case.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }

    /**
     * Required by PermissionBaseActivity; this activity requests no permissions, so both callbacks
     * do nothing.
     */
    @Override
    public void onPermissionsGranted(int requestCode) {

    }

    @Override
    public void onPermissionsReject(int requestCode) {

    }
}
