/*
 * Implements ITaskDbProcessor on Room. Each parent is a RoomOkTaskAndProgress that pairs an
 * mRoomOkTask row with its mProgressList of RoomProgress rows. Parent queries use roomOkTaskDao
 * and child queries use roomProgressDao; both are taken lazily from the RoomOkDataBase singleton.
 * Writes that touch both tables run through roomRunTransaction, so a parent and its children
 * commit or roll back together. Adds and deletes handle the progress rows before the parent row.
 */
package com.lzy.okserver.manager

import android.util.Log
import com.lzy.okserver.roomdb.RoomOkDataBase
import com.lzy.okserver.roomdb.RoomOkTaskAndProgress
import com.lzy.okserver.roomdb.RoomOkTaskType
import com.lzy.okserver.roomdb.RoomProgress

class OkTaskDbProcessor : ITaskDbProcessor<RoomOkTaskAndProgress,RoomProgress> {

    /**
     * Because of lazy, the database singleton is first reached when a method uses a DAO, not when
     * this class is constructed.
     */
    private val mRoomOkTaskDao by lazy {
        RoomOkDataBase.getInstance().roomOkTaskDao
    }
    private val mRoomProgressDao by lazy {
        RoomOkDataBase.getInstance().roomProgressDao
    }

    override fun getTask(taskTag: String): RoomOkTaskAndProgress? {
        return null
    }

    override fun updateTasksProgress(tasks: List<RoomOkTaskAndProgress>) {

        // The parent rows and the flattened child rows are collected into two lists, so each DAO
        // writes its table in one batch call.
        val parentTasks = ArrayList(tasks.map {
            it.mRoomOkTask
        })
        val childTasks = ArrayList(tasks.flatMap {
            it.mProgressList
        })
        roomRunTransaction {
            mRoomOkTaskDao.saveAll(parentTasks)
            mRoomProgressDao.saveAll(childTasks)
        }
    }

    override fun getTaskListByState(
        taskType: RoomOkTaskType,
        owner: String,
        state: Int
    ): List<RoomOkTaskAndProgress> {
        // The state is passed straight to the DAO. getFinishTasks is this same query with the
        // state fixed at 5.
        return mRoomOkTaskDao.queryAllRoomOkTasksByStatus(owner, taskType, state)
    }

    override fun getRunningTasks(taskType: RoomOkTaskType, owner: String): List<RoomOkTaskAndProgress> {
        return mRoomOkTaskDao.getRunningByOwner(owner, taskType)
    }

    override fun getFinishTasks(taskType: RoomOkTaskType, owner: String): List<RoomOkTaskAndProgress> {
        return mRoomOkTaskDao.queryAllRoomOkTasksByStatus(
            owner,
            taskType,
            5
        )
    }

    override fun getAllTasks(taskType: RoomOkTaskType, owner: String): List<RoomOkTaskAndProgress> {
        return mRoomOkTaskDao.queryAllRoomOkTasks(
            owner,
            taskType
        )
    }

    /**
     * Counts as finished at the child level when the state is 5, across every task type of this
     * owner.
     */
    override fun getAllFinishTasks(owner: String): List<RoomProgress> {
        return mRoomProgressDao.queryAllTasksByStatus(owner, 5)
    }

    override fun getAllRunningTasks(owner: String): List<RoomProgress> {
        return mRoomProgressDao.getRunningByOwner(owner)
    }

    override fun getChildAllTasks(owner: String): List<RoomProgress> {
        return mRoomProgressDao.queryByTaskOwner(owner)
    }

    override fun getChildTaskListByState(owner: String, state: Int): List<RoomProgress> {
        return mRoomProgressDao.queryAllTasksByStatus(owner, state)
    }

    override fun deleteTasksByState(taskType: RoomOkTaskType, owner: String, state: Int) {
    }

    override fun deleteAll(taskType: RoomOkTaskType, owner: String) {
        // Loads every parent of this type and owner with its progress rows, then deletes the
        // children before the parents in one transaction. If nothing matches, both deletes receive
        // empty lists.
        with(getAllTasks(taskType, owner)) {
            val childTasks = ArrayList<RoomProgress>(this.flatMap {
                it.mProgressList
            })
            val parentTasks = ArrayList(this.map {
                it.mRoomOkTask
            })
            roomRunTransaction {
                mRoomProgressDao.deleteAll(childTasks)
                mRoomOkTaskDao.deleteAll(parentTasks)
            }
        }
    }

    override fun getTaskCountByState(taskType: RoomOkTaskType, owner: String, state: Int): Int {
        return mRoomOkTaskDao.getTaskCountByState(owner, taskType, state)
    }

    override fun resetTasksLastRefreshTime(taskType: RoomOkTaskType, owner: String) {
        mRoomOkTaskDao.resetTasksRefreshTime(owner, taskType)
    }

