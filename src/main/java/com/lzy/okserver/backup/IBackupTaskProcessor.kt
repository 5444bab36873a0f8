/*
 * Declares the task operations shared by the memory store and the proxy: adding, lookup by tag,
 * deletion, listing, pausing, resuming and reset.
 */
package com.lzy.okserver.backup

/**
 * 备份文件列表处理，增删改查，N个方案（内存，数据库）
 */
interface IBackupTaskProcessor<T> {
    /**
     * refresh defaults to false, and the implementations here only pass it along.
     */
    fun addTasks(tasks: List<T>, refresh: Boolean = false)

    fun addTask(task: T, refresh: Boolean = false)

    fun getTask(taskTag: String): T?

    fun deleteTask(task: T)

    fun deleteTasks(tasks: List<T>)

    fun deleteAll(owner: String)

    fun getAllTasks(owner: String): List<T>

    fun getWxTasks(owner: String): List<T>

    fun pauseTasks(tasks: List<T>)

    fun pauseTask(task: T)

    fun pauseAllTask()

    fun resumeTasks(tasks: List<T>)

    fun resumeTask(task: T)

    fun reset()
}
