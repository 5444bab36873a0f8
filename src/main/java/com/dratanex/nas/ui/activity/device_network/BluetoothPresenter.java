/*
 * Drives the Bluetooth settings screen. Each public method sends one request through the client's
 * FILE service and maps its callback onto view updates, toasts and the loading indicator.
 * queryNasBtInfo is the exception: it is a self-rescheduling poll that onResume starts and that
 * autoRequest and pollGeneration together stop. The action methods share one error rule: an
 * RxNetException already marked handled is ignored; otherwise a server message, or one derived
 * from the throwable, is toasted if it is non-empty. mView is the object passed to the base
 * presenter, cast to the Bluetooth view.
 */
package com.dratanex.nas.ui.activity.device_network;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.toast.ToastUtils;
import com.dratanex.DratanexNasClient;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.settings.network.NasBluetooth;
import com.dratanex.business_app.appmodel.settings.network.NasBluetoothInfo;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.callback.UGCallBackWrapperForFile;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.common.util.UGRxUtil;
import com.dratanex.nas.utils.ErrorMessageUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Presenter for the Bluetooth screen. Every action shows the loading state, registers its
 * subscription through addDispose, and clears loading in onCompleted; the Bluetooth list request
 * also clears it on error.
 */
public class BluetoothPresenter extends BluetoothContract.Presenter {
    /**
     * Cast once in the constructor, so a view that is not a BluetoothContract.View fails there
     * with ClassCastException rather than at the first update.
     */
    private BluetoothContract.View mView;
    /**
     * True only between onResume and onPause. The poll reads it at each retry or repeat decision,
     * so clearing it lets the request in flight finish and then stops rescheduling.
     */
    private boolean autoRequest = false;
    /**
     * Incremented each time queryNasBtInfo starts a loop; an older loop stops rescheduling once it
     * no longer matches.
     */
    private volatile int pollGeneration = 0;
    public BluetoothPresenter(IView view) {
        super(view);
        mView = (BluetoothContract.View) view;
    }

