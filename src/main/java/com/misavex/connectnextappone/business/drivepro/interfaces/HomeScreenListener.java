/*
 * Callback contract letting a home screen forward a clicked View.
 */
package com.misavex.connectnextappone.business.drivepro.interfaces;

import android.view.View;

public interface HomeScreenListener {
    void onClick(View view);
}