    override fun resetTasksStatus(taskType: RoomOkTaskType, owner: String) {
        mRoomOkTaskDao.resetTasksStatus(owner, taskType)
    }

    /**
     * Removes child rows by owner only and leaves the parent rows in place.
     */
    override fun deleteChildAll(owner: String) {
        mRoomProgressDao.deleteByOwnerTaskId(owner)
    }

    override fun deleteChildTasksByState(owner: String, state: Int) {
        mRoomProgressDao.deleteByState(owner, state)
    }

    override fun deleteChildTask(task: RoomProgress) {
        mRoomProgressDao.delete(task)
    }

    override fun deleteChildTasks(tasks: List<RoomProgress>) {
        mRoomProgressDao.deleteAll(tasks)
    }

    override fun getChildTask(taskTag: String): RoomProgress? = mRoomProgressDao.queryByTag(taskTag)

    override fun addChildTask(task: RoomProgress) {
        mRoomProgressDao.save(task)
    }

    override fun addChildTasks(tasks: List<RoomProgress>) {
        mRoomProgressDao.saveAll(tasks)
    }

    /**
     * Writes only progress rows, in a single DAO call with no roomRunTransaction wrapper.
     */
    override fun updateAllTasksProgress(tasks: List<RoomProgress>) {
        mRoomProgressDao.updateAll(tasks)
    }

    override fun updateChildTaskProgress(task: RoomProgress) {
        mRoomProgressDao.update(task)
    }

    /**
     * Writes only each task's parent row; mProgressList is ignored.
     */
    override fun updateParentTasks(tasks: List<RoomOkTaskAndProgress>) {
        var s = System.currentTimeMillis()
        val list = ArrayList(
            tasks.map {
                it.mRoomOkTask
            }
        )
        roomRunTransaction {
            mRoomOkTaskDao.updateAll(list)
        }
        // Logs the elapsed milliseconds for the batch update.
        Log.d("dzp", "updateParentTasks:${System.currentTimeMillis() - s} ms")
    }

    /**
     * Updates only the parent row, outside any transaction.
     */
    override fun updateParentTask(task: RoomOkTaskAndProgress) {
        mRoomOkTaskDao.update(task.mRoomOkTask)
    }

    /**
     * Deletes the children before the parent so that neither removal commits without the other.
     */
    override fun deleteTask(task: RoomOkTaskAndProgress) {
        roomRunTransaction {
            mRoomProgressDao.deleteAll(task.mProgressList)
            mRoomOkTaskDao.delete(task.mRoomOkTask)
        }
    }

    override fun deleteTasks(tasks: List<RoomOkTaskAndProgress>) {
        val roomOkTasks = ArrayList(tasks.map {
            it.mRoomOkTask
        })
        val roomProgressList = ArrayList(tasks.flatMap {
            it.mProgressList
        })
        roomRunTransaction {
            mRoomProgressDao.deleteAll(roomProgressList)
            mRoomOkTaskDao.deleteAll(roomOkTasks)
        }
    }

    /**
     * Saves the progress rows and then the parent row inside one transaction.
     */
    override fun addTask(task: RoomOkTaskAndProgress) {
        roomRunTransaction {
            mRoomProgressDao.saveAll(task.mProgressList)
            mRoomOkTaskDao.save(task.mRoomOkTask)
        }
    }

    override fun addTasks(tasks: List<RoomOkTaskAndProgress>) {
        val roomOkTasks = ArrayList(tasks.map { it.mRoomOkTask })
        val progressList = ArrayList(tasks.flatMap { it.mProgressList })
        roomRunTransaction {
            // Both log lines measure from this one start, so the second duration includes the
            // first. Integer division by 1000 truncates, so 1800 ms is logged as 1 s.
            val start = System.currentTimeMillis()
            mRoomProgressDao.saveAll(progressList)
            Log.d("dzp", "mRoomProgressDao.saveAll(progressList):${(System.currentTimeMillis() - start) / 1000} s")
            mRoomOkTaskDao.saveAll(roomOkTasks)
            Log.d("dzp", "mRoomOkTaskDao.saveAll(roomOkTasks):${(System.currentTimeMillis() - start) / 1000} s")
        }
    }

    /**
     * Unlike updateTasksProgress, which calls saveAll, this uses update for both the parent row
     * and its progress rows.
     */
    override fun updateTaskProgress(task: RoomOkTaskAndProgress) {
        roomRunTransaction {
            mRoomOkTaskDao.update(task.mRoomOkTask)
            mRoomProgressDao.updateAll(task.mProgressList)
        }
    }

    /**
     * Runs the block through Room's runInTransaction on the singleton database. An exception
     * thrown inside the block rolls back every write made in it.
     */
    private fun roomRunTransaction(method: () -> Unit) {
        RoomOkDataBase.getInstance().runInTransaction {
            method()
        }
    }
}
