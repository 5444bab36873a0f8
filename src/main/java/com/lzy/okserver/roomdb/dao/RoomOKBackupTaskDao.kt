/*
 * Room data-access interface for the BackupRootTask table, with queries scoped by owner. Entity
 * methods write RoomOkBackupTask rows. The @Transaction queries return RoomBackupTaskAndProgress
 * relations, so each root task comes back with its progress rows. The two reset updates rewrite
 * status values in bulk for one owner.
 */
package com.lzy.okserver.roomdb.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.lzy.okserver.roomdb.RoomBackupTaskAndProgress
import com.lzy.okserver.roomdb.RoomOkBackupTask

@Dao
interface RoomOKBackupTaskDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(roomOkTask: RoomOkBackupTask):Unit

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(roomOkTasks: List<RoomOkBackupTask>):Unit

    @Delete
    fun delete(roomOkTask: RoomOkBackupTask): Int

    @Delete
    fun deleteAll(tasks: List<RoomOkBackupTask>): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(roomOkTask: RoomOkBackupTask): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateAll(roomOkTasks: List<RoomOkBackupTask>): Int

    @Query("SELECT * FROM BackupRootTask WHERE tag = :tag")
    fun queryByTag(tag: String): RoomOkBackupTask?

    @Query("UPDATE BackupRootTask SET status = 4 WHERE status = 1 and owner = :owner")
    fun resetTasksStatus(owner: String): Int

    /**
     * Only the status column changes: every row of this owner with status 2 is set to 0. Returns
     * the number of changed rows.
     */
    @Query("UPDATE BackupRootTask SET status = 0 WHERE status = 2 and owner = :owner")
    fun resetTasksRefreshTime(owner: String): Int

    @Transaction
    @Query( "SELECT * FROM BackupRootTask where owner =:owner")
    fun queryAllRoomBackupTasks(owner:String): List<RoomBackupTaskAndProgress>

    @Transaction
    @Query(   "SELECT * FROM BackupRootTask where owner =:owner and backupRootType = :backupRootType")
    fun queryFolderRoomBackupTasks(owner:String,backupRootType: Int): List<RoomBackupTaskAndProgress>

    @Transaction
    @Query( "SELECT * FROM BackupRootTask where owner =:owner and status = :status")
    fun queryAllRoomOkTasksByStatus(owner:String,status: Int): List<RoomBackupTaskAndProgress>

    /**
     * Overload of the status query that also filters by backupRootType; the three-argument call
     * selects it.
     */
    @Transaction
    @Query("SELECT * FROM BackupRootTask where owner =:owner and backupRootType = :backupRootType and status = :status")
    fun queryAllRoomOkTasksByStatus(owner: String, backupRootType: Int, status: Int):List<RoomBackupTaskAndProgress>

    @Transaction
    @Query("SELECT * FROM BackupRootTask where owner =:owner and (status = 1 or status = 3)")
    fun getRunningByOwner(owner:String): List<RoomBackupTaskAndProgress>

    /**
     * Matches on childTag rather than tag. Returns the number of rows removed, or 0 when none
     * match.
     */
    @Query("DELETE FROM BackupRootTask where childTag =:childTaskTag")
    fun deleteByChildTaskId(childTaskTag: String): Int

    @Query("DELETE FROM BackupRootTask where owner =:owner and filePath = :folder")
    fun deleteByFolder(owner: String, folder: String): Int

    /**
     * COUNT(*) always yields one row, so this returns 0, not null, when the owner has no rows in
     * that status.
     */
    @Query("SELECT COUNT(*) FROM BackupRootTask where owner =:owner and status = :status")
    fun getTaskCountByState(owner:String,status: Int): Int
}
