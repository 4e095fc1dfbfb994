package com.misavex.connectnextappone.business.connectnext.HTTP.custom_callback;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * A Retrofit callback whose onFailure sends a fresh copy of the failed call again, up to
 * TOTAL_RETRIES times, with this same callback.
 */
public abstract class CallbackWithRetry<T> implements Callback<T> {

    private static final int TOTAL_RETRIES = 3;
    private int retryCount = 0;

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (retryCount++ < TOTAL_RETRIES) {
            retry(call);
        }
    }

    private void retry(Call<T> call) {
        call.clone().enqueue(this);
    }
}
