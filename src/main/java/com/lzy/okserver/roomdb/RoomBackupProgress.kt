/*
 * Holds the state of one backup item, identified by tag, owning task id and backup type, and
 * updates it as bytes are written. changeProgress adds each written chunk. At most once per
 * OkGo.REFRESH_TIME, or whenever the size reaches the total, it recomputes fraction and a
 * 10-sample averaged speed and then calls the Action. compareTo orders lists by status rank and
 * then by date. Transient fields such as speed and lastRefreshTime are not serialized.
 */
package com.lzy.okserver.roomdb

import android.os.SystemClock

import com.lzy.okgo.OkGo
import com.lzy.okgo.request.base.Request

import java.io.Serializable
import java.util.ArrayList
import java.util.Deque

import kotlin.jvm.JvmStatic

/**
 * 执行备份任务后更新数据Bean
 *
 * @property tag              进度的唯一标识
 * @property folder           本地存的文件夹路径 不含文件
 * @property filePathFrom     文件/文件夹 本地路径
 * @property filePathTo       文件/文件夹 远程路径
 * @property fileName         文件/文件夹 名字
 * @property fraction         文件/文件夹 整体进度
 * @property totalSize        文件/文件夹 总大小
 * @property currentSize      文件/文件夹 已经备份的大小
 * @property status           下载的状态
 * @property priority         任务执行的优先级，值越大优先级越高
 * @property date             下载的日期
 * @property finishDate       完成的日期
 * @property speed            下载速度
 * @property exception        下载出错时候的异常
 * @property backupType       备份类型/结果
 */
