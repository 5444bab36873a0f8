package com.lzy.okserver.manager;

import com.lzy.okserver.OnGetObjectListener;
import com.lzy.okserver.OnProgressChangeListener;
import com.lzy.okserver.OnStateChangeListener;
import com.lzy.okserver.OnTreeProgressChangeListener;

import java.util.List;

/**
 * The transfer tasks of one kind for the current owner (TransferConfig.taskbelong), what
 * DownloadManager and UploadManager share. Results come through the listeners; a reason of
 * RoomOkTask.REASON_BY_USER marks a pause or resume the user asked for, and a task the user paused
 * is left alone by a resume with REASON_NORMAL.
 */
public interface TaskManager<T> {
    void addTask(T task);

    void addTasks(List<? extends T> tasks, OnGetObjectListener<Boolean> listener);

    void getTask(String taskTag, OnGetObjectListener<T> listener);

    void getAllTasks(OnGetObjectListener<List<T>> listener);

    void getTaskCountByState(int state, OnGetObjectListener<Integer> listener);

    /** State 4 gives the failed tasks, 5 the finished ones, any other the unfinished ones. */
    void getTaskListByState(int state, OnGetObjectListener<List<T>> listener);

    void getRunningCount(OnGetObjectListener<Integer> listener);

    /** Unfinished and failed counts, read at once on the caller's thread. */
    int[] getRunningCountAsync();

    void pauseAllTask(int reason, OnGetObjectListener<Boolean> listener);

    void pauseTasks(List<? extends T> tasks, int reason, OnGetObjectListener<Boolean> listener);

    void pauseTask(T task, int reason, OnGetObjectListener<Boolean> listener);

    void deleteTask(T task, OnGetObjectListener<Boolean> listener);

    void deleteTasks(List<? extends T> tasks, OnGetObjectListener<Boolean> listener);

    void deleteAll(OnGetObjectListener<Boolean> listener);

    void resumeAllTasks(int reason, OnGetObjectListener<Boolean> listener);

    void resumeTasks(List<? extends T> tasks, int reason, OnGetObjectListener<Boolean> listener);

    void resumeTask(T task, int reason, OnGetObjectListener<Boolean> listener);

    void setOnProgressChangeListener(OnProgressChangeListener<T> onProgressChangeListener);

    void setOnStateChangeListener(OnStateChangeListener<T> onStateChangeListener);

    void setOnTreeProgressChangeListener(OnTreeProgressChangeListener listener);

    void getFinishTasks(OnGetObjectListener<List<T>> listener);

    /** Called by a running task: saves its progress and tells the progress listener. */
    void updateTaskProgress(T task);

    /** Called by a running task when its status changed: files it again, saves it and tells the state listener. */
    void updateTaskStatus(T task);

    /** Reloads the owner's tasks from the database. */
    void restore();

    void getRunningTasks(OnGetObjectListener<List<T>> listener);

    /** Stops every task and forgets them in memory; the database keeps them. */
    void reset();
}
