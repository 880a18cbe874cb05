/*
 * Receives the outcome of one network load and decides whether the chain moves on. A null wrapper
 * means the load produced nothing. A non-null wrapper is offered to addWrapper under the instance
 * id, and the callback is executed only when addWrapper returns true.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

/**
 * Takes a loaded network instance: keeps it and starts its check, then goes on with the next
 * load. The retry after the load delay does nothing when the instance already came back.
 */
final class AdQualityManager$7 implements Runnable {
    private final AdQualityManager manager;
    private final NetworkAdInfo wrapper;
    private final boolean retry;
    private final Task2 callback;
    private final String instanceId;

    AdQualityManager$7(AdQualityManager manager, NetworkAdInfo wrapper, NetworkAdapter network, String bridge, boolean retry,
            Task2 callback, String instanceId, BridgeBase bridgeData, Context context) {
        this.manager = manager;
        this.wrapper = wrapper;
        this.retry = retry;
        this.callback = callback;
        this.instanceId = instanceId;
    }

    @Override
    public void run() {
        if (wrapper == null) {
            // With no instance, the first attempt still moves the chain on, but with retry set
            // nothing runs.
            if (!retry) {
                TaskExecutor.execute(callback);
            }
            return;
        }
        // When addWrapper returns false, the callback is not executed from here.
        if (AdQualityManager.addWrapper(manager, wrapper, instanceId)) {
            TaskExecutor.execute(callback);
        }
    }
}
