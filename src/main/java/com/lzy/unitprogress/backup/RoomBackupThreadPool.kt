/*
 * Wraps one lazily built XExecutor that runs backup work from a priority queue on one to five
 * threads. Threads above the core size are kept alive for one minute.
 */
package com.lzy.unitprogress.backup

import com.lzy.okgo.task.PriorityBlockingQueue
import com.lzy.okgo.task.XExecutor
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class RoomBackupThreadPool(
    val threadFactory: ThreadFactory = Executors.defaultThreadFactory()
) {

    private var corePoolSize = 1

    /**
     * Built on first use, by execute, remove or a direct read, so corePoolSize changes made after
     * that never reach the executor. The lock is on the class, so it is shared by all pools.
     */
    val executor: XExecutor by lazy {
        synchronized(RoomBackupThreadPool::class.java) {
            XExecutor(
                corePoolSize,
                MAX_POOL_SIZE,
                KEEP_ALIVE_TIME.toLong(),
                UNIT,
                PriorityBlockingQueue(),
                threadFactory,
                ThreadPoolExecutor.AbortPolicy()
            )
        }
    }

    fun setCorePoolSize(corePoolSize: Int) {
        this.corePoolSize = corePoolSize
        // The clamp keeps the core size between 1 and 5: 0 becomes 1, 8 becomes 5, and 3 stays 3.
        if (corePoolSize <= 0) {
            this.corePoolSize = 1
        }
        if (corePoolSize > MAX_POOL_SIZE) {
            this.corePoolSize = MAX_POOL_SIZE
        }
    }

    fun execute(runnable: Runnable?) {
        runnable?.let { executor.execute(it) }
    }

    fun remove(runnable: Runnable?) {
        runnable?.let { executor.remove(it) }
    }

    companion object {
        private const val MAX_POOL_SIZE = 5
        private val UNIT = TimeUnit.MINUTES
        private const val KEEP_ALIVE_TIME = 1
    }

}
