package com.dratanex.nas.utils.thread;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Named background queues: each name gets one thread, so the tasks given to one name run one at a
 * time in the order they were given (the file screens queue their "add transfer tasks" work on
 * "task_3" so that two selections are not enqueued at once).
 */
public class DevThreadManager {

    private static final Map<String, DevThreadManager> INSTANCES = new HashMap<>();

    private final ScheduledExecutorService executor;

    private DevThreadManager(final String name) {
        executor = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "DevThread-" + name);
            thread.setDaemon(true);
            return thread;
        });
    }

    public static DevThreadManager getInstance(String name) {
        synchronized (INSTANCES) {
            DevThreadManager manager = INSTANCES.get(name);
            if (manager == null) {
                manager = new DevThreadManager(name);
                INSTANCES.put(name, manager);
            }
            return manager;
        }
    }

    /** Queue number n is the queue named "task_n". */
    public static DevThreadManager getInstance(int index) {
        return getInstance("task_" + index);
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public void schedule(Runnable runnable, long delay, TimeUnit unit) {
        executor.schedule(runnable, delay, unit);
    }
}
