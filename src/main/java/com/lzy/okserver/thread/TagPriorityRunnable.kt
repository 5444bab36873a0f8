/*
 * A priority runnable that carries a mutable tag, so a callback can tell which task started or
 * stopped.
 */
package com.lzy.okserver.thread

import com.lzy.okgo.task.PriorityRunnable
import com.lzy.okserver.operation.ITaskCallBack

/**
 * ================================================
 * 描    述：增加了标签参数的PriorityRunnable，执行前后回调taskCallBack
 * ================================================
 */
class TagPriorityRunnable(
    var tag: String,
    priority: Int,
    obj: Runnable
) : PriorityRunnable(priority, obj) {

    var taskCallBack: ITaskCallBack<TagPriorityRunnable>? = null

    override fun run() {
        taskCallBack?.onTaskStart(this)
        super.run()

        // This line is not reached if super.run() throws, so a failing task never reports
        // onTaskStop.
        taskCallBack?.onTaskStop(this)
    }

}
