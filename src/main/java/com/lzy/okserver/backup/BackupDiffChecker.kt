/*
 * Reconciles a new list of backup progress entries (newTask) with a stored list (oldTask).
 * compareDiff4Backup matches entries by tag and sorts them into add, update and remove buckets.
 * Matched entries it leaves alone take on the stored state through copyValue.
 * compareDiffSimple4Backup matches by equals() instead and returns only unmatched new entries and
 * unfinished stored ones. It takes no lock, while compareDiff4Backup holds the old list's monitor
 * for its whole run.
 */
package com.lzy.okserver.backup

import android.util.Log
import com.lzy.okserver.roomdb.RoomBackupProgress
import com.lzy.okserver.roomdb.RoomBackupTaskAndProgress

object BackupDiffChecker {
    val TAG = BackupDiffChecker::class.java.simpleName

    /**
     * refresh backup : compare diff between backup  config and db
     */
    fun compareDiff4Backup(
        newTask: RoomBackupTaskAndProgress,
        oldTask: RoomBackupTaskAndProgress
    ): HashMap<String, ArrayList<RoomBackupProgress>> {
        // Other code that synchronizes on the same list cannot change it during the scan. The new
        // list is not locked.
        synchronized(oldTask.mProgressList) {
            val progresses: List<RoomBackupProgress> = newTask.mProgressList
            val backupTasks: List<RoomBackupProgress> = oldTask.mProgressList
            Log.d(
                TAG,
                "compareDiff4Backup " + progresses.size
            )
            Log.d(
                TAG,
                "compareDiff4Backup " + backupTasks.size
            )
            // If two entries share a tag, the later one takes the map slot, so a lookup by that
            // tag finds only that one.
            val backupConfigMap: HashMap<String?, RoomBackupProgress> = HashMap<String?, RoomBackupProgress>()
            val backupDBMap: HashMap<String?, RoomBackupProgress> = HashMap<String?, RoomBackupProgress>()
            for (listBean in progresses) {
                backupConfigMap.put(listBean.tag, listBean)
            }
            for (info in backupTasks) {
                backupDBMap.put(info.tag, info)
            }
            // The three keys "add", "update" and "remove" are always present, even when their
            // lists are empty.
            val map: HashMap<String, ArrayList<RoomBackupProgress>> =
                HashMap<String, ArrayList<RoomBackupProgress>>()
            val addedList: ArrayList<RoomBackupProgress> = ArrayList<RoomBackupProgress>()
            val updatedList: ArrayList<RoomBackupProgress> = ArrayList<RoomBackupProgress>()
            val removedList: ArrayList<RoomBackupProgress> = ArrayList<RoomBackupProgress>()
            map.put("add", addedList)
            map.put("update", updatedList)
            map.put("remove", removedList)
            // An exception is printed and swallowed, so the returned buckets may be only partly
            // filled.
            try {
                if (progresses.isEmpty()) {
                    removedList.addAll(backupTasks)
                } else {
                    // Example: old holds A (FINISH), B (not finished, lastModifiedTime 100) and C,
                    // while new holds A, B (lastModifiedTime 200) and D. A is finished, so it
                    // falls through to copyValue. B's stored time 100 is below 200, so the new B
                    // goes to "update". C has no match and goes to "remove". The second loop then
                    // puts D in "add".
                    for (dbTask in backupTasks) {
                        val diskTask: RoomBackupProgress? = backupConfigMap[dbTask.tag]
                        if (diskTask == null) {
                            removedList.add(dbTask)
                            continue
                        } else if (!(dbTask.status == RoomBackupProgress.FINISH) &&
                            (dbTask.lastModifiedTime < diskTask.lastModifiedTime || dbTask.totalSize != diskTask.totalSize)
                        ) {
                            // The update bucket gets the new entry, not the stored one. A stored
                            // entry with status FINISH never lands here.
                            updatedList.add(diskTask)
                            continue
                        }
                        // Reached when the stored entry is finished, or when its time and size
                        // still match. The new entry then takes the stored progress, status
                        // included.
                        copyValue(diskTask, dbTask)
                    }
                }
                if (backupTasks.isEmpty()) {
                    addedList.addAll(progresses)
                } else {
                    for (listBean in progresses) {
                        val task: RoomBackupProgress? = backupDBMap[listBean.tag]
                        if (task == null) {
                            addedList.add(listBean)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return map
        }
    }

    /**
     * Copies the stored progress values of [oldTask] onto [newTask].
     */
    fun copyValue(newTask: RoomBackupProgress, oldTask: RoomBackupProgress) {
        // Copies from the second argument onto the first. tag is not copied, so the target keeps
        // its own tag, but lastModifiedTime, totalSize and status are overwritten.
        newTask.currentSize = oldTask.currentSize
        newTask.date = oldTask.date
        newTask.encrypt = oldTask.encrypt
        newTask.encryptToken = oldTask.encryptToken
        newTask.endPosition = oldTask.endPosition
        newTask.exception = oldTask.exception
        newTask.executed = oldTask.executed
        newTask.extra1 = oldTask.extra1
        newTask.extra2 = oldTask.extra2
        newTask.extra3 = oldTask.extra3
        newTask.fileName = oldTask.fileName
        newTask.filePathFrom = oldTask.filePathFrom
        newTask.filePathTo = oldTask.filePathTo
        newTask.finishDate = oldTask.finishDate
        newTask.folder = oldTask.folder
        newTask.fraction = oldTask.fraction
        newTask.lastModifiedTime = oldTask.lastModifiedTime
        newTask.lastRefreshTime = oldTask.lastRefreshTime
        newTask.md5 = oldTask.md5
        newTask.parentRemotePath = oldTask.parentRemotePath
        newTask.pointInfo = oldTask.pointInfo
        newTask.preSize = oldTask.preSize
        newTask.previousPath = oldTask.previousPath
        newTask.priority = oldTask.priority
        newTask.request = oldTask.request
        newTask.speed = oldTask.speed
        newTask.status = oldTask.status
        newTask.step = oldTask.step
        newTask.totalSize = oldTask.totalSize
        newTask.url = oldTask.url
        newTask.uuid = oldTask.uuid
    }

    /**
     * : compare diff between backup  config and db
     */
    fun compareDiffSimple4Backup(
        newTask: RoomBackupTaskAndProgress,
        oldTask: RoomBackupTaskAndProgress
    ): Pair<List<RoomBackupProgress>, List<RoomBackupProgress>> {
        val backupTasksInDisk: List<RoomBackupProgress> = newTask.mProgressList
        val backupTasksInBakDB: List<RoomBackupProgress> = oldTask.mProgressList
        Log.d(
            TAG,
            "compareDiff4Backup backupTasksInDisk :" + backupTasksInDisk.size
        )
        Log.d(
            TAG,
            "compareDiff4Backup backupTasksInBakDB:" + backupTasksInBakDB.size
        )
        val pair: Pair<MutableList<RoomBackupProgress>, MutableList<RoomBackupProgress>> =
            Pair(mutableListOf(), mutableListOf())
        // An empty new list returns two empty lists even when entries are stored, so nothing is
        // reported as removed.
        if (backupTasksInDisk.isEmpty()) {
            return pair
        }
        if (backupTasksInBakDB.isEmpty()) {
            pair.first.addAll(backupTasksInDisk)
        } else {
            for (progress in backupTasksInDisk) {
                // indexOf scans the stored list once per new entry and stops at the first equal
                // entry, so any later duplicates are never matched.
                val index: Int = backupTasksInBakDB.indexOf(progress)
                if (index == -1) {
                    pair.first.add(progress)
                } else {
                    val target: RoomBackupProgress = backupTasksInBakDB.get(index)
                    if (target.status != RoomBackupProgress.FINISH) { // 如果本地有备份文件，但是还未完全备份成功，说明备份中断，此时只更新不新增
                        // Here the stored entry is returned, unlike the update bucket of
                        // compareDiff4Backup, which holds the new entry.
                        pair.second.add(target)
                    }
                }
            }
        }
        return pair
    }
}
