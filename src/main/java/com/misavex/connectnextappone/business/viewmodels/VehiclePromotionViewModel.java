package com.misavex.connectnextappone.business.viewmodels;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.AndroidViewModel;

import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.Promotion;

import d4.h_2;
import d4.k_2;

import g4.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class VehiclePromotionViewModel extends AndroidViewModel {
    public static String             TAG                      = VehiclePromotionViewModel.class.getName();
    private v4.a_2<List<Promotion>> mPromotionSubject        = v4.a_2.C();
    private b_2           mDisposable;
    private g4.a_2  mCompositeDisposable     = new g4.a_2();
    private Handler              mHandler;

    public VehiclePromotionViewModel(Application application) {
        super(application);
        set(application.getApplicationContext());
        // Registration comes after set(), so mHandler already exists when updateAvailable is first
        // called.
        ConnectNextApplication.getBus().j(this);
    }

    private void emitList(List<Promotion> promotions) {
        mPromotionSubject.onNext(promotions);
    }

    private void loadPromotionList(Context context) {
        mDisposable = getPromotionFromDB(context)
                .y(u4.a_2.c())
                .s(f4.a_2.a())
                .z(new io.reactivex.observers.a_2<List<Promotion>>() {
                    @Override
                    public void onComplete() {

                    }

                    // A failed load emits nothing.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Promotion> promotions) {
                        // Null and empty results both become a new empty list, so subscribers
                        // never receive null.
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

        mCompositeDisposable.a(mDisposable);
    }


    private void set(Context context) {
        // The handler binds to the constructing thread's Looper, so the view model must be built
        // on a thread that has one; updateList then runs on that thread.
        mHandler = new Handler(msg -> {
            if (msg != null) {
                switch (msg.what) {
                    // Code 3 is consumed but triggers nothing; only 7 reloads promotions.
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

    public h_2<List<Promotion>> getPromotionFromDB(Context context) {
        return h_2.d(new Callable<k_2<List<Promotion>>>() {
            @Override
            public k_2<List<Promotion>> call() {
                return h_2.q(VehicleManager.getVehiclePromotions(context));
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Guarded because no load may have run yet, leaving mDisposable null.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        ConnectNextApplication.getBus().l(this);
    }

    public v4.a_2<List<Promotion>> subscribePromotions() {
        return mPromotionSubject;
    }

    @t3.h_2
    public void updateAvailable(String update) {
        Message msg = new Message();

        // Any other string leaves what at 0, which the handler consumes without action. update
        // must not be null.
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
