/*
 * Runs a what3words address search screen. Each edit to the search box queries W3WWrapper for
 * suggestions, and the screen switches among layouts for results, no results, recent searches and
 * a "don't know" prompt. Tapping a suggestion converts it to coordinates, stores or refreshes it
 * through DPDao and opens an info dialog; the recent list, capped at five rows, is then reloaded
 * from the database. The country code passed to suggestion queries comes from a stored preference
 * or, when unset, from the device's last known location. Bus subscriptions handle an update
 * command and account-deletion messages, and a fragment back stack swaps the search layout for a
 * full recent-search list.
 */
package com.misavex.connectnextappone.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.W3WOperationCompleteCallback;
import com.misavex.connectnextappone.business.connectnext.ApplicationCache;
import com.misavex.connectnextappone.business.models.w3w.W3WAddressModel;
import com.misavex.connectnextappone.business.w3w.W3WWrapper;
import com.misavex.connectnextappone.customviews.RecyclerViewClickListener;
import com.misavex.connectnextappone.ui.activities.base._BaseActivity;
import com.misavex.connectnextappone.ui.adapters.W3WRecentSearchAdapter;
import com.misavex.connectnextappone.ui.adapters.W3WSearchResultsAdapter;
import com.misavex.connectnextappone.ui.fragments.W3WRecentSearchListFragment;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.DPDao;
import com.misavex.connectnextappone.utils.database.DPDatabase;
import com.misavex.connectnextappone.utils.w3w.W3WUiUtils;
import com.misavex.connectnextappone.utils.w3w.W3WUtils;
import com.what3words.javasdk.Coordinates;
import com.what3words.javasdk.Optional;
import com.what3words.javasdk.Suggestion;

import java.util.ArrayList;
import java.util.List;

import com.squareup.otto.Subscribe;

