/*
 * Stand-in for the forked OkGo's XExecutor (com.lzy.okgo.task.XExecutor): the thread pool the
 * transfer engine runs its tasks on.
 */
package com.lzy.okgo.task;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class XExecutor extends ThreadPoolExecutor {

    public XExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                     BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory,
                     RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }

    /** A core size above the maximum raises the maximum to it, instead of being refused. */
    @Override
    public void setCorePoolSize(int corePoolSize) {
        if (corePoolSize > getMaximumPoolSize()) setMaximumPoolSize(corePoolSize);
        super.setCorePoolSize(corePoolSize);
    }

    /**
     * In the library this moves the pool's task-end callbacks off the main thread. The app
     * registers no such callbacks, so the stand-in has nothing to move.
     */
    public void useAsyncInnerHandler() {
    }
}
