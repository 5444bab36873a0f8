/*
 * Persists backup tasks through Room: each RoomBackupTaskAndProgress pairs one parent task row
 * (mRoomOkTask) with a list of progress rows (mProgressList), and the parent-level methods split
 * that pair and write both tables. Writes that touch both tables run inside roomRunTransaction, so
 * a failure leaves neither table half-changed. Child-level methods act on progress rows alone,
 * through single DAO calls. Reads return DAO query results directly, filtered by owner, status or
 * tag, and both DAOs come from the RoomOkDataBase singleton.
 */
package com.lzy.okserver.backup

import com.lzy.okserver.roomdb.RoomBackupProgress
import com.lzy.okserver.roomdb.RoomBackupTaskAndProgress
import com.lzy.okserver.roomdb.RoomOkDataBase

class BackupTaskDbProcessor : IBackupTaskDbProcessor<RoomBackupTaskAndProgress, RoomBackupProgress> {

    /**
     * Fetched lazily, so the database singleton is first touched on the first DAO call; Kotlin's
     * default lazy is synchronized, so concurrent first calls share one instance.
     */
    private val mRoomOkTaskDao by lazy { RoomOkDataBase.getInstance().roomBackupTaskDao }
    private val mRoomProgressDao by lazy { RoomOkDataBase.getInstance().roomBackupProgressDao }

    override fun addTasks(tasks: List<RoomBackupTaskAndProgress>) {
        val roomOkTasks = tasks.map { it.mRoomOkTask }
        // Progress rows of all tasks are flattened into one list, e.g. two tasks with 3 and 2 rows
        // give 5 rows written by a single saveAll.
        val progressList = tasks.flatMap { it.mProgressList }
        roomRunTransaction {
            // Progress rows are written before parent rows here, as in addTask and the delete
            // methods, while the update methods write parents first.
            mRoomProgressDao.saveAll(progressList)
            mRoomOkTaskDao.saveAll(roomOkTasks)
        }
    }

    override fun addTask(task: RoomBackupTaskAndProgress) {
        roomRunTransaction {
            mRoomProgressDao.saveAll(task.mProgressList)
            mRoomOkTaskDao.save(task.mRoomOkTask)
        }
    }

    override fun deleteTasks(tasks: List<RoomBackupTaskAndProgress>) {
        val roomOkTasks = tasks.map { it.mRoomOkTask }
        val progressList = tasks.flatMap { it.mProgressList }
        roomRunTransaction {
            mRoomProgressDao.deleteAll(progressList)
            mRoomOkTaskDao.deleteAll(roomOkTasks)
        }
    }

    override fun deleteTask(task: RoomBackupTaskAndProgress) {
        roomRunTransaction {
            mRoomProgressDao.deleteAll(task.mProgressList)
            mRoomOkTaskDao.delete(task.mRoomOkTask)
        }
    }

    /**
     * Reads the owner's full task list first, then deletes every parent row and progress row it
     * returned inside one transaction.
     */
    override fun deleteAll(owner: String) {
        val allTasks = getAllTasks(owner)
        val roomOkTasks = allTasks.map { it.mRoomOkTask }
        val progressList = allTasks.flatMap { it.mProgressList }
        roomRunTransaction {
            mRoomProgressDao.deleteAll(progressList)
            mRoomOkTaskDao.deleteAll(roomOkTasks)
        }
    }

    override fun deleteTasksByState(owner: String, state: Int) {}

    override fun getAllTasks(owner: String) = mRoomOkTaskDao.queryAllRoomBackupTasks(owner)

    /**
     * Same query as getTaskListByState with the status fixed at 5.
     */
    override fun getFinishTasks(owner: String)=mRoomOkTaskDao.queryAllRoomOkTasksByStatus(owner,5)

    override fun getRunningTasks(owner: String) = mRoomOkTaskDao.getRunningByOwner(owner)

