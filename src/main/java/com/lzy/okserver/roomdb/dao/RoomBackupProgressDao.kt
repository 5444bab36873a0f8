/*
 * Room data-access interface for the BackupProgress table; Room generates the implementation. Rows
 * are written as whole entities and are read or removed by rootTag, owner or status.
 */
package com.lzy.okserver.roomdb.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lzy.okserver.roomdb.RoomBackupProgress

@Dao
interface RoomBackupProgressDao {
    /**
     * REPLACE means a row with the same primary key is overwritten instead of raising a conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(roomProgress: RoomBackupProgress)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(roomProgresses: List<RoomBackupProgress>)

    @Delete
    fun delete(roomProgress: RoomBackupProgress):Int

    @Delete
    fun deleteAll(roomProgresses: List<RoomBackupProgress>): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(roomProgress: RoomBackupProgress): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateAll(roomProgresses: List<RoomBackupProgress>): Int

    /**
     * Returns null when no row has this rootTag.
     */
    @Query("SELECT * FROM BackupProgress WHERE rootTag = :tag")
    fun queryByTag(tag: String): RoomBackupProgress?

    @Query("SELECT * FROM BackupProgress WHERE owner = :owner")
    fun queryByTaskOwner(owner: String): List<RoomBackupProgress>

    @Query("SELECT * FROM BackupProgress WHERE owner = :owner AND status = :status")
    fun queryAllTasksByStatus(owner: String, status: Int): List<RoomBackupProgress>

    /**
     * The status values 1 and 3 are written into the SQL. The running queries of the other DAOs
     * use the same pair, so all of them must change together.
     */
    @Query("SELECT * FROM BackupProgress WHERE owner = :owner AND (status = 1 or status = 3)")
    fun getRunningByOwner(owner: String): List<RoomBackupProgress>

    @Query("DELETE FROM BackupProgress WHERE owner = :owner")
    fun deleteByOwnerTaskId(owner: String): Int

    @Query("DELETE FROM BackupProgress WHERE rootTag = :tag")
    fun deleteByTag(tag:String): Int

    @Query("DELETE FROM BackupProgress WHERE owner=:owner and status=:status")
    fun deleteByState(owner: String, status: Int): Int
}
