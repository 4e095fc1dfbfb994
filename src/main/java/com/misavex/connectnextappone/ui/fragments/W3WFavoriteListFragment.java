/*
 * Shows the saved favorite W3W addresses (favorite status 1 in the DPDao) in a RecyclerView and
 * lets the user filter them with a search field. A single list instance backs the adapter: every
 * refresh, whether from the search watcher or from updateFavoriteLocationData, clears and refills
 * it in place, then notifies the adapter. Row actions arrive through
 * OnSavedItemOptionsClickListener. Edit and more-options open a dialog or bottom sheet whose
 * completion callback clears the search and reloads the list. Navigation, copy and share are
 * handed to W3WUtils helpers. A back-press subscription lives from onStart to onStop in the
 * CompositeDisposable, and the W3W controller subscription made in onViewCreated is undone in
 * onDestroyView.
 */
package com.misavex.connectnextappone.ui.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.W3WOperationCompleteCallback;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.business.models.w3w.W3WAddressModel;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.business.w3w.CNW3WWrapper;
import com.misavex.connectnextappone.ui.adapters.W3WSavedLocationAdapter;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.DriveNextBaseFragment;
import com.misavex.connectnextappone.ui.fragments.w3wFragment.W3WFavBottomSheetFragment;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.DPDao;
import com.misavex.connectnextappone.utils.database.DPDatabase;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;
import com.misavex.connectnextappone.utils.w3w.W3WUiUtils;
import com.misavex.connectnextappone.utils.w3w.W3WUtils;
import com.misavex.connectnextappone.utils.w3w.listeners.OnSavedItemOptionsClickListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.observers.DisposableObserver;

public class W3WFavoriteListFragment extends DriveNextBaseFragment implements OnSavedItemOptionsClickListener {

    private EditText editTextFavoriteSearch;
    private RecyclerView recyclerViewFavorites;
    private ConstraintLayout noSearchResultLayout;
    private DPDao dpDao;
    private TextWatcher mTextWatcher;
    private boolean isInitialCall;
    private W3WSavedLocationAdapter mW3WSavedLocationAdapter;
    /**
     * This instance is passed to the adapter constructor and is never reassigned. Each refresh
     * clears and refills it, then calls notifyDataSetChanged, so replacing it with a new list
     * would leave the adapter holding the old one.
     */
    private List<W3WAddressModel> mW3WSavedAddressList = new ArrayList<>();
    /**
     * Created in onCreate, so it outlives view recreation. Only clear() is ever called on it,
     * which disposes the current subscriptions but still accepts new ones in the next onStart;
     * dispose() would make later add() calls dispose immediately.
     */
    private CompositeDisposable mCompositeDisposable;

    public static W3WFavoriteListFragment getInstance() {
        return new W3WFavoriteListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The DAO must exist before onViewCreated, because initViews reaches
        // updateFavoriteLocationData, which queries it while the view is still being set up.
        dpDao = DPDatabase.getDatabase(ConnectNextApplication.getInstance()).dpDao();
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_w3_wfavorite_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews builds the adapter and loads the data before the W3W controller subscription
        // starts, so any update it delivers finds the views already bound.
        initViews(view);
        isInitialCall = true;
        subscribeW3WController();
    }

