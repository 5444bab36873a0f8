/*
 * Keeps the remote task list current while the lifecycle owner is resumed: it requests the list,
 * passes each non-null list to the view's updateData, waits three seconds after each response and
 * requests again. onResume sets startPolling and starts a new polling chain. onPause clears the
 * flag so the chain stops at its next completed request, and pollingGeneration lets a newer chain
 * end an older one. removeTask, pauseTask and continueTask each send one request and, on success,
 * run a single fetchData so the list updates before the next poll. Each callback toasts a
 * non-empty error message unless the RxNetException is already marked handled.
 */
package com.dratanex.nas.ui.fragment.remote_task;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.elvishew.xlog.XLog;
import com.hjq.toast.ToastUtils;
import com.dratanex.DratanexNasClient;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.server.ServerRemoteTaskBeanList;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.callback.UGCallBackWrapperForFile;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.common.util.UGRxUtil;
import com.dratanex.nas.utils.ErrorMessageUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;
import io.reactivex.functions.Predicate;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class TransportRemoteTaskPresenter extends TransportRemoteTaskContract.Presenter {
    /**
     * The IView passed to the constructor, cast once so callbacks can call updateData.
     */
    private TransportRemoteTaskContract.View mView;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        // Set before the chain starts, so the chain created here finds it true when its first
        // request completes and schedules a repeat.
        startPolling.set(true);
        pollRemoteTasks();
    }

    @Override
    protected void onPause(LifecycleOwner owner) {
        super.onPause(owner);
        // Clearing the flag cancels neither a running request nor a running wait. Example: a pause
        // during the three-second wait lets the timer fire, one more request runs, and only when
        // that completes does the handler find the flag false and stop.
        startPolling.set(false);
    }

    public TransportRemoteTaskPresenter(IView iView) {
        super(iView);
        // Throws ClassCastException if the IView is not a TransportRemoteTaskContract.View.
        mView = (TransportRemoteTaskContract.View) iView;
    }
    private static final long POLLING_INTERVAL_TIME = 3 * 1000;

    /**
     * Written by the lifecycle callbacks and read by the repeat handler each time a request
     * completes.
     */
    private AtomicBoolean startPolling = new AtomicBoolean();

    /**
     * Incremented each time a polling chain starts; an older chain stops when its wait ends.
     */
    private final AtomicInteger pollingGeneration = new AtomicInteger();

    private void pollRemoteTasks() {
        // Captures this chain's generation; any later call raises the counter, which makes this
        // chain's takeWhile fail.
        final int generation = pollingGeneration.incrementAndGet();
        UGCallBack<ServerRemoteTaskBeanList> ugCallBack = new UGCallBack<ServerRemoteTaskBeanList>() {
            @Override
            public void onSuccess(ServerRemoteTaskBeanList result) {
                XLog.d(result);
                // A null result or null list is ignored and the view keeps its last data; an empty
                // list still reaches updateData and shows two empty groups.
                if (null == result || null == result.getList()) {
                    return;
                }
                mView.updateData(result.getList());
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String code, Throwable e) {
                XLog.d("errorCode:" + code + " message:" + e.getMessage());
                String errorMessage = null;
                if (e instanceof RxNetException) {
                    if (((RxNetException) e).handled) {
                        return;
                    }
                }
                // Without a code the message comes from the exception; with one it is looked up by
                // the server code. An empty message shows no toast.
                if (code == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(code);
                }
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(errorMessage);
                }
            }
        };
        UGCallBackWrapperForFile<ServerRemoteTaskBeanList> wrapperForFile = new UGCallBackWrapperForFile<ServerRemoteTaskBeanList>(ugCallBack);
        // repeatWhen resubscribes to getRemoteTasks after each completed request, which issues the
        // next request on the same chain.
        addDispose(DratanexNasClient.FILE.getRemoteTasks()
                .compose(UGRxUtil._io_main())
                .repeatWhen(new Function<Observable<Object>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Object> observable) throws Exception {
                        // keep polling while the page is resumed
                        return observable.flatMap(new Function<Object, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Object ignored) throws Exception {
                                if (startPolling.get()) {
                                    return Observable.timer(POLLING_INTERVAL_TIME / 1000, TimeUnit.SECONDS);
                                } else {
                                    return Observable.empty();
                                }
                            }
                        }).takeWhile(new Predicate<Object>() {
                            @Override
                            public boolean test(Object ignored) throws Exception {
                                // A false result completes the handler, which completes the whole
                                // chain. Example: resume, pause and resume again within three
                                // seconds gives generation 2; when the first chain's timer fires
                                // it sees 1 ≠ 2 and ends instead of requesting, so only one chain
                                // keeps polling.
                                return generation == pollingGeneration.get();
                            }
                        });
                    }
                })
                .subscribeWith(wrapperForFile)
        );
    }

    /**
     * A one-shot request outside the polling chain. It reads neither startPolling nor
     * pollingGeneration, so it can run alongside an active poll, and both deliver to updateData.
     */
    private void fetchData() {
        addDispose(DratanexNasClient.FILE.getRemoteTasks(new UGCallBack<ServerRemoteTaskBeanList>() {
            @Override
            public void onSuccess(ServerRemoteTaskBeanList result) {
                XLog.d(result);
                if (null == result || null == result.getList()) {
                    return;
                }
                mView.updateData(result.getList());
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String code, Throwable e) {
                XLog.d("errorCode:" + code + " message:" + e.getMessage());
                String errorMessage = null;
                if (e instanceof RxNetException) {
                    if (((RxNetException) e).handled) {
                        return;
                    }
                }
                if (code == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(code);
                }
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(errorMessage);
                }
            }
        }));
    }


    @Override
    public void removeTask(int id) {
        // On success it shows a toast and refreshes at once with fetchData instead of waiting for
        // the next poll.
        addDispose(DratanexNasClient.FILE.removeRemoteTask(id, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object result) {
                XLog.d(result);
                ToastUtils.show("删除成功");
                fetchData();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String code, Throwable e) {
                XLog.d("errorCode:" + code + " message:" + e.getMessage());
                String errorMessage = null;
                if (e instanceof RxNetException) {
                    if (((RxNetException) e).handled) {
                        return;
                    }
                }
                if (code == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(code);
                }
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(errorMessage);
                }
            }
        }));
    }

        @Override
        public void pauseTask ( int id){
            // On success the list is refetched at once, so the paused status shows before the next
            // poll.
            addDispose(DratanexNasClient.FILE.pauseRemoteTask(id, new UGCallBack<Object>() {
                @Override
                public void onSuccess(Object result) {
                    XLog.d(result);
                    fetchData();
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(String code, Throwable e) {
                    XLog.d("errorCode:" + code + " message:" + e.getMessage());
                    String errorMessage = null;
                    if (e instanceof RxNetException) {
                        if (((RxNetException) e).handled) {
                            return;
                        }
                    }
                    if (code == null) {
                        errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                    } else {
                        errorMessage = ErrorMessageUtil.getServerErrorMessage(code);
                    }
                    if (!TextUtils.isEmpty(errorMessage)) {
                        ToastUtils.show(errorMessage);
                    }
                }
            }));
        }

        @Override
        public void continueTask ( int id){
            // On success the list is refetched at once, so the new status shows before the next
            // poll.
            addDispose(DratanexNasClient.FILE.continueRemoteTask(id, new UGCallBack<Object>() {
                @Override
                public void onSuccess(Object result) {
                    XLog.d(result);
                    fetchData();
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(String code, Throwable e) {
                    XLog.d("errorCode:" + code + " message:" + e.getMessage());
                    String errorMessage = null;
                    if (e instanceof RxNetException) {
                        if (((RxNetException) e).handled) {
                            return;
                        }
                    }
                    if (code == null) {
                        errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                    } else {
                        errorMessage = ErrorMessageUtil.getServerErrorMessage(code);
                    }
                    if (!TextUtils.isEmpty(errorMessage)) {
                        ToastUtils.show(errorMessage);
                    }
                }
            }));

        }
}
