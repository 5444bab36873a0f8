/*
 * Wraps one lazily built XExecutor for download work, with a priority queue, a ceiling of 5
 * threads, a one-minute keep-alive and an abort policy for rejected tasks. Set the core size
 * before the executor is first touched, because the lazy block reads corePoolSize only once.
 */
package com.lzy.unitprogress.download

import com.lzy.okgo.task.PriorityBlockingQueue
import com.lzy.okgo.task.XExecutor
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class RoomDownloadThreadPool(val threadFactory: ThreadFactory = Executors.defaultThreadFactory()) {
    private var corePoolSize: Int = 3

    companion object {
        private const val MAX_POOL_SIZE = 5
        private val UNIT = TimeUnit.MINUTES
        private const val KEEP_ALIVE_TIME = 1
    }

    /**
     * Clamps the value to 1..5, so 0 becomes 1 and 8 becomes 5. It has no effect once executor has
     * been built.
     */
    fun setCorePoolSize(corePoolSize: Int){
        this.corePoolSize = corePoolSize
        if(corePoolSize<=0){
            this.corePoolSize = 1
        }
        if(corePoolSize>5){
            this.corePoolSize = 5
        }
    }

    val executor: XExecutor by lazy {
        synchronized(RoomDownloadThreadPool::class.java) {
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

    /**
     * A null runnable is ignored. The first non-null call builds the executor.
     */
    fun execute(runnable: Runnable?) {
        if (runnable != null) {
            executor.execute(runnable)
        }
    }

    fun remove(runnable: Runnable?) {
        if (runnable != null) {
            executor.remove(runnable)
        }
    }

}
