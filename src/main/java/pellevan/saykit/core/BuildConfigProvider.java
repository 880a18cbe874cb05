package pellevan.saykit.core;

/**
 * What AppServiceLocator.getBuildConfig() returns; no file reads a member of it.
 */
public interface BuildConfigProvider {
}
