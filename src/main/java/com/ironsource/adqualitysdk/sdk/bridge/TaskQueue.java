/*
 * Keeps at most one drain loop on the worker: add starts a loop only when the running flag,
 * guarded by this object's lock, is clear. Each step runs one task outside the lock and, through
 * finally, schedules the next step even if the task throws. An empty queue clears the flag and
 * ends the loop.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Runs its tasks one after another on the SDK's worker, in the order they were added.
 */
final class TaskQueue {
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private boolean running;

    synchronized void add(Runnable task) {
        tasks.add(task);
        if (!running) {
            running = true;
            TaskExecutor.execute(this::runNext);
        }
    }

    private void runNext() {
        Runnable task;
        synchronized (this) {
            task = tasks.poll();
            if (task == null) {
                running = false;
                return;
            }
        }
        try {
            task.run();
        } finally {
            TaskExecutor.execute(this::runNext);
        }
    }
}
