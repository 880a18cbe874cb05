package pellevan.saykit.core;

/**
 * What PreferencesDependencies.getAdNetworkConfig() returns; no file reads a member of it.
 */
public interface AdNetworkConfig {
}
