/*
 * Builds and holds the app-wide executors for download, upload, backup, their progress callbacks,
 * file listing and remote tasks. One instance is created through a holder object, and its init
 * block builds every pool once. stopAndReInitTaskPool later swaps in fresh file-listing and
 * remote-task executors and leaves the other seven pools running.
 */
package com.lzy.okserver.manager

import com.lzy.okgo.task.PriorityBlockingQueue
import com.lzy.okgo.task.XExecutor
import com.lzy.okserver.thread.RoomThreadFactory
import com.lzy.unitprogress.backup.RoomBackupThreadPool
import com.lzy.unitprogress.download.RoomDownloadThreadPool
import com.lzy.unitprogress.upload.RoomUploadThreadPool

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 线程池，需要设置线程名字
 */
class ThreadPoolUtils private constructor() {

    //下载线程池
    lateinit var downloadPool: XExecutor
    //下载回调线程池
    lateinit var downloadProgressPool: XExecutor
    //上传线程池
    lateinit var uploadPool: XExecutor
    //上传回调线程池
    lateinit var uploadProgressPool: XExecutor
    //上传断点记录文件线程池
    lateinit var uploadProgressPointPool: XExecutor
    //备份线程池
    lateinit var backupPool: XExecutor
    //备份回调线程池
    lateinit var backupProgressPool: XExecutor
    //文件同步 文件信息线程池
    lateinit var listFileThreadPool: XExecutor
    //远程任务线程池
    lateinit var serverRemoteTaskPool: ExecutorService

    init {
        // Runs when SingletonHolder.INSTANCE is first read, so every lateinit pool is set before
        // any caller can reach it.
        initThreadPool()
    }

    companion object {
        /**
         * Renaming the getter avoids a JVM signature clash between the property getter
         * getInstance() and the function getInstance() below.
         */
        @get:JvmName("instanceValue")
        val instance: ThreadPoolUtils = SingletonHolder.INSTANCE
        fun getInstance() = instance
    }

    //静态内部类单例模式
    private object SingletonHolder {
        val INSTANCE = ThreadPoolUtils()
    }

    private fun initThreadPool() {
        downloadPool = RoomDownloadThreadPool(RoomThreadFactory("download")).executor.apply {
            useAsyncInnerHandler()
        }
        downloadProgressPool = RoomDownloadThreadPool(RoomThreadFactory("download_progress")).executor.apply {
            // Sets the core thread count of this pool to 6, replacing whatever core size the pool
            // itself chose.
            corePoolSize = 6
            useAsyncInnerHandler()
        }
        uploadPool = RoomUploadThreadPool(RoomThreadFactory("upload")).executor.apply {
            useAsyncInnerHandler()
        }
        uploadProgressPool = RoomUploadThreadPool(RoomThreadFactory("upload_progress")).executor.apply {
            corePoolSize = 6
            useAsyncInnerHandler()
        }
        uploadProgressPointPool = RoomUploadThreadPool(RoomThreadFactory("upload_point")).executor.apply {
            // Sets the core thread count to 12 and, unlike the other pool-based executors here,
            // makes no useAsyncInnerHandler call.
            corePoolSize = 12
        }
        backupPool = RoomBackupThreadPool(RoomThreadFactory("backup")).executor.apply {
            useAsyncInnerHandler()
        }
        backupProgressPool = RoomBackupThreadPool(RoomThreadFactory("backup_progress")).executor.apply {
            corePoolSize = 3
            useAsyncInnerHandler()
        }
        // Keeps 3 core threads, grows to at most 5, and stops extra threads after 30 idle seconds;
        // AbortPolicy makes a rejected task throw RejectedExecutionException.
        listFileThreadPool = XExecutor(
            3, 5, 30, TimeUnit.SECONDS,
            PriorityBlockingQueue(), Executors.defaultThreadFactory(), ThreadPoolExecutor.AbortPolicy()
        )
        // Runs remote tasks one at a time, in the order they are submitted.
        serverRemoteTaskPool = Executors.newSingleThreadExecutor()
    }

    /**
     * shutdownNow interrupts running tasks and drops queued ones. Code that still holds the old
     * executor references gets a shut-down executor.
     */
    fun stopAndReInitTaskPool() {
        listFileThreadPool.shutdownNow()
        serverRemoteTaskPool.shutdownNow()
        listFileThreadPool = XExecutor(
            3, 5, 30, TimeUnit.SECONDS,
            PriorityBlockingQueue(), Executors.defaultThreadFactory(), ThreadPoolExecutor.AbortPolicy()
        )
        serverRemoteTaskPool = Executors.newSingleThreadExecutor()
    }

}
