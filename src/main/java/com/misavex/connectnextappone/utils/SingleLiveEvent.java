package com.misavex.connectnextappone.utils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A MutableLiveData that delivers each value once: to the first observer that receives it after it
 * was set, and not again when an observer subscribes later or resubscribes. Observers can be
 * removed with the same object they were added with.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean mPending = new AtomicBoolean(false);
    private final Map<Observer<? super T>, Observer<T>> mWrappers = new HashMap<>();

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @MainThread
    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(wrap(observer));
    }

    @MainThread
    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Observer<T> wrapper = mWrappers.remove(observer);
        super.removeObserver(wrapper != null ? wrapper : observer);
        if (wrapper == null) {
            mWrappers.values().remove(observer);
        }
    }

    @MainThread
    @Override
    public void setValue(@Nullable T value) {
        mPending.set(true);
        super.setValue(value);
    }

    private Observer<T> wrap(final Observer<? super T> observer) {
        Observer<T> wrapper = mWrappers.get(observer);
        if (wrapper == null) {
            wrapper = new Observer<T>() {
                @Override
                public void onChanged(@Nullable T value) {
                    if (mPending.compareAndSet(true, false)) {
                        observer.onChanged(value);
                    }
                }
            };
            mWrappers.put(observer, wrapper);
        }
        return wrapper;
    }
}
