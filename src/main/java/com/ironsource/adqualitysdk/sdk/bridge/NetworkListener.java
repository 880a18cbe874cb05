/*
 * A callback with one method, run when connectivity returns; it takes no arguments and gives back
 * nothing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Told when the device is connected again.
 */
public interface NetworkListener {
    void onNetworkAvailable();
}
