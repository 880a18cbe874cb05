/*
 * Abstract descriptor of an ad network, which subclasses fill in with a name, an alias, a marker
 * class and a bridge factory. getAdUnit asks AdNetworkChecker whether to offer a unit, and
 * getBridgeData caches one bridge per adapter.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Describes one ad network: its name, an alias, the SDK class whose presence shows the network's
 * SDK is in the app, and the bridge that serves it.
 */
public abstract class NetworkAdapter {
    /**
     * Guarded by the adapter's monitor through the synchronized getter, and null until first use.
     */
    private BridgeBase bridge;

    public abstract String getName();

    /**
     * The class whose presence shows that the network's SDK is in the app.
     */
    public abstract Class getAdClass();

    /**
     * A new bridge for the network, named with the alias.
     */
    public abstract BridgeBase createConfig();

    public abstract String getAlias();

    /**
     * The name and alias, for the log.
     */
    public String getLabel() {
        return getName() + " (" + getAlias() + ")";
    }

    /**
     * The unit to load for this network, or null when its SDK is not in the app.
     */
    public NetworkConfig.AdUnit getAdUnit() {
        return AdNetworkChecker.isAvailable(this) ? new NetworkConfig.AdUnit(getName(), getAdClass()) : null;
    }

    /**
     * The network's bridge, made on first use.
     */
    public final synchronized BridgeBase getBridgeData() {
        if (bridge == null) {
            // Under the lock, concurrent callers share one bridge; if createConfig returns null,
            // it is called again on the next use.
            bridge = createConfig();
        }
        return bridge;
    }
}
