/*
 * Singleton that refreshes the server API token over RxJava and shares that refresh among callers.
 * getNetTokenLocked starts a refresh only when it can switch the mRefreshing flag from false to
 * true. startTokenRequest builds the request through generateObservable and subscribes a
 * PublishSubject, so the network call begins at once. The doOnNext and doOnError hooks set the
 * flag back to false, which lets a later call start a fresh request. retryWhenServerTokenTimeOut
 * wraps another observable so that one TokenTimeOutException waits for that shared refresh and
 * then resubscribes the original source.
 */
package com.dratanex.business_app.refreshtoken;

import android.util.Log;

import com.dratanex.DratanexNasClient;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.business_app.appmodel.server.ServerTokenBean;
import com.dratanex.common.exception.TokenTimeOutException;
import com.dratanex.common.http.utils.HttpLog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Token 更新类
 */
public class ServerTokenLoader {
    public static final String TAG = ServerTokenLoader.class.getSimpleName();
    /**
     * Each transformer instance performs at most this many refresh-and-retry rounds.
     */
    private static final int MAX_REFRESH_TOKEN_TIMES = 1;
    /**
     * The flag is set under the lock in getNetTokenLocked but cleared by io-thread callbacks
     * outside it, which is why it is atomic.
     */
    private AtomicBoolean mRefreshing = new AtomicBoolean(false);
    /**
     * Holds the latest refresh request. Until the next refresh replaces it, it points at a
     * finished, cached request whose stored result goes to late subscribers.
     */
    private Observable<ServerTokenBean> mTokenObservable;
    private PublishSubject<ServerTokenBean> mPublishSubject;

    private void generateObservable() {
        // The refresh token is read when this chain is built, so each new request uses the value
        // current at that moment. Downstream callbacks then run on the io scheduler.
        mTokenObservable = DratanexNasClient.FILE.serverRefreshToken(DratanexServerDataManager.getInstance().getServerRefreshToken())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        HttpLog.i("+++doOnSubscribe+++" + disposable.isDisposed());
                    }
                })
                .doOnNext(new Consumer<ServerTokenBean>() {
                    @Override
                    public void accept(ServerTokenBean serverTokenBean) throws Exception {
                        Log.d(TAG, "请求完成标识");
                        // Clearing the flag on success or error is what allows a later call to
                        // issue another request; until one of them fires, every call gets this
                        // request.
                        mRefreshing.set(false);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d(TAG, "请求失败标识");
                        mRefreshing.set(false);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        HttpLog.i("+++doFinally+++");
                    }
                })
                .cache();
    }

    private ServerTokenLoader() {

    }

    public static ServerTokenLoader getInstance() {
        // Holder is initialised on first access, so the instance is created lazily and only once,
        // relying on the JVM's class initialisation rules.
        return ServerTokenLoader.Holder.INSTANCE;
    }

    private static class Holder {
        private static final ServerTokenLoader INSTANCE = new ServerTokenLoader();
    }

    /**
     * 核心代码就在此方法执行线程安全操作
     * mRefreshing,是自己设置的标志位，默认是false;
     * 如果它第一次被访问，则使用compareAndSet设置为true,此时执行startTokenRequest，其他同步请求则直接返回等待；
     * 如果执行结束或异常，则重新设置为false,下一次请求可以继续执行。
     */
    public synchronized Observable<ServerTokenBean> getNetTokenLocked() {
        // Only the caller that flips the flag from false to true starts a request. Concurrent
        // callers get the request already in use.
        if (mRefreshing.compareAndSet(false, true)) {
            Log.d(TAG, "没有请求，发起一次新的Token请求");
            startTokenRequest();
        } else {
            Log.d(TAG, "已经有请求，直接返回等待");
        }
        // The cached request replays its result, so a subscriber that arrives late still receives
        // the token.
        return mTokenObservable;
    }

    private void startTokenRequest() {
        mPublishSubject = PublishSubject.create();
        generateObservable();
        // cache does not start until something subscribes, so this subscription sends the request
        // right away, even before the caller subscribes to the returned observable.
        mTokenObservable.subscribe(mPublishSubject);
    }


    public static <T> ObservableTransformer<T, T> retryWhenServerTokenTimeOut() {

        return new ObservableTransformer<T, T>() {
            // The counter belongs to this transformer instance, so every observable composed with
            // the same instance shares the single retry.
            private int mRetryCount = 0;

            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                return observable
                        .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
                                return throwableObservable
                                        .flatMap(new Function<Throwable, ObservableSource<?>>() {
                                            @Override
                                            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                                                // Example: a first TokenTimeOutException with the
                                                // count at 0 and a non-null API token raises the
                                                // count to 1 and returns the refresh. When the token
                                                // arrives, retryWhen resubscribes the source. A
                                                // second timeout finds 1 not below 1 and is passed
                                                // on as an error. If the refresh itself fails, its
                                                // error ends the stream.
                                                if (throwable instanceof TokenTimeOutException) {
                                                    if (mRetryCount < MAX_REFRESH_TOKEN_TIMES
                                                            && DratanexServerDataManager.getInstance().getServerApiToken() != null) {
                                                        mRetryCount++;
                                                        Log.d(TAG, "token缓存不在，进入TokenLoader请求token");
                                                        //重新请求新的Token,并执行api请求
                                                        return ServerTokenLoader.getInstance().getNetTokenLocked();
                                                    } else {
                                                        Log.d(TAG, "同一Request，有过一次KeyNotValidThrowable,则不再重试");
                                                        return Observable.error(throwable);
                                                    }
                                                } else {
                                                    // Errors other than a token timeout end the stream
                                                    // unchanged, with no retry.
                                                    return Observable.error(throwable);
                                                }
                                            }
                                        });
                            }
                        });
            }
        };
    }
}
