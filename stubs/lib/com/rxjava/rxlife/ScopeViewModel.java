// Stand-in for com.rxjava.rxlife.ScopeViewModel (the RxLife library is not served): an
// AndroidViewModel that disposes the subscriptions bound to it through RxLife when it is cleared.
package com.rxjava.rxlife;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ScopeViewModel extends AndroidViewModel {

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public ScopeViewModel(Application application) {
        super(application);
    }

    protected void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    protected void removeDisposable(Disposable disposable) {
        mDisposables.delete(disposable);
    }

    /** Ties a running request to this view model's scope: it is disposed when the scope ends. */
    protected void onScopeStart(Disposable disposable) {
        addDisposable(disposable);
    }

    /** Called when the scope ends, before its requests are disposed. */
    protected void onScopeEnd() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        onScopeEnd();
        mDisposables.dispose();
    }
}
