/*
 * Opens a peer-to-peer tunnel to the current device and, on success, stores that device with the
 * tunnel's address as the current device. getTunnelLocked starts at most one attempt at a time,
 * guarded by mRefreshing, and gives every caller the cached observable of that attempt. The
 * attempt polls the tunnel on an io thread and clears the flag when it emits, fails or ends.
 * retryWhenNetworkError lets another request wait for a tunnel after a connection error and then
 * resubscribe.
 */
package com.dratanex.nas.utils;

import android.text.TextUtils;
import android.util.Log;

import com.peergine.tunnel.android.pgJniTunnel;
import com.dratanex.NasServerClient;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.business_app.appapi.AppFileApi;
import com.dratanex.business_app.db.DeviceInfoBean;
import com.dratanex.common.http.utils.HttpLog;
import com.dratanex.nas.p2ptunnel.P2PTunnelManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Singleton that opens a peer-to-peer tunnel to the device that is current when an attempt starts
 * and then switches that device to the tunnel's ip and port. Callers that arrive while an attempt
 * is running share that attempt.
 */
public class P2pTunnelLoader {
    private static final String TAG =P2pTunnelLoader.class.getSimpleName();
    //p2p直接退出时间
    public static final long MAX_RETRY_TIME = 180 * 1000;
    //p2p最大尝试次数
    private static final int MAX_P2P_TRY_TIMES = 1;
    /**
     * Sentinel emitted when waiting for a tunnel yields no device; takeWhile stops on it, which
     * completes the retry handler.
     */
    private static final Object NO_TUNNEL = new Object();
    /**
     * Subscribed to the cached attempt so that cache() connects at once, since cache() otherwise
     * waits for its first subscriber.
     */
    private PublishSubject<DeviceInfoBean> mPublishSubject;
    /**
     * True while an attempt runs; only getTunnelLocked sets it, and the success, error and finally
     * callbacks clear it. The polling loop also stops once it reads false.
     */
    private AtomicBoolean mRefreshing = new AtomicBoolean(false);
    private Observable<DeviceInfoBean> mP2pLoader;
    private Observable<DeviceInfoBean> mP2pTunnel;
    /**
     * Shared by subscribe and map within one attempt; each new attempt replaces it.
     */
    private DeviceInfoBean mCurrentDeviceInfoBean;

