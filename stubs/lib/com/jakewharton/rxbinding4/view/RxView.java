// Stand-in for com.jakewharton.rxbinding4.view.RxView (the served rxbinding4 is built on RxJava 3;
// the app calls it with RxJava 2's types): clicks of a view as an RxJava 2 Observable.
package com.jakewharton.rxbinding4.view;

import android.view.View;

import io.reactivex.Observable;
import kotlin.Unit;

public final class RxView {

    private RxView() {
    }

    /** Emits Unit on each click; disposing removes the click listener. */
    public static Observable<Object> clicks(View view) {
        return Observable.create(emitter -> {
            view.setOnClickListener(v -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(Unit.INSTANCE);
                }
            });
            emitter.setCancellable(() -> view.setOnClickListener(null));
        });
    }
}
