/*
 * Deferred call that loads a single network adapter under an instance id, so the load runs on
 * whatever executor receives this Runnable.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

/**
 * Loads one network under the given name.
 */
final class AdQualityManager$14 implements Runnable {
    private final AdQualityManager manager;
    private final String instanceId;
    private final Context context;
    private final NetworkAdapter network;
    private final Task2 callback;

    AdQualityManager$14(AdQualityManager manager, String instanceId, Context context, NetworkAdapter network, Task2 callback) {
        this.manager = manager;
        this.instanceId = instanceId;
        this.context = context;
        this.network = network;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The callback is passed on untouched; this task neither runs it nor checks it.
        AdQualityManager.loadNetwork(manager, context, instanceId, network, callback);
    }
}
