package pellevan.saykit.core;

/**
 * What SdkEnvironment.getNetworkInfo() returns; no file reads a member of it.
 */
public interface NetworkInfo {
}
