/*
 * Base for view models that report errors as LiveData strings and push progress to a registered
 * IViewUpdate listener; each subclass decides how a Throwable becomes the error text.
 */
package com.misavex.connectnextappone.business.drivepro.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.misavex.connectnextappone.business.drivepro.interfaces.IViewUpdate;

public abstract class BaseViewModel extends ViewModel {
    private IViewUpdate mIViewUpdate;
    protected MutableLiveData<String> errorMsg = new MutableLiveData<>();

    public abstract LiveData<String> getError();
    protected abstract void setError(Throwable throwable);

    public void setIViewUpdateListener(IViewUpdate iViewUpdate) {
        mIViewUpdate = iViewUpdate;
    }

    /**
     * Drops the update silently when no listener has been set.
     */
    protected void updateProgressbar(int progress,String progressTitle) {
        if (mIViewUpdate != null) {
            mIViewUpdate.setProgressBar(progress,progressTitle);
        }
    }
}
