/*
 * Loads one named group of adapters with its token, and its completion Task2 decides whether to go
 * on with the remaining groups. The map of groups and the caller's runnable travel along
 * unchanged, so loadNext can pick the following group and later reach the caller. When
 * isInitNeeded returns false, loadNext is not called and the chain stops here.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Loads one network group; when groups load one at a time, the next group follows.
 */
final class AdQualityManager$17 implements Runnable {
    private final AdQualityManager manager;
    private final String name;
    private final Context context;
    private final String token;
    private final List<NetworkAdapter> adapters;
    private final Map<String, List<NetworkAdapter>> networks;
    private final Runnable runnable;

    AdQualityManager$17(AdQualityManager manager, String name, Context context, String token, List<NetworkAdapter> adapters,
            Map<String, List<NetworkAdapter>> networks, Runnable runnable) {
        this.manager = manager;
        this.name = name;
        this.context = context;
        this.token = token;
        this.adapters = adapters;
        this.networks = networks;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        manager.loadGroup(context, token, name, adapters, new Task2() {
            @Override
            public void execute() {
                // When this check fails, nothing further runs from this task, including anything
                // that would reach the caller's runnable.
                if (manager.isInitNeeded()) {
                    AdQualityManager.loadNext(manager, context, networks, runnable);
                }
            }
        });
    }
}
