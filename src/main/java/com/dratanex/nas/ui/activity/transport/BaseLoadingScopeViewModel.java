/*
 * Abstract view model base whose loadingChange object gives subclasses two event channels for a
 * loading dialog: showDialog carries a message string and dismissDialog a boolean.
 */
package com.dratanex.nas.ui.activity.transport;

import android.app.Application;

import com.rxjava.rxlife.ScopeViewModel;
import com.dratanex.base.mvvm.callback.livedata.event.EventLiveData;

public abstract class BaseLoadingScopeViewModel extends ScopeViewModel {

    public BaseLoadingScopeViewModel(Application application) {
        super(application);
    }

    public UiLoadingChange loadingChange = new UiLoadingChange();

    public static class UiLoadingChange {
        public EventLiveData<String> showDialog = new EventLiveData<>();
        public EventLiveData<Boolean> dismissDialog = new EventLiveData<>();
    }

}
