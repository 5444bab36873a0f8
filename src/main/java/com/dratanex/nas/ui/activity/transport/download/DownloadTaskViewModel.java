/*
 * Connects the download manager held by the Transfer singleton to LiveData: a running list, a
 * finished list and a failed list, a running flag, an error flag, a per-task progress stream and a
 * loading flag. startLoading attaches listeners. Progress changes post the single task, while
 * state changes and Transfer's inner-get callback re-query all three lists through fetchData;
 * stopLoading detaches them. Every update goes through postValue, so callbacks may arrive on any
 * thread and observers receive the values on the main thread. Actions on a whole list work on the
 * value most recently posted for that list, not on a fresh query.
 */
package com.dratanex.nas.ui.activity.transport.download;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.hjq.toast.ToastUtils;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OnGetObjectListener;
import com.lzy.okserver.Transfer;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.roomdb.RoomOkTask;
import com.lzy.okserver.roomdb.RoomOkTaskAndProgress;
import com.dratanex.nas.ui.activity.transport.BaseLoadingScopeViewModel;


import java.util.List;

public class DownloadTaskViewModel extends BaseLoadingScopeViewModel {
    private static final String TAG = DownloadTaskViewModel.class.getSimpleName();

    /**
     * The manager is fetched once, when the view model is built.
     */
    private DownloadManager<RoomOkTaskAndProgress> mManager = Transfer.Companion.getInstance().getDownloadManager();

    private MutableLiveData<List<RoomOkTaskAndProgress>> mRunningTasksLiveData = new MutableLiveData<>();
    private MutableLiveData<List<RoomOkTaskAndProgress>> mFinishTasksLiveData = new MutableLiveData<>();
    private MutableLiveData<List<RoomOkTaskAndProgress>> mErrorTasksLiveData = new MutableLiveData<>();

    /**
     * Both flags start as false, so observers get a value before the first fetch answers.
     */
    private MutableLiveData<Boolean> hasRunningTaskLiveData = new MutableLiveData<>(false);
    private MutableLiveData<Boolean> hasErrorTaskLiveData = new MutableLiveData<>(false);

    /**
     * Holds one task per progress event. postValue keeps only the last value posted before the
     * main thread runs, so when several tasks report in quick succession, observers may see only
     * the last one.
     */
    private MutableLiveData<RoomOkTaskAndProgress> loadingProgressLiveData = new MutableLiveData<>();


    private MutableLiveData<Boolean> showLoadingLiveData = new MutableLiveData<>(false);

    public DownloadTaskViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Ignores the success flag and always re-queries.
     */
    private final OnGetObjectListener<Boolean> mInnerGetListener = success -> fetchData();


    /**
     * Shows the loading flag and fetches at once, then attaches the listeners. stopLoading clears
     * the same three hooks.
     */
    public void startLoading() {
        showLoadingLiveData.postValue(true);
        fetchData();

        mManager.setOnProgressChangeListener(progress -> {
            Log.d(TAG, "OnProgressChangeListener:" + progress.mRoomOkTask.fileName);
            loadingProgressLiveData.postValue(progress);
        });
        mManager.setOnStateChangeListener(progress -> {
            Log.d(TAG, "onStateChangeListener:" + progress.mRoomOkTask.fileName);
            fetchData();
        });
        Transfer.Companion.getInstance().setDownloadInnerGetListener(mInnerGetListener);
    }

    public void stopLoading() {
        mManager.setOnProgressChangeListener(null);
        mManager.setOnStateChangeListener(null);
        Transfer.Companion.getInstance().setDownloadInnerGetListener(null);
    }

    /**
     * The three queries are independent, and each callback clears the loading flag. Loading
     * therefore ends when the first query answers, whichever one that is.
     */
    private void fetchData() {
        Log.d(TAG, "fetchData()");
        // state 2 feeds the running list, 5 the finished list and 4 the failed list
        mManager.getTaskListByState(RoomOkTask.LOADING, list -> {
            Log.d(TAG, "fetchData() mRunningTasksLiveData" + list.size());
            // The flag is computed from the same list that is about to be posted, so the two stay
            // consistent.
            recheckRunningTasks(list);
            mRunningTasksLiveData.postValue(list);
            showLoadingLiveData.postValue(false);
        });

        mManager.getTaskListByState(RoomOkTask.FINISH, list -> {
            Log.d(TAG, "fetchData() mFinishTasksLiveData " + list.size());
            mFinishTasksLiveData.postValue(list);
            showLoadingLiveData.postValue(false);
        });

        mManager.getTaskListByState(RoomOkTask.ERROR, list -> {
            Log.d(TAG, "fetchData() mErrorTasksLiveData" + list.size());
            mErrorTasksLiveData.postValue(list);
            showLoadingLiveData.postValue(false);
            recheckErrorTasks(list);
        });
    }

    /**
     * The flag is true when at least one task in the list has LOADING or WAITING status. For
     * example, a list of two paused tasks gives false, and a null list also gives false.
     */
    private void recheckRunningTasks(List<RoomOkTaskAndProgress> runningTasks) {
        Log.d(TAG, "recheckRunningTasks() ");
        if (null != runningTasks) {
            boolean hasRunningTask = runningTasks.stream().anyMatch(progress -> progress.mRoomOkTask.status == Progress.LOADING || progress.mRoomOkTask.status == Progress.WAITING);
            Log.d(TAG, "recheckRunningTasks() hasRunningTask:" + hasRunningTask);
            hasRunningTaskLiveData.postValue(hasRunningTask);
        } else {
            Log.d(TAG, "recheckRunningTasks() getValue==null");
            hasRunningTaskLiveData.postValue(false);
        }
    }


