/*
 * Connects the upload manager obtained from Transfer to the UI through LiveData: running, finished
 * and failed task lists, the task whose progress last changed, flags for any running or failed
 * task, and a loading flag. startLoading fetches the lists and registers progress, state and
 * inner-get listeners, each state change or inner signal refetching all three lists; stopLoading
 * clears those listeners, so the two are used as a pair. Bulk actions act on the last posted list
 * snapshot and refetch when the manager calls back, while single pause and resume only recompute
 * the flags. Every value is set with postValue, so callbacks may come from any thread.
 */
package com.dratanex.nas.ui.activity.transport.upload;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.hjq.toast.ToastUtils;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OnGetObjectListener;
import com.lzy.okserver.Transfer;
import com.lzy.okserver.roomdb.RoomOkTask;
import com.lzy.okserver.roomdb.RoomOkTaskAndProgress;
import com.lzy.okserver.upload.UploadManager;
import com.rxjava.rxlife.ScopeViewModel;

import java.util.List;

public class UploadTaskViewModel extends ScopeViewModel {
    private static final String TAG = UploadTaskViewModel.class.getSimpleName();

    private UploadManager<RoomOkTaskAndProgress> mManager;
    /**
     * Kept in a field so startLoading registers a single instance; each signal triggers fetchData
     * and its boolean is ignored.
     */
    private final OnGetObjectListener<Boolean> mInnerGetListener = aBoolean -> {
        fetchData();
    };

    /**
     * Hold the results of the LOADING, FINISH and ERROR queries in fetchData; they stay null until
     * the first query returns, which is why callers null-check getValue.
     */
    private MutableLiveData<List<RoomOkTaskAndProgress>> mRunningTasksLiveData;
    private MutableLiveData<List<RoomOkTaskAndProgress>> mFinishTasksLiveData;
    private MutableLiveData<List<RoomOkTaskAndProgress>> mErrorTasksLiveData;

    /**
     * Posted for every progress callback; since postValue keeps only the newest pending value,
     * observers may skip intermediate updates and see just the latest task.
     */
    private MutableLiveData<RoomOkTaskAndProgress> loadingProgressLiveData;
    private MutableLiveData<Boolean> hasRunningTaskLiveData;
    private MutableLiveData<Boolean> hasErrorTaskLiveData;
    private MutableLiveData<Boolean> showLoadingLiveData;


    public UploadTaskViewModel(Application application) {
        super(application);
        mManager = Transfer.Companion.getInstance().getUpLoadManager();
        mRunningTasksLiveData = new MutableLiveData<>();
        mFinishTasksLiveData = new MutableLiveData<>();
        mErrorTasksLiveData = new MutableLiveData<>();
        loadingProgressLiveData = new MutableLiveData<>();
        // The flags start at false so observers get a defined value before the first fetch.
        hasRunningTaskLiveData = new MutableLiveData<>(false);
        hasErrorTaskLiveData = new MutableLiveData<>(false);
        showLoadingLiveData = new MutableLiveData<>(false);
    }


    /**
     * Shows loading, queries the lists once, then wires the manager callbacks so later progress
     * and state changes keep the LiveData current.
     */
    public void startLoading() {
        showLoadingLiveData.postValue(true);
        fetchData();
        mManager.setOnProgressChangeListener((okGoTaskAndProgress) -> {
            Log.d(TAG, "OnProgressChangeListener:" + okGoTaskAndProgress.mRoomOkTask.fileName);
            loadingProgressLiveData.postValue(okGoTaskAndProgress);
        });
        mManager.setOnStateChangeListener(task -> {
            Log.d(TAG, "onStateChangeListener:" + task.mRoomOkTask.fileName);
            fetchData();
        });
        Transfer.Companion.getInstance().setUploadInnerGetListener(mInnerGetListener);
    }

    public void stopLoading() {
        mManager.setOnProgressChangeListener(null);
        mManager.setOnStateChangeListener(null);
        Transfer.Companion.getInstance().setUploadInnerGetListener(null);
    }

