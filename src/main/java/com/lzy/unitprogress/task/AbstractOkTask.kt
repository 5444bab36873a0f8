/*
 * Base for background tasks. run lowers the thread to background priority, then calls onTaskStart,
 * beforeRun, runTask, afterTask and onTaskStop in that order. A null callback skips only the
 * notifications, and an exception in any step skips every later step.
 */
package com.lzy.unitprogress.task

import android.os.Process

abstract class AbstractOkTask : Runnable {

    private var mOkTaskCallBack: OkTaskCallBack? = null

    override fun run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        mOkTaskCallBack?.onTaskStart()
        beforeRun()
        runTask()
        afterTask()
        mOkTaskCallBack?.onTaskStop()
    }

    fun setOkTaskCallBack(callback: OkTaskCallBack?) {
        mOkTaskCallBack = callback
    }

    /**
     * run方法
     */
    abstract fun runTask()

    abstract fun beforeRun()

    abstract fun afterTask()
}
