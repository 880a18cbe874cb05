package pellevan.saykit.core;

/**
 * What ServiceProvider.getPlatform(), AppDependenciesDelegate.getPlatform() return; no file reads a
 * member of it.
 */
public interface PlatformInfo {
}
