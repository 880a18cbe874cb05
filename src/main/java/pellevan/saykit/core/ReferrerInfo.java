package pellevan.saykit.core;

/**
 * What SdkEnvironment.getReferrerInfo() returns; no file reads a member of it.
 */
public interface ReferrerInfo {
}
