package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Loads the part of the SDK that serves one network.
 */
public interface NetworkLoader {
    /**
     * Whether the unit can be loaded at once, without waiting.
     */
    boolean canLoad(NetworkConfig.AdUnit unit);

    /**
     * Starts loading; returns the instance id when the unit is already loaded, else null, and
     * tells the callback the id when loading ends.
     */
    String load(NetworkConfig.AdUnit unit, ProductInfo callback);
}
