/*
 * Shows promotions in a horizontal carousel that snaps one page at a time, or a no-data label when
 * there are none. onCreate resolves labels, colours and fonts, gets the view model and builds the
 * adapter over an empty list. onCreateView inflates and styles the views through initViews.
 * onActivityCreated hides the parent layout, subscribes to the view model's promotion stream and
 * then calls updateList. A non-empty emission shows the layout and replaces the list, with
 * page-indicator dots only for more than one promotion. A null or empty emission hides the layout
 * and shows the no-data label. The subscription is kept in a composite that onDestroyView clears.
 */
package com.misavex.connectnextappone.ui.fragments.dashBoardFragments;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.connectnext.models.Promotion;
import com.misavex.connectnextappone.business.viewmodels.VehiclePromotionViewModel;
import com.misavex.connectnextappone.customviews.CirclePagerIndicatorDecoration;
import com.misavex.connectnextappone.ui.adapters.PromotionalAdapter;
import com.misavex.connectnextappone.utils.FontFace;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.observers.DisposableObserver;
import androidx.core.content.ContextCompat;

/**
 * A simple {@link Fragment} subclass.
 */
public class VehiclePromotionFragment extends Fragment {


    private RecyclerView mRecyclerViewForPromotional;
    private static String TAG = VehiclePromotionFragment.class.getCanonicalName();
    private Typeface mMedium;
    private Typeface mReuglar;
    private int mColorTaupe;
    private VehiclePromotionViewModel mVehiclePromotionViewModel;
    private String mNoDataLabel;
    private int mColorLightStateGray;
    private ConstraintLayout mParentLayout;
    /**
     * Null until onCreate creates the empty list; onNext later points it at a copy of each
     * non-empty emission.
     */
    private List<Promotion> mPromotionList = null;
    private Context mContext;
    private TextView mTxtNoData;
    private PromotionalAdapter mPromotionalAdapter;
    /**
     * Created with the fragment; onDestroyView only clears it, and a cleared composite can still
     * accept new subscriptions.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private String mPromotionsLabel;

    public VehiclePromotionFragment() {
        // Required empty public constructor
    }

    private void initViews(View view) {
        TextView textViewTitle = view.findViewById(R.id.tvPromotions);
        textViewTitle.setTextSize(16.0f);
        textViewTitle.setText(mPromotionsLabel);
        textViewTitle.setTextColor(mColorTaupe);
        textViewTitle.setTypeface(mReuglar);
        mRecyclerViewForPromotional = view.findViewById(R.id.recyclerViewForPromotional);
        mRecyclerViewForPromotional.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewForPromotional.setItemAnimator(new DefaultItemAnimator());
        // PagerSnapHelper makes each swipe settle on a single promotion.
        new PagerSnapHelper().attachToRecyclerView(mRecyclerViewForPromotional);
        // Relies on mPromotionalAdapter from onCreate, which runs before onCreateView.
        mRecyclerViewForPromotional.setAdapter(mPromotionalAdapter);
        mTxtNoData = view.findViewById(R.id.emptyViewForPromotional);
        mTxtNoData.setTextColor(mColorLightStateGray);
        mTxtNoData.setText(mNoDataLabel);
        mTxtNoData.setTextSize(16f);
        mTxtNoData.setTypeface(mMedium);
        mParentLayout = view.findViewById(R.id.layout_promotion_parent);
    }


    public static VehiclePromotionFragment newInstance() {
        VehiclePromotionFragment vehiclePromotionFragment = new VehiclePromotionFragment();
        return vehiclePromotionFragment;
    }

    /**
     * Existing decorations are removed first so repeated emissions do not stack indicators. Three
     * promotions get the circle indicator; one gets a decoration that draws nothing extra.
     */
    private void updatePromotions() {
        mTxtNoData.setVisibility(View.INVISIBLE);
        while (mRecyclerViewForPromotional.getItemDecorationCount() > 0) {
            mRecyclerViewForPromotional.removeItemDecorationAt(0);
        }
        if (mPromotionList.size() > 1) {
            mRecyclerViewForPromotional.addItemDecoration(new CirclePagerIndicatorDecoration());
        }
        else {
            // Its onDraw only calls super, so a single promotion shows no indicator dots.
            mRecyclerViewForPromotional.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    super.onDraw(c, parent, state);
                }
            });
        }
        mPromotionalAdapter.setPromotionList(mPromotionList);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Until the first emission arrives, the no-data label is visible and the parent layout is
        // gone.
        mTxtNoData.setVisibility(View.VISIBLE);
        mParentLayout.setVisibility(View.GONE);

        // No scheduler is set, so the observer runs on whatever thread the view model emits on.
        Disposable disposable = mVehiclePromotionViewModel
                .subscribePromotions()
                .subscribeWith(new DisposableObserver<List<Promotion>>() {
                    @Override
                    public void onNext(List<Promotion> promotionList) {
                        // Null and empty lists both take the else branch.
                        if (promotionList != null && !promotionList.isEmpty()) {
                            mParentLayout.setVisibility(View.VISIBLE);
                            // The current list is cleared before the field is pointed at a copy
                            // of the emitted list. updatePromotions then hands the new list to the
                            // adapter.
                            mPromotionList.clear();
                            mPromotionList = new ArrayList<>(promotionList);
                            updatePromotions();
                        } else {
                            mParentLayout.setVisibility(View.GONE);
                            // The adapter is given the cleared list so it shows no items.
                            mPromotionList.clear();
                            mPromotionalAdapter.setPromotionList(mPromotionList);
                            mTxtNoData.setVisibility(View.VISIBLE);

                        }
                    }

                    // Errors are ignored, leaving the views as the last emission set them.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // The observer is already attached when updateList(mContext) runs.
        mVehiclePromotionViewModel.updateList(mContext);
        mCompositeDisposable.add(disposable);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mVehiclePromotionViewModel = new ViewModelProvider(this).get(VehiclePromotionViewModel.class);
        mPromotionList = new ArrayList<>();
        mPromotionalAdapter = new PromotionalAdapter(getActivity(), mPromotionList);
        mPromotionsLabel = getString(R.string.promotions);
        mColorTaupe = ContextCompat.getColor(mContext, R.color.colorTaupe);
        mColorLightStateGray = ContextCompat.getColor(mContext, R.color.colorLightStateGray);
        mNoDataLabel = getString(R.string.no_data_available);
        mReuglar = FontFace.getFontFace(mContext).getFontRegular();
        mMedium = FontFace.getFontFace(mContext).getFontMedium();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vehicle_promotion, container, false);
        initViews(view);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // clear disposes the held subscription when the views go, so no emission touches the
        // destroyed views.
        if (mCompositeDisposable != null) {
            if (!mCompositeDisposable.isDisposed()) {
                mCompositeDisposable.clear();
            }
            mCompositeDisposable.clear();
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
