/*
 * Posts runnables to a Handler bound to the main Looper, which is created when the class loads.
 * post returns at once without waiting for the runnable.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread.
 */
final class MainThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
