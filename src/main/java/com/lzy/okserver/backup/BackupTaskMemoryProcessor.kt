/*
 * Keeps backup tasks in memory in two insertion-ordered maps keyed by tag, split by backup type,
 * each guarded by its own lock. Adds route a task by its type, lookups and deletes try the folder
 * map before the other one, and list queries copy values out while holding the lock. Pause and
 * resume only rewrite the status of the task object passed in, while the update hooks and restore
 * do nothing, so saving to storage is left to a wrapping processor.
 */
package com.lzy.okserver.backup

import android.util.Log
import com.lzy.okserver.roomdb.RoomBackupTaskAndProgress
import com.lzy.okserver.roomdb.RoomOkBackupTask

/**
 * 数据库上传文件列表的内存化
 *
 */
class BackupTaskMemoryProcessor : IBackupTaskInternalProcessor<RoomBackupTaskAndProgress> {
    override fun updateTaskWithoutSave(task: RoomBackupTaskAndProgress) {
        updateTaskState(task)
    }

    override fun updateTaskProgress(task: RoomBackupTaskAndProgress) {
    }

    override fun updateTaskState(task: RoomBackupTaskAndProgress) {
    }

    /**
     * Holds tasks with backup type below 1000. Putting a tag that is already present replaces the
     * value but keeps its original place in iteration order.
     */
    private val folderTaskList = LinkedHashMap<String, RoomBackupTaskAndProgress>()
    private val wxTaskList = LinkedHashMap<String, RoomBackupTaskAndProgress>()

    /**
     * The refresh flag is not read. Each task goes through addTask, so the map's lock is taken
     * once per task.
     */
    override fun addTasks(tasks: List<RoomBackupTaskAndProgress>, refresh: Boolean) {
        for (task in tasks) {
            addTask(task)
        }
    }

    /**
     * Only one map is written, so if a tag's type changes between adds, the old entry stays in the
     * other map.
     */
    override fun addTask(task: RoomBackupTaskAndProgress, refresh: Boolean) {
        // 1000 及以上为微信备份类型
        if (task.mRoomOkTask.backupType >= 1000) {
            synchronized(wxTaskList) {
                wxTaskList.put(task.tag, task)
            }
        } else {
            synchronized(folderTaskList) {
                folderTaskList.put(task.tag, task)
            }
        }
    }

    /**
     * If both maps hold the tag, the folder entry is returned.
     */
    override fun getTask(taskTag: String): RoomBackupTaskAndProgress? {
        return synchronized(folderTaskList) { folderTaskList[taskTag] }
            ?: synchronized(wxTaskList) { wxTaskList[taskTag] }
    }

    /**
     * remove returns the old value or null, so the second map is tried only when the folder map
     * had no entry for the tag.
     */
    override fun deleteTask(task: RoomBackupTaskAndProgress) {
        synchronized(folderTaskList) {
            folderTaskList.remove(task.tag)
        } ?: synchronized(wxTaskList) {
            wxTaskList.remove(task.tag)
        }
    }

    override fun deleteTasks(tasks: List<RoomBackupTaskAndProgress>) {
        for (task in tasks) {
            deleteTask(task)
        }
    }

    override fun deleteAll(owner: String) {
        synchronized(folderTaskList) {
            folderTaskList.clear()
        }
        synchronized(wxTaskList) {
            wxTaskList.clear()
        }
    }

    /**
     * The result lists folder tasks before the others, each group in insertion order. The two
     * copies are taken under separate locks, so a change made between them may show up in only one
     * group.
     */
    override fun getAllTasks(owner: String): List<RoomBackupTaskAndProgress> {
        val list = ArrayList<RoomBackupTaskAndProgress>()
        synchronized(folderTaskList) {
            list.addAll(folderTaskList.values)
        }
        synchronized(wxTaskList) {
            list.addAll(wxTaskList.values)
        }
        return list
    }

    override fun updateTasksProgress(tasks: List<RoomBackupTaskAndProgress>) {
        TODO("Not yet implemented")
    }

    override fun updateTasksWithoutSave(tasks: List<RoomBackupTaskAndProgress>) {
        for (task in tasks) {
            updateTaskState(task)
        }
    }

    override fun pauseTasks(tasks: List<RoomBackupTaskAndProgress>) {
        for (task in tasks) {
            pauseTask(task)
        }
    }

    /**
     * This changes the given object in place, and a finished task keeps its status.
     */
    override fun pauseTask(task: RoomBackupTaskAndProgress) {
        // 5：已完成，3：暂停
        if (task.mRoomOkTask.status != RoomOkBackupTask.FINISH) {
            task.mRoomOkTask.status = RoomOkBackupTask.PAUSE
        }
    }

    override fun pauseAllTask() {
    }

    override fun resumeTasks(tasks: List<RoomBackupTaskAndProgress>) {
        Log.d("OkGo", "resumeAllTask:" + tasks.size)
        for (task in tasks) {
            resumeTask(task)
        }
    }

    /**
     * Every status other than finished, including paused, becomes waiting.
     */
    override fun resumeTask(task: RoomBackupTaskAndProgress) {
        Log.d("OkGo", "resumeTask:" + task.mRoomOkTask.fileName)
        // 5：已完成，1：等待
        if (task.mRoomOkTask.status != RoomOkBackupTask.FINISH) {
            task.mRoomOkTask.status = RoomOkBackupTask.WAITING
        }
    }

    override fun restore(owner: String) {
    }

    override fun reset() {
        synchronized(folderTaskList) {
            folderTaskList.clear()
        }
        synchronized(wxTaskList) {
            wxTaskList.clear()
        }
    }

    /**
     * Only type 0 entries add their folder. Other types below 1000 stay in the map but are skipped
     * here.
     */
    override fun getBackupFolderList(): List<String> {
        val list = ArrayList<String>()
        synchronized(folderTaskList) {
            for (task in folderTaskList.values) {
                // 0 为文件夹备份类型
                if (task.mRoomOkTask.backupType == 0) {
                    list.add(task.mRoomOkTask.folder)
                }
            }
        }
        return list
    }

    override fun getWxTasks(owner: String): List<RoomBackupTaskAndProgress> {
        val list = ArrayList<RoomBackupTaskAndProgress>()
        synchronized(wxTaskList) {
            list.addAll(wxTaskList.values)
        }
        return list
    }

}
