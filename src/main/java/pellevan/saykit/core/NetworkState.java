/*
 * These are the four connection states NetworkStatus chooses among, with Unknown used when it may
 * not ask.
 */
package pellevan.saykit.core;

/**
 * The device's connection: on Wi-Fi, on a mobile network, off, or unknown (no permission to ask).
 * AppComponent.getNetworkState() and ScopedDependencies2.getNetwork() return it.
 */
public enum NetworkState {
    Wifi,
    Mobile,
    Offline,
    Unknown
}
