/*
 * Moves calls made on a DownloadManager onto the thread of a Handler, so the wrapped manager's
 * work runs there rather than on the caller's thread. Most methods wrap the call in a runnable,
 * post it to the handler and return at once. Any result reaches the caller only through the
 * OnGetObjectListener, which is handed to the wrapped manager unchanged. Calls posted from one
 * thread run in the order they were posted, so an addTask reaches the manager before a later
 * getTask. The listener setters, getRunningCountAsync and getFolder skip the handler and run on
 * the caller's thread.
 */
package com.lzy.okserver.download

import android.os.Handler
import com.lzy.okserver.OnGetObjectListener
import com.lzy.okserver.OnProgressChangeListener
import com.lzy.okserver.OnStateChangeListener
import com.lzy.okserver.OnTreeProgressChangeListener

/**
 * Forwards asynchronous calls to the wrapped manager on the given handler's thread.
 */
class DownloadManagerWrapper<T>(private val manager: DownloadManager<T>, private val handler: Handler) : DownloadManager<T>{
    override fun addTask(task: T) {
        // The Boolean returned by post is ignored. If the handler's looper has quit, the call
        // never reaches the wrapped manager and nothing reports that.
        handler.post {
            manager.addTask(task)

        }
    }

    override fun addTasks(tasks: MutableList<out T>, listener: OnGetObjectListener<Boolean>?) {
        // The lambda holds the caller's list itself, not a copy. Changes made to that list after
        // this call, but before the runnable runs, are what the wrapped manager sees.
        handler.post {
            manager.addTasks(tasks, listener)
        }
    }

    override fun getTask(taskTag: String, listener: OnGetObjectListener<T>?) {
        handler.post {
            manager.getTask(taskTag, listener)
        }
    }

    override fun getAllTasks(listener: OnGetObjectListener<MutableList<T>>?) {
        handler.post {
            manager.getAllTasks(listener)
        }
    }

    override fun getTaskCountByState(state: Int, listener: OnGetObjectListener<Int>?) {
        handler.post {
            manager.getTaskCountByState(state, listener)
        }
    }

    override fun getTaskListByState(state: Int, listener: OnGetObjectListener<MutableList<T>>?) {
        handler.post {
            manager.getTaskListByState(state, listener)
        }
    }

    override fun getRunningCount(listener: OnGetObjectListener<Int>?) {
        handler.post {
            manager.getRunningCount(listener)
        }
    }

    /**
     * Runs at once on the caller's thread and returns the wrapped manager's array as it is. It can
     * therefore run ahead of calls still waiting in the handler's queue.
     */
    override fun getRunningCountAsync(): IntArray {
        return manager.getRunningCountAsync()
    }

    /**
     * reason is passed through untouched, so its meaning is set by the wrapped manager.
     */
    override fun pauseAllTask(reason: Int, listener: OnGetObjectListener<Boolean>?) {
        handler.post {
            manager.pauseAllTask(reason, listener)
        }
    }

    override fun pauseTasks(tasks: MutableList<out T>, reason: Int, listener: OnGetObjectListener<Boolean>?) {
        handler.post{
            manager.pauseTasks(tasks, reason, listener)
        }
    }

    override fun pauseTask(task: T, reason: Int, listener: OnGetObjectListener<Boolean>?) {
        handler.post {
            manager.pauseTask(task, reason, listener)
        }
    }

    override fun deleteTask(task: T, listener: OnGetObjectListener<Boolean>?) {
        handler.post {
            manager.deleteTask(task, listener)
        }
    }

    override fun deleteTasks(tasks: MutableList<out T>, listener: OnGetObjectListener<Boolean>?) {
        handler.post {
            manager.deleteTasks(tasks, listener)
        }
    }

    override fun deleteAll(listener: OnGetObjectListener<Boolean>?) {
        handler.post {
            manager.deleteAll(listener)
        }
    }

    override fun resumeAllTasks(reason: Int, listener: OnGetObjectListener<Boolean>?) {
        handler.post {
            manager.resumeAllTasks(reason, listener)
        }
    }

    override fun resumeTasks(tasks: MutableList<out T>, reason: Int, listener: OnGetObjectListener<Boolean>?) {
        handler.post {
            manager.resumeTasks(tasks, reason, listener)
        }
    }

    override fun resumeTask(task: T, reason: Int, listener: OnGetObjectListener<Boolean>?) {
        handler.post {
            manager.resumeTask(task, reason, listener)
        }
    }

    /**
     * The three listener setters act immediately, so they can take effect before calls posted
     * earlier have run.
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

    override fun getFinishTasks(listener: OnGetObjectListener<MutableList<T>>?) {
        handler.post {
            manager.getFinishTasks(listener)
        }
    }

    override fun updateTaskProgress(task: T) {
        handler.post {
            manager.updateTaskProgress(task)
        }
    }

    override fun updateTaskStatus(task: T) {
        handler.post {
            manager.updateTaskStatus(task)
        }
    }

    /**
     * restore and reset take no listener. A caller can only order work after them by posting a
     * later call to the same handler.
     */
    override fun restore() {
        handler.post {
            manager.restore()
        }
    }

    override fun getRunningTasks(listener: OnGetObjectListener<MutableList<T>>?) {
        handler.post {
            manager.getRunningTasks(listener)
        }
    }

    override fun reset() {
        handler.post {
            manager.reset()
        }
    }

    /**
     * Read on the caller's thread, so it does not wait for queued work such as restore.
     */
    override fun getFolder(): String {
        return manager.getFolder()
    }
}
