/*
 * Lists the scheduled Bluetooth auto-connect time slots held by BTScheduleManager and lets the
 * user add, edit or clear them. Reads and deletes run on the RxJava io scheduler, and their
 * results come back on the main thread because they touch views; every subscription goes into
 * mCompositeDisposable, which onDestroy clears. onCreate prepares the context, font, colors,
 * disposable container and empty list. onCreateView builds the views and adapter, and
 * onActivityCreated starts the first load. A non-empty result replaces mAlarmList and the
 * adapter's data; an empty or failed load shows the no-slots layout. Adding and editing both open
 * the "SET_BT_TIME" screen; editing passes the chosen Alarm in a bundle.
 */
package com.misavex.connectnextappone.ui.fragments.settingsFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.SetTimeModifyListener;
import com.misavex.connectnextappone.business.connectnext.BTScheduleManager;
import com.misavex.connectnextappone.business.connectnext.models.Alarm;
import com.misavex.connectnextappone.business.drivepro.interfaces.IAlertListener;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.ui.adapters.SetTimeAdapter;
import com.misavex.connectnextappone.utils.FontFace;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AutoBTConnectFragment extends Fragment implements View.OnClickListener,
        SetTimeModifyListener {
    /**
     * Matched in onActivityResult so the list reloads when the set-time screen returns RESULT_OK
     * with this code.
     */
    private static final int REQ_CODE_SET_TIME = 111;
    private Typeface mRegular;
    private SetTimeAdapter setTimeAdapter;
    /**
     * Starts empty in onCreate, and each non-empty load replaces it wholesale; onModifyClick
     * indexes into it with adapter positions.
     */
    private List<Alarm> mAlarmList;
    private RelativeLayout mRTimeSlotLayout;
    private LinearLayout mLNoTimeSlotLayout;
    private TextView mTxtAddTimeSlot;
    private Context mContext;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Holds the most recent load only; each loadBTList call overwrites it, and onDestroy disposes
     * it explicitly before clearing the composite.
     */
    private Disposable mBTListDisposable;
    private String TAG = AutoBTConnectFragment.class.getCanonicalName();
    private int mOnyxColor, mManateeColor, mBlueDeFranceColor, mCarminPinkColor, mDimGrayColor;

    /**
     * Clear list
     */
    private void clearList() {
        LogUtil.d(TAG, "loadNextScreen called");

        // The delete runs on the io thread. onNext ignores the Integer it receives and reloads the
        // list, so the screen reflects whatever remains. Errors are swallowed, which leaves the
        // current display as it was.
        Disposable disposable = deleteAllBT()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer s) {
                        loadBTList();
                    }
                });

        mCompositeDisposable.add(disposable);

    }

    private Observable<Integer> deleteAllBT() {
        // defer postpones the delete until subscription, so it runs on the io scheduler chosen by
        // the caller; with just alone, the delete would run at once on the calling thread.
        return Observable.defer(() -> Observable.just(BTScheduleManager.deleteAllBTSchedules()));

    }

    private Observable<List<Alarm>> getBTSchudleList() {
        // Deferred for the same reason. If getAllBTSchedules returned null, RxJava 2's just would
        // reject it, and the resulting error would reach onError and show the empty message.
        return Observable.defer(() -> Observable.just(BTScheduleManager.getAllBTSchedules()));

    }

    /**
     * init views
     */
    private void initViews(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.auto_connect));
        toolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        toolbar.setNavigationOnClickListener(view1 -> NavigationController.getInstance().onBackPressed(true));

        TextView txtNoTimeSlotsFound = view.findViewById(R.id.txtNoTimeSlotsFound);
        txtNoTimeSlotsFound.setTypeface(mRegular);
        txtNoTimeSlotsFound.setTextColor(mOnyxColor);
        txtNoTimeSlotsFound.setTextSize(16);

        TextView txtAlreadySetTimeSlot = view.findViewById(R.id.txtAlreadySetTimeSlot);
        txtAlreadySetTimeSlot.setTypeface(mRegular);
        txtAlreadySetTimeSlot.setTextColor(mManateeColor);
        txtAlreadySetTimeSlot.setTextSize(16);

        TextView txtSetTimeSlot = view.findViewById(R.id.txtSetTimeSlot);
        txtSetTimeSlot.setOnClickListener(this);
        txtSetTimeSlot.setTypeface(mRegular);
        txtSetTimeSlot.setTextColor(mBlueDeFranceColor);
        txtSetTimeSlot.setTextSize(16);

        // Both layouts start hidden so that neither the empty message nor the list shows until the
        // first load decides which one applies.
        mLNoTimeSlotLayout = view.findViewById(R.id.layoutNoTimeSlotFount);
        mLNoTimeSlotLayout.setVisibility(View.GONE);

        mRTimeSlotLayout = view.findViewById(R.id.layoutTimeSlotsList);
        mRTimeSlotLayout.setVisibility(View.GONE);

        RecyclerView rTimeSlotsList = view.findViewById(R.id.rTimeSlotsList);
        rTimeSlotsList.setLayoutManager(new LinearLayoutManager(mContext));
        // Given the initial empty list; later loads hand it new data through setListTimeSlots.
        setTimeAdapter = new SetTimeAdapter(mAlarmList, this);
        rTimeSlotsList.setAdapter(setTimeAdapter);

        mTxtAddTimeSlot = view.findViewById(R.id.txtAddTimeSlots);
        mTxtAddTimeSlot.setTypeface(mRegular);
        mTxtAddTimeSlot.setTextColor(mBlueDeFranceColor);
        mTxtAddTimeSlot.setTextSize(17);
        mTxtAddTimeSlot.setOnClickListener(this);
        // Hidden until showList decides, based on the slot count, whether another slot may be
        // added.
        mTxtAddTimeSlot.setVisibility(View.GONE);

        TextView txtClearAll = view.findViewById(R.id.txtClearAll);
        txtClearAll.setOnClickListener(this);
        txtClearAll.setTypeface(mRegular);
        txtClearAll.setTextColor(mCarminPinkColor);
        txtClearAll.setTextSize(17);

        TextView txtClearAllTimeSlots = view.findViewById(R.id.txtClearAllTimeSlots);
        txtClearAllTimeSlots.setOnClickListener(this);
        txtClearAllTimeSlots.setTypeface(mRegular);
        txtClearAllTimeSlots.setTextColor(mDimGrayColor);
        txtClearAllTimeSlots.setTextSize(17);
    }

    private void loadBTList() {

        LogUtil.d(TAG, "loadNextScreen called");

        // Each call makes a fresh subscription; onNext and onError run on the main thread because
        // they change view visibility.
        mBTListDisposable = getBTSchudleList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<Alarm>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showEmptyMsg();
                    }

                    @Override
                    public void onNext(List<Alarm> list) {
                        // A null or empty result shows the empty message and leaves mAlarmList
                        // unchanged; only a non-empty list replaces it.
                        if (list != null && !list.isEmpty()) {
                            mAlarmList = list;
                            showList();
                        } else {
                            showEmptyMsg();
                        }
                    }
                });

        mCompositeDisposable.add(mBTListDisposable);
    }

    public static AutoBTConnectFragment newInstance() {
        return new AutoBTConnectFragment();
    }

    private void showEmptyMsg() {
        mLNoTimeSlotLayout.setVisibility(View.VISIBLE);
        mRTimeSlotLayout.setVisibility(View.GONE);
    }

    private void showList() {
        mLNoTimeSlotLayout.setVisibility(View.GONE);
        mRTimeSlotLayout.setVisibility(View.VISIBLE);
        // The add link appears only below two slots: with 1 slot it is visible, and with 2 or more
        // it is hidden.
        if (mAlarmList.size() >= 2) {
            mTxtAddTimeSlot.setVisibility(View.GONE);
        } else {
            mTxtAddTimeSlot.setVisibility(View.VISIBLE);
        }
        setTimeAdapter.setListTimeSlots(mAlarmList);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load happens here rather than in onCreate, because showList and showEmptyMsg
        // need the views built in onCreateView.
        loadBTList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK combined with REQ_CODE_SET_TIME triggers a reload; any other result or
        // request code is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case REQ_CODE_SET_TIME:
                        loadBTList();
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Clear-all asks for confirmation and deletes only on yes. The two add links open the
        // set-time screen with no bundle, which means a new slot rather than an edit.
        switch (view.getId()) {
            case R.id.txtClearAll:
                Utils.showAlertBox(mContext, getString(R.string.msg_are_you_sure_want_to_clear_all),
                        getString(R.string.dialog_user_sign_out_positive),
                        getString(R.string.dialog_user_sign_out_negative), new IAlertListener() {
                            @Override
                            public void onNoPressed() {

                            }

                            @Override
                            public void onYesPressed() {
                                clearList();
                            }
                        });

                break;
            case R.id.txtAddTimeSlots:
            case R.id.txtSetTimeSlot:
                NavigationController.getInstance().onItemSelect(new NavigationModel("SET_BT_TIME", null));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept as the context for fonts, colors, the layout manager and the alert
        // box; everything below depends on it being attached at this point.
        mContext = getActivity();
        mRegular = FontFace.getFontFace(mContext).getFontRegular();
        mOnyxColor = ContextCompat.getColor(mContext, R.color.colorOnyx);
        mManateeColor = ContextCompat.getColor(mContext, R.color.colorManatee);
        mBlueDeFranceColor = ContextCompat.getColor(mContext, R.color.colorBlueDeFrance);
        mCarminPinkColor = ContextCompat.getColor(mContext, R.color.colorCarminePink);
        mDimGrayColor = ContextCompat.getColor(mContext, R.color.colorDimGray);
        // Created here so it exists before any load or delete subscribes and adds to it.
        mCompositeDisposable = new CompositeDisposable();
        mAlarmList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auto_btconnect, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposes the latest load and then clears the container, which also disposes any pending
        // delete, so no callback touches the views after destruction.
        if (mCompositeDisposable != null) {
            if (mBTListDisposable != null && !mBTListDisposable.isDisposed()) {
                mBTListDisposable.dispose();
            }
            mCompositeDisposable.clear();
        }

    }

    /**
     * Opens the set-time screen in edit mode: the Alarm at the tapped position travels as a
     * Serializable, and IS_EDIT set to true marks it as an existing slot. The position must lie
     * inside mAlarmList.
     */
    @Override
    public void onModifyClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(SetBTTimeFragment.ALARM_OBJECT, mAlarmList.get(position));
        bundle.putBoolean(SetBTTimeFragment.IS_EDIT, true);
        NavigationController.getInstance().onItemSelect(new NavigationModel("SET_BT_TIME", bundle));
    }
}
