package com.dratanex.nas.utils.apprx;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

/** Runs a piece of work on the io scheduler and reports to the observer on the main thread. */
public class AppRxUtil {

    public static void completableIoToMain(Action action, CompletableObserver observer) {
        Completable.fromAction(action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
