/*
 * Used for repeated init calls: it runs the caller's runnable directly on the thread that runs
 * this task, whereas AdQualityManager$1 posts it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Answers an init call that comes after the first one: the caller is told at once.
 */
final class AdQualityManager$8 implements Runnable {
    private final Runnable runnable;

    AdQualityManager$8(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (runnable != null) {
            runnable.run();
        }
    }
}
