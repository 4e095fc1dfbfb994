package com.misavex.connectnextappone.business.drivepro.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.q_2;
import androidx.lifecycle.y_2;

import com.misavex.connectnextappone.business.drivepro.interfaces.IViewUpdate;

/**
 * Subclasses expose errorMsg through getError and fill it from setError.
 */
public abstract class BaseViewModel extends y_2 {
    private IViewUpdate mIViewUpdate;
    protected q_2<String> errorMsg = new q_2<>();

    public abstract LiveData<String> getError();
    protected abstract void setError(Throwable throwable);

    public void setIViewUpdateListener(IViewUpdate iViewUpdate) {
        mIViewUpdate = iViewUpdate;
    }

    /**
     * Updates are dropped without notice until setIViewUpdateListener has supplied a listener.
     */
    protected void updateProgressbar(int progress,String progressTitle) {
        if (mIViewUpdate != null) {
            mIViewUpdate.setProgressBar(progress,progressTitle);
        }
    }
}
