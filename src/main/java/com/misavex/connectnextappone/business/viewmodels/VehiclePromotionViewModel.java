/*
 * Supplies the list of vehicle promotions to the UI and reloads it when a bus event reports that
 * promotion data has changed. A String bus event reaches updateAvailable, which turns it into a
 * Handler message. The promotion-update message triggers loadPromotionList, which reads promotions
 * on the io scheduler and publishes them on the main thread through the BehaviorSubject returned
 * by subscribePromotions. The view model registers on the bus when constructed and unregisters in
 * onCleared.
 */
package com.misavex.connectnextappone.business.viewmodels;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.AndroidViewModel;

import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.Promotion;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class VehiclePromotionViewModel extends AndroidViewModel {
    public static String             TAG                      = VehiclePromotionViewModel.class.getName();
    /**
     * Holds the last published list and replays it to each new subscriber.
     */
    private io.reactivex.subjects.BehaviorSubject<List<Promotion>> mPromotionSubject        = io.reactivex.subjects.BehaviorSubject.create();
    private Disposable           mDisposable;
    private io.reactivex.disposables.CompositeDisposable  mCompositeDisposable     = new io.reactivex.disposables.CompositeDisposable();
    private Handler              mHandler;

    public VehiclePromotionViewModel(Application application) {
        super(application);
        set(application.getApplicationContext());
        ConnectNextApplication.getBus().register(this);
    }

    private void emitList(List<Promotion> promotions) {
        mPromotionSubject.onNext(promotions);
    }

    private void loadPromotionList(Context context) {
        // Each call starts a fresh load and stores its subscription in mDisposable, which
        // onCleared disposes if it is still active.
        mDisposable = getPromotionFromDB(context)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<List<Promotion>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Promotion> promotions) {
                        if (promotions != null) {
                            if (!promotions.isEmpty()) {
                                emitList(promotions);
                                return;
                            }
                        }
                        // Nothing usable was loaded, so publish an empty list
                        emitList(new ArrayList<>());
                    }
                });

        mCompositeDisposable.add(mDisposable);
    }


    private void set(Context context) {
        // The handler is built without a Looper argument, so it runs on the looper of the thread
        // that constructs the view model. Message 7 reloads the list, 3 is accepted without
        // action, and any other what value falls through the switch. Returning true marks the
        // message handled.
        mHandler = new Handler(msg -> {
            if (msg != null) {
                switch (msg.what) {
                    case 3:
                        break;
                    case 7:
                        updateList(context);
                        break;
                }
                return true;
            }
            return false;
        });
    }

    /**
     * defer postpones the VehicleManager query until subscription, so the query runs on the
     * scheduler chosen by subscribeOn instead of on the caller's thread.
     */
    public Observable<List<Promotion>> getPromotionFromDB(Context context) {
        return Observable.defer(new Callable<ObservableSource<List<Promotion>>>() {
            @Override
            public ObservableSource<List<Promotion>> call() {
                return Observable.just(VehicleManager.getVehiclePromotions(context));
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        ConnectNextApplication.getBus().unregister(this);
    }

    public io.reactivex.subjects.BehaviorSubject<List<Promotion>> subscribePromotions() {
        return mPromotionSubject;
    }

    @com.squareup.otto.Subscribe
    public void updateAvailable(String update) {
        // A string matching neither name leaves what at 0, and the message is still sent.
        Message msg = new Message();

        if (update.equalsIgnoreCase("promotionUpdateComplete")) {
            msg.what = 7;
            msg.obj = update;
        } else if (update.equalsIgnoreCase("updateComplete")) {
            msg.what = 3;
            msg.obj = update;
        }
        mHandler.sendMessage(msg);
    }

    public void updateList(Context context) {
        loadPromotionList(context);

    }
}