    /**
     * The error flag is true only for a non-null, non-empty list.
     */
    private void recheckErrorTasks(List<RoomOkTaskAndProgress> value) {
        if (null != value && value.size() > 0) {
            hasErrorTaskLiveData.postValue(true);
        } else {
            hasErrorTaskLiveData.postValue(false);
        }
    }

    public MutableLiveData<List<RoomOkTaskAndProgress>> getRunningTaskList() {
        return mRunningTasksLiveData;
    }

    public MutableLiveData<RoomOkTaskAndProgress> getLoadingProgressLiveData() {
        return loadingProgressLiveData;
    }

    public MutableLiveData<List<RoomOkTaskAndProgress>> getFinishTaskList() {
        return mFinishTasksLiveData;
    }

    public MutableLiveData<List<RoomOkTaskAndProgress>> getErrorTaskList() {
        return mErrorTasksLiveData;
    }

    public MutableLiveData<Boolean> hasRunningTask() {
        return hasRunningTaskLiveData;
    }

    public MutableLiveData<Boolean> hasErrorTask() {
        return hasErrorTaskLiveData;
    }

    public MutableLiveData<Boolean> getShowLoadingLiveData() {
        return showLoadingLiveData;
    }

    public void pauseAllTask() {
        showLoadingLiveData.postValue(true);
        mManager.pauseAllTask(RoomOkTask.REASON_BY_USER, aBoolean -> {
            fetchData();
        });
    }


    public void deleteTask(RoomOkTaskAndProgress roomOkTaskAndProgress) {
        showLoadingLiveData.postValue(true);
        mManager.deleteTask(roomOkTaskAndProgress, aBoolean -> {
            fetchData();
        });
    }

    /**
     * No re-query is made here. The running flag is recomputed from the last posted list, so its
     * result depends on the status those task objects carry when the manager calls back.
     */
    public void pauseTask(RoomOkTaskAndProgress roomOkTaskAndProgress) {
        mManager.pauseTask(roomOkTaskAndProgress, RoomOkTask.REASON_BY_USER, aBoolean -> {
            recheckRunningTasks(mRunningTasksLiveData.getValue());
        });
    }

    /**
     * Both flags are recomputed from the last posted lists, because a resumed task may have come
     * from either list.
     */
    public void resumeTask(RoomOkTaskAndProgress roomOkTaskAndProgress) {
        mManager.resumeTask(roomOkTaskAndProgress, RoomOkTask.REASON_BY_USER, aBoolean -> {
            recheckRunningTasks(mRunningTasksLiveData.getValue());//已包含判断若无任务
            recheckErrorTasks(mErrorTasksLiveData.getValue());
        });
    }

    /**
     * A toast is shown on both paths. Only a non-empty failed list is resumed, and a re-query
     * follows.
     */
    public void retryFailedTasks() {
        List<RoomOkTaskAndProgress> value = mErrorTasksLiveData.getValue();
        if (null != value && !value.isEmpty()) {
            ToastUtils.show("正在重新下载");
            showLoadingLiveData.postValue(true);
            mManager.resumeTasks(value, RoomOkTask.REASON_BY_USER, aBoolean -> {
                fetchData();
            });
        } else {
            ToastUtils.show("暂无失败任务");
        }
    }

    public void retryFailedTask(RoomOkTaskAndProgress roomOkTaskAndProgress) {
        mManager.resumeTask(roomOkTaskAndProgress, RoomOkTask.REASON_BY_USER, aBoolean -> {
            fetchData();
        });
    }


    /**
     * Deletes whatever the last fetch put in the finished list, then re-queries.
     */
    public void clearFinishedTasks() {
        showLoadingLiveData.postValue(true);
        List<RoomOkTaskAndProgress> tasks = mFinishTasksLiveData.getValue();
        if (null != tasks) {
            mManager.deleteTasks(tasks, aBoolean -> {
                fetchData();
            });
        }
    }

    public void pauseRunningTasks() {
        showLoadingLiveData.postValue(true);
        List<RoomOkTaskAndProgress> tasks = mRunningTasksLiveData.getValue();
        if (null != tasks) {
            mManager.pauseTasks(tasks, RoomOkTask.REASON_BY_USER, aBoolean -> {
                fetchData();
            });
        }
    }

    /**
     * Passes every task in the last posted running list to the manager, including any that are
     * already running.
     */
    public void resumeRunningTasks() {
        showLoadingLiveData.postValue(true);
        List<RoomOkTaskAndProgress> tasks = mRunningTasksLiveData.getValue();
        if (null != tasks) {
            mManager.resumeTasks(tasks, RoomOkTask.REASON_BY_USER, aBoolean -> {
                fetchData();
            });
        }
    }

    /**
     * Deletes every task in the last posted running list, then re-queries so that all three lists
     * are refreshed.
     */
    public void clearRunningTasks() {
        showLoadingLiveData.postValue(true);
        List<RoomOkTaskAndProgress> value = mRunningTasksLiveData.getValue();
        if (null != value) {
            mManager.deleteTasks(value, aBoolean -> {
                fetchData();
            });
        }
    }

    public void clearFailedTasks() {
        showLoadingLiveData.postValue(true);
        List<RoomOkTaskAndProgress> value = mErrorTasksLiveData.getValue();
        if (null != value) {
            mManager.deleteTasks(value, aBoolean -> {
                fetchData();
            });
        }
    }

}
