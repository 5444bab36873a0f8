/*
 * Describes one general task row in room_okgo_task. Constructor values identify the task and its
 * paths, while mutable fields carry progress, state and timing that callers update and save back.
 * The composite index on owner, taskType, date and finishDate must stay in step with the index
 * MIGRATION_5_6 creates.
 */
package com.lzy.okserver.roomdb

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 通用任务描述实体类
 *
 * 备份上传/备份下载   @see [RoomOkBackupTask]
 */
@Entity(tableName = "room_okgo_task", indices = [Index(value = ["owner", "taskType", "date", "finishDate"])])
data class RoomOkTask(
    @PrimaryKey @JvmField val tag: String,
    @JvmField val owner: String,
    @JvmField val dir: Boolean = false,
    @JvmField var fileName: String,
    @JvmField val filePathFrom: String,
    @JvmField var filePathTo: String = "",
    @JvmField val uuid: String?
) {
    /**
     * @see [RoomOkTaskType]
     */
    @JvmField
    var taskType: RoomOkTaskType = RoomOkTaskType.HTTP_DOWNLOAD
    /**
     * @see [RoomOkTaskKind]
     */
    @JvmField
    var taskKindClass: RoomOkTaskKind? = null
    @JvmField
    var encrypt: Boolean = false
    @JvmField
    var encryptToken: String? = null
    // Progress
    @JvmField
    var currentSize: Long = 0  //任务已处理数据长度
    @JvmField
    var totalSize: Long = 0    //任务总长度
    @JvmField
    var fraction: Float = 0f
    @JvmField
    var priority: Long = 0
    /**
     * Volatile so that a status change written on one thread is seen by others reading it without
     * locking. Values are the constants below, from NONE = 0 to FINISH = 5.
     */
    @Volatile
    @JvmField
    var status: Int = NONE
    /**
     * @see REASON_BY_USER
     * @see REASON_NORMAL
     */
    @JvmField
    var taskStateReason: Int = 0
    @JvmField
    var lastModified: Long = 0
    @JvmField
    var date: Long = 0
    @JvmField
    var finishDate: Long = 0
    @JvmField
    var duration: Long = 0
    @JvmField
    var childTaskId: String = ""
    @JvmField
    var extra1: Serializable? = null
    @JvmField
    var extra2: Serializable? = null
    @JvmField
    var extra3: Serializable? = null
    @JvmField
    var exception: Throwable? = null

    companion object {
        const val NONE = 0
        const val WAITING = 1
        const val LOADING = 2
        const val PAUSE = 3
        const val ERROR = 4
        const val FINISH = 5

        // 用户正常暂停
        const val REASON_BY_USER = 1
        /**
         * Equals the DEFAULT 0 that MIGRATION_2_3 gives taskStateReason, so rows migrated from
         * older versions read as REASON_NORMAL.
         */
        const val REASON_NORMAL = 0
    }

}