    /**
     * The device bean and sn are read at the start of each attempt, so the instance in Holder
     * follows the user's changes of the current device.
     */
    public P2pTunnelLoader(){
        mP2pLoader = Observable.create(new ObservableOnSubscribe<String>() {
            private long startTime = 0;
            private int retryCount = 0;
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                mCurrentDeviceInfoBean= DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean();
                String sn= DratanexServerDataManager.getInstance().getCurrentSn();
                // Reset on every subscription, so each new attempt gets the full MAX_RETRY_TIME
                // and pass cap.
                startTime = System.currentTimeMillis();
                retryCount = 0;
                //sn空
                if (TextUtils.isEmpty(sn)){
                    emitter.onComplete();
                    return;
                }
                //检查p2p tunner登录情况
                if (P2PTunnelManager.getInstance().getLoginStatus() != 0){
                    P2PTunnelManager.getInstance().tunnelStart();
                }
                //加p2p loader获取p2p连接
                String p2pAddress = P2PTunnelManager.getInstance().getRemoteAddress(mCurrentDeviceInfoBean.getSn());
                if (!TextUtils.isEmpty(p2pAddress)){
                    P2PTunnelManager.getInstance().connectAdd(sn,p2pAddress);
                }else {
                    P2PTunnelManager.getInstance().connectAdd(sn);
                }
                // Polls every 500 ms until the emitter is disposed, mRefreshing is cleared,
                // MAX_RETRY_TIME has passed since startTime, or 1000 passes are used; the postfix
                // increment lets passes 0 to 999 run.
                while (!emitter.isDisposed() && mRefreshing.get() && System.currentTimeMillis() - startTime <= MAX_RETRY_TIME && retryCount++ < 1000){
                    Log.d(TAG,"do");
                    pgJniTunnel.OutPeerInfo tunnelInfo = P2PTunnelManager.getInstance().checkP2pStatus(sn);
                    if (tunnelInfo != null && !TextUtils.isEmpty(tunnelInfo.sTunnelRemote)){
                        String connectInfo = P2PTunnelManager.getInstance().connectQueryRemoteAddress(sn);
                        if (!TextUtils.isEmpty(connectInfo)){
                            // onComplete disposes the create emitter, so after a success the loop
                            // sleeps once more and then exits on its isDisposed check.
                            emitter.onNext(connectInfo);
                            emitter.onComplete();
                        }
                    }
                    try {
                        Thread.sleep(500);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Reached when the loop ends without a tunnel, so the attempt completes empty;
                // after an earlier success this call has no effect.
                emitter.onComplete();
            }
        })
               .map(new io.reactivex.functions.Function<String, DeviceInfoBean>() {
                   @Override
                   public DeviceInfoBean apply(String s) throws Exception {
                       // connectInfo must have the form "host:port". The bean this attempt read is
                       // changed in place and saved as the current device below.
                       String[] ipPort=s.split(":");
                       mCurrentDeviceInfoBean.setIp(ipPort[0]);
                       mCurrentDeviceInfoBean.setPort(ipPort[1]);
                       return mCurrentDeviceInfoBean;
                   }
               })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .doOnNext(new Consumer<DeviceInfoBean>() {
                    @Override
                    public void accept(DeviceInfoBean deviceInfoBean) throws Exception {
                        // Cleared before saving, so any getTunnelLocked call from here on starts a
                        // fresh attempt instead of joining this one.
                        mRefreshing.set(false);
                        // The current device is replaced first, getNasApiService and save are
                        // given the bean carrying the tunnel ip and port, and the status change is
                        // announced last.
                        DratanexServerDataManager.getInstance().setCurrentDeviceInfoBean(deviceInfoBean);
                        AppFileApi nasApiServicge=DratanexServerDataManager.getInstance().getNasApiService(deviceInfoBean);
                        DratanexServerDataManager.getInstance().save(deviceInfoBean,new NasServerClient(nasApiServicge));
                        DeviceStatusManager.getInstance().changeDeviceSuccess();
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure, for example one thrown from map, also frees the flag.
                        mRefreshing.set(false);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs on completion, error or disposal, so the flag is cleared even when
                        // the attempt ends without a value.
                        HttpLog.i("+++doFinally+++");
                        mRefreshing.set(false);
                    }
                });
    }
    /**
     * Only the caller that flips mRefreshing from false to true starts a worker. Every other
     * caller gets the same attempt, which replays its result to a subscriber that attaches late.
     */
    public synchronized Observable<DeviceInfoBean> getTunnelLocked(){
        if (mRefreshing.compareAndSet(false, true)) {
            Log.d(TAG,"没有请求，发起一次新的p2p隧道请求连接");
            startWorker();
        } else {
            Log.d(TAG,"已经有p2p请求，直接返回等待");
        }
        return mP2pTunnel;
    }
    private void startWorker() {
        // A new subject and cache are needed for each attempt, because a completed one gives new
        // subscribers nothing but its end.
        mPublishSubject = PublishSubject.create();
        mP2pTunnel = mP2pLoader.cache();
        mP2pTunnel.subscribe(mPublishSubject);
    }

    /**
     * The static field is created when Holder is first used, so getInstance builds the single
     * loader lazily.
     */
    public static class Holder {
        private static P2pTunnelLoader INSTANCE = new P2pTunnelLoader();
    }
    public static P2pTunnelLoader getInstance() {
        return P2pTunnelLoader.Holder.INSTANCE;
    }

    /**
     * Each application builds its own handler, so streams composed separately do not share a retry
     * counter.
     */
    public static <T> ObservableTransformer<T, T> retryWhenNetworkError() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.retryWhen(getHandlerP2pFunction());
            }
        };
    }
    public static Function<Observable<Throwable>,ObservableSource<?>> getHandlerP2pFunction(){
        return new Function<Observable<Throwable>, ObservableSource<?>>() {
            private int mRetryCount = 0;
            @Override
            public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
                return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Throwable throwable) throws Exception {
                        Log.d(TAG,String.valueOf(throwable.getMessage()));
                        // Only connect errors and socket or connect timeouts trigger a tunnel
                        // wait; any other error is passed on. Example: a first ConnectException
                        // raises mRetryCount from 0 to 1 and waits on the tunnel; a second finds 1
                        // < 1 false and fails the stream.
                        if (throwable instanceof ConnectException || throwable instanceof SocketTimeoutException || throwable instanceof ConnectTimeoutException){
                            if (mRetryCount < MAX_P2P_TRY_TIMES){
                                mRetryCount++;
                                // Waits at most 5 s. A late attempt keeps running in its cache,
                                // but this stream switches to empty and defaultIfEmpty turns that
                                // into NO_TUNNEL; a device emitted in time makes retryWhen
                                // resubscribe the upstream.
                                return getInstance()
                                        .getTunnelLocked()
                                        .timeout(5L, TimeUnit.SECONDS, Observable.<DeviceInfoBean>empty())
                                        .cast(Object.class)
                                        .defaultIfEmpty(NO_TUNNEL);
                            }else {
                                return Observable.error(throwable);
                            }
                        }
                        return Observable.error(throwable);
                    }
                }).takeWhile(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        // A NO_TUNNEL item ends the handler stream, and retryWhen then completes
                        // the upstream without an error instead of retrying.
                        return o != NO_TUNNEL;
                    }
                });
            }
        };
    }
}
