/*
 * Puts a memory processor and a database processor behind one task-processor interface. Reads are
 * served only from memory, while writes go to both stores. Deletes hit the database first, and
 * pause and resume change the task in memory first so that the database write that follows stores
 * the new status. restore rebuilds memory from the database. addTask merges a repeated tag into
 * the existing task by diffing child progress records instead of adding the task again.
 */
package com.lzy.okserver.backup

import android.util.Log
import com.lzy.okserver.roomdb.RoomBackupProgress
import com.lzy.okserver.roomdb.RoomBackupTaskAndProgress

/**
 * 备份文件列表处理，内存和数据库
 *
 */
class BackupTaskProcessorProxy(
    private val mMemoryProcessor: IBackupTaskInternalProcessor<RoomBackupTaskAndProgress>,
    private val mDbProcessor: IBackupTaskDbProcessor<RoomBackupTaskAndProgress, RoomBackupProgress>
) : IBackupTaskInternalProcessor<RoomBackupTaskAndProgress> {

    override fun updateTaskWithoutSave(task: RoomBackupTaskAndProgress) {
        mMemoryProcessor.updateTaskWithoutSave(task)
    }

    /**
     * The order matters here. Memory is cleared, stored statuses and refresh times are reset, and
     * then every task for the owner is loaded and put straight into memory. This bypasses this
     * class's addTask, so nothing is written back.
     */
    override fun restore(owner: String) {
        // 重置任务状态，并从数据库恢复任务
        mMemoryProcessor.reset()
        var time = System.currentTimeMillis()
        mDbProcessor.resetTasksStatus(owner)
        time = System.currentTimeMillis() - time
        // Durations are logged in whole seconds by integer division, so 1500 ms shows as 1 s. The
        // second timing covers only getAllTasks.
        Log.d("dzp", "resetTasksStatus:" + time / 1000 + " s")
        mDbProcessor.resetTasksLastRefreshTime(owner)
        time = System.currentTimeMillis()
        val backupTasks = mDbProcessor.getAllTasks(owner)
        time = System.currentTimeMillis() - time
        Log.d("dzp", "allTasks: " + time / 1000 + " s")
        // 任务放入内存待处理
        mMemoryProcessor.addTasks(backupTasks)
    }

    /**
     * This is synchronized on the proxy, so two adds for the same tag made through this proxy
     * cannot both miss the memory lookup.
     */
    @Synchronized
    override fun addTask(
        task: RoomBackupTaskAndProgress,
        refresh: Boolean
    ) {
        val currentTask = mMemoryProcessor.getTask(task.tag)
        if(currentTask != null) {
            // The diff map must contain the keys remove, add and update, or the !! calls below
            // throw. The incoming task object is not kept; only its differences are applied to
            // currentTask.
            val diffMaps = BackupDiffChecker.compareDiff4Backup(task, currentTask)
            mDbProcessor.deleteChildTasks(diffMaps["remove"]!!)
            val add = diffMaps["add"]!!
            val update = diffMaps["update"]!!
            val addAndUpdate = ArrayList<RoomBackupProgress>()
            addAndUpdate.addAll(add)
            addAndUpdate.addAll(update)
            // Removed children leave the in-memory task and added ones are appended to it. The
            // database receives added and updated children together.
            currentTask.removeProgressList(diffMaps["remove"]!!)
            currentTask.addProgressList(add)
            mDbProcessor.updateChildTasksProgress(addAndUpdate)
        } else {
            // A new tag goes into memory first and then into the database.
            mMemoryProcessor.addTask(task, refresh)
            mDbProcessor.addTask(task)
        }
    }

    override fun addTasks(tasks: List<RoomBackupTaskAndProgress>, refresh: Boolean) {
        for (task in tasks) {
            addTask(task, refresh)
        }
    }

    override fun getTask(taskTag: String): RoomBackupTaskAndProgress? {
        return mMemoryProcessor.getTask(taskTag)
    }

    override fun deleteTasks(tasks: List<RoomBackupTaskAndProgress>) {
        mDbProcessor.deleteTasks(tasks)
        mMemoryProcessor.deleteTasks(tasks)
    }

    override fun deleteTask(task: RoomBackupTaskAndProgress) {
        mDbProcessor.deleteTask(task)
        mMemoryProcessor.deleteTask(task)
    }

    override fun deleteAll(owner: String) {
        mDbProcessor.deleteAll(owner)
        mMemoryProcessor.deleteAll(owner)
    }

    override fun getAllTasks(owner: String): List<RoomBackupTaskAndProgress> {
        return mMemoryProcessor.getAllTasks(owner)
    }

    override fun updateTaskProgress(task: RoomBackupTaskAndProgress) {
        mDbProcessor.updateParentTask(task)
        mMemoryProcessor.updateTaskProgress(task)
    }

    override fun updateTaskState(task: RoomBackupTaskAndProgress) {
        // 备份状态，需要更新到数据库
        mDbProcessor.updateTaskProgress(task)
        mMemoryProcessor.updateTaskState(task)
    }

    override fun updateTasksProgress(tasks: List<RoomBackupTaskAndProgress>) {
        mDbProcessor.updateParentTasks(tasks)
        mMemoryProcessor.updateTasksProgress(tasks)
    }

    /**
     * This is memory only, and the database is not touched.
     */
    override fun updateTasksWithoutSave(tasks: List<RoomBackupTaskAndProgress>) {
        mMemoryProcessor.updateTasksWithoutSave(tasks)
    }

    override fun pauseAllTask() {
        mMemoryProcessor.pauseAllTask()
    }

    override fun pauseTasks(tasks: List<RoomBackupTaskAndProgress>) {
        // The memory call comes first because it sets the status that the database write then
        // saves. Swapping the two calls would store the old status.
        mMemoryProcessor.pauseTasks(tasks)
        mDbProcessor.updateParentTasks(tasks)
    }

    override fun pauseTask(task: RoomBackupTaskAndProgress) {
        mMemoryProcessor.pauseTask(task)
        mDbProcessor.updateParentTask(task)
    }

    override fun resumeTasks(tasks: List<RoomBackupTaskAndProgress>) {
        mMemoryProcessor.resumeTasks(tasks)
        mDbProcessor.updateParentTasks(tasks)
    }

    override fun resumeTask(task: RoomBackupTaskAndProgress) {
        mMemoryProcessor.resumeTask(task)
        mDbProcessor.updateParentTask(task)
    }

    /**
     * This clears memory only. Database rows stay, and restore can load them again.
     */
    override fun reset() {
        mMemoryProcessor.reset()
    }

    override fun getBackupFolderList(): List<String> {
        return mMemoryProcessor.getBackupFolderList()
    }

    override fun getWxTasks(owner: String): List<RoomBackupTaskAndProgress> {
        return mMemoryProcessor.getWxTasks(owner)
    }

}
