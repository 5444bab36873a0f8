/*
 * Shares one access-token refresh among concurrent callers and retries requests that fail with a
 * token timeout. getNetTokenLocked issues a refresh only when it can flip mRefreshing from false
 * to true; otherwise it hands back the request already stored. startTokenRequest builds the NAS
 * refresh call in generateObservable, wraps it with cache and subscribes a PublishSubject, which
 * starts the call immediately. The success and error hooks reset the flag so a later caller can
 * refresh again. retryWhenTokenTimeOut lets a failing observable wait for that refresh once before
 * resubscribing.
 */
package com.dratanex.business_app.refreshtoken;

import android.util.Log;

import com.dratanex.DratanexNasClient;
import com.dratanex.DratanexNasDataManager;
import com.dratanex.business_app.appmodel.AccessTokenBean;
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
public class TokenLoader {
    public static final String TAG = TokenLoader.class.getSimpleName();
    /**
     * Caps the refresh-and-retry rounds per transformer instance at one.
     */
    private static final int MAX_REFRESH_TOKEN_TIMES = 1;
    /**
     * Written under the synchronized lock but reset by the request's io-thread callbacks without
     * it, so it must be atomic.
     */
    private AtomicBoolean mRefreshing = new AtomicBoolean(false);
    /**
     * Holds the request from the latest refresh; between refreshes it is the completed, cached
     * request, whose stored result is replayed.
     */
    private Observable<AccessTokenBean> mTokenObservable;
    private PublishSubject<AccessTokenBean> mPublishSubject;

    private void generateObservable() {
        // getRefreshToken is read while the chain is assembled, so a refresh uses the refresh
        // token stored at that moment.
        mTokenObservable = DratanexNasClient.APP.refreshToken(DratanexNasDataManager.getInstance().getRefreshToken())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        HttpLog.i("+++doOnSubscribe+++" + disposable.isDisposed());
                    }
                })
                .doOnNext(new Consumer<AccessTokenBean>() {
                    @Override
                    public void accept(AccessTokenBean accessTokenBean) throws Exception {
                        Log.d(TAG, "请求完成标识");
                        // The flag is reset on success here, and on error below, so the next
                        // getNetTokenLocked call starts a new request instead of reusing this one.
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
                });
    }

    private TokenLoader() {

    }

    public static TokenLoader getInstance() {
        // The nested Holder class is initialised on first access, which gives one lazily created
        // instance without explicit locking.
        return TokenLoader.Holder.INSTANCE;
    }

    private static class Holder {
        private static final TokenLoader INSTANCE = new TokenLoader();
    }

    /**
     * 核心代码就在此方法执行线程安全操作
     * mRefreshing,是自己设置的标志位，默认是false;
     * 如果它第一次被访问，则使用compareAndSet设置为true,此时执行startTokenRequest，其他同步请求则直接返回等待；
     * 如果执行结束或异常，则重新设置为false,下一次请求可以继续执行。
     */
    public synchronized Observable<AccessTokenBean> getNetTokenLocked() {
        // Only the caller that wins the false to true switch issues a request. The others share
        // the current request.
        if (mRefreshing.compareAndSet(false, true)) {
            Log.d(TAG, "没有请求，发起一次新的Token请求");
            startTokenRequest();
        } else {
            Log.d(TAG, "已经有请求，直接返回等待");
        }
        // The cached request replays its token or error to late subscribers.
        return mTokenObservable;
    }

    private void startTokenRequest() {
        mPublishSubject = PublishSubject.create();
        generateObservable();
        // The stored request is the cached form, so every waiting caller shares the one call and
        // receives its replayed token or error.
        mTokenObservable = mTokenObservable.cache();
        // Subscribing the PublishSubject connects the cache, so the request is sent now rather
        // than when the first caller subscribes.
        mTokenObservable.subscribe(mPublishSubject);
    }


    public static <T> ObservableTransformer<T, T> retryWhenTokenTimeOut() {

        return new ObservableTransformer<T, T>() {
            // There is one counter per transformer instance, and observables composed with the
            // same instance share it.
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
                                                // Trace: a first TokenTimeOutException while
                                                // mRetryCount is 0 and an AccessTokenBean is stored
                                                // bumps the count to 1 and waits on the refresh,
                                                // whose token makes retryWhen resubscribe the
                                                // source. A second timeout then fails the stream, as
                                                // does any timeout when no AccessTokenBean is
                                                // stored. A failed refresh ends the stream with its
                                                // error.
                                                if (throwable instanceof TokenTimeOutException) {
                                                    if (mRetryCount < MAX_REFRESH_TOKEN_TIMES
                                                            && DratanexNasDataManager.getInstance().getAccessTokenBean() != null) {
                                                        mRetryCount++;
                                                        Log.d(TAG, "token缓存不在，进入TokenLoader请求token");
                                                        //重新请求新的Token,并执行api请求
                                                        return TokenLoader.getInstance().getNetTokenLocked();
                                                    } else {
                                                        Log.d(TAG, "同一Request，有过一次KeyNotValidThrowable,则不再重试");
                                                        return Observable.error(throwable);
                                                    }
                                                } else {
                                                    // Any other error is forwarded without a refresh or
                                                    // retry.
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
