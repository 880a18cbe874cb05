/*
 * Final Task2 of init: it drops the networks disabled for this app, hands control to
 * checkInitTimeout, then posts the caller's runnable.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

/**
 * The end of init, once the networks are loaded: networks switched off for this app are dropped,
 * the init result goes to the listener, and the caller of init is told.
 */
final class AdQualityManager$10 extends Task2 {
    private final AdQualityManager manager;
    private final Runnable runnable;

    AdQualityManager$10(AdQualityManager manager, Runnable runnable, Context context) {
        this.manager = manager;
        this.runnable = runnable;
    }

    @Override
    public void execute() {
        // Runs before checkInitTimeout, so the removal is done by the time the init result is
        // handled.
        manager.removeDisabled();
        manager.checkInitTimeout();
        // A null runnable means no caller waits, and nothing is posted.
        if (runnable != null) {
            TaskExecutor.post(runnable);
        }
    }
}
