// Stand-in for com.rxjava.rxlife.RxConverter (the RxLife library is not served): turns an
// Observable into an ObservableLife bound to a scope, for Observable.as(...).
package com.rxjava.rxlife;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;

public final class RxConverter<T> implements ObservableConverter<T, ObservableLife<T>> {

    private final ScopeViewModel mScope;
    private final boolean mOnMain;

    RxConverter(ScopeViewModel scope, boolean onMain) {
        mScope = scope;
        mOnMain = onMain;
    }

    @Override
    public ObservableLife<T> apply(Observable<T> upstream) {
        return new ObservableLife<>(upstream, mScope, mOnMain);
    }
}
