/*
 * Records one inclusive byte range of a resumable transfer, with its length and progress point.
 * Speed, timing and retry count are transient, so they are not serialized and come back as 0 after
 * deserialization.
 */
package com.lzy.okserver.roomdb

import java.io.Serializable

/**
 * 断点下载时用来记录每条线程的开始位置,结束位置，当前线程已经下载的大小
 */
class PointInfo(@JvmField val start: Long, @JvmField val end: Long) : Serializable {

    @JvmField
    var piece: Long//断点的位置
    @JvmField
    var contentLength: Long//当前分段的总大小，等于end-start+1
    @Transient
    @JvmField
    var speed: Long//下载速度
    @Transient
    @JvmField
    var startTime: Long//单段任务开始时间
    @Transient
    @JvmField
    var endTime: Long//单段任务结束时间

    //断点下载异常记录
    @Transient
    @JvmField
    var retryCount = 0

    init {
        piece = 0
        // The range is inclusive at both ends, so start 0 and end 99 give 100.
        contentLength = end - start + 1
        speed = 0
        startTime = 0
        endTime = 0
        speed = 0
        retryCount = 0

    }

    override fun toString(): String {
        return "PointInfo{" +
                "start=" + start +
                ", end=" + end +
                ", contentLength=" + contentLength +
                ", retryCount=" + retryCount +
                ", piece=" + piece +
                '}'
    }
}
