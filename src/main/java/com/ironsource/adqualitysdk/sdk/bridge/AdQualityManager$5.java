/*
 * Deferred call that loads every adapter of one group under an instance id and token by delegating
 * to loadEach, with the callback handed along for loadEach to use.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import java.util.List;

/**
 * Loads the networks of one group.
 */
final class AdQualityManager$5 implements Runnable {
    private final AdQualityManager manager;
    private final String instanceId;
    private final Context context;
    private final String token;
    private final List<NetworkAdapter> adapters;
    private final Task2 callback;

    AdQualityManager$5(AdQualityManager manager, String instanceId, Context context, String token, List<NetworkAdapter> adapters, Task2 callback) {
        this.manager = manager;
        this.instanceId = instanceId;
        this.context = context;
        this.token = token;
        this.adapters = adapters;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The fields are final and set once, so the task keeps the references it was given; the
        // adapter list is shared with the creator, not copied.
        AdQualityManager.loadEach(manager, context, token, instanceId, adapters, callback);
    }
}
