/*
 * Room entity for one backup task row, keyed by tag. Its companion holds the status codes that
 * RoomBackupProgressTreeNode and RoomBackupTaskAndProgress compare against, plus the reason codes
 * for taskStateReason. RoomBackupTaskAndProgress.calculate and calculateProgress write the
 * progress columns (totalSize, currentSize, fraction, exception). Room can store the Throwable and
 * Serializable columns only through type converters.
 */
package com.lzy.okserver.roomdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
data class RoomOkBackupTask(
        @PrimaryKey
        @JvmField
        val tag: String,
        @JvmField
        val owner: String,
        @JvmField
        val dir: Boolean = false,
        @JvmField
        val fileName: String,
        @JvmField
        val filePathFrom: String,
        @JvmField
        var filePathTo: String = "",
        @JvmField
        val uuid: String?) {
    companion object{
        //文件
         const val NONE = 0 // 初始化
         const val WAITING = 1 //等待
         const val LOADING = 2 //下载中
         const val PAUSE = 3 //暂停
         const val ERROR = 4 //错误
         const val FINISH = 5//完成

         //是否操作后发生的状态改变
         const val REASON_NORMAL = 0
         const val REASON_BY_USER = 1
    }

    @ColumnInfo(name = "totalSize")
    @JvmField
    var totalSize: Long = 0L//总大小

    @ColumnInfo(name = "current_size")
    @JvmField
    var currentSize: Long = 0L //当前进度

    @ColumnInfo(name = "fraction")
    @JvmField
    var fraction: Float = 0F //当前进度值

    @ColumnInfo(name = "backup_type")
    @JvmField
    var backupType = 0

    @ColumnInfo(name = "enable")
    @JvmField
    var enable = false//是否起用

    @ColumnInfo(name = "last_modified")
    @JvmField
    var lastModified: Long = 0L//文件最后修改时间

    @ColumnInfo(name = "folder")
    @JvmField
    var folder = ""

    @ColumnInfo(name = "child_task_id")
    @JvmField
    var childTaskId = ""

    @ColumnInfo(name = "enccrypt")
    @JvmField
    var encrypt = false//是否加密

    @ColumnInfo(name = "encrypt_token")
    @JvmField
    var encryptToken:String?=null//加密口令

    @ColumnInfo(name = "status")
    @JvmField
    var status = 0

    @ColumnInfo(name = "last_refresh_time")
    @JvmField
    var lastRefreshTime: Long = 0L  //最后的刷新时间

    @ColumnInfo(name = "duration")
    @JvmField
    var duration: Long = 0

    @ColumnInfo(name = "priority")
    @JvmField
    var priority: Long = 0

    @ColumnInfo(name = "date")
    @JvmField
    var date: Long = 0

    @ColumnInfo(name = "task_state_reason")
    @JvmField
    var taskStateReason: Int = 0 // 任务停止的原因

    @ColumnInfo(name = "finishDate")
    @JvmField
    var finishDate: Long = 0

    @ColumnInfo(name = "exception")
    @JvmField
    var exception:Throwable?=null

    @ColumnInfo(name = "extra1")
    var extra1: Serializable? = null

    @ColumnInfo(name = "extra2")
    @JvmField
    var extra2: Serializable? = null

    @ColumnInfo(name = "extra3")
    @JvmField
    var extra3: Serializable? = null
}
