/*
 * Lets the user pick contacts from a list and returns the picks to the caller as JSON. onCreate
 * builds the views, then ContactsViewModel loads contacts into LiveData. Each time it emits, the
 * list goes to the adapter and getIntentData re-marks the contacts the caller passed in the
 * "contacts" extra. The adapter owns the selection state and calls back to update the count label.
 * The Done button sends the adapter's selected contacts back as a JSON string under the same
 * "contacts" key with RESULT_OK.
 */
package com.misavex.connectnextappone.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IOnItemSelect;
import com.misavex.connectnextappone.business.models.Contact;
import com.misavex.connectnextappone.business.viewmodels.ContactsViewModel;
import com.misavex.connectnextappone.ui.activities.base.PermissionBaseActivity;
import com.misavex.connectnextappone.ui.adapters.ContactAdapter;
import com.misavex.connectnextappone.utils.Utils;

import java.lang.reflect.Type;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class ContactListActivity extends PermissionBaseActivity implements View.OnClickListener {
    /**
     * Replaced by the list from each LiveData emission; getIntentData searches it for the index of
     * each preselected contact.
     */
    private ArrayList<Contact> mContacts;
    private ContactAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;

    private ContactsViewModel mContactsViewModel;
    private TextView mTxtViewSelectedContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        initViews();
    }

    private void getIntentData() {
        String contacts = getIntent().getStringExtra("contacts");

        LogUtil.d("TAG", "onActivityResult: " + contacts);
        if (!TextUtils.isEmpty(contacts)) {
            Type type = new TypeToken<List<Contact>>() {
            }.getType();
            // Gson parses the extra into Contact objects using the TypeToken's generic type;
            // malformed JSON throws JsonSyntaxException here.
            ArrayList contactsList = new Gson().fromJson(contacts, type);


            if (contacts != null && contacts.length() > 0) {
                // Each preselected contact marks the index of the first list entry with the same
                // id, then stops searching. A contact with no match marks nothing.
                for (Contact selectedContact : ((ArrayList<Contact>) contactsList)) {
                    for (int i = 0; i < mContacts.size(); i++) {
                        if (mContacts.get(i).getId() == selectedContact.getId()) {
                            mAdapter.updateSelectedContacts(i);
                            break;
                        }
                    }
                }
            }

        }

        // Runs even when the extra is empty, so the count label is set after every load.
        updateUI();
    }

    private void initViews() {
        // Set support for action bar
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Set navigation icon and close the screen on navigation click.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> finish());

        mTxtViewSelectedContact = findViewById(R.id.txtSelectedContacts);

        // Define adapter
        mContacts = new ArrayList<>();
        mAdapter = new ContactAdapter(getApplicationContext(), mContacts);

        mAdapter.setItemClickListener(new IOnItemSelect<Contact>() {
            @Override
            public void onItemClick(Contact baseModel) {

            }

            @Override
            public void onItemIndex(int index) {
                updateUI();
            }

        });


        mRecyclerView = findViewById(R.id.contactRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(mAdapter);

        mProgressBar = findViewById(R.id.progressBar);

        // Obtain the contacts view model.
        mContactsViewModel = new ViewModelProvider(this).get(ContactsViewModel.class);

        findViewById(R.id.btnDone).setOnClickListener(this);

        // Called last because the observer it registers uses the adapter, progress bar and view
        // model set above.
        requestContacts();
    }

    /**
     * Initial point when request for contacts happens.
     */
    private void requestContacts() {
        mProgressBar.setVisibility(View.VISIBLE);
        mContactsViewModel.requestContacts();
        // The observer is tied to this activity's lifecycle, so it stops receiving once the screen
        // is destroyed. Each emission re-applies the incoming preselection.
        mContactsViewModel.getContactLiveData().observe(this, contacts -> {
            mProgressBar.setVisibility(View.GONE);
            mContacts = contacts;
            mAdapter.updateContacts(contacts);

            getIntentData();
        });
    }

    /**
     * Shows the number of selected contacts and warns when more than five are selected.
     */
    private void updateUI() {
        int selectedCount = mAdapter.getSelectedCount();

        // With six selected, the snackbar shows and the label still reads 6 Contacts. It shows
        // again on every later update while the count stays above five.
        if (selectedCount > 5) {
            Utils.showSnackBar(findViewById(android.R.id.content), "Maximum 5 contacts selected");
        }

        mTxtViewSelectedContact.setText(MessageFormat.format("{0} Contacts", selectedCount));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnDone) {
            LogUtil.d("Contact", "Selected Contact::" + mAdapter.getSelectedContacts().size());

            Intent resultIntent = new Intent();
            // Gson serialises the adapter's current selection, matching the key and JSON list
            // format that getIntentData reads.
            resultIntent.putExtra("contacts", new Gson().toJson(mAdapter.getSelectedContacts()));
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {

    }

    @Override
    public void onPermissionsReject(int requestCode) {

    }
}
