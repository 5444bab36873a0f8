// Stand-in for com.rxjava.rxlife.ObservableLife (the RxLife library is not served): an Observable
// whose subscription is disposed when its scope ends, and whose events arrive on the main thread
// when asked for.
package com.rxjava.rxlife;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public final class ObservableLife<T> {

    private final Observable<T> mUpstream;
    private final ScopeViewModel mScope;
    private final boolean mOnMain;

    ObservableLife(Observable<T> upstream, ScopeViewModel scope, boolean onMain) {
        mUpstream = upstream;
        mScope = scope;
        mOnMain = onMain;
    }

    /** Subscribes observer and returns it, as Observable.subscribeWith does. */
    public <E extends Observer<? super T>> E subscribeWith(E observer) {
        Observable<T> source = mOnMain ? mUpstream.observeOn(AndroidSchedulers.mainThread()) : mUpstream;
        source.subscribe(new Observer<T>() {
            private Disposable mDisposable;

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
                mScope.addDisposable(d);
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(T t) {
                observer.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                mScope.removeDisposable(mDisposable);
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                mScope.removeDisposable(mDisposable);
                observer.onComplete();
            }
        });
        return observer;
    }
}
