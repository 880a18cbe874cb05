package pellevan.saykit.core;

/**
 * What AppServiceLocator.getVersionInfo() returns; no file reads a member of it.
 */
public interface VersionInfo {
}
