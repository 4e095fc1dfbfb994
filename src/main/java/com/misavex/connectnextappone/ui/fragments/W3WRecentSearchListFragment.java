/*
 * Lists recent W3W address entries from the DPDao, read with the argument 30, in a RecyclerView
 * backed by a list that is shared with the adapter and refilled in place. Adapter callbacks pass a
 * row position, which is used as an index into that same list. The row dialogs, the favorite save
 * or remove dialogs and the W3W app redirect all work on the model found at that index, and dialog
 * completion reloads the list. Bottom padding is applied only when the arguments carry
 * KEY_W3W_FOOTER set to true. The W3W controller subscription is opened in onViewCreated and
 * closed in onDestroyView.
 */
package com.misavex.connectnextappone.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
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
import com.misavex.connectnextappone.ui.adapters.W3WRecentSearchAdapter;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.DriveNextBaseFragment;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.DPDao;
import com.misavex.connectnextappone.utils.database.DPDatabase;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;
import com.misavex.connectnextappone.utils.w3w.W3WUiUtils;
import com.misavex.connectnextappone.utils.w3w.W3WUtils;

import java.util.ArrayList;
import java.util.List;

public class W3WRecentSearchListFragment extends DriveNextBaseFragment implements W3WRecentSearchAdapter.RecentLocationAdapterClickListener {

    private RecyclerView recyclerViewRecentSearch;
    private DPDao dpDao;
    private W3WRecentSearchAdapter mW3WRecentSearchAdapter;
    /**
     * Handed to the adapter constructor and refilled in place by updateRecentAddressData. The
     * position-based callbacks index into it, so it must match what the adapter was last notified
     * about.
     */
    private List<W3WAddressModel> mRecentAddressModelList = new ArrayList<>();

    /**
     * The bundle may be null; setBottomPadding then returns early and no padding is applied.
     */
    public static W3WRecentSearchListFragment getInstance(Bundle bundle) {
        W3WRecentSearchListFragment fragment = new W3WRecentSearchListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_w3_wrecent_search_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subscribeW3WController();

        //setting bottom padding only if the footer flag is passed in arguments
        setBottomPadding(view);


        // The DAO is fetched here, before setRecentSearchRecyclerView, because that method loads
        // data from it immediately; moving this line after that call would leave the DAO null at
        // the first query.
        dpDao = DPDatabase.getDatabase(ConnectNextApplication.getInstance()).dpDao();

        recyclerViewRecentSearch = view.findViewById(R.id.recyclerViewRecentSearch);
        Toolbar mToolbar = view.findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        mToolbar.setTitle(getResources().getString(R.string.label_recent_searches));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops this fragment's manager stack directly instead of going through
                // NavigationController.
                getFragmentManager().popBackStack();
            }
        });
        setRecentSearchRecyclerView();
    }

    private void setBottomPadding(View view) {
        Bundle bundle = getArguments();
        if(bundle == null) {
            return;
        }
        // Padding applies only when the key is present and true; a missing key or false leaves the
        // view's padding as it is. For example, at density 3.0 this gives 130*3+0.5=390.5, which
        // becomes 390 px.
        if(bundle.containsKey("KEY_W3W_FOOTER") && bundle.getBoolean("KEY_W3W_FOOTER")) {
            int paddingDp = 130;
            float density = getResources().getDisplayMetrics().density;
            int paddingPixel = (int) (paddingDp * density + 0.5f);
            view.setPadding(0, 0, 0, paddingPixel);
        }
    }

    //initialize adapter and set adapter to recyclerview
    private void setRecentSearchRecyclerView() {
        recyclerViewRecentSearch.setLayoutManager(new LinearLayoutManager(getActivity()));
        mW3WRecentSearchAdapter = new W3WRecentSearchAdapter(mRecentAddressModelList,this);
        recyclerViewRecentSearch.setAdapter(mW3WRecentSearchAdapter);
        updateRecentAddressData();
        recyclerViewRecentSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll collapses open swipe rows so none stays open while scrolling.
                mW3WRecentSearchAdapter.closeAllSwipeLayouts();
            }
        });
    }

    //reload recent searches from database and update in list
    private void updateRecentAddressData() {
        mRecentAddressModelList.clear();
        List<W3WAddressModel> allList = dpDao.getRecentW3WAddressList(30);
        mRecentAddressModelList.addAll(allList);
        mW3WRecentSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRecentAddressRowClicked(int position) {
        // The position comes from the adapter, so it is valid only while this list still matches
        // the adapter's last notified contents.
        W3WAddressModel w3WAddressModel = mRecentAddressModelList.get(position);
        W3WUiUtils.createW3WSearchInfoDialog(getContext(),w3WAddressModel,new W3WOperationCompleteCallback() {
            @Override
            public void onOperationComplete() {
                updateRecentAddressData();
            }
        });
    }

    @Override
    public void onRedirectW3WClicked(int position) {
        W3WAddressModel w3WAddressModel = mRecentAddressModelList.get(position);
        W3WUtils.redirectAddressToW3WApp(getContext(),w3WAddressModel.getW3wAddress());
    }

    @Override
    public void onFavoriteClicked(int position) {
        W3WAddressModel w3WAddressModel = mRecentAddressModelList.get(position);
        // Not yet a favorite opens the save dialog, then hides the keyboard after saving. Already
        // a favorite opens the remove dialog instead. Both reload the list so each row's favorite
        // state is re-read from the database.
        if (!w3WAddressModel.isFavorite()) {
            W3WUiUtils.createSaveFavoritesDialog(getActivity(), w3WAddressModel,true,new W3WOperationCompleteCallback() {
                @Override
                public void onOperationComplete() {
                    updateRecentAddressData();
                    Utils.hideKeyboard(getActivity());
                }
            });
        } else {
            W3WUiUtils.createRemoveFavoriteDialog(getContext(),
                    w3WAddressModel, new W3WOperationCompleteCallback() {
                        @Override
                        public void onOperationComplete() {
                            updateRecentAddressData();
                        }
                    });
        }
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
        // A W3W support value of 0 or -2 sends the user to Home, the same check the favorites
        // screen makes.
        if (DiscoveryVCFModel.getInstance().getW3wSupport() == 0
                || DiscoveryVCFModel.getInstance().getW3wSupport() == -2) {
            NavigationController.getInstance().onItemSelect(new NavigationModel("Home",null));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the subscribeW3WController call in onViewCreated.
        unSubscribeW3WController();
    }
}