    /**
     * 分别加载状态为2、5、4的任务列表
     */
    private void fetchData() {
        Log.d(TAG, "fetchData()");
        // The three queries are independent, and each callback posts false to the loading flag, so
        // the loading indicator clears as soon as the first list arrives.
        mManager.getTaskListByState(RoomOkTask.LOADING, list -> {
            Log.d(TAG, "fetchData() mRunningTasksLiveData" + list.size());
            // The running flag is recomputed from the fresh list before that list is posted.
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

    private void recheckRunningTasks(List<RoomOkTaskAndProgress> list) {
        Log.d(TAG, "recheckRunningTasks() ");
        if (list != null) {
            // A task in the LOADING query counts as running only when its status is LOADING or
            // WAITING; a list holding just two paused tasks gives false, so the fragment shows the
            // start-all label.
            boolean hasRunningTask = list.stream().anyMatch(progress -> {
                return progress.mRoomOkTask.status == Progress.LOADING || progress.mRoomOkTask.status == Progress.WAITING;
            });
            Log.d(TAG, "recheckRunningTasks() hasRunningTask:" + hasRunningTask);
            hasRunningTaskLiveData.postValue(hasRunningTask);
        } else {
            Log.d(TAG, "recheckRunningTasks() getValue==null");
            hasRunningTaskLiveData.postValue(false);
        }
    }


    private void recheckErrorTasks(List<RoomOkTaskAndProgress> list) {
        // True for any non-empty failed list; a null or empty list gives false.
        if (list != null && list.size() > 0) {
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

    /**
     * Pauses through the manager as a whole rather than the held snapshot, then refetches every
     * list.
     */
    public void pauseAllTask() {
        showLoadingLiveData.postValue(true);
        mManager.pauseAllTask(RoomOkTask.REASON_BY_USER, aBoolean -> {
            fetchData();
        });
    }

    public void deleteTask(RoomOkTaskAndProgress task) {
        showLoadingLiveData.postValue(true);
        mManager.deleteTask(task, aBoolean -> fetchData());
    }

    /**
     * Does not re-query the lists; it only recomputes the running flag from the snapshot already
     * held.
     */
    public void pauseTask(RoomOkTaskAndProgress task) {
        mManager.pauseTask(task, RoomOkTask.REASON_BY_USER, aBoolean -> {
            recheckRunningTasks(mRunningTasksLiveData.getValue());
        });
    }

    /**
     * Rechecks both flags from the held snapshots instead of refetching.
     */
    public void resumeTask(RoomOkTaskAndProgress task) {
        mManager.resumeTask(task, RoomOkTask.REASON_BY_USER, aBoolean -> {
            recheckRunningTasks(mRunningTasksLiveData.getValue());
            recheckErrorTasks(mErrorTasksLiveData.getValue());
        });
    }

    /**
     * Stops with a toast when no failed tasks are held; otherwise resumes all of them and
     * refetches once the manager calls back.
     */
    public void retryFailedTasks() {
        List<RoomOkTaskAndProgress> errorTasks = mErrorTasksLiveData.getValue();
        if (errorTasks == null || errorTasks.isEmpty()) {
            ToastUtils.show("暂无失败任务");
            return;
        }
        ToastUtils.show("正在重新上传");
        showLoadingLiveData.postValue(true);
        mManager.resumeTasks(errorTasks, RoomOkTask.REASON_BY_USER, aBoolean -> {
            fetchData();
        });
    }

    /**
     * Unlike resumeTask, this refetches every list after resuming, so the task can move out of the
     * failed list.
     */
    public void retryFailedTask(RoomOkTaskAndProgress taskAndProgress) {
        mManager.resumeTask(taskAndProgress, RoomOkTask.REASON_BY_USER, aBoolean -> {
            fetchData();
        });
    }

    /**
     * Deletes the held finished snapshot and refetches; with no snapshot yet, no delete or fetch
     * is started.
     */
    public void clearFinishedTasks() {
        showLoadingLiveData.postValue(true);
        List<RoomOkTaskAndProgress> finishTasks = mFinishTasksLiveData.getValue();
        if (finishTasks != null)
            mManager.deleteTasks(finishTasks, aBoolean -> fetchData());
    }

    /**
     * Pauses only the tasks in the held running snapshot, then refetches.
     */
    public void pauseRunningTasks() {
        showLoadingLiveData.postValue(true);
        List<RoomOkTaskAndProgress> runningTasks = mRunningTasksLiveData.getValue();
        if (runningTasks != null)
            mManager.pauseTasks(runningTasks, RoomOkTask.REASON_BY_USER, aBoolean -> {
                fetchData();
            });
    }

    /**
     * Resumes the held running snapshot; the fragment calls this for its start-all toggle once no
     * traffic prompt is needed.
     */
    public void resumeRunningTasks() {
        showLoadingLiveData.postValue(true);
        List<RoomOkTaskAndProgress> runningTasks = mRunningTasksLiveData.getValue();
        if (runningTasks != null)
            mManager.resumeTasks(runningTasks, RoomOkTask.REASON_BY_USER, aBoolean -> {
                fetchData();
            });
    }

    /**
     * Deletes every task in the held running snapshot and refetches.
     */
    public void clearRunningTasks() {
        showLoadingLiveData.postValue(true);
        List<RoomOkTaskAndProgress> runningTasks = mRunningTasksLiveData.getValue();
        if (runningTasks != null)
            mManager.deleteTasks(runningTasks, aBoolean -> {
                fetchData();
            });
    }

    /**
     * Deletes every task in the held failed snapshot and refetches.
     */
    public void clearFailedTasks() {
        showLoadingLiveData.postValue(true);
        List<RoomOkTaskAndProgress> errorTasks = mErrorTasksLiveData.getValue();
        if (errorTasks != null)
            mManager.deleteTasks(errorTasks, aBoolean -> {
                fetchData();
            });
    }


}