    @Override
    protected void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        // Set before queryNasBtInfo so that the new loop's first retry or repeat check already
        // sees polling as allowed.
        autoRequest = true;
        queryNasBtInfo();
    }

    @Override
    protected void onPause(LifecycleOwner owner) {
        super.onPause(owner);
        // The poll is not disposed here; only its next check fails, so a request already in flight
        // still delivers its result.
        autoRequest = false;
    }

    /**
     * Runs one request, then after each success a 5000 ms pause and a new request, and after each
     * failure a 5000 ms pause and a retry. This continues as long as autoRequest is true and this
     * call's generation is still the latest, so calling it again supersedes any earlier loop.
     */
    public void queryNasBtInfo() {
        mView.showLoading(true);
        UGCallBack<NasBluetoothInfo> ugCallBack = new UGCallBack<NasBluetoothInfo>() {
            @Override
            public void onSuccess(NasBluetoothInfo nasBtInfo) {
                // A null body is reported as a message rather than passed to the view.
                if (nasBtInfo != null) {
                    mView.updateBtInfo(nasBtInfo);
                } else {
                    mView.showMessage("getBtInfo is empty！");
                }
                Log.e("===>", "getBtInfo onSuccess ===>\n" + nasBtInfo);
            }

            @Override
            public void onError(String msg, Throwable t) {
                Log.e("===>", "getBtInfo onError ===>\n");
                // Reached only when the loop gives up, because while polling is allowed and
                // current, retryWhen swallows the error and resubscribes instead.
                mView.updateBtInfoErr(msg);
            }

            @Override
            public void onCompleted() {
                mView.showLoading(false);
                Log.e("===>", "getBtInfo onCompleted ===>\n");
            }
        };
        UGCallBackWrapperForFile<NasBluetoothInfo> fileHttpCallBack = new UGCallBackWrapperForFile<>(ugCallBack);
        // Pre-increment so this loop captures the new value. For example, a first onResume makes
        // it 1 and a second makes it 2, after which the first loop's next check compares 1 with 2
        // and stops.
        final int generation = ++pollGeneration;
        addDispose(DratanexNasClient.FILE.getBtInfo()
                .compose(UGRxUtil._io_main())
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
                        return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                                // The check is made when the error arrives, before the delay. A
                                // loop allowed here therefore still retries once after 5000 ms
                                // even if onPause or a newer call comes during the wait, and the
                                // following check then stops it.
                                if (autoRequest && generation == pollGeneration) {
                                    return Observable.just(1).delay(5000, TimeUnit.MILLISECONDS);
                                }
                                // Re-emitting the original throwable ends retrying and passes that
                                // error on to the subscriber.
                                return Observable.error(throwable);
                            }
                        });
                    }
                })
                .repeatWhen(new Function<Observable<Object>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Object> objectObservable) throws Exception {
                        return objectObservable.flatMap(new Function<Object, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Object o) throws Exception {
                                // Same gate as the retry path, evaluated on each completion of the
                                // request.
                                if (autoRequest && generation == pollGeneration) {
                                    return Observable.just(1).delay(5000, TimeUnit.MILLISECONDS);
                                }
                                // An empty source gives repeatWhen no signal to resubscribe, so
                                // the request is not issued again.
                                return Observable.empty();
                            }
                        });
                    }
                })
                .subscribeWith(fileHttpCallBack));
    }

    @Override
    public void queryNasBtList() {
        mView.showLoading(true);
        // A single request with the callback passed straight to the client call, with no retry or
        // repeat.
        addDispose(DratanexNasClient.FILE.getBtList(new UGCallBack<List<NasBluetooth>>() {
            @Override
            public void onSuccess(List<NasBluetooth> nasBtInfo) {
                // A null list leaves whatever the view currently shows untouched.
                if (nasBtInfo != null) {
                    mView.updateBtList(nasBtInfo);
                }
                Log.e("===>", "getBtList onSuccess ===>\n");
            }

            @Override
            public void onError(String msg, Throwable t) {
                Log.e("===>", "getBtList onError ===>\n");
                // Loading is cleared before the handled check, so the indicator also goes away for
                // errors that produce no toast.
                mView.showLoading(false);
                if (t instanceof RxNetException) {
                    if (((RxNetException) t).handled) {
                        return;
                    }
                }
                // A null msg means no server message came back, so the text is derived from the
                // throwable; otherwise the server message is mapped. An empty result shows no
                // toast.
                String message = msg == null
                        ? ErrorMessageUtil.getHttpExceptionErrorMessage(t)
                        : ErrorMessageUtil.getServerErrorMessage(msg);
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.show(message);
                }
            }

            @Override
            public void onCompleted() {
                mView.showLoading(false);
                Log.e("===>", "getBtList onCompleted ===>\n");
            }
        }));
    }

    @Override
    public void enableBt(boolean is) {
        mView.showLoading(true);
        addDispose(DratanexNasClient.FILE.enableBt(is ? 1 : 0, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object nasNetworkInfo) {
                Log.e("===>", "enableBt onSuccess ===>\n");
                mView.enableBtSuccess(is);
            }

            @Override
            public void onError(String msg, Throwable t) {
                Log.e("===>", "enableBt onError ===>\n");
                if (t instanceof RxNetException) {
                    if (((RxNetException) t).handled) {
                        return;
                    }
                }
                String message = msg == null
                        ? ErrorMessageUtil.getHttpExceptionErrorMessage(t)
                        : ErrorMessageUtil.getServerErrorMessage(msg);
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.show(message);
                }

            }

            @Override
            public void onCompleted() {
                mView.showLoading(false);
                Log.e("===>", "enableBt onCompleted ===>\n");
            }
        }));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void discoveryBt(boolean is) {
        mView.showLoading(true);
        addDispose(DratanexNasClient.FILE.discoveryBt(is ? 1 : 0, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object nasNetworkInfo) {
                Log.e("===>", "discoveryBt onSuccess ===>\n");
                mView.discoveryBtSuccess(is);
            }

            @Override
            public void onError(String msg, Throwable t) {
                Log.e("===>", "discoveryBt onError ===>\n");
                if (t instanceof RxNetException) {
                    if (((RxNetException) t).handled) {
                        return;
                    }
                }
                String message = msg == null
                        ? ErrorMessageUtil.getHttpExceptionErrorMessage(t)
                        : ErrorMessageUtil.getServerErrorMessage(msg);
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.show(message);
                }
            }

            @Override
            public void onCompleted() {
                mView.showLoading(false);
                Log.e("===>", "discoveryBt onCompleted ===>\n");
            }
        }));
    }

    @Override
    public void pairBt(String address) {
        mView.showLoading(true);
        addDispose(DratanexNasClient.FILE.pairBt(address, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object nasNetworkInfo) {
                Log.e("===>", "pairBt onSuccess ===>\n");
                mView.pairBtSuccess(address);
            }

            @Override
            public void onError(String msg, Throwable t) {
                Log.e("===>", "pairBt onError ===>\n");
                if (t instanceof RxNetException) {
                    if (((RxNetException) t).handled) {
                        return;
                    }
                }
                String message = msg == null
                        ? ErrorMessageUtil.getHttpExceptionErrorMessage(t)
                        : ErrorMessageUtil.getServerErrorMessage(msg);
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.show(message);
                }
            }

            @Override
            public void onCompleted() {
                mView.showLoading(false);
                Log.e("===>", "pairBt onCompleted ===>\n");
            }
        }));
    }

    @Override
    public void removeBt(String address) {
        mView.showLoading(true);
        addDispose(DratanexNasClient.FILE.removeBt(address, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object nasNetworkInfo) {
                Log.e("===>", "removeBt onSuccess ===>\n");
                mView.removeBtSuccess(address);
            }

            @Override
            public void onError(String msg, Throwable t) {
                Log.e("===>", "removeBt onError ===>\n");
                if (t instanceof RxNetException) {
                    if (((RxNetException) t).handled) {
                        return;
                    }
                }
                String message = msg == null
                        ? ErrorMessageUtil.getHttpExceptionErrorMessage(t)
                        : ErrorMessageUtil.getServerErrorMessage(msg);
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.show(message);
                }
            }

            @Override
            public void onCompleted() {
                mView.showLoading(false);
                Log.e("===>", "removeBt onCompleted ===>\n");
            }
        }));
    }

    @Override
    public void connectBt(String address) {
        mView.showLoading(true);
        addDispose(DratanexNasClient.FILE.connectBt(address, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object nasNetworkInfo) {
                Log.e("===>", "connectBt onSuccess ===>\n");
                mView.connectBtSuccess(address);
            }

            @Override
            public void onError(String msg, Throwable t) {
                Log.e("===>", "connectBt onError ===>\n");
                if (t instanceof RxNetException) {
                    if (((RxNetException) t).handled) {
                        return;
                    }
                }
                String message = msg == null
                        ? ErrorMessageUtil.getHttpExceptionErrorMessage(t)
                        : ErrorMessageUtil.getServerErrorMessage(msg);
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.show(message);
                }
            }

            @Override
            public void onCompleted() {
                mView.showLoading(false);
                Log.e("===>", "connectBt onCompleted ===>\n");
            }
        }));
    }

    @Override
    public void disconnectBt(String address) {
        mView.showLoading(true);
        addDispose(DratanexNasClient.FILE.disconnectBt(address, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object nasNetworkInfo) {
                Log.e("===>", "disconnectBt onSuccess ===>\n");
                mView.connectBtSuccess(address);
            }

            @Override
            public void onError(String msg, Throwable t) {
                Log.e("===>", "disconnectBt onError ===>\n");
                if (t instanceof RxNetException) {
                    if (((RxNetException) t).handled) {
                        return;
                    }
                }
                String message = msg == null
                        ? ErrorMessageUtil.getHttpExceptionErrorMessage(t)
                        : ErrorMessageUtil.getServerErrorMessage(msg);
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.show(message);
                }
            }

            @Override
            public void onCompleted() {
                mView.showLoading(false);
                Log.e("===>", "disconnectBt onCompleted ===>\n");
            }
        }));
    }
}
