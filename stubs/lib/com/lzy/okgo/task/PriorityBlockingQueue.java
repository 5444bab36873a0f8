/*
 * Stand-in for the forked OkGo's PriorityBlockingQueue (com.lzy.okgo.task.PriorityBlockingQueue):
 * the work queue of XExecutor, taking PriorityRunnables by priority and then by age; other
 * runnables count as priority 0.
 */
package com.lzy.okgo.task;

import java.util.Comparator;

public class PriorityBlockingQueue<E> extends java.util.concurrent.PriorityBlockingQueue<E> {

    private static final Comparator<Object> ORDER = (a, b) -> {
        int pa = a instanceof PriorityRunnable ? ((PriorityRunnable) a).priority : 0;
        int pb = b instanceof PriorityRunnable ? ((PriorityRunnable) b).priority : 0;
        if (pa != pb) return Integer.compare(pb, pa);
        long sa = a instanceof PriorityRunnable ? ((PriorityRunnable) a).serial : Long.MAX_VALUE;
        long sb = b instanceof PriorityRunnable ? ((PriorityRunnable) b).serial : Long.MAX_VALUE;
        return Long.compare(sa, sb);
    };

    public PriorityBlockingQueue() {
        super(11, ORDER);
    }
}
