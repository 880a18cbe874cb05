/*
 * Deferred teardown of one network instance: destroy is called when the task runs, on whichever
 * executor runs it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Stops a network instance that was switched off for this app.
 */
final class AdQualityManager$6 implements Runnable {
    private final NetworkAdInfo network;

    AdQualityManager$6(NetworkAdInfo network) {
        this.network = network;
    }

    @Override
    public void run() {
        // network must be non-null, because there is no check here.
        network.destroy();
    }
}
