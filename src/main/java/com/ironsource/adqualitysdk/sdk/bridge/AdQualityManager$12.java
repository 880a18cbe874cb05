/*
 * Kick-off task for loading the groups one after another: it calls loadNext with the whole map of
 * groups.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Starts loading the network groups one after another.
 */
final class AdQualityManager$12 implements Runnable {
    private final AdQualityManager manager;
    private final Context context;
    private final Map<String, List<NetworkAdapter>> networks;

    AdQualityManager$12(AdQualityManager manager, Context context, Map<String, List<NetworkAdapter>> networks) {
        this.manager = manager;
        this.context = context;
        this.networks = networks;
    }

    @Override
    public void run() {
        // Passes null where AdQualityManager$17 passes the caller's runnable, so the chain started
        // here carries no runnable of its own.
        AdQualityManager.loadNext(manager, context, networks, null);
    }
}
