package pellevan.saykit.core;

/**
 * The device's connection: on Wi-Fi, on a mobile network, off, or unknown (no permission to ask).
 */
public enum NetworkState {
    Wifi,
    Mobile,
    Offline,
    Unknown
}
