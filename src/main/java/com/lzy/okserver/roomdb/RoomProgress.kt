/*
 * Holds the serializable state of one transfer item: paths, status code, sizes, fraction, speed,
 * error and request. changeProgress is the update path. Each written chunk adds to currentSize and
 * to an unreported byte count. At most once per OkGo.REFRESH_TIME, or on reaching totalSize, it
 * derives the fraction and a smoothed speed and notifies an Action. Transient fields hold only
 * runtime measuring state and are skipped by Java serialization. Two entries are equal when their
 * tag and ownerTaskId match.
 */
package com.lzy.okserver.roomdb

import android.os.SystemClock
import com.lzy.okgo.OkGo
import com.lzy.okgo.request.base.Request
import java.io.Serializable
import java.util.ArrayList
import java.util.Deque

/**
 * tag and ownerTaskId are fixed at construction and form the identity used by equals and hashCode.
 */
open class RoomProgress @JvmOverloads constructor(
    val tag: String,
    val ownerTaskId: String,
    /*是否是文件夹结构*/
    val dir:Boolean = false,
    @JvmField var fileName: String = "",
    var uuid: String? = null,
    @JvmField var filePathFrom: String = "",
    @JvmField var filePathTo: String = ""
) :
    Serializable {
    /*是否是文件夹结构*/
    @JvmField
    var childDir:Boolean= false
    @JvmField
    var url: String = ""
    @JvmField
    var parentRemotePath: String? = ""
    @JvmField
    var folder: String? = null

    /**
     * 当前的状态，未开始 下载中 下载完成
     */
    @JvmField
    var status: Int = 0

    /**
     * 当前的进度
     */
    @JvmField
    var fraction: Float = 0f

    /**
     * 总大小
     */
    @JvmField
    var totalSize: Long = 0L

    /**
     * 旧的总大小，总大小小于0时代替使用
     */
    @JvmField
    var preSize: Long = 0L

    /**
     * 当前大小
     */
    @JvmField
    var currentSize: Long=0L

    /**
     * 当前速度
     */
    @JvmField
    @Transient
    var speed: Long =0L

    /**
     * 错误异常信息
     */
    @JvmField
    var exception: Throwable? = null

    @JvmField
    var extra1: Serializable? = null

    @JvmField
    var pointInfo: Deque<PointInfo>? = null

    @JvmField
    @Volatile
    var identityId: Int = 0

    /**
     * 最后更新时间
     */
    @JvmField
    var lastModifiedTime: Long = 0L

    @JvmField
    var endPosition: Long = 0L

    /**
     * 是否加密,默认不加密
     */
    @JvmField
    var encrypt: Boolean = false

    @JvmField
    var encryptToken: String? = null

    @JvmField
    @Volatile
    var step: Int = 0

    @JvmField
    var previousPath: String? = null

    /**
     * 文件md5
     */
    @JvmField
    var md5: String? = null

    @Transient
    var executed: Boolean=false

    /**
     * 优先级
     */
    @JvmField
    var priority: Int = 0

    /**
     * 保存的时间
     */
    @JvmField
    var date: Long = 0L

    /**
     * 完成时的时间戳
     */
    @JvmField
    var finishDate: Long = 0L

    /**
     * 请求的request对象
     */
    @JvmField
    var request: Request<*, out Request<*, *>>? = null

    /**
     * 您需要的一些自定义
     */
    @JvmField
    var extra2: Serializable? = null

    @JvmField
    var extra3: Serializable? = null

    /**
     * Bytes written since the last refresh; changeProgress turns this count into a speed sample
     * and then resets it.
     */
    @Transient
    private var tempSize: Long = 0

    /**
     * Holds at most the ten latest speed samples for bufferSpeed.
     */
    @Transient
    private val speedBuffer = ArrayList<Long>()

    /**
     * 最后一次刷新的时间
     */
    @JvmField
    @Transient
    var lastRefreshTime: Long = 0

    /**
     * 最近10次速度的平均值
     */
     fun bufferSpeed( speed: Long): Long {
        // Example: samples 100, 200 and 400 give 700 / 3 = 233 with integer division; an eleventh
        // sample drops the oldest.
        synchronized(speedBuffer) {
            speedBuffer.add(speed)
            if (speedBuffer.size > 10) {
                speedBuffer.removeAt(0)
            }
            var sum = 0L
            for (speedTemp in speedBuffer) {
                sum += speedTemp
            }
            return sum / speedBuffer.size
        }
    }

    /**
     * Copies the unreported byte count from another entry and restarts the refresh clock at now,
     * so the next speed sample measures from this call.
     */
    fun fromForSpit(progress: RoomProgress) {
        lastRefreshTime = SystemClock.elapsedRealtime()
        tempSize = progress.tempSize
    }

    /**
     * Status, sizes and paths are ignored; only tag and ownerTaskId decide equality, matching
     * hashCode.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is RoomProgress) return false
        val progress = o as RoomProgress?
        return if (tag != progress!!.tag) false else ownerTaskId == progress.ownerTaskId
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + ownerTaskId.hashCode()
        return result
    }

    fun interface Action {
        fun call(progress: RoomProgress)
    }

    /**
     * Status codes stored in status; their numeric order differs from the rank compareTo uses for
     * sorting tasks.
     */
    companion object {
        const val NONE = 0
        const val WAITING = 1
        const val LOADING = 2
        const val PAUSE = 3
        const val ERROR = 4
        const val FINISH = 5


        /**
         * Called for each written chunk. totalSize is overwritten on every call, and a negative
         * value means the size is unknown, so currentSize is not clamped.
         */
        @JvmStatic
        fun changeProgress(progress: RoomProgress, writeSize: Long, totalSize: Long, action: Action?): RoomProgress {
            progress.totalSize= totalSize
            progress.currentSize +=writeSize
            // currentSize never exceeds totalSize when totalSize is known.
            if (progress.totalSize >= 0) progress.currentSize = Math.min(progress.currentSize,progress.totalSize)
            progress.tempSize =progress.tempSize + writeSize

            val currTime = SystemClock.elapsedRealtime()
            // Reports at most once per refresh interval, except that the chunk making currentSize
            // equal totalSize always reports.
            if (currTime - progress.lastRefreshTime >= OkGo.REFRESH_TIME || progress.currentSize ==totalSize) {
                var diffTime: Long = currTime - progress.lastRefreshTime
                // Guards the speed division when two reports fall in the same millisecond.
                if (diffTime == 0L) {
                    diffTime = 1;
                }
                // Example: 50 of 200 bytes gives 0.25; a zero or negative total leaves fraction as
                // it was.
                if (totalSize > 0) progress.fraction= progress.currentSize * 1.0f/totalSize
                // The fraction is capped at 0.99 even when currentSize equals totalSize.
                progress.fraction =Math.min(progress.fraction,0.99f)
                // Example: 51200 bytes over 500 ms give 51200 * 1000 / 500 = 102400 bytes per
                // second, averaged with up to nine earlier samples.
                progress.speed = progress.bufferSpeed(progress.tempSize * 1000 / diffTime)
                progress.lastRefreshTime = currTime
                progress.tempSize = 0
                // The callback runs on the caller's thread, and only when a report is made.
                action?.call(progress)
            }
            return progress
        }
    }
}
