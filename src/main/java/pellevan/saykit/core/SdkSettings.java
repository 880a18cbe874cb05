package pellevan.saykit.core;

/**
 * What AppServiceLocator.getSdkSettings(), SdkEnvironment.getSdkSettings() return; no file reads a
 * member of it.
 */
public interface SdkSettings {
}
