/*
 * Room data-access interface for the TaskProgress table, parallel to RoomBackupProgressDao but
 * keyed by tag. Rows are written as entities with REPLACE on conflict and are read or removed by
 * tag, owner or status.
 */
package com.lzy.okserver.roomdb.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lzy.okserver.roomdb.RoomProgress

@Dao
interface RoomProgressDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(roomProgress: RoomProgress)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(roomProgresses: List<RoomProgress>)

    @Delete
    fun delete(roomProgress: RoomProgress):Int

    @Delete
    fun deleteAll(roomProgresses: List<RoomProgress>): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(roomProgress: RoomProgress): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateAll(roomProgresses: List<RoomProgress>): Int

    /**
     * Returns null when no progress row has this tag.
     */
    @Query("SELECT * FROM TaskProgress WHERE tag = :tag")
    fun queryByTag(tag: String): RoomProgress?

    @Query("SELECT * FROM TaskProgress WHERE owner = :owner")
    fun queryByTaskOwner(owner: String): List<RoomProgress>

    //!return List may be too large causing out of memory
    @Query("SELECT * FROM TaskProgress WHERE owner = :owner AND status = :status")
    fun queryAllTasksByStatus(owner: String, status: Int): List<RoomProgress>

    /**
     * The status values 1 and 3 are written into the SQL and match the running queries of the task
     * DAOs.
     */
    @Query("SELECT * From TaskProgress where owner =:owner and (status = 1 or status = 3)")
    fun getRunningByOwner(owner:String): List<RoomProgress>

    @Query("DELETE FROM TaskProgress WHERE tag=:tag")
    fun deleteByTag(tag: String): Int

    @Query("DELETE FROM TaskProgress WHERE owner=:owner and status=:status")
    fun deleteByState(owner: String, status: Int): Int

    /**
     * Removes all of this owner's progress rows in any status and returns how many were deleted.
     */
    @Query("DELETE FROM TaskProgress WHERE owner=:owner")
    fun deleteByOwnerTaskId(owner: String): Int
}
