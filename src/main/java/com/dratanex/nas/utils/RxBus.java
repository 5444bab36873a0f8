/*
 * Process-wide event bus. post pushes any object into one serialized BehaviorRelay, and each
 * toObservable overload filters that stream by class, applies schedulers and subscribes the given
 * callbacks, returning a Disposable that unregister later disposes. Overloads without scheduler
 * arguments subscribe on the io scheduler and deliver on the Android main thread.
 */
package com.dratanex.nas.utils;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RxBus {
    /**
     * BehaviorRelay keeps only the latest posted event and replays it to each new subscriber, and
     * toSerialized lets post be called from several threads.
     */
    private Relay<Object> rxBus = null;

    /**
     * The holder class is initialized on the first getInstance call, so the single instance is
     * created lazily, and JVM class initialization makes that thread-safe.
     */
    private static class IRxBusHolder {
        private static final RxBus INSTANCE = new RxBus();
    }

    private RxBus() {
        rxBus = BehaviorRelay.create().toSerialized();
    }

    private static RxBus instance ;

    public static final RxBus getInstance() {
        return IRxBusHolder.INSTANCE;
    }

    /**
     * 发送一个事件
     */
    public void post(Object o) {
        rxBus.accept(o);
    }

    /**
     * 注册观察者
     */
    private <T> Observable<T> register(Class<T> clazz) {
        // ofType passes only events that are instances of clazz, subclasses included. Since the
        // relay replays just the latest event of any type, posting A and then B means a new
        // subscriber for A gets nothing replayed.
        return rxBus.ofType(clazz);
    }

    /**
     * 执行订阅
     */
    public <T> Disposable toObservable(Class<T> clazz, Consumer<T> consumer) {
        return register(clazz).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public <T> Disposable toObservable(Class<T> clazz, Scheduler subScheduler, Scheduler observerScheduler, Consumer<T> consumer) {
        return register(clazz).subscribeOn(subScheduler)
                .observeOn(observerScheduler)
                .subscribe(consumer);
    }

    /**
     * The onError consumer receives errors raised in the chain; the overloads without it leave
     * errors to RxJava's default handling.
     */
    public <T> Disposable toObservable(Class<T> clazz, Consumer<T> consumer, Consumer onError) {
        return register(clazz).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, onError);
    }

    public <T> Disposable toObservable(Class<T> clazz, Scheduler subScheduler, Scheduler observerScheduler, Consumer<T> consumer, Consumer onError) {
        return register(clazz).subscribeOn(subScheduler)
                .observeOn(observerScheduler)
                .subscribe(consumer, onError);
    }

    public <T> Disposable toObservable(Class<T> clazz, Consumer<T> consumer, Consumer onError, Action onComplete) {
        return register(clazz).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, onError, onComplete);
    }

    public <T> Disposable toObservable(Class<T> clazz, Scheduler subScheduler, Scheduler observerScheduler, Consumer<T> consumer, Consumer onError, Action onComplete) {
        return register(clazz).subscribeOn(subScheduler)
                .observeOn(observerScheduler)
                .subscribe(consumer, onError, onComplete);
    }

    public <T> Disposable toObservable(Class<T> clazz, Consumer<T> consumer, Consumer onError, Action onComplete, Consumer onSubscribe) {
        return register(clazz).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, onError, onComplete, onSubscribe);
    }

    public <T> Disposable toObservable(Class<T> clazz, Scheduler subScheduler, Scheduler observerScheduler, Consumer<T> consumer, Consumer onError, Action onComplete, Consumer onSubscribe) {
        return register(clazz).subscribeOn(subScheduler)
                .observeOn(observerScheduler)
                .subscribe(consumer, onError, onComplete, onSubscribe);
    }


    /**
     * Reports whether the relay itself has subscribers, whatever types they filter on.
     */
    public boolean isObserver() {
        return rxBus.hasObservers();
    }

    /**
     * 注销 数据观察
     * 与toObservable搭配使用
     */
    public void unregister(Disposable o) {
        if (null != o && !o.isDisposed()) {
            o.dispose();
        }
    }
}
