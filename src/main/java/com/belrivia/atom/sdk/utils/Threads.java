/*
 * Runs submitted work on one shared daemon thread, so tasks run one at a time in submission order
 * and never keep the process alive.
 */
package com.belrivia.atom.sdk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared daemon worker for work that must stay off the caller's thread.
 */
public final class Threads {
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "atom-background");
        thread.setDaemon(true);
        return thread;
    });

    private Threads() {
    }

    public static void runOnBackgroundThread(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }
}
