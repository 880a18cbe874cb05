/*
 * Holds three process-wide executors created when the class loads: a main-thread Handler, one
 * daemon worker thread and a cached pool of daemon threads. Work given to the worker runs one task
 * at a time in submission order, and TaskQueue and postLater rely on that order. The cached pool
 * makes threads as needed and reuses idle ones, so background work has no order. Delayed work
 * first waits on the main looper and then joins the worker queue.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Where the SDK's work runs: "post" calls go to the main thread, "execute" calls to one worker
 * thread that keeps their order, and background calls to a small pool.
 */
final class TaskExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so tasks never overlap and keep their submission order; as daemons, these
     * threads never keep the runtime from exiting.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(runnable -> daemon(runnable, "adq-worker"));
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(runnable -> daemon(runnable, "adq-background"));

    private TaskExecutor() {
    }

    private static Thread daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }

    static Executor getExecutor() {
        return WORKER;
    }

    /**
     * True once the worker no longer takes work, so that optional work can be skipped.
     */
    static boolean isDisabled() {
        return WORKER.isShutdown();
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /**
     * Posts to the main thread once the work queued on the worker so far is done.
     */
    static void postLater(Runnable runnable) {
        WORKER.execute(() -> MAIN.post(runnable));
    }

    /**
     * Runs at once when already on the main thread, else posts there.
     */
    static void runOnUi(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    static void execute(Runnable runnable) {
        WORKER.execute(runnable);
    }

    static void executeDelayed(Runnable runnable, long delayMillis) {
        // The delay is counted on the main looper, and only then does the task join the worker
        // queue. It therefore starts after the delay and after whatever the worker already holds,
        // and a busy main thread lengthens the wait.
        MAIN.postDelayed(() -> WORKER.execute(runnable), delayMillis);
    }

    static void executeBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    static void runAsync(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }
}
