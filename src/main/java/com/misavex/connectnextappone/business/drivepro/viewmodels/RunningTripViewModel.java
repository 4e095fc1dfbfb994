/*
 * Base for screens that refresh on a timer. subscribeOutputs starts a ticker that fires at once
 * and then every five seconds, and each tick calls the subclass's onTick and posts true to the
 * onTick LiveData. unsubscribeOutputs stops the ticker, and the subclasses call it from onCleared.
 */
package com.misavex.connectnextappone.business.drivepro.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.misavex.connectnext.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public abstract class RunningTripViewModel extends AndroidViewModel {
    private String TAG = RunningTripViewModel.class.getCanonicalName();
    private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Tracks the current ticker, so repeated subscribeOutputs calls while it runs do not start a
     * second one.
     */
    private Disposable mOutputDisposable;

    protected MutableLiveData<Boolean> onTick = new MutableLiveData<>();

    public RunningTripViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getOnTick() {
        return onTick;
    }

    public void subscribeOutputs() {
        // A new ticker starts only if none exists or the last one was disposed. Clearing the
        // composite disposes it, so calling this after unsubscribeOutputs starts a fresh ticker.
        if (mOutputDisposable == null
                || mOutputDisposable.isDisposed()) {
            // The first tick arrives at 0 seconds and then at 5, 10 and so on. observeOn moves
            // onNext to the main thread before the subclass hook runs.
            mOutputDisposable = Observable.interval(0, 5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Long>() {
                        @Override
                        public void onNext(Long o) {
                            onTick();
                            onTick.postValue(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e(TAG, " onError : " + e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            LogUtil.d(TAG, " onComplete");
                        }
                    });
            mDisposable.add(mOutputDisposable);
        }
    }


    public abstract void onTick();

    public void unsubscribeOutputs() {
        if (mDisposable != null) {
            // clear, not dispose: the composite stays usable for the next subscribeOutputs.
            mDisposable.clear();
        }
    }
}
