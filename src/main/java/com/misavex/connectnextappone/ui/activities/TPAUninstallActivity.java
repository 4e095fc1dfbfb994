/*
 * Lists entries built by Utils.fillTpaUninstallModelList and lets the user remove each app through
 * the system uninstall dialog, or skip ahead. The list is rebuilt in every onResume, so returning
 * from that dialog shows the current state. When the list is empty, or the user skips, the
 * activity hands off to UiUtils.redirectToScreen with screen 0.
 */
package com.misavex.connectnextappone.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.models.TPAUninstallModel;
import com.misavex.connectnextappone.ui.adapters.TPAUninstallAdapter;
import com.misavex.connectnextappone.utils.UiUtils;
import com.misavex.connectnextappone.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TPAUninstallActivity extends AppCompatActivity implements TPAUninstallAdapter.TPAUninstallInterface, View.OnClickListener {

    private RecyclerView recyclerViewTpaList;
    private TextView txtAppUninstallInfo;
    private TextView txtSkip;
    private Button btnSkip;

    private List<TPAUninstallModel> mTpaUninstallModelList;
    private TPAUninstallAdapter mTpaUninstallAdapter;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tpauninstall);
        // Starts with an empty list so the adapter built in initViews has a non-null list before
        // onResume supplies real entries.
        mTpaUninstallModelList = new ArrayList<>();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilding on each resume picks up apps removed while the uninstall dialog was in front.
        mTpaUninstallModelList = Utils.fillTpaUninstallModelList(this);
        if (mTpaUninstallModelList.isEmpty()) {
            UiUtils.redirectToScreen(this, 0);
        } else {
            txtSkip.setText(getString(R.string.skip));
            txtAppUninstallInfo.setVisibility(View.VISIBLE);
        }
        // The adapter is updated even on the empty path, so the list view is cleared as well.
        mTpaUninstallAdapter.updateList(mTpaUninstallModelList);
    }

    private void initViews() {
        recyclerViewTpaList = findViewById(R.id.recyclerViewTpaList);
        // Row taps reach onUninstallClicked on this activity through the adapter's callback.
        mTpaUninstallAdapter = new TPAUninstallAdapter(mTpaUninstallModelList, this::onUninstallClicked);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerViewTpaList.setLayoutManager(mLayoutManager);
        recyclerViewTpaList.addItemDecoration(new DividerItemDecoration(recyclerViewTpaList.getContext(), DividerItemDecoration.VERTICAL));
        recyclerViewTpaList.setAdapter(mTpaUninstallAdapter);
        txtAppUninstallInfo = findViewById(R.id.txtAppUninstallInfo);
        btnSkip = findViewById(R.id.btnSkip);
        btnSkip.setOnClickListener(this::onClick);
        txtSkip = findViewById(R.id.txtSkip);
        txtSkip.setOnClickListener(this::onClick);
    }

    private void uninstallApplication(String packageName) {
        // ACTION_DELETE with a "package:" URI asks the system to show its uninstall confirmation;
        // no result comes back here, so onResume detects the outcome.
        Intent intent = new Intent(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:" + packageName));
        startActivity(intent);
    }

    @Override
    public void onUninstallClicked(String packageName) {
        uninstallApplication(packageName);
    }

    @Override
    public void onClick(View v) {
        // The skip button and the skip text both lead to the same screen as the empty-list case.
        if (v == btnSkip || v == txtSkip) {
            UiUtils.redirectToScreen(this, 0);
        }
    }
}
