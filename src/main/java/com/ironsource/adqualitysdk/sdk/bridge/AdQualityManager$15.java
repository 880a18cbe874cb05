/*
 * One step of a chained load: when executed, it continues loadChain over the adapters and their
 * names and passes last through unchanged.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import java.util.List;

/**
 * A link of the load chain: loads the next network of the list.
 */
final class AdQualityManager$15 extends Task2 {
    private final AdQualityManager manager;
    private final Context context;
    private final List<NetworkAdapter> adapters;
    private final List<String> networks;
    private final Task2 last;

    AdQualityManager$15(AdQualityManager manager, Context context, List<NetworkAdapter> adapters, List<String> networks, Task2 last) {
        this.manager = manager;
        this.context = context;
        this.adapters = adapters;
        this.networks = networks;
        this.last = last;
    }

    @Override
    public void execute() {
        // As a Task2, this step can be the callback that AdQualityManager$7 executes after it
        // takes an instance, so one finished load can start the next.
        manager.loadChain(context, adapters, networks, last);
    }
}
