/*
 * Extends ITaskProcessor with single and batch updates, separate progress and state updates, and
 * restore, which is scoped by task type and owner.
 */
package com.lzy.okserver.manager

import com.lzy.okserver.roomdb.RoomOkTaskType

interface ITaskInternalProcessor<T> : ITaskProcessor<T> {
    fun updateTaskWithoutSave(task: T)
    fun updateTasksWithoutSave(tasks: List<T>)
    fun updateTaskProgress(task: T)
    fun updateTaskState(task: T)
    fun updateTasksProgress(tasks: List<T>)
    fun restore(taskType: RoomOkTaskType, owner: String)

}