    override fun updateTasksProgress(tasks: List<RoomBackupTaskAndProgress>) {
        val roomOkTasks = tasks.map { it.mRoomOkTask }
        val roomProgressList = tasks.flatMap { it.mProgressList }
        roomRunTransaction {
            mRoomOkTaskDao.saveAll(roomOkTasks)
            mRoomProgressDao.saveAll(roomProgressList)
        }
    }

    override fun getTask(taskTag: String): RoomBackupTaskAndProgress? = null

    override fun getTaskCountByState(owner: String, state: Int) =
        mRoomOkTaskDao.getTaskCountByState(owner, state)

    override fun getTaskListByState(
        owner: String,
        state: Int
    ) = mRoomOkTaskDao.queryAllRoomOkTasksByStatus(owner, state)

    /**
     * Unlike updateTasksProgress, which calls saveAll, this uses the DAOs' update calls for the
     * parent and its progress rows.
     */
    override fun updateTaskProgress(task: RoomBackupTaskAndProgress) {
        roomRunTransaction {
            mRoomOkTaskDao.update(task.mRoomOkTask)
            mRoomProgressDao.updateAll(task.mProgressList)
        }
    }

    override fun resetTasksStatus(owner: String) {
        mRoomOkTaskDao.resetTasksStatus(owner)
    }

    override fun resetTasksLastRefreshTime(owner: String) {
        mRoomOkTaskDao.resetTasksRefreshTime(owner)
    }

    /**
     * Writes only the parent row, outside a transaction; progress rows stay as stored.
     */
    override fun updateParentTask(task: RoomBackupTaskAndProgress) {
        mRoomOkTaskDao.update(task.mRoomOkTask)
    }

    override fun updateParentTasks(tasks: List<RoomBackupTaskAndProgress>) {
        val roomOkTasks = tasks.map { it.mRoomOkTask }
        roomRunTransaction {
            mRoomOkTaskDao.updateAll(roomOkTasks)
        }
    }

    /**
     * Child methods change the progress table only and never touch parent task rows.
     */
    override fun addChildTask(task: RoomBackupProgress) {
        mRoomProgressDao.save(task)
    }

    override fun addChildTasks(tasks: List<RoomBackupProgress>) {
        mRoomProgressDao.saveAll(tasks)
    }

    override fun getChildTask(taskTag: String)=mRoomProgressDao.queryByTag(taskTag)

    override fun getChildAllTasks(owner: String)=mRoomProgressDao.queryByTaskOwner(owner)

    override fun getChildTaskListByState(
        owner: String,
        state: Int
    )=mRoomProgressDao.queryAllTasksByStatus(owner, state)

    override fun deleteChildTask(task: RoomBackupProgress) {
        mRoomProgressDao.delete(task)
    }

    override fun deleteChildTasks(tasks: List<RoomBackupProgress>) {
        mRoomProgressDao.deleteAll(tasks)
    }

    override fun deleteChildTasksByState(owner: String, state: Int) {
        mRoomProgressDao.deleteByState(owner, state)
    }

    override fun deleteChildAll(owner: String) {
        mRoomProgressDao.deleteByOwnerTaskId(owner)
    }

    /**
     * Progress-table counterpart of getFinishTasks, with the same fixed status 5.
     */
    override fun getAllFinishTasks(owner: String)=mRoomProgressDao.queryAllTasksByStatus(owner,5)

    override fun getAllRunningTasks(owner: String)=mRoomProgressDao.getRunningByOwner(owner)

    /**
     * Uses save, the same DAO call as addChildTask, not an update call.
     */
    override fun updateChildTaskProgress(task: RoomBackupProgress) {
        mRoomProgressDao.save(task)
    }

    override fun updateChildTasksProgress(tasks: List<RoomBackupProgress>) {
        mRoomProgressDao.saveAll(tasks)
    }

    /**
     * Room's runInTransaction commits only if method returns normally; an exception from any DAO
     * call rolls back every write in the block and is rethrown to the caller.
     */
    private fun roomRunTransaction(method: () -> Unit) {
        RoomOkDataBase.getInstance().runInTransaction {
            method()
        }
    }
}