public class W3WSearchLocationActivity extends _BaseActivity
        implements W3WRecentSearchAdapter.RecentLocationAdapterClickListener, View.OnClickListener {

    private static final String TAG = W3WSearchLocationActivity.class.getSimpleName();
    /**
     * The same instance is handed to W3WSearchResultsAdapter, so it is refilled in place with
     * clear and addAll rather than reassigned; a new list would leave the adapter drawing the old
     * one.
     */
    private List<Suggestion> mSuggestionList = new ArrayList<>();
    private W3WSearchResultsAdapter mW3WSearchResultsAdapter;
    /**
     * Shared with W3WRecentSearchAdapter, so row positions from the adapter callbacks index
     * straight into this list; updateRecentSearchList keeps at most five entries in it.
     */
    private List<W3WAddressModel> mRecentSearchAddressList = new ArrayList<W3WAddressModel>();
    private ConstraintLayout noSearchResultLayout,
            recentSearchLayout,
            searchResultLayout,
            emptyListLayout,
            dontKnowW3WLayout;
    private EditText editTextW3wSearch;
    private RecyclerView recyclerViewRecentSearch;
    private RecyclerView recyclerViewSearchResult;
    /**
     * Set on each suggestion tap, and left null when the tapped words fail to convert.
     */
    private W3WAddressModel mCurrentSelectedModel = null;
    private TextView txtFindW3wAddress, txtViewViewAllRecentSearches, txtViewDontKnowTitle;
    private ImageView imgBtnCancel;
    /**
     * Starts empty and is filled by setCountryCodeBasedOnUserSetting, by each keystroke's
     * preference read, or by the location lookup; it is passed to every suggestion query.
     */
    private String countryCode = "";
    private DPDao dpDao;
    private W3WRecentSearchAdapter mW3WRecentSearchAdapter;
    private RelativeLayout w3wSearchParentLayout;
    private FrameLayout w3wFragmentContainer;
    /**
     * Builds a model by converting the suggestion's three words to coordinates. It returns null
     * for a null suggestion or when conversion yields nothing, and a missing nearest place becomes
     * an empty string.
     */
    private W3WAddressModel getW3WAddressLocationFromSuggestion(Suggestion suggestion) {
        if (suggestion == null) {
            return null;
        }
        Optional<Coordinates> coordinatesOptional = W3WWrapper.getInstance()
                .convertWordsToCoordinates(suggestion.threeWordAddress);
        if (coordinatesOptional == null || !coordinatesOptional.isPresent()) {
            return null;
        }

        String nearestPlace;
        if (suggestion.nearestPlace.isPresent()) {
            nearestPlace = suggestion.nearestPlace.get();
        } else {
            nearestPlace = "";
        }
        return W3WUtils.fillW3WAddressModel(suggestion.threeWordAddress,
                coordinatesOptional.get().lat,
                coordinatesOptional.get().lng,
                suggestion.countryCode,
                nearestPlace);
    }

    @Subscribe
    public void onMihupUpdateReceived(Bundle bundle) {
        // Events without the command-id key are dropped before any UI work.
        if (bundle == null)
            return;
        else if (!bundle.containsKey("BUNDLE_KEY_COMMAND_ID"))
            return;
        // The dialog is posted with runOnUiThread so it runs on the main thread whichever thread
        // delivered the event.
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        showMihupUpdateDialog(bundle);

                    }
                });
    }

    @Subscribe
    public void deleteEventAvailable(String message) {
        LogUtil.d("DeleteCallBack", "Home::deleteEventAvailable() :: FCM message received :: " + message);

        // The dialog appears only when a user model is cached and the message text contains that
        // user's email; with no cached user the message is ignored.
        if (ApplicationCache.getInstance().getUserModel() != null &&
                message.contains(ApplicationCache.getInstance().getUserModel().getEmail())) {
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            showDeleteUserDialog(getString(R.string.lable_delete_account_msg));
                        }
                    });
        }
    }

    @Override
    public void autoConfigUIUpdate() {

        // Opens the dashboard with vcConfirmation set, then finishAffinity closes this activity
        // together with those below it in the task.
        Intent intent = new Intent(W3WSearchLocationActivity.this, DashboardActivity.class);
        intent.putExtra("vcConfirmation", true);
        startActivity(intent);
        finishAffinity();
    }

    private void initViews() {
        txtFindW3wAddress = findViewById(R.id.txtFindW3wAddress);
        emptyListLayout = findViewById(R.id.emptyListLayout);
        searchResultLayout = findViewById(R.id.searchResultLayout);
        recentSearchLayout = findViewById(R.id.recentSearchLayout);
        noSearchResultLayout = findViewById(R.id.noSearchResultLayout);
        dontKnowW3WLayout = findViewById(R.id.dontKnowW3WLayout);
        editTextW3wSearch = findViewById(R.id.editTextW3wSearch);
        recyclerViewRecentSearch = findViewById(R.id.recyclerViewRecentSearch);
        recyclerViewSearchResult = findViewById(R.id.recyclerViewSearchResult);
        txtViewViewAllRecentSearches = findViewById(R.id.txtViewViewAllRecentSearches);
        txtViewViewAllRecentSearches.setOnClickListener(this);
        imgBtnCancel = findViewById(R.id.imgBtnCancel);
        txtViewDontKnowTitle = findViewById(R.id.txtViewDontKnowTitle);
        txtFindW3wAddress.setOnClickListener(this);
        imgBtnCancel.setOnClickListener(this);
        w3wSearchParentLayout = findViewById(R.id.w3wSearchParentLayout);
        w3wFragmentContainer = findViewById(R.id.w3wFragmentContainer);

        editTextW3wSearch.requestFocus();

        // These steps run after every view lookup because each wires listeners or adapters to
        // those views. showHideInitialLayout in onCreate depends on the recent-search adapter
        // created here.
        registerListeners();
        setSearchResultRecyclerView();
        setRecentSearchRecyclerView();
        // When the recent-list fragment is popped and the stack empties, the search layout returns
        // and showHideInitialLayout re-reads the recent list from the database. Any non-empty
        // stack keeps the fragment container in front.
        getSupportFragmentManager().addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {
                    public void onBackStackChanged() {
                        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                            w3wSearchParentLayout.setVisibility(View.VISIBLE);
                            w3wFragmentContainer.setVisibility(View.GONE);
                            showHideInitialLayout();
                        }else {
                            w3wSearchParentLayout.setVisibility(View.GONE);
                            w3wFragmentContainer.setVisibility(View.VISIBLE);

                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before finishing so it does not stay open over the previous
        // screen.
        if (view == imgBtnCancel) {
            Utils.hideKeyboard(this);
            finish();
        } else if (view == txtViewViewAllRecentSearches) {
            Bundle recentSearchListBundle = new Bundle();
            recentSearchListBundle.putBoolean("KEY_W3W_FOOTER", false);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.w3wFragmentContainer, W3WRecentSearchListFragment.getInstance(recentSearchListBundle));
            // Adding to the back stack lets Back pop the fragment, and the back-stack listener
            // then restores the search layout.
            transaction.addToBackStack(null);
            transaction.commit();
            w3wSearchParentLayout.setVisibility(View.GONE);
            w3wFragmentContainer.setVisibility(View.VISIBLE);
            Utils.hideKeyboard(this);
        }
        else if (view == txtFindW3wAddress) {
            startActivity(new Intent(W3WSearchLocationActivity.this, W3WWebViewActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_w3_wsearch_location);
        // dpDao must be set before initViews and showHideInitialLayout, because
        // showHideInitialLayout queries the database through updateRecentSearchList.
        dpDao = DPDatabase.getDatabase(ConnectNextApplication.getInstance()).dpDao();

        // Runs before the views exist, since it touches only countryCode and preferences. Any
        // location lookup it starts completes later, asynchronously.
        setCountryCodeBasedOnUserSetting();
        initViews();
        showHideInitialLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRecentAddressRowClicked(int position) {
        // The completion callback reloads the recent list so that changes made through the dialog
        // show up in the rows.
        W3WUiUtils.createW3WSearchInfoDialog(this,
                mRecentSearchAddressList.get(position),
                new W3WOperationCompleteCallback() {
                    @Override
                    public void onOperationComplete() {
                        updateRecentSearchList();
                        Utils.hideKeyboard(W3WSearchLocationActivity.this);
                    }
                });
    }

    @Override
    public void onRedirectW3WClicked(int position) {
        W3WUtils.redirectAddressToW3WApp(W3WSearchLocationActivity.this,
                mRecentSearchAddressList.get(position).getW3wAddress());
    }

    @Override
    public void onFavoriteClicked(int position) {
        W3WAddressModel w3wAddressModel = mRecentSearchAddressList.get(position);
        // Non-favorites get the save dialog, with true as its third argument, and favorites get
        // the remove dialog; both refresh the recent list when done.
        if (!w3wAddressModel.isFavorite()) {
            W3WUiUtils.createSaveFavoritesDialog(this,
                    w3wAddressModel,
                    true,
                    new W3WOperationCompleteCallback() {
                        @Override
                        public void onOperationComplete() {
                            updateRecentSearchList();
                            Utils.hideKeyboard(W3WSearchLocationActivity.this);
                        }
                    });
        } else {
            W3WUiUtils.createRemoveFavoriteDialog(this, w3wAddressModel,
                    new W3WOperationCompleteCallback() {
                        @Override
                        public void onOperationComplete() {
                            updateRecentSearchList();
                        }
                    });
        }
    }

    private void populateSuggestionsFromInput(String inputText) {
        // The preference is re-read on every call, so a value stored by getLastLocation takes
        // effect on the next keystroke. For example, if the location resolves to a non-IN code,
        // the field holds that code but "" is stored, and the next keystroke resets countryCode to
        // "".
        String countryCodeUserSetting = SharedPreferenceUtil.getInstance(this).
                getStringSharedPreferences("w3w_country_code",
                        "COUNTRY_CODE_NOT_SET");
        if (!countryCodeUserSetting.equals("COUNTRY_CODE_NOT_SET")) {
            countryCode = countryCodeUserSetting;
        }

        // Input ending in a dot is treated as having no results, and W3WWrapper is not queried.
        if (inputText.endsWith(".")) {
            showSearchResultsLayout(false);
        }else {
            List<Suggestion> suggestionList =
                    W3WWrapper.getInstance().getAutoSuggestions(inputText, countryCode);
            // A null list and an empty list are handled the same way: the no-results layout is
            // shown first.
            if (suggestionList == null || suggestionList.size() == 0) {
                LogUtil.e(TAG, "onTextChanged: suggestion list returned null");
                showSearchResultsLayout(false);

                // For blank input, the no-results message is hidden again and the screen falls
                // back to the recent list, or to the "don't know" prompt when the recent list is
                // empty.
                if (inputText.trim().isEmpty()) {
                    noSearchResultLayout.setVisibility(View.GONE);
                    if (mRecentSearchAddressList.size() == 0) {
                        dontKnowW3WLayout.setVisibility(View.VISIBLE);
                        recentSearchLayout.setVisibility(View.GONE);
                    } else {
                        dontKnowW3WLayout.setVisibility(View.GONE);
                        recentSearchLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                mSuggestionList.clear();
                mSuggestionList.addAll(suggestionList);
                showSearchResultsLayout(true);
                // Notifying after the layout switch makes the now-visible list redraw from the
                // refilled shared list.
                mW3WSearchResultsAdapter.notifyDataSetChanged();
            }
        }
    }

    private void registerListeners() {
        // Only onTextChanged acts, so every insertion or deletion, including clearing the field,
        // triggers a new suggestion query.
        editTextW3wSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                populateSuggestionsFromInput(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setCountryCodeBasedOnUserSetting() {
        // The read returns "COUNTRY_CODE_NOT_SET" when the key was never written, and only then is
        // the last location looked up. A stored empty string counts as set, so it becomes the
        // country code and no lookup runs.
        String countryCodeUserSetting = SharedPreferenceUtil.getInstance(this).
                getStringSharedPreferences("w3w_country_code",
                        "COUNTRY_CODE_NOT_SET");
        if (countryCodeUserSetting.equals("COUNTRY_CODE_NOT_SET")) {
            countryCode = "";
            getLastLocation();
        } else {
            countryCode = countryCodeUserSetting;
        }
    }

    private void setRecentSearchRecyclerView() {
        recyclerViewRecentSearch.setLayoutManager(new LinearLayoutManager(this));
        mW3WRecentSearchAdapter = new W3WRecentSearchAdapter(mRecentSearchAddressList, this);
        recyclerViewRecentSearch.setAdapter(mW3WRecentSearchAdapter);
    }

    private void setSearchResultRecyclerView() {
        recyclerViewSearchResult.setLayoutManager(new LinearLayoutManager(this));
        mW3WSearchResultsAdapter = new W3WSearchResultsAdapter(mSuggestionList);
        recyclerViewSearchResult.setAdapter(mW3WSearchResultsAdapter);
        // Taps are caught by an item touch listener on the RecyclerView rather than by the
        // adapter; adapterPosition indexes mSuggestionList directly.
        recyclerViewSearchResult.addOnItemTouchListener(new RecyclerViewClickListener(getApplicationContext(), new RecyclerViewClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                Suggestion suggestion = mSuggestionList.get(adapterPosition);
                mCurrentSelectedModel = getW3WAddressLocationFromSuggestion(suggestion);
                // the words could not be converted to coordinates
                if (mCurrentSelectedModel == null) {
                    return;
                }

                //only update if already saved, else save it.
                if (dpDao.isW3WAddressAlreadyFavorite(mCurrentSelectedModel.getW3wAddress()) != null) {
                    // The timestamp is the current time in whole seconds since the epoch, narrowed
                    // to int.
                    dpDao.updateW3WLocationTimeStamp(mCurrentSelectedModel.getW3wAddress(),
                            (int) (System.currentTimeMillis() / 1000));
                } else {
                    dpDao.insertW3WAddress(mCurrentSelectedModel);
                }
                // Passing null as the callback means closing this dialog triggers nothing extra;
                // the list is reloaded right after the dialog is created instead.
                W3WUiUtils.createW3WSearchInfoDialog(W3WSearchLocationActivity.this, mCurrentSelectedModel, null);
                updateRecentSearchList();
            }
        }));
    }

    /**
     * Show/hide initial screen like;
     * "do not know W3W address" layout or recent list layout
     */
    private void showHideInitialLayout() {
        // The list is reloaded from the database first so the layout choice below reflects current
        // stored data.
        updateRecentSearchList();
        if (mRecentSearchAddressList == null || mRecentSearchAddressList.isEmpty()) {
            recentSearchLayout.setVisibility(View.GONE);
            searchResultLayout.setVisibility(View.GONE);
            dontKnowW3WLayout.setVisibility(View.VISIBLE);
        } else {
            recentSearchLayout.setVisibility(View.VISIBLE);
            searchResultLayout.setVisibility(View.GONE);
            dontKnowW3WLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Show search result layout OR show "Oops no result found" layout
     *
     * @param showSearchResultsLayout
     */
    private void showSearchResultsLayout(boolean showSearchResultsLayout) {
        // true shows only the result list. false shows the no-results message together with the
        // "don't know" prompt and hides the recent list.
        if (showSearchResultsLayout) {
            recentSearchLayout.setVisibility(View.GONE);
            noSearchResultLayout.setVisibility(View.GONE);
            searchResultLayout.setVisibility(View.VISIBLE);
            dontKnowW3WLayout.setVisibility(View.GONE);
        } else {
            noSearchResultLayout.setVisibility(View.VISIBLE);
            searchResultLayout.setVisibility(View.GONE);
            dontKnowW3WLayout.setVisibility(View.VISIBLE);
            recentSearchLayout.setVisibility(View.GONE);
        }
    }

    private void updateRecentSearchList() {
        // Cleared and refilled in place because the recent-search adapter holds this same list.
        mRecentSearchAddressList.clear();
        // The DAO is called with 30, but at most five rows are shown here. For example, 8 rows
        // returned shows the first five and makes "view all" visible; 3 rows shows all three and
        // hides the link.
        List<W3WAddressModel> recentW3WAddressList = dpDao.getRecentW3WAddressList(30);
        if (recentW3WAddressList.size() <= 5) {
            mRecentSearchAddressList.addAll(recentW3WAddressList);
            txtViewViewAllRecentSearches.setVisibility(View.GONE);
        } else {
            mRecentSearchAddressList.addAll(recentW3WAddressList.subList(0, 5));

            txtViewViewAllRecentSearches.setVisibility(View.VISIBLE);
        }
        mW3WRecentSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void getLastLocation() {
        FusedLocationProviderClient fusedLocationClient;
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // The lookup is skipped, with a log entry, only when neither fine nor coarse location
        // permission is granted; either one is enough.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            LogUtil.e(TAG, "Not having location permission.");
            return;
        }
        fusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // Got last know location. In some rare situations this can be null.
                if (location != null) {
                    // This callback runs later than onCreate, so keystrokes made before it fires
                    // have already queried with the earlier country code.
                    countryCode = W3WWrapper.getInstance().
                            getCountryCode(location.getLatitude(), location.getLongitude());

                    // Only "IN", in any case, is persisted; any other country stores an empty
                    // string. setCountryCodeBasedOnUserSetting treats that string as a set value,
                    // so later launches skip the location lookup.
                    if (countryCode.equalsIgnoreCase("IN")) {
                        SharedPreferenceUtil.getInstance(W3WSearchLocationActivity.this).
                                writeStringSharePreferences("w3w_country_code", countryCode);
                    } else {
                        SharedPreferenceUtil.getInstance(W3WSearchLocationActivity.this).
                                writeStringSharePreferences("w3w_country_code", "");
                    }

                    LogUtil.d(TAG, "onSuccess: country code set as::" + countryCode);
                }
            }
        })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        LogUtil.d(TAG, "Error trying to get last GPS location");
                        e.printStackTrace();
                    }
                });
    }
}
