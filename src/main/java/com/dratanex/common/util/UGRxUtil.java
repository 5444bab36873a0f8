/*
 * Builds the scheduler transformers that requests compose: subscription and disposal run on io, an
 * error is replaced through UGHttpResponseFunc before the thread switch, and results arrive either
 * on the main thread or on io.
 */
package com.dratanex.common.util;

import com.dratanex.common.func.UGHttpResponseFunc;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers of a request (work on io; results on the main thread, or on io), with every error
 * turned into the RxNetException the callbacks expect.
 */
public class UGRxUtil {
    private UGRxUtil() {
    }

    public static <T> ObservableTransformer<T, T> _io_main() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .onErrorResumeNext(new UGHttpResponseFunc<T>())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> ObservableTransformer<T, T> _io_io() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .onErrorResumeNext(new UGHttpResponseFunc<T>())
                        .observeOn(Schedulers.io());
            }
        };
    }
}
