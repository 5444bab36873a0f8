/*
 * Wraps another IBackupTaskInternalProcessor and forwards every call to it unchanged, passing
 * arguments straight through and returning its results. Task state, persistence and the meaning of
 * each operation all live in mProcessor. Callers can hold this manager while the concrete
 * processor is chosen when it is constructed.
 */
package com.lzy.okserver.backup

import com.lzy.okserver.roomdb.RoomBackupTaskAndProgress

/**
 * This class holds no state besides mProcessor, so each call has exactly the effect of the same
 * call made on mProcessor.
 */
class BackupTaskManager(private val mProcessor: IBackupTaskInternalProcessor<RoomBackupTaskAndProgress>) :
    IBackupTaskInternalProcessor<RoomBackupTaskAndProgress> {
    override fun updateTaskWithoutSave(task: RoomBackupTaskAndProgress) {
        mProcessor.updateTaskWithoutSave(task)
    }

    override fun restore(owner: String) {
        mProcessor.restore(owner)
    }

    override fun reset() {
        mProcessor.reset()
    }

    override fun updateTaskProgress(task: RoomBackupTaskAndProgress) {
        mProcessor.updateTaskProgress(task)
    }

    override fun updateTaskState(task: RoomBackupTaskAndProgress) {
        mProcessor.updateTaskState(task)
    }

    override fun updateTasksProgress(tasks: List<RoomBackupTaskAndProgress>) {
        mProcessor.updateTasksProgress(tasks)
    }

    override fun updateTasksWithoutSave(tasks: List<RoomBackupTaskAndProgress>) {
        mProcessor.updateTasksWithoutSave(tasks)
    }

    /**
     * The refresh flag is passed through as given; what it changes is decided by mProcessor.
     */
    override fun addTasks(tasks: List<RoomBackupTaskAndProgress>, refresh: Boolean) {
        mProcessor.addTasks(tasks, refresh)
    }

    override fun addTask(task: RoomBackupTaskAndProgress, refresh: Boolean) {
        mProcessor.addTask(task, refresh)
    }

    override fun getTask(taskTag: String)=mProcessor.getTask(taskTag)

    override fun deleteTasks(tasks: List<RoomBackupTaskAndProgress>) {
        mProcessor.deleteTasks(tasks)
    }

    override fun deleteTask(task: RoomBackupTaskAndProgress) {
        mProcessor.deleteTask(task)
    }

    override fun deleteAll(owner: String) {
        mProcessor.deleteAll(owner)
    }

    override fun getAllTasks(owner: String)=mProcessor.getAllTasks(owner)

    override fun pauseAllTask() {
        mProcessor.pauseAllTask()
    }

    override fun pauseTasks(tasks: List<RoomBackupTaskAndProgress>) {
        mProcessor.pauseTasks(tasks)
    }

    override fun pauseTask(task: RoomBackupTaskAndProgress) {
        mProcessor.pauseTask(task)
    }

    /**
     * The return only forwards mProcessor's Unit result, so it behaves like a plain call.
     */
    override fun resumeTasks(tasks: List<RoomBackupTaskAndProgress>) {
        return mProcessor.resumeTasks(tasks)
    }

    override fun resumeTask(task: RoomBackupTaskAndProgress) {
        return mProcessor.resumeTask(task)
    }

    /**
     * Both listing calls pass mProcessor's return value through unchanged, so their result types
     * follow its declaration.
     */
    override fun getBackupFolderList()=mProcessor.getBackupFolderList()

    override fun getWxTasks(owner: String)=mProcessor.getWxTasks(owner)
}
