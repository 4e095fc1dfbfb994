/*
 * Driving rating screen model that reuses RunningTripViewModel's five-second ticker, posting true
 * to onTick on each tick and clearing the ticker when the model is cleared.
 */
package com.misavex.connectnextappone.business.drivepro.viewmodels;

import android.app.Application;

public class DrivingRatingViewModel extends RunningTripViewModel {


    public DrivingRatingViewModel(Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        unsubscribeOutputs();
        super.onCleared();
    }

    @Override
    public void onTick() {
        onTick.postValue(true);
    }
}
