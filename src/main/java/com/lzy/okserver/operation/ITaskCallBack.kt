/*
 * Callbacks that report a Runnable task handler starting or stopping.
 */
package com.lzy.okserver.operation

interface ITaskCallBack<T : Runnable> {
    fun onTaskStart(taskHandler: T)
    fun onTaskStop(taskHandler: T)
}