class RoomBackupProgress @JvmOverloads constructor(
    val tag: String,
    //任务id
    val ownerTaskId: String,
    //是否是文件夹
    val dir: Boolean = false,
    val backupType: Int,
    var fileName: String = "",
    var uuid: String? = null,
    @JvmField var filePathFrom: String = "",
    @JvmField var filePathTo: String = ""
) : Serializable, Comparable<RoomBackupProgress> {

    @JvmField
    var folder: String? = null
    @JvmField
    var fraction = 0f
    @JvmField
    var preSize = 0L
    @JvmField
    var totalSize = 0L
    @JvmField
    var currentSize = 0L//已上传的总大小
    /**
     * Takes one of the status constants in the companion object; getListOrder turns it into a sort
     * rank.
     */
    @JvmField
    var status: Int = NONE
    /**
     * compareTo does not read this field.
     */
    @JvmField
    var priority = 0
    @JvmField
    var date: Long = 0
    @JvmField
    var finishDate = 0L
    @Transient
    @JvmField
    var speed = 0L

    @Transient
    var executed: Boolean = false
    @JvmField
    var exception: Throwable? = null
    //请求对象
    @JvmField
    var request: Request<*, out Request<*, *>>? = null

    //携带数据
    @JvmField
    var extra1: Serializable? = null
    //携带数据
    @JvmField
    var extra2: Serializable? = null
    //携带数据
    @JvmField
    var extra3: Serializable? = null

    @JvmField
    var md5: String? = null
    @JvmField
    var previousPath: String? = null
    @JvmField
    var lastModifiedTime = 0L

    @JvmField
    var encryptToken: String? = null
    @JvmField
    var encrypt = false
    @JvmField
    var endPosition = 0L
    @JvmField
    var url: String = ""

    //每回合上传的总大小
    @Transient
    private var tempSize: Long = 0

    @Transient
    @JvmField
    var lastRefreshTime: Long = 0

    @Volatile
    @JvmField
    var step = 0

    //断点信息
    @JvmField
    var pointInfo: Deque<PointInfo>? = null

    @JvmField
    var parentRemotePath: String = ""

    //最近10次的速度，用于计算平均速度
    @Transient
    private val speedBuffer: MutableList<Long> = ArrayList()

    /**
     * Returns the mean of the last 10 samples using integer division; for example, samples 100,
     * 200 and 300 give 200. The list is never empty at the division because a sample is added
     * first.
     */
    fun bufferSpeed(speed: Long): Long {
        //计算平均速度
        synchronized(speedBuffer) {

            speedBuffer.add(speed)
            if (speedBuffer.size > 10) {
                speedBuffer.removeAt(0)
            }
            var sum: Long = 0
            for (value in speedBuffer) {
                sum += value
            }
            return sum / speedBuffer.size
        }
    }

    /**
     * Copies the other object's unreported bytes and restarts the refresh timer from now, so the
     * next speed is measured from this call.
     */
    fun fromForSpit(progress: RoomBackupProgress) {
        //速度控制
        lastRefreshTime = SystemClock.elapsedRealtime()
        tempSize = progress.tempSize
    }

    fun interface Action {
        fun call(progress: RoomBackupProgress)
    }

    /**
     * Ranks statuses as LOADING 5, WAITING 4, PAUSE 3, NONE 2, ERROR 1 and FINISH 0. Any other
     * value also gets 0.
     */
    private fun getListOrder(bean: RoomBackupProgress): Int {
        var order = 0
        when (bean.status) {
            NONE -> {
                order = 2
            }

            WAITING -> {
                order = 4
            }

            LOADING -> {
                order = 5
            }

            PAUSE -> {
                order = 3
            }

            ERROR -> {
                order = 1
            }

            FINISH -> {
                order = 0
            }
        }
        return order
    }

    override fun compareTo(other: RoomBackupProgress): Int {
        val source = getListOrder(this)
        val target = getListOrder(other)
        var result: Int
        // Higher ranks sort first: LOADING against ERROR gives 1.compareTo(5), which is -1. Within
        // equal ranks, rank 0 sorts newest finishDate first, and other ranks sort oldest date
        // first.
        result = if (source == target) {
            //如果状态相等，就比较开始时间
            if (target == 0) {
                //完成只看完成时间
                //完成按照结束时间由近及远
                if (other.finishDate < finishDate) -1 else if (other.finishDate == finishDate) 0 else 1
            } else {
                //未完成，按照开始时间由远及近
                if (date < other.date) -1 else if (date == other.date) 0 else 1
            }
        } else target.compareTo(source)
        return result
    }

    /**
     * Equality uses only tag, ownerTaskId and backupType, so the same item in different statuses
     * counts as equal. hashCode uses the same three fields.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is RoomBackupProgress) return false
        if (tag != obj.tag) return false
        if (ownerTaskId != obj.ownerTaskId) return false
        if (backupType != obj.backupType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + ownerTaskId.hashCode()
        result = 31 * result + backupType.hashCode()
        return result
    }


    companion object {

        /**
         * The numeric values do not follow the list order; getListOrder gives the rank used for
         * sorting.
         */
        const val NONE = 0                //未开始的状态
        const val WAITING = 1             //等待上传的状态
        const val LOADING = 2             //正在上传的状态
        const val ERROR = 4               //错误的状态
        const val FINISH = 5              //完成的状态
        const val PAUSE = 3               //暂停的状态

        @JvmStatic
        fun changeProgress(
            progress: RoomBackupProgress,
            writeSize: Long,
            totalSize: Long,
            action: Action?
        ): RoomBackupProgress {
            // The caller's total replaces the stored one on every call.
            progress.totalSize = totalSize

            progress.currentSize += writeSize
            //已上传大小不超过总大小
            progress.currentSize = Math.min(progress.currentSize, progress.totalSize)
            // tempSize collects the bytes written since the last refresh, and the speed is
            // computed from it.
            progress.tempSize += writeSize

            //控制最小刷新时间
            //计算平均速度
            val curTime = SystemClock.elapsedRealtime()
            // With lastRefreshTime still 0, the first call refreshes at once. Once currentSize
            // equals totalSize, including when the total is 0, every call refreshes.
            if (curTime - progress.lastRefreshTime >= OkGo.REFRESH_TIME || progress.currentSize == totalSize) {
                //计算这段时间的平均速度
                var diff = curTime - progress.lastRefreshTime
                // A refresh in the same millisecond would otherwise divide by zero.
                if (diff == 0L) {
                    diff = 1
                }
                // A total of 0 gives 1f. Either way the next line caps the value at 0.99, so this
                // method never reports full completion.
                progress.fraction = if (totalSize > 0) progress.currentSize * 1.0f / totalSize else 1f
                //进度最多显示到99%
                progress.fraction = Math.min(progress.fraction, 0.99f)

                // Gives bytes per second, assuming sizes are in bytes: 50000 unreported bytes over
                // 250 ms give 200000, which is then averaged with up to nine earlier samples.
                progress.speed = progress.bufferSpeed(progress.tempSize * 1000 / diff)
                progress.lastRefreshTime = curTime

                //重置数据
                progress.tempSize = 0

                // The callback runs only on refresh, not on every written chunk.
                action?.call(progress)
            }
            return progress
        }
    }
}
