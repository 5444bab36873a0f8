/*
 * Stand-in for the forked OkGo's PriorityRunnable (com.lzy.okgo.task.PriorityRunnable): a runnable
 * with a priority; among equal priorities the one made first runs first.
 */
package com.lzy.okgo.task;

import java.util.concurrent.atomic.AtomicLong;

public class PriorityRunnable implements Runnable {
    private static final AtomicLong SEQ = new AtomicLong();

    /** Higher runs sooner. */
    public final int priority;
    public final Runnable obj;
    final long serial = SEQ.getAndIncrement();

    public PriorityRunnable(int priority, Runnable obj) {
        this.priority = priority;
        this.obj = obj;
    }

    @Override
    public void run() {
        obj.run();
    }
}
