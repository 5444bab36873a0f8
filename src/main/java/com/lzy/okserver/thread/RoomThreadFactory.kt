/*
 * Thread factory for executors. It names each thread with a per-factory counter appended to a
 * prefix that carries a process-wide pool number.
 */
package com.lzy.okserver.thread

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * 功能描述： 参照Executors.DefaultThreadFactory.java，创建的线程为非守护线程，优先级为Thread.NORM_PRIORITY，
 *           并可为线程名指定前缀
 */
class RoomThreadFactory : ThreadFactory {
    private val threadNumber = AtomicInteger(1)
    private val group: ThreadGroup
    private val namePrefix: String

    constructor() {
        val s = System.getSecurityManager()
        group = if (s != null) s.threadGroup else Thread.currentThread().threadGroup
        // Example: the first factory built in the process gets the prefix pool-1-thread-, so its
        // threads are named pool-1-thread-1, pool-1-thread-2 and so on. With a given prefix, the
        // name is that prefix followed by _pool-N-thread-.
        namePrefix = "pool-${poolNumber.getAndIncrement()}-thread-"
    }

    constructor(poolNamePrefix: String) {
        val s = System.getSecurityManager()
        group = if (s != null) s.threadGroup else Thread.currentThread().threadGroup
        namePrefix = "${poolNamePrefix}_pool-${poolNumber.getAndIncrement()}-thread-"
    }

    override fun newThread(r: Runnable): Thread {
        // A stack size of 0 lets the JVM choose its default.
        val t = Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0)
        if (t.isDaemon)
            t.isDaemon = false
        if (t.priority != Thread.NORM_PRIORITY)
            t.priority = Thread.NORM_PRIORITY
        return t
    }

    companion object {
        private val poolNumber = AtomicInteger(1)
    }
}
