/*
 * Forwards each UploadManager call to a wrapped manager, and posts most of them to a Handler.
 * Posted calls run one at a time, in the order posted, on that Handler's thread rather than the
 * caller's. A posted method returns at once with nothing done yet, and its result arrives later
 * through the OnGetObjectListener passed in, which may be null when no answer is wanted.
 * getRunningCountAsync and the three listener setters skip the queue and reach the manager at once
 * on the calling thread, so a listener set now is already in place when earlier posted operations
 * run.
 */
package com.lzy.okserver.upload

import android.os.Handler
import com.lzy.okserver.OnGetObjectListener
import com.lzy.okserver.OnProgressChangeListener
import com.lzy.okserver.OnStateChangeListener
import com.lzy.okserver.OnTreeProgressChangeListener
import com.lzy.unitprogress.upload.UploadAddFileRequest

/**
 * The wrapper keeps no state of its own. All task state lives in manager, and handler decides
 * which thread touches it for the posted calls.
 */
class UploadManagerWrapper<T>(
    private val manager: UploadManager<T>,
    private val handler: Handler
) : UploadManager<T> {

    override fun addTask(task: T) {
        // Posted, so the add has not happened when this returns, and any call the same thread
        // posts next runs after it.
        handler.post { manager.addTask(task) }
    }

    override fun addTasks(tasks: List<T>, listener: OnGetObjectListener<Boolean>?) {
        handler.post { manager.addTasks(tasks, listener) }
    }

    override fun getTask(taskTag: String, listener: OnGetObjectListener<T>?) {
        handler.post { manager.getTask(taskTag, listener) }
    }

    override fun getAllTasks(listener: OnGetObjectListener<List<T>>?) {
        handler.post { manager.getAllTasks(listener) }
    }

    override fun getTaskCountByState(state: Int, listener: OnGetObjectListener<Int>?) {
        handler.post { manager.getTaskCountByState(state, listener) }
    }

    override fun getTaskListByState(state: Int, listener: OnGetObjectListener<List<T>>?) {
        handler.post { manager.getTaskListByState(state, listener) }
    }

    override fun getRunningCount(listener: OnGetObjectListener<Int>?) {
        handler.post { manager.getRunningCount(listener) }
    }

    /**
     * Not posted: the manager is read on the caller's thread and its array is returned unchanged,
     * so this can run while posted work is executing on the handler thread.
     */
    override fun getRunningCountAsync(): IntArray {
        return manager.getRunningCountAsync()
    }

    override fun pauseAllTask(reason: Int, listener: OnGetObjectListener<Boolean>?) {
        handler.post { manager.pauseAllTask(reason, listener) }
    }

    override fun pauseTasks(
        tasks: List<T>,
        reason: Int,
        listener: OnGetObjectListener<Boolean>?
    ) {
        handler.post { manager.pauseTasks(tasks, reason, listener) }
    }

    override fun pauseTask(task: T, reason: Int, listener: OnGetObjectListener<Boolean>?) {
        handler.post { manager.pauseTask(task, reason, listener) }
    }

    override fun deleteTask(task: T, listener: OnGetObjectListener<Boolean>?) {
        handler.post { manager.deleteTask(task, listener) }
    }

    override fun deleteTasks(tasks: List<T>, listener: OnGetObjectListener<Boolean>?) {
        handler.post { manager.deleteTasks(tasks, listener) }
    }

    override fun deleteAll(listener: OnGetObjectListener<Boolean>?) {
        handler.post { manager.deleteAll(listener) }
    }

    override fun resumeAllTasks(reason: Int, listener: OnGetObjectListener<Boolean>?) {
        handler.post { manager.resumeAllTasks(reason, listener) }
    }

    override fun resumeTasks(tasks: List<T>, reason: Int, listener: OnGetObjectListener<Boolean>?) {
        handler.post { manager.resumeTasks(tasks, reason, listener) }
    }

    override fun resumeTask(task: T, reason: Int, listener: OnGetObjectListener<Boolean>?) {
        handler.post { manager.resumeTask(task, reason, listener) }
    }

    /**
     * Set at once on the caller's thread instead of waiting behind posted operations.
     */
    override fun setOnProgressChangeListener(onProgressChangeListener: OnProgressChangeListener<T>?) {
        manager.setOnProgressChangeListener(onProgressChangeListener)
    }

    override fun setOnStateChangeListener(onStateChangeListener: OnStateChangeListener<T>?) {
        manager.setOnStateChangeListener(onStateChangeListener)
    }

    override fun setOnTreeProgressChangeListener(listener: OnTreeProgressChangeListener?) {
        manager.setOnTreeProgressChangeListener(listener)
    }

    override fun getFinishTasks(listener: OnGetObjectListener<List<T>>?) {
        handler.post { manager.getFinishTasks(listener) }
    }

    override fun updateTaskProgress(task: T) {
        handler.post { manager.updateTaskProgress(task) }
    }

    override fun updateTaskStatus(task: T) {
        handler.post { manager.updateTaskStatus(task) }
    }

    /**
     * Posted like the other calls, so restore and reset run only after all work posted before
     * them.
     */
    override fun restore() {
        handler.post { manager.restore() }
    }

    override fun getRunningTasks(listener: OnGetObjectListener<List<T>>?) {
        handler.post { manager.getRunningTasks(listener) }
    }

    override fun reset() {
        handler.post { manager.reset() }
    }

    override fun addFolderUploadTask(task: T) {
        handler.post { manager.addFolderUploadTask(task) }
    }

    override fun addCreateFolderUploadTask(baseUrl: String, request: UploadAddFileRequest) {
        handler.post { manager.addCreateFolderUploadTask(baseUrl, request) }
    }

}
