/*
 * Declares the public operations on tasks of type T. It covers lookup by tag, pause and resume for
 * one task, a list of tasks or all tasks, add and delete, and queries scoped by task type and
 * owner with an optional numeric state. The running count is offered both as a single Int and as
 * an IntArray.
 */
package com.lzy.okserver.manager

import com.lzy.okserver.roomdb.RoomOkTaskType

interface ITaskProcessor<T> {

    /**
     * Null when no task has this tag.
     */
    fun getTask(taskTag: String): T?

    fun getRunningCount(): Int

    fun getRunningCountAsync(): IntArray

    fun pauseTask(task: T)

    fun pauseTasks(tasks: List<T>)

    fun pauseAllTask()

    fun getRunningTasks(taskType: RoomOkTaskType, owner: String): List<T>

    fun getFinishTasks(taskType: RoomOkTaskType, owner: String): List<T>

    fun getAllTasks(taskType: RoomOkTaskType, owner: String): List<T>

    fun deleteTask(task: T)

    fun deleteTasks(tasks: List<T>)

    fun addTask(task: T)

    fun resumeTask(task: T)

    fun resumeTasks(tasks: List<T>)

    fun reset()

    fun addTasks(tasks: List<T>)
    /**
     * The state is a plain Int code. OkTaskDbProcessor passes 5 for finished tasks.
     */
    fun getTaskListByState(
        taskType: RoomOkTaskType,
        owner: String,
        state: Int
    ): List<T>

    /**
     * 通过指定任务类型删除T
     */
    fun deleteTasksByState(taskType: RoomOkTaskType, owner: String, state: Int)

    /**
     * 通过任务类型以及owner删除所有
     */
    fun deleteAll(taskType: RoomOkTaskType, owner: String)

    /**
     * 通过指定任务类型进行数量查询
     */
    fun getTaskCountByState(taskType: RoomOkTaskType, owner: String, state: Int): Int

}
