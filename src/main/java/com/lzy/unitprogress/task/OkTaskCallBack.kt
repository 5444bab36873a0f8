/*
 * Callback notified when an AbstractOkTask run begins and when it ends.
 */
package com.lzy.unitprogress.task

interface OkTaskCallBack {

    fun onTaskStart()

    fun onTaskStop()
}
