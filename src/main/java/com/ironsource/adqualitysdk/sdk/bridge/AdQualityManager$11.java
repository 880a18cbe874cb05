/*
 * Timer side of init: hands control to checkInitTimeout on the manager, the same call that
 * AdQualityManager$10 makes at the normal end of loading.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Runs when the time for loading the networks is up: the init result goes to the listener.
 */
final class AdQualityManager$11 implements Runnable {
    private final AdQualityManager manager;

    AdQualityManager$11(AdQualityManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.checkInitTimeout();
    }
}
