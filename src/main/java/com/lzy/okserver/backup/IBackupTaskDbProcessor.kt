/*
 * Declares database storage for backup tasks, where P is a parent task and C is one of its child
 * progress records. Most queries and bulk deletes are scoped by owner, and the state queries take
 * an integer status.
 */
package com.lzy.okserver.backup

interface IBackupTaskDbProcessor<P, C> {

    /**
     * restore calls this before tasks are loaded back into memory.
     */
    fun resetTasksStatus(owner: String)

    fun resetTasksLastRefreshTime(owner: String)

    fun addTasks(tasks: List<P>)

    fun addTask(task: P)

    fun addChildTasks(tasks: List<C>)

    fun addChildTask(task: C)

    /**
     * The proxy calls this with the children that a diff marked as removed, before it saves the
     * added and updated ones through updateChildTasksProgress.
     */
    fun deleteChildTasks(tasks: List<C>)

    fun deleteChildTask(task: C)

    fun deleteTasks(tasks: List<P>)

    fun deleteTask(task: P)

    fun deleteAll(owner: String)

    fun getTask(taskTag: String): P?

    fun getChildTask(taskTag: String): C?

    fun getAllTasks(owner: String): List<P>

    fun getChildAllTasks(owner: String): List<C>

    fun updateParentTask(task: P)

    fun updateChildTaskProgress(task: C)

    fun updateParentTasks(tasks: List<P>)

    fun updateChildTasksProgress(tasks: List<C>)

    fun updateTaskProgress(task: P)

    fun updateTasksProgress(tasks: List<P>)

    /**
     * 获取进行中的任务
     */
    fun getRunningTasks(owner: String): List<P>

    /**
     * 获取进行中的任务
     */
    fun getAllRunningTasks(owner: String): List<C>

    fun getFinishTasks(owner: String): List<P>

    fun getAllFinishTasks(owner: String): List<C>

    fun deleteChildTasksByState(owner: String, state: Int)

    fun deleteTasksByState(owner: String, state: Int)

    fun deleteChildAll(owner: String)

    fun getTaskCountByState(owner: String, state: Int) : Int

    fun getTaskListByState(owner: String, state: Int) : List<P>

    fun getChildTaskListByState(owner: String, state: Int) : List<C>

}
