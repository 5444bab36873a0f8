/*
 * Room data-access interface for the base_tasks table, which keeps tasks of several RoomOkTaskType
 * kinds side by side, so most queries filter by owner and taskType. Entity methods save, update
 * and delete RoomOkTask rows. The @Transaction reads return RoomOkTaskAndProgress relations that
 * bundle each task with its progress.
 */
package com.lzy.okserver.roomdb.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.lzy.okserver.roomdb.RoomOkTask
import com.lzy.okserver.roomdb.RoomOkTaskAndProgress
import com.lzy.okserver.roomdb.RoomOkTaskType

@Dao
interface RoomOkTaskDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(roomOkTask: RoomOkTask):Unit

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(roomOkTasks: List<RoomOkTask>):Unit

    @Delete
    fun delete(roomOkTask: RoomOkTask): Int

    @Delete
    fun deleteAll(tasks: List<RoomOkTask>): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(roomOkTask: RoomOkTask): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateAll(roomOkTasks: List<RoomOkTask>): Int

    /**
     * Scoped to one owner and one task type, so tasks of other types in the same table keep their
     * status. Returns the number of changed rows.
     */
    @Query("UPDATE base_tasks SET status = 4 WHERE status = 1 and taskType =:taskType and owner = :owner")
    fun resetTasksStatus(owner:String,taskType: RoomOkTaskType): Int

    @Query("UPDATE base_tasks SET status = 0 WHERE status = 2 and taskType =:taskType and owner = :owner")
    fun resetTasksRefreshTime(owner:String,taskType: RoomOkTaskType): Int

    @Transaction
    @Query("SELECT * FROM base_tasks where owner = :owner")
    fun queryAllRoomOkTasks(owner:String): List<RoomOkTaskAndProgress>

    @Transaction
    @Query("SELECT * FROM base_tasks where owner = :owner and taskType =:taskType")
    fun queryAllRoomOkTasks(owner:String,taskType: RoomOkTaskType): List<RoomOkTaskAndProgress>

    @Transaction
    @Query("SELECT * FROM base_tasks where owner = :owner and taskType =:taskType and status = :status")
    fun queryAllRoomOkTasksByStatus(owner:String,taskType: RoomOkTaskType, status: Int):List<RoomOkTaskAndProgress>

    /**
     * There is no owner filter, so running rows of this type are returned for every owner.
     */
    @Query("SELECT * FROM base_tasks where taskType =:taskType and (status = 1 or status = 3)")
    fun getRunning(taskType: RoomOkTaskType): List<RoomOkTaskAndProgress>

    @Query("SELECT * FROM base_tasks where owner =:owner and taskType =:taskType and (status = 1 or status = 3)")
    fun getRunningByOwner(owner:String,taskType: RoomOkTaskType): List<RoomOkTaskAndProgress>

    @Query("DELETE FROM base_tasks where childTag =:childTaskTag")
    fun deleteByChildTaskId(childTaskTag: String): Int

    /**
     * The parameter order is status, taskType, owner, unlike the owner-first methods. Room binds
     * parameters by name, so only the call sites must match this order.
     */
    @Query("DELETE FROM base_tasks where owner=:owner and taskType=:taskType and status=:status")
    fun deleteByState(status: Int, taskType: RoomOkTaskType, owner: String): Int

    @Query("SELECT COUNT(*) FROM base_tasks where owner =:owner and status = :status and taskType =:taskType")
    fun getTaskCountByState(owner:String,taskType:RoomOkTaskType, status: Int): Int

    /**
     * This deleteAll overload deletes by owner and task type in SQL. The other overload takes
     * entity objects and deletes them by primary key.
     */
    @Query("DELETE FROM base_tasks where owner =:owner and taskType =:taskType")
    fun deleteAll(taskType: RoomOkTaskType, owner: String): Int

    /**
     * Removes the row with this tag whatever its owner or type. Returns 0 when no such row exists.
     */
    @Query("DELETE FROM base_tasks where tag = :taskTag")
    fun deleteByTag(taskTag: String): Int
}