    private void initViews(View view) {
        //bottom padding of 130dp on the root view
        int paddingDp = 130;
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels, rounding to the nearest pixel. For example, at density 2.0 this
        // is 130*2+0.5=260.5, which becomes 260 px; at density 1.5 it is 195.5, which becomes 195
        // px.
        int paddingPixel = (int) (paddingDp * density + 0.5f);
        view.setPadding(0, 0, 0, paddingPixel);

        editTextFavoriteSearch = view.findViewById(R.id.editTextFavoriteSearch);
        // The text watcher is attached only later, in addEditTextWatcher, so clearing the field
        // here does not fire a database search.
        editTextFavoriteSearch.setText("");
        Utils.hideKeyboard(getActivity());
        recyclerViewFavorites = view.findViewById(R.id.recyclerViewFavorites);
        noSearchResultLayout = view.findViewById(R.id.noSearchResultLayout);
        Toolbar mToolbar = view.findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        mToolbar.setTitle(getResources().getString(R.string.txt_label_favorites_locations));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationController.getInstance().onBackPressed(true);
            }
        });
        // The adapter is filled with the full favorites list before the watcher is attached, so
        // the first display does not depend on any text event.
        setFavoriteLocationRecyclerView();
        addEditTextWatcher();
    }

    //initialize adapter and set adapter to recyclerview
    private void setFavoriteLocationRecyclerView() {
        recyclerViewFavorites.setLayoutManager(new LinearLayoutManager(getActivity()));
        mW3WSavedLocationAdapter = new W3WSavedLocationAdapter(mW3WSavedAddressList, this);
        recyclerViewFavorites.setAdapter(mW3WSavedLocationAdapter);
        updateFavoriteLocationData();
        recyclerViewFavorites.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll collapses every open swipe row, so no row stays swiped open while it
                // moves off screen.
                mW3WSavedLocationAdapter.closeAllSwipeLayouts();
            }
        });
    }

    private void addEditTextWatcher() {
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                List<W3WAddressModel> w3WAddressList;
                //if search text is blank, will show all favorite location
                //else will search in database based on search text and will show only search data
                if (s.toString().trim().isEmpty()) {
                    w3WAddressList = dpDao.getW3WAddressListBasedOnFavoriteStatus(1);
                } else {
                    w3WAddressList = dpDao.getFavoriteLocationSearchResults(s.toString());
                }
                // The empty-state layout also appears when the search is blank but no favorites
                // are stored at all. Clearing the list first keeps stale rows from showing behind
                // it.
                if (w3WAddressList.size() == 0) { //condition to show no result found
                    mW3WSavedAddressList.clear();
                    mW3WSavedLocationAdapter.notifyDataSetChanged();
                    noSearchResultLayout.setVisibility(View.VISIBLE);
                } else {
                    noSearchResultLayout.setVisibility(View.GONE);
                    mW3WSavedAddressList.clear();
                    //order the list for display
                    List<W3WAddressModel> allList = W3WUtils.orderFavoriteListForDisplay(w3WAddressList);
                    mW3WSavedAddressList.addAll(allList);
                    mW3WSavedLocationAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editTextFavoriteSearch.addTextChangedListener(mTextWatcher);
    }

    //to clear the search text and hide the keyboard on back press
    private void setOnBackPressedListener() {
        // Called on every onStart. Because onStop clears the composite, at most one such
        // subscription is active while the fragment is started.
        Disposable mHomeBackPressObserver = NavigationController.getInstance().
                getOnBackPressed().subscribeWith(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                if (data) {
                    // Setting empty text runs the watcher's blank branch, which reloads the full
                    // favorites list and hides the empty-state layout.
                    editTextFavoriteSearch.setText("");
                    Utils.hideKeyboard(getActivity());
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
            }
        });
        mCompositeDisposable.add(mHomeBackPressObserver);
    }

    @Override
    public void onMoreOptionsClick(W3WAddressModel w3WAddressModel) {
        showBottomSheet(w3WAddressModel);
    }

    @Override
    public void onNavigationArrowClick(W3WAddressModel w3WAddressModel) {
        // The boolean result picks the branch. On true, the SDK ack carries "success" with code 0
        // and an analytics event is logged; on false, a toast is shown and the ack carries
        // "failure" with code 2.
        if (W3WUtils.navigateToGoogleMapsNavigation(getActivity(), w3WAddressModel)) {
            CNW3WWrapper.getInstance().sendAckToSDK(1, "success",
                    0, w3WAddressModel);
            W3WUtils.logFirebaseEvent(getContext(), "App", "English",
                    w3WAddressModel.getW3wAddress());
        } else {
            Toast.makeText(getActivity(), "No maps on phone", Toast.LENGTH_SHORT).show();
            CNW3WWrapper.getInstance().sendAckToSDK(1, "failure",
                    2, w3WAddressModel);
        }
    }

    @Override
    public void onCopyClick(W3WAddressModel w3WAddressModel) {
        W3WUtils.copyW3WAddress(getActivity(),w3WAddressModel.getW3wAddress());
    }

    @Override
    public void onShareClick(W3WAddressModel w3WAddressModel) {
        W3WUtils.shareW3WLocation(getActivity(),w3WAddressModel);
    }

    @Override
    public void onEditClick(W3WAddressModel w3WAddressModel) {
        // On completion, clearing the text runs the watcher's blank branch;
        // updateFavoriteLocationData then reloads the list directly as well.
        W3WUiUtils.createSaveFavoritesDialog(getActivity(), w3WAddressModel,false,new W3WOperationCompleteCallback() {
            @Override
            public void onOperationComplete() {
                editTextFavoriteSearch.setText("");
                updateFavoriteLocationData();
                Utils.hideKeyboard(getActivity());
            }
        });
    }

    @Override
    public void onDeleteClick(W3WAddressModel w3WAddressModel) {
        // Only the database row is removed here. The visible list changes the next time it is
        // rebuilt by a search text change or a completion callback.
        dpDao.deleteW3WAddress(w3WAddressModel.get_id());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, which clears this subscription, so each start adds a fresh observer.
        setOnBackPressedListener();
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear(), not dispose(), so that setOnBackPressedListener can add to the same composite
        // again on the next onStart.
        mCompositeDisposable.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //to show more options bottom sheet on more option click
    private void showBottomSheet(W3WAddressModel w3WAddressModel) {
        W3WFavBottomSheetFragment w3WFavBottomSheetFragment = W3WFavBottomSheetFragment
                .getInstance(w3WAddressModel);
        w3WFavBottomSheetFragment.setW3WOperationCompleteListener(new W3WOperationCompleteCallback() {
            @Override
            public void onOperationComplete() {
                editTextFavoriteSearch.setText("");
                updateFavoriteLocationData();
                Utils.hideKeyboard(getActivity());
            }
        });
        // The child fragment manager ties the bottom sheet to this fragment's lifecycle rather
        // than to the activity's.
        w3WFavBottomSheetFragment.show(getChildFragmentManager(), w3WFavBottomSheetFragment.getTag());
    }

    //reload favorites from database and update in list
    private void updateFavoriteLocationData() {
        mW3WSavedAddressList.clear();
        // Reads every address with favorite status 1 regardless of the current search text.
        // Callers that clear the search field first keep the field and the list consistent.
        List<W3WAddressModel> allList = W3WUtils.orderFavoriteListForDisplay(dpDao.getW3WAddressListBasedOnFavoriteStatus(1));
        mW3WSavedAddressList.addAll(allList);
        mW3WSavedLocationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConnectionChanges(ConnectionStatusModel connectionStatusModel) {

    }

    @Override
    public void onUpdateRating(UpdateUIModel uiModel) {

    }

    @Override
    public void onUpdateUI(List<FeatureDB> features) {

    }

    @Override
    public void onVCFUpdate(VCFResponse vcfResponse) {

    }

    @Override
    public void onDiscoveryUIUpdate() {

    }

    @Override
    public void onTSRUIChange(TSRUIController tsrUIController) {

    }

    @Override
    public void onW3WFeatureUpdate() {
        // A W3W support value of 0 or -2 sends the user back to Home, so this screen is left when
        // the feature state changes to either value.
        if (DiscoveryVCFModel.getInstance().getW3wSupport() == 0
                || DiscoveryVCFModel.getInstance().getW3wSupport() == -2) {
            NavigationController.getInstance().onItemSelect(new NavigationModel("Home", null));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The watcher is still attached at this point, so this clear runs one more blank-text
        // reload before the watcher is removed below.
        editTextFavoriteSearch.setText("");
        Utils.hideKeyboard(getActivity());

        if (mTextWatcher != null) {
            editTextFavoriteSearch.removeTextChangedListener(mTextWatcher);
            mTextWatcher = null;
            // This second clear runs after the watcher has been removed, so it does not trigger a
            // database query.
            editTextFavoriteSearch.setText("");
        }

        // onStop has normally cleared the composite already, so this is a second, harmless clear.
        // Any exception it throws is printed and does not stop the unsubscribe that follows.
        try {
            if (mCompositeDisposable != null) {
                mCompositeDisposable.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Undoes the subscribeW3WController call made in onViewCreated.
        unSubscribeW3WController();
    }
}
