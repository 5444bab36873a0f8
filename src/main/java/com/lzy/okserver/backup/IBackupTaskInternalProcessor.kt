/*
 * Extends the basic task operations with restoring from storage, listing backup folders, and
 * separate state, progress and memory-only update calls.
 */
package com.lzy.okserver.backup

/**
 * 备份文件列表处理，增删改查，N个方案（内存，数据库）
 */
interface IBackupTaskInternalProcessor<T> : IBackupTaskProcessor<T> {

    fun restore(owner: String)

    fun getBackupFolderList(): List<String>

    fun updateTasksWithoutSave(tasks: List<T>)
    fun updateTaskWithoutSave(task: T)
    fun updateTaskProgress(task: T)
    fun updateTasksProgress(tasks: List<T>)
    fun updateTaskState(task: T)
}
