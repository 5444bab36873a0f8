/*
 * Polls the remote task list from the server every three seconds while polling is on, splits each
 * result by status into running, finished and failed lists, and publishes them with two flags
 * through LiveData for the tab fragments. startLoading and stopLoading flip a shared volatile flag
 * that the repeat logic checks after each response, and mCallBackWrapperForFile holds the one live
 * request chain, which each new fetch disposes and replaces. The pause, continue and remove
 * actions each call the server once and, on success, run fetchData again so the lists refresh at
 * once. Every failure path turns the error into a toast unless the exception is marked as already
 * handled.
 */
package com.dratanex.nas.ui.activity.transport.remote;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.elvishew.xlog.XLog;
import com.hjq.toast.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.ScopeViewModel;
import com.dratanex.DratanexNasClient;
import com.dratanex.business_app.appmodel.server.ServerRemoteTaskBean;
import com.dratanex.business_app.appmodel.server.ServerRemoteTaskBeanList;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.callback.UGCallBackWrapperForFile;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.common.util.UGRxUtil;
import com.dratanex.nas.utils.ErrorMessageUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RemoteTaskViewModel extends ScopeViewModel {

    private static final String TAG = "RemoteTaskViewModel";
    /**
     * Checked after each completed request to decide whether to schedule another; volatile so the
     * check sees the latest write from startLoading or stopLoading.
     */
    private volatile boolean startPolling = false; //控制轮询的开始和停止标识
    /**
     * Subscription of the current poll chain, kept so the next fetch or stopLoading can dispose
     * it.
     */
    private UGCallBackWrapperForFile<ServerRemoteTaskBeanList> mCallBackWrapperForFile;
    /**
     * Raw list from the last successful response; it keeps its old value when a response has no
     * list.
     */
    private MutableLiveData<List<ServerRemoteTaskBean>> serverRemoteLiveData = new MutableLiveData<>();
    private MutableLiveData<List<ServerRemoteTaskBean>> mRunningTasksLiveData = new MutableLiveData<>();
    private MutableLiveData<List<ServerRemoteTaskBean>> mFinishTasksLiveData = new MutableLiveData<>();
    private MutableLiveData<List<ServerRemoteTaskBean>> mErrorTasksLiveData = new MutableLiveData<>();
    //任务状态
    private MutableLiveData<Boolean> hasRunningTaskLiveData = new MutableLiveData<>(false);
    private MutableLiveData<Boolean> hasErrorTaskLiveData = new MutableLiveData<>(false);

    public RemoteTaskViewModel(Application application) {
        super(application);
    }

    /**
     * The flag is set before fetching, otherwise the first response would find polling off and the
     * chain would end after one request.
     */
    public void startLoading() {
        startPolling = true;
        fetchData();
    }

    /**
     * Disposing also drops a pending three-second timer, so no further request starts after the
     * page pauses.
     */
    public void stopLoading() {
        startPolling = false;
        if (mCallBackWrapperForFile != null && !mCallBackWrapperForFile.isDisposed()) {
            mCallBackWrapperForFile.dispose();
        }
    }

    public MutableLiveData<List<ServerRemoteTaskBean>> getRunningTasksLiveData() {
        return mRunningTasksLiveData;
    }

    public MutableLiveData<List<ServerRemoteTaskBean>> getFinishTasksLiveData() {
        return mFinishTasksLiveData;
    }

    public MutableLiveData<List<ServerRemoteTaskBean>> getErrorTasksLiveData() {
        return mErrorTasksLiveData;
    }

    public MutableLiveData<Boolean> hasRunningTask() {
        return hasRunningTaskLiveData;
    }

    public MutableLiveData<Boolean> hasErrorTask() {
        return hasErrorTaskLiveData;
    }

    /**
     * Starts a new request chain whose callbacks rebuild all lists and flags from each response.
     */
    private void fetchData() {

        UGCallBack<ServerRemoteTaskBeanList> requestCallBack = new UGCallBack<ServerRemoteTaskBeanList>() {
            @Override
            public void onSuccess(ServerRemoteTaskBeanList data) {
                //正常逻辑返回成功
                XLog.d(data);
                List<ServerRemoteTaskBean> runningTaskBeans = new ArrayList<>();
                List<ServerRemoteTaskBean> finishTaskBeans = new ArrayList<>();
                List<ServerRemoteTaskBean> errorTaskBeans = new ArrayList<>();
                // Only statuses 1 and 2 set the running flag; paused tasks join the running list
                // but not the flag, so a list of only paused tasks reports false and the button
                // offers start-all.
                boolean hasRunningTask = false;
                boolean hasErrorTask = false;
                // A null response or list leaves all three lists empty and both flags false, and
                // these are still posted.
                if (data != null && data.getList() != null) {
                    // setValue needs the main thread, which the asOnMain delivery below provides
                    // for these callbacks.
                    serverRemoteLiveData.setValue(data.getList());
                    // status 1, 2: active; 8: paused; 16: finished; 4: failed
                    for (ServerRemoteTaskBean bean : data.getList()) {
                        if (bean.getStatus() == 1 ||
                                bean.getStatus() == 2) {
                            hasRunningTask = true;
                            runningTaskBeans.add(bean);
                        } else if (bean.getStatus() == 8) {
                            runningTaskBeans.add(bean);
                        } else if (bean.getStatus() == 16) {
                            finishTaskBeans.add(bean);
                        } else if (bean.getStatus() == 4) {
                            hasErrorTask = true;
                            errorTaskBeans.add(bean);
                        }
                    }
                }
                // postValue hands the new lists to observers on the main thread; each poll posts
                // fresh lists, never the same instance.
                mRunningTasksLiveData.postValue(runningTaskBeans);
                mFinishTasksLiveData.postValue(finishTaskBeans);
                mErrorTasksLiveData.postValue(errorTaskBeans);

                hasRunningTaskLiveData.postValue(hasRunningTask);
                hasErrorTaskLiveData.postValue(hasErrorTask);
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                XLog.d("errorCode:" + errorCode + " message:" + e.getMessage());
                String errorMessage = "";
                // 需要屏蔽的异常在这里处理
                if (e instanceof RxNetException && ((RxNetException) e).handled) {
                    return;
                }
                // A null code means no server reply code, so the message comes from the exception;
                // otherwise the code is mapped to text. An empty message shows no toast.
                if (errorCode == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(errorMessage);
                }
            }

            @Override
            public void onCompleted() {

            }
        };
        // Disposing the previous chain keeps only one poll loop alive, even when an action's
        // success calls fetchData while polling is already running.
        if (mCallBackWrapperForFile != null && !mCallBackWrapperForFile.isDisposed()) {
            mCallBackWrapperForFile.dispose();
        }
        mCallBackWrapperForFile = new UGCallBackWrapperForFile<>(requestCallBack);
        // repeatWhen resubscribes after each completed request: while polling is on it waits three
        // seconds first, otherwise the empty source ends the chain. A request that starts at 0 and
        // finishes at 0.5 s is followed by one at about 3.5 s. An error is not repeated, so
        // polling halts until the next fetchData.
        mCallBackWrapperForFile = DratanexNasClient.FILE.getRemoteTasks().compose(UGRxUtil._io_main())
                .repeatWhen(objectObservable -> objectObservable.flatMap(o -> {
                    if (startPolling) {
                        return Observable.timer(3, TimeUnit.SECONDS);
                    } else {
                        return Observable.empty();
                    }
                }))
                .as(RxLife.asOnMain(this))
                .subscribeWith(mCallBackWrapperForFile);
    }

    public MutableLiveData<List<ServerRemoteTaskBean>> getServerRemoteLiveData() {
        return serverRemoteLiveData;
    }

    /**
     * On success it toasts and refetches; that refetch restarts the poll loop if polling is on, or
     * makes a single request if it is off.
     */
    public void removeTask(int id) {
        DratanexNasClient.FILE.removeRemoteTask(id, RxLife.asOnMain(this), new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                XLog.d(data);
                ToastUtils.show("删除成功");
                fetchData();
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                XLog.d("errorCode:" + errorCode + " message:" + e.getMessage());
                String errorMessage = "";
                // 需要屏蔽的异常在这里处理
                if (e instanceof RxNetException && ((RxNetException) e).handled) {
                    return;
                }
                if (errorCode == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(errorMessage);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Pauses one task by id and refetches on success so the new status appears without waiting for
     * the next poll.
     */
    public void pauseTask(int id) {
        DratanexNasClient.FILE.pauseRemoteTask(id, RxLife.asOnMain(this), new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                XLog.d(data);
                fetchData();
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                XLog.d("errorCode:" + errorCode + " message:" + e.getMessage());
                String errorMessage = "";
                // 需要屏蔽的异常在这里处理
                if (e instanceof RxNetException && ((RxNetException) e).handled) {
                    return;
                }
                if (errorCode == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(errorMessage);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Pauses every task in one call; the running tab uses it when any task has status 1 or 2.
     */
    public void pauseAllTask() {
        DratanexNasClient.FILE.pauseAllRemoteTask(RxLife.asOnMain(this), new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                XLog.d(data);
                fetchData();
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                XLog.d("errorCode:" + errorCode + " message:" + e.getMessage());
                String errorMessage = "";
                // 需要屏蔽的异常在这里处理
                if (e instanceof RxNetException && ((RxNetException) e).handled) {
                    return;
                }
                if (errorCode == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(errorMessage);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Resumes every task with the given status; the running tab passes 8.
     */
    public void continueTaskByStatus(int status) {
        DratanexNasClient.FILE.continueRemoteTaskByStatus(status, RxLife.asOnMain(this), new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                XLog.d(data);
                fetchData();
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                XLog.d("errorCode:" + errorCode + " message:" + e.getMessage());
                String errorMessage = "";
                // 需要屏蔽的异常在这里处理
                if (e instanceof RxNetException && ((RxNetException) e).handled) {
                    return;
                }
                if (errorCode == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(errorMessage);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Resumes one task by id; the running tab calls it for paused or failed rows.
     */
    public void continueTask(int id) {
        DratanexNasClient.FILE.continueRemoteTask(id, RxLife.asOnMain(this), new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                XLog.d(data);
                fetchData();
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                XLog.d("errorCode:" + errorCode + " message:" + e.getMessage());
                String errorMessage = "";
                // 需要屏蔽的异常在这里处理
                if (e instanceof RxNetException && ((RxNetException) e).handled) {
                    return;
                }
                if (errorCode == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(errorMessage);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }
}
