package com.dratanex.nas.utils.thread;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Named background queues: each name gets one thread, so the tasks given to one name run one at a
 * time in the order they were given (the file screens queue their "add transfer tasks" work on
 * "task_3" so that two selections are not enqueued at once).
 */
public class DevThreadManager {

    private static final Map<String, DevThreadManager> INSTANCES = new HashMap<>();

    private final ExecutorService executor;

    private DevThreadManager(final String name) {
        executor = Executors.newSingleThreadExecutor(r -> {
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

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
