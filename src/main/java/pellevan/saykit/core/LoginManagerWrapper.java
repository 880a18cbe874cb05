package pellevan.saykit.core;

/**
 * What AppDependencies6.getLoginManager() returns; no file reads a member of it.
 */
public interface LoginManagerWrapper {
}
