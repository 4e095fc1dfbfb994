/*
 * Supplies the Android Auto SDK with CarHomeActivity as the car-screen activity to run whenever
 * this car service starts.
 */
package com.misavex.connectnextappone.services.drivepro.carservice;

import com.google.android.apps.auto.sdk.CarActivity;
import com.google.android.apps.auto.sdk.CarActivityService;
import com.misavex.connectnextappone.ui.carscreens.caractivities.CarHomeActivity;

public class CarHomeService extends CarActivityService {

    @Override
    public Class<? extends CarActivity> getCarActivity() {
        return CarHomeActivity.class;
    }
}
