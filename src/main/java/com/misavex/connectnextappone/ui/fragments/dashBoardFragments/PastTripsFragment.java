/*
 * Shows the user's past trips in a vertical list, with a progress bar and a message line that come
 * from the base class. onCreate builds the adapter over an empty list and gets a view model scoped
 * to this fragment. Each onResume shows the progress bar and subscribes to the view model's
 * past-drive stream. That work runs on a new thread and results come back on the main thread. Each
 * emission replaces the list, updates the adapter and either hides the message or shows the
 * no-data text. Subscriptions collect in a CompositeDisposable that is cleared and disposed in
 * onDestroy.
 */
package com.misavex.connectnextappone.ui.fragments.dashBoardFragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.drivepro.models.PastTripModel;
import com.misavex.connectnextappone.business.drivepro.viewmodels.PastTripsViewModel;
import com.misavex.connectnextappone.ui.adapters.PastTripAdapter;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.RecyclerViewBaseFragment;
import com.misavex.connectnextappone.utils.FontFace;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class PastTripsFragment extends RecyclerViewBaseFragment<PastTripAdapter> {

    private PastTripsViewModel mViewModel;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Holds only the subscription made by the latest onResume; each one is also added to
     * mCompositeDisposable, which is what releases it.
     */
    private Disposable mDisposable;
    /**
     * Starts empty so the adapter has a non-null list before the first emission; onNext then
     * points this field at the emitted list.
     */
    private ArrayList<PastTripModel> mHomeModels = new ArrayList<>();

    private PastTripAdapter adapter;
    private Context mContext;

    /**
     * Resolved once in onCreate and reused by both onNext and onError.
     */
    private String mNoDataAvailable;

    public static PastTripsFragment newInstance() {
        Bundle args = new Bundle();
        PastTripsFragment fragment = new PastTripsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public PastTripAdapter getAdapter() {
        // Returns null until onCreate has built the adapter.
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManger() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(false); // the Fragment is re-created together with its Activity;
        mContext = getActivity();
        mNoDataAvailable = getString(R.string.no_data_available);
        mCompositeDisposable = new CompositeDisposable();
        // The adapter starts over the empty mHomeModels and receives each later list through
        // updateList.
        adapter = new PastTripAdapter(getActivity(), mHomeModels);
        mViewModel = new ViewModelProvider(this).get(PastTripsViewModel.class);
    }

    @Override
    public void onDestroy() {
        // clear disposes every held subscription; dispose then leaves the composite disposed, so
        // anything added later is disposed at once.
        mCompositeDisposable.clear();
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        txtLoadingMsg.setTypeface(FontFace.getFontFace(mContext).getFontRegular());
        progressBar.setVisibility(View.VISIBLE);
        // Work runs on a new thread and results are observed on the main thread, so the views
        // below are touched only on the UI thread.
        mDisposable = mViewModel.getPastDrives().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<ArrayList<PastTripModel>>() {
            @Override
            public void onNext(ArrayList<PastTripModel> homeModels) {
                progressBar.setVisibility(View.GONE);
                // A null emission skips straight to the no-data message. A list of 3 hides the
                // message and returns; an empty list clears the adapter and then shows the
                // message.
                if (homeModels != null) {
                    mHomeModels = homeModels;
                    adapter.updateList(mHomeModels);
                    if (!mHomeModels.isEmpty()) {
                        txtLoadingMsg.setVisibility(View.GONE);
                        txtLoadingMsg.setText("");
                        return;
                    }
                }
                txtLoadingMsg.setVisibility(View.VISIBLE);
                txtLoadingMsg.setText(mNoDataAvailable);
            }

            @Override
            public void onError(Throwable e) {
                // On error the progress bar is hidden and the no-data message is shown.
                progressBar.setVisibility(View.GONE);
                txtLoadingMsg.setVisibility(View.VISIBLE);
                txtLoadingMsg.setText(mNoDataAvailable);
            }

            @Override
            public void onComplete() {
            }
        });
        mCompositeDisposable.add(mDisposable);
    }
}
