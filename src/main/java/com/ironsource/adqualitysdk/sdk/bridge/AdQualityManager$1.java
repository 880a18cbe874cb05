/*
 * Wraps the caller's runnable so it is handed to TaskExecutor.post instead of running on the
 * thread that finished loading.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Runs once every network group is loaded: tells the caller of init.
 */
final class AdQualityManager$1 implements Runnable {
    /**
     * May be null; then run does nothing.
     */
    private final Runnable runnable;

    AdQualityManager$1(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (runnable != null) {
            TaskExecutor.post(runnable);
        }
    }
}
